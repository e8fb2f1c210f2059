/*
 * Shows the activity_inicio layout for about 2.3 seconds, then opens Explicacion and closes
 * itself.
 */
package com.tordetor.ro.botones;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

public class Inicio extends AppCompatActivity {
    Thread hilo;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inicio);
        // The wait runs on its own thread so the main thread stays free to draw the layout; an
        // interrupted sleep prints its trace and Explicacion opens early.
        hilo = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    hilo.sleep(2300);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                Intent explicacion = new Intent(getApplicationContext(),Explicacion.class);
                startActivity(explicacion);
                finish();
            }
        });
        hilo.start();
    }
}
