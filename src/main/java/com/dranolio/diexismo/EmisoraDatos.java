/*
 * Shows station schedule rows fetched from a web service and marks the ones on air now in red.
 * onCreate reads the search term, the caller's question text and the search type from the
 * launching Intent. It also reads the database name from the first line of the private file
 * listabd and picks one of four endpoint URLs from that name and the type. It captures the current
 * GMT time and weekday, then queues a Volley JSON request whose rows are appended to
 * listausuarios. The inner adapter binds each row, comparing its UTC span with the captured time,
 * and nuevabusqueda ends the screen with result code 101.
 */
package com.dranolio.diexismo;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageRequest;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EmisoraDatos extends AppCompatActivity {

    /**
     * Endpoint prefix chosen in onCreate; only the four tipo/pregunta2 combinations set it, and
     * the search term is appended directly after its trailing '='.
     */
    String laurl;

    String limpia;
    String tipo;
    String nombrearchivo2;
    String pregunta2;
    String frecuencia;
    String pregunta;
    /**
     * Current time in GMT as "HH:mm", captured once by horas() in onCreate; every bound row is
     * compared with this snapshot, not with the live clock.
     */
    String gmtTime;
    /**
     * Scratch values for the row being bound; imprimir overwrites them on every call, so they only
     * ever hold the last bound row.
     */
    Integer hora1int;
    Integer hora2int;
    String hora1tex;
    String hora2tex;
    Integer gmtTime2;

    /**
     * Day of week as text, "1" for Sunday through "7" for Saturday per Calendar.DAY_OF_WEEK, sent
     * to the server as elDia.
     */
    String elDia;
    Integer dayOfWeek;
    Calendar now;
    /**
     * Count of rows drawn in red; imprimir shows its toast only when this is exactly 1, then bumps
     * it past 1 so the toast appears once per screen.
     */
    Integer elcolor;
    Button btnRegresa;

    String scambio;

    private RequestQueue rq;

    /**
     * Rows from the server in arrival order; filled by cargaFrecuencia's listener and read by the
     * adapter by position.
     */
    private ArrayList<Usuario> listausuarios;
    private AdaptadorUsuario adaptadorUsuario;

    String Thoranew;

    Calendar fech_aux;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main2);

        btnRegresa = findViewById(R.id.btnRegresa);

        limpia="";
        elcolor=0;

        // PrincipalActivity2's two search actions put all three of these extras before launching
        // this screen.
        Bundle datos = this.getIntent().getExtras();
        frecuencia = datos.getString("lafrecuencia");
        pregunta = datos.getString("lapreguntita");
        tipo = datos.getString("eltipo");

        // The first line of listabd names the database to query, "eibi" or "perseus";
        // PrincipalActivity2 writes "eibi" there when the file does not exist yet.
        nombrearchivo2 = "listabd";
        InputStreamReader archivo2 = null;
        try {
            archivo2 = new InputStreamReader(openFileInput(nombrearchivo2));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        BufferedReader br2 = new BufferedReader(archivo2);
        try {
            pregunta2 = br2.readLine();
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
        if(tipo.equals("frecuencia")) {

            if(pregunta2.equals("eibi")) {
                laurl = "https://ondacorta.example/buscaeibi.php?frecuencia=";
            }
            if(pregunta2.equals("perseus")) {
                laurl = "https://ondacorta.example/buscaperseus.php?frecuencia=";
            }
        }
        if(tipo.equals("emisora")) {

            if(pregunta2.equals("eibi")) {
                laurl = "https://ondacorta.example/buscaemisoraeibi.php?emisora=";
            }
            if(pregunta2.equals("perseus")) {
                laurl = "https://ondacorta.example/buscaemisoraperseus.php?emisora=";
            }
        }

        // Time and weekday must be captured before cargaFrecuencia, which builds its URL from
        // gmtTime and elDia.
        horas();
        diadelasemana();

        listausuarios = new ArrayList<>();
        rq = Volley.newRequestQueue(this);

        // The request is only queued here; Volley delivers the response on the main thread after
        // onCreate returns, so the adapter assigned below exists by the time rows are inserted.
        cargaFrecuencia();

        RecyclerView rv1 = findViewById(R.id.rv1);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rv1.setLayoutManager(linearLayoutManager);
        rv1.setAdapter(adaptadorUsuario = new AdaptadorUsuario());
    }

    @Override
    protected void onDestroy() {
        // Stops the queue's dispatchers so queued JSON and flag requests are not run after the
        // screen is gone.
        rq.stop();
        super.onDestroy();
    }

    /**
     * Formats the current instant as 24-hour "HH:mm" in GMT, e.g. 21:30 UTC gives "21:30" whatever
     * the device zone; the default zone ID is only printed.
     */
    public void horas() {
        String timezoneID = TimeZone.getDefault().getID();
        System.out.println(timezoneID);
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
        sdf.setTimeZone(TimeZone.getTimeZone("gmt"));
        gmtTime = sdf.format(new Date());
    }

    /**
     * Reads DAY_OF_WEEK in the device's default zone, so near midnight it can differ from the GMT
     * day implied by gmtTime.
     */
    public void diadelasemana(){
        now = Calendar.getInstance();
        dayOfWeek = now.get(Calendar.DAY_OF_WEEK);
        elDia = String.valueOf(dayOfWeek);
    }


    /**
     * Builds for example laurl + "9420" + "&hora=21:30&pregunta=..." + "&elDia=3"; the search term
     * and question are URI-encoded, while the time and day are sent as they are.
     */
    private void cargaFrecuencia() {
        String url = laurl + Uri.encode(frecuencia) + "&hora=" + gmtTime + "&pregunta=" + Uri.encode(pregunta) + "&elDia=" + elDia;
        JsonObjectRequest requerimiento = new JsonObjectRequest(
                Request.Method.GET,
                url,
                null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            // datos is turned into text and reparsed, so this works whether the
                            // server sends a JSON array or a string holding one; a JSONException
                            // stops the loop but keeps the rows already added.
                            String valor = response.get("datos").toString();
                            JSONArray arreglo = new JSONArray(valor);
                            for (int i = 0; i < arreglo.length(); i++) {
                                JSONObject objeto = new JSONObject(arreglo.get(i).toString());
                                // The leading spaces and the " Khz" and " UTC" suffixes become
                                // part of the stored text; imprimir relies on horario's layout "
                                // HHMM-HHMM UTC" to cut out the two times.
                                String frecuencia = " " + objeto.getString("khz") + " Khz";
                                String horario = " " + objeto.getString("utc") + " UTC";
                                String nombre = " " + objeto.getString("station");
                                String lenguaje = " " + objeto.getString("lenguaje");
                                String pais = " " + objeto.getString("pais");
                                String bandera = objeto.getString("rutabandera");
                                String cambio = objeto.getString("cambio");

                                Usuario usuario = new Usuario(frecuencia, horario, nombre, lenguaje, pais, bandera, cambio);
                                listausuarios.add(usuario);
                                // Each row is announced as a single insertion at its new last
                                // index, e.g. the third row notifies position 2.
                                adaptadorUsuario.notifyItemRangeInserted(listausuarios.size() - 1, 1);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Any Volley failure, whether network, HTTP status or unparseable JSON,
                        // ends up here with the same not-found message.
                        Toast.makeText(EmisoraDatos.this, "Frecuencia No Encontrada...!", Toast.LENGTH_SHORT).show();
                    }
                }
        );
        rq.add(requerimiento);
    }

    /**
     * Binds listausuarios to layout_tarjeta cards; the count is read live from the list, so rows
     * added by the response appear after each notify.
     */
    private class AdaptadorUsuario extends RecyclerView.Adapter<AdaptadorUsuario.AdaptadorUsuarioHolder> {
        @Override
        public AdaptadorUsuarioHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new AdaptadorUsuarioHolder(getLayoutInflater().inflate(R.layout.layout_tarjeta, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull AdaptadorUsuario.AdaptadorUsuarioHolder holder, int position) {
            holder.imprimir(position);
        }

        @Override
        public int getItemCount() {
            return listausuarios.size();
        }


        class AdaptadorUsuarioHolder extends RecyclerView.ViewHolder {

            final TextView tvfrecuencia;
            final TextView tvhorario;
            final TextView tvnombre;
            final TextView tvlenguaje;
            final TextView tvpais;
            final ImageView ivBandera;

            final TextView tvcambio;


            public AdaptadorUsuarioHolder(@NonNull View itemView) {
                super(itemView);

                tvfrecuencia = itemView.findViewById(R.id.tvfrecuencia);
                tvhorario = itemView.findViewById(R.id.tvhorario);
                tvnombre = itemView.findViewById(R.id.tvnombre);
                tvlenguaje = itemView.findViewById(R.id.tvlenguaje);
                tvpais = itemView.findViewById(R.id.tvpais);
                ivBandera = itemView.findViewById(R.id.ivBandera);
                tvcambio = itemView.findViewById(R.id.tvcambio);


            }

            /**
             * Fills the card for position and colours it red when gmtTime falls inside the row's
             * span, black otherwise; every branch sets a colour because recycled views keep the
             * last one they were given.
             */
            public void imprimir(int position) {

                hora1tex="";
                hora2tex="";
                hora1int=0;
                hora2int=0;

                tvfrecuencia.setText(listausuarios.get(position).getFrecuencia());
                tvhorario.setText(listausuarios.get(position).getHorario());
                tvnombre.setText(listausuarios.get(position).getNombre());
                tvlenguaje.setText(listausuarios.get(position).getLenguaje());
                tvpais.setText(listausuarios.get(position).getPais());
                tvcambio.setText(listausuarios.get(position).getCambio());



                scambio = tvcambio.getText().toString();

                // horario has the form " HHMM-HHMM UTC"
                hora1tex= tvhorario.getText().toString();
                // With " 2200-0200 UTC", substring(6,10) gives "0200" and substring(0,5) gives "
                // 2200", whose space is removed before parsing; hora2tex must be cut first because
                // hora1tex is overwritten next.
                hora2tex =hora1tex.substring(6,10);
                hora1tex =hora1tex.substring(0,5);

                // For example "21:30" becomes 2130, so all times compare as HHMM integers.
                gmtTime2 = Integer.parseInt(gmtTime.replaceAll(":",""));
                hora1int = Integer.parseInt(hora1tex.replaceAll(" ",""));
                hora2int = Integer.parseInt(hora2tex.replaceAll(" ",""));


                // cambio "0" means a span inside one day: red when start <= now < end, e.g.
                // 1800-2000 is red at 1930.
                if(scambio.equals("0")){

                    if(gmtTime2 >= hora1int && gmtTime2 < hora2int ){
                        tvfrecuencia.setTextColor(Color.parseColor("#FF0000"));
                        tvhorario.setTextColor(Color.parseColor("#FF0000"));
                        tvnombre.setTextColor(Color.parseColor("#FF0000"));
                        tvlenguaje.setTextColor(Color.parseColor("#FF0000"));
                        tvpais.setTextColor(Color.parseColor("#FF0000"));

                        elcolor=elcolor+1;
                    }
                    else
                    {
                        tvfrecuencia.setTextColor(Color.parseColor("#000000"));
                        tvhorario.setTextColor(Color.parseColor("#000000"));
                        tvnombre.setTextColor(Color.parseColor("#000000"));
                        tvlenguaje.setTextColor(Color.parseColor("#000000"));
                        tvpais.setTextColor(Color.parseColor("#000000"));
                    }
                }
                else{
                    // Any other cambio treats the span as wrapping past midnight: black only
                    // between end and start, e.g. 2200-0200 is black at 1200 and red at 2330 or
                    // 0100.
                    if(gmtTime2 < hora1int && gmtTime2 >= hora2int ){

                        tvfrecuencia.setTextColor(Color.parseColor("#000000"));
                        tvhorario.setTextColor(Color.parseColor("#000000"));
                        tvnombre.setTextColor(Color.parseColor("#000000"));
                        tvlenguaje.setTextColor(Color.parseColor("#000000"));
                        tvpais.setTextColor(Color.parseColor("#000000"));
                    }
                    else
                    {
                        tvfrecuencia.setTextColor(Color.parseColor("#FF0000"));
                        tvhorario.setTextColor(Color.parseColor("#FF0000"));
                        tvnombre.setTextColor(Color.parseColor("#FF0000"));
                        tvlenguaje.setTextColor(Color.parseColor("#FF0000"));
                        tvpais.setTextColor(Color.parseColor("#FF0000"));

                        elcolor=elcolor+1;
                    }
                }

                recuperarImagen(listausuarios.get(position).getBandera(), ivBandera);

                // Checked after the colour step, so the first red row raises this once; the bump
                // to 2 keeps later red rows from repeating it.
                if(elcolor.equals(1)){
                    Toast.makeText(EmisoraDatos.this, "Emisora Activa en color rojo...!", Toast.LENGTH_SHORT).show();
                    elcolor=elcolor+1;
                }

            }

            /**
             * Queues a Volley image request for the flag URL; 0, 0 asks for no down-scaling, and
             * failures are ignored, so the view keeps whatever image it already had.
             */
            public void recuperarImagen(String foto, final ImageView iv) {

                // A recycled row keeps only the flag that it asked for last.
                iv.setTag(foto);
                ImageRequest peticion = new ImageRequest(foto, new Response.Listener<Bitmap>() {
                    @Override
                    public void onResponse(Bitmap response) {
                        if (foto.equals(iv.getTag())) {
                            iv.setImageBitmap(response);
                        }
                    }
                }, 0, 0, null, null, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                    }
                });

                rq.add(peticion);
            }

        }

    }

    /**
     * Returns code 101 to PrincipalActivity2, which restores its question text from lapreguntita2
     * and sets both search fields to limpia, the empty string set in onCreate.
     */
    public void nuevabusqueda(View view) {
        Intent intento1 = new Intent();
        intento1.putExtra("lapreguntita2", pregunta);
        intento1.putExtra("limpieza", limpia);
        intento1.putExtra("limpieza2", limpia);
        setResult(101, intento1);
        finish();
    }
}
