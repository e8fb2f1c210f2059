/*
 * Runs a reflex level in which the player must tap whichever of six grid buttons is blue, seven
 * times in a row. A background thread repaints the grid every half second with one of six fixed
 * colour patterns, and each pattern puts blue on a different button. Touch listeners on the UI
 * thread judge each press: a hit lights the next of six progress buttons, and a miss clears them
 * all and restarts the count. The seventh straight hit paints the whole grid blue and sets all
 * seven correctness flags at once, which a second thread polls every quarter second before it
 * opens the win screen for level 20 and closes this one. A shared volatile flag stops both
 * threads, and the looping music follows the activity lifecycle.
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
 * Work is spread over three threads. The UI thread runs the lifecycle methods and the touch
 * listeners. The colour thread only posts background changes to the grid. The win thread reads the
 * correctness flags and, on a win, clears continuar and starts the next screen.
 */
public class Nivel20 extends AppCompatActivity {

    // //////////////////////////// ATRIBUTOS ////////////////////////
    MediaPlayer musica;
    /**
     * These flags are written only in the seventh-hit branch of the touch listeners, all seven
     * together, and they are read by the win thread; volatile lets that thread see the UI thread's
     * writes. Nothing in this class resets them, so once they are set the win follows even if
     * later taps miss.
     */
    private volatile boolean correctoBoton1 = false,//Para saber si ya se hizo el click
            correctoBoton2 = false,
            correctoBoton3 = false,
            correctoBoton4 = false,
            correctoBoton5 = false,
            correctoBoton6 = false,
            correctoBoton7 = false;
    /**
     * boton, boton2, boton3, boton5, boton6 and boton7 are progress lights filled in by successive
     * hits. boton4A to boton4F form the grid that the colour thread repaints and the player taps.
     */
    private Button boton, boton2, boton3, boton4A, boton4B, boton4C, boton4D, boton4E, boton4F, boton5, boton6, boton7;
    /**
     * hilo repaints the grid and hiloGano watches for the win. Both are started in onCreate right
     * after they are built, and both loop on continuar.
     */
    private Thread hilo, hiloGano;
    /**
     * Shared by both worker threads and written by hiloGano and onDestroy. Setting it to false
     * ends both loops after their current sleep.
     */
    private volatile boolean continuar = true;
    /**
     * Length of the current run of hits. It is read and written only inside the touch listeners,
     * which run on the UI thread, so the worker threads never touch it. Counts past seven match no
     * branch, so extra hits after a win change nothing on screen.
     */
    private int cantCorrectas = 0;

    //////////////////////////// ON CREATE ////////////////////////
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to be set before the findViewById calls below, because they look the
        // buttons up inside it. The listeners and threads later dereference these fields without
        // null checks, so every id must exist in this layout.
        setContentView(R.layout.activity_nivel20);

        // Inicializo botones:
        boton = (Button) findViewById(R.id.boton);
        boton2 = (Button) findViewById(R.id.boton2);
        boton3 = (Button) findViewById(R.id.boton3);
        boton4A = (Button) findViewById(R.id.boton4A);
        boton4B = (Button) findViewById(R.id.boton4B);
        boton4C = (Button) findViewById(R.id.boton4C);
        boton4D = (Button) findViewById(R.id.boton4D);
        boton4E = (Button) findViewById(R.id.boton4E);
        boton4F = (Button) findViewById(R.id.boton4F);
        boton5 = (Button) findViewById(R.id.boton5);
        boton6 = (Button) findViewById(R.id.boton6);
        boton7 = (Button) findViewById(R.id.boton7);

        // create prepares the player from the raw resource in one step. Looping keeps the music
        // playing until onStop pauses it or onDestroy releases it.
        musica = MediaPlayer.create(getApplicationContext(), R.raw.musica);
        musica.setLooping(true);
        musica.start();

