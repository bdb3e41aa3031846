package com.obvelix.sda.Extras.Other.Notation;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.obvelix.sda.R;

import sda.core.table.TabelaExtrasArt;
import sda.core.table.TabelaProfile;

/**
 * Tremolo article (art_0108), opened from row 7 of ExtrasOtherNotation.
 * Its text is all in fragment_other_tremolo.
 */
public class OtherTremolo extends Fragment {

    private TabelaExtrasArt tExtrasArt;
    private TabelaProfile tProfile;

    public OtherTremolo() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_other_tremolo, container, false);
        tExtrasArt = TabelaExtrasArt.getInstance(getActivity());
        tProfile = TabelaProfile.getInstance(getActivity());

        // Marks the article as read (clears "New"); runs each time the view is created.
        tExtrasArt.updateArtPoints(TabelaProfile.getCurrentIdUser(), "art_0108", 0);

        return view;
    }
}
