/*
 * Runs a timed tapping level. A background loop shows either boton4A–C or boton4D–F about every
 * half second and recolors that trio so exactly one of its three buttons is blue. Touch listeners
 * on those six buttons count taps on blue in a row: each hit lights the next of six progress
 * buttons, and any other color resets the count and whitens them. The seventh hit sets all seven
 * correct flags, which a second loop polling every 250 ms detects before opening Gano and closing
 * this screen. Both loops run while continuar is true, and looping music follows the stop, restart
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

/**
 * Level screen whose state is split between the UI thread, which runs the touch listeners, and two
 * worker threads started in onCreate.
 */
public class Nivel21 extends AppCompatActivity {

    /**
     * boton, boton2, boton3, boton5, boton6 and boton7 form the six-step progress display, lit in
     * that order; boton4A–F are the tap targets the loop shows, hides and recolors.
     */
    private Button boton, boton2, boton3, boton4A, boton4B, boton4C, boton4D, boton4E, boton4F, boton5, boton6, boton7;
    /**
     * hilo runs the show-and-recolor loop and hiloGano the win check; both are created and started
     * only in onCreate.
     */
    private Thread hilo, hiloGano;

    /**
     * Volatile because the correct flags are written by touch listeners on the UI thread and read
     * by hiloGano on its own thread, and continuar is read by both loops and cleared by hiloGano
     * or onDestroy. The seven flags are only ever set to true, all in the same branch, and never
     * reset.
     */
    private volatile boolean correctoBoton1 = false, correctoBoton2 = false, correctoBoton3 = false, correctoBoton4 = false,
            correctoBoton5 = false, correctoBoton6 = false, correctoBoton7 = false, continuar = true;

    /**
     * Length of the current streak of blue taps, shared by all six tap targets, so hits on
     * different buttons add up. Only the touch listeners use it, and they all run on the UI
     * thread. A miss sets it back to 0, and the seventh hit triggers the win.
     */
    private int cantCorrectas = 0;

