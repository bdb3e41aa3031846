package com.obvelix.sda.Extras.Other.Technique;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obvelix.sda.R;

import sda.core.table.TabelaExtrasArt;
import sda.core.table.TabelaProfile;

/**
 * Up stroke, down stroke and tap article (art_0204), opened from row 2 of ExtrasOtherTechnique.
 * Its text is all in fragment_other_up_down_tap.
 */
public class OtherUpDownTap extends Fragment {

    private TabelaExtrasArt tExtrasArt;
    private TabelaProfile tProfile;

    public OtherUpDownTap() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_other_up_down_tap, container, false);
        tExtrasArt = TabelaExtrasArt.getInstance(getActivity());
        tProfile = TabelaProfile.getInstance(getActivity());

        // Marks the article as read (clears "New"); runs each time the view is created.
        tExtrasArt.updateArtPoints(TabelaProfile.getCurrentIdUser(), "art_0204", 0);

        return view;
    }
}
