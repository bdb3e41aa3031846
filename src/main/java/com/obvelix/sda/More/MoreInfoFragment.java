/*
 * Shows a paged info screen: next and prev buttons step the index currImage through 0, 1, 2 and
 * wrap around, and each step sets the matching picture on the image switcher and the matching text
 * on the text views. Creating the view stops the MainActivity timers, builds the switcher, then
 * fills in page 0. The host activity has to implement OnFragmentInteractionListener or attaching
 * fails.
 */
package com.obvelix.sda.More;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageSwitcher;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.obvelix.sda.MainActivity;
import com.obvelix.sda.R;

public class MoreInfoFragment extends Fragment implements View.OnClickListener{

    // < ---- private values ---- >
    private Button bt_frag_more_info_prev;
    private Button bt_frag_more_info_next;
    private ImageSwitcher is_frag_more_info;
    private TextView tv_frag_more_info_1;
    private TextView tv_frag_more_info_2;
    private ImageView iv_frag_more_info_image_1;
    private ImageView iv_frag_more_info_image_2;
    // < ---- imgs to switch > ------- >
    private Integer[] images = {
            R.drawable.techexinfo,
            R.drawable.extrassotherinfo,
            R.drawable.techexinfo,
            R.drawable.techexinfo,
            R.drawable.techexinfo,
            R.drawable.techexinfo};
    /**
     * Index shared by setCurrentImage and setCurrentText; it must stay within 0..5 to index
     * images, and onClick keeps it in 0..2.
     */
    private int currImage = 0;

