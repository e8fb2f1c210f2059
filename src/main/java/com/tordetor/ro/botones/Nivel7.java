/*
 * Runs a nine-button timing level: a background loop steps each unlocked button through a
 * four-colour cycle every 520 ms, and the player must tap each button while it shows blue. A tap
 * on a blue button sets that button's flag, which holds it on blue. A tap on any other colour
 * clears the other eight flags, so those buttons start cycling again. A second background loop
 * polls the nine flags every 250 ms and, once all are set, stops both loops, opens Gano for level
 * 7 and finishes this activity. Looping music plays alongside and follows the lifecycle callbacks.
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

public class Nivel7 extends AppCompatActivity {

    /**
     * The nine buttons of the grid. Odd-numbered ones cycle blue, red, yellow, green;
     * even-numbered ones cycle cyan, blue, green, yellow, so in both groups blue is one step in
     * four.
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
    /**
     * Colour loop: each pass posts one recolour job per button to the UI thread.
     */
    private Thread hilo;
    /**
     * Win loop: polls the nine flags and leaves the level once all are set.
     */
    private Thread hiloGano;

    /**
     * Looping level music, created in onCreate and released in onDestroy.
     */
    MediaPlayer musica;

    /**
     * One flag per button, true once it was tapped while blue. They are volatile because the touch
     * listeners write them on the UI thread while both background loops read them.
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

    /**
     * Shared stop flag for both background loops. The win check sets it to false, and so does
     * onDestroy when the level is left before all nine buttons are correct.
     */
    private volatile boolean continuar = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be set and the buttons found before either thread starts, because the
        // colour loop's first pass posts to these fields and would hit null references otherwise.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nivel7);

        boton =(Button)findViewById(R.id.boton);
        boton2 =(Button)findViewById(R.id.boton2);
        boton3 =(Button)findViewById(R.id.boton3);
        boton4 =(Button)findViewById(R.id.boton4);
        boton5 =(Button)findViewById(R.id.boton5);
        boton6 =(Button)findViewById(R.id.boton6);
        boton7 =(Button)findViewById(R.id.boton7);
        boton8 =(Button)findViewById(R.id.boton8);
        boton9 =(Button)findViewById(R.id.boton9);

        // The player is built on the application context, loops forever and starts at once. onStop
        // and onRestart pause and resume it.
        musica = MediaPlayer.create(this.getApplicationContext(), R.raw.musica);
        musica.setLooping(true);
        musica.start();

        // The thread itself never touches a view. Every colour read and write happens inside a
        // Runnable posted to a button, so it runs on the UI thread, in the same place as the touch
        // listeners.
        hilo = new Thread(new Runnable() {
            @Override
            public void run() {
                // Only the shared flag ends this loop. An interrupt is printed and the loop
                // carries on, and after the flag turns false the current pass still finishes its
                // posts.
                while (continuar) {
                    try {
                        // The 520 ms sleep sets how long each colour stays up, so a button shows
                        // blue for about 520 ms out of every 2080 ms cycle.
                        Thread.sleep(520);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                    // Button 1 cycles BLUE to RED to YELLOW to GREEN to BLUE. Starting at blue, it
                    // is red at 520 ms, yellow at 1040, green at 1560 and blue again at 2080.
                    if(!correctoBoton1){
                        boton.post(new Runnable() {
                            @Override
                            public void run() {
                                // The colour is read when the posted job runs, not when it is
                                // posted, so each step moves from whatever colour the button has
                                // at that moment.
                                if(Principal.obtenerColorBoton(boton) == Color.BLUE){
                                    boton.setBackgroundColor(Color.RED);
                                }else if(Principal.obtenerColorBoton(boton) == Color.YELLOW){
                                    boton.setBackgroundColor(Color.GREEN);
                                }else if(Principal.obtenerColorBoton(boton) == Color.RED){
                                    boton.setBackgroundColor(Color.YELLOW);
                                }else{
                                    // GREEN and any colour outside the cycle both fall here, so a
                                    // button starting in an unknown colour turns blue on the first
                                    // pass.
                                    boton.setBackgroundColor(Color.BLUE);
                                }
                            }
                        });
                    }

                    // A set flag re-applies blue on every pass. This also undoes a cycling job
                    // that was posted just before the flag was set and ran after the tap.
                    if(correctoBoton1){
                        boton.post(new Runnable() {
                            @Override
                            public void run() {
                                boton.setBackgroundColor(Color.BLUE);
                            }
                        });
                    }

                    // Button 2 uses the other cycle: CYAN to BLUE to GREEN to YELLOW to CYAN. If
                    // it has been held blue and is then released by a wrong tap elsewhere, its
                    // next step is green, and blue returns three passes later.
                    if(!correctoBoton2){
                        boton2.post(new Runnable() {
                            @Override
                            public void run() {
                                if(Principal.obtenerColorBoton(boton2) == Color.CYAN){
                                    boton2.setBackgroundColor(Color.BLUE);
                                }else if(Principal.obtenerColorBoton(boton2) == Color.BLUE){
                                    boton2.setBackgroundColor(Color.GREEN);
                                }else if(Principal.obtenerColorBoton(boton2) == Color.GREEN){
                                    boton2.setBackgroundColor(Color.YELLOW);
                                }else{
                                    // YELLOW and any unknown colour go to cyan here, so an even
                                    // button starting in an unknown colour reaches blue only on
                                    // the second pass, about 1040 ms in.
                                    boton2.setBackgroundColor(Color.CYAN);
                                }
                            }
                        });
                    }

                    if(correctoBoton2){
                        boton2.post(new Runnable() {
                            @Override
                            public void run() {
                                boton2.setBackgroundColor(Color.BLUE);
                            }
                        });
                    }

                    // Button 3 repeats button 1's cycle.
                    if(!correctoBoton3){
                        boton3.post(new Runnable() {
                            @Override
                            public void run() {
                                if(Principal.obtenerColorBoton(boton3) == Color.BLUE){
                                    boton3.setBackgroundColor(Color.RED);
                                }else if(Principal.obtenerColorBoton(boton3) == Color.YELLOW){
                                    boton3.setBackgroundColor(Color.GREEN);
                                }else if(Principal.obtenerColorBoton(boton3) == Color.RED){
                                    boton3.setBackgroundColor(Color.YELLOW);
                                }else{
                                    boton3.setBackgroundColor(Color.BLUE);
                                }
                            }
                        });
                    }

                    if(correctoBoton3){
                        boton3.post(new Runnable() {
                            @Override
                            public void run() {
                                boton3.setBackgroundColor(Color.BLUE);
                            }
                        });
                    }

                    // Button 4 repeats button 2's cycle.
                    if(!correctoBoton4){
                        boton4.post(new Runnable() {
                            @Override
                            public void run() {
                                if(Principal.obtenerColorBoton(boton4) == Color.CYAN){
                                    boton4.setBackgroundColor(Color.BLUE);
                                }else if(Principal.obtenerColorBoton(boton4) == Color.BLUE){
                                    boton4.setBackgroundColor(Color.GREEN);
                                }else if(Principal.obtenerColorBoton(boton4) == Color.GREEN){
                                    boton4.setBackgroundColor(Color.YELLOW);
                                }else{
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

                    // Button 5 repeats button 1's cycle.
                    if(!correctoBoton5){
                        boton5.post(new Runnable() {
                            @Override
                            public void run() {
                                if(Principal.obtenerColorBoton(boton5) == Color.BLUE){
                                    boton5.setBackgroundColor(Color.RED);
                                }else if(Principal.obtenerColorBoton(boton5) == Color.YELLOW){
                                    boton5.setBackgroundColor(Color.GREEN);
                                }else if(Principal.obtenerColorBoton(boton5) == Color.RED){
                                    boton5.setBackgroundColor(Color.YELLOW);
                                }else{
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

                    // Button 6 repeats button 2's cycle.
                    if(!correctoBoton6){
                        boton6.post(new Runnable() {
                            @Override
                            public void run() {
                                if(Principal.obtenerColorBoton(boton6) == Color.CYAN){
                                    boton6.setBackgroundColor(Color.BLUE);
                                }else if(Principal.obtenerColorBoton(boton6) == Color.BLUE){
                                    boton6.setBackgroundColor(Color.GREEN);
                                }else if(Principal.obtenerColorBoton(boton6) == Color.GREEN){
                                    boton6.setBackgroundColor(Color.YELLOW);
                                }else{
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

                    // Button 7 repeats button 1's cycle.
                    if(!correctoBoton7){
                        boton7.post(new Runnable() {
                            @Override
                            public void run() {
                                if(Principal.obtenerColorBoton(boton7) == Color.BLUE){
                                    boton7.setBackgroundColor(Color.RED);
                                }else if(Principal.obtenerColorBoton(boton7) == Color.YELLOW){
                                    boton7.setBackgroundColor(Color.GREEN);
                                }else if(Principal.obtenerColorBoton(boton7) == Color.RED){
                                    boton7.setBackgroundColor(Color.YELLOW);
                                }else{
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

                    // Button 8 repeats button 2's cycle.
                    if(!correctoBoton8){
                        boton8.post(new Runnable() {
                            @Override
                            public void run() {
                                if(Principal.obtenerColorBoton(boton8) == Color.CYAN){
                                    boton8.setBackgroundColor(Color.BLUE);
                                }else if(Principal.obtenerColorBoton(boton8) == Color.BLUE){
                                    boton8.setBackgroundColor(Color.GREEN);
                                }else if(Principal.obtenerColorBoton(boton8) == Color.GREEN){
                                    boton8.setBackgroundColor(Color.YELLOW);
                                }else{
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

                    // Button 9 repeats button 1's cycle, ending the pass. The next pass starts
                    // only after the sleep at the top of the loop.
                    if(!correctoBoton9){
                        boton9.post(new Runnable() {
                            @Override
                            public void run() {
                                if(Principal.obtenerColorBoton(boton9) == Color.BLUE){
                                    boton9.setBackgroundColor(Color.RED);
                                }else if(Principal.obtenerColorBoton(boton9) == Color.YELLOW){
                                    boton9.setBackgroundColor(Color.GREEN);
                                }else if(Principal.obtenerColorBoton(boton9) == Color.RED){
                                    boton9.setBackgroundColor(Color.YELLOW);
                                }else{
                                    boton9.setBackgroundColor(Color.BLUE);
                                }
                            }
                        });
                    }

                    // Same hold-on-blue step as the other buttons, for the last button.
                    if(correctoBoton9){
                        boton9.post(new Runnable() {
                            @Override
                            public void run() {
                                boton9.setBackgroundColor(Color.BLUE);
                            }
                        });
                    }

                }
            }
        });

        // Started only after all nine buttons are assigned.
        hilo.start();

        // Runs alongside the colour loop and checks the same shared flag, so setting it false ends
        // both threads.
        hiloGano = new Thread(new Runnable() {
            @Override
            public void run() {
                while (continuar) {
                    try {
                        // Polling every 250 ms means a completed grid is noticed within about a
                        // quarter of a second of the last correct tap.
                        Thread.sleep(250);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    // All nine flags must be true at the same moment. A wrong tap that clears
                    // flags before this check runs means no win.
                    if(correctoBoton1 && correctoBoton2 && correctoBoton3 && correctoBoton4 && correctoBoton5 && correctoBoton6 && correctoBoton7 && correctoBoton8 && correctoBoton9){
                        // Cleared before navigating, so this loop exits after this pass and the
                        // colour loop stops after its current one.
                        continuar = false;
                        Intent gano = new Intent(getApplicationContext(), Gano.class);
                        // The level number travels to Gano under the "NIVEL" key.
                        gano.putExtra("NIVEL", 7);
                        startActivity(gano);
                        // Finishing removes this level from the back stack, and its onDestroy then
                        // clears the loop flag again and releases the music.
                        finish();
                    }
                }
            }
        });

        hiloGano.start();

        // Each listener judges the colour at the moment of the tap. The same pattern is repeated
        // for all nine buttons, and only the flag being set and the flags being cleared differ.
        boton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {

                // Only the initial press counts. Move and release events from the same gesture are
                // ignored, so one tap is judged once.
                if(motionEvent.getAction() == MotionEvent.ACTION_DOWN){

                    // A tap on blue sets this button's flag and pins its colour to blue at once,
                    // without waiting for the next pass of the colour loop.
                    if(Principal.obtenerColorBoton(boton) == Color.BLUE){
                        correctoBoton1 = true;
                        boton.setBackgroundColor(Color.BLUE);
                    }else{
                        // A wrong tap clears the other eight flags, while this button's own flag
                        // is left as it was. Released buttons are blue at that point, so odd ones
                        // step to red and even ones to green on the next pass.
                        correctoBoton2 = false;
                        correctoBoton3 = false;
                        correctoBoton4 = false;
                        correctoBoton5 = false;
                        correctoBoton6 = false;
                        correctoBoton7 = false;
                        correctoBoton8 = false;
                        correctoBoton9 = false;
                    }
                }

                // Returning false leaves the event unconsumed, so the button's own touch handling
                // still runs after this check.
                return false;
            }
        });

        boton2.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {

                if(motionEvent.getAction() == MotionEvent.ACTION_DOWN){

                    // Same rule for button 2: blue sets its flag, any other colour clears the
                    // rest.
                    if(Principal.obtenerColorBoton(boton2) == Color.BLUE){
                        correctoBoton2 = true;
                        boton2.setBackgroundColor(Color.BLUE);
                    }else{
                        correctoBoton1 = false;
                        correctoBoton3 = false;
                        correctoBoton4 = false;
                        correctoBoton5 = false;
                        correctoBoton6 = false;
                        correctoBoton7 = false;
                        correctoBoton8 = false;
                        correctoBoton9 = false;
                    }
                }

                return false;
            }
        });

        boton3.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {

                if(motionEvent.getAction() == MotionEvent.ACTION_DOWN){

                    // Button 3 follows the same rule.
                    if(Principal.obtenerColorBoton(boton3) == Color.BLUE){
                        correctoBoton3 = true;
                        boton3.setBackgroundColor(Color.BLUE);
                    }else{
                        correctoBoton1 = false;
                        correctoBoton2 = false;
                        correctoBoton4 = false;
                        correctoBoton5 = false;
                        correctoBoton6 = false;
                        correctoBoton7 = false;
                        correctoBoton8 = false;
                        correctoBoton9 = false;
                    }
                }

                return false;
            }
        });

        boton4.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {

                if(motionEvent.getAction() == MotionEvent.ACTION_DOWN){

                    // Button 4 follows the same rule.
                    if(Principal.obtenerColorBoton(boton4) == Color.BLUE){
                        correctoBoton4 = true;
                        boton4.setBackgroundColor(Color.BLUE);
                    }else{
                        correctoBoton1 = false;
                        correctoBoton2 = false;
                        correctoBoton3 = false;
                        correctoBoton5 = false;
                        correctoBoton6 = false;
                        correctoBoton7 = false;
                        correctoBoton8 = false;
                        correctoBoton9 = false;
                    }
                }

                return false;
            }
        });

        boton5.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {

                if(motionEvent.getAction() == MotionEvent.ACTION_DOWN){

                    // Button 5 follows the same rule.
                    if(Principal.obtenerColorBoton(boton5) == Color.BLUE){
                        correctoBoton5 = true;
                        boton5.setBackgroundColor(Color.BLUE);
                    }else{
                        correctoBoton1 = false;
                        correctoBoton2 = false;
                        correctoBoton3 = false;
                        correctoBoton4 = false;
                        correctoBoton6 = false;
                        correctoBoton7 = false;
                        correctoBoton8 = false;
                        correctoBoton9 = false;
                    }
                }

                return false;
            }
        });

        boton6.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {

                if(motionEvent.getAction() == MotionEvent.ACTION_DOWN){

                    // Button 6 follows the same rule.
                    if(Principal.obtenerColorBoton(boton6) == Color.BLUE){
                        correctoBoton6 = true;
                        boton6.setBackgroundColor(Color.BLUE);
                    }else{
                        correctoBoton1 = false;
                        correctoBoton2 = false;
                        correctoBoton3 = false;
                        correctoBoton4 = false;
                        correctoBoton5 = false;
                        correctoBoton7 = false;
                        correctoBoton8 = false;
                        correctoBoton9 = false;
                    }
                }

                return false;
            }
        });

        boton7.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {

                if(motionEvent.getAction() == MotionEvent.ACTION_DOWN){

                    // Button 7 follows the same rule.
                    if(Principal.obtenerColorBoton(boton7) == Color.BLUE){
                        correctoBoton7 = true;
                        boton7.setBackgroundColor(Color.BLUE);
                    }else{
                        correctoBoton1 = false;
                        correctoBoton2 = false;
                        correctoBoton3 = false;
                        correctoBoton4 = false;
                        correctoBoton5 = false;
                        correctoBoton6 = false;
                        correctoBoton8 = false;
                        correctoBoton9 = false;
                    }
                }

                return false;
            }
        });

        boton8.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {

                if(motionEvent.getAction() == MotionEvent.ACTION_DOWN){

                    // Button 8 follows the same rule.
                    if(Principal.obtenerColorBoton(boton8) == Color.BLUE){
                        correctoBoton8 = true;
                        boton8.setBackgroundColor(Color.BLUE);
                    }else{
                        correctoBoton1 = false;
                        correctoBoton2 = false;
                        correctoBoton3 = false;
                        correctoBoton4 = false;
                        correctoBoton5 = false;
                        correctoBoton6 = false;
                        correctoBoton7 = false;
                        correctoBoton9 = false;
                    }
                }

                return false;
            }
        });

        boton9.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {

                if(motionEvent.getAction() == MotionEvent.ACTION_DOWN){

                    // Button 9 follows the same rule. A correct tap here can be the last one the
                    // win loop needs.
                    if(Principal.obtenerColorBoton(boton9) == Color.BLUE){
                        correctoBoton9 = true;
                        boton9.setBackgroundColor(Color.BLUE);
                    }else{
                        correctoBoton1 = false;
                        correctoBoton2 = false;
                        correctoBoton3 = false;
                        correctoBoton4 = false;
                        correctoBoton5 = false;
                        correctoBoton6 = false;
                        correctoBoton7 = false;
                        correctoBoton8 = false;
                    }
                }

                return false;
            }
        });
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Pausing rather than stopping keeps the player's position, so onRestart can resume it
        // with start.
        musica.pause();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // onRestart is called only after onStop, so this always follows a pause made there.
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
