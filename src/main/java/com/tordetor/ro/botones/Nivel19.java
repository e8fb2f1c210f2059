/*
 * Runs one timed level in which the player must tap, seven times in a row, whichever of six
 * changing targets is blue. Three background loops share the volatile continuar flag: hilo
 * repaints the six targets every 550 ms, hiloBarra fills a timer bar and clears the streak every
 * 17 s, and hiloGano polls the seven correctoBoton flags every 250 ms and opens the Gano screen
 * once they are set. Touch listeners on the UI thread read a target's current color through
 * Principal.obtenerColorBoton, then either advance cantCorrectas and light six indicator buttons
 * in order, or reset the streak. Looping music follows the activity lifecycle from onCreate to
 * onDestroy.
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
 * State lives in fields rather than locals because the anonymous Runnable and listener classes
 * below read and write it from both the background threads and the UI thread.
 */
public class Nivel19 extends AppCompatActivity {

    /**
     * The timer bar. hiloBarra posts tiempoAcumulado into it as 10, 20 and so on up to 100, then
     * posts it again after resetting it to 0.
     */
    private ProgressBar barra;
    /**
     * boton, boton2, boton3, boton5, boton6 and boton7 are the six streak indicators, turned blue
     * in that order by hits one to six. boton4A to boton4F are the six tappable targets that hilo
     * recolors. The indicator order skips the boton4 names, which belong to the targets.
     */
    private Button boton, boton2, boton3, boton4A, boton4B, boton4C, boton4D, boton4E, boton4F, boton5, boton6, boton7;
    /**
     * Only the seventh hit in a touch listener sets these flags, and it sets all seven true at
     * once. hiloGano ends the level when it sees all of them true. They are volatile so that the
     * polling thread sees a write made on the UI thread. Nothing in this class sets them back to
     * false.
     */
    private volatile boolean correctoBoton1 = false, correctoBoton2 = false, correctoBoton3 = false, correctoBoton4 = false, correctoBoton5 = false, correctoBoton6 = false, correctoBoton7 = false;
    /**
     * This counts consecutive blue taps since the last miss or timeout. It is written by the touch
     * handlers on the UI thread, where hiloBarra's timeout post also resets it to 0.
     */
    private int cantCorrectas = 0;
    /**
     * hilo repaints the targets, hiloGano watches for a win, and hiloBarra runs the timer. All
     * three start in onCreate and stop only by leaving their while (continuar) loops, because no
     * call in this class interrupts them.
     */
    private Thread hilo, hiloGano, hiloBarra;
    /**
     * This keeps all three loops running. It goes false when the level is won or left.
     */
    private volatile boolean continuar = true;
    /**
     * Timer progress in steps of 10, written only by hiloBarra. It reaches 100 after ten ticks of
     * 1700 ms, which is 17 000 ms, and is then set back to 0. The posted Runnables read this field
     * when they run on the UI thread, not when they are posted.
     */
    private int tiempoAcumulado = 0;

    /**
     * The background track. It is created and started in onCreate, paused in onStop, resumed in
     * onRestart and released in onDestroy.
     */
    MediaPlayer musica;

