/*
 * Runs one timed-press puzzle level: nine buttons cycle through colors on a background thread, and
 * the player must touch each one while it shows blue. For botonX that takes four blue touches, and
 * three further buttons fill in to show the count. The thread hilo posts one color step for every
 * unsolved button to the UI thread each 500 ms and repaints solved ones blue. The touch listeners
 * read the color at the moment of the press and set or clear shared volatile flags. A second
 * thread, hiloGano, polls all twelve flags every 250 ms; once every one is true it stops both
 * loops through continuar and opens Gano with level 11.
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
 * Every listener and both threads are anonymous inner classes, so they reach the fields below
 * directly. The correcto flags are written only by the touch listeners on the UI thread and read
 * by the two worker threads.
 */
public class Nivel11 extends AppCompatActivity {

    /**
     * boton through boton8 and botonX cycle and take presses. boton9, boton10 and boton11 have no
     * listener and never cycle; they change color only as progress marks for botonX, turning blue
     * per counted press and white on any reset.
     */
    private Button boton, boton2, boton3, boton4, boton5, boton6, boton7, boton8, botonX, boton9,boton10,boton11;
    /**
     * musica is created in onCreate, paused in onStop, resumed in onRestart and released in
     * onDestroy; no other method uses it.
     */
    MediaPlayer musica;
    /**
     * Color loop; it runs until continuar turns false, which it checks once per 500 ms pass.
     */
    private Thread hilo;
    /**
     * Win poller, and the only code here that ends the level with a win.
     */
    private Thread hiloGano;

    /**
     * One flag per button, true once that button was touched while blue. correctoBoton9 to
     * correctoBoton11 are only ever set true together with correctoBotonX on the fourth counted
     * press, so the win check sees them as one group. volatile lets both worker threads see the UI
     * thread's writes without locking.
     */
    private volatile boolean correctoBoton1 = false, correctoBoton2 = false, correctoBoton3= false, correctoBoton4 = false, correctoBoton5 = false,
            correctoBoton6 = false, correctoBoton7 =false, correctoBoton8 = false, correctoBotonX = false, correctoBoton9 = false,
            correctoBoton10 = false, correctoBoton11 = false;

    /**
     * Shared stop condition for both polling threads. The win check and onDestroy set it to false.
     */
    private volatile boolean continuar = true;

    /**
     * Number of blue touches of botonX since the last reset. It is read and written only in touch
     * listeners, so it stays on the UI thread and is not volatile. Values 1 to 3 light one marker
     * each, 4 solves botonX, and counts beyond 4 change nothing.
     */
    private  int cantCorrectas = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls below, which look up their ids in
        // it.
        setContentView(R.layout.activity_nivel11);
        boton = (Button) findViewById(R.id.boton);
        boton2 = (Button) findViewById(R.id.boton2);
        boton3 = (Button) findViewById(R.id.boton3);
        boton4 = (Button) findViewById(R.id.boton4);
        boton5 = (Button) findViewById(R.id.boton5);
        boton6 = (Button) findViewById(R.id.boton6);
        boton7 = (Button) findViewById(R.id.boton7);
        boton8 = (Button) findViewById(R.id.boton8);
        botonX = (Button)findViewById(R.id.botonX);
        boton9 = (Button)findViewById(R.id.boton9);
        boton10 = (Button)findViewById(R.id.boton10);
        boton11 = (Button)findViewById(R.id.boton11);


        musica = MediaPlayer.create(getApplicationContext(), R.raw.musica);
        // Looping is set before start so the track repeats for as long as the level is open.
        musica.setLooping(true);
        // The first start happens here because onRestart, the other place that starts the player,
        // runs only when coming back after onStop.
        musica.start();

