/*
 * Runs the ten-word test from the home screen through the AppTestBase helpers and checks its
 * outcome. For each of ten pages it reads the current word from the service and checks the page
 * shows it. On even rounds it speaks "a " plus the word, and on odd rounds it speaks "zzz" three
 * times. It then checks the recorded results and the report dialog's text and star on each row. A
 * second test builds a CustomViewPager directly and checks which touch events it accepts for each
 * allowed swipe direction.
 */
package com.jalvebex.Speak_3_LetterWords;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvebex.Speak_3_LetterWords.Fragment.TestWordsFragment;
import com.jalvebex.Speak_3_LetterWords.Utils.CustomViewPager;
import com.jalvebex.Speak_3_LetterWords.Utils.SwipeDirection;
import com.jalvebex.Speak_3_LetterWords.Adapter.TestWordsAdapter;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/** The ten-word test, run by speech from the home screen, and its report. */
public class TestWordsTest extends AppTestBase {

    @Test
    public void tenWordsBySpeechEndInReportWithStars() {
        clickAndBind(R.id.test_button);
        assertTrue(shownFragment() instanceof TestWordsFragment);
        // The pager must refuse even a touch-down at the start of the test, so the pages cannot be
        // swiped by hand here.
        assertFalse(touch(shownFragment().getView().findViewById(R.id.pager), MotionEvent.ACTION_DOWN, 100));
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < 10; i++) {
            String word = service.threeLetterWord[service.displayedPosition];
            pageWith(R.id.three_letter_test, word);
            shown.add(word);
            if (i % 2 == 0) {
                say("a " + word);
            } else {
                // The expected 0 entries in repo below rely on three non-matching answers ending
                // this word as failed and moving on to the next page.
                say("zzz");
                say("zzz");
                say("zzz");
            }
        }
        // Ten distinct words: no word may come up twice in one test.
        assertEquals(10, new HashSet<>(shown).size());
        // repo is static and follows round order: 1 for each even round, 0 for each odd one.
        assertArrayEquals(new int[]{1, 0, 1, 0, 1, 0, 1, 0, 1, 0}, TestWordsFragment.repo);

        Dialog report = ShadowDialog.getLatestDialog();
        assertTrue(report.isShowing());
        RecyclerView list = findRecycler(report.getWindow().getDecorView());
        // RecyclerView creates its row views only during layout, so without this measure and
        // layout the list would report no children; 4000 pixels of height leaves room for all ten
        // rows.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 4000);
        assertEquals(10, list.getChildCount());
        for (int i = 0; i < 10; i++) {
            View row = list.getChildAt(i);
            assertEquals(shown.get(i), ((TextView) row.findViewById(R.id.report_text)).getText().toString());
            // The shadow's created-from resource id tells which star drawable the row loaded.
            int star = shadowOf(((ImageView) row.findViewById(R.id.image_one)).getDrawable()).getCreatedFromResId();
            assertEquals(i % 2 == 0 ? R.drawable.ic_star_green : R.drawable.ic_star_red, star);
        }
    }

    /**
     * Depth-first, in child order: returns the first RecyclerView found, or null when the tree
     * holds none.
     */
    private RecyclerView findRecycler(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                RecyclerView found = findRecycler(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private boolean touch(CustomViewPager pager, int action, float x) {
        long now = SystemClock.uptimeMillis();
        // Builds a touch event at the given x and a fixed y of 50, and feeds it straight to
        // onTouchEvent, returning whether the pager consumed it.
        MotionEvent event = MotionEvent.obtain(now, now, action, x, 50, 0);
        return pager.onTouchEvent(event);
    }

    @Test
    public void customViewPagerBlocksOnlyTheBlockedDirection() {
        CustomViewPager pager = new CustomViewPager(home, null);
        pager.setAdapter(new TestWordsAdapter(home, new String[10]));
        ((ViewGroup) home.findViewById(android.R.id.content)).addView(pager);
        idle();
        pager.setAllowedSwipeDirection(SwipeDirection.right);
        // With only right allowed, a down at x = 100 is accepted.
        assertTrue(touch(pager, MotionEvent.ACTION_DOWN, 100));
        // A move to 140 (+40 from the down) is refused, while a move to 60 (-40) is accepted.
        assertFalse(touch(pager, MotionEvent.ACTION_MOVE, 140));
        assertTrue(touch(pager, MotionEvent.ACTION_MOVE, 60));

        pager.setAllowedSwipeDirection(SwipeDirection.none);
        // With none allowed, even the initial down is refused.
        assertFalse(touch(pager, MotionEvent.ACTION_DOWN, 100));
    }
}
