/*
 * Launch screen that shows a progress bar and then, after a 1 ms delay on the main thread, routes
 * to PrincipalActivity2 when the saved sesion flag in preferenciaLogin is true and to MainActivity
 * otherwise.
 */
package com.dranolio.diexismo;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

public class PresentacionActivity extends AppCompatActivity {

    ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_presentacion);

        progressBar = findViewById(R.id.progressBar);
        progressBar.setVisibility(View.VISIBLE);

        // The posted Runnable runs after onCreate returns, so the layout is set before the next
        // activity starts.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                SharedPreferences preferences = getSharedPreferences("preferenciaLogin", MODE_PRIVATE);
                boolean sesion = preferences.getBoolean("sesion", false);

                if(sesion){
                    //inicio de la siguiente actividad si ha iniciado sesion sino muestra el login
                    Intent intent = new Intent(getApplicationContext(), PrincipalActivity2.class);
                    startActivity(intent);
                }else{
                    //inicio de la siguiente actividad si ha iniciado sesion sino muestra el login
                    Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                    startActivity(intent);
                }
                // finish() removes this screen so that Back from the next one does not return
                // here.
                finish();
            }

        }, 1);

    }
}
