// Stand-in for androidx.viewbinding (not served by the registries): the lookup that
// LayoutTarjetaBinding.bind calls.
package androidx.viewbinding;

import android.view.View;
import android.view.ViewGroup;

public class ViewBindings {
    private ViewBindings() {
    }

    /** Finds the view with this id below one of rootView's children, or returns null. */
    public static <T extends View> T findChildViewById(View rootView, int id) {
        if (!(rootView instanceof ViewGroup)) {
            return null;
        }
        ViewGroup grupo = (ViewGroup) rootView;
        for (int i = 0; i < grupo.getChildCount(); i++) {
            T vista = grupo.getChildAt(i).findViewById(id);
            if (vista != null) {
                return vista;
            }
        }
        return null;
    }
}
