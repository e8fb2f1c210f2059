/*
 * Shows a level-select screen of thirty cards and controls which of them can be opened. onCreate
 * binds the cards and their images and locks cards 2 to 30. It then reads the "ganados" preference
 * file: for each won level n, it marks image n and unlocks card n+1. It also builds a one-stream
 * SoundPool, loads two asset sounds and two animations, and keeps them in public static fields
 * reachable without an instance. Card n opens activity Niveln. onRestart repeats the preference
 * scan, so a level won while this screen was stopped shows as won when the user comes back.
 */
package com.tordetor.ro.botones;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import java.io.IOException;

public class Principal extends AppCompatActivity {
    /**
     * Public and static, so it can be reached as Principal.sp without an instance; every onCreate
     * releases the current pool and builds a new one, so any stored reference goes stale after
     * that.
     */
    public static SoundPool sp;
    /**
     * Sound ids returned by sp.load. They start at 0; if an asset fails to open, the id loaded
     * after that point keeps its previous value, which may refer to a pool already released.
     */
    public static int sonidoGano,sonidoSilencio;
    /**
     * Name of the private preference file. It holds boolean keys "NIVEL1" to "NIVEL30", which
     * obtenerNivelesGanados reads.
     */
    public static final String NIVELESGANADOS = "ganados";
    /**
     * Card n starts activity Niveln. Card 1 is never disabled here; cards 2 to 30 start disabled
     * and are enabled only by obtenerNivelesGanados.
     */
    CardView btnNivel1, btnNivel2, btnNivel3, btnNivel4, btnNivel5, btnNivel6, btnNivel7, btnNivel8, btnNivel9, btnNivel10,
            btnNivel11, btnNivel12, btnNivel13, btnNivel14, btnNivel15, btnNivel16, btnNivel17, btnNivel18, btnNivel19, btnNivel20,
            btnNivel21, btnNivel22, btnNivel23, btnNivel24, btnNivel25, btnNivel26, btnNivel27, btnNivel28, btnNivel29, btnNivel30;

    /**
     * Image n is set to the mano drawable once key "NIVELn" is true; otherwise it keeps whatever
     * the layout gives it.
     */
    ImageView imagen1, imagen2, imagen3, imagen4, imagen5, imagen6, imagen7, imagen8, imagen9, imagen10,
            imagen11, imagen12, imagen13, imagen14, imagen15, imagen16, imagen17, imagen18, imagen19, imagen20,
            imagen21, imagen22, imagen23, imagen24, imagen25, imagen26, imagen27, imagen28, imagen29, imagen30;
    /**
     * Static and loaded again on every onCreate, so they are null until the first Principal has
     * been created.
     */
    public static Animation achicar, rotarAchicar;
    /**
     * Assigned in obtenerNivelesGanados and not read anywhere else in this class.
     */
    SharedPreferences sharedPreferences;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before the findViewById calls below; without it every lookup
        // returns null and the first setEnabled call throws.
        setContentView(R.layout.activity_principal);

