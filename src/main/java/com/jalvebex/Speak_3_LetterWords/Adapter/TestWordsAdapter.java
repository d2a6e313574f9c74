/*
 * Shows a fixed number of test words in a view pager, one word per page in a single text view with
 * a glow.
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

public class TestWordsAdapter extends PagerAdapter
{
    /**
     * Static, so each new adapter replaces the words that every existing instance shows.
     */
    private static String[] randomTestWords = null;

    /**
     * Page count, 10 unless changed elsewhere. The array passed to the constructor needs at least
     * this many entries.
     */
    public static int NUM_ITEMS = 10;

    private final LayoutInflater layoutInflater;

    private final Context context;

    public TestWordsAdapter ( Context context, String [] randomStringTestWords )
    {
        this.context = context;
        layoutInflater = LayoutInflater.from ( context );
        randomTestWords = randomStringTestWords;
    }

    @Override
    public void destroyItem ( ViewGroup container, int position, Object object )
    {
        container.removeView ( ( View ) object );
    }

    @Override
    public int getCount ( )
    {
        return NUM_ITEMS;
    }

    @Override
    public boolean isViewFromObject ( View view, Object object )
    {
        return view == object;
    }

    /**
     * The position indexes the word array directly. A limegreen shadow with radius 40 and no
     * offset gives the text its glow, and the page is added to the container before it is returned
     * for destroyItem.
     */
    @Override
    public Object instantiateItem ( ViewGroup container, int position )
    {
        View itemView = layoutInflater.inflate ( R.layout.test_pager_item, container, false );

        TextView threeLetterText = itemView.findViewById ( R.id.three_letter_test );
        threeLetterText.setText ( randomTestWords [ position ] );
        threeLetterText.setShadowLayer ( 40, 0, 0, ContextCompat.getColor ( context, R.color.limegreen ) );
        container.addView ( itemView );
        return itemView;
    }
}
