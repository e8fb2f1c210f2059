/*
 * Runs a four-button tapping level in which a worker thread moves each button's background through
 * a four-colour cycle every 550 ms. A button becomes correct when it is pressed while blue, and
 * after that each tick holds it blue. Pressing any button while it shows another colour clears the
 * progress of the other three. A second thread checks the four flags every 250 ms; once all are
 * set it clears continuar, which ends both loops, then opens Gano with level number 4 and
 * finishes. Background music loops while the level runs and is paused, resumed and released with
 * the activity's lifecycle.
 */
package com.tordetor.ro.botones;

import static com.tordetor.ro.botones.Principal.obtenerColorBoton;

import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

public class Nivel4 extends AppCompatActivity {

    private Button boton, boton2, boton3, boton4;
    /**
     * Per-button progress. The touch listeners set or clear these flags on the UI thread, and both
     * worker threads read them. volatile lets each loop see a change on its next pass.
     */
    private volatile boolean correctoBoton1 = false, correctoBoton2 = false, correctoBoton3 = false, correctoBoton4 = false;
    /**
     * Shared stop flag for both loops; it becomes false when the level is won or left.
     */
    private volatile boolean continuar = true;
    /**
     * Both threads are started in onCreate and are neither interrupted nor joined. Each one stops
     * by finding continuar false at the top of its loop.
     */
    private Thread hilo;
    private Thread hiloGano;

