// Stand-in for the app's two servers, over HTTPS on 127.0.0.1:443 (port 443 needs root), JDK only:
// servidor-dx.example (users kept in memory, the lists' update dates) and ondacorta.example (the
// schedule searches in eibi.txt and perseus.txt beside this file, and the flags in banderas/).
// A list file holds its date on the first line, then one row a line:
// khz;HHMM-HHMM;days on air (1 = Sunday .. 7);station;language;country;flag file.
// Its key, clave.p12, is made with keytool when missing; the tests trust it.
// Start from the project's root: java stubs/servidor/ServidorDx.java
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.StringJoiner;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class ServidorDx {
    static final Path DIR = Path.of("stubs", "servidor");
    static final char[] CLAVE = "diexismo".toCharArray();
    static final Pattern CAMPO = Pattern.compile("\"(\\w+)\"\\s*:\\s*\"((?:[^\"\\\\]|\\\\.)*)\"");
    /** email -> {password, nombres} */
    static final Map<String, String[]> USUARIOS = new ConcurrentHashMap<>();

    public static void main(String[] args) throws Exception {
        Path almacen = DIR.resolve("clave.p12");
        if (!Files.exists(almacen)) {
            new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "keytool").toString(),
                    "-genkeypair", "-alias", "stub", "-keyalg", "RSA", "-keysize", "2048",
                    "-dname", "CN=servidor-dx.example", "-ext", "SAN=dns:servidor-dx.example,dns:ondacorta.example",
                    "-validity", "3650", "-keystore", almacen.toString(), "-storepass", new String(CLAVE),
                    "-storetype", "PKCS12").inheritIO().start().waitFor();
        }
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(almacen.toFile())) {
            ks.load(in, CLAVE);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(ks, CLAVE);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);

        HttpsServer servidor = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        servidor.setHttpsConfigurator(new HttpsConfigurator(ssl));
        servidor.createContext("/", ServidorDx::atender);
        servidor.setExecutor(Executors.newCachedThreadPool());
        servidor.start();
        System.out.println("ServidorDx escuchando en https://127.0.0.1:443");
    }

    static void atender(HttpExchange ex) throws IOException {
        String ruta = ex.getRequestURI().getPath();
        try {
            if (ruta.startsWith("/banderas/")) {
                byte[] imagen = Files.readAllBytes(DIR.resolve("banderas").resolve(Path.of(ruta).getFileName()));
                responder(ex, 200, "image/png", imagen);
                return;
            }
            Map<String, String> p = campos(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            Map<String, String> q = consulta(ex.getRequestURI().getRawQuery());
            String[] usuario = p.containsKey("usuario") ? USUARIOS.get(p.get("usuario")) : null;
            String cuerpo;
            switch (ruta) {
                case "/ingresausuario.php":
                    cuerpo = respuesta(USUARIOS.putIfAbsent(p.get("usuario"), new String[]{p.get("password"), p.get("nombres")}) == null
                            ? "ok" : "El usuario ya existe");
                    break;
                case "/buscausuario.php":
                    if (usuario != null) {
                        System.out.println("Correo a " + p.get("usuario") + ": su contraseña es " + usuario[0]);
                    }
                    cuerpo = respuesta(usuario != null ? "ok" : "El usuario no existe");
                    break;
                case "/validausuario.php":
                    cuerpo = respuesta(usuario != null && usuario[0].equals(p.get("password"))
                            ? "ok" : "Usuario o contraseña incorrectos");
                    break;
                case "/fechabd.php":
                    cuerpo = "{\"datos\":[" + objeto("lista", "EIBI", "actualizacion", " ", "fecha", leer("eibi").get(0))
                            + "," + objeto("lista", "PERSEUS", "actualizacion", " ", "fecha", leer("perseus").get(0)) + "]}";
                    break;
                case "/buscaeibi.php":
                case "/buscaperseus.php":
                case "/buscaemisoraeibi.php":
                case "/buscaemisoraperseus.php":
                    cuerpo = buscar(ruta.contains("eibi") ? "eibi" : "perseus", q);
                    if (cuerpo == null) {
                        responder(ex, 404, "application/json; charset=utf-8", respuesta("Sin resultados").getBytes(StandardCharsets.UTF_8));
                        return;
                    }
                    break;
                default:
                    responder(ex, 404, "text/plain", "No existe".getBytes(StandardCharsets.UTF_8));
                    return;
            }
            responder(ex, 200, "application/json; charset=utf-8", cuerpo.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
            responder(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    /**
     * The rows of the list matching q's "frecuencia" (kHz, exact) or "emisora" (part of the name,
     * any case); with pregunta "algo" only those on air at "hora" (HH:mm) on day "elDia". Null when
     * none is left.
     */
    static String buscar(String lista, Map<String, String> q) throws IOException {
        List<String> filas = leer(lista);
        int ahora = Integer.parseInt(q.get("hora").replace(":", ""));
        StringJoiner datos = new StringJoiner(",");
        for (String fila : filas.subList(1, filas.size())) {
            String[] c = fila.split(";");
            boolean coincide = q.containsKey("frecuencia") ? c[0].equals(q.get("frecuencia").trim())
                    : c[3].toLowerCase().contains(q.get("emisora").trim().toLowerCase());
            int inicio = Integer.parseInt(c[1].substring(0, 4));
            int fin = Integer.parseInt(c[1].substring(5, 9));
            boolean cruza = fin < inicio;
            boolean alAire = c[2].contains(q.get("elDia"))
                    && (cruza ? ahora >= inicio || ahora < fin : ahora >= inicio && ahora < fin);
            if (coincide && (alAire || !"algo".equals(q.get("pregunta")))) {
                datos.add(objeto("khz", c[0], "utc", c[1], "station", c[3], "lenguaje", c[4], "pais", c[5],
                        "rutabandera", "https://ondacorta.example/banderas/" + c[6], "cambio", cruza ? "1" : "0"));
            }
        }
        return datos.length() == 0 ? null : "{\"datos\":[" + datos + "]}";
    }

    static List<String> leer(String lista) throws IOException {
        return Files.readAllLines(DIR.resolve(lista + ".txt"));
    }

    static Map<String, String> consulta(String crudo) {
        Map<String, String> q = new HashMap<>();
        if (crudo != null) {
            for (String par : crudo.split("&")) {
                String[] kv = par.split("=", 2);
                q.put(kv[0], kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
            }
        }
        return q;
    }

    /** The string fields of a flat JSON object, as org.json writes them. */
    static Map<String, String> campos(String json) {
        Map<String, String> p = new HashMap<>();
        Matcher m = CAMPO.matcher(json);
        while (m.find()) {
            StringBuilder valor = new StringBuilder();
            String s = m.group(2);
            for (int i = 0; i < s.length(); i++) {
                char ch = s.charAt(i);
                if (ch == '\\') {
                    ch = s.charAt(++i);
                    if (ch == 'u') {
                        ch = (char) Integer.parseInt(s.substring(i + 1, i + 5), 16);
                        i += 4;
                    } else if ("btnfr".indexOf(ch) >= 0) {
                        ch = "\b\t\n\f\r".charAt("btnfr".indexOf(ch));
                    }
                }
                valor.append(ch);
            }
            p.put(m.group(1), valor.toString());
        }
        return p;
    }

    static String respuesta(String texto) {
        return objeto("respuesta", texto);
    }

    static String objeto(String... claveValor) {
        StringJoiner o = new StringJoiner(",", "{", "}");
        for (int i = 0; i < claveValor.length; i += 2) {
            o.add("\"" + claveValor[i] + "\":\"" + claveValor[i + 1].replace("\\", "\\\\").replace("\"", "\\\"") + "\"");
        }
        return o.toString();
    }

    static void responder(HttpExchange ex, int codigo, String tipo, byte[] cuerpo) throws IOException {
        ex.getResponseHeaders().set("Content-Type", tipo);
        ex.sendResponseHeaders(codigo, cuerpo.length);
        ex.getResponseBody().write(cuerpo);
        ex.close();
    }
}