        //////////////////////////// HILOS ////////////////////////
        // HILO GENERADOR DE NUMEROS ALEATORIOS //
        hilo = new Thread(new Runnable() {
            // Each pass sleeps first and then posts one arrangement. continuar is checked only at
            // the top of the loop, so a pass that is already sleeping when the flag drops still
            // posts one more arrangement before the thread ends.
            public void run() {

                while (continuar) {

                    try {
                        // Half a second between repaints is how long the player has to hit the
                        // blue button before it may move. The same pattern can be drawn twice in a
                        // row, so blue sometimes stays where it is.
                        Thread.sleep(500);
                    } catch (InterruptedException e) {
                        // An interrupt only cuts the pause short: the trace is printed and the
                        // loop goes on, ending only when continuar is false.
                        e.printStackTrace();
                    }


                    // Math.random() lies in [0, 1), so the product plus one lies in [1, 7), and
                    // the cast truncates it to a whole number from 1 to 6 with equal chance. For
                    // example, 0.95 gives 6.7, which becomes 6, and 0.0 gives 1.
                    int azar = (int) (Math.random() * 6 + 1);

                    // Each of the six patterns uses blue, cyan, yellow, red, white and magenta
                    // once, and blue sits on a different button in each: 4A for 1, 4B for 2, 4C
                    // for 3, 4D for 4, 4E for 5 and 4F for 6. So after every pass exactly one grid
                    // button is blue, and each button is equally likely to be the one.
                    if(azar == 1){
                        // Views may only be changed on the UI thread, so each colour change is
                        // posted to the button instead of being set from this worker thread. The
                        // six posts of a pattern are queued one after another and run later on the
                        // UI thread.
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
                        boton4C.post(new Runnable() {
                            @Override
                            public void run() {
                                boton4C.setBackgroundColor(Color.YELLOW);
                            }
                        });
                        boton4D.post(new Runnable() {
                            @Override
                            public void run() {
                                boton4D.setBackgroundColor(Color.RED);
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
                    } else if(azar == 2){
                        // Pattern 2 moves blue to 4B, and the other colours are rearranged too, so
                        // the grid looks different beyond the blue button.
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
                        boton4C.post(new Runnable() {
                            @Override
                            public void run() {
                                boton4C.setBackgroundColor(Color.WHITE);
                            }
                        });
                        boton4D.post(new Runnable() {
                            @Override
                            public void run() {
                                boton4D.setBackgroundColor(Color.CYAN);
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
                                boton4F.setBackgroundColor(Color.MAGENTA);
                            }
                        });
                    }
                    else if(azar == 3){
                        // Pattern 3 puts blue on 4C, and red moves to 4F.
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
                        boton4C.post(new Runnable() {
                            @Override
                            public void run() {
                                boton4C.setBackgroundColor(Color.BLUE);
                            }
                        });
                        boton4D.post(new Runnable() {
                            @Override
                            public void run() {
                                boton4D.setBackgroundColor(Color.MAGENTA);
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
                                boton4F.setBackgroundColor(Color.RED);
                            }
                        });
                    }
                    else if(azar == 4) {
                        // Pattern 4 puts blue on 4D, and white moves to 4A.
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
                        boton4C.post(new Runnable() {
                            @Override
                            public void run() {
                                boton4C.setBackgroundColor(Color.MAGENTA);
                            }
                        });
                        boton4D.post(new Runnable() {
                            @Override
                            public void run() {
                                boton4D.setBackgroundColor(Color.BLUE);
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
                                boton4F.setBackgroundColor(Color.RED);
                            }
                        });
                    } else if(azar == 5) {
                        // Pattern 5 puts blue on 4E. Magenta leaves 4F for the first time, so
                        // colours other than blue give no fixed landmark.
                        boton4A.post(new Runnable() {
                            @Override
                            public void run() {
                                boton4A.setBackgroundColor(Color.YELLOW);
                            }
                        });
                        boton4B.post(new Runnable() {
                            @Override
                            public void run() {
                                boton4B.setBackgroundColor(Color.MAGENTA);
                            }
                        });
                        boton4C.post(new Runnable() {
                            @Override
                            public void run() {
                                boton4C.setBackgroundColor(Color.RED);
                            }
                        });
                        boton4D.post(new Runnable() {
                            @Override
                            public void run() {
                                boton4D.setBackgroundColor(Color.WHITE);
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
                                boton4F.setBackgroundColor(Color.CYAN);
                            }
                        });
                    } else if(azar == 6) {
                        // Pattern 6 puts blue on 4F. The else-if chain covers every value azar can
                        // take, so every pass posts a full set of six changes.
                        boton4A.post(new Runnable() {
                            @Override
                            public void run() {
                                boton4A.setBackgroundColor(Color.RED);
                            }
                        });
                        boton4B.post(new Runnable() {
                            @Override
                            public void run() {
                                boton4B.setBackgroundColor(Color.YELLOW);
                            }
                        });
                        boton4C.post(new Runnable() {
                            @Override
                            public void run() {
                                boton4C.setBackgroundColor(Color.MAGENTA);
                            }
                        });
                        boton4D.post(new Runnable() {
                            @Override
                            public void run() {
                                boton4D.setBackgroundColor(Color.CYAN);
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
                                boton4F.setBackgroundColor(Color.BLUE);
                            }
                        });
                    }
                }
            }
        });
        // Until the first pass ends its half-second sleep, the grid shows the colours set in the
        // layout, and any tap in that window is judged against those colours.
        hilo.start();

        // HILO GANADOR //
        hiloGano = new Thread(new Runnable() {
            // The thread polls the flags instead of being signalled. The win screen can therefore
            // open up to about a quarter second after the winning tap.
            public void run() {
                while (continuar) {

                    try {
                        Thread.sleep(250);
                    } catch (InterruptedException e) {
                        // As in the colour thread, an interrupt is only logged, and polling
                        // continues while continuar holds.
                        e.printStackTrace();
                    }

                    // All seven flags are set together in one branch, so this test amounts to
                    // asking whether the seventh straight hit has happened. A poll that runs while
                    // the UI thread is part way through setting them just fails, and the next
                    // poll, 250 ms later, succeeds.
                    if (correctoBoton1 && correctoBoton2 && correctoBoton3 && correctoBoton4 && correctoBoton5 && correctoBoton6 && correctoBoton7) {
                        // Clearing continuar first ends this loop after the current pass and also
                        // stops the colour thread, so neither thread keeps running once the win
                        // screen is requested.
                        continuar = false;
                        Intent gano = new Intent(getApplicationContext(), Gano.class);
                        // The win screen receives the level number 20 under the key NIVEL.
                        gano.putExtra("NIVEL",20);
                        startActivity(gano);
                        // finish closes this level after the win screen is started, so going back
                        // does not return to it.
                        finish();
                    }
                }

            }
        });
        hiloGano.start();

        //////////////////////////// TOUCH LISTENERS ////////////////////////

        boton4A.setOnTouchListener(new View.OnTouchListener() {
            // The six grid listeners are identical except for the button whose colour they read,
            // so any change to the rules has to be made in all six.
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only the press counts. The move and release events of the same touch skip this
                // block, so one tap scores at most once.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {

                    // The colour is read at the moment of the press, so only the changes the UI
                    // thread has already applied count. A pattern the worker has chosen but whose
                    // posts have not run yet does not count. The value returned for this button is
                    // compared with Color.BLUE.
                    if (Principal.obtenerColorBoton(boton4A) == Color.BLUE) {
                        // The run grows before the branch below, so the first hit has value 1 and
                        // lights boton. After three hits, boton, boton2 and boton3 are blue.
                        cantCorrectas++;
                        // Counts 1 to 6 light boton, boton2, boton3, boton5, boton6 and boton7 in
                        // that order. No progress light is named boton4, since the grid buttons
                        // use that prefix.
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
                            // On the seventh hit the whole grid turns blue instead of a seventh
                            // progress light. The colour thread keeps posting patterns until the
                            // win thread stops it, so this blue grid can be repainted before the
                            // win screen opens.
                            boton4A.setBackgroundColor(Color.BLUE);
                            boton4B.setBackgroundColor(Color.BLUE);
                            boton4C.setBackgroundColor(Color.BLUE);
                            boton4D.setBackgroundColor(Color.BLUE);
                            boton4E.setBackgroundColor(Color.BLUE);
                            boton4F.setBackgroundColor(Color.BLUE);
                            // todas las colocaciones correctas hasta ahora
                            correctoBoton1 = true;
                            // These writes happen on the UI thread, and the win thread sees them
                            // within its next 250 ms poll.
                            correctoBoton2 = true;
                            correctoBoton3 = true;
                            correctoBoton4 = true;
                            correctoBoton5 = true;
                            correctoBoton6 = true;
                            correctoBoton7 = true;
                        }

                    } else {
                        // Any miss drops the run to zero and clears all six progress lights, so
                        // the seven hits must come in a row. That includes a tap on a button that
                        // has just stopped being blue. The correctness flags are not touched here.
                        cantCorrectas = 0;
                        boton.setBackgroundColor(Color.WHITE);
                        boton2.setBackgroundColor(Color.WHITE);
                        boton3.setBackgroundColor(Color.WHITE);
                        boton5.setBackgroundColor(Color.WHITE);
                        boton6.setBackgroundColor(Color.WHITE);
                        boton7.setBackgroundColor(Color.WHITE);
                    }
                }
                // Returning false leaves the event unconsumed, so the button's own touch handling
                // still runs after this listener.
                return false;
            }
        });
        // Same rules as the 4A listener, but 4B's colour is checked; a hit or miss here moves the
        // same shared run counter.
        boton4B.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {

                    if (Principal.obtenerColorBoton(boton4B) == Color.BLUE) {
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
                            boton4A.setBackgroundColor(Color.BLUE);
                            boton4B.setBackgroundColor(Color.BLUE);
                            boton4C.setBackgroundColor(Color.BLUE);
                            boton4D.setBackgroundColor(Color.BLUE);
                            boton4E.setBackgroundColor(Color.BLUE);
                            boton4F.setBackgroundColor(Color.BLUE);
                            // todas las colocaciones correctas hasta ahora
                            correctoBoton1 = true;
                            correctoBoton2 = true;
                            correctoBoton3 = true;
                            correctoBoton4 = true;
                            correctoBoton5 = true;
                            correctoBoton6 = true;
                            correctoBoton7 = true;
                        }

                    } else {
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
        // Same rules for 4C. Because all six listeners share cantCorrectas, hits on different
        // buttons add up into one run.
        boton4C.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {

                    if (Principal.obtenerColorBoton(boton4C) == Color.BLUE) {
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
                            boton4A.setBackgroundColor(Color.BLUE);
                            boton4B.setBackgroundColor(Color.BLUE);
                            boton4C.setBackgroundColor(Color.BLUE);
                            boton4D.setBackgroundColor(Color.BLUE);
                            boton4E.setBackgroundColor(Color.BLUE);
                            boton4F.setBackgroundColor(Color.BLUE);
                            // todas las colocaciones correctas hasta ahora
                            correctoBoton1 = true;
                            correctoBoton2 = true;
                            correctoBoton3 = true;
                            correctoBoton4 = true;
                            correctoBoton5 = true;
                            correctoBoton6 = true;
                            correctoBoton7 = true;
                        }

                    } else {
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
        // Same rules for 4D. A miss here wipes out progress made on any of the other grid buttons.
        boton4D.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {

                    if (Principal.obtenerColorBoton(boton4D) == Color.BLUE) {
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
                            boton4A.setBackgroundColor(Color.BLUE);
                            boton4B.setBackgroundColor(Color.BLUE);
                            boton4C.setBackgroundColor(Color.BLUE);
                            boton4D.setBackgroundColor(Color.BLUE);
                            boton4E.setBackgroundColor(Color.BLUE);
                            boton4F.setBackgroundColor(Color.BLUE);
                            // todas las colocaciones correctas hasta ahora
                            correctoBoton1 = true;
                            correctoBoton2 = true;
                            correctoBoton3 = true;
                            correctoBoton4 = true;
                            correctoBoton5 = true;
                            correctoBoton6 = true;
                            correctoBoton7 = true;
                        }

                    } else {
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
        // Same rules for 4E. The seventh-hit branch fires from whichever button gets the seventh
        // hit, not from a fixed one.
        boton4E.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {

                    if (Principal.obtenerColorBoton(boton4E) == Color.BLUE) {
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
                            boton4A.setBackgroundColor(Color.BLUE);
                            boton4B.setBackgroundColor(Color.BLUE);
                            boton4C.setBackgroundColor(Color.BLUE);
                            boton4D.setBackgroundColor(Color.BLUE);
                            boton4E.setBackgroundColor(Color.BLUE);
                            boton4F.setBackgroundColor(Color.BLUE);
                            // todas las colocaciones correctas hasta ahora
                            correctoBoton1 = true;
                            correctoBoton2 = true;
                            correctoBoton3 = true;
                            correctoBoton4 = true;
                            correctoBoton5 = true;
                            correctoBoton6 = true;
                            correctoBoton7 = true;
                        }

                    } else {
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
        // Same rules for 4F, the last of the six grid listeners. A run can mix buttons freely, for
        // example hits on 4A, 4C, 4F, 4B, 4E, 4D and 4A again reach seven.
        boton4F.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {

                    if (Principal.obtenerColorBoton(boton4F) == Color.BLUE) {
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
                            boton4A.setBackgroundColor(Color.BLUE);
                            boton4B.setBackgroundColor(Color.BLUE);
                            boton4C.setBackgroundColor(Color.BLUE);
                            boton4D.setBackgroundColor(Color.BLUE);
                            boton4E.setBackgroundColor(Color.BLUE);
                            boton4F.setBackgroundColor(Color.BLUE);
                            // todas las colocaciones correctas hasta ahora
                            correctoBoton1 = true;
                            correctoBoton2 = true;
                            correctoBoton3 = true;
                            correctoBoton4 = true;
                            correctoBoton5 = true;
                            correctoBoton6 = true;
                            correctoBoton7 = true;
                        }

                    } else {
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

    //////////////////////////// ON STOP (METODOS EXTRAS) ////////////////////////
    @Override
    protected void onStop() {
        // The player is paused rather than released, so onRestart can resume it from the same
        // point.
        super.onStop();
        // Only the music stops here. The worker threads are not paused and keep running while the
        // screen is hidden, since only continuar stops them.
        musica.pause();
    }
    @Override
    protected void onRestart() {
        super.onRestart();
        // onRestart follows onStop when the user comes back to this screen, so start resumes the
        // paused music. It cannot run after the release in onDestroy for the same instance.
        musica.start();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Leaving the level before a win ends its loops too, and the music is freed.
        continuar = false;
        // After release the player cannot be started again; this ends the player created in
        // onCreate.
        musica.release();
    }
}
