/*
 * Opens the words, usage and letters screens from home with the service bound. It checks that
 * tapping a letter, word, picture or letter page plays the matching asset through the service's
 * player and turns the tapped text green. Assets are compared as data sources named by their apk
 * offset, which is how AppTestBase names them.
 */
package com.jalvebex.Speak_3_LetterWords;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import com.jalvebex.Speak_3_LetterWords.Fragment.LearnPhonicsFragment;

import org.junit.Test;

/** The words, usage and letters screens, opened from home, speak what is tapped. */
public class LearnScreensTest extends AppTestBase {

    @Test
    public void wordsScreenSpeaksLetterAndWord() throws Exception {
        openVowelA(R.id.words_button);
        // openVowelA moved the pager to page 2, and onPageSelected passed that position on to the
        // service.
        assertEquals(2, service.displayedPosition);
        // The pager holds neighbouring pages as children too, so the page is found by its shown
        // text rather than by index.
        View page = pageWith(R.id.phonic_one, "c");
        TextView letter = page.findViewById(R.id.phonic_one);

        letter.performClick();
        assertEquals(asset("c.mp3"), playing());
        assertEquals(ContextCompat.getColor(app, R.color.green), letter.getCurrentTextColor());

        page.findViewById(R.id.start_phonics).performClick();
        assertEquals(asset("cat.mp3"), playing());
    }

    @Test
    public void usageScreenPicturePlaysSentence() throws Exception {
        openVowelA(R.id.usage_button);
        View page = pageWith(R.id.three_letters, "cat");
        assertEquals("The cat sat on the mat.", ((TextView) page.findViewById(R.id.three_letter_sentence)).getText());

        page.findViewById(R.id.three_letter_image).performClick();
        // Tapping the picture plays the sentence asset, not the word asset.
        assertEquals(asset("cats.mp3"), playing());
        assertEquals(ContextCompat.getColor(app, R.color.green),
                ((TextView) page.findViewById(R.id.three_letter_sentence)).getCurrentTextColor());

        page.findViewById(R.id.three_letters).performClick();
        assertEquals(asset("cat.mp3"), playing());
    }

    @Test
    public void lettersScreenSpeaksLetter() throws Exception {
        // The letters screen opens straight from home without the board, but it still binds the
        // service, so the binder is supplied here.
        clickAndBind(R.id.letters_button);
        assertTrue(shownFragment() instanceof LearnPhonicsFragment);
        pageWith(R.id.three_letter_test, "a").findViewById(R.id.three_letter_test).performClick();
        assertEquals(asset("a.mp3"), playing());
    }
}
