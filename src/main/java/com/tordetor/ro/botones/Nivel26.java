/*
 * Runs a reaction level in which six shrinking target buttons change color on a timer and the
 * player must tap whichever one is blue ten times in a row. A background loop repaints the targets
 * every 550 ms so that exactly one of them is blue in each pattern. A touch handler on each target
 * counts consecutive blue presses and lights nine progress indicators in turn; a press on a
 * non-blue target resets them. A second loop polls every 250 ms for the win flags, then stops both
 * loops and opens the win screen with level 26. Looping music pauses in onStop, resumes in
 * onRestart and is released in onDestroy, which also ends both loops if the level is left
 * unfinished.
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
 * All level state sits in instance fields shared by the UI thread and two worker threads started
 * in onCreate. Each worker loops only while continuar is true. That flag is cleared by hiloGano
 * after a win or by onDestroy, and by no other code.
 */
public class Nivel26 extends AppCompatActivity {
    /**
     * boton, boton2, boton3 and boton5 through boton10 are the nine progress indicators, lit blue
     * in that order, one per correct press. boton4A to boton4F are the six targets that hilo
     * recolors and that carry the touch listeners.
     */
    private Button boton, boton2, boton3, boton4A, boton4B, boton4C, boton4D, boton4E, boton4F,
                   boton5, boton6, boton7, boton8, boton9, boton10;
    /**
     * Created and started in onCreate, paused and resumed across onStop and onRestart, and
     * released in onDestroy, so it lives exactly as long as the activity.
     */
    MediaPlayer musica;
    /**
     * hilo repaints the targets and hiloGano watches for the win. Both are plain threads that end
     * only by leaving their while loop once continuar is false.
     */
    private Thread hilo, hiloGano;

    /**
     * The ten flags are only ever set together, by the tenth consecutive blue press, and nothing
     * here clears them, so a win cannot be undone. Both threads read continuar, and hiloGano writes
     * it once it sees the win, as does onDestroy when the level is left.
     */
    private volatile boolean correctoBoton1 = false, correctoBoton2 = false,
                    correctoBoton3 = false, correctoBoton4 = false,
                    correctoBoton5 = false, correctoBoton6 = false,
                    correctoBoton7 = false, correctoBoton8 = false,
                    correctoBoton9 = false, correctoBoton10 = false, continuar = true;

    /**
     * Number of consecutive presses made on a target while it was blue. It is read and written
     * only inside the touch listeners, which run on the UI thread, so unlike the flags above it is
     * not shared with the workers. It restarts from 0 on any miss.
     */
    private int cantCorrectas = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before the findViewById calls below, or every lookup would
        // return null and the first use of a button would throw.
        setContentView(R.layout.activity_nivel26);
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
        boton8 = (Button) findViewById(R.id.boton8);
        boton9 = (Button) findViewById(R.id.boton9);
        boton10 = (Button) findViewById(R.id.boton10);
        // Only the six targets get the shared Principal.achicar animation; the nine indicators
        // stay still. The same animation object is started on all six views, so they run it
        // together.
        boton4A.startAnimation(Principal.achicar);
        boton4B.startAnimation(Principal.achicar);
        boton4C.startAnimation(Principal.achicar);
        boton4D.startAnimation(Principal.achicar);
        boton4E.startAnimation(Principal.achicar);
        boton4F.startAnimation(Principal.achicar);
        // MediaPlayer.create returns a player that is already prepared, which is why start can
        // follow directly. Looping keeps the track playing until onStop pauses it or onDestroy
        // releases it.
        musica = MediaPlayer.create(getApplicationContext(), R.raw.musica);
        musica.setLooping(true);
        musica.start();

