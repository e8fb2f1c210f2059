package com.tordetor.ro.botones;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

/** What the tests share: the host's media stand-in, the player's touch and waiting on the app. */
final class Juego {
    /** Something to do on each step while waiting. */
    interface Paso {
        void dar();
    }

    /** What is waited for. */
    interface Condicion {
        boolean cumple();
    }

    private Juego() {
    }

    /** Robolectric stands in for the device's decoder: every data source gets media info. */
    static void prepararHost() {
        ShadowMediaPlayer.setMediaInfoProvider(fuente -> new ShadowMediaPlayer.MediaInfo());
    }

    /** Creates Principal as the app does, after storing the given levels as won. */
    static Principal abrirPrincipal(int... ganados) {
        for (int nivel : ganados) {
            ganados().edit().putBoolean("NIVEL" + nivel, true).commit();
        }
        return Robolectric.buildActivity(Principal.class).setup().get();
    }

    /** The preferences where Gano records the levels won and Principal reads them. */
    static SharedPreferences ganados() {
        return RuntimeEnvironment.getApplication().getSharedPreferences(Principal.NIVELESGANADOS, Context.MODE_PRIVATE);
    }

    /** The app's view id of that name. */
    static int id(String nombre) {
        return RuntimeEnvironment.getApplication().getResources().getIdentifier(nombre, "id", "com.tordetor.ro.botones");
    }

    /** A finger going down on the view, as the levels' touch listeners expect. */
    static void tocar(View vista) {
        MotionEvent evento = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0);
        vista.dispatchTouchEvent(evento);
        evento.recycle();
    }

    /**
     * Runs the main looper until the condition holds; the levels' background threads sleep in
     * real time, so this waits in real time too.
     */
    static void esperar(long milisegundos, String que, Condicion condicion) throws InterruptedException {
        long fin = System.currentTimeMillis() + milisegundos;
        while (System.currentTimeMillis() < fin) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condicion.cumple()) {
                return;
            }
            Thread.sleep(20);
        }
        fail(que + " did not happen in " + milisegundos + " ms");
    }

    /** Waits, doing the step each time, until the activity starts another one. */
    static Intent esperarSiguiente(Activity actividad, long milisegundos, Paso paso) throws InterruptedException {
        Intent[] siguiente = new Intent[1];
        esperar(milisegundos, actividad.getClass().getSimpleName() + " starting another screen", () -> {
            siguiente[0] = shadowOf(actividad).getNextStartedActivity();
            if (siguiente[0] == null) {
                paso.dar();
            }
            return siguiente[0] != null;
        });
        return siguiente[0];
    }
}
