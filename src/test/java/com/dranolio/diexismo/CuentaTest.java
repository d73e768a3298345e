/*
 * Drives the account flows through real activities under Robolectric: the launcher with a stored
 * session, login, sign-up and password recovery. Each step is judged by the toast it leaves or by
 * the screen it starts next. Answers come back asynchronously over the network, so Pantallas.aviso
 * and esperar keep running the main looper until the expected toast or state appears. Every test
 * that needs an account makes its own through Pantallas.registrar, whose email comes from
 * System.nanoTime, so repeated runs against the same server don't collide on "El usuario ya
 * existe".
 */
package com.dranolio.diexismo;

import static com.dranolio.diexismo.Pantallas.aviso;
import static com.dranolio.diexismo.Pantallas.escribir;
import static com.dranolio.diexismo.Pantallas.login;
import static com.dranolio.diexismo.Pantallas.pulsar;
import static com.dranolio.diexismo.Pantallas.registrar;
import static com.dranolio.diexismo.Pantallas.siguiente;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CuentaTest {

    @Test
    public void elInicioAbreLaBusquedaConUnaSesionGuardada() {
        // commit writes synchronously, so the flag is already stored before PresentacionActivity
        // is built and reads it.
        RuntimeEnvironment.getApplication().getSharedPreferences("preferenciaLogin", Context.MODE_PRIVATE)
                .edit().putBoolean("sesion", true).commit();
        PresentacionActivity inicio = Pantallas.inicio();
        // siguiente asserts that the launcher went straight to the search screen and skipped
        // login.
        siguiente(inicio, PrincipalActivity2.class);
        assertTrue(inicio.isFinishing());
    }

    @Test
    public void unUsuarioRegistradoIniciaSesion() throws InterruptedException {
        // Registers first so that the email exists; the wrong password that follows must then get
        // the server's refusal rather than "El usuario no existe".
        String email = registrar("clave1");
        MainActivity main = login();
        escribir(main, R.id.edtUsuariologin, email);
        escribir(main, R.id.edtPasswordlogin1, "otra");
        pulsar(main, R.id.btnregistrologin);
        aviso("Usuario o contraseña incorrectos");

        escribir(main, R.id.edtPasswordlogin1, "clave1");
        pulsar(main, R.id.btnregistrologin);
        // Login ends asynchronously in MainActivity's listener, so the test waits for finish()
        // before asking which screen was started.
        Pantallas.esperar(main::isFinishing);
        siguiente(main, PrincipalActivity2.class);
        // Reads back the flag that MainActivity wrote with apply; in-process reads see it at once.
        assertTrue(main.getSharedPreferences("preferenciaLogin", Context.MODE_PRIVATE).getBoolean("sesion", false));
    }

    @Test
    public void elRegistroRechazaDatosInvalidosYUnCorreoRepetido() throws InterruptedException {
        String email = registrar("clave1");
        MainActivity main = login();
        // Both fields are still empty here, so the message is produced locally and no request is
        // sent.
        pulsar(main, R.id.btnregistrologin);
        aviso("No se permiten campos vacios");

        pulsar(main, R.id.btncrealogin);
        registrologin registro = siguiente(main, registrologin.class);
        escribir(registro, R.id.edtUsuariologin, email);
        escribir(registro, R.id.edtPasswordlogin1, "clave1");
        // The two password fields differ, so the sign-up screen refuses before sending anything.
        escribir(registro, R.id.edtPasswordlogin2, "clave2");
        escribir(registro, R.id.edtUsuarionombres, "Otro");
        pulsar(registro, R.id.btncrealogin);
        aviso("las contraseñas no coinciden");

        escribir(registro, R.id.edtPasswordlogin2, "clave1");
        pulsar(registro, R.id.btncrealogin);
        // The email is the one registered above, so the server refuses it as a duplicate.
        aviso("El usuario ya existe");
        // After a refused sign-up the email field keeps its text, unlike a successful one, which
        // Pantallas.registrar checks clears all four fields.
        assertEquals(email, Pantallas.texto(registro, R.id.edtUsuariologin));
    }

    @Test
    public void recuperarLaContrasena() throws InterruptedException {
        String email = registrar("clave1");
        MainActivity main = login();
        pulsar(main, R.id.btnrecuperalogin);
        recuperalogin recupera = siguiente(main, recuperalogin.class);
        // "correo.com" has no local part or @, so the format check rejects it before any request.
        escribir(recupera, R.id.edtUsuariologin, "correo.com");
        pulsar(recupera, R.id.btnrecuperalogin);
        aviso("Correo NO valido");

        // A well-formed address that was never registered, so the refusal comes from the server.
        escribir(recupera, R.id.edtUsuariologin, "nadie@correo.com");
        pulsar(recupera, R.id.btnrecuperalogin);
        aviso("El usuario no existe");

        escribir(recupera, R.id.edtUsuariologin, email);
        pulsar(recupera, R.id.btnrecuperalogin);
        aviso("Se envió un correo a su buzón");
    }

    @Test
    public void salirYVolverCierranSuPantalla() {
        // No step here waits on the network: each button only starts or finishes an activity,
        // which is checked through isFinishing.
        MainActivity main = login();
        pulsar(main, R.id.btncrealogin);
        registrologin registro = siguiente(main, registrologin.class);
        pulsar(registro, R.id.btnregistrologinvolver);
        assertTrue(registro.isFinishing());

        pulsar(main, R.id.btnrecuperalogin);
        recuperalogin recupera = siguiente(main, recuperalogin.class);
        pulsar(recupera, R.id.volver);
        assertTrue(recupera.isFinishing());

        pulsar(main, R.id.btnsalir);
        assertTrue(main.isFinishing());
    }
}
