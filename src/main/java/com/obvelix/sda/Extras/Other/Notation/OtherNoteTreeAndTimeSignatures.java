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
 * Note tree and time signatures article (art_0101), opened from row 0 of ExtrasOtherNotation.
 * Its text is all in fragment_other_note_tree_and_time_signatures.
 */
public class OtherNoteTreeAndTimeSignatures extends Fragment {

    private TabelaExtrasArt tExtrasArt;
    private TabelaProfile tProfile;

    public OtherNoteTreeAndTimeSignatures() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_other_note_tree_and_time_signatures, container, false);
        tExtrasArt = TabelaExtrasArt.getInstance(getActivity());
        tProfile = TabelaProfile.getInstance(getActivity());

        // Marks the article as read (clears "New"); runs each time the view is created.
        tExtrasArt.updateArtPoints(TabelaProfile.getCurrentIdUser(), "art_0101", 0);

        return view;
    }
}
