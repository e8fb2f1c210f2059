/*
 * Runs a tapping level in which boton4A, boton4B and boton4C are reshuffled every 400 ms so that,
 * after each reshuffle, exactly one of them shows blue. Pressing whichever one is blue counts a
 * hit and lights the next of six indicator buttons; the seventh hit paints all three blue and sets
 * the win flags, while pressing one that is not blue clears the count and the indicators. A
 * polling loop sees the flags, opens Gano for level 16 and closes this screen. Both loops run
 * while continuar is true and stop once the win check or onDestroy clears it; there is no time
 * limit.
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

public class Nivel16 extends AppCompatActivity {

    /**
     * boton4A, boton4B and boton4C are the tap targets; the six others only show progress, lit in
     * the order boton, boton2, boton3, boton5, boton6, boton7.
     */
    private Button boton, boton2, boton3, boton4A, boton4B, boton4C, boton5, boton6, boton7;
    /**
     * hilo reshuffles the three targets and hiloGano checks for a win; each ends at its next loop
     * test after continuar turns false.
     */
    private Thread hilo,hiloGano;
    /**
     * Looping background track, started in onCreate, paused in onStop, resumed in onRestart and
     * released in onDestroy.
     */
    MediaPlayer musica;
    /**
     * Written by the touch listeners on the UI thread and read by hiloGano, hence volatile; the
     * listeners only set all seven at once, so they act together as one win flag.
     */
    private volatile boolean correctoBoton1 = false, correctoBoton2 = false, correctoBoton3 = false, correctoBoton4 = false, correctoBoton5 = false, correctoBoton6 = false, correctoBoton7 = false;
    private volatile boolean continuar = true;
    /**
     * Shared by all three listeners, so hits on different targets add to the same streak; 1 to 6
     * pick an indicator, 7 wins, and higher values match no branch.
     */
    private int cantCorrectas = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nivel16);

        boton = (Button) findViewById(R.id.boton);
        boton2 = (Button) findViewById(R.id.boton2);
        boton3 = (Button) findViewById(R.id.boton3);
        boton4A = (Button) findViewById(R.id.boton4A);
        boton4B = (Button) findViewById(R.id.boton4B);
        boton4C = (Button) findViewById(R.id.boton4C);
        boton5 = (Button) findViewById(R.id.boton5);
        boton6 = (Button) findViewById(R.id.boton6);
        boton7 = (Button) findViewById(R.id.boton7);

        musica = MediaPlayer.create(getApplicationContext(),R.raw.musica);
        musica.setLooping(true);
        musica.start();

        // Every 400 ms picks one of three layouts, giving each target a one in three chance of
        // being the blue one.
        hilo = new Thread(new Runnable() {
            @Override
            public void run() {
                while (continuar){
                    try {
                        Thread.sleep(400);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    // Math.random() is in [0,1), so times 3 and cast to int it gives 0, 1 or 2,
                    // and adding 1 gives 1, 2 or 3; for example 0.7 gives 2.1, then 2, then 3,
                    // which makes boton4C blue.
                    final int azar=(int)(Math.random()*3)+1;
                    // In every layout the other two targets show CYAN and YELLOW, so only the blue
                    // one can score; repeated presses on it within the same 400 ms each count.
                    if(azar==1){
                        // Each color change is posted to its own button because views may only be
                        // changed on the UI thread.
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
                                boton4A.setBackgroundColor(Color.CYAN);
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
                                boton4C.setBackgroundColor(Color.YELLOW);
                            }
                        });
                    }else if(azar==3){
                        boton4A.post(new Runnable() {
                            @Override
                            public void run() {
                                boton4A.setBackgroundColor(Color.YELLOW);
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
                                boton4C.setBackgroundColor(Color.BLUE);
                            }
                        });
                    }
                }
            }
        });
        hilo.start();

        // Polls every 250 ms, so the switch to Gano comes up to about a quarter second after the
        // seventh hit.
        hiloGano = new Thread(new Runnable() {
            @Override
            public void run() {
                while (continuar){
                    try {
                        Thread.sleep(250);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    if(correctoBoton1&&correctoBoton2&&correctoBoton3&&correctoBoton4&&correctoBoton5&&correctoBoton6&&correctoBoton7){
                        // Cleared first so that both loops stop and Gano is started only once.
                        continuar=false;
                        Intent gano=new Intent(getApplicationContext(),Gano.class);
                        // Gano receives the level number under the "NIVEL" key.
                        gano.putExtra("NIVEL",16);
                        startActivity(gano);
                        finish();
                    }
                }
            }
        });
        hiloGano.start();

        // The three listeners are identical apart from the button whose color they test; each
        // reacts only to ACTION_DOWN and returns false, leaving the event unconsumed.
        boton4A.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(event.getAction()== MotionEvent.ACTION_DOWN){
                    // Tests the color shown at the moment of the press, which the next reshuffle
                    // may change right after.
                    if(Principal.obtenerColorBoton(boton4A)==Color.BLUE){
                        cantCorrectas++;
                        if(cantCorrectas==1){
                            boton.setBackgroundColor(Color.BLUE);
                        }else if(cantCorrectas==2){
                            boton2.setBackgroundColor(Color.BLUE);
                        }else if(cantCorrectas==3){
                            boton3.setBackgroundColor(Color.BLUE);
                        }else if(cantCorrectas==4){
                            boton5.setBackgroundColor(Color.BLUE);
                        }else if(cantCorrectas==5){
                            boton6.setBackgroundColor(Color.BLUE);
                        }else if(cantCorrectas==6){
                            boton7.setBackgroundColor(Color.BLUE);
                        }else if(cantCorrectas==7){
                            // The seventh hit paints all three targets blue and sets every flag
                            // for hiloGano to find.
                            boton4A.setBackgroundColor(Color.BLUE);
                            boton4B.setBackgroundColor(Color.BLUE);
                            boton4C.setBackgroundColor(Color.BLUE);

                            correctoBoton1=true;correctoBoton2=true;correctoBoton3=true;correctoBoton4=true;correctoBoton5=true;correctoBoton6=true;correctoBoton7=true;
                        }
                    }else{
                        // A miss, meaning a press on a target not showing blue, drops the streak
                        // to zero and clears the six indicators; the targets keep reshuffling.
                        cantCorrectas=0;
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

        // Same logic as the boton4A listener, testing boton4B instead.
        boton4B.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(event.getAction()== MotionEvent.ACTION_DOWN){
                    // Example: with the streak at 3 and boton4B blue, the count becomes 4 and
                    // boton5 lights.
                    if(Principal.obtenerColorBoton(boton4B)==Color.BLUE){
                        cantCorrectas++;
                        if(cantCorrectas==1){
                            boton.setBackgroundColor(Color.BLUE);
                        }else if(cantCorrectas==2){
                            boton2.setBackgroundColor(Color.BLUE);
                        }else if(cantCorrectas==3){
                            boton3.setBackgroundColor(Color.BLUE);
                        }else if(cantCorrectas==4){
                            boton5.setBackgroundColor(Color.BLUE);
                        }else if(cantCorrectas==5){
                            boton6.setBackgroundColor(Color.BLUE);
                        }else if(cantCorrectas==6){
                            boton7.setBackgroundColor(Color.BLUE);
                        }else if(cantCorrectas==7){
                            boton4A.setBackgroundColor(Color.BLUE);
                            boton4B.setBackgroundColor(Color.BLUE);
                            boton4C.setBackgroundColor(Color.BLUE);

                            correctoBoton1=true;correctoBoton2=true;correctoBoton3=true;correctoBoton4=true;correctoBoton5=true;correctoBoton6=true;correctoBoton7=true;
                        }
                    }else{
                        cantCorrectas=0;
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

        // Same logic again, testing boton4C; because the three copies are separate, a change to
        // the scoring has to be made in each of them.
        boton4C.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(event.getAction()== MotionEvent.ACTION_DOWN){
                    if(Principal.obtenerColorBoton(boton4C)==Color.BLUE){
                        cantCorrectas++;
                        if(cantCorrectas==1){
                            boton.setBackgroundColor(Color.BLUE);
                        }else if(cantCorrectas==2){
                            boton2.setBackgroundColor(Color.BLUE);
                        }else if(cantCorrectas==3){
                            boton3.setBackgroundColor(Color.BLUE);
                        }else if(cantCorrectas==4){
                            boton5.setBackgroundColor(Color.BLUE);
                        }else if(cantCorrectas==5){
                            boton6.setBackgroundColor(Color.BLUE);
                        }else if(cantCorrectas==6){
                            boton7.setBackgroundColor(Color.BLUE);
                        }else if(cantCorrectas==7){
                            boton4A.setBackgroundColor(Color.BLUE);
                            boton4B.setBackgroundColor(Color.BLUE);
                            boton4C.setBackgroundColor(Color.BLUE);

                            correctoBoton1=true;correctoBoton2=true;correctoBoton3=true;correctoBoton4=true;correctoBoton5=true;correctoBoton6=true;correctoBoton7=true;
                        }
                    }else{
                        cantCorrectas=0;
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

    @Override
    protected void onStop() {
        super.onStop();
        // Paused rather than stopped, so onRestart can resume playback with start().
        musica.pause();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Runs when the screen comes back after being stopped, picking the track up where onStop
        // paused it.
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