    /**
     * The order here matters. Views are looked up before the threads start, because hilo and
     * hiloBarra post to those buttons and to the bar on their first pass. The listeners are
     * attached last, but onCreate runs on the UI thread, so no tap is handled before it returns
     * anyway.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nivel19);

        // Each lookup depends on activity_nivel19 defining the id. findViewById returns null for
        // an id the layout lacks, and the first post or setBackgroundColor on that field would
        // then throw.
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

        // Apart from the indicator buttons, this bar is the only view that hiloBarra writes to.
        barra = (ProgressBar) findViewById(R.id.barra);

        // MediaPlayer.create returns a player that is already prepared, so start can follow at
        // once. setLooping keeps the track repeating for as long as the level runs.
        musica=MediaPlayer.create(getApplicationContext(), R.raw.musica);
        musica.setLooping(true);
        musica.start();

        // The pattern loop. Views may only be changed on the UI thread, so every color change
        // below is wrapped in a post to the button itself instead of being set directly from this
        // thread.
        hilo = new Thread(new Runnable() {
            @Override
            public void run() {
                // The shared continuar flag is cleared in hiloGano and onDestroy. Every 550 ms this
                // loop picks one of six color patterns for the targets.
                while (continuar){
                    try {
                        // Sleeping before painting means the targets keep their layout colors for
                        // the first 550 ms. It also means that if continuar goes false during a
                        // sleep, the loop still posts one more pattern before it checks the flag
                        // and ends.
                        Thread.sleep(550);
                    } catch (InterruptedException e) {
                        // An interrupt only cuts the pause short and the loop carries on.
                        e.printStackTrace();
                    }

                    // Math.random() lies in [0, 1), so the product lies in [0, 6) and the cast
                    // truncates it to 0..5; adding 1 gives 1..6. For example, 0.99 * 6 = 5.94
                    // truncates to 5 and gives azar 6. The same value can come up twice in a row,
                    // which leaves blue on the same target for another 550 ms.
                    int azar = (int) (Math.random()*6)+1;

                    // Pattern 1 puts blue on boton4A. In each of the six patterns exactly one
                    // target is blue and the six targets show six different colors, so a press
                    // counts as a hit only on that one target.
                    if (azar == 1){
                        // Each post queues a Runnable on the UI thread's queue. The six posts of
                        // one pattern run in the order they were queued.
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
                    }

                    else {
                        // Pattern 2 moves blue to boton4B. The other five targets take red, white,
                        // cyan, yellow and magenta.
                        if (azar == 2){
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
                        else {
                            // Pattern 3 puts blue on boton4C. Red moves to boton4F.
                            if (azar == 3){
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
                            else {
                                // Pattern 4 puts blue on boton4D. White moves to boton4A.
                                if (azar == 4){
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

                                }
                                else{
                                    // Pattern 5 puts blue on boton4E. In this pattern boton4F is
                                    // the only cyan target.
                                    if (azar == 5) {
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

                                    }
                                    else{
                                        // Pattern 6 puts blue on boton4F. Because azar is always
                                        // in 1..6, this last test always holds when it is reached,
                                        // so every draw repaints all six targets.
                                        if (azar == 6) {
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
                            }
                        }
                    }
                }
            }
        });
        // Started at once; the first repaint comes after one 550 ms sleep.
        hilo.start();

        // The win watcher. Because it polls every 250 ms, the Gano screen opens up to about 250 ms
        // after the seventh hit.
        hiloGano = new Thread(new Runnable() {
            @Override
            public void run() {
                while (continuar){

                    try {
                        // This 250 ms sleep sets how often the flags are checked.
                        Thread.sleep(250);
                    } catch (InterruptedException e) {
                        // As in hilo, an interrupt only shortens the wait and the check still
                        // runs.
                        e.printStackTrace();
                    }

                    // One listener sets all seven flags together, so this test passes from the
                    // first poll after the seventh hit.
                    if (correctoBoton1 && correctoBoton2 && correctoBoton3 && correctoBoton4 && correctoBoton5 && correctoBoton6 && correctoBoton7) {
                        // continuar is cleared before the launch so that this loop cannot start
                        // Gano a second time. It also lets hilo and hiloBarra end after their
                        // current sleep.
                        continuar = false;
                        // The Intent carries the level number 19 under the key NIVEL for the Gano
                        // screen.
                        Intent gano = new Intent(getApplicationContext(), Gano.class);
                        gano.putExtra("NIVEL",19);
                        startActivity(gano);
                        // finish closes this level right after Gano starts, so it is not left
                        // under Gano on the back stack, and it leads to onDestroy, which releases
                        // the music.
                        finish();
                    }
                }
            }
        });
        hiloGano.start();

        // The timer loop. Each pass waits 1700 ms and then adds 10, so filling the bar to 100
        // takes ten passes, or 17 s.
        hiloBarra = new Thread(new Runnable() {
            @Override
            public void run() {
                // continuar is checked only at the top of each pass. If it is cleared during a
                // sleep, one more tick still adds 10 and posts to the bar.
                while (continuar){
                    try {
                        // Waits 1700 ms per tick.
                        Thread.sleep(1700);
                    } catch (InterruptedException e) {
                        // An interrupt only shortens this tick. The 10 is still added.
                        e.printStackTrace();
                    }
                    // Only this thread writes the timer. The touch listeners never change it, so a
                    // hit does not give back any time.
                    tiempoAcumulado = tiempoAcumulado + 10;
                    // Shows the new value; for example, after the third pass the bar gets 30.
                    barra.post(new Runnable() {
                        @Override
                        public void run() {
                            barra.setProgress(tiempoAcumulado);
                        }
                    });
                    // On the tenth pass the value reaches 100 and the streak is cleared, whether
                    // or not the player is partway through it. If seven hits came first, the win
                    // flags are already set, and this reset does not undo them.
                    if (tiempoAcumulado >= 100){
                        // Set back before the posts below run, so the next pass counts up from 0
                        // to 10.
                        tiempoAcumulado = 0;
                        // Running out of time also drops the streak, so the player has to hit
                        // seven blue targets again within the next 17 s.
                        // Only the six indicators are whitened here. The targets keep cycling
                        // under hilo.
                        boton.post(new Runnable() {
                            @Override
                            public void run() {
                                // Reset on the UI thread, where the touch listeners count.
                                cantCorrectas = 0;
                                boton.setBackgroundColor(Color.WHITE);
                            }
                        });
                        // The other five indicators are whitened by separate posts. They run on
                        // the UI thread after the post that cleared cantCorrectas, in the order
                        // queued.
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
                        // Repaints the bar with the value read when this Runnable runs. That is
                        // normally the 0 just set, because the next tick is 1700 ms away.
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
        // Started last of the three loops; its first tick lands 1700 ms after this call.
        hiloBarra.start();

        // Listener for target boton4A. The six target listeners are identical apart from the
        // button whose color they read. All of them share cantCorrectas and the six indicators, so
        // one streak can run across different targets. Touch listeners run on the UI thread, so
        // the field and view writes below need no post.
        boton4A.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {

                // Only the press counts. Move and release events from the same touch are ignored,
                // so holding a finger down counts as one tap.
                if(motionEvent.getAction() == MotionEvent.ACTION_DOWN){

                    // The color is read at the moment of the press through
                    // Principal.obtenerColorBoton and compared with Color.BLUE. The result
                    // therefore follows whichever pattern's posts have already run on the UI
                    // thread. For boton4A that means pattern 1, or the short window after a
                    // seventh hit has turned every target blue.
                    if (Principal.obtenerColorBoton(boton4A) == Color.BLUE){
                        // The hit is counted before the branches, so a first hit makes the count 1
                        // and lights boton.
                        cantCorrectas++;
                        // Hits one to six light boton, boton2, boton3, boton5, boton6 and boton7
                        // in turn. For example, a streak at 3 becomes 4 here and turns boton5
                        // blue.
                        if(cantCorrectas == 1){
                            boton.setBackgroundColor(Color.BLUE);
                        }
                        else {
                            if(cantCorrectas == 2){
                                boton2.setBackgroundColor(Color.BLUE);
                            }
                            else {
                                if(cantCorrectas == 3){
                                    boton3.setBackgroundColor(Color.BLUE);
                                }
                                else {
                                    if(cantCorrectas == 4){
                                        boton5.setBackgroundColor(Color.BLUE);
                                    }
                                    else {
                                        if(cantCorrectas == 5){
                                            boton6.setBackgroundColor(Color.BLUE);
                                        }
                                        else {
                                            if(cantCorrectas == 6){
                                                boton7.setBackgroundColor(Color.BLUE);
                                            }
                                            else{
                                                // The seventh hit turns all six targets blue and
                                                // sets every win flag. hilo overwrites the targets
                                                // with its next pattern within 550 ms. Further blue
                                                // presses before the screen closes push the count to
                                                // 8 and beyond, which matches no branch and changes
                                                // nothing.
                                                if(cantCorrectas == 7){
                                                    boton4A.setBackgroundColor(Color.BLUE);
                                                    boton4B.setBackgroundColor(Color.BLUE);
                                                    boton4C.setBackgroundColor(Color.BLUE);
                                                    boton4D.setBackgroundColor(Color.BLUE);
                                                    boton4E.setBackgroundColor(Color.BLUE);
                                                    boton4F.setBackgroundColor(Color.BLUE);
                                                    // hiloGano reads these flags from its own thread.
                                                    // They stay true even if a later miss resets the
                                                    // count.
                                                    correctoBoton1 = true;
                                                    correctoBoton2 = true;
                                                    correctoBoton3 = true;
                                                    correctoBoton4 = true;
                                                    correctoBoton5 = true;
                                                    correctoBoton6 = true;
                                                    correctoBoton7 = true;}
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }

                    else {
                        // A miss, which is any press on a target that is not blue, ends the
                        // streak: the count goes back to 0 and the six indicators turn white. The
                        // targets' colors are left for hilo to repaint. A miss does not touch the
                        // timer either, which keeps running toward its own reset.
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

        // Listener for boton4B. It works as the boton4A listener does but reads boton4B's own
        // color, so it registers a hit under pattern 2.
        boton4B.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {

                if(motionEvent.getAction() == MotionEvent.ACTION_DOWN){

                    // The hit test reads this button only. Blue on another target does not count
                    // when this one is pressed.
                    if (Principal.obtenerColorBoton(boton4B) == Color.BLUE){
                        // On a hit the shared count continues from where any target left it; for
                        // example, a streak of 2 built on boton4A becomes 3 here and lights
                        // boton3.
                        cantCorrectas++;
                        if(cantCorrectas == 1){
                            boton.setBackgroundColor(Color.BLUE);
                        }
                        else {
                            if(cantCorrectas == 2){
                                boton2.setBackgroundColor(Color.BLUE);
                            }
                            else {
                                if(cantCorrectas == 3){
                                    boton3.setBackgroundColor(Color.BLUE);
                                }
                                else {
                                    if(cantCorrectas == 4){
                                        boton5.setBackgroundColor(Color.BLUE);
                                    }
                                    else {
                                        if(cantCorrectas == 5){
                                            boton6.setBackgroundColor(Color.BLUE);
                                        }
                                        else {
                                            if(cantCorrectas == 6){
                                                boton7.setBackgroundColor(Color.BLUE);
                                            }
                                            else{
                                                // Reaching 7 from this button has the same result as
                                                // from any other: the six targets turn blue and the
                                                // win flags are set.
                                                if(cantCorrectas == 7){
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
                                                    correctoBoton7 = true;}
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }

                    else {
                        // A wrong press here also clears a streak built on other targets, because
                        // every listener uses the same counter.
                        cantCorrectas = 0;
                        boton.setBackgroundColor(Color.WHITE);
                        boton2.setBackgroundColor(Color.WHITE);
                        boton3.setBackgroundColor(Color.WHITE);
                        boton5.setBackgroundColor(Color.WHITE);
                        boton6.setBackgroundColor(Color.WHITE);
                        boton7.setBackgroundColor(Color.WHITE);
                    }
                }
                // Unconsumed, as in the other listeners.
                return false;
            }
        });

        // Listener for boton4C, whose blue pattern is 3. It follows the same count, light and
        // reset rules as the other five.
        boton4C.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {

                if(motionEvent.getAction() == MotionEvent.ACTION_DOWN){

                    // During pattern 3 this is the only target where a press counts as a hit.
                    if (Principal.obtenerColorBoton(boton4C) == Color.BLUE){
                        cantCorrectas++;
                        if(cantCorrectas == 1){
                            boton.setBackgroundColor(Color.BLUE);
                        }
                        else {
                            if(cantCorrectas == 2){
                                boton2.setBackgroundColor(Color.BLUE);
                            }
                            else {
                                if(cantCorrectas == 3){
                                    boton3.setBackgroundColor(Color.BLUE);
                                }
                                else {
                                    if(cantCorrectas == 4){
                                        boton5.setBackgroundColor(Color.BLUE);
                                    }
                                    else {
                                        if(cantCorrectas == 5){
                                            boton6.setBackgroundColor(Color.BLUE);
                                        }
                                        else {
                                            if(cantCorrectas == 6){
                                                boton7.setBackgroundColor(Color.BLUE);
                                            }
                                            else{
                                                // If the counter was not reset by a miss or a
                                                // timeout, this branch is reached on the seventh
                                                // consecutive blue press.
                                                if(cantCorrectas == 7){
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
                                                    correctoBoton7 = true;}
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }

                    else {
                        // The reset here does not touch tiempoAcumulado, so the bar keeps its
                        // current progress after a miss.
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

        // Listener for boton4D, the blue target of pattern 4.
        boton4D.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {

                if(motionEvent.getAction() == MotionEvent.ACTION_DOWN){

                    // For example, pressing boton4D while pattern 1 is shown reads red and takes
                    // the miss branch below.
                    if (Principal.obtenerColorBoton(boton4D) == Color.BLUE){
                        cantCorrectas++;
                        if(cantCorrectas == 1){
                            boton.setBackgroundColor(Color.BLUE);
                        }
                        else {
                            if(cantCorrectas == 2){
                                boton2.setBackgroundColor(Color.BLUE);
                            }
                            else {
                                if(cantCorrectas == 3){
                                    boton3.setBackgroundColor(Color.BLUE);
                                }
                                else {
                                    if(cantCorrectas == 4){
                                        boton5.setBackgroundColor(Color.BLUE);
                                    }
                                    else {
                                        if(cantCorrectas == 5){
                                            boton6.setBackgroundColor(Color.BLUE);
                                        }
                                        else {
                                            if(cantCorrectas == 6){
                                                boton7.setBackgroundColor(Color.BLUE);
                                            }
                                            else{
                                                // The six targets turn blue here directly, on the UI
                                                // thread. hilo's next posts replace them, and
                                                // hiloGano closes the screen within about 250 ms.
                                                if(cantCorrectas == 7){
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
                                                    correctoBoton7 = true;}
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }

                    else {
                        // Indicators go white together. boton4D's own color is left as it is.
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

        // Listener for boton4E, the blue target of pattern 5.
        boton4E.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {

                if(motionEvent.getAction() == MotionEvent.ACTION_DOWN){

                    // A press that lands after hilo's posts for a new pattern have run reads the
                    // new color, even if the player aimed at the old one.
                    if (Principal.obtenerColorBoton(boton4E) == Color.BLUE){
                        cantCorrectas++;
                        if(cantCorrectas == 1){
                            boton.setBackgroundColor(Color.BLUE);
                        }
                        else {
                            if(cantCorrectas == 2){
                                boton2.setBackgroundColor(Color.BLUE);
                            }
                            else {
                                if(cantCorrectas == 3){
                                    boton3.setBackgroundColor(Color.BLUE);
                                }
                                else {
                                    if(cantCorrectas == 4){
                                        boton5.setBackgroundColor(Color.BLUE);
                                    }
                                    else {
                                        if(cantCorrectas == 5){
                                            boton6.setBackgroundColor(Color.BLUE);
                                        }
                                        else {
                                            if(cantCorrectas == 6){
                                                boton7.setBackgroundColor(Color.BLUE);
                                            }
                                            else{
                                                // As in the other listeners, only an exact count of
                                                // 7 fires the win. Counts above it fall through
                                                // every test.
                                                if(cantCorrectas == 7){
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
                                                    correctoBoton7 = true;}
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }

                    else {
                        // Zero here also means the next blue hit starts again at boton.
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

        // Listener for boton4F, the blue target of pattern 6, the last case in hilo's chain.
        boton4F.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {

                if(motionEvent.getAction() == MotionEvent.ACTION_DOWN){

                    // This test reads boton4F's current color. The listener is registered on
                    // boton4F and changes only views, never the target's listener or pattern.
                    if (Principal.obtenerColorBoton(boton4F) == Color.BLUE){
                        cantCorrectas++;
                        if(cantCorrectas == 1){
                            boton.setBackgroundColor(Color.BLUE);
                        }
                        else {
                            if(cantCorrectas == 2){
                                boton2.setBackgroundColor(Color.BLUE);
                            }
                            else {
                                if(cantCorrectas == 3){
                                    boton3.setBackgroundColor(Color.BLUE);
                                }
                                else {
                                    if(cantCorrectas == 4){
                                        boton5.setBackgroundColor(Color.BLUE);
                                    }
                                    else {
                                        if(cantCorrectas == 5){
                                            boton6.setBackgroundColor(Color.BLUE);
                                        }
                                        else {
                                            if(cantCorrectas == 6){
                                                boton7.setBackgroundColor(Color.BLUE);
                                            }
                                            else{
                                                // After this branch the count stays at 7 until a
                                                // miss or a timeout resets it.
                                                if(cantCorrectas == 7){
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
                                                    correctoBoton7 = true;}
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }

                    else {
                        // Like every miss branch, this is the only way a press lowers the count.
                        // Timeouts lower it through hiloBarra.
                        cantCorrectas = 0;
                        boton.setBackgroundColor(Color.WHITE);
                        boton2.setBackgroundColor(Color.WHITE);
                        boton3.setBackgroundColor(Color.WHITE);
                        boton5.setBackgroundColor(Color.WHITE);
                        boton6.setBackgroundColor(Color.WHITE);
                        boton7.setBackgroundColor(Color.WHITE);
                    }
                }
                // Returning false here as well leaves normal button processing in place.
                return false;
            }
        });

    }

    /**
     * Pauses the music when the screen stops being visible. continuar is not touched, so the game
     * threads keep running, and the timer keeps filling while the screen is hidden.
     */
    protected void onStop() {
        super.onStop();
        // Pauses rather than stops, so onRestart can call start without preparing the player
        // again.
        musica.pause();
    }

    /**
     * onRestart only follows an onStop, so this resumes the player paused there from its paused
     * position.
     */
    protected void onRestart() {
        super.onRestart();
        musica.start();
    }

    /**
     * The threads see continuar false only after their current sleep, which can take up to 1700 ms
     * for hiloBarra.
     */
    protected void onDestroy() {
        super.onDestroy();
        // Leaving the level before a win ends its loops too, and the music is freed.
        continuar = false;
        // After release the player must not be used again; no code in this class touches musica
        // after this point.
        musica.release();
    }
}
