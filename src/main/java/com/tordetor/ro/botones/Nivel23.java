/*
 * Runs one timed tapping level: a background thread recolors six tiles (boton4A to boton4F) about
 * every 510 ms with one of six fixed patterns, and in each pattern exactly one tile is blue. Touch
 * listeners on those tiles count consecutive taps that land on the blue tile, lighting nine
 * progress buttons one by one, and any miss resets the streak. The tenth consecutive hit sets ten
 * shared volatile flags, which a second thread polls every 250 ms. Once all are set it clears the
 * shared continuar flag, which stops both loops, then opens Gano with the level number and
 * finishes this activity. Looping background music follows the activity's stop, restart and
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
 * A single activity holds all state for the level, and the two worker threads and the UI-thread
 * listeners share it through the fields below.
 */
public class Nivel23 extends AppCompatActivity {

    /**
     * boton, boton2, boton3 and boton5 to boton10 form the nine-step progress bar, and boton4A to
     * boton4F are the tappable tiles whose colors the background thread rotates.
     */
    private Button boton,boton2,boton3,boton4A,boton4B,boton4C,boton4D,boton4E,boton4F,boton5,boton6,boton7,boton8,boton9,boton10;
    /**
     * These are written on the UI thread by the tenth-hit branch of any tile listener and read by
     * the win-polling thread, so volatile is what makes the writes visible to that thread; in the
     * shown code all ten are always set together.
     */
    private volatile boolean correctoBoton1 = false, correctoBoton2=false, correctoBoton3=false, correctoBoton4=false, correctoBoton5=false, correctoBoton6=false, correctoBoton7=false, correctoBoton8=false, correctoBoton9=false, correctoBoton10=false;
    /**
     * This thread runs the color-rotation loop and stays alive as long as continuar is true.
     */
    private Thread hilo;
    /**
     * This thread polls the ten flags and launches the win screen; it is the one that normally
     * clears continuar.
     */
    private Thread hiloGano;
    /**
     * Both loops check this flag before each pass; it is cleared on a win or in onDestroy, and is
     * volatile so the worker threads see the UI thread's write.
     */
    private volatile boolean continuar = true;
    /**
     * The current streak of correct taps, from 0 up to 10; only the touch listeners read or change
     * it, and they run on the UI thread, so it is not volatile.
     */
    private int cantCorrectas = 0;

    /*Variables musica*/
    MediaPlayer musica;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before the findViewById calls below, or they would return
        // null and the later listener setup would fail.
        setContentView(R.layout.activity_nivel23);

        // Each view is cast to Button to match the field types; the IDs come from
        // activity_nivel23.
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

        /*Creacion ejecucion musica*/
        musica= MediaPlayer.create(getApplicationContext(),R.raw.musica);
        // Looping keeps the track playing for the whole level instead of stopping after one
        // play-through.
        musica.setLooping(true);
        // Playback starts here, and onStop/onRestart later pause and resume this same player.
        musica.start();

