package com.dranolio.diexismo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Moves through the app's screens as a user would, waiting for the server stand-in's answers. */
final class Pantallas {
    private Pantallas() {
    }

    /** Runs the main looper until the condition holds, for at most ten seconds. */
    static void esperar(BooleanSupplier condicion) throws InterruptedException {
        for (int i = 0; i < 200 && !condicion.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertTrue(condicion.getAsBoolean());
    }

    static void aviso(String texto) throws InterruptedException {
        esperar(() -> texto.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(texto, ShadowToast.getTextOfLatestToast());
    }

    /** Opens the screen that the last one started, with the intent it was given. */
    static <T extends Activity> T siguiente(Activity desde, Class<T> clase) {
        Intent intent = shadowOf(desde).getNextStartedActivity();
        assertEquals(clase.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(clase, intent).setup().get();
    }

    static void escribir(Activity pantalla, int id, String texto) {
        ((EditText) pantalla.findViewById(id)).setText(texto);
    }

    static String texto(Activity pantalla, int id) {
        return ((TextView) pantalla.findViewById(id)).getText().toString();
    }

    static void pulsar(Activity pantalla, int id) {
        pantalla.findViewById(id).performClick();
    }

    /** Starts the launcher and lets its 1 ms delay run. */
    static PresentacionActivity inicio() {
        PresentacionActivity inicio = Robolectric.buildActivity(PresentacionActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        return inicio;
    }

    /** Opens the login screen from the launcher, with no stored session. */
    static MainActivity login() {
        return siguiente(inicio(), MainActivity.class);
    }

    /** Signs a new user up through the sign-up screen and returns its email. */
    static String registrar(String password) throws InterruptedException {
        String email = "u" + System.nanoTime() + "@correo.com";
        MainActivity main = login();
        pulsar(main, R.id.btncrealogin);
        registrologin registro = siguiente(main, registrologin.class);
        escribir(registro, R.id.edtUsuariologin, email);
        escribir(registro, R.id.edtPasswordlogin1, password);
        escribir(registro, R.id.edtPasswordlogin2, password);
        escribir(registro, R.id.edtUsuarionombres, "Ana Pérez");
        pulsar(registro, R.id.btncrealogin);
        aviso("Usuario creado");
        assertEquals("", texto(registro, R.id.edtUsuariologin) + texto(registro, R.id.edtPasswordlogin1)
                + texto(registro, R.id.edtPasswordlogin2) + texto(registro, R.id.edtUsuarionombres));
        return email;
    }
}
