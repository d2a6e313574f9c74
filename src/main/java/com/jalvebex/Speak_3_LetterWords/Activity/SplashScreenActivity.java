/*
 * Shows the splash layout full screen, replays a flip animation on the app name each time the
 * screen resumes, and after a fixed delay opens HomeActivity and finishes. A delayed task posted
 * in onCreate drives the hand-off, and onDestroy clears it so a splash closed early does not start
 * the home screen.
 */
package com.jalvebex.Speak_3_LetterWords.Activity;

import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.WindowManager;
import android.widget.TextView;

import com.jalvebex.Speak_3_LetterWords.R;

public class SplashScreenActivity extends AppCompatActivity {
    private TextView appName ;
    AnimatorSet animatorSet ;
    /**
     * Built during activity construction with the no-argument constructor, so it is tied to the
     * main thread's looper that runs the delayed launch.
     */
    private final Handler handler = new Handler();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        appName = findViewById(R.id.app_name);

        // Runs on the main thread 2500 ms after onCreate, unless the screen is destroyed first.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // when the splash screen finishes it goes to the home activity
                Intent i = new Intent(SplashScreenActivity.this, HomeActivity.class);
                startActivity(i);

                // close this activity
                finish();
            }
        }, 2500);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Inflated again on every resume, so the animation restarts whenever the screen returns to
        // the foreground; appName is already set because onCreate runs before onResume.
        animatorSet = (AnimatorSet) AnimatorInflater.loadAnimator(this, R.animator.filp_mapbits_views);
        animatorSet.setTarget(appName);
        animatorSet.start();

    }

    @Override
    protected void onDestroy() {
        // A null token matches every pending callback and message on this handler, which takes in
        // the delayed launch.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
