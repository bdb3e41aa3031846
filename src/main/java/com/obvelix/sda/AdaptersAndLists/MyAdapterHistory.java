/*
 * Binds HistoryList rows to row_history views for a RecyclerView. MyViewHolder looks up the
 * indicator view and six TextViews once per inflated row. onBindViewHolder copies one entry's
 * texts and applies its single colour to both the status text and the indicator bar. The list is
 * held by reference, so getItemCount follows the caller's list as it grows.
 */
package com.obvelix.sda.AdaptersAndLists;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obvelix.sda.R;

import java.util.List;

/**
 * Shows the practice history. It keeps the caller's list itself, so rows added later show after
 * notifyDataSetChanged.
 */
public class MyAdapterHistory extends RecyclerView.Adapter<MyAdapterHistory.MyViewHolder> {

    private List<HistoryList> histList;

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        /**
         * indicator is a plain View, not a TextView, because it carries only a background colour.
         */
        public View indicator;
        public TextView date, time, title, notes, tempo, status;

        public MyViewHolder(View view) {
            super(view);
            indicator = view.findViewById(R.id.v_row_history_indicator);
            date = (TextView) view.findViewById(R.id.tv_row_history_date);
            time = (TextView) view.findViewById(R.id.tv_row_history_time);
            title = (TextView) view.findViewById(R.id.tv_row_history_title);
            notes = (TextView) view.findViewById(R.id.tv_row_history_notes);
            tempo = (TextView) view.findViewById(R.id.tv_row_history_tempo);
            status = (TextView) view.findViewById(R.id.tv_row_history_status);
        }
    }

    public MyAdapterHistory(List<HistoryList> histList) {
        this.histList = histList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_history, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // get() throws IndexOutOfBoundsException when position is not below histList.size(), so
        // the list must not shrink without notifying the adapter.
        HistoryList hist = histList.get(position);
        holder.date.setText(hist.getDate());
        holder.time.setText(hist.getTime());
        holder.title.setText(hist.getTitle());
        holder.notes.setText(hist.getNotes());
        holder.tempo.setText(hist.getTempo());
        holder.status.setText(hist.getStatus());
        // getColor() is already a colour value (green = completed, accent = aborted).
        holder.status.setTextColor(hist.getColor());
        // Both colour calls run on each bind, so a reused holder never keeps the previous row's
        // colour.
        holder.indicator.setBackgroundColor(hist.getColor());
    }

    @Override
    public int getItemCount() {
        return histList.size();
    }
}
