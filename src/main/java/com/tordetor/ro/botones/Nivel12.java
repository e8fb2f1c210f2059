/*
 * Runs a tap-timing level: eight plain buttons and botonX keep changing background colour, and the
 * player must tap each one while it shows blue, with botonX needing four blue taps. onCreate wires
 * everything up. It starts looping music and a colour thread that every half second posts a colour
 * step, or a blue repaint for finished buttons, to the main thread. It also starts a win thread
 * that polls the twelve flags, and attaches one touch listener per tappable button. The listeners
 * and the threads share only the volatile flags: a blue tap sets a flag and holds that button on
 * blue, while an off-colour tap clears the progress of the others and restarts their animation.
 * When all twelve flags are true, the win thread stops both loops, opens Gano with the level
 * number and finishes this activity.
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

public class Nivel12 extends AppCompatActivity {

    /**
     * boton to boton8 and botonX are the tappable, colour-cycling buttons. boton9, boton10 and
     * boton11 get no listener and act as a three-step progress bar for botonX: its first three
     * blue taps turn them blue, and any miss turns them back to white.
     */
    private Button boton,boton2,boton3,boton4,boton5,boton6,boton7,boton8,botonX,boton9,boton10,boton11;
    /**
     * There is one flag per button, and the win check needs all twelve. continuar keeps both
     * background loops running and is cleared on a win or in onDestroy.
     */
    private volatile boolean correctoBoton1 = false,correctoBoton2 = false,correctoBoton3 = false,correctoBoton4 = false,correctoBoton5 = false,correctoBoton6 = false,correctoBoton7 = false,correctoBoton8 = false,correctoBotonX = false,correctoBoton9 = false,correctoBoton10 = false,correctoBoton11 = false,continuar = true;
    /**
     * hilo steps the colours and hiloGano watches for the win; both loop on continuar, so one
     * assignment ends both.
     */
    private Thread hilo,hiloGano;
    /**
     * Counts blue taps on botonX since the last miss, starting from 0. It is read and written only
     * inside touch listeners, which run on the main thread, so unlike the flags it is not
     * volatile. A miss on any button sets it back to 0.
     */
    private int cantCorrectas = 0;
    /**
     * Created in onCreate and then paused, resumed and released by the lifecycle methods at the
     * end of the class, so those methods rely on onCreate having run first.
     */
    MediaPlayer musica;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to supply all twelve ids looked up below; findViewById returns null for
        // an absent id, and the later calls on that button would then throw.
        setContentView(R.layout.activity_nivel12);

        boton = (Button)findViewById(R.id.boton);
        boton2 = (Button)findViewById(R.id.boton2);
        boton3 = (Button)findViewById(R.id.boton3);
        boton4 = (Button)findViewById(R.id.boton4);
        boton5 = (Button)findViewById(R.id.boton5);
        boton6 = (Button)findViewById(R.id.boton6);
        boton7 = (Button)findViewById(R.id.boton7);
        boton8 = (Button)findViewById(R.id.boton8);
        botonX = (Button)findViewById(R.id.botonX);
        boton9 = (Button)findViewById(R.id.boton9);
        boton10 = (Button)findViewById(R.id.boton10);
        boton11 = (Button)findViewById(R.id.boton11);

        // Only the eight plain buttons get Principal.rotarAchicar; botonX and the three progress
        // buttons stay still. All eight share the one static animation object, and a hit calls
        // clearAnimation on the tapped button alone.
        boton.startAnimation(Principal.rotarAchicar);
        boton2.startAnimation(Principal.rotarAchicar);
        boton3.startAnimation(Principal.rotarAchicar);
        boton4.startAnimation(Principal.rotarAchicar);
        boton5.startAnimation(Principal.rotarAchicar);
        boton6.startAnimation(Principal.rotarAchicar);
        boton7.startAnimation(Principal.rotarAchicar);
        boton8.startAnimation(Principal.rotarAchicar);


        // Uses the application context, and looping keeps the track playing for as long as the
        // level is open; onStop and onRestart pause and resume it.
        musica = MediaPlayer.create(this.getApplicationContext(),R.raw.musica);
        musica.setLooping(true);
        musica.start();

        // The colour thread never changes a view directly; it posts each change to the view's
        // queue, because Android views may only be changed on the main thread. As a result, every
        // colour read inside a posted step sees what is on screen when the step runs, not when it
        // was posted.
        hilo = new Thread(new Runnable() {
            @Override
            public void run() {
                // continuar is tested only here, at the top of a round, so after it is cleared the
                // round in progress still posts its steps before the loop exits.
                while (continuar){
                    try {
                        // Half a second per step. A four-colour button comes back to blue every 4
                        // steps, about every 2 seconds, and shows blue for one step; botonX has
                        // six colours, so its blue returns about every 3 seconds.
                        Thread.sleep(500);
                    }catch (InterruptedException e){
                        // An interrupt only cuts the sleep short; the round still runs, so
                        // interrupting the thread does not stop it.
                        e.printStackTrace();
                    }
                    // Unfinished odd buttons (boton, boton3, boton5, boton7) step BLUE to RED to
                    // YELLOW to GREEN and back to BLUE. Any colour not named, such as a starting
                    // colour from the layout, falls into the last branch and becomes BLUE, so from
                    // such a start blue shows on the first tick.
                    if(correctoBoton1 == false){
                        boton.post(new Runnable() {
                            @Override
                            public void run() {

                                // Each branch calls obtenerColorBoton again, so one step can read
                                // the colour up to three times; all reads happen in one
                                // main-thread task, so nothing changes the colour between them.
                                if(Principal.obtenerColorBoton(boton)==Color.BLUE){
                                    boton.setBackgroundColor(Color.RED);
                                }else if (Principal.obtenerColorBoton(boton)==Color.YELLOW){
                                    boton.setBackgroundColor(Color.GREEN);
                                }else if (Principal.obtenerColorBoton(boton)==Color.RED) {
                                    boton.setBackgroundColor(Color.YELLOW);
                                }else{
                                    boton.setBackgroundColor(Color.BLUE);
                                }
                            }
                        });
                    }
                    // A finished button is repainted blue every round, which holds it on the only
                    // colour the listeners accept. The two flag tests read the volatile
                    // separately. If a tap lands between them, one round posts a colour step and
                    // then a blue repaint, and the repaint runs last.
                    if(correctoBoton1 == true){
                        boton.post(new Runnable() {
                            @Override
                            public void run() {

                                boton.setBackgroundColor(Color.BLUE);

                            }
                        });
                    }
                    // Even buttons (boton2, boton4, boton6, boton8) use another ring: CYAN to BLUE
                    // to GREEN to YELLOW and back to CYAN. A colour outside the ring becomes CYAN
                    // first, so from such a start blue is first reached on the second tick, about
                    // one second in.
                    if(correctoBoton2 == false){
                        boton2.post(new Runnable() {
                            @Override
                            public void run() {

                                // From CYAN the next tick gives BLUE, and the tick after moves it
                                // on to GREEN, so an even button is blue for one tick in four.
                                if(Principal.obtenerColorBoton(boton2)==Color.CYAN){
                                    boton2.setBackgroundColor(Color.BLUE);
                                }else if (Principal.obtenerColorBoton(boton2)==Color.BLUE){
                                    boton2.setBackgroundColor(Color.GREEN);
                                }else if (Principal.obtenerColorBoton(boton2)==Color.GREEN) {
                                    boton2.setBackgroundColor(Color.YELLOW);
                                }else{
                                    boton2.setBackgroundColor(Color.CYAN);
                                }
                            }
                        });
                    }
                    if(correctoBoton2 == true){
                        boton2.post(new Runnable() {
                            @Override
                            public void run() {

                                boton2.setBackgroundColor(Color.BLUE);

                            }
                        });
                    }
                    // boton3 runs boton's ring. Two buttons on the same ring move in step only if
                    // they start on the same colour, since each step depends on that button's own
                    // current colour.
                    if(correctoBoton3 == false){
                        boton3.post(new Runnable() {
                            @Override
                            public void run() {

                                if(Principal.obtenerColorBoton(boton3)==Color.BLUE){
                                    boton3.setBackgroundColor(Color.RED);
                                }else if (Principal.obtenerColorBoton(boton3)==Color.YELLOW){
                                    boton3.setBackgroundColor(Color.GREEN);
                                }else if (Principal.obtenerColorBoton(boton3)==Color.RED) {
                                    boton3.setBackgroundColor(Color.YELLOW);
                                }else{
                                    boton3.setBackgroundColor(Color.BLUE);
                                }

                            }
                        });
                    }
                    if(correctoBoton3 == true){
                        boton3.post(new Runnable() {
                            @Override
                            public void run() {

                                boton3.setBackgroundColor(Color.BLUE);

                            }
                        });
                    }
                    // boton4 runs boton2's ring, with the same one-tick blue window.
                    if(correctoBoton4 == false){
                        boton4.post(new Runnable() {
                            @Override
                            public void run() {

                                if(Principal.obtenerColorBoton(boton4)==Color.CYAN){
                                    boton4.setBackgroundColor(Color.BLUE);
                                }else if (Principal.obtenerColorBoton(boton4)==Color.BLUE){
                                    boton4.setBackgroundColor(Color.GREEN);
                                }else if (Principal.obtenerColorBoton(boton4)==Color.GREEN) {
                                    boton4.setBackgroundColor(Color.YELLOW);
                                }else{
                                    boton4.setBackgroundColor(Color.CYAN);
                                }
                            }
                        });
                    }
                    if(correctoBoton4 == true){
                        boton4.post(new Runnable() {
                            @Override
                            public void run() {
                                boton4.setBackgroundColor(Color.BLUE);
                            }
                        });
                    }
                    if(correctoBoton5 == false){
                        boton5.post(new Runnable() {
                            @Override
                            public void run() {

                                if(Principal.obtenerColorBoton(boton5)==Color.BLUE){
                                    boton5.setBackgroundColor(Color.RED);
                                }else if (Principal.obtenerColorBoton(boton5)==Color.YELLOW){
                                    boton5.setBackgroundColor(Color.GREEN);
                                }else if (Principal.obtenerColorBoton(boton5)==Color.RED) {
                                    boton5.setBackgroundColor(Color.YELLOW);
                                }else{
                                    boton5.setBackgroundColor(Color.BLUE);
                                }

                            }
                        });
                    }
                    if(correctoBoton5 == true){
                        boton5.post(new Runnable() {
                            @Override
                            public void run() {
                                boton5.setBackgroundColor(Color.BLUE);
                            }
                        });
                    }
                    if(correctoBoton6 == false){
                        boton6.post(new Runnable() {
                            @Override
                            public void run() {

                                if(Principal.obtenerColorBoton(boton6)==Color.CYAN){
                                    boton6.setBackgroundColor(Color.BLUE);
                                }else if (Principal.obtenerColorBoton(boton6)==Color.BLUE){
                                    boton6.setBackgroundColor(Color.GREEN);
                                }else if (Principal.obtenerColorBoton(boton6)==Color.GREEN) {
                                    boton6.setBackgroundColor(Color.YELLOW);
                                }else{
                                    boton6.setBackgroundColor(Color.CYAN);
                                }
                            }
                        });
                    }
                    if(correctoBoton6 == true){
                        boton6.post(new Runnable() {
                            @Override
                            public void run() {
                                boton6.setBackgroundColor(Color.BLUE);
                            }
                        });
                    }
                    if(correctoBoton7 == false){
                        boton7.post(new Runnable() {
                            @Override
                            public void run() {

                                if(Principal.obtenerColorBoton(boton7)==Color.BLUE){
                                    boton7.setBackgroundColor(Color.RED);
                                }else if (Principal.obtenerColorBoton(boton7)==Color.YELLOW){
                                    boton7.setBackgroundColor(Color.GREEN);
                                }else if (Principal.obtenerColorBoton(boton7)==Color.RED) {
                                    boton7.setBackgroundColor(Color.YELLOW);
                                }else{
                                    boton7.setBackgroundColor(Color.BLUE);
                                }

                            }
                        });
                    }
                    if(correctoBoton7 == true){
                        boton7.post(new Runnable() {
                            @Override
                            public void run() {
                                boton7.setBackgroundColor(Color.BLUE);
                            }
                        });
                    }
                    if(correctoBoton8 == false){
                        boton8.post(new Runnable() {
                            @Override
                            public void run() {

                                if(Principal.obtenerColorBoton(boton8)==Color.CYAN){
                                    boton8.setBackgroundColor(Color.BLUE);
                                }else if (Principal.obtenerColorBoton(boton8)==Color.BLUE){
                                    boton8.setBackgroundColor(Color.GREEN);
                                }else if (Principal.obtenerColorBoton(boton8)==Color.GREEN) {
                                    boton8.setBackgroundColor(Color.YELLOW);
                                }else{
                                    boton8.setBackgroundColor(Color.CYAN);
                                }
                            }
                        });
                    }
                    if(correctoBoton8 == true){
                        boton8.post(new Runnable() {
                            @Override
                            public void run() {
                                boton8.setBackgroundColor(Color.BLUE);
                            }
                        });
                    }
                    // botonX has its own six-colour ring: BLUE, RED, GRAY, WHITE, YELLOW, GREEN,
                    // then BLUE again. GRAY has no branch of its own and reaches WHITE through the
                    // last branch, as does any colour outside the ring. Example: from BLUE, six
                    // ticks give RED, GRAY, WHITE, YELLOW, GREEN and, on the sixth tick, BLUE.
                    if(correctoBotonX == false){
                        // Unlike the plain buttons, botonX has no repaint branch: once its flag is
                        // true the loop simply stops posting to it, and the blue set by the fourth
                        // tap stays.
                        botonX.post(new Runnable() {
                            @Override
                            public void run() {
                                // A fourth tap that came after this step was posted keeps its
                                // blue.
                                if(correctoBotonX){
                                    return;
                                }

                                if(Principal.obtenerColorBoton(botonX)==Color.BLUE){
                                    botonX.setBackgroundColor(Color.RED);
                                }else if (Principal.obtenerColorBoton(botonX)==Color.YELLOW){
                                    botonX.setBackgroundColor(Color.GREEN);
                                }else if (Principal.obtenerColorBoton(botonX)==Color.GREEN) {
                                    // GREEN leads back to BLUE and closes the ring; the next step
                                    // then turns BLUE into RED.
                                    botonX.setBackgroundColor(Color.BLUE);
                                }else if (Principal.obtenerColorBoton(botonX)==Color.RED){
                                    botonX.setBackgroundColor(Color.GRAY);
                                }else if (Principal.obtenerColorBoton(botonX)==Color.WHITE){
                                    botonX.setBackgroundColor(Color.YELLOW);
                                }else{
                                    // Catches GRAY and any colour outside the ring, for example
                                    // the button's starting colour from the layout.
                                    botonX.setBackgroundColor(Color.WHITE);
                                }
                            }
                        });
                    }
                }
            }
        });
        // Started after all twelve views have been looked up, since every round posts to them.
        hilo.start();

        // The win thread only reads the flags. On a win it calls startActivity and finish directly
        // from this background thread.
        hiloGano = new Thread(new Runnable() {
            @Override
            public void run() {
                while (continuar){
                    try{
                        // Polling at 250 ms, twice the colour rate, means a win is noticed within
                        // about a quarter second of the last flag being set.
                        Thread.sleep(250);
                    }catch (InterruptedException e){
                        e.printStackTrace();
                    }
                    // The last four flags are only ever set together, by the fourth blue tap on
                    // botonX. A win therefore needs that plus a blue tap on each of the eight
                    // plain buttons, all since the latest miss, and the eight may be done in any
                    // order, before or after botonX.
                    if(correctoBoton1 && correctoBoton2 &&  correctoBoton3 &&  correctoBoton4 && correctoBoton5 && correctoBoton6 && correctoBoton7 && correctoBoton8 && correctoBotonX && correctoBoton9 && correctoBoton10 && correctoBoton11){
                        // Cleared first, so this loop exits after this pass and starts Gano only
                        // once; the colour loop also stops at its next check.
                        continuar = false;
                        // Inside the anonymous Runnable, this is not the activity, so the
                        // application context supplies the Context for the intent.
                        Intent gano = new Intent(getApplicationContext(),Gano.class);
                        gano.putExtra("NIVEL",12);
                        startActivity(gano);
                        // finish ends this level, so going back from Gano does not return to it,
                        // and onDestroy then releases the music.
                        finish();
                    }
                }
            }
        });
        hiloGano.start();

        // Each plain button's listener treats a tap on blue as a hit and a tap on any other colour
        // as a miss.
        boton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only ACTION_DOWN is judged, so the colour counts at the instant the finger
                // lands; move and up events pass through untouched.
                if(event.getAction() == MotionEvent.ACTION_DOWN){
                    // This runs on the main thread, like the posted colour steps, so the colour
                    // read here is the one on screen and cannot change while the handler runs.
                    if(Principal.obtenerColorBoton(boton)==Color.BLUE){
                        correctoBoton1 = true;
                        // Painting blue here, instead of waiting for the next tick, fixes the
                        // colour at once; clearAnimation stops the animation on this button only.
                        boton.setBackgroundColor(Color.BLUE);
                        boton.clearAnimation();
                    }else {
                        // A miss clears every other flag, the botonX counter and the three
                        // progress buttons, and restarts the animation on the other seven plain
                        // buttons. With their flags false, the colour loop cycles them again from
                        // their current blue: on the next tick an odd button turns RED and an even
                        // one GREEN. The tapped button's own flag is not written here.
                        correctoBoton2 = false;
                        correctoBoton3 = false;
                        correctoBoton4 = false;
                        correctoBoton5 = false;
                        correctoBoton6 = false;
                        correctoBoton7 = false;
                        correctoBoton8 = false;
                        correctoBotonX = false;
                        correctoBoton9 = false;
                        correctoBoton10 = false;
                        correctoBoton11 = false;
                        cantCorrectas = 0;
                        // White marks the progress buttons as empty again, in line with
                        // cantCorrectas going back to 0.
                        boton9.setBackgroundColor(Color.WHITE);
                        boton10.setBackgroundColor(Color.WHITE);
                        boton11.setBackgroundColor(Color.WHITE);
                        // Restarting the animation on buttons that were finished undoes the
                        // clearAnimation from their earlier hit.
                        boton2.startAnimation(Principal.rotarAchicar);
                        boton3.startAnimation(Principal.rotarAchicar);
                        boton4.startAnimation(Principal.rotarAchicar);
                        boton5.startAnimation(Principal.rotarAchicar);
                        boton6.startAnimation(Principal.rotarAchicar);
                        boton7.startAnimation(Principal.rotarAchicar);
                        boton8.startAnimation(Principal.rotarAchicar);
                    }
                }
                // Returning false leaves the event unconsumed by the listener, so the Button's own
                // touch handling still runs after it.
                return false;
            }
        });
        // Same hit-or-miss handling as boton, with boton2's flag set on a hit and the other seven
        // plain buttons reset on a miss.
        boton2.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(event.getAction() == MotionEvent.ACTION_DOWN){
                    if(Principal.obtenerColorBoton(boton2)==Color.BLUE){
                        correctoBoton2 = true;
                        boton2.setBackgroundColor(Color.BLUE);
                        boton2.clearAnimation();
                    }else {
                        correctoBoton1 = false;
                        correctoBoton3 = false;
                        correctoBoton4 = false;
                        correctoBoton5 = false;
                        correctoBoton6 = false;
                        correctoBoton7 = false;
                        correctoBoton8 = false;
                        correctoBotonX = false;
                        correctoBoton9 = false;
                        correctoBoton10 = false;
                        correctoBoton11 = false;
                        cantCorrectas = 0;
                        boton9.setBackgroundColor(Color.WHITE);
                        boton10.setBackgroundColor(Color.WHITE);
                        boton11.setBackgroundColor(Color.WHITE);
                        boton.startAnimation(Principal.rotarAchicar);
                        boton3.startAnimation(Principal.rotarAchicar);
                        boton4.startAnimation(Principal.rotarAchicar);
                        boton5.startAnimation(Principal.rotarAchicar);
                        boton6.startAnimation(Principal.rotarAchicar);
                        boton7.startAnimation(Principal.rotarAchicar);
                        boton8.startAnimation(Principal.rotarAchicar);
                    }
                }
                return false;
            }
        });
        boton3.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(event.getAction() == MotionEvent.ACTION_DOWN){
                    if(Principal.obtenerColorBoton(boton3)==Color.BLUE){
                        correctoBoton3 = true;
                        boton3.setBackgroundColor(Color.BLUE);
                        boton3.clearAnimation();
                    }else {
                        correctoBoton1 = false;
                        correctoBoton2 = false;
                        correctoBoton4 = false;
                        correctoBoton5 = false;
                        correctoBoton6 = false;
                        correctoBoton7 = false;
                        correctoBoton8 = false;
                        correctoBotonX = false;
                        correctoBoton9 = false;
                        correctoBoton10 = false;
                        correctoBoton11 = false;
                        cantCorrectas = 0;
                        boton9.setBackgroundColor(Color.WHITE);
                        boton10.setBackgroundColor(Color.WHITE);
                        boton11.setBackgroundColor(Color.WHITE);
                        boton.startAnimation(Principal.rotarAchicar);
                        boton2.startAnimation(Principal.rotarAchicar);
                        boton4.startAnimation(Principal.rotarAchicar);
                        boton5.startAnimation(Principal.rotarAchicar);
                        boton6.startAnimation(Principal.rotarAchicar);
                        boton7.startAnimation(Principal.rotarAchicar);
                        boton8.startAnimation(Principal.rotarAchicar);
                    }
                }
                return false;
            }
        });
        boton4.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(event.getAction() == MotionEvent.ACTION_DOWN){
                    if(Principal.obtenerColorBoton(boton4)==Color.BLUE){
                        correctoBoton4 = true;
                        boton4.setBackgroundColor(Color.BLUE);
                        boton4.clearAnimation();
                    }else {
                        correctoBoton1 = false;
                        correctoBoton2 = false;
                        correctoBoton3 = false;
                        correctoBoton5 = false;
                        correctoBoton6 = false;
                        correctoBoton7 = false;
                        correctoBoton8 = false;
                        correctoBotonX = false;
                        correctoBoton9 = false;
                        correctoBoton10 = false;
                        correctoBoton11 = false;
                        cantCorrectas = 0;
                        boton9.setBackgroundColor(Color.WHITE);
                        boton10.setBackgroundColor(Color.WHITE);
                        boton11.setBackgroundColor(Color.WHITE);
                        boton.startAnimation(Principal.rotarAchicar);
                        boton2.startAnimation(Principal.rotarAchicar);
                        boton3.startAnimation(Principal.rotarAchicar);
                        boton5.startAnimation(Principal.rotarAchicar);
                        boton6.startAnimation(Principal.rotarAchicar);
                        boton7.startAnimation(Principal.rotarAchicar);
                        boton8.startAnimation(Principal.rotarAchicar);
                    }
                }
                return false;
            }
        });
        boton5.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(event.getAction() == MotionEvent.ACTION_DOWN){
                    if(Principal.obtenerColorBoton(boton5)==Color.BLUE){
                        correctoBoton5 = true;
                        boton5.setBackgroundColor(Color.BLUE);
                        boton5.clearAnimation();
                    }else {
                        correctoBoton1 = false;
                        correctoBoton2 = false;
                        correctoBoton3 = false;
                        correctoBoton4 = false;
                        correctoBoton6 = false;
                        correctoBoton7 = false;
                        correctoBoton8 = false;
                        correctoBotonX = false;
                        correctoBoton9 = false;
                        correctoBoton10 = false;
                        correctoBoton11 = false;
                        cantCorrectas = 0;
                        boton9.setBackgroundColor(Color.WHITE);
                        boton10.setBackgroundColor(Color.WHITE);
                        boton11.setBackgroundColor(Color.WHITE);
                        boton.startAnimation(Principal.rotarAchicar);
                        boton2.startAnimation(Principal.rotarAchicar);
                        boton3.startAnimation(Principal.rotarAchicar);
                        boton4.startAnimation(Principal.rotarAchicar);
                        boton6.startAnimation(Principal.rotarAchicar);
                        boton7.startAnimation(Principal.rotarAchicar);
                        boton8.startAnimation(Principal.rotarAchicar);
                    }
                }
                return false;
            }
        });
        boton6.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(event.getAction() == MotionEvent.ACTION_DOWN){
                    if(Principal.obtenerColorBoton(boton6)==Color.BLUE){
                        correctoBoton6 = true;
                        boton6.setBackgroundColor(Color.BLUE);
                        boton6.clearAnimation();
                    }else {
                        correctoBoton1 = false;
                        correctoBoton2 = false;
                        correctoBoton3 = false;
                        correctoBoton4 = false;
                        correctoBoton5 = false;
                        correctoBoton7 = false;
                        correctoBoton8 = false;
                        correctoBotonX = false;
                        correctoBoton9 = false;
                        correctoBoton10 = false;
                        correctoBoton11 = false;
                        cantCorrectas = 0;
                        boton9.setBackgroundColor(Color.WHITE);
                        boton10.setBackgroundColor(Color.WHITE);
                        boton11.setBackgroundColor(Color.WHITE);
                        boton.startAnimation(Principal.rotarAchicar);
                        boton2.startAnimation(Principal.rotarAchicar);
                        boton3.startAnimation(Principal.rotarAchicar);
                        boton4.startAnimation(Principal.rotarAchicar);
                        boton5.startAnimation(Principal.rotarAchicar);
                        boton7.startAnimation(Principal.rotarAchicar);
                        boton8.startAnimation(Principal.rotarAchicar);
                    }
                }
                return false;
            }
        });
        boton7.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(event.getAction() == MotionEvent.ACTION_DOWN){
                    if(Principal.obtenerColorBoton(boton7)==Color.BLUE){
                        correctoBoton7 = true;
                        boton7.setBackgroundColor(Color.BLUE);
                        boton7.clearAnimation();
                    }else {
                        correctoBoton1 = false;
                        correctoBoton2 = false;
                        correctoBoton3 = false;
                        correctoBoton4 = false;
                        correctoBoton5 = false;
                        correctoBoton6 = false;
                        correctoBoton8 = false;
                        correctoBotonX = false;
                        correctoBoton9 = false;
                        correctoBoton10 = false;
                        correctoBoton11 = false;
                        cantCorrectas = 0;
                        boton9.setBackgroundColor(Color.WHITE);
                        boton10.setBackgroundColor(Color.WHITE);
                        boton11.setBackgroundColor(Color.WHITE);
                        boton.startAnimation(Principal.rotarAchicar);
                        boton2.startAnimation(Principal.rotarAchicar);
                        boton3.startAnimation(Principal.rotarAchicar);
                        boton4.startAnimation(Principal.rotarAchicar);
                        boton5.startAnimation(Principal.rotarAchicar);
                        boton6.startAnimation(Principal.rotarAchicar);
                        boton8.startAnimation(Principal.rotarAchicar);
                    }
                }
                return false;
            }
        });
        // The last plain button; its miss branch restarts the animation on boton to boton7.
        boton8.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(event.getAction() == MotionEvent.ACTION_DOWN){
                    if(Principal.obtenerColorBoton(boton8)==Color.BLUE){
                        correctoBoton8 = true;
                        boton8.setBackgroundColor(Color.BLUE);
                        boton8.clearAnimation();
                    }else {
                        correctoBoton1 = false;
                        correctoBoton2 = false;
                        correctoBoton3 = false;
                        correctoBoton4 = false;
                        correctoBoton5 = false;
                        correctoBoton6 = false;
                        correctoBoton7 = false;
                        correctoBotonX = false;
                        correctoBoton9 = false;
                        correctoBoton10 = false;
                        correctoBoton11 = false;
                        cantCorrectas = 0;
                        boton9.setBackgroundColor(Color.WHITE);
                        boton10.setBackgroundColor(Color.WHITE);
                        boton11.setBackgroundColor(Color.WHITE);
                        boton.startAnimation(Principal.rotarAchicar);
                        boton2.startAnimation(Principal.rotarAchicar);
                        boton3.startAnimation(Principal.rotarAchicar);
                        boton4.startAnimation(Principal.rotarAchicar);
                        boton5.startAnimation(Principal.rotarAchicar);
                        boton6.startAnimation(Principal.rotarAchicar);
                        boton7.startAnimation(Principal.rotarAchicar);
                    }
                }
                return false;
            }
        });
        // botonX needs four blue taps instead of one, and it also drives the progress buttons.
        botonX.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if(event.getAction() == MotionEvent.ACTION_DOWN){
                    if(Principal.obtenerColorBoton(botonX)==Color.BLUE){
                        // Counts blue taps since the last miss. Example: blue taps with no miss in
                        // between give 1 (boton9 turns blue), 2 (boton10), 3 (boton11), then 4,
                        // which sets the last four flags and leaves botonX blue. Several taps
                        // inside the same blue step each count.
                        cantCorrectas ++;
                        // After the fourth tap the counter keeps rising but matches no branch, so
                        // further blue taps change nothing until a miss sets it back to 0.
                        if(cantCorrectas == 1){
                            boton9.setBackgroundColor(Color.BLUE);
                        }else if(cantCorrectas == 2){
                            boton10.setBackgroundColor(Color.BLUE);
                        }else if(cantCorrectas == 3){
                            boton11.setBackgroundColor(Color.BLUE);
                        }else if(cantCorrectas == 4){
                            // Only this branch sets the last four flags, and it sets them all at
                            // once, so the win check sees them together. Setting correctoBotonX
                            // also stops the colour loop from posting to botonX, which keeps it
                            // blue.
                            correctoBoton9 = true;
                            correctoBoton10 = true;
                            correctoBoton11 = true;
                            correctoBotonX = true;
                            botonX.setBackgroundColor(Color.BLUE);
                        }
                    }else {
                        // A miss on botonX differs from a miss on a plain button in two ways: it
                        // also clears botonX's own flag, and it restarts the animation on all
                        // eight plain buttons.
                        cantCorrectas = 0;
                        boton9.setBackgroundColor(Color.WHITE);
                        boton10.setBackgroundColor(Color.WHITE);
                        boton11.setBackgroundColor(Color.WHITE);
                        correctoBoton1 = false;
                        correctoBoton2 = false;
                        correctoBoton3 = false;
                        correctoBoton4 = false;
                        correctoBoton5 = false;
                        correctoBoton6 = false;
                        correctoBoton7 = false;
                        correctoBoton8 = false;
                        correctoBotonX = false;
                        correctoBoton9 = false;
                        correctoBoton10 = false;
                        correctoBoton11 = false;
                        // All eight restart because any of them may have been finished before this
                        // miss.
                        boton.startAnimation(Principal.rotarAchicar);
                        boton2.startAnimation(Principal.rotarAchicar);
                        boton3.startAnimation(Principal.rotarAchicar);
                        boton4.startAnimation(Principal.rotarAchicar);
                        boton5.startAnimation(Principal.rotarAchicar);
                        boton6.startAnimation(Principal.rotarAchicar);
                        boton7.startAnimation(Principal.rotarAchicar);
                        boton8.startAnimation(Principal.rotarAchicar);
                    }
                }
                return false;
            }
        });
    }

    /**
     * Only the music pauses here; both threads keep running while the activity is stopped. Pausing
     * keeps the playback position, so onRestart resumes from there rather than from the start.
     */
    protected void onStop(){
        super.onStop();
        musica.pause();
    }

    /**
     * onRestart runs only when the activity returns after a stop, not on first launch, so it never
     * overlaps the start call in onCreate.
     */
    protected void onRestart(){
        super.onRestart();
        musica.start();
    }

    protected void onDestroy(){
        super.onDestroy();
        // Leaving the level before a win ends its loops too, and the music is freed.
        continuar = false;
        musica.release();
    }
}
