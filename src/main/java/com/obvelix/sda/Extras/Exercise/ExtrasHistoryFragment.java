/*
 * Shows one user's history for the current extras exercise in a RecyclerView. onCreate gets the
 * singleton table helpers and the application context. onCreateView binds an adapter to histList
 * and starts BuildListTask with the current user's current exercise id. In the background,
 * prepareHistoryData turns each stat record into a display row and stores the rows in loadedList.
 * onPostExecute then copies those rows into histList and notifies the adapter. The host context
 * must implement OnFragmentInteractionListener, or attaching throws.
 */
package com.obvelix.sda.Extras.Exercise;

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
import com.obvelix.sda.R;

import java.util.ArrayList;
import java.util.List;

import sda.core.CwiczenieInfoBase;
import sda.core.container.CwHistoryItem;
import sda.core.table.TabelaExtras;
import sda.core.table.TabelaExtrasExConfig;
import sda.core.table.TabelaExtrasExStat;
import sda.core.table.TabelaProfile;

public class ExtrasHistoryFragment extends Fragment{

    /**
     * Backing list shared with the adapter; only onPostExecute changes it, on the main thread.
     */
    private List<HistoryList> histList=new ArrayList<>();
    private RecyclerView recyclerView;
    private CwiczenieInfoBase cwInfoBase;

    private TabelaExtrasExStat tExtrasExStat;
    private TabelaExtras tExtras;
    private TabelaExtrasExConfig tExtrasExConfig;
    private MyAdapterHistory mAdapterHistory;
    private Context appContext;
    /**
     * Written on the worker thread by prepareHistoryData and read afterwards in onPostExecute.
     * Each run builds a fresh list.
     */
    private List<HistoryList> loadedList;

    private OnFragmentInteractionListener mListener;
    public ExtrasHistoryFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // getActivity() is available here because onCreate runs after onAttach.
        tExtrasExStat = TabelaExtrasExStat.getInstance(getActivity());
        tExtras = TabelaExtras.getInstance(getActivity());
        tExtrasExConfig = TabelaExtrasExConfig.getInstance(getActivity());
        cwInfoBase = CwiczenieInfoBase.getInstance(getActivity());
        // prepareHistoryData uses this context on the worker thread for strings and colors.
        appContext = getActivity().getApplicationContext();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_tech_history, container, false);
        recyclerView = (RecyclerView) view.findViewById(R.id.my_recycler_view_tech_history);

        // The adapter holds the same list that onPostExecute fills later, so rows show only
        // after notifyDataSetChanged in onPostExecute.
        mAdapterHistory = new MyAdapterHistory(histList);

        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity().getApplicationContext());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(mAdapterHistory);

        // The exercise id is looked up on the main thread and reaches the task as params[0].
        new BuildListTask().execute(tExtrasExConfig.getCurrExId(TabelaProfile.getCurrentIdUser()));
        return view;
    }

    private void prepareHistoryData(String exId){

        // Records are selected by both the current user id and the exercise id.
        List<CwHistoryItem> record=tExtrasExStat.getRecord(TabelaProfile.getCurrentIdUser(), exId);
        loadedList=new ArrayList<>();

        boolean completed;
        String[] dateArr;
        int cwComplIndicatorColor;
        String dateText="";
        String timeText="";
        String notesText="";
        String rudimentText="";
        String tempoText="";
        String completedText=appContext.getString(R.string.history_data_completed);
        String abortedText=appContext.getString(R.string.history_data_aborted);


        for(CwHistoryItem item:record){
            completed=false;
            // cw_date must contain a space, because element 1 is read unconditionally. For
            // example, "A B" gives dateText "A" and timeText "B"; a value with no space throws
            // ArrayIndexOutOfBoundsException.
            dateArr=item.cw_date.split(" ");
            dateText=dateArr[0];
            timeText=dateArr[1];
            rudimentText=cwInfoBase.getRudimentName(tExtras.getRud(item.ex_id));
            notesText=cwInfoBase.getNote(tExtras.getNotesName(item.ex_id));
            // Only a positive tempo is shown. For example, 120 becomes "120", while 0 or a
            // negative value becomes an empty string.
            tempoText=(item.tempo>0?String.valueOf(item.tempo):"");
            // Each row starts as accent-coloured. Only cw_ok equal to exactly 1 switches it to
            // green and the completed label; any other value counts as aborted.
            cwComplIndicatorColor=ContextCompat.getColor(appContext, R.color.colorAccent);
            if(item.cw_ok==1) {
                completed=true;
                cwComplIndicatorColor=ContextCompat.getColor(appContext, R.color.colorGreen);
            }

            // Rows keep the order getRecord returns; they go into a new list whose rows replace
            // those of histList on the main thread.
            loadedList.add(new HistoryList(dateText, timeText, rudimentText, notesText, tempoText, (completed?completedText:abortedText), completed, cwComplIndicatorColor));
        }
    }

    /**
     * Forwards the uri to the host only while it is attached.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast succeeds only for hosts implementing the interface; any other context throws
        // immediately.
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
        // Cleared so that onButtonPressed does nothing after detach.
        mListener = null;
    }

    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

    /**
     * Builds the rows off the main thread, then fills the list and notifies the adapter from
     * onPostExecute on the main thread.
     */
    private class BuildListTask extends AsyncTask<String, Void, Void> {

        @Override
        protected Void doInBackground(String... params) {
            // Runs on a worker thread, so only loadedList is touched here, never the adapter's
            // list.
            prepareHistoryData(params[0]);

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            // Clear and addAll keep the same list object the adapter holds. Assigning a new list
            // to histList would leave the adapter showing the old, empty one.
            histList.clear();
            histList.addAll(loadedList);
            ExtrasHistoryFragment.this.mAdapterHistory.notifyDataSetChanged();

        }

    }
}
