/*
 * Binds story items into RecyclerView rows, each showing a title and an image taken from the
 * item's URL, and opens ShowStoryActivity for a tapped row. The list is held by reference and
 * drives both getItemCount and every bind. A tap passes the story text and title as the "story"
 * and "tittle" extras that ShowStoryActivity reads back.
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

import com.bumptech.glide.Glide;
import com.garvatia.Models.GetStoriesItem;
import com.garvatia.R;
import com.garvatia.ShowStoryActivity;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class StoriesAdapters extends RecyclerView.Adapter<StoriesAdapters.NewsViewHolder> {
    Context context;
    /**
     * Rows map one to one onto this list by index; the constructor keeps the caller's list rather
     * than a copy, so later changes show once the adapter is notified.
     */
    ArrayList<GetStoriesItem> articles;

    public StoriesAdapters(Context context, ArrayList<GetStoriesItem> articles) {
        this.context = context;
        this.articles = articles;
    }


    @NonNull
    @Override
    public NewsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // With attachToRoot false, RecyclerView rather than the inflater adds the row, while the
        // parent still supplies the layout params.
        View view = LayoutInflater.from(context).inflate(R.layout.row_layout_stories, parent, false);

        return new NewsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull NewsViewHolder holder, final int position) {

        holder.tvName.setText(articles.get(position).getTittle().toString());
        // The image is loaded only for a non-empty URL; rows without one show the placeholder.
        if (!articles.get(position).getUrl().isEmpty()) {
            Picasso.get().load(articles.get(position).getUrl()).into(holder.iv_video);
            Glide.with(context).load(articles.get(position).getUrl()).centerCrop().placeholder(R.drawable.image_placeholder).into(holder.iv_video);

        } else {
            // A recycled holder may still have a load pending from its previous item; cancelling
            // both loaders first keeps that image from replacing the placeholder.
            Picasso.get().cancelRequest(holder.iv_video);
            Glide.with(context).clear(holder.iv_video);
            holder.iv_video.setImageResource(R.drawable.image_placeholder);
        }

        // A new listener is installed on each bind and reads the list at the position captured
        // here, so tapping the row bound at position 3 sends articles.get(3)'s story and title.
        holder.rl_recipe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, ShowStoryActivity.class);
                intent.putExtra("story", articles.get(position).getStory());
                intent.putExtra("tittle", articles.get(position).getTittle());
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
            tvName = itemView.findViewById(R.id.tv_tittle);
            iv_video = itemView.findViewById(R.id.iv_video);
            rl_recipe = itemView.findViewById(R.id.rl_video);
        }
    }
}
