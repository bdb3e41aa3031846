/*
 * Lets the user browse drum-rudiment exercises, unlock them with playing points and open one for
 * practice. The first spinner picks a rudiment group, which fills the second spinner. The second
 * spinner's pick sets currRudiment and rebuilds exerciseList, which the RecyclerView adapter
 * shows. A tap or a long-press records the chosen exercise id in tExtrasExConfig. The exercise is
 * then either bought through a points dialog or added free, and an owned exercise opens
 * ExtrasExercisesPlay in the content frame. The table singletons from onCreate are shared by every
 * handler, so onCreate must run before onCreateView.
 */
package com.obvelix.sda.Extras.Exercise;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.obvelix.sda.AdaptersAndLists.DividerItemDecoration;
import com.obvelix.sda.AdaptersAndLists.ExercisesList;
import com.obvelix.sda.AdaptersAndLists.MyAdapterExercises;
import com.obvelix.sda.AdaptersAndLists.RecyclerTouchListener;
import com.obvelix.sda.MainActivity;
import com.obvelix.sda.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import sda.core.CwiczeniaNew;
import sda.core.LoadingDialog;
import sda.core.ToastHelper;
import sda.core.container.Cwiczenie;
import sda.core.table.TabelaCwiczeniaExtras;
import sda.core.table.TabelaExtras;
import sda.core.table.TabelaExtrasExConfig;
import sda.core.table.TabelaProfile;
import sda.core.table.TabelaSDAConfig;

public class ExtrasExerciseFragment extends Fragment implements View.OnClickListener {

    /**
     * Wraps exerciseList itself, so each buildList call must be followed by notifyDataSetChanged
     * for the screen to update.
     */
    private MyAdapterExercises mAdapter;
    private RecyclerView recyclerView;

    /**
     * Cleared and refilled in place by buildList, never replaced, so the adapter built in
     * onCreateView keeps seeing the current rows.
     */
    private ArrayList<ExercisesList> exerciseList = new ArrayList<>();

    private OnFragmentInteractionListener mListener;

    /**
     * sp1 picks a rudiment group; sp2 lists that group's rudiments and is given a new adapter and
     * listener on every sp1 change.
     */
    private Spinner sp1;
    private Spinner sp2;

    private ArrayAdapter<String> adp1;
    private ArrayAdapter<String> adp2;

    /**
     * l2 holds display names for sp2 and l2Rud the matching rudiment codes at the same index. The
     * two lists must stay equal in length and order, since sp2's position indexes l2Rud.
     */
    private List<String> l1;
    private List<String> l2;
    private List<String> l2Rud;

    /**
     * Index of the current sp1 selection, 0 to 5, which chooses the case in add().
     */
    private int pos;

    private TabelaProfile tProfile;
    private TabelaSDAConfig tSDAConfig;
    private TabelaExtras tExtras;
    private TabelaCwiczeniaExtras tCwiczeniaExtras;
    private TabelaExtrasExConfig tExtrasExConfig;
    private sda.core.CwiczeniaNew cwiczeniaNew;

    /**
     * Set by insertExToTCwiczeniaExtras and recomputed by the long-press OK handler before it
     * decides whether to navigate.
     */
    private boolean isExExistInCwiczeniaExtras;

    private LoadingDialog loadingDialog;

    /**
     * Rudiment code of the current sp2 selection. It is kept so a purchase can rebuild the same
     * list; it stays empty until sp2 first fires.
     */
    private String currRudiment;

    /**
     * True from onCreate until the first sp2 selection, which then dismisses the loading dialog
     * shown in onCreateView.
     */
    private boolean firstLoading = false;

