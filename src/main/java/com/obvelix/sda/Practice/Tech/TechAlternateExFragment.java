/*
 * Lists the extras exercises that share the rud and notes name of the user's current tech
 * exercise, and lets the user open, buy or add them. onCreate finds the current tech exercise
 * through the config column and reads its rud and notes name. onCreateView wires tap and
 * long-press handlers and starts BuildListTask, which builds rows on a background thread and
 * passes them to the main thread through pendingList. Choosing an owned or free exercise records
 * it as the user's current extras exercise and swaps in ExtrasExercisesPlay. Exercises costing two
 * or more points go through a purchase dialog that deducts profile points, records ownership and
 * rebuilds the list.
 */
package com.obvelix.sda.Practice.Tech;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.obvelix.sda.AdaptersAndLists.DividerItemDecoration;
import com.obvelix.sda.AdaptersAndLists.ExercisesList;
import com.obvelix.sda.AdaptersAndLists.MyAdapterExercises;
import com.obvelix.sda.AdaptersAndLists.OnBuildListUpdate;
import com.obvelix.sda.AdaptersAndLists.RecyclerTouchListener;
import com.obvelix.sda.Extras.Exercise.ExtrasExercisesPlay;
import com.obvelix.sda.MainActivity;
import com.obvelix.sda.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import sda.core.CwiczeniaNew;
import sda.core.ToastHelper;
import sda.core.container.Cwiczenie;
import sda.core.table.TabelaCwiczeniaExtras;
import sda.core.table.TabelaExtras;
import sda.core.table.TabelaExtrasExConfig;
import sda.core.table.TabelaProfile;
import sda.core.table.TabelaRudGroupStat;
import sda.core.table.TabelaSpeedExGroup;
import sda.core.table.TabelaTechEx;
import sda.core.table.TabelaTechExConfig;

public class TechAlternateExFragment extends Fragment {

    private OnFragmentInteractionListener mListener;

    private ToastHelper toastHelper;

    private TabelaProfile tProfile;
    private TabelaExtras tExtras;
    private TabelaCwiczeniaExtras tCwiczeniaExtras;
    private TabelaTechExConfig tTechExConfig;
    private TabelaExtrasExConfig tExtrasExConfig;
    private TabelaSpeedExGroup tSpeedExGroup;
    private TabelaRudGroupStat tRudGroupStat;

    private CwiczeniaNew cwiczeniaNew;

    /**
     * Backing list for the RecyclerView and the list that click positions index into. Only
     * main-thread callbacks change it: onPreExecute clears it and onProgressUpdate fills it.
     */
    private List<ExercisesList> exerciseList = new ArrayList<>();

    /**
     * Rows built in the background wait here until the main thread moves them into exerciseList.
     */
    private final List<ExercisesList> pendingList = Collections.synchronizedList(new ArrayList<ExercisesList>());
    RecyclerView recyclerView;

    /**
     * Both are set once in onCreate from the current tech exercise and are the only filter
     * buildList passes to getExtrasList.
     */
    private String rud, notes_name;

    /**
     * Set to true by insertExToTCwiczeniaExtras. The long-press OK handler overwrites it with a
     * fresh lookup before testing it.
     */
    private boolean isExExistInCwiczeniaExtras;

    public TechAlternateExFragment() {
        // Required empty public constructor
    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        tProfile = TabelaProfile.getInstance(getActivity());
        tExtras = TabelaExtras.getInstance(getActivity());
        tCwiczeniaExtras = TabelaCwiczeniaExtras.getInstance(getActivity());
        tExtrasExConfig = TabelaExtrasExConfig.getInstance(getActivity());
        tSpeedExGroup = TabelaSpeedExGroup.getInstance(getActivity());
        tRudGroupStat = TabelaRudGroupStat.getInstance(getActivity());
        tTechExConfig = TabelaTechExConfig.getInstance(getActivity());
        TabelaTechEx tTechEx = TabelaTechEx.getInstance(getActivity());
        cwiczeniaNew = new CwiczeniaNew(getActivity());

        // getCurrentExCwId must run before the rud and notes-name lookups. If the config column is
        // not 1, 2 or 3, it returns an empty id and those lookups get "".
        String current_cw = getCurrentExCwId();
        rud = tTechEx.getRud(current_cw);
        notes_name = tTechEx.getNotesName(current_cw);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_tech_alternate_ex, container, false);

