/*
 * Shows forty drum rudiments in six three-column grids and opens a details dialog when a cell is
 * tapped. onCreateView sets up each section in the same order. It finds the section's
 * RecyclerView, wraps the section's list field in a MyAdapterRudiments, clears the list, and
 * attaches a grid layout and a touch listener. It then calls the section's prepare method, which
 * appends the cells and notifies the adapter. Each tap handler turns the cell position into a pair
 * of string resources, so each switch must follow the same order as its prepare method. The host
 * activity must implement OnFragmentInteractionListener, which onAttach checks.
 */
package com.obvelix.sda.Extras.Other.Info;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.obvelix.sda.AdaptersAndLists.MyAdapterRudiments;
import com.obvelix.sda.AdaptersAndLists.RecyclerTouchListener;
import com.obvelix.sda.AdaptersAndLists.RecyclerTouchListener.ClickListener;
import com.obvelix.sda.AdaptersAndLists.RudimentsList;
import com.obvelix.sda.R;

import java.util.ArrayList;
import java.util.List;

import sda.core.table.TabelaExtrasArt;
import sda.core.table.TabelaProfile;

/**
 * Holds one list and one adapter per section, A to F. These fields belong to the fragment
 * instance, so they outlive any single view that onCreateView builds, and they keep their contents
 * between calls.
 */
public class Other40EssentialDrumRudiments extends Fragment {

    /**
     * Holds the host activity, cast in onAttach and set back to null in onDetach. It is non-null
     * only while the fragment is attached, which onButtonPressed checks before forwarding.
     */
    private OnFragmentInteractionListener mListener;
    /**
     * Holds one adapter per grid section. Each is assigned in onCreateView and read again by its
     * section's prepare method to call notifyDataSetChanged. The assignment must therefore happen
     * before that prepare method runs, or the call would hit a null field.
     */
    private MyAdapterRudiments mAdapterA, mAdapterB, mAdapterC, mAdapterD, mAdapterE, mAdapterF;

    /**
     * Obtained through getInstance with the activity as context in onCreateView. It is used there
     * for a single updateArtPoints call.
     */
    private TabelaExtrasArt tExtrasArt;
    /**
     * Also fetched with getInstance in onCreateView. The user id passed to updateArtPoints comes
     * from the static getCurrentIdUser, not from this instance.
     */
    private TabelaProfile tProfile;

    /**
     * Backing lists for the six grids. The order of cells in each list defines the position
     * numbers that the section's tap switch relies on. After the prepare methods run, the sizes
     * are A 3, B 2, C 10, D 4, E 11 and F 10, forty in total.
     */
    private List<RudimentsList> rudimentsAList = new ArrayList<>();
    private List<RudimentsList> rudimentsBList = new ArrayList<>();
    private List<RudimentsList> rudimentsCList = new ArrayList<>();
    private List<RudimentsList> rudimentsDList = new ArrayList<>();
    private List<RudimentsList> rudimentsEList = new ArrayList<>();
    private List<RudimentsList> rudimentsFList = new ArrayList<>();

    /**
     * Fragments are re-created by the framework through a public no-argument constructor, so this
     * one must stay public and take no arguments. Setup work belongs in the lifecycle methods
     * below.
     */
    public Other40EssentialDrumRudiments() {
        // Required empty public constructor
    }