        // Each pass of this loop sleeps, rolls a number from 1 to 6 and posts six color changes
        // for that pattern. Across the six patterns, each tile is the blue one exactly once, and
        // each pattern uses blue, cyan, yellow, red, white and magenta once each, so only one tile
        // is ever the correct target.
        hilo = new Thread(new Runnable() {
            @Override
            public void run() {
                // The check runs once per pass, so after continuar is cleared the loop can still
                // finish its current pass, sleep included, and post one more pattern.
                while (continuar) {
                    try {
                        // The sleep comes before the first recolor, so for about half a second
                        // after start the tiles keep their layout colors. The 510 ms pause sets
                        // how long the player has to hit each blue tile.
                        Thread.sleep(510);
                    } catch (InterruptedException e) {
                        // Nothing in this class interrupts the thread, but if that happened the
                        // trace is printed and the loop goes on to recolor early.
                        e.printStackTrace();
                    }
                    // Math.random() is in [0,1), so the expression is in [1,7) and the cast
                    // truncates it to 1 to 6 with equal odds. For example, 0.42 * 6 + 1 = 3.52
                    // becomes 3.
                    int azar = (int) (Math.random() * 6 + 1);

                    // Pattern 1 makes boton4A the blue tile.
                    if (azar == 1) {
                        // Views may only be changed on the UI thread, so each recolor is posted to
                        // the tile's message queue instead of being applied from this worker
                        // thread; that also orders it against the touch listeners that read the
                        // color.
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
                        // Pattern 2 makes boton4B blue; boton4F stays magenta as in pattern 1.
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
                        // Pattern 3 makes boton4C blue.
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
                        // Pattern 4 makes boton4D blue.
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
                        // Pattern 5 makes boton4E blue.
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
                        // Pattern 6 makes boton4F blue. Because any pattern can repeat, the blue
                        // tile can stay on the same tile for several passes in a row.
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

        // The thread is started only after it is fully built. The touch listeners are set up
        // further down in this same onCreate, so they are in place before the first touch event is
        // delivered.
        hilo.start();

        // The win check runs on its own thread with a faster 250 ms period, so a win is seen
        // within about a quarter second of the tenth hit, independent of the slower recolor cycle.
        hiloGano = new Thread(new Runnable() {
            @Override
            public void run() {
                while (continuar) {
                    try {
                        // Because of this polling interval, the color thread may post one more
                        // pattern after a win and repaint the all-blue tiles before this thread
                        // stops it.
                        Thread.sleep(250);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                    // All ten flags must be true; since the tile listeners set them together in
                    // the tenth-hit branch, this becomes true right after a streak of ten.
                    if(correctoBoton1 && correctoBoton2 && correctoBoton3 && correctoBoton4 && correctoBoton5 && correctoBoton6
                            && correctoBoton7 && correctoBoton8 && correctoBoton9 && correctoBoton10){
                        // Clearing continuar first ends this loop after the current pass and tells
                        // the color thread to stop, so neither keeps running after this activity
                        // finishes.
                        continuar = false;
                        Intent gano = new Intent(getApplicationContext(),Gano.class);
                        // The level number 23 goes to Gano under the key NIVEL, so the win screen
                        // knows which level was just cleared.
                        gano.putExtra("NIVEL",23);
                        startActivity(gano);
                        // Calling finish removes this level from the back stack, so going back
                        // from Gano does not return here, and it leads to onDestroy, which
                        // releases the music.
                        finish();
                    }
                }

            }
        });

        hiloGano.start();

        // The six tile listeners share one rule: a press on a tile whose color is blue extends the
        // streak, and a press on any other color resets it.
        boton4A.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only the initial press counts, so one tap, which also produces move and up
                // events, advances the streak at most once.
                if(event.getAction() == MotionEvent.ACTION_DOWN){
                    // The tile's current color is read through the helper in Principal and
                    // compared with Color.BLUE; since recolors are applied on the UI thread, this
                    // reads whatever pattern was last applied before the tap.
                    if(Principal.obtenerColorBoton(boton4A) == Color.BLUE){
                        // The streak grows by one before the ladder below, so the first hit sees
                        // 1.
                        cantCorrectas++;
                        // Each count lights one more progress button in order. For example, three
                        // hits in a row give counts 1, 2 and 3 and light boton, boton2 and boton3.
                        // Counts past 10, from taps before the win thread reacts, match no branch
                        // and change nothing.
                        if(cantCorrectas == 1){
                            boton.setBackgroundColor(Color.BLUE);
                        }else if(cantCorrectas == 2){
                            boton2.setBackgroundColor(Color.BLUE);
                        }else if(cantCorrectas == 3){
                            boton3.setBackgroundColor(Color.BLUE);
                        }else if(cantCorrectas == 4){
                            // The fourth step jumps to boton5, because the boton4 names belong to
                            // the tiles and are not part of the progress bar.
                            boton5.setBackgroundColor(Color.BLUE);
                        }else if(cantCorrectas == 5){
                            boton6.setBackgroundColor(Color.BLUE);
                        }else if(cantCorrectas == 6){
                            boton7.setBackgroundColor(Color.BLUE);
                        }else if(cantCorrectas == 7){
                            boton8.setBackgroundColor(Color.BLUE);
                        }else if(cantCorrectas == 8){
                            boton9.setBackgroundColor(Color.BLUE);
                        }else if(cantCorrectas == 9){
                            boton10.setBackgroundColor(Color.BLUE);
                        }else if(cantCorrectas == 10){
                            // The tenth hit lights no progress button. Instead all six tiles turn
                            // blue to show the win, though a recolor already queued by the color
                            // thread can still overwrite them.
                            boton4A.setBackgroundColor(Color.BLUE);
                            boton4B.setBackgroundColor(Color.BLUE);
                            boton4C.setBackgroundColor(Color.BLUE);
                            boton4D.setBackgroundColor(Color.BLUE);
                            boton4E.setBackgroundColor(Color.BLUE);
                            boton4F.setBackgroundColor(Color.BLUE);

                            // These assignments are what the win thread waits for; turning the
                            // tiles blue alone does not trigger a win.
                            correctoBoton1=true;
                            correctoBoton2=true;
                            correctoBoton3=true;
                            correctoBoton4=true;
                            correctoBoton5=true;
                            correctoBoton6=true;
                            correctoBoton7=true;
                            correctoBoton8=true;
                            correctoBoton9=true;
                            correctoBoton10=true;
                        }
                    }else{
                        // Any miss, even at a count of 9, zeroes the streak and whites out all
                        // nine progress buttons, so the next hit starts again from boton.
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
                // still runs after the streak logic.
                return false;
            }
        });

        // This listener applies the same rule to boton4B, which is blue only in pattern 2.
        boton4B.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(event.getAction() == MotionEvent.ACTION_DOWN){
                    if(Principal.obtenerColorBoton(boton4B) == Color.BLUE){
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
                        }else if(cantCorrectas == 7){
                            boton8.setBackgroundColor(Color.BLUE);
                        }else if(cantCorrectas == 8){
                            boton9.setBackgroundColor(Color.BLUE);
                        }else if(cantCorrectas == 9){
                            boton10.setBackgroundColor(Color.BLUE);
                        }else if(cantCorrectas == 10){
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
                            correctoBoton8=true;
                            correctoBoton9=true;
                            correctoBoton10=true;
                        }
                    }else{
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

        // This listener applies the same rule to boton4C, which is blue only in pattern 3.
        boton4C.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(event.getAction() == MotionEvent.ACTION_DOWN){
                    if(Principal.obtenerColorBoton(boton4C) == Color.BLUE){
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
                        }else if(cantCorrectas == 7){
                            boton8.setBackgroundColor(Color.BLUE);
                        }else if(cantCorrectas == 8){
                            boton9.setBackgroundColor(Color.BLUE);
                        }else if(cantCorrectas == 9){
                            boton10.setBackgroundColor(Color.BLUE);
                        }else if(cantCorrectas == 10){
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
                            correctoBoton8=true;
                            correctoBoton9=true;
                            correctoBoton10=true;
                        }
                    }else{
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

        // This listener applies the same rule to boton4D, which is blue only in pattern 4.
        boton4D.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(event.getAction() == MotionEvent.ACTION_DOWN){
                    if(Principal.obtenerColorBoton(boton4D) == Color.BLUE){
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
                        }else if(cantCorrectas == 7){
                            boton8.setBackgroundColor(Color.BLUE);
                        }else if(cantCorrectas == 8){
                            boton9.setBackgroundColor(Color.BLUE);
                        }else if(cantCorrectas == 9){
                            boton10.setBackgroundColor(Color.BLUE);
                        }else if(cantCorrectas == 10){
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
                            correctoBoton8=true;
                            correctoBoton9=true;
                            correctoBoton10=true;
                        }
                    }else{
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

        // This listener applies the same rule to boton4E, which is blue only in pattern 5.
        boton4E.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(event.getAction() == MotionEvent.ACTION_DOWN){
                    if(Principal.obtenerColorBoton(boton4E) == Color.BLUE){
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
                        }else if(cantCorrectas == 7){
                            boton8.setBackgroundColor(Color.BLUE);
                        }else if(cantCorrectas == 8){
                            boton9.setBackgroundColor(Color.BLUE);
                        }else if(cantCorrectas == 9){
                            boton10.setBackgroundColor(Color.BLUE);
                        }else if(cantCorrectas == 10){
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
                            correctoBoton8=true;
                            correctoBoton9=true;
                            correctoBoton10=true;
                        }
                    }else{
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

        // This listener applies the same rule to boton4F, which is blue only in pattern 6. All six
        // listeners share cantCorrectas, so a streak can be built across different tiles.
        boton4F.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(event.getAction() == MotionEvent.ACTION_DOWN){
                    if(Principal.obtenerColorBoton(boton4F) == Color.BLUE){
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
                        }else if(cantCorrectas == 7){
                            boton8.setBackgroundColor(Color.BLUE);
                        }else if(cantCorrectas == 8){
                            boton9.setBackgroundColor(Color.BLUE);
                        }else if(cantCorrectas == 9){
                            boton10.setBackgroundColor(Color.BLUE);
                        }else if(cantCorrectas == 10){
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
                            correctoBoton8=true;
                            correctoBoton9=true;
                            correctoBoton10=true;
                        }
                    }else{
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
        // The super call comes first, as the activity lifecycle requires, before the player is
        // touched.
        super.onStop();
        // Pausing rather than stopping keeps the player's position, so onRestart can resume with
        // start() and no prepare step.
        musica.pause();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // onRestart runs only after onStop, so this resumes the track paused there; the first
        // playback was already started in onCreate.
        musica.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Leaving the level before a win ends its loops too, and the music is freed.
        continuar = false;
        // After release the player cannot be used again, which is why this happens in onDestroy,
        // the last callback, not in onStop.
        musica.release();
    }
}
