/*
 * Shows each category from LkLiVideoData as one text row in a RecyclerView, coloured with the
 * accent colour when selected and black otherwise. A tap first reports the row's position to the
 * registered LkLiCategoryClick, then moves the selection and redraws the rows. Every count and
 * bind reads getNewVideos() again, so that list must be set before the RecyclerView asks for
 * items. The listener can be registered any time after construction, because each tap checks it
 * for null.
 */
package com.taltemex.lkliffstyle;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class LkLiCategoryAdapter extends RecyclerView.Adapter<LkLiCategoryAdapter.ViewHolder> {
    private LkLiVideoData videoData;
    private Context context;
    private LkLiCategoryClick categoryClick;
    /**
     * Index of the highlighted row. It starts at 0, so the first category shows as selected before
     * any tap.
     */
    private int selectedPosition=0;
    public LkLiCategoryAdapter(Context context,LkLiVideoData videoData){
            this.context=context;
            this.videoData=videoData;
    }
    @Override
    public LkLiCategoryAdapter.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        LayoutInflater layoutInflater=LayoutInflater.from(context);
        View view=layoutInflater.inflate(R.layout.lklicategoryname,viewGroup,false);
        return new LkLiCategoryAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final LkLiCategoryAdapter.ViewHolder viewholder, final int position) {

        // Both branches set the same name and differ only in colour, so a recycled row never keeps
        // the colour from its old position.
        if (selectedPosition==position){
            viewholder.categoryname.setText(videoData.getNewVideos().get(position).getLkLiName());
            viewholder.categoryname.setTextColor(context.getResources().getColor(R.color.colorAccent));
        }else{
            viewholder.categoryname.setText(videoData.getNewVideos().get(position).getLkLiName());
            viewholder.categoryname.setTextColor(context.getResources().getColor(R.color.blackcolor));
        }
        viewholder.categoryname.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (categoryClick!=null){
                    // The listener is told before the highlight moves, so it sees the tapped
                    // position while the old row is still coloured.
                    categoryClick.onCategoryclick(position);
                }
                selectedPosition=position;
                // Every row is redrawn, which turns the old highlight back to black without having
                // to keep its index.
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        // One row per category in the parsed data.
        return videoData.getNewVideos().size();
    }
    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView categoryname;
        public ViewHolder(View view) {
            super(view);
            categoryname=view.findViewById(R.id.categoryname);
        }
    }
    public void onCategoryClick(LkLiCategoryClick categoryClick){
        this.categoryClick=categoryClick;
    }
}