    /**
     * Adds nothing to the base class behaviour. All view and data setup is done in onCreateView.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Builds the whole screen on each call: it inflates the layout, makes the art points call,
     * sets up sections A to F one after another, and returns the root. The list fields belong to
     * the fragment instance, so a second call for the same instance starts with lists that already
     * hold cells. That is why each section clears its list before preparing it.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself. Passing container still lets the root's layout parameters be resolved against
        // it.
        View rootView = inflater.inflate(R.layout.fragment_other_40_essential_drum_rudiments, container, false);

        // Both tables are fetched with the activity as context, so getActivity() must be non-null
        // here. That holds while the fragment's view is being created.
        tExtrasArt = TabelaExtrasArt.getInstance(getActivity());
        tProfile = TabelaProfile.getInstance(getActivity());

        // Calls updateArtPoints with the current user id, the key art_0302 and the value 0. It
        // runs on every view creation, including re-creations, not only the first time the screen
        // opens.
        tExtrasArt.updateArtPoints(TabelaProfile.getCurrentIdUser(), "art_0302", 0);

        // Rudiments Section A
        RecyclerView rvRudimentsA = (RecyclerView) rootView.findViewById(R.id.my_recycler_view_rudiments_A);

        // The adapter is built from the field list before the list is filled. prepareRudimentAData
        // later appends to this same list field and calls notifyDataSetChanged on mAdapterA.
        mAdapterA = new MyAdapterRudiments(rudimentsAList);
        // The clear matters on repeat calls. If the view is re-created for the same fragment, the
        // list still holds last time's three cells. Without this clear, prepareRudimentAData would
        // append three more, giving six cells whose positions 3 to 5 match no case in the switch
        // below.
        rudimentsAList.clear();

        // The grid has three columns filled row by row, so position = row * 3 + column. Section
        // A's three cells fill exactly one row: positions 0, 1 and 2.
        RecyclerView.LayoutManager mLayoutManagerA = new GridLayoutManager(getActivity(), 3);
        rvRudimentsA.setLayoutManager(mLayoutManagerA);

        // Setting the adapter before the list is filled is fine. The grid shows no cells until the
        // prepare method adds entries and calls notifyDataSetChanged.
        rvRudimentsA.setAdapter(mAdapterA);

        // Taps arrive through RecyclerTouchListener's ClickListener with the position of the
        // tapped cell. The handler reads only that position, never the tapped view.
        rvRudimentsA.addOnItemTouchListener(new RecyclerTouchListener(getActivity(), rvRudimentsA, new ClickListener() {
            @Override
            public void onClick(View view, int position) {

                // Positions follow the add order in prepareRudimentAData: 0 single stroke roll, 1
                // single stroke four, 2 single stroke seven. There is no default branch, so any
                // other position opens nothing.
                switch (position) {

                    // Position 0 is the first cell of the only row in section A, which is the
                    // first entry added in prepareRudimentAData.
                    case (0):

                        // A new Dialog is built on every tap, using the activity as its context.
                        // It is declared final so the anonymous close listener below can capture
                        // it.
                        final Dialog dialogSSR = new Dialog(getActivity());
                        // requestWindowFeature must be called before setContentView. Requesting a
                        // window feature after content has been set makes the platform throw.
                        dialogSSR.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        // All forty dialogs share R.layout.dialog. That layout must contain views
                        // with the ids dialog_title, dialog_message and customDialogOk. If one is
                        // missing, findViewById returns null and the following setText call
                        // throws.
                        dialogSSR.setContentView(R.layout.dialog);
                        // The transparent ColorDrawable replaces the window's default background,
                        // so only what the layout itself draws is visible around the content.
                        dialogSSR.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                        TextView tvSSRTitle = (TextView) dialogSSR.findViewById(R.id.dialog_title);
                        // The title comes from a string resource, not from the label given to
                        // RudimentsList in prepareRudimentAData. Renaming a cell therefore means
                        // changing both places.
                        tvSSRTitle.setText(R.string.single_stroke_roll);
                        TextView tvSSRMessage = (TextView) dialogSSR.findViewById(R.id.dialog_message);
                        tvSSRMessage.setText(R.string.single_stroke_roll_info);

                        Button btnSSROK = (Button) dialogSSR.findViewById(R.id.customDialogOk);
                        // Sets the button text in code to R.string.close, replacing whatever text
                        // the shared layout gives that button.
                        btnSSROK.setText(R.string.close);

                        // Closing only dismisses this dialog. Nothing is stored or reported back
                        // to the fragment or its host.
                        btnSSROK.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Removes the dialog window. The Dialog object is not reused,
                                // since the next tap builds a fresh one.
                                dialogSSR.dismiss();
                            }
                        });

                        // show() comes last so the dialog appears with its title, message and
                        // button already set. The Dialog is not kept in a field, so only its own
                        // button or the platform can close it.
                        dialogSSR.show();

                        // Each case needs its break; without it Java would fall through into the
                        // next case and build a second dialog on the same tap.
                        break;

                    // Position 1 is the middle cell of section A's single row and the second entry
                    // in prepareRudimentAData.
                    case (1):

                        final Dialog dialogSSF = new Dialog(getActivity());
                        dialogSSF.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialogSSF.setContentView(R.layout.dialog);
                        // Each case repeats the same setup steps with only the two string ids
                        // changing. A change to dialog styling has to be made in all forty cases.
                        dialogSSF.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                        TextView tvSSMTitle = (TextView) dialogSSF.findViewById(R.id.dialog_title);
                        tvSSMTitle.setText(R.string.single_stroke_four);
                        TextView tvSSFMessage = (TextView) dialogSSF.findViewById(R.id.dialog_message);
                        tvSSFMessage.setText(R.string.single_stroke_four_info);

                        Button btnSSFOK = (Button) dialogSSF.findViewById(R.id.customDialogOk);
                        btnSSFOK.setText(R.string.close);

                        btnSSFOK.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialogSSF.dismiss();
                            }
                        });

                        dialogSSF.show();

                        break;

                    // Position 2 is the last cell in section A. It is the third column of row 0,
                    // since 0 * 3 + 2 = 2.
                    case (2):

                        final Dialog dialogSSS = new Dialog(getActivity());
                        dialogSSS.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialogSSS.setContentView(R.layout.dialog);
                        dialogSSS.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                        TextView tvSSSTitle = (TextView) dialogSSS.findViewById(R.id.dialog_title);
                        tvSSSTitle.setText(R.string.single_stroke_seven);
                        TextView tvSSSMessage = (TextView) dialogSSS.findViewById(R.id.dialog_message);
                        tvSSSMessage.setText(R.string.single_stroke_seven_info);

                        Button btnSSSOK = (Button) dialogSSS.findViewById(R.id.customDialogOk);
                        btnSSSOK.setText(R.string.close);

                        btnSSSOK.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialogSSS.dismiss();
                            }
                        });

                        dialogSSS.show();

                        break;
                }
            }

            // Long presses are delivered here but ignored, so only short taps open dialogs.
            @Override
            public void onLongClick(View view, int position) {

            }
        }));

        // Runs after the listener is attached and reads mAdapterA, which was assigned above.
        // Moving this call before that assignment would fail on a null adapter.
        prepareRudimentAData();

        // Rudiments Section B
        RecyclerView rvRudimentsB = (RecyclerView) rootView.findViewById(R.id.my_recycler_view_rudiments_B);

        // Uses the same build-then-clear order as section A. On a repeated onCreateView, the clear
        // removes the two cells left from the previous view.
        mAdapterB = new MyAdapterRudiments(rudimentsBList);
        rudimentsBList.clear();

        // Section B has two cells, so its single row leaves the third column empty.
        RecyclerView.LayoutManager mLayoutManagerB = new GridLayoutManager(getActivity(), 3);
        rvRudimentsB.setLayoutManager(mLayoutManagerB);

        rvRudimentsB.setAdapter(mAdapterB);

        rvRudimentsB.addOnItemTouchListener(new RecyclerTouchListener(getActivity(), rvRudimentsB, new ClickListener() {
            @Override
            public void onClick(View view, int position) {

                // Positions follow prepareRudimentBData: 0 multiple bounce roll, 1 triple stroke
                // roll. Taps cannot produce position 2 here because the list holds only two cells.
                switch (position) {

                    // Position 0 is the first cell added in prepareRudimentBData and uses the
                    // multiple_bounce_roll title and message.
                    case (0):

                        final Dialog dialogMBR = new Dialog(getActivity());
                        dialogMBR.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialogMBR.setContentView(R.layout.dialog);
                        dialogMBR.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                        TextView tvMBRTitle = (TextView) dialogMBR.findViewById(R.id.dialog_title);
                        tvMBRTitle.setText(R.string.multiple_bounce_roll);
                        TextView tvMBRMessage = (TextView) dialogMBR.findViewById(R.id.dialog_message);
                        tvMBRMessage.setText(R.string.multiple_bounce_roll_info);

                        Button btnMBROK = (Button) dialogMBR.findViewById(R.id.customDialogOk);
                        btnMBROK.setText(R.string.close);

                        btnMBROK.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialogMBR.dismiss();
                            }
                        });

                        dialogMBR.show();

                        break;

                    // Position 1 is the second and last cell of section B and uses the
                    // triple_stroke_roll strings.
                    case (1):

                        final Dialog dialogTSR = new Dialog(getActivity());
                        dialogTSR.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialogTSR.setContentView(R.layout.dialog);
                        dialogTSR.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                        TextView tvTSRTitle = (TextView) dialogTSR.findViewById(R.id.dialog_title);
                        tvTSRTitle.setText(R.string.triple_stroke_roll);
                        TextView tvTSRMessage = (TextView) dialogTSR.findViewById(R.id.dialog_message);
                        tvTSRMessage.setText(R.string.triple_stroke_roll_info);

                        Button btnTSROK = (Button) dialogTSR.findViewById(R.id.customDialogOk);
                        btnTSROK.setText(R.string.close);

                        btnTSROK.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialogTSR.dismiss();
                            }
                        });

                        dialogTSR.show();

                        break;
                }
            }

            @Override
            public void onLongClick(View view, int position) {

            }
        }));

        // Appends section B's two cells and notifies mAdapterB. It must follow the clear above so
        // the list ends with exactly two entries.
        prepareRudimentBData();

        // Rudiments Section C
        RecyclerView rvRudimentsC = (RecyclerView) rootView.findViewById(R.id.my_recycler_view_rudiments_C);

        // Section C is the ten-cell roll group. Its adapter is built from rudimentsCList before
        // the clear, following the same pattern as the sections above.
        mAdapterC = new MyAdapterRudiments(rudimentsCList);
        // Without this clear, a re-created view would show twenty cells, and positions 10 to 19
        // would match no case in the switch below.
        rudimentsCList.clear();

        // Ten cells in three columns give four rows of 3, 3, 3 and 1, so position 9 sits alone in
        // the last row.
        RecyclerView.LayoutManager mLayoutManagerC = new GridLayoutManager(getActivity(), 3);
        rvRudimentsC.setLayoutManager(mLayoutManagerC);

        rvRudimentsC.setAdapter(mAdapterC);

        rvRudimentsC.addOnItemTouchListener(new RecyclerTouchListener(getActivity(), rvRudimentsC, new ClickListener() {
            @Override
            public void onClick(View view, int position) {

                // Cases 0 to 9 must stay in the same order as the ten adds in
                // prepareRudimentCData. Inserting a new roll in the middle of that list shifts
                // every later position and requires renumbering the cases.
                switch (position) {

                    // Position 0, row 0 column 0, is the double stroke open roll.
                    case (0):

                        final Dialog dialogDSR = new Dialog(getActivity());
                        dialogDSR.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialogDSR.setContentView(R.layout.dialog);
                        dialogDSR.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                        TextView tvDSRTitle = (TextView) dialogDSR.findViewById(R.id.dialog_title);
                        tvDSRTitle.setText(R.string.double_stroke_open_roll);
                        TextView tvDSRMessage = (TextView) dialogDSR.findViewById(R.id.dialog_message);
                        tvDSRMessage.setText(R.string.double_stroke_open_roll_info);

                        Button btnDSROK = (Button) dialogDSR.findViewById(R.id.customDialogOk);
                        btnDSROK.setText(R.string.close);

                        btnDSROK.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialogDSR.dismiss();
                            }
                        });

                        dialogDSR.show();

                        break;

                    // Position 1 is the five stroke roll, the second entry added in
                    // prepareRudimentCData.
                    case (1):

                        final Dialog dialogFSR = new Dialog(getActivity());
                        dialogFSR.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialogFSR.setContentView(R.layout.dialog);
                        dialogFSR.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                        TextView tvFSRTitle = (TextView) dialogFSR.findViewById(R.id.dialog_title);
                        tvFSRTitle.setText(R.string.five_stroke_roll);
                        TextView tvFSRMessage = (TextView) dialogFSR.findViewById(R.id.dialog_message);
                        tvFSRMessage.setText(R.string.five_stroke_roll_info);

                        Button btnFSROK = (Button) dialogFSR.findViewById(R.id.customDialogOk);
                        btnFSROK.setText(R.string.close);

                        btnFSROK.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialogFSR.dismiss();
                            }
                        });

                        dialogFSR.show();

                        break;

                    // Position 2 ends the first row (0 * 3 + 2) and maps to the six stroke roll
                    // strings.
                    case (2):

                        final Dialog dialogSixSR = new Dialog(getActivity());
                        dialogSixSR.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialogSixSR.setContentView(R.layout.dialog);
                        dialogSixSR.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                        TextView tvSixSRTitle = (TextView) dialogSixSR.findViewById(R.id.dialog_title);
                        tvSixSRTitle.setText(R.string.six_stroke_roll);
                        TextView tvSixSRMessage = (TextView) dialogSixSR.findViewById(R.id.dialog_message);
                        tvSixSRMessage.setText(R.string.six_stroke_roll_info);

                        Button btnSixSROK = (Button) dialogSixSR.findViewById(R.id.customDialogOk);
                        btnSixSROK.setText(R.string.close);

                        btnSixSROK.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialogSixSR.dismiss();
                            }
                        });

                        dialogSixSR.show();

                        break;

                    // Position 3 starts the second row, since 1 * 3 + 0 = 3. It is the seven
                    // stroke roll, the fourth add in prepareRudimentCData.
                    case (3):

                        final Dialog dialogSevenSR = new Dialog(getActivity());
                        dialogSevenSR.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialogSevenSR.setContentView(R.layout.dialog);
                        dialogSevenSR.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                        TextView tvSevenSRTitle = (TextView) dialogSevenSR.findViewById(R.id.dialog_title);
                        tvSevenSRTitle.setText(R.string.seven_stroke_roll);
                        TextView tvSevenSRMessage = (TextView) dialogSevenSR.findViewById(R.id.dialog_message);
                        tvSevenSRMessage.setText(R.string.seven_stroke_roll_info);

                        Button btnSevenSROK = (Button) dialogSevenSR.findViewById(R.id.customDialogOk);
                        btnSevenSROK.setText(R.string.close);

                        btnSevenSROK.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialogSevenSR.dismiss();
                            }
                        });

                        dialogSevenSR.show();

                        break;

                    // Position 4 is row 1 column 1 (1 * 3 + 1) and maps to the nine stroke roll.
                    case (4):

                        final Dialog dialogNSR = new Dialog(getActivity());
                        dialogNSR.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialogNSR.setContentView(R.layout.dialog);
                        dialogNSR.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                        TextView tvNSRTitle = (TextView) dialogNSR.findViewById(R.id.dialog_title);
                        tvNSRTitle.setText(R.string.nine_stroke_roll);
                        TextView tvNSRMessage = (TextView) dialogNSR.findViewById(R.id.dialog_message);
                        tvNSRMessage.setText(R.string.nine_stroke_roll_info);

                        Button btnNSROK = (Button) dialogNSR.findViewById(R.id.customDialogOk);
                        btnNSROK.setText(R.string.close);

                        btnNSROK.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialogNSR.dismiss();
                            }
                        });

                        dialogNSR.show();

                        break;

                    // Position 5 is row 1 column 2 (1 * 3 + 2) and maps to the ten stroke roll.
                    case (5):

                        final Dialog dialogTenSR = new Dialog(getActivity());
                        dialogTenSR.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialogTenSR.setContentView(R.layout.dialog);
                        dialogTenSR.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                        TextView tvTenSRTitle = (TextView) dialogTenSR.findViewById(R.id.dialog_title);
                        tvTenSRTitle.setText(R.string.ten_stroke_roll);
                        TextView tvTenSRMessage = (TextView) dialogTenSR.findViewById(R.id.dialog_message);
                        tvTenSRMessage.setText(R.string.ten_stroke_roll_info);

                        Button btnTenSROK = (Button) dialogTenSR.findViewById(R.id.customDialogOk);
                        btnTenSROK.setText(R.string.close);

                        btnTenSROK.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialogTenSR.dismiss();
                            }
                        });

                        dialogTenSR.show();

                        break;

                    // Position 6 starts the third row (2 * 3 + 0) and maps to the eleven stroke
                    // roll.
                    case (6):

                        final Dialog dialogElevenSR = new Dialog(getActivity());
                        dialogElevenSR.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialogElevenSR.setContentView(R.layout.dialog);
                        dialogElevenSR.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                        TextView tvElevenSRTitle = (TextView) dialogElevenSR.findViewById(R.id.dialog_title);
                        tvElevenSRTitle.setText(R.string.eleven_stroke_roll);
                        TextView tvElevenSRMessage = (TextView) dialogElevenSR.findViewById(R.id.dialog_message);
                        tvElevenSRMessage.setText(R.string.eleven_stroke_roll_info);

                        Button btnElevenSROK = (Button) dialogElevenSR.findViewById(R.id.customDialogOk);
                        btnElevenSROK.setText(R.string.close);

                        btnElevenSROK.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialogElevenSR.dismiss();
                            }
                        });

                        dialogElevenSR.show();

                        break;

                    // Position 7 is row 2 column 1 and maps to the thirteen stroke roll, the
                    // eighth entry added.
                    case (7):

                        final Dialog dialogThirteenSR = new Dialog(getActivity());
                        dialogThirteenSR.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialogThirteenSR.setContentView(R.layout.dialog);
                        dialogThirteenSR.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                        TextView tvThirteenSRTitle = (TextView) dialogThirteenSR.findViewById(R.id.dialog_title);
                        tvThirteenSRTitle.setText(R.string.thirteen_stroke_roll);
                        TextView tvThirteenSRMessage = (TextView) dialogThirteenSR.findViewById(R.id.dialog_message);
                        tvThirteenSRMessage.setText(R.string.thirteen_stroke_roll_info);

                        Button btnThirteenSROK = (Button) dialogThirteenSR.findViewById(R.id.customDialogOk);
                        btnThirteenSROK.setText(R.string.close);

                        btnThirteenSROK.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialogThirteenSR.dismiss();
                            }
                        });

                        dialogThirteenSR.show();

                        break;

                    // Position 8 ends the third row (2 * 3 + 2) and maps to the fifteen stroke
                    // roll.
                    case (8):

                        final Dialog dialogFifteenSR = new Dialog(getActivity());
                        dialogFifteenSR.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialogFifteenSR.setContentView(R.layout.dialog);
                        dialogFifteenSR.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                        TextView tvFifteenTitle = (TextView) dialogFifteenSR.findViewById(R.id.dialog_title);
                        tvFifteenTitle.setText(R.string.fifteen_stroke_roll);
                        TextView tvFifteenMessage = (TextView) dialogFifteenSR.findViewById(R.id.dialog_message);
                        tvFifteenMessage.setText(R.string.fifteen_stroke_roll_info);

                        Button btnFifteenSROK = (Button) dialogFifteenSR.findViewById(R.id.customDialogOk);
                        btnFifteenSROK.setText(R.string.close);

                        btnFifteenSROK.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialogFifteenSR.dismiss();
                            }
                        });

                        dialogFifteenSR.show();

                        break;

                    // Position 9 is the only cell in the fourth row (3 * 3 + 0) and the last entry
                    // in prepareRudimentCData.
                    case (9):

                        final Dialog dialogSeventeenSR = new Dialog(getActivity());
                        dialogSeventeenSR.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialogSeventeenSR.setContentView(R.layout.dialog);
                        dialogSeventeenSR.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                        TextView tvSeventeenTitle = (TextView) dialogSeventeenSR.findViewById(R.id.dialog_title);
                        tvSeventeenTitle.setText(R.string.seventeen_stroke_roll);
                        TextView tvSeventeenMessage = (TextView) dialogSeventeenSR.findViewById(R.id.dialog_message);
                        tvSeventeenMessage.setText(R.string.seventeen_stroke_roll_info);

                        Button btnSeventeenSROK = (Button) dialogSeventeenSR.findViewById(R.id.customDialogOk);
                        btnSeventeenSROK.setText(R.string.close);

                        btnSeventeenSROK.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialogSeventeenSR.dismiss();
                            }
                        });

                        dialogSeventeenSR.show();

                        break;
                }
            }

            @Override
            public void onLongClick(View view, int position) {

            }
        }));

        // Fills section C with its ten cells and notifies mAdapterC once all of them are in the
        // list.
        prepareRudimentCData();

        // Rudiments Section D
        RecyclerView rvRudimentsD = (RecyclerView) rootView.findViewById(R.id.my_recycler_view_rudiments_D);

        // Section D follows the same adapter-then-clear order, so repeated view creation keeps it
        // at four cells.
        mAdapterD = new MyAdapterRudiments(rudimentsDList);
        rudimentsDList.clear();

        // Four cells give a full first row of three, with position 3 alone at the start of the
        // second row.
        RecyclerView.LayoutManager mLayoutManagerD = new GridLayoutManager(getActivity(), 3);
        rvRudimentsD.setLayoutManager(mLayoutManagerD);

        rvRudimentsD.setAdapter(mAdapterD);

        rvRudimentsD.addOnItemTouchListener(new RecyclerTouchListener(getActivity(), rvRudimentsD, new ClickListener() {
            @Override
            public void onClick(View view, int position) {

                // Positions follow prepareRudimentDData: 0 single, 1 double, 2 triple paradiddle,
                // 3 single paradiddle-diddle. Positions beyond 3 open nothing.
                switch (position) {

                    // Position 0 uses the single_paradiddle strings and matches the first add in
                    // prepareRudimentDData.
                    case (0):

                        final Dialog dialogSParadiddle = new Dialog(getActivity());
                        dialogSParadiddle.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialogSParadiddle.setContentView(R.layout.dialog);
                        dialogSParadiddle.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                        TextView tvSParadiddleTitle = (TextView) dialogSParadiddle.findViewById(R.id.dialog_title);
                        tvSParadiddleTitle.setText(R.string.single_paradiddle);
                        TextView tvSParadiddleMessage = (TextView) dialogSParadiddle.findViewById(R.id.dialog_message);
                        tvSParadiddleMessage.setText(R.string.single_paradiddle_info);

                        Button btnSParadiddleOK = (Button) dialogSParadiddle.findViewById(R.id.customDialogOk);
                        btnSParadiddleOK.setText(R.string.close);

                        btnSParadiddleOK.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialogSParadiddle.dismiss();
                            }
                        });

                        dialogSParadiddle.show();

                        break;

                    // Position 1 is the double paradiddle, the middle cell of the first row.
                    case (1):

                        final Dialog dialogDParadiddle = new Dialog(getActivity());
                        dialogDParadiddle.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialogDParadiddle.setContentView(R.layout.dialog);
                        dialogDParadiddle.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                        TextView tvDParadiddleTitle = (TextView) dialogDParadiddle.findViewById(R.id.dialog_title);
                        tvDParadiddleTitle.setText(R.string.double_paradiddle);
                        TextView tvDParadiddleMessage = (TextView) dialogDParadiddle.findViewById(R.id.dialog_message);
                        tvDParadiddleMessage.setText(R.string.double_paradiddle_info);

                        Button btnDParadiddleOK = (Button) dialogDParadiddle.findViewById(R.id.customDialogOk);
                        btnDParadiddleOK.setText(R.string.close);

                        btnDParadiddleOK.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialogDParadiddle.dismiss();
                            }
                        });

                        dialogDParadiddle.show();

                        break;

                    // Position 2 is the triple paradiddle, the third column of the first row.
                    case (2):

                        final Dialog dialogTParadiddle = new Dialog(getActivity());
                        dialogTParadiddle.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialogTParadiddle.setContentView(R.layout.dialog);
                        dialogTParadiddle.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                        TextView tvTParadiddleTitle = (TextView) dialogTParadiddle.findViewById(R.id.dialog_title);
                        tvTParadiddleTitle.setText(R.string.triple_paradiddle);
                        TextView tvTParadiddleMessage = (TextView) dialogTParadiddle.findViewById(R.id.dialog_message);
                        tvTParadiddleMessage.setText(R.string.triple_paradiddle_info);

                        Button btnTParadiddleOK = (Button) dialogTParadiddle.findViewById(R.id.customDialogOk);
                        btnTParadiddleOK.setText(R.string.close);

                        btnTParadiddleOK.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialogTParadiddle.dismiss();
                            }
                        });

                        dialogTParadiddle.show();

                        break;

                    // Position 3 (1 * 3 + 0) is the single paradiddle-diddle, alone on the second
                    // row of section D.
                    case (3):

                        final Dialog dialogSParadiddleDiddle = new Dialog(getActivity());
                        dialogSParadiddleDiddle.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialogSParadiddleDiddle.setContentView(R.layout.dialog);
                        dialogSParadiddleDiddle.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                        TextView tvSPDTitle = (TextView) dialogSParadiddleDiddle.findViewById(R.id.dialog_title);
                        tvSPDTitle.setText(R.string.single_paradiddle_diddle);
                        TextView tvSPDMessage = (TextView) dialogSParadiddleDiddle.findViewById(R.id.dialog_message);
                        tvSPDMessage.setText(R.string.single_paradiddle_diddle_info);

                        Button btnSPDOK = (Button) dialogSParadiddleDiddle.findViewById(R.id.customDialogOk);
                        btnSPDOK.setText(R.string.close);

                        btnSPDOK.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialogSParadiddleDiddle.dismiss();
                            }
                        });

                        dialogSParadiddleDiddle.show();

                        break;
                }
            }

            @Override
            public void onLongClick(View view, int position) {

            }
        }));

        // Adds the four section D cells and notifies mAdapterD. It relies on mAdapterD having been
        // assigned above.
        prepareRudimentDData();

        // Rudiments Section E - Flams
        RecyclerView rvRudimentsE = (RecyclerView) rootView.findViewById(R.id.my_recycler_view_rudiments_E);

        // Section E, the flam group, is the largest section with eleven cells. Its adapter is set
        // up in the same order as the other sections.
        mAdapterE = new MyAdapterRudiments(rudimentsEList);
        // On a re-created view, this clear keeps the list at eleven entries rather than
        // twenty-two.
        rudimentsEList.clear();

        // Eleven cells in three columns give rows of 3, 3, 3 and 2, so the last row holds
        // positions 9 and 10 and leaves one column empty.
        RecyclerView.LayoutManager mLayoutManagerE = new GridLayoutManager(getActivity(), 3);
        rvRudimentsE.setLayoutManager(mLayoutManagerE);

        rvRudimentsE.setAdapter(mAdapterE);

        rvRudimentsE.addOnItemTouchListener(new RecyclerTouchListener(getActivity(), rvRudimentsE, new ClickListener() {
            @Override
            public void onClick(View view, int position) {

                // Cases 0 to 10 follow the eleven adds in prepareRudimentEData. Position 10 is the
                // highest value any switch in this class handles.
                switch (position) {

                    // Position 0 is the plain flam, the first entry of prepareRudimentEData.
                    case (0):

                        final Dialog dialogFlam = new Dialog(getActivity());
                        dialogFlam.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialogFlam.setContentView(R.layout.dialog);
                        dialogFlam.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                        TextView tvFlamTitle = (TextView) dialogFlam.findViewById(R.id.dialog_title);
                        tvFlamTitle.setText(R.string.flam);
                        TextView tvFlamMessage = (TextView) dialogFlam.findViewById(R.id.dialog_message);
                        tvFlamMessage.setText(R.string.flam_info);

                        Button btnFlamOK = (Button) dialogFlam.findViewById(R.id.customDialogOk);
                        btnFlamOK.setText(R.string.close);

                        btnFlamOK.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialogFlam.dismiss();
                            }
                        });

                        dialogFlam.show();

                        break;

                    // Position 1 is the flam accent, using the flam_accent title and message.
                    case (1):

                        final Dialog dialogFlamAccent = new Dialog(getActivity());
                        dialogFlamAccent.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialogFlamAccent.setContentView(R.layout.dialog);
                        dialogFlamAccent.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                        TextView tvFlamAccentTitle = (TextView) dialogFlamAccent.findViewById(R.id.dialog_title);
                        tvFlamAccentTitle.setText(R.string.flam_accent);
                        TextView tvFlamAccentMessage = (TextView) dialogFlamAccent.findViewById(R.id.dialog_message);
                        tvFlamAccentMessage.setText(R.string.flam_accent_info);

                        Button btnFlamAccentOK = (Button) dialogFlamAccent.findViewById(R.id.customDialogOk);
                        btnFlamAccentOK.setText(R.string.close);

                        btnFlamAccentOK.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialogFlamAccent.dismiss();
                            }
                        });

                        dialogFlamAccent.show();

                        break;

                    // Position 2 is the flam tap and ends section E's first row.
                    case (2):

                        final Dialog dialogFlamTap = new Dialog(getActivity());
                        dialogFlamTap.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialogFlamTap.setContentView(R.layout.dialog);
                        dialogFlamTap.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                        TextView tvFlamTapTitle = (TextView) dialogFlamTap.findViewById(R.id.dialog_title);
                        tvFlamTapTitle.setText(R.string.flam_tap);
                        TextView tvFlamTapMessage = (TextView) dialogFlamTap.findViewById(R.id.dialog_message);
                        tvFlamTapMessage.setText(R.string.flam_tap_info);

                        Button btnFlamTapOK = (Button) dialogFlamTap.findViewById(R.id.customDialogOk);
                        btnFlamTapOK.setText(R.string.close);

                        btnFlamTapOK.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialogFlamTap.dismiss();
                            }
                        });

                        dialogFlamTap.show();

                        break;

                    // Position 3 (1 * 3 + 0) is the flamacue, the first cell of the second row.
                    case (3):

                        final Dialog dialogFlamacue = new Dialog(getActivity());
                        dialogFlamacue.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialogFlamacue.setContentView(R.layout.dialog);
                        dialogFlamacue.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                        TextView tvFlamacueTitle = (TextView) dialogFlamacue.findViewById(R.id.dialog_title);
                        tvFlamacueTitle.setText(R.string.flamacue);
                        TextView tvFlamacueMessage = (TextView) dialogFlamacue.findViewById(R.id.dialog_message);
                        tvFlamacueMessage.setText(R.string.flamacue_info);

                        Button btnFlamacueOK = (Button) dialogFlamacue.findViewById(R.id.customDialogOk);
                        btnFlamacueOK.setText(R.string.close);

                        btnFlamacueOK.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialogFlamacue.dismiss();
                            }
                        });

                        dialogFlamacue.show();

                        break;

                    // Position 4 is the flam paradiddle, row 1 column 1.
                    case (4):

                        final Dialog dialogFlamParadiddle = new Dialog(getActivity());
                        dialogFlamParadiddle.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialogFlamParadiddle.setContentView(R.layout.dialog);
                        dialogFlamParadiddle.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                        TextView tvFlamParadiddleTitle = (TextView) dialogFlamParadiddle.findViewById(R.id.dialog_title);
                        tvFlamParadiddleTitle.setText(R.string.flam_paradiddle);
                        TextView tvFlamParadiddleMessage = (TextView) dialogFlamParadiddle.findViewById(R.id.dialog_message);
                        tvFlamParadiddleMessage.setText(R.string.flam_paradiddle_info);

                        Button btnFlamParadiddleOK = (Button) dialogFlamParadiddle.findViewById(R.id.customDialogOk);
                        btnFlamParadiddleOK.setText(R.string.close);

                        btnFlamParadiddleOK.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialogFlamParadiddle.dismiss();
                            }
                        });

                        dialogFlamParadiddle.show();

                        break;

                    // Position 5 is the single flammed mill and ends the second row (1 * 3 + 2).
                    case (5):

                        final Dialog dialogSFM = new Dialog(getActivity());
                        dialogSFM.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialogSFM.setContentView(R.layout.dialog);
                        dialogSFM.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                        TextView tvSFMTitle = (TextView) dialogSFM.findViewById(R.id.dialog_title);
                        tvSFMTitle.setText(R.string.single_flammed_mill);
                        TextView tvSFMMessage = (TextView) dialogSFM.findViewById(R.id.dialog_message);
                        tvSFMMessage.setText(R.string.single_flammed_mill_info);

                        Button btnSFMOK = (Button) dialogSFM.findViewById(R.id.customDialogOk);
                        btnSFMOK.setText(R.string.close);

                        btnSFMOK.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialogSFM.dismiss();
                            }
                        });

                        dialogSFM.show();

                        break;

                    // Position 6 (2 * 3 + 0) is the pataflafla.
                    case (6):

                        final Dialog dialogPataflafla = new Dialog(getActivity());
                        dialogPataflafla.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialogPataflafla.setContentView(R.layout.dialog);
                        dialogPataflafla.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                        TextView tvPataflaflaTitle = (TextView) dialogPataflafla.findViewById(R.id.dialog_title);
                        tvPataflaflaTitle.setText(R.string.pataflafla);
                        TextView tvPataflaflaMessage = (TextView) dialogPataflafla.findViewById(R.id.dialog_message);
                        tvPataflaflaMessage.setText(R.string.pataflafla_info);

                        Button btnPataflaflaOK = (Button) dialogPataflafla.findViewById(R.id.customDialogOk);
                        btnPataflaflaOK.setText(R.string.close);

                        btnPataflaflaOK.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialogPataflafla.dismiss();
                            }
                        });

                        dialogPataflafla.show();

                        break;

                    // Position 7 is the flam paradiddle-diddle, the eighth add in
                    // prepareRudimentEData.
                    case (7):

                        final Dialog dialogFPD = new Dialog(getActivity());
                        dialogFPD.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialogFPD.setContentView(R.layout.dialog);
                        dialogFPD.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                        TextView tvFPDTitle = (TextView) dialogFPD.findViewById(R.id.dialog_title);
                        tvFPDTitle.setText(R.string.flam_paradiddle_diddle);
                        TextView tvFPDMessage = (TextView) dialogFPD.findViewById(R.id.dialog_message);
                        tvFPDMessage.setText(R.string.flam_paradiddle_diddle_info);

                        Button btnFPDOK = (Button) dialogFPD.findViewById(R.id.customDialogOk);
                        btnFPDOK.setText(R.string.close);

                        btnFPDOK.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialogFPD.dismiss();
                            }
                        });

                        dialogFPD.show();

                        break;

                    // Position 8 is the swiss army triplet and ends the third row.
                    case (8):

                        final Dialog dialogSwissArmyTriplet = new Dialog(getActivity());
                        dialogSwissArmyTriplet.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialogSwissArmyTriplet.setContentView(R.layout.dialog);
                        dialogSwissArmyTriplet.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                        TextView tvSATTitle = (TextView) dialogSwissArmyTriplet.findViewById(R.id.dialog_title);
                        tvSATTitle.setText(R.string.swiss_army_triplet);
                        TextView tvSATMessage = (TextView) dialogSwissArmyTriplet.findViewById(R.id.dialog_message);
                        tvSATMessage.setText(R.string.swiss_army_triplet_info);

                        Button btnSATOK = (Button) dialogSwissArmyTriplet.findViewById(R.id.customDialogOk);
                        btnSATOK.setText(R.string.close);

                        btnSATOK.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialogSwissArmyTriplet.dismiss();
                            }
                        });

                        dialogSwissArmyTriplet.show();

                        break;

                    // Position 9 (3 * 3 + 0) is the inverted flam tap, the first cell of the short
                    // last row.
                    case (9):

                        final Dialog dialogIFT = new Dialog(getActivity());
                        dialogIFT.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialogIFT.setContentView(R.layout.dialog);
                        dialogIFT.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                        TextView tvIFTTitle = (TextView) dialogIFT.findViewById(R.id.dialog_title);
                        tvIFTTitle.setText(R.string.inverted_flam_tap);
                        TextView tvIFTMessage = (TextView) dialogIFT.findViewById(R.id.dialog_message);
                        tvIFTMessage.setText(R.string.inverted_flam_tap_info);

                        Button btnIFTOK = (Button) dialogIFT.findViewById(R.id.customDialogOk);
                        btnIFTOK.setText(R.string.close);

                        btnIFTOK.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialogIFT.dismiss();
                            }
                        });

                        dialogIFT.show();

                        break;

                    // Position 10 (3 * 3 + 1) is the flam drag, the final cell of section E and
                    // its highest case.
                    case (10):

                        final Dialog dialogFlamDrag = new Dialog(getActivity());
                        dialogFlamDrag.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialogFlamDrag.setContentView(R.layout.dialog);
                        dialogFlamDrag.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                        TextView tvFlamDragTitle = (TextView) dialogFlamDrag.findViewById(R.id.dialog_title);
                        tvFlamDragTitle.setText(R.string.flam_drag);
                        TextView tvFlamDragMessage = (TextView) dialogFlamDrag.findViewById(R.id.dialog_message);
                        tvFlamDragMessage.setText(R.string.flam_drag_info);

                        Button btnFlamDragOK = (Button) dialogFlamDrag.findViewById(R.id.customDialogOk);
                        btnFlamDragOK.setText(R.string.close);

                        btnFlamDragOK.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialogFlamDrag.dismiss();
                            }
                        });

                        dialogFlamDrag.show();

                        break;
                }
            }

            @Override
            public void onLongClick(View view, int position) {

            }
        }));

        // Fills section E with its eleven cells and notifies mAdapterE.
        prepareRudimentEData();

        // Rudiments Section F - Drags
        RecyclerView rvRudimentsF = (RecyclerView) rootView.findViewById(R.id.my_recycler_view_rudiments_F);

        // Section F, the drag group, uses the same adapter-then-clear sequence as the other
        // sections.
        mAdapterF = new MyAdapterRudiments(rudimentsFList);
        rudimentsFList.clear();

        // Ten cells in three columns give rows of 3, 3, 3 and 1, the same shape as section C.
        RecyclerView.LayoutManager mLayoutManagerF = new GridLayoutManager(getActivity(), 3);
        rvRudimentsF.setLayoutManager(mLayoutManagerF);

        rvRudimentsF.setAdapter(mAdapterF);

        rvRudimentsF.addOnItemTouchListener(new RecyclerTouchListener(getActivity(), rvRudimentsF, new ClickListener() {
            @Override
            public void onClick(View view, int position) {

                // Positions follow prepareRudimentFData: drag, single and double drag tap, lesson
                // 25, single dragadiddle, drag paradiddle 1 and 2, and single, double and triple
                // ratamacue, at positions 0 to 9.
                switch (position) {

                    // Position 0 is the plain drag and opens the dialog with the drag strings.
                    case (0):

                        final Dialog dialogDrag = new Dialog(getActivity());
                        dialogDrag.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialogDrag.setContentView(R.layout.dialog);
                        dialogDrag.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                        TextView tvDragTitle = (TextView) dialogDrag.findViewById(R.id.dialog_title);
                        tvDragTitle.setText(R.string.drag);
                        TextView tvDragMessage = (TextView) dialogDrag.findViewById(R.id.dialog_message);
                        tvDragMessage.setText(R.string.drag_info);

                        Button btnDragOK = (Button) dialogDrag.findViewById(R.id.customDialogOk);
                        btnDragOK.setText(R.string.close);

                        btnDragOK.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialogDrag.dismiss();
                            }
                        });

                        dialogDrag.show();

                        break;

                    // Position 1 is the single drag tap, the second entry in prepareRudimentFData.
                    case (1):

                        final Dialog dialogSDT = new Dialog(getActivity());
                        dialogSDT.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialogSDT.setContentView(R.layout.dialog);
                        dialogSDT.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                        TextView tvSDTTitle = (TextView) dialogSDT.findViewById(R.id.dialog_title);
                        tvSDTTitle.setText(R.string.single_drag_tap);
                        TextView tvSDTMessage = (TextView) dialogSDT.findViewById(R.id.dialog_message);
                        tvSDTMessage.setText(R.string.single_drag_tap_info);

                        Button btnSDTOK = (Button) dialogSDT.findViewById(R.id.customDialogOk);
                        btnSDTOK.setText(R.string.close);

                        btnSDTOK.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialogSDT.dismiss();
                            }
                        });

                        dialogSDT.show();

                        break;

                    // Position 2 is the double drag tap and ends section F's first row.
                    case (2):

                        final Dialog dialogDDT = new Dialog(getActivity());
                        dialogDDT.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialogDDT.setContentView(R.layout.dialog);
                        dialogDDT.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                        TextView tvDDTTitle = (TextView) dialogDDT.findViewById(R.id.dialog_title);
                        tvDDTTitle.setText(R.string.double_drag_tap);
                        TextView tvDDTMessage = (TextView) dialogDDT.findViewById(R.id.dialog_message);
                        tvDDTMessage.setText(R.string.double_drag_tap_info);

                        Button btnDDTOK = (Button) dialogDDT.findViewById(R.id.customDialogOk);
                        btnDDTOK.setText(R.string.close);

                        btnDDTOK.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialogDDT.dismiss();
                            }
                        });

                        dialogDDT.show();

                        break;

                    // Position 3 (1 * 3 + 0) is lesson 25, whose grid label and title resource
                    // both refer to lesson 25.
                    case (3):

                        final Dialog dialogLesson25 = new Dialog(getActivity());
                        dialogLesson25.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialogLesson25.setContentView(R.layout.dialog);
                        dialogLesson25.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                        TextView tvLet25Title = (TextView) dialogLesson25.findViewById(R.id.dialog_title);
                        tvLet25Title.setText(R.string.lesson_25);
                        TextView tvLet25Message = (TextView) dialogLesson25.findViewById(R.id.dialog_message);
                        tvLet25Message.setText(R.string.lesson_25_info);

                        Button btnLet25OK = (Button) dialogLesson25.findViewById(R.id.customDialogOk);
                        btnLet25OK.setText(R.string.close);

                        btnLet25OK.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialogLesson25.dismiss();
                            }
                        });

                        dialogLesson25.show();

                        break;

                    // Position 4 is the single dragadiddle, row 1 column 1.
                    case (4):

                        final Dialog dialogSDDiddle = new Dialog(getActivity());
                        dialogSDDiddle.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialogSDDiddle.setContentView(R.layout.dialog);
                        dialogSDDiddle.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                        TextView tvSDDiddleTitle = (TextView) dialogSDDiddle.findViewById(R.id.dialog_title);
                        tvSDDiddleTitle.setText(R.string.single_dragadiddle);
                        TextView tvSDDiddleMessage = (TextView) dialogSDDiddle.findViewById(R.id.dialog_message);
                        tvSDDiddleMessage.setText(R.string.single_dragadiddle_info);

                        Button btnSDDiddleOK = (Button) dialogSDDiddle.findViewById(R.id.customDialogOk);
                        btnSDDiddleOK.setText(R.string.close);

                        btnSDDiddleOK.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialogSDDiddle.dismiss();
                            }
                        });

                        dialogSDDiddle.show();

                        break;

                    // Position 5 is drag paradiddle 1. Its grid label uses the literal "#1" while
                    // the dialog uses the drag_paradiddle_1 resources.
                    case (5):

                        final Dialog dialogDP1 = new Dialog(getActivity());
                        dialogDP1.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialogDP1.setContentView(R.layout.dialog);
                        dialogDP1.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                        TextView tvDP1Title = (TextView) dialogDP1.findViewById(R.id.dialog_title);
                        tvDP1Title.setText(R.string.drag_paradiddle_1);
                        TextView tvDP1Message = (TextView) dialogDP1.findViewById(R.id.dialog_message);
                        tvDP1Message.setText(R.string.drag_paradiddle_1_info);

                        Button btnDP1OK = (Button) dialogDP1.findViewById(R.id.customDialogOk);
                        btnDP1OK.setText(R.string.close);

                        btnDP1OK.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialogDP1.dismiss();
                            }
                        });

                        dialogDP1.show();

                        break;

                    // Position 6 (2 * 3 + 0) is drag paradiddle 2.
                    case (6):

                        final Dialog dialogDP2 = new Dialog(getActivity());
                        dialogDP2.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialogDP2.setContentView(R.layout.dialog);
                        dialogDP2.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                        TextView tvDP2Title = (TextView) dialogDP2.findViewById(R.id.dialog_title);
                        tvDP2Title.setText(R.string.drag_paradiddle_2);
                        TextView tvDP2Message = (TextView) dialogDP2.findViewById(R.id.dialog_message);
                        tvDP2Message.setText(R.string.drag_paradiddle_2_info);

                        Button btnDP2OK = (Button) dialogDP2.findViewById(R.id.customDialogOk);
                        btnDP2OK.setText(R.string.close);

                        btnDP2OK.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialogDP2.dismiss();
                            }
                        });

                        dialogDP2.show();

                        break;

                    // Position 7 is the single ratamacue, row 2 column 1.
                    case (7):

                        final Dialog dialogSR = new Dialog(getActivity());
                        dialogSR.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialogSR.setContentView(R.layout.dialog);
                        dialogSR.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                        TextView tvSRTitle = (TextView) dialogSR.findViewById(R.id.dialog_title);
                        tvSRTitle.setText(R.string.single_ratamacue);
                        TextView tvSRMessage = (TextView) dialogSR.findViewById(R.id.dialog_message);
                        tvSRMessage.setText(R.string.single_ratamacue_info);

                        Button btnSPOK = (Button) dialogSR.findViewById(R.id.customDialogOk);
                        btnSPOK.setText(R.string.close);

                        btnSPOK.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialogSR.dismiss();
                            }
                        });

                        dialogSR.show();

                        break;

                    // Position 8 is the double ratamacue and ends the third row.
                    case (8):

                        final Dialog dialogDR = new Dialog(getActivity());
                        dialogDR.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialogDR.setContentView(R.layout.dialog);
                        dialogDR.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                        TextView tvDRTitle = (TextView) dialogDR.findViewById(R.id.dialog_title);
                        tvDRTitle.setText(R.string.double_ratamacue);
                        TextView tvDRMessage = (TextView) dialogDR.findViewById(R.id.dialog_message);
                        tvDRMessage.setText(R.string.double_ratamacue_info);

                        Button btnDPOK = (Button) dialogDR.findViewById(R.id.customDialogOk);
                        btnDPOK.setText(R.string.close);

                        btnDPOK.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialogDR.dismiss();
                            }
                        });

                        dialogDR.show();

                        break;

                    // Position 9 (3 * 3 + 0) is the triple ratamacue, alone on the last row and
                    // the final case in this class.
                    case (9):

                        final Dialog dialogTR = new Dialog(getActivity());
                        dialogTR.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialogTR.setContentView(R.layout.dialog);
                        dialogTR.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                        TextView tvTRTitle = (TextView) dialogTR.findViewById(R.id.dialog_title);
                        tvTRTitle.setText(R.string.triple_ratamacue);
                        TextView tvTRMessage = (TextView) dialogTR.findViewById(R.id.dialog_message);
                        tvTRMessage.setText(R.string.triple_ratamacue_info);

                        Button btnTROK = (Button) dialogTR.findViewById(R.id.customDialogOk);
                        btnTROK.setText(R.string.close);

                        btnTROK.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialogTR.dismiss();
                            }
                        });

                        dialogTR.show();

                        break;
                }
            }

            @Override
            public void onLongClick(View view, int position) {

            }
        }));

        // Prepares the last section. After this call the six lists hold forty cells in total.
        prepareRudimentFData();

        // Returns the root view to the fragment manager, which adds it to container.
        return rootView;
    }


    /**
     * Appends section A's cells in the order that fixes their tap positions, then notifies
     * mAdapterA. It does not clear the list itself, so callers must clear it first or the cells
     * will be duplicated.
     */
    private void prepareRudimentAData() {
        // Each entry pairs a label literal with a drawable id. The local variable is reassigned
        // for each entry, so every add stores a distinct object.
        RudimentsList rudimentsList = new RudimentsList("Single Stroke Roll", R.drawable.ssr);
        rudimentsAList.add(rudimentsList);

        rudimentsList = new RudimentsList("Single Stroke Four", R.drawable.ssf);
        rudimentsAList.add(rudimentsList);

        rudimentsList = new RudimentsList("Single Stroke Seven", R.drawable.sss);
        rudimentsAList.add(rudimentsList);

        // Notifies once after all adds rather than per item. The grid shows the new cells only
        // after this call.
        mAdapterA.notifyDataSetChanged();
    }

