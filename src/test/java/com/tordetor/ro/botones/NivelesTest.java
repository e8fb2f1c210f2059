/*
 * Runs every level, 1 to 30, through two Robolectric tests, each level given with the names of its
 * target buttons. One test opens the level from its Principal card with the previous level stored
 * as won, then keeps touching any visible blue target until the level starts Gano with its number.
 * The other starts the level directly, leaves it at once and checks by reflection that its Thread
 * fields have stopped and its MediaPlayer fields are released.
 */
package com.tordetor.ro.botones;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.view.View;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

/** Every level: opened from its card as the app does and played until Gano opens; and left before a win. */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class NivelesTest {
    private static final String[] SEIS = {"boton4A", "boton4B", "boton4C", "boton4D", "boton4E", "boton4F"};
    private static final String[] CUATRO = {"boton4A", "boton4B", "boton4E", "boton4F"};

    private final int nivel;
    private final String[] objetivos;

    public NivelesTest(int nivel, String[] objetivos) {
        this.nivel = nivel;
        this.objetivos = objetivos;
    }

    @ParameterizedRobolectricTestRunner.Parameters(name = "Nivel{0}")
    public static List<Object[]> niveles() {
        List<Object[]> niveles = new ArrayList<>();
        // Button counts indexed by level number; level 3 reads 3 and gets boton, boton2, boton3.
        int[] cuantos = {0, 1, 2, 3, 4, 5, 7, 9, 4, 7};
        for (int nivel = 1; nivel <= 9; nivel++) {
            niveles.add(new Object[] {nivel, botones(cuantos[nivel])});
        }
        // Levels 11 and 12 use boton to boton8 plus botonX as the ninth name.
        String[] conX = Arrays.copyOf(botones(8), 9);
        conX[8] = "botonX";
        niveles.add(new Object[] {10, new String[] {"boton4"}});
        niveles.add(new Object[] {11, conX});
        niveles.add(new Object[] {12, conX});
        niveles.add(new Object[] {13, botones(8)});
        niveles.add(new Object[] {14, botones(12)});
        niveles.add(new Object[] {15, new String[] {"boton4"}});
        for (int nivel = 16; nivel <= 30; nivel++) {
            // Levels 16 and 18 target 4A to 4C, levels 24, 25 and 29 target 4A, 4B, 4E and 4F, and
            // the rest all six.
            boolean tres = nivel == 16 || nivel == 18;
            boolean cuatro = nivel == 24 || nivel == 25 || nivel == 29;
            niveles.add(new Object[] {nivel, tres ? Arrays.copyOf(SEIS, 3) : cuatro ? CUATRO : SEIS});
        }
        return niveles;
    }

    @Before
    public void prepararHost() {
        Juego.prepararHost();
    }

    @Test
    public void seGanaTocandoLosAzules() throws Exception {
        // Level 1 needs no earlier win; level n's card is enabled by storing level n-1 as won.
        Principal principal = nivel == 1 ? Juego.abrirPrincipal() : Juego.abrirPrincipal(nivel - 1);
        View tarjeta = principal.findViewById(Juego.id("nivel" + nivel));
        assertTrue(tarjeta.isEnabled());
        tarjeta.performClick();
        Intent abrir = shadowOf(principal).getNextStartedActivity();
        // The level is built from the intent its card started, class and extras included, as the
        // app would launch it.
        Activity juego = Robolectric.buildActivity(
                Class.forName(abrir.getComponent().getClassName()).asSubclass(Activity.class), abrir).setup().get();

        Intent gano = Juego.esperarSiguiente(juego, 60000, () -> {
            for (String nombre : objetivos) {
                View boton = juego.findViewById(Juego.id(nombre));
                // Each wait step touches every target that is visible and blue at that moment;
                // hidden targets and targets of other colors are left alone.
                if (boton.getVisibility() == View.VISIBLE && Principal.obtenerColorBoton(boton) == Color.BLUE) {
                    Juego.tocar(boton);
                }
            }
        });

        assertEquals(Gano.class.getName(), gano.getComponent().getClassName());
        assertEquals(nivel, gano.getIntExtra("NIVEL", 0));
        // The level must also finish itself after starting Gano.
        Juego.esperar(5000, "the level finishing", juego::isFinishing);
    }

    @Test
    public void alSalirSinGanarParanSusHilosYSuMusica() throws Exception {
        Juego.abrirPrincipal();
        Class<? extends Activity> clase = Class.forName("com.tordetor.ro.botones.Nivel" + nivel).asSubclass(Activity.class);
        ActivityController<? extends Activity> controlador = Robolectric.buildActivity(clase).setup();
        Activity juego = controlador.get();
        // Leaving before a win: a back press, then the teardown the system would run.
        juego.onBackPressed();
        controlador.pause().stop().destroy();

        for (Field campo : clase.getDeclaredFields()) {
            campo.setAccessible(true);
            // Every declared Thread field gets 5 seconds to end; every MediaPlayer field must be
            // in END, the state a released player reaches.
            if (campo.getType() == Thread.class) {
                Thread hilo = (Thread) campo.get(juego);
                hilo.join(5000);
                assertFalse(campo.getName() + " still runs after leaving", hilo.isAlive());
            } else if (campo.getType() == MediaPlayer.class) {
                assertEquals(ShadowMediaPlayer.State.END, shadowOf((MediaPlayer) campo.get(juego)).getState());
            }
        }
    }

    /** boton, boton2 .. boton{cuantos}. */
    private static String[] botones(int cuantos) {
        // Index 0 gets the bare name: botones(3) is boton, boton2, boton3.
        String[] nombres = new String[cuantos];
        for (int i = 0; i < cuantos; i++) {
            nombres[i] = i == 0 ? "boton" : "boton" + (i + 1);
        }
        return nombres;
    }
}
