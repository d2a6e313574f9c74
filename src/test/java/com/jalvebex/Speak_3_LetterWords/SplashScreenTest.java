/*
 * Starts the splash screen on its own and checks that it shows the app name. It then advances the
 * main looper 2500 ms to see the splash start HomeActivity and finish, builds the home screen from
 * that intent and prints where it landed. It does not extend AppTestBase, so none of that class's
 * setup or static resets apply.
 */
package com.jalvebex.Speak_3_LetterWords;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.jalvebex.Speak_3_LetterWords.Activity.HomeActivity;
import com.jalvebex.Speak_3_LetterWords.Activity.SplashScreenActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;

/** The app's start; the README's start command runs it. */
@RunWith(RobolectricTestRunner.class)
public class SplashScreenTest {
    @Test
    public void splashOpensHomeAfter2500ms() {
        // Gives every media data source a 300 ms length and no preparation delay, so the home
        // screen's music player can be created in this test.
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(300, 0));
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        assertEquals(splash.getString(R.string.app_name),
                ((TextView) splash.findViewById(R.id.app_name)).getText().toString());
        // Runs every main-looper task due within 2500 ms, including the splash's delayed start of
        // home.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // Home is built from the intent the splash started, so it starts the way the app itself
        // would launch it.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, next).setup().get();
        System.out.println("Started SplashScreenActivity, landed on " + home.getLocalClassName()
                + " with " + home.findViewById(R.id.home_layout).getClass().getSimpleName() + " home_layout shown");
    }
}