    /**
     * Adds section B's two cells, multiple bounce roll and triple stroke roll, at positions 0 and
     * 1, then notifies mAdapterB.
     */
    private void prepareRudimentBData() {
        RudimentsList rudimentsList = new RudimentsList("Multiple Bounce Roll", R.drawable.mbr);
        rudimentsBList.add(rudimentsList);

        rudimentsList = new RudimentsList("Triple Stroke Roll", R.drawable.tsr);
        rudimentsBList.add(rudimentsList);

        mAdapterB.notifyDataSetChanged();
    }

    /**
     * Adds ten rolls at positions 0 to 9, matching cases 0 to 9 of section C's switch one for one.
     */
    private void prepareRudimentCData() {
        RudimentsList rudimentsList = new RudimentsList("Double Stroke Open Roll", R.drawable.dsr);
        rudimentsCList.add(rudimentsList);

        rudimentsList = new RudimentsList("Five Stroke Roll", R.drawable.fsr);
        rudimentsCList.add(rudimentsList);

        rudimentsList = new RudimentsList("Six Stroke Roll", R.drawable.sixsr);
        rudimentsCList.add(rudimentsList);

        rudimentsList = new RudimentsList("Seven Stroke Roll", R.drawable.sesr);
        rudimentsCList.add(rudimentsList);

        // Nine stroke roll is the fifth add, so it lands at position 4, the middle of the second
        // row.
        rudimentsList = new RudimentsList("Nine Stroke Roll", R.drawable.nsr);
        rudimentsCList.add(rudimentsList);

        rudimentsList = new RudimentsList("Ten Stroke Roll", R.drawable.tensr);
        rudimentsCList.add(rudimentsList);

        rudimentsList = new RudimentsList("Eleven Stroke Roll", R.drawable.elevensr);
        rudimentsCList.add(rudimentsList);

        rudimentsList = new RudimentsList("Thirteen Stroke Roll", R.drawable.thirteensr);
        rudimentsCList.add(rudimentsList);

        rudimentsList = new RudimentsList("Fifteen Stroke Roll", R.drawable.fifteensr);
        rudimentsCList.add(rudimentsList);

        // Seventeen stroke roll is the tenth add, at position 9, so it is the single cell on the
        // fourth row.
        rudimentsList = new RudimentsList("Seventeen Stroke Roll", R.drawable.seventeensr);
        rudimentsCList.add(rudimentsList);

        // One notification after the ten adds refreshes the whole section C grid.
        mAdapterC.notifyDataSetChanged();
    }

