/*
 * Runs a timed tapping level: a background loop steps boton4 through a fixed color cycle, and each
 * tap that lands while it shows blue lights the next of six indicator buttons, with the seventh
 * completing the level. A miss clears the count and the indicators, and a progress bar filled by a
 * second loop does the same when it reaches 100. A third loop polls the shared volatile flags and,
 * once they are set, opens Gano for level 15 and closes this screen. All three loops run while
 * continuar is true, so clearing it in either the win check or onDestroy stops them.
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
import android.widget.ProgressBar;

public class Nivel15 extends AppCompatActivity {

    /**
     * boton4 is the one tap target; the other six only show progress, lit in the order boton,
     * boton2, boton3, boton5, boton6, boton7.
     */
    private Button boton, boton2, boton3, boton4, boton5, boton6, boton7;
    /**
     * hilo cycles boton4's color, hiloGanar checks for a win and hiloBarra fills the time bar;
     * each ends at its next loop test after continuar turns false.
     */
    private Thread hilo, hiloGanar, hiloBarra;
    /**
     * Looping background track, started in onCreate, paused in onStop, resumed in onRestart and
     * released in onDestroy.
     */
    MediaPlayer musica;
    /**
     * Shows tiempoAcumulado, which hiloBarra raises by 10 each tick and puts back to 0 at 100.
     */
    private ProgressBar barra;
    /**
     * Written from the UI thread by the touch listener and read by the worker threads, hence
     * volatile; the listener only ever sets all seven together, on the seventh correct tap, so
     * they act as one win flag.
     */
    private volatile boolean correctoBoton1 = false, correctoBoton2 = false, correctoBoton3 = false, correctoBoton4 = false, correctoBoton5 = false, correctoBoton6 = false, correctoBoton7 = false;
    /**
     * Shared stop signal for all three loops.
     */
    private volatile boolean continuar = true;
    /**
     * Consecutive correct taps since the last miss or timeout; 1 to 6 pick an indicator, 7 wins,
     * and higher values match no branch.
     */
    private int cantCorrectas = 0;
    /**
     * Grows by 10 per 2200 ms tick, so ten ticks, about 22 seconds, reach 100 and trigger the
     * reset.
     */
    private int tiempoAcumulado = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nivel15);

        boton = (Button) findViewById(R.id.boton);
        boton2 = (Button) findViewById(R.id.boton2);
        boton3 = (Button) findViewById(R.id.boton3);
        boton4 = (Button) findViewById(R.id.boton4);
        boton5 = (Button) findViewById(R.id.boton5);
        boton6 = (Button) findViewById(R.id.boton6);
        boton7 = (Button) findViewById(R.id.boton7);
        barra = (ProgressBar) findViewById(R.id.barra);
        // The animation runs on boton4 until the winning tap clears it.
        boton4.startAnimation(Principal.rotarAchicar);

        musica = MediaPlayer.create(getApplicationContext(),R.raw.musica);
        musica.setLooping(true);
        musica.start();

        // Advances boton4 one color every 460 ms; with six colors a full loop takes about 2.76 s,
        // so blue is up for roughly one step in six.
        hilo = new Thread(new Runnable() {
            @Override
            public void run() {
                while (continuar) {
                    try {
                        Thread.sleep(460);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    // Once the level is won the color stops changing, leaving boton4 on the blue
                    // that the winning tap set.
                    if (!correctoBoton4) {
                        // Views may only be changed on the UI thread, so the step is posted to
                        // boton4 rather than applied here.
                        boton4.post(new Runnable() {
                            @Override
                            public void run() {
                                // The cycle is CYAN, BLUE, GREEN, YELLOW, RED, MAGENTA and back;
                                // any other color, such as the starting one or the white set by a
                                // timeout, falls to the last branch and restarts at CYAN.
                                if (Principal.obtenerColorBoton(boton4) == Color.CYAN) {
                                    boton4.setBackgroundColor(Color.BLUE);
                                } else if (Principal.obtenerColorBoton(boton4) == Color.BLUE) {
                                    boton4.setBackgroundColor(Color.GREEN);
                                } else if (Principal.obtenerColorBoton(boton4) == Color.GREEN) {
                                    boton4.setBackgroundColor(Color.YELLOW);
                                } else if (Principal.obtenerColorBoton(boton4) == Color.YELLOW) {
                                    boton4.setBackgroundColor(Color.RED);
                                } else if (Principal.obtenerColorBoton(boton4) == Color.RED) {
                                    boton4.setBackgroundColor(Color.MAGENTA);
                                } else {
                                    boton4.setBackgroundColor(Color.CYAN);
                                }
                            }
                        });
                    }
                }
            }
        });
        hilo.start();

        // Polls every 250 ms, so a win shows up to about a quarter second after the seventh tap.
        hiloGanar = new Thread(new Runnable() {
            @Override
            public void run() {
                while (continuar) {
                    try {
                        Thread.sleep(250);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    if (correctoBoton1 && correctoBoton2 && correctoBoton3 && correctoBoton4 && correctoBoton5 && correctoBoton6 && correctoBoton7) {
                        // Cleared before starting Gano so that this loop and the other two stop
                        // instead of launching Gano again.
                        continuar = false;
                        Intent gano = new Intent(getApplicationContext(), Gano.class);
                        // Gano receives the level number under the "NIVEL" key.
                        gano.putExtra("NIVEL",15);
                        startActivity(gano);
                        finish();
                    }
                }
            }
        });
        hiloGanar.start();

        hiloBarra = new Thread(new Runnable() {
            @Override
            public void run() {
                while (continuar) {
                    try {
                        Thread.sleep(2200);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    tiempoAcumulado = tiempoAcumulado + 10;
                    barra.post(new Runnable() {
                        @Override
                        public void run() {
                            barra.setProgress(tiempoAcumulado);
                        }
                    });
                    // At 100 the round times out: the count, the six indicators, boton4 and the
                    // bar are all reset, and the player has to build the streak again from one.
                    if (tiempoAcumulado >= 100) {
                        tiempoAcumulado = 0;
                        boton.post(new Runnable() {
                            @Override
                            public void run() {
                                // Reset on the UI thread, where the touch listeners count.
                                cantCorrectas = 0;
                                boton.setBackgroundColor(Color.WHITE);
                            }
                        });
                        boton2.post(new Runnable() {
                            @Override
                            public void run() {
                                boton2.setBackgroundColor(Color.WHITE);
                            }
                        });
                        boton3.post(new Runnable() {
                            @Override
                            public void run() {
                                boton3.setBackgroundColor(Color.WHITE);
                            }
                        });
                        // boton4 goes white too, unlike after a miss; the color loop treats white
                        // as an unknown color and next shows CYAN.
                        boton4.post(new Runnable() {
                            @Override
                            public void run() {
                                boton4.setBackgroundColor(Color.WHITE);
                            }
                        });
                        boton5.post(new Runnable() {
                            @Override
                            public void run() {
                                boton5.setBackgroundColor(Color.WHITE);
                            }
                        });
                        boton6.post(new Runnable() {
                            @Override
                            public void run() {
                                boton6.setBackgroundColor(Color.WHITE);
                            }
                        });
                        boton7.post(new Runnable() {
                            @Override
                            public void run() {
                                boton7.setBackgroundColor(Color.WHITE);
                            }
                        });
                        barra.post(new Runnable() {
                            @Override
                            public void run() {
                                barra.setProgress(tiempoAcumulado);
                            }
                        });
                    }
                }
            }
        });
        hiloBarra.start();

        // Only ACTION_DOWN counts, so a press registers once however long it is held; returning
        // false leaves the event unconsumed for the button's normal handling.
        boton4.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    // Tests the color on screen at the moment of the press, which the 460 ms loop
                    // may change right after.
                    if (Principal.obtenerColorBoton(boton4) == Color.BLUE) {
                        cantCorrectas++;
                        if (cantCorrectas == 1) {
                            boton.setBackgroundColor(Color.BLUE);
                        } else if (cantCorrectas == 2) {
                            boton2.setBackgroundColor(Color.BLUE);
                        } else if (cantCorrectas == 3) {
                            boton3.setBackgroundColor(Color.BLUE);
                        } else if (cantCorrectas == 4) {
                            boton5.setBackgroundColor(Color.BLUE);
                        } else if (cantCorrectas == 5) {
                            boton6.setBackgroundColor(Color.BLUE);
                        } else if (cantCorrectas == 6) {
                            boton7.setBackgroundColor(Color.BLUE);
                        } else if (cantCorrectas == 7) {
                            boton4.setBackgroundColor(Color.BLUE);
                            boton4.clearAnimation();

                            correctoBoton1 = true;
                            correctoBoton2 = true;
                            correctoBoton3 = true;
                            correctoBoton4 = true;
                            correctoBoton5 = true;
                            correctoBoton6 = true;
                            correctoBoton7 = true;
                        }
                    } else {
                        // A miss drops the streak to zero and clears the six indicators; boton4
                        // keeps cycling.
                        cantCorrectas = 0;
                        boton.setBackgroundColor(Color.WHITE);
                        boton2.setBackgroundColor(Color.WHITE);
                        boton3.setBackgroundColor(Color.WHITE);
                        boton5.setBackgroundColor(Color.WHITE);
                        boton6.setBackgroundColor(Color.WHITE);
                        boton7.setBackgroundColor(Color.WHITE);
                    }
                }
                return false;
            }
        });
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Paused rather than stopped, so onRestart can resume playback with start().
        musica.pause();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Runs when the screen comes back after being stopped, picking the track up where onStop
        // paused it.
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
