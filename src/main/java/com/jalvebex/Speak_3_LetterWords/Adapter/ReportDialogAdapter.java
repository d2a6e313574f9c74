/*
 * Lists report entries in a RecyclerView, one row per string, each with a star icon. The star's
 * colour comes from the static TestWordsFragment.repo array at the same index: green for 1 and red
 * for 0.
 */
package com.jalvebex.Speak_3_LetterWords.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvebex.Speak_3_LetterWords.Fragment.TestWordsFragment;
import com.jalvebex.Speak_3_LetterWords.R;

import java.util.ArrayList;

public class ReportDialogAdapter extends RecyclerView.Adapter < ReportDialogAdapter.MyViewHolder >
{
    private LayoutInflater inflater;
    private ArrayList < String > reportItemList = new ArrayList <> ( );

    private Context context;

    public ReportDialogAdapter ( Context context, ArrayList < String > reportItemList )
    {
        this.context = context;
        inflater = LayoutInflater.from ( context );
        this.reportItemList = reportItemList;
    }

    @Override
    public int getItemCount ( )
    {
        return reportItemList.size ( );
    }

    /**
     * Returning the position gives every row its own view type, so a holder is only ever reused
     * for the same position. onCreateViewHolder ignores the type and inflates the same layout for
     * every row.
     */
    @Override
    public int getItemViewType ( int position )
    {
        return position;
    }

    /**
     * repo must have at least as many entries as the list. Any value other than 0 or 1 leaves the
     * star as the layout set it.
     */
    @Override
    public void onBindViewHolder ( MyViewHolder holder, int position )
    {
        holder.reportAlphabets.setText ( reportItemList.get ( position ) );

        if ( TestWordsFragment.repo [ position ] == 1 )
        {
            holder.imageStar1.setImageResource ( R.drawable.ic_star_green );
        }
        else if ( TestWordsFragment.repo [ position ] == 0 )
        {
            holder.imageStar1.setImageResource ( R.drawable.ic_star_red );
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder ( ViewGroup parent, int viewType )
    {
        View view = inflater.inflate ( R.layout.report_item, parent, false );
        return new MyViewHolder ( view );
    }

    public class MyViewHolder extends RecyclerView.ViewHolder
    {
        private TextView reportAlphabets;
        private ImageView imageStar1;

        public MyViewHolder ( View itemView )
        {
            super ( itemView );

            reportAlphabets = itemView.findViewById ( R.id.report_text );
            imageStar1 = itemView.findViewById ( R.id.image_one );

        }
    }
}
