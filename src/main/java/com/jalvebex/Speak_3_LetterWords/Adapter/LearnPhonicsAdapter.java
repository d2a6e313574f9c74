/*
 * Feeds a ViewPager with NUM_ITEMS pages, one per entry of the small_letter string array, each
 * showing that letter in a glowing text view. Tapping the letter toggles its color between green
 * and milkywhite and sends the letter to the FragmentCommunication listener through updateText.
 * Each page's inflated view is added to the container on creation, serves as its own page key, and
 * is removed on destroy.
 */
package com.jalvebex.Speak_3_LetterWords.Adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalvebex.Speak_3_LetterWords.R;
import com.jalvebex.Speak_3_LetterWords.Utils.FragmentCommunication;

public class LearnPhonicsAdapter extends PagerAdapter {
    /**
     * Returned unchanged by getCount; small_letter must hold at least this many entries, or a page
     * at a higher position throws when it indexes the array.
     */
    public static int NUM_ITEMS = 26;
    private final LayoutInflater layoutInflater;
    private final Context context;
    private static String[] smallLetter = null;
    FragmentCommunication fragmentCommunication ;
    public LearnPhonicsAdapter(Context context, FragmentCommunication listener) {
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
        fragmentCommunication = listener;
    }

    @Override

    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override

    public int getCount() {
        return NUM_ITEMS;
    }

    @Override

    public Object instantiateItem(ViewGroup container, final int position) {

        View view = layoutInflater.inflate(R.layout.test_pager_item, container, false);
        // Read again from resources for every page built, and held in a static field shared by all
        // instances of this adapter.
        smallLetter = context.getResources().getStringArray(R.array.small_letter);
        final TextView textView = view.findViewById(R.id.three_letter_test);
        textView.setText(smallLetter[position]);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The current text color is the only toggle state: green turns milkywhite, and any
                // other color, including the layout's starting one, turns green. The listener gets
                // the letter on every tap, whichever way the color went.
                if (textView.getCurrentTextColor() == ContextCompat.getColor(context, R.color.green))  {
                    textView.setTextColor(ContextCompat.getColor(context, R.color.milkywhite));
                }
                else{
                    textView.setTextColor(ContextCompat.getColor(context, R.color.green));
                }
                fragmentCommunication.updateText(smallLetter[position]);
            }
        });
        textView.setShadowLayer(40, 0, 0, ContextCompat.getColor(context, R.color.limegreen));
        // The view is added here and returned as the page key, which isViewFromObject compares by
        // identity and destroyItem removes.
        container.addView(view);

        return view;

    }

    @Override

    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
