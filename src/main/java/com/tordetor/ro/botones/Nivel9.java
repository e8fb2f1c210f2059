/*
 * Runs one level in which seven buttons keep changing color, and a touch counts only while the
 * touched button shows blue. A background thread moves every button one step through a four-color
 * cycle every 490 ms by posting the color changes to the UI thread, and it holds buttons already
 * marked correct at blue. Touch listeners on the UI thread mark a button correct when it is
 * pressed while blue. A press on any other color clears the other six marks and restarts the
 * Principal.achicar animation on boton, boton3, boton5 and boton7. A second thread polls the seven
 * volatile flags every 250 ms; once all are set it stops both loops through continuar and opens
 * Gano with the value 9, while looping music is paused on stop, resumed on restart and released on
 * destroy.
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

public class Nivel9 extends AppCompatActivity {

    /**
     * Looked up in onCreate; boton pairs with correctoBoton1, boton2 with correctoBoton2, and so
     * on up to boton7.
     */
    private Button boton, boton2, boton3, boton4, boton5, boton6, boton7;
    /**
     * Written by the touch listeners on the UI thread and read by both background loops, so
     * volatile makes each write visible to the other threads without locking. A correctoBoton flag
     * turns true once its button is pressed while blue, and goes back to false when another button
     * is pressed on a wrong color; continuar keeps both loops alive until it is set to false.
     */
    private volatile boolean correctoBoton1 = false, correctoBoton2 = false, correctoBoton3 = false, correctoBoton4 = false, correctoBoton5 = false, correctoBoton6 = false, correctoBoton7 = false, continuar = true;
    /**
     * hilo drives the color cycling and hiloGano watches for the win; both are started in onCreate
     * and end only through continuar.
     */
    private Thread hilo, hiloGano;
    /**
     * Created in onCreate; onStop, onRestart and onDestroy all call methods on it.
     */
    MediaPlayer musica;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nivel9);

        boton = (Button) findViewById(R.id.boton);
        boton2 = (Button) findViewById(R.id.boton2);
        boton3 = (Button) findViewById(R.id.boton3);
        boton4 = (Button) findViewById(R.id.boton4);
        boton5 = (Button) findViewById(R.id.boton5);
        boton6 = (Button) findViewById(R.id.boton6);
        boton7 = (Button) findViewById(R.id.boton7);

        // Only these four buttons get the shared Principal.achicar animation; each one loses it
        // when pressed on blue, and gets it back when another button is pressed on a wrong color.
        boton.startAnimation(Principal.achicar);
        boton3.startAnimation(Principal.achicar);
        boton5.startAnimation(Principal.achicar);
        boton7.startAnimation(Principal.achicar);

        //Empezar musica
        musica = MediaPlayer.create(getApplicationContext(), R.raw.musica);
        // Looping keeps the track playing for as long as the level stays open; onStop and
        // onRestart pause and resume it.
        musica.setLooping(true);
        musica.start();

        //Realizar cambio de colores en los botones que no son correctos
        hilo = new Thread(new Runnable() {
            @Override
            public void run() {
                // This loop ends only when hiloGano or onDestroy sets continuar to false. An
                // interrupt only cuts the sleep below short, and the loop goes on.
                while(continuar){
                    //Parar durante 490 milisegundos
                    try {
                        // One step of the cycle every 490 ms; with four colors per cycle, a button
                        // shows blue for one step (about 490 ms) out of every 1960 ms.
                        Thread.sleep(490);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    //Cambio de colores en el boton 1 (en caso de no estar correcto)
                    if(!correctoBoton1) {
                        // View.post hands the change to the UI thread, since views may only be
                        // changed there; this thread only decides which buttons to step.
                        boton.post(new Runnable() {
                            // Cycles boton through blue, red, yellow and green: blue becomes red,
                            // red becomes yellow, yellow becomes green, and green or any other
                            // starting color becomes blue.
                            @Override
                            public void run() {

                                //Comptoba el color actual del boton y cambia al siguiente
                                if(Principal.obtenerColorBoton(boton) == Color.BLUE)
                                    boton.setBackgroundColor(Color.RED);
                                else if(Principal.obtenerColorBoton(boton) == Color.YELLOW)
                                    boton.setBackgroundColor(Color.GREEN);
                                else if(Principal.obtenerColorBoton(boton) == Color.RED)
                                    boton.setBackgroundColor(Color.YELLOW);
                                else
                                    boton.setBackgroundColor(Color.BLUE);
                            }
                        });

                        //En caso de estar correcto continuar azul
                    }if(correctoBoton1){
                        // A correct button is set to blue on every pass, so it stays blue and a
                        // later press on it still counts as blue.
                        boton.post(new Runnable() {
                            @Override
                            public void run() {
                                boton.setBackgroundColor(Color.BLUE);
                            }
                        });
                    }
                    //Cambio de colores en el boton 2 
                    if(!correctoBoton2) {
                        boton2.post(new Runnable() {
                            // boton2 uses a different cycle: cyan becomes blue, blue becomes
                            // green, green becomes yellow, and yellow or any other color becomes
                            // cyan, so blue always follows cyan.
                            @Override
                            public void run() {

                                //Comprueba el color actual del boton y cambia al siguiente
                                if(Principal.obtenerColorBoton(boton2) == Color.CYAN)
                                    boton2.setBackgroundColor(Color.BLUE);
                                else if(Principal.obtenerColorBoton(boton2) == Color.BLUE)
                                    boton2.setBackgroundColor(Color.GREEN);
                                else if(Principal.obtenerColorBoton(boton2) == Color.GREEN)
                                    boton2.setBackgroundColor(Color.YELLOW);
                                else
                                    boton2.setBackgroundColor(Color.CYAN);
                            }
                        });
                    }if(correctoBoton2){
                        boton2.post(new Runnable() {
                            @Override
                            public void run() {
                                boton2.setBackgroundColor(Color.BLUE);
                            }
                        });
                    }
                    //Cambio de colores en el boton 3
                    if(!correctoBoton3) {
                        // Same blue, red, yellow, green cycle as boton.
                        boton3.post(new Runnable() {
                            @Override
                            public void run() {

                                //Comprueba el color actual del boton y cambia al siguiente
                                if(Principal.obtenerColorBoton(boton3) == Color.BLUE)
                                    boton3.setBackgroundColor(Color.RED);
                                else if(Principal.obtenerColorBoton(boton3) == Color.YELLOW)
                                    boton3.setBackgroundColor(Color.GREEN);
                                else if(Principal.obtenerColorBoton(boton3) == Color.RED)
                                    boton3.setBackgroundColor(Color.YELLOW);
                                else
                                    boton3.setBackgroundColor(Color.BLUE);
                            }
                        });
                    }if(correctoBoton3){
                        boton3.post(new Runnable() {
                            @Override
                            public void run() {
                                boton3.setBackgroundColor(Color.BLUE);
                            }
                        });
                    }
                    //Cambio de colores en el boton 4
                    if(!correctoBoton4) {
                        // Same cyan, blue, green, yellow cycle as boton2.
                        boton4.post(new Runnable() {
                            @Override
                            public void run() {

                                //Comprueba el color actual del boton y cambia al siguiente
                                if(Principal.obtenerColorBoton(boton4) == Color.CYAN)
                                    boton4.setBackgroundColor(Color.BLUE);
                                else if(Principal.obtenerColorBoton(boton4) == Color.BLUE)
                                    boton4.setBackgroundColor(Color.GREEN);
                                else if(Principal.obtenerColorBoton(boton4) == Color.GREEN)
                                    boton4.setBackgroundColor(Color.YELLOW);
                                else
                                    boton4.setBackgroundColor(Color.CYAN);
                            }
                        });
                    }if(correctoBoton4){
                        boton4.post(new Runnable() {
                            @Override
                            public void run() {
                                boton4.setBackgroundColor(Color.BLUE);
                            }
                        });
                    }
                    //Cambio de colores en el boton 5
                    if(!correctoBoton5) {
                        // Same cycle as boton.
                        boton5.post(new Runnable() {
                            @Override
                            public void run() {

                                //Comprueba el color actual del boton y cambia al siguiente
                                if(Principal.obtenerColorBoton(boton5) == Color.BLUE)
                                    boton5.setBackgroundColor(Color.RED);
                                else if(Principal.obtenerColorBoton(boton5) == Color.YELLOW)
                                    boton5.setBackgroundColor(Color.GREEN);
                                else if(Principal.obtenerColorBoton(boton5) == Color.RED)
                                    boton5.setBackgroundColor(Color.YELLOW);
                                else
                                    boton5.setBackgroundColor(Color.BLUE);
                            }
                        });
                    }if(correctoBoton5){
                        boton5.post(new Runnable() {
                            @Override
                            public void run() {
                                boton5.setBackgroundColor(Color.BLUE);
                            }
                        });
                    }
                    //Cambio de colores en el boton 6
                    if(!correctoBoton6) {
                        // Same cycle as boton2.
                        boton6.post(new Runnable() {
                            @Override
                            public void run() {

                                //Comprueba el color actual del boton y cambia al siguiente
                                if(Principal.obtenerColorBoton(boton6) == Color.CYAN)
                                    boton6.setBackgroundColor(Color.BLUE);
                                else if(Principal.obtenerColorBoton(boton6) == Color.BLUE)
                                    boton6.setBackgroundColor(Color.GREEN);
                                else if(Principal.obtenerColorBoton(boton6) == Color.GREEN)
                                    boton6.setBackgroundColor(Color.YELLOW);
                                else
                                    boton6.setBackgroundColor(Color.CYAN);
                            }
                        });
                    }if(correctoBoton6){
                        boton6.post(new Runnable() {
                            @Override
                            public void run() {
                                boton6.setBackgroundColor(Color.BLUE);
                            }
                        });
                    }
                    //Cambio de colores en el boton 7
                    if(!correctoBoton7) {
                        // Same cycle as boton; after this last button the loop sleeps again, so
                        // each button moves one step per pass.
                        boton7.post(new Runnable() {
                            @Override
                            public void run() {

                                //Comprueba el color actual del boton y cambia al siguiente
                                if(Principal.obtenerColorBoton(boton7) == Color.BLUE)
                                    boton7.setBackgroundColor(Color.RED);
                                else if(Principal.obtenerColorBoton(boton7) == Color.YELLOW)
                                    boton7.setBackgroundColor(Color.GREEN);
                                else if(Principal.obtenerColorBoton(boton7) == Color.RED)
                                    boton7.setBackgroundColor(Color.YELLOW);
                                else
                                    boton7.setBackgroundColor(Color.BLUE);
                            }
                        });
                    }if(correctoBoton7){
                        boton7.post(new Runnable() {
                            @Override
                            public void run() {
                                boton7.setBackgroundColor(Color.BLUE);
                            }
                        });
                    }
                }
            }
        });
        // Nothing in onStop clears continuar, so this loop keeps posting color changes while the
        // activity is out of view.
        hilo.start();

        //Comprobar si fue ganado el nivel
        hiloGano = new Thread(new Runnable() {
            @Override
            public void run() {
                // Like the color loop, it runs until continuar is false; the check comes after
                // each sleep, so a win is noticed about 250 ms at most after the seventh correct
                // press.
                while(continuar){
                    //Parar comprobacion durante un cuarto de segundo
                    try {
                        Thread.sleep(250);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    //Si todos los botones son correctos, avanzar
                    if(correctoBoton1 && correctoBoton2 && correctoBoton3 && correctoBoton4 && correctoBoton5 && correctoBoton6 && correctoBoton7){
                        // Clearing continuar first ends this loop after the current pass and also
                        // stops the color loop, so the win branch runs once.
                        continuar = false;
                        Intent pantalla = new Intent(getApplicationContext(), Gano.class);
                        // Gano receives the value 9 under the key NIVEL.
                        pantalla.putExtra("NIVEL", 9);
                        startActivity(pantalla);
                        // Closes this level so that going back from Gano does not return to it;
                        // onDestroy then frees the music.
                        finish();
                    }
                }
            }
        });
        hiloGano.start();

        //Evento de button 1
        boton.setOnTouchListener(new View.OnTouchListener() {
            // Each of the seven listeners follows one rule: a press while the button's color is
            // blue marks it correct, and a press on any other color clears the other six marks.
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                // Only the press counts; moves and the release of the same touch fall straight
                // through to return false.
                if(event.getAction() == MotionEvent.ACTION_DOWN){
                    //Comprobar si tiene el color azul presionado
                    if(Principal.obtenerColorBoton(boton) == Color.BLUE) {
                        // Combined with the other six flags, this is what hiloGano checks.
                        correctoBoton1 = true;
                        // Set to blue at once instead of waiting up to 490 ms for the next step of
                        // the color loop.
                        boton.setBackgroundColor(Color.BLUE);
                        // Ends its Principal.achicar animation; the animation starts again only
                        // when another button is pressed on a wrong color.
                        boton.clearAnimation();
                        //En caso de estar incorrecto, los demas botones incorrectos tambien
                    }else {
                        // A miss clears the progress on the six other buttons, while
                        // correctoBoton1 itself is left as it is.
                        correctoBoton2 = false;
                        correctoBoton3 = false;
                        correctoBoton4 = false;
                        correctoBoton5 = false;
                        correctoBoton6 = false;
                        correctoBoton7 = false;
                        // Restarts the animation on the other animated buttons, including any
                        // cleared after a correct press; boton itself is not restarted here.
                        boton3.startAnimation(Principal.achicar);
                        boton5.startAnimation(Principal.achicar);
                        boton7.startAnimation(Principal.achicar);
                    }
                }
                // Returning false leaves the event unconsumed, so the button's own touch handling
                // still runs.
                return false;
            }
        });
        //Evento de boton 2
        boton2.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                if(event.getAction() == MotionEvent.ACTION_DOWN){
                    //Comprobar si tiene el color azul presionado
                    if(Principal.obtenerColorBoton(boton2) == Color.BLUE) {
                        correctoBoton2 = true;
                        // No animation was started on boton2, so unlike boton there is nothing to
                        // clear.
                        boton2.setBackgroundColor(Color.BLUE);
                        //En caso de estar incorrecto, los demas botones incorrectos tambien
                    }else {
                        correctoBoton1 = false;
                        correctoBoton3 = false;
                        correctoBoton4 = false;
                        correctoBoton5 = false;
                        correctoBoton6 = false;
                        correctoBoton7 = false;
                        // boton2 is not one of the animated buttons, so all four animated ones are
                        // restarted.
                        boton.startAnimation(Principal.achicar);
                        boton3.startAnimation(Principal.achicar);
                        boton5.startAnimation(Principal.achicar);
                        boton7.startAnimation(Principal.achicar);
                    }
                }
                return false;
            }
        });
        //Evento de boton 3
        boton3.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                if(event.getAction() == MotionEvent.ACTION_DOWN){
                    //Comprobar si tiene el color azul presionado
                    if(Principal.obtenerColorBoton(boton3) == Color.BLUE) {
                        correctoBoton3 = true;
                        boton3.setBackgroundColor(Color.BLUE);
                        // Like boton, boton3 drops its animation once it is correct.
                        boton3.clearAnimation();
                        //En caso de estar incorrecto, los demas botones incorrectos tambien
                    }else {
                        correctoBoton1 = false;
                        correctoBoton2 = false;
                        correctoBoton4 = false;
                        correctoBoton5 = false;
                        correctoBoton6 = false;
                        correctoBoton7 = false;
                        // boton3 skips itself and restarts only boton, boton5 and boton7.
                        boton.startAnimation(Principal.achicar);
                        boton5.startAnimation(Principal.achicar);
                        boton7.startAnimation(Principal.achicar);
                    }
                }
                return false;
            }
        });
        //Evento de boton4
        boton4.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                if(event.getAction() == MotionEvent.ACTION_DOWN){
                    //Comprobar si tiene el color azul presionado
                    if(Principal.obtenerColorBoton(boton4) == Color.BLUE) {
                        correctoBoton4 = true;
                        boton4.setBackgroundColor(Color.BLUE);
                        //En caso de estar incorrecto, los demas botones incorrectos tambien
                    }else {
                        // Example: with boton, boton2 and boton3 correct, a press on boton4 while
                        // it is green sets all three back to false, and each of them must be
                        // pressed on blue again.
                        correctoBoton1 = false;
                        correctoBoton2 = false;
                        correctoBoton3 = false;
                        correctoBoton5 = false;
                        correctoBoton6 = false;
                        correctoBoton7 = false;
                        // As with boton2, all four animated buttons restart, since boton4 has no
                        // animation of its own.
                        boton.startAnimation(Principal.achicar);
                        boton3.startAnimation(Principal.achicar);
                        boton5.startAnimation(Principal.achicar);
                        boton7.startAnimation(Principal.achicar);
                    }
                }
                return false;
            }
        });
        //Evento de boton 5
        boton5.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                if(event.getAction() == MotionEvent.ACTION_DOWN){
                    //Comprobar si tiene el color azul presionado
                    if(Principal.obtenerColorBoton(boton5) == Color.BLUE) {
                        correctoBoton5 = true;
                        boton5.setBackgroundColor(Color.BLUE);
                        // Same as boton3: the animation stops on a correct press.
                        boton5.clearAnimation();
                        //En caso de estar incorrecto, los demas botones incorrectos tambien
                    }else {
                        correctoBoton1 = false;
                        correctoBoton2 = false;
                        correctoBoton3 = false;
                        correctoBoton4 = false;
                        correctoBoton6 = false;
                        correctoBoton7 = false;
                        // boton5 skips itself and restarts boton, boton3 and boton7.
                        boton.startAnimation(Principal.achicar);
                        boton3.startAnimation(Principal.achicar);
                        boton7.startAnimation(Principal.achicar);
                    }
                }
                return false;
            }
        });
        //Evento de boton 6
        boton6.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                if(event.getAction() == MotionEvent.ACTION_DOWN){
                    //Comprobar si tiene el color azul presionado
                    if(Principal.obtenerColorBoton(boton6) == Color.BLUE) {
                        correctoBoton6 = true;
                        // Like boton2 and boton4, boton6 has no animation to clear.
                        boton6.setBackgroundColor(Color.BLUE);
                        //En caso de estar incorrecto, los demas botones incorrectos tambien
                    }else {
                        correctoBoton1 = false;
                        correctoBoton2 = false;
                        correctoBoton3 = false;
                        correctoBoton4 = false;
                        correctoBoton5 = false;
                        correctoBoton7 = false;
                        // All four animated buttons restart after a miss on boton6.
                        boton.startAnimation(Principal.achicar);
                        boton3.startAnimation(Principal.achicar);
                        boton5.startAnimation(Principal.achicar);
                        boton7.startAnimation(Principal.achicar);
                    }
                }
                return false;
            }
        });
        //Evento de boton 7
        boton7.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                if(event.getAction() == MotionEvent.ACTION_DOWN){
                    //Comprobar si tiene el color azul presionado
                    if(Principal.obtenerColorBoton(boton7) == Color.BLUE) {
                        correctoBoton7 = true;
                        boton7.setBackgroundColor(Color.BLUE);
                        // The last animated button drops its animation on a correct press.
                        boton7.clearAnimation();
                        //En caso de estar incorrecto, los demas botones incorrectos tambien
                    }else {
                        correctoBoton1 = false;
                        correctoBoton2 = false;
                        correctoBoton3 = false;
                        correctoBoton4 = false;
                        correctoBoton5 = false;
                        correctoBoton6 = false;
                        // boton7 skips itself and restarts boton, boton3 and boton5.
                        boton.startAnimation(Principal.achicar);
                        boton3.startAnimation(Principal.achicar);
                        boton5.startAnimation(Principal.achicar);
                    }
                }
                return false;
            }
        });
    }
    //Al regresar a la app
    @Override
    protected void onRestart() {
        // Pairs with onStop: the music paused there resumes when the activity comes back into
        // view; the two loops were never stopped.
        super.onRestart();

        //Reactivar musica
        musica.start();
    }

    @Override
    protected void onDestroy() {
        // Reached after a win as well, through finish in hiloGano.
        super.onDestroy();
        // Leaving the level before a win ends its loops too, and the music is freed.
        continuar = false;
        // Release comes after onStop has already paused playback; a released MediaPlayer cannot be
        // started again, so musica is unusable after this.
        musica.release();
    }
    //Al sacar la app en pausa
    @Override
    protected void onStop() {
        // Pausing keeps the playback position, so onRestart continues the track instead of
        // starting it over.
        super.onStop();

        //Desactivar la musica
        musica.pause();
    }
}
