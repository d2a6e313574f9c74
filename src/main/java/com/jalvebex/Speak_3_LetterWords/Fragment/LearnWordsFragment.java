package com.jalvebex.Speak_3_LetterWords.Fragment;

import android.support.v4.view.PagerAdapter;

import com.jalvebex.Speak_3_LetterWords.Adapter.LearnWordsAdapter;

/**
 * The chosen vowel's words, one a page, each split into its three letters.
 */
public class LearnWordsFragment extends LearnPagerFragment {

    public static LearnWordsFragment newInstance() {
        return new LearnWordsFragment();
    }

    @Override
    protected PagerAdapter createAdapter() {
        return new LearnWordsAdapter(getActivity(), this);
    }
}
