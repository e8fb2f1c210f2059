/*
 * Runs a timed tapping level in which a background loop repaints a row of six buttons about every
 * 480 ms so that exactly one of them is blue, and the player must tap the blue one seven times in
 * a row. Touch listeners on the six row buttons run on the UI thread, count consecutive hits in
 * cantCorrectas and light six indicator buttons one by one; a miss resets the count and the
 * indicators. The seventh hit paints the whole row blue and raises the seven correctoBoton flags,
 * which a second background loop polls every 250 ms before opening Gano with level 17 and closing
 * this screen. Both loops share the volatile continuar flag, and looping background music follows
 * the activity's stop, restart and destroy callbacks.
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
 * Activity for level 17; its state lives in fields so the anonymous threads and listeners created
 * in onCreate can all share it.
 */
public class Nivel17 extends AppCompatActivity {

    /**
     * boton, boton2, boton3, boton5, boton6 and boton7 are the progress indicators, lit in that
     * order by consecutive hits, while boton4A to boton4F form the tappable row that hilo
     * repaints.
     */
    private Button boton, boton2, boton3, boton4A, boton4B, boton4C, boton4D, boton4E, boton4F, boton5, boton6, boton7;
    /**
     * The seven flags are written only on the UI thread by a touch listener and read by hiloGano
     * on its own thread, and volatile makes each write visible to that thread. In this class they
     * are only ever set to true, all together, on the seventh consecutive hit.
     */
    private volatile boolean correctoBoton1 = false;
    private volatile boolean correctoBoton2 = false;
    private volatile boolean correctoBoton3 = false;
    private volatile boolean correctoBoton4 = false;
    private volatile boolean correctoBoton5 = false;
    private volatile boolean correctoBoton6 = false;
    private volatile boolean correctoBoton7 = false;
    /**
     * Both background loops run while this is true. hiloGano sets it to false once the level is
     * won, and onDestroy when it is left.
     */
    private volatile boolean continuar = true;
    /**
     * Count of consecutive hits on a row button while it shows blue. Only the touch listeners read
     * or change it, and they all run on the UI thread, so unlike the flags it is not volatile; a
     * miss puts it back to 0.
     */
    private int cantCorrectas = 0;
    /**
     * hilo repaints the row and hiloGano watches for the win; both loop until continuar turns
     * false.
     */
    private Thread hilo;
    private Thread hiloGano;
    /**
     * Background track: created and started in onCreate, paused in onStop, resumed in onRestart
     * and released in onDestroy.
     */
    MediaPlayer musica;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to be set before the findViewById calls below, or they would find no
        // views.
        setContentView(R.layout.activity_nivel17);

        // Each cast assumes the view with that id in activity_nivel17 is a Button; the threads and
        // listeners below use these fields, so they must be filled first.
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

        // The player is built from the application context, set to loop so the track repeats, and
        // started before either thread exists.
        musica = MediaPlayer.create(getApplicationContext(), R.raw.musica);
        musica.setLooping(true);
        musica.start();