    /**
     * Gets the shared table objects for the current activity and resets the per-instance state
     * before any view exists.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        tProfile = TabelaProfile.getInstance(getActivity());
        tSDAConfig = TabelaSDAConfig.getInstance(getActivity());
        tExtras = TabelaExtras.getInstance(getActivity());
        tCwiczeniaExtras = TabelaCwiczeniaExtras.getInstance(getActivity());
        tExtrasExConfig = TabelaExtrasExConfig.getInstance(getActivity());
        cwiczeniaNew = new sda.core.CwiczeniaNew(getActivity());

        loadingDialog = new LoadingDialog(getActivity());

        isExExistInCwiczeniaExtras = false;

        currRudiment = "";

        firstLoading = true;

    }

    /**
     * Builds the two-spinner picker and the exercise list, then wires click and long-click
     * handling on the list. The loading dialog opened here is closed only by the sp2 callback,
     * after the first list has been built.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(com.obvelix.sda.R.layout.fragment_extras_exercise, container, false);

        // Shown before the spinners are wired, so it covers the time until the first group and
        // rudiment selections produce a list.
        loadingDialog.show();

        ((MainActivity) getActivity()).TaskRootReset();

        ((MainActivity) getActivity()).stopTimers();

        // Group labels in the order that add() expects: position 0 is the single-stroke case and
        // position 5 is the last case.
        l1 = new ArrayList<>();
        l1.add("Single Stroke Roll");
        l1.add("Double Stroke Roll");
        l1.add("Diddle");
        l1.add("Flam");
        l1.add("Drag");
        l1.add("Other");

        sp1 = (Spinner) rootView.findViewById(com.obvelix.sda.R.id.spinner1);
        sp2 = (Spinner) rootView.findViewById(com.obvelix.sda.R.id.spinner2);

        adp1 = new ArrayAdapter<>(getActivity(), android.R.layout.simple_dropdown_item_1line, l1);
        adp1.setDropDownViewResource(android.R.layout.simple_dropdown_item_1line);
        sp1.setAdapter(adp1);

        // Android reports the spinner's initial selection once it is laid out, so this runs for
        // position 0 even without a user touch, and that starts the first list build.
        sp1.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){
            public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3){
                pos = arg2;

                add();
            }
            // Replaces l2 and l2Rud for the chosen group and installs a fresh adapter on sp2.
            // Installing it makes sp2 report a selection, which builds the list. For example, pos
            // 3 with "Flam Tap" picked at index 2 gives currRudiment "FT".
            private void add() {
                switch(pos) {
                    case 0:
                        l2 = new ArrayList<>();
                        l2.add("Single Stroke Roll");
                        l2.add("Single Stroke Four");
                        l2.add("Single Stroke Seven");

                        l2Rud = new ArrayList<>();
                        l2Rud.add("SSR");
                        l2Rud.add("SS4");
                        l2Rud.add("SS7");

                        adp2 = new ArrayAdapter<>(getActivity(), android.R.layout.simple_dropdown_item_1line, l2);
                        sp2.setAdapter(adp2);
                        select();

                        break;
                    case 1:
                        l2 = new ArrayList<>();
                        l2.add("Double Stroke Open Roll");
                        l2.add("Double Stroke Open Roll with Accents");
                        l2.add("Inverted Double Stroke Open Roll");
                        l2.add("Double and Inverted Double Stroke Open Roll");
                        l2.add("Five Stroke Roll");
                        l2.add("Seven Stroke Roll");
                        l2.add("Nine Stroke Roll");
                        l2.add("Five, Seven and Nine Stroke Roll");

                        l2Rud = new ArrayList<>();
                        l2Rud.add("DSR");
                        l2Rud.add("DSRA");
                        l2Rud.add("IDSR");
                        l2Rud.add("DSRIDSR");
                        l2Rud.add("5SR");
                        l2Rud.add("7SR");
                        l2Rud.add("9SR");
                        l2Rud.add("5SR7SR9SR");

                        adp2 = new ArrayAdapter<>(getActivity(), android.R.layout.simple_dropdown_item_1line, l2);
                        sp2.setAdapter(adp2);
                        select();

                        break;
                    case 2:
                        l2 = new ArrayList<>();
                        l2.add("Single Paradiddle 1");
                        l2.add("Single Paradiddle 2");
                        l2.add("Single Paradiddle 3");
                        l2.add("Single Paradiddle 4");
                        l2.add("Single Paradiddle 1, 2, 3, and 4");
                        l2.add("Double Paradiddle");
                        l2.add("Triple Paradiddle");
                        l2.add("Single, Double and Triple Paradiddle");
                        l2.add("Single Paradiddle-Diddle 1");
                        l2.add("Single Paradiddle-Diddle 2");
                        l2.add("Single Paradiddle-Diddle 3");
                        l2.add("Single Paradiddle-Diddle 4");
                        l2.add("Single Paradiddle-Diddle 1, 2, 3, and 4");

                        l2Rud = new ArrayList<>();
                        l2Rud.add("SP1");
                        l2Rud.add("SP2");
                        l2Rud.add("SP3");
                        l2Rud.add("SP4");
                        l2Rud.add("SP1234");
                        l2Rud.add("DP");
                        l2Rud.add("TP");
                        l2Rud.add("SPDPTP");
                        l2Rud.add("SPD1");
                        l2Rud.add("SPD2");
                        l2Rud.add("SPD3");
                        l2Rud.add("SPD4");
                        l2Rud.add("SPD1234");

                        adp2 = new ArrayAdapter<>(getActivity(), android.R.layout.simple_dropdown_item_1line, l2);
                        sp2.setAdapter(adp2);
                        select();

                        break;
                    case 3:
                        l2 = new ArrayList<>();
                        l2.add("Flam");
                        l2.add("Flam Accent");
                        l2.add("Flam Tap");
                        l2.add("Flamacue");
                        l2.add("Flam Paradiddle 1");
                        l2.add("Flam Paradiddle 3");
                        l2.add("Single Flammed Mill");
                        l2.add("Pataflafla");
                        l2.add("Flam Paradiddle-Diddle");
                        l2.add("Swiss Army Triplet");
                        l2.add("Inverted Flam Tap");
                        l2.add("Inverted Flam Tap - ver #2");
                        l2.add("Flam Drag");

                        l2Rud = new ArrayList<>();
                        l2Rud.add("F");
                        l2Rud.add("FA");
                        l2Rud.add("FT");
                        l2Rud.add("FC");
                        l2Rud.add("FP1");
                        l2Rud.add("FP3");
                        l2Rud.add("SFM");
                        l2Rud.add("PF");
                        l2Rud.add("FPD");
                        l2Rud.add("SAT");
                        l2Rud.add("IFT");
                        l2Rud.add("IFT2");
                        l2Rud.add("FD");

                        adp2 = new ArrayAdapter<>(getActivity(), android.R.layout.simple_dropdown_item_1line, l2);
                        sp2.setAdapter(adp2);
                        select();

                        break;
                    case 4:
                        l2 = new ArrayList<>();
                        l2.add("Drag");
                        l2.add("Single Drag Tap");
                        l2.add("Double Drag Tap");
                        l2.add("Lesson 25");
                        l2.add("Single Dragadiddle");
                        l2.add("Drag Paradiddle #1");
                        l2.add("Drag Paradiddle #2");
                        l2.add("Single Ratamacue");
                        l2.add("Double Ratamacue");
                        l2.add("Triple Ratamacue");

                        l2Rud = new ArrayList<>();
                        l2Rud.add("D");
                        l2Rud.add("SDT");
                        l2Rud.add("DDT");
                        l2Rud.add("L25");
                        l2Rud.add("SD");
                        l2Rud.add("DP1");
                        l2Rud.add("DP2");
                        l2Rud.add("SR");
                        l2Rud.add("DR");
                        l2Rud.add("TR");

                        adp2 = new ArrayAdapter<>(getActivity(), android.R.layout.simple_dropdown_item_1line, l2);
                        sp2.setAdapter(adp2);
                        select();

                        break;
                    // The last group has one entry, so sp2 offers a single choice and its code "A"
                    // is used at once.
                    case 5:
                        l2 = new ArrayList<>();
                        l2.add("Accent");

                        l2Rud = new ArrayList<>();
                        l2Rud.add("A");

                        adp2 = new ArrayAdapter<>(getActivity(), android.R.layout.simple_dropdown_item_1line, l2);
                        sp2.setAdapter(adp2);
                        select();

                        break;

                }
            }
            // Attaches the sp2 listener after each new adapter. It maps the picked position to a
            // code through l2Rud, so it depends on l2Rud having been replaced together with l2.
            private void select() {
                sp2.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(AdapterView<?> arg0, View arg1, int arg2, long arg3) {

                        // Index arg2 is the same position in l2 and l2Rud; for instance, index 4
                        // in the double-stroke group gives "5SR".
                        currRudiment = l2Rud.get(arg2);
                        buildList(currRudiment);

                        // Only the first selection, or one made while the loading dialog is still
                        // up, dismisses it. Later selections leave the dialog state alone.
                        if (firstLoading || loadingDialog.isShowing()) {
                            firstLoading = false;
                            loadingDialog.dismiss();
                        }

                        // The tip appears on every selection until the user confirms it, because
                        // its OK button stores 1 for the current user.
                        if (tSDAConfig.getDialogExtrasExTip(TabelaProfile.getCurrentIdUser()) == 0) {
                            DialogExtraExTip();
                        }

                        // Needed because buildList only changes the backing list in place.
                        mAdapter.notifyDataSetChanged();

                    }

                    @Override
                    public void onNothingSelected(AdapterView<?> adapterView) {
                        return;
                    }
                });

            }

            public void onNothingSelected(AdapterView<?> arg0){

            }
        });

        recyclerView = (RecyclerView) rootView.findViewById(com.obvelix.sda.R.id.my_recycler_view);

        mAdapter = new MyAdapterExercises(exerciseList);

        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity().getApplicationContext());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), 1));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(mAdapter);
        recyclerView.setActivated(true);

        recyclerView.addOnItemTouchListener(new RecyclerTouchListener(getActivity(),
                recyclerView, new RecyclerTouchListener.ClickListener() {
            @Override
            public void onClick(View view, int position) {

                // The exercise id comes from the clicked row of exerciseList, which matches the
                // adapter's position.
                String id = exerciseList.get(position).getExId();

                // The current-exercise config row is inserted when getCurrExId returns the literal
                // "nieistnieje" and updated otherwise. Either way the clicked id ends up stored
                // before any navigation.
                String myId = tExtrasExConfig.getCurrExId(TabelaProfile.getCurrentIdUser());

                if (myId.equals("nieistnieje")) {
                    tExtrasExConfig.insert(TabelaProfile.getCurrentIdUser(), id);
                }

                // Exercises the user does not yet own are either bought or added free. A cost
                // above 1 opens the buy dialog; 0 or 1 inserts the exercise directly, so an
                // exercise costing 1 is added without spending points.
                if (!tCwiczeniaExtras.isIdExsist(TabelaProfile.getCurrentIdUser(), id)) {

                    int points = tExtras.getExPoints(id);

                    if (points > 1) {
                        // Dialog.show returns at once, so the ownership check below still finds no
                        // row and the fragment stays put. A successful purchase refreshes the list
                        // rather than navigating.
                        DialogBuyExercise(id);

                    }

                    if (points < 2) {
                        insertExToTCwiczeniaExtras(id);
                    }

                }

                if (!myId.equals("nieistnieje")) {
                    tExtrasExConfig.updateCurrExId(TabelaProfile.getCurrentIdUser(), id);
                }

                // Re-checked after any free insert, so a just-added exercise opens right away.
                if (tCwiczeniaExtras.isIdExsist(TabelaProfile.getCurrentIdUser(), id)) {
                    ((MainActivity) getActivity()).TaskRootInc();

                    // No arguments are passed to the new fragment; the exercise id is already
                    // stored in tExtrasExConfig. Adding to the back stack lets Back return to this
                    // list.
                    FragmentTransaction transaction = getFragmentManager().beginTransaction();
                    transaction.replace(com.obvelix.sda.R.id.flContent, new ExtrasExercisesPlay(),
                            "fragment_screen");
                    transaction.addToBackStack(null);
                    transaction.commit();

                }
            }

            // Shows a preview of the pressed exercise with its notes, metre, tempo and notation
            // image. Pressing OK runs the same ownership and purchase logic as a tap.
            @Override
            public void onLongClick(View view, final int position) {

                final Dialog dialog = new Dialog(getActivity());
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(com.obvelix.sda.R.layout.dialog_alternate_ex);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                final ExercisesList exercisesList = exerciseList.get(position);

                TextView tvTitle = dialog.findViewById(com.obvelix.sda.R.id.tv_dialog_alternate_ex_title);
                tvTitle.setText(exercisesList.getExercise());

                TextView tvMessage1 = dialog.findViewById(com.obvelix.sda.R.id.tv_dialog_alternate_ex_message_1);
                tvMessage1.setText(com.obvelix.sda.R.string.dialog_message_1_extras);

                TextView tvMessage2 = dialog.findViewById(com.obvelix.sda.R.id.tv_dialog_alternate_ex_message_2);
                // Notes, metre and tempo go on three lines. The tempo line is empty for exercises
                // that are not owned, because buildList only fills it in for owned ones.
                tvMessage2.setText(String.format(Locale.getDefault(), "Notes: %s\n%s\n%s",
                        exercisesList.getNotes(), exercisesList.getMetrum(), exercisesList.getTempo()));

                ImageView image = dialog.findViewById(com.obvelix.sda.R.id.iv_dialog_alternate_ex_image);
                String exId = exercisesList.getExId();
                image.setImageBitmap(cwiczeniaNew.getCwImage(exercisesList.getMetr(), exercisesList.getSchem()));

                // The pressed id is stored as the current exercise when the dialog opens, before
                // the user chooses OK or Cancel, so Cancel does not undo it.
                String myId = tExtrasExConfig.getCurrExId(TabelaProfile.getCurrentIdUser());

                if (myId.equals("nieistnieje")) {
                    tExtrasExConfig.insert(TabelaProfile.getCurrentIdUser(), exId);
                }

                if (!myId.equals("nieistnieje")) {
                    tExtrasExConfig.updateCurrExId(TabelaProfile.getCurrentIdUser(), exId);
                }

                Button btCancel = dialog.findViewById(com.obvelix.sda.R.id.bt_dialog_alternate_ex_cancel);
                btCancel.setText(getString(com.obvelix.sda.R.string.cancel));

                Button btOk = dialog.findViewById(com.obvelix.sda.R.id.bt_dialog_alternate_ex_ok);
                btOk.setText(com.obvelix.sda.R.string.bt_dialog_other_notation_ok_extras);

                btCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        dialog.dismiss();
                    }
                });

                btOk.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Reads the id back from the config row written when the dialog opened
                        // rather than from the pressed row. This is why that write has to happen
                        // first.
                        String myId = tExtrasExConfig.getCurrExId(TabelaProfile.getCurrentIdUser());
                        
                        String currExId = tExtrasExConfig.getCurrExId(TabelaProfile.getCurrentIdUser());

                        isExExistInCwiczeniaExtras = tCwiczeniaExtras.isIdExsist
                                (TabelaProfile.getCurrentIdUser(), myId);

                        // Same rule as a tap: a cost above 1 opens the buy dialog, a lower cost
                        // inserts the exercise free.
                        if (!isExExistInCwiczeniaExtras) {
                            int points = tExtras.getExPoints(myId);

                            if (points > 1) {
                                DialogBuyExercise(myId);

                            }

                            if (points < 2) {
                                insertExToTCwiczeniaExtras(myId);
                            }
                        }

                        if (!currExId.equals("")) {
                            tExtrasExConfig.updateCurrExId(TabelaProfile.getCurrentIdUser(), myId);
                        }

                        // Evaluated again because a free insert may have just added the row. A
                        // pending buy dialog leaves it false, so no navigation happens.
                        isExExistInCwiczeniaExtras = tCwiczeniaExtras.isIdExsist
                                (TabelaProfile.getCurrentIdUser(), myId);

                        if (isExExistInCwiczeniaExtras) {
                            ((MainActivity) getActivity()).TaskRootInc();

                            FragmentTransaction transaction = getFragmentManager().beginTransaction();
                            transaction.replace(com.obvelix.sda.R.id.flContent, new ExtrasExercisesPlay(),
                                    "fragment_screen");
                            transaction.addToBackStack(null);
                            transaction.commit();

                        }

                        // The preview closes whether or not navigation happened; a buy dialog
                        // opened above stays on screen.
                        dialog.dismiss();

                    }
                });

                dialog.show();
            }
        }));

        return rootView;
    }

    /**
     * Rebuilds exerciseList for one rudiment code from the Extras table, adding ownership, cost,
     * "new" marker and saved tempo for the current user. The caller must notify the adapter
     * afterwards.
     */
    private void buildList(String currRudiment) {

        exerciseList.clear();

        // Second filter passed with the rudiment code to getExtrasListByRudiment. For SSR it
        // becomes ["8T", "4R", "8T", "8TR"]; for every other code it is just ["8T"].
        List<String> plurar = new ArrayList<>();
        plurar.add("8T");

        if (currRudiment.equals("SSR")) {
            plurar.add("4R");
            plurar.add("8T");
            plurar.add("8TR");
        }

        List<Cwiczenie> tCwiczenia = tExtras.getExtrasListByRudiment(currRudiment, plurar);

        int size = tCwiczenia.size();

        Cwiczenie cw;

        // Localized labels are read once per rebuild, not once per row.
        String articleCost = getString(com.obvelix.sda.R.string.article_cost);
        String my_recycler_view_metrum = getString(com.obvelix.sda.R.string.my_recycler_view_metrum) + ": ";
        String my_recycler_view_tempo = getString(com.obvelix.sda.R.string.my_recycler_view_tempo) + ": ";
        String my_recycler_view_level = getString(com.obvelix.sda.R.string.my_recycler_view_level) + ": ";
        String my_recycler_view_ex = getString(com.obvelix.sda.R.string.my_recycler_view_ex) + " ";
        String my_recycler_view_new = getString(com.obvelix.sda.R.string.my_recycler_view_new);
        String my_recycler_view_bpm = " " + getString(com.obvelix.sda.R.string.my_recycler_view_bpm);

        for (int i = 0; i < size; i++) {

            String cost = "";
            String aktual = "";

            cw = tCwiczenia.get(i);

            boolean isExerciseExist =
                    tCwiczeniaExtras.isIdExsist(TabelaProfile.getCurrentIdUser(), cw.ex_id);

            // Cost text appears only for exercises not owned with a price of at least 1. For
            // example, ex_points 3 gives "3 " followed by the article-cost label.
            if (!isExerciseExist && cw.ex_points >= 1) {
                cost = cw.ex_points + " " + articleCost;
            }

            // A free exercise that is not owned gets the "new" label; an owned one gets it only
            // while the table's new flag for this user is 1.
            if (!isExerciseExist && cw.ex_points == 0) {
                aktual = my_recycler_view_new;
            }

            if (isExerciseExist &&
                    tCwiczeniaExtras.getCwNew(
                            TabelaProfile.getCurrentIdUser(),
                            cw.ex_id) == 1) {
                aktual = my_recycler_view_new;
            }

            // Stays 0 for exercises not owned. A tempo of 0 produces an empty tempo field instead
            // of "0 bpm".
            int tempo = 0;

            if (isExerciseExist) {
                tempo = tCwiczeniaExtras.getTempo
                        (TabelaProfile.getCurrentIdUser(), cw.ex_id);
            }

            // The title is the exercise label, the number from extractNumber(ex_id), " - " and the
            // rudiment name. metr and schem are kept so the long-press dialog can draw the
            // notation image.
            ExercisesList exercise = new ExercisesList(
                    cw.ex_id,
                    my_recycler_view_ex + CwiczeniaNew.extractNumber(cw.ex_id) + " - "
                            + cwiczeniaNew.getRud(cw.rud),
                    cwiczeniaNew.getNotes(cw.notes_name),
                    my_recycler_view_metrum + cwiczeniaNew.getMetrum(cw.metr),
                    my_recycler_view_level + cw.poziom,
                    cost,
                    aktual,
                    (tempo > 0 ? my_recycler_view_tempo + tempo + my_recycler_view_bpm : ""),
                    cw.metr,
                    cw.schem
            );

            exerciseList.add(exercise);

        }

    }

