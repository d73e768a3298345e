/*
 * Asks the server to send a password recovery mail for the email typed in the field. recuperarpass
 * first rejects an empty field, then a value that is not an email address, and only then POSTs
 * {"usuario": email} through the Volley queue. The server's "respuesta" decides the outcome: "ok"
 * clears the field, any other text is shown as it is. volveras2 closes the screen with result code
 * 113.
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

public class recuperalogin extends AppCompatActivity {
    EditText eTemail;
    private RequestQueue rq;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recuperalogin);

        eTemail = findViewById(R.id.edtUsuariologin);

        rq = Volley.newRequestQueue(this);
    }

    @Override
    protected void onDestroy() {
        // Stopping the queue keeps queued requests from being processed after the activity is
        // destroyed.
        rq.stop();
        super.onDestroy();
    }


    /**
     * Click handler; with an empty field the user sees "No se permite campos vacios", and with
     * "abc" sees "Correo NO valido", and no request is sent in either case.
     */
    public void recuperarpass(View v) {
        String email = eTemail.getText().toString();
        if (!email.isEmpty()) {
            if (validarEmail(email)) {
                String url = "https://servidor-dx.example/buscausuario.php";
                JSONObject parametros = new JSONObject();
                try {
                    parametros.put("usuario", eTemail.getText().toString());

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                JsonObjectRequest requerimiento = new JsonObjectRequest(Request.Method.POST, url, parametros,
                        new Response.Listener<JSONObject>() {
                            @Override
                            public void onResponse(JSONObject response) {
                                try {
                                    // Only the exact text "ok" counts as success; an error message
                                    // from the server is shown to the user as it was sent.
                                    if (response.get("respuesta").toString().equals("ok")) {
                                        Toast.makeText(recuperalogin.this, "Se envió un correo a su buzón", Toast.LENGTH_SHORT).show();
                                        eTemail.setText("");
                                    } else {
                                        Toast.makeText(recuperalogin.this, response.get("respuesta").toString(), Toast.LENGTH_SHORT).show();
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Toast.makeText(recuperalogin.this, "Problemas en el servidor de BD", Toast.LENGTH_SHORT).show();
                    }
                });
                rq.add(requerimiento);
            } else {
                Toast.makeText(this, "Correo NO valido", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(this, "No se permite campos vacios", Toast.LENGTH_SHORT).show();
        }
    }

    public void volveras2(View v) {
        Intent intento1 = new Intent();
        // Code 113 lets the caller tell this screen's result from the others; the intent carries
        // no extras.
        setResult(113, intento1);
        finish();
    }


    public static boolean validarEmail(String email) {
        Pattern pattern = Patterns.EMAIL_ADDRESS;
        return pattern.matcher(email).matches();
    }
}
