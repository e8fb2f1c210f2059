/*
 * Runs one timed level of a tap game: the player must tap the blue button among a set of six that
 * a worker loop reshows every 520 ms, and seven blue taps in a row win the level. The loop posts
 * each visibility and color change to the views, because Android lets views be changed only on the
 * main thread. Touch listeners on the six target buttons count blue taps in cantCorrectas and
 * light six indicator buttons in order; a tap on any other color clears the count and the
 * indicators. A second loop fills a progress bar in steps of 10 and, on reaching 100, clears the
 * player's progress the same way. A third loop polls the seven correcto flags every 250 ms, opens
 * Gano with NIVEL 22 once all are true, and clears continuar so every loop stops.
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
 * The activity owns three worker threads and the touch listeners, and they share the fields below,
 * so each field notes which thread writes it.
 */
public class Nivel22 extends AppCompatActivity {

    /**
     * boton, boton2, boton3, boton5, boton6 and boton7 are indicators, turned BLUE one per correct
     * tap in that order; boton4A to boton4F are the targets the player taps.
     */
    private Button boton, boton2, boton3, boton4A ,boton4B ,boton4C ,boton4D ,boton4E ,boton4F, boton5, boton6, boton7;
    /**
     * Volatile because the touch listeners write them on the main thread while hiloGano reads
     * them; in this class all seven are set true together on the seventh correct tap and are never
     * cleared.
     */
    private volatile boolean correctoBoton1=false, correctoBoton2=false, correctoBoton3=false, correctoBoton4=false, correctoBoton5=false,
            correctoBoton6=false, correctoBoton7=false;
    private ProgressBar barra;
    MediaPlayer musica;
    /**
     * hilo reshuffles the targets, hiloBarra drives the timer bar and hiloGano watches for the
     * win; all three stop only through continuar.
     */
    private Thread hilo, hiloBarra, hiloGano;
    /**
     * All three loops read this flag. hiloGano clears it on a win, and onDestroy on leaving.
     */
    private volatile boolean continuar=true;
    /**
     * cantCorrectas counts blue taps since the last miss or timer reset and is changed only on the
     * main thread; tiempoAcumulado runs from 0 to 100 in steps of 10 and is written by hiloBarra.
     */
    private int cantCorrectas=0, tiempoAcumulado=0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls below, or they find no views.
        setContentView(R.layout.activity_nivel22);

        boton=(Button)findViewById(R.id.boton);
        boton2=(Button)findViewById(R.id.boton2);
        boton3=(Button)findViewById(R.id.boton3);
        boton4A=(Button)findViewById(R.id.boton4A);
        boton4B=(Button)findViewById(R.id.boton4B);
        boton4C=(Button)findViewById(R.id.boton4C);
        boton4D=(Button)findViewById(R.id.boton4D);
        boton4E=(Button)findViewById(R.id.boton4E);
        boton4F=(Button)findViewById(R.id.boton4F);
        boton5=(Button)findViewById(R.id.boton5);
        boton6=(Button)findViewById(R.id.boton6);
        boton7=(Button)findViewById(R.id.boton7);
        barra=(ProgressBar)findViewById(R.id.barra);

        // All six targets start hidden, so nothing can be tapped until hilo's first cycle shows a
        // trio about 520 ms later.
        boton4A.setVisibility(View.INVISIBLE);
        boton4B.setVisibility(View.INVISIBLE);
        boton4C.setVisibility(View.INVISIBLE);
        boton4D.setVisibility(View.INVISIBLE);
        boton4E.setVisibility(View.INVISIBLE);
        boton4F.setVisibility(View.INVISIBLE);

        musica=MediaPlayer.create(getApplicationContext(), R.raw.musica);
        // Looping keeps the track playing for as long as the level lasts; onStop and onRestart
        // pause and resume it.
        musica.setLooping(true);
        musica.start();

