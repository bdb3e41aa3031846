/*
 * Plays one of five sound clips when its image is tapped, and the tap logic keeps at most one clip
 * playing at a time. onCreateView calls updateArtPoints, creates one MediaPlayer per clip and
 * makes this fragment the click listener of five images; onClick picks the player tied to the
 * tapped view id. A tap on the playing clip stops it. A tap on a silent clip first stops whichever
 * other player is playing, then starts its own. Every stopped player is released and replaced by a
 * new one from MediaPlayer.create, and onDestroyView releases all five when the view goes away.
 */
package com.obvelix.sda.Extras.Other.Notation;

import android.content.Context;
import android.media.MediaPlayer;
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
 * {@link OtherTripletsAndMore.OnFragmentInteractionListener} interface
 * to handle interaction events.
 */
public class OtherTripletsAndMore extends Fragment implements View.OnClickListener{

    private TabelaExtrasArt tExtrasArt;
    private TabelaProfile tProfile;


    private OnFragmentInteractionListener mListener;

    /**
     * One player per clip, shared by all tap branches: images _1, _3, _4, _5 and _6 drive mp1 to
     * mp5 in that order. Each field is reassigned whenever its player is stopped, so the code
     * always reads the field to reach the current player.
     */
    MediaPlayer mp1;
    MediaPlayer mp2;
    MediaPlayer mp3;
    MediaPlayer mp4;
    MediaPlayer mp5;


    public OtherTripletsAndMore() {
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
        View view = inflater.inflate(R.layout.fragment_other_triplets_and_more, container, false);
        tExtrasArt = TabelaExtrasArt.getInstance(getActivity());
        tProfile = TabelaProfile.getInstance(getActivity());

        // Runs each time the view is created, passing the current user id, the key "art_0105" and
        // zero.
        tExtrasArt.updateArtPoints(TabelaProfile.getCurrentIdUser(), "art_0105", 0);


        // MediaPlayer.create returns a player that is already prepared, so start can be called on
        // it directly; it returns null if the clip cannot be loaded.
        mp1 = MediaPlayer.create(getActivity(), R.raw.tripletsandmore1);
        mp2 = MediaPlayer.create(getActivity(), R.raw.tripletsandmore2);
        mp3 = MediaPlayer.create(getActivity(), R.raw.tripletsandmore3);
        mp4 = MediaPlayer.create(getActivity(), R.raw.tripletsandmore4);
        mp5 = MediaPlayer.create(getActivity(), R.raw.tripletsandmore5);

        // The images are kept only as locals, since onClick identifies the tapped view by id and
        // never touches the image views themselves.
        ImageView iv_other_triplets_and_more_1 = (ImageView) view.findViewById(R.id.iv_other_triplets_and_more_1);
        ImageView iv_other_triplets_and_more_3 = (ImageView) view.findViewById(R.id.iv_other_triplets_and_more_3);
        ImageView iv_other_triplets_and_more_4 = (ImageView) view.findViewById(R.id.iv_other_triplets_and_more_4);
        ImageView iv_other_triplets_and_more_5 = (ImageView) view.findViewById(R.id.iv_other_triplets_and_more_5);
        ImageView iv_other_triplets_and_more_6 = (ImageView) view.findViewById(R.id.iv_other_triplets_and_more_6);


        iv_other_triplets_and_more_1.setOnClickListener(this);
        iv_other_triplets_and_more_3.setOnClickListener(this);
        iv_other_triplets_and_more_4.setOnClickListener(this);
        iv_other_triplets_and_more_5.setOnClickListener(this);
        iv_other_triplets_and_more_6.setOnClickListener(this);

        return view;
    }