    // < ---- fragment life cycle ---- >
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_more_info, container, false);
        ((MainActivity) getActivity()).stopTimers();

        bt_frag_more_info_prev = (Button) rootView.findViewById(R.id.bt_frag_more_info_prev);
        bt_frag_more_info_next = (Button) rootView.findViewById(R.id.bt_frag_more_info_next);
        bt_frag_more_info_prev.setOnClickListener(this);
        bt_frag_more_info_next.setOnClickListener(this);

        is_frag_more_info = (ImageSwitcher) rootView.findViewById(R.id.is_frag_more_info);
        tv_frag_more_info_1 = (TextView) rootView.findViewById(R.id.tv_frag_more_info_1);
        tv_frag_more_info_2 = (TextView) rootView.findViewById(R.id.tv_frag_more_info_2);
        iv_frag_more_info_image_1 = (ImageView) rootView.findViewById(R.id.iv_frag_more_info_image_1);
        iv_frag_more_info_image_2 = (ImageView) rootView.findViewById(R.id.iv_frag_more_info_image_2);

        // The switcher is hidden, so the image set by setCurrentImage is loaded but not displayed.
        is_frag_more_info.setVisibility(View.GONE);

        // The factory has to be set before setInitialImage, since ImageSwitcher.setImageResource
        // draws on the child views the factory creates.
        initializeImageSwitcher();
        setInitialImage();
        setInitialText();

        return rootView;
    }

    // < ---- iniatizlize imageSwitcher > ---- ///
    private  void initializeImageSwitcher() {
        // ViewSwitcher calls makeView to build the two child views it alternates between.
        is_frag_more_info.setFactory(new ViewSwitcher.ViewFactory() {
            @Override
            public View makeView() {
                return new ImageView(getContext());
            }
        });

        // These fades play whenever the switcher swaps to a new image.
        is_frag_more_info.setOutAnimation(AnimationUtils.loadAnimation(getContext(),
                android.R.anim.fade_out));
        is_frag_more_info.setInAnimation(AnimationUtils.loadAnimation(getContext(),
                android.R.anim.fade_in));

    }

    // < ---- own code ---- >
    private OnFragmentInteractionListener mListener;
    /**
     * Forwards the uri to the host only while attached; after onDetach mListener is null and the
     * call does nothing.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Attaching to a host that lacks the interface throws at once, rather than failing later
        // in onButtonPressed.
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
        // Dropping the reference keeps the fragment from calling the host after it has left.
        mListener = null;
    }

    // < ---- own code ---- >
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_frag_more_info_next: 
                // Wraps forward over 3 pages: from 2, the increment gives 3, which resets to 0.
                currImage++;
                if(currImage >= 3){
                    currImage = 0;
                }
                // The fade animations are loaded fresh on every click before the new image is set.
                is_frag_more_info.setOutAnimation(AnimationUtils.loadAnimation(getContext(),
                        android.R.anim.fade_out));
                is_frag_more_info.setInAnimation(AnimationUtils.loadAnimation(getContext(),
                        android.R.anim.fade_in));
                setCurrentImage();
                setCurrentText();
                break;
            case R.id.bt_frag_more_info_prev:
                // Wraps backward: from 0, the decrement gives -1, which becomes 2.
                currImage--;
                if(currImage <= -1){
                    currImage = 2;
                }
                is_frag_more_info.setInAnimation(AnimationUtils.loadAnimation(getContext(),
                        android.R.anim.fade_in));
                is_frag_more_info.setOutAnimation(AnimationUtils.loadAnimation(getContext(),
                        android.R.anim.fade_out));
                setCurrentImage();
                setCurrentText();
                break;
        }
    }

    // < ---- own code ---- >
    // < ---- set first image to show ---- >
    private void setInitialImage(){
        setCurrentImage();
    }

    // < ---- set first text to show ---- >
    private void setInitialText(){
        setCurrentText();
    }
    // < ----change img > ---- >
    private void setCurrentImage(){
       // Throws ArrayIndexOutOfBoundsException if currImage is outside 0..5.
       is_frag_more_info.setImageResource(images[currImage]);
    }
    // < ----- set info about types > ---- >
    private void setCurrentText(){
        // Each branch sets the first text and also sets the visibility of the second text and both
        // icons, so a page never inherits the extra views that branch 4 turns on. For example,
        // going from index 4 to 5 hides them again.
        if(currImage == 0){
            tv_frag_more_info_1.setText(R.string.tv_frag_more_info_tech_ex_1);
            iv_frag_more_info_image_1.setVisibility(View.GONE);
            iv_frag_more_info_image_2.setVisibility(View.GONE);
            tv_frag_more_info_2.setVisibility(View.GONE);
        }
        if(currImage == 1){
            tv_frag_more_info_1.setText(R.string.tv_frag_more_info_speed_ex_1);
            iv_frag_more_info_image_1.setVisibility(View.GONE);
            iv_frag_more_info_image_2.setVisibility(View.GONE);
            tv_frag_more_info_2.setVisibility(View.GONE);
        }
        if(currImage == 2){
            tv_frag_more_info_1.setText(R.string.tv_frag_more_info_fav_1);
            iv_frag_more_info_image_1.setVisibility(View.GONE);
            iv_frag_more_info_image_2.setVisibility(View.GONE);
            tv_frag_more_info_2.setVisibility(View.GONE);
        }
        if(currImage == 3){
            tv_frag_more_info_1.setText(R.string.dialog_extras_ex_tip_message_2);
            iv_frag_more_info_image_1.setVisibility(View.GONE);
            iv_frag_more_info_image_2.setVisibility(View.GONE);
            tv_frag_more_info_2.setVisibility(View.GONE);
        }
        // Only index 4 shows the second text view and both icons.
        if(currImage == 4){
            tv_frag_more_info_1.setText(R.string.dialog_extras_other_tip_message_2);
            iv_frag_more_info_image_1.setVisibility(View.VISIBLE);
            iv_frag_more_info_image_1.setImageResource(R.drawable.ic_ear);
            iv_frag_more_info_image_2.setVisibility(View.VISIBLE);
            iv_frag_more_info_image_2.setImageResource(R.drawable.ic_eye);
            tv_frag_more_info_2.setVisibility(View.VISIBLE);
            tv_frag_more_info_2.setText(R.string.dialog_extras_other_tip_message_1);
        }
        if(currImage == 5){
            tv_frag_more_info_1.setText(R.string.dialog_calibration_tip_message_2);
            iv_frag_more_info_image_1.setVisibility(View.GONE);
            iv_frag_more_info_image_2.setVisibility(View.GONE);
            tv_frag_more_info_2.setVisibility(View.GONE);
        }

    }
}
