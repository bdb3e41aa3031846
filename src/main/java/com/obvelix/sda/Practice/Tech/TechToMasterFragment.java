/*
 * Shows the learning card for the technique exercise that is currently selected for the active
 * user, and lets the user hear an audio example of it or open a video search for it.
 * getCurrentExCwId reads which of three configured slots is active and returns that slot's
 * exercise id. updateView, run from onCreateView on each freshly inflated layout, matches that id
 * against string literals. It fills the title, picture, texts and search label, hides some views
 * for some ids, and binds the ear icon to playExample with the matched id. A tap on the video
 * button looks up the exercise's rudiment code and starts a web search intent for it. playExample
 * and LoadingExampleTask share one MediaPlayer and the playExample flag, which decides whether the
 * next tap stops playback or loads the file again; onDestroy releases the player.
 */
package com.obvelix.sda.Practice.Tech;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.obvelix.sda.R;

import java.io.IOException;

import sda.core.LoadingDialog;
import sda.core.table.TabelaProfile;
import sda.core.table.TabelaTechEx;
import sda.core.table.TabelaTechExConfig;

/**
 * The host Context must implement OnFragmentInteractionListener, or onAttach throws. The fragment
 * is the click listener for the video button and, until updateView replaces it, for the ear icon
 * too. onClick only reacts to the video button id, so the ear icon does nothing unless updateView
 * matched an id and bound its own listener.
 */
public class TechToMasterFragment extends Fragment implements View.OnClickListener {
    /**
     * Video button; a tap on it goes to onClick, which starts a search intent for the current
     * rudiment. Some exercise ids set it to GONE in updateView.
     */
    private ImageButton ib_frag_tech_to_master_yt;
    /**
     * The static search caption and the rudiment-name label beside the video button. Blocks that
     * drop the video search hide both together with the button, so the caption never points at a
     * missing button.
     */
    private TextView tv_frag_tech_to_master_look_on_YT, tv_frag_tech_to_master_look_on_YT_rud;

    /**
     * Exercise table, used only in onClick to turn the current exercise id into a rudiment code.
     */
    private TabelaTechEx tTechEx;
    /**
     * Per-user exercise configuration: which of the three slots is active and the exercise id
     * stored in each slot.
     */
    private TabelaTechExConfig tTechExConfig;
    /**
     * Exercise id last read by getCurrentExCwId. updateView sets it and each video-button tap
     * overwrites it, so the search link follows the configuration at tap time rather than the one
     * the card was built with.
     */
    private String currCwId;
    /**
     * Ear icon that plays the audio example. Every matched block in updateView makes it visible
     * and replaces its listener with one bound to that block's literal id.
     */
    private ImageView iv_frag_tech_to_master_ic_ear;
    /**
     * Card picture; blocks either set a drawable on it or set it to GONE, and blocks that set a
     * drawable never change its visibility.
     */
    private ImageView iv_frag_tech_to_master_image;
    /**
     * Title and two description texts. text_2 is written only by a few ids; the others leave the
     * inflated layout's content, because updateView runs once on each newly inflated view.
     */
    private TextView tv_frag_tech_to_master_title, tv_frag_tech_to_master_text_1, tv_frag_tech_to_master_text_2;

    /**
     * One player per fragment instance, kept across view recreation and released in onDestroy. It
     * is reused for every example by resetting it before each new data source.
     */
    MediaPlayer mPlayer;
    /**
     * Address of the example file. The initial value is never played as it stands: doInBackground
     * overwrites it with the base address plus the id plus ".mp3" before setDataSource.
     */
    String url = "http://audio-files.example/mp3-files/t1.mp3";
    /**
     * True from a successful prepare until the clip completes, playExample stops it, or a load
     * fails. playExample reads it to choose between stopping and loading, and onDestroy reads it
     * to decide whether to stop before release.
     */
    boolean playExample = false;

    /**
     * Host callback, set in onAttach and cleared in onDetach; only onButtonPressed reads it, and
     * it checks for null first.
     */
    private OnFragmentInteractionListener mListener;

    /**
     * The framework re-creates fragments through a public no-argument constructor, so all state
     * comes from the tables and lifecycle calls rather than from constructor arguments.
     */
    public TechToMasterFragment() {
        // Required empty public constructor
    }

    /**
     * Gets the two table singletons once per fragment instance. They must exist before
     * onCreateView calls updateView and before any click reaches onClick. getActivity() is
     * available here because onCreate runs after onAttach.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        tTechExConfig = TabelaTechExConfig.getInstance(getActivity());
        tTechEx = TabelaTechEx.getInstance(getActivity());
    }

    /**
     * Inflates the card without attaching it, since the framework adds the returned view to
     * container itself. It then caches every view reference, sets up the shared player, and calls
     * updateView last, because updateView writes to every cached field and would fail on a missing
     * reference.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false: passing true would add the view to container twice, once here and
        // once by the framework.
        View view = inflater.inflate(R.layout.fragment_tech_to_master, container, false);

        // The video button routes to this fragment's onClick, the only branch that method handles.
        ib_frag_tech_to_master_yt = (ImageButton) view.findViewById(R.id.ib_frag_tech_to_master_yt);
        ib_frag_tech_to_master_yt.setOnClickListener(this);

        tv_frag_tech_to_master_title = (TextView) view.findViewById(R.id.tv_frag_tech_to_master_title);
        tv_frag_tech_to_master_text_1 = (TextView) view.findViewById(R.id.tv_frag_tech_to_master_text_1);
        tv_frag_tech_to_master_text_2 = (TextView) view.findViewById(R.id.tv_frag_tech_to_master_text_2);
        tv_frag_tech_to_master_look_on_YT = (TextView) view.findViewById(R.id.tv_frag_tech_to_master_look_on_YT);
        tv_frag_tech_to_master_look_on_YT_rud = (TextView) view.findViewById(R.id.tv_frag_tech_to_master_look_on_YT_rud);

        iv_frag_tech_to_master_image = (ImageView) view.findViewById(R.id.iv_frag_tech_to_master_image);

        // The ear icon first gets this fragment as listener; onClick ignores its id, so a tap does
        // nothing until updateView installs the per-id listener.
        iv_frag_tech_to_master_ic_ear = (ImageView) view.findViewById(R.id.iv_frag_tech_to_master_ic_ear);
        iv_frag_tech_to_master_ic_ear.setOnClickListener(this);

        // The null check keeps one player across view re-creation. The stream type and completion
        // listener are applied again on each call, overwriting the same settings with the same
        // values.
        if (mPlayer == null) mPlayer = new MediaPlayer();
        mPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        // When a clip finishes, the flag is cleared so the next ear tap loads and plays again
        // instead of taking the stop path in playExample.
        mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                playExample = false;
            }
        });

        // Must run after the player is set up, because the ear listeners it installs call
        // playExample, which uses mPlayer.
        updateView();

        return view;
    }

    /**
     * Re-reads the current exercise id and asks the exercise table for its rudiment code. Each
     * group below is a separate if with no else, but all literals are distinct, so at most one
     * group starts an activity. Each match builds an ACTION_VIEW intent for a search-results
     * address and starts it; a code that matches no group starts nothing.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ib_frag_tech_to_master_yt) {
            // Read again here instead of reusing the field from updateView, so a slot change made
            // since the card was built is reflected in the search.
            currCwId = getCurrentExCwId();
            // Rudiment code such as "SP28T". These codes, not the t-ids that updateView uses, key
            // the groups below, and every comparison is exact String.equals.
            String rud = tTechEx.getRud(currCwId);

            // Single stroke roll codes. Matching is on the whole string, so "SSR8TR" only lands
            // here because it is listed, and "SR" at the end is a separate group.
            if (rud.equals("SSR") || rud.equals("SSR4R") ||rud.equals("SSR8T") ||rud.equals("SSR8TR")) {
                // Every search address is a fixed query with words joined by plus signs, the
                // form-encoded space.
                Uri webpage = Uri.parse("https://www.youtube.com/results?search_query=drum+rudiment+single+stroke+roll");
                // An implicit ACTION_VIEW intent on an https address lets the system pick a
                // browser or an app that handles the address.
                Intent webIntent = new Intent(Intent.ACTION_VIEW, webpage);
                startActivity(webIntent);
            }
            if (rud.equals("A") ||rud.equals("A8T")) {
            }
            // Example: "SP28T" matches on the second line here. "SPD1" does not, because equals
            // needs the whole string; it falls through to the SPD group further down.
            if (rud.equals("SP1") || rud.equals("SP2") || rud.equals("SP3") || rud.equals("SP4") || rud.equals("SP1234")
                    || rud.equals("SP18T") || rud.equals("SP28T") || rud.equals("SP38T") || rud.equals("SP48T") || rud.equals("SP12348T")) {
                Uri webpage = Uri.parse("https://www.youtube.com/results?search_query=drum+rudiment+single+paradiddle");
                Intent webIntent = new Intent(Intent.ACTION_VIEW, webpage);
                startActivity(webIntent);
            }
            // Only the exact code "DP"; "DP1" and "DP2" reach their own drag paradiddle groups
            // near the end.
            if (rud.equals("DP")) {
                Uri webpage = Uri.parse("https://www.youtube.com/results?search_query=drum+rudiment+double+paradiddle");
                Intent webIntent = new Intent(Intent.ACTION_VIEW, webpage);
                startActivity(webIntent);
            }
            // Only the exact code "TP"; "TR" is a different group near the end.
            if (rud.equals("TP")) {
                Uri webpage = Uri.parse("https://www.youtube.com/results?search_query=drum+rudiment+triple+paradiddle");
                Intent webIntent = new Intent(Intent.ACTION_VIEW, webpage);
                startActivity(webIntent);
            }
            if (rud.equals("SPDPTP")) {
            }
            // Single paradiddle-diddle codes, mirroring the SP group's ten literals with an extra
            // D. Only a full match reaches this search.
            if (rud.equals("SPD1") || rud.equals("SPD2") || rud.equals("SPD3") || rud.equals("SPD4") || rud.equals("SPD1234")
                    || rud.equals("SPD18T") || rud.equals("SPD28T") || rud.equals("SPD38T") || rud.equals("SPD48T") || rud.equals("SPD12348T")) {
                Uri webpage = Uri.parse("https://www.youtube.com/results?search_query=drum+rudiment+single+single+paradiddle+diddle");
                Intent webIntent = new Intent(Intent.ACTION_VIEW, webpage);
                startActivity(webIntent);
            }
            // The codes "SS4" and "SS7" are each matched alone; neither prefix reaches "SSR".
            if (rud.equals("SS4")) {
                Uri webpage = Uri.parse("https://www.youtube.com/results?search_query=drum+rudiment+single+stroke+four");
                Intent webIntent = new Intent(Intent.ACTION_VIEW, webpage);
                startActivity(webIntent);
            }
            // Exact "SS7" only.
            if (rud.equals("SS7")) {
                Uri webpage = Uri.parse("https://www.youtube.com/results?search_query=drum+rudiment+single+stroke+seven");
                Intent webIntent = new Intent(Intent.ACTION_VIEW, webpage);
                startActivity(webIntent);
            }
            // Flam paradiddle codes for the 1, 3 and 13 variants, with and without 8T. "FPD" is a
            // different literal and reaches the flam paradiddle-diddle group below.
            if (rud.equals("FP1") || rud.equals("FP3") || rud.equals("FP13") || rud.equals("FP18T") || rud.equals("FP38T") || rud.equals("FP138T")) {
                Uri webpage = Uri.parse("https://www.youtube.com/results?search_query=drum+rudiment+flam+paradiddle");
                Intent webIntent = new Intent(Intent.ACTION_VIEW, webpage);
                startActivity(webIntent);
            }
            // Single flammed mill, plain or 8T.
            if (rud.equals("SFM")  || rud.equals("SFM8T")) {
                Uri webpage = Uri.parse("https://www.youtube.com/results?search_query=drum+rudiment+single+flammed+mill");
                Intent webIntent = new Intent(Intent.ACTION_VIEW, webpage);
                startActivity(webIntent);
            }
            // Flam paradiddle-diddle, plain or 8T; these do not match the FP group above, which
            // has no "FPD" literal.
            if (rud.equals("FPD") || rud.equals("FPD8T")) {
                Uri webpage = Uri.parse("https://www.youtube.com/results?search_query=drum+rudiment+flam+paradiddle+diddle");
                Intent webIntent = new Intent(Intent.ACTION_VIEW, webpage);
                startActivity(webIntent);
            }
            // The IFT and IFT2 variants, each with and without 8T, all open the same inverted flam
            // tap search.
            if (rud.equals("IFT") || rud.equals("IFT8T") || rud.equals("IFT2") || rud.equals("IFT28T")) {
                Uri webpage = Uri.parse("https://www.youtube.com/results?search_query=drum+rudiment+inverted+flam+tap");
                Intent webIntent = new Intent(Intent.ACTION_VIEW, webpage);
                startActivity(webIntent);
            }
            // Flamacue, plain or 8T.
            if (rud.equals("FC") || rud.equals("FC8T")) {
                Uri webpage = Uri.parse("https://www.youtube.com/results?search_query=drum+rudiment+flamacue");
                Intent webIntent = new Intent(Intent.ACTION_VIEW, webpage);
                startActivity(webIntent);
            }
            // Pataflafla, plain or 8T.
            if (rud.equals("PF") || rud.equals("PF8T")) {
                Uri webpage = Uri.parse("https://www.youtube.com/results?search_query=drum+rudiment+pataflafla");
                Intent webIntent = new Intent(Intent.ACTION_VIEW, webpage);
                startActivity(webIntent);
            }
            // Exact "FT" or "FT8T"; "IFT" is handled by its own group above and never reaches
            // here.
            if (rud.equals("FT") || rud.equals("FT8T")) {
                Uri webpage = Uri.parse("https://www.youtube.com/results?search_query=drum+rudiment+flam+tap");
                Intent webIntent = new Intent(Intent.ACTION_VIEW, webpage);
                startActivity(webIntent);
            }
            // Exact "SAT" only.
            if (rud.equals("SAT")) {
                Uri webpage = Uri.parse("https://www.youtube.com/results?search_query=drum+rudiment+swiss+army+triplets");
                Intent webIntent = new Intent(Intent.ACTION_VIEW, webpage);
                startActivity(webIntent);
            }
            // The single letter "F" matches only the code "F", not every code that starts with F.
            if (rud.equals("F")) {
                Uri webpage = Uri.parse("https://www.youtube.com/results?search_query=drum+rudiment+flam");
                Intent webIntent = new Intent(Intent.ACTION_VIEW, webpage);
                startActivity(webIntent);
            }
            // Exact "FA"; "F" and "FA" are separate codes with separate searches.
            if (rud.equals("FA")) {
                Uri webpage = Uri.parse("https://www.youtube.com/results?search_query=drum+rudiment+flam+accent");
                Intent webIntent = new Intent(Intent.ACTION_VIEW, webpage);
                startActivity(webIntent);
            }
            // Double stroke roll, plain or 8T. "DSRA" and "DSRIDSR" are different literals and do
            // not reach this search.
            if (rud.equals("DSR") || rud.equals("DSR8T")) {
                Uri webpage = Uri.parse("https://www.youtube.com/results?search_query=drum+rudiment+double+stroke+roll");
                Intent webIntent = new Intent(Intent.ACTION_VIEW, webpage);
                startActivity(webIntent);
            }
            if (rud.equals("DSRA") || rud.equals("DSRA8T")) {
            }
            if (rud.equals("IDSR") || rud.equals("IDSR8R")) {
            }
            if (rud.equals("DSRIDSR") || rud.equals("DSRIDSR8T")) {
            }
            // Each of "5SR", "7SR" and "9SR" has its own search; the combined code "5SR7SR9SR"
            // matches none of these three.
            if (rud.equals("5SR")) {
                Uri webpage = Uri.parse("https://www.youtube.com/results?search_query=drum+rudiment+five+stroke+roll");
                Intent webIntent = new Intent(Intent.ACTION_VIEW, webpage);
                startActivity(webIntent);
            }
            // Exact "7SR".
            if (rud.equals("7SR")) {
                Uri webpage = Uri.parse("https://www.youtube.com/results?search_query=drum+rudiment+seven+stroke+roll");
                Intent webIntent = new Intent(Intent.ACTION_VIEW, webpage);
                startActivity(webIntent);
            }
            // Exact "9SR".
            if (rud.equals("9SR")) {
                Uri webpage = Uri.parse("https://www.youtube.com/results?search_query=drum+rudiment+nine+stroke+roll");
                Intent webIntent = new Intent(Intent.ACTION_VIEW, webpage);
                startActivity(webIntent);
            }
            if (rud.equals("5SR7SR9SR")) {
            }
            // Like "F", the code "D" is compared whole; "DDT", "DP1" and the other codes that
            // start with D have their own tests.
            if (rud.equals("D")) {
                Uri webpage = Uri.parse("https://www.youtube.com/results?search_query=drum+rudiment+drag");
                Intent webIntent = new Intent(Intent.ACTION_VIEW, webpage);
                startActivity(webIntent);
            }
            // Exact "SDT".
            if (rud.equals("SDT")) {
                Uri webpage = Uri.parse("https://www.youtube.com/results?search_query=drum+rudiment+single+drag+tap");
                Intent webIntent = new Intent(Intent.ACTION_VIEW, webpage);
                startActivity(webIntent);
            }
            // Exact "DDT".
            if (rud.equals("DDT")) {
                Uri webpage = Uri.parse("https://www.youtube.com/results?search_query=drum+rudiment+double+drag+tap");
                Intent webIntent = new Intent(Intent.ACTION_VIEW, webpage);
                startActivity(webIntent);
            }
            // Exact "L25".
            if (rud.equals("L25")) {
                Uri webpage = Uri.parse("https://www.youtube.com/results?search_query=drum+rudiment+lesson+25");
                Intent webIntent = new Intent(Intent.ACTION_VIEW, webpage);
                startActivity(webIntent);
            }
            // Flam drag, plain or 8T; "FD" is distinct from "F" and "FA".
            if (rud.equals("FD") || rud.equals("FD8T")) {
                Uri webpage = Uri.parse("https://www.youtube.com/results?search_query=drum+rudiment+flam+drag");
                Intent webIntent = new Intent(Intent.ACTION_VIEW, webpage);
                startActivity(webIntent);
            }
            // Exact "SD"; "SDT" was matched separately above.
            if (rud.equals("SD")) {
                Uri webpage = Uri.parse("https://www.youtube.com/results?search_query=drum+rudiment+single+dragadiddle");
                Intent webIntent = new Intent(Intent.ACTION_VIEW, webpage);
                startActivity(webIntent);
            }
            // "DP1" and "DP2" open two different numbered searches, while "DP" alone opened the
            // double paradiddle search.
            if (rud.equals("DP1")) {
                Uri webpage = Uri.parse("https://www.youtube.com/results?search_query=drum+rudiment+drag+paradiddle+1");
                Intent webIntent = new Intent(Intent.ACTION_VIEW, webpage);
                startActivity(webIntent);
            }
            // Exact "DP2".
            if (rud.equals("DP2")) {
                Uri webpage = Uri.parse("https://www.youtube.com/results?search_query=drum+rudiment+drag+paradiddle+2");
                Intent webIntent = new Intent(Intent.ACTION_VIEW, webpage);
                startActivity(webIntent);
            }
            // Exact "SR"; the SSR codes matched at the top cannot reach here because equals
            // compares the whole string.
            if (rud.equals("SR")) {
                Uri webpage = Uri.parse("https://www.youtube.com/results?search_query=drum+rudiment+single+ratamacue");
                Intent webIntent = new Intent(Intent.ACTION_VIEW, webpage);
                startActivity(webIntent);
            }
            // Exact "DR".
            if (rud.equals("DR")) {
                Uri webpage = Uri.parse("https://www.youtube.com/results?search_query=drum+rudiment+double+ratamacue");
                Intent webIntent = new Intent(Intent.ACTION_VIEW, webpage);
                startActivity(webIntent);
            }
            // Exact "TR".
            if (rud.equals("TR")) {
                Uri webpage = Uri.parse("https://www.youtube.com/results?search_query=drum+rudiment+triple+ratamacue");
                Intent webIntent = new Intent(Intent.ACTION_VIEW, webpage);
                startActivity(webIntent);
            }
        }
    }

    /**
     * Returns the exercise id of the active slot for the current user. Example: a column of 2
     * returns getCw2Id for that user. Any column other than 1, 2 or 3, such as 0, yields the empty
     * string. That matches none of updateView's ids, so the inflated layout stays as it is and the
     * ear keeps the inert listener.
     */
    private String getCurrentExCwId() {
        // The user id comes from a static call on each use; the method keeps no copy, so it
        // follows whichever user is current at call time.
        int ex = tTechExConfig.getColumn(TabelaProfile.getCurrentIdUser());
        if (ex == 1) {
            return tTechExConfig.getCw1Id(TabelaProfile.getCurrentIdUser());
        } else if (ex == 2) {
            return tTechExConfig.getCw2Id(TabelaProfile.getCurrentIdUser());
        } else if (ex == 3) {
            return tTechExConfig.getCw3Id(TabelaProfile.getCurrentIdUser());
        } else {
            // An empty string rather than null, so callers can call equals on the result without a
            // null check.
            return "";
        }
    }


