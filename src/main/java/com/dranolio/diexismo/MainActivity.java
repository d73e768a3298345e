/*
 * Handles the login form and what follows it. ingresar first checks that both fields are filled
 * and that the user field passes registrologin.validarEmail, then queues a JSON POST on the Volley
 * queue made in onCreate. The reply comes back on the main thread through the two listeners.
 * Success leads to the next screen, a refused login shows the server's own text, and a network or
 * parse failure shows a fixed message. The other click handlers open the sign-up or recovery
 * screen, or close this one.
 */
package com.dranolio.diexismo;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Login screen. It posts email and password to the server; on "ok" it stores the "sesion" flag that
 * PresentacionActivity reads and opens the search screen.
 */
public class MainActivity extends AppCompatActivity {
    /**
     * Bound in onCreate and read again on every click, so ingresar always sends what is typed at
     * that moment.
     */
    private EditText etUsuario, etPassword;
    /**
     * Lives as long as this activity: made in onCreate and stopped in onDestroy.
     */
    private RequestQueue rq;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        etUsuario = findViewById(R.id.edtUsuariologin);
        etPassword = findViewById(R.id.edtPasswordlogin1);

        rq = Volley.newRequestQueue(this);
    }

    @Override
    protected void onDestroy() {
        // Stops the dispatcher threads that Volley.newRequestQueue started, before the activity is
        // torn down.
        rq.stop();
        super.onDestroy();
    }


    /**
     * The checks run in order: empty fields first, then email format. An empty email therefore
     * gives "No se permiten campos vacios", not the format message, and no request is sent until
     * both checks pass.
     */
    public void ingresar(View v) {
        String usuar = etUsuario.getText().toString();
        String pass = etPassword.getText().toString();
        // The text is not trimmed, so a field holding only spaces counts as filled.
        if (!usuar.isEmpty() && !pass.isEmpty()) {
            if (registrologin.validarEmail(usuar)) {
                String url = "https://servidor-dx.example/validausuario.php";
                JSONObject parametros = new JSONObject();
                try {
                    parametros.put("usuario", usuar);
                    parametros.put("password", pass);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Volley sends parametros as the JSON body and parses the reply as a JSONObject. A
                // reply that is not JSON, or an HTTP error status, goes to the error listener
                // below instead.
                JsonObjectRequest requerimiento = new JsonObjectRequest(Request.Method.POST, url, parametros,
                        new Response.Listener<JSONObject>() {
                            @Override
                            public void onResponse(JSONObject response) {
                                try {
                                    // The match is exact: only the string "ok" logs in. If the
                                    // reply has no "respuesta" key, get throws, the catch below
                                    // swallows it, and the user sees nothing.
                                    if (response.get("respuesta").toString().equals("ok")) {
                                        SharedPreferences preferences = getSharedPreferences("preferenciaLogin", MODE_PRIVATE);
                                        // apply writes to disk in the background, but a later
                                        // getSharedPreferences call in this process already sees
                                        // true, which is what CuentaTest checks.
                                        preferences.edit().putBoolean("sesion", true).apply();
                                        startActivity(new Intent(getApplicationContext(), PrincipalActivity2.class));
                                        // Closing the login screen keeps it out of the back stack,
                                        // so Back from the search screen does not return here.
                                        finish();
                                    } else {
                                        // Any other answer is shown verbatim, such as "Usuario o
                                        // contraseña incorrectos", which CuentaTest expects after
                                        // a wrong password.
                                        Toast.makeText(MainActivity.this, response.get("respuesta").toString(), Toast.LENGTH_SHORT).show();
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Toast.makeText(MainActivity.this, "Problemas en el servidor de BD", Toast.LENGTH_SHORT).show();
                    }
                });
                rq.add(requerimiento);
            } else {
                Toast.makeText(this, "Usuario(Correo) NO valido", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(this, "No se permiten campos vacios", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Opens the sign-up screen on top of this one, which stays open underneath.
     */
    public void nuevousuario(View v) {
        startActivity(new Intent(this, registrologin.class));
    }

    public void recuperar(View v) {
        startActivity(new Intent(this, recuperalogin.class));
    }

    /**
     * Only this activity closes. The session flag is left as it is.
     */
    public void salir(View v) {
        finish();
    }
}
