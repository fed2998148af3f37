/*
 * RecyclerView adapter that lists videos: each row, inflated from lklivideo_item, shows a
 * Glide-loaded thumbnail, a title and a duration taken from the element at its position in
 * newVideo's content list. Thumbnail taps go to an optional listener with that item's content and
 * title. setdata swaps the whole backing object and redraws every row.
 */
package com.taltemex.lkliffstyle;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

public class LkLilListAdapter extends RecyclerView.Adapter<LkLilListAdapter.ViewHolder>{

    private Context context;
    private LkLiNewVideo newVideo;
    /**
     * Stays null until onItemclickListener is called, so taps before that are ignored.
     */
    private  LkLiOnvideoClick onvideoClick;

    public LkLilListAdapter(Context context, LkLiNewVideo newVideo) {
        this.context = context;
        this.newVideo = newVideo;
    }

    @NonNull
    @Override
    public LkLilListAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View convertView = LayoutInflater.from(context).inflate(R.layout.lklivideo_item,parent,false);
        return new LkLilListAdapter.ViewHolder(convertView);

    }

    @Override
    public void onBindViewHolder(@NonNull LkLilListAdapter.ViewHolder holder, final int position) {

        // Binding reads the content list by position, so newVideo and its list must be non-null;
        // getItemCount uses the same list, which keeps positions in range.
        Glide.with(context).load(newVideo.getLkLiContent().get(position).getLkLiThumbnail()).centerCrop().into(holder.videothumb);
        holder.videotitle.setText(newVideo.getLkLiContent().get(position).getLkLiTitle());
        holder.duration.setText(newVideo.getLkLiContent().get(position).getLkLiDuration());

        // A new listener is set on each bind, replacing the one left from whatever row this
        // recycled view showed before.
        holder.videothumb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onvideoClick != null) {
                    onvideoClick.onvideoclick(newVideo.getLkLiContent().get(position).getContent(),
                            newVideo.getLkLiContent().get(position).getLkLiTitle());
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return newVideo.getLkLiContent().size();
    }

    public void setdata(LkLiNewVideo data){
        this.newVideo = data;
        // Rebinds all visible rows, since no per-item change is computed.
        notifyDataSetChanged();
    }

    public void onItemclickListener(LkLiOnvideoClick videoClick){

        this.onvideoClick = videoClick;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView videothumb;
        private  TextView videotitle,duration;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            // findViewById returns null if an id is absent from lklivideo_item, which would make
            // binding throw.
            videothumb = itemView.findViewById(R.id.videothumb);
            videotitle = itemView.findViewById(R.id.videotitiel);
            duration = itemView.findViewById(R.id.duration);

        }
    }
}