        // Shuffles the colors of the six buttons every 550 ms
        hilo = new Thread(new Runnable() {
            @Override
            public void run() {
                // continuar is tested only here, at the top of each pass. If it is cleared while
                // the thread sleeps, the current pass still finishes and posts one more set of
                // colors before the loop exits.
                while (continuar) {
                    try {
                        // The sleep comes before the first repaint, so for the first 550 ms the
                        // targets keep the colors from the layout, and each later pattern stays up
                        // for about 550 ms.
                        Thread.sleep(550);
                    } catch (InterruptedException e) {
                        // An interruption is only logged and the loop goes on. The one way out of
                        // this loop is continuar becoming false.
                        e.printStackTrace();
                    }
                    // Math.random() is in [0, 1), so the product is in [0, 6), adding 1 gives [1,
                    // 7), and the int cast truncates to a whole number from 1 to 6 with equal
                    // chance. For example, 0.42 * 6 = 2.52, plus 1 is 3.52, which becomes 3. The
                    // value picks which target is blue: 1 for boton4A, through 6 for boton4F.
                    int azar = (int) ((Math.random() * 6) + 1);
                    // Each of the six patterns uses six different colors, blue, cyan, yellow, red,
                    // white and magenta, so exactly one target is blue at a time. The same pattern
                    // can be drawn twice in a row, which leaves the screen unchanged for another
                    // 550 ms.
                    if (azar == 1) {
                        // Views may be changed only on the UI thread, so this worker queues each
                        // color change with post and the UI thread applies it later. Each target
                        // gets its own runnable.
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
                    } else if (azar == 5) {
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
                    } else if (azar == 6) {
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
        // The thread starts while onCreate is still running. Its posted color changes run on the
        // UI thread, which is busy in onCreate, so none of them can take effect until this method
        // returns.
        hilo.start();

        // Polls for the winning state and opens the win screen
        hiloGano = new Thread(new Runnable() {
            @Override
            public void run() {
                // With a 250 ms sleep per pass, the win screen opens between 0 and about 250 ms
                // after the tenth correct press sets the flags.
                while (continuar) {
                    try {
                        Thread.sleep(250);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    // The flags are only ever set together, so in practice this test passes on the
                    // first poll after the tenth correct press and fails on every poll before it.
                    if (correctoBoton1 && correctoBoton2 && correctoBoton3 && correctoBoton4 && correctoBoton5 &&
                            correctoBoton6 && correctoBoton7 && correctoBoton8 && correctoBoton9 && correctoBoton10) {
                        // continuar is cleared before launching, so this loop exits after this
                        // pass and starts Gano only once. hilo also stops, after its current
                        // sleep, and any further posted repaints it sends are harmless.
                        continuar = false;
                        Intent gano = new Intent(getApplicationContext(), Gano.class);
                        // The level number is passed to the win screen as the int extra NIVEL, 26
                        // here.
                        gano.putExtra("NIVEL", 26);
                        startActivity(gano);
                        // finish closes this level so it is not left on the back stack under the
                        // win screen. Its onDestroy then clears continuar again and releases the
                        // music.
                        finish();
                    }
                }
            }
        });
        hiloGano.start();

        // Each press on a blue button lights the next indicator; any other color resets the progress
        boton4A.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only the moment the finger lands counts, so one tap gives one check. MOVE and UP
                // events fall through untouched, and the color checked is the one showing at
                // touch-down.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    // Whatever Principal.obtenerColorBoton returns for this target is compared
                    // with the exact Color.BLUE value that hilo paints. A target showing any of
                    // the other five colors counts as a miss.
                    if (Principal.obtenerColorBoton(boton4A) == Color.BLUE) {
                        // Example: three blue presses in a row take the count to 1, 2 and 3 and
                        // light boton, boton2 and boton3. The fourth lights boton5, so the
                        // unnumbered boton4 slot is skipped, and the ninth lights boton10.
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
                            boton8.setBackgroundColor(Color.BLUE);
                        } else if (cantCorrectas == 8) {
                            boton9.setBackgroundColor(Color.BLUE);
                        } else if (cantCorrectas == 9) {
                            boton10.setBackgroundColor(Color.BLUE);
                        } else if (cantCorrectas == 10) {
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
                            correctoBoton8 = true;
                            correctoBoton9 = true;
                            correctoBoton10 = true;
                        }
                    } else {
                        // A miss clears the streak. Example: after seven hits, one press on a red
                        // target sets the count to 0 and whitens all nine indicators, so the next
                        // hit starts again at boton. The win flags are not touched, so a miss
                        // after the tenth hit does not cancel the win.
                        cantCorrectas = 0;
                        boton.setBackgroundColor(Color.WHITE);
                        boton2.setBackgroundColor(Color.WHITE);
                        boton3.setBackgroundColor(Color.WHITE);
                        boton5.setBackgroundColor(Color.WHITE);
                        boton6.setBackgroundColor(Color.WHITE);
                        boton7.setBackgroundColor(Color.WHITE);
                        boton8.setBackgroundColor(Color.WHITE);
                        boton9.setBackgroundColor(Color.WHITE);
                        boton10.setBackgroundColor(Color.WHITE);
                    }
                }
                // Returning false leaves the event unconsumed, so the button's own press handling
                // still runs after this check.
                return false;
            }
        });

        // Same rules as the boton4A listener, checking boton4B's color. The six listeners share
        // the counter and indicators, so any change to the scoring has to be made in all six.
        boton4B.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    // A hit on this target continues the same streak built on the others; it does
                    // not matter which targets were hit before, only that each was blue at that
                    // moment.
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
                            boton8.setBackgroundColor(Color.BLUE);
                        } else if (cantCorrectas == 8) {
                            boton9.setBackgroundColor(Color.BLUE);
                        } else if (cantCorrectas == 9) {
                            boton10.setBackgroundColor(Color.BLUE);
                        } else if (cantCorrectas == 10) {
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
                            correctoBoton8 = true;
                            correctoBoton9 = true;
                            correctoBoton10 = true;
                        }
                    } else {
                        cantCorrectas = 0;
                        boton.setBackgroundColor(Color.WHITE);
                        boton2.setBackgroundColor(Color.WHITE);
                        boton3.setBackgroundColor(Color.WHITE);
                        boton5.setBackgroundColor(Color.WHITE);
                        boton6.setBackgroundColor(Color.WHITE);
                        boton7.setBackgroundColor(Color.WHITE);
                        boton8.setBackgroundColor(Color.WHITE);
                        boton9.setBackgroundColor(Color.WHITE);
                        boton10.setBackgroundColor(Color.WHITE);
                    }
                }
                return false;
            }
        });

        // Same scoring as the other targets, judged on boton4C's color.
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
                            boton8.setBackgroundColor(Color.BLUE);
                        } else if (cantCorrectas == 8) {
                            boton9.setBackgroundColor(Color.BLUE);
                        } else if (cantCorrectas == 9) {
                            boton10.setBackgroundColor(Color.BLUE);
                        } else if (cantCorrectas == 10) {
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
                            correctoBoton8 = true;
                            correctoBoton9 = true;
                            correctoBoton10 = true;
                        }
                    } else {
                        cantCorrectas = 0;
                        boton.setBackgroundColor(Color.WHITE);
                        boton2.setBackgroundColor(Color.WHITE);
                        boton3.setBackgroundColor(Color.WHITE);
                        boton5.setBackgroundColor(Color.WHITE);
                        boton6.setBackgroundColor(Color.WHITE);
                        boton7.setBackgroundColor(Color.WHITE);
                        boton8.setBackgroundColor(Color.WHITE);
                        boton9.setBackgroundColor(Color.WHITE);
                        boton10.setBackgroundColor(Color.WHITE);
                    }
                }
                return false;
            }
        });

        // Same scoring as the other targets, judged on boton4D's color.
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
                            boton8.setBackgroundColor(Color.BLUE);
                        } else if (cantCorrectas == 8) {
                            boton9.setBackgroundColor(Color.BLUE);
                        } else if (cantCorrectas == 9) {
                            boton10.setBackgroundColor(Color.BLUE);
                        } else if (cantCorrectas == 10) {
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
                            correctoBoton8 = true;
                            correctoBoton9 = true;
                            correctoBoton10 = true;
                        }
                    } else {
                        cantCorrectas = 0;
                        boton.setBackgroundColor(Color.WHITE);
                        boton2.setBackgroundColor(Color.WHITE);
                        boton3.setBackgroundColor(Color.WHITE);
                        boton5.setBackgroundColor(Color.WHITE);
                        boton6.setBackgroundColor(Color.WHITE);
                        boton7.setBackgroundColor(Color.WHITE);
                        boton8.setBackgroundColor(Color.WHITE);
                        boton9.setBackgroundColor(Color.WHITE);
                        boton10.setBackgroundColor(Color.WHITE);
                    }
                }
                return false;
            }
        });

        // Same scoring as the other targets, judged on boton4E's color.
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
                            boton8.setBackgroundColor(Color.BLUE);
                        } else if (cantCorrectas == 8) {
                            boton9.setBackgroundColor(Color.BLUE);
                        } else if (cantCorrectas == 9) {
                            boton10.setBackgroundColor(Color.BLUE);
                        } else if (cantCorrectas == 10) {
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
                            correctoBoton8 = true;
                            correctoBoton9 = true;
                            correctoBoton10 = true;
                        }
                    } else {
                        cantCorrectas = 0;
                        boton.setBackgroundColor(Color.WHITE);
                        boton2.setBackgroundColor(Color.WHITE);
                        boton3.setBackgroundColor(Color.WHITE);
                        boton5.setBackgroundColor(Color.WHITE);
                        boton6.setBackgroundColor(Color.WHITE);
                        boton7.setBackgroundColor(Color.WHITE);
                        boton8.setBackgroundColor(Color.WHITE);
                        boton9.setBackgroundColor(Color.WHITE);
                        boton10.setBackgroundColor(Color.WHITE);
                    }
                }
                return false;
            }
        });

        // Same scoring as the other targets, judged on boton4F's color.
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
                            boton8.setBackgroundColor(Color.BLUE);
                        } else if (cantCorrectas == 8) {
                            boton9.setBackgroundColor(Color.BLUE);
                        } else if (cantCorrectas == 9) {
                            boton10.setBackgroundColor(Color.BLUE);
                        } else if (cantCorrectas == 10) {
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
                            correctoBoton8 = true;
                            correctoBoton9 = true;
                            correctoBoton10 = true;
                        }
                    } else {
                        cantCorrectas = 0;
                        boton.setBackgroundColor(Color.WHITE);
                        boton2.setBackgroundColor(Color.WHITE);
                        boton3.setBackgroundColor(Color.WHITE);
                        boton5.setBackgroundColor(Color.WHITE);
                        boton6.setBackgroundColor(Color.WHITE);
                        boton7.setBackgroundColor(Color.WHITE);
                        boton8.setBackgroundColor(Color.WHITE);
                        boton9.setBackgroundColor(Color.WHITE);
                        boton10.setBackgroundColor(Color.WHITE);
                    }
                }
                return false;
            }
        });


    }

    @Override
    protected void onStop() {
        super.onStop();
        musica.pause();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // onRestart follows only an earlier onStop, so this resumes the track that onStop paused.
        // The first start happens in onCreate instead.
        musica.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Leaving the level before a win ends its loops too, and the music is freed.
        continuar = false;
        // After release the player cannot be used again. No callback in this activity runs after
        // onDestroy, so nothing touches musica after this line.
        musica.release();
    }
}
