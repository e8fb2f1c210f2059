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
 * Level 27. Six targets (boton4A to boton4F) are recoloured every 500 ms with exactly one of them
 * blue. Ten taps in a row on the blue one win. A miss, or the bar filling up, clears the streak.
 */
public class Nivel27 extends AppCompatActivity {

    private ProgressBar barra;
    /**
     * boton to boton10 (without boton4) show the streak, and boton4A to boton4F are the targets.
     */
    private Button boton, boton2, boton3, boton4A, boton4B, boton4C, boton4D, boton4E, boton4F, boton5, boton6, boton7, boton8, boton9, boton10;
    /**
     * All set true together on the tenth correct tap; hiloGano waits for them.
     */
    private volatile boolean correctoBoton1 = false, correctoBoton2 = false, correctoBoton3 = false, correctoBoton4 = false, correctoBoton5 = false, correctoBoton6 = false, correctoBoton7 = false, correctoBoton8 = false, correctoBoton9 = false, correctoBoton10 = false;
    private int cantCorrectas = 0;
    private Thread hilo, hiloGano, hiloBarra;
    private volatile boolean continuar = true;
    /**
     * The bar's value, in steps of 10 from 0 to 100.
     */
    private int tiempoAcumulado = 0;
    MediaPlayer musica;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nivel27);

        boton = (Button) findViewById(R.id.boton);
        boton2 = (Button) findViewById(R.id.boton2);
        boton3 = (Button) findViewById(R.id.boton3);
        boton4A = (Button) findViewById(R.id.boton4A);
        boton4B = (Button) findViewById(R.id.boton4B);
        boton4C = (Button) findViewById(R.id.boton4C);
        boton4D = (Button) findViewById(R.id.boton4D);
        boton4E = (Button) findViewById(R.id.boton4E);
        boton4F = (Button) findViewById(R.id.boton4F);
        boton5 = (Button) findViewById(R.id.boton5);
        boton6 = (Button) findViewById(R.id.boton6);
        boton7 = (Button) findViewById(R.id.boton7);
        boton8 = (Button) findViewById(R.id.boton8);
        boton9 = (Button) findViewById(R.id.boton9);
        boton10 = (Button) findViewById(R.id.boton10);
        barra = (ProgressBar) findViewById(R.id.barra);

        final Button[] objetivos = {boton4A, boton4B, boton4C, boton4D, boton4E, boton4F};
        // Correct taps 1 to 9 light these in turn; the tenth wins.
        final Button[] indicadores = {boton, boton2, boton3, boton5, boton6, boton7, boton8, boton9, boton10};
        final int[] colores = {Color.BLUE, Color.CYAN, Color.YELLOW, Color.RED, Color.WHITE, Color.MAGENTA};

        musica = MediaPlayer.create(getApplicationContext(), R.raw.musica);
        musica.setLooping(true);
        musica.start();

        // Runs on the UI thread: a miss or a full bar drops the streak and whitens the indicators.
        final Runnable reiniciar = new Runnable() {
            @Override
            public void run() {
                cantCorrectas = 0;
                for (Button indicador : indicadores) {
                    indicador.setBackgroundColor(Color.WHITE);
                }
            }
        };

        hilo = new Thread(new Runnable() {
            @Override
            public void run() {
                while (continuar) {
                    try {
                        Thread.sleep(500);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    // azar (0 to 5) is the blue target; the others take the remaining colours in
                    // turn, all in one post so a touch never sees half a pattern.
                    final int azar = (int) (Math.random() * 6);
                    boton4A.post(new Runnable() {
                        @Override
                        public void run() {
                            for (int i = 0; i < objetivos.length; i++) {
                                objetivos[i].setBackgroundColor(colores[(i - azar + 6) % 6]);
                            }
                        }
                    });
                }
            }
        });
        hilo.start();

        hiloGano = new Thread(new Runnable() {
            @Override
            public void run() {
                while (continuar) {
                    try {
                        Thread.sleep(250);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    if (correctoBoton1 && correctoBoton2 && correctoBoton3 && correctoBoton4 && correctoBoton5
                            && correctoBoton6 && correctoBoton7 && correctoBoton8 && correctoBoton9 && correctoBoton10) {
                        continuar = false;
                        Intent gano = new Intent(getApplicationContext(), Gano.class);
                        gano.putExtra("NIVEL", 27);
                        startActivity(gano);
                        finish();
                    }
                }
            }
        });
        hiloGano.start();

        // The round timer: +10 every 1700 ms, and at 100 the streak is reset.
        hiloBarra = new Thread(new Runnable() {
            @Override
            public void run() {
                while (continuar) {
                    try {
                        Thread.sleep(1700);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    tiempoAcumulado = tiempoAcumulado + 10;
                    if (tiempoAcumulado >= 100) {
                        tiempoAcumulado = 0;
                        barra.post(reiniciar);
                    }
                    barra.post(new Runnable() {
                        @Override
                        public void run() {
                            barra.setProgress(tiempoAcumulado);
                        }
                    });
                }
            }
        });
        hiloBarra.start();

        View.OnTouchListener tocar = new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    if (Principal.obtenerColorBoton(v) == Color.BLUE) {
                        cantCorrectas++;
                        if (cantCorrectas < 10) {
                            indicadores[cantCorrectas - 1].setBackgroundColor(Color.BLUE);
                        } else if (cantCorrectas == 10) {
                            for (Button objetivo : objetivos) {
                                objetivo.setBackgroundColor(Color.BLUE);
                            }
                            correctoBoton1 = true; correctoBoton2 = true; correctoBoton3 = true;
                            correctoBoton4 = true; correctoBoton5 = true; correctoBoton6 = true;
                            correctoBoton7 = true; correctoBoton8 = true; correctoBoton9 = true;
                            correctoBoton10 = true;
                        }
                    } else {
                        reiniciar.run();
                    }
                }
                return false;
            }
        };
        for (Button objetivo : objetivos) {
            objetivo.setOnTouchListener(tocar);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        musica.pause();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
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
