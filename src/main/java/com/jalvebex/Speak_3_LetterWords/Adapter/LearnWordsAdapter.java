/*
 * Builds the pages of a view pager that teaches three-letter words for one vowel at a time.
 * getCount and instantiateItem each read the "vowel" preference on their own. The page count and
 * the word array that pages index into therefore come from the same setting, and they must agree
 * or a position can fall outside the array. Each page splits its word across three letter views
 * and adds a play icon. Tapping a letter toggles its colour and sends that letter to the
 * FragmentCommunication callback; tapping the icon plays a SmallBang burst and sends the whole
 * word. The word arrays and the page count are static, so every instance of the adapter shares
 * them.
 */
package com.jalvebex.Speak_3_LetterWords.Adapter;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvebex.Speak_3_LetterWords.R;
import com.jalvebex.Speak_3_LetterWords.Utils.FragmentCommunication;

import xyz.hanks.library.SmallBang;
import xyz.hanks.library.SmallBangListener;

public class LearnWordsAdapter extends PagerAdapter
{
    /**
     * Word arrays for each vowel, one per field down to vowelU. They stay null until the first
     * instantiateItem call, and every later call reloads all five from string resources. Because
     * they are static, every instance reads and overwrites the same arrays.
     */
    private static String[] vowelA = null;

    private static String[] vowelE = null;

    private static String[] vowelI = null;

    private static String[] vowelO = null;

    private static String[] vowelU = null;

    /**
     * Page count set by getCount from the "vowel" preference. It is public and static, so every
     * instance and any other class see one shared value. It starts at 0 and keeps its last value
     * when the preference matches none of the five keys, so on a first run with the "0" default it
     * stays 0.
     */
    public static int VOWEL_ITEMS;

    /**
     * Drawable given to each page's play button, whichever vowel is selected.
     */
    private int threeLetterImage = R.drawable.ic_play_arrow_green;

    /**
     * Stays null until the first instantiateItem call creates it, then lives as long as this
     * adapter.
     */
    private SmallBang smallBang;

    /**
     * Receives each tapped letter, or the whole word from the play button, through updateText.
     */
    private FragmentCommunication fragmentCommunication;

    private final LayoutInflater layoutInflater;

    private final Context context;

    /**
     * The context must be the hosting Activity, not just any Context, because instantiateItem
     * casts it to attach the SmallBang overlay and reads the preferences and resources through it.
     */
    public LearnWordsAdapter ( Context context, FragmentCommunication fragmentCommunication )
    {
        this.context = context;
        layoutInflater = LayoutInflater.from ( context );
        this.fragmentCommunication = fragmentCommunication;
    }

    /**
     * Removes the page that instantiateItem added. The key object here is the page's root view
     * itself, so the cast matches what instantiateItem returned.
     */
    @Override
    public void destroyItem ( ViewGroup container, int position, Object object )
    {
        container.removeView ( ( View ) object );
    }

    /**
     * Maps the "vowel" preference, ignoring case, to the number of words for that vowel: vowel_a
     * gives 45, vowel_e 16, vowel_i 22, vowel_o 18 and vowel_u 17. Each count bounds the positions
     * later passed to instantiateItem. The matching string array therefore needs at least that
     * many entries, or indexing fails, for example vowelE[16] when vowel_e is selected.
     */
    @Override
    public int getCount ( )
    {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences ( context );
        // The "0" default matches none of the branches below, so the method returns whatever
        // VOWEL_ITEMS already held.
        String vowelSelected = sharedPreferences.getString ( "vowel", "0" );
        if ( vowelSelected.equalsIgnoreCase ( "vowel_a" ) )
        {
            VOWEL_ITEMS = 45;
        }
        else if ( vowelSelected.equalsIgnoreCase ( "vowel_e" ) )
        {
            VOWEL_ITEMS = 16;
        }
        else if ( vowelSelected.equalsIgnoreCase ( "vowel_i" ) )
        {
            VOWEL_ITEMS = 22;
        }
        else if ( vowelSelected.equalsIgnoreCase ( "vowel_o" ) )
        {
            VOWEL_ITEMS = 18;
        }
        else if ( vowelSelected.equalsIgnoreCase ( "vowel_u" ) )
        {
            VOWEL_ITEMS = 17;
        }
        return VOWEL_ITEMS;
    }

    /**
     * Each page is keyed by its own root view, so an identity check is enough to match a view to
     * its key.
     */
    @Override
    public boolean isViewFromObject ( View view, Object object )
    {
        return view == object;
    }

