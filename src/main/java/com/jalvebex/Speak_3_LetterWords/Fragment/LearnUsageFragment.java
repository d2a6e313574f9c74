package com.jalvebex.Speak_3_LetterWords.Fragment;

import android.support.v4.view.PagerAdapter;

import com.jalvebex.Speak_3_LetterWords.Adapter.LearnUsageAdapter;

/**
 * The chosen vowel's words, one a page, each with its sentence and picture.
 */
public class LearnUsageFragment extends LearnPagerFragment {

    public static LearnUsageFragment newInstance() {
        return new LearnUsageFragment();
    }

    @Override
    protected PagerAdapter createAdapter() {
        return new LearnUsageAdapter(getActivity(), this);
    }
}