        // hilo never touches a view itself: each step is wrapped in a Runnable posted to the
        // button, so every color read and write runs on the UI thread in the order it was posted.
        hilo = new Thread(new Runnable() {
            @Override
            public void run() {
                while (continuar){
                    try{
                        // The sleep comes first, so the first color step lands about 500 ms after
                        // onCreate. An interrupt is only printed, and the loop carries on with the
                        // next pass.
                        Thread.sleep(500);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                    // An unsolved button moves one step per pass, so each color lasts about 500
                    // ms. This cycle is BLUE to RED to YELLOW to GREEN to BLUE, and any other
                    // color, including the one from the layout, goes to BLUE. Blue shows for one
                    // pass in four, about 500 ms every 2 s. boton3, boton5 and boton7 use the same
                    // cycle.
                    if(!correctoBoton1){
                    boton.post(new Runnable() {
                        @Override
                        public void run() {
                            // The color is read again in each branch, but all the reads run inside
                            // this one UI-thread runnable, so they see the same value.
                            if(Principal.obtenerColorBoton(boton) == Color.BLUE){
                                boton.setBackgroundColor(Color.RED);
                            } else if(Principal.obtenerColorBoton(boton) == Color.YELLOW){
                                boton.setBackgroundColor(Color.GREEN);
                            } else if(Principal.obtenerColorBoton(boton) == Color.RED){
                                boton.setBackgroundColor(Color.YELLOW);
                            } else{
                                boton.setBackgroundColor(Color.BLUE);
                            }
                            }
                        });
                    }
                    // A solved button is repainted blue on every pass, which undoes any cycle step
                    // posted just before the press set the flag. The flag is read a second time
                    // here, so a press landing between the two checks posts both runnables; the
                    // cycle step runs first and the blue repaint wins.
                    if(correctoBoton1){
                        boton.post(new Runnable() {
                            @Override
                            public void run() {
                                boton.setBackgroundColor(Color.BLUE);
                            }
                        });
                    }

                    // The second cycle is CYAN to BLUE to GREEN to YELLOW to CYAN, and any other
                    // color goes to CYAN. Blue again shows one pass in four. Starting from a color
                    // neither cycle names, this group turns blue one pass after the boton group.
                    // boton4, boton6 and boton8 use the same cycle.
                    if(!correctoBoton2){
                        boton2.post(new Runnable() {
                            @Override
                            public void run() {
                                if(Principal.obtenerColorBoton(boton2) == Color.CYAN){
                                    boton2.setBackgroundColor(Color.BLUE);
                                } else if(Principal.obtenerColorBoton(boton2) == Color.BLUE){
                                    boton2.setBackgroundColor(Color.GREEN);
                                } else if(Principal.obtenerColorBoton(boton2) == Color.GREEN){
                                    boton2.setBackgroundColor(Color.YELLOW);
                                } else{
                                    boton2.setBackgroundColor(Color.CYAN);
                                }
                            }
                        });
                    }
                    // A solved button of this group is also held blue, not cyan.
                    if(correctoBoton2){
                        boton2.post(new Runnable() {
                            @Override
                            public void run() {
                                boton2.setBackgroundColor(Color.BLUE);
                            }
                        });
                    }

                    // This uses the same four-step cycle as boton, so boton3 turns blue on the
                    // same passes as boton when both start from the same color.
                    if(!correctoBoton3){
                        boton3.post(new Runnable() {
                            @Override
                            public void run() {
                                if(Principal.obtenerColorBoton(boton3) == Color.BLUE){
                                    boton3.setBackgroundColor(Color.RED);
                                } else if(Principal.obtenerColorBoton(boton3) == Color.YELLOW){
                                    boton3.setBackgroundColor(Color.GREEN);
                                } else if(Principal.obtenerColorBoton(boton3) == Color.RED){
                                    boton3.setBackgroundColor(Color.YELLOW);
                                } else{
                                    boton3.setBackgroundColor(Color.BLUE);
                                }
                            }
                        });
                    }
                    // Same repaint of a solved button as for boton.
                    if(correctoBoton3){
                        boton3.post(new Runnable() {
                            @Override
                            public void run() {
                                boton3.setBackgroundColor(Color.BLUE);
                            }
                        });
                    }

                    // This uses the same cycle as boton2.
                    if(!correctoBoton4){
                        boton4.post(new Runnable() {
                            @Override
                            public void run() {
                                if(Principal.obtenerColorBoton(boton4) == Color.CYAN){
                                    boton4.setBackgroundColor(Color.BLUE);
                                } else if(Principal.obtenerColorBoton(boton4) == Color.BLUE){
                                    boton4.setBackgroundColor(Color.GREEN);
                                } else if(Principal.obtenerColorBoton(boton4) == Color.GREEN){
                                    boton4.setBackgroundColor(Color.YELLOW);
                                } else{
                                    boton4.setBackgroundColor(Color.CYAN);
                                }
                            }
                        });
                    }
                    if(correctoBoton4){
                        boton4.post(new Runnable() {
                            @Override
                            public void run() {
                                boton4.setBackgroundColor(Color.BLUE);
                            }
                        });
                    }

                    // This uses the same cycle as boton.
                    if(!correctoBoton5){
                        boton5.post(new Runnable() {
                            @Override
                            public void run() {
                                if(Principal.obtenerColorBoton(boton5) == Color.BLUE){
                                    boton5.setBackgroundColor(Color.RED);
                                } else if(Principal.obtenerColorBoton(boton5) == Color.YELLOW){
                                    boton5.setBackgroundColor(Color.GREEN);
                                } else if(Principal.obtenerColorBoton(boton5) == Color.RED){
                                    boton5.setBackgroundColor(Color.YELLOW);
                                } else{
                                    boton5.setBackgroundColor(Color.BLUE);
                                }
                            }
                        });
                    }
                    if(correctoBoton5){
                        boton5.post(new Runnable() {
                            @Override
                            public void run() {
                                boton5.setBackgroundColor(Color.BLUE);
                            }
                        });
                    }

                    // This uses the same cycle as boton2.
                    if(!correctoBoton6){
                        boton6.post(new Runnable() {
                            @Override
                            public void run() {
                                if(Principal.obtenerColorBoton(boton6) == Color.CYAN){
                                    boton6.setBackgroundColor(Color.BLUE);
                                } else if(Principal.obtenerColorBoton(boton6) == Color.BLUE){
                                    boton6.setBackgroundColor(Color.GREEN);
                                } else if(Principal.obtenerColorBoton(boton6) == Color.GREEN){
                                    boton6.setBackgroundColor(Color.YELLOW);
                                } else{
                                    boton6.setBackgroundColor(Color.CYAN);
                                }
                            }
                        });
                    }
                    if(correctoBoton6){
                        boton6.post(new Runnable() {
                            @Override
                            public void run() {
                                boton6.setBackgroundColor(Color.BLUE);
                            }
                        });
                    }

                    // This uses the same cycle as boton.
                    if(!correctoBoton7){
                        boton7.post(new Runnable() {
                            @Override
                            public void run() {
                                if(Principal.obtenerColorBoton(boton7) == Color.BLUE){
                                    boton7.setBackgroundColor(Color.RED);
                                } else if(Principal.obtenerColorBoton(boton7) == Color.YELLOW){
                                    boton7.setBackgroundColor(Color.GREEN);
                                } else if(Principal.obtenerColorBoton(boton7) == Color.RED){
                                    boton7.setBackgroundColor(Color.YELLOW);
                                } else{
                                    boton7.setBackgroundColor(Color.BLUE);
                                }
                            }
                        });
                    }
                    if(correctoBoton7){
                        boton7.post(new Runnable() {
                            @Override
                            public void run() {
                                boton7.setBackgroundColor(Color.BLUE);
                            }
                        });
                    }

                    // This uses the same cycle as boton2.
                    if(!correctoBoton8){
                        boton8.post(new Runnable() {
                            @Override
                            public void run() {
                                if(Principal.obtenerColorBoton(boton8) == Color.CYAN){
                                    boton8.setBackgroundColor(Color.BLUE);
                                } else if(Principal.obtenerColorBoton(boton8) == Color.BLUE){
                                    boton8.setBackgroundColor(Color.GREEN);
                                } else if(Principal.obtenerColorBoton(boton8) == Color.GREEN){
                                    boton8.setBackgroundColor(Color.YELLOW);
                                } else{
                                    boton8.setBackgroundColor(Color.CYAN);
                                }
                            }
                        });
                    }
                    if(correctoBoton8){
                        boton8.post(new Runnable() {
                            @Override
                            public void run() {
                                boton8.setBackgroundColor(Color.BLUE);
                            }
                        });
                    }

                    // botonX has a six-step cycle: BLUE to RED to GRAY to WHITE to YELLOW to GREEN
                    // and back to BLUE. Blue shows for one pass in six, about 500 ms every 3 s.
                    // There is no repaint branch for it: once solved, it stops cycling and keeps
                    // the blue set by the fourth press.
                    if(!correctoBotonX){
                        botonX.post(new Runnable() {
                            @Override
                            public void run() {
                                // A fourth press that came after this step was posted keeps its
                                // blue.
                                if(correctoBotonX){
                                    return;
                                }
                                if(Principal.obtenerColorBoton(botonX) == Color.BLUE){
                                    botonX.setBackgroundColor(Color.RED);
                                } else if(Principal.obtenerColorBoton(botonX) == Color.YELLOW){
                                    botonX.setBackgroundColor(Color.GREEN);
                                } else if(Principal.obtenerColorBoton(botonX) == Color.GREEN){
                                    botonX.setBackgroundColor(Color.BLUE);
                                } else if(Principal.obtenerColorBoton(botonX) == Color.RED){
                                    // GRAY has no branch of its own, so on the next pass the else
                                    // sends it to WHITE, along with any unlisted starting color.
                                    botonX.setBackgroundColor(Color.GRAY);
                                } else if(Principal.obtenerColorBoton(botonX) == Color.WHITE){
                                    botonX.setBackgroundColor(Color.YELLOW);
                                } else{
                                    botonX.setBackgroundColor(Color.WHITE);
                                }
                            }
                        });
                    }

                }
            }
        });
        hilo.start();

        // hiloGano reads only the twelve flags and writes only continuar. Polling at 250 ms, twice
        // per color step, means a win is noticed within about a quarter second of the last needed
        // press.
        hiloGano = new Thread(new Runnable() {
            @Override
            public void run() {
                while(continuar){
                    try{
                        Thread.sleep(250);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                    // All twelve flags must be true in the same read. Because correctoBoton9 to 11
                    // come with correctoBotonX, this needs the eight cycling buttons solved and
                    // four counted presses of botonX, all since the last wrong press.
                    if(correctoBoton1 && correctoBoton2 && correctoBoton3 && correctoBoton4 && correctoBoton5 && correctoBoton6 &&
                            correctoBoton7 && correctoBoton8 && correctoBotonX && correctoBoton9 && correctoBoton10 && correctoBoton11){
                        // Setting continuar first ends this loop after the current pass, and hilo
                        // stops at its next check of the loop condition, so color stepping ends
                        // once the win is taken.
                        continuar = false;
                        Intent gano = new Intent(getApplicationContext(), Gano.class);
                        // The extra carries the level number 11 under the key NIVEL.
                        gano.putExtra("NIVEL", 11);
                        startActivity(gano);
                        // finish removes this level from the back stack, so backing out of Gano
                        // does not return here. onDestroy then releases musica and sets continuar
                        // false again.
                        finish();
                    }
                }
            }
        });
        hiloGano.start();


        // The nine press listeners share one rule on ACTION_DOWN. A blue color sets the button's
        // flag and fixes it blue. Any other color clears the other flags, resets cantCorrectas and
        // turns the three markers white. Only ACTION_DOWN counts, so a press is judged by the
        // color at the moment the finger lands, not when it lifts.
        boton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(event.getAction() == MotionEvent.ACTION_DOWN){
                    if(Principal.obtenerColorBoton(boton) == Color.BLUE){
                        correctoBoton1 = true;
                        // Painting here shows blue at once, even if a cycle step posted before the
                        // press runs next; the loop's repaint keeps the button blue from its next
                        // pass on.
                        boton.setBackgroundColor(Color.BLUE);
                    }else{
                        // The pressed button's own flag is left as it is. The other eleven go
                        // false, so botonX and boton2 to boton8 resume cycling on hilo's next
                        // pass.
                        correctoBoton2 = false;correctoBoton3 = false;correctoBoton4 = false;
                        correctoBoton5 = false;correctoBoton6 = false;correctoBoton7 = false;
                        correctoBoton8 = false;correctoBotonX = false;correctoBoton9 = false;
                        correctoBoton10 = false;correctoBoton11 = false;
                        // Resetting the count means botonX must again be touched while blue four
                        // times after this miss.
                        cantCorrectas = 0;
                        boton9.setBackgroundColor(Color.WHITE);boton10.setBackgroundColor(Color.WHITE);
                        boton11.setBackgroundColor(Color.WHITE);
                    }
                }
                // Returning false leaves the event unconsumed, so the button's default touch
                // handling still runs.
                return false;
            }
        });

        // This follows the same rule as boton's listener; on a miss, boton2's own flag is the one
        // left untouched.
        boton2.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(event.getAction() == MotionEvent.ACTION_DOWN){
                    if(Principal.obtenerColorBoton(boton2) == Color.BLUE){
                        correctoBoton2 = true;
                        boton2.setBackgroundColor(Color.BLUE);
                    }else{
                        correctoBoton1 = false;correctoBoton3 = false;correctoBoton4 = false;
                        correctoBoton5 = false;correctoBoton6 = false;correctoBoton7 = false;
                        correctoBoton8 = false;correctoBotonX = false;correctoBoton9 = false;
                        correctoBoton10 = false;correctoBoton11 = false;
                        cantCorrectas = 0;
                        boton9.setBackgroundColor(Color.WHITE);boton10.setBackgroundColor(Color.WHITE);
                        boton11.setBackgroundColor(Color.WHITE);
                    }
                }
                return false;
            }
        });

        // Same rule; boton3's own flag is the one spared on a miss.
        boton3.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(event.getAction() == MotionEvent.ACTION_DOWN){
                    if(Principal.obtenerColorBoton(boton3) == Color.BLUE){
                        correctoBoton3 = true;
                        boton3.setBackgroundColor(Color.BLUE);
                    }else{
                        correctoBoton1 = false;correctoBoton2 = false;correctoBoton4 = false;
                        correctoBoton5 = false;correctoBoton6 = false;correctoBoton7 = false;
                        correctoBoton8 = false;correctoBotonX = false;correctoBoton9 = false;
                        correctoBoton10 = false;correctoBoton11 = false;
                        cantCorrectas = 0;
                        boton9.setBackgroundColor(Color.WHITE);boton10.setBackgroundColor(Color.WHITE);
                        boton11.setBackgroundColor(Color.WHITE);
                    }
                }
                return false;
            }
        });

        // Same rule; boton4's own flag is the one spared on a miss.
        boton4.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(event.getAction() == MotionEvent.ACTION_DOWN){
                    if(Principal.obtenerColorBoton(boton4) == Color.BLUE){
                        correctoBoton4 = true;
                        boton4.setBackgroundColor(Color.BLUE);
                    }else{
                        correctoBoton1 = false;correctoBoton2 = false;correctoBoton3 = false;
                        correctoBoton5 = false;correctoBoton6 = false;correctoBoton7 = false;
                        correctoBoton8 = false;correctoBotonX = false;correctoBoton9 = false;
                        correctoBoton10 = false;correctoBoton11 = false;
                        cantCorrectas = 0;
                        boton9.setBackgroundColor(Color.WHITE);boton10.setBackgroundColor(Color.WHITE);
                        boton11.setBackgroundColor(Color.WHITE);
                    }
                }
                return false;
            }
        });

        // Same rule; boton5's own flag is the one spared on a miss.
        boton5.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(event.getAction() == MotionEvent.ACTION_DOWN){
                    if(Principal.obtenerColorBoton(boton5) == Color.BLUE){
                        correctoBoton5 = true;
                        boton5.setBackgroundColor(Color.BLUE);
                    }else{
                        correctoBoton1 = false;correctoBoton2 = false;correctoBoton3 = false;
                        correctoBoton4 = false;correctoBoton6 = false;correctoBoton7 = false;
                        correctoBoton8 = false;correctoBotonX = false;correctoBoton9 = false;
                        correctoBoton10 = false;correctoBoton11 = false;
                        cantCorrectas = 0;
                        boton9.setBackgroundColor(Color.WHITE);boton10.setBackgroundColor(Color.WHITE);
                        boton11.setBackgroundColor(Color.WHITE);
                    }
                }
                return false;
            }
        });

        // Same rule; boton6's own flag is the one spared on a miss.
        boton6.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(event.getAction() == MotionEvent.ACTION_DOWN){
                    if(Principal.obtenerColorBoton(boton6) == Color.BLUE){
                        correctoBoton6 = true;
                        boton6.setBackgroundColor(Color.BLUE);
                    }else{
                        correctoBoton1 = false;correctoBoton2 = false;correctoBoton3 = false;
                        correctoBoton4 = false;correctoBoton5 = false;correctoBoton7 = false;
                        correctoBoton8 = false;correctoBotonX = false;correctoBoton9 = false;
                        correctoBoton10 = false;correctoBoton11 = false;
                        cantCorrectas = 0;
                        boton9.setBackgroundColor(Color.WHITE);boton10.setBackgroundColor(Color.WHITE);
                        boton11.setBackgroundColor(Color.WHITE);
                    }
                }
                return false;
            }
        });

        // Same rule; boton7's own flag is the one spared on a miss.
        boton7.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(event.getAction() == MotionEvent.ACTION_DOWN){
                    if(Principal.obtenerColorBoton(boton7) == Color.BLUE){
                        correctoBoton7 = true;
                        boton7.setBackgroundColor(Color.BLUE);
                    }else{
                        correctoBoton1 = false;correctoBoton2 = false;correctoBoton3 = false;
                        correctoBoton4 = false;correctoBoton5 = false;correctoBoton6 = false;
                        correctoBoton8 = false;correctoBotonX = false;correctoBoton9 = false;
                        correctoBoton10 = false;correctoBoton11 = false;
                        cantCorrectas = 0;
                        boton9.setBackgroundColor(Color.WHITE);boton10.setBackgroundColor(Color.WHITE);
                        boton11.setBackgroundColor(Color.WHITE);
                    }
                }
                return false;
            }
        });

        // Same rule; boton8's own flag is the one spared on a miss.
        boton8.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(event.getAction() == MotionEvent.ACTION_DOWN){
                    if(Principal.obtenerColorBoton(boton8) == Color.BLUE){
                        correctoBoton8 = true;
                        boton8.setBackgroundColor(Color.BLUE);
                    }else{
                        correctoBoton1 = false;correctoBoton2 = false;correctoBoton3 = false;
                        correctoBoton4 = false;correctoBoton5 = false;correctoBoton6 = false;
                        correctoBoton7 = false;correctoBotonX = false;correctoBoton9 = false;
                        correctoBoton10 = false;correctoBoton11 = false;
                        cantCorrectas = 0;
                        boton9.setBackgroundColor(Color.WHITE);boton10.setBackgroundColor(Color.WHITE);
                        boton11.setBackgroundColor(Color.WHITE);
                    }
                }
                return false;
            }
        });

        // botonX counts presses rather than solving at once: each blue touch adds one to
        // cantCorrectas, and the fourth sets its flag along with those of the three markers. The
        // count is not tied to a blue window, so four touches within one 500 ms blue pass count
        // the same as four touches spread across separate cycles.
        botonX.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(event.getAction() == MotionEvent.ACTION_DOWN){
                    if(Principal.obtenerColorBoton(botonX) == Color.BLUE){
                        cantCorrectas = cantCorrectas + 1;
                        // For example, presses 1, 2 and 3 paint boton9, boton10 and boton11 blue
                        // in turn, and press 4 marks all four flags. A fifth or later blue touch
                        // matches no branch.
                        if(cantCorrectas == 1){
                                boton9.setBackgroundColor(Color.BLUE);
                            }else if(cantCorrectas == 2){
                                boton10.setBackgroundColor(Color.BLUE);
                            }else if(cantCorrectas == 3){
                                boton11.setBackgroundColor(Color.BLUE);
                            }else if(cantCorrectas == 4){
                                // The markers' flags are set only here, so they rise and fall
                                // together with correctoBotonX.
                                correctoBoton9 = true;
                                correctoBoton10 = true;
                                correctoBoton11 = true;
                                correctoBotonX = true;
                                // The button is painted blue here because hilo has no solved
                                // branch for botonX and stops stepping it once the flag is true.
                                botonX.setBackgroundColor(Color.BLUE);
                            }
                    }else{
                        // A miss on botonX clears every flag, its own included, unlike the other
                        // listeners, which spare the pressed button.
                        cantCorrectas = 0;
                        boton9.setBackgroundColor(Color.WHITE);
                        boton10.setBackgroundColor(Color.WHITE);
                        boton11.setBackgroundColor(Color.WHITE);
                        correctoBoton1 = false;correctoBoton2 = false;correctoBoton3 = false;
                        correctoBoton4 = false;correctoBoton5 = false;correctoBoton6 = false;
                        correctoBoton7 = false;correctoBoton8 = false;correctoBotonX = false;
                        correctoBoton9 = false;correctoBoton10 = false;correctoBoton11 = false;
                    }
                }
                return false;
            }
        });
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The player is paused rather than released, so onRestart can start the same player again.
        musica.pause();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // onRestart runs only after onStop, so this resumes what onStop paused.
        musica.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Leaving the level before a win ends its loops too, and the music is freed.
        continuar = false;
        // The player is released last; after this, musica must not be used, and onStop and
        // onRestart do not run again for this instance.
        musica.release();
    }
}