        // Each cast assumes the layout's nivelN view is a CardView; any other type would throw
        // ClassCastException here.
        btnNivel1 = (CardView) findViewById(R.id.nivel1);
        btnNivel2 = (CardView) findViewById(R.id.nivel2);
        btnNivel3 = (CardView) findViewById(R.id.nivel3);
        btnNivel4 = (CardView) findViewById(R.id.nivel4);
        btnNivel5 = (CardView) findViewById(R.id.nivel5);
        btnNivel6 = (CardView) findViewById(R.id.nivel6);
        btnNivel7 = (CardView) findViewById(R.id.nivel7);
        btnNivel8 = (CardView) findViewById(R.id.nivel8);
        btnNivel9 = (CardView) findViewById(R.id.nivel9);
        btnNivel10 = (CardView) findViewById(R.id.nivel10);
        btnNivel11 = (CardView) findViewById(R.id.nivel11);
        btnNivel12 = (CardView) findViewById(R.id.nivel12);
        btnNivel13 = (CardView) findViewById(R.id.nivel13);
        btnNivel14 = (CardView) findViewById(R.id.nivel14);
        btnNivel15 = (CardView) findViewById(R.id.nivel15);
        btnNivel16 = (CardView) findViewById(R.id.nivel16);
        btnNivel17 = (CardView) findViewById(R.id.nivel17);
        btnNivel18 = (CardView) findViewById(R.id.nivel18);
        btnNivel19 = (CardView) findViewById(R.id.nivel19);
        btnNivel20 = (CardView) findViewById(R.id.nivel20);
        btnNivel21 = (CardView) findViewById(R.id.nivel21);
        btnNivel22 = (CardView) findViewById(R.id.nivel22);
        btnNivel23 = (CardView) findViewById(R.id.nivel23);
        btnNivel24 = (CardView) findViewById(R.id.nivel24);
        btnNivel25 = (CardView) findViewById(R.id.nivel25);
        btnNivel26 = (CardView) findViewById(R.id.nivel26);
        btnNivel27 = (CardView) findViewById(R.id.nivel27);
        btnNivel28 = (CardView) findViewById(R.id.nivel28);
        btnNivel29 = (CardView) findViewById(R.id.nivel29);
        btnNivel30 = (CardView) findViewById(R.id.nivel30);
        // Image n belongs to card n and is the one changed when level n is marked as won.
        imagen1 = (ImageView) findViewById(R.id.imagen1);
        imagen2 = (ImageView) findViewById(R.id.imagen2);
        imagen3 = (ImageView) findViewById(R.id.imagen3);
        imagen4 = (ImageView) findViewById(R.id.imagen4);
        imagen5 = (ImageView) findViewById(R.id.imagen5);
        imagen6 = (ImageView) findViewById(R.id.imagen6);
        imagen7 = (ImageView) findViewById(R.id.imagen7);
        imagen8 = (ImageView) findViewById(R.id.imagen8);
        imagen9 = (ImageView) findViewById(R.id.imagen9);
        imagen10 = (ImageView) findViewById(R.id.imagen10);
        imagen11 = (ImageView) findViewById(R.id.imagen11);
        imagen12 = (ImageView) findViewById(R.id.imagen12);
        imagen13 = (ImageView) findViewById(R.id.imagen13);
        imagen14 = (ImageView) findViewById(R.id.imagen14);
        imagen15 = (ImageView) findViewById(R.id.imagen15);
        imagen16 = (ImageView) findViewById(R.id.imagen16);
        imagen17 = (ImageView) findViewById(R.id.imagen17);
        imagen18 = (ImageView) findViewById(R.id.imagen18);
        imagen19 = (ImageView) findViewById(R.id.imagen19);
        imagen20 = (ImageView) findViewById(R.id.imagen20);
        imagen21 = (ImageView) findViewById(R.id.imagen21);
        imagen22 = (ImageView) findViewById(R.id.imagen22);
        imagen23 = (ImageView) findViewById(R.id.imagen23);
        imagen24 = (ImageView) findViewById(R.id.imagen24);
        imagen25 = (ImageView) findViewById(R.id.imagen25);
        imagen26 = (ImageView) findViewById(R.id.imagen26);
        imagen27 = (ImageView) findViewById(R.id.imagen27);
        imagen28 = (ImageView) findViewById(R.id.imagen28);
        imagen29 = (ImageView) findViewById(R.id.imagen29);
        imagen30 = (ImageView) findViewById(R.id.imagen30);

        // Loaded once here and shared through the static fields; a newer Principal replaces these
        // objects with fresh ones.
        achicar = AnimationUtils.loadAnimation(this, R.anim.achicar);
        rotarAchicar = AnimationUtils.loadAnimation(this, R.anim.rotarachicar);

        // Locks every card except the first. This must run before obtenerNivelesGanados, which
        // only ever enables cards; done the other way round, it would lock cards that should be
        // open.
        btnNivel2.setEnabled(false);
        btnNivel3.setEnabled(false);
        btnNivel4.setEnabled(false);
        btnNivel5.setEnabled(false);
        btnNivel6.setEnabled(false);
        btnNivel7.setEnabled(false);
        btnNivel8.setEnabled(false);
        btnNivel9.setEnabled(false);

