/*
 * Shows the vowel board. Tapping a vowel saves it in the default shared preferences under "vowel".
 * Then, depending on the stored "ThreeLetterButton" mode, it stops the music in HomeActivity and
 * replaces the screen content with a words or a usage fragment, adding that step to the back
 * stack. In "PhonicsLetter" mode only vowel A is open to non-premium users; the other vowels
 * remove this board and hand off to the purchase callback given to newInstance. The music toggle
 * and home button share the same click handler, and onResume shows or hides the lock icons from
 * HomeActivity's premium flag.
 */
package com.jalvebex.Speak_3_LetterWords.Fragment;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.jalvebex.Speak_3_LetterWords.Activity.HomeActivity;
import com.jalvebex.Speak_3_LetterWords.R;
import com.jalvebex.Speak_3_LetterWords.Utils.PurchasePremiumInterface;

public class VowelsBoardScreenFragment extends Fragment implements View.OnClickListener {

    /**
     * Default shared preferences, assigned in onCreateView; listeners are also registered there,
     * so onClick never runs before this is set.
     */
    SharedPreferences preferences;
    /**
     * Static, so every instance shares the last callback passed to newInstance; it is not kept in
     * the fragment's arguments.
     */
    private static PurchasePremiumInterface purchasePremiumInterface;

    public static VowelsBoardScreenFragment newInstance(PurchasePremiumInterface purchasePremiumInterface) {
        VowelsBoardScreenFragment fragment = new VowelsBoardScreenFragment();
        VowelsBoardScreenFragment.purchasePremiumInterface = purchasePremiumInterface;
        return fragment;
    }

