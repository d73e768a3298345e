#!/usr/bin/env bash
# Build step (mvn generate-sources): unpacks the AARs that Maven copied to target/aar, puts their
# classes in target/classes, and links their resources with the app's through Debian's aapt into
# target/resources.ap_ and the libraries' R classes. The app's own R.java is src/main/java's.
set -euo pipefail
cd "$(dirname "$0")/target"
rm -rf generated-sources/r && mkdir -p classes generated-sources/r
res=() paquetes=()
for aar in aar/*.aar; do
  d=${aar%.aar}
  rm -rf "$d" && mkdir "$d" && (cd "$d" && jar xf "../${aar#aar/}")
  if [ -f "$d/classes.jar" ]; then (cd classes && jar xf "../$d/classes.jar"); fi
  if [ -n "$(ls -A "$d/res" 2>/dev/null)" ]; then
    # aapt 1 reads <item type="id"/>, not <id/>.
    sed -i 's/<id name=/<item type="id" name=/' "$d"/res/values*/*.xml
    res+=(-S "$d/res")
    paquetes+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -n 1)")
  fi
done
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J generated-sources/r \
  --extra-packages "$(IFS=:; echo "${paquetes[*]}")" -F resources.ap_
rm generated-sources/r/com/dranolio/diexismo/R.java