    /**
     * Records ownership of the exercise for the current user and sets the shared flag checked by
     * the long-press OK handler. The purchase dialog calls this only after points have been
     * deducted.
     */
    public void insertExToTCwiczeniaExtras(String id) {
        tCwiczeniaExtras.insert(TabelaProfile.getCurrentIdUser(), id);
        isExExistInCwiczeniaExtras = true;
    }

    @Override
    public void onClick(View v) {
        v.getId();
    }

    /**
     * Non-cancelable tip dialog. Its only button stores 1 in the user's config, so later checks
     * for 0 no longer show it.
     */
    public void DialogExtraExTip() {
        final Dialog DialogExtraExTip = new Dialog(getActivity());
        DialogExtraExTip.requestWindowFeature(Window.FEATURE_NO_TITLE);
        DialogExtraExTip.setContentView(com.obvelix.sda.R.layout.dialog_tips);
        DialogExtraExTip.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        DialogExtraExTip.setCancelable(false);

        TextView tvTips1 = DialogExtraExTip.findViewById(com.obvelix.sda.R.id.tv_dialog_tips_message_1);
        // The tip layout is shared with other screens; here the first message is blanked and the
        // image hidden, leaving only the second message.
        tvTips1.setText("");

        ImageView ivTips = DialogExtraExTip.findViewById(com.obvelix.sda.R.id.iv_dialog_tips_image);
        ivTips.setVisibility(View.GONE);

        TextView tvTips2 = DialogExtraExTip.findViewById(com.obvelix.sda.R.id.tv_dialog_tips_message_2);
        tvTips2.setText(com.obvelix.sda.R.string.dialog_extras_ex_tip_message_2);

        Button ok2 = DialogExtraExTip.findViewById(com.obvelix.sda.R.id.bt_dialog_tips_ok);
        ok2.setText(com.obvelix.sda.R.string.bt_dialog_tips_ok2_extras);

        ok2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tSDAConfig.updateDialogExtrasExTip(TabelaProfile.getCurrentIdUser(), 1);
                DialogExtraExTip.dismiss();
            }
        });

        DialogExtraExTip.show();
    }

    /**
     * Offers to unlock ex_id for its point cost. The cost and balance shown are read when the
     * dialog opens. The dialog can only be closed by its buttons, and the buy button closes it
     * only after a successful purchase.
     */
    public void DialogBuyExercise(final String ex_id) {

        int article_points = tExtras.getExPoints(ex_id);
        int playing_points = tProfile.getPoints(TabelaProfile.getCurrentIdUser());

        final Dialog buyExDialog = new Dialog(getActivity());
        buyExDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        buyExDialog.setContentView(com.obvelix.sda.R.layout.dialog_buy);
        buyExDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        buyExDialog.setCancelable(false);

        TextView buyTitle = buyExDialog.findViewById(com.obvelix.sda.R.id.dialog_buy_title);
        buyTitle.setText(com.obvelix.sda.R.string.dialog_buy_title_extras);

        TextView buy1 = buyExDialog.findViewById(com.obvelix.sda.R.id.tv_dialog_buy_article_cost);
        buy1.setText(String.format(getString(com.obvelix.sda.R.string.tv_dialog_buy_article_cost), article_points));

        TextView buy2 = buyExDialog.findViewById(com.obvelix.sda.R.id.tv_dialog_buy_playing_points);
        buy2.setText(String.format(getString(com.obvelix.sda.R.string.tv_dialog_buy_playing_points), playing_points));

        TextView buySdaInfo1 = buyExDialog.findViewById(com.obvelix.sda.R.id.tv_dialog_buy_sda_info_1);
        buySdaInfo1.setText(com.obvelix.sda.R.string.tv_dialog_buy_sda_info_1_extras);

        Button buy3 = buyExDialog.findViewById(com.obvelix.sda.R.id.bt_dialog_buy_cancel);
        buy3.setText(com.obvelix.sda.R.string.bt_dialog_buy_cancel_extras);

        buy3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                buyExDialog.dismiss();
            }
        });

        Button buy4 = buyExDialog.findViewById(com.obvelix.sda.R.id.bt_dialog_buy_ok_points);
        buy4.setText(com.obvelix.sda.R.string.bt_dialog_buy_ok_points_extras);

        buy4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Read again at press time, so the comparison uses the current balance rather than
                // the figures shown when the dialog opened.
                int article_points = tExtras.getExPoints(ex_id);
                int playing_points = tProfile.getPoints(TabelaProfile.getCurrentIdUser());

                // With too few points a toast is shown and the dialog stays open. For example, 2
                // points against a cost of 3 leaves both the balance and ownership unchanged.
                if (playing_points < article_points) {
                    new ToastHelper(getActivity()).showToast(getString(com.obvelix.sda.R.string.dialog_buy_1));
                }

                // With enough points the cost is subtracted and stored, for example 10 − 3 = 7.
                // The nav header is refreshed and the exercise is marked owned.
                if (playing_points >= article_points) {
                    tProfile.updatePoints(TabelaProfile.getCurrentIdUser(), playing_points - article_points);

                    ((MainActivity) getActivity()).updateNavHeaderPoints();

                    insertExToTCwiczeniaExtras(ex_id);
                    buyExDialog.dismiss();

                    // Rebuilds the current rudiment's rows so the cost label goes away. The user
                    // must tap the exercise again to open it.
                    buildList(currRudiment);

                    if (tSDAConfig.getDialogExtrasExTip(TabelaProfile.getCurrentIdUser()) == 0) {
                        DialogExtraExTip();
                    }

                    mAdapter.notifyDataSetChanged();

                }
            }
        });

        buyExDialog.show();
    }

    /**
     * Shows msg in a custom toast with the app icon, centred vertically for a long duration. The
     * layout is inflated against the activity's toast_layout_root view.
     */
    public void showToast(String msg) {
        Context context = getActivity();

        LayoutInflater inflater = getActivity().getLayoutInflater();
        View layout = inflater.inflate(com.obvelix.sda.R.layout.custom_toast_layout,
                (ViewGroup) getActivity().findViewById(com.obvelix.sda.R.id.toast_layout_root));
        TextView text = layout.findViewById(com.obvelix.sda.R.id.toastmsg);
        text.setText(msg);
        ImageView img = layout.findViewById(com.obvelix.sda.R.id.image);
        img.setImageResource(com.obvelix.sda.R.drawable.ic_sda_launcher);
        Toast toast = new Toast(context.getApplicationContext());
        toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setView(layout);

        toast.show();
    }

    /**
     * The host activity must implement OnFragmentInteractionListener. Otherwise attaching throws a
     * RuntimeException, which names the context, before any view is built.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        // Drops the host reference so the fragment does not keep the detached activity.
        super.onDetach();
        mListener = null;
    }

    /**
     * Callback contract the host activity must implement to receive a Uri from this fragment.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

}
