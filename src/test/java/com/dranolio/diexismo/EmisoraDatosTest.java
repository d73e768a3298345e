/*
 * Checks the results screen EmisoraDatos for both kinds of search. buscar fills a field on
 * PrincipalActivity2, presses its button, and builds EmisoraDatos from the intent that was started
 * for a result. It keeps principal and pedido so a test can send the result back. Rows reach
 * RecyclerView rv1 asynchronously, so fila waits for the exact row count. The h2000dp qualifier
 * makes the screen tall enough for every row to be laid out as a child, since getChildAt only sees
 * laid-out views.
 */
package com.dranolio.diexismo;

import static com.dranolio.diexismo.Pantallas.aviso;
import static com.dranolio.diexismo.Pantallas.escribir;
import static com.dranolio.diexismo.Pantallas.pulsar;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.io.OutputStreamWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class EmisoraDatosTest {
    /**
     * Set by each buscar call, so it always refers to the search screen of the current test.
     */
    PrincipalActivity2 principal;
    ShadowActivity.IntentForResult pedido;

    /** Types into the search screen, presses the button and opens the results screen. */
    EmisoraDatos buscar(int campo, String texto, int boton) {
        principal = Robolectric.buildActivity(PrincipalActivity2.class).setup().get();
        escribir(principal, campo, texto);
        pulsar(principal, boton);
        // Returns null, and the next line throws, if the button did not use
        // startActivityForResult.
        pedido = shadowOf(principal).getNextStartedActivityForResult();
        return Robolectric.buildActivity(EmisoraDatos.class, pedido.intent).setup().get();
    }

    /**
     * i is an index among laid-out children. It matches the row's position only while the list is
     * unscrolled, which the tall screen keeps true.
     */
    static View fila(Activity datos, int filas, int i) throws InterruptedException {
        RecyclerView rv = datos.findViewById(R.id.rv1);
        // Waiting for an exact count also fails the test if more rows arrive than expected.
        Pantallas.esperar(() -> rv.getChildCount() == filas);
        return rv.getChildAt(i);
    }

    static String texto(View fila, int id) {
        return ((TextView) fila.findViewById(id)).getText().toString();
    }

    static int color(View fila) {
        // The active or inactive colour is read from the station-name column only.
        return ((TextView) fila.findViewById(R.id.tvnombre)).getCurrentTextColor();
    }

    @Test
    public void porFrecuenciaEnEibiPintaEnRojoLasActivas() throws InterruptedException {
        // The current time as an HHmm number in GMT, e.g. 14:05 UTC gives 1405, so it can be
        // compared with the UTC windows below.
        SimpleDateFormat sdf = new SimpleDateFormat("HHmm");
        sdf.setTimeZone(TimeZone.getTimeZone("GMT"));
        int ahora = Integer.parseInt(sdf.format(new Date()));
        EmisoraDatos datos = buscar(R.id.edtFrecuencia, "6070", R.id.btnBuscar);

        View siempre = fila(datos, 3, 0);
        // Each column carries the leading space and units that the screen adds. The 0000-2400 row
        // is always on air, so it must be red whatever the time.
        assertEquals(" 6070 Khz| 0000-2400 UTC| CFRX Toronto| Inglés| Canadá|0", texto(siempre, R.id.tvfrecuencia) + "|"
                + texto(siempre, R.id.tvhorario) + "|" + texto(siempre, R.id.tvnombre) + "|" + texto(siempre, R.id.tvlenguaje)
                + "|" + texto(siempre, R.id.tvpais) + "|" + texto(siempre, R.id.tvcambio));
        assertEquals(Color.RED, color(siempre));
        aviso("Emisora Activa en color rojo...!");

        View dia = fila(datos, 3, 1);
        assertEquals(" 1300-1500 UTC", texto(dia, R.id.tvhorario));
        // Red only from 1300 up to but not including 1500. For example 1405 gives red and 1500
        // gives black.
        assertEquals(ahora >= 1300 && ahora < 1500 ? Color.RED : Color.BLACK, color(dia));
        View noche = fila(datos, 3, 2);
        assertEquals(" 2300-0100 UTC", texto(noche, R.id.tvhorario));
        // This window crosses midnight, so the row's cambio column is "1".
        assertEquals("1", texto(noche, R.id.tvcambio));
        // Red when ahora is 2300 or later, or before 0100. For example 0030 gives red and 1200
        // gives black.
        assertEquals(ahora >= 100 && ahora < 2300 ? Color.BLACK : Color.RED, color(noche));

        ImageView bandera = siempre.findViewById(R.id.ivBandera);
        // The flag image loads after the row is shown, so the test waits for a drawable instead of
        // checking it at once.
        Pantallas.esperar(() -> bandera.getDrawable() != null);
    }

    @Test
    public void porEmisoraEnPerseusYNuevaBusqueda() throws Exception {
        // Mode 0 is MODE_PRIVATE and replaces the file. Writing "perseus" to listabd before the
        // screen is built makes the search use that list, the same value PrincipalTest sees the
        // configuration save.
        try (OutputStreamWriter w = new OutputStreamWriter(
                RuntimeEnvironment.getApplication().openFileOutput("listabd", 0))) {
            w.write("perseus");
        }
        EmisoraDatos datos = buscar(R.id.edtEmisora, "habana", R.id.btnBuscaremisora);
        View fila = fila(datos, 1, 0);
        assertEquals(" Radio Habana Cuba", texto(fila, R.id.tvnombre));
        assertEquals(" 6000 Khz", texto(fila, R.id.tvfrecuencia));

        // Text typed before returning, so the test can show that result code 101 clears it.
        escribir(principal, R.id.edtFrecuencia, "6000");
        pulsar(datos, R.id.btnRegresa);
        assertEquals(101, shadowOf(datos).getResultCode());
        // Robolectric does not deliver activity results by itself, so this hands EmisoraDatos's
        // code and intent to PrincipalActivity2.
        shadowOf(principal).receiveResult(pedido.intent, 101, shadowOf(datos).getResultIntent());
        assertEquals("", Pantallas.texto(principal, R.id.edtFrecuencia) + Pantallas.texto(principal, R.id.edtEmisora));
        assertEquals("todo", Pantallas.texto(principal, R.id.preguntaF));
    }

    @Test
    public void unaFrecuenciaSinFilasNoSeEncuentra() throws InterruptedException {
        // 12345 kHz matches no row in the list, so no row is ever shown and only the toast is
        // checked.
        buscar(R.id.edtFrecuencia, "12345", R.id.btnBuscar);
        aviso("Frecuencia No Encontrada...!");
    }
}
