/*
 * Checks the screens around the levels one at a time under Robolectric: Inicio's timed move to
 * Explicacion, Explicacion's button to Principal, Principal enabling level cards and marking wins
 * from the stored preferences, and Gano storing a level and returning home. Each test builds its
 * activity directly and reads the next intent from the activity's shadow, except for Inicio, whose
 * intent is waited for in real time.
 */
package com.tordetor.ro.botones;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.CardView;
import android.widget.ImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/** The screens around the levels: the start, the explanation, the level select and the win. */
@RunWith(RobolectricTestRunner.class)
public class PantallasTest {
    @Before
    public void prepararHost() {
        Juego.prepararHost();
    }

    @Test
    public void inicioAbreExplicacionTrasSuEspera() throws InterruptedException {
        Inicio inicio = Robolectric.buildActivity(Inicio.class).setup().get();
        long antes = System.currentTimeMillis();
        Intent siguiente = Juego.esperarSiguiente(inicio, 5000, () -> { });
        // Inicio starts Explicacion only after a wait; because Juego.esperar polls in real time,
        // at least 2000 ms must have passed.
        assertTrue(System.currentTimeMillis() - antes >= 2000);
        assertEquals(Explicacion.class.getName(), siguiente.getComponent().getClassName());
        Juego.esperar(5000, "Inicio finishing", inicio::isFinishing);
    }

    @Test
    public void siguienteAbrePrincipal() {
        Explicacion explicacion = Robolectric.buildActivity(Explicacion.class).setup().get();
        explicacion.findViewById(R.id.siguiente).performClick();
        Intent siguiente = shadowOf(explicacion).getNextStartedActivity();
        assertEquals(Principal.class.getName(), siguiente.getComponent().getClassName());
        assertTrue(explicacion.isFinishing());
    }

    @Test
    public void principalAbreSoloLosNivelesGanados() {
        ActivityController<Principal> controlador = Robolectric.buildActivity(Principal.class).setup();
        Principal principal = controlador.get();
        // A log under the tag error during creation would mean a sound failed to load.
        assertTrue("the sounds open from the assets", ShadowLog.getLogsForTag("error").isEmpty());
        assertTrue(principal.findViewById(R.id.nivel1).isEnabled());
        for (int nivel = 2; nivel <= 30; nivel++) {
            assertFalse("nivel" + nivel, principal.findViewById(Juego.id("nivel" + nivel)).isEnabled());
        }
        // With no wins stored, level 1 is the only enabled card and imagen5 shows nothing.
        assertNull(((ImageView) principal.findViewById(R.id.imagen5)).getDrawable());

        Juego.ganados().edit().putBoolean("NIVEL5", true).commit();
        // The lifecycle is cycled instead of rebuilding the activity, so Principal must pick up
        // the new win from the preferences on its way back to resumed.
        controlador.pause().stop().restart().start().resume();

        ImageView imagen5 = principal.findViewById(R.id.imagen5);
        // A won level 5 shows the mano drawable and unlocks level 6 in #175da3, while level 7
        // stays locked until level 6 is won.
        assertEquals(R.drawable.mano, shadowOf(imagen5.getDrawable()).getCreatedFromResId());
        CardView nivel6 = principal.findViewById(R.id.nivel6);
        assertTrue(nivel6.isEnabled());
        assertEquals(Color.parseColor("#175da3"), nivel6.getCardBackgroundColor().getDefaultColor());
        assertFalse(principal.findViewById(R.id.nivel7).isEnabled());

        nivel6.performClick();
        assertEquals(Nivel6.class.getName(), shadowOf(principal).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void ganoGuardaElNivelYVuelveAPrincipal() {
        Juego.abrirPrincipal();
        // Creating Gano with NIVEL 12 is enough to store NIVEL12 as won; no button press is
        // needed.
        Gano gano = Robolectric.buildActivity(Gano.class, new Intent().putExtra("NIVEL", 12)).setup().get();
        assertTrue(Juego.ganados().getBoolean("NIVEL12", false));

        gano.findViewById(R.id.hogar).performClick();
        Intent siguiente = shadowOf(gano).getNextStartedActivity();
        assertEquals(Principal.class.getName(), siguiente.getComponent().getClassName());
        // CLEAR_TOP makes the home button return to the existing Principal instead of stacking
        // another.
        assertTrue((siguiente.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertTrue(gano.isFinishing());
    }

    @Test
    public void ganoNoGuardaNadaSinNivelOFueraDeRango() {
        Juego.abrirPrincipal();
        // One Gano with no NIVEL extra and one with 31, past the 30 levels; abrirPrincipal with no
        // arguments stored nothing, so the preferences must stay empty.
        Robolectric.buildActivity(Gano.class).setup();
        Robolectric.buildActivity(Gano.class, new Intent().putExtra("NIVEL", 31)).setup();
        assertTrue(Juego.ganados().getAll().isEmpty());
    }
}
