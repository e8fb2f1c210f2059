/*
 * Walks the app's first three screens under Robolectric and writes a PNG of each into
 * target/pantallas. The single test builds Inicio, waits for the intent it starts, builds
 * Explicacion from that intent, clicks siguiente and builds Principal from the next intent;
 * guardar runs after each build, so each picture shows the screen as first laid out.
 */
package com.tordetor.ro.botones;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app under Robolectric, its host here: Inicio, then each screen that the shown one
 * asks for, pressing siguiente once as the player would, and saves a picture of each screen.
 * Run it with: mvn -q test -Dtest=Lanzador
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Lanzador {
    @Test
    public void lanzar() throws Exception {
        // Gives every media source info, so screens that set up sounds can do so under
        // Robolectric.
        Juego.prepararHost();
        Activity pantalla = Robolectric.buildActivity(Inicio.class).setup().get();
        guardar(pantalla);
        // Inicio starts the next screen on its own after a wait, so the step does nothing; up to
        // 10 seconds of real time are allowed.
        Intent siguiente = Juego.esperarSiguiente(pantalla, 10000, () -> { });

        pantalla = Robolectric.buildActivity(Explicacion.class, siguiente).setup().get();
        guardar(pantalla);
        pantalla.findViewById(R.id.siguiente).performClick();
        siguiente = shadowOf(pantalla).getNextStartedActivity();

        pantalla = Robolectric.buildActivity(Principal.class, siguiente).setup().get();
        guardar(pantalla);
    }

    private static void guardar(Activity pantalla) throws IOException {
        // Runs posted main-thread work first so the drawing reflects it.
        shadowOf(Looper.getMainLooper()).idle();
        View vista = pantalla.getWindow().getDecorView();
        Bitmap imagen = Bitmap.createBitmap(vista.getWidth(), vista.getHeight(), Bitmap.Config.ARGB_8888);
        vista.draw(new Canvas(imagen));
        // Named after the activity class, so a later run overwrites each picture.
        File archivo = new File("target/pantallas", pantalla.getClass().getSimpleName() + ".png");
        archivo.getParentFile().mkdirs();
        try (FileOutputStream salida = new FileOutputStream(archivo)) {
            imagen.compress(Bitmap.CompressFormat.PNG, 100, salida);
        }
        System.out.println("Pantalla: " + archivo.getAbsolutePath());
    }
}