    /**
     * Created and started in onCreate, paused in onStop, resumed in onRestart and released in
     * onDestroy.
     */
    MediaPlayer musica;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nivel21);

        // These lookups only work after setContentView has inflated the layout; before it they
        // would return null.
        boton = (Button)findViewById(R.id.boton);
        boton2 = (Button)findViewById(R.id.boton2);
        boton3 = (Button)findViewById(R.id.boton3);
        boton4A = (Button)findViewById(R.id.boton4A);
        boton4B = (Button)findViewById(R.id.boton4B);
        boton4C = (Button)findViewById(R.id.boton4C);
        boton4D = (Button)findViewById(R.id.boton4D);
        boton4E = (Button)findViewById(R.id.boton4E);
        boton4F = (Button)findViewById(R.id.boton4F);
        boton5 = (Button)findViewById(R.id.boton5);
        boton6 = (Button)findViewById(R.id.boton6);
        boton7 = (Button)findViewById(R.id.boton7);

        // All six targets start hidden, so none shows until the loop's first pass, which begins
        // with a 500 ms sleep.
        boton4A.setVisibility(View.INVISIBLE);
        boton4B.setVisibility(View.INVISIBLE);
        boton4C.setVisibility(View.INVISIBLE);
        boton4D.setVisibility(View.INVISIBLE);
        boton4E.setVisibility(View.INVISIBLE);
        boton4F.setVisibility(View.INVISIBLE);

        // MediaPlayer.create returns a prepared player, so start can follow directly; looping is
        // set first so the track repeats from its first play.
        musica = MediaPlayer.create(getApplicationContext(), R.raw.musica);
        musica.setLooping(true);
        musica.start();

        // Each pass sleeps, draws two random numbers, then queues visibility and color changes for
        // one trio. It never touches the views directly, since Android views may only be changed
        // on the UI thread.
        hilo = new Thread(new Runnable() {
            @Override
            public void run() {
                while (continuar){
                    // An interruption is only logged, and the pass goes on at once. Nothing in the
                    // code here interrupts this thread.
                    try {Thread.sleep(500);
                    } catch (InterruptedException e) { e.printStackTrace(); }

                    //n para Visibles
                    int azarVisibles = (int)(Math.random()* 2 + 1);

                    //n de Colores
                    int azar = (int)(Math.random()* 3 + 1);

                    // azarVisibles is 1 or 2 and azar is 1, 2 or 3, because Math.random is in [0,
                    // 1) and the cast truncates. For example, 0.7 * 2 + 1 = 2.4 gives 2, so the
                    // else branch shows the bottom trio.
                    if(azarVisibles==1){
                        // Each change goes through post, so it runs on the UI thread. Runnables
                        // posted from this thread run in the order posted, so visibility changes
                        // land before the color changes below.
                        boton4A.post(new Runnable() {
                            @Override
                            public void run() {
                                boton4A.setVisibility(View.VISIBLE);
                            }
                        });

                        boton4B.post(new Runnable() {
                            @Override
                            public void run() {
                                boton4B.setVisibility(View.VISIBLE);
                            }
                        });

                        boton4C.post(new Runnable() {
                            @Override
                            public void run() {
                                boton4C.setVisibility(View.VISIBLE);
                            }
                        });

                        // The other trio is hidden in the same pass, so only three targets are
                        // visible at a time.
                        boton4D.post(new Runnable() {
                            @Override
                            public void run() {
                                boton4D.setVisibility(View.INVISIBLE);
                            }
                        });

                        boton4E.post(new Runnable() {
                            @Override
                            public void run() {
                                boton4E.setVisibility(View.INVISIBLE);
                            }
                        });

                        boton4F.post(new Runnable() {
                            @Override
                            public void run() {
                                boton4F.setVisibility(View.INVISIBLE);
                            }
                        });

                        // azar picks which of the top trio is blue: 1 makes boton4A blue, 2 makes
                        // boton4B blue and 3 makes boton4C blue. The other two always get a
                        // non-blue color, so tapping either of them resets the streak.
                        if(azar==1){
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
                        }else if(azar==2){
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
                        }else if(azar==3){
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
                        }
                    }else{
                        // Mirror of the branch above for azarVisibles == 2: the bottom trio is
                        // shown and the top trio hidden.
                        boton4A.post(new Runnable() {
                            @Override
                            public void run() {
                                boton4A.setVisibility(View.INVISIBLE);
                            }
                        });

                        boton4B.post(new Runnable() {
                            @Override
                            public void run() {
                                boton4B.setVisibility(View.INVISIBLE);
                            }
                        });

                        boton4C.post(new Runnable() {
                            @Override
                            public void run() {
                                boton4C.setVisibility(View.INVISIBLE);
                            }
                        });

                        boton4D.post(new Runnable() {
                            @Override
                            public void run() {
                                boton4D.setVisibility(View.VISIBLE);
                            }
                        });

                        boton4E.post(new Runnable() {
                            @Override
                            public void run() {
                                boton4E.setVisibility(View.VISIBLE);
                            }
                        });

                        boton4F.post(new Runnable() {
                            @Override
                            public void run() {
                                boton4F.setVisibility(View.VISIBLE);
                            }
                        });

                        // Same mapping for the bottom trio: azar 1 makes boton4D blue, 2 makes
                        // boton4E blue and 3 makes boton4F blue; the rest get cyan, red or white.
                        if(azar==1){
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
                        }else if(azar==2){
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
                        }else if(azar==3){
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
            }
        });
        // Started only after every button field is assigned, since the loop's runnables use them.
        hilo.start();

        // Polls the seven flags four times a second instead of reacting in the listener, so the
        // win is noticed up to 250 ms after the seventh hit.
        hiloGano = new Thread(new Runnable() {
            @Override
            public void run() {
                while (continuar){
                    try { Thread.sleep(250);
                    } catch (InterruptedException e) { e.printStackTrace(); }

                    // The flags are always set together by the seven-hit branch of a listener, so
                    // this is true only after seven blue taps in a row.
                    if(correctoBoton1&&correctoBoton2&&correctoBoton3&&correctoBoton4&&correctoBoton5&&correctoBoton6&&correctoBoton7){
                        // Cleared before launching, so this loop exits after the current pass and
                        // Gano is started only once from here; hilo also stops at its next check.
                        continuar = false;
                        Intent gano = new Intent(getApplicationContext(), Gano.class);
                        // The level number travels to Gano under the "NIVEL" key.
                        gano.putExtra("NIVEL", 21);
                        startActivity(gano);
                        // Closing this screen leads to onDestroy, which releases the music.
                        finish();
                    }
                }
            }
        });
        hiloGano.start();

        // Handles taps on boton4A; the five listeners after it follow the same rules for their own
        // button.
        boton4A.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only ACTION_DOWN counts, so a press that then moves or lifts adds one hit at
                // most.
                if(event.getAction()==MotionEvent.ACTION_DOWN){
                    // A hit is when Principal.obtenerColorBoton reports Color.BLUE for this button
                    // at the moment of the press.
                    if (Principal.obtenerColorBoton(boton4A)==Color.BLUE){
                        cantCorrectas++;
                        // The new streak length picks the progress button to light: 1 lights
                        // boton, 2 boton2, 3 boton3, 4 boton5, 5 boton6 and 6 boton7. Counts of 8
                        // or more, reached only by taps after the win and before the screen
                        // closes, match no branch.
                        if(cantCorrectas == 1){
                            boton.setBackgroundColor(Color.BLUE);
                        }else if(cantCorrectas == 2){
                            boton2.setBackgroundColor(Color.BLUE);
                        }else if(cantCorrectas == 3){
                            boton3.setBackgroundColor(Color.BLUE);
                        }else if(cantCorrectas == 4){
                            boton5.setBackgroundColor(Color.BLUE);
                        }else if(cantCorrectas == 5){
                            boton6.setBackgroundColor(Color.BLUE);
                        }else if(cantCorrectas == 6){
                            boton7.setBackgroundColor(Color.BLUE);
                        }else  if(cantCorrectas == 7){
                            boton4A.setBackgroundColor(Color.BLUE);
                            boton4B.setBackgroundColor(Color.BLUE);
                            boton4C.setBackgroundColor(Color.BLUE);
                            boton4D.setBackgroundColor(Color.BLUE);
                            boton4E.setBackgroundColor(Color.BLUE);
                            boton4F.setBackgroundColor(Color.BLUE);
                            correctoBoton1=true;
                            correctoBoton2=true;
                            correctoBoton3=true;
                            correctoBoton4=true;
                            correctoBoton5=true;
                            correctoBoton6=true;
                            correctoBoton7=true;
                        }
                    }else{
                        // Any non-blue tap ends the streak: after six hits and one miss the count
                        // is 0 and all six progress buttons are white again.
                        cantCorrectas = 0;
                        boton.setBackgroundColor(Color.WHITE);
                        boton2.setBackgroundColor(Color.WHITE);
                        boton3.setBackgroundColor(Color.WHITE);
                        boton5.setBackgroundColor(Color.WHITE);
                        boton6.setBackgroundColor(Color.WHITE);
                        boton7.setBackgroundColor(Color.WHITE);
                    }
                }
                // Returning false leaves the event unconsumed, so the button's normal touch
                // handling still runs.
                return false;
            }
        });

        // Same rules as boton4A but judged on boton4B's color; it is blue when the top trio is
        // shown with azar 2.
        boton4B.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(event.getAction()==MotionEvent.ACTION_DOWN){
                    // boton4B's own color decides the hit, not the color of the button tapped
                    // before.
                    if (Principal.obtenerColorBoton(boton4B)==Color.BLUE){
                        cantCorrectas++;
                        if(cantCorrectas == 1){
                            boton.setBackgroundColor(Color.BLUE);
                        }else if(cantCorrectas == 2){
                            boton2.setBackgroundColor(Color.BLUE);
                        }else if(cantCorrectas == 3){
                            boton3.setBackgroundColor(Color.BLUE);
                        }else if(cantCorrectas == 4){
                            boton5.setBackgroundColor(Color.BLUE);
                        }else if(cantCorrectas == 5){
                            boton6.setBackgroundColor(Color.BLUE);
                        }else if(cantCorrectas == 6){
                            boton7.setBackgroundColor(Color.BLUE);
                        }else  if(cantCorrectas == 7){
                            boton4A.setBackgroundColor(Color.BLUE);
                            boton4B.setBackgroundColor(Color.BLUE);
                            boton4C.setBackgroundColor(Color.BLUE);
                            boton4D.setBackgroundColor(Color.BLUE);
                            boton4E.setBackgroundColor(Color.BLUE);
                            boton4F.setBackgroundColor(Color.BLUE);
                            correctoBoton1=true;
                            correctoBoton2=true;
                            correctoBoton3=true;
                            correctoBoton4=true;
                            correctoBoton5=true;
                            correctoBoton6=true;
                            correctoBoton7=true;
                        }
                    }else{
                        // The reset covers the six progress buttons only; the targets keep the
                        // colors the loop gave them.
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

        // boton4C is the blue target when the top trio is shown with azar 3.
        boton4C.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(event.getAction()==MotionEvent.ACTION_DOWN){
                    if (Principal.obtenerColorBoton(boton4C)==Color.BLUE){
                        // Shared count: a hit on boton4C after two hits on other targets makes it
                        // 3 and lights boton3.
                        cantCorrectas++;
                        if(cantCorrectas == 1){
                            boton.setBackgroundColor(Color.BLUE);
                        }else if(cantCorrectas == 2){
                            boton2.setBackgroundColor(Color.BLUE);
                        }else if(cantCorrectas == 3){
                            boton3.setBackgroundColor(Color.BLUE);
                        }else if(cantCorrectas == 4){
                            boton5.setBackgroundColor(Color.BLUE);
                        }else if(cantCorrectas == 5){
                            boton6.setBackgroundColor(Color.BLUE);
                        }else if(cantCorrectas == 6){
                            boton7.setBackgroundColor(Color.BLUE);
                        }else  if(cantCorrectas == 7){
                            boton4A.setBackgroundColor(Color.BLUE);
                            boton4B.setBackgroundColor(Color.BLUE);
                            boton4C.setBackgroundColor(Color.BLUE);
                            boton4D.setBackgroundColor(Color.BLUE);
                            boton4E.setBackgroundColor(Color.BLUE);
                            boton4F.setBackgroundColor(Color.BLUE);
                            correctoBoton1=true;
                            correctoBoton2=true;
                            correctoBoton3=true;
                            correctoBoton4=true;
                            correctoBoton5=true;
                            correctoBoton6=true;
                            correctoBoton7=true;
                        }
                    }else{
                        // Same reset as the other listeners, so one wrong tap anywhere clears the
                        // streak.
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

        // boton4D is the blue target when the bottom trio is shown with azar 1.
        boton4D.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(event.getAction()==MotionEvent.ACTION_DOWN){
                    if (Principal.obtenerColorBoton(boton4D)==Color.BLUE){
                        // Increments the same streak as the top-trio listeners.
                        cantCorrectas++;
                        if(cantCorrectas == 1){
                            boton.setBackgroundColor(Color.BLUE);
                        }else if(cantCorrectas == 2){
                            boton2.setBackgroundColor(Color.BLUE);
                        }else if(cantCorrectas == 3){
                            boton3.setBackgroundColor(Color.BLUE);
                        }else if(cantCorrectas == 4){
                            boton5.setBackgroundColor(Color.BLUE);
                        }else if(cantCorrectas == 5){
                            boton6.setBackgroundColor(Color.BLUE);
                        }else if(cantCorrectas == 6){
                            boton7.setBackgroundColor(Color.BLUE);
                        }else  if(cantCorrectas == 7){
                            boton4A.setBackgroundColor(Color.BLUE);
                            boton4B.setBackgroundColor(Color.BLUE);
                            boton4C.setBackgroundColor(Color.BLUE);
                            boton4D.setBackgroundColor(Color.BLUE);
                            boton4E.setBackgroundColor(Color.BLUE);
                            boton4F.setBackgroundColor(Color.BLUE);
                            correctoBoton1=true;
                            correctoBoton2=true;
                            correctoBoton3=true;
                            correctoBoton4=true;
                            correctoBoton5=true;
                            correctoBoton6=true;
                            correctoBoton7=true;
                        }
                    }else{
                        // A miss here resets the streak that the top-trio listeners also read.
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

        // boton4E is the blue target when the bottom trio is shown with azar 2.
        boton4E.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(event.getAction()==MotionEvent.ACTION_DOWN){
                    if (Principal.obtenerColorBoton(boton4E)==Color.BLUE){
                        cantCorrectas++;
                        if(cantCorrectas == 1){
                            boton.setBackgroundColor(Color.BLUE);
                        }else if(cantCorrectas == 2){
                            boton2.setBackgroundColor(Color.BLUE);
                        }else if(cantCorrectas == 3){
                            boton3.setBackgroundColor(Color.BLUE);
                        }else if(cantCorrectas == 4){
                            boton5.setBackgroundColor(Color.BLUE);
                        }else if(cantCorrectas == 5){
                            boton6.setBackgroundColor(Color.BLUE);
                        }else if(cantCorrectas == 6){
                            boton7.setBackgroundColor(Color.BLUE);
                        }else  if(cantCorrectas == 7){
                            boton4A.setBackgroundColor(Color.BLUE);
                            boton4B.setBackgroundColor(Color.BLUE);
                            boton4C.setBackgroundColor(Color.BLUE);
                            boton4D.setBackgroundColor(Color.BLUE);
                            boton4E.setBackgroundColor(Color.BLUE);
                            boton4F.setBackgroundColor(Color.BLUE);
                            correctoBoton1=true;
                            correctoBoton2=true;
                            correctoBoton3=true;
                            correctoBoton4=true;
                            correctoBoton5=true;
                            correctoBoton6=true;
                            correctoBoton7=true;
                        }
                    }else{
                        // Miss handling identical to the other listeners.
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

        // boton4F is the blue target when the bottom trio is shown with azar 3.
        boton4F.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(event.getAction()==MotionEvent.ACTION_DOWN){
                    if (Principal.obtenerColorBoton(boton4F)==Color.BLUE){
                        // Last of the six copies of the hit-counting logic; a rule changed in one
                        // listener has to be changed in all six to keep them alike.
                        cantCorrectas++;
                        if(cantCorrectas == 1){
                            boton.setBackgroundColor(Color.BLUE);
                        }else if(cantCorrectas == 2){
                            boton2.setBackgroundColor(Color.BLUE);
                        }else if(cantCorrectas == 3){
                            boton3.setBackgroundColor(Color.BLUE);
                        }else if(cantCorrectas == 4){
                            boton5.setBackgroundColor(Color.BLUE);
                        }else if(cantCorrectas == 5){
                            boton6.setBackgroundColor(Color.BLUE);
                        }else if(cantCorrectas == 6){
                            boton7.setBackgroundColor(Color.BLUE);
                        }else  if(cantCorrectas == 7){
                            boton4A.setBackgroundColor(Color.BLUE);
                            boton4B.setBackgroundColor(Color.BLUE);
                            boton4C.setBackgroundColor(Color.BLUE);
                            boton4D.setBackgroundColor(Color.BLUE);
                            boton4E.setBackgroundColor(Color.BLUE);
                            boton4F.setBackgroundColor(Color.BLUE);
                            correctoBoton1=true;
                            correctoBoton2=true;
                            correctoBoton3=true;
                            correctoBoton4=true;
                            correctoBoton5=true;
                            correctoBoton6=true;
                            correctoBoton7=true;
                        }
                    }else{
                        // Miss handling, same as the five listeners above.
                        cantCorrectas = 0;
                        boton.setBackgroundColor(Color.WHITE);
                        boton2.setBackgroundColor(Color.WHITE);
                        boton3.setBackgroundColor(Color.WHITE);
                        boton5.setBackgroundColor(Color.WHITE);
                        boton6.setBackgroundColor(Color.WHITE);
                        boton7.setBackgroundColor(Color.WHITE);
                    }
                }
                // Not consuming the event, as in the other listeners.
                return false;
            }
        });
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Pausing keeps the playback position, so onRestart resumes where the track stopped.
        musica.pause();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // onRestart runs only after onStop, so this resumes the player that onStop paused.
        musica.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Leaving the level before a win ends its loops too, and the music is freed.
        continuar = false;
        // Release comes after continuar is cleared; the player cannot be used again, which is fine
        // because this instance gets no further lifecycle callbacks.
        musica.release();
    }
}
