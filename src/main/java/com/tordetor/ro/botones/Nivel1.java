/*
 * Runs level 1, where one button cycles blue, red and green, and touching it while it is blue
 * wins. A background thread posts a colour change every 900 ms, a second thread polls the win flag
 * every 250 ms and opens Gano with NIVEL 1, and the touch listener sets that flag. Looping music
 * plays while the screen is visible.
 */
package com.tordetor.ro.botones;

import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

public class Nivel1 extends AppCompatActivity {
    private Thread hilo, hiloGano;
    private Button boton;
    /**
     * Written by the touch listener on the main thread and read by both background threads, hence
     * volatile.
     */
    private volatile boolean correctoBoton1 = false;
    private volatile boolean continuar = true;
    MediaPlayer musica;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nivel1);
         boton = (Button) findViewById(R.id.boton);
        musica = MediaPlayer.create(getApplicationContext(),R.raw.musica);
        musica.setLooping(true);
        musica.start();
        hilo = new Thread(new Runnable() {
            @Override
            public void run() {
            // Both threads loop on continuar; hiloGano clears it on a win, and onDestroy on
            // leaving, which ends this loop as well.
            while (continuar) {
                try {
                    hilo.sleep(900);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                // After a win no further colour changes are posted.
                if (!correctoBoton1) {
                    // View changes must run on the main thread, so the change is posted to the
                    // button rather than made on this thread.
                    boton.post(new Runnable() {
                        @Override
                        public void run() {
                            // Any colour other than blue or red goes to blue, giving the cycle
                            // blue, red, green, blue.
                            if (Principal.obtenerColorBoton(boton) == Color.BLUE){
                                boton.setBackgroundColor(Color.RED);
                            } else if(Principal.obtenerColorBoton(boton) == Color.RED) {
                                boton.setBackgroundColor(Color.GREEN);
                            } else {
                                boton.setBackgroundColor(Color.BLUE);
                            }
                        }
                    });
                }
            }
            }
        });
        hilo.start();
        hiloGano = new Thread(new Runnable() {
            @Override
            public void run() {
                while (continuar){
                  try {
                      hiloGano.sleep(250);
                  } catch (InterruptedException e) {
                      e.printStackTrace();
                  }
                  // A winning touch is noticed within about 250 ms; continuar is cleared first so
                  // both loops end and Gano is started once.
                  if (correctoBoton1){
                      continuar = false;
                      Intent gano = new Intent(getApplicationContext(),Gano.class);
                      gano.putExtra("NIVEL",1);
                      startActivity(gano);
                      finish();

                  }
                }
            }
        });
        hiloGano.start();

        boton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN )
                {
                    // Only a press while the button reads as blue counts; a press on red or green
                    // does nothing.
                    if (Principal.obtenerColorBoton(boton) == Color.BLUE)
                    {
                        correctoBoton1 = true;
                        boton.setBackgroundColor(Color.BLUE);
                    }
                }
                // Returning false leaves the event unconsumed, so the button's normal press
                // handling still runs.
                return false;
            }
        });
    }
    protected void onStop()
    {
        super.onStop();
        musica.pause();
    }
    protected void onRestart()
    {
        super.onRestart();
        // onRestart follows onStop when the screen comes back, so the music resumes from where
        // onStop paused it.
        musica.start();
    }
    protected void onDestroy()
    {
        super.onDestroy();
        // Leaving the level before a win ends its loops too, and the music is freed.
        continuar = false;
        musica.release();
    }
}
