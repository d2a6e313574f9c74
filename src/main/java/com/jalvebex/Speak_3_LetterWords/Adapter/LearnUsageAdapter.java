/*
 * Feeds a ViewPager with three-letter words for one vowel, chosen by the "vowel" string in the
 * default SharedPreferences (vowel_a through vowel_u). getCount maps that value to a page count,
 * and instantiateItem reads the preference again to pick the matching word array, sentence array
 * and drawable array, then fills a page with the word, its sentence and its picture. Tapping the
 * word toggles its color and sends it through updateText; tapping the picture shows a copy with a
 * glow, toggles the sentence color and glow color together, and sends the word with an s appended
 * through updateThreeLetterWords. Counts, string arrays and drawable arrays must stay aligned by
 * index.
 */
package com.jalvebex.Speak_3_LetterWords.Adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Paint;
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

public class LearnUsageAdapter extends PagerAdapter {
    /**
     * Static, so shared by every instance; getCount sets and returns it, and it keeps its last
     * value when the preference names no vowel.
     */
    public static int VOWEL_ITEMS ;
    private final LayoutInflater layoutInflater;
    private final Context context;

    /**
     * Word arrays per vowel, filled from resources each time a page is built; entry i is the word
     * on page i.
     */
    private static String[] vowelA = null;
    private static String[] vowelE = null;
    private static String[] vowelI = null;
    private static String[] vowelO = null;
    private static String[] vowelU = null;

    /**
     * Sentence arrays per vowel, indexed in step with the word arrays so page i pairs word i with
     * sentence i.
     */
    private static String[] vowelAWords = null;
    private static String[] vowelEWords = null;
    private static String[] vowelIWords = null;
    private static String[] vowelOWords = null;
    private static String[] vowelUWords = null;

    private FragmentCommunication fragmentCommunication;

    public LearnUsageAdapter(Context context, FragmentCommunication listener) {
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
        fragmentCommunication =listener;
    }

    /**
     * Pictures for the vowel_a pages in page order; its 45 entries match the 45 pages getCount
     * returns for vowel_a, and the vowel_a and vowel_awords arrays need at least as many entries.
     */
    private int [] vowelImageA = new int[] {R.drawable.bat, R.drawable.rat, R.drawable.cat, R.drawable.fat, R.drawable.hat
            , R.drawable.mat, R.drawable.sat, R.drawable.cab, R.drawable.lab, R.drawable.dad, R.drawable.lad, R.drawable.pad,
            R.drawable.sad, R.drawable.bag, R.drawable.tag, R.drawable.wag, R.drawable.dam, R.drawable.jam, R.drawable.ram,
            R.drawable.can, R.drawable.fan,R.drawable.pan, R.drawable.ran, R.drawable.van, R.drawable.cap, R.drawable.map,
            R.drawable.rap, R.drawable.nap, R.drawable.tap, R.drawable.bar, R.drawable.car,R.drawable.jar,
            R.drawable.gas, R.drawable.has, R.drawable.paw, R.drawable.raw, R.drawable.saw, R.drawable.fax,
            R.drawable.wax, R.drawable.day, R.drawable.may, R.drawable.way,R.drawable.hay, R.drawable.pay, R.drawable.ray};
    /**
     * 16 entries, matching the vowel_e page count in getCount.
     */
    private int [] vowelImageE = new int[] {R.drawable.hen, R.drawable.pen, R.drawable.men, R.drawable.ten, R.drawable.bed,
            R.drawable.red, R.drawable.wed, R.drawable.leg, R.drawable.peg, R.drawable.web, R.drawable.jet,
            R.drawable.net,R.drawable.pet, R.drawable.vet, R.drawable.wet, R.drawable.her};
    /**
     * 22 entries, matching the vowel_i page count in getCount.
     */
    private int [] vowelImageI = new int[] {R.drawable.pin, R.drawable.bin, R.drawable.fin, R.drawable.win, R.drawable.hip,
            R.drawable.lip, R.drawable.zip, R.drawable.lit, R.drawable.pit, R.drawable.sit, R.drawable.bib,
            R.drawable.nib,R.drawable.rib, R.drawable.lid, R.drawable.dig, R.drawable.fig, R.drawable.pig,
            R.drawable.wig, R.drawable.his, R.drawable.him, R.drawable.fix, R.drawable.mix};
    /**
     * 18 entries, matching the vowel_o page count in getCount.
     */
    private int [] vowelImageO = new int[] {R.drawable.pot, R.drawable.hot, R.drawable.lot, R.drawable.cob, R.drawable.pod,
            R.drawable.rod, R.drawable.dog, R.drawable.log, R.drawable.cop, R.drawable.mop, R.drawable.pop,
            R.drawable.top, R.drawable.cow,R.drawable.bow, R.drawable.box, R.drawable.fox, R.drawable.boy,
            R.drawable.toy};
    /**
     * 17 entries, matching the vowel_u page count in getCount.
     */
    private int [] vowelImageU = new int[] {R.drawable.hut, R.drawable.cut, R.drawable.nut, R.drawable.cup, R.drawable.pup,
            R.drawable.cub, R.drawable.tub, R.drawable.bud, R.drawable.mud, R.drawable.bug, R.drawable.jug,
            R.drawable.mug,R.drawable.hug, R.drawable.bun, R.drawable.sun, R.drawable.gun, R.drawable.fun};