        // Shuffle loop: each pass sleeps, picks one of six fixed colour layouts at random and
        // posts it to the row, so the blue button moves roughly every 480 ms.
        hilo = new Thread(new Runnable() {
            @Override
            public void run() {
                while(continuar){
                    try {
                        // The sleep comes before the first paint, so for about 480 ms after start
                        // the row keeps whatever colours the layout gives it.
                        Thread.sleep(480);
                    } catch (InterruptedException e) {
                        // An interrupt only prints the trace and the pass carries on; the loop
                        // ends only through continuar.
                        e.printStackTrace();
                    }

                    // Math.random() lies in [0, 1), so times 6 lies in [0, 6), the int cast floors
                    // it to 0..5 and the +1 gives 1..6; for example 0.73 gives 4.38, then 4, then
                    // azar 5. Each value picks one branch below, and the branch for value k puts
                    // blue on the k-th row button (1 is boton4A, 6 is boton4F) while the other
                    // five take the other five colours.
                    int azar = (int)(Math.random()*6) + 1;

                    if(azar == 1) {
                        // Views may only be changed on the UI thread, so each colour is queued
                        // with post rather than set from this thread; the six posts run later on
                        // the UI thread in the order they were queued.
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
                    } else if(azar == 2) {
                        // Layout 2: blue lands on boton4B.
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
                    } else if(azar == 3) {
                        // Layout 3: blue lands on boton4C.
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
                    } else if(azar == 4) {
                        // Layout 4: blue lands on boton4D.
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
                        // Layout 5: blue lands on boton4E.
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
                        // Reached only with azar 6, since 1 to 5 are handled above; blue lands on
                        // boton4F.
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

        // Started only after every row button has been looked up, because the posted runnables
        // read those fields.
        hilo.start();

        // Win watcher: every 250 ms it checks the flags, and once they are all true it clears
        // continuar so both loops end, then opens Gano.
        hiloGano = new Thread(new Runnable() {
            @Override
            public void run() {
                while(continuar) {
                    try {
                        // This interval bounds the delay between the winning tap and the switch to
                        // Gano at about 250 ms.
                        Thread.sleep(250);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                    // Since the listeners raise all seven flags together, this turns true after
                    // the seventh consecutive hit and stays true.
                    if(correctoBoton1 && correctoBoton2 && correctoBoton3 && correctoBoton4 && correctoBoton5 && correctoBoton6 && correctoBoton7) {
                        // Cleared before the switch so hilo stops repainting and this loop leaves
                        // after the current pass instead of starting Gano again.
                        continuar = false;
                        Intent gano = new Intent(getApplicationContext(), Gano.class);
                        // Gano receives the level number under the key NIVEL.
                        gano.putExtra("NIVEL", 17);
                        startActivity(gano);
                        // finish closes this level, so going back from Gano does not return to it.
                        finish();
                    }
                }
            }
        });

        hiloGano.start();

        // Only ACTION_DOWN is handled, so each press counts once even though a touch also delivers
        // move and up events. Whether the press is a hit depends on the colour
        // Principal.obtenerColorBoton reports for boton4A at that instant compared with
        // Color.BLUE; boton4A is blue only under layout 1.
        boton4A.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    // Trace: from 0, hits raise the count to 1 through 6 and light boton, boton2,
                    // boton3, boton5, boton6 and boton7 in turn; the seventh hit brings it to 7
                    // and wins. A hit after that raises the count past 7, which matches no branch,
                    // so nothing more is painted.
                    if (Principal.obtenerColorBoton(boton4A) == Color.BLUE) {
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
                            // On the seventh hit the whole row turns blue and every flag is
                            // raised; hiloGano sees this on its next check.
                            boton4A.setBackgroundColor(Color.BLUE);
                            boton4B.setBackgroundColor(Color.BLUE);
                            boton4C.setBackgroundColor(Color.BLUE);
                            boton4D.setBackgroundColor(Color.BLUE);
                            boton4E.setBackgroundColor(Color.BLUE);
                            boton4F.setBackgroundColor(Color.BLUE);

                            correctoBoton1 = true;
                            correctoBoton2 = true;
                            correctoBoton3 = true;
                            correctoBoton4 = true;
                            correctoBoton5 = true;
                            correctoBoton6 = true;
                            correctoBoton7 = true;
                        }
                    } else {
                        // A miss, even after six hits, resets the count to 0 and whitens all six
                        // indicators, so the run starts over. The row buttons are left as they
                        // are, since hilo repaints them.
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
                // still runs after this check.
                return false;
            }
        });

        // Same rules as the boton4A listener, here checking boton4B, which is blue only under
        // layout 2. All six listeners share one counter, so a run of hits can mix taps on
        // different row buttons as the blue one moves.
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

        // Same check for boton4C, which is blue only under layout 3.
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

        // Same check for boton4D, which is blue only under layout 4.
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

        // Same check for boton4E, which is blue only under layout 5.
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

        // Same check for boton4F, which is blue only under layout 6.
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

    /**
     * Only the music is paused here; both threads keep running while the activity is not visible.
     */
    @Override
    protected void onStop() {
        super.onStop();
        musica.pause();
    }

    /**
     * Resumes the paused track when the activity comes back into view after onStop.
     */
    @Override
    protected void onRestart(){
        super.onRestart();
        musica.start();
    }

    @Override
    protected void onDestroy(){
        super.onDestroy();
        // Leaving the level before a win ends its loops too, and the music is freed.
        continuar = false;
        // After release the player may no longer be used, so this is the last call made on musica.
        musica.release();
    }
}
