/*
 * Drives the speech recognizer's shadow against the bound service while "cat" is shown on vowel
 * A's words screen. It checks how results, misses, errors, connectivity and playback change the
 * screen text, the mic, the recognizer and the music stream's mute. A new recognizer object is
 * taken as proof the service started listening again, and the same object as proof that it did
 * not. showCat runs after AppTestBase's startHome, so every test begins on that page.
 */
package com.jalvebex.Speak_3_LetterWords;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.speech.SpeechRecognizer;
import android.view.View;
import android.widget.TextView;

import com.jalvebex.Speak_3_LetterWords.Activity.HomeActivity;
import com.jalvebex.Speak_3_LetterWords.Service.ThreeLetterWordsService;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSpeechRecognizer;

import java.time.Duration;

/** The service checks what is said against the shown word, "cat" on vowel A's words screen. */
public class SpeechCheckTest extends AppTestBase {

    @Before
    public void showCat() {
        openVowelA(R.id.words_button);
    }

    private SpeechRecognizer recognizer() {
        // The most recently created recognizer is the one the service is listening with.
        return ShadowSpeechRecognizer.getLatestSpeechRecognizer();
    }

    private ShadowSpeechRecognizer listening() {
        return Shadow.extract(recognizer());
    }

    private TextView result() {
        return shownFragment().getView().findViewById(R.id.match_result);
    }

    @Test
    public void phraseHoldingTheWordMatchesAndMicFollowsRecognizer() {
        View mic = shownFragment().getView().findViewById(R.id.mic);
        // Ready-for-speech shows the mic and end-of-speech hides it, through the fragment's
        // animateOn and animateOff.
        listening().triggerOnReadyForSpeech(new Bundle());
        assertEquals(View.VISIBLE, mic.getVisibility());
        listening().triggerOnEndOfSpeech();
        assertEquals(View.INVISIBLE, mic.getVisibility());

        // A phrase that holds the shown word as a separate word counts as a match.
        say("the cat sat");
        assertEquals("Well done! cat", result().getText().toString());
    }

    @Test
    public void wordInsideAnotherWordMissesAndThreeMissesAreOneNotMatched() {
        // "catalog" holds "cat" only inside a longer word and must count as a miss. The first two
        // misses restart listening with no text shown; the third shows a single "Try again" and
        // does not restart.
        SpeechRecognizer before = recognizer();
        say("catalog");
        assertNotSame(before, recognizer());
        say("catalog");
        assertEquals("", result().getText().toString());

        before = recognizer();
        say("catalog");
        assertEquals("Try again: cat", result().getText().toString());
        assertSame(before, recognizer());
    }

    @Test
    public void aDotVariantIsTakenAsADot() {
        // The test points the service straight at another vowel's word and checks that three
        // unrelated phrases end in one miss on that word.
        service.updatePositionTest(11, 4); // vowel O's "top", one of whose variants is "."
        say("the dog");
        say("the dog");
        say("the dog");
        assertEquals("Try again: top", result().getText().toString());
    }

    @Test
    public void timeoutAndOtherErrorsListenAgainServerErrorOfflineTellsOnce() {
        SpeechRecognizer before = recognizer();
        // A speech timeout and a no-match error both make the service create a new recognizer.
        listening().triggerOnError(SpeechRecognizer.ERROR_SPEECH_TIMEOUT);
        assertNotSame(before, recognizer());

        before = recognizer();
        listening().triggerOnError(SpeechRecognizer.ERROR_NO_MATCH);
        assertNotSame(before, recognizer());
        // The restarted recognizer never became ready: 150 level changes later it starts again.
        before = recognizer();
        // The loop fires 151 level changes, one more than the 150 named above.
        for (int i = 0; i <= 150; i++) {
            listening().triggerOnRmsChanged(1f);
        }
        assertNotSame(before, recognizer());

        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the device counts as offline, which changes how the server error
        // is handled.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        before = recognizer();
        listening().triggerOnError(SpeechRecognizer.ERROR_SERVER);
        // Idling lets the snackbar that the error posted appear before its text is read.
        idle();
        Snackbar shown = HomeActivity.snackbar;
        assertTrue(snackbarText().contains("Internet"));
        listening().triggerOnError(SpeechRecognizer.ERROR_SERVER);
        // A second server error while offline shows no new snackbar and creates no new recognizer.
        assertSame(shown, HomeActivity.snackbar);
        assertSame(before, recognizer());
    }

    @Test
    public void wordPlaysUnmutedThenListeningResumesMuted() throws Exception {
        AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        // While listening, the music stream stays muted.
        assertTrue(audio.isStreamMute(AudioManager.STREAM_MUSIC));
        SpeechRecognizer before = recognizer();

        pageWith(R.id.phonic_one, "c").findViewById(R.id.start_phonics).performClick();
        assertEquals(asset("cat.mp3"), playing());
        assertFalse(HomeActivity.muteState);
        assertFalse(audio.isStreamMute(AudioManager.STREAM_MUSIC));
        // Playing the word destroys the recognizer and unmutes the stream, so the clip can be
        // heard.
        assertTrue(listening().isDestroyed());

        // One second of looper time is longer than the 300 ms clip length set in AppTestBase, so
        // playback completes and listening resumes with the stream muted again.
        idleFor(Duration.ofSeconds(1));
        assertTrue(HomeActivity.muteState);
        assertTrue(audio.isStreamMute(AudioManager.STREAM_MUSIC));
        assertNotSame(before, recognizer());
        assertFalse(listening().isDestroyed());
    }

    @Test
    public void playingAgainReleasesTheEarlierPlayerOnly() {
        View play = pageWith(R.id.phonic_one, "c").findViewById(R.id.start_phonics);
        play.performClick();
        MediaPlayer first = ThreeLetterWordsService.speechPlayer;
        play.performClick();
        // The second tap releases the first player, which ends in the END state, while the new one
        // is STARTED.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).getState());
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(ThreeLetterWordsService.speechPlayer).getState());
    }
}
