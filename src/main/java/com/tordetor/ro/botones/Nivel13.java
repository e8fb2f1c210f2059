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
 * Level 13: eight buttons cycle through colours, and each one must be pressed while it is blue
 * before the time bar fills. Three background threads drive the colours, the win check and the
 * bar, and all of them stop once continuar is false.
 */
public class Nivel13 extends AppCompatActivity {

	private Thread hilo, hiloGanar, hiloBarra;
	private Button boton, boton2, boton3, boton4, boton5, boton6, boton7, boton8;
	private ProgressBar barra;

	/**
	 * One flag per button, set when that button was pressed while blue. The level is won only when
	 * all eight are true at the same time, and continuar is the shared stop signal for the three
	 * loops.
	 */
	private volatile boolean correctoBoton1 = false, correctoBoton2 = false, correctoBoton3 = false, correctoBoton4 = false, correctoBoton5 = false, correctoBoton6 = false, correctoBoton7 = false, correctoBoton8 = false, continuar = true;
	/**
	 * Counts up by 10 per bar tick. It resets to 0 at 100, so 10 ticks of 2300 ms give the player
	 * about 23 seconds per round.
	 */
	private int tiempoAcumulado = 0;

	MediaPlayer musica;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_nivel13);

		//Rescatar los botones
		boton = (Button) findViewById(R.id.boton);
		boton2 = (Button) findViewById(R.id.boton2);
		boton3 = (Button) findViewById(R.id.boton3);
		boton4 = (Button) findViewById(R.id.boton4);
		boton5 = (Button) findViewById(R.id.boton5);
		boton6 = (Button) findViewById(R.id.boton6);
		boton7 = (Button) findViewById(R.id.boton7);
		boton8 = (Button) findViewById(R.id.boton8);

		//La barra que muestra el tiempo
		barra = (ProgressBar) findViewById(R.id.barra);

		// The music loops until onStop pauses it and onRestart resumes it.
		musica = MediaPlayer.create(getApplicationContext(), R.raw.musica);
		musica.setLooping(true);
		musica.start();


		//Hilo que ocasionará el cambio de color de todos los botones
		hilo = new Thread(new Runnable() {
			@Override
			public void run() {
				// Every 600 ms each unlocked button moves one step along its cycle. The changes
				// are posted to the button because views may only be changed on the UI thread.
				while (continuar) {
					try {
						Thread.sleep(600);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					//Cuando el boton que se pulsó fue el correcto, el botón,
					// ya con el color correcto, no continuará
					// cambiando de color, por ello se añade el if
					if (!correctoBoton1) {
						boton.post(new Runnable() {
							@Override
							public void run() {
								//Dependiendo del color que tenga actualmente el boton,
								// se cambiará al siguiente color, buscando llegar
								// al color azul
								if (Principal.obtenerColorBoton(boton) == Color.BLUE) {
									boton.setBackgroundColor(Color.RED);
								} else if (Principal.obtenerColorBoton(boton) == Color.YELLOW) {
									boton.setBackgroundColor(Color.GREEN);
								} else if (Principal.obtenerColorBoton(boton) == Color.RED) {
									boton.setBackgroundColor(Color.YELLOW);
								} else {
									boton.setBackgroundColor(Color.BLUE);
								}
							}
						});
					}
					// A locked button is repainted blue on every tick. This undoes any colour step
					// that was posted just before its flag became true.
					if (correctoBoton1) {
						boton.post(new Runnable() {
							@Override
							public void run() {
								boton.setBackgroundColor(Color.BLUE);
							}
						});
					}

					// Even buttons cycle CYAN, BLUE, GREEN, YELLOW and back to CYAN, and any other
					// colour goes to CYAN. They start one step out of phase with the odd buttons,
					// so not all eight are blue at once.
					if (!correctoBoton2) {
						boton2.post(new Runnable() {
							@Override
							public void run() {
								//Dependiendo del color que tenga actualmente el boton,
								// se cambiará al siguiente color, buscando llegar
								// al color azul
								if (Principal.obtenerColorBoton(boton2) == Color.CYAN) {
									boton2.setBackgroundColor(Color.BLUE);
								} else if (Principal.obtenerColorBoton(boton2) == Color.BLUE) {
									boton2.setBackgroundColor(Color.GREEN);
								} else if (Principal.obtenerColorBoton(boton2) == Color.GREEN) {
									boton2.setBackgroundColor(Color.YELLOW);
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

					if (!correctoBoton3) {
						boton3.post(new Runnable() {
							@Override
							public void run() {
								//Dependiendo del color que tenga actualmente el boton,
								// se cambiará al siguiente color, buscando llegar
								// al color azul
								if (Principal.obtenerColorBoton(boton3) == Color.BLUE) {
									boton3.setBackgroundColor(Color.RED);
								} else if (Principal.obtenerColorBoton(boton3) == Color.YELLOW) {
									boton3.setBackgroundColor(Color.GREEN);
								} else if (Principal.obtenerColorBoton(boton3) == Color.RED) {
									boton3.setBackgroundColor(Color.YELLOW);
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

					if (!correctoBoton4) {
						boton4.post(new Runnable() {
							@Override
							public void run() {
								//Dependiendo del color que tenga actualmente el boton,
								// se cambiará al siguiente color, buscando llegar
								// al color azul
								if (Principal.obtenerColorBoton(boton4) == Color.CYAN) {
									boton4.setBackgroundColor(Color.BLUE);
								} else if (Principal.obtenerColorBoton(boton4) == Color.BLUE) {
									boton4.setBackgroundColor(Color.GREEN);
								} else if (Principal.obtenerColorBoton(boton4) == Color.GREEN) {
									boton4.setBackgroundColor(Color.YELLOW);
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

					if (!correctoBoton5) {
						boton5.post(new Runnable() {
							@Override
							public void run() {
								//Dependiendo del color que tenga actualmente el boton,
								// se cambiará al siguiente color, buscando llegar
								// al color azul
								if (Principal.obtenerColorBoton(boton5) == Color.BLUE) {
									boton5.setBackgroundColor(Color.RED);
								} else if (Principal.obtenerColorBoton(boton5) == Color.YELLOW) {
									boton5.setBackgroundColor(Color.GREEN);
								} else if (Principal.obtenerColorBoton(boton5) == Color.RED) {
									boton5.setBackgroundColor(Color.YELLOW);
								} else {
									boton5.setBackgroundColor(Color.BLUE);
								}
							}
						});
					}
					if (correctoBoton5) {
						boton5.post(new Runnable() {
							@Override
							public void run() {
								boton5.setBackgroundColor(Color.BLUE);
							}
						});
					}

					if (!correctoBoton6) {
						boton6.post(new Runnable() {
							@Override
							public void run() {
								//Dependiendo del color que tenga actualmente el boton,
								// se cambiará al siguiente color, buscando llegar
								// al color azul
								if (Principal.obtenerColorBoton(boton6) == Color.CYAN) {
									boton6.setBackgroundColor(Color.BLUE);
								} else if (Principal.obtenerColorBoton(boton6) == Color.BLUE) {
									boton6.setBackgroundColor(Color.GREEN);
								} else if (Principal.obtenerColorBoton(boton6) == Color.GREEN) {
									boton6.setBackgroundColor(Color.YELLOW);
								} else {
									boton6.setBackgroundColor(Color.CYAN);
								}
							}
						});
					}
					if (correctoBoton6) {
						boton6.post(new Runnable() {
							@Override
							public void run() {
								boton6.setBackgroundColor(Color.BLUE);
							}
						});
					}

					if (!correctoBoton7) {
						boton7.post(new Runnable() {
							@Override
							public void run() {
								//Dependiendo del color que tenga actualmente el boton,
								// se cambiará al siguiente color, buscando llegar
								// al color azul
								if (Principal.obtenerColorBoton(boton7) == Color.BLUE) {
									boton7.setBackgroundColor(Color.RED);
								} else if (Principal.obtenerColorBoton(boton7) == Color.YELLOW) {
									boton7.setBackgroundColor(Color.GREEN);
								} else if (Principal.obtenerColorBoton(boton7) == Color.RED) {
									boton7.setBackgroundColor(Color.YELLOW);
								} else {
									boton7.setBackgroundColor(Color.BLUE);
								}
							}
						});
					}
					if (correctoBoton7) {
						boton7.post(new Runnable() {
							@Override
							public void run() {
								boton7.setBackgroundColor(Color.BLUE);
							}
						});
					}

					if (!correctoBoton8) {
						boton8.post(new Runnable() {
							@Override
							public void run() {
								//Dependiendo del color que tenga actualmente el boton,
								// se cambiará al siguiente color, buscando llegar
								// al color azul
								if (Principal.obtenerColorBoton(boton8) == Color.CYAN) {
									boton8.setBackgroundColor(Color.BLUE);
								} else if (Principal.obtenerColorBoton(boton8) == Color.BLUE) {
									boton8.setBackgroundColor(Color.GREEN);
								} else if (Principal.obtenerColorBoton(boton8) == Color.GREEN) {
									boton8.setBackgroundColor(Color.YELLOW);
								} else {
									boton8.setBackgroundColor(Color.CYAN);
								}
							}
						});
					}
					if (correctoBoton8) {
						boton8.post(new Runnable() {
							@Override
							public void run() {
								boton8.setBackgroundColor(Color.BLUE);
							}
						});
					}

				}
			}
		});
		hilo.start();

		// The win condition is polled every 250 ms. An interrupted sleep only prints the trace and
		// the loop keeps going, so it ends only when continuar becomes false.
		hiloGanar = new Thread(new Runnable() {
			@Override
			public void run() {
				while (continuar) {
					try {
						Thread.sleep(250);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					//Cuando todos los botones sean correctos se abrira la pantalla
					// de ganar y se le pasará el nivel actual.
					if (correctoBoton1 && correctoBoton2 && correctoBoton3 && correctoBoton4 && correctoBoton5 && correctoBoton6 && correctoBoton7 && correctoBoton8) {
						//Para que los hilos terminen
						continuar = false;


						Intent gano = new Intent(getApplicationContext(), Gano.class);
						// Gano receives the level number under the "NIVEL" key.
						gano.putExtra("NIVEL", 13);
						startActivity(gano);
						// This closes the level so that going back from the win screen does not
						// return to it.
						finish();
					}
				}
			}
		});
		hiloGanar.start();

		hiloBarra = new Thread(new Runnable() {
			@Override
			public void run() {
				while (continuar) {
					try {
						Thread.sleep(2300);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					//La simulación del tiempo
					tiempoAcumulado = tiempoAcumulado + 10;
					// The posted runnable reads tiempoAcumulado when it runs, not when it is
					// posted. The value shown can therefore already include a later change.
					barra.post(new Runnable() {
						@Override
						public void run() {
							barra.setProgress(tiempoAcumulado);
						}
					});
					//El tiempo acumulado llega a 100 osea acabar la barra
					if (tiempoAcumulado >= 100) {
						//A correcto false porque cuando se acabe al tiempo
						// se tendrá que colorear el boton correcto de vuelta
						correctoBoton1 = false;
						correctoBoton2 = false;
						correctoBoton3 = false;
						correctoBoton4 = false;
						correctoBoton5 = false;
						correctoBoton6 = false;
						correctoBoton7 = false;
						correctoBoton8 = false;
						tiempoAcumulado = 0;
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


		boton.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View view, MotionEvent motionEvent) {

				//Si el boton fue presionado
				if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
					//Y el color es el correcto
					if (Principal.obtenerColorBoton(boton) == Color.BLUE) {
						correctoBoton1 = true;
						// This paints the button blue at once instead of waiting up to 600 ms for
						// the cycling thread to lock it.
						boton.setBackgroundColor(Color.BLUE);
					} else {
						//Si el color es incorrecto
						correctoBoton2 = false;
						correctoBoton3 = false;
						correctoBoton4 = false;
						correctoBoton5 = false;
						correctoBoton6 = false;
						correctoBoton7 = false;
						correctoBoton8 = false;
					}
				}
				// Returning false leaves the touch unconsumed, so the button's normal touch
				// handling still runs.
				return false;
			}
		});

		boton2.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View view, MotionEvent motionEvent) {

				//Si el boton fue presionado
				if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
					//Y el color es el correcto
					if (Principal.obtenerColorBoton(boton2) == Color.BLUE) {
						correctoBoton2 = true;
						boton2.setBackgroundColor(Color.BLUE);
					} else {
						//Si el color es incorrecto
						correctoBoton1 = false;
						correctoBoton3 = false;
						correctoBoton4 = false;
						correctoBoton5 = false;
						correctoBoton6 = false;
						correctoBoton7 = false;
						correctoBoton8 = false;
					}
				}
				return false;
			}
		});

		boton3.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View view, MotionEvent motionEvent) {

				//Si el boton fue presionado
				if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
					//Y el color es el correcto
					if (Principal.obtenerColorBoton(boton3) == Color.BLUE) {
						correctoBoton3 = true;
						boton3.setBackgroundColor(Color.BLUE);
					} else {
						//Si el color es incorrecto
						correctoBoton1 = false;
						correctoBoton2 = false;
						correctoBoton4 = false;
						correctoBoton5 = false;
						correctoBoton6 = false;
						correctoBoton7 = false;
						correctoBoton8 = false;
					}
				}
				return false;
			}
		});

		boton4.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View view, MotionEvent motionEvent) {

				//Si el boton fue presionado
				if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
					//Y el color es el correcto
					if (Principal.obtenerColorBoton(boton4) == Color.BLUE) {
						correctoBoton4 = true;
						boton4.setBackgroundColor(Color.BLUE);
					} else {
						//Si el color es incorrecto
						correctoBoton1 = false;
						correctoBoton2 = false;
						correctoBoton3 = false;
						correctoBoton5 = false;
						correctoBoton6 = false;
						correctoBoton7 = false;
						correctoBoton8 = false;
					}
				}
				return false;
			}
		});

		boton5.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View view, MotionEvent motionEvent) {

				//Si el boton fue presionado
				if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
					//Y el color es el correcto
					if (Principal.obtenerColorBoton(boton5) == Color.BLUE) {
						correctoBoton5 = true;
						boton5.setBackgroundColor(Color.BLUE);
					} else {
						//Si el color es incorrecto
						correctoBoton1 = false;
						correctoBoton2 = false;
						correctoBoton3 = false;
						correctoBoton4 = false;
						correctoBoton6 = false;
						correctoBoton7 = false;
						correctoBoton8 = false;
					}
				}
				return false;
			}
		});

		boton6.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View view, MotionEvent motionEvent) {

				//Si el boton fue presionado
				if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
					//Y el color es el correcto
					if (Principal.obtenerColorBoton(boton6) == Color.BLUE) {
						correctoBoton6 = true;
						boton6.setBackgroundColor(Color.BLUE);
					} else {
						//Si el color es incorrecto
						correctoBoton1 = false;
						correctoBoton2 = false;
						correctoBoton3 = false;
						correctoBoton4 = false;
						correctoBoton5 = false;
						correctoBoton7 = false;
						correctoBoton8 = false;
					}
				}
				return false;
			}
		});

		boton7.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View view, MotionEvent motionEvent) {

				//Si el boton fue presionado
				if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
					//Y el color es el correcto
					if (Principal.obtenerColorBoton(boton7) == Color.BLUE) {
						correctoBoton7 = true;
						boton7.setBackgroundColor(Color.BLUE);
					} else {
						//Si el color es incorrecto
						correctoBoton1 = false;
						correctoBoton2 = false;
						correctoBoton3 = false;
						correctoBoton4 = false;
						correctoBoton5 = false;
						correctoBoton6 = false;
						correctoBoton8 = false;
					}
				}
				return false;
			}
		});

		boton8.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View view, MotionEvent motionEvent) {

				//Si el boton fue presionado
				if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
					//Y el color es el correcto
					if (Principal.obtenerColorBoton(boton8) == Color.BLUE) {
						correctoBoton8 = true;
						boton8.setBackgroundColor(Color.BLUE);
					} else {
						//Si el color es incorrecto
						correctoBoton1 = false;
						correctoBoton2 = false;
						correctoBoton3 = false;
						correctoBoton4 = false;
						correctoBoton5 = false;
						correctoBoton6 = false;
						correctoBoton7 = false;
					}
				}
				return false;
			}
		});
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Only the music is paused here. The three threads keep running while the activity is
		// stopped.
		musica.pause();
	}

	@Override
	protected void onRestart() {
		super.onRestart();

		// onRestart is paired with onStop, so the music resumes only after a stop, not on the
		// first start.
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
