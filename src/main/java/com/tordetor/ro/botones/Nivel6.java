/*
 * Runs a seven-button timing level: a background thread steps each button's background through a
 * four-color cycle every 520 ms, and the player must press each button while it shows blue. A
 * press on blue sets that button's volatile flag, and from then on the color thread holds the
 * button on blue. A press on any other color clears the flags of the other six buttons, so they
 * start cycling again. A second thread polls the flags every 250 ms and, once all seven are set,
 * stops both loops through continuar and opens Gano with the level number. Looping background
 * music follows the activity's stop, restart and destroy callbacks.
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

public class Nivel6 extends AppCompatActivity {

    /**
     * The seven buttons are bound in onCreate and used from the UI thread, by the touch listeners,
     * and from the color thread, which changes them only through post so that every color change
     * runs on the UI thread.
     */
    private Button boton;
    private Button boton2;
    private Button boton3;
    private Button boton4;
    private Button boton5;
    private Button boton6;
    private Button boton7;

    /**
     * hilo cycles the colors and hiloGano watches for the win; nothing in this class interrupts
     * them, so they stop only when continuar turns false.
     */
    private Thread hilo;
    private Thread hiloGano;

    /**
     * Created in onCreate, paused in onStop, resumed in onRestart and released in onDestroy;
     * unlike the other fields it is package-visible.
     */
    MediaPlayer musica;

    /**
     * One flag per button, true once that button was pressed while blue. The touch listeners write
     * them on the UI thread and both worker threads read them, hence volatile, so each thread sees
     * the latest write without locking.
     */
    private volatile boolean correctoBoton1 = false;
    private volatile boolean correctoBoton2 = false;
    private volatile boolean correctoBoton3 = false;
    private volatile boolean correctoBoton4 = false;
    private volatile boolean correctoBoton5 = false;
    private volatile boolean correctoBoton6 = false;
    private volatile boolean correctoBoton7 = false;

    /**
     * Set false on a win or in onDestroy and never set back to true, so a stopped level cannot
     * restart its loops.
     */
    private volatile boolean continuar=true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nivel6);

        boton = (Button)findViewById(R.id.boton); //relacionamos los botones con la interfaz
        boton2 = (Button)findViewById(R.id.boton2);
        boton3 = (Button)findViewById(R.id.boton3);
        boton4 = (Button)findViewById(R.id.boton4);
        boton5 = (Button)findViewById(R.id.boton5);
        boton6 = (Button)findViewById(R.id.boton6);
        boton7 = (Button)findViewById(R.id.boton7);

        // setLooping makes the track repeat until it is paused or released.
        musica = MediaPlayer.create(getApplicationContext(),R.raw.musica);
        musica.setLooping(true);
        musica.start();

        // Each pass sleeps and then, for every button, posts one of two Runnables depending on its
        // flag: the color step while it is not yet correct, or a fixed blue once it is. The flag
        // is read on this thread when posting, while the current color is read later on the UI
        // thread when the Runnable runs.
        hilo = new Thread(new Runnable() {
            @Override
            public void run() {
                // Both worker threads loop only while continuar is true. The win check and
                // onDestroy set it false. After that, each loop exits at its next check.
                while(continuar){
                    //en cada vuelta se publica en cada boton un Runnable que cambia su color

                    //----------------------------------------------------------------------------
                    try {
                        // 520 ms is the length of one color step; with four colors per cycle a
                        // button shows blue for one step in four, about 520 ms out of every 2080
                        // ms.
                        Thread.sleep(520); //le decimos que espere 520 milisegundos
                    } catch (InterruptedException e) {
                        // An interrupt is only printed; the pass then carries on to the color
                        // step, and the loop keeps running while continuar is true.
                        e.printStackTrace();
                    }
                    //obtenemos el color del boton y aqui se hace el cambio de colores
                    if(!correctoBoton1)
                        boton.post(new Runnable() {
                             @Override
                             public void run() {
                                // Odd-numbered buttons cycle blue to red to yellow to green and
                                // back to blue. Green, or any color not listed, falls to the last
                                // else and becomes blue, which is how a button with another
                                // starting color joins the cycle.
                                if(Principal.obtenerColorBoton(boton)==Color.BLUE)
                                    boton.setBackgroundColor(Color.RED);
                                else
                                if(Principal.obtenerColorBoton(boton)==Color.YELLOW)
                                    boton.setBackgroundColor(Color.GREEN);
                                else
                                if(Principal.obtenerColorBoton(boton)==Color.RED)
                                    boton.setBackgroundColor(Color.YELLOW);
                                 else
                                    boton.setBackgroundColor(Color.BLUE);

                            }
                        });
                    //si el boton 1 es correcto entonces cambiamos al color especificado
                    if(correctoBoton1)
                    boton.post(new Runnable() {
                        @Override
                        public void run() {
                            // A correct button is set to blue again on every pass, so it stays
                            // blue and a later press on it goes through the blue branch instead of
                            // counting as a miss.
                            boton.setBackgroundColor(Color.BLUE);
                        }
                    });

                    //----------------------------------------------------------------------------
                    //si el boton 2 no es correcto hacemos el cambio de colores
                    if(!correctoBoton2)
                        boton2.post(new Runnable() {
                            @Override
                            public void run() {
                                // Even-numbered buttons use a different cycle, cyan to blue to
                                // green to yellow and back to cyan, with yellow or an unlisted
                                // color falling to cyan. Starting from an unlisted color, for
                                // example, the odd buttons are blue after the first pass but the
                                // even ones only after the second, so the two groups turn blue at
                                // different moments.
                                if(Principal.obtenerColorBoton(boton2)==Color.CYAN)
                                    boton2.setBackgroundColor(Color.BLUE);
                                else
                                if(Principal.obtenerColorBoton(boton2)==Color.BLUE)
                                    boton2.setBackgroundColor(Color.GREEN);
                                else
                                if(Principal.obtenerColorBoton(boton2)==Color.GREEN)
                                    boton2.setBackgroundColor(Color.YELLOW);
                                else
                                    boton2.setBackgroundColor(Color.CYAN);

                            }
                        });
                    //si es correcto lo ponemos al color esperado
                    if(correctoBoton2)
                        boton2.post(new Runnable() {
                            @Override
                            public void run() {
                                boton2.setBackgroundColor(Color.BLUE);
                            }
                        });

                    //----------------------------------------------------------------------------
                    if(!correctoBoton3)
                        boton3.post(new Runnable() {
                            @Override
                            public void run() {
                                // Same four-step cycle as the first button, with blue reached
                                // right after green.
                                if(Principal.obtenerColorBoton(boton3)==Color.BLUE)
                                    boton3.setBackgroundColor(Color.RED);
                                else
                                if(Principal.obtenerColorBoton(boton3)==Color.YELLOW)
                                    boton3.setBackgroundColor(Color.GREEN);
                                else
                                if(Principal.obtenerColorBoton(boton3)==Color.RED)
                                    boton3.setBackgroundColor(Color.YELLOW);
                                else
                                boton3.setBackgroundColor(Color.BLUE);

                            }
                        });
                    // Once correct, the third button is pinned to blue just like the first.
                    if(correctoBoton3)
                        boton3.post(new Runnable() {
                            @Override
                            public void run() {
                                    boton3.setBackgroundColor(Color.BLUE);
                            }
                        });

                    //----------------------------------------------------------------------------

                    if(!correctoBoton4)
                        boton4.post(new Runnable() {
                            @Override
                            public void run() {
                                // Same cycle as the second button, so blue follows cyan.
                                if(Principal.obtenerColorBoton(boton4)==Color.CYAN)
                                    boton4.setBackgroundColor(Color.BLUE);
                                else
                                if(Principal.obtenerColorBoton(boton4)==Color.BLUE)
                                    boton4.setBackgroundColor(Color.GREEN);
                                else
                                if(Principal.obtenerColorBoton(boton4)==Color.GREEN)
                                    boton4.setBackgroundColor(Color.YELLOW);
                                else
                                    boton4.setBackgroundColor(Color.CYAN);

                            }
                        });
                    if(correctoBoton4)
                        boton4.post(new Runnable() {
                            @Override
                            public void run() {
                                boton4.setBackgroundColor(Color.BLUE);
                            }
                        });
                    //----------------------------------------------------------------------------
                    if(!correctoBoton5)
                        boton5.post(new Runnable() {
                            @Override
                            public void run() {
                                // The fifth button follows the odd-button cycle.
                                if(Principal.obtenerColorBoton(boton5)==Color.BLUE)
                                    boton5.setBackgroundColor(Color.RED);
                                else
                                if(Principal.obtenerColorBoton(boton5)==Color.YELLOW)
                                    boton5.setBackgroundColor(Color.GREEN);
                                else
                                if(Principal.obtenerColorBoton(boton5)==Color.RED)
                                    boton5.setBackgroundColor(Color.YELLOW);
                                else
                                boton5.setBackgroundColor(Color.BLUE);

                            }
                        });
                    if(correctoBoton5)
                        boton5.post(new Runnable() {
                            @Override
                            public void run() {
                                boton5.setBackgroundColor(Color.BLUE);
                            }
                        });
                    //----------------------------------------------------------------------------
                    if(!correctoBoton6)
                        boton6.post(new Runnable() {
                            @Override
                            public void run() {
                                // The sixth button follows the even-button cycle.
                                if(Principal.obtenerColorBoton(boton6)==Color.CYAN)
                                    boton6.setBackgroundColor(Color.BLUE);
                                else
                                if(Principal.obtenerColorBoton(boton6)==Color.BLUE)
                                    boton6.setBackgroundColor(Color.GREEN);
                                else
                                if(Principal.obtenerColorBoton(boton6)==Color.GREEN)
                                    boton6.setBackgroundColor(Color.YELLOW);
                                else
                                    boton6.setBackgroundColor(Color.CYAN);

                            }
                        });
                    if(correctoBoton6)
                        boton6.post(new Runnable() {
                            @Override
                            public void run() {
                                boton6.setBackgroundColor(Color.BLUE);
                            }
                        });
                    //----------------------------------------------------------------------------

                    if(!correctoBoton7)
                        boton7.post(new Runnable() {
                            @Override
                            public void run() {
                                // The seventh button, the last of the odd group, uses the same
                                // cycle as the first.
                                if(Principal.obtenerColorBoton(boton7)==Color.BLUE)
                                    boton7.setBackgroundColor(Color.RED);
                                else
                                if(Principal.obtenerColorBoton(boton7)==Color.YELLOW)
                                    boton7.setBackgroundColor(Color.GREEN);
                                else
                                if(Principal.obtenerColorBoton(boton7)==Color.RED)
                                    boton7.setBackgroundColor(Color.YELLOW);
                                else
                                boton7.setBackgroundColor(Color.BLUE);

                            }
                        });
                    if(correctoBoton7)
                        boton7.post(new Runnable() {
                            @Override
                            public void run() {
                                boton7.setBackgroundColor(Color.BLUE);
                            }
                        });
                }
            }
        });
        hilo.start(); //ejecutamos el hilo del cambio de color

        // Polls at 250 ms, about twice per color step, so a full set of flags is noticed within
        // roughly a quarter second of the last correct press.
        hiloGano = new Thread(new Runnable() {
            @Override
            public void run() {
                while (continuar){
                    try {
                        Thread.sleep(250); //esperamos cada 250 milisegundos para verificar si se ganó o no :)
                    } catch (InterruptedException e) {
                        // As in the color loop, an interrupt is printed and the check still runs.
                        e.printStackTrace();
                    }

                    //si todos los botones estan correctos ya ganó el juego
                    if(correctoBoton1 && correctoBoton2 && correctoBoton3 && correctoBoton4 && correctoBoton5 && correctoBoton6 && correctoBoton7)
                    {
                        // Clearing continuar first ends this loop after the current pass and the
                        // color loop at its next check, so neither keeps going for a finished
                        // level.
                        continuar=false; //detenemos los hilos
                        Intent gano = new Intent(getApplicationContext(),Gano.class); //creamos un intent para ir a la clase Gano y mostrar el resultado
                        gano.putExtra("NIVEL",6); //enviamos el nivel en el que se encuentra
                        startActivity(gano); //iniciamos la  nueva actividad
                        finish(); //cerramos ésta actividad
                    }
                }
            }
        });
        hiloGano.start(); //ejecutamos el thread


        // Only ACTION_DOWN is judged, so a press counts when the finger lands, and moves or the
        // release are ignored. A press on blue marks this button correct and paints it blue at
        // once, without waiting for the next pass. A press on any other color clears the other six
        // flags and leaves this button's own flag as it is. Example: with buttons 3 and 5 correct,
        // pressing this button while it is red clears both, and on the next pass they resume
        // cycling from blue to red.
        boton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(event.getAction() == MotionEvent.ACTION_DOWN)
                {
                   if(Principal.obtenerColorBoton(boton)==Color.BLUE) //si es azul
                   {
                       correctoBoton1=true; //es cierto que el boton 1 es correcto
                       boton.setBackgroundColor(Color.BLUE); //asigna el color azul al boton
                   }
                   else //y si no es correcto
                   {
                       //todos los demás los establecemos como false
                       correctoBoton2=false;
                       correctoBoton3=false;
                       correctoBoton4=false;
                       correctoBoton5=false;
                       correctoBoton6=false;
                       correctoBoton7=false;
                   }
                }
                // Returning false leaves the event unconsumed, so the button's normal touch
                // handling still runs after this check.
                return false;
            }
        });
        // Same rule for the second button: blue sets its own flag, and a miss clears every flag
        // except its own.
        boton2.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(event.getAction() == MotionEvent.ACTION_DOWN) {
                    if (Principal.obtenerColorBoton(boton2) == Color.BLUE)
                    {
                        correctoBoton2 = true;
                        boton2.setBackgroundColor(Color.BLUE);
                    }
                    else {
                        correctoBoton1=false;
                        correctoBoton3=false;
                        correctoBoton4=false;
                        correctoBoton5=false;
                        correctoBoton6=false;
                        correctoBoton7=false;
                    }
                }
                return false;
            }
        });

        // Third button; a miss here resets buttons one, two and four to seven.
        boton3.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(event.getAction() == MotionEvent.ACTION_DOWN) {
                    if (Principal.obtenerColorBoton(boton3) == Color.BLUE)
                    {
                        correctoBoton3= true;
                        boton3.setBackgroundColor(Color.BLUE);
                    }
                    else {
                        correctoBoton1=false;
                        correctoBoton2=false;
                        correctoBoton4=false;
                        correctoBoton5=false;
                        correctoBoton6=false;
                        correctoBoton7=false;
                    }
                }
                return false;
            }
        });


        // Fourth button, same press-on-blue rule.
        boton4.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(event.getAction() == MotionEvent.ACTION_DOWN) {
                    if (Principal.obtenerColorBoton(boton4) == Color.BLUE)
                    {
                        correctoBoton4 = true;
                        boton4.setBackgroundColor(Color.BLUE);
                    }
                    else {
                        correctoBoton1=false;
                        correctoBoton2=false;
                        correctoBoton3=false;
                        correctoBoton5=false;
                        correctoBoton6=false;
                        correctoBoton7=false;
                    }
                }
                return false;
            }
        });

        // Fifth button; its miss branch clears every other flag but the fifth.
        boton5.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(event.getAction() == MotionEvent.ACTION_DOWN) {
                    if (Principal.obtenerColorBoton(boton5) == Color.BLUE)
                    {
                        correctoBoton5 = true;
                        boton5.setBackgroundColor(Color.BLUE);
                    }
                    else {
                        correctoBoton1=false;
                        correctoBoton2=false;
                        correctoBoton3=false;
                        correctoBoton4=false;
                        correctoBoton6=false;
                        correctoBoton7=false;
                    }
                }
                return false;
            }
        });

        // Sixth button, judged against blue like the rest even though its cycle differs from the
        // odd buttons.
        boton6.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(event.getAction() == MotionEvent.ACTION_DOWN) {
                    if (Principal.obtenerColorBoton(boton6) == Color.BLUE)
                    {
                        correctoBoton6= true;
                        boton6.setBackgroundColor(Color.BLUE);
                    }
                    else {
                        correctoBoton1=false;
                        correctoBoton2=false;
                        correctoBoton3=false;
                        correctoBoton4=false;
                        correctoBoton5=false;
                        correctoBoton7=false;
                    }
                }
                return false;
            }
        });

        // Seventh button; a press on blue here can complete the set, which the win thread then
        // notices on its next poll.
        boton7.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(event.getAction() == MotionEvent.ACTION_DOWN) {
                    if (Principal.obtenerColorBoton(boton7) == Color.BLUE)
                    {
                        correctoBoton7 = true;
                        boton7.setBackgroundColor(Color.BLUE);
                    }
                    else {
                        correctoBoton1=false;
                        correctoBoton2=false;
                        correctoBoton3=false;
                        correctoBoton4=false;
                        correctoBoton5=false;
                        correctoBoton6=false;
                    }
                }
                return false;
            }
        });


    }


    /**
     * Only the music is paused; the color and win threads are not stopped here and keep running
     * while the activity is hidden.
     */
    @Override
    protected void onStop() {
        super.onStop();
        musica.pause(); //cuando la actividad deja de verse se pausa la musica
    }

    /**
     * pause keeps the playback position, so start here resumes the track from where onStop left it
     * rather than from the beginning.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        musica.start(); //y cuando se vuelva a abrir la actividad se reanuda la musica
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Leaving the level before a win ends its loops too, and the music is freed.
        continuar = false;
        // After release the player cannot be used again, so musica must not be touched once
        // onDestroy has run.
        musica.release();
    }

}
