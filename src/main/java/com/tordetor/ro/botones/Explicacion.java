/*
 * Shows the activity_explicacion layout and waits for a tap on the siguiente image, which starts
 * Principal and then closes this activity.
 */
package com.tordetor.ro.botones;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;

public class Explicacion extends AppCompatActivity {
    ImageView siguiente;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_explicacion);
        siguiente = (ImageView) findViewById(R.id.siguiente);
        siguiente.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(),Principal.class);
                startActivity(intent);
                // finish removes this screen from the back stack, so pressing back in Principal
                // does not return here.
                finish();
            }
        });
    }
}