    MediaPlayer musica;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nivel4);

        boton = (Button)findViewById(R.id.boton);
        boton2 = (Button)findViewById(R.id.boton2);
        boton3 = (Button)findViewById(R.id.boton3);
        boton4 = (Button)findViewById(R.id.boton4);


        // Created from the application context and set to loop until the activity is stopped or
        // destroyed.
        musica = MediaPlayer.create(getApplicationContext(), R.raw.musica);
        musica.setLooping(true);
        musica.start();

        //Hilo de Botones 1,2,3 y 4
        hilo = new Thread(new Runnable() {
            @Override
            public void run() {
                // Sleeps 550 ms before each pass, a shorter interval than the 600 ms used in
                // Nivel3. Colour changes are posted to each button because Android views must be
                // changed on the UI thread.
                while(continuar){
                    try {
                        Thread.sleep(550);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                    // First button cycles BLUE to RED to YELLOW to GREEN and back to BLUE, and any
                    // other colour becomes BLUE. It is blue one tick in four, about 550 ms of
                    // every 2200 ms.
                    if(!correctoBoton1){
                        boton.post(new Runnable() {
                            @Override
                            public void run() {
                                if(obtenerColorBoton(boton) == Color.BLUE)
                                    boton.setBackgroundColor(Color.RED);
                                else
                                    if(obtenerColorBoton(boton) == Color.YELLOW)
                                        boton.setBackgroundColor(Color.GREEN);
                                    else
                                        if (obtenerColorBoton(boton) == Color.RED)
                                        boton.setBackgroundColor(Color.YELLOW);
                                        else
                                            boton.setBackgroundColor(Color.BLUE);
                            }
                        });
                    }

                    // Blue is applied again on every tick while the button is correct. This also
                    // restores blue if a cycle step posted just before the press runs after it.
                    if (correctoBoton1){
                        boton.post(new Runnable() {
                            @Override
                            public void run() {
                                boton.setBackgroundColor(Color.BLUE);
                            }
                        });
                    }

                    // Second button cycles CYAN to BLUE to GREEN to YELLOW to CYAN, and any other
                    // colour becomes CYAN. For example, starting on an unlisted colour it shows
                    // CYAN after tick 1 and BLUE after tick 2, then on every fourth tick after
                    // that.
                    if(!correctoBoton2){
                        boton2.post(new Runnable() {
                            @Override
                            public void run() {
                                if(obtenerColorBoton(boton2) == Color.CYAN)
                                    boton2.setBackgroundColor(Color.BLUE);
                                else
                                    if (obtenerColorBoton(boton2) == Color.BLUE)
                                        boton2.setBackgroundColor(Color.GREEN);
                                    else
                                        if(obtenerColorBoton(boton2) == Color.GREEN)
                                            boton2.setBackgroundColor(Color.YELLOW);
                                        else
                                            boton2.setBackgroundColor(Color.CYAN);

                            }
                        });
                    }

                    if (correctoBoton2){
                        boton2.post(new Runnable() {
                            @Override
                            public void run() {
                                boton2.setBackgroundColor(Color.BLUE);
                            }
                        });
                    }

                    // Third button uses the same cycle as the first, so if both start on the same
                    // colour they turn blue on the same ticks.
                    if(!correctoBoton3){
                        boton3.post(new Runnable() {
                            @Override
                            public void run() {
                                if(obtenerColorBoton(boton3) == Color.BLUE)
                                    boton3.setBackgroundColor(Color.RED);
                                else
                                    if (obtenerColorBoton(boton3) == Color.YELLOW)
                                        boton3.setBackgroundColor(Color.GREEN);
                                    else
                                        if(obtenerColorBoton(boton3) == Color.RED)
                                            boton3.setBackgroundColor(Color.YELLOW);
                                        else
                                            boton3.setBackgroundColor(Color.BLUE);

                            }
                        });
                    }

                    // Holds the third button blue on each tick once it is correct.
                    if (correctoBoton3){
                        boton3.post(new Runnable() {
                            @Override
                            public void run() {
                                boton3.setBackgroundColor(Color.BLUE);
                            }
                        });
                    }

                    // Fourth button uses the second button's cycle: CYAN, BLUE, GREEN, YELLOW,
                    // with any other colour becoming CYAN.
                    if(!correctoBoton4){
                        boton4.post(new Runnable() {
                            @Override
                            public void run() {
                                if(obtenerColorBoton(boton4) == Color.CYAN)
                                    boton4.setBackgroundColor(Color.BLUE);
                                else
                                    if(obtenerColorBoton(boton4) == Color.BLUE)
                                        boton4.setBackgroundColor(Color.GREEN);
                                    else
                                        if(obtenerColorBoton(boton4) == Color.GREEN)
                                            boton4.setBackgroundColor(Color.YELLOW);
                                        else
                                            boton4.setBackgroundColor(Color.CYAN);

                            }
                        });
                    }

                    // Holds the fourth button blue on each tick once it is correct.
                    if (correctoBoton4){
                        boton4.post(new Runnable() {
                            @Override
                            public void run() {
                                boton4.setBackgroundColor(Color.BLUE);
                            }
                        });
                    }

                }
            }
        });
        hilo.start();

        //Hilo que verifica si ganó
        hiloGano = new Thread(new Runnable() {
            @Override
            public void run() {
                // Checks faster than the colour loop, so a win is seen within about 250 ms of the
                // fourth correct press.
                while(continuar){
                    try {
                        Thread.sleep(250);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                    if(correctoBoton1 && correctoBoton2 && correctoBoton3 && correctoBoton4){
                        // The flag is cleared before launching Gano so both loops end and this
                        // branch does not start Gano again on a later pass.
                        continuar = false;

                        Intent gano = new Intent(getApplicationContext(), Gano.class);
                        gano.putExtra("NIVEL", 4);
                        startActivity(gano);
                        finish();
                    }
                }
            }
        });
        hiloGano.start();

        //Listeners
        boton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only ACTION_DOWN is judged, so each tap counts once. The colour is read on the
                // UI thread, where the posted cycle steps also run. A miss clears the other three
                // flags and leaves this one unchanged. Returning false leaves the touch unconsumed
                // for normal button handling.
                if (event.getAction() == MotionEvent.ACTION_DOWN)
                    if(obtenerColorBoton(boton) == Color.BLUE) {
                        correctoBoton1 = true;
                        boton.setBackgroundColor(Color.BLUE);
                    }else{
                        correctoBoton2 = false;
                        correctoBoton3 = false;
                        correctoBoton4 = false;
                    }

                return false;
            }
        });

        // Second button follows the same rule: a press on blue marks it, and any other press
        // clears buttons one, three and four.
        boton2.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN)
                    if(obtenerColorBoton(boton2) == Color.BLUE) {
                        correctoBoton2 = true;
                        boton2.setBackgroundColor(Color.BLUE);
                    }else{
                        correctoBoton1 = false;
                        correctoBoton3 = false;
                        correctoBoton4 = false;
                    }

                return false;
            }
        });

        // Third button: a press on blue marks it, and any other press clears buttons one, two and
        // four.
        boton3.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN)
                    if(obtenerColorBoton(boton3) == Color.BLUE) {
                        correctoBoton3 = true;
                        boton3.setBackgroundColor(Color.BLUE);
                    }else{
                        correctoBoton1 = false;
                        correctoBoton2 = false;
                        correctoBoton4 = false;
                    }

                return false;
            }
        });

        // Fourth button: a press on blue marks it, and any other press clears the first three
        // buttons' progress.
        boton4.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN)
                    if(obtenerColorBoton(boton4) == Color.BLUE) {
                        correctoBoton4 = true;
                        boton4.setBackgroundColor(Color.BLUE);
                    }else{
                        correctoBoton1 = false;
                        correctoBoton2 = false;
                        correctoBoton3 = false;
                    }

                return false;
            }
        });

    }

    @Override
    protected void onStop() {
        super.onStop();

        // Only the music pauses when the activity is stopped; both worker loops keep running until
        // continuar is cleared.
        musica.pause();
    }

    @Override
    protected void onRestart() {
        super.onRestart();

        musica.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Leaving the level before a win ends its loops too, and the music is freed.
        continuar = false;
        musica.release();
    }
}
