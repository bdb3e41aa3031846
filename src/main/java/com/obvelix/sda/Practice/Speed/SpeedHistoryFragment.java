/*
 * Loads the current user's history for the current speed exercise and shows it as a list in a
 * RecyclerView. When the view is created, a background AsyncTask reads the stored records and
 * turns each one into a HistoryList row. Each row goes into pendingList under a lock, and a
 * progress update is then published. On the UI thread the pending rows move into histList, which
 * backs the adapter. The host activity must implement OnFragmentInteractionListener, or attaching
 * the fragment fails.
 */
package com.obvelix.sda.Practice.Speed;

import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obvelix.sda.AdaptersAndLists.HistoryList;
import com.obvelix.sda.AdaptersAndLists.MyAdapterHistory;
import com.obvelix.sda.AdaptersAndLists.OnBuildListUpdate;
import com.obvelix.sda.R;

import java.util.ArrayList;
import java.util.List;

import sda.core.CwiczeniaNew;
import sda.core.container.CwHistoryItem;
import sda.core.table.TabelaProfile;
import sda.core.table.TabelaSpeedExConfig;
import sda.core.table.TabelaSpeedExStat;

public class SpeedHistoryFragment extends Fragment {

    private TabelaSpeedExStat tSpeedExStat;
    private TabelaSpeedExConfig tSpeedExConfig;

    private RecyclerView recyclerView;
    private List<HistoryList> histList = new ArrayList<>();
    /**
     * Shared between the worker thread that fills it and the UI thread that drains it. Every
     * access takes a lock on this list.
     */
    private final List<HistoryList> pendingList = new ArrayList<>();
    private Context appContext;

    private OnFragmentInteractionListener mListener;

    public SpeedHistoryFragment()
    {
        //Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        tSpeedExStat = TabelaSpeedExStat.getInstance(getActivity());
        tSpeedExConfig = TabelaSpeedExConfig.getInstance(getActivity());
        // The application context lets the worker loop read strings and colors without going
        // through the activity.
        appContext = getActivity().getApplicationContext();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.fragment_tech_history, container, false);

        recyclerView = (RecyclerView) view.findViewById(R.id.my_recycler_view_tech_history);

        // histList outlives the view, so it is emptied before each rebuild to keep rows from
        // showing twice when the view is recreated.
        histList.clear();
        // Starts a new task on each view creation, using the exercise id configured for the
        // current user.
        new BuildListTask().execute(tSpeedExConfig.getCurrExId(TabelaProfile.getCurrentIdUser()));

        return view;
    }

    /*
     * Uwaga, oprawa graficzna
     */
    private void prepareHistoryData(String exId, OnBuildListUpdate OnBuildListUpdate)
    {
        // Runs on the AsyncTask worker thread, not the UI thread.
        List<CwHistoryItem> hist = tSpeedExStat.getRecord(TabelaProfile.getCurrentIdUser(), exId);

        String backTempo = appContext.getString(R.string.my_recycler_view_tempo) + ": ";
        String backEx = appContext.getString(R.string.my_recycler_view_ex) + " ";
        String backComplet = appContext.getString(R.string.history_data_completed);
        String backNotComplet = appContext.getString(R.string.history_data_aborted);
        String backBpm = " " + appContext.getString(R.string.my_recycler_view_bpm);

        for(CwHistoryItem item : hist)
        {
            // Expects the date and time to be separated by a space. A value with no space makes
            // dane[1] throw ArrayIndexOutOfBoundsException.
            String[] dane = item.cw_date.split(" ");

            int color = ContextCompat.getColor(appContext, R.color.colorAccent);
            // Only cw_ok == 1 counts as completed, which gives the green color and the completed
            // label. Any other value keeps the accent color and the aborted label.
            boolean completed = item.cw_ok == 1;

            if(completed)
            {
                color = ContextCompat.getColor(appContext, R.color.colorGreen);
            }

            synchronized (pendingList)
            {
                pendingList.add(new HistoryList(
                    dane[0],
                    dane[1],
                    backEx + CwiczeniaNew.extractNumber(item.ex_id),
                    "",
                    backTempo + String.valueOf(item.tempo) + backBpm,
                    completed ? backComplet : backNotComplet,
                    completed,
                    color));
            }

            // Requests one UI refresh per item. Several requests can be handled by a single drain,
            // because the drain takes everything that is pending at that moment.
            OnBuildListUpdate.onUpdate();
        }
    }

    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that does not implement the listener gets a RuntimeException during attach.
        if (context instanceof OnFragmentInteractionListener)
        {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    public interface OnFragmentInteractionListener
    {
        void onFragmentInteraction(Uri uri);
    }

    private class BuildListTask extends AsyncTask<String, Void, Void>
    {
        private MyAdapterHistory mAdapterHistory;

        @Override
        protected void onPreExecute()
        {
            super.onPreExecute();

            // The adapter is given histList itself, so rows added to that list appear after the
            // next notifyDataSetChanged call.
            mAdapterHistory = new MyAdapterHistory(histList);

            RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity().getApplicationContext());
            recyclerView.setLayoutManager(mLayoutManager);
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            recyclerView.setAdapter(mAdapterHistory);
        }

        @Override
        protected Void doInBackground(String... param)
        {
            // The callback forwards each row's update to publishProgress, which moves the work
            // onto the UI thread through onProgressUpdate.
            prepareHistoryData(param[0], new OnBuildListUpdate() {
                @Override
                public void onUpdate()
                {
                    publishProgress();
                }
            });
            return null;
        }

        @Override
        protected void onProgressUpdate(Void... values) {
            super.onProgressUpdate(values);

            // Moves all pending rows at once and clears the buffer under the same lock, so the
            // worker cannot add a row between the copy and the clear.
            synchronized (pendingList)
            {
                histList.addAll(pendingList);
                pendingList.clear();
            }
            mAdapterHistory.notifyDataSetChanged();
        }

        @Override
        protected void onPostExecute(Void result)
        {
            super.onPreExecute();

            // A final refresh after the worker loop ends, which also covers an empty history.
            mAdapterHistory.notifyDataSetChanged();
        }
    }
}
