/*
 * Shows a layout with two tappable images and, on each tap, swaps the tapped image for the next
 * picture in a fixed sequence. onCreateView inflates the layout, calls updateArtPoints and makes
 * this fragment the click listener of both images. onClick then receives every tap and tells the
 * two images apart by view id. Each image advances its own counter field, which picks the picture
 * to show. The host activity must implement OnFragmentInteractionListener: onAttach enforces this,
 * and onButtonPressed forwards to it.
 */
package com.obvelix.sda.Extras.Other.Notation;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.obvelix.sda.R;

import sda.core.table.TabelaExtrasArt;
import sda.core.table.TabelaProfile;

/**
 * A simple {@link Fragment} subclass.
 * Activities that contain this fragment must implement the
 * {@link OtherBarLines.OnFragmentInteractionListener} interface
 * to handle interaction events.
 */
public class OtherBarLines extends Fragment implements View.OnClickListener{

    private TabelaProfile tProfile;
    private TabelaExtrasArt tExtrasArt;


    private ImageView iv_other_bar_lines_7;
    private ImageView iv_other_bar_lines_8;

    /**
     * Per-image step counters: touches runs from 1 to 4 and touches1 from 1 to 6, and each names
     * the picture the next tap shows. Because they are fields, they keep their value when the view
     * is inflated again within the same fragment instance.
     */
    int touches = 1;
    int touches1 = 1;


    private OnFragmentInteractionListener mListener;

    public OtherBarLines() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_other_bar_lines, container, false);
        tExtrasArt = TabelaExtrasArt.getInstance(getActivity());
        tProfile = TabelaProfile.getInstance(getActivity());

        // Runs each time the view is created, passing the current user id, the key "art_0102" and
        // zero.
        tExtrasArt.updateArtPoints(TabelaProfile.getCurrentIdUser(), "art_0102", 0);

        iv_other_bar_lines_7 = (ImageView) view.findViewById(R.id.iv_other_bar_lines_7);
        iv_other_bar_lines_8 = (ImageView) view.findViewById(R.id.iv_other_bar_lines_8);

        iv_other_bar_lines_7.setOnClickListener(this);
        iv_other_bar_lines_8.setOnClickListener(this);

        return view;
    }

    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Attaching to a host that lacks the interface fails at once with a RuntimeException,
        // rather than later when onButtonPressed runs.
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
        // Cleared so that onButtonPressed, which checks for null, sends nothing after the fragment
        // leaves its host.
        mListener = null;
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            // each touch shows the next image, cycling back to the first
            case R.id.iv_other_bar_lines_7:

                // At most one of these checks matches per tap, since the counter changes only
                // after all of them have run.
                if(touches == 1){
                    iv_other_bar_lines_7.setImageResource(R.drawable.barlines71);
                }
                if(touches == 2){
                    iv_other_bar_lines_7.setImageResource(R.drawable.barlines72);
                }
                if(touches == 3){
                    iv_other_bar_lines_7.setImageResource(R.drawable.barlines73);
                }
                if(touches == 4){
                    iv_other_bar_lines_7.setImageResource(R.drawable.barlines7);
                }
                // Increment, then wrap: from 4 the counter reaches 5 and is reset to 1, so the
                // fifth tap shows barlines71 again.
                touches++;
                if(touches == 5){
                    touches = 1;
                }
                break;
            case R.id.iv_other_bar_lines_8:

                // Same scheme with six pictures; barlines8 is shown at step 6.
                if(touches1 == 1){
                    iv_other_bar_lines_8.setImageResource(R.drawable.barlines81);
                }
                if(touches1 == 2){
                    iv_other_bar_lines_8.setImageResource(R.drawable.barlines82);
                }
                if(touches1 == 3){
                    iv_other_bar_lines_8.setImageResource(R.drawable.barlines83);
                }
                if(touches1 == 4){
                    iv_other_bar_lines_8.setImageResource(R.drawable.barlines84);
                }
                if(touches1 == 5){
                    iv_other_bar_lines_8.setImageResource(R.drawable.barlines85);
                }
                if(touches1 == 6){
                    iv_other_bar_lines_8.setImageResource(R.drawable.barlines8);
                }
                touches1++;
                // From 6 the counter becomes 7 and is reset to 1, so the seventh tap starts over
                // at barlines81.
                if(touches1 == 7){
                    touches1 = 1;
                }
                break;

        }
    }
}
