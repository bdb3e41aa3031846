/*
 * Lists the history records of the exercise stored as current for the current user. onCreate
 * fetches the table objects and the application context, then onCreateView starts BuildListTask.
 * In BuildListTask, onPreExecute attaches an adapter over histList on the main thread. On the
 * worker thread, prepareHistoryData turns each record into a HistoryList row in pendingList and
 * signals. The signal becomes publishProgress, and onProgressUpdate moves the waiting rows into
 * histList under pendingList's lock before refreshing.
 */
package com.obvelix.sda.Practice.Fav;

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

import sda.core.CwiczenieInfoBase;
import sda.core.container.CwHistoryItem;
import sda.core.table.TabelaExtras;
import sda.core.table.TabelaExtrasExStat;
import sda.core.table.TabelaFavourites;
import sda.core.table.TabelaProfile;
import sda.core.table.TabelaTechEx;
import sda.core.table.TabelaTechExStat;

/**
 * a simple {@link Fragment} subclass.
 * Activities that contain this fragment must implement the
 * {@link FavHistoryFragment.OnFragmentInteractionListener} interface
 * to handle interaction events.
 */
public class FavHistoryFragment extends Fragment {

    private OnFragmentInteractionListener mListener;

    private TabelaTechExStat tTechExStat;
    private TabelaTechEx tTechEx;
    private TabelaFavourites tFavourites;
    private TabelaExtras tExtras;
    private TabelaExtrasExStat tExtrasExStat;
    private CwiczenieInfoBase cwInfoBase;


    private List<HistoryList> histList = new ArrayList<>();

    /**
     * Rows built in the background wait here until the main thread moves them into histList.
     */
    private final List<HistoryList> pendingList = new ArrayList<>();

    /**
     * Application context that the worker thread uses to read strings and colours.
     */
    private Context appContext;

    private RecyclerView recyclerView;

    public FavHistoryFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        tTechExStat = TabelaTechExStat.getInstance(getActivity());
        tTechEx = TabelaTechEx.getInstance(getActivity());
        tExtras = TabelaExtras.getInstance(getActivity());
        tFavourites = TabelaFavourites.getInstance(getActivity());
        tExtrasExStat = TabelaExtrasExStat.getInstance(getActivity());
        cwInfoBase = CwiczenieInfoBase.getInstance(getActivity());
        appContext = getActivity().getApplicationContext();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_tech_history, container, false);
        // Kept in a field so BuildListTask.onPreExecute can configure it.
        recyclerView = (RecyclerView) v.findViewById(R.id.my_recycler_view_tech_history);

        new BuildListTask().execute();

        return v;
    }

    private class BuildListTask extends AsyncTask< Void,Void,Void>{
        MyAdapterHistory mAdapterHistory;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Cleared before the new adapter is attached because histList outlives the view.
            histList.clear();
            mAdapterHistory = new MyAdapterHistory(histList);
            RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity().getApplicationContext());
            recyclerView.setLayoutManager(mLayoutManager);
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            recyclerView.setAdapter(mAdapterHistory);
        }

        @Override
        protected Void doInBackground(Void... params) {
            prepareHistoryData(new OnBuildListUpdate() {
                @Override
                public void onUpdate() {
                    // Each record posts one progress message, and one main-thread drain may pick
                    // up several waiting rows.
                    publishProgress();
                }
            });
            return null;
        }

        @Override
        protected void onProgressUpdate(Void... values) {
            super.onProgressUpdate(values);
            // pendingList is a plain ArrayList, so both this drain and the worker's add lock on
            // it. Without the lock, the list could be corrupted, or a row could be cleared before
            // it is shown.
            synchronized (pendingList) {
                histList.addAll(pendingList);
                pendingList.clear();
            }
            mAdapterHistory.notifyDataSetChanged();

        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPreExecute();
            mAdapterHistory.notifyDataSetChanged();
        }
    }

    /**
     * Lists the history records for the exercise stored as current for the current user. Its
     * stored type selects the extras or the tech tables, for the records and for their names.
     */
    private void prepareHistoryData(OnBuildListUpdate listener) {
        // The exercise id and its type are read once. A type other than E or T, after trim() and
        // toUpperCase(), throws IllegalArgumentException.
        String ex_id = tFavourites.getCurrentExId(TabelaProfile.getCurrentIdUser());
        FavExercisesFragment.ExType ex_type = FavExercisesFragment.ExType.valueOf(tFavourites.getExType(TabelaProfile.getCurrentIdUser(),ex_id).trim().toUpperCase());
        // The empty start keeps histItem assigned for the compiler, since the switch below has no
        // default.
        List<CwHistoryItem> histItem = new ArrayList<>();

        String tempoLabel = appContext.getString(R.string.my_recycler_view_tempo)+": ";
        String completed = appContext.getString(R.string.history_data_completed);
        String aborted = appContext.getString(R.string.history_data_aborted);
        String bpm = " "+appContext.getString(R.string.my_recycler_view_bpm);

        switch (ex_type){
            case E:
                histItem = tExtrasExStat.getRecord(TabelaProfile.getCurrentIdUser(),ex_id);
                break;
            case T:
                histItem = tTechExStat.getRecord(TabelaProfile.getCurrentIdUser(),ex_id);
                break;
        }

        boolean ok;
        int color;

        // One row per record, in the order the stat table returns them.
        for (CwHistoryItem date : histItem) {

            // cw_date must contain a space. "A B" gives "A" and "B", but a value with no space
            // makes dateArr[1] throw ArrayIndexOutOfBoundsException.
            String[] dateArr = date.cw_date.split(" ");
            // Accent colour by default. Only cw_ok == 1 counts as completed and turns the row
            // green; any other value reads as aborted.
            color = ContextCompat.getColor(appContext,R.color.colorAccent);

            if(date.cw_ok == 1){
                ok=true;
                color =  ContextCompat.getColor(appContext,R.color.colorGreen);
            }
            else {
                ok=false;
            }

            // The rudiment and notes names are looked up for each record by its own ex_id, in
            // tExtras for E and tTechEx for T.
            HistoryList list = new HistoryList(
                    dateArr[0],
                    dateArr[1],
                    cwInfoBase.getRudimentName(ex_type == FavExercisesFragment.ExType.E ? tExtras.getRud(date.ex_id) : tTechEx.getRud(date.ex_id)),
                    cwInfoBase.getNote(ex_type == FavExercisesFragment.ExType.E ? tExtras.getNotesName(date.ex_id) : tTechEx.getNotesName(date.ex_id)),
                    tempoLabel + String.valueOf(date.tempo) + bpm,
                    ok ? completed : aborted,
                    ok,
                    color
            );
            synchronized (pendingList) {
                pendingList.add(list);
            }

            // Called once per record, so an exercise with no history publishes nothing.
            listener.onUpdate();
        }
    }

    /**
     * Forwards the uri only while the host is attached.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement the listener, otherwise attaching throws a RuntimeException.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so later onButtonPressed calls do nothing.
        mListener = null;
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity and potentially other fragments contained in that
     * activity.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
