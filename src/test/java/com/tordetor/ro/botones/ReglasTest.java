/*
 * Checks level rules that the win tests don't reach, by watching button colors through
 * Principal.obtenerColorBoton while the levels run their own timing in real time. Nivel3 must drop
 * earlier hits when a button that isn't blue is touched. Nivel10 must reset its streak indicators
 * on a miss. Nivel21 and Nivel28 must show three of six targets with exactly one of them blue.
 */
package com.tordetor.ro.botones;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The rules the levels rest on: what a miss undoes, and what the player is shown. */
@RunWith(RobolectricTestRunner.class)
public class ReglasTest {
    @Before
    public void abrirPrincipal() {
        // Every test starts with Principal created as the app would create it, before the level
        // under test.
        Juego.prepararHost();
        Juego.abrirPrincipal();
    }

    @Test
    public void unFalloEnNivel3BorraLosAciertosDeLosOtros() throws InterruptedException {
        Nivel3 nivel = Robolectric.buildActivity(Nivel3.class).setup().get();
        View boton = nivel.findViewById(R.id.boton);
        View boton2 = nivel.findViewById(R.id.boton2);

        Juego.esperar(3000, "boton turning blue", () -> azul(boton));
        Juego.tocar(boton);
        // Real time passes, so the level's thread has a chance to change boton; it must still be
        // blue.
        Thread.sleep(1300);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("a hit keeps boton blue", azul(boton));

        Juego.esperar(3000, "boton2 leaving blue", () -> !azul(boton2));
        // Touching boton2 while it isn't blue is the miss; boton leaving blue again shows that its
        // earlier hit was undone.
        Juego.tocar(boton2);
        Juego.esperar(3000, "boton cycling again after the miss", () -> !azul(boton));
    }

    @Test
    public void unFalloEnNivel10ReiniciaLaRacha() throws InterruptedException {
        Nivel10 nivel = Robolectric.buildActivity(Nivel10.class).setup().get();
        View boton4 = nivel.findViewById(R.id.boton4);
        int[] indicadores = {R.id.boton, R.id.boton2, R.id.boton3, R.id.boton5, R.id.boton6, R.id.boton7};

        Juego.esperar(5000, "boton4 turning blue", () -> azul(boton4));
        Juego.tocar(boton4);
        // Two hits in a row light boton and boton2 among the indicators.
        Juego.tocar(boton4);
        assertTrue(azul(nivel.findViewById(R.id.boton2)));

        Juego.esperar(5000, "boton4 leaving blue", () -> !azul(boton4));
        Juego.tocar(boton4);
        // After a miss on boton4, every indicator, boton to boton7 without boton4, is white again.
        for (int indicador : indicadores) {
            assertEquals(Color.WHITE, Principal.obtenerColorBoton(nivel.findViewById(indicador)));
        }

        Juego.esperar(5000, "boton4 turning blue again", () -> azul(boton4));
        Juego.tocar(boton4);
        // One hit after the reset lights only the first indicator, so the streak counts again from
        // one.
        assertTrue(azul(nivel.findViewById(R.id.boton)));
        assertEquals(Color.WHITE, Principal.obtenerColorBoton(nivel.findViewById(R.id.boton2)));
    }

    @Test
    public void conTresDeSeisALaVistaSoloUnoEsAzul() throws InterruptedException {
        int[] objetivos = {R.id.boton4A, R.id.boton4B, R.id.boton4C, R.id.boton4D, R.id.boton4E, R.id.boton4F};
        for (Class<? extends Activity> clase : Arrays.asList(Nivel21.class, Nivel28.class)) {
            Activity nivel = Robolectric.buildActivity(clase).setup().get();
            int vistas = 0;
            String antes = "";
            long fin = System.currentTimeMillis() + 3000;
            while (System.currentTimeMillis() < fin) {
                Thread.sleep(40);
                shadowOf(Looper.getMainLooper()).idle();
                int visibles = 0;
                int azules = 0;
                StringBuilder estado = new StringBuilder();
                for (int objetivo : objetivos) {
                    View boton = nivel.findViewById(objetivo);
                    // Each target's visibility and color go into one string that is compared with
                    // the previous poll.
                    estado.append(boton.getVisibility()).append(Principal.obtenerColorBoton(boton)).append(' ');
                    if (boton.getVisibility() == View.VISIBLE) {
                        visibles++;
                        azules += azul(boton) ? 1 : 0;
                    }
                }
                // A pass posts its changes one by one: judge only a state that two idles in a row read the same.
                if (visibles > 0 && estado.toString().equals(antes)) {
                    vistas++;
                    assertEquals(clase.getSimpleName() + " shows a trio", 3, visibles);
                    assertEquals(clase.getSimpleName() + " has one blue target", 1, azules);
                }
                antes = estado.toString();
            }
            // More than 10 settled states must be seen in 3 seconds, so the check can't pass by
            // judging none.
            assertTrue(vistas > 10);
        }
    }

    /**
     * A target counts as blue only when its color is exactly Color.BLUE.
     */
    private static boolean azul(View boton) {
        return Principal.obtenerColorBoton(boton) == Color.BLUE;
    }
}
