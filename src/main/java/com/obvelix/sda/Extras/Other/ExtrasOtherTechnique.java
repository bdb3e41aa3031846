/*
 * Shows a list of four technique articles and gates each one behind a per-user point cost kept in
 * the article table. onCreateView builds the rows through prepareOtherData, which asks
 * getArtPointsForList and getIsNewForList for each article id. A tap opens the article screen when
 * its stored value is 0 or 1, and otherwise opens buyArtDialog. A purchase subtracts the cost from
 * the profile, writes 1 for the article and rebuilds this screen through updateList. A long press
 * shows a help dialog with fixed text, and the three bottom buttons switch between this screen and
 * two sibling screens.
 */
package com.obvelix.sda.Extras.Other;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.obvelix.sda.AdaptersAndLists.DividerItemDecoration;
import com.obvelix.sda.AdaptersAndLists.MyAdapterOtherTechnique;
import com.obvelix.sda.AdaptersAndLists.OtherList;
import com.obvelix.sda.AdaptersAndLists.RecyclerTouchListener;
import com.obvelix.sda.Extras.Other.Technique.OtherFingerControl;
import com.obvelix.sda.Extras.Other.Technique.OtherGrip;
import com.obvelix.sda.Extras.Other.Technique.OtherStrokes;
import com.obvelix.sda.Extras.Other.Technique.OtherUpDownTap;
import com.obvelix.sda.MainActivity;
import com.obvelix.sda.R;

import java.util.ArrayList;
import java.util.List;

import sda.core.ToastHelper;
import sda.core.table.TabelaExtrasArt;
import sda.core.table.TabelaProfile;

/**
 * The host activity must be a MainActivity, because of the casts below, and must implement
 * OnFragmentInteractionListener, or onAttach throws.
 */
public class ExtrasOtherTechnique extends Fragment implements View.OnClickListener {

    private RecyclerView recyclerView;
    /**
     * The same list object is passed to the adapter, so rows added here appear once
     * notifyDataSetChanged is called. It is an instance field, so it outlives a view rebuilt from
     * the back stack.
     */
    private List<OtherList> otherList = new ArrayList<>();
    private MyAdapterOtherTechnique mAdapter;

    /**
     * Navigation buttons between this screen and its two sibling screens, all handled by this
     * class's onClick.
     */
    private Button bt_frag_extras_other_notation;
    private Button bt_frag_extras_other_technique;
    private Button bt_frag_extras_other_info;

    /**
     * Set in onAttach and cleared in onDetach, so it is non-null only while the fragment is
     * attached.
     */
    private OnFragmentInteractionListener mListener;
    private ToastHelper toastHelper;
    private TabelaExtrasArt tExtrasArt;
    private TabelaProfile tProfile;

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // The layout must contain rec_view and the three navigation buttons looked up below, or
        // the casts and setOnClickListener calls fail.
        View rootView = inflater.inflate(R.layout.fragment_extras_other_technique, container, false);

        recyclerView = (RecyclerView) rootView.findViewById(R.id.rec_view);

        ((MainActivity) getActivity()).TaskRootReset();

        // The table helpers and toast helper are created here rather than in onCreate, so they
        // exist before prepareOtherData and the click handlers use them.
        toastHelper = new ToastHelper(getActivity());

        tExtrasArt = tExtrasArt.getInstance(getActivity());
        tProfile = tProfile.getInstance(getActivity());