    /**
     * Forwards the Uri to the host only while attached, as mListener is null before onAttach and
     * after onDetach.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Attaching to a host that lacks the interface fails at once with a RuntimeException.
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
        // Cleared so that onButtonPressed sends nothing once the fragment has left its host.
        mListener = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The players are created again in onCreateView.
        if (mp1 != null) mp1.release();
        // Release frees each player's resources; the null checks skip any player that
        // MediaPlayer.create could not build.
        if (mp2 != null) mp2.release();
        if (mp3 != null) mp3.release();
        if (mp4 != null) mp4.release();
        if (mp5 != null) mp5.release();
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
        // a touch stops the sound if it is playing; otherwise it stops any other playing sound and starts this one
        switch (v.getId()){
            // The else-if chain only needs to find one playing player. Every branch leaves at most
            // one playing: none after a plain stop, or just the tapped clip after a start.
            case R.id.iv_other_triplets_and_more_1:
            try {
                // The tapped player is checked before the others, so a second tap on a playing
                // clip stops it instead of restarting it.
                if (mp1.isPlaying()) {
                    // A stopped MediaPlayer cannot be started again without preparing it, so it is
                    // released and replaced by a fresh, prepared player ready for the next tap.
                    mp1.stop();
                    mp1.release();
                    mp1 = MediaPlayer.create(getActivity(), R.raw.tripletsandmore1);
                } else if (mp2.isPlaying()) {
                    // Example: clip 2 is playing and image _1 is tapped. mp2 is stopped and
                    // rebuilt, then mp1 is rebuilt and started, so clip 1 always begins from its
                    // start.
                    mp2.stop();
                    mp2.release();
                    mp2 = MediaPlayer.create(getActivity(), R.raw.tripletsandmore2);
                    mp1.release();
                    mp1 = MediaPlayer.create(getActivity(), R.raw.tripletsandmore1);
                    mp1.start();
                } else if(mp3.isPlaying()){
                    mp3.stop();
                    mp3.release();
                    mp3 = MediaPlayer.create(getActivity(), R.raw.tripletsandmore3);
                    mp1.release();
                    mp1 = MediaPlayer.create(getActivity(), R.raw.tripletsandmore1);
                    mp1.start();
                } else if(mp4.isPlaying()){
                    mp4.stop();
                    mp4.release();
                    mp4 = MediaPlayer.create(getActivity(), R.raw.tripletsandmore4);
                    mp1.release();
                    mp1 = MediaPlayer.create(getActivity(), R.raw.tripletsandmore1);
                    mp1.start();
                } else if(mp5.isPlaying()){
                    mp5.stop();
                    mp5.release();
                    mp5 = MediaPlayer.create(getActivity(), R.raw.tripletsandmore5);
                    mp1.release();
                    mp1 = MediaPlayer.create(getActivity(), R.raw.tripletsandmore1);
                    mp1.start();
                }
                else {
                    // Nothing is playing, so the existing player starts; a player that finished an
                    // earlier run starts again from the beginning.
                    mp1.start();

                }

            } catch (Exception e) {
                // A null player from MediaPlayer.create makes the calls above throw
                // NullPointerException. The catch only prints the trace, so the rest of that
                // branch is skipped.
                e.printStackTrace();
            }

            break;

            // Same scheme for clip 2 through mp2, checking mp2 itself first and then the others.
            case R.id.iv_other_triplets_and_more_3:
                try {
                    // Tapping image _3 while clip 2 plays lands here: mp2 is stopped and rebuilt
                    // and nothing starts, leaving all five silent.
                    if (mp2.isPlaying()) {
                        mp2.stop();
                        mp2.release();
                        mp2 = MediaPlayer.create(getActivity(), R.raw.tripletsandmore2);
                    } else if(mp1.isPlaying()){
                        mp1.stop();
                        mp1.release();
                        mp1 = MediaPlayer.create(getActivity(), R.raw.tripletsandmore1);
                        mp2.release();
                        mp2 = MediaPlayer.create(getActivity(), R.raw.tripletsandmore2);
                        mp2.start();
                    } else if(mp3.isPlaying()){
                        mp3.stop();
                        mp3.release();
                        mp3 = MediaPlayer.create(getActivity(), R.raw.tripletsandmore3);
                        mp2.release();
                        mp2 = MediaPlayer.create(getActivity(), R.raw.tripletsandmore2);
                        mp2.start();
                    } else if(mp4.isPlaying()){
                        mp4.stop();
                        mp4.release();
                        mp4 = MediaPlayer.create(getActivity(), R.raw.tripletsandmore4);
                        mp2.release();
                        mp2 = MediaPlayer.create(getActivity(), R.raw.tripletsandmore2);
                        mp2.start();
                    } else if(mp5.isPlaying()){
                        mp5.stop();
                        mp5.release();
                        mp5 = MediaPlayer.create(getActivity(), R.raw.tripletsandmore5);
                        mp2.release();
                        mp2 = MediaPlayer.create(getActivity(), R.raw.tripletsandmore2);
                        mp2.start();
                    }
                    else {
                        mp2.start();

                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            // Clip 3 through mp3. The other players are checked in a different order, which
            // changes nothing since at most one is playing.
            case R.id.iv_other_triplets_and_more_4:
                try {
                    if (mp3.isPlaying()) {
                        mp3.stop();
                        mp3.release();
                        mp3 = MediaPlayer.create(getActivity(), R.raw.tripletsandmore3);
                    } else if(mp2.isPlaying()){
                        mp2.stop();
                        mp2.release();
                        mp2 = MediaPlayer.create(getActivity(), R.raw.tripletsandmore2);
                        mp3.release();
                        mp3 = MediaPlayer.create(getActivity(), R.raw.tripletsandmore3);
                        mp3.start();
                    } else if(mp1.isPlaying()){
                        // Here mp1 is released before mp3 is rebuilt and is itself rebuilt
                        // afterwards; these steps are independent, so their order does not matter.
                        mp1.stop();
                        mp1.release();
                        mp3.release();
                        mp3 = MediaPlayer.create(getActivity(), R.raw.tripletsandmore3);
                        mp1 = MediaPlayer.create(getActivity(), R.raw.tripletsandmore1);
                        mp3.start();
                    } else if(mp4.isPlaying()){
                        mp4.stop();
                        mp4.release();
                        mp4 = MediaPlayer.create(getActivity(), R.raw.tripletsandmore4);
                        mp3.release();
                        mp3 = MediaPlayer.create(getActivity(), R.raw.tripletsandmore3);
                        mp3.start();
                    } else if(mp5.isPlaying()){
                        mp5.stop();
                        mp5.release();
                        mp5 = MediaPlayer.create(getActivity(), R.raw.tripletsandmore5);
                        mp3.release();
                        mp3 = MediaPlayer.create(getActivity(), R.raw.tripletsandmore3);
                        mp3.start();
                    }

                    else {
                        mp3.start();

                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            // Clip 4 through mp4, with the same toggle and replace steps.
            case R.id.iv_other_triplets_and_more_5:
                try {
                    if (mp4.isPlaying()) {
                        mp4.stop();
                        mp4.release();
                        mp4 = MediaPlayer.create(getActivity(), R.raw.tripletsandmore4);
                    } else if(mp2.isPlaying()){
                        mp2.stop();
                        mp2.release();
                        mp2 = MediaPlayer.create(getActivity(), R.raw.tripletsandmore2);
                        mp4.release();
                        mp4 = MediaPlayer.create(getActivity(), R.raw.tripletsandmore4);
                        mp4.start();
                    } else if(mp3.isPlaying()){
                        mp3.stop();
                        mp3.release();
                        mp3 = MediaPlayer.create(getActivity(), R.raw.tripletsandmore3);
                        mp4.release();
                        mp4 = MediaPlayer.create(getActivity(), R.raw.tripletsandmore4);
                        mp4.start();
                    } else if(mp1.isPlaying()){
                        // Clip 1 playing when image _5 is tapped: mp1 stops and is rebuilt, and
                        // mp4 is rebuilt and started from its beginning.
                        mp1.stop();
                        mp1.release();
                        mp4.release();
                        mp4 = MediaPlayer.create(getActivity(), R.raw.tripletsandmore4);
                        mp1 = MediaPlayer.create(getActivity(), R.raw.tripletsandmore1);
                        mp4.start();
                    } else if(mp5.isPlaying()){
                        mp5.stop();
                        mp5.release();
                        mp5 = MediaPlayer.create(getActivity(), R.raw.tripletsandmore5);
                        mp4.release();
                        mp4 = MediaPlayer.create(getActivity(), R.raw.tripletsandmore4);
                        mp4.start();
                    }
                    else {
                        mp4.start();

                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            // Clip 5 through mp5, the last image; here too its own player is checked first.
            case R.id.iv_other_triplets_and_more_6:
                try {
                    if (mp5.isPlaying()) {
                        mp5.stop();
                        mp5.release();
                        mp5 = MediaPlayer.create(getActivity(), R.raw.tripletsandmore5);
                    } else if(mp2.isPlaying()){
                        mp2.stop();
                        mp2.release();
                        mp2 = MediaPlayer.create(getActivity(), R.raw.tripletsandmore2);
                        mp5.release();
                        mp5 = MediaPlayer.create(getActivity(), R.raw.tripletsandmore5);
                        mp5.start();
                    } else if(mp3.isPlaying()){
                        mp3.stop();
                        mp3.release();
                        mp3 = MediaPlayer.create(getActivity(), R.raw.tripletsandmore3);
                        mp5.release();
                        mp5 = MediaPlayer.create(getActivity(), R.raw.tripletsandmore5);
                        mp5.start();
                    } else if(mp4.isPlaying()){
                        mp4.stop();
                        mp4.release();
                        mp4 = MediaPlayer.create(getActivity(), R.raw.tripletsandmore4);
                        mp5.release();
                        mp5 = MediaPlayer.create(getActivity(), R.raw.tripletsandmore5);
                        mp5.start();
                    } else if(mp1.isPlaying()){
                        // Clip 1 playing when image _6 is tapped: mp1 is stopped and replaced, and
                        // mp5 is replaced and started.
                        mp1.stop();
                        mp1.release();
                        mp5.release();
                        mp5 = MediaPlayer.create(getActivity(), R.raw.tripletsandmore5);
                        mp1 = MediaPlayer.create(getActivity(), R.raw.tripletsandmore1);
                        mp5.start();
                    }

                    else {
                        // Starts from silence; the next tap on this image takes the first branch
                        // and stops the clip.
                        mp5.start();

                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

        }

    }
}
