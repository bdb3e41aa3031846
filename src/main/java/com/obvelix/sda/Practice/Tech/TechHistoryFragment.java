package com.obvelix.sda.Practice.Tech;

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
import sda.core.table.TabelaProfile;
import sda.core.table.TabelaTechEx;
import sda.core.table.TabelaTechExConfig;
import sda.core.table.TabelaTechExStat;

/**
 * A simple {@link Fragment} subclass.
 * Activities that contain this fragment must implement the
 * {@link TechHistoryFragment.OnFragmentInteractionListener} interface
 * to handle interaction events.
 */
public class TechHistoryFragment extends Fragment {


    /**
     * Table singletons filled in onCreateView; the background task reads them through
     * prepareHistoryData.
     */
    private TabelaTechExStat tTechExStat;
    private TabelaTechEx tTechEx;
    private TabelaTechExConfig tTechExConfig;
    private CwiczenieInfoBase cwInfoBase;

    //recycler view
    private RecyclerView recyclerView;
    /**
     * Cleared in onPreExecute; each progress update moves the rows that prepareHistoryData built
     * into it, and the adapter built from it in onPreExecute is refreshed after each move.
     */
    private List<HistoryList> histList = new ArrayList<>();

    /**
     * Rows built in the background wait here until the main thread moves them into histList.
     */
    private final List<HistoryList> pendingList = new ArrayList<>();

    private Context appContext;

    private OnFragmentInteractionListener mListener;
    public TechHistoryFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_tech_history, container, false);
        //inicjalizacja tabela
        tTechExStat = TabelaTechExStat.getInstance(getActivity());
        tTechEx = TabelaTechEx.getInstance(getActivity());
        tTechExConfig = TabelaTechExConfig.getInstance(getActivity());
        cwInfoBase = CwiczenieInfoBase.getInstance(getActivity());
        appContext = getActivity().getApplicationContext();

        // This must be assigned before the task starts, because onPreExecute sets the layout
        // manager and adapter on it.
        recyclerView = (RecyclerView) v.findViewById(R.id.my_recycler_view_tech_history);

        //odpalam tworzenie listy
        new BuildListTask().execute(getCurrentExCwId());

        return v;
    }

    /**
     * Picks the exercise id from the user's selected config column (1, 2 or 3); any other column
     * leaves the id empty.
     */
    public String getCurrentExCwId(){
        String currentExId = "";
        int column = tTechExConfig.getColumn(TabelaProfile.getCurrentIdUser());
        if(column == 1)
            currentExId = tTechExConfig.getCw1Id(TabelaProfile.getCurrentIdUser());
        if(column == 2)
            currentExId = tTechExConfig.getCw2Id(TabelaProfile.getCurrentIdUser());
        if(column == 3)
            currentExId = tTechExConfig.getCw3Id(TabelaProfile.getCurrentIdUser());

        return currentExId;
    }

    /**
     * Runs on the background thread from doInBackground. It queues one HistoryList per stored
     * record of this user and exercise in pendingList, then calls updater after each one.
     */
    private void prepareHistoryData(String exId, OnBuildListUpdate updater) {
        List<CwHistoryItem> list = tTechExStat.getRecord(TabelaProfile.getCurrentIdUser(), exId);

        String tempo = appContext.getString(R.string.my_recycler_view_tempo) + ": ";
        String done = appContext.getString(R.string.history_data_completed);
        String aborted = appContext.getString(R.string.history_data_aborted);
        String bpm = " " + appContext.getString(R.string.my_recycler_view_bpm);


        for (CwHistoryItem hit : list) {
            // cw_date must contain a space, because the date goes to part 0 and the time to part
            // 1; a value with no space makes dateStr[1] throw ArrayIndexOutOfBoundsException.
            String[] dateStr = hit.cw_date.split(" ");

            // Accent colour marks an aborted run. Only cw_ok == 1 counts as completed; every other
            // value is shown as aborted.
            int colorAborted = ContextCompat.getColor(appContext,R.color.colorAccent);
            boolean doneEx = false;

            if(hit.cw_ok == 1){
                colorAborted = ContextCompat.getColor(appContext,R.color.colorGreen);
                doneEx = true;
            }

            HistoryList historyItem = new HistoryList(dateStr[0], dateStr[1],
                    cwInfoBase.getRudimentName(tTechEx.getRud(hit.ex_id)),
                    cwInfoBase.getNote(tTechEx.getNotesName(hit.ex_id)),
                    tempo + String.valueOf(hit.tempo) + bpm,
                    doneEx ? done : aborted, doneEx, colorAborted);
            synchronized (pendingList) {
                pendingList.add(historyItem);
            }

            // One progress signal per record, so the list refreshes once for every row added.
            updater.onUpdate();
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
        // The host activity has to implement the listener, otherwise attaching fails at once.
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

    /**
     * onPreExecute wires the RecyclerView on the UI thread, doInBackground reads the tables, and
     * each progress update refreshes the adapter on the UI thread.
     */
    private class BuildListTask extends AsyncTask<String, Void, Void> {
        private MyAdapterHistory mAdapterHistory;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            histList.clear();
            //utworzenie kontrolera
            mAdapterHistory = new MyAdapterHistory(histList);

            //2 - ustawienie View dla RecycleView
            RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity().getApplicationContext());

            recyclerView.setLayoutManager(mLayoutManager);
            recyclerView.setItemAnimator(new DefaultItemAnimator());

            //3 - ustawianie adaptera do RecycleView
            recyclerView.setAdapter(mAdapterHistory);

        }

        @Override
        protected Void doInBackground(String... params) {
            // params[0] is the exercise id passed to execute, taken from getCurrentExCwId.
            prepareHistoryData(params[0], new OnBuildListUpdate() {
                @Override
                public void onUpdate() {
                    // publishProgress is called from the worker thread; AsyncTask delivers it to
                    // onProgressUpdate on the UI thread.
                    publishProgress();
                }
            });
            return null;
        }

        @Override
        protected void onProgressUpdate(Void... values) {
            super.onProgressUpdate(values);
            //odbieranie informacji z doInBackgraund
            synchronized (pendingList) {
                histList.addAll(pendingList);
                pendingList.clear();
            }
            mAdapterHistory.notifyDataSetChanged();
        }

        /**
         * Last refresh, after every record has been added.
         */
        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPreExecute();

            //informacja o zakończeniu
            mAdapterHistory.notifyDataSetChanged();
        }
    }
}
