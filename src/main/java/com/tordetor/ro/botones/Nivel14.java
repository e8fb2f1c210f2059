/*
 * Runs a timed color-matching level: twelve buttons cycle through colors, and the player must
 * touch each one while it shows blue, after which it stays blue. Three background threads share
 * one volatile flag per button. hilo advances the colors every 600 ms through the UI thread.
 * hiloGanar checks every 250 ms whether all twelve flags are set, then opens Gano with level 14.
 * hiloBarra fills the progress bar by 10 every 3300 ms and clears every flag when it reaches 100.
 * A touch on a non-blue button clears the other eleven flags and restarts the Principal.achicar
 * animation on the other animated buttons among five to eight; the music follows the stop, restart
 * and destroy callbacks.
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

/**
 * Each button's state lives in three places that must stay in step: its background color, its
 * correctoBoton flag and, for buttons five to eight, whether the shared animation runs; the touch
 * listeners, hilo and hiloBarra all change them.
 */
public class Nivel14 extends AppCompatActivity {

    /**
     * Owned by this activity: created and started in onCreate, paused in onStop, resumed in
     * onRestart and released in onDestroy, after which it must not be started again.
     */
    MediaPlayer musica;

    /**
     * The twelve cells of the level; their colors are changed only on the UI thread, directly in
     * the touch listeners and through post when the change comes from a background loop.
     */
    private Button boton;
    private Button boton2;
    private Button boton3;
    private Button boton4;
    private Button boton5;
    private Button boton6;
    private Button boton7;
    private Button boton8;
    private Button boton9;
    private Button boton10;
    private Button boton11;
    private Button boton12;
    /**
     * Its progress mirrors tiempoAcumulado, from 0 to 100 in steps of 10, as elapsed time toward
     * the point where every match is cleared.
     */
    private ProgressBar barra;

    /**
     * Color loop: advances every unmatched button one color step per 600 ms tick and keeps matched
     * ones blue.
     */
    private Thread hilo;
    /**
     * Timer loop: adds 10 to tiempoAcumulado every 3300 ms and clears all matches at 100.
     */
    private Thread hiloBarra;
    /**
     * One flag per button, true once that button was touched while blue. They are volatile because
     * the touch listeners on the UI thread and hiloBarra write them, while hilo and hiloGanar read
     * them from their own threads. A flag goes false again on a miss at another button or when the
     * timer reaches 100.
     */
    private volatile boolean correctoBoton1 = false;
    private volatile boolean correctoBoton2 = false;
    private volatile boolean correctoBoton3 = false;
    private volatile boolean correctoBoton4 = false;
    private volatile boolean correctoBoton5 = false;
    private volatile boolean correctoBoton6 = false;
    private volatile boolean correctoBoton7 = false;
    private volatile boolean correctoBoton8 = false;
    private volatile boolean correctoBoton9 = false;
    private volatile boolean correctoBoton10 = false;
    private volatile boolean correctoBoton11 = false;
    private volatile boolean correctoBoton12 = false;
    /**
     * A shared stop flag for the three loops. It is set false when the level is won or left.
     */
    private volatile boolean continuar = true;
    /**
     * Elapsed level time in units of 10 per 3300 ms tick, so it runs from 0 to 100; it is written
     * only by hiloBarra and read by the runnables that hiloBarra posts to the UI thread.
     */
    private int tiempoAcumulado = 0;
    /**
     * Win loop. None of the three threads is joined or interrupted; each ends only by seeing
     * continuar false after a sleep.
     */
    private Thread hiloGanar;