    /**
     * Inflates one page, fills it from the word at this position in the selected vowel's array,
     * wires its tap handlers and adds it to the container. For example, with vowel_e selected and
     * position 3, the word is vowelE[3], and its characters at 0, 1 and 2 go to the three letter
     * views in that order.
     */
    @Override
    public Object instantiateItem ( ViewGroup container, final int position )
    {
        // The layout is not attached here because the container.addView call at the end of this
        // method adds it.
        final View itemView = layoutInflater.inflate ( R.layout.learn_words, container, false );

        // All five arrays are loaded for each page, although only the branch for the selected
        // vowel uses one of them. The static fields end up holding the latest load, which the
        // play-button handlers read at tap time.
        vowelA = context.getResources ( ).getStringArray ( R.array.vowel_a );
        vowelE = context.getResources ( ).getStringArray ( R.array.vowel_e );
        vowelI = context.getResources ( ).getStringArray ( R.array.vowel_i );
        vowelO = context.getResources ( ).getStringArray ( R.array.vowel_o );
        vowelU = context.getResources ( ).getStringArray ( R.array.vowel_u );

        // Needs the hosting Activity's window; any other Context fails the cast. One overlay
        // serves every page.
        if ( smallBang == null )
        {
            smallBang = SmallBang.attach2Window ( ( Activity ) context );
        }

        final TextView phonicOne = itemView.findViewById ( R.id.phonic_one );
        final TextView phonicTwo = itemView.findViewById ( R.id.phonic_two );
        final TextView phonicThree = itemView.findViewById ( R.id.phonic_three );

        final ImageView startPhonics = itemView.findViewById ( R.id.start_phonics );


        // The preference is read again here rather than taken from getCount, so it must still hold
        // the value that getCount saw; position only ranges up to that count.
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences ( context );
        String vowelSelected = sharedPreferences.getString ( "vowel", "0" );

        // Only the five vowel keys fill the page. Any other value leaves the letter views with the
        // inflated layout's text and attaches no click handlers, although the shadow below is
        // still applied.
        if ( vowelSelected.equalsIgnoreCase ( "vowel_a" ) )
        {
            // The word must have at least three characters, or charAt throws. Each view gets one
            // character, and the trim turns a space character into empty text.
            final String phonicAlphabetsWord = vowelA [ position ];
            phonicOne.setText ( Character.toString ( phonicAlphabetsWord.charAt ( 0 ) ).trim ( ) );
            phonicTwo.setText ( Character.toString ( phonicAlphabetsWord.charAt ( 1 ) ).trim ( ) );
            phonicThree.setText ( Character.toString ( phonicAlphabetsWord.charAt ( 2 ) ).trim ( ) );

            // Each letter tap flips that letter between green and milkywhite. Any colour other
            // than green counts as off, so the first tap on a fresh view turns it green and the
            // second turns it milkywhite.
            phonicOne.setOnClickListener ( new View.OnClickListener ( )
            {
                public void onClick ( View v )
                {
                    if ( phonicOne.getCurrentTextColor ( ) == ContextCompat.getColor ( context, R.color.green ) )
                    {
                        phonicOne.setTextColor ( ContextCompat.getColor ( context, R.color.milkywhite ) );
                    }
                    else
                    {
                        phonicOne.setTextColor ( ContextCompat.getColor ( context, R.color.green ) );
                    }
                    // The callback gets the untrimmed character from the captured word, whatever
                    // colour the view has just changed to.
                    fragmentCommunication.updateText ( Character.toString ( phonicAlphabetsWord.charAt ( 0 ) ) );
                }
            } );

            phonicTwo.setOnClickListener ( new View.OnClickListener ( )
            {
                public void onClick ( View v )
                {
                    if ( phonicTwo.getCurrentTextColor ( ) == ContextCompat.getColor ( context, R.color.green ) )
                    {
                        phonicTwo.setTextColor ( ContextCompat.getColor ( context, R.color.milkywhite ) );
                    }
                    else
                    {
                        phonicTwo.setTextColor ( ContextCompat.getColor ( context, R.color.green ) );
                    }
                    fragmentCommunication.updateText ( Character.toString ( phonicAlphabetsWord.charAt ( 1 ) ) );
                }
            } );

            phonicThree.setOnClickListener ( new View.OnClickListener ( )
            {
                public void onClick ( View v )
                {
                    if ( phonicThree.getCurrentTextColor ( ) == ContextCompat.getColor ( context, R.color.green ) )
                    {
                        phonicThree.setTextColor ( ContextCompat.getColor ( context, R.color.milkywhite ) );
                    }
                    else
                    {
                        phonicThree.setTextColor ( ContextCompat.getColor ( context, R.color.green ) );
                    }
                    fragmentCommunication.updateText ( Character.toString ( phonicAlphabetsWord.charAt ( 2 ) ) );
                }
            } );

            // The play button shows the arrow icon. Tapping it runs the burst over the button and
            // sends the full word.
            startPhonics.setImageResource ( threeLetterImage );

            startPhonics.setOnClickListener ( new View.OnClickListener ( )
            {
                @Override
                public void onClick ( final View v )
                {
                    // Both listener callbacks are empty, so nothing waits on the animation; the
                    // word is sent straight after the burst starts.
                    smallBang.bang ( v, 80, new SmallBangListener ( )
                    {
                        @Override
                        public void onAnimationStart ( )
                        {

                        }

                        @Override
                        public void onAnimationEnd ( )
                        {

                        }
                    } );

                    // This reads the static vowelA array at tap time rather than the captured
                    // phonicAlphabetsWord, so it relies on the latest reload still holding the
                    // same entry at this position.
                    fragmentCommunication.updateText ( vowelA [ position ] );
                }
            } );
        }
        else if ( vowelSelected.equalsIgnoreCase ( "vowel_e" ) )
        {
            final String phonicAlphabetsWord = vowelE [ position ];
            phonicOne.setText ( Character.toString ( phonicAlphabetsWord.charAt ( 0 ) ).trim ( ) );
            phonicTwo.setText ( Character.toString ( phonicAlphabetsWord.charAt ( 1 ) ).trim ( ) );
            phonicThree.setText ( Character.toString ( phonicAlphabetsWord.charAt ( 2 ) ).trim ( ) );

            phonicOne.setOnClickListener ( new View.OnClickListener ( )
            {
                public void onClick ( View v )
                {
                    if ( phonicOne.getCurrentTextColor ( ) == ContextCompat.getColor ( context, R.color.green ) )
                    {
                        phonicOne.setTextColor ( ContextCompat.getColor ( context, R.color.milkywhite ) );
                    }
                    else
                    {
                        phonicOne.setTextColor ( ContextCompat.getColor ( context, R.color.green ) );
                    }
                    fragmentCommunication.updateText ( Character.toString ( phonicAlphabetsWord.charAt ( 0 ) ) );
                }
            } );

            phonicTwo.setOnClickListener ( new View.OnClickListener ( )
            {
                public void onClick ( View v )
                {
                    if ( phonicTwo.getCurrentTextColor ( ) == ContextCompat.getColor ( context, R.color.green ) )
                    {
                        phonicTwo.setTextColor ( ContextCompat.getColor ( context, R.color.milkywhite ) );
                    }
                    else
                    {
                        phonicTwo.setTextColor ( ContextCompat.getColor ( context, R.color.green ) );
                    }
                    fragmentCommunication.updateText ( Character.toString ( phonicAlphabetsWord.charAt ( 1 ) ) );
                }
            } );

            phonicThree.setOnClickListener ( new View.OnClickListener ( )
            {
                public void onClick ( View v )
                {
                    if ( phonicThree.getCurrentTextColor ( ) == ContextCompat.getColor ( context, R.color.green ) )
                    {
                        phonicThree.setTextColor ( ContextCompat.getColor ( context, R.color.milkywhite ) );
                    }
                    else
                    {
                        phonicThree.setTextColor ( ContextCompat.getColor ( context, R.color.green ) );
                    }
                    fragmentCommunication.updateText ( Character.toString ( phonicAlphabetsWord.charAt ( 2 ) ) );
                }
            } );

            startPhonics.setImageResource ( threeLetterImage );

            startPhonics.setOnClickListener ( new View.OnClickListener ( )
            {
                @Override
                public void onClick ( final View v )
                {
                    smallBang.bang ( v, 80, new SmallBangListener ( )
                    {
                        @Override
                        public void onAnimationStart ( )
                        {

                        }

                        @Override
                        public void onAnimationEnd ( )
                        {

                        }
                    } );
                    // As in the other branches, the static array is read at tap time rather than
                    // using the captured word.
                    fragmentCommunication.updateText ( vowelE [ position ] );
                }
            } );
        }
        else if ( vowelSelected.equalsIgnoreCase ( "vowel_i" ) )
        {
            final String phonicAlphabetsWord = vowelI [ position ];
            phonicOne.setText ( Character.toString ( phonicAlphabetsWord.charAt ( 0 ) ).trim ( ) );
            phonicTwo.setText ( Character.toString ( phonicAlphabetsWord.charAt ( 1 ) ).trim ( ) );
            phonicThree.setText ( Character.toString ( phonicAlphabetsWord.charAt ( 2 ) ).trim ( ) );

            phonicOne.setOnClickListener ( new View.OnClickListener ( )
            {
                public void onClick ( View v )
                {
                    if ( phonicOne.getCurrentTextColor ( ) == ContextCompat.getColor ( context, R.color.green ) )
                    {
                        phonicOne.setTextColor ( ContextCompat.getColor ( context, R.color.milkywhite ) );
                    }
                    else
                    {
                        phonicOne.setTextColor ( ContextCompat.getColor ( context, R.color.green ) );
                    }
                    fragmentCommunication.updateText ( Character.toString ( phonicAlphabetsWord.charAt ( 0 ) ) );
                }
            } );

            phonicTwo.setOnClickListener ( new View.OnClickListener ( )
            {
                public void onClick ( View v )
                {
                    if ( phonicTwo.getCurrentTextColor ( ) == ContextCompat.getColor ( context, R.color.green ) )
                    {
                        phonicTwo.setTextColor ( ContextCompat.getColor ( context, R.color.milkywhite ) );
                    }
                    else
                    {
                        phonicTwo.setTextColor ( ContextCompat.getColor ( context, R.color.green ) );
                    }
                    fragmentCommunication.updateText ( Character.toString ( phonicAlphabetsWord.charAt ( 1 ) ) );
                }
            } );

            phonicThree.setOnClickListener ( new View.OnClickListener ( )
            {
                public void onClick ( View v )
                {
                    if ( phonicThree.getCurrentTextColor ( ) == ContextCompat.getColor ( context, R.color.green ) )
                    {
                        phonicThree.setTextColor ( ContextCompat.getColor ( context, R.color.milkywhite ) );
                    }
                    else
                    {
                        phonicThree.setTextColor ( ContextCompat.getColor ( context, R.color.green ) );
                    }
                    fragmentCommunication.updateText ( Character.toString ( phonicAlphabetsWord.charAt ( 2 ) ) );
                }
            } );

            startPhonics.setImageResource ( threeLetterImage );

            startPhonics.setOnClickListener ( new View.OnClickListener ( )
            {
                @Override
                public void onClick ( final View v )
                {
                    smallBang.bang ( v, 80, new SmallBangListener ( )
                    {
                        @Override
                        public void onAnimationStart ( )
                        {

                        }

                        @Override
                        public void onAnimationEnd ( )
                        {

                        }
                    } );

                    fragmentCommunication.updateText ( vowelI [ position ] );
                }
            } );
        }
        else if ( vowelSelected.equalsIgnoreCase ( "vowel_o" ) )
        {
            final String phonicAlphabetsWord = vowelO [ position ];
            phonicOne.setText ( Character.toString ( phonicAlphabetsWord.charAt ( 0 ) ).trim ( ) );
            phonicTwo.setText ( Character.toString ( phonicAlphabetsWord.charAt ( 1 ) ).trim ( ) );
            phonicThree.setText ( Character.toString ( phonicAlphabetsWord.charAt ( 2 ) ).trim ( ) );

            phonicOne.setOnClickListener ( new View.OnClickListener ( )
            {
                public void onClick ( View v )
                {
                    if ( phonicOne.getCurrentTextColor ( ) == ContextCompat.getColor ( context, R.color.green ) )
                    {
                        phonicOne.setTextColor ( ContextCompat.getColor ( context, R.color.milkywhite ) );
                    }
                    else
                    {
                        phonicOne.setTextColor ( ContextCompat.getColor ( context, R.color.green ) );
                    }
                    fragmentCommunication.updateText ( Character.toString ( phonicAlphabetsWord.charAt ( 0 ) ) );
                }
            } );

            phonicTwo.setOnClickListener ( new View.OnClickListener ( )
            {
                public void onClick ( View v )
                {
                    if ( phonicTwo.getCurrentTextColor ( ) == ContextCompat.getColor ( context, R.color.green ) )
                    {
                        phonicTwo.setTextColor ( ContextCompat.getColor ( context, R.color.milkywhite ) );
                    }
                    else
                    {
                        phonicTwo.setTextColor ( ContextCompat.getColor ( context, R.color.green ) );
                    }
                    fragmentCommunication.updateText ( Character.toString ( phonicAlphabetsWord.charAt ( 1 ) ) );
                }
            } );

            phonicThree.setOnClickListener ( new View.OnClickListener ( )
            {
                public void onClick ( View v )
                {
                    if ( phonicThree.getCurrentTextColor ( ) == ContextCompat.getColor ( context, R.color.green ) )
                    {
                        phonicThree.setTextColor ( ContextCompat.getColor ( context, R.color.milkywhite ) );
                    }
                    else
                    {
                        phonicThree.setTextColor ( ContextCompat.getColor ( context, R.color.green ) );
                    }
                    fragmentCommunication.updateText ( Character.toString ( phonicAlphabetsWord.charAt ( 2 ) ) );
                }
            } );

            startPhonics.setImageResource ( threeLetterImage );

            startPhonics.setOnClickListener ( new View.OnClickListener ( )
            {
                @Override
                public void onClick ( final View v )
                {
                    smallBang.bang ( v, 80, new SmallBangListener ( )
                    {
                        @Override
                        public void onAnimationStart ( )
                        {

                        }

                        @Override
                        public void onAnimationEnd ( )
                        {

                        }
                    } );

                    fragmentCommunication.updateText ( vowelO [ position ] );
                }
            } );
        }
        else if ( vowelSelected.equalsIgnoreCase ( "vowel_u" ) )
        {
            final String phonicAlphabetsWord = vowelU [ position ];
            phonicOne.setText ( Character.toString ( phonicAlphabetsWord.charAt ( 0 ) ).trim ( ) );
            phonicTwo.setText ( Character.toString ( phonicAlphabetsWord.charAt ( 1 ) ).trim ( ) );
            phonicThree.setText ( Character.toString ( phonicAlphabetsWord.charAt ( 2 ) ).trim ( ) );

            phonicOne.setOnClickListener ( new View.OnClickListener ( )
            {
                public void onClick ( View v )
                {
                    if ( phonicOne.getCurrentTextColor ( ) == ContextCompat.getColor ( context, R.color.green ) )
                    {
                        phonicOne.setTextColor ( ContextCompat.getColor ( context, R.color.milkywhite ) );
                    }
                    else
                    {
                        phonicOne.setTextColor ( ContextCompat.getColor ( context, R.color.green ) );
                    }
                    fragmentCommunication.updateText ( Character.toString ( phonicAlphabetsWord.charAt ( 0 ) ) );
                }
            } );

            phonicTwo.setOnClickListener ( new View.OnClickListener ( )
            {
                public void onClick ( View v )
                {
                    if ( phonicTwo.getCurrentTextColor ( ) == ContextCompat.getColor ( context, R.color.green ) )
                    {
                        phonicTwo.setTextColor ( ContextCompat.getColor ( context, R.color.milkywhite ) );
                    }
                    else
                    {
                        phonicTwo.setTextColor ( ContextCompat.getColor ( context, R.color.green ) );
                    }
                    fragmentCommunication.updateText ( Character.toString ( phonicAlphabetsWord.charAt ( 1 ) ) );
                }
            } );

            phonicThree.setOnClickListener ( new View.OnClickListener ( )
            {
                public void onClick ( View v )
                {
                    if ( phonicThree.getCurrentTextColor ( ) == ContextCompat.getColor ( context, R.color.green ) )
                    {
                        phonicThree.setTextColor ( ContextCompat.getColor ( context, R.color.milkywhite ) );
                    }
                    else
                    {
                        phonicThree.setTextColor ( ContextCompat.getColor ( context, R.color.green ) );
                    }
                    fragmentCommunication.updateText ( Character.toString ( phonicAlphabetsWord.charAt ( 2 ) ) );
                }
            } );

            startPhonics.setImageResource ( threeLetterImage );

            startPhonics.setOnClickListener ( new View.OnClickListener ( )
            {
                @Override
                public void onClick ( final View v )
                {
                    smallBang.bang ( v, 80, new SmallBangListener ( )
                    {
                        @Override
                        public void onAnimationStart ( )
                        {

                        }

                        @Override
                        public void onAnimationEnd ( )
                        {

                        }
                    } );

                    fragmentCommunication.updateText ( vowelU [ position ] );
                }
            } );
        }

        // Runs for every page, including one whose preference matched no branch. A limegreen
        // shadow with radius 40 and zero x and y offsets draws as an even glow around each letter.
        phonicOne.setShadowLayer ( 40, 0, 0, ContextCompat.getColor ( context, R.color.limegreen ) );
        phonicTwo.setShadowLayer ( 40, 0, 0, ContextCompat.getColor ( context, R.color.limegreen ) );
        phonicThree.setShadowLayer ( 40, 0, 0, ContextCompat.getColor ( context, R.color.limegreen ) );
        // The page is added before it is returned, because destroyItem later removes this same
        // view.
        container.addView ( itemView );
        return itemView;
    }
}
