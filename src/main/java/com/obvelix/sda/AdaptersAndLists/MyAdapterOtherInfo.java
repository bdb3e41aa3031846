package com.obvelix.sda.AdaptersAndLists;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.obvelix.sda.R;

import java.util.List;

/**
 * Shows the info articles of Extras > Other (and, through its subclasses, the notation and
 * technique ones). It keeps the caller's list itself,
 * which the caller clears and refills before notifyDataSetChanged.
 */
public class MyAdapterOtherInfo extends RecyclerView.Adapter<MyAdapterOtherInfo.MyViewHolder> {

    private List<OtherList> otherList;

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView title, category, points, newLabel;

        public MyViewHolder(View view) {
            super(view);
            title = (TextView) view.findViewById(R.id.tv_row_other_title);
            category = (TextView) view.findViewById(R.id.tv_row_other_category);
            points = (TextView) view.findViewById(R.id.tv_row_other_points);
            newLabel = (TextView) view.findViewById(R.id.tv_row_other_new);
        }
    }

    public MyAdapterOtherInfo(List<OtherList> otherList) {
        this.otherList = otherList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_other, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        OtherList other = otherList.get(position);
        holder.title.setText(other.getTitle());
        holder.category.setText(other.getCategory());
        // points is the price while the article is locked, newLabel is "New" just after unlocking.
        holder.points.setText(other.getPoints());
        holder.newLabel.setText(other.getNewLabel());
    }

    @Override
    public int getItemCount() {
        return otherList.size();
    }
}