    /**
     * Adds section D's four paradiddle cells. Single Paradiddle-Diddle is last, at position 3.
     */
    private void prepareRudimentDData() {
        RudimentsList rudimentsList = new RudimentsList("Single Paradiddle", R.drawable.sp);
        rudimentsDList.add(rudimentsList);

        rudimentsList = new RudimentsList("Double Paradiddle", R.drawable.dp);
        rudimentsDList.add(rudimentsList);

        rudimentsList = new RudimentsList("Triple Paradiddle", R.drawable.tp);
        rudimentsDList.add(rudimentsList);

        rudimentsList = new RudimentsList("Single Paradiddle-Diddle", R.drawable.pdd);
        rudimentsDList.add(rudimentsList);

        mAdapterD.notifyDataSetChanged();
    }

    /**
     * Adds section E's eleven flam cells at positions 0 to 10. Their order must match the eleven
     * cases of section E's switch.
     */
    private void prepareRudimentEData() {
        RudimentsList rudimentsList = new RudimentsList("Flam", R.drawable.f);
        rudimentsEList.add(rudimentsList);

        rudimentsList = new RudimentsList("Flam Accent", R.drawable.fa);
        rudimentsEList.add(rudimentsList);

        rudimentsList = new RudimentsList("Flam Tap", R.drawable.ft);
        rudimentsEList.add(rudimentsList);

        rudimentsList = new RudimentsList("Flamacue", R.drawable.fc);
        rudimentsEList.add(rudimentsList);

        rudimentsList = new RudimentsList("Flam Paradiddle", R.drawable.fp);
        rudimentsEList.add(rudimentsList);

        rudimentsList = new RudimentsList("Single Flammed Mill", R.drawable.sfm);
        rudimentsEList.add(rudimentsList);

        rudimentsList = new RudimentsList("Pataflafla", R.drawable.pff);
        rudimentsEList.add(rudimentsList);

        rudimentsList = new RudimentsList("Flam Paradiddle-Diddle", R.drawable.fpd);
        rudimentsEList.add(rudimentsList);

        rudimentsList = new RudimentsList("Swiss Army Triplet", R.drawable.sat);
        rudimentsEList.add(rudimentsList);

        rudimentsList = new RudimentsList("Inverted Flam Tap", R.drawable.ift);
        rudimentsEList.add(rudimentsList);

        // Flam Drag is the eleventh add, at position 10, second column of the last row.
        rudimentsList = new RudimentsList("Flam Drag", R.drawable.fd);
        rudimentsEList.add(rudimentsList);

        mAdapterE.notifyDataSetChanged();
    }