        // Alterna al azar entre el trio A-C y el trio D-F, con colores al azar
        hilo=new Thread(new Runnable() {
            @Override
            public void run() {
                // The loop checks continuar only between cycles, so after it is cleared one more
                // sleep and one more round of posts can still happen.
                while (continuar){
                    try {
                        // An interrupt is printed and the loop goes on, so interrupting the thread
                        // does not stop it; only continuar does.
                        Thread.sleep(520);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    // Math.random() is in [0,1), so the value is 1 or 2, each about half the time:
                    // 1 shows trio A-C and 2 shows trio D-F.
                    int azarVisibles= (int)(Math.random()*2+1);
                    // The value is 1, 2 or 3 and picks one of three fixed color sets for the trio
                    // being shown.
                    int azar= (int)(Math.random()*3+1);
                    if(azarVisibles==1){
                        // Each change goes through its own post, and posts from this thread run on
                        // the main thread in the order they were made, so the visibility changes
                        // land before the colors.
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
                        // In each of the three branches for trio A-C exactly one button gets BLUE:
                        // A when azar is 1, B when 2, C when 3. That single blue button is the
                        // only right tap on screen.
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
                        }
                        else if(azar==2) {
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
                        }
                        else if(azar==3){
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
                    }
                    else{
                        // Trio A-C is hidden, but its buttons keep their last colors, so a hidden
                        // button may still be BLUE when it is shown again.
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
                        // Same scheme for trio D-F: D is BLUE when azar is 1, E when 2, F when 3,
                        // and the other two get colors the listeners treat as wrong.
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
                        }
                        else if(azar==2) {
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
                        else if(azar==3){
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
        hilo.start();

        // Polls every 250 ms rather than being signalled, so the win screen opens up to about a
        // quarter second after the seventh correct tap.
        hiloGano=new Thread(new Runnable() {
            @Override
            public void run() {
                while (continuar){
                    try {
                        Thread.sleep(250);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    // The listeners set the flags one by one on the main thread, so a poll may see
                    // only some of them true; the next poll then sees all seven.
                    if(correctoBoton1 && correctoBoton2 && correctoBoton3 && correctoBoton4 && correctoBoton5 && correctoBoton6 && correctoBoton7){
                        // Clearing the flag ends this loop at once, so Gano is started only once,
                        // and it ends hilo and hiloBarra after their current sleep.
                        continuar=false;
                        Intent gano=new Intent(getApplicationContext(), Gano.class);
                        // Gano receives the number of the level just beaten under the key NIVEL.
                        gano.putExtra("NIVEL", 22);
                        startActivity(gano);
                        // Finishing runs onDestroy, which clears continuar again and releases the
                        // music.
                        Nivel22.this.finish();
                    }
                }
            }
        });
        hiloGano.start();

        // Al llenarse la barra se reinicia el progreso del jugador
        hiloBarra=new Thread(new Runnable() {
            @Override
            public void run() {
                while (continuar){
                    try {
                        // Ten ticks of 1700 ms take the bar from 0 to 100, so the player has about
                        // 17 seconds between resets to make seven blue taps in a row.
                        Thread.sleep(1700);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    // Only this thread writes the field; the posted runnables below just read it.
                    tiempoAcumulado+=10;
                    // The runnable reads tiempoAcumulado when it runs on the main thread, not when
                    // it is posted, so it shows the value current at that moment.
                    barra.post(new Runnable() {
                        @Override
                        public void run() {
                            barra.setProgress(tiempoAcumulado);
                        }
                    });
                    // With steps of 10 from 0 the value reaches exactly 100 on the tenth tick; >=
                    // also catches any larger value.
                    if(tiempoAcumulado>=100){
                        // Clearing here, before the posts, lets the bar runnable posted last show
                        // 0.
                        tiempoAcumulado=0;
                        // These posts run on the main thread: the first resets the count, and they
                        // turn the six indicators WHITE.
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
                        // Posted after the indicator resets, so the bar empties on the main thread
                        // after the player's progress has been cleared.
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

        // Every target's listener follows the same rule: a blue tap adds one to cantCorrectas and
        // lights the next indicator, and any other color starts over. This one tests boton4A, the
        // blue button of trio A-C when azar is 1.
        boton4A.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only the first touch of a gesture counts, so holding or sliding a finger does
                // not add taps.
                if(event.getAction() == MotionEvent.ACTION_DOWN) {
                    // The button's own current color decides the tap, so the rule follows whatever
                    // hilo last painted, including a color left on a hidden button.
                    if(Principal.obtenerColorBoton(boton4A)==Color.BLUE){
                        // Example: three blue taps in a row take the count to 3 and light boton,
                        // boton2 and boton3; a fourth lights boton5, since boton4 is not among the
                        // indicators.
                        cantCorrectas+=1;
                        if(cantCorrectas==1){
                            boton.setBackgroundColor(Color.BLUE);
                        }
                        else if(cantCorrectas==2){
                            boton2.setBackgroundColor(Color.BLUE);
                        }
                        else if(cantCorrectas==3){
                            boton3.setBackgroundColor(Color.BLUE);
                        }
                        else if(cantCorrectas==4){
                            boton5.setBackgroundColor(Color.BLUE);
                        }
                        else if(cantCorrectas==5){
                            boton6.setBackgroundColor(Color.BLUE);
                        }
                        else if(cantCorrectas==6){
                            boton7.setBackgroundColor(Color.BLUE);
                        }
                        else if(cantCorrectas==7){
                            boton4A.setBackgroundColor(Color.BLUE);
                            boton4B.setBackgroundColor(Color.BLUE);
                            boton4C.setBackgroundColor(Color.BLUE);
                            boton4D.setBackgroundColor(Color.BLUE);
                            boton4E.setBackgroundColor(Color.BLUE);
                            boton4F.setBackgroundColor(Color.BLUE);
                            correctoBoton1=true; correctoBoton2=true; correctoBoton3=true; correctoBoton4=true;
                            correctoBoton5=true; correctoBoton6=true; correctoBoton7=true;
                        }
                    }
                    else{
                        // A miss throws away the whole streak, not just one step: after six hits,
                        // one wrong tap brings the count back to 0 and turns all six indicators
                        // WHITE.
                        cantCorrectas=0;
                        boton.setBackgroundColor(Color.WHITE);
                        boton2.setBackgroundColor(Color.WHITE);
                        boton3.setBackgroundColor(Color.WHITE);
                        boton5.setBackgroundColor(Color.WHITE);
                        boton6.setBackgroundColor(Color.WHITE);
                        boton7.setBackgroundColor(Color.WHITE);
                    }
                }
                // Returning false leaves the event unconsumed, so the button's own touch handling
                // still runs after this check.
                return false;
            }
        });
        // Same rule as boton4A's listener, applied to boton4B, which is BLUE when trio A-C shows
        // with azar 2.
        boton4B.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(event.getAction() == MotionEvent.ACTION_DOWN) {
                    if(Principal.obtenerColorBoton(boton4B)==Color.BLUE){
                        cantCorrectas+=1;
                        if(cantCorrectas==1){
                            boton.setBackgroundColor(Color.BLUE);
                        }
                        else if(cantCorrectas==2){
                            boton2.setBackgroundColor(Color.BLUE);
                        }
                        else if(cantCorrectas==3){
                            boton3.setBackgroundColor(Color.BLUE);
                        }
                        else if(cantCorrectas==4){
                            boton5.setBackgroundColor(Color.BLUE);
                        }
                        else if(cantCorrectas==5){
                            boton6.setBackgroundColor(Color.BLUE);
                        }
                        else if(cantCorrectas==6){
                            boton7.setBackgroundColor(Color.BLUE);
                        }
                        else if(cantCorrectas==7){
                            boton4A.setBackgroundColor(Color.BLUE);
                            boton4B.setBackgroundColor(Color.BLUE);
                            boton4C.setBackgroundColor(Color.BLUE);
                            boton4D.setBackgroundColor(Color.BLUE);
                            boton4E.setBackgroundColor(Color.BLUE);
                            boton4F.setBackgroundColor(Color.BLUE);
                            correctoBoton1=true; correctoBoton2=true; correctoBoton3=true; correctoBoton4=true;
                            correctoBoton5=true; correctoBoton6=true; correctoBoton7=true;
                        }
                    }
                    else{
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
        // Same rule again for boton4C, the blue one of trio A-C when azar is 3.
        boton4C.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(event.getAction() == MotionEvent.ACTION_DOWN) {
                    if(Principal.obtenerColorBoton(boton4C)==Color.BLUE){
                        cantCorrectas+=1;
                        if(cantCorrectas==1){
                            boton.setBackgroundColor(Color.BLUE);
                        }
                        else if(cantCorrectas==2){
                            boton2.setBackgroundColor(Color.BLUE);
                        }
                        else if(cantCorrectas==3){
                            boton3.setBackgroundColor(Color.BLUE);
                        }
                        else if(cantCorrectas==4){
                            boton5.setBackgroundColor(Color.BLUE);
                        }
                        else if(cantCorrectas==5){
                            boton6.setBackgroundColor(Color.BLUE);
                        }
                        else if(cantCorrectas==6){
                            boton7.setBackgroundColor(Color.BLUE);
                        }
                        else if(cantCorrectas==7){
                            boton4A.setBackgroundColor(Color.BLUE);
                            boton4B.setBackgroundColor(Color.BLUE);
                            boton4C.setBackgroundColor(Color.BLUE);
                            boton4D.setBackgroundColor(Color.BLUE);
                            boton4E.setBackgroundColor(Color.BLUE);
                            boton4F.setBackgroundColor(Color.BLUE);
                            correctoBoton1=true; correctoBoton2=true; correctoBoton3=true; correctoBoton4=true;
                            correctoBoton5=true; correctoBoton6=true; correctoBoton7=true;
                        }
                    }
                    else{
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
        // Same rule for boton4D, the blue one of trio D-F when azar is 1.
        boton4D.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(event.getAction() == MotionEvent.ACTION_DOWN) {
                    if(Principal.obtenerColorBoton(boton4D)==Color.BLUE){
                        cantCorrectas+=1;
                        if(cantCorrectas==1){
                            boton.setBackgroundColor(Color.BLUE);
                        }
                        else if(cantCorrectas==2){
                            boton2.setBackgroundColor(Color.BLUE);
                        }
                        else if(cantCorrectas==3){
                            boton3.setBackgroundColor(Color.BLUE);
                        }
                        else if(cantCorrectas==4){
                            boton5.setBackgroundColor(Color.BLUE);
                        }
                        else if(cantCorrectas==5){
                            boton6.setBackgroundColor(Color.BLUE);
                        }
                        else if(cantCorrectas==6){
                            boton7.setBackgroundColor(Color.BLUE);
                        }
                        else if(cantCorrectas==7){
                            boton4A.setBackgroundColor(Color.BLUE);
                            boton4B.setBackgroundColor(Color.BLUE);
                            boton4C.setBackgroundColor(Color.BLUE);
                            boton4D.setBackgroundColor(Color.BLUE);
                            boton4E.setBackgroundColor(Color.BLUE);
                            boton4F.setBackgroundColor(Color.BLUE);
                            correctoBoton1=true; correctoBoton2=true; correctoBoton3=true; correctoBoton4=true;
                            correctoBoton5=true; correctoBoton6=true; correctoBoton7=true;
                        }
                    }
                    else{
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
        // Same rule for boton4E, the blue one of trio D-F when azar is 2.
        boton4E.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(event.getAction() == MotionEvent.ACTION_DOWN) {
                    if(Principal.obtenerColorBoton(boton4E)==Color.BLUE){
                        cantCorrectas+=1;
                        if(cantCorrectas==1){
                            boton.setBackgroundColor(Color.BLUE);
                        }
                        else if(cantCorrectas==2){
                            boton2.setBackgroundColor(Color.BLUE);
                        }
                        else if(cantCorrectas==3){
                            boton3.setBackgroundColor(Color.BLUE);
                        }
                        else if(cantCorrectas==4){
                            boton5.setBackgroundColor(Color.BLUE);
                        }
                        else if(cantCorrectas==5){
                            boton6.setBackgroundColor(Color.BLUE);
                        }
                        else if(cantCorrectas==6){
                            boton7.setBackgroundColor(Color.BLUE);
                        }
                        else if(cantCorrectas==7){
                            boton4A.setBackgroundColor(Color.BLUE);
                            boton4B.setBackgroundColor(Color.BLUE);
                            boton4C.setBackgroundColor(Color.BLUE);
                            boton4D.setBackgroundColor(Color.BLUE);
                            boton4E.setBackgroundColor(Color.BLUE);
                            boton4F.setBackgroundColor(Color.BLUE);
                            correctoBoton1=true; correctoBoton2=true; correctoBoton3=true; correctoBoton4=true;
                            correctoBoton5=true; correctoBoton6=true; correctoBoton7=true;
                        }
                    }
                    else{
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
        // Same rule for boton4F, the blue one of trio D-F when azar is 3.
        boton4F.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(event.getAction() == MotionEvent.ACTION_DOWN) {
                    if(Principal.obtenerColorBoton(boton4F)==Color.BLUE){
                        cantCorrectas+=1;
                        if(cantCorrectas==1){
                            boton.setBackgroundColor(Color.BLUE);
                        }
                        else if(cantCorrectas==2){
                            boton2.setBackgroundColor(Color.BLUE);
                        }
                        else if(cantCorrectas==3){
                            boton3.setBackgroundColor(Color.BLUE);
                        }
                        else if(cantCorrectas==4){
                            boton5.setBackgroundColor(Color.BLUE);
                        }
                        else if(cantCorrectas==5){
                            boton6.setBackgroundColor(Color.BLUE);
                        }
                        else if(cantCorrectas==6){
                            boton7.setBackgroundColor(Color.BLUE);
                        }
                        else if(cantCorrectas==7){
                            boton4A.setBackgroundColor(Color.BLUE);
                            boton4B.setBackgroundColor(Color.BLUE);
                            boton4C.setBackgroundColor(Color.BLUE);
                            boton4D.setBackgroundColor(Color.BLUE);
                            boton4E.setBackgroundColor(Color.BLUE);
                            boton4F.setBackgroundColor(Color.BLUE);
                            correctoBoton1=true; correctoBoton2=true; correctoBoton3=true; correctoBoton4=true;
                            correctoBoton5=true; correctoBoton6=true; correctoBoton7=true;
                        }
                    }
                    else{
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
     * Only the music pauses here; the three loops check nothing but continuar, so the targets, the
     * bar and the win check keep running while the activity is stopped.
     */
    protected void onStop(){
        super.onStop();
        musica.pause(); //Pausa la musica
    }

    /**
     * onRestart follows an onStop, and start on a paused MediaPlayer resumes from where it
     * stopped.
     */
    protected void onRestart() {
        super.onRestart();
        musica.start(); //Vuelve a iniciar la musica
    }

    protected void onDestroy() {
        super.onDestroy();
        // Leaving the level before a win ends its loops too, and the music is freed.
        continuar = false;
        // The player is released only after continuar is cleared, and onStop or onRestart do not
        // run after onDestroy, so musica is not used once it is released.
        musica.release();
    }
}