    /**
     * Fills the card for the current exercise id. Ids are compared as whole strings, so "t1" never
     * matches "t10" or "t110". Every block is a plain if, so all comparisons are evaluated after a
     * hit. A typical block sets title, drawable, description and search label, shows the ear and
     * binds it to its literal id. Some blocks instead set the image, both search labels and the
     * video button to GONE. Views a block does not touch keep their inflated state, since this
     * method is only called from onCreateView.
     */
    private void updateView() {

        // Stored in the field; onClick later reads its own fresh copy instead of relying on this
        // one.
        currCwId = getCurrentExCwId();

        /**
         * Single Stroke Roll
         */
        if (currCwId.equals("t1")) {
            // Single stroke roll ids share title, drawable, description and search label. They
            // differ in the file that playExample loads, for example t1 loads t1.mp3, and for t1
            // to t3 in the text_2 string.
            tv_frag_tech_to_master_title.setText(R.string.single_stroke_roll);
            iv_frag_tech_to_master_image.setImageResource(R.drawable.ssr);
            tv_frag_tech_to_master_text_1.setText(R.string.single_stroke_roll_info);
            // text_2 carries the variant note; t1, t2 and t3 each set a different string, while
            // the later single stroke ids leave the layout's text.
            tv_frag_tech_to_master_text_2.setText(R.string.tv_frag_tech_to_master_text_2_SSR_4R);
            tv_frag_tech_to_master_look_on_YT_rud.setText(R.string.single_stroke_roll);
            // Every matched block makes the ear visible; for an unmatched id its visibility stays
            // as declared in the layout.
            iv_frag_tech_to_master_ic_ear.setVisibility(View.VISIBLE);
            // The listener captures the literal "t1" rather than reading currCwId, so the file
            // played from this view stays fixed even after a video tap overwrites the field.
            iv_frag_tech_to_master_ic_ear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    playExample("t1");
                }
            });
        }
        // Same card as t1 with its own text_2 string; the ear loads t2.mp3.
        if (currCwId.equals("t2")) {
            tv_frag_tech_to_master_title.setText(R.string.single_stroke_roll);
            iv_frag_tech_to_master_image.setImageResource(R.drawable.ssr);
            tv_frag_tech_to_master_text_1.setText(R.string.single_stroke_roll_info);
            tv_frag_tech_to_master_text_2.setText(R.string.tv_frag_tech_to_master_text_2_SSR_8);
            tv_frag_tech_to_master_look_on_YT_rud.setText(R.string.single_stroke_roll);
            iv_frag_tech_to_master_ic_ear.setVisibility(View.VISIBLE);
            iv_frag_tech_to_master_ic_ear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    playExample("t2");
                }
            });
        }
        // Same card as t1 and t2, with a third text_2 string; the ear loads t3.mp3.
        if (currCwId.equals("t3")) {
            tv_frag_tech_to_master_title.setText(R.string.single_stroke_roll);
            iv_frag_tech_to_master_image.setImageResource(R.drawable.ssr);
            tv_frag_tech_to_master_text_1.setText(R.string.single_stroke_roll_info);
            tv_frag_tech_to_master_text_2.setText(R.string.tv_frag_tech_to_master_text_2_SSR_8R);
            tv_frag_tech_to_master_look_on_YT_rud.setText(R.string.single_stroke_roll);
            iv_frag_tech_to_master_ic_ear.setVisibility(View.VISIBLE);
            iv_frag_tech_to_master_ic_ear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    playExample("t3");
                }
            });
        }
        // From t4 on, the single stroke blocks skip text_2, so it keeps the inflated layout's
        // text; the ear loads t4.mp3.
        if (currCwId.equals("t4")) {
            tv_frag_tech_to_master_title.setText(R.string.single_stroke_roll);
            iv_frag_tech_to_master_image.setImageResource(R.drawable.ssr);
            tv_frag_tech_to_master_text_1.setText(R.string.single_stroke_roll_info);
            tv_frag_tech_to_master_look_on_YT_rud.setText(R.string.single_stroke_roll);
            iv_frag_tech_to_master_ic_ear.setVisibility(View.VISIBLE);
            iv_frag_tech_to_master_ic_ear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    playExample("t4");
                }
            });
        }
        // Same shared single stroke card without text_2; ear loads t5.mp3.
        if (currCwId.equals("t5")) {
            tv_frag_tech_to_master_title.setText(R.string.single_stroke_roll);
            iv_frag_tech_to_master_image.setImageResource(R.drawable.ssr);
            tv_frag_tech_to_master_text_1.setText(R.string.single_stroke_roll_info);
            tv_frag_tech_to_master_look_on_YT_rud.setText(R.string.single_stroke_roll);
            iv_frag_tech_to_master_ic_ear.setVisibility(View.VISIBLE);
            iv_frag_tech_to_master_ic_ear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    playExample("t5");
                }
            });
        }
        // The id numbers of a rudiment are not contiguous: t20 belongs to the single stroke group,
        // so a new id needs its own block and cannot be covered by a range check. The ear loads
        // t20.mp3.
        if (currCwId.equals("t20")) {
            tv_frag_tech_to_master_title.setText(R.string.single_stroke_roll);
            iv_frag_tech_to_master_image.setImageResource(R.drawable.ssr);
            tv_frag_tech_to_master_text_1.setText(R.string.single_stroke_roll_info);
            tv_frag_tech_to_master_look_on_YT_rud.setText(R.string.single_stroke_roll);
            iv_frag_tech_to_master_ic_ear.setVisibility(View.VISIBLE);
            iv_frag_tech_to_master_ic_ear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    playExample("t20");
                }
            });
        }
        // Single stroke card; ear loads t24.mp3.
        if (currCwId.equals("t24")) {
            tv_frag_tech_to_master_title.setText(R.string.single_stroke_roll);
            iv_frag_tech_to_master_image.setImageResource(R.drawable.ssr);
            tv_frag_tech_to_master_text_1.setText(R.string.single_stroke_roll_info);
            tv_frag_tech_to_master_look_on_YT_rud.setText(R.string.single_stroke_roll);
            iv_frag_tech_to_master_ic_ear.setVisibility(View.VISIBLE);
            iv_frag_tech_to_master_ic_ear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    playExample("t24");
                }
            });
        }
        // Single stroke card; ear loads t25.mp3.
        if (currCwId.equals("t25")) {
            tv_frag_tech_to_master_title.setText(R.string.single_stroke_roll);
            iv_frag_tech_to_master_image.setImageResource(R.drawable.ssr);
            tv_frag_tech_to_master_text_1.setText(R.string.single_stroke_roll_info);
            tv_frag_tech_to_master_look_on_YT_rud.setText(R.string.single_stroke_roll);
            iv_frag_tech_to_master_ic_ear.setVisibility(View.VISIBLE);
            iv_frag_tech_to_master_ic_ear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    playExample("t25");
                }
            });
        }
        // Single stroke card; ear loads t26.mp3.
        if (currCwId.equals("t26")) {
            tv_frag_tech_to_master_title.setText(R.string.single_stroke_roll);
            iv_frag_tech_to_master_image.setImageResource(R.drawable.ssr);
            tv_frag_tech_to_master_text_1.setText(R.string.single_stroke_roll_info);
            tv_frag_tech_to_master_look_on_YT_rud.setText(R.string.single_stroke_roll);
            iv_frag_tech_to_master_ic_ear.setVisibility(View.VISIBLE);
            iv_frag_tech_to_master_ic_ear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    playExample("t26");
                }
            });
        }
        // Single stroke card; ear loads t27.mp3.
        if (currCwId.equals("t27")) {
            tv_frag_tech_to_master_title.setText(R.string.single_stroke_roll);
            iv_frag_tech_to_master_image.setImageResource(R.drawable.ssr);
            tv_frag_tech_to_master_text_1.setText(R.string.single_stroke_roll_info);
            tv_frag_tech_to_master_look_on_YT_rud.setText(R.string.single_stroke_roll);
            iv_frag_tech_to_master_ic_ear.setVisibility(View.VISIBLE);
            iv_frag_tech_to_master_ic_ear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    playExample("t27");
                }
            });
        }
        // Single stroke card; ear loads t31.mp3.
        if (currCwId.equals("t31")) {
            tv_frag_tech_to_master_title.setText(R.string.single_stroke_roll);
            iv_frag_tech_to_master_image.setImageResource(R.drawable.ssr);
            tv_frag_tech_to_master_text_1.setText(R.string.single_stroke_roll_info);
            tv_frag_tech_to_master_look_on_YT_rud.setText(R.string.single_stroke_roll);
            iv_frag_tech_to_master_ic_ear.setVisibility(View.VISIBLE);
            iv_frag_tech_to_master_ic_ear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    playExample("t31");
                }
            });
        }
        // Single stroke card; ear loads t32.mp3.
        if (currCwId.equals("t32")) {
            tv_frag_tech_to_master_title.setText(R.string.single_stroke_roll);
            iv_frag_tech_to_master_image.setImageResource(R.drawable.ssr);
            tv_frag_tech_to_master_text_1.setText(R.string.single_stroke_roll_info);
            tv_frag_tech_to_master_look_on_YT_rud.setText(R.string.single_stroke_roll);
            iv_frag_tech_to_master_ic_ear.setVisibility(View.VISIBLE);
            iv_frag_tech_to_master_ic_ear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    playExample("t32");
                }
            });
        }
        // Single stroke card; ear loads t33.mp3.
        if (currCwId.equals("t33")) {
            tv_frag_tech_to_master_title.setText(R.string.single_stroke_roll);
            iv_frag_tech_to_master_image.setImageResource(R.drawable.ssr);
            tv_frag_tech_to_master_text_1.setText(R.string.single_stroke_roll_info);
            tv_frag_tech_to_master_look_on_YT_rud.setText(R.string.single_stroke_roll);
            iv_frag_tech_to_master_ic_ear.setVisibility(View.VISIBLE);
            iv_frag_tech_to_master_ic_ear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    playExample("t33");
                }
            });
        }
        // Last single stroke id; ear loads t34.mp3.
        if (currCwId.equals("t34")) {
            tv_frag_tech_to_master_title.setText(R.string.single_stroke_roll);
            iv_frag_tech_to_master_image.setImageResource(R.drawable.ssr);
            tv_frag_tech_to_master_text_1.setText(R.string.single_stroke_roll_info);
            tv_frag_tech_to_master_look_on_YT_rud.setText(R.string.single_stroke_roll);
            iv_frag_tech_to_master_ic_ear.setVisibility(View.VISIBLE);
            iv_frag_tech_to_master_ic_ear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    playExample("t34");
                }
            });
        }

        /**
         * Accent
         */
        if (currCwId.equals("t6")) {
            // The accent card has no picture and no video search. The image, caption, rudiment
            // label and video button are set to GONE, which also frees their space in the layout.
            // No drawable is set, so the image source is whatever the layout declares, but it is
            // not shown.
            tv_frag_tech_to_master_title.setText(R.string.accent);
            iv_frag_tech_to_master_image.setVisibility(View.GONE);
            tv_frag_tech_to_master_look_on_YT.setVisibility(View.GONE);
            tv_frag_tech_to_master_look_on_YT_rud.setVisibility(View.GONE);
            ib_frag_tech_to_master_yt.setVisibility(View.GONE);
            // Only text_1 is written; text_2 keeps the layout's text for t6.
            tv_frag_tech_to_master_text_1.setText(R.string.accent_info);
            // The ear stays available although the video search is hidden, so the audio example is
            // the only extra on this card; it loads t6.mp3.
            iv_frag_tech_to_master_ic_ear.setVisibility(View.VISIBLE);
            iv_frag_tech_to_master_ic_ear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    playExample("t6");
                }
            });
        }

        /**
         * Single Paradiddle
         */
        if (currCwId.equals("t7")) {
            // Single paradiddle ids share title, drawable, description and search label, and none
            // of them writes text_2. The ear for this block loads t7.mp3.
            tv_frag_tech_to_master_title.setText(R.string.single_paradiddle);
            iv_frag_tech_to_master_image.setImageResource(R.drawable.sp);
            tv_frag_tech_to_master_text_1.setText(R.string.single_paradiddle_info);
            tv_frag_tech_to_master_look_on_YT_rud.setText(R.string.single_paradiddle);
            iv_frag_tech_to_master_ic_ear.setVisibility(View.VISIBLE);
            iv_frag_tech_to_master_ic_ear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    playExample("t7");
                }
            });
        }
        // Single paradiddle card; ear loads t8.mp3.
        if (currCwId.equals("t8")) {
            tv_frag_tech_to_master_title.setText(R.string.single_paradiddle);
            iv_frag_tech_to_master_image.setImageResource(R.drawable.sp);
            tv_frag_tech_to_master_text_1.setText(R.string.single_paradiddle_info);
            tv_frag_tech_to_master_look_on_YT_rud.setText(R.string.single_paradiddle);
            iv_frag_tech_to_master_ic_ear.setVisibility(View.VISIBLE);
            iv_frag_tech_to_master_ic_ear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    playExample("t8");
                }
            });
        }
        // Single paradiddle card; ear loads t9.mp3.
        if (currCwId.equals("t9")) {
            tv_frag_tech_to_master_title.setText(R.string.single_paradiddle);
            iv_frag_tech_to_master_image.setImageResource(R.drawable.sp);
            tv_frag_tech_to_master_text_1.setText(R.string.single_paradiddle_info);
            tv_frag_tech_to_master_look_on_YT_rud.setText(R.string.single_paradiddle);
            iv_frag_tech_to_master_ic_ear.setVisibility(View.VISIBLE);
            iv_frag_tech_to_master_ic_ear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    playExample("t9");
                }
            });
        }
        // Single paradiddle card; "t10" is matched whole, so it never triggers the t1 block. The
        // ear loads t10.mp3.
        if (currCwId.equals("t10")) {
            tv_frag_tech_to_master_title.setText(R.string.single_paradiddle);
            iv_frag_tech_to_master_image.setImageResource(R.drawable.sp);
            tv_frag_tech_to_master_text_1.setText(R.string.single_paradiddle_info);
            tv_frag_tech_to_master_look_on_YT_rud.setText(R.string.single_paradiddle);
            iv_frag_tech_to_master_ic_ear.setVisibility(View.VISIBLE);
            iv_frag_tech_to_master_ic_ear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    playExample("t10");
                }
            });
        }
        // Single paradiddle card; ear loads t11.mp3.
        if (currCwId.equals("t11")) {
            tv_frag_tech_to_master_title.setText(R.string.single_paradiddle);
            iv_frag_tech_to_master_image.setImageResource(R.drawable.sp);
            tv_frag_tech_to_master_text_1.setText(R.string.single_paradiddle_info);
            tv_frag_tech_to_master_look_on_YT_rud.setText(R.string.single_paradiddle);
            iv_frag_tech_to_master_ic_ear.setVisibility(View.VISIBLE);
            iv_frag_tech_to_master_ic_ear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    playExample("t11");
                }
            });
        }
        // Although placed among the paradiddle blocks, t21 shows the accent card: image and all
        // search views GONE and the accent description, exactly as for t6. The ear loads t21.mp3.
        if (currCwId.equals("t21")) {
            tv_frag_tech_to_master_title.setText(R.string.accent);
            iv_frag_tech_to_master_image.setVisibility(View.GONE);
            tv_frag_tech_to_master_look_on_YT.setVisibility(View.GONE);
            tv_frag_tech_to_master_look_on_YT_rud.setVisibility(View.GONE);
            ib_frag_tech_to_master_yt.setVisibility(View.GONE);
            tv_frag_tech_to_master_text_1.setText(R.string.accent_info);
            iv_frag_tech_to_master_ic_ear.setVisibility(View.VISIBLE);
            iv_frag_tech_to_master_ic_ear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    playExample("t21");
                }
            });
        }
        // Accent card like t6 and t21, with the search views hidden; ear loads t28.mp3.
        if (currCwId.equals("t28")) {
            tv_frag_tech_to_master_title.setText(R.string.accent);
            iv_frag_tech_to_master_image.setVisibility(View.GONE);
            tv_frag_tech_to_master_look_on_YT.setVisibility(View.GONE);
            tv_frag_tech_to_master_look_on_YT_rud.setVisibility(View.GONE);
            ib_frag_tech_to_master_yt.setVisibility(View.GONE);
            tv_frag_tech_to_master_text_1.setText(R.string.accent_info);
            iv_frag_tech_to_master_ic_ear.setVisibility(View.VISIBLE);
            iv_frag_tech_to_master_ic_ear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    playExample("t28");
                }
            });
        }
        // Accent card with the search views hidden. It is the only accent id that also writes
        // text_2, with a second accent text. The ear loads t60.mp3.
        if (currCwId.equals("t60")) {
            tv_frag_tech_to_master_title.setText(R.string.accent);
            iv_frag_tech_to_master_image.setVisibility(View.GONE);
            tv_frag_tech_to_master_look_on_YT.setVisibility(View.GONE);
            tv_frag_tech_to_master_look_on_YT_rud.setVisibility(View.GONE);
            ib_frag_tech_to_master_yt.setVisibility(View.GONE);
            tv_frag_tech_to_master_text_1.setText(R.string.accent_info);
            // Set after text_1 to the second accent string; the other accent ids leave text_2 as
            // inflated.
            tv_frag_tech_to_master_text_2.setText(R.string.accent_info_2);
            iv_frag_tech_to_master_ic_ear.setVisibility(View.VISIBLE);
            iv_frag_tech_to_master_ic_ear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    playExample("t60");
                }
            });
        }
        // Accent card like t6, without text_2; ear loads t61.mp3.
        if (currCwId.equals("t61")) {
            tv_frag_tech_to_master_title.setText(R.string.accent);
            iv_frag_tech_to_master_image.setVisibility(View.GONE);
            tv_frag_tech_to_master_look_on_YT.setVisibility(View.GONE);
            tv_frag_tech_to_master_look_on_YT_rud.setVisibility(View.GONE);
            ib_frag_tech_to_master_yt.setVisibility(View.GONE);
            tv_frag_tech_to_master_text_1.setText(R.string.accent_info);
            iv_frag_tech_to_master_ic_ear.setVisibility(View.VISIBLE);
            iv_frag_tech_to_master_ic_ear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    playExample("t61");
                }
            });
        }
        // Back to the single paradiddle card with its drawable and search label; ear loads
        // t43.mp3.
        if (currCwId.equals("t43")) {
            tv_frag_tech_to_master_title.setText(R.string.single_paradiddle);
            iv_frag_tech_to_master_image.setImageResource(R.drawable.sp);
            tv_frag_tech_to_master_text_1.setText(R.string.single_paradiddle_info);
            tv_frag_tech_to_master_look_on_YT_rud.setText(R.string.single_paradiddle);
            iv_frag_tech_to_master_ic_ear.setVisibility(View.VISIBLE);
            iv_frag_tech_to_master_ic_ear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    playExample("t43");
                }
            });
        }
        // Single paradiddle card; ear loads t44.mp3.
        if (currCwId.equals("t44")) {
            tv_frag_tech_to_master_title.setText(R.string.single_paradiddle);
            iv_frag_tech_to_master_image.setImageResource(R.drawable.sp);
            tv_frag_tech_to_master_text_1.setText(R.string.single_paradiddle_info);
            tv_frag_tech_to_master_look_on_YT_rud.setText(R.string.single_paradiddle);
            iv_frag_tech_to_master_ic_ear.setVisibility(View.VISIBLE);
            iv_frag_tech_to_master_ic_ear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    playExample("t44");
                }
            });
        }
        // Single paradiddle card; ear loads t45.mp3.
        if (currCwId.equals("t45")) {
            tv_frag_tech_to_master_title.setText(R.string.single_paradiddle);
            iv_frag_tech_to_master_image.setImageResource(R.drawable.sp);
            tv_frag_tech_to_master_text_1.setText(R.string.single_paradiddle_info);
            tv_frag_tech_to_master_look_on_YT_rud.setText(R.string.single_paradiddle);
            iv_frag_tech_to_master_ic_ear.setVisibility(View.VISIBLE);
            iv_frag_tech_to_master_ic_ear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    playExample("t45");
                }
            });
        }
        // Single paradiddle card; ear loads t46.mp3.
        if (currCwId.equals("t46")) {
            tv_frag_tech_to_master_title.setText(R.string.single_paradiddle);
            iv_frag_tech_to_master_image.setImageResource(R.drawable.sp);
            tv_frag_tech_to_master_text_1.setText(R.string.single_paradiddle_info);
            tv_frag_tech_to_master_look_on_YT_rud.setText(R.string.single_paradiddle);
            iv_frag_tech_to_master_ic_ear.setVisibility(View.VISIBLE);
            iv_frag_tech_to_master_ic_ear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    playExample("t46");
                }
            });
        }
        // Single paradiddle card; ear loads t47.mp3.
        if (currCwId.equals("t47")) {
            tv_frag_tech_to_master_title.setText(R.string.single_paradiddle);
            iv_frag_tech_to_master_image.setImageResource(R.drawable.sp);
            tv_frag_tech_to_master_text_1.setText(R.string.single_paradiddle_info);
            tv_frag_tech_to_master_look_on_YT_rud.setText(R.string.single_paradiddle);
            iv_frag_tech_to_master_ic_ear.setVisibility(View.VISIBLE);
            iv_frag_tech_to_master_ic_ear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    playExample("t47");
                }
            });
        }
        // Single paradiddle card; ear loads t78.mp3.
        if (currCwId.equals("t78")) {
            tv_frag_tech_to_master_title.setText(R.string.single_paradiddle);
            iv_frag_tech_to_master_image.setImageResource(R.drawable.sp);
            tv_frag_tech_to_master_text_1.setText(R.string.single_paradiddle_info);
            tv_frag_tech_to_master_look_on_YT_rud.setText(R.string.single_paradiddle);
            iv_frag_tech_to_master_ic_ear.setVisibility(View.VISIBLE);
            iv_frag_tech_to_master_ic_ear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    playExample("t78");
                }
            });
        }
        // Single paradiddle card; ear loads t79.mp3.
        if (currCwId.equals("t79")) {
            tv_frag_tech_to_master_title.setText(R.string.single_paradiddle);
            iv_frag_tech_to_master_image.setImageResource(R.drawable.sp);
            tv_frag_tech_to_master_text_1.setText(R.string.single_paradiddle_info);
            tv_frag_tech_to_master_look_on_YT_rud.setText(R.string.single_paradiddle);
            iv_frag_tech_to_master_ic_ear.setVisibility(View.VISIBLE);
            iv_frag_tech_to_master_ic_ear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    playExample("t79");
                }
            });
        }
        // Single paradiddle card; ear loads t80.mp3.
        if (currCwId.equals("t80")) {
            tv_frag_tech_to_master_title.setText(R.string.single_paradiddle);
            iv_frag_tech_to_master_image.setImageResource(R.drawable.sp);
            tv_frag_tech_to_master_text_1.setText(R.string.single_paradiddle_info);
            tv_frag_tech_to_master_look_on_YT_rud.setText(R.string.single_paradiddle);
            iv_frag_tech_to_master_ic_ear.setVisibility(View.VISIBLE);
            iv_frag_tech_to_master_ic_ear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    playExample("t80");
                }
            });
        }
        // Single paradiddle card; ear loads t81.mp3.
        if (currCwId.equals("t81")) {
            tv_frag_tech_to_master_title.setText(R.string.single_paradiddle);
            iv_frag_tech_to_master_image.setImageResource(R.drawable.sp);
            tv_frag_tech_to_master_text_1.setText(R.string.single_paradiddle_info);
            tv_frag_tech_to_master_look_on_YT_rud.setText(R.string.single_paradiddle);
            iv_frag_tech_to_master_ic_ear.setVisibility(View.VISIBLE);
            iv_frag_tech_to_master_ic_ear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    playExample("t81");
                }
            });
        }
        // Single paradiddle card; ear loads t82.mp3.
        if (currCwId.equals("t82")) {
            tv_frag_tech_to_master_title.setText(R.string.single_paradiddle);
            iv_frag_tech_to_master_image.setImageResource(R.drawable.sp);
            tv_frag_tech_to_master_text_1.setText(R.string.single_paradiddle_info);
            tv_frag_tech_to_master_look_on_YT_rud.setText(R.string.single_paradiddle);
            iv_frag_tech_to_master_ic_ear.setVisibility(View.VISIBLE);
            iv_frag_tech_to_master_ic_ear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    playExample("t82");
                }
            });
        }
        // "t110" is compared whole, so it matches neither t1 nor t11. It shows the single
        // paradiddle card and the ear loads t110.mp3.
        if (currCwId.equals("t110")) {
            tv_frag_tech_to_master_title.setText(R.string.single_paradiddle);
            iv_frag_tech_to_master_image.setImageResource(R.drawable.sp);
            tv_frag_tech_to_master_text_1.setText(R.string.single_paradiddle_info);
            tv_frag_tech_to_master_look_on_YT_rud.setText(R.string.single_paradiddle);
            iv_frag_tech_to_master_ic_ear.setVisibility(View.VISIBLE);
            iv_frag_tech_to_master_ic_ear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    playExample("t110");
                }
            });
        }
        // Single paradiddle card; ear loads t111.mp3.
        if (currCwId.equals("t111")) {
            tv_frag_tech_to_master_title.setText(R.string.single_paradiddle);
            iv_frag_tech_to_master_image.setImageResource(R.drawable.sp);
            tv_frag_tech_to_master_text_1.setText(R.string.single_paradiddle_info);
            tv_frag_tech_to_master_look_on_YT_rud.setText(R.string.single_paradiddle);
            iv_frag_tech_to_master_ic_ear.setVisibility(View.VISIBLE);
            iv_frag_tech_to_master_ic_ear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    playExample("t111");
                }
            });
        }
        // Single paradiddle card; ear loads t112.mp3.
        if (currCwId.equals("t112")) {
            tv_frag_tech_to_master_title.setText(R.string.single_paradiddle);
            iv_frag_tech_to_master_image.setImageResource(R.drawable.sp);
            tv_frag_tech_to_master_text_1.setText(R.string.single_paradiddle_info);
            tv_frag_tech_to_master_look_on_YT_rud.setText(R.string.single_paradiddle);
            iv_frag_tech_to_master_ic_ear.setVisibility(View.VISIBLE);
            iv_frag_tech_to_master_ic_ear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    playExample("t112");
                }
            });
        }
        // Single paradiddle card; ear loads t113.mp3.
        if (currCwId.equals("t113")) {
            tv_frag_tech_to_master_title.setText(R.string.single_paradiddle);
            iv_frag_tech_to_master_image.setImageResource(R.drawable.sp);
            tv_frag_tech_to_master_text_1.setText(R.string.single_paradiddle_info);
            tv_frag_tech_to_master_look_on_YT_rud.setText(R.string.single_paradiddle);
            iv_frag_tech_to_master_ic_ear.setVisibility(View.VISIBLE);
            iv_frag_tech_to_master_ic_ear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    playExample("t113");
                }
            });
        }
        // Last single paradiddle id; ear loads t114.mp3.
        if (currCwId.equals("t114")) {
            tv_frag_tech_to_master_title.setText(R.string.single_paradiddle);
            iv_frag_tech_to_master_image.setImageResource(R.drawable.sp);
            tv_frag_tech_to_master_text_1.setText(R.string.single_paradiddle_info);
            tv_frag_tech_to_master_look_on_YT_rud.setText(R.string.single_paradiddle);
            iv_frag_tech_to_master_ic_ear.setVisibility(View.VISIBLE);
            iv_frag_tech_to_master_ic_ear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    playExample("t114");
                }
            });
        }

        /**
         * Double Paradiddle
         */
        if (currCwId.equals("t12")) {
            // Double paradiddle ids share title, drawable, description and label, and leave text_2
            // as inflated; this one loads t12.mp3.
            tv_frag_tech_to_master_title.setText(R.string.double_paradiddle);
            iv_frag_tech_to_master_image.setImageResource(R.drawable.dp);
            tv_frag_tech_to_master_text_1.setText(R.string.double_paradiddle_info);
            tv_frag_tech_to_master_look_on_YT_rud.setText(R.string.double_paradiddle);
            iv_frag_tech_to_master_ic_ear.setVisibility(View.VISIBLE);
            iv_frag_tech_to_master_ic_ear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    playExample("t12");
                }
            });
        }
        // Double paradiddle card; ear loads t35.mp3.
        if (currCwId.equals("t35")) {
            tv_frag_tech_to_master_title.setText(R.string.double_paradiddle);
            iv_frag_tech_to_master_image.setImageResource(R.drawable.dp);
            tv_frag_tech_to_master_text_1.setText(R.string.double_paradiddle_info);
            tv_frag_tech_to_master_look_on_YT_rud.setText(R.string.double_paradiddle);
            iv_frag_tech_to_master_ic_ear.setVisibility(View.VISIBLE);
            iv_frag_tech_to_master_ic_ear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    playExample("t35");
                }
            });
        }
        // Double paradiddle card; ear loads t83.mp3.
        if (currCwId.equals("t83")) {
            tv_frag_tech_to_master_title.setText(R.string.double_paradiddle);
            iv_frag_tech_to_master_image.setImageResource(R.drawable.dp);
            tv_frag_tech_to_master_text_1.setText(R.string.double_paradiddle_info);
            tv_frag_tech_to_master_look_on_YT_rud.setText(R.string.double_paradiddle);
            iv_frag_tech_to_master_ic_ear.setVisibility(View.VISIBLE);
            iv_frag_tech_to_master_ic_ear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    playExample("t83");
                }
            });
        }
        // Double paradiddle card; ear loads t103.mp3.
        if (currCwId.equals("t103")) {
            tv_frag_tech_to_master_title.setText(R.string.double_paradiddle);
            iv_frag_tech_to_master_image.setImageResource(R.drawable.dp);
            tv_frag_tech_to_master_text_1.setText(R.string.double_paradiddle_info);
            tv_frag_tech_to_master_look_on_YT_rud.setText(R.string.double_paradiddle);
            iv_frag_tech_to_master_ic_ear.setVisibility(View.VISIBLE);
            iv_frag_tech_to_master_ic_ear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    playExample("t103");
                }
            });
        }

        /**
         * Triple Paradiddle
         */
        if (currCwId.equals("t13")) {
            // Triple paradiddle card with its own drawable; the ear loads t13.mp3.
            tv_frag_tech_to_master_title.setText(R.string.triple_paradiddle);
            iv_frag_tech_to_master_image.setImageResource(R.drawable.tp);
            tv_frag_tech_to_master_text_1.setText(R.string.triple_paradiddle_info);
            tv_frag_tech_to_master_look_on_YT_rud.setText(R.string.triple_paradiddle);
            iv_frag_tech_to_master_ic_ear.setVisibility(View.VISIBLE);
            iv_frag_tech_to_master_ic_ear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    playExample("t13");
                }
            });
        }
        // Triple paradiddle card; ear loads t84.mp3.
        if (currCwId.equals("t84")) {
            tv_frag_tech_to_master_title.setText(R.string.triple_paradiddle);
            iv_frag_tech_to_master_image.setImageResource(R.drawable.tp);
            tv_frag_tech_to_master_text_1.setText(R.string.triple_paradiddle_info);
            tv_frag_tech_to_master_look_on_YT_rud.setText(R.string.triple_paradiddle);
            iv_frag_tech_to_master_ic_ear.setVisibility(View.VISIBLE);
            iv_frag_tech_to_master_ic_ear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    playExample("t84");
                }
            });
        }

        /**
         * Single Double and Triple Paradiddle
         */
        if (currCwId.equals("t14")) {
            // The combined single, double and triple paradiddle card hides the image and the whole
            // video search row, like the accent card, and only writes text_1. The ear loads
            // t14.mp3.
            tv_frag_tech_to_master_title.setText(R.string.single_double_triple_paradiddle);
            iv_frag_tech_to_master_image.setVisibility(View.GONE);
            tv_frag_tech_to_master_look_on_YT.setVisibility(View.GONE);
            tv_frag_tech_to_master_look_on_YT_rud.setVisibility(View.GONE);
            ib_frag_tech_to_master_yt.setVisibility(View.GONE);
            tv_frag_tech_to_master_text_1.setText(R.string.single_double_triple_paradiddle_info);
            iv_frag_tech_to_master_ic_ear.setVisibility(View.VISIBLE);
            iv_frag_tech_to_master_ic_ear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    playExample("t14");
                }
            });
        }
        // Combined paradiddle card with the search row hidden; ear loads t85.mp3.
        if (currCwId.equals("t85")) {
            tv_frag_tech_to_master_title.setText(R.string.single_double_triple_paradiddle);
            iv_frag_tech_to_master_image.setVisibility(View.GONE);
            tv_frag_tech_to_master_look_on_YT.setVisibility(View.GONE);
            tv_frag_tech_to_master_look_on_YT_rud.setVisibility(View.GONE);
            ib_frag_tech_to_master_yt.setVisibility(View.GONE);
            tv_frag_tech_to_master_text_1.setText(R.string.single_double_triple_paradiddle_info);
            iv_frag_tech_to_master_ic_ear.setVisibility(View.VISIBLE);
            iv_frag_tech_to_master_ic_ear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    playExample("t85");
                }
            });
        }

        /**
         * Single Paradiddle Diddle
         */
        if (currCwId.equals("t15")) {
            // Single paradiddle-diddle ids share title, drawable, description and label, with
            // text_2 untouched. This is the largest group, with twenty ids; this block loads
            // t15.mp3.
            tv_frag_tech_to_master_title.setText(R.string.single_paradiddle_diddle);
            iv_frag_tech_to_master_image.setImageResource(R.drawable.pdd);
            tv_frag_tech_to_master_text_1.setText(R.string.single_paradiddle_diddle_info);
            tv_frag_tech_to_master_look_on_YT_rud.setText(R.string.single_paradiddle_diddle);
            iv_frag_tech_to_master_ic_ear.setVisibility(View.VISIBLE);
            iv_frag_tech_to_master_ic_ear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    playExample("t15");
                }
            });
        }
        // Paradiddle-diddle card; ear loads t16.mp3.
        if (currCwId.equals("t16")) {
            tv_frag_tech_to_master_title.setText(R.string.single_paradiddle_diddle);
            iv_frag_tech_to_master_image.setImageResource(R.drawable.pdd);
            tv_frag_tech_to_master_text_1.setText(R.string.single_paradiddle_diddle_info);
            tv_frag_tech_to_master_look_on_YT_rud.setText(R.string.single_paradiddle_diddle);
            iv_frag_tech_to_master_ic_ear.setVisibility(View.VISIBLE);
            iv_frag_tech_to_master_ic_ear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    playExample("t16");
                }
            });
        }
        // Paradiddle-diddle card; ear loads t17.mp3.
        if (currCwId.equals("t17")) {
            tv_frag_tech_to_master_title.setText(R.string.single_paradiddle_diddle);
            iv_frag_tech_to_master_image.setImageResource(R.drawable.pdd);
            tv_frag_tech_to_master_text_1.setText(R.string.single_paradiddle_diddle_info);
            tv_frag_tech_to_master_look_on_YT_rud.setText(R.string.single_paradiddle_diddle);
            iv_frag_tech_to_master_ic_ear.setVisibility(View.VISIBLE);
            iv_frag_tech_to_master_ic_ear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    playExample("t17");
                }
            });
        }
        // Paradiddle-diddle card; ear loads t18.mp3.
        if (currCwId.equals("t18")) {
            tv_frag_tech_to_master_title.setText(R.string.single_paradiddle_diddle);
            iv_frag_tech_to_master_image.setImageResource(R.drawable.pdd);
            tv_frag_tech_to_master_text_1.setText(R.string.single_paradiddle_diddle_info);
            tv_frag_tech_to_master_look_on_YT_rud.setText(R.string.single_paradiddle_diddle);
            iv_frag_tech_to_master_ic_ear.setVisibility(View.VISIBLE);
            iv_frag_tech_to_master_ic_ear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    playExample("t18");
                }
            });
        }
        // Paradiddle-diddle card; ear loads t19.mp3.
        if (currCwId.equals("t19")) {
            tv_frag_tech_to_master_title.setText(R.string.single_paradiddle_diddle);
            iv_frag_tech_to_master_image.setImageResource(R.drawable.pdd);
            tv_frag_tech_to_master_text_1.setText(R.string.single_paradiddle_diddle_info);
            tv_frag_tech_to_master_look_on_YT_rud.setText(R.string.single_paradiddle_diddle);
            iv_frag_tech_to_master_ic_ear.setVisibility(View.VISIBLE);
            iv_frag_tech_to_master_ic_ear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    playExample("t19");
                }
            });
        }
        // Paradiddle-diddle card; ear loads t86.mp3.
        if (currCwId.equals("t86")) {
            tv_frag_tech_to_master_title.setText(R.string.single_paradiddle_diddle);
            iv_frag_tech_to_master_image.setImageResource(R.drawable.pdd);
            tv_frag_tech_to_master_text_1.setText(R.string.single_paradiddle_diddle_info);
            tv_frag_tech_to_master_look_on_YT_rud.setText(R.string.single_paradiddle_diddle);
            iv_frag_tech_to_master_ic_ear.setVisibility(View.VISIBLE);
            iv_frag_tech_to_master_ic_ear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    playExample("t86");
                }
            });
        }
        // Paradiddle-diddle card; ear loads t87.mp3.
        if (currCwId.equals("t87")) {
            tv_frag_tech_to_master_title.setText(R.string.single_paradiddle_diddle);
            iv_frag_tech_to_master_image.setImageResource(R.drawable.pdd);
            tv_frag_tech_to_master_text_1.setText(R.string.single_paradiddle_diddle_info);
            tv_frag_tech_to_master_look_on_YT_rud.setText(R.string.single_paradiddle_diddle);
            iv_frag_tech_to_master_ic_ear.setVisibility(View.VISIBLE);
            iv_frag_tech_to_master_ic_ear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    playExample("t87");
                }
            });
        }
        // Paradiddle-diddle card; ear loads t88.mp3.
        if (currCwId.equals("t88")) {
            tv_frag_tech_to_master_title.setText(R.string.single_paradiddle_diddle);
            iv_frag_tech_to_master_image.setImageResource(R.drawable.pdd);
            tv_frag_tech_to_master_text_1.setText(R.string.single_paradiddle_diddle_info);
            tv_frag_tech_to_master_look_on_YT_rud.setText(R.string.single_paradiddle_diddle);
            iv_frag_tech_to_master_ic_ear.setVisibility(View.VISIBLE);
            iv_frag_tech_to_master_ic_ear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    playExample("t88");
                }
            });
        }
        // Paradiddle-diddle card; ear loads t89.mp3.
        if (currCwId.equals("t89")) {
            tv_frag_tech_to_master_title.setText(R.string.single_paradiddle_diddle);
            iv_frag_tech_to_master_image.setImageResource(R.drawable.pdd);
            tv_frag_tech_to_master_text_1.setText(R.string.single_paradiddle_diddle_info);
            tv_frag_tech_to_master_look_on_YT_rud.setText(R.string.single_paradiddle_diddle);
            iv_frag_tech_to_master_ic_ear.setVisibility(View.VISIBLE);
            iv_frag_tech_to_master_ic_ear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    playExample("t89");
                }
            });
        }
        // Paradiddle-diddle card; ear loads t90.mp3.
        if (currCwId.equals("t90")) {
            tv_frag_tech_to_master_title.setText(R.string.single_paradiddle_diddle);
            iv_frag_tech_to_master_image.setImageResource(R.drawable.pdd);
            tv_frag_tech_to_master_text_1.setText(R.string.single_paradiddle_diddle_info);
            tv_frag_tech_to_master_look_on_YT_rud.setText(R.string.single_paradiddle_diddle);
            iv_frag_tech_to_master_ic_ear.setVisibility(View.VISIBLE);
            iv_frag_tech_to_master_ic_ear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    playExample("t90");
                }
            });
        }
        // Paradiddle-diddle card; ear loads t96.mp3.
        if (currCwId.equals("t96")) {
            tv_frag_tech_to_master_title.setText(R.string.single_paradiddle_diddle);
            iv_frag_tech_to_master_image.setImageResource(R.drawable.pdd);
            tv_frag_tech_to_master_text_1.setText(R.string.single_paradiddle_diddle_info);
            tv_frag_tech_to_master_look_on_YT_rud.setText(R.string.single_paradiddle_diddle);
            iv_frag_tech_to_master_ic_ear.setVisibility(View.VISIBLE);
            iv_frag_tech_to_master_ic_ear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    playExample("t96");
                }
            });
        }
        // Paradiddle-diddle card; ear loads t97.mp3.
        if (currCwId.equals("t97")) {
            tv_frag_tech_to_master_title.setText(R.string.single_paradiddle_diddle);
            iv_frag_tech_to_master_image.setImageResource(R.drawable.pdd);
            tv_frag_tech_to_master_text_1.setText(R.string.single_paradiddle_diddle_info);
            tv_frag_tech_to_master_look_on_YT_rud.setText(R.string.single_paradiddle_diddle);
            iv_frag_tech_to_master_ic_ear.setVisibility(View.VISIBLE);
            iv_frag_tech_to_master_ic_ear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    playExample("t97");
                }
            });
        }
        // Paradiddle-diddle card; ear loads t98.mp3.
        if (currCwId.equals("t98")) {
            tv_frag_tech_to_master_title.setText(R.string.single_paradiddle_diddle);
            iv_frag_tech_to_master_image.setImageResource(R.drawable.pdd);
            tv_frag_tech_to_master_text_1.setText(R.string.single_paradiddle_diddle_info);
            tv_frag_tech_to_master_look_on_YT_rud.setText(R.string.single_paradiddle_diddle);
            iv_frag_tech_to_master_ic_ear.setVisibility(View.VISIBLE);
            iv_frag_tech_to_master_ic_ear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    playExample("t98");
                }
            });
        }
        // Paradiddle-diddle card; ear loads t99.mp3.
        if (currCwId.equals("t99")) {
            tv_frag_tech_to_master_title.setText(R.string.single_paradiddle_diddle);
            iv_frag_tech_to_master_image.setImageResource(R.drawable.pdd);
            tv_frag_tech_to_master_text_1.setText(R.string.single_paradiddle_diddle_info);
            tv_frag_tech_to_master_look_on_YT_rud.setText(R.string.single_paradiddle_diddle);
            iv_frag_tech_to_master_ic_ear.setVisibility(View.VISIBLE);
            iv_frag_tech_to_master_ic_ear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    playExample("t99");
                }
            });
        }
        // Paradiddle-diddle card; ear loads t100.mp3.
        if (currCwId.equals("t100")) {
            tv_frag_tech_to_master_title.setText(R.string.single_paradiddle_diddle);
            iv_frag_tech_to_master_image.setImageResource(R.drawable.pdd);
            tv_frag_tech_to_master_text_1.setText(R.string.single_paradiddle_diddle_info);
            tv_frag_tech_to_master_look_on_YT_rud.setText(R.string.single_paradiddle_diddle);
            iv_frag_tech_to_master_ic_ear.setVisibility(View.VISIBLE);
            iv_frag_tech_to_master_ic_ear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    playExample("t100");
                }
            });
        }
        // Paradiddle-diddle card; ear loads t104.mp3.
        if (currCwId.equals("t104")) {
            tv_frag_tech_to_master_title.setText(R.string.single_paradiddle_diddle);
            iv_frag_tech_to_master_image.setImageResource(R.drawable.pdd);
            tv_frag_tech_to_master_text_1.setText(R.string.single_paradiddle_diddle_info);
            tv_frag_tech_to_master_look_on_YT_rud.setText(R.string.single_paradiddle_diddle);
            iv_frag_tech_to_master_ic_ear.setVisibility(View.VISIBLE);
            iv_frag_tech_to_master_ic_ear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    playExample("t104");
                }
            });
        }
        // Paradiddle-diddle card; ear loads t105.mp3.
        if (currCwId.equals("t105")) {
            tv_frag_tech_to_master_title.setText(R.string.single_paradiddle_diddle);
            iv_frag_tech_to_master_image.setImageResource(R.drawable.pdd);
            tv_frag_tech_to_master_text_1.setText(R.string.single_paradiddle_diddle_info);
            tv_frag_tech_to_master_look_on_YT_rud.setText(R.string.single_paradiddle_diddle);
            iv_frag_tech_to_master_ic_ear.setVisibility(View.VISIBLE);
            iv_frag_tech_to_master_ic_ear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    playExample("t105");
                }
            });
        }
        // Paradiddle-diddle card; ear loads t106.mp3.
        if (currCwId.equals("t106")) {
            tv_frag_tech_to_master_title.setText(R.string.single_paradiddle_diddle);
            iv_frag_tech_to_master_image.setImageResource(R.drawable.pdd);
            tv_frag_tech_to_master_text_1.setText(R.string.single_paradiddle_diddle_info);
            tv_frag_tech_to_master_look_on_YT_rud.setText(R.string.single_paradiddle_diddle);
            iv_frag_tech_to_master_ic_ear.setVisibility(View.VISIBLE);
            iv_frag_tech_to_master_ic_ear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    playExample("t106");
                }
            });
        }
        // Paradiddle-diddle card; ear loads t107.mp3.
        if (currCwId.equals("t107")) {
            tv_frag_tech_to_master_title.setText(R.string.single_paradiddle_diddle);
            iv_frag_tech_to_master_image.setImageResource(R.drawable.pdd);
            tv_frag_tech_to_master_text_1.setText(R.string.single_paradiddle_diddle_info);
            tv_frag_tech_to_master_look_on_YT_rud.setText(R.string.single_paradiddle_diddle);
            iv_frag_tech_to_master_ic_ear.setVisibility(View.VISIBLE);
            iv_frag_tech_to_master_ic_ear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    playExample("t107");
                }
            });
        }
        // Last paradiddle-diddle id; ear loads t108.mp3.
        if (currCwId.equals("t108")) {
            tv_frag_tech_to_master_title.setText(R.string.single_paradiddle_diddle);
            iv_frag_tech_to_master_image.setImageResource(R.drawable.pdd);
            tv_frag_tech_to_master_text_1.setText(R.string.single_paradiddle_diddle_info);
            tv_frag_tech_to_master_look_on_YT_rud.setText(R.string.single_paradiddle_diddle);
            iv_frag_tech_to_master_ic_ear.setVisibility(View.VISIBLE);
            iv_frag_tech_to_master_ic_ear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    playExample("t108");
                }
            });
        }

        /**
         * Single Stroke Four
         */
        if (currCwId.equals("t22")) {
            // Single stroke four card with its own drawable and label; text_2 untouched, and the
            // ear loads t22.mp3.
            tv_frag_tech_to_master_title.setText(R.string.single_stroke_four);
            iv_frag_tech_to_master_image.setImageResource(R.drawable.ssf);
            tv_frag_tech_to_master_text_1.setText(R.string.single_stroke_four_info);
            tv_frag_tech_to_master_look_on_YT_rud.setText(R.string.single_stroke_four);
            iv_frag_tech_to_master_ic_ear.setVisibility(View.VISIBLE);
            iv_frag_tech_to_master_ic_ear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    playExample("t22");
                }
            });
        }
        // Single stroke four card; ear loads t29.mp3.
        if (currCwId.equals("t29")) {
            tv_frag_tech_to_master_title.setText(R.string.single_stroke_four);
            iv_frag_tech_to_master_image.setImageResource(R.drawable.ssf);
            tv_frag_tech_to_master_text_1.setText(R.string.single_stroke_four_info);
            tv_frag_tech_to_master_look_on_YT_rud.setText(R.string.single_stroke_four);
            iv_frag_tech_to_master_ic_ear.setVisibility(View.VISIBLE);
            iv_frag_tech_to_master_ic_ear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    playExample("t29");
                }
            });
        }

        /**
         * Single Stroke Seven
         */
        if (currCwId.equals("t23")) {
            // Single stroke seven card; the ear loads t23.mp3.
            tv_frag_tech_to_master_title.setText(R.string.single_stroke_seven);
            iv_frag_tech_to_master_image.setImageResource(R.drawable.sss);
            tv_frag_tech_to_master_text_1.setText(R.string.single_stroke_seven_info);
            tv_frag_tech_to_master_look_on_YT_rud.setText(R.string.single_stroke_seven);
            iv_frag_tech_to_master_ic_ear.setVisibility(View.VISIBLE);
            iv_frag_tech_to_master_ic_ear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    playExample("t23");
                }
            });
        }
        // Single stroke seven card; ear loads t30.mp3.
        if (currCwId.equals("t30")) {
            tv_frag_tech_to_master_title.setText(R.string.single_stroke_seven);
            iv_frag_tech_to_master_image.setImageResource(R.drawable.sss);
            tv_frag_tech_to_master_text_1.setText(R.string.single_stroke_seven_info);
            tv_frag_tech_to_master_look_on_YT_rud.setText(R.string.single_stroke_seven);
            iv_frag_tech_to_master_ic_ear.setVisibility(View.VISIBLE);
            iv_frag_tech_to_master_ic_ear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    playExample("t30");
                }
            });
        }

        /**
         * Flam Paradiddle
         */
        if (currCwId.equals("t71")) {
            // Flam paradiddle ids share title, drawable, description and label; only t38 in this
            // group writes text_2. This block loads t71.mp3.
            tv_frag_tech_to_master_title.setText(R.string.flam_paradiddle);
            iv_frag_tech_to_master_image.setImageResource(R.drawable.fp);
            tv_frag_tech_to_master_text_1.setText(R.string.flam_paradiddle_info);
            tv_frag_tech_to_master_look_on_YT_rud.setText(R.string.flam_paradiddle);
            iv_frag_tech_to_master_ic_ear.setVisibility(View.VISIBLE);
            iv_frag_tech_to_master_ic_ear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    playExample("t71");
                }
            });
        }
        // Flam paradiddle card; ear loads t72.mp3.
        if (currCwId.equals("t72")) {
            tv_frag_tech_to_master_title.setText(R.string.flam_paradiddle);
            iv_frag_tech_to_master_image.setImageResource(R.drawable.fp);
            tv_frag_tech_to_master_text_1.setText(R.string.flam_paradiddle_info);
            tv_frag_tech_to_master_look_on_YT_rud.setText(R.string.flam_paradiddle);
            iv_frag_tech_to_master_ic_ear.setVisibility(View.VISIBLE);
            iv_frag_tech_to_master_ic_ear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    playExample("t72");
                }
            });
        }
        // Flam paradiddle card; ear loads t73.mp3.
        if (currCwId.equals("t73")) {
            tv_frag_tech_to_master_title.setText(R.string.flam_paradiddle);
            iv_frag_tech_to_master_image.setImageResource(R.drawable.fp);
            tv_frag_tech_to_master_text_1.setText(R.string.flam_paradiddle_info);
            tv_frag_tech_to_master_look_on_YT_rud.setText(R.string.flam_paradiddle);
            iv_frag_tech_to_master_ic_ear.setVisibility(View.VISIBLE);
            iv_frag_tech_to_master_ic_ear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    playExample("t73");
                }
            });
        }
        // Flam paradiddle card; ear loads t36.mp3.
        if (currCwId.equals("t36")) {
            tv_frag_tech_to_master_title.setText(R.string.flam_paradiddle);
            iv_frag_tech_to_master_image.setImageResource(R.drawable.fp);
            tv_frag_tech_to_master_text_1.setText(R.string.flam_paradiddle_info);
            tv_frag_tech_to_master_look_on_YT_rud.setText(R.string.flam_paradiddle);
            iv_frag_tech_to_master_ic_ear.setVisibility(View.VISIBLE);
            iv_frag_tech_to_master_ic_ear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    playExample("t36");
                }
            });
        }
        // Flam paradiddle card; ear loads t37.mp3.
        if (currCwId.equals("t37")) {
            tv_frag_tech_to_master_title.setText(R.string.flam_paradiddle);
            iv_frag_tech_to_master_image.setImageResource(R.drawable.fp);
            tv_frag_tech_to_master_text_1.setText(R.string.flam_paradiddle_info);
            tv_frag_tech_to_master_look_on_YT_rud.setText(R.string.flam_paradiddle);
            iv_frag_tech_to_master_ic_ear.setVisibility(View.VISIBLE);
            iv_frag_tech_to_master_ic_ear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    playExample("t37");
                }
            });
        }
        // Flam paradiddle card plus a variant note in text_2; the ear loads t38.mp3.
        if (currCwId.equals("t38")) {
            tv_frag_tech_to_master_title.setText(R.string.flam_paradiddle);
            iv_frag_tech_to_master_image.setImageResource(R.drawable.fp);
            tv_frag_tech_to_master_text_1.setText(R.string.flam_paradiddle_info);
            // The only place in updateView that sets text_2's visibility. It makes the note shown
            // for t38 whatever visibility the layout declares for that view.
            tv_frag_tech_to_master_text_2.setVisibility(View.VISIBLE);
            tv_frag_tech_to_master_text_2.setText(R.string.tv_frag_tech_to_master_text_2_FP13_16);
            tv_frag_tech_to_master_look_on_YT_rud.setText(R.string.flam_paradiddle);
            iv_frag_tech_to_master_ic_ear.setVisibility(View.VISIBLE);
            iv_frag_tech_to_master_ic_ear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    playExample("t38");
                }
            });
        }
        // Flam paradiddle card; ear loads t48.mp3.
        if (currCwId.equals("t48")) {
            tv_frag_tech_to_master_title.setText(R.string.flam_paradiddle);
            iv_frag_tech_to_master_image.setImageResource(R.drawable.fp);
            tv_frag_tech_to_master_text_1.setText(R.string.flam_paradiddle_info);
            tv_frag_tech_to_master_look_on_YT_rud.setText(R.string.flam_paradiddle);
            iv_frag_tech_to_master_ic_ear.setVisibility(View.VISIBLE);
            iv_frag_tech_to_master_ic_ear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    playExample("t48");
                }
            });
        }
        // Flam paradiddle card; ear loads t49.mp3.
        if (currCwId.equals("t49")) {
            tv_frag_tech_to_master_title.setText(R.string.flam_paradiddle);
            iv_frag_tech_to_master_image.setImageResource(R.drawable.fp);
            tv_frag_tech_to_master_text_1.setText(R.string.flam_paradiddle_info);
            tv_frag_tech_to_master_look_on_YT_rud.setText(R.string.flam_paradiddle);
            iv_frag_tech_to_master_ic_ear.setVisibility(View.VISIBLE);
            iv_frag_tech_to_master_ic_ear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    playExample("t49");
                }
            });
        }
        // Flam paradiddle card; ear loads t50.mp3.
        if (currCwId.equals("t50")) {
            tv_frag_tech_to_master_title.setText(R.string.flam_paradiddle);
            iv_frag_tech_to_master_image.setImageResource(R.drawable.fp);
            tv_frag_tech_to_master_text_1.setText(R.string.flam_paradiddle_info);
            tv_frag_tech_to_master_look_on_YT_rud.setText(R.string.flam_paradiddle);
            iv_frag_tech_to_master_ic_ear.setVisibility(View.VISIBLE);
            iv_frag_tech_to_master_ic_ear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    playExample("t50");
                }
            });
        }
        // Flam paradiddle card; ear loads t115.mp3.
        if (currCwId.equals("t115")) {
            tv_frag_tech_to_master_title.setText(R.string.flam_paradiddle);
            iv_frag_tech_to_master_image.setImageResource(R.drawable.fp);
            tv_frag_tech_to_master_text_1.setText(R.string.flam_paradiddle_info);
            tv_frag_tech_to_master_look_on_YT_rud.setText(R.string.flam_paradiddle);
            iv_frag_tech_to_master_ic_ear.setVisibility(View.VISIBLE);
            iv_frag_tech_to_master_ic_ear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    playExample("t115");
                }
            });
        }
        // Flam paradiddle card; ear loads t116.mp3.
        if (currCwId.equals("t116")) {
            tv_frag_tech_to_master_title.setText(R.string.flam_paradiddle);
            iv_frag_tech_to_master_image.setImageResource(R.drawable.fp);
            tv_frag_tech_to_master_text_1.setText(R.string.flam_paradiddle_info);
            tv_frag_tech_to_master_look_on_YT_rud.setText(R.string.flam_paradiddle);
            iv_frag_tech_to_master_ic_ear.setVisibility(View.VISIBLE);
            iv_frag_tech_to_master_ic_ear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    playExample("t116");
                }
            });
        }
        // Last flam paradiddle id; ear loads t117.mp3.
        if (currCwId.equals("t117")) {
            tv_frag_tech_to_master_title.setText(R.string.flam_paradiddle);
            iv_frag_tech_to_master_image.setImageResource(R.drawable.fp);
            tv_frag_tech_to_master_text_1.setText(R.string.flam_paradiddle_info);
            tv_frag_tech_to_master_look_on_YT_rud.setText(R.string.flam_paradiddle);
            iv_frag_tech_to_master_ic_ear.setVisibility(View.VISIBLE);
            iv_frag_tech_to_master_ic_ear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    playExample("t117");
                }
            });
        }

        /**
         * Single Flammed Mill
         */
        if (currCwId.equals("t39")) {
            // Single flammed mill card with its own drawable and label; text_2 untouched, and the
            // ear loads t39.mp3.
            tv_frag_tech_to_master_title.setText(R.string.single_flammed_mill);
            iv_frag_tech_to_master_image.setImageResource(R.drawable.sfm);
            tv_frag_tech_to_master_text_1.setText(R.string.single_flammed_mill_info);
            tv_frag_tech_to_master_look_on_YT_rud.setText(R.string.single_flammed_mill);
            iv_frag_tech_to_master_ic_ear.setVisibility(View.VISIBLE);
            iv_frag_tech_to_master_ic_ear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    playExample("t39");
                }
            });
        }
        // Single flammed mill card; ear loads t51.mp3.
        if (currCwId.equals("t51")) {
            tv_frag_tech_to_master_title.setText(R.string.single_flammed_mill);
            iv_frag_tech_to_master_image.setImageResource(R.drawable.sfm);
            tv_frag_tech_to_master_text_1.setText(R.string.single_flammed_mill_info);
            tv_frag_tech_to_master_look_on_YT_rud.setText(R.string.single_flammed_mill);
            iv_frag_tech_to_master_ic_ear.setVisibility(View.VISIBLE);
            iv_frag_tech_to_master_ic_ear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    playExample("t51");
                }
            });
        }
        // Single flammed mill card; ear loads t74.mp3.
        if (currCwId.equals("t74")) {
            tv_frag_tech_to_master_title.setText(R.string.single_flammed_mill);
            iv_frag_tech_to_master_image.setImageResource(R.drawable.sfm);
            tv_frag_tech_to_master_text_1.setText(R.string.single_flammed_mill_info);
            tv_frag_tech_to_master_look_on_YT_rud.setText(R.string.single_flammed_mill);
            iv_frag_tech_to_master_ic_ear.setVisibility(View.VISIBLE);
            iv_frag_tech_to_master_ic_ear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    playExample("t74");
                }
            });
        }
        // Single flammed mill card; ear loads t118.mp3.
        if (currCwId.equals("t118")) {
            tv_frag_tech_to_master_title.setText(R.string.single_flammed_mill);
            iv_frag_tech_to_master_image.setImageResource(R.drawable.sfm);
            tv_frag_tech_to_master_text_1.setText(R.string.single_flammed_mill_info);
            tv_frag_tech_to_master_look_on_YT_rud.setText(R.string.single_flammed_mill);
            iv_frag_tech_to_master_ic_ear.setVisibility(View.VISIBLE);
            iv_frag_tech_to_master_ic_ear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    playExample("t118");
                }
            });
        }

        /**
         * Flam Paradiddle Diddle
         */
        if (currCwId.equals("t40")) {
            // Flam paradiddle-diddle card with its own drawable; the ear loads t40.mp3.
            tv_frag_tech_to_master_title.setText(R.string.flam_paradiddle_diddle);
            iv_frag_tech_to_master_image.setImageResource(R.drawable.fpd);
            tv_frag_tech_to_master_text_1.setText(R.string.flam_paradiddle_diddle_info);
            tv_frag_tech_to_master_look_on_YT_rud.setText(R.string.flam_paradiddle_diddle);
            iv_frag_tech_to_master_ic_ear.setVisibility(View.VISIBLE);
            iv_frag_tech_to_master_ic_ear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    playExample("t40");
                }
            });
        }
        // Flam paradiddle-diddle card; ear loads t77.mp3.
        if (currCwId.equals("t77")) {
            tv_frag_tech_to_master_title.setText(R.string.flam_paradiddle_diddle);
            iv_frag_tech_to_master_image.setImageResource(R.drawable.fpd);
            tv_frag_tech_to_master_text_1.setText(R.string.flam_paradiddle_diddle_info);
            tv_frag_tech_to_master_look_on_YT_rud.setText(R.string.flam_paradiddle_diddle);
            iv_frag_tech_to_master_ic_ear.setVisibility(View.VISIBLE);
            iv_frag_tech_to_master_ic_ear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    playExample("t77");
                }
            });
        }
        // Flam paradiddle-diddle card; ear loads t101.mp3.
        if (currCwId.equals("t101")) {
            tv_frag_tech_to_master_title.setText(R.string.flam_paradiddle_diddle);
            iv_frag_tech_to_master_image.setImageResource(R.drawable.fpd);
            tv_frag_tech_to_master_text_1.setText(R.string.flam_paradiddle_diddle_info);
            tv_frag_tech_to_master_look_on_YT_rud.setText(R.string.flam_paradiddle_diddle);
            iv_frag_tech_to_master_ic_ear.setVisibility(View.VISIBLE);
            iv_frag_tech_to_master_ic_ear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    playExample("t101");
                }
            });
        }
        // Flam paradiddle-diddle card; ear loads t109.mp3.
        if (currCwId.equals("t109")) {
            tv_frag_tech_to_master_title.setText(R.string.flam_paradiddle_diddle);
            iv_frag_tech_to_master_image.setImageResource(R.drawable.fpd);
            tv_frag_tech_to_master_text_1.setText(R.string.flam_paradiddle_diddle_info);
            tv_frag_tech_to_master_look_on_YT_rud.setText(R.string.flam_paradiddle_diddle);
            iv_frag_tech_to_master_ic_ear.setVisibility(View.VISIBLE);
            iv_frag_tech_to_master_ic_ear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    playExample("t109");
                }
            });
        }

        /**
         * Inverted Flam Tap
         */
        if (currCwId.equals("t41")) {
            // Inverted flam tap card with drawable and search label; the ear loads t41.mp3.
            tv_frag_tech_to_master_title.setText(R.string.inverted_flam_tap);
            iv_frag_tech_to_master_image.setImageResource(R.drawable.ift);
            tv_frag_tech_to_master_text_1.setText(R.string.inverted_flam_tap_info);
            tv_frag_tech_to_master_look_on_YT_rud.setText(R.string.inverted_flam_tap);
            iv_frag_tech_to_master_ic_ear.setVisibility(View.VISIBLE);
            iv_frag_tech_to_master_ic_ear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    playExample("t41");
                }
            });
        }
        // Inverted flam tap card; ear loads t52.mp3.
        if (currCwId.equals("t52")) {
            tv_frag_tech_to_master_title.setText(R.string.inverted_flam_tap);
            iv_frag_tech_to_master_image.setImageResource(R.drawable.ift);
            tv_frag_tech_to_master_text_1.setText(R.string.inverted_flam_tap_info);
            tv_frag_tech_to_master_look_on_YT_rud.setText(R.string.inverted_flam_tap);
            iv_frag_tech_to_master_ic_ear.setVisibility(View.VISIBLE);
            iv_frag_tech_to_master_ic_ear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    playExample("t52");
                }
            });
        }
        // Inverted flam tap card; ear loads t57.mp3.
        if (currCwId.equals("t57")) {
            tv_frag_tech_to_master_title.setText(R.string.inverted_flam_tap);
            iv_frag_tech_to_master_image.setImageResource(R.drawable.ift);
            tv_frag_tech_to_master_text_1.setText(R.string.inverted_flam_tap_info);
            tv_frag_tech_to_master_look_on_YT_rud.setText(R.string.inverted_flam_tap);
            iv_frag_tech_to_master_ic_ear.setVisibility(View.VISIBLE);
            iv_frag_tech_to_master_ic_ear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    playExample("t57");
                }
            });
        }
        // Inverted flam tap card; ear loads t75.mp3.
        if (currCwId.equals("t75")) {
            tv_frag_tech_to_master_title.setText(R.string.inverted_flam_tap);
            iv_frag_tech_to_master_image.setImageResource(R.drawable.ift);
            tv_frag_tech_to_master_text_1.setText(R.string.inverted_flam_tap_info);
            tv_frag_tech_to_master_look_on_YT_rud.setText(R.string.inverted_flam_tap);
            iv_frag_tech_to_master_ic_ear.setVisibility(View.VISIBLE);
            iv_frag_tech_to_master_ic_ear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    playExample("t75");
                }
            });
        }

        /**
         * Inverted Flam Tap (version 2)
         */
        if (currCwId.equals("t42")) {
            // The second inverted flam tap variant has its own title but reuses the same drawable
            // and description as the first. Unlike the hidden-image cards, it keeps the picture
            // and hides only the caption, label and video button. The ear loads t42.mp3.
            tv_frag_tech_to_master_title.setText(R.string.inverted_flam_tap_ver2);
            iv_frag_tech_to_master_image.setImageResource(R.drawable.ift);
            tv_frag_tech_to_master_text_1.setText(R.string.inverted_flam_tap_info);
            // The rudiment label is hidden rather than written, so no search label is set for
            // these ids.
            tv_frag_tech_to_master_look_on_YT.setVisibility(View.GONE);
            tv_frag_tech_to_master_look_on_YT_rud.setVisibility(View.GONE);
            ib_frag_tech_to_master_yt.setVisibility(View.GONE);
            iv_frag_tech_to_master_ic_ear.setVisibility(View.VISIBLE);
            iv_frag_tech_to_master_ic_ear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    playExample("t42");
                }
            });
        }
        // Second inverted flam tap variant, search row hidden; ear loads t53.mp3.
        if (currCwId.equals("t53")) {
            tv_frag_tech_to_master_title.setText(R.string.inverted_flam_tap_ver2);
            iv_frag_tech_to_master_image.setImageResource(R.drawable.ift);
            tv_frag_tech_to_master_text_1.setText(R.string.inverted_flam_tap_info);
            tv_frag_tech_to_master_look_on_YT.setVisibility(View.GONE);
            tv_frag_tech_to_master_look_on_YT_rud.setVisibility(View.GONE);
            ib_frag_tech_to_master_yt.setVisibility(View.GONE);
            iv_frag_tech_to_master_ic_ear.setVisibility(View.VISIBLE);
            iv_frag_tech_to_master_ic_ear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    playExample("t53");
                }
            });
        }
        // Second inverted flam tap variant; ear loads t58.mp3.
        if (currCwId.equals("t58")) {
            tv_frag_tech_to_master_title.setText(R.string.inverted_flam_tap_ver2);
            iv_frag_tech_to_master_image.setImageResource(R.drawable.ift);
            tv_frag_tech_to_master_text_1.setText(R.string.inverted_flam_tap_info);
            tv_frag_tech_to_master_look_on_YT.setVisibility(View.GONE);
            tv_frag_tech_to_master_look_on_YT_rud.setVisibility(View.GONE);
            ib_frag_tech_to_master_yt.setVisibility(View.GONE);
            iv_frag_tech_to_master_ic_ear.setVisibility(View.VISIBLE);
            iv_frag_tech_to_master_ic_ear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    playExample("t58");
                }
            });
        }
        // Second inverted flam tap variant; ear loads t76.mp3.
        if (currCwId.equals("t76")) {
            tv_frag_tech_to_master_title.setText(R.string.inverted_flam_tap_ver2);
            iv_frag_tech_to_master_image.setImageResource(R.drawable.ift);
            tv_frag_tech_to_master_text_1.setText(R.string.inverted_flam_tap_info);
            tv_frag_tech_to_master_look_on_YT.setVisibility(View.GONE);
            tv_frag_tech_to_master_look_on_YT_rud.setVisibility(View.GONE);
            ib_frag_tech_to_master_yt.setVisibility(View.GONE);
            iv_frag_tech_to_master_ic_ear.setVisibility(View.VISIBLE);
            iv_frag_tech_to_master_ic_ear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    playExample("t76");
                }
            });
        }

        /**
         * Flamacue
         */
        if (currCwId.equals("t64")) {
            // This flamacue block writes a text_2 note but no rudiment label, so the label keeps
            // the layout's text while the video button stays visible. The ear loads t64.mp3.
            tv_frag_tech_to_master_title.setText(R.string.flamacue);
            iv_frag_tech_to_master_image.setImageResource(R.drawable.fc);
            tv_frag_tech_to_master_text_1.setText(R.string.flamacue_info);
            tv_frag_tech_to_master_text_2.setText(R.string.tv_frag_to_master_text_2_FC_8);
            iv_frag_tech_to_master_ic_ear.setVisibility(View.VISIBLE);
            iv_frag_tech_to_master_ic_ear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    playExample("t64");
                }
            });
        }
        // Flamacue card with the rudiment label written and text_2 untouched; ear loads t68.mp3.
        if (currCwId.equals("t68")) {
            tv_frag_tech_to_master_title.setText(R.string.flamacue);
            iv_frag_tech_to_master_image.setImageResource(R.drawable.fc);
            tv_frag_tech_to_master_text_1.setText(R.string.flamacue_info);
            tv_frag_tech_to_master_look_on_YT_rud.setText(R.string.flamacue);
            iv_frag_tech_to_master_ic_ear.setVisibility(View.VISIBLE);
            iv_frag_tech_to_master_ic_ear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    playExample("t68");
                }
            });
        }
        // Flamacue card; ear loads t54.mp3.
        if (currCwId.equals("t54")) {
            tv_frag_tech_to_master_title.setText(R.string.flamacue);
            iv_frag_tech_to_master_image.setImageResource(R.drawable.fc);
            tv_frag_tech_to_master_text_1.setText(R.string.flamacue_info);
            tv_frag_tech_to_master_look_on_YT_rud.setText(R.string.flamacue);
            iv_frag_tech_to_master_ic_ear.setVisibility(View.VISIBLE);
            iv_frag_tech_to_master_ic_ear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    playExample("t54");
                }
            });
        }
        // Flamacue card; ear loads t92.mp3.
        if (currCwId.equals("t92")) {
            tv_frag_tech_to_master_title.setText(R.string.flamacue);
            iv_frag_tech_to_master_image.setImageResource(R.drawable.fc);
            tv_frag_tech_to_master_text_1.setText(R.string.flamacue_info);
            tv_frag_tech_to_master_look_on_YT_rud.setText(R.string.flamacue);
            iv_frag_tech_to_master_ic_ear.setVisibility(View.VISIBLE);
            iv_frag_tech_to_master_ic_ear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    playExample("t92");
                }
            });
        }

        /**
         * Pataflafla
         */
        if (currCwId.equals("t65")) {
            // Pataflafla card with its own drawable and label; text_2 untouched, and the ear loads
            // t65.mp3.
            tv_frag_tech_to_master_title.setText(R.string.pataflafla);
            iv_frag_tech_to_master_image.setImageResource(R.drawable.pff);
            tv_frag_tech_to_master_text_1.setText(R.string.pataflafla_info);
            tv_frag_tech_to_master_look_on_YT_rud.setText(R.string.pataflafla);
            iv_frag_tech_to_master_ic_ear.setVisibility(View.VISIBLE);
            iv_frag_tech_to_master_ic_ear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    playExample("t65");
                }
            });
        }
        // Pataflafla card; ear loads t69.mp3.
        if (currCwId.equals("t69")) {
            tv_frag_tech_to_master_title.setText(R.string.pataflafla);
            iv_frag_tech_to_master_image.setImageResource(R.drawable.pff);
            tv_frag_tech_to_master_text_1.setText(R.string.pataflafla_info);
            tv_frag_tech_to_master_look_on_YT_rud.setText(R.string.pataflafla);
            iv_frag_tech_to_master_ic_ear.setVisibility(View.VISIBLE);
            iv_frag_tech_to_master_ic_ear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    playExample("t69");
                }
            });
        }
        // Pataflafla card; ear loads t55.mp3.
        if (currCwId.equals("t55")) {
            tv_frag_tech_to_master_title.setText(R.string.pataflafla);
            iv_frag_tech_to_master_image.setImageResource(R.drawable.pff);
            tv_frag_tech_to_master_text_1.setText(R.string.pataflafla_info);
            tv_frag_tech_to_master_look_on_YT_rud.setText(R.string.pataflafla);
            iv_frag_tech_to_master_ic_ear.setVisibility(View.VISIBLE);
            iv_frag_tech_to_master_ic_ear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    playExample("t55");
                }
            });
        }
        // Pataflafla card; ear loads t93.mp3.
        if (currCwId.equals("t93")) {
            tv_frag_tech_to_master_title.setText(R.string.pataflafla);
            iv_frag_tech_to_master_image.setImageResource(R.drawable.pff);
            tv_frag_tech_to_master_text_1.setText(R.string.pataflafla_info);
            tv_frag_tech_to_master_look_on_YT_rud.setText(R.string.pataflafla);
            iv_frag_tech_to_master_ic_ear.setVisibility(View.VISIBLE);
            iv_frag_tech_to_master_ic_ear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    playExample("t93");
                }
            });
        }

        /**
         * Flam Tap
         */
        if (currCwId.equals("t56")) {
            // Flam tap card with its own drawable and label; the ear loads t56.mp3.
            tv_frag_tech_to_master_title.setText(R.string.flam_tap);
            iv_frag_tech_to_master_image.setImageResource(R.drawable.ft);
            tv_frag_tech_to_master_text_1.setText(R.string.flam_tap_info);
            tv_frag_tech_to_master_look_on_YT_rud.setText(R.string.flam_tap);
            iv_frag_tech_to_master_ic_ear.setVisibility(View.VISIBLE);
            iv_frag_tech_to_master_ic_ear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    playExample("t56");
                }
            });
        }
        // Flam tap card; ear loads t66.mp3.
        if (currCwId.equals("t66")) {
            tv_frag_tech_to_master_title.setText(R.string.flam_tap);
            iv_frag_tech_to_master_image.setImageResource(R.drawable.ft);
            tv_frag_tech_to_master_text_1.setText(R.string.flam_tap_info);
            tv_frag_tech_to_master_look_on_YT_rud.setText(R.string.flam_tap);
            iv_frag_tech_to_master_ic_ear.setVisibility(View.VISIBLE);
            iv_frag_tech_to_master_ic_ear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    playExample("t66");
                }
            });
        }
        // Flam tap card; ear loads t70.mp3.
        if (currCwId.equals("t70")) {
            tv_frag_tech_to_master_title.setText(R.string.flam_tap);
            iv_frag_tech_to_master_image.setImageResource(R.drawable.ft);
            tv_frag_tech_to_master_text_1.setText(R.string.flam_tap_info);
            tv_frag_tech_to_master_look_on_YT_rud.setText(R.string.flam_tap);
            iv_frag_tech_to_master_ic_ear.setVisibility(View.VISIBLE);
            iv_frag_tech_to_master_ic_ear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    playExample("t70");
                }
            });
        }
        // Flam tap card; ear loads t94.mp3.
        if (currCwId.equals("t94")) {
            tv_frag_tech_to_master_title.setText(R.string.flam_tap);
            iv_frag_tech_to_master_image.setImageResource(R.drawable.ft);
            tv_frag_tech_to_master_text_1.setText(R.string.flam_tap_info);
            tv_frag_tech_to_master_look_on_YT_rud.setText(R.string.flam_tap);
            iv_frag_tech_to_master_ic_ear.setVisibility(View.VISIBLE);
            iv_frag_tech_to_master_ic_ear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    playExample("t94");
                }
            });
        }

        /**
         * Swiss Army Triplet
         */
        if (currCwId.equals("t59")) {
            // Swiss army triplet card with its own drawable and label; the ear loads t59.mp3.
            tv_frag_tech_to_master_title.setText(R.string.swiss_army_triplet);
            iv_frag_tech_to_master_image.setImageResource(R.drawable.sat);
            tv_frag_tech_to_master_text_1.setText(R.string.swiss_army_triplet_info);
            tv_frag_tech_to_master_look_on_YT_rud.setText(R.string.swiss_army_triplet);
            iv_frag_tech_to_master_ic_ear.setVisibility(View.VISIBLE);
            iv_frag_tech_to_master_ic_ear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    playExample("t59");
                }
            });
        }
        // Swiss army triplet card; ear loads t95.mp3.
        if (currCwId.equals("t95")) {
            tv_frag_tech_to_master_title.setText(R.string.swiss_army_triplet);
            iv_frag_tech_to_master_image.setImageResource(R.drawable.sat);
            tv_frag_tech_to_master_text_1.setText(R.string.swiss_army_triplet_info);
            tv_frag_tech_to_master_look_on_YT_rud.setText(R.string.swiss_army_triplet);
            iv_frag_tech_to_master_ic_ear.setVisibility(View.VISIBLE);
            iv_frag_tech_to_master_ic_ear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    playExample("t95");
                }
            });
        }


        /**
         * Flam
         */
        if (currCwId.equals("t62")) {
            // Flam card: its drawable is shared by all three flam ids, and the ear for this one
            // loads t62.mp3.
            tv_frag_tech_to_master_title.setText(R.string.flam);
            iv_frag_tech_to_master_image.setImageResource(R.drawable.f);
            tv_frag_tech_to_master_text_1.setText(R.string.flam_info);
            tv_frag_tech_to_master_look_on_YT_rud.setText(R.string.flam);
            iv_frag_tech_to_master_ic_ear.setVisibility(View.VISIBLE);
            iv_frag_tech_to_master_ic_ear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    playExample("t62");
                }
            });
        }
        // Flam card; ear loads t63.mp3.
        if (currCwId.equals("t63")) {
            tv_frag_tech_to_master_title.setText(R.string.flam);
            iv_frag_tech_to_master_image.setImageResource(R.drawable.f);
            tv_frag_tech_to_master_text_1.setText(R.string.flam_info);
            tv_frag_tech_to_master_look_on_YT_rud.setText(R.string.flam);
            iv_frag_tech_to_master_ic_ear.setVisibility(View.VISIBLE);
            iv_frag_tech_to_master_ic_ear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    playExample("t63");
                }
            });
        }
        // Flam card; ear loads t67.mp3.
        if (currCwId.equals("t67")) {
            tv_frag_tech_to_master_title.setText(R.string.flam);
            iv_frag_tech_to_master_image.setImageResource(R.drawable.f);
            tv_frag_tech_to_master_text_1.setText(R.string.flam_info);
            tv_frag_tech_to_master_look_on_YT_rud.setText(R.string.flam);
            iv_frag_tech_to_master_ic_ear.setVisibility(View.VISIBLE);
            iv_frag_tech_to_master_ic_ear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    playExample("t67");
                }
            });
        }

        /**
         * Flam Accent
         */
        if (currCwId.equals("t91")) {
            // Flam accent card; it is a different title and drawable from both the flam and the
            // accent cards. The ear loads t91.mp3.
            tv_frag_tech_to_master_title.setText(R.string.flam_accent);
            iv_frag_tech_to_master_image.setImageResource(R.drawable.fa);
            tv_frag_tech_to_master_text_1.setText(R.string.flam_accent_info);
            tv_frag_tech_to_master_look_on_YT_rud.setText(R.string.flam_accent);
            iv_frag_tech_to_master_ic_ear.setVisibility(View.VISIBLE);
            iv_frag_tech_to_master_ic_ear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    playExample("t91");
                }
            });
        }

        // Flam accent card; ear loads t102.mp3.
        if (currCwId.equals("t102")) {
            tv_frag_tech_to_master_title.setText(R.string.flam_accent);
            iv_frag_tech_to_master_image.setImageResource(R.drawable.fa);
            tv_frag_tech_to_master_text_1.setText(R.string.flam_accent_info);
            tv_frag_tech_to_master_look_on_YT_rud.setText(R.string.flam_accent);
            iv_frag_tech_to_master_ic_ear.setVisibility(View.VISIBLE);
            iv_frag_tech_to_master_ic_ear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    playExample("t102");
                }
            });
        }

        /**
         * Double Stroke Open Roll
         */
        if (currCwId.equals("t119")) {
            // Double stroke open roll ids share title, drawable, description and label. Only t119
            // and t120 write text_2, each with a different string. This one loads t119.mp3.
            tv_frag_tech_to_master_title.setText(R.string.double_stroke_open_roll);
            iv_frag_tech_to_master_image.setImageResource(R.drawable.dsr);
            tv_frag_tech_to_master_text_1.setText(R.string.double_stroke_open_roll_info);
            // text_2 variant for t119; t120 sets a different string and the later ids in the group
            // skip it.
            tv_frag_tech_to_master_text_2.setText(R.string.double_stroke_open_roll_info_2_DSR4);
            tv_frag_tech_to_master_look_on_YT_rud.setText(R.string.double_stroke_open_roll);
            iv_frag_tech_to_master_ic_ear.setVisibility(View.VISIBLE);
            iv_frag_tech_to_master_ic_ear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    playExample("t119");
                }
            });
        }
        // Double stroke open roll card with the other text_2 variant; ear loads t120.mp3.
        if (currCwId.equals("t120")) {
            tv_frag_tech_to_master_title.setText(R.string.double_stroke_open_roll);
            iv_frag_tech_to_master_image.setImageResource(R.drawable.dsr);
            tv_frag_tech_to_master_text_1.setText(R.string.double_stroke_open_roll_info);
            tv_frag_tech_to_master_text_2.setText(R.string.double_stroke_open_roll_info_2_DSR8);
            tv_frag_tech_to_master_look_on_YT_rud.setText(R.string.double_stroke_open_roll);
            iv_frag_tech_to_master_ic_ear.setVisibility(View.VISIBLE);
            iv_frag_tech_to_master_ic_ear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    playExample("t120");
                }
            });
        }
        // Double stroke open roll card without text_2; ear loads t124.mp3.
        if (currCwId.equals("t124")) {
            tv_frag_tech_to_master_title.setText(R.string.double_stroke_open_roll);
            iv_frag_tech_to_master_image.setImageResource(R.drawable.dsr);
            tv_frag_tech_to_master_text_1.setText(R.string.double_stroke_open_roll_info);
            tv_frag_tech_to_master_look_on_YT_rud.setText(R.string.double_stroke_open_roll);
            iv_frag_tech_to_master_ic_ear.setVisibility(View.VISIBLE);
            iv_frag_tech_to_master_ic_ear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    playExample("t124");
                }
            });
        }
        // Double stroke open roll card; ear loads t140.mp3.
        if (currCwId.equals("t140")) {
            tv_frag_tech_to_master_title.setText(R.string.double_stroke_open_roll);
            iv_frag_tech_to_master_image.setImageResource(R.drawable.dsr);
            tv_frag_tech_to_master_text_1.setText(R.string.double_stroke_open_roll_info);
            tv_frag_tech_to_master_look_on_YT_rud.setText(R.string.double_stroke_open_roll);
            iv_frag_tech_to_master_ic_ear.setVisibility(View.VISIBLE);
            iv_frag_tech_to_master_ic_ear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    playExample("t140");
                }
            });
        }
        // Double stroke open roll card; ear loads t147.mp3.
        if (currCwId.equals("t147")) {
            tv_frag_tech_to_master_title.setText(R.string.double_stroke_open_roll);
            iv_frag_tech_to_master_image.setImageResource(R.drawable.dsr);
            tv_frag_tech_to_master_text_1.setText(R.string.double_stroke_open_roll_info);
            tv_frag_tech_to_master_look_on_YT_rud.setText(R.string.double_stroke_open_roll);
            iv_frag_tech_to_master_ic_ear.setVisibility(View.VISIBLE);
            iv_frag_tech_to_master_ic_ear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    playExample("t147");
                }
            });
        }
        // Double stroke open roll card; ear loads t151.mp3.
        if (currCwId.equals("t151")) {
            tv_frag_tech_to_master_title.setText(R.string.double_stroke_open_roll);
            iv_frag_tech_to_master_image.setImageResource(R.drawable.dsr);
            tv_frag_tech_to_master_text_1.setText(R.string.double_stroke_open_roll_info);
            tv_frag_tech_to_master_look_on_YT_rud.setText(R.string.double_stroke_open_roll);
            iv_frag_tech_to_master_ic_ear.setVisibility(View.VISIBLE);
            iv_frag_tech_to_master_ic_ear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    playExample("t151");
                }
            });
        }

        /**
         * Double Stroke Open Roll with Accents
         */
        if (currCwId.equals("t121")) {
            // The version with accents drops the picture and video search row, like the accent
            // card, and writes only the title and text_1. The ear loads t121.mp3.
            tv_frag_tech_to_master_title.setText(R.string.double_stroke_open_roll_accent);
            iv_frag_tech_to_master_image.setVisibility(View.GONE);
            tv_frag_tech_to_master_look_on_YT.setVisibility(View.GONE);
            tv_frag_tech_to_master_look_on_YT_rud.setVisibility(View.GONE);
            ib_frag_tech_to_master_yt.setVisibility(View.GONE);
            tv_frag_tech_to_master_text_1.setText(R.string.double_stroke_open_roll_with_accents_info);
            iv_frag_tech_to_master_ic_ear.setVisibility(View.VISIBLE);
            iv_frag_tech_to_master_ic_ear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    playExample("t121");
                }
            });
        }
        // With-accents card, search row hidden; ear loads t125.mp3.
        if (currCwId.equals("t125")) {
            tv_frag_tech_to_master_title.setText(R.string.double_stroke_open_roll_accent);
            iv_frag_tech_to_master_image.setVisibility(View.GONE);
            tv_frag_tech_to_master_look_on_YT.setVisibility(View.GONE);
            tv_frag_tech_to_master_look_on_YT_rud.setVisibility(View.GONE);
            ib_frag_tech_to_master_yt.setVisibility(View.GONE);
            tv_frag_tech_to_master_text_1.setText(R.string.double_stroke_open_roll_with_accents_info);
            iv_frag_tech_to_master_ic_ear.setVisibility(View.VISIBLE);
            iv_frag_tech_to_master_ic_ear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    playExample("t125");
                }
            });
        }
        // With-accents card, search row hidden; ear loads t141.mp3.
        if (currCwId.equals("t141")) {
            tv_frag_tech_to_master_title.setText(R.string.double_stroke_open_roll_accent);
            iv_frag_tech_to_master_image.setVisibility(View.GONE);
            tv_frag_tech_to_master_look_on_YT.setVisibility(View.GONE);
            tv_frag_tech_to_master_look_on_YT_rud.setVisibility(View.GONE);
            ib_frag_tech_to_master_yt.setVisibility(View.GONE);
            tv_frag_tech_to_master_text_1.setText(R.string.double_stroke_open_roll_with_accents_info);
            iv_frag_tech_to_master_ic_ear.setVisibility(View.VISIBLE);
            iv_frag_tech_to_master_ic_ear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    playExample("t141");
                }
            });
        }
        // With-accents card, search row hidden; ear loads t148.mp3.
        if (currCwId.equals("t148")) {
            tv_frag_tech_to_master_title.setText(R.string.double_stroke_open_roll_accent);
            iv_frag_tech_to_master_image.setVisibility(View.GONE);
            tv_frag_tech_to_master_look_on_YT.setVisibility(View.GONE);
            tv_frag_tech_to_master_look_on_YT_rud.setVisibility(View.GONE);
            ib_frag_tech_to_master_yt.setVisibility(View.GONE);
            tv_frag_tech_to_master_text_1.setText(R.string.double_stroke_open_roll_with_accents_info);
            iv_frag_tech_to_master_ic_ear.setVisibility(View.VISIBLE);
            iv_frag_tech_to_master_ic_ear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    playExample("t148");
                }
            });
        }

        /**
         * Inverted Double Stroke Open Roll
         */
        if (currCwId.equals("t122")) {
            // The inverted double stroke open roll card also hides the picture and search row and
            // writes only the title and text_1. The ear loads t122.mp3.
            tv_frag_tech_to_master_title.setText(R.string.inverted_double_stroke_open_roll);
            iv_frag_tech_to_master_image.setVisibility(View.GONE);
            tv_frag_tech_to_master_look_on_YT.setVisibility(View.GONE);
            tv_frag_tech_to_master_look_on_YT_rud.setVisibility(View.GONE);
            ib_frag_tech_to_master_yt.setVisibility(View.GONE);
            tv_frag_tech_to_master_text_1.setText(R.string.inverted_double_stroke_open_roll_info);
            iv_frag_tech_to_master_ic_ear.setVisibility(View.VISIBLE);
            iv_frag_tech_to_master_ic_ear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    playExample("t122");
                }
            });
        }
        // Inverted double stroke card; ear loads t126.mp3.
        if (currCwId.equals("t126")) {
            tv_frag_tech_to_master_title.setText(R.string.inverted_double_stroke_open_roll);
            iv_frag_tech_to_master_image.setVisibility(View.GONE);
            tv_frag_tech_to_master_look_on_YT.setVisibility(View.GONE);
            tv_frag_tech_to_master_look_on_YT_rud.setVisibility(View.GONE);
            ib_frag_tech_to_master_yt.setVisibility(View.GONE);
            tv_frag_tech_to_master_text_1.setText(R.string.inverted_double_stroke_open_roll_info);
            iv_frag_tech_to_master_ic_ear.setVisibility(View.VISIBLE);
            iv_frag_tech_to_master_ic_ear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    playExample("t126");
                }
            });
        }
        // Inverted double stroke card; ear loads t142.mp3.
        if (currCwId.equals("t142")) {
            tv_frag_tech_to_master_title.setText(R.string.inverted_double_stroke_open_roll);
            iv_frag_tech_to_master_image.setVisibility(View.GONE);
            tv_frag_tech_to_master_look_on_YT.setVisibility(View.GONE);
            tv_frag_tech_to_master_look_on_YT_rud.setVisibility(View.GONE);
            ib_frag_tech_to_master_yt.setVisibility(View.GONE);
            tv_frag_tech_to_master_text_1.setText(R.string.inverted_double_stroke_open_roll_info);
            iv_frag_tech_to_master_ic_ear.setVisibility(View.VISIBLE);
            iv_frag_tech_to_master_ic_ear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    playExample("t142");
                }
            });
        }
        // Inverted double stroke card; ear loads t149.mp3.
        if (currCwId.equals("t149")) {
            tv_frag_tech_to_master_title.setText(R.string.inverted_double_stroke_open_roll);
            iv_frag_tech_to_master_image.setVisibility(View.GONE);
            tv_frag_tech_to_master_look_on_YT.setVisibility(View.GONE);
            tv_frag_tech_to_master_look_on_YT_rud.setVisibility(View.GONE);
            ib_frag_tech_to_master_yt.setVisibility(View.GONE);
            tv_frag_tech_to_master_text_1.setText(R.string.inverted_double_stroke_open_roll_info);
            iv_frag_tech_to_master_ic_ear.setVisibility(View.VISIBLE);
            iv_frag_tech_to_master_ic_ear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    playExample("t149");
                }
            });
        }

        /**
         * Double and Inverted Double Stroke Open Roll
         */
        if (currCwId.equals("t123")) {
            // The combined double and inverted double stroke card hides the picture and search
            // row, like the other combined cards. The ear loads t123.mp3.
            tv_frag_tech_to_master_title.setText(R.string.double_and_inverted_double_stroke_open_roll);
            iv_frag_tech_to_master_image.setVisibility(View.GONE);
            tv_frag_tech_to_master_look_on_YT.setVisibility(View.GONE);
            tv_frag_tech_to_master_look_on_YT_rud.setVisibility(View.GONE);
            ib_frag_tech_to_master_yt.setVisibility(View.GONE);
            tv_frag_tech_to_master_text_1.setText(R.string.double_and_inverted_double_stroke_open_roll_info);
            iv_frag_tech_to_master_ic_ear.setVisibility(View.VISIBLE);
            iv_frag_tech_to_master_ic_ear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    playExample("t123");
                }
            });
        }
        // Combined double and inverted card; ear loads t127.mp3.
        if (currCwId.equals("t127")) {
            tv_frag_tech_to_master_title.setText(R.string.double_and_inverted_double_stroke_open_roll);
            iv_frag_tech_to_master_image.setVisibility(View.GONE);
            tv_frag_tech_to_master_look_on_YT.setVisibility(View.GONE);
            tv_frag_tech_to_master_look_on_YT_rud.setVisibility(View.GONE);
            ib_frag_tech_to_master_yt.setVisibility(View.GONE);
            tv_frag_tech_to_master_text_1.setText(R.string.double_and_inverted_double_stroke_open_roll_info);
            iv_frag_tech_to_master_ic_ear.setVisibility(View.VISIBLE);
            iv_frag_tech_to_master_ic_ear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    playExample("t127");
                }
            });
        }
        // Combined double and inverted card; ear loads t143.mp3.
        if (currCwId.equals("t143")) {
            tv_frag_tech_to_master_title.setText(R.string.double_and_inverted_double_stroke_open_roll);
            iv_frag_tech_to_master_image.setVisibility(View.GONE);
            tv_frag_tech_to_master_look_on_YT.setVisibility(View.GONE);
            tv_frag_tech_to_master_look_on_YT_rud.setVisibility(View.GONE);
            ib_frag_tech_to_master_yt.setVisibility(View.GONE);
            tv_frag_tech_to_master_text_1.setText(R.string.double_and_inverted_double_stroke_open_roll_info);
            iv_frag_tech_to_master_ic_ear.setVisibility(View.VISIBLE);
            iv_frag_tech_to_master_ic_ear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    playExample("t143");
                }
            });
        }
        // Combined double and inverted card; ear loads t150.mp3.
        if (currCwId.equals("t150")) {
            tv_frag_tech_to_master_title.setText(R.string.double_and_inverted_double_stroke_open_roll);
            iv_frag_tech_to_master_image.setVisibility(View.GONE);
            tv_frag_tech_to_master_look_on_YT.setVisibility(View.GONE);
            tv_frag_tech_to_master_look_on_YT_rud.setVisibility(View.GONE);
            ib_frag_tech_to_master_yt.setVisibility(View.GONE);
            tv_frag_tech_to_master_text_1.setText(R.string.double_and_inverted_double_stroke_open_roll_info);
            iv_frag_tech_to_master_ic_ear.setVisibility(View.VISIBLE);
            iv_frag_tech_to_master_ic_ear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    playExample("t150");
                }
            });
        }

        /**
         * Five Stroke Roll
         */
        if (currCwId.equals("t128")) {
            // Five stroke roll card with its own drawable and label; the ear loads t128.mp3.
            tv_frag_tech_to_master_title.setText(R.string.five_stroke_roll);
            iv_frag_tech_to_master_image.setImageResource(R.drawable.fsr);
            tv_frag_tech_to_master_text_1.setText(R.string.five_stroke_roll_info);
            tv_frag_tech_to_master_look_on_YT_rud.setText(R.string.five_stroke_roll);
            iv_frag_tech_to_master_ic_ear.setVisibility(View.VISIBLE);
            iv_frag_tech_to_master_ic_ear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    playExample("t128");
                }
            });
        }
        // Five stroke roll card; ear loads t153.mp3.
        if (currCwId.equals("t153")) {
            tv_frag_tech_to_master_title.setText(R.string.five_stroke_roll);
            iv_frag_tech_to_master_image.setImageResource(R.drawable.fsr);
            tv_frag_tech_to_master_text_1.setText(R.string.five_stroke_roll_info);
            tv_frag_tech_to_master_look_on_YT_rud.setText(R.string.five_stroke_roll);
            iv_frag_tech_to_master_ic_ear.setVisibility(View.VISIBLE);
            iv_frag_tech_to_master_ic_ear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    playExample("t153");
                }
            });
        }

        /**
         * Seven Stroke Roll
         */
        if (currCwId.equals("t129")) {
            // Seven stroke roll card with its own drawable and label; the ear loads t129.mp3.
            tv_frag_tech_to_master_title.setText(R.string.seven_stroke_roll);
            iv_frag_tech_to_master_image.setImageResource(R.drawable.sesr);
            tv_frag_tech_to_master_text_1.setText(R.string.seven_stroke_roll_info);
            tv_frag_tech_to_master_look_on_YT_rud.setText(R.string.seven_stroke_roll);
            iv_frag_tech_to_master_ic_ear.setVisibility(View.VISIBLE);
            iv_frag_tech_to_master_ic_ear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    playExample("t129");
                }
            });
        }
        if (currCwId.equals("t129")) {
            tv_frag_tech_to_master_title.setText(R.string.seven_stroke_roll);
            iv_frag_tech_to_master_image.setImageResource(R.drawable.sesr);
            tv_frag_tech_to_master_text_1.setText(R.string.seven_stroke_roll_info);
            tv_frag_tech_to_master_look_on_YT_rud.setText(R.string.seven_stroke_roll);
            iv_frag_tech_to_master_ic_ear.setVisibility(View.VISIBLE);
            iv_frag_tech_to_master_ic_ear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    playExample("t129");
                }
            });
        }

        // Seven stroke roll card; ear loads t154.mp3.
        if (currCwId.equals("t154")) {
            tv_frag_tech_to_master_title.setText(R.string.seven_stroke_roll);
            iv_frag_tech_to_master_image.setImageResource(R.drawable.sesr);
            tv_frag_tech_to_master_text_1.setText(R.string.seven_stroke_roll_info);
            tv_frag_tech_to_master_look_on_YT_rud.setText(R.string.seven_stroke_roll);
            iv_frag_tech_to_master_ic_ear.setVisibility(View.VISIBLE);
            iv_frag_tech_to_master_ic_ear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    playExample("t154");
                }
            });
        }

        /**
         * Nine Stroke Roll
         */
        if (currCwId.equals("t130")) {
            // Nine stroke roll card with its own drawable and label; the ear loads t130.mp3.
            tv_frag_tech_to_master_title.setText(R.string.nine_stroke_roll);
            iv_frag_tech_to_master_image.setImageResource(R.drawable.nsr);
            tv_frag_tech_to_master_text_1.setText(R.string.nine_stroke_roll_info);
            tv_frag_tech_to_master_look_on_YT_rud.setText(R.string.nine_stroke_roll);
            iv_frag_tech_to_master_ic_ear.setVisibility(View.VISIBLE);
            iv_frag_tech_to_master_ic_ear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    playExample("t130");
                }
            });
        }

        // Nine stroke roll card; ear loads t155.mp3.
        if (currCwId.equals("t155")) {
            tv_frag_tech_to_master_title.setText(R.string.nine_stroke_roll);
            iv_frag_tech_to_master_image.setImageResource(R.drawable.nsr);
            tv_frag_tech_to_master_text_1.setText(R.string.nine_stroke_roll_info);
            tv_frag_tech_to_master_look_on_YT_rud.setText(R.string.nine_stroke_roll);
            iv_frag_tech_to_master_ic_ear.setVisibility(View.VISIBLE);
            iv_frag_tech_to_master_ic_ear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    playExample("t155");
                }
            });
        }

        /**
         * Five Seven and Nine Stroke Roll
         */
        if (currCwId.equals("t131")) {
            // The combined five, seven and nine stroke card hides the picture and search row and
            // writes only the title and text_1. The ear loads t131.mp3.
            tv_frag_tech_to_master_title.setText(R.string.five_seven_nine_stroke_roll);
            iv_frag_tech_to_master_image.setVisibility(View.GONE);
            tv_frag_tech_to_master_look_on_YT.setVisibility(View.GONE);
            tv_frag_tech_to_master_look_on_YT_rud.setVisibility(View.GONE);
            ib_frag_tech_to_master_yt.setVisibility(View.GONE);
            tv_frag_tech_to_master_text_1.setText(R.string.five_seven_nine_stroke_roll_info);
            iv_frag_tech_to_master_ic_ear.setVisibility(View.VISIBLE);
            iv_frag_tech_to_master_ic_ear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    playExample("t131");
                }
            });
        }

        // Combined stroke roll card, search row hidden; ear loads t156.mp3.
        if (currCwId.equals("t156")) {
            tv_frag_tech_to_master_title.setText(R.string.five_seven_nine_stroke_roll);
            iv_frag_tech_to_master_image.setVisibility(View.GONE);
            tv_frag_tech_to_master_look_on_YT.setVisibility(View.GONE);
            tv_frag_tech_to_master_look_on_YT_rud.setVisibility(View.GONE);
            ib_frag_tech_to_master_yt.setVisibility(View.GONE);
            tv_frag_tech_to_master_text_1.setText(R.string.five_seven_nine_stroke_roll_info);
            iv_frag_tech_to_master_ic_ear.setVisibility(View.VISIBLE);
            iv_frag_tech_to_master_ic_ear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    playExample("t156");
                }
            });
        }

        /**
         * Drag
         */
        if (currCwId.equals("t132")) {
            // Drag card: its drawable is shared by both drag ids, and the ear for this one loads
            // t132.mp3.
            tv_frag_tech_to_master_title.setText(R.string.drag);
            iv_frag_tech_to_master_image.setImageResource(R.drawable.d);
            tv_frag_tech_to_master_text_1.setText(R.string.drag_info);
            tv_frag_tech_to_master_look_on_YT_rud.setText(R.string.drag);
            iv_frag_tech_to_master_ic_ear.setVisibility(View.VISIBLE);
            iv_frag_tech_to_master_ic_ear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    playExample("t132");
                }
            });
        }

        // Drag card; ear loads t157.mp3.
        if (currCwId.equals("t157")) {
            tv_frag_tech_to_master_title.setText(R.string.drag);
            iv_frag_tech_to_master_image.setImageResource(R.drawable.d);
            tv_frag_tech_to_master_text_1.setText(R.string.drag_info);
            tv_frag_tech_to_master_look_on_YT_rud.setText(R.string.drag);
            iv_frag_tech_to_master_ic_ear.setVisibility(View.VISIBLE);
            iv_frag_tech_to_master_ic_ear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    playExample("t157");
                }
            });
        }

        /**
         * Single Drag Tap
         */
        if (currCwId.equals("t133")) {
            // Single drag tap card with its own drawable and label; the ear loads t133.mp3.
            tv_frag_tech_to_master_title.setText(R.string.single_drag_tap);
            iv_frag_tech_to_master_image.setImageResource(R.drawable.sdt);
            tv_frag_tech_to_master_text_1.setText(R.string.single_drag_tap_info);
            tv_frag_tech_to_master_look_on_YT_rud.setText(R.string.single_drag_tap);
            iv_frag_tech_to_master_ic_ear.setVisibility(View.VISIBLE);
            iv_frag_tech_to_master_ic_ear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    playExample("t133");
                }
            });
        }

        // Single drag tap card; ear loads t158.mp3.
        if (currCwId.equals("t158")) {
            tv_frag_tech_to_master_title.setText(R.string.single_drag_tap);
            iv_frag_tech_to_master_image.setImageResource(R.drawable.sdt);
            tv_frag_tech_to_master_text_1.setText(R.string.single_drag_tap_info);
            tv_frag_tech_to_master_look_on_YT_rud.setText(R.string.single_drag_tap);
            iv_frag_tech_to_master_ic_ear.setVisibility(View.VISIBLE);
            iv_frag_tech_to_master_ic_ear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    playExample("t158");
                }
            });
        }

        /**
         * Double Drag Tap
         */
        if (currCwId.equals("t134")) {
            // Double drag tap card; the ear loads t134.mp3.
            tv_frag_tech_to_master_title.setText(R.string.double_drag_tap);
            iv_frag_tech_to_master_image.setImageResource(R.drawable.ddt);
            tv_frag_tech_to_master_text_1.setText(R.string.double_drag_tap_info);
            tv_frag_tech_to_master_look_on_YT_rud.setText(R.string.double_drag_tap);
            iv_frag_tech_to_master_ic_ear.setVisibility(View.VISIBLE);
            iv_frag_tech_to_master_ic_ear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    playExample("t134");
                }
            });
        }

        // Double drag tap card; ear loads t159.mp3.
        if (currCwId.equals("t159")) {
            tv_frag_tech_to_master_title.setText(R.string.double_drag_tap);
            iv_frag_tech_to_master_image.setImageResource(R.drawable.ddt);
            tv_frag_tech_to_master_text_1.setText(R.string.double_drag_tap_info);
            tv_frag_tech_to_master_look_on_YT_rud.setText(R.string.double_drag_tap);
            iv_frag_tech_to_master_ic_ear.setVisibility(View.VISIBLE);
            iv_frag_tech_to_master_ic_ear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    playExample("t159");
                }
            });
        }

        /**
         * Lesson 25
         */
        if (currCwId.equals("t135")) {
            // Lesson 25 card with its own drawable and label; the ear loads t135.mp3.
            tv_frag_tech_to_master_title.setText(R.string.lesson_25);
            iv_frag_tech_to_master_image.setImageResource(R.drawable.l25);
            tv_frag_tech_to_master_text_1.setText(R.string.lesson_25_info);
            tv_frag_tech_to_master_look_on_YT_rud.setText(R.string.lesson_25);
            iv_frag_tech_to_master_ic_ear.setVisibility(View.VISIBLE);
            iv_frag_tech_to_master_ic_ear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    playExample("t135");
                }
            });
        }
        // Lesson 25 card; ear loads t160.mp3.
        if (currCwId.equals("t160")) {
            tv_frag_tech_to_master_title.setText(R.string.lesson_25);
            iv_frag_tech_to_master_image.setImageResource(R.drawable.l25);
            tv_frag_tech_to_master_text_1.setText(R.string.lesson_25_info);
            tv_frag_tech_to_master_look_on_YT_rud.setText(R.string.lesson_25);
            iv_frag_tech_to_master_ic_ear.setVisibility(View.VISIBLE);
            iv_frag_tech_to_master_ic_ear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    playExample("t160");
                }
            });
        }


        /**
         * Flam Drag
         */
        if (currCwId.equals("t136")) {
            // Flam drag card; the ear loads t136.mp3.
            tv_frag_tech_to_master_title.setText(R.string.flam_drag);
            iv_frag_tech_to_master_image.setImageResource(R.drawable.fd);
            tv_frag_tech_to_master_text_1.setText(R.string.flam_drag_info);
            tv_frag_tech_to_master_look_on_YT_rud.setText(R.string.flam_drag);
            iv_frag_tech_to_master_ic_ear.setVisibility(View.VISIBLE);
            iv_frag_tech_to_master_ic_ear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    playExample("t136");
                }
            });
        }

        // Flam drag card; ear loads t152.mp3.
        if (currCwId.equals("t152")) {
            tv_frag_tech_to_master_title.setText(R.string.flam_drag);
            iv_frag_tech_to_master_image.setImageResource(R.drawable.fd);
            tv_frag_tech_to_master_text_1.setText(R.string.flam_drag_info);
            tv_frag_tech_to_master_look_on_YT_rud.setText(R.string.flam_drag);
            iv_frag_tech_to_master_ic_ear.setVisibility(View.VISIBLE);
            iv_frag_tech_to_master_ic_ear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    playExample("t152");
                }
            });
        }

        /**
         * Single Dragadiddle
         */
        if (currCwId.equals("t137")) {
            // Single dragadiddle card; the ear loads t137.mp3.
            tv_frag_tech_to_master_title.setText(R.string.single_dragadiddle);
            iv_frag_tech_to_master_image.setImageResource(R.drawable.dd);
            tv_frag_tech_to_master_text_1.setText(R.string.single_dragadiddle_info);
            tv_frag_tech_to_master_look_on_YT_rud.setText(R.string.single_dragadiddle);
            iv_frag_tech_to_master_ic_ear.setVisibility(View.VISIBLE);
            iv_frag_tech_to_master_ic_ear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    playExample("t137");
                }
            });
        }

        // Single dragadiddle card; ear loads t161.mp3.
        if (currCwId.equals("t161")) {
            tv_frag_tech_to_master_title.setText(R.string.single_dragadiddle);
            iv_frag_tech_to_master_image.setImageResource(R.drawable.dd);
            tv_frag_tech_to_master_text_1.setText(R.string.single_dragadiddle_info);
            tv_frag_tech_to_master_look_on_YT_rud.setText(R.string.single_dragadiddle);
            iv_frag_tech_to_master_ic_ear.setVisibility(View.VISIBLE);
            iv_frag_tech_to_master_ic_ear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    playExample("t161");
                }
            });
        }

        /**
         * Drag Paradiddle 1
         */
        if (currCwId.equals("t138")) {
            // Drag paradiddle 1 card; the ear loads t138.mp3.
            tv_frag_tech_to_master_title.setText(R.string.drag_paradiddle_1);
            iv_frag_tech_to_master_image.setImageResource(R.drawable.dp1);
            tv_frag_tech_to_master_text_1.setText(R.string.drag_paradiddle_1_info);
            tv_frag_tech_to_master_look_on_YT_rud.setText(R.string.drag_paradiddle_1);
            iv_frag_tech_to_master_ic_ear.setVisibility(View.VISIBLE);
            iv_frag_tech_to_master_ic_ear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    playExample("t138");
                }
            });
        }

        // Drag paradiddle 1 card; ear loads t162.mp3.
        if (currCwId.equals("t162")) {
            tv_frag_tech_to_master_title.setText(R.string.drag_paradiddle_1);
            iv_frag_tech_to_master_image.setImageResource(R.drawable.dp1);
            tv_frag_tech_to_master_text_1.setText(R.string.drag_paradiddle_1_info);
            tv_frag_tech_to_master_look_on_YT_rud.setText(R.string.drag_paradiddle_1);
            iv_frag_tech_to_master_ic_ear.setVisibility(View.VISIBLE);
            iv_frag_tech_to_master_ic_ear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    playExample("t162");
                }
            });
        }

        /**
         * Drag Paradiddle 2
         */
        if (currCwId.equals("t139")) {
            // Drag paradiddle 2 card; the ear loads t139.mp3.
            tv_frag_tech_to_master_title.setText(R.string.drag_paradiddle_2);
            iv_frag_tech_to_master_image.setImageResource(R.drawable.dp2);
            tv_frag_tech_to_master_text_1.setText(R.string.drag_paradiddle_2_info);
            tv_frag_tech_to_master_look_on_YT_rud.setText(R.string.drag_paradiddle_2);
            iv_frag_tech_to_master_ic_ear.setVisibility(View.VISIBLE);
            iv_frag_tech_to_master_ic_ear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    playExample("t139");
                }
            });
        }

        // Drag paradiddle 2 card; ear loads t163.mp3.
        if (currCwId.equals("t163")) {
            tv_frag_tech_to_master_title.setText(R.string.drag_paradiddle_2);
            iv_frag_tech_to_master_image.setImageResource(R.drawable.dp2);
            tv_frag_tech_to_master_text_1.setText(R.string.drag_paradiddle_2_info);
            tv_frag_tech_to_master_look_on_YT_rud.setText(R.string.drag_paradiddle_2);
            iv_frag_tech_to_master_ic_ear.setVisibility(View.VISIBLE);
            iv_frag_tech_to_master_ic_ear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    playExample("t163");
                }
            });
        }

        /**
         * Single Ratamacue
         */
        if (currCwId.equals("t144")) {
            // Single ratamacue card; the ear loads t144.mp3.
            tv_frag_tech_to_master_title.setText(R.string.single_ratamacue);
            iv_frag_tech_to_master_image.setImageResource(R.drawable.sr);
            tv_frag_tech_to_master_text_1.setText(R.string.single_ratamacue_info);
            tv_frag_tech_to_master_look_on_YT_rud.setText(R.string.single_ratamacue);
            iv_frag_tech_to_master_ic_ear.setVisibility(View.VISIBLE);
            iv_frag_tech_to_master_ic_ear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    playExample("t144");
                }
            });
        }

        // Single ratamacue card; ear loads t164.mp3.
        if (currCwId.equals("t164")) {
            tv_frag_tech_to_master_title.setText(R.string.single_ratamacue);
            iv_frag_tech_to_master_image.setImageResource(R.drawable.sr);
            tv_frag_tech_to_master_text_1.setText(R.string.single_ratamacue_info);
            tv_frag_tech_to_master_look_on_YT_rud.setText(R.string.single_ratamacue);
            iv_frag_tech_to_master_ic_ear.setVisibility(View.VISIBLE);
            iv_frag_tech_to_master_ic_ear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    playExample("t164");
                }
            });
        }

        /**
         * Double Ratamacue
         */
        if (currCwId.equals("t145")) {
            // Double ratamacue card; the ear loads t145.mp3.
            tv_frag_tech_to_master_title.setText(R.string.double_ratamacue);
            iv_frag_tech_to_master_image.setImageResource(R.drawable.dr);
            tv_frag_tech_to_master_text_1.setText(R.string.double_ratamacue_info);
            tv_frag_tech_to_master_look_on_YT_rud.setText(R.string.double_ratamacue);
            iv_frag_tech_to_master_ic_ear.setVisibility(View.VISIBLE);
            iv_frag_tech_to_master_ic_ear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    playExample("t145");
                }
            });
        }

        // Double ratamacue card; ear loads t165.mp3.
        if (currCwId.equals("t165")) {
            tv_frag_tech_to_master_title.setText(R.string.double_ratamacue);
            iv_frag_tech_to_master_image.setImageResource(R.drawable.dr);
            tv_frag_tech_to_master_text_1.setText(R.string.double_ratamacue_info);
            tv_frag_tech_to_master_look_on_YT_rud.setText(R.string.double_ratamacue);
            iv_frag_tech_to_master_ic_ear.setVisibility(View.VISIBLE);
            iv_frag_tech_to_master_ic_ear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    playExample("t165");
                }
            });
        }

        /**
         * Triple Ratamacue
         */
        if (currCwId.equals("t146")) {
            // Triple ratamacue card; the ear loads t146.mp3.
            tv_frag_tech_to_master_title.setText(R.string.triple_ratamacue);
            iv_frag_tech_to_master_image.setImageResource(R.drawable.tr);
            tv_frag_tech_to_master_text_1.setText(R.string.triple_ratamacue_info);
            tv_frag_tech_to_master_look_on_YT_rud.setText(R.string.triple_ratamacue);
            iv_frag_tech_to_master_ic_ear.setVisibility(View.VISIBLE);
            iv_frag_tech_to_master_ic_ear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    playExample("t146");
                }
            });
        }

        // Last block of updateView, the triple ratamacue card; the ear loads t166.mp3.
        if (currCwId.equals("t166")) {
            tv_frag_tech_to_master_title.setText(R.string.triple_ratamacue);
            iv_frag_tech_to_master_image.setImageResource(R.drawable.tr);
            tv_frag_tech_to_master_text_1.setText(R.string.triple_ratamacue_info);
            tv_frag_tech_to_master_look_on_YT_rud.setText(R.string.triple_ratamacue);
            iv_frag_tech_to_master_ic_ear.setVisibility(View.VISIBLE);
            iv_frag_tech_to_master_ic_ear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    playExample("t166");
                }
            });
        }


    }

    /**
     * Toggles the example for an id and runs on the main thread from an ear listener. Trace for
     * t7: the first tap finds the flag false, so a task loads t7.mp3, starts it and sets the flag.
     * A second tap finds the flag true, so it stops, clears the flag and sets trigger, and nothing
     * is loaded. A third tap loads again. Once a clip has finished, the completion listener has
     * already cleared the flag, so the next tap reloads instead of stopping.
     */
    public void playExample(String cwid) {
        // Returns the player to the Idle state, which setDataSource in the task needs. Without
        // this, a second load on the reused player would throw IllegalStateException, which the
        // task reports as a failed load.
        mPlayer.reset();
        // Records that this call stopped playback, so the check below does not start a new load on
        // the same tap.
        boolean trigger = false;
        if (playExample) {
            mPlayer.stop();
            mPlayer.reset();
            playExample = false;
            trigger = true;
        }

        // The flag is false on both paths by this point, so only trigger decides whether a load
        // starts.
        if (!playExample && !trigger) {
            // A new task each time, because an AsyncTask instance can be executed only once.
            new LoadingExampleTask().execute(cwid);
        }
    }

    /**
     * Builds a toast from the custom layout, with the given text and the launcher icon, centred
     * vertically and shown for the short duration. It dereferences getActivity() directly, which
     * is why onPostExecute checks for an attached activity before calling it.
     */
    public void showToast(String txt) {
        LayoutInflater inflater = getActivity().getLayoutInflater();
        // The second argument is looked up in the activity's own view hierarchy, not in this
        // fragment's view.
        View layout = inflater.inflate(R.layout.custom_toast_layout,
                (ViewGroup) getActivity().findViewById(R.id.toast_layout_root));

        TextView text = (TextView) layout.findViewById(R.id.toastmsg);
        text.setText(txt);
        ImageView img = (ImageView) layout.findViewById(R.id.image);
        img.setImageResource(R.drawable.ic_sda_launcher);

        // The toast is created with the application context; the activity is only used to inflate
        // the layout.
        Toast toast = new Toast(getActivity().getApplicationContext());
        toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setView(layout);
        toast.show();
    }

    /**
     * Forwards a URI to the host. After onDetach has cleared the listener, the call does nothing.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    /**
     * Fails at attach time with a RuntimeException if the host does not implement the callback, so
     * mListener is non-null for the whole time the fragment is attached.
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
     * Clears the host reference, so the fragment no longer points at an activity it has left.
     */
    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    /**
     * Stops and resets only when the flag says a clip is playing, then releases in every case.
     * After release the player cannot be used again, so nothing in this instance may call mPlayer
     * afterwards.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (playExample) {
            mPlayer.stop();
            mPlayer.reset();
        }
        mPlayer.release();
    }

    /**
     * Callback the hosting Context must implement; onAttach enforces this.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }

    /**
     * AsyncTask used to download example
     */
    private class LoadingExampleTask extends AsyncTask<String, Void, Boolean> {
        /**
         * Created in onPreExecute on the main thread and dismissed in onPostExecute on both
         * outcomes, so each task owns exactly one dialog.
         */
        private LoadingDialog loadingDialog;

        /**
         * Runs on the main thread before the background work and shows the dialog with the loading
         * message. It reads getActivity() and getString(), so it depends on the fragment being
         * attached, which holds when the task is started from an ear tap.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            loadingDialog = new LoadingDialog(getActivity());
            loadingDialog.setMessage(getString(R.string.loading_example));
            loadingDialog.show();
        }

        /**
         * Runs on a worker thread because prepare() blocks while the remote file is opened.
         * Example: the argument "t12" gives the base address plus "t12.mp3", stored in the shared
         * url field. Any of the four caught exceptions marks the load failed by clearing the flag
         * and returning false. Success returns true without starting playback, which is left to
         * onPostExecute on the main thread.
         */
        @Override
        protected Boolean doInBackground(String... strings) {
            url = "http://audio-files.example/mp3-files/" + strings[0] + ".mp3";

            // setDataSource must precede prepare. Both act on the player that playExample has just
            // reset to Idle.
            try {
                mPlayer.setDataSource(url);
                mPlayer.prepare();
            } catch (IllegalArgumentException e) {
                // An unusable address ends the load as a failure.
                playExample = false;
                return false;
            } catch (SecurityException e) {
                // A denied access ends the load as a failure.
                playExample = false;
                return false;
            } catch (IllegalStateException e) {
                // Raised when the player is not in a state that allows setDataSource or prepare;
                // handled like any other failure.
                playExample = false;
                return false;
            } catch (IOException e) {
                // Network or file errors while opening or preparing the stream end the load as a
                // failure.
                playExample = false;
                return false;
            }
            return true;
        }

        /**
         * Runs on the main thread and dismisses the dialog on both paths. On failure it shows the
         * fixed error message, but only if the fragment is still attached, since showToast needs
         * the activity. On success it starts playback only while attached, yet sets the flag
         * either way, so a later tap takes the stop path for the prepared player.
         */
        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            if (!result) {
                loadingDialog.dismiss();
                if (getActivity() != null) showToast("Podczas pobierania ćwiczenia wystąpił błąd!\n\nSprawdź połączenie internetowe.");
            } else {
                loadingDialog.dismiss();
                // The getActivity check keeps audio from starting for a fragment that has left its
                // activity while the file was loading.
                if (getActivity() != null) mPlayer.start();
                playExample = true;
            }
        }
    }
}
