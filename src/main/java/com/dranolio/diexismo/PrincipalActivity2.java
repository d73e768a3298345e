package com.dranolio.diexismo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;

public class PrincipalActivity2 extends AppCompatActivity {

    EditText edtFrecuencia;
    EditText edtEmisora;
    Button btnBuscar;
    Button btnCerrar;
    Button btnconfigura;

    TextView tvPregunta;
    TextView tvdicelabd;


    String nombrearchivo;
    String linea;
    String linea2;

    String nombrearchivo2;

    String Pregunta2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_principal2);

        edtFrecuencia = findViewById(R.id.edtFrecuencia);
        edtEmisora = findViewById(R.id.edtEmisora);
        btnBuscar = findViewById(R.id.btnBuscar);
        btnCerrar = findViewById(R.id.btnCerrar);
        btnconfigura = findViewById(R.id.btnconfigurar);

        tvPregunta = findViewById(R.id.preguntaF);
        tvdicelabd = findViewById(R.id.tvdicebd);

        //Creacion del archivo abriendolo con la funcion OutputStreamWriter
        nombrearchivo = "formaconexion";
        nombrearchivo2 = "listabd";
        linea="todo";
        linea2="eibi";


        // The file list is read once; both existence checks use this snapshot, which is enough
        // since each check looks for a different name.
        String[] listarchivos = fileList();
        if(noexiste(listarchivos, nombrearchivo)) {
            try {
                OutputStreamWriter archivito = new OutputStreamWriter(openFileOutput(nombrearchivo, Activity.MODE_PRIVATE));//crea el archivo modo privado osea se crea en memoria interna
                archivito.write(linea);//escribe en el archivo la variable de la linea
                archivito.flush();
                archivito.close();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                Toast.makeText(this, "Hubo un problema de creación de archivo", Toast.LENGTH_SHORT).show();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        if(noexiste(listarchivos, nombrearchivo2)) {
            try {
                OutputStreamWriter archivito2 = new OutputStreamWriter(openFileOutput(nombrearchivo2, Activity.MODE_PRIVATE));//crea el archivo modo privado osea se crea en memoria interna
                archivito2.write(linea2);//escribe en el archivo la variable de la linea
                archivito2.flush();
                archivito2.close();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                Toast.makeText(this, "Hubo un problema de creación de archivo", Toast.LENGTH_SHORT).show();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Read after the creation step so that listabd exists on first launch; only its first line
        // is used.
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

        // Shows the same name that EmisoraDatos reads from listabd to pick its endpoint.
        tvdicelabd.setText("Utilizando la Base de Datos: "+Pregunta2);

        btnCerrar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


    }
    /**
     * Registered as a field initializer, during construction, which meets the AndroidX rule that
     * launchers be registered before the activity is started; this one launcher serves all three
     * launches.
     */
    final ActivityResultLauncher<Intent> activityResultLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
            new ActivityResultCallback<ActivityResult>() {
                @Override
                public void onActivityResult(ActivityResult activityResult) {
                    int result = activityResult.getResultCode();
                    Intent data = activityResult.getData();
                    // Code 100 carries lapregunta and lapregunta2 for the question and database
                    // labels; codes other than 100 and 101, such as a cancelled return, change
                    // nothing.
                    if (result == 100) {
                        tvPregunta.setText(data.getStringExtra("lapregunta"));
                        tvdicelabd.setText("Utilizando la Base de Datos: "+data.getStringExtra("lapregunta2"));
                    }
                    if (result == 101) {
                        tvPregunta.setText(data.getStringExtra("lapreguntita2"));
                        edtFrecuencia.setText(data.getStringExtra("limpieza"));
                        edtEmisora.setText(data.getStringExtra("limpieza2"));
                    }

                }
            });
    /**
     * Sends the question text under the same lapreguntita key that EmisoraDatos reads, and waits
     * for a result through the shared launcher.
     */
    public void configuracion(View view) {
        Intent intento1 = new Intent(this, configuracion2.class);
        String vPregunta = tvPregunta.getText().toString();
        intento1.putExtra("lapreguntita", vPregunta);
        activityResultLauncher.launch(intento1);
    }
    /**
     * Sends the typed frequency as lafrecuencia with eltipo "frecuencia"; EmisoraDatos appends it,
     * URI-encoded, to the frequency endpoint.
     */
    public void buscafrecuencia(View view) {
        Intent intento2 = new Intent(this, EmisoraDatos.class);
        String vfrecuencia = edtFrecuencia.getText().toString();
        String vPregunta = tvPregunta.getText().toString();
        String vtipo = "frecuencia";
        intento2.putExtra("lafrecuencia", vfrecuencia);
        intento2.putExtra("lapreguntita", vPregunta);
        intento2.putExtra("eltipo", vtipo);
        activityResultLauncher.launch(intento2);
    }

    /**
     * Reuses the lafrecuencia key for the station name; only eltipo "emisora" makes EmisoraDatos
     * send it to the station endpoint instead.
     */
    public void buscaemisora(View view) {
        Intent intento3 = new Intent(this, EmisoraDatos.class);
        String vemisora = edtEmisora.getText().toString();
        String vPregunta = tvPregunta.getText().toString();
        String vtipo = "emisora";
        intento3.putExtra("lafrecuencia", vemisora);
        intento3.putExtra("lapreguntita", vPregunta);
        intento3.putExtra("eltipo", vtipo);
        activityResultLauncher.launch(intento3);
    }



    /**
     * Linear scan of the file names; returns true when none equals archbusca, including when the
     * list is empty.
     */
    private boolean noexiste(String[] listarchivos, String archbusca){
        int f;
        for (f = 0; f<listarchivos.length; f++)
        {
            if(archbusca.equals(listarchivos[f]))
                return false;
        }
        return true;
    }
}
