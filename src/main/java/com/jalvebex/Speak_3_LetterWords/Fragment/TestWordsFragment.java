package com.jalvebex.Speak_3_LetterWords.Fragment;

import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.jalvebex.Speak_3_LetterWords.Adapter.ReportDialogAdapter;
import com.jalvebex.Speak_3_LetterWords.Adapter.TestWordsAdapter;
import com.jalvebex.Speak_3_LetterWords.R;
import com.jalvebex.Speak_3_LetterWords.Utils.SwipeDirection;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Ten random words from all five vowels, one a page, moved on by the spoken results alone. After
 * the last word a report lists them with their stars.
 */
public class TestWordsFragment extends LearnPagerFragment {
    /** Per shown word, in order: 1 when it was said right, 0 when it was missed. */
    public static int[] repo;

    private static final int[] VOWEL_WORDS = {R.array.vowel_a, R.array.vowel_e, R.array.vowel_i,
            R.array.vowel_o, R.array.vowel_u};
    private final String[] words = new String[TestWordsAdapter.NUM_ITEMS];
    private final int[] wordIndex = new int[TestWordsAdapter.NUM_ITEMS];
    private final int[] wordVowel = new int[TestWordsAdapter.NUM_ITEMS];

    @Override
    protected PagerAdapter createAdapter() {
        // Each entry is vowel * 100 + index of the word in that vowel's array.
        String[][] vowelWords = new String[VOWEL_WORDS.length][];
        List<Integer> pool = new ArrayList<>();
        for (int vowel = 0; vowel < VOWEL_WORDS.length; vowel++) {
            vowelWords[vowel] = getResources().getStringArray(VOWEL_WORDS[vowel]);
            for (int i = 0; i < vowelWords[vowel].length; i++) {
                pool.add(vowel * 100 + i);
            }
        }
        Collections.shuffle(pool);
        for (int i = 0; i < words.length; i++) {
            wordVowel[i] = pool.get(i) / 100 + 1;
            wordIndex[i] = pool.get(i) % 100;
            words[i] = vowelWords[wordVowel[i] - 1][wordIndex[i]];
        }
        repo = new int[words.length];
        viewPager.setAllowedSwipeDirection(SwipeDirection.none);
        return new TestWordsAdapter(getContext(), words);
    }

    @Override
    protected void showWord(int position) {
        threeLetterWordsService.updatePositionTest(wordIndex[position], wordVowel[position]);
    }

    /** Stores the result for the shown word, then listens for the next one or shows the report. */
    @Override
    protected void onMatchResult(Intent intent) {
        int shown = viewPager.getCurrentItem();
        repo[shown] = intent.getBooleanExtra("Result", false) ? 1 : 0;
        if (shown + 1 < words.length) {
            viewPager.setCurrentItem(shown + 1);
            getContext().sendBroadcast(new Intent("THREEWORD_LISTEN_START_ACTION"));
        } else {
            RecyclerView report = new RecyclerView(getContext());
            report.setLayoutManager(new LinearLayoutManager(getContext()));
            report.setAdapter(new ReportDialogAdapter(getContext(), new ArrayList<>(Arrays.asList(words))));
            new AlertDialog.Builder(getContext()).setTitle("Report").setView(report)
                    .setPositiveButton("OK", null).show();
        }
    }
}