        toastHelper = new ToastHelper(getActivity());

        recyclerView = (RecyclerView) view.findViewById(R.id.my_recycler_view_tech_alt);
        // The position passed to both callbacks is used as an index into exerciseList, the list
        // handed to the adapter in onPreExecute.
        recyclerView.addOnItemTouchListener(new RecyclerTouchListener(getActivity(), recyclerView, new RecyclerTouchListener.ClickListener() {
            @Override
            public void onClick(View view, final int position) {

                ExercisesList list = exerciseList.get(position);
                String cw_id = list.getExId();

                // This value is read once, before any write. The two checks below branch on that
                // same snapshot, so exactly one of insert (sentinel returned) or update (any other
                // value) runs per tap.
                String checkExtrasRowCwConfig = tExtrasExConfig.getCurrExId(TabelaProfile.getCurrentIdUser());

                if (checkExtrasRowCwConfig.equals("nieistnieje")) {
                    tExtrasExConfig.insert(TabelaProfile.getCurrentIdUser(), cw_id);
                }

                // An unowned exercise is sorted by its point cost. Since the cost is an int, the
                // two tests below cannot both hold. A cost of 2 or more opens the purchase dialog;
                // a cost of 1, 0 or less is added at once without charging points.
                if (!tCwiczeniaExtras.isIdExsist(TabelaProfile.getCurrentIdUser(), cw_id)) {
                    int extrasCwPoints = tExtras.getExPoints(cw_id);
                    if (extrasCwPoints > 1) {
                        DialogBuyExercise(cw_id);
                    }
                    if (extrasCwPoints < 2) {
                        insertExToTCwiczeniaExtras(cw_id);
                    }
                }

                if (!checkExtrasRowCwConfig.equals("nieistnieje")) {
                    tExtrasExConfig.updateCurrExId(TabelaProfile.getCurrentIdUser(), cw_id);
                }


                // Ownership is checked again after the steps above. A free exercise was just
                // inserted and passes, so it opens straight away. A paid one is only inserted when
                // the dialog's OK is pressed later, so this tap stays on the list.
                if (tCwiczeniaExtras.isIdExsist(TabelaProfile.getCurrentIdUser(), cw_id)) {

                    ((MainActivity) getActivity()).TaskRootInc();

                    FragmentManager manager = getFragmentManager();
                    FragmentTransaction transaction = manager.beginTransaction();
                    // Replaces the content frame with the play screen. addToBackStack lets Back
                    // return to this list.
                    transaction.replace(R.id.flContent, new ExtrasExercisesPlay(), "fragment_screen");
                    transaction.addToBackStack(null);
                    transaction.commit();
                }

            }

            @Override
            public void onLongClick(View child, int position) {

                final Dialog dialog = new Dialog(getActivity());
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.dialog_alternate_ex);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                // The long-press dialog shows the row's title, notes, metre and tempo text, plus
                // an image built from the row's metre and voice scheme values.
                ExercisesList list = exerciseList.get(position);

                TextView tv_dialog_alternate_ex_title = (TextView) dialog.findViewById(R.id.tv_dialog_alternate_ex_title);
                tv_dialog_alternate_ex_title.setText(list.getExercise());

                TextView tv_dialog_alternate_ex_message_1 = (TextView) dialog.findViewById(R.id.tv_dialog_alternate_ex_message_1);
                tv_dialog_alternate_ex_message_1.setText(getString(R.string.dialog_message_1_favourite_ex));

                TextView tv_dialog_alternate_ex_message_2 = (TextView) dialog.findViewById(R.id.tv_dialog_alternate_ex_message_2);
                tv_dialog_alternate_ex_message_2.setText(String.format(Locale.getDefault(), getString(R.string.tv_dialog_message_2), list.getNotes(), list.getMetrum(), list.getTempo()));

                ImageView iv_dialog_alternate_ex_image = (ImageView) dialog.findViewById(R.id.iv_dialog_alternate_ex_image);

                String cw_id = list.getExId();
                String metryk = list.getMetr();
                String glos = list.getSchem();

                iv_dialog_alternate_ex_image.setImageBitmap(cwiczeniaNew.getCwImage(metryk, glos));

                // The current extras exercise in the config table is written as soon as the dialog
                // opens, before the user picks OK or Cancel. The same insert-or-update rule as the
                // tap handler applies.
                String checkExtrasRowCwConfig = tExtrasExConfig.getCurrExId(TabelaProfile.getCurrentIdUser());

                if (checkExtrasRowCwConfig.equals("nieistnieje")) {
                    tExtrasExConfig.insert(TabelaProfile.getCurrentIdUser(), cw_id);
                }

                if (!checkExtrasRowCwConfig.equals("nieistnieje")) {
                    tExtrasExConfig.updateCurrExId(TabelaProfile.getCurrentIdUser(), cw_id);
                }

                Button bt_dialog_alternate_ex_cancel = (Button) dialog.findViewById(R.id.bt_dialog_alternate_ex_cancel);
                bt_dialog_alternate_ex_cancel.setText(getString(R.string.cancel));

                Button bt_dialog_alternate_ex_ok = (Button) dialog.findViewById(R.id.bt_dialog_alternate_ex_ok);
                bt_dialog_alternate_ex_ok.setText(R.string.bt_dialog_other_notation_ok_extras);

                bt_dialog_alternate_ex_cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });

                bt_dialog_alternate_ex_ok.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // OK does not use the long-pressed row's id directly. It reads back the id
                        // that was written to the config table when the dialog opened.
                        String cwId = tExtrasExConfig.getCurrExId(TabelaProfile.getCurrentIdUser());
                        String checkExtrasRowCwConfig = tExtrasExConfig.getCurrExId(TabelaProfile.getCurrentIdUser());

                        // From here the flow matches the tap handler: paid exercises (2 points or
                        // more) open the purchase dialog, cheaper ones are inserted, and the play
                        // screen opens only if ownership now exists.
                        isExExistInCwiczeniaExtras = tCwiczeniaExtras.isIdExsist(TabelaProfile.getCurrentIdUser(), cwId);
                        if (!isExExistInCwiczeniaExtras) {
                            int extrasCwPoints = tExtras.getExPoints(cwId);
                            if (extrasCwPoints > 1) {
                                DialogBuyExercise(cwId);
                            }
                            if (extrasCwPoints < 2) {
                                insertExToTCwiczeniaExtras(cwId);
                            }
                        }

                        if (!checkExtrasRowCwConfig.equals("")) {
                            tExtrasExConfig.updateCurrExId(TabelaProfile.getCurrentIdUser(), cwId);
                        }


                        if (tCwiczeniaExtras.isIdExsist(TabelaProfile.getCurrentIdUser(), cwId)) {

                            ((MainActivity) getActivity()).TaskRootInc();

                            FragmentManager manager = getFragmentManager();
                            FragmentTransaction transaction = manager.beginTransaction();
                            transaction.replace(R.id.flContent, new ExtrasExercisesPlay(), "fragment_screen");
                            transaction.addToBackStack(null);
                            transaction.commit();
                        }

                        // This dialog is closed in every case, including when a purchase dialog
                        // was opened above and is still waiting.
                        dialog.dismiss();

                    }
                });

                dialog.show();

            }

        }));


        // Each run of the task clears exerciseList and rebuilds it from the database. The purchase
        // dialog runs it again so the bought row loses its cost label.
        new BuildListTask().execute();

        return view;
    }

    /**
     * Inserts Extras Exercise to the TCwiczeniaExtras table.
     * @param ex_id Exercise ID from the TabelaExtras table.
     */
    public void insertExToTCwiczeniaExtras(String ex_id) {

        // The ownership row goes in first. Later ownership checks in the click handlers rely on
        // it, whatever happens with the stat and unlock steps below.
        tCwiczeniaExtras.insert(TabelaProfile.getCurrentIdUser(), ex_id);
        isExExistInCwiczeniaExtras = true;

        String rudExtras = tExtras.getRud(ex_id);

        // A rud group stat row is created only if the user has none for this exercise's rud. Its
        // starting value is the exercise's notes value times 60; for example, a notes value of 4
        // stores 240.
        if (!tRudGroupStat.isRudExsist(TabelaProfile.getCurrentIdUser(), rudExtras)) {
            if (!ex_id.equals("e110")) {
                int NotesValExtras = tExtras.getNotesVal(ex_id) * 60;

                tRudGroupStat.insert(TabelaProfile.getCurrentIdUser(), rudExtras, NotesValExtras);
            }
        }

        // The id "e110" is excluded both from seeding the rud stat and from the speed-group unlock
        // step.
        if (!ex_id.equals("e110")) {
            updateRudAvailVal(ex_id);
        }

    }

    /**
     * Shows a purchase dialog for ex_id with its cost and the user's current points.
     * setCancelable(false) means only the two buttons can close it.
     */
    public void DialogBuyExercise(final String ex_id) {

        int extrasCwPoints = tExtras.getExPoints(ex_id);
        int playingPoints = tProfile.getPoints(TabelaProfile.getCurrentIdUser());

        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_buy);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(false);

        TextView dialog_buy_title = (TextView) dialog.findViewById(R.id.dialog_buy_title);
        dialog_buy_title.setText(R.string.tv_dialog_buy_title_alternate_ex);

        TextView tv_dialog_buy_article_cost = (TextView) dialog.findViewById(R.id.tv_dialog_buy_article_cost);
        tv_dialog_buy_article_cost.setText(String.format(getString(R.string.tv_dialog_buy_article_cost), extrasCwPoints));

        TextView tv_dialog_buy_playing_points = (TextView) dialog.findViewById(R.id.tv_dialog_buy_playing_points);
        tv_dialog_buy_playing_points.setText(String.format(getString(R.string.tv_dialog_buy_playing_points), playingPoints));


        TextView tv_dialog_buy_sda_info_1 = (TextView) dialog.findViewById(R.id.tv_dialog_buy_sda_info_1);
        tv_dialog_buy_sda_info_1.setText(getString(R.string.tv_dialog_buy_sda_info_1_extras));

        Button bt_dialog_buy_cancel = (Button) dialog.findViewById(R.id.bt_dialog_buy_cancel);
        bt_dialog_buy_cancel.setText(getString(R.string.bt_dialog_buy_cancel_extras));

        bt_dialog_buy_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        Button bt_dialog_buy_ok_points = (Button) dialog.findViewById(R.id.bt_dialog_buy_ok_points);
        bt_dialog_buy_ok_points.setText(R.string.tv_dialog_buy_title_alternate_ex);
        bt_dialog_buy_ok_points.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Cost and points are read again at click time, not taken from the values shown
                // when the dialog opened. The two tests below are complementary, so exactly one
                // branch runs.
                int article_cost = tExtras.getExPoints(ex_id);
                int playing_points = tProfile.getPoints(TabelaProfile.getCurrentIdUser());

                if (playing_points < article_cost) {
                    // With too few points the dialog stays open after the toast, so the user can
                    // only cancel.
                    toastHelper.showToast("Nie masz wystarczającej ilości punktów!!!");
                }
                if (playing_points >= article_cost) {

                    // Points are deducted before ownership is recorded; for example, 50 points and
                    // a cost of 20 leave 30. The play screen is not opened here, only the list is
                    // rebuilt.
                    tProfile.updatePoints(TabelaProfile.getCurrentIdUser(), playing_points - article_cost);

                    ((MainActivity) getActivity()).updateNavHeaderPoints();

                    insertExToTCwiczeniaExtras(ex_id);

                    dialog.dismiss();

                    new BuildListTask().execute();

                }

            }
        });

        dialog.show();

    }

    /**
     * Builds the rows off the main thread. Each new row is published as progress so the list fills
     * in while the database is still being read.
     */
    private class BuildListTask extends AsyncTask<Void, Void, Void> {

        private MyAdapterExercises mAdapter;


        @Override
        protected void onPreExecute() {

            super.onPreExecute();

            // Runs on the main thread before buildList starts, so clearing here cannot race with
            // the background additions to pendingList.
            if (exerciseList.size()>0) {
                exerciseList.clear();
            }

            // The adapter, layout manager, divider and animator are all set up again on every run
            // of the task.
            mAdapter = new MyAdapterExercises(exerciseList);

            RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity().getApplicationContext());
            recyclerView.setLayoutManager(mLayoutManager);
            recyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL));
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            recyclerView.setAdapter(mAdapter);

        }

        @Override
        protected Void doInBackground(Void... voids) {

            // buildList runs on the background thread. The callback calls publishProgress once per
            // row, and that call schedules onProgressUpdate on the main thread.
            buildList(new OnBuildListUpdate() {
                @Override
                public void onUpdate() {
                    publishProgress();
                }
            });

            return null;
        }

        @Override
        protected void onProgressUpdate(Void... values) {
            super.onProgressUpdate(values);
            // pendingList is a synchronized list, which locks on itself. Holding that same lock
            // makes addAll followed by clear atomic with respect to add calls from the background
            // thread, so no row is lost between the copy and the clear. Progress calls can be
            // merged, so one drain may move several rows, or none if an earlier drain already took
            // them.
            synchronized (pendingList) {
                exerciseList.addAll(pendingList);
                pendingList.clear();
            }
            mAdapter.notifyDataSetChanged();
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            // Final refresh after buildList returns. Any rows drained by the last progress update
            // are already in exerciseList by then.
            mAdapter.notifyDataSetChanged();
        }


    }

    /**
     * For each extras exercise matching rud and notes_name, builds a display row with its labels
     * and puts it in pendingList. The callback is invoked after each row is added.
     */
    private void buildList(OnBuildListUpdate onBuildListUpdate) {

        List<Cwiczenie> listaExtras = tExtras.getExtrasList(rud, notes_name);

        for (Cwiczenie cw : listaExtras) {

            String extrasActive = "";
            String extrasNew = "";
            String extrasTempo = "";

            boolean isRowExistInTCwiczeniaExtras = tCwiczeniaExtras.isIdExsist(TabelaProfile.getCurrentIdUser(), cw.ex_id);

            // An unowned exercise with a cost of 1 or more shows its cost, for example "3 Playing
            // points". An unowned one costing 0 is marked "New". An unowned one with a negative
            // cost gets neither label.
            if (!isRowExistInTCwiczeniaExtras && cw.ex_points >= 1) {
                extrasActive = cw.ex_points + " " + "Playing points";
            }

            if (!isRowExistInTCwiczeniaExtras && cw.ex_points == 0) {
                extrasNew = "New";
            }

            if (isRowExistInTCwiczeniaExtras) {

                // For owned exercises, the "New" mark depends only on the per-user flag in
                // tCwiczeniaExtras being 1.
                if (tCwiczeniaExtras.getCwNew(TabelaProfile.getCurrentIdUser(), cw.ex_id) == 1) {
                    extrasNew = "New";
                }
            }

            // Tempo stays 0 for unowned exercises, so only an owned exercise with a stored tempo
            // above 0 gets a label; for example, 120 gives "Tempo: 120 BPM".
            int tempo = 0;
            if (isRowExistInTCwiczeniaExtras) {
                tempo = tCwiczeniaExtras.getTempo(TabelaProfile.getCurrentIdUser(), cw.ex_id);
            }

            if (tempo > 0) {
                extrasTempo = "Tempo: " + tempo + " BPM";
            }

            ExercisesList list = new ExercisesList(
                    cw.ex_id,
                    "Ex. " + cwiczeniaNew.extractNumber(cw.ex_id) + " - " + cwiczeniaNew.getRud(cw.rud),
                    cwiczeniaNew.getNotes(cw.notes_name),
                    "Metrum: " + cwiczeniaNew.getMetrum(cw.metr),
                    "Level: " + cw.poziom,
                    extrasActive,
                    extrasNew,
                    extrasTempo,
                    cw.metr,
                    cw.schem
            );
            // The row goes to pendingList, not exerciseList, because this code runs on the
            // background thread and only onProgressUpdate, on the main thread, touches
            // exerciseList.
            pendingList.add(list);

            onBuildListUpdate.onUpdate();


        }

    }

    /**
     * Picks the user's current tech exercise id from slot 1, 2 or 3 according to the stored
     * column. Any other column value returns an empty string.
     */
    public String getCurrentExCwId() {

        String current_cw = "";

        int column = tTechExConfig.getColumn(TabelaProfile.getCurrentIdUser());

        if (column == 1) {
            current_cw = tTechExConfig.getCw1Id(TabelaProfile.getCurrentIdUser());
        }

        if (column == 2) {
            current_cw = tTechExConfig.getCw2Id(TabelaProfile.getCurrentIdUser());
        }

        if (column == 3) {
            current_cw = tTechExConfig.getCw3Id(TabelaProfile.getCurrentIdUser());
        }

        return current_cw;

    }

    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    /**
     * Unlocks the speed group named by the exercise's notes name for both rud slots, and disables
     * the listed lower groups in that rud. For example, "8" unlocks "8" and disables "4", and "4"
     * only unlocks "4". The notes name can equal at most one of the literals, so at most one block
     * runs. An unmatched name changes nothing in the table, but setNavItem is still called.
     */
    public void updateRudAvailVal(String cw_id) {

        String rud = tExtras.getRud(cw_id);
        String notesNameExtras = tExtras.getNotesName(cw_id);

        if (notesNameExtras.equals("32")) {

            tSpeedExGroup.unlockRud1(rud, "32");
            tSpeedExGroup.unlockRud2(rud, "32");

            tSpeedExGroup.disableRud1(rud, "16");
            tSpeedExGroup.disableRud2(rud, "16");

            tSpeedExGroup.disableRud1(rud, "8R");
            tSpeedExGroup.disableRud2(rud, "8R");

            tSpeedExGroup.disableRud1(rud, "8");
            tSpeedExGroup.disableRud2(rud, "8");

            tSpeedExGroup.disableRud1(rud, "4R");
            tSpeedExGroup.disableRud2(rud, "4R");

            tSpeedExGroup.disableRud1(rud, "4");
            tSpeedExGroup.disableRud2(rud, "4");
        }

        if (notesNameExtras.equals("16T")) {

            tSpeedExGroup.unlockRud1(rud, "16T");
            tSpeedExGroup.unlockRud2(rud, "16T");

            tSpeedExGroup.disableRud1(rud, "8T");
            tSpeedExGroup.disableRud2(rud, "8T");

            tSpeedExGroup.disableRud1(rud, "8");
            tSpeedExGroup.disableRud2(rud, "8");

            tSpeedExGroup.disableRud1(rud, "4R");
            tSpeedExGroup.disableRud2(rud, "4R");

            tSpeedExGroup.disableRud1(rud, "4");
            tSpeedExGroup.disableRud2(rud, "4");

        }

        if (notesNameExtras.equals("16T8")) {

            tSpeedExGroup.unlockRud1(rud, "16T8");
            tSpeedExGroup.unlockRud2(rud, "16T8");

            tSpeedExGroup.disableRud1(rud, "8T");
            tSpeedExGroup.disableRud2(rud, "8T");

            tSpeedExGroup.disableRud1(rud, "8");
            tSpeedExGroup.disableRud2(rud, "8");

            tSpeedExGroup.disableRud1(rud, "4R");
            tSpeedExGroup.disableRud2(rud, "4R");

            tSpeedExGroup.disableRud1(rud, "4");
            tSpeedExGroup.disableRud2(rud, "4");

        }

        if (notesNameExtras.equals("16R")) {

            tSpeedExGroup.unlockRud1(rud, "16R");
            tSpeedExGroup.unlockRud2(rud, "16R");

            tSpeedExGroup.disableRud1(rud, "8R");
            tSpeedExGroup.disableRud2(rud, "8R");

            tSpeedExGroup.disableRud1(rud, "8");
            tSpeedExGroup.disableRud2(rud, "8");

            tSpeedExGroup.disableRud1(rud, "4R");
            tSpeedExGroup.disableRud2(rud, "4R");

            tSpeedExGroup.disableRud1(rud, "4");
            tSpeedExGroup.disableRud2(rud, "4");

        }

        if (notesNameExtras.equals("16")) {

            tSpeedExGroup.unlockRud1(rud, "16");
            tSpeedExGroup.unlockRud2(rud, "16");

            tSpeedExGroup.disableRud1(rud, "8");
            tSpeedExGroup.disableRud2(rud, "8");

            tSpeedExGroup.disableRud1(rud, "4R");
            tSpeedExGroup.disableRud2(rud, "4R");

            tSpeedExGroup.disableRud1(rud, "4");
            tSpeedExGroup.disableRud2(rud, "4");

        }

        if (notesNameExtras.equals("8TR")) {

            tSpeedExGroup.unlockRud1(rud, "8TR");
            tSpeedExGroup.unlockRud2(rud, "8TR");

            tSpeedExGroup.disableRud1(rud, "4R");
            tSpeedExGroup.disableRud2(rud, "4R");

            tSpeedExGroup.disableRud1(rud, "4");
            tSpeedExGroup.disableRud2(rud, "4");

        }

        if (notesNameExtras.equals("8T")) {

            tSpeedExGroup.unlockRud1(rud, "8T");
            tSpeedExGroup.unlockRud2(rud, "8T");

            tSpeedExGroup.disableRud1(rud, "4R");
            tSpeedExGroup.disableRud2(rud, "4R");

            tSpeedExGroup.disableRud1(rud, "4");
            tSpeedExGroup.disableRud2(rud, "4");

        }

        if (notesNameExtras.equals("8R")) {

            tSpeedExGroup.unlockRud1(rud, "8R");
            tSpeedExGroup.unlockRud2(rud, "8R");

            tSpeedExGroup.disableRud1(rud, "4R");
            tSpeedExGroup.disableRud2(rud, "4R");

            tSpeedExGroup.disableRud1(rud, "4");
            tSpeedExGroup.disableRud2(rud, "4");

        }

        if (notesNameExtras.equals("8")) {

            tSpeedExGroup.unlockRud1(rud, "8");
            tSpeedExGroup.unlockRud2(rud, "8");

            tSpeedExGroup.disableRud1(rud, "4");
            tSpeedExGroup.disableRud2(rud, "4");

        }

        if (notesNameExtras.equals("4R")) {

            tSpeedExGroup.unlockRud1(rud, "4R");
            tSpeedExGroup.unlockRud2(rud, "4R");

        }

        if (notesNameExtras.equals("4")) {

            tSpeedExGroup.unlockRud1(rud, "4");
            tSpeedExGroup.unlockRud2(rud, "4");

        }

        ((MainActivity) getActivity()).setNavItem();

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Attaching to a host that does not implement OnFragmentInteractionListener throws at
        // once, so mListener is never left unset while the fragment is attached.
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
        // Cleared on detach so that onButtonPressed, which checks for null, does nothing once the
        // fragment has left its host.
        mListener = null;
    }

    /**
     * Must be implemented by the activity hosting this fragment so that
     * interaction events can be passed on to it.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
