/*
 * Records a beaten level and shows the win screen. On creation it starts the Principal.achicar
 * animation on the mano image and plays Principal.sonidoGano through Principal.sp. It then writes
 * true under the key NIVEL followed by the level number, in the preferences file named by
 * Principal.NIVELESGANADOS; the number is the NIVEL extra sent by the level that launched this
 * screen. The hogar image leads back to Principal, and onPause stops the win sound once the screen
 * leaves the foreground.
 */
package com.tordetor.ro.botones;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;

public class Gano extends AppCompatActivity {
    ImageView hogar, mano;
    SharedPreferences sharedPreferences;
    /** The stream that play gave the win sound, which stop needs. */
    int streamGano;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gano);
        hogar = (ImageView) findViewById(R.id.hogar);
        mano = (ImageView) findViewById(R.id.mano);
        mano.startAnimation(Principal.achicar);
        streamGano = Principal.sp.play(Principal.sonidoGano,1,1,0,0,1);
        // MODE_PRIVATE keeps the file to this app; any code that reads won levels back must open
        // the same file name and use the same NIVEL keys.
        sharedPreferences = getSharedPreferences(Principal.NIVELESGANADOS, Context.MODE_PRIVATE);
        SharedPreferences.Editor meter = sharedPreferences.edit();
        // A missing extra yields 0, and any value outside 1 to 30 matches no branch below, so
        // nothing is written; for example Nivel10 sends 10, which stores NIVEL10 as true.
        int nivel = getIntent().getIntExtra("NIVEL",0);
        // Each branch writes one key and commits it synchronously, before this screen finishes
        // creating; winning a level again writes the same true value.
        if (nivel == 1){
            meter.putBoolean("NIVEL1", true);
            meter.commit();
        }else if (nivel == 2){
            meter.putBoolean("NIVEL2", true);
            meter.commit();
        }else if (nivel == 3){
            meter.putBoolean("NIVEL3", true);
            meter.commit();
        }else if (nivel == 4){
            meter.putBoolean("NIVEL4", true);
            meter.commit();
        }else if (nivel == 5){
            meter.putBoolean("NIVEL5", true);
            meter.commit();
        }else if (nivel == 6){
            meter.putBoolean("NIVEL6", true);
            meter.commit();
        }else if (nivel == 7){
            meter.putBoolean("NIVEL7", true);
            meter.commit();
        }else if (nivel == 8){
            meter.putBoolean("NIVEL8", true);
            meter.commit();
        }else if (nivel == 9){
            meter.putBoolean("NIVEL9", true);
            meter.commit();
        }else if (nivel == 10){
            meter.putBoolean("NIVEL10", true);
            meter.commit();
        }else if (nivel == 11){
            meter.putBoolean("NIVEL11", true);
            meter.commit();
        }else if (nivel == 12){
            meter.putBoolean("NIVEL12", true);
            meter.commit();
        }else if (nivel == 13){
            meter.putBoolean("NIVEL13", true);
            meter.commit();
        }else if (nivel == 14){
            meter.putBoolean("NIVEL14", true);
            meter.commit();
        }else if (nivel == 15){
            meter.putBoolean("NIVEL15", true);
            meter.commit();
        }
        else if (nivel == 16){
            meter.putBoolean("NIVEL16", true);
            meter.commit();
        }else if (nivel == 17){
            meter.putBoolean("NIVEL17", true);
            meter.commit();
        }else if (nivel == 18){
            meter.putBoolean("NIVEL18", true);
            meter.commit();
        }else if (nivel == 19){
            meter.putBoolean("NIVEL19", true);
            meter.commit();
        }
        else if (nivel == 20){
            meter.putBoolean("NIVEL20", true);
            meter.commit();
        }
        else if (nivel == 21){
            meter.putBoolean("NIVEL21", true);
            meter.commit();
        }
        else if (nivel == 22){
            meter.putBoolean("NIVEL22", true);
            meter.commit();
        }
        else if (nivel == 23){
            meter.putBoolean("NIVEL23", true);
            meter.commit();
        }
        else if (nivel == 24){
            meter.putBoolean("NIVEL24", true);
            meter.commit();
        }
        else if (nivel == 25){
            meter.putBoolean("NIVEL25", true);
            meter.commit();
        }else if (nivel == 26){
            meter.putBoolean("NIVEL26", true);
            meter.commit();
        }
        else if (nivel == 27){
            meter.putBoolean("NIVEL27", true);
            meter.commit();
        }
        else if (nivel == 28){
            meter.putBoolean("NIVEL28", true);
            meter.commit();
        }
        else if (nivel == 29){
            meter.putBoolean("NIVEL29", true);
            meter.commit();
        }
        else if (nivel == 30){
            meter.putBoolean("NIVEL30", true);
            meter.commit();
        }
        hogar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(),Principal.class);
                // With FLAG_ACTIVITY_CLEAR_TOP, if Principal is already in the task, the
                // activities above it are closed and Principal is brought to the front instead of
                // being stacked as a new copy; finish also closes this screen.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
            }
        });
    }
    /**
     * onPause also runs when the hogar tap leaves this screen, so the win sound is stopped
     * whichever way the screen is left; the Principal.sonidoSilencio sound is then played with the
     * same arguments as the win sound.
     */
    protected void onPause()
    {
        super.onPause();
        Principal.sp.stop(streamGano);
        Principal.sp.play(Principal.sonidoSilencio,1,1,0,0,1);
    }
}