    @Override

    public void destroyItem(ViewGroup container, int position, Object object) {

        // Each page's view is its own key, so removing it from the container is the only cleanup
        // done.
        container.removeView((View) object);

    }

    @Override

    public int getCount() {
        // Read on each call, so the count follows whatever vowel is stored when the pager next
        // asks.
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        String vowelValue = sharedPreferences.getString("vowel","0");
        // Case-insensitive match, so "VOWEL_E" also yields 16 pages; each count equals the length
        // of that vowel's drawable array. A missing key (default "0") or any other value matches
        // nothing and leaves VOWEL_ITEMS as it was, which is 0 before any match and so gives an
        // empty pager.
        if(vowelValue.equalsIgnoreCase("vowel_a"))
            VOWEL_ITEMS = 45;
        else if(vowelValue.equalsIgnoreCase("vowel_e"))
            VOWEL_ITEMS = 16;
        else if(vowelValue.equalsIgnoreCase("vowel_i"))
            VOWEL_ITEMS = 22;
        else if(vowelValue.equalsIgnoreCase("vowel_o"))
            VOWEL_ITEMS = 18;
        else if(vowelValue.equalsIgnoreCase("vowel_u"))
            VOWEL_ITEMS = 17;
        return VOWEL_ITEMS;

    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        View view = layoutInflater.inflate(R.layout.learn_usage, container, false);
        // All ten arrays are reloaded for every page built, whichever vowel is active; only the
        // pair for the stored vowel is read below.
        vowelA = context.getResources().getStringArray(R.array.vowel_a);
        vowelE = context.getResources().getStringArray(R.array.vowel_e);
        vowelI = context.getResources().getStringArray(R.array.vowel_i);
        vowelO = context.getResources().getStringArray(R.array.vowel_o);
        vowelU = context.getResources().getStringArray(R.array.vowel_u);

        vowelAWords = context.getResources().getStringArray(R.array.vowel_awords);
        vowelEWords = context.getResources().getStringArray(R.array.vowel_ewords);
        vowelIWords = context.getResources().getStringArray(R.array.vowel_iwords);
        vowelOWords = context.getResources().getStringArray(R.array.vowel_owords);
        vowelUWords = context.getResources().getStringArray(R.array.vowel_uwords);

        final TextView textThreeLetter = view.findViewById(R.id.three_letters);
        final TextView threeLetterSentence = view.findViewById(R.id.three_letter_sentence);
        final ImageView imageThreeLetter = view.findViewById(R.id.three_letter_image);


        // Both paints use an outer blur of radius 70, which paints only outside the drawn shape
        // and leaves the picture itself uncovered; paint gives the limegreen glow and togglePaint
        // the milkywhite one.
        int glowColor = ContextCompat.getColor(context, R.color.limegreen);
        final Paint paint = new Paint();
        paint.setColor(glowColor);

        final Paint togglePaint = new Paint();
        togglePaint.setColor(ContextCompat.getColor(context,R.color.milkywhite));
        final int radius = 70;
        // outer blur gives the picture a glow around its outline
        paint.setMaskFilter(new BlurMaskFilter(radius, BlurMaskFilter.Blur.OUTER));
        togglePaint.setMaskFilter(new BlurMaskFilter(radius, BlurMaskFilter.Blur.OUTER));
        // Read again here rather than taken from getCount. Each branch passes a different default
        // ("0" to "4"), but none of them equals a vowel name, so with no stored value no branch
        // runs and the page keeps the layout's own text and image.
        final SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        if(sharedPreferences.getString("vowel","0").equalsIgnoreCase("vowel_a")) {
            // Word and sentence come from the same position, and position stays below 45 because
            // getCount returned 45 for this vowel.
            textThreeLetter.setText(vowelA[position]);
            final String toggleText = vowelA[position];
            threeLetterSentence.setText(vowelAWords[position]);
            textThreeLetter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Text color is the toggle state: green turns milkywhite, and anything else,
                    // including the first tap on the layout's starting color, turns green.
                    if (textThreeLetter.getCurrentTextColor() == ContextCompat.getColor(context, R.color.green))  {
                        textThreeLetter.setTextColor(ContextCompat.getColor(context, R.color.milkywhite));
                    }
                    else{
                        textThreeLetter.setTextColor(ContextCompat.getColor(context, R.color.green));
                    }
                    // Reads the static array when the tap happens, while toggleText below was
                    // fixed when the page was built.
                    fragmentCommunication.updateText(vowelA[position]);
                }
            });

            Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(),
                    vowelImageA[position]);

            // An alpha-only mask of the picture's shape, used only as the outline that the blurred
            // glow is drawn around.
            final Bitmap alpha = bitmap.extractAlpha();
            // 50 pixels wider and taller than the picture, so a 200 by 150 picture gives a 250 by
            // 200 canvas.
            final Bitmap aLetterBitmap = Bitmap.createBitmap(bitmap.getWidth()+50,bitmap.getHeight() + 50,
                    Bitmap.Config.ARGB_8888);
            final Canvas aCanvas = new Canvas(aLetterBitmap);
            // The glow goes down first and the picture is drawn over it unpainted; the 25-pixel
            // offset leaves a 25-pixel margin on every side for the glow.
            aCanvas.drawBitmap(alpha, 25, 25, paint);
            aCanvas.drawBitmap(bitmap, 25, 25, null);
            // The page starts with the plain resource; the glowing copy appears only after the
            // first tap on the picture.
            imageThreeLetter.setImageResource(vowelImageA[position]);
            imageThreeLetter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The canvas draws into the same bitmap the view now shows, so the redraws
                    // below recolor the glow on screen.
                    imageThreeLetter.setImageBitmap(aLetterBitmap);
                    // Sentence color and glow color move together: green goes to grey with a
                    // milkywhite glow, and anything else goes to green with a limegreen glow. The
                    // canvas is never cleared, so each new glow is layered over the earlier ones.
                    if (threeLetterSentence.getCurrentTextColor() == ContextCompat.getColor(context, R.color.green))  {
                        threeLetterSentence.setTextColor(ContextCompat.getColor(context, R.color.grey));
                        aCanvas.drawBitmap(alpha, 25, 25, togglePaint);
                    }
                    else{
                        threeLetterSentence.setTextColor(ContextCompat.getColor(context, R.color.green));
                        aCanvas.drawBitmap(alpha, 25, 25, paint);
                    }
                    // Sends the word fixed at build time with an s appended.
                    fragmentCommunication.updateThreeLetterWords(toggleText+"s");
                }
            });

        }
        else if(sharedPreferences.getString("vowel","1").equalsIgnoreCase("vowel_e")) {
            // Same page build as the vowel_a branch, using the e arrays and drawables; position
            // stays below 16.
            textThreeLetter.setText(vowelE[position]);
            threeLetterSentence.setText(vowelEWords[position]);
            final String toggleText = vowelE[position];
            textThreeLetter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (textThreeLetter.getCurrentTextColor() == ContextCompat.getColor(context, R.color.green))  {
                        textThreeLetter.setTextColor(ContextCompat.getColor(context, R.color.milkywhite));
                    }
                    else{
                        textThreeLetter.setTextColor(ContextCompat.getColor(context, R.color.green));
                    }
                    fragmentCommunication.updateText(vowelE[position]);
                }
            });

            // The composite is built exactly as in the vowel_a branch: alpha mask, canvas 50
            // pixels larger, glow first, picture on top.
            Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(),
                    vowelImageE[position]);

            final Bitmap alpha = bitmap.extractAlpha();
            final Bitmap eLetterBitmap = Bitmap.createBitmap(bitmap.getWidth()+50,bitmap.getHeight() + 50,
                    Bitmap.Config.ARGB_8888);
            final Canvas eCanvas = new Canvas(eLetterBitmap);
            eCanvas.drawBitmap(alpha, 25, 25, paint);
            eCanvas.drawBitmap(bitmap, 25, 25, null);
            imageThreeLetter.setImageResource(vowelImageE[position]);
            imageThreeLetter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    imageThreeLetter.setImageBitmap(eLetterBitmap);
                    if (threeLetterSentence.getCurrentTextColor() == ContextCompat.getColor(context, R.color.green))  {
                        threeLetterSentence.setTextColor(ContextCompat.getColor(context, R.color.grey));
                        eCanvas.drawBitmap(alpha, 25, 25, togglePaint);
                    }
                    else{
                        threeLetterSentence.setTextColor(ContextCompat.getColor(context, R.color.green));
                        eCanvas.drawBitmap(alpha, 25, 25, paint);
                    }
                    fragmentCommunication.updateThreeLetterWords(toggleText+"s");
                }
            });

        }
        else if(sharedPreferences.getString("vowel","2").equalsIgnoreCase("vowel_i")) {
            // Same page build as the vowel_a branch, using the i arrays and drawables; position
            // stays below 22.
            textThreeLetter.setText(vowelI[position]);
            threeLetterSentence.setText(vowelIWords[position]);
            final String toggleText = vowelI[position];

            textThreeLetter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (textThreeLetter.getCurrentTextColor() == ContextCompat.getColor(context, R.color.green))  {
                        textThreeLetter.setTextColor(ContextCompat.getColor(context, R.color.milkywhite));
                    }
                    else{
                        textThreeLetter.setTextColor(ContextCompat.getColor(context, R.color.green));
                    }
                    fragmentCommunication.updateText(vowelI[position]);
                }
            });

            Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(),
                    vowelImageI[position]);

            final Bitmap alpha = bitmap.extractAlpha();
            final Bitmap iLetterBitmap = Bitmap.createBitmap(bitmap.getWidth()+50,bitmap.getHeight() + 50,
                    Bitmap.Config.ARGB_8888);
            final Canvas iCanvas = new Canvas(iLetterBitmap);
            iCanvas.drawBitmap(alpha, 25, 25, paint);
            iCanvas.drawBitmap(bitmap, 25, 25, null);
            imageThreeLetter.setImageResource(vowelImageI[position]);
            imageThreeLetter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    imageThreeLetter.setImageBitmap(iLetterBitmap);
                    if (threeLetterSentence.getCurrentTextColor() == ContextCompat.getColor(context, R.color.green))  {
                        threeLetterSentence.setTextColor(ContextCompat.getColor(context, R.color.grey));
                        iCanvas.drawBitmap(alpha, 25, 25, togglePaint);
                    }
                    else{
                        threeLetterSentence.setTextColor(ContextCompat.getColor(context, R.color.green));
                        iCanvas.drawBitmap(alpha, 25, 25, paint);
                    }
                    fragmentCommunication.updateThreeLetterWords(toggleText+"s");
                }
            });

        }
        else if(sharedPreferences.getString("vowel","3").equalsIgnoreCase("vowel_o")) {
            // Same page build as the vowel_a branch, using the o arrays and drawables; position
            // stays below 18.
            textThreeLetter.setText(vowelO[position]);
            final String toggleText = vowelO[position];
            threeLetterSentence.setText(vowelOWords[position]);
            textThreeLetter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (textThreeLetter.getCurrentTextColor() == ContextCompat.getColor(context, R.color.green))  {
                        textThreeLetter.setTextColor(ContextCompat.getColor(context, R.color.milkywhite));
                    }
                    else{
                        textThreeLetter.setTextColor(ContextCompat.getColor(context, R.color.green));
                    }
                    fragmentCommunication.updateText(vowelO[position]);
                }
            });

            Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(),
                    vowelImageO[position]);

            final Bitmap alpha = bitmap.extractAlpha();
            final Bitmap oLetterBitmap = Bitmap.createBitmap(bitmap.getWidth()+50,bitmap.getHeight() + 50,
                    Bitmap.Config.ARGB_8888);
            final Canvas oCanvas = new Canvas(oLetterBitmap);
            oCanvas.drawBitmap(alpha, 25, 25, paint);
            oCanvas.drawBitmap(bitmap, 25, 25, null);
            imageThreeLetter.setImageResource(vowelImageO[position]);
            imageThreeLetter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    imageThreeLetter.setImageBitmap(oLetterBitmap);
                    if (threeLetterSentence.getCurrentTextColor() == ContextCompat.getColor(context, R.color.green))  {
                        threeLetterSentence.setTextColor(ContextCompat.getColor(context, R.color.grey));
                        oCanvas.drawBitmap(alpha, 25, 25, togglePaint);
                    }
                    else{
                        threeLetterSentence.setTextColor(ContextCompat.getColor(context, R.color.green));
                        oCanvas.drawBitmap(alpha, 25, 25, paint);
                    }
                    fragmentCommunication.updateThreeLetterWords(toggleText+"s");
                }
            });

        }
        else if(sharedPreferences.getString("vowel","4").equalsIgnoreCase("vowel_u")) {
            // Same page build as the vowel_a branch, using the u arrays and drawables; position
            // stays below 17.
            textThreeLetter.setText(vowelU[position]);
            final String toggleText = vowelU[position];
            threeLetterSentence.setText(vowelUWords[position]);
            textThreeLetter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (textThreeLetter.getCurrentTextColor() == ContextCompat.getColor(context, R.color.green))  {
                        textThreeLetter.setTextColor(ContextCompat.getColor(context, R.color.milkywhite));
                    }
                    else{
                        textThreeLetter.setTextColor(ContextCompat.getColor(context, R.color.green));
                    }
                    fragmentCommunication.updateText(vowelU[position]);
                }
            });

            Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(),
                    vowelImageU[position]);

            final Bitmap alpha = bitmap.extractAlpha();
            final Bitmap uLetterBitmap = Bitmap.createBitmap(bitmap.getWidth()+50,bitmap.getHeight() + 50,
                    Bitmap.Config.ARGB_8888);
            final Canvas uCanvas = new Canvas(uLetterBitmap);
            uCanvas.drawBitmap(alpha, 25, 25, paint);
            uCanvas.drawBitmap(bitmap, 25, 25, null);
            imageThreeLetter.setImageResource(vowelImageU[position]);
            imageThreeLetter.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    imageThreeLetter.setImageBitmap(uLetterBitmap);
                    if (threeLetterSentence.getCurrentTextColor() == ContextCompat.getColor(context, R.color.green))  {
                        threeLetterSentence.setTextColor(ContextCompat.getColor(context, R.color.grey));
                        uCanvas.drawBitmap(alpha, 25, 25, togglePaint);
                    }
                    else{
                        threeLetterSentence.setTextColor(ContextCompat.getColor(context, R.color.green));
                        uCanvas.drawBitmap(alpha, 25, 25, paint);
                    }
                    fragmentCommunication.updateThreeLetterWords(toggleText+"s");
                }
            });

        }
        // Applied whether or not a branch ran: a limegreen shadow of radius 40 with no offset
        // makes the word glow evenly on all sides.
        textThreeLetter.setShadowLayer(40, 0, 0, ContextCompat.getColor(context, R.color.limegreen));
        // The view is added here and returned as the page key, which isViewFromObject and
        // destroyItem rely on.
        container.addView(view);

        return view;

    }

    @Override

    public boolean isViewFromObject(View view, Object object) {
        // Identity comparison works because instantiateItem returns the very view it added to the
        // container.
        return view == object;
    }
}
