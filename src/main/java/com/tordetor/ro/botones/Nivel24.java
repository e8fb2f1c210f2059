/*
 * Runs a timed tapping level. A background loop recolors four target buttons every half second so
 * that exactly one of them is blue, and each tap on the blue one lights the next of eleven
 * progress buttons. The touch listeners keep the running count in cantCorrectas; a wrong tap sets
 * it back to zero and whitens the progress row. The twelfth correct tap paints the four targets
 * blue and raises twelve volatile flags, which a second loop polls every 250 ms to open the Gano
 * screen for level 24 and close this one. Looping background music follows the stop, restart and
 * destroy callbacks.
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

/**
 * The activity owns both background threads and the music player; the threads read shared fields
 * written on the UI thread, so those fields are declared volatile.
 */
public class Nivel24 extends AppCompatActivity {
    /**
     * The four boton4 buttons are the tap targets, whose colors change; boton, boton2, boton3 and
     * boton5 to boton12 form the progress row, lit in that order; no plain boton4 exists.
     */
    private Button boton,boton2,boton3,boton4A,boton4B,boton4E,boton4F,boton5,boton6,
            boton7,boton8,boton9,boton10,boton11,boton12;
    /**
     * hilo recolors the targets and hiloGano watches for the win; both loop until continuar is
     * false.
     */
    private Thread hilo,hiloGano;
    MediaPlayer musica;
    /**
     * The twelve flags are only ever set together, in one block of each listener, so the win check
     * passes once any listener reaches the twelfth correct tap. They are volatile so hiloGano,
     * which runs off the UI thread, sees the write; continuar is volatile for the same reason,
     * since it is cleared on different threads.
     */
    private volatile boolean correctoBoton1=false,correctoBoton2=false,correctoBoton3=false,
            correctoBoton4=false,correctoBoton5=false,correctoBoton6=false,
            correctoBoton7=false,correctoBoton8=false,correctoBoton9=false,correctoBoton10=false,
            correctoBoton11=false,correctoBoton12=false,continuar=true;
    /**
     * Count of consecutive correct taps, read and written only inside the touch listeners, which
     * Android runs on the UI thread; 0 means no progress.
     */
    private int cantCorrectas=0;
    /**
     * Builds the level: looks up the views, starts the music, starts both loops, and then attaches
     * one touch listener per target. The listeners differ only in which target's color they test.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nivel24);

        boton = (Button)findViewById(R.id.boton);
        boton2 = (Button)findViewById(R.id.boton2);
        boton3 = (Button)findViewById(R.id.boton3);
        boton4A = (Button)findViewById(R.id.boton4A);
        boton4B = (Button)findViewById(R.id.boton4B);
        boton4E = (Button)findViewById(R.id.boton4E);
        boton4F = (Button)findViewById(R.id.boton4F);
        boton5 = (Button)findViewById(R.id.boton5);
        boton6 = (Button)findViewById(R.id.boton6);
        boton7 = (Button)findViewById(R.id.boton7);
        boton8 = (Button)findViewById(R.id.boton8);
        boton9 = (Button)findViewById(R.id.boton9);
        boton10 = (Button)findViewById(R.id.boton10);
        boton11 = (Button)findViewById(R.id.boton11);
        boton12 = (Button)findViewById(R.id.boton12);

        // Created from the application context and kept looping; the pause in onStop and the
        // release in onDestroy depend on this field never being null after this point.
        musica = MediaPlayer.create(getApplicationContext(),R.raw.musica);
        musica.setLooping(true);
        musica.start();

        // The recolor loop sleeps first, so the targets keep their layout colors for roughly the
        // first half second. Each pass picks one of four color patterns, and each pattern makes
        // exactly one target blue: pattern 1 makes boton4A blue, 2 boton4B, 3 boton4E and 4
        // boton4F.
        hilo = new Thread(new Runnable() {
            public void run() {
                while (continuar) {
                    try {
                        // An interrupt is only printed and the loop goes on, so interrupting the
                        // thread does not stop it; only clearing continuar does.
                        Thread.sleep(500);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    // Math.random() is in [0, 1), so the value before the cast is in [1, 5) and
                    // truncation gives 1 to 4. For example 0.0 gives 1 and 0.999 gives 4.996,
                    // which becomes 4; the last else-if is therefore reached whenever the first
                    // three fail.
                    int azar = (int)(Math.random() * 4 + 1);
                    if (azar == 1) {
                        // Views may only be changed on the UI thread, so each color change is
                        // posted to the button instead of being set from this background thread.
                        boton4A.post(new Runnable() {
                            @Override
                            public void run() {
                                boton4A.setBackgroundColor(Color.BLUE);
                            }
                        });
                        boton4B.post(new Runnable() {
                            @Override
                            public void run() {
                                boton4B.setBackgroundColor(Color.CYAN);
                            }
                        });
                        boton4E.post(new Runnable() {
                            @Override
                            public void run() {
                                boton4E.setBackgroundColor(Color.WHITE);
                            }
                        });
                        boton4F.post(new Runnable() {
                            @Override
                            public void run() {
                                boton4F.setBackgroundColor(Color.MAGENTA);
                            }
                        });
                    } else if (azar == 2) {
                        boton4A.post(new Runnable() {
                            @Override
                            public void run() {
                                boton4A.setBackgroundColor(Color.RED);
                            }
                        });
                        boton4B.post(new Runnable() {
                            @Override
                            public void run() {
                                boton4B.setBackgroundColor(Color.BLUE);
                            }
                        });
                        boton4E.post(new Runnable() {
                            @Override
                            public void run() {
                                boton4E.setBackgroundColor(Color.YELLOW);
                            }
                        });
                        boton4F.post(new Runnable() {
                            @Override
                            public void run() {
                                boton4F.setBackgroundColor(Color.WHITE);
                            }
                        });
                    } else if (azar == 3) {
                        boton4A.post(new Runnable() {
                            @Override
                            public void run() {
                                boton4A.setBackgroundColor(Color.CYAN);
                            }
                        });
                        boton4B.post(new Runnable() {
                            @Override
                            public void run() {
                                boton4B.setBackgroundColor(Color.YELLOW);
                            }
                        });
                        boton4E.post(new Runnable() {
                            @Override
                            public void run() {
                                boton4E.setBackgroundColor(Color.BLUE);
                            }
                        });
                        boton4F.post(new Runnable() {
                            @Override
                            public void run() {
                                boton4F.setBackgroundColor(Color.RED);
                            }
                        });
                    } else if (azar == 4) {
                        boton4A.post(new Runnable() {
                            @Override
                            public void run() {
                                boton4A.setBackgroundColor(Color.WHITE);
                            }
                        });
                        boton4B.post(new Runnable() {
                            @Override
                            public void run() {
                                boton4B.setBackgroundColor(Color.YELLOW);
                            }
                        });
                        boton4E.post(new Runnable() {
                            @Override
                            public void run() {
                                boton4E.setBackgroundColor(Color.CYAN);
                            }
                        });
                        boton4F.post(new Runnable() {
                            @Override
                            public void run() {
                                boton4F.setBackgroundColor(Color.BLUE);
                            }
                        });
                    }
                }
            }
        });
        // The loop ends after its current sleep once continuar is false, so it can still post one
        // more set of colors after a win or after destroy.
        hilo.start();

        // The win watcher polls the flags four times a second instead of being told directly by
        // the listeners.
        hiloGano = new Thread(new Runnable() {
            @Override
            public void run() {
                while (continuar) {
                    try {
                        Thread.sleep(250); //Dormimos 250 milisegundos
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    // All twelve must be true, and the listeners set them together, so the check
                    // first passes on the pass after a twelfth correct tap, up to 250 ms later.
                    if(correctoBoton1 && correctoBoton2 && correctoBoton3 && correctoBoton4 &&
                            correctoBoton5 && correctoBoton6 && correctoBoton7 &&
                            correctoBoton8 && correctoBoton9 && correctoBoton10 &&
                            correctoBoton11 && correctoBoton12){
                        // Cleared before launching the next screen so both loops stop and this
                        // block cannot start Gano a second time on a later pass.
                        continuar=false;
                        // The application context is used because this code runs on a background
                        // thread; the extra NIVEL carries 24, the level just finished.
                        Intent gano = new Intent(getApplicationContext(),Gano.class);
                        gano.putExtra("NIVEL", 24);
                        startActivity(gano);
                        // Closes this level, which leads to onDestroy, where continuar is cleared
                        // again and the music is released.
                        finish();
                    }
                }
            }
        });
        hiloGano.start();

        // A tap counts only on ACTION_DOWN, so moves and the release of the same touch do not add
        // to or reset the count.
        boton4A.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(event.getAction() == MotionEvent.ACTION_DOWN) {
                    // The target's color is read at the moment of the tap, so a tap that lands
                    // just after a recolor is judged against the new color.
                    if(Principal.obtenerColorBoton(boton4A)==Color.BLUE){
                        // The count picks which progress button lights next. For example, a fourth
                        // correct tap in a row turns boton5 blue, since the row skips the number
                        // 4, and an eleventh turns boton12 blue.
                        cantCorrectas++;
                        if(cantCorrectas==1){
                            boton.setBackgroundColor(Color.BLUE);
                        }else if(cantCorrectas==2){
                            boton2.setBackgroundColor(Color.BLUE);
                        }else if(cantCorrectas==3){
                            boton3.setBackgroundColor(Color.BLUE);
                        }else if(cantCorrectas==4) {
                            boton5.setBackgroundColor(Color.BLUE);
                        }else if(cantCorrectas==5) {
                            boton6.setBackgroundColor(Color.BLUE);
                        }else if(cantCorrectas==6){
                            boton7.setBackgroundColor(Color.BLUE);
                        }else if(cantCorrectas==7){
                            boton8.setBackgroundColor(Color.BLUE);
                        }else if(cantCorrectas==8){
                            boton9.setBackgroundColor(Color.BLUE);
                        }else if(cantCorrectas==9){
                            boton10.setBackgroundColor(Color.BLUE);
                        }else if(cantCorrectas==10){
                            boton11.setBackgroundColor(Color.BLUE);
                        }else if(cantCorrectas==11){
                            boton12.setBackgroundColor(Color.BLUE);
                        }else if(cantCorrectas==12){
                            boton4A.setBackgroundColor(Color.BLUE);
                            boton4B.setBackgroundColor(Color.BLUE);
                            boton4E.setBackgroundColor(Color.BLUE);
                            boton4F.setBackgroundColor(Color.BLUE);
                            correctoBoton1=true;correctoBoton2=true;correctoBoton3=true;
                            correctoBoton4=true;correctoBoton5=true;correctoBoton6=true;
                            correctoBoton7=true;correctoBoton8=true;correctoBoton9=true;
                            correctoBoton10=true;correctoBoton11=true;correctoBoton12=true;
                        }
                    }else{
                        // Any tap on a non-blue target loses all progress: the count goes back to
                        // 0 and all eleven progress buttons turn white, so the next correct tap
                        // starts again at boton.
                        cantCorrectas=0;
                        boton.setBackgroundColor(Color.WHITE);
                        boton2.setBackgroundColor(Color.WHITE);
                        boton3.setBackgroundColor(Color.WHITE);
                        boton5.setBackgroundColor(Color.WHITE);
                        boton6.setBackgroundColor(Color.WHITE);
                        boton7.setBackgroundColor(Color.WHITE);
                        boton8.setBackgroundColor(Color.WHITE);
                        boton9.setBackgroundColor(Color.WHITE);
                        boton10.setBackgroundColor(Color.WHITE);
                        boton11.setBackgroundColor(Color.WHITE);
                        boton12.setBackgroundColor(Color.WHITE);
                    }
                }
                // Returning false leaves the event unconsumed, so the button's own touch handling
                // still runs after this listener.
                return false;
            }
        });

        // Same counting and reset as for boton4A, but tests boton4B's color.
        boton4B.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(event.getAction() == MotionEvent.ACTION_DOWN) {
                    if(Principal.obtenerColorBoton(boton4B)==Color.BLUE){
                        cantCorrectas++;
                        if(cantCorrectas==1){
                            boton.setBackgroundColor(Color.BLUE);
                        }else if(cantCorrectas==2){
                            boton2.setBackgroundColor(Color.BLUE);
                        }else if(cantCorrectas==3){
                            boton3.setBackgroundColor(Color.BLUE);
                        }else if(cantCorrectas==4) {
                            boton5.setBackgroundColor(Color.BLUE);
                        }else if(cantCorrectas==5) {
                            boton6.setBackgroundColor(Color.BLUE);
                        }else if(cantCorrectas==6){
                            boton7.setBackgroundColor(Color.BLUE);
                        }else if(cantCorrectas==7){
                            boton8.setBackgroundColor(Color.BLUE);
                        }else if(cantCorrectas==8){
                            boton9.setBackgroundColor(Color.BLUE);
                        }else if(cantCorrectas==9){
                            boton10.setBackgroundColor(Color.BLUE);
                        }else if(cantCorrectas==10){
                            boton11.setBackgroundColor(Color.BLUE);
                        }else if(cantCorrectas==11){
                            boton12.setBackgroundColor(Color.BLUE);
                        }else if(cantCorrectas==12){
                            boton4A.setBackgroundColor(Color.BLUE);
                            boton4B.setBackgroundColor(Color.BLUE);
                            boton4E.setBackgroundColor(Color.BLUE);
                            boton4F.setBackgroundColor(Color.BLUE);
                            correctoBoton1=true;correctoBoton2=true;correctoBoton3=true;
                            correctoBoton4=true;correctoBoton5=true;correctoBoton6=true;
                            correctoBoton7=true;correctoBoton8=true;correctoBoton9=true;
                            correctoBoton10=true;correctoBoton11=true;correctoBoton12=true;
                        }
                    }else{
                        cantCorrectas=0;
                        boton.setBackgroundColor(Color.WHITE);
                        boton2.setBackgroundColor(Color.WHITE);
                        boton3.setBackgroundColor(Color.WHITE);
                        boton5.setBackgroundColor(Color.WHITE);
                        boton6.setBackgroundColor(Color.WHITE);
                        boton7.setBackgroundColor(Color.WHITE);
                        boton8.setBackgroundColor(Color.WHITE);
                        boton9.setBackgroundColor(Color.WHITE);
                        boton10.setBackgroundColor(Color.WHITE);
                        boton11.setBackgroundColor(Color.WHITE);
                        boton12.setBackgroundColor(Color.WHITE);
                    }
                }
                return false;
            }
        });

        // Same counting and reset as for boton4A, but tests boton4E's color.
        boton4E.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(event.getAction() == MotionEvent.ACTION_DOWN) {
                    if(Principal.obtenerColorBoton(boton4E)==Color.BLUE){
                        cantCorrectas++;
                        if(cantCorrectas==1){
                            boton.setBackgroundColor(Color.BLUE);
                        }else if(cantCorrectas==2){
                            boton2.setBackgroundColor(Color.BLUE);
                        }else if(cantCorrectas==3){
                            boton3.setBackgroundColor(Color.BLUE);
                        }else if(cantCorrectas==4) {
                            boton5.setBackgroundColor(Color.BLUE);
                        }else if(cantCorrectas==5) {
                            boton6.setBackgroundColor(Color.BLUE);
                        }else if(cantCorrectas==6){
                            boton7.setBackgroundColor(Color.BLUE);
                        }else if(cantCorrectas==7){
                            boton8.setBackgroundColor(Color.BLUE);
                        }else if(cantCorrectas==8){
                            boton9.setBackgroundColor(Color.BLUE);
                        }else if(cantCorrectas==9){
                            boton10.setBackgroundColor(Color.BLUE);
                        }else if(cantCorrectas==10){
                            boton11.setBackgroundColor(Color.BLUE);
                        }else if(cantCorrectas==11){
                            boton12.setBackgroundColor(Color.BLUE);
                        }else if(cantCorrectas==12){
                            boton4A.setBackgroundColor(Color.BLUE);
                            boton4B.setBackgroundColor(Color.BLUE);
                            boton4E.setBackgroundColor(Color.BLUE);
                            boton4F.setBackgroundColor(Color.BLUE);
                            correctoBoton1=true;correctoBoton2=true;correctoBoton3=true;
                            correctoBoton4=true;correctoBoton5=true;correctoBoton6=true;
                            correctoBoton7=true;correctoBoton8=true;correctoBoton9=true;
                            correctoBoton10=true;correctoBoton11=true;correctoBoton12=true;
                        }
                    }else{
                        cantCorrectas=0;
                        boton.setBackgroundColor(Color.WHITE);
                        boton2.setBackgroundColor(Color.WHITE);
                        boton3.setBackgroundColor(Color.WHITE);
                        boton5.setBackgroundColor(Color.WHITE);
                        boton6.setBackgroundColor(Color.WHITE);
                        boton7.setBackgroundColor(Color.WHITE);
                        boton8.setBackgroundColor(Color.WHITE);
                        boton9.setBackgroundColor(Color.WHITE);
                        boton10.setBackgroundColor(Color.WHITE);
                        boton11.setBackgroundColor(Color.WHITE);
                        boton12.setBackgroundColor(Color.WHITE);
                    }
                }
                return false;
            }
        });

        // Same counting and reset as for boton4A, but tests boton4F's color.
        boton4F.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(event.getAction() == MotionEvent.ACTION_DOWN) {
                    if(Principal.obtenerColorBoton(boton4F)==Color.BLUE){
                        cantCorrectas++;
                        if(cantCorrectas==1){
                            boton.setBackgroundColor(Color.BLUE);
                        }else if(cantCorrectas==2){
                            boton2.setBackgroundColor(Color.BLUE);
                        }else if(cantCorrectas==3){
                            boton3.setBackgroundColor(Color.BLUE);
                        }else if(cantCorrectas==4) {
                            boton5.setBackgroundColor(Color.BLUE);
                        }else if(cantCorrectas==5) {
                            boton6.setBackgroundColor(Color.BLUE);
                        }else if(cantCorrectas==6){
                            boton7.setBackgroundColor(Color.BLUE);
                        }else if(cantCorrectas==7){
                            boton8.setBackgroundColor(Color.BLUE);
                        }else if(cantCorrectas==8){
                            boton9.setBackgroundColor(Color.BLUE);
                        }else if(cantCorrectas==9){
                            boton10.setBackgroundColor(Color.BLUE);
                        }else if(cantCorrectas==10){
                            boton11.setBackgroundColor(Color.BLUE);
                        }else if(cantCorrectas==11){
                            boton12.setBackgroundColor(Color.BLUE);
                        }else if(cantCorrectas==12){
                            boton4A.setBackgroundColor(Color.BLUE);
                            boton4B.setBackgroundColor(Color.BLUE);
                            boton4E.setBackgroundColor(Color.BLUE);
                            boton4F.setBackgroundColor(Color.BLUE);
                            correctoBoton1=true;correctoBoton2=true;correctoBoton3=true;
                            correctoBoton4=true;correctoBoton5=true;correctoBoton6=true;
                            correctoBoton7=true;correctoBoton8=true;correctoBoton9=true;
                            correctoBoton10=true;correctoBoton11=true;correctoBoton12=true;
                        }
                    }else{
                        cantCorrectas=0;
                        boton.setBackgroundColor(Color.WHITE);
                        boton2.setBackgroundColor(Color.WHITE);
                        boton3.setBackgroundColor(Color.WHITE);
                        boton5.setBackgroundColor(Color.WHITE);
                        boton6.setBackgroundColor(Color.WHITE);
                        boton7.setBackgroundColor(Color.WHITE);
                        boton8.setBackgroundColor(Color.WHITE);
                        boton9.setBackgroundColor(Color.WHITE);
                        boton10.setBackgroundColor(Color.WHITE);
                        boton11.setBackgroundColor(Color.WHITE);
                        boton12.setBackgroundColor(Color.WHITE);
                    }
                }
                return false;
            }
        });
    }

    /**
     * Pauses rather than stops the music, so that onRestart can resume it with start().
     */
    @Override
    protected void onStop() {
        super.onStop();
        musica.pause();
    }

    /**
     * Only called after onStop, so it resumes the music that onStop paused.
     */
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
        // After release the player cannot be used, so no callback may touch musica after this one.
        musica.release();
    }
}