        // The adapter keeps a reference to otherList. The clear that follows empties it before
        // prepareOtherData refills it, so when this fragment's view is rebuilt on return from the
        // back stack it still shows four rows rather than eight.
        mAdapter = new MyAdapterOtherTechnique(otherList);
        otherList.clear();

        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity().getApplicationContext());
        recyclerView.setLayoutManager(mLayoutManager);

        RecyclerView.ItemDecoration itemDecoration = new DividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL);
        recyclerView.addItemDecoration(itemDecoration);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(mAdapter);

        // Row positions follow the order in prepareOtherData: 0 Grip, 1 Strokes, 2 Up/Down Stroke
        // & Tap, 3 Finger Control. Changing that order means changing both switches below.
        recyclerView.addOnItemTouchListener(new RecyclerTouchListener(getActivity(), recyclerView, new RecyclerTouchListener.ClickListener() {
            @Override
            public void onClick(View view, int position) {
                FragmentTransaction transaction;
                // The stored per-user value decides the action: 0 or 1 means unlocked and opens
                // the article, while 2 or more is the price in points and opens the purchase
                // dialog. For example, a stored 5 shows buyArtDialog with a cost of 5.
                int artPoints = 0;

                switch (position){
                    case 0: //Grip
                        // The value is read fresh on every tap, so an article bought a moment ago
                        // opens without needing a new list.
                        artPoints = tExtrasArt.getArtPoints(tProfile.getCurrentIdUser(), "art_0202");
                        if(artPoints <= 1) {
                            ((MainActivity) getActivity()).TaskRootInc();
                            transaction = getFragmentManager().beginTransaction();
                            transaction.replace(R.id.flContent, new OtherGrip());
                            // Unlike the sibling-screen buttons, articles are added to the back
                            // stack, so Back returns to this list and onCreateView runs again.
                            transaction.addToBackStack(null);
                            transaction.commit();
                        }
                        // This test is the exact complement of the one above, so each tap takes
                        // exactly one of the two branches.
                        if(artPoints > 1)
                            buyArtDialog("art_0202");
                        break;

                    case 1: //Strokes
                        artPoints = tExtrasArt.getArtPoints(tProfile.getCurrentIdUser(), "art_0203");
                        if(artPoints <= 1) {
                            ((MainActivity) getActivity()).TaskRootInc();
                            transaction = getFragmentManager().beginTransaction();
                            transaction.replace(R.id.flContent, new OtherStrokes());
                            transaction.addToBackStack(null);
                            transaction.commit();
                        }
                        if(artPoints > 1)
                            buyArtDialog("art_0203");
                        break;

                    case 2: //Up/Down Stroke & Tap
                        artPoints = tExtrasArt.getArtPoints(tProfile.getCurrentIdUser(), "art_0204");
                        if(artPoints <= 1) {
                            ((MainActivity) getActivity()).TaskRootInc();
                            transaction = getFragmentManager().beginTransaction();
                            transaction.replace(R.id.flContent, new OtherUpDownTap());
                            transaction.addToBackStack(null);
                            transaction.commit();
                        }
                        if(artPoints > 1)
                            buyArtDialog("art_0204");
                        break;

                    case 3: //Finger Control
                        artPoints = tExtrasArt.getArtPoints(tProfile.getCurrentIdUser(), "art_0206");
                        if(artPoints <= 1) {
                            ((MainActivity) getActivity()).TaskRootInc();
                            transaction = getFragmentManager().beginTransaction();
                            transaction.replace(R.id.flContent, new OtherFingerControl());
                            transaction.addToBackStack(null);
                            transaction.commit();
                        }
                        if(artPoints > 1)
                            buyArtDialog("art_0206");
                        break;
                }
            }

            @Override
            public void onLongClick(View view, int position) {
                switch(position){
                    case 0: //Grip
                        // A new Dialog is built on each long press. It is final so the anonymous
                        // OK listener can capture it and dismiss it.
                        final Dialog dialogStickAssignmentGrip = new Dialog(getActivity());
                        dialogStickAssignmentGrip.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialogStickAssignmentGrip.setContentView(R.layout.dialog_other_technique);
                        // A transparent window background lets the layout's own shape show instead
                        // of the default dialog frame.
                        dialogStickAssignmentGrip.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                        TextView tvTitleGrip = (TextView) dialogStickAssignmentGrip.findViewById(R.id.tv_dialog_other_technique_title);
                        tvTitleGrip.setText(getString(R.string.tv_other_grip_title));
                        TextView tvMessage01Grip = (TextView) dialogStickAssignmentGrip.findViewById(R.id.tv_dialog_other_technique_message_1);
                        tvMessage01Grip.setText(getString(R.string.tv_dialog_other_grip_message_01));
                        TextView tvMessage02Grip = (TextView) dialogStickAssignmentGrip.findViewById(R.id.tv_dialog_other_technique_message_2);
                        tvMessage02Grip.setText(getString(R.string.tv_dialog_other_grip_message_02));
                        Button bt_dialog_other_technique_ok_Grip = (Button) dialogStickAssignmentGrip.findViewById(R.id.bt_dialog_other_technique_ok);
                        bt_dialog_other_technique_ok_Grip.setText(getString(R.string.bt_dialog_other_technique_pos));
                        bt_dialog_other_technique_ok_Grip.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialogStickAssignmentGrip.dismiss();
                            }
                        });
                        dialogStickAssignmentGrip.show();
                        break;

                    case 1: //Strokes
                        final Dialog dialogStickAssignmentStrokes = new Dialog(getActivity());
                        dialogStickAssignmentStrokes.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialogStickAssignmentStrokes.setContentView(R.layout.dialog_other_technique);
                        dialogStickAssignmentStrokes.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                        TextView tvTitleStrokes = (TextView) dialogStickAssignmentStrokes.findViewById(R.id.tv_dialog_other_technique_title);
                        tvTitleStrokes.setText(getString(R.string.tv_other_strokes_title));
                        TextView tvMessage01Strokes = (TextView) dialogStickAssignmentStrokes.findViewById(R.id.tv_dialog_other_technique_message_1);
                        tvMessage01Strokes.setText(getString(R.string.tv_dialog_other_strokes_message_01));
                        TextView tvMessage02Strokes = (TextView) dialogStickAssignmentStrokes.findViewById(R.id.tv_dialog_other_technique_message_2);
                        tvMessage02Strokes.setText(getString(R.string.tv_dialog_other_strokes_message_02));
                        Button bt_dialog_other_technique_ok_Strokes = (Button) dialogStickAssignmentStrokes.findViewById(R.id.bt_dialog_other_technique_ok);
                        bt_dialog_other_technique_ok_Strokes.setText(getString(R.string.bt_dialog_other_technique_pos));
                        bt_dialog_other_technique_ok_Strokes.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialogStickAssignmentStrokes.dismiss();
                            }
                        });
                        dialogStickAssignmentStrokes.show();
                        break;

                    case 4: //Dynamics
                        final Dialog dialogStickAssignmentDynamics = new Dialog(getActivity());
                        dialogStickAssignmentDynamics.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialogStickAssignmentDynamics.setContentView(R.layout.dialog_other_technique);
                        dialogStickAssignmentDynamics.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                        TextView tvTitleDynamics = (TextView) dialogStickAssignmentDynamics.findViewById(R.id.tv_dialog_other_technique_title);
                        tvTitleDynamics.setText(getString(R.string.tv_other_dynamics_title));
                        TextView tvMessage01Dynamics = (TextView) dialogStickAssignmentDynamics.findViewById(R.id.tv_dialog_other_technique_message_1);
                        tvMessage01Dynamics.setText(getString(R.string.tv_dialog_other_dynamics_message_01));
                        TextView tvMessage02Dynamics = (TextView) dialogStickAssignmentDynamics.findViewById(R.id.tv_dialog_other_technique_message_2);
                        tvMessage02Dynamics.setText(getString(R.string.tv_dialog_other_dynamics_message_02));
                        Button bt_dialog_other_technique_ok_Dynamics = (Button) dialogStickAssignmentDynamics.findViewById(R.id.bt_dialog_other_technique_ok);
                        bt_dialog_other_technique_ok_Dynamics.setText(getString(R.string.bt_dialog_other_technique_pos));
                        bt_dialog_other_technique_ok_Dynamics.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialogStickAssignmentDynamics.dismiss();
                            }
                        });
                        dialogStickAssignmentDynamics.show();
                        break;

                    case 3: //Finger Control
                        final Dialog dialogStickAssignmentFingerControl = new Dialog(getActivity());
                        dialogStickAssignmentFingerControl.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialogStickAssignmentFingerControl.setContentView(R.layout.dialog_other_technique);
                        dialogStickAssignmentFingerControl.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
                        TextView tvTitleFingerControl = (TextView) dialogStickAssignmentFingerControl.findViewById(R.id.tv_dialog_other_technique_title);
                        tvTitleFingerControl.setText(getString(R.string.tv_other_finger_control_title));
                        TextView tvMessage01FingerControl = (TextView) dialogStickAssignmentFingerControl.findViewById(R.id.tv_dialog_other_technique_message_1);
                        tvMessage01FingerControl.setText(getString(R.string.tv_other_finger_control_message_01));
                        TextView tvMessage02FingerControl = (TextView) dialogStickAssignmentFingerControl.findViewById(R.id.tv_dialog_other_technique_message_2);
                        tvMessage02FingerControl.setText(getString(R.string.tv_other_finger_control_message_02));
                        Button bt_dialog_other_technique_ok_FingerControl = (Button) dialogStickAssignmentFingerControl.findViewById(R.id.bt_dialog_other_technique_ok);
                        bt_dialog_other_technique_ok_FingerControl.setText(getString(R.string.bt_dialog_other_technique_pos));
                        bt_dialog_other_technique_ok_FingerControl.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialogStickAssignmentFingerControl.dismiss();
                            }
                        });
                        dialogStickAssignmentFingerControl.show();
                        break;
                }
            }
        }));

        // Rows are filled only after the adapter, layout manager and touch listener are attached,
        // so the notifyDataSetChanged call inside reaches a ready RecyclerView.
        prepareOtherData();

        bt_frag_extras_other_notation = (Button) rootView.findViewById(R.id.bt_frag_extras_other_notation);
        bt_frag_extras_other_technique = (Button) rootView.findViewById(R.id.bt_frag_extras_other_technique);
        bt_frag_extras_other_info = (Button) rootView.findViewById(R.id.bt_frag_extras_other_info);

        bt_frag_extras_other_notation.setOnClickListener(this);
        bt_frag_extras_other_technique.setOnClickListener(this);
        bt_frag_extras_other_info.setOnClickListener(this);

        return rootView;
    }

    @Override
    public void onClick(View view) {
        FragmentTransaction transaction;

        switch(view.getId()){
            case R.id.bt_frag_extras_other_info:
                transaction = getFragmentManager().beginTransaction();
                // The tag fragment_screen is the same one updateList uses for this screen.
                transaction.replace(R.id.flContent, new ExtrasOtherInfo(), "fragment_screen");
                transaction.commit();
                break;

            case R.id.bt_frag_extras_other_notation:
                transaction = getFragmentManager().beginTransaction();
                transaction.replace(R.id.flContent, new ExtrasOtherNotation(), "fragment_screen");
                transaction.commit();
                break;

            default:
                break;
        }
    }

    /**
     * Builds one row per article in the order the click switches expect. Each row gets its title,
     * a shared category label, a cost label and a badge, derived from the article id's stored
     * value.
     */
    private void prepareOtherData() {
        OtherList other = new OtherList(getString(R.string.grip), getString(R.string.technique), getArtPointsForList("art_0202"), getIsNewForList("art_0202"));
        otherList.add(other);

        other = new OtherList(getString(R.string.strokes), getString(R.string.technique), getArtPointsForList("art_0203"), getIsNewForList("art_0203"));
        otherList.add(other);

        other = new OtherList(getString(R.string.how_to_use_up_stroke_down_stroke_and_tap), getString(R.string.technique), getArtPointsForList("art_0204"), getIsNewForList("art_0204"));
        otherList.add(other);

        other = new OtherList(getString(R.string.finger_control), getString(R.string.technique), getArtPointsForList("art_0206"), getIsNewForList("art_0206"));
        otherList.add(other);

        // Needed because rows are added straight into the list the adapter already holds, not
        // through the adapter.
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Turns the stored value into the cost label. Values up to 1, including negatives, give an
     * empty string. Values of 2 or more give the number followed by " Playing Points", so 7 gives
     * "7 Playing Points".
     */
    public String getArtPointsForList(String artId){

        int artPoints = tExtrasArt.getArtPoints(tProfile.getCurrentIdUser(), artId);

        if(artPoints <= 1)
            return "";

        if(artPoints >= 2 )
            return Integer.toString(artPoints) + " Playing Points";

        // Not reachable for any int, since the two tests above cover every value, but it satisfies
        // the compiler's need for a return.
        return "";
    }

    /**
     * Turns the stored value into the badge. Only a stored 1, the value written after a purchase,
     * gives "New". Every other value gives an empty string.
     */
    public String getIsNewForList(String artId){
        int artPoints = tExtrasArt.getArtPoints(tProfile.getCurrentIdUser(), artId);

        if(artPoints == 0)
            return "";

        if(artPoints == 1)
            return "New";

        if(artPoints >= 2)
            return "";

        return "";
    }

    /**
     * Offers to unlock artId for the current user. Both point values are read once, when the
     * dialog is built, and the captured finals are used on every button press. A balance that
     * changes while the dialog is open is therefore not seen.
     */
    public void buyArtDialog(final String artId){
        final int artPoints = tExtrasArt.getArtPoints(tProfile.getCurrentIdUser(), artId);
        String art_points = Integer.toString(artPoints);

        final int userPoints = tProfile.getPoints(tProfile.getCurrentIdUser());
        String user_points = Integer.toString(userPoints);

        final Dialog buyArtDialog = new Dialog(getActivity());
        buyArtDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        buyArtDialog.setContentView(R.layout.dialog_buy);
        buyArtDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        // Not cancelable by Back or an outside touch, so the dialog closes only through the close
        // button or a successful purchase.
        buyArtDialog.setCancelable(false);
        TextView tvTitle = (TextView) buyArtDialog.findViewById(R.id.dialog_buy_title);
        tvTitle.setText("Odblokuj Artykuł");
        TextView articleCost = (TextView) buyArtDialog.findViewById(R.id.tv_dialog_buy_article_cost);
        articleCost.setText("Koszt Artukułu: " + art_points + " Playing Points");
        TextView playingPoint = (TextView) buyArtDialog.findViewById(R.id.tv_dialog_buy_playing_points);
        playingPoint.setText("Posiadasz: " + user_points + " Playing Points");

        Button bt_dialog_buy_cancel = (Button) buyArtDialog.findViewById(R.id.bt_dialog_buy_cancel);
        bt_dialog_buy_cancel.setText("Zamknij");
        bt_dialog_buy_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                buyArtDialog.dismiss();
            }
        });

        Button bt_dialog_buy_points = (Button) buyArtDialog.findViewById(R.id.bt_dialog_buy_ok_points);
        bt_dialog_buy_points.setText("Odblokuj Artykuł");
        bt_dialog_buy_points.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Compares the captured balance with the captured cost. For example, a balance of
                // 10 and a cost of 4 stores 6 and unlocks the article. A balance of 3 and a cost
                // of 4 only shows a toast and leaves the dialog open.
                if(userPoints >= artPoints){

                    int newUserPoints = userPoints - artPoints;

                    // The profile is saved before the nav header is refreshed, so the header shows
                    // the new balance.
                    tProfile.updatePoints(tProfile.getCurrentIdUser(), newUserPoints);
                    ((MainActivity) getActivity()).updateNavHeaderPoints();
                    // commit inside updateList schedules the screen swap rather than running it at
                    // once. The replacement list is therefore built after the next line has stored
                    // 1, and it shows the article as unlocked with the New badge.
                    updateList();
                    // Writing 1 marks the article unlocked. Later taps open it, and
                    // getIsNewForList shows "New" for it.
                    tExtrasArt.updateArtPoints(tProfile.getCurrentIdUser(),artId,1);
                    buyArtDialog.dismiss();
                }
                // Kept as a separate test from the one above, using the same captured values, so
                // exactly one branch runs per press.
                if(userPoints < artPoints){
                    toastHelper.showToast("Nie masz wystarczającej ilości punktów!!!");
                }
            }
        });

        Button bt_dialog_buy_money = (Button) buyArtDialog.findViewById(R.id.bt_dialog_buy_ok_money);
        bt_dialog_buy_money.setText("Kup Playing Points");
        bt_dialog_buy_money.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The money button only shows a toast. It changes no points and leaves the dialog
                // open.
                toastHelper.showToast("!!!Under Construction!!!");
            }
        });

        buyArtDialog.show();
    }

    /**
     * Refreshes the screen by swapping in a new instance of this fragment, whose onCreateView
     * rereads every article's value. There is no addToBackStack, so the old instance is not kept
     * for Back.
     */
    private void updateList(){
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        transaction.replace(R.id.flContent, new ExtrasOtherTechnique(), "fragment_screen");
        transaction.commit();
    }

    /**
     * Forwards a Uri to the host only while attached. After onDetach, mListener is null and the
     * call does nothing.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Enforces the host contract early: attaching to a context that does not implement the
        // listener fails at once with a RuntimeException naming that context.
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
        // Drops the host reference so a detached fragment cannot call into an activity that may be
        // gone.
        mListener = null;
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity.
     */
    public interface OnFragmentInteractionListener {
        /**
         * Receives whatever Uri onButtonPressed is given. Nothing in this class calls
         * onButtonPressed itself.
         */
        void onFragmentInteraction(Uri uri);
    }
}
