package com.jalvebex.Speak_3_LetterWords.Fragment;

import android.content.ComponentName;
import android.os.IBinder;
import android.support.v4.view.PagerAdapter;

import com.jalvebex.Speak_3_LetterWords.Adapter.LearnPhonicsAdapter;

/**
 * The letters a to z, one a page. Letters are heard, not checked: the service's words belong to a
 * vowel, so the recognizer is stopped here and a page is no word for it.
 */
public class LearnPhonicsFragment extends LearnPagerFragment {

    @Override
    protected PagerAdapter createAdapter() {
        return new LearnPhonicsAdapter(getActivity(), this);
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        super.onServiceConnected(name, service);
        threeLetterWordsService.stopSpeech();
    }

    @Override
    protected void showWord(int position) {
    }
}
