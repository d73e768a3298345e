/*
 * Covers the search screen PrincipalActivity2, first at start-up and then through a round trip to
 * configuracion2. The screen keeps its two settings in the private files formaconexion and
 * listabd, which archivo reads back. The second test opens configuracion2 from the intent it was
 * started with, changes both choices, and returns the result by hand. It then checks the labels
 * and the files, and that a new configuracion2 starts with the saved choices checked.
 */
package com.dranolio.diexismo;

import static com.dranolio.diexismo.Pantallas.pulsar;
import static com.dranolio.diexismo.Pantallas.texto;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.RadioButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

@RunWith(RobolectricTestRunner.class)
public class PrincipalTest {

    /**
     * Reads only the first line. An empty file gives null, and a missing one makes openFileInput
     * throw FileNotFoundException.
     */
    static String archivo(PrincipalActivity2 pantalla, String nombre) throws IOException {
        try (BufferedReader br = new BufferedReader(new InputStreamReader(pantalla.openFileInput(nombre)))) {
            return br.readLine();
        }
    }

    @Test
    public void laBusquedaCreaSusArchivosYCierra() throws IOException {
        PrincipalActivity2 principal = Robolectric.buildActivity(PrincipalActivity2.class).setup().get();
        // Robolectric gives each test a fresh data directory, so these are the values the screen
        // writes when neither file exists yet.
        assertEquals("todo", archivo(principal, "formaconexion"));
        assertEquals("eibi", archivo(principal, "listabd"));
        assertEquals("todo", texto(principal, R.id.preguntaF));
        assertEquals("Utilizando la Base de Datos: eibi", texto(principal, R.id.tvdicebd));

        pulsar(principal, R.id.btnCerrar);
        assertTrue(principal.isFinishing());
    }

    @Test
    public void laConfiguracionMuestraFechasYGuardaLaEleccion() throws Exception {
        PrincipalActivity2 principal = Robolectric.buildActivity(PrincipalActivity2.class).setup().get();
        pulsar(principal, R.id.btnconfigurar);
        ShadowActivity.IntentForResult pedido = shadowOf(principal).getNextStartedActivityForResult();
        configuracion2 config = Robolectric.buildActivity(configuracion2.class, pedido.intent).setup().get();
        assertTrue(((RadioButton) config.findViewById(R.id.rb2)).isChecked());
        assertTrue(((RadioButton) config.findViewById(R.id.rb3)).isChecked());
        // The Perseus date label is filled from a network reply, so the test waits for it instead
        // of reading it at once.
        Pantallas.esperar(() -> texto(config, R.id.tvfechaperseus).endsWith("2026-11-15"));
        assertEquals("Fecha de Actualización BD EIBI: 2026-12-01", texto(config, R.id.tvfechabd));

        pulsar(config, R.id.rb1);
        pulsar(config, R.id.rb4);
        pulsar(config, R.id.volver);
        assertEquals(100, shadowOf(config).getResultCode());
        // Robolectric does not deliver the result automatically. Result code 100 is the one on
        // which PrincipalActivity2 reloads both settings.
        shadowOf(principal).receiveResult(pedido.intent, 100, shadowOf(config).getResultIntent());
        assertEquals("algo", texto(principal, R.id.preguntaF));
        assertEquals("Utilizando la Base de Datos: perseus", texto(principal, R.id.tvdicebd));
        assertEquals("algo", archivo(principal, "formaconexion"));
        assertEquals("perseus", archivo(principal, "listabd"));

        // A new instance has no state from the first one, so checked rb1 and rb4 prove the choices
        // were saved to the files and read back.
        configuracion2 otra = Robolectric.buildActivity(configuracion2.class, pedido.intent).setup().get();
        assertTrue(((RadioButton) otra.findViewById(R.id.rb1)).isChecked());
        assertTrue(((RadioButton) otra.findViewById(R.id.rb4)).isChecked());
    }
}
