/*
 * Binds ExercisesList rows to row_exercises views for a RecyclerView. onCreateViewHolder inflates
 * a row, and MyViewHolder looks up its seven TextViews once. onBindViewHolder then copies one
 * row's texts into them each time a holder is shown or reused. The list reference is shared with
 * the caller, so getItemCount and get read whatever that list holds at the time.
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
 * Shows an exercise list. It keeps the caller's list itself, which callers clear and refill in
 * place before notifyDataSetChanged.
 */
public class MyAdapterExercises extends RecyclerView.Adapter<MyAdapterExercises.MyViewHolder> {

    private List<ExercisesList> exercisesList;

    /**
     * Caches the row's TextViews so binding does not search the view tree on every scroll. Each id
     * must exist in row_exercises; otherwise findViewById returns null and setText throws a
     * NullPointerException.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        public TextView exercise, notes, metrum, level, cost, newLabel, tempo;

        public MyViewHolder(View view) {
            super(view);
            exercise = (TextView) view.findViewById(R.id.tv_row_exercises_exercise);
            notes = (TextView) view.findViewById(R.id.tv_row_exercises_notes);
            metrum = (TextView) view.findViewById(R.id.tv_row_exercises_metrum);
            level = (TextView) view.findViewById(R.id.tv_row_exercises_level);
            cost = (TextView) view.findViewById(R.id.tv_row_exercises_cost);
            newLabel = (TextView) view.findViewById(R.id.tv_row_exercises_new);
            tempo = (TextView) view.findViewById(R.id.tv_row_exercises_tempo);
        }
    }

    public MyAdapterExercises(List<ExercisesList> exercisesList) {
        this.exercisesList = exercisesList;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.row_exercises, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        // Every field is set on each bind, even to "", because a reused holder still shows the
        // texts of the row it last showed.
        ExercisesList exercise = exercisesList.get(position);
        holder.exercise.setText(exercise.getExercise());
        holder.notes.setText(exercise.getNotes());
        holder.metrum.setText(exercise.getMetrum());
        holder.level.setText(exercise.getLevel());
        // cost, new and tempo are "" when they do not apply to the row.
        holder.cost.setText(exercise.getCost());
        holder.newLabel.setText(exercise.getNewLabel());
        holder.tempo.setText(exercise.getTempo());
    }

    @Override
    public int getItemCount() {
        return exercisesList.size();
    }
}
