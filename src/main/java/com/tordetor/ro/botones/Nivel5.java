/*
 * Runs a level of a timing game in which five buttons change color on their own and the player
 * must tap each one while it shows blue. One background thread advances each unsolved button's
 * color every 550 ms, posting every change to the UI thread, and keeps solved buttons painted
 * blue. A second thread checks every 250 ms whether all five are solved; if so, it stops both
 * loops and opens Gano with NIVEL set to 5. Touch listeners on the UI thread set or clear the
 * shared volatile flags that both threads read. Looping background music follows the activity's
 * stop, restart and destroy callbacks.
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

public class Nivel5 extends AppCompatActivity {
    /**
     * Filled in onCreate from the layout; the digit in each correctoBoton flag name pairs it with
     * the button of the same number, with plain boton as number 1.
     */
    private Button boton, boton2, boton3, boton4, boton5;

    /**
     * Set to true when the matching button is tapped while blue, and cleared when a different
     * button is tapped on a non-blue color. Volatile because the touch listeners write these flags
     * on the UI thread while both worker threads read them.
     */
    private volatile boolean correctoBoton1 = false;
    private volatile boolean correctoBoton2 = false;
    private volatile boolean correctoBoton3 = false;
    private volatile boolean correctoBoton4 = false;
    private volatile boolean correctoBoton5 = false;
    /**
     * Shared loop condition for both worker threads. The win check and onDestroy set it to false,
     * which ends both loops on their next pass.
     */
    private volatile boolean continuar = true;

    /**
     * hilo animates the colors and hiloGano watches for the win; both are started in onCreate and
     * run until continuar turns false.
     */
    private Thread hilo;
    private Thread hiloGano;
    /**
     * Created and started in onCreate, paused in onStop, resumed in onRestart and released in
     * onDestroy, so those callbacks rely on onCreate having run first.
     */
    MediaPlayer musica;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nivel5);

        boton = (Button) findViewById(R.id.boton);
        boton2 = (Button) findViewById(R.id.boton2);
        boton3 = (Button) findViewById(R.id.boton3);
        boton4 = (Button) findViewById(R.id.boton4);
        boton5 = (Button) findViewById(R.id.boton5);
        musica = MediaPlayer.create(getApplicationContext(), R.raw.musica);
        musica.setLooping(true);
        musica.start();

        // Color animator: each pass sleeps, then for every button posts either one step of its
        // color cycle or, once that button is solved, a repaint in blue. post is needed because
        // only the UI thread may change a view, and the color is read when the posted task runs,
        // not when it is queued.
        hilo = new Thread(new Runnable() {
            @Override
            public void run() {
                while (continuar) {
                    try {
                        Thread.sleep(550);
                    } catch (InterruptedException e1) {
                        // An interrupt only prints the trace; the loop keeps going until continuar
                        // is false.
                        e1.printStackTrace();
                    }

                    // Buttons 1, 3 and 5 cycle BLUE, RED, YELLOW, GREEN and back to BLUE, and any
                    // color outside that list, such as the starting one, jumps to BLUE. Each is
                    // therefore blue for one 550 ms tick out of four, roughly every 2.2 s.
                    if (!correctoBoton1) {
                        boton.post(new Runnable() {
                            @Override
                            public void run() {
                                if (Principal.obtenerColorBoton(boton) == Color.BLUE) {
                                    boton.setBackgroundColor(Color.RED);
                                } else if (Principal.obtenerColorBoton(boton) == Color.YELLOW) {
                                    boton.setBackgroundColor(Color.GREEN);
                                } else if (Principal.obtenerColorBoton(boton) == Color.RED) {
                                    boton.setBackgroundColor(Color.YELLOW);
                                } else {
                                    boton.setBackgroundColor(Color.BLUE);
                                }
                            }
                        });
                    }
                    // Solved buttons are repainted blue on every pass, so they stop cycling and a
                    // later tap on them still counts as blue.
                    if (correctoBoton1) {
                        boton.post(new Runnable() {
                            @Override
                            public void run() {
                                boton.setBackgroundColor(Color.BLUE);
                            }
                        });
                    }
                    // Buttons 2 and 4 use a different cycle, CYAN, BLUE, GREEN, YELLOW and back to
                    // CYAN, with any other color jumping to CYAN. Blue comes one step after cyan,
                    // so these are also blue one tick in four.
                    if (!correctoBoton2) {
                        boton2.post(new Runnable() {
                            @Override
                            public void run() {
                                if (Principal.obtenerColorBoton(boton2) == Color.CYAN) {
                                    boton2.setBackgroundColor(Color.BLUE);
                                } else if (Principal.obtenerColorBoton(boton2) == Color.BLUE) {
                                    boton2.setBackgroundColor(Color.GREEN);
                                } else if (Principal.obtenerColorBoton(boton2) == Color.GREEN) {
                                    boton2.setBackgroundColor(Color.YELLOW);
                                } else {
                                    boton2.setBackgroundColor(Color.CYAN);
                                }

                            }
                        });
                    }
                    if (correctoBoton2) {
                        boton2.post(new Runnable() {
                            @Override
                            public void run() {
                                boton2.setBackgroundColor(Color.BLUE);

                            }
                        });
                    }
                    if (!correctoBoton3) {
                        boton3.post(new Runnable() {
                            @Override
                            public void run() {
                                if (Principal.obtenerColorBoton(boton3) == Color.BLUE) {
                                    boton3.setBackgroundColor(Color.RED);
                                } else if (Principal.obtenerColorBoton(boton3) == Color.YELLOW) {
                                    boton3.setBackgroundColor(Color.GREEN);
                                } else if (Principal.obtenerColorBoton(boton3) == Color.RED) {
                                    boton3.setBackgroundColor(Color.YELLOW);
                                } else {
                                    boton3.setBackgroundColor(Color.BLUE);
                                }

                            }
                        });
                    }
                    if (correctoBoton3) {
                        boton3.post(new Runnable() {
                            @Override
                            public void run() {
                                boton3.setBackgroundColor(Color.BLUE);

                            }
                        });
                    }
                    if (!correctoBoton4) {
                        boton4.post(new Runnable() {
                            @Override
                            public void run() {
                                if (Principal.obtenerColorBoton(boton4) == Color.CYAN) {
                                    boton4.setBackgroundColor(Color.BLUE);
                                } else if (Principal.obtenerColorBoton(boton4) == Color.BLUE) {
                                    boton4.setBackgroundColor(Color.GREEN);
                                } else if (Principal.obtenerColorBoton(boton4) == Color.GREEN) {
                                    boton4.setBackgroundColor(Color.YELLOW);
                                } else {
                                    boton4.setBackgroundColor(Color.CYAN);
                                }

                            }
                        });
                    }
                    if (correctoBoton4) {
                        boton4.post(new Runnable() {
                            @Override
                            public void run() {
                                boton4.setBackgroundColor(Color.BLUE);

                            }
                        });
                    }
                    if (!correctoBoton5) {
                        boton5.post(new Runnable() {
                            @Override
                            public void run() {
                                if (Principal.obtenerColorBoton(boton5) == Color.BLUE) {
                                    boton5.setBackgroundColor(Color.RED);
                                } else if (Principal.obtenerColorBoton(boton5) == Color.YELLOW) {
                                    boton5.setBackgroundColor(Color.GREEN);
                                } else if (Principal.obtenerColorBoton(boton5) == Color.RED) {
                                    boton5.setBackgroundColor(Color.YELLOW);
                                } else {
                                    boton5.setBackgroundColor(Color.BLUE);
                                }

                            }
                        });
                    }
                    if (correctoBoton5) {
                        boton5.post(new Runnable() {
                            @Override
                            public void run() {
                                boton5.setBackgroundColor(Color.BLUE);
                            }
                        });
                    }
                }
            }
        });
        hilo.start();
        // Win checker: polls the five flags every 250 ms, faster than the 550 ms color tick, so a
        // completed set is noticed soon after the last correct tap.
        hiloGano = new Thread(new Runnable() {
            @Override
            public void run() {
                while (continuar) {
                    try {
                        Thread.sleep(250);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    // All five flags must read true in the same check. A wrong tap elsewhere in
                    // between clears the others, so the check fails and the player has to solve
                    // those buttons again.
                    if (correctoBoton1 && correctoBoton2 && correctoBoton3 && correctoBoton4 && correctoBoton5) {
                        // Clearing continuar here ends this loop and the animator, so Gano is
                        // started only once.
                        continuar = false;
                        Intent cambiaActividad;
                        cambiaActividad = new Intent(getApplicationContext(), Gano.class);
                        // Gano receives the number of the level just won under the key NIVEL.
                        cambiaActividad.putExtra("NIVEL", 5);
                        startActivity(cambiaActividad);
                        finish();
                    }
                }
            }
        });
        hiloGano.start();

        // Acts only on press-down. A tap while blue marks button 1 solved and paints it blue at
        // once, so it stays blue even before the animator's next pass. A tap on any other color
        // clears flags 2 to 5 but leaves this button's own flag as it was.
        boton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    if (Principal.obtenerColorBoton(boton) == Color.BLUE) {
                        correctoBoton1 = true;
                        boton.setBackgroundColor(Color.BLUE);
                    } else {
                        correctoBoton2 = false;
                        correctoBoton3 = false;
                        correctoBoton4 = false;
                        correctoBoton5 = false;
                    }


                }
                // Returning false leaves the event unconsumed, so the button's default touch
                // handling still runs after this listener.
                return false;
            }
        });
        // Same rule for button 2: a blue tap solves it, and any other tap clears flags 1, 3, 4 and
        // 5.
        boton2.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    if (Principal.obtenerColorBoton(boton2) == Color.BLUE) {
                        correctoBoton2 = true;
                        boton2.setBackgroundColor(Color.BLUE);
                    } else {
                        correctoBoton1 = false;
                        correctoBoton3 = false;
                        correctoBoton4 = false;
                        correctoBoton5 = false;
                    }

                }
                return false;
            }
        });
        // Same rule for button 3: a blue tap solves it, and any other tap clears flags 1, 2, 4 and
        // 5.
        boton3.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    if (Principal.obtenerColorBoton(boton3) == Color.BLUE) {
                        correctoBoton3 = true;
                        boton3.setBackgroundColor(Color.BLUE);
                    } else {
                        correctoBoton1 = false;
                        correctoBoton2 = false;
                        correctoBoton4 = false;
                        correctoBoton5 = false;
                    }


                }
                return false;
            }
        });
        // Same rule for button 4: a blue tap solves it, and any other tap clears flags 1, 2, 3 and
        // 5.
        boton4.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    if (Principal.obtenerColorBoton(boton4) == Color.BLUE) {
                        correctoBoton4 = true;
                        boton4.setBackgroundColor(Color.BLUE);
                    } else {
                        correctoBoton1 = false;
                        correctoBoton2 = false;
                        correctoBoton3 = false;
                        correctoBoton5 = false;
                    }


                }
                return false;
            }
        });
        // Same rule for button 5: a blue tap solves it, and any other tap clears flags 1 to 4.
        // Because each wrong tap clears the other four, the player can only win by tapping all
        // five buttons correctly without a miss in between.
        boton5.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    if (Principal.obtenerColorBoton(boton5) == Color.BLUE) {
                        correctoBoton5 = true;
                        boton5.setBackgroundColor(Color.BLUE);
                    } else {
                        correctoBoton1 = false;
                        correctoBoton2 = false;
                        correctoBoton3 = false;
                        correctoBoton4 = false;

                    }


                }
                return false;
            }
        });
    }

    /**
     * Pauses rather than stops the player, because a paused MediaPlayer can be resumed with
     * start() alone, which is what onRestart relies on.
     */
    @Override
    protected void onStop() {
        super.onStop();
        musica.pause();
    }

    /**
     * onRestart runs after onStop when the activity comes back to the foreground, which is where
     * the paused music picks up again.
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
        musica.release();
    }
}
