/*
 * Runs a timed tapping level in which three target buttons trade blue, cyan and yellow every half
 * second so that exactly one is blue, and the player must tap the blue one seven times in a row.
 * Three background threads share the volatile continuar flag. One reshuffles the colors, one polls
 * the seven correctoBoton flags and moves to the Gano screen, and one fills a progress bar that
 * wipes the streak each time it fills. Touch listeners run on the UI thread, count hits in
 * cantCorrectas and light six indicator buttons in order, and a miss resets the streak.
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
 * onCreate starts all three loops and the music, onStop and onRestart only pause and resume the
 * music, and onDestroy stops the loops and frees the player.
 */
public class Nivel18 extends AppCompatActivity {

    /**
     * boton, boton2, boton3, boton5, boton6 and boton7 serve only as streak indicators lit blue in
     * that order, while boton4A, boton4B and boton4C are the tap targets whose colors hilo
     * shuffles.
     */
    private Button boton,boton2,boton3,boton4A,boton4B,boton4C,boton5,boton6,boton7;
    private ProgressBar barra;
    /**
     * The seven correctoBoton flags are always set together by the seventh hit of a streak and
     * read by hiloGano; volatile makes the UI thread's writes visible to that polling thread.
     */
    private volatile boolean correctoBoton1=false;
    private volatile boolean correctoBoton2=false;
    private volatile boolean correctoBoton3=false;
    private volatile boolean correctoBoton4=false;
    private volatile boolean correctoBoton5=false;
    private volatile boolean correctoBoton6=false;
    private volatile boolean correctoBoton7=false;
    /**
     * Shared stop flag for all three background loops. hiloGano sets it to false once the level is
     * won, and onDestroy when it is left.
     */
    private volatile boolean continuar=true;
    /**
     * Length of the current streak of hits on a blue target, changed only on the UI thread by the
     * touch listeners and by the reset posted from hiloBarra. Counts 1 to 6 light one indicator
     * each, 7 wins, and it is not clamped after that.
     */
    private int cantCorrectas=0;
    private Thread hilo,hiloGano,hiloBarra;
    /**
     * Timer value compared against 100, raised by 10 on each 1600 ms tick of hiloBarra, so it
     * reaches 100 after ten ticks (16 seconds) and then starts again from 0.
     */
    private int tiempoAcumulado=0;
    /**
     * Looping background track, paused in onStop, restarted in onRestart and released in
     * onDestroy, so it must not be touched after onDestroy.
     */
    MediaPlayer musica;


    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nivel18);
        boton=(Button)findViewById(R.id.boton);
        boton2=(Button)findViewById(R.id.boton2);
        boton3=(Button)findViewById(R.id.boton3);
        boton4A=(Button)findViewById(R.id.boton4A);
        boton4B=(Button)findViewById(R.id.boton4B);
        boton4C=(Button)findViewById(R.id.boton4C);
        boton5=(Button)findViewById(R.id.boton5);
        boton6=(Button)findViewById(R.id.boton6);
        boton7=(Button)findViewById(R.id.boton7);
        barra=(ProgressBar)findViewById(R.id.barra);
        musica=MediaPlayer.create(getApplicationContext(),R.raw.musica);
        musica.setLooping(true);
        musica.start();
        // Color shuffler: it sleeps 500 ms, picks a case from 1 to 3 and posts one color per
        // target to the UI thread, because views may only be changed there.
        hilo=new Thread(new Runnable() {
            @Override
            public void run() {
                while(continuar)
                {
                    try {
                        Thread.sleep(500);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    // Math.random() is in [0,1), so the expression is in [1,4) and the cast
                    // truncates it to 1, 2 or 3 with equal chance; e.g. 0.7 gives 3.1, which is
                    // case 3. Each case is a permutation of blue, cyan and yellow, so once its
                    // three posts run exactly one target is blue.
                    int azar=(int)(Math.random()*3+1);
                    // Case 1 puts blue on boton4A.
                    if(azar==1) {
                        boton4A.post(new Runnable() {
                            @Override
                            public void run() {
                                        boton4A.setBackgroundColor(Color.BLUE);
                                    }
                                }
                        );
                        boton4B.post(new Runnable() {
                            @Override
                            public void run() {
                                boton4B.setBackgroundColor(Color.CYAN);
                            }
                        }
                        );
                        boton4C.post(new Runnable() {
                            @Override
                            public void run() {
                                boton4C.setBackgroundColor(Color.YELLOW);
                            }
                        }
                        );
                    }
                    else if(azar==2) {
                        // Case 2 puts blue on boton4B.
                        boton4A.post(new Runnable() {
                                         @Override
                                         public void run() {
                                             boton4A.setBackgroundColor(Color.CYAN);
                                         }
                                     }
                        );
                        boton4B.post(new Runnable() {
                                         @Override
                                         public void run() {
                                             boton4B.setBackgroundColor(Color.BLUE);
                                         }
                                     }
                        );
                        boton4C.post(new Runnable() {
                                         @Override
                                         public void run() {
                                             boton4C.setBackgroundColor(Color.YELLOW);
                                         }
                                     }
                        );
                    }
                    else if(azar==3) {
                        // Case 3 puts blue on boton4C.
                        boton4A.post(new Runnable() {
                                         @Override
                                         public void run() {
                                             boton4A.setBackgroundColor(Color.YELLOW);
                                         }
                                     }
                        );
                        boton4B.post(new Runnable() {
                                         @Override
                                         public void run() {
                                             boton4B.setBackgroundColor(Color.CYAN);
                                         }
                                     }
                        );
                        boton4C.post(new Runnable() {
                                         @Override
                                         public void run() {
                                             boton4C.setBackgroundColor(Color.BLUE);
                                         }
                                     }
                        );
                    }
                }
            }
        });
        hilo.start();
        // Win watcher: every 250 ms it checks all seven flags, and once they are all true it
        // clears continuar first, so every loop ends after its current sleep. Only then does it
        // open Gano with 18 under the NIVEL extra and finish this activity.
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
                    if((correctoBoton1)&&(correctoBoton2)&&(correctoBoton3)&&(correctoBoton4)&&(correctoBoton5)&&(correctoBoton6)&&(correctoBoton7)){
                        continuar=false;
                        Intent gano=new Intent(getApplicationContext(),Gano.class);
                        gano.putExtra("NIVEL",18);
                        startActivity(gano);
                        finish();
                    }
                }
            }
        });
        hiloGano.start();
        // Timer thread: the bar is the time limit for a streak, and it is not reset by a hit or a
        // miss, only when it fills.
        hiloBarra=new Thread(new Runnable() {
            @Override
            public void run() {
                while(continuar)
                {
                    try {
                        Thread.sleep(1600);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    tiempoAcumulado+=10;
                    // The posted runnable reads tiempoAcumulado when it runs on the UI thread, not
                    // when it was posted.
                    barra.post(new Runnable() {
                        @Override
                        public void run() {
                            barra.setProgress(tiempoAcumulado);
                        }
                    });
                    // On reaching 100 the timer restarts and the UI thread is asked to clear the
                    // streak, so all seven hits must fit inside one 16 second fill; a streak of 5
                    // at that moment drops to 0 and its indicators turn white. The targets are not
                    // reset because hilo keeps repainting them.
                    if(tiempoAcumulado>=100){
                        tiempoAcumulado=0;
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
                        // Shows the reset timer value of 0, emptying the bar after it filled.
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

        

        // The three target listeners share one body and differ only in the button whose color they
        // test. Only ACTION_DOWN is handled: a blue target adds one to the streak and any other
        // color resets it.
        boton4A.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                if(event.getAction()==MotionEvent.ACTION_DOWN)
                {
                    // The hit test compares the color returned by Principal.obtenerColorBoton for
                    // this target with blue, the color hilo gives to exactly one target per
                    // shuffle.
                    if(Principal.obtenerColorBoton(boton4A)==Color.BLUE)
                    {
                        // Counts 1 to 6 light boton, boton2, boton3, boton5, boton6 and boton7 in
                        // turn; e.g. a streak of 3 plus a hit gives 4 and lights boton5.
                        cantCorrectas++;
                        if(cantCorrectas==1)
                            boton.setBackgroundColor(Color.BLUE);
                        else if(cantCorrectas==2)
                            boton2.setBackgroundColor(Color.BLUE);
                        else if(cantCorrectas==3)
                            boton3.setBackgroundColor(Color.BLUE);
                        else if(cantCorrectas==4)
                            boton5.setBackgroundColor(Color.BLUE);
                        else if(cantCorrectas==5)
                            boton6.setBackgroundColor(Color.BLUE);
                        else if(cantCorrectas==6)
                            boton7.setBackgroundColor(Color.BLUE);
                        else if(cantCorrectas==7) {
                            // The seventh hit paints all three targets blue and sets every flag,
                            // which hiloGano sees within about 250 ms, though hilo may repaint the
                            // targets before then.
                            boton4A.setBackgroundColor(Color.BLUE);
                            boton4B.setBackgroundColor(Color.BLUE);
                            boton4C.setBackgroundColor(Color.BLUE);
                            correctoBoton1=true;
                            correctoBoton2=true;
                            correctoBoton3=true;
                            correctoBoton4=true;
                            correctoBoton5=true;
                            correctoBoton6=true;
                            correctoBoton7=true;
                        }
                    }
                    else
                    {
                        // A miss discards the whole streak and whitens all six indicators, but the
                        // progress bar keeps running from where it was.
                        cantCorrectas=0;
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
        // Same logic as the boton4A listener, testing boton4B's color.
        boton4B.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                if(event.getAction()==MotionEvent.ACTION_DOWN)
                {
                    if(Principal.obtenerColorBoton(boton4B)==Color.BLUE)
                    {
                        cantCorrectas++;
                        if(cantCorrectas==1)
                            boton.setBackgroundColor(Color.BLUE);
                        else if(cantCorrectas==2)
                            boton2.setBackgroundColor(Color.BLUE);
                        else if(cantCorrectas==3)
                            boton3.setBackgroundColor(Color.BLUE);
                        else if(cantCorrectas==4)
                            boton5.setBackgroundColor(Color.BLUE);
                        else if(cantCorrectas==5)
                            boton6.setBackgroundColor(Color.BLUE);
                        else if(cantCorrectas==6)
                            boton7.setBackgroundColor(Color.BLUE);
                        else if(cantCorrectas==7) {
                            boton4A.setBackgroundColor(Color.BLUE);
                            boton4B.setBackgroundColor(Color.BLUE);
                            boton4C.setBackgroundColor(Color.BLUE);
                            correctoBoton1=true;
                            correctoBoton2=true;
                            correctoBoton3=true;
                            correctoBoton4=true;
                            correctoBoton5=true;
                            correctoBoton6=true;
                            correctoBoton7=true;
                        }
                    }
                    else
                    {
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
        // Same logic again, testing boton4C's color.
        boton4C.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                if(event.getAction()==MotionEvent.ACTION_DOWN)
                {
                    if(Principal.obtenerColorBoton(boton4C)==Color.BLUE)
                    {
                        cantCorrectas++;
                        if(cantCorrectas==1)
                            boton.setBackgroundColor(Color.BLUE);
                        else if(cantCorrectas==2)
                            boton2.setBackgroundColor(Color.BLUE);
                        else if(cantCorrectas==3)
                            boton3.setBackgroundColor(Color.BLUE);
                        else if(cantCorrectas==4)
                            boton5.setBackgroundColor(Color.BLUE);
                        else if(cantCorrectas==5)
                            boton6.setBackgroundColor(Color.BLUE);
                        else if(cantCorrectas==6)
                            boton7.setBackgroundColor(Color.BLUE);
                        else if(cantCorrectas==7) {
                            boton4A.setBackgroundColor(Color.BLUE);
                            boton4B.setBackgroundColor(Color.BLUE);
                            boton4C.setBackgroundColor(Color.BLUE);
                            correctoBoton1=true;
                            correctoBoton2=true;
                            correctoBoton3=true;
                            correctoBoton4=true;
                            correctoBoton5=true;
                            correctoBoton6=true;
                            correctoBoton7=true;
                        }
                    }
                    else
                    {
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


    /**
     * Only the music pauses while the screen is hidden; the loops keep running and the timer keeps
     * advancing.
     */
    protected void onStop() {
        super.onStop();
        musica.pause();
    }
    /**
     * onRestart follows onStop when the activity comes back, resuming the track paused there.
     */
    protected void onRestart() {
        super.onRestart();
        musica.start();
    }

    /**
     * The loops are not interrupted, so each one exits only after finishing its current sleep and
     * iteration.
     */
    protected void onDestroy() {
        super.onDestroy();
        // Leaving the level before a win ends its loops too, and the music is freed.
        continuar = false;
        musica.release();
    }
}