    @Override
    public void onClick(View view) {

        // One editor per click; commit stores the chosen vowel synchronously before any next
        // fragment is created.
        SharedPreferences.Editor editor = preferences.edit();
        int id = view.getId();
        switch (id) {

            case R.id.vowel_a:

                editor.putString("vowel", "vowel_a");
                editor.commit();
                // Mode checks ignore case; with the default "0" or any other value, the vowel is
                // still saved but the screen does not change.
                if (preferences.getString("ThreeLetterButton", "0").equalsIgnoreCase("PhonicsLetter")) {
                    HomeActivity.mediaPlayerStop();
                    getFragmentManager().beginTransaction()
                            .replace(android.R.id.content, LearnWordsFragment.newInstance())
                            .addToBackStack(null).commit();

                } else if (preferences.getString("ThreeLetterButton", "0").equalsIgnoreCase("ThreeLetterWord")) {
                    HomeActivity.mediaPlayerStop();
                    getFragmentManager().beginTransaction()
                            .replace(android.R.id.content, LearnUsageFragment.newInstance())
                            .addToBackStack(null).commit();
                }
                break;

            // E, I, O and U share one branch; the inner chain maps the clicked id to its stored
            // value, with U taking the final else.
            case R.id.vowel_e:
            case R.id.vowel_i:
            case R.id.vowel_o:
            case R.id.vowel_u:
                if(id == R.id.vowel_e) {
                    editor.putString("vowel", "vowel_e");
                }else if (id == R.id.vowel_i){
                    editor.putString("vowel", "vowel_i");
                }else if (id == R.id.vowel_o){
                    editor.putString("vowel", "vowel_o");
                }else{
                    editor.putString("vowel", "vowel_u");
                }
                editor.commit();

                if (preferences.getString("ThreeLetterButton", "0").equalsIgnoreCase("PhonicsLetter")) {
                    // The premium gate applies only in PhonicsLetter mode; ThreeLetterWord mode
                    // below opens the usage screen for every vowel regardless of premium.
                    if(HomeActivity.mIsPremium) {
                        HomeActivity.mediaPlayerStop();
                        getFragmentManager().beginTransaction()
                                .replace(android.R.id.content, LearnWordsFragment.newInstance())
                                .addToBackStack(null).commit();
                    }else{
                        // For non-premium users the board is taken off the support fragment
                        // manager first, then the purchase request goes to the callback from
                        // newInstance.
                        getActivity().getSupportFragmentManager().beginTransaction().remove(this).commit();
                        purchasePremiumInterface.purchasePremiumRequest();
                    }
                } else if (preferences.getString("ThreeLetterButton", "0").equalsIgnoreCase("ThreeLetterWord")) {
                    HomeActivity.mediaPlayerStop();
                    getFragmentManager().beginTransaction()
                            .replace(android.R.id.content, LearnUsageFragment.newInstance())
                            .addToBackStack(null).commit();
                }
                break;

            case R.id.music_toggle:
                // The toggle's checked state is the inverse of musicOn: turning music off sets it
                // checked and turning it on clears it, matching the initial state set in
                // onCreateView.
                if(HomeActivity.musicOn){
                    HomeActivity.mediaPlayerStop();
                    HomeActivity.musicOn = false;
                    ((ToggleButton) getActivity().findViewById(R.id.music_toggle)).setChecked(true);
                }else{
                    HomeActivity.mediaPlayerStart();
                    HomeActivity.musicOn = true;
                    ((ToggleButton) getActivity().findViewById(R.id.music_toggle)).setChecked(false);
                }
                break;
            case R.id.home_img:
                // Home removes this board from the support fragment manager without adding a
                // back-stack entry.
                getActivity().getSupportFragmentManager().beginTransaction().remove(this).commit();
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_vowels, container, false);

        view.findViewById(R.id.vowel_a).setOnClickListener(this);
        view.findViewById(R.id.vowel_e).setOnClickListener(this);
        view.findViewById(R.id.vowel_i).setOnClickListener(this);
        view.findViewById(R.id.vowel_o).setOnClickListener(this);
        view.findViewById(R.id.vowel_u).setOnClickListener(this);
        view.findViewById(R.id.music_toggle).setOnClickListener(this);
        view.findViewById(R.id.home_img).setOnClickListener(this);

        if(HomeActivity.musicOn){
            ((ToggleButton) view.findViewById(R.id.music_toggle)).setChecked(false);
        }else{
            ((ToggleButton) view.findViewById(R.id.music_toggle)).setChecked(true);

        }

        preferences = PreferenceManager.getDefaultSharedPreferences(getContext());

        TextView tv = view.findViewById(R.id.learn_usage);
        // The label follows the stored mode: PhonicsLetter gets the words label, and any other
        // value gets the usage label.
        if (preferences.getString("ThreeLetterButton", "0").equalsIgnoreCase("PhonicsLetter")) {
            tv.setText("Learn Three Letter Words");
        } else {
            tv.setText("Learn Three Letter Word Usage");
        }

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Non-premium shows locks on E to U only and leaves lockVowelA as the layout sets it;
        // premium hides all five. The views are found through the activity, so they must be in its
        // hierarchy on resume.
        if(!HomeActivity.mIsPremium) {
            getActivity().findViewById(R.id.lockVowelE).setVisibility(View.VISIBLE);
            getActivity().findViewById(R.id.lockVowelI).setVisibility(View.VISIBLE);
            getActivity().findViewById(R.id.lockVowelO).setVisibility(View.VISIBLE);
            getActivity().findViewById(R.id.lockVowelU).setVisibility(View.VISIBLE);
        }
        else {
            getActivity().findViewById(R.id.lockVowelA).setVisibility(View.INVISIBLE);
            getActivity().findViewById(R.id.lockVowelE).setVisibility(View.INVISIBLE);
            getActivity().findViewById(R.id.lockVowelI).setVisibility(View.INVISIBLE);
            getActivity().findViewById(R.id.lockVowelO).setVisibility(View.INVISIBLE);
            getActivity().findViewById(R.id.lockVowelU).setVisibility(View.INVISIBLE);

        }
    }
}