    /**
     * Builds the level in this order: finds the views, starts the animation and music, starts the
     * three loops, and only then attaches the touch listeners. The views must be found before the
     * threads start, because every loop dereferences the button and bar fields.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must define boton, boton2 to boton12 and barra; a missing id leaves a null
        // field, and the first use of that field fails.
        setContentView(R.layout.activity_nivel14);

        boton = findViewById(R.id.boton);
        boton2 = findViewById(R.id.boton2);
        boton3 = findViewById(R.id.boton3);
        boton4 = findViewById(R.id.boton4);
        boton5 = findViewById(R.id.boton5);
        boton6 = findViewById(R.id.boton6);
        boton7 = findViewById(R.id.boton7);
        boton8 = findViewById(R.id.boton8);
        boton9 = findViewById(R.id.boton9);
        boton10 = findViewById(R.id.boton10);
        boton11 = findViewById(R.id.boton11);
        boton12 = findViewById(R.id.boton12);
        barra = findViewById(R.id.barra);

        // Buttons five to eight start with the shared Principal.achicar animation; each stops only
        // after a correct touch, and any miss elsewhere or the timer reset starts it again.
        boton5.startAnimation(Principal.achicar);
        boton6.startAnimation(Principal.achicar);
        boton7.startAnimation(Principal.achicar);
        boton8.startAnimation(Principal.achicar);

        // Looping keeps the track playing for as long as the level is open, until onStop pauses
        // it.
        musica = MediaPlayer.create(getApplicationContext(), R.raw.musica);
        musica.setLooping(true);
        musica.start();

        // Color loop. On each tick it decides per button from that button's flag, then posts the
        // actual change, since views may only be changed on the UI thread. The current color is
        // read inside the posted code, so it sees the color last set on that thread.
        hilo = new Thread(new Runnable() {
            @Override
            public void run() {

                // continuar is checked once per pass, so after it goes false the loop may finish
                // its current sleep and post one more round of color changes before it exits.
                while (continuar) {
                    try {
                        // Sleeping before the first pass means the first color change comes about
                        // 600 ms after onCreate; each color then stays up for roughly one tick.
                        Thread.sleep(600);
                    } catch (InterruptedException e) {
                        // An interrupt is only logged; the loop goes on and stops only through
                        // continuar.
                        e.printStackTrace();
                    }

                    // First pattern, used by boton, boton3, boton5, boton7, boton10 and boton12:
                    // BLUE to RED to YELLOW to GREEN and back to BLUE, four ticks or about 2400 ms
                    // per round, with blue shown for one tick of it. A starting color that is none
                    // of these four falls to the else branch and becomes BLUE on the first tick,
                    // about 600 ms in.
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
                                    // GREEN and any unlisted color both land here, which closes
                                    // the cycle and pulls an outside color into it.
                                    boton.setBackgroundColor(Color.BLUE);
                                }
                            }
                        });
                    }

                    // A matched button is repainted BLUE on every tick instead of advancing, so it
                    // holds blue until a miss or the timer clears its flag; from then on the cycle
                    // resumes with BLUE to RED.
                    if (correctoBoton1) {
                        boton.post(new Runnable() {
                            @Override
                            public void run() {
                                boton.setBackgroundColor(Color.BLUE);
                            }
                        });
                    }

                    // Second pattern, used by boton2, boton4, boton6, boton8, boton9 and boton11:
                    // CYAN to BLUE to GREEN to YELLOW and back to CYAN. Here the else branch
                    // catches YELLOW and any outside color and sends both to CYAN, so a button
                    // that starts outside the cycle first shows blue on the second tick, about
                    // 1200 ms in.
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
                                    // YELLOW closes this cycle through the else branch, as does
                                    // any color outside it.
                                    boton2.setBackgroundColor(Color.CYAN);
                                }
                            }
                        });
                    }

                    // Matched buttons of the second pattern are pinned to the same BLUE as those
                    // of the first, since the touch check accepts only BLUE.
                    if (correctoBoton2) {
                        boton2.post(new Runnable() {
                            @Override
                            public void run() {
                                boton2.setBackgroundColor(Color.BLUE);
                            }
                        });
                    }

                    // boton3 uses the first pattern, exactly as boton does.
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

                    // boton4 uses the second pattern, exactly as boton2 does.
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

                    // boton5 uses the first pattern; its color keeps cycling while the achicar
                    // animation runs on it.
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

                    // Pinning boton5 to blue does not stop its animation; only its correct-touch
                    // listener clears it.
                    if (correctoBoton5) {
                        boton5.post(new Runnable() {
                            @Override
                            public void run() {
                                boton5.setBackgroundColor(Color.BLUE);
                            }
                        });
                    }

                    // boton6 uses the second pattern.
                    if (!correctoBoton6) {
                        boton6.post(new Runnable() {
                            @Override
                            public void run() {
                                if (Principal.obtenerColorBoton(boton6) == Color.CYAN) {
                                    boton6.setBackgroundColor(Color.BLUE);
                                } else if (Principal.obtenerColorBoton(boton6) == Color.BLUE) {
                                    boton6.setBackgroundColor(Color.GREEN);
                                } else if (Principal.obtenerColorBoton(boton6) == Color.GREEN) {
                                    boton6.setBackgroundColor(Color.YELLOW);
                                } else {
                                    boton6.setBackgroundColor(Color.CYAN);
                                }
                            }
                        });
                    }

                    if (correctoBoton6) {
                        boton6.post(new Runnable() {
                            @Override
                            public void run() {
                                boton6.setBackgroundColor(Color.BLUE);
                            }
                        });
                    }

                    // boton7 uses the first pattern.
                    if (!correctoBoton7) {
                        boton7.post(new Runnable() {
                            @Override
                            public void run() {
                                if (Principal.obtenerColorBoton(boton7) == Color.BLUE) {
                                    boton7.setBackgroundColor(Color.RED);
                                } else if (Principal.obtenerColorBoton(boton7) == Color.YELLOW) {
                                    boton7.setBackgroundColor(Color.GREEN);
                                } else if (Principal.obtenerColorBoton(boton7) == Color.RED) {
                                    boton7.setBackgroundColor(Color.YELLOW);
                                } else {
                                    boton7.setBackgroundColor(Color.BLUE);
                                }
                            }
                        });
                    }

                    if (correctoBoton7) {
                        boton7.post(new Runnable() {
                            @Override
                            public void run() {
                                boton7.setBackgroundColor(Color.BLUE);
                            }
                        });
                    }

                    // boton8 uses the second pattern.
                    if (!correctoBoton8) {
                        boton8.post(new Runnable() {
                            @Override
                            public void run() {
                                if (Principal.obtenerColorBoton(boton8) == Color.CYAN) {
                                    boton8.setBackgroundColor(Color.BLUE);
                                } else if (Principal.obtenerColorBoton(boton8) == Color.BLUE) {
                                    boton8.setBackgroundColor(Color.GREEN);
                                } else if (Principal.obtenerColorBoton(boton8) == Color.GREEN) {
                                    boton8.setBackgroundColor(Color.YELLOW);
                                } else {
                                    boton8.setBackgroundColor(Color.CYAN);
                                }
                            }
                        });
                    }

                    if (correctoBoton8) {
                        boton8.post(new Runnable() {
                            @Override
                            public void run() {
                                boton8.setBackgroundColor(Color.BLUE);
                            }
                        });
                    }

                    // boton9 uses the second pattern.
                    if (!correctoBoton9) {
                        boton9.post(new Runnable() {
                            @Override
                            public void run() {
                                if (Principal.obtenerColorBoton(boton9) == Color.CYAN) {
                                    boton9.setBackgroundColor(Color.BLUE);
                                } else if (Principal.obtenerColorBoton(boton9) == Color.BLUE) {
                                    boton9.setBackgroundColor(Color.GREEN);
                                } else if (Principal.obtenerColorBoton(boton9) == Color.GREEN) {
                                    boton9.setBackgroundColor(Color.YELLOW);
                                } else {
                                    boton9.setBackgroundColor(Color.CYAN);
                                }
                            }
                        });
                    }

                    if (correctoBoton9) {
                        boton9.post(new Runnable() {
                            @Override
                            public void run() {
                                boton9.setBackgroundColor(Color.BLUE);
                            }
                        });
                    }

                    // boton10 uses the first pattern.
                    if (!correctoBoton10) {
                        boton10.post(new Runnable() {
                            @Override
                            public void run() {
                                if (Principal.obtenerColorBoton(boton10) == Color.BLUE) {
                                    boton10.setBackgroundColor(Color.RED);
                                } else if (Principal.obtenerColorBoton(boton10) == Color.YELLOW) {
                                    boton10.setBackgroundColor(Color.GREEN);
                                } else if (Principal.obtenerColorBoton(boton10) == Color.RED) {
                                    boton10.setBackgroundColor(Color.YELLOW);
                                } else {
                                    boton10.setBackgroundColor(Color.BLUE);
                                }
                            }
                        });
                    }

                    if (correctoBoton10) {
                        boton10.post(new Runnable() {
                            @Override
                            public void run() {
                                boton10.setBackgroundColor(Color.BLUE);
                            }
                        });
                    }

                    // boton11 uses the second pattern.
                    if (!correctoBoton11) {
                        boton11.post(new Runnable() {
                            @Override
                            public void run() {
                                if (Principal.obtenerColorBoton(boton11) == Color.CYAN) {
                                    boton11.setBackgroundColor(Color.BLUE);
                                } else if (Principal.obtenerColorBoton(boton11) == Color.BLUE) {
                                    boton11.setBackgroundColor(Color.GREEN);
                                } else if (Principal.obtenerColorBoton(boton11) == Color.GREEN) {
                                    boton11.setBackgroundColor(Color.YELLOW);
                                } else {
                                    boton11.setBackgroundColor(Color.CYAN);
                                }
                            }
                        });
                    }

                    if (correctoBoton11) {
                        boton11.post(new Runnable() {
                            @Override
                            public void run() {
                                boton11.setBackgroundColor(Color.BLUE);
                            }
                        });
                    }

                    // boton12 uses the first pattern, the last of the twelve steps made on each
                    // tick.
                    if (!correctoBoton12) {
                        boton12.post(new Runnable() {
                            @Override
                            public void run() {
                                if (Principal.obtenerColorBoton(boton12) == Color.BLUE) {
                                    boton12.setBackgroundColor(Color.RED);
                                } else if (Principal.obtenerColorBoton(boton12) == Color.YELLOW) {
                                    boton12.setBackgroundColor(Color.GREEN);
                                } else if (Principal.obtenerColorBoton(boton12) == Color.RED) {
                                    boton12.setBackgroundColor(Color.YELLOW);
                                } else {
                                    boton12.setBackgroundColor(Color.BLUE);
                                }
                            }
                        });
                    }

                    if (correctoBoton12) {
                        boton12.post(new Runnable() {
                            @Override
                            public void run() {
                                boton12.setBackgroundColor(Color.BLUE);
                            }
                        });
                    }
                }
            }
        });
        // Starting it before the listeners are attached causes no gap: its posted changes cannot
        // run on the UI thread until onCreate has returned.
        hilo.start();

        // Win loop. It only reads the flags and changes no views, so it posts nothing.
        hiloGanar = new Thread(new Runnable() {
            @Override
            public void run() {
                while (continuar) {
                    try {
                        // Polling every 250 ms, faster than the 600 ms color tick, notices a
                        // completed set within about a quarter second of the last match.
                        Thread.sleep(250);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                    // All twelve must be true in the same read. If a miss or the timer clears any
                    // flag before the check, there is no win; for example, eleven matches followed
                    // by a miss on the twelfth clears the other eleven, and the player starts
                    // over.
                    if (correctoBoton1 && correctoBoton2 && correctoBoton3 && correctoBoton4 && correctoBoton5 && correctoBoton6 && correctoBoton7 && correctoBoton8 && correctoBoton9 && correctoBoton10 && correctoBoton11 && correctoBoton12) {
                        // Clearing continuar first makes this loop exit after the current pass, so
                        // Gano is started only once; it also ends the color and timer loops after
                        // their current sleeps.
                        continuar = false;
                        Intent gano = new Intent(getApplicationContext(), Gano.class);
                        // The intent carries this level's number, 14, under the key NIVEL.
                        gano.putExtra("NIVEL", 14);
                        startActivity(gano);
                        // finish removes this level from the back stack, so Back does not return
                        // to it, and leads to onDestroy, which frees the music.
                        finish();
                    }
                }
            }
        });
        hiloGanar.start();

        // Timer loop. Ten ticks of 3300 ms, 33 seconds in all, is the time the player has to match
        // all twelve buttons before every match is cleared; a miss clears matches but leaves this
        // timer running.
        hiloBarra = new Thread(new Runnable() {
            @Override
            public void run() {

                while (continuar) {

                    try {
                        // Sleeping first means the bar first moves after 3.3 s. Trace: 10 at 3.3
                        // s, 50 at 16.5 s, 100 at 33 s.
                        Thread.sleep(3300);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                    // Each tick adds 10, so the tenth tick reaches the 100 that triggers the reset
                    // below.
                    tiempoAcumulado = tiempoAcumulado + 10;

                    // The posted code reads tiempoAcumulado when it runs on the UI thread, not
                    // when it is posted, so it shows whatever value the field holds at that
                    // moment.
                    barra.post(new Runnable() {
                        @Override
                        public void run() {
                            barra.setProgress(tiempoAcumulado);
                        }
                    });

                    // At 100 the round is lost: all twelve flags are cleared, including those
                    // already matched, so hilo resumes cycling every button from its next tick.
                    if (tiempoAcumulado >= 100) {
                        correctoBoton1 = false;
                        correctoBoton2 = false;
                        correctoBoton3 = false;
                        correctoBoton4 = false;
                        correctoBoton5 = false;
                        correctoBoton6 = false;
                        correctoBoton7 = false;
                        correctoBoton8 = false;
                        correctoBoton9 = false;
                        correctoBoton10 = false;
                        correctoBoton11 = false;
                        correctoBoton12 = false;
                        // Going back to 0 starts a new 33-second round. The loop keeps going, so
                        // rounds repeat until a win or until the activity is destroyed.
                        tiempoAcumulado = 0;

                        // This second post makes sure the bar ends at 0 after the reset. The
                        // earlier post may show 100 or already 0, depending on whether it runs
                        // before or after the field was zeroed.
                        barra.post(new Runnable() {
                            @Override
                            public void run() {
                                barra.setProgress(tiempoAcumulado);
                            }
                        });

                        // The animations of buttons five to eight are restarted through post
                        // because this thread may not touch views directly; this also undoes any
                        // clearAnimation from correct touches in the lost round.
                        boton5.post(new Runnable() {
                            @Override
                            public void run() {
                                boton5.startAnimation(Principal.achicar);
                            }
                        });
                        boton6.post(new Runnable() {
                            @Override
                            public void run() {
                                boton6.startAnimation(Principal.achicar);
                            }
                        });
                        boton7.post(new Runnable() {
                            @Override
                            public void run() {
                                boton7.startAnimation(Principal.achicar);
                            }
                        });
                        boton8.post(new Runnable() {
                            @Override
                            public void run() {
                                boton8.startAnimation(Principal.achicar);
                            }
                        });
                    }
                }
            }
        });
        // All three loops now run until continuar is false. Nothing stops them in onStop, so the
        // color changes and the timer go on while the activity is not visible.
        hiloBarra.start();

        // Touch listener for boton. Every button has one of this shape, differing only in which
        // flag it sets, which flags it clears and which animations it touches.
        boton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only the first contact counts, so the color is judged at the moment the finger
                // goes down, not on release; move and up events pass through untouched.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {

                    // This color read and the changes posted by hilo both run on the UI thread, so
                    // this sees the color last painted, never one half-applied.
                    if (Principal.obtenerColorBoton(boton) == Color.BLUE) {
                        correctoBoton1 = true;
                        // Painting blue again leaves the screen unchanged, since the button is
                        // already blue; from the next tick hilo keeps it blue because the flag is
                        // now set.
                        boton.setBackgroundColor(Color.BLUE);
                    } else {
                        // A miss clears the other eleven flags and leaves boton's own flag as it
                        // was. The timer is not reset, so the player must rematch everything in
                        // what remains of the 33 seconds.
                        correctoBoton2 = false;
                        correctoBoton3 = false;
                        correctoBoton4 = false;
                        correctoBoton5 = false;
                        correctoBoton6 = false;
                        correctoBoton7 = false;
                        correctoBoton8 = false;
                        correctoBoton9 = false;
                        correctoBoton10 = false;
                        correctoBoton11 = false;
                        correctoBoton12 = false;
                        // Every miss on a plain button restarts the animation on all four of
                        // buttons five to eight, matched or not, in line with their cleared flags.
                        boton5.startAnimation(Principal.achicar);
                        boton6.startAnimation(Principal.achicar);
                        boton7.startAnimation(Principal.achicar);
                        boton8.startAnimation(Principal.achicar);
                    }
                }
                // Returning false leaves the event unconsumed, so the Button's own touch handling,
                // such as its pressed state and click handling, still runs.
                return false;
            }
        });

        // Same rule for boton2: a touch while blue sets correctoBoton2, and a miss clears the
        // other eleven flags.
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
                        correctoBoton6 = false;
                        correctoBoton7 = false;
                        correctoBoton8 = false;
                        correctoBoton9 = false;
                        correctoBoton10 = false;
                        correctoBoton11 = false;
                        correctoBoton12 = false;
                        boton5.startAnimation(Principal.achicar);
                        boton6.startAnimation(Principal.achicar);
                        boton7.startAnimation(Principal.achicar);
                        boton8.startAnimation(Principal.achicar);
                    }
                }
                return false;
            }
        });

        // Same rule for boton3.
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
                        correctoBoton6 = false;
                        correctoBoton7 = false;
                        correctoBoton8 = false;
                        correctoBoton9 = false;
                        correctoBoton10 = false;
                        correctoBoton11 = false;
                        correctoBoton12 = false;
                        boton5.startAnimation(Principal.achicar);
                        boton6.startAnimation(Principal.achicar);
                        boton7.startAnimation(Principal.achicar);
                        boton8.startAnimation(Principal.achicar);
                    }
                }
                return false;
            }
        });

        // Same rule for boton4.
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
                        correctoBoton6 = false;
                        correctoBoton7 = false;
                        correctoBoton8 = false;
                        correctoBoton9 = false;
                        correctoBoton10 = false;
                        correctoBoton11 = false;
                        correctoBoton12 = false;
                        boton5.startAnimation(Principal.achicar);
                        boton6.startAnimation(Principal.achicar);
                        boton7.startAnimation(Principal.achicar);
                        boton8.startAnimation(Principal.achicar);
                    }
                }
                return false;
            }
        });

        // boton5 differs from the plain buttons in two ways: a correct touch also stops its
        // animation, and a miss restarts only the other three animated buttons.
        boton5.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {

                    if (Principal.obtenerColorBoton(boton5) == Color.BLUE) {
                        correctoBoton5 = true;
                        boton5.setBackgroundColor(Color.BLUE);
                        // Stopping the animation marks boton5 as done on screen; the timer reset
                        // and misses on other buttons start it again.
                        boton5.clearAnimation();
                    } else {
                        correctoBoton1 = false;
                        correctoBoton2 = false;
                        correctoBoton3 = false;
                        correctoBoton4 = false;
                        correctoBoton6 = false;
                        correctoBoton7 = false;
                        correctoBoton8 = false;
                        correctoBoton9 = false;
                        correctoBoton10 = false;
                        correctoBoton11 = false;
                        correctoBoton12 = false;
                        boton6.startAnimation(Principal.achicar);
                        boton7.startAnimation(Principal.achicar);
                        boton8.startAnimation(Principal.achicar);
                    }
                }
                return false;
            }
        });

        // boton6 follows the boton5 rule: a match stops its own animation, and a miss restarts the
        // other three of buttons five to eight.
        boton6.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {

                    if (Principal.obtenerColorBoton(boton6) == Color.BLUE) {
                        correctoBoton6 = true;
                        boton6.setBackgroundColor(Color.BLUE);
                        boton6.clearAnimation();
                    } else {
                        correctoBoton1 = false;
                        correctoBoton2 = false;
                        correctoBoton3 = false;
                        correctoBoton4 = false;
                        correctoBoton5 = false;
                        correctoBoton7 = false;
                        correctoBoton8 = false;
                        correctoBoton9 = false;
                        correctoBoton10 = false;
                        correctoBoton11 = false;
                        correctoBoton12 = false;
                        boton5.startAnimation(Principal.achicar);
                        boton7.startAnimation(Principal.achicar);
                        boton8.startAnimation(Principal.achicar);
                    }
                }
                return false;
            }
        });

        // boton7 follows the boton5 rule, restarting buttons five, six and eight on a miss.
        boton7.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {

                    if (Principal.obtenerColorBoton(boton7) == Color.BLUE) {
                        correctoBoton7 = true;
                        boton7.setBackgroundColor(Color.BLUE);
                        boton7.clearAnimation();
                    } else {
                        correctoBoton1 = false;
                        correctoBoton2 = false;
                        correctoBoton3 = false;
                        correctoBoton4 = false;
                        correctoBoton5 = false;
                        correctoBoton6 = false;
                        correctoBoton8 = false;
                        correctoBoton9 = false;
                        correctoBoton10 = false;
                        correctoBoton11 = false;
                        correctoBoton12 = false;
                        boton5.startAnimation(Principal.achicar);
                        boton6.startAnimation(Principal.achicar);
                        boton8.startAnimation(Principal.achicar);
                    }
                }
                return false;
            }
        });

        // boton8 follows the boton5 rule, restarting buttons five, six and seven on a miss.
        boton8.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {

                    if (Principal.obtenerColorBoton(boton8) == Color.BLUE) {
                        correctoBoton8 = true;
                        boton8.setBackgroundColor(Color.BLUE);
                        boton8.clearAnimation();
                    } else {
                        correctoBoton1 = false;
                        correctoBoton2 = false;
                        correctoBoton3 = false;
                        correctoBoton4 = false;
                        correctoBoton5 = false;
                        correctoBoton6 = false;
                        correctoBoton7 = false;
                        correctoBoton9 = false;
                        correctoBoton10 = false;
                        correctoBoton11 = false;
                        correctoBoton12 = false;
                        boton5.startAnimation(Principal.achicar);
                        boton6.startAnimation(Principal.achicar);
                        boton7.startAnimation(Principal.achicar);
                    }
                }
                return false;
            }
        });

        // boton9 to boton12 are plain buttons again: a miss restarts all four animations.
        boton9.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {

                    if (Principal.obtenerColorBoton(boton9) == Color.BLUE) {
                        correctoBoton9 = true;
                        boton9.setBackgroundColor(Color.BLUE);
                    } else {
                        correctoBoton1 = false;
                        correctoBoton2 = false;
                        correctoBoton3 = false;
                        correctoBoton4 = false;
                        correctoBoton5 = false;
                        correctoBoton6 = false;
                        correctoBoton7 = false;
                        correctoBoton8 = false;
                        correctoBoton10 = false;
                        correctoBoton11 = false;
                        correctoBoton12 = false;
                        boton5.startAnimation(Principal.achicar);
                        boton6.startAnimation(Principal.achicar);
                        boton7.startAnimation(Principal.achicar);
                        boton8.startAnimation(Principal.achicar);
                    }
                }
                return false;
            }
        });

        boton10.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {

                    if (Principal.obtenerColorBoton(boton10) == Color.BLUE) {
                        correctoBoton10 = true;
                        boton10.setBackgroundColor(Color.BLUE);
                    } else {
                        correctoBoton1 = false;
                        correctoBoton2 = false;
                        correctoBoton3 = false;
                        correctoBoton4 = false;
                        correctoBoton5 = false;
                        correctoBoton6 = false;
                        correctoBoton7 = false;
                        // The cleared flags are listed out of order here, but they are still every
                        // flag except correctoBoton10.
                        correctoBoton9 = false;
                        correctoBoton8 = false;
                        correctoBoton11 = false;
                        correctoBoton12 = false;
                        boton5.startAnimation(Principal.achicar);
                        boton6.startAnimation(Principal.achicar);
                        boton7.startAnimation(Principal.achicar);
                        boton8.startAnimation(Principal.achicar);
                    }
                }
                return false;
            }
        });

        boton11.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {

                    if (Principal.obtenerColorBoton(boton11) == Color.BLUE) {
                        correctoBoton11 = true;
                        boton11.setBackgroundColor(Color.BLUE);
                    } else {
                        correctoBoton1 = false;
                        correctoBoton2 = false;
                        correctoBoton3 = false;
                        correctoBoton4 = false;
                        correctoBoton5 = false;
                        correctoBoton6 = false;
                        correctoBoton7 = false;
                        correctoBoton9 = false;
                        correctoBoton10 = false;
                        // Out of order again; this covers every flag except correctoBoton11.
                        correctoBoton8 = false;
                        correctoBoton12 = false;
                        boton5.startAnimation(Principal.achicar);
                        boton6.startAnimation(Principal.achicar);
                        boton7.startAnimation(Principal.achicar);
                        boton8.startAnimation(Principal.achicar);
                    }
                }
                return false;
            }
        });

        boton12.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {

                    if (Principal.obtenerColorBoton(boton12) == Color.BLUE) {
                        correctoBoton12 = true;
                        boton12.setBackgroundColor(Color.BLUE);
                    } else {
                        correctoBoton1 = false;
                        correctoBoton2 = false;
                        correctoBoton3 = false;
                        correctoBoton4 = false;
                        correctoBoton5 = false;
                        correctoBoton6 = false;
                        correctoBoton7 = false;
                        correctoBoton9 = false;
                        correctoBoton10 = false;
                        correctoBoton11 = false;
                        // Out of order again; this covers every flag except correctoBoton12.
                        correctoBoton8 = false;
                        boton5.startAnimation(Principal.achicar);
                        boton6.startAnimation(Principal.achicar);
                        boton7.startAnimation(Principal.achicar);
                        boton8.startAnimation(Principal.achicar);
                    }
                }
                return false;
            }
        });

    }

    /**
     * Only the music pauses when the activity stops. The three loops keep running, so the timer
     * can reach 100 and clear all matches while the level is hidden.
     */
    @Override
    protected void onStop() {
        super.onStop();
        musica.pause();
    }

    /**
     * onRestart runs only on return from a stop, not on first launch, which is why the music is
     * first started in onCreate.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        musica.start();
    }

    /**
     * Runs both after the finish in hiloGanar on a win and on any other exit; after a win
     * continuar is already false, so clearing it again has no effect.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Leaving the level before a win ends its loops too, and the music is freed.
        continuar = false;
        // After release the player may not be used again, so no callback may start it after this
        // point.
        musica.release();
    }
}
