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
 * Tempo markings article (art_0107), opened from row 6 of ExtrasOtherNotation.
 * Its text is all in fragment_other_tempo_markings.
 */
public class OtherTempoMarkings extends Fragment {

    private TabelaExtrasArt tExtrasArt;
    private TabelaProfile tProfile;

    public OtherTempoMarkings() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_other_tempo_markings, container, false);
        tExtrasArt = TabelaExtrasArt.getInstance(getActivity());
        tProfile = TabelaProfile.getInstance(getActivity());

        // Marks the article as read (clears "New"); runs each time the view is created.
        tExtrasArt.updateArtPoints(TabelaProfile.getCurrentIdUser(), "art_0107", 0);

        return view;
    }
}
