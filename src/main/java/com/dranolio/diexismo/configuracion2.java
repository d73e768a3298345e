/*
 * Lets the user pick a connection mode and a station list, keeping both choices in two private
 * files and showing when the server's EIBI and PERSEUS data were last updated. onCreate starts the
 * asynchronous date request with cargarfecha, reads the first line of each file and checks the
 * matching radio button. volvere writes whichever options are checked through grabar or grabar2,
 * then returns both values to the caller with result code 100. The files are the only state that
 * lasts between visits, so the value saved by volvere is what the next onCreate reads back.
 */
package com.dranolio.diexismo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class configuracion2 extends AppCompatActivity {
    private RadioButton r1, r2, r3, r4;
    /**
     * Pregunta holds the connection mode and Pregunta2 the list choice; mensaje and listadx hold
     * the fields of the entry being parsed in cargarfecha.
     */
    String Pregunta, Pregunta2, nombrearchivo, nombrearchivo2, linea, mensaje, listadx;
    private RequestQueue rq2;           //se crea una colección de tipo requestqueue
    /**
     * Fecha shows the EIBI update date and fechaperseus the PERSEUS one, both filled from the
     * server response.
     */
    TextView Fecha, fechaperseus;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_configuracion);
        Fecha = findViewById(R.id.tvfechabd);
        fechaperseus = findViewById(R.id.tvfechaperseus);
        // The queue must exist before cargarfecha runs, because that method adds its request to
        // rq2.
        rq2 = Volley.newRequestQueue(this);
        // The request runs asynchronously, so onCreate carries on and the two date labels change
        // only when the response arrives.
        cargarfecha();

        r1 = findViewById(R.id.rb1);
        r2 = findViewById(R.id.rb2);
        r3 = findViewById(R.id.rb3);
        r4 = findViewById(R.id.rb4);
        Bundle extras = getIntent().getExtras();
        Pregunta = extras.getString("lapreguntita");

        RadioGroup contenedor = findViewById(R.id.radioGroup2);
        RadioGroup contenedor2 = findViewById(R.id.radioGroup3);


        // These names must match the ones volvere passes to grabar and grabar2, or the saved
        // choices would not be read back here.
        nombrearchivo = "formaconexion";
        nombrearchivo2 = "listabd";


        InputStreamReader archivo = null;
        try {
            archivo = new InputStreamReader(openFileInput(nombrearchivo));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        BufferedReader br = new BufferedReader(archivo);
        try {
            // Only the first line is read; grabar writes the value with no line break, so this
            // line is the whole saved value.
            Pregunta = br.readLine();
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            br.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            archivo.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        InputStreamReader archivo2 = null;
        try {
            archivo2 = new InputStreamReader(openFileInput(nombrearchivo2));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        BufferedReader br2 = new BufferedReader(archivo2);
        try {
            Pregunta2 = br2.readLine();
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            br2.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            archivo2.close();
        } catch (IOException e) {
            e.printStackTrace();
        }


        if (Pregunta.equals("algo")) {
            RadioButton opcion1 = (RadioButton) contenedor.getChildAt(0);
            int id = opcion1.getId();
            contenedor.check(id);
        }
        if (Pregunta.equals("todo")) {
            RadioButton opcion2 = (RadioButton) contenedor.getChildAt(1);
            int id = opcion2.getId();
            contenedor.check(id);
        }
        // Same rule for the list: "eibi" checks child 0 of radioGroup3 and "perseus" checks child
        // 1.
        if (Pregunta2.equals("eibi")) {
            RadioButton opcion3 = (RadioButton) contenedor2.getChildAt(0);
            int id = opcion3.getId();
            contenedor2.check(id);
        }
        if (Pregunta2.equals("perseus")) {
            RadioButton opcion4 = (RadioButton) contenedor2.getChildAt(1);
            int id = opcion4.getId();
            contenedor2.check(id);
        }
    }

    @Override
    protected void onDestroy() {
        // Stopping the queue halts its dispatchers, so no queued request is processed after the
        // activity is destroyed.
        rq2.stop();
        super.onDestroy();
    }


    /**
     * Click handler for the return button; if neither button of a group is checked, that group's
     * file is not rewritten and the value loaded in onCreate is returned unchanged.
     */
    public void volvere(View v) throws IOException {

        if (r1.isChecked()) {
            Pregunta = "algo";
            grabar(Pregunta, nombrearchivo);
        }

        if (r2.isChecked()) {
            Pregunta = "todo";
            grabar(Pregunta, nombrearchivo);
        }
        if (r3.isChecked()) {
            Pregunta2 = "eibi";
            grabar2(Pregunta2, nombrearchivo2);
        }
        if (r4.isChecked()) {
            Pregunta2 = "perseus";
            grabar2(Pregunta2, nombrearchivo2);
        }

        Intent intento1 = new Intent();
        intento1.putExtra("lapregunta", Pregunta);
        intento1.putExtra("lapregunta2", Pregunta2);
        // The caller tells this screen's result apart by code 100 and reads the extras
        // "lapregunta" and "lapregunta2".
        setResult(100, intento1);
        finish();
    }

    /**
     * Sends a GET with no body and expects an object whose "datos" holds an array of entries with
     * "lista", "actualizacion" and "fecha", for example {"lista":"EIBI","actualizacion":"
     * ","fecha":"…"} sets the EIBI label and shows no toast.
     */
    private void cargarfecha() {
        String url = "https://servidor-dx.example/fechabd.php";
        JsonObjectRequest requerimiento = new JsonObjectRequest(Request.Method.GET,
                url, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            // Taking the string form and parsing it again accepts "datos" whether
                            // it arrives as a JSON array or as a string that contains one.
                            String valor = response.get("datos").toString();
                            JSONArray arreglo = new JSONArray(valor);
                            for (int i = 0; i < arreglo.length(); i++) {
                                JSONObject objeto = new JSONObject(arreglo.get(i).toString());
                                listadx=objeto.getString("lista");
                                mensaje=objeto.getString("actualizacion");
                                // Only entries named exactly "EIBI" or "PERSEUS" change a label;
                                // if one list appears twice, the later entry's date wins.
                                if (listadx.equals("EIBI")) {
                                    Fecha.setText("Fecha de Actualización BD EIBI: " + objeto.getString("fecha"));
                                    // A single space in "actualizacion" means there is no message;
                                    // any other text is shown to the user as a toast.
                                    if (mensaje.equals(" ")) {
                                       linea="";
                                    }
                                    else {
                                        Toast.makeText(configuracion2.this, mensaje, Toast.LENGTH_SHORT).show();
                                    }
                                }
                                if (listadx.equals("PERSEUS")) {
                                    fechaperseus.setText("Fecha de Actualización BD PERSEUS: " + objeto.getString("fecha"));
                                    if (mensaje.equals(" ")) {
                                        linea="";
                                    }
                                    else {
                                        Toast.makeText(configuracion2.this, mensaje, Toast.LENGTH_SHORT).show();
                                    }
                                }
                            }
                        } catch (JSONException e) {
                            // On a parse error the labels set by earlier entries stay as they are.
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(configuracion2.this, "Error en la Conexión...!", Toast.LENGTH_SHORT).show();
            }
        });
        rq2.add(requerimiento);
    }

    /**
     * MODE_PRIVATE replaces the whole file, so it always holds only the latest value, written with
     * no trailing line break.
     */
    public void grabar(String Preguntita, String nombrearchivo) throws IOException {
        OutputStreamWriter archivo = new
                OutputStreamWriter(openFileOutput(nombrearchivo, Context.MODE_PRIVATE));
        archivo.write(Preguntita);
        archivo.flush();
        archivo.close();
    }

    /**
     * Works the same way as grabar, used for the list file.
     */
    public void grabar2(String Preguntita, String nombrearchivo2) throws IOException {
        OutputStreamWriter archivo2 = new
                OutputStreamWriter(openFileOutput(nombrearchivo2, Context.MODE_PRIVATE));
        archivo2.write(Preguntita);
        archivo2.flush();
        archivo2.close();
    }
}
