/*
 * Base class for the pager screens. onCreateView builds the pager from the subclass's adapter,
 * onStart registers for match broadcasts and binds ThreeLetterWordsService, and onStop undoes
 * both. Once connected, the service takes this fragment as its mic listener and is told the
 * current page; each later page change clears the last verdict and passes on the new page. Adapter
 * taps reach the service through updateText and updateThreeLetterWords, and verdicts arrive in
 * onMatchResult. Subclasses can override onMatchResult and showWord to change what the service
 * checks and how results are used.
 */
package com.jalvebex.Speak_3_LetterWords.Fragment;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalvebex.Speak_3_LetterWords.Activity.HomeActivity;
import com.jalvebex.Speak_3_LetterWords.R;
import com.jalvebex.Speak_3_LetterWords.Service.ThreeLetterWordsService;
import com.jalvebex.Speak_3_LetterWords.Utils.CustomViewPager;
import com.jalvebex.Speak_3_LetterWords.Utils.FragmentCommunication;
import com.jalvebex.Speak_3_LetterWords.Utils.MicAnimationInterface;

/**
 * A pager screen bound to ThreeLetterWordsService while it is shown: taps are spoken through the
 * service, the shown page is the word the service checks, and the mic and the service's results
 * show on the screen.
 */
public abstract class LearnPagerFragment extends Fragment implements FragmentCommunication,
        MicAnimationInterface, ServiceConnection {

    /**
     * Set only between onServiceConnected and onStop or a disconnect. The page listener tests it
     * because a page can change before the bind completes.
     */
    protected ThreeLetterWordsService threeLetterWordsService;
    protected CustomViewPager viewPager;
    private View mic;
    private TextView matchResult;

    /**
     * Held in a field so the same receiver instance registered in onStart can be unregistered in
     * onStop.
     */
    private final BroadcastReceiver matchReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            onMatchResult(intent);
        }
    };

    /** The adapter that fills this screen's pages. */
    protected abstract PagerAdapter createAdapter();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_pager, container, false);
        mic = view.findViewById(R.id.mic);
        matchResult = view.findViewById(R.id.match_result);
        viewPager = view.findViewById(R.id.pager);
        // viewPager is assigned before createAdapter runs because a subclass's adapter factory may
        // use it, as the test screen does to lock swiping.
        viewPager.setAdapter(createAdapter());
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // An outcome belongs to the word it was said for.
                matchResult.setText("");
                // A page chosen before the service connects is not lost: onServiceConnected hands
                // over whatever page is current at that moment.
                if (threeLetterWordsService != null) {
                    showWord(position);
                }
            }
        });
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registered on every start and unregistered on every stop, so verdicts reach only a
        // visible screen.
        getContext().registerReceiver(matchReceiver, new IntentFilter("THREEWORD_MATCH_ACTION"));
        // BIND_AUTO_CREATE creates the service if it is not running; the fragment itself is the
        // connection, so onServiceConnected and onServiceDisconnected land here.
        getContext().bindService(new Intent(getContext(), ThreeLetterWordsService.class), this,
                Context.BIND_AUTO_CREATE);
    }

    @Override
    public void onStop() {
        getContext().unregisterReceiver(matchReceiver);
        // Speech is stopped before the reference is dropped and the bind released, so the service
        // is not left listening for a hidden screen.
        if (threeLetterWordsService != null) {
            threeLetterWordsService.stopSpeech();
            threeLetterWordsService = null;
        }
        getContext().unbindService(this);
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the pause that HomeActivity applies when it opens a learning screen, unless the
        // user has turned the music off.
        if (HomeActivity.musicOn) {
            HomeActivity.mediaPlayerStart();
        }
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        // The binder is cast to the service's own binder class, which works because the service
        // runs in the same process.
        threeLetterWordsService = ((ThreeLetterWordsService.serviceBinder) service).getService();
        threeLetterWordsService.setOnMicAnimationInterface(this);
        // Reports the page shown now, covering any page change that happened while the service
        // field was still null.
        showWord(viewPager.getCurrentItem());
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        threeLetterWordsService = null;
    }

    /** Hands the shown page to the service as the word it checks. */
    protected void showWord(int position) {
        threeLetterWordsService.updatePosition(position);
    }

    /** Shows the service's verdict on the word that was said. */
    protected void onMatchResult(Intent intent) {
        // A missing "Result" extra counts as a miss. On a match with AlphabetMatched "cat", the
        // screen shows "Well done! cat" in green.
        if (intent.getBooleanExtra("Result", false)) {
            matchResult.setText("Well done! " + intent.getStringExtra("AlphabetMatched"));
            matchResult.setTextColor(ContextCompat.getColor(getContext(), R.color.green));
        } else {
            matchResult.setText("Try again: " + intent.getStringExtra("AlphabetNotMatched"));
            matchResult.setTextColor(ContextCompat.getColor(getContext(), R.color.grey));
        }
    }

    @Override
    public void updateText(String text) {
        // Both adapter callbacks forward the text to the same service call, callSpeak.
        threeLetterWordsService.callSpeak(text);
    }

    @Override
    public void updateThreeLetterWords(String words) {
        threeLetterWordsService.callSpeak(words);
    }

    @Override
    public void animateOn() {
        // INVISIBLE rather than GONE keeps the mic's space in the layout, so the page does not
        // shift while listening toggles.
        mic.setVisibility(View.VISIBLE);
    }

    @Override
    public void animateOff() {
        mic.setVisibility(View.INVISIBLE);
    }
}
