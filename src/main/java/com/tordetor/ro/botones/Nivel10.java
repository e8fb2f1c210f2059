/*
 * Runs level 10, where boton4 plays the Principal.rotarAchicar animation and cycles cyan, blue,
 * green and yellow every 490 ms; it must be pressed while blue seven times in a row. Each hit
 * lights the next of the six other buttons blue, a miss turns them all white again, and the
 * seventh hit sets every win flag at once. A second thread polls those flags every 250 ms, ends
 * both loops and opens Gano with NIVEL 10.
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

public class Nivel10 extends AppCompatActivity {
    private Thread hilo, hiloGano;
    private Button boton,boton2,boton3, boton4, boton5, boton6, boton7;
    /**
     * Only correctoBoton4 is read by the colour thread; all seven flags are set together in one
     * touch, so the win check waits for the seventh hit.
     */
    private volatile boolean correctoBoton1 = false;
    private volatile boolean correctoBoton2 = false;
    private volatile boolean correctoBoton3 = false;
    private volatile boolean correctoBoton4 = false;
    private volatile boolean correctoBoton5 = false;
    private volatile boolean correctoBoton6 = false;
    private volatile boolean correctoBoton7 = false;
    private volatile boolean continuar = true;
    /**
     * Consecutive blue hits on boton4; read and changed only inside the touch listener.
     */
    private int cantCorrectas = 0;
    MediaPlayer musica;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nivel10);
        boton = (Button) findViewById(R.id.boton);
        boton2 = (Button) findViewById(R.id.boton2);
        boton3 =(Button) findViewById(R.id.boton3);
        boton4 = (Button) findViewById(R.id.boton4);
        boton5 = (Button) findViewById(R.id.boton5);
        boton6 = (Button) findViewById(R.id.boton6);
        boton7 = (Button) findViewById(R.id.boton7);
        boton4.startAnimation(Principal.rotarAchicar);
        musica = MediaPlayer.create(getApplicationContext(),R.raw.musica);
        musica.setLooping(true);
        musica.start();
        hilo = new Thread(new Runnable() {
            @Override
            public void run() {
                while (continuar) {
                    try{
                        hilo.sleep(490);
                    }catch (InterruptedException ex){
                        ex.printStackTrace();
                    }
                // Once the seventh hit sets correctoBoton4, no more colour changes are posted;
                // each change is posted because views are updated on the main thread.
                if (!correctoBoton4){
                    boton4.post(new Runnable() {
                        @Override
                        public void run() {
                            // Any colour outside cyan, blue and green goes to cyan, so blue lasts
                            // one 490 ms step in every four.
                            if (Principal.obtenerColorBoton(boton4) ==  Color.CYAN){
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
                }
            }
        });
        hilo.start();
        hiloGano = new Thread(new Runnable() {
            @Override
            public void run() {
                while (continuar){
                    try{
                        hiloGano.sleep(250);
                    }catch (InterruptedException ex){
                        ex.printStackTrace();
                    }
                    // This passes within about 250 ms of the seventh hit; continuar is cleared
                    // first so Gano is started only once.
                    if (correctoBoton1 && correctoBoton2 && correctoBoton3 && correctoBoton4
                            && correctoBoton5 && correctoBoton6 && correctoBoton7 ){
                        continuar = false;
                        Intent gano = new Intent(getApplicationContext(),Gano.class);
                        gano.putExtra("NIVEL",10);
                        startActivity(gano);
                        finish();
                    }
                }
            }
        });
        hiloGano.start();
        boton4.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN){
                    // The count picks which indicator lights, skipping boton4 itself: hits one to
                    // three light boton, boton2 and boton3, hits four to six light boton5, boton6
                    // and boton7.
                    if (Principal.obtenerColorBoton(boton4) == Color.BLUE){
                    cantCorrectas++;
                    if (cantCorrectas == 1){
                    boton.setBackgroundColor(Color.BLUE);
                    }else if (cantCorrectas == 2){
                        boton2.setBackgroundColor(Color.BLUE);
                    }else if (cantCorrectas == 3){
                        boton3.setBackgroundColor(Color.BLUE);
                    }else if (cantCorrectas == 4){
                        boton5.setBackgroundColor(Color.BLUE);
                    }else if (cantCorrectas == 5){
                        boton6.setBackgroundColor(Color.BLUE);
                    }else if (cantCorrectas == 6){
                        boton7.setBackgroundColor(Color.BLUE);
                    }else if (cantCorrectas == 7){
                        correctoBoton1 = true; correctoBoton2 = true; correctoBoton3 = true;
                        correctoBoton4 = true; correctoBoton5 = true; correctoBoton6 = true;
                        correctoBoton7 = true; boton4.setBackgroundColor(Color.BLUE);boton4.clearAnimation();
                    }
                }else{
                        // A press on any other colour drops all progress, so after three hits and
                        // a miss the next hit lights boton again.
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
    protected void onStop()
    {
        super.onStop();
        musica.pause();
    }
    protected void onRestart()
    {
        super.onRestart();
        // Called after onStop when the screen returns, so the paused music carries on.
        musica.start();
    }
    protected void onDestroy()
    {
        super.onDestroy();
        // Leaving the level before a win ends its loops too, and the music is freed.
        continuar = false;
        musica.release();
    }
}
