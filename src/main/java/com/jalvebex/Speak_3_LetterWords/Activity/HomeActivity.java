/*
 * Shows the home screen, plays looping background music, and sends each of its four buttons to a
 * screen placed in the activity's content view. The words and usage buttons save a mode preference
 * and show the vowel board; the letters and test buttons pause the music and push their screen
 * onto the back stack. Other screens read and set the public statics: premium status, the music
 * switch, mute state, saved volume and the last snackbar. The static music player is created in
 * onCreate and released in onDestroy, so mediaPlayerStart and mediaPlayerStop need a home screen
 * that has been created and not yet destroyed.
 */
package com.jalvebex.Speak_3_LetterWords.Activity;

import android.Manifest;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.jalvebex.Speak_3_LetterWords.Fragment.LearnPhonicsFragment;
import com.jalvebex.Speak_3_LetterWords.Fragment.TestWordsFragment;
import com.jalvebex.Speak_3_LetterWords.Fragment.VowelsBoardScreenFragment;
import com.jalvebex.Speak_3_LetterWords.R;
import com.jalvebex.Speak_3_LetterWords.Utils.PurchasePremiumInterface;
import com.jalvebex.Speak_3_LetterWords.Utils.Util;

import billing.PremiumBilling;

/**
 * Home screen with a button for each learning screen. Its statics are shared with the vowel board,
 * the learning screens and ThreeLetterWordsService.
 */
public class HomeActivity extends AppCompatActivity implements View.OnClickListener, PurchasePremiumInterface {
    /**
     * Set from the billing check on each creation and after a purchase request; while it is false,
     * the tests see vowel E locked on the board.
     */
    public static boolean mIsPremium = false;
    /**
     * Checked when home is created and again when a learning screen is destroyed, so switching it
     * off keeps the music paused across screens.
     */
    public static boolean musicOn = true;
    public static boolean muteState = false;
    public static boolean connected = false;
    public static int volume;
    public static ConnectivityManager connectivityManager;
    /**
     * Holds the snackbar that snackBar showed last, so callers and tests can tell which one is
     * current.
     */
    public static Snackbar snackbar;
    /** Root of the home screen; snackbars are shown on it. */
    public static View layout;
    private static MediaPlayer mediaPlayer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        layout = findViewById(R.id.home_layout);
        findViewById(R.id.words_button).setOnClickListener(this);
        findViewById(R.id.usage_button).setOnClickListener(this);
        findViewById(R.id.letters_button).setOnClickListener(this);
        findViewById(R.id.test_button).setOnClickListener(this);

        Util.requestPermission(this, Manifest.permission.RECORD_AUDIO);
        // Read before ThreeLetterWordsService mutes the stream, so unmuting can restore it.
        volume = ((AudioManager) getSystemService(AUDIO_SERVICE)).getStreamVolume(AudioManager.STREAM_MUSIC);
        // Premium is read again on every creation, so a rotated home screen picks up a purchase
        // made earlier.
        mIsPremium = PremiumBilling.premiumPurchased();

        mediaPlayer = MediaPlayer.create(this, R.raw.music);
        mediaPlayer.setLooping(true);
        if (musicOn) {
            mediaPlayerStart();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A new home screen (after rotation, say) creates its own player.
        mediaPlayer.release();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.words_button || id == R.id.usage_button) {
            // The words button stores "PhonicsLetter" and the usage button "ThreeLetterWord" under
            // "ThreeLetterButton". commit writes before returning, so the choice is stored before
            // the board is shown.
            PreferenceManager.getDefaultSharedPreferences(this).edit()
                    .putString("ThreeLetterButton", id == R.id.words_button ? "PhonicsLetter" : "ThreeLetterWord")
                    .commit();
            showVowelsBoard();
        } else {
            // Any id other than words or usage lands here: the letters button opens the letters
            // screen and any other id opens the test. The back stack entry lets Back return home,
            // and LearnPagerFragment.onDestroy resumes the music if musicOn is set.
            mediaPlayerStop();
            Fragment screen = id == R.id.letters_button ? new LearnPhonicsFragment() : new TestWordsFragment();
            getSupportFragmentManager().beginTransaction()
                    .replace(android.R.id.content, screen)
                    .addToBackStack(null).commit();
        }
    }

    /**
     * The board is not added to the back stack, so showing it again after a purchase replaces the
     * current board rather than stacking a copy.
     */
    private void showVowelsBoard() {
        getSupportFragmentManager().beginTransaction()
                .replace(android.R.id.content, VowelsBoardScreenFragment.newInstance(this))
                .commit();
    }

    /** A paid purchase unlocks the vowels and shows the board again; otherwise the user is told. */
    @Override
    public void purchasePremiumRequest() {
        // The billing answer is read again here rather than trusted from onCreate, because the
        // purchase happens between the two reads.
        if (PremiumBilling.premiumPurchased()) {
            mIsPremium = true;
            showVowelsBoard();
        } else {
            // The message is shown on the home root, which stays attached whichever fragment
            // covers it.
            snackBar(layout, "The purchase did not go through, so E, I, O and U stay locked.");
        }
    }

    public static void mediaPlayerStart() {
        mediaPlayer.start();
    }

    /**
     * Pauses rather than stops, so a later mediaPlayerStart resumes the loop where it left off.
     */
    public static void mediaPlayerStop() {
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
    }

    /**
     * The new snackbar is stored before it is shown, replacing the reference to any earlier one.
     */
    public static void snackBar(View view, String text) {
        snackbar = Snackbar.make(view, text, Snackbar.LENGTH_LONG);
        snackbar.show();
    }
}
