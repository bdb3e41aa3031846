/*
 * Binds RudimentsList tiles to row_rudiments views: each holder keeps one ImageView and one
 * TextView, and each bind sets the tile's drawable and its name. Item count and content follow the
 * caller's list directly, since it is held by reference.
 */
package com.obvelix.sda.AdaptersAndLists;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.obvelix.sda.R;

import java.util.List;

/**
 * Shows one section of the rudiments grid (image and name per tile). It keeps the caller's list
 * itself.
 */
public class MyAdapterRudiments extends RecyclerView.Adapter<MyAdapterRudiments.MyViewHolder> {

    private List<RudimentsList> rudimentsList;

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;
        public TextView name;

        public MyViewHolder(View view) {
            super(view);
            image = (ImageView) view.findViewById(R.id.iv_row_rudiments_image);
            name = (TextView) view.findViewById(R.id.tv_row_rudiments_name);
        }
    }

    /**
     * No copy is made, so clearing or refilling the caller's list changes what this adapter shows
     * once it is notified.
     */
    public MyAdapterRudiments(List<RudimentsList> rudimentsList) {
        this.rudimentsList = rudimentsList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_rudiments, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        RudimentsList rudiment = rudimentsList.get(position);
        // With a reused holder, the new resource id replaces the previous tile's image on every
        // bind.
        holder.image.setImageResource(rudiment.getImageResId());
        holder.name.setText(rudiment.getName());
    }

    @Override
    public int getItemCount() {
        return rudimentsList.size();
    }
}
