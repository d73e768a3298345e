/*
 * Creates a user account from four fields: email as user name, password, repeated password and
 * full name. insertar runs its checks in a fixed order, with all fields filled, then both
 * passwords equal, then a valid email, and only then POSTs the data to the server. A "respuesta"
 * of "ok" clears the form, and any other reply or a network error is shown as a toast. volveras
 * closes the screen with result code 110.
 */
package com.dranolio.diexismo;

import android.content.Intent;
import android.os.Bundle;
import android.util.Patterns;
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

import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class registrologin extends AppCompatActivity {
    /**
     * etPassword1 holds the repeated password, compared with etPassword before anything is sent.
     */
    private EditText etUsuario, etPassword, etPassword1, etNombres;
    private RequestQueue rq;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registrologin);

        etUsuario = findViewById(R.id.edtUsuariologin);
        etPassword = findViewById(R.id.edtPasswordlogin1);
        etPassword1 = findViewById(R.id.edtPasswordlogin2);
        etNombres = findViewById(R.id.edtUsuarionombres);

        rq = Volley.newRequestQueue(this);
    }

    @Override
    protected void onDestroy() {
        // Stopping the queue keeps a pending registration request from being processed after the
        // activity is destroyed.
        rq.stop();
        super.onDestroy();
    }


    /**
     * Click handler; the first failing check picks the message, so passwords "abc" and "abd" give
     * "las contraseñas no coinciden" even when the email is also invalid.
     */
    public void insertar(View v) {
        String usuar = etUsuario.getText().toString();
        String pass1 = etPassword.getText().toString();
        String pass2 = etPassword1.getText().toString();
        String nombr = etNombres.getText().toString();
        if (!usuar.isEmpty() && !pass1.isEmpty() && !pass2.isEmpty() && !nombr.isEmpty()) {
            if (pass1.equals(pass2)) {
                if (validarEmail(usuar)) {
                    String url = "https://servidor-dx.example/ingresausuario.php";
                    JSONObject parametros = new JSONObject();
                    try {
                        // The id is always sent as "0"; the other three values are read again from
                        // the fields, which have not changed since the checks.
                        parametros.put("id", "0");
                        parametros.put("usuario", etUsuario.getText().toString());
                        parametros.put("password", etPassword.getText().toString());
                        parametros.put("nombres", etNombres.getText().toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    JsonObjectRequest requerimiento = new JsonObjectRequest(Request.Method.POST, url, parametros,
                            new Response.Listener<JSONObject>() {
                                @Override
                                public void onResponse(JSONObject response) {
                                    try {
                                        // On "ok" all four fields are cleared, so the form is
                                        // empty and ready for another user.
                                        if (response.get("respuesta").toString().equals("ok")) {
                                            Toast.makeText(registrologin.this, "Usuario creado", Toast.LENGTH_SHORT).show();
                                            etUsuario.setText("");
                                            etNombres.setText("");
                                            etPassword.setText("");
                                            etPassword1.setText("");
                                        } else {
                                            Toast.makeText(registrologin.this, response.get("respuesta").toString(), Toast.LENGTH_SHORT).show();
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            // Any network or HTTP failure shows this message, and the fields keep
                            // what the user typed.
                            Toast.makeText(registrologin.this, "Problemas en el servidor de BD", Toast.LENGTH_SHORT).show();
                        }
                    });
                    rq.add(requerimiento);
                } else {
                    Toast.makeText(this, "Usuario(Correo) NO valido", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(this, "las contraseñas no coinciden", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(this, "No se permiten campos vacios", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Whole-string match against the platform email pattern, the same check recuperalogin uses.
     */
    public static boolean validarEmail(String email) {
        Pattern pattern = Patterns.EMAIL_ADDRESS;
        return pattern.matcher(email).matches();
    }

    public void volveras(View v) {
        Intent intento1 = new Intent();
        // Code 110 marks a return from this screen; no data goes back to the caller.
        setResult(110, intento1);
        finish();
    }
}