        btnNivel10.setEnabled(false);
        btnNivel11.setEnabled(false);
        btnNivel12.setEnabled(false);
        btnNivel13.setEnabled(false);
        btnNivel14.setEnabled(false);
        btnNivel15.setEnabled(false);
        btnNivel16.setEnabled(false);
        btnNivel17.setEnabled(false);
        btnNivel18.setEnabled(false);
        btnNivel19.setEnabled(false);

        btnNivel20.setEnabled(false);
        btnNivel21.setEnabled(false);
        btnNivel22.setEnabled(false);
        btnNivel23.setEnabled(false);
        btnNivel24.setEnabled(false);
        btnNivel25.setEnabled(false);
        btnNivel26.setEnabled(false);
        btnNivel27.setEnabled(false);
        btnNivel28.setEnabled(false);
        btnNivel29.setEnabled(false);

        btnNivel30.setEnabled(false);

        // Called after the views are bound, because it writes straight to the card and image
        // fields.
        obtenerNivelesGanados();

        //carga de sonido
        // sp is static, so a pool left by an earlier Principal is freed before it is replaced.
        if (sp != null) {
            // Releasing frees the old pool's native resources; sound ids from that pool are not
            // valid in the new one.
            sp.release();
        }
        // SoundPool.Builder and AudioAttributes exist only from API 21, so older devices take the
        // deprecated constructor in the else branch.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            AudioAttributes audioAttributes = new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_MEDIA)
                    .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                    .build();
            sp = new SoundPool.Builder()
                    .setMaxStreams(1)
                    .setAudioAttributes(audioAttributes)
                    .build();
        } else {
            // Legacy constructor: one stream on the notification stream type, and a source quality
            // of 0.
            sp = new SoundPool(1, AudioManager.STREAM_NOTIFICATION, 0);
        }
        // openFd needs an asset that is stored uncompressed; a missing or compressed file throws
        // IOException, which stops the block at that point.
        try {
            AssetManager assetManager = getAssets();
            AssetFileDescriptor descriptor;
            descriptor = assetManager.openFd("sonidogano.ogg");
            // Priority 0. SoundPool.load works asynchronously, so the returned id may not be
            // playable until decoding finishes.
            sonidoGano = sp.load(descriptor, 0);
            // The descriptor is closed as soon as load has returned and is reused for the second
            // asset.
            descriptor.close();
            descriptor = assetManager.openFd("silencio.ogg");
            sonidoSilencio = sp.load(descriptor, 0);
            descriptor.close();
        } catch (IOException e) {
            // Failure is only logged. The new pool still exists, but the sound ids may not match
            // any loaded sound.
            Log.e("error", "Fallo al cargar los sonidos.");
        }


        // Listeners are attached to every button, including the locked ones. A disabled view does
        // not deliver clicks, so each listener only fires once the button has been enabled. Button
        // n always opens the activity Niveln with the same number.
        btnNivel1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The Intent is built with the application context but started from this activity,
                // so no new-task flag is needed.
                Intent nivel1 = new Intent(getApplicationContext(), Nivel1.class);
                startActivity(nivel1);
            }
        });
        btnNivel2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reached only after obtenerNivelesGanados has enabled card 2, which happens when
                // "NIVEL1" is true.
                Intent nivel2 = new Intent(getApplicationContext(), Nivel2.class);
                startActivity(nivel2);
            }
        });
        btnNivel3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent nivel3 = new Intent(getApplicationContext(), Nivel3.class);
                startActivity(nivel3);
            }
        });
        btnNivel4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent nivel4 = new Intent(getApplicationContext(), Nivel4.class);
                startActivity(nivel4);
            }
        });
        btnNivel5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent nivel5 = new Intent(getApplicationContext(), Nivel5.class);
                startActivity(nivel5);
            }
        });
        btnNivel6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent nivel6 = new Intent(getApplicationContext(), Nivel6.class);
                startActivity(nivel6);
            }
        });
        btnNivel7.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent nivel7 = new Intent(getApplicationContext(), Nivel7.class);
                startActivity(nivel7);
            }
        });
        btnNivel8.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent nivel8 = new Intent(getApplicationContext(), Nivel8.class);
                startActivity(nivel8);
            }
        });
        btnNivel9.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent nivel9 = new Intent(getApplicationContext(), Nivel9.class);
                startActivity(nivel9);
            }
        });
        btnNivel10.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same pattern as the others: card 10 opens Nivel10, enabled once "NIVEL9" is
                // true.
                Intent nivel10 = new Intent(getApplicationContext(), Nivel10.class);
                startActivity(nivel10);
            }
        });
        btnNivel11.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent nivel11 = new Intent(getApplicationContext(), Nivel11.class);
                startActivity(nivel11);
            }
        });
        btnNivel12.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent nivel12 = new Intent(getApplicationContext(), Nivel12.class);
                startActivity(nivel12);
            }
        });
        btnNivel13.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent nivel13 = new Intent(getApplicationContext(), Nivel13.class);
                startActivity(nivel13);
            }
        });
        btnNivel14.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent nivel14 = new Intent(getApplicationContext(), Nivel14.class);
                startActivity(nivel14);
            }
        });
        btnNivel15.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent nivel15 = new Intent(getApplicationContext(), Nivel15.class);
                startActivity(nivel15);
            }
        });
        btnNivel16.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent nivel16 = new Intent(getApplicationContext(), Nivel16.class);
                startActivity(nivel16);
            }
        });
        btnNivel17.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent nivel17 = new Intent(getApplicationContext(), Nivel17.class);
                startActivity(nivel17);
            }
        });
        btnNivel18.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent nivel18 = new Intent(getApplicationContext(), Nivel18.class);
                startActivity(nivel18);
            }
        });
        btnNivel19.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent nivel19 = new Intent(getApplicationContext(), Nivel19.class);
                startActivity(nivel19);
            }
        });
        btnNivel20.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Card 20 opens Nivel20 and is enabled only by "NIVEL19".
                Intent nivel20 = new Intent(getApplicationContext(), Nivel20.class);
                startActivity(nivel20);
            }
        });
        btnNivel21.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent nivel21 = new Intent(getApplicationContext(), Nivel21.class);
                startActivity(nivel21);
            }
        });
        btnNivel22.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent nivel22 = new Intent(getApplicationContext(), Nivel22.class);
                startActivity(nivel22);
            }
        });
        btnNivel23.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent nivel23 = new Intent(getApplicationContext(), Nivel23.class);
                startActivity(nivel23);
            }
        });
        btnNivel24.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent nivel24 = new Intent(getApplicationContext(), Nivel24.class);
                startActivity(nivel24);
            }
        });
        btnNivel25.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent nivel25 = new Intent(getApplicationContext(), Nivel25.class);
                startActivity(nivel25);
            }
        });
        btnNivel26.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent nivel26 = new Intent(getApplicationContext(), Nivel26.class);
                startActivity(nivel26);
            }
        });
        btnNivel27.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent nivel27 = new Intent(getApplicationContext(), Nivel27.class);
                startActivity(nivel27);
            }
        });
        btnNivel28.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent nivel28 = new Intent(getApplicationContext(), Nivel28.class);
                startActivity(nivel28);
            }
        });
        btnNivel29.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent nivel29 = new Intent(getApplicationContext(), Nivel29.class);
                startActivity(nivel29);
            }
        });
        btnNivel30.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Last card; it becomes clickable when "NIVEL29" is true.
                Intent nivel30 = new Intent(getApplicationContext(), Nivel30.class);
                startActivity(nivel30);
            }
        });

    }

    /**
     * Reads the view's background as a plain colour. It works only when the background is a
     * ColorDrawable; any other drawable throws ClassCastException, and a view with no background
     * throws NullPointerException.
     */
    public static int obtenerColorBoton(View boton) {
        ColorDrawable botonColor = (ColorDrawable) boton.getBackground();
        // Returns the packed ARGB int stored in the ColorDrawable.
        return botonColor.getColor();
    }

    /**
     * Walks levels 1 to 30 and checks only each level's own key; a missing key counts as false.
     * Unlocks are not chained: if only "NIVEL5" is true, card 6 opens while cards 2 to 5 stay
     * locked. The method only enables and recolours, and never locks or clears anything, so a card
     * opened by an earlier call stays open even if its key later reads false.
     */
    public void obtenerNivelesGanados() {
        //Obtener las preferencias del archivo creado
        sharedPreferences = getSharedPreferences(NIVELESGANADOS, Context.MODE_PRIVATE);

        //Revisar por cada una de las llaves ganados
        if (sharedPreferences.getBoolean("NIVEL1", false)) {
            // Pattern for i from 1 to 29: a won level i marks image i and opens card i+1. For
            // example, "NIVEL3" true sets imagen3 and enables card 4 in colour #175da3.
            imagen1.setImageResource(R.drawable.mano);
            btnNivel2.setEnabled(true);
            // The colour is parsed from the hex string on each call. Locked cards keep their
            // layout colour, so this colour also marks which cards are open.
            btnNivel2.setCardBackgroundColor(Color.parseColor("#175da3"));
        }
        if (sharedPreferences.getBoolean("NIVEL2", false)) {
            imagen2.setImageResource(R.drawable.mano);
            btnNivel3.setEnabled(true);
            btnNivel3.setCardBackgroundColor(Color.parseColor("#175da3"));
        }
        if (sharedPreferences.getBoolean("NIVEL3", false)) {
            imagen3.setImageResource(R.drawable.mano);
            btnNivel4.setEnabled(true);
            btnNivel4.setCardBackgroundColor(Color.parseColor("#175da3"));
        }
        if (sharedPreferences.getBoolean("NIVEL4", false)) {
            imagen4.setImageResource(R.drawable.mano);
            btnNivel5.setEnabled(true);
            btnNivel5.setCardBackgroundColor(Color.parseColor("#175da3"));
        }
        if (sharedPreferences.getBoolean("NIVEL5", false)) {
            imagen5.setImageResource(R.drawable.mano);
            btnNivel6.setEnabled(true);
            btnNivel6.setCardBackgroundColor(Color.parseColor("#175da3"));
        }
        if (sharedPreferences.getBoolean("NIVEL6", false)) {
            imagen6.setImageResource(R.drawable.mano);
            btnNivel7.setEnabled(true);
            btnNivel7.setCardBackgroundColor(Color.parseColor("#175da3"));
        }
        if (sharedPreferences.getBoolean("NIVEL7", false)) {
            imagen7.setImageResource(R.drawable.mano);
            btnNivel8.setEnabled(true);
            btnNivel8.setCardBackgroundColor(Color.parseColor("#175da3"));
        }
        if (sharedPreferences.getBoolean("NIVEL8", false)) {
            imagen8.setImageResource(R.drawable.mano);
            btnNivel9.setEnabled(true);
            btnNivel9.setCardBackgroundColor(Color.parseColor("#175da3"));
        }
        if (sharedPreferences.getBoolean("NIVEL9", false)) {
            imagen9.setImageResource(R.drawable.mano);
            btnNivel10.setEnabled(true);
            btnNivel10.setCardBackgroundColor(Color.parseColor("#175da3"));
        }
        if (sharedPreferences.getBoolean("NIVEL10", false)) {
            imagen10.setImageResource(R.drawable.mano);
            btnNivel11.setEnabled(true);
            btnNivel11.setCardBackgroundColor(Color.parseColor("#175da3"));
        }
        if (sharedPreferences.getBoolean("NIVEL11", false)) {
            imagen11.setImageResource(R.drawable.mano);
            btnNivel12.setEnabled(true);
            btnNivel12.setCardBackgroundColor(Color.parseColor("#175da3"));
        }
        if (sharedPreferences.getBoolean("NIVEL12", false)) {
            imagen12.setImageResource(R.drawable.mano);
            btnNivel13.setEnabled(true);
            btnNivel13.setCardBackgroundColor(Color.parseColor("#175da3"));
        }
        if (sharedPreferences.getBoolean("NIVEL13", false)) {
            imagen13.setImageResource(R.drawable.mano);
            btnNivel14.setEnabled(true);
            btnNivel14.setCardBackgroundColor(Color.parseColor("#175da3"));
        }
        if (sharedPreferences.getBoolean("NIVEL14", false)) {
            imagen14.setImageResource(R.drawable.mano);
            btnNivel15.setEnabled(true);
            btnNivel15.setCardBackgroundColor(Color.parseColor("#175da3"));
        }
        if (sharedPreferences.getBoolean("NIVEL15", false)) {
            imagen15.setImageResource(R.drawable.mano);
            btnNivel16.setEnabled(true);
            btnNivel16.setCardBackgroundColor(Color.parseColor("#175da3"));
        }
        if (sharedPreferences.getBoolean("NIVEL16", false)) {
            imagen16.setImageResource(R.drawable.mano);
            btnNivel17.setEnabled(true);
            btnNivel17.setCardBackgroundColor(Color.parseColor("#175da3"));
        }
        if (sharedPreferences.getBoolean("NIVEL17", false)) {
            imagen17.setImageResource(R.drawable.mano);
            btnNivel18.setEnabled(true);
            btnNivel18.setCardBackgroundColor(Color.parseColor("#175da3"));
        }
        if (sharedPreferences.getBoolean("NIVEL18", false)) {
            imagen18.setImageResource(R.drawable.mano);
            btnNivel19.setEnabled(true);
            btnNivel19.setCardBackgroundColor(Color.parseColor("#175da3"));
        }
        if (sharedPreferences.getBoolean("NIVEL19", false)) {
            imagen19.setImageResource(R.drawable.mano);
            btnNivel20.setEnabled(true);
            btnNivel20.setCardBackgroundColor(Color.parseColor("#175da3"));
        }
        if (sharedPreferences.getBoolean("NIVEL20", false)) {
            imagen20.setImageResource(R.drawable.mano);
            btnNivel21.setEnabled(true);
            btnNivel21.setCardBackgroundColor(Color.parseColor("#175da3"));
        }
        if (sharedPreferences.getBoolean("NIVEL21", false)) {
            imagen21.setImageResource(R.drawable.mano);
            btnNivel22.setEnabled(true);
            btnNivel22.setCardBackgroundColor(Color.parseColor("#175da3"));
        }
        if (sharedPreferences.getBoolean("NIVEL22", false)) {
            imagen22.setImageResource(R.drawable.mano);
            btnNivel23.setEnabled(true);
            btnNivel23.setCardBackgroundColor(Color.parseColor("#175da3"));
        }
        if (sharedPreferences.getBoolean("NIVEL23", false)) {
            imagen23.setImageResource(R.drawable.mano);
            btnNivel24.setEnabled(true);
            btnNivel24.setCardBackgroundColor(Color.parseColor("#175da3"));
        }
        if (sharedPreferences.getBoolean("NIVEL24", false)) {
            imagen24.setImageResource(R.drawable.mano);
            btnNivel25.setEnabled(true);
            btnNivel25.setCardBackgroundColor(Color.parseColor("#175da3"));
        }
        if (sharedPreferences.getBoolean("NIVEL25", false)) {
            imagen25.setImageResource(R.drawable.mano);
            btnNivel26.setEnabled(true);
            btnNivel26.setCardBackgroundColor(Color.parseColor("#175da3"));
        }
        if (sharedPreferences.getBoolean("NIVEL26", false)) {
            imagen26.setImageResource(R.drawable.mano);
            btnNivel27.setEnabled(true);
            btnNivel27.setCardBackgroundColor(Color.parseColor("#175da3"));
        }
        if (sharedPreferences.getBoolean("NIVEL27", false)) {
            imagen27.setImageResource(R.drawable.mano);
            btnNivel28.setEnabled(true);
            btnNivel28.setCardBackgroundColor(Color.parseColor("#175da3"));
        }
        if (sharedPreferences.getBoolean("NIVEL28", false)) {
            imagen28.setImageResource(R.drawable.mano);
            btnNivel29.setEnabled(true);
            btnNivel29.setCardBackgroundColor(Color.parseColor("#175da3"));
        }
        if (sharedPreferences.getBoolean("NIVEL29", false)) {
            imagen29.setImageResource(R.drawable.mano);
            btnNivel30.setEnabled(true);
            btnNivel30.setCardBackgroundColor(Color.parseColor("#175da3"));
        }
        // Level 30 has no next card, so winning it only changes imagen30.
        if (sharedPreferences.getBoolean("NIVEL30", false))
            imagen30.setImageResource(R.drawable.mano);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        obtenerNivelesGanados();
    }


}
