/*
 * Runs one timed level of a tapping game. A background loop repaints four target buttons in a
 * random pattern every 570 ms, and pressing whichever target is blue at that moment lights the
 * next of eleven indicator buttons in a fixed order. A twelfth blue press in a row sets all twelve
 * completion flags; a second loop polls them every 250 ms, then opens Gano with NIVEL 25 and
 * finishes this screen. A third loop adds 10 to the progress bar every 1800 ms and, on reaching
 * 100, clears the streak and the indicators, as does any press on a non-blue target. All three
 * loops share the volatile continuar flag, and they change views only through post, so the changes
 * run on the UI thread.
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

public class Nivel25 extends AppCompatActivity {

    /**
     * Completion flags read by the hiloGano loop. The touch listeners only ever set all twelve to
     * true together, on the twelfth blue press, and nothing sets them back, so in practice they
     * act as one switch. They are volatile so the write on the UI thread is seen by the polling
     * thread.
     */
    private volatile boolean correctoBoton1=false;
    private volatile boolean correctoBoton2=false;
    private volatile boolean correctoBoton3=false;
    private volatile boolean correctoBoton4=false;
    private volatile boolean correctoBoton5=false;
    private volatile boolean correctoBoton6=false;
    private volatile boolean correctoBoton7=false;
    private volatile boolean correctoBoton8=false;
    private volatile boolean correctoBoton9=false;
    private volatile boolean correctoBoton10=false;
    private volatile boolean correctoBoton11=false;
    private volatile boolean correctoBoton12=false;
    /**
     * Keeps all three loops running. It is cleared by the win check or by onDestroy, and it is
     * volatile because it is written on one thread and read on others.
     */
    private volatile boolean continuar=true;

    /**
     * These handles are used only to start the loops; each loop ends by itself once continuar is
     * false.
     */
    private Thread hilo;
    private Thread hiloGano;
    private Thread hiloBarra;

    /**
     * Indicator buttons, lit blue in the order boton, boton2, boton3, boton5 … boton12 as the
     * streak grows, eleven in all.
     */
    private Button boton;
    private Button boton2;
    private Button boton3;
    /**
     * The four tap targets whose colors the hilo loop rewrites; in every pattern it picks, exactly
     * one of them is blue.
     */
    private Button boton4A;
    private Button boton4B;
    private Button boton4E;
    private Button boton4F;
    private Button boton5;
    private Button boton6;
    private Button boton7;
    private Button boton8;
    private Button boton9;
    private Button boton10;
    private Button boton11;
    private Button boton12;
    /**
     * Shows tiempoAcumulado, the part of the current 100-unit time window that has passed.
     */
    private ProgressBar barra;

    /**
     * Length of the current run of blue presses. The touch listeners raise and clear it, and the
     * reset posted by hiloBarra clears it, all on the UI thread. Values 1 to 11 pick an indicator,
     * 12 wins, and anything above 12 matches no branch.
     */
    private int cantCorrectas=0;
    /**
     * Elapsed time in bar units: +10 per 1800 ms tick in hiloBarra and back to 0 at 100, so one
     * window lasts 10 ticks, about 18 seconds.
     */
    private int tiempoAcumulado=0;

    /**
     * Looping background track: paused in onStop, resumed in onRestart and released in onDestroy.
     */
    MediaPlayer musica;

    @Override
    protected void onStop() {
        super.onStop();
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
        // After release the player cannot be used again; onDestroy is the last lifecycle callback,
        // so no later callback here touches it.
        musica.release();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nivel25);

        // Views are looked up only after setContentView has inflated the layout; before that,
        // findViewById would return null.
        boton=(Button)findViewById(R.id.boton);
        boton2=(Button)findViewById(R.id.boton2);
        boton3=(Button)findViewById(R.id.boton3);
        boton4A=(Button)findViewById(R.id.boton4A);
        boton4B=(Button)findViewById(R.id.boton4B);
        boton4E=(Button)findViewById(R.id.boton4E);
        boton4F=(Button)findViewById(R.id.boton4F);
        boton5=(Button)findViewById(R.id.boton5);
        boton6=(Button)findViewById(R.id.boton6);
        boton7=(Button)findViewById(R.id.boton7);
        boton8=(Button)findViewById(R.id.boton8);
        boton9=(Button)findViewById(R.id.boton9);
        boton10=(Button)findViewById(R.id.boton10);
        boton11=(Button)findViewById(R.id.boton11);
        boton12=(Button)findViewById(R.id.boton12);
        barra=(ProgressBar)findViewById(R.id.barra);

        // MediaPlayer.create returns an already prepared player, so start can follow at once.
        musica= MediaPlayer.create(getApplicationContext(),R.raw.musica);
        musica.setLooping(true);
        musica.start();

        // Target painter. Every 570 ms it picks one of four color patterns, and in pattern n only
        // the nth target (4A, 4B, 4E, 4F) is blue. The blue target therefore moves at random, and
        // it stays put when the same number comes up twice.
        hilo = new Thread(new Runnable() {
            @Override
            public void run() {
                while (continuar) {
                    try {
                        // Sleeps before painting, so for the first 570 ms the targets keep
                        // whatever colors the layout gave them. A loop that is asleep when
                        // continuar turns false still runs its body once more.
                        Thread.sleep(570);
                    } catch (InterruptedException e) {
                        // An interrupt is only logged; the loop carries on and ends only through
                        // continuar.
                        e.printStackTrace();
                    }

                    // Math.random() is in [0,1), so times 4 and cast gives 0..3, and +1 gives
                    // 1..4. For example, 0.6 gives 2.4, then 2, then 3, which makes 4E the blue
                    // target.
                    final int azar = (int) (Math.random() * 4) +1;
                    if (azar == 1) {
                        // Pattern 1: only 4A is blue. Each color change is posted to its own
                        // button so that it runs on the UI thread, not on this loop's thread.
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
                    }else if (azar == 2) {
                        // Pattern 2: only 4B is blue.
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
                    }else if (azar == 3) {
                        // Pattern 3: only 4E is blue.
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
                    }else if (azar == 4) {
                        // Pattern 4: only 4F is blue.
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
        // Started after the views are bound above, since its posted tasks use them.
        hilo.start();

        // Win watcher. Because it polls every 250 ms, the move to Gano comes up to about a quarter
        // second after the winning press.
        hiloGano = new Thread(new Runnable() {
            @Override
            public void run() {
                while (continuar){
                    try {
                        Thread.sleep(250);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                    // The listeners set all twelve flags in one step, so this test turns true on
                    // the first poll after the twelfth blue press.
                    if(correctoBoton1 && correctoBoton2 && correctoBoton3 && correctoBoton4 && correctoBoton5 &&
                            correctoBoton6 && correctoBoton7 && correctoBoton8 && correctoBoton9 && correctoBoton10 &&
                            correctoBoton11 && correctoBoton12){
                        // Cleared first, so the painter and the bar loop stop after their current
                        // sleep, and this loop exits at its next check instead of starting Gano a
                        // second time.
                        continuar=false;

                        Intent gano = new Intent(getApplicationContext(), Gano.class);
                        // The level number reaches Gano under the key NIVEL.
                        gano.putExtra("NIVEL", 25);
                        startActivity(gano);

                        // finish removes this level from the back stack, so going back from Gano
                        // does not return here; the onDestroy that follows releases the music.
                        finish();
                    }
                }
            }
        });
        hiloGano.start();

        // Time limit. Every 1800 ms it adds 10 and shows the new value on the bar. At 100, after
        // 10 ticks or about 18 s, it opens a new window by clearing the streak and all indicators.
        hiloBarra = new Thread(new Runnable() {
            @Override
            public void run() {
                while (continuar) {
                    try {
                        Thread.sleep(1800);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                    // Written only on this thread; the posted UI tasks only read it.
                    tiempoAcumulado= tiempoAcumulado +10;
                    // The posted task reads the field when it runs, not when it is posted, so it
                    // may already see the 0 set by the reset below.
                    barra.post(new Runnable() {
                        @Override
                        public void run() {
                            barra.setProgress(tiempoAcumulado);
                        }
                    });

                    // Checked after the bar update, so on the tenth tick the bar is first asked to
                    // show 100 and then everything is cleared.
                    if (tiempoAcumulado >=100){
                        // Set back here, on this thread, before the posts, so the next tick starts
                        // again from 10.
                        tiempoAcumulado=0;
                        // The reset does not wait for a streak in progress, so a run of blue
                        // presses has to reach 12 before the next reset arrives, whenever in the
                        // window it began.
                        boton.post(new Runnable() {
                            @Override
                            public void run() {
                                // Reset on the UI thread, where the touch listeners count.
                                cantCorrectas=0;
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
                        // The boton4 targets are not whitened here; their colors belong to the
                        // painter loop.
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
                        boton8.post(new Runnable() {
                            @Override
                            public void run() {
                                boton8.setBackgroundColor(Color.WHITE);
                            }
                        });
                        boton9.post(new Runnable() {
                            @Override
                            public void run() {
                                boton9.setBackgroundColor(Color.WHITE);
                            }
                        });
                        boton10.post(new Runnable() {
                            @Override
                            public void run() {
                                boton10.setBackgroundColor(Color.WHITE);
                            }
                        });
                        boton11.post(new Runnable() {
                            @Override
                            public void run() {
                                boton11.setBackgroundColor(Color.WHITE);
                            }
                        });
                        boton12.post(new Runnable() {
                            @Override
                            public void run() {
                                boton12.setBackgroundColor(Color.WHITE);
                            }
                        });
                        // Pushes the reset value to the bar after the indicators have been
                        // cleared.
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

        // On a press, a blue target extends the streak and lights the next indicator, while any
        // other color breaks it. The four target listeners share cantCorrectas and follow the same
        // rules, differing only in which target's color they read.
        boton4A.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only ACTION_DOWN counts, so one press scores once, however long it is held or
                // moved.
                if(event.getAction()== MotionEvent.ACTION_DOWN) {
                    // Reads the color last applied to this target; since the painter keeps
                    // changing it, the same target can be right on one press and wrong on the
                    // next.
                    int color = Principal.obtenerColorBoton(boton4A);
                    if (color == Color.BLUE) {
                        // Raised before the chain, so the first blue press makes it 1 and lights
                        // boton.
                        cantCorrectas++;
                        if (cantCorrectas == 1) {
                            boton.setBackgroundColor(Color.BLUE);
                        } else if (cantCorrectas == 2) {
                            boton2.setBackgroundColor(Color.BLUE);
                        } else if (cantCorrectas == 3) {
                            boton3.setBackgroundColor(Color.BLUE);
                        } else if (cantCorrectas == 4) {
                            // The fourth press lights boton5: the indicators skip the boton4
                            // names, which belong to the targets.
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
                            boton11.setBackgroundColor(Color.BLUE);
                        } else if (cantCorrectas == 11) {
                            boton12.setBackgroundColor(Color.BLUE);
                        } else if (cantCorrectas == 12) {
                            // The twelfth press paints every target blue and sets all flags, which
                            // hiloGano picks up to end the level; the painter may still repaint
                            // the targets on its next tick.
                            boton4A.setBackgroundColor(Color.BLUE);
                            boton4B.setBackgroundColor(Color.BLUE);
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
                            correctoBoton11 = true;
                            correctoBoton12 = true;
                        }
                    } else {
                        // A wrong press clears the count and the eleven indicators, and the
                        // targets keep their colors.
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
                        boton11.setBackgroundColor(Color.WHITE);
                        boton12.setBackgroundColor(Color.WHITE);
                    }
                }
                // Returns false, so the event is not consumed and the button's normal touch
                // handling still runs.
                return false;
            }
        });

        // Same rules as the boton4A listener, reading boton4B's color.
        boton4B.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(event.getAction()== MotionEvent.ACTION_DOWN) {
                    int color = Principal.obtenerColorBoton(boton4B);
                    if (color == Color.BLUE) {
                        // The count is shared, so blue presses on different targets add to one
                        // streak.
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
                            boton11.setBackgroundColor(Color.BLUE);
                        } else if (cantCorrectas == 11) {
                            boton12.setBackgroundColor(Color.BLUE);
                        } else if (cantCorrectas == 12) {
                            // Whichever target gives the twelfth blue press triggers the win.
                            boton4A.setBackgroundColor(Color.BLUE);
                            boton4B.setBackgroundColor(Color.BLUE);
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
                            correctoBoton11 = true;
                            correctoBoton12 = true;
                        }
                    } else {
                        // A miss here resets the shared streak, so one wrong press on any target
                        // undoes the blue presses made on the others.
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
                        boton11.setBackgroundColor(Color.WHITE);
                        boton12.setBackgroundColor(Color.WHITE);
                    }
                }
                // Leaves the event unconsumed, as in the boton4A listener.
                return false;
            }
        });

        // Same rules as the boton4A listener, reading boton4E's color.
        boton4E.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(event.getAction()== MotionEvent.ACTION_DOWN) {
                    int color = Principal.obtenerColorBoton(boton4E);
                    if (color == Color.BLUE) {
                        // A thirteenth or later blue press still raises the count but matches no
                        // branch below.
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
                            boton11.setBackgroundColor(Color.BLUE);
                        } else if (cantCorrectas == 11) {
                            boton12.setBackgroundColor(Color.BLUE);
                        } else if (cantCorrectas == 12) {
                            boton4A.setBackgroundColor(Color.BLUE);
                            boton4B.setBackgroundColor(Color.BLUE);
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
                            correctoBoton11 = true;
                            correctoBoton12 = true;
                        }
                    } else {
                        // Clears the same indicators as the other listeners; the targets are left
                        // to the painter.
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
                        boton11.setBackgroundColor(Color.WHITE);
                        boton12.setBackgroundColor(Color.WHITE);
                    }
                }
                return false;
            }
        });

        // Same rules as the boton4A listener, reading boton4F's color.
        boton4F.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(event.getAction()== MotionEvent.ACTION_DOWN) {
                    int color = Principal.obtenerColorBoton(boton4F);
                    if (color == Color.BLUE) {
                        // Counts toward the same streak that the other three targets build.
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
                            boton11.setBackgroundColor(Color.BLUE);
                        } else if (cantCorrectas == 11) {
                            boton12.setBackgroundColor(Color.BLUE);
                        } else if (cantCorrectas == 12) {
                            // The winning press on this target also paints all four targets blue
                            // before the flags are set.
                            boton4A.setBackgroundColor(Color.BLUE);
                            boton4B.setBackgroundColor(Color.BLUE);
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
                            correctoBoton11 = true;
                            correctoBoton12 = true;
                        }
                    } else {
                        // A non-blue press here ends the streak for all targets alike.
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
                        boton11.setBackgroundColor(Color.WHITE);
                        boton12.setBackgroundColor(Color.WHITE);
                    }
                }
                // Does not consume the press, like the other three target listeners.
                return false;
            }
        });

    }
}
