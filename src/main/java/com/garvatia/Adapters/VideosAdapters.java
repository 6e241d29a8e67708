/*
 * Binds video items into RecyclerView rows that show only a thumbnail, and opens ShowVideoActivity
 * for a tapped row. The list is held by reference and drives both getItemCount and each bind, and
 * rows come from row_layout_videos. A tap passes the item's video id under the "url" key, which
 * ShowVideoActivity hands to the YouTube player.
 */
package com.garvatia.Adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.garvatia.Models.GetVideosItem;
import com.garvatia.R;
import com.garvatia.ShowVideoActivity;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class VideosAdapters extends RecyclerView.Adapter<VideosAdapters.NewsViewHolder> {
    Context context;
    ArrayList<GetVideosItem> articles;

    public VideosAdapters(Context context, ArrayList<GetVideosItem> articles) {
        this.context = context;
        this.articles = articles;
    }


    @NonNull
    @Override
    public NewsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.row_layout_videos, parent, false);

        return new NewsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull NewsViewHolder holder, final int position) {

        // Picasso is asked to load only when the thumbnail URL is non-empty; otherwise the row
        // shows the placeholder.
        if (!articles.get(position).getVideoThumb().isEmpty()) {
            Picasso.get().load(articles.get(position).getVideoThumb()).into(holder.iv_video);
        } else {
            // Cancelling first stops a load still pending from the holder's previous item from
            // replacing the placeholder once the row is recycled.
            Picasso.get().cancelRequest(holder.iv_video);
            holder.iv_video.setImageResource(R.drawable.image_placeholder);
        }

        // Each bind installs a fresh listener tied to this position, so the intent carries the
        // video id of the item bound here.
        holder.rl_recipe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, ShowVideoActivity.class);
                intent.putExtra("url", articles.get(position).getVideoId());
                context.startActivity(intent);

            }
        });

    }

    @Override
    public int getItemCount() {
        return articles.size();
    }

    public class NewsViewHolder extends RecyclerView.ViewHolder {
        TextView tvName;
        RelativeLayout rl_recipe;
        ImageView iv_video;

        public NewsViewHolder(View itemView) {
            super(itemView);
            // The thumbnail and the container that takes the tap are the only views looked up.
            iv_video = itemView.findViewById(R.id.iv_video);
            rl_recipe = itemView.findViewById(R.id.rl_video);
        }
    }
}
