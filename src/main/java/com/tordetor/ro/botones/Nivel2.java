/*
 * Runs a two-button level where each button cycles through three colors every 700 ms and the
 * player must tap each one while it is blue. A shared volatile continuar flag stops both
 * background loops. hilo advances the colors and holds a button on blue once its correctoBoton
 * flag is set, while hiloGano polls both flags every 250 ms and opens the Gano screen. The touch
 * listeners set a button's own flag on a blue tap, and a miss on one button clears the other
 * button's flag.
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

public class Nivel2 extends AppCompatActivity {

    private Button boton,boton2;
    /**
     * Each flag is set by a blue tap on its own button and cleared by a miss on the other one;
     * hilo and hiloGano read them on their own threads, hence volatile.
     */
    private volatile boolean correctoBoton1=false;
    private volatile boolean correctoBoton2=false;
    private volatile boolean continuar=true;
    private Thread hilo,hiloGano;
    MediaPlayer musica;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nivel2);
        boton=(Button)findViewById(R.id.boton);
        boton2=(Button)findViewById(R.id.boton2);
        musica=MediaPlayer.create(getApplicationContext(),R.raw.musica);
        musica.setLooping(true);
        musica.start();
        hilo=new Thread(new Runnable() {
            @Override
            public void run() {
                while(continuar)
                {
                    try {
                        Thread.sleep(700);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    // boton cycles from blue to red to green and back, so it is blue for one 700
                    // ms tick in every three; any other color, including its starting one, goes to
                    // blue.
                    if(!correctoBoton1)
                        boton.post(new Runnable() {
                            @Override
                            public void run() {
                                if(Principal.obtenerColorBoton(boton)==Color.BLUE)
                                    boton.setBackgroundColor(Color.RED);
                                else if(Principal.obtenerColorBoton(boton)==Color.RED)
                                    boton.setBackgroundColor(Color.GREEN);
                                else
                                    boton.setBackgroundColor(Color.BLUE);
                            }
                        });
                    // Once its flag is set the button is repainted blue on every tick, so a later
                    // tap on it still counts as a hit.
                    if(correctoBoton1)
                        boton.post(new Runnable() {
                            @Override
                            public void run() {
                                boton.setBackgroundColor(Color.BLUE);
                            }
                        });
                    // boton2 cycles from cyan to blue to yellow and back, and any other color goes
                    // to cyan, so it too is blue one tick in three.
                    if(!correctoBoton2)
                        boton2.post(new Runnable() {
                            @Override
                            public void run() {
                                if(Principal.obtenerColorBoton(boton2)==Color.CYAN)
                                    boton2.setBackgroundColor(Color.BLUE);
                                else if(Principal.obtenerColorBoton(boton2)==Color.BLUE)
                                    boton2.setBackgroundColor(Color.YELLOW);
                                else
                                    boton2.setBackgroundColor(Color.CYAN);
                            }
                        });
                    if(correctoBoton2)
                        boton2.post(new Runnable() {
                            @Override
                            public void run() {
                                boton2.setBackgroundColor(Color.BLUE);
                            }
                        });
                }
            }
        });
        hilo.start();
        hiloGano=new Thread(new Runnable() {
            @Override
            public void run() {
                while(continuar)
                {
                    try {
                        Thread.sleep(250);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    // Both flags must be true on the same check, so a miss that clears one delays
                    // the win until that button is hit again. continuar is cleared before Gano
                    // opens with 2 under NIVEL, so both loops stop.
                    if((correctoBoton1)&&(correctoBoton2)){
                        continuar=false;
                        Intent gano=new Intent(getApplicationContext(),Gano.class);
                        gano.putExtra("NIVEL",2);
                        startActivity(gano);
                        finish();
                    }
                }
            }
        });
        hiloGano.start();
        // A blue tap locks boton on blue, while a miss clears correctoBoton2, so boton2 resumes
        // cycling on hilo's next tick. Returning false leaves the event unconsumed.
        boton.setOnTouchListener(new Button.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                if(event.getAction() == MotionEvent.ACTION_DOWN)
                    if(Principal.obtenerColorBoton(boton)==Color.BLUE){
                        correctoBoton1=true;
                        boton.setBackgroundColor(Color.BLUE);
                    }
                    else
                        correctoBoton2=false;
                return false;
            }
        });

        // Mirror of the boton listener: a blue tap locks boton2 and a miss clears correctoBoton1.
        boton2.setOnTouchListener(new Button.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                if(event.getAction() == MotionEvent.ACTION_DOWN)
                    if(Principal.obtenerColorBoton(boton2)==Color.BLUE){
                        correctoBoton2=true;
                        boton2.setBackgroundColor(Color.BLUE);
                    }
                    else
                        correctoBoton1=false;
                return false;
            }
        });
    }

    /**
     * Only the music pauses while the screen is hidden; both loops keep running.
     */
    protected void onStop() {
        super.onStop();
        musica.pause();
    }
    protected void onRestart() {
        super.onRestart();
        musica.start();
    }
    /**
     * The loops are not interrupted, so each one exits after its current sleep.
     */
    protected void onDestroy() {
        super.onDestroy();
        // Leaving the level before a win ends its loops too, and the music is freed.
        continuar = false;
        musica.release();
    }
}