    /**
     * Adds section F's ten drag cells at positions 0 to 9, ending with the three ratamacues at
     * positions 7, 8 and 9.
     */
    private void prepareRudimentFData() {
        RudimentsList rudimentsList = new RudimentsList("Drag", R.drawable.d);
        rudimentsFList.add(rudimentsList);

        rudimentsList = new RudimentsList("Single Drag Tap", R.drawable.sdt);
        rudimentsFList.add(rudimentsList);

        rudimentsList = new RudimentsList("Double Drag Tap", R.drawable.ddt);
        rudimentsFList.add(rudimentsList);

        // Lesson 25 is the fourth add, at position 3, the first cell of section F's second row.
        rudimentsList = new RudimentsList("Lesson 25", R.drawable.l25);
        rudimentsFList.add(rudimentsList);

        rudimentsList = new RudimentsList("Single Dragadiddle", R.drawable.dd);
        rudimentsFList.add(rudimentsList);

        rudimentsList = new RudimentsList("Drag Paradiddle #1", R.drawable.dp1);
        rudimentsFList.add(rudimentsList);

        rudimentsList = new RudimentsList("Drag Paradiddle #2", R.drawable.dp2);
        rudimentsFList.add(rudimentsList);

        rudimentsList = new RudimentsList("Single Ratamacue", R.drawable.sr);
        rudimentsFList.add(rudimentsList);

        rudimentsList = new RudimentsList("Double Ratamacue", R.drawable.dr);
        rudimentsFList.add(rudimentsList);

        rudimentsList = new RudimentsList("Triple Ratamacue", R.drawable.tr);
        rudimentsFList.add(rudimentsList);

        // Notifies mAdapterF after the ten adds. This is the last adapter refresh that
        // onCreateView triggers.
        mAdapterF.notifyDataSetChanged();
    }

    /**
     * Throws a RuntimeException that includes the host's toString text when the attaching context
     * does not implement OnFragmentInteractionListener. The fragment can therefore only run inside
     * such a host.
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

    /**
     * Drops the host reference. After this, onButtonPressed does nothing until the fragment is
     * attached again.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    /**
     * Forwards the uri to the host only while attached. While detached the call does nothing and
     * reports no error.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    /**
     * Contract the host activity must implement. onAttach enforces it, and within this class
     * onButtonPressed is the one place that calls onFragmentInteraction.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
