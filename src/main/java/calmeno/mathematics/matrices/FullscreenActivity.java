/*
 * Shows a full-screen splash layout with the action bar and status bar hidden, then posts a
 * delayed task on a Handler. After 3000 ms the task opens HomeActivity with the extra "pg" set to
 * "intro" and finishes the splash. onDestroy cancels the task if the splash closes first.
 */
package calmeno.mathematics.matrices;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

public class FullscreenActivity extends AppCompatActivity {


    private static int SPLASH_TIME_OUT=3000;
    private final Handler handler = new Handler();



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fullscreen);

        //HIDE ACTIONBAR
        getSupportActionBar().hide();

        //Hide status bar
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        ImageView imgabtnNxtPg = findViewById(R.id.imageButton1);

        handler.postDelayed(new Runnable(){
            @Override
            public void run(){

                Intent p2 = new Intent(FullscreenActivity.this, HomeActivity.class);
                p2.putExtra("pg","intro");
                startActivity(p2);
                // Finishing removes the splash from the back stack, so pressing back on the home
                // screen does not return here.
                finish();
            }

        },SPLASH_TIME_OUT);

    }

    @Override
    protected void onDestroy() {
        // A null token clears every pending callback and message, so leaving the splash before the
        // delay ends does not still launch HomeActivity.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }


}
