/*
 * Runs the home screen under Robolectric through AppTestBase and checks the start-up music and
 * microphone permission request, the locked vowel E on the words board, a paid purchase unlocking
 * it, the usage board opening E without premium, and the board's music toggle and home image. Each
 * test starts from a fresh home screen and depends on AppTestBase resetting the shared statics
 * afterwards.
 */
package com.jalvebex.Speak_3_LetterWords;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.view.View;
import android.widget.ToggleButton;

import com.jalvebex.Speak_3_LetterWords.Activity.HomeActivity;
import com.jalvebex.Speak_3_LetterWords.Fragment.LearnUsageFragment;
import com.jalvebex.Speak_3_LetterWords.Fragment.LearnWordsFragment;
import com.jalvebex.Speak_3_LetterWords.Fragment.VowelsBoardScreenFragment;

import org.junit.Test;

import billing.PremiumBilling;

/** Home screen, vowel board, music and premium. */
public class HomeScreenTest extends AppTestBase {

    @Test
    public void wordsBoardOpensAWordsAndAsksPremiumForE() {
        assertTrue(music.isPlaying());
        assertEquals(Manifest.permission.RECORD_AUDIO,
                shadowOf(home).getLastRequestedPermission().requestedPermissions[0]);
        click(R.id.words_button);
        assertTrue(shownFragment() instanceof VowelsBoardScreenFragment);
        assertEquals(View.VISIBLE, home.findViewById(R.id.lockVowelE).getVisibility());

        click(R.id.vowel_e);
        // The refused tap leaves no fragment in the content view, so the home buttons can be
        // clicked again, as the next steps do.
        assertNull(shownFragment());
        assertTrue(snackbarText().contains("did not go through"));
        assertFalse(HomeActivity.mIsPremium);

        click(R.id.words_button);
        clickAndBind(R.id.vowel_a);
        assertTrue(shownFragment() instanceof LearnWordsFragment);
        // Opening a words screen leaves the background music paused.
        assertFalse(music.isPlaying());
    }

    @Test
    public void usageBoardOpensEWithoutPremium() {
        click(R.id.usage_button);
        clickAndBind(R.id.vowel_e);
        assertTrue(shownFragment() instanceof LearnUsageFragment);
        // The service's word count confirms it loaded E's words on bind, even though premium is
        // false.
        assertEquals(16, service.threeLetterWord.length);
    }

    @Test
    public void paidPurchaseUnlocksE() {
        click(R.id.words_button);
        // Set before the tap, so the purchase request that the tap triggers reads a paid answer.
        PremiumBilling.answerPaidForTest(true);
        click(R.id.vowel_e);
        assertTrue(HomeActivity.mIsPremium);
        assertTrue(shownFragment() instanceof VowelsBoardScreenFragment);
        // After the purchase the board is shown again with E's lock hidden.
        assertEquals(View.INVISIBLE, home.findViewById(R.id.lockVowelE).getVisibility());

        clickAndBind(R.id.vowel_e);
        assertTrue(shownFragment() instanceof LearnWordsFragment);
    }

    @Test
    public void boardTogglesMusicAndHomeImageClosesIt() {
        click(R.id.words_button);
        ToggleButton toggle = home.findViewById(R.id.music_toggle);
        click(R.id.music_toggle);
        assertFalse(HomeActivity.musicOn);
        assertFalse(music.isPlaying());
        // The toggle's checked state is the inverse of musicOn: checked means the music is off.
        assertTrue(toggle.isChecked());

        click(R.id.music_toggle);
        assertTrue(HomeActivity.musicOn);
        assertTrue(music.isPlaying());
        assertFalse(toggle.isChecked());

        click(R.id.home_img);
        assertNull(shownFragment());
    }
}
