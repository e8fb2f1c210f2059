/*
 * Runs a reflex level in which four buttons each step through a seven-color cycle on a background
 * thread, and the player must touch each one while it shows blue to lock it in blue. A touch on a
 * button that is not blue unlocks the other three, so all four must be caught in blue with no miss
 * in between. A second thread polls the four lock flags and, once all are set, opens Gano and
 * closes this screen. Both threads stop when the shared continuar flag goes false. Looping
 * background music follows the activity's stop, restart and destroy callbacks.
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

public class Nivel8 extends AppCompatActivity {

    /**
     * Looked up once in onCreate; the color thread and the touch listeners both read and set their
     * background colors.
     */
    private Button boton, boton2, boton3, boton4;
    /**
     * hilo advances the colors and hiloGano checks for the win; both are started in onCreate and
     * stop only through continuar.
     */
    private Thread hilo, hiloGano;
    /**
     * One lock per button, set by that button's listener when it is touched in blue and cleared by
     * a miss on any other button. They are volatile because the UI thread writes them while both
     * worker threads read them.
     */
    private volatile boolean correctoBoton1 = false;
    private volatile boolean correctoBoton2 = false;
    private volatile boolean correctoBoton3 = false;
    private volatile boolean correctoBoton4 = false;
    /**
     * Both worker loops run while this is true. The win check and onDestroy set it to false.
     */
    private volatile boolean continuar = true;
    /**
     * Created and started in onCreate, paused in onStop, resumed in onRestart and released in
     * onDestroy.
     */
    MediaPlayer musica;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nivel8);

        boton = (Button) findViewById(R.id.boton);
        boton2 = (Button) findViewById(R.id.boton2);
        boton3 = (Button) findViewById(R.id.boton3);
        boton4 = (Button) findViewById(R.id.boton4);

        // Musica de fondo
        musica = MediaPlayer.create(this.getApplicationContext(), R.raw.musica);
        // Looping keeps the track playing for the whole level instead of ending after one pass.
        musica.setLooping(true);
        musica.start();

        // Thread para cambiar los colores de los botones
        hilo = new Thread(new Runnable() {
            @Override
            public void run() {

                while (continuar) {
                    //Sleep de este hilo
                    try {
                        // An interrupt only prints the trace and the loop goes on with the next
                        // pass, so stopping depends on continuar alone.
                        Thread.sleep(490);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    // Si correctoBoton1 es falso cambia el color del boton segun su color actual
                    if (correctoBoton1 == false) {
                        // Cycle for boton: blue, red, yellow, green, magenta, black, white, then
                        // blue again. With seven states at 490 ms each, blue shows for one tick in
                        // every 3430 ms. White and any unlisted starting color fall to the else
                        // branch and become blue.
                        boton.post(new Runnable() {
                            @Override
                            public void run() {
                                if (Principal.obtenerColorBoton(boton) == Color.BLUE) {
                                    boton.setBackgroundColor(Color.RED);
                                } else if (Principal.obtenerColorBoton(boton) == Color.YELLOW) {
                                    boton.setBackgroundColor(Color.GREEN);
                                } else if (Principal.obtenerColorBoton(boton) == Color.GREEN) {
                                    boton.setBackgroundColor(Color.MAGENTA);
                                } else if (Principal.obtenerColorBoton(boton) == Color.MAGENTA) {
                                    boton.setBackgroundColor(Color.BLACK);
                                } else if (Principal.obtenerColorBoton(boton) == Color.BLACK) {
                                    boton.setBackgroundColor(Color.WHITE);
                                } else if (Principal.obtenerColorBoton(boton) == Color.RED) {
                                    boton.setBackgroundColor(Color.YELLOW);
                                } else {
                                    boton.setBackgroundColor(Color.BLUE);
                                }
                            }
                        });
                    }
                    // Si es verdadero deja el boton en azul
                    if (correctoBoton1) {
                        // A locked button is repainted blue on every pass, which undoes a cycle
                        // update that was posted just before the lock was set but ran after it.
                        boton.post(new Runnable() {
                            @Override
                            public void run() {
                                boton.setBackgroundColor(Color.BLUE);
                            }
                        });
                    }

                    if (correctoBoton2 == false) {
                        // Cycle for boton2: cyan, blue, green, magenta, black, white, yellow, then
                        // cyan again. Yellow and any unlisted starting color reach cyan through
                        // the else branch, so this button starts one step before blue.
                        boton2.post(new Runnable() {
                            @Override
                            public void run() {
                                if (Principal.obtenerColorBoton(boton2) == Color.CYAN) {
                                    boton2.setBackgroundColor(Color.BLUE);
                                } else if (Principal.obtenerColorBoton(boton2) == Color.GREEN) {
                                    boton2.setBackgroundColor(Color.MAGENTA);
                                } else if (Principal.obtenerColorBoton(boton2) == Color.MAGENTA) {
                                    boton2.setBackgroundColor(Color.BLACK);
                                } else if (Principal.obtenerColorBoton(boton2) == Color.BLACK) {
                                    boton2.setBackgroundColor(Color.WHITE);
                                } else if (Principal.obtenerColorBoton(boton2) == Color.WHITE) {
                                    boton2.setBackgroundColor(Color.YELLOW);
                                } else if (Principal.obtenerColorBoton(boton2) == Color.BLUE) {
                                    boton2.setBackgroundColor(Color.GREEN);
                                } else {
                                    boton2.setBackgroundColor(Color.CYAN);
                                }

                            }
                        });
                    }

                    if (correctoBoton2) {
                        boton2.post(new Runnable() {
                            @Override
                            public void run() {
                                boton2.setBackgroundColor(Color.BLUE);
                            }
                        });
                    }

                    if (correctoBoton3 == false) {
                        // boton3 uses the same seven-color cycle as boton; only the order of the
                        // checks differs, and for example red still goes to yellow and white to
                        // blue.
                        boton3.post(new Runnable() {
                            @Override
                            public void run() {
                                if (Principal.obtenerColorBoton(boton3) == Color.BLUE) {
                                    boton3.setBackgroundColor(Color.RED);
                                } else if (Principal.obtenerColorBoton(boton3) == Color.YELLOW) {
                                    boton3.setBackgroundColor(Color.GREEN);
                                } else if (Principal.obtenerColorBoton(boton3) == Color.RED) {
                                    boton3.setBackgroundColor(Color.YELLOW);
                                } else if (Principal.obtenerColorBoton(boton3) == Color.GREEN) {
                                    boton3.setBackgroundColor(Color.MAGENTA);
                                } else if (Principal.obtenerColorBoton(boton3) == Color.MAGENTA) {
                                    boton3.setBackgroundColor(Color.BLACK);
                                } else if (Principal.obtenerColorBoton(boton3) == Color.BLACK) {
                                    boton3.setBackgroundColor(Color.WHITE);
                                } else {
                                    boton3.setBackgroundColor(Color.BLUE);
                                }

                            }
                        });
                    }

                    if (correctoBoton3) {
                        boton3.post(new Runnable() {
                            @Override
                            public void run() {
                                boton3.setBackgroundColor(Color.BLUE);
                            }
                        });
                    }

                    if (correctoBoton4 == false) {
                        // Cycle for boton4: cyan, blue, green, magenta, black, white, gray, then
                        // cyan again. Gray is not checked, so it reaches cyan through the else
                        // branch, as does an unlisted starting color.
                        boton4.post(new Runnable() {
                            @Override
                            public void run() {
                                if (Principal.obtenerColorBoton(boton4) == Color.CYAN) {
                                    boton4.setBackgroundColor(Color.BLUE);
                                } else if (Principal.obtenerColorBoton(boton4) == Color.BLUE) {
                                    boton4.setBackgroundColor(Color.GREEN);
                                } else if (Principal.obtenerColorBoton(boton4) == Color.GREEN) {
                                    boton4.setBackgroundColor(Color.MAGENTA);
                                } else if (Principal.obtenerColorBoton(boton4) == Color.MAGENTA) {
                                    boton4.setBackgroundColor(Color.BLACK);
                                } else if (Principal.obtenerColorBoton(boton4) == Color.BLACK) {
                                    boton4.setBackgroundColor(Color.WHITE);
                                } else if (Principal.obtenerColorBoton(boton4) == Color.WHITE) {
                                    boton4.setBackgroundColor(Color.GRAY);
                                } else {
                                    boton4.setBackgroundColor(Color.CYAN);
                                }

                            }
                        });
                    }

                    if (correctoBoton4) {
                        boton4.post(new Runnable() {
                            @Override
                            public void run() {
                                boton4.setBackgroundColor(Color.BLUE);
                            }
                        });
                    }
                }
            }
        });
        hilo.start(); // Arranque del hilo de cambiar color de los botones

        // Thread para validar si el usuario gano
        hiloGano = new Thread(new Runnable() {
            @Override
            public void run() {
                // Ciclo hasta cumplir la condicion
                while (continuar) {
                    // Sleep de este hilo
                    try {
                        Thread.sleep(250);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    // Si todos los botones quedaron fijos en azul el usuario gano
                    if (correctoBoton1 && correctoBoton2 && correctoBoton3 && correctoBoton4) {
                        // Clearing continuar first ends this loop and the color loop, so Gano is
                        // started once; 8 is put under the key NIVEL for the next screen.
                        continuar = false;
                        Intent gano = new Intent(getApplicationContext(), Gano.class);
                        gano.putExtra("NIVEL", 8);
                        startActivity(gano);
                        finish();
                    }

                }
            }
        });
        hiloGano.start();

        // Para el boton uno cuando detecte que se ha tocado
        boton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Only ACTION_DOWN is handled, so the color is judged when the finger lands;
                // returning false leaves the event unconsumed so the button's normal touch
                // handling still runs.
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    // Si el color actual del boton es azul lo deja de mover
                    if (Principal.obtenerColorBoton(boton) == Color.BLUE) {
                        // Example: boton is touched while blue, so correctoBoton1 becomes true and
                        // from the next pass the color thread paints it blue instead of advancing
                        // it.
                        correctoBoton1 = true;
                        // Painting blue at once shows the lock before the color thread's next
                        // pass, which can be up to 490 ms away.
                        boton.setBackgroundColor(Color.BLUE);
                        // Si el color no es azul los otros regresan a falso para que se muevan nuevamente
                    } else {
                        // A miss clears only the other three locks. A locked button is kept blue,
                        // so a miss comes from an unlocked one, and the player must then catch the
                        // others again.
                        correctoBoton2 = false;
                        correctoBoton3 = false;
                        correctoBoton4 = false;
                    }
                }
                return false;
            }
        });
        // Para el boton dos cuando detecte que se ha tocado
        boton2.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    // Si el color actual del boton es azul lo deja de mover
                    if (Principal.obtenerColorBoton(boton2) == Color.BLUE) {
                        correctoBoton2 = true;
                        boton2.setBackgroundColor(Color.BLUE);
                        // Si el color no es azul los otros regresan a falso para que se muevan nuevamente
                    } else {
                        correctoBoton1 = false;
                        correctoBoton3 = false;
                        correctoBoton4 = false;
                    }
                }
                return false;
            }
        });
        // Para el boton tres cuando detecte que se ha tocado
        boton3.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    // Si el color actual del boton es azul lo deja de mover
                    if (Principal.obtenerColorBoton(boton3) == Color.BLUE) {
                        correctoBoton3 = true;
                        boton3.setBackgroundColor(Color.BLUE);
                        // Si el color no es azul los otros regresan a falso para que se muevan nuevamente
                    } else {
                        correctoBoton1 = false;
                        correctoBoton2 = false;
                        correctoBoton4 = false;
                    }
                }
                return false;
            }
        });
        // Para el boton cuatro cuando detecte que se ha tocado
        boton4.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    // Si el color actual del boton es azul lo deja de mover
                    if (Principal.obtenerColorBoton(boton4) == Color.BLUE) {
                        correctoBoton4 = true;
                        boton4.setBackgroundColor(Color.BLUE);
                        // Si el color no es azul los otros regresan a falso para que se muevan nuevamente
                    } else {
                        correctoBoton1 = false;
                        correctoBoton2 = false;
                        correctoBoton3 = false;
                    }
                }
                return false;
            }
        });

    }

    @Override
    protected void onStop() {
        super.onStop();
        // Pausing keeps the playback position, so the start in onRestart resumes the track where
        // it left off.
        musica.pause();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // onRestart runs only after onStop, so this start follows the pause above.
        musica.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Leaving the level before a win ends its loops too, and the music is freed.
        continuar = false;
        // After release the player cannot be used again; no later callback in this class touches
        // it.
        musica.release();
    }
}
