package com.jalvebex.Speak_3_LetterWords;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Looper;
import android.speech.SpeechRecognizer;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalvebex.Speak_3_LetterWords.Activity.HomeActivity;
import com.jalvebex.Speak_3_LetterWords.Fragment.TestWordsFragment;
import com.jalvebex.Speak_3_LetterWords.Service.ThreeLetterWordsService;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSpeechRecognizer;
import org.robolectric.shadows.util.DataSource;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.time.Duration;

import billing.PremiumBilling;

/** Starts the app from its home screen and joins the service the way the screens bind it. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected Application app;
    protected HomeActivity home;
    protected ThreeLetterWordsService service;
    /** The home screen's background music player. */
    protected MediaPlayer music;

    @Before
    public void startHome() {
        app = RuntimeEnvironment.getApplication();
        // A data source is named by its offset in the apk, so each asset has its own name.
        DataSource.setFileDescriptorTransform((fd, offset) -> "offset " + offset);
        ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(300, 0));
        music = null;
        ShadowMediaPlayer.setCreateListener((player, shadow) -> {
            if (music == null) {
                music = player;
            }
        });
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    @After
    public void resetStatics() {
        PremiumBilling.answerPaidForTest(false);
        HomeActivity.musicOn = true;
        HomeActivity.mIsPremium = false;
        HomeActivity.snackbar = null;
        TestWordsFragment.repo = null;
        ThreeLetterWordsService.micAnimationInterface = null;
        ShadowSpeechRecognizer.reset();
    }

    protected void click(int id) {
        home.findViewById(id).performClick();
        idle();
    }

    /**
     * Clicks a view that opens a screen which binds the service, and hands the service's binder to
     * that bind as the system would: the service reads the chosen vowel in onBind.
     */
    protected void clickAndBind(int id) {
        service = Robolectric.setupService(ThreeLetterWordsService.class);
        home.findViewById(id).performClick();
        Intent intent = new Intent(app, ThreeLetterWordsService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, ThreeLetterWordsService.class), service.onBind(intent));
        idle();
    }

    /** Opens vowel A's words or usage screen at the page of "cat". */
    protected void openVowelA(int modeButton) {
        click(modeButton);
        clickAndBind(R.id.vowel_a);
        ((ViewPager) shownFragment().getView().findViewById(R.id.pager)).setCurrentItem(2);
        idle();
    }

    /** The newest recognizer hears the phrase. */
    protected void say(String phrase) {
        Bundle results = new Bundle();
        results.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION,
                new ArrayList<>(Collections.singletonList(phrase)));
        ShadowSpeechRecognizer recognizer = Shadow.extract(ShadowSpeechRecognizer.getLatestSpeechRecognizer());
        recognizer.triggerOnResults(results);
        idle();
    }

    protected String snackbarText() {
        return ((TextView) HomeActivity.snackbar.getView()
                .findViewById(android.support.design.R.id.snackbar_text)).getText().toString();
    }

    protected void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected void idleFor(Duration duration) {
        shadowOf(Looper.getMainLooper()).idleFor(duration);
    }

    protected Fragment shownFragment() {
        return home.getSupportFragmentManager().findFragmentById(android.R.id.content);
    }

    /** The page of the shown pager whose view with that id shows that text. */
    protected View pageWith(int id, String text) {
        ViewGroup pager = shownFragment().getView().findViewById(R.id.pager);
        for (int i = 0; i < pager.getChildCount(); i++) {
            TextView view = pager.getChildAt(i).findViewById(id);
            if (text.contentEquals(view.getText())) {
                return pager.getChildAt(i);
            }
        }
        throw new AssertionError("no page shows " + text);
    }

    /** The data source the service's player was given for the named asset. */
    protected DataSource asset(String name) throws IOException {
        return DataSource.toDataSource("offset " + app.getAssets().openFd(name).getStartOffset());
    }

    protected DataSource playing() {
        return shadowOf(ThreeLetterWordsService.speechPlayer).getDataSource();
    }
}
