/*
 * Shows nine notation articles for the current user and gates each one behind a per-user point
 * value read from TabelaExtrasArt. onCreateView builds the RecyclerView and attaches a touch
 * listener whose list position picks the article id, then fills the shared otherList through
 * prepareOtherData, so positions, art ids and target screens must stay in the same order in all
 * three places. A stored value of 0 or 1 means the article is open, and 1 also labels it New; a
 * value of 2 or more is its unlock cost in the user's points. Buying subtracts that cost from the
 * profile, sets the article's value to 1 and swaps in a fresh instance of this fragment so the
 * list is rebuilt. A tip dialog shown once per user, tracked in TabelaSDAConfig, and a summary
 * dialog per item on long press complete the screen.
 */
package com.obvelix.sda.Extras.Other;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.obvelix.sda.AdaptersAndLists.DividerItemDecoration;
import com.obvelix.sda.AdaptersAndLists.MyAdapterOtherNotation;
import com.obvelix.sda.AdaptersAndLists.OtherList;
import com.obvelix.sda.AdaptersAndLists.RecyclerTouchListener;
import com.obvelix.sda.Extras.Other.Notation.OtherBarLines;
import com.obvelix.sda.Extras.Other.Notation.OtherDottedNote;
import com.obvelix.sda.Extras.Other.Notation.OtherDrumsetNotation;
import com.obvelix.sda.Extras.Other.Notation.OtherDynamicMarkings;
import com.obvelix.sda.Extras.Other.Notation.OtherNoteGrouping;
import com.obvelix.sda.Extras.Other.Notation.OtherNoteTreeAndTimeSignatures;
import com.obvelix.sda.Extras.Other.Notation.OtherTempoMarkings;
import com.obvelix.sda.Extras.Other.Notation.OtherTremolo;
import com.obvelix.sda.Extras.Other.Notation.OtherTripletsAndMore;
import com.obvelix.sda.MainActivity;
import com.obvelix.sda.R;

import java.util.ArrayList;
import java.util.List;

import sda.core.ToastHelper;
import sda.core.table.TabelaExtrasArt;
import sda.core.table.TabelaProfile;
import sda.core.table.TabelaSDAConfig;

/**
 * The host activity must be a MainActivity, because of the casts below, and must implement
 * OnFragmentInteractionListener, which onAttach enforces. The class is its own click listener for
 * the three tab buttons.
 */
public class ExtrasOtherNotation extends Fragment implements View.OnClickListener{

    /**
     * Holds the per-user, per-article point values; every tap and every list build reads it again
     * instead of caching, so what is shown reflects the table at that moment.
     */
    private TabelaExtrasArt tExtrasArt;
    /**
     * Supplies the current user id and that user's point balance, which buyArtDialog reads and
     * updates.
     */
    private TabelaProfile tProfile;
    /**
     * Holds the per-user flag that decides whether the tip dialog appears when this screen opens.
     */
    private TabelaSDAConfig tSDAConfig;

    private ToastHelper toastHelper;
    /**
     * Created in onCreateView over otherList and notified by prepareOtherData once the rows are
     * added.
     */
    private MyAdapterOtherNotation mAdapter;

    private RecyclerView recyclerView;
    /**
     * Row data for the RecyclerView; the index of each entry is the position that onClick and
     * onLongClick switch on.
     */
    private List<OtherList> otherList = new ArrayList<>();

    /**
     * Set in onAttach and cleared in onDetach, so it is null whenever the fragment is detached;
     * onButtonPressed checks for that.
     */
    private OnFragmentInteractionListener mListener;

    /**
     * The three tab buttons; only technique and info have a case in onClick(View).
     */
    private Button bt_frag_extras_other_info, bt_frag_extras_other_notation, bt_frag_extras_other_technique;

    /**
     * The framework re-creates fragments through a public no-argument constructor, so this must
     * stay even though it does nothing.
     */
    public ExtrasOtherNotation() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view to
        // container itself.
        View view = inflater.inflate(R.layout.fragment_extras_other_notation, container, false);

        ((MainActivity)getActivity()).TaskRootReset();
        ((MainActivity)getActivity()).stopTimers();

        // The helpers are fetched each time the view is created, so a re-created view works with
        // the current activity.
        toastHelper = new ToastHelper(getActivity());
        tExtrasArt = tExtrasArt.getInstance(getActivity());
        tProfile = tProfile.getInstance(getActivity());
        tSDAConfig = tSDAConfig.getInstance(getActivity());

        // The layout must contain a RecyclerView with this id, or every later call on recyclerView
        // fails.
        recyclerView = view.findViewById(R.id.rec_view);

        // Runs before the list is built; the dialog, if shown, sits over the screen while the rest
        // of the setup continues underneath.
        showDialogExtrasOtherTip();

        // The adapter is given otherList before it is filled; prepareOtherData adds the rows and
        // calls notifyDataSetChanged at the end.
        mAdapter = new MyAdapterOtherNotation(otherList);
        // prepareOtherData appends rather than replaces, so clearing first keeps a re-created view
        // (for example after returning from the back stack) from listing every article twice.
        otherList.clear();

        // The application context is used so the layout manager holds no reference to the
        // activity.
        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity().getApplicationContext());
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(mAdapter);

        // Tap opens the article (or the unlock dialog if it is still locked); long press shows a short summary
        recyclerView.addOnItemTouchListener(new RecyclerTouchListener(getActivity(), recyclerView, new RecyclerTouchListener.ClickListener() {
            @Override
            public void onClick(View view, int position) {
                // Position is the row index in otherList; case n must use the art id and screen of
                // row n in prepareOtherData.
                switch (position) {
                    case 0: {
                        // The value is read at tap time, not taken from the row text, so an
                        // article bought since the list was built opens directly.
                        int points = tExtrasArt.getArtPoints(tProfile.getCurrentIdUser(), "art_0101");
                        // Open case: 0 or 1. For example, a stored 1 after buying opens
                        // OtherNoteTreeAndTimeSignatures, while a stored 3 falls to the block
                        // below and offers unlocking for 3 points.
                        if (points <= 1) {
                            ((MainActivity) getActivity()).TaskRootInc();

                            // The article replaces the content frame and is put on the back stack,
                            // so the Back key returns to this list; TaskRootInc is called on the
                            // host before the switch.
                            FragmentManager manager = getFragmentManager();
                            FragmentTransaction trans = manager.beginTransaction();
                            trans.replace(R.id.flContent, new OtherNoteTreeAndTimeSignatures());
                            trans.addToBackStack(null);
                            trans.commit();
                        }
                        // Exclusive with the check above, so each tap either opens the article or
                        // shows the unlock dialog, never both.
                        if (points > 1) {
                            buyArtDialog("art_0101");
                        }
                        break;
                    }
                    // Cases 1 through 8 repeat case 0 with the next art id and article screen;
                    // reordering the list means changing the id here, in onLongClick and in
                    // prepareOtherData together.
                    case 1: {
                        int points = tExtrasArt.getArtPoints(tProfile.getCurrentIdUser(), "art_0102");
                        if (points <= 1) {
                            ((MainActivity) getActivity()).TaskRootInc();

                            FragmentManager manager = getFragmentManager();
                            FragmentTransaction trans = manager.beginTransaction();
                            trans.replace(R.id.flContent, new OtherBarLines());
                            trans.addToBackStack(null);
                            trans.commit();
                        }
                        if (points > 1) {
                            buyArtDialog("art_0102");
                        }
                        break;
                    }
                    case 2: {
                        int points = tExtrasArt.getArtPoints(tProfile.getCurrentIdUser(), "art_0103");
                        if (points <= 1) {
                            ((MainActivity) getActivity()).TaskRootInc();

                            FragmentManager manager = getFragmentManager();
                            FragmentTransaction trans = manager.beginTransaction();
                            trans.replace(R.id.flContent, new OtherNoteGrouping());
                            trans.addToBackStack(null);
                            trans.commit();
                        }
                        if (points > 1) {
                            buyArtDialog("art_0103");
                        }
                        break;
                    }
                    case 3: {
                        int points = tExtrasArt.getArtPoints(tProfile.getCurrentIdUser(), "art_0104");
                        if (points <= 1) {
                            ((MainActivity) getActivity()).TaskRootInc();

                            FragmentManager manager = getFragmentManager();
                            FragmentTransaction trans = manager.beginTransaction();
                            trans.replace(R.id.flContent, new OtherDottedNote());
                            trans.addToBackStack(null);
                            trans.commit();
                        }
                        if (points > 1) {
                            buyArtDialog("art_0104");
                        }
                        break;
                    }
                    case 4: {
                        int points = tExtrasArt.getArtPoints(tProfile.getCurrentIdUser(), "art_0105");
                        if (points <= 1) {
                            ((MainActivity) getActivity()).TaskRootInc();

                            FragmentManager manager = getFragmentManager();
                            FragmentTransaction trans = manager.beginTransaction();
                            trans.replace(R.id.flContent, new OtherTripletsAndMore());
                            trans.addToBackStack(null);
                            trans.commit();
                        }
                        if (points > 1) {
                            buyArtDialog("art_0105");
                        }
                        break;
                    }
                    case 5: {
                        int points = tExtrasArt.getArtPoints(tProfile.getCurrentIdUser(), "art_0106");
                        if (points <= 1) {
                            ((MainActivity) getActivity()).TaskRootInc();

                            FragmentManager manager = getFragmentManager();
                            FragmentTransaction trans = manager.beginTransaction();
                            trans.replace(R.id.flContent, new OtherDynamicMarkings());
                            trans.addToBackStack(null);
                            trans.commit();
                        }
                        if (points > 1) {
                            buyArtDialog("art_0106");
                        }
                        break;
                    }
                    case 6: {
                        int points = tExtrasArt.getArtPoints(tProfile.getCurrentIdUser(), "art_0107");
                        if (points <= 1) {
                            ((MainActivity) getActivity()).TaskRootInc();

                            FragmentManager manager = getFragmentManager();
                            FragmentTransaction trans = manager.beginTransaction();
                            trans.replace(R.id.flContent, new OtherTempoMarkings());
                            trans.addToBackStack(null);
                            trans.commit();
                        }
                        if (points > 1) {
                            buyArtDialog("art_0107");
                        }
                        break;
                    }
                    case 7: {
                        int points = tExtrasArt.getArtPoints(tProfile.getCurrentIdUser(), "art_0108");
                        if (points <= 1) {
                            ((MainActivity) getActivity()).TaskRootInc();

                            FragmentManager manager = getFragmentManager();
                            FragmentTransaction trans = manager.beginTransaction();
                            trans.replace(R.id.flContent, new OtherTremolo());
                            trans.addToBackStack(null);
                            trans.commit();
                        }
                        if (points > 1) {
                            buyArtDialog("art_0108");
                        }
                        break;
                    }
                    case 8: {
                        int points = tExtrasArt.getArtPoints(tProfile.getCurrentIdUser(), "art_0109");
                        if (points <= 1) {
                            ((MainActivity) getActivity()).TaskRootInc();

                            FragmentManager manager = getFragmentManager();
                            FragmentTransaction trans = manager.beginTransaction();
                            trans.replace(R.id.flContent, new OtherDrumsetNotation());
                            trans.addToBackStack(null);
                            trans.commit();
                        }
                        if (points > 1) {
                            buyArtDialog("art_0109");
                        }
                        break;
                    }
                }
            }

            @Override
            public void onLongClick(View view, int position) {
                // No points check is made here, so the summary appears for locked and open
                // articles alike.
                switch (position){
                    case 0: {
                        // A fresh dialog is built on each long press and is only closed by its OK
                        // button or the system's usual dismissal.
                        final Dialog dialog = new Dialog(getActivity());
                        // requestWindowFeature has to run before setContentView, or the framework
                        // throws.
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialog.setContentView(R.layout.dialog_other_notation);
                        // The transparent window background leaves the look of the dialog to the
                        // layout's own views.
                        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

                        TextView title = dialog.findViewById(R.id.tv_dialog_other_notation_title);
                        // Each case fills the same dialog_other_notation layout with the title and
                        // message strings of its own article.
                        title.setText(getString(R.string.note_tree_and_time_signatures_title));

                        TextView message1 = dialog.findViewById(R.id.tv_dialog_other_notation_message_1);
                        message1.setText(getString(R.string.tv_dialog_other_notation_message_01));

                        TextView message2 = dialog.findViewById(R.id.tv_dialog_other_notation_message_2);
                        message2.setText(getString(R.string.tv_dialog_other_notation_message_02));

                        TextView message3 = dialog.findViewById(R.id.tv_dialog_other_notation_message_3);
                        message3.setText(getString(R.string.tv_dialog_other_notation_message_03));

                        TextView message4 = dialog.findViewById(R.id.tv_dialog_other_notation_message_4);
                        message4.setText(getString(R.string.tv_dialog_other_notation_message_04));

                        Button bt_ok = dialog.findViewById(R.id.bt_dialog_other_notation_ok);
                        bt_ok.setText(getString(R.string.bt_dialog_other_notation_pos));
                        bt_ok.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // OK only closes the summary; nothing is written or opened.
                                dialog.dismiss();
                            }
                        });

                        dialog.show();
                        break;
                    }
                    // This case fills three messages; the fourth text view keeps whatever the
                    // layout gives it.
                    case 1: {
                        final Dialog dialog = new Dialog(getActivity());
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialog.setContentView(R.layout.dialog_other_notation);
                        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

                        TextView title = dialog.findViewById(R.id.tv_dialog_other_notation_title);
                        title.setText(getString(R.string.tv_other_bar_lines_title));

                        TextView message1 = dialog.findViewById(R.id.tv_dialog_other_notation_message_1);
                        message1.setText(getString(R.string.tv_dialog_other_notation_message_11));

                        TextView message2 = dialog.findViewById(R.id.tv_dialog_other_notation_message_2);
                        message2.setText(getString(R.string.tv_dialog_other_notation_message_12));

                        TextView message3 = dialog.findViewById(R.id.tv_dialog_other_notation_message_3);
                        message3.setText(getString(R.string.tv_dialog_other_notation_message_13));

                        Button bt_ok = dialog.findViewById(R.id.bt_dialog_other_notation_ok);
                        bt_ok.setText(getString(R.string.bt_dialog_other_notation_pos));
                        bt_ok.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.dismiss();
                            }
                        });

                        dialog.show();
                        break;
                    }
                    // Also three messages, with message 4 left as the layout defines it.
                    case 2: {
                        final Dialog dialog = new Dialog(getActivity());
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialog.setContentView(R.layout.dialog_other_notation);
                        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

                        TextView title = dialog.findViewById(R.id.tv_dialog_other_notation_title);
                        title.setText(getString(R.string.tv_other_note_grouping_title));

                        TextView message1 = dialog.findViewById(R.id.tv_dialog_other_notation_message_1);
                        message1.setText(getString(R.string.tv_dialog_other_notation_message_21));

                        TextView message2 = dialog.findViewById(R.id.tv_dialog_other_notation_message_2);
                        message2.setText(getString(R.string.tv_dialog_other_notation_message_22));

                        TextView message3 = dialog.findViewById(R.id.tv_dialog_other_notation_message_3);
                        message3.setText(getString(R.string.tv_dialog_other_notation_message_23));

                        Button bt_ok = dialog.findViewById(R.id.bt_dialog_other_notation_ok);
                        bt_ok.setText(getString(R.string.bt_dialog_other_notation_pos));
                        bt_ok.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.dismiss();
                            }
                        });

                        dialog.show();
                        break;
                    }
                    // Four messages, like case 0; the string numbering follows the row, 31 to 34
                    // for row 3.
                    case 3: {
                        final Dialog dialog = new Dialog(getActivity());
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialog.setContentView(R.layout.dialog_other_notation);
                        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

                        TextView title = dialog.findViewById(R.id.tv_dialog_other_notation_title);
                        title.setText(getString(R.string.tv_oter_dotted_note_title));

                        TextView message1 = dialog.findViewById(R.id.tv_dialog_other_notation_message_1);
                        message1.setText(getString(R.string.tv_dialog_other_notation_message_31));

                        TextView message2 = dialog.findViewById(R.id.tv_dialog_other_notation_message_2);
                        message2.setText(getString(R.string.tv_dialog_other_notation_message_32));

                        TextView message3 = dialog.findViewById(R.id.tv_dialog_other_notation_message_3);
                        message3.setText(getString(R.string.tv_dialog_other_notation_message_33));

                        TextView message4 = dialog.findViewById(R.id.tv_dialog_other_notation_message_4);
                        message4.setText(getString(R.string.tv_dialog_other_notation_message_34));

                        Button bt_ok = dialog.findViewById(R.id.bt_dialog_other_notation_ok);
                        bt_ok.setText(getString(R.string.bt_dialog_other_notation_pos));
                        bt_ok.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.dismiss();
                            }
                        });

                        dialog.show();
                        break;
                    }
                    // Row 4 uses strings 41 to 44.
                    case 4: {
                        final Dialog dialog = new Dialog(getActivity());
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialog.setContentView(R.layout.dialog_other_notation);
                        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

                        TextView title = dialog.findViewById(R.id.tv_dialog_other_notation_title);
                        title.setText(getString(R.string.tv_other_triplets_and_more_title));

                        TextView message1 = dialog.findViewById(R.id.tv_dialog_other_notation_message_1);
                        message1.setText(getString(R.string.tv_dialog_other_notation_message_41));

                        TextView message2 = dialog.findViewById(R.id.tv_dialog_other_notation_message_2);
                        message2.setText(getString(R.string.tv_dialog_other_notation_message_42));

                        TextView message3 = dialog.findViewById(R.id.tv_dialog_other_notation_message_3);
                        message3.setText(getString(R.string.tv_dialog_other_notation_message_43));

                        TextView message4 = dialog.findViewById(R.id.tv_dialog_other_notation_message_4);
                        message4.setText(getString(R.string.tv_dialog_other_notation_message_44));

                        Button bt_ok = dialog.findViewById(R.id.bt_dialog_other_notation_ok);
                        bt_ok.setText(getString(R.string.bt_dialog_other_notation_pos));
                        bt_ok.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.dismiss();
                            }
                        });

                        dialog.show();
                        break;
                    }
                    // Row 5 uses strings 51 to 54.
                    case 5: {
                        final Dialog dialog = new Dialog(getActivity());
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialog.setContentView(R.layout.dialog_other_notation);
                        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

                        TextView title = dialog.findViewById(R.id.tv_dialog_other_notation_title);
                        title.setText(getString(R.string.tv_other_dynamic_markings_title));

                        TextView message1 = dialog.findViewById(R.id.tv_dialog_other_notation_message_1);
                        message1.setText(getString(R.string.tv_dialog_other_notation_message_51));

                        TextView message2 = dialog.findViewById(R.id.tv_dialog_other_notation_message_2);
                        message2.setText(getString(R.string.tv_dialog_other_notation_message_52));

                        TextView message3 = dialog.findViewById(R.id.tv_dialog_other_notation_message_3);
                        message3.setText(getString(R.string.tv_dialog_other_notation_message_53));

                        TextView message4 = dialog.findViewById(R.id.tv_dialog_other_notation_message_4);
                        message4.setText(getString(R.string.tv_dialog_other_notation_message_54));

                        Button bt_ok = dialog.findViewById(R.id.bt_dialog_other_notation_ok);
                        bt_ok.setText(getString(R.string.bt_dialog_other_notation_pos));
                        bt_ok.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.dismiss();
                            }
                        });

                        dialog.show();
                        break;
                    }
                    // Row 6 uses strings 61 to 64.
                    case 6: {
                        final Dialog dialog = new Dialog(getActivity());
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialog.setContentView(R.layout.dialog_other_notation);
                        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

                        TextView title = dialog.findViewById(R.id.tv_dialog_other_notation_title);
                        title.setText(getString(R.string.tv_other_tempo_markings_title));

                        TextView message1 = dialog.findViewById(R.id.tv_dialog_other_notation_message_1);
                        message1.setText(getString(R.string.tv_dialog_other_notation_message_61));

                        TextView message2 = dialog.findViewById(R.id.tv_dialog_other_notation_message_2);
                        message2.setText(getString(R.string.tv_dialog_other_notation_message_62));

                        TextView message3 = dialog.findViewById(R.id.tv_dialog_other_notation_message_3);
                        message3.setText(getString(R.string.tv_dialog_other_notation_message_63));

                        TextView message4 = dialog.findViewById(R.id.tv_dialog_other_notation_message_4);
                        message4.setText(getString(R.string.tv_dialog_other_notation_message_64));

                        Button bt_ok = dialog.findViewById(R.id.bt_dialog_other_notation_ok);
                        bt_ok.setText(getString(R.string.bt_dialog_other_notation_pos));
                        bt_ok.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.dismiss();
                            }
                        });

                        dialog.show();
                        break;
                    }
                    // Row 7 uses strings 71 to 74.
                    case 7: {
                        final Dialog dialog = new Dialog(getActivity());
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialog.setContentView(R.layout.dialog_other_notation);
                        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

                        TextView title = dialog.findViewById(R.id.tv_dialog_other_notation_title);
                        title.setText(getString(R.string.tv_other_tremolo_title));

                        TextView message1 = dialog.findViewById(R.id.tv_dialog_other_notation_message_1);
                        message1.setText(getString(R.string.tv_dialog_other_notation_message_71));

                        TextView message2 = dialog.findViewById(R.id.tv_dialog_other_notation_message_2);
                        message2.setText(getString(R.string.tv_dialog_other_notation_message_72));

                        TextView message3 = dialog.findViewById(R.id.tv_dialog_other_notation_message_3);
                        message3.setText(getString(R.string.tv_dialog_other_notation_message_73));

                        TextView message4 = dialog.findViewById(R.id.tv_dialog_other_notation_message_4);
                        message4.setText(getString(R.string.tv_dialog_other_notation_message_74));

                        Button bt_ok = dialog.findViewById(R.id.bt_dialog_other_notation_ok);
                        bt_ok.setText(getString(R.string.bt_dialog_other_notation_pos));
                        bt_ok.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.dismiss();
                            }
                        });

                        dialog.show();
                        break;
                    }
                    // The last row fills three messages, 81 to 83, leaving message 4 as in the
                    // layout.
                    case 8: {
                        final Dialog dialog = new Dialog(getActivity());
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialog.setContentView(R.layout.dialog_other_notation);
                        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

                        TextView title = dialog.findViewById(R.id.tv_dialog_other_notation_title);
                        title.setText(getString(R.string.tv_other_drumset_notation_title));

                        TextView message1 = dialog.findViewById(R.id.tv_dialog_other_notation_message_1);
                        message1.setText(getString(R.string.tv_dialog_other_notation_message_81));

                        TextView message2 = dialog.findViewById(R.id.tv_dialog_other_notation_message_2);
                        message2.setText(getString(R.string.tv_dialog_other_notation_message_82));

                        TextView message3 = dialog.findViewById(R.id.tv_dialog_other_notation_message_3);
                        message3.setText(getString(R.string.tv_dialog_other_notation_message_83));

                        Button bt_ok = dialog.findViewById(R.id.bt_dialog_other_notation_ok);
                        bt_ok.setText(getString(R.string.bt_dialog_other_notation_pos));
                        bt_ok.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.dismiss();
                            }
                        });

                        dialog.show();
                        break;
                    }
                }
            }
        }));

        // Called after the adapter is attached so the notify inside it refreshes a RecyclerView
        // that is already set up.
        prepareOtherData();

        // All three tab buttons share this fragment's onClick(View).
        bt_frag_extras_other_notation = (Button) view.findViewById(R.id.bt_frag_extras_other_notation);
        bt_frag_extras_other_technique = (Button) view.findViewById(R.id.bt_frag_extras_other_technique);
        bt_frag_extras_other_info = (Button) view.findViewById(R.id.bt_frag_extras_other_info);

        // The notation button has no case in onClick(View), so tapping it while on this screen
        // does nothing.
        bt_frag_extras_other_notation.setOnClickListener(this);
        bt_frag_extras_other_technique.setOnClickListener(this);
        bt_frag_extras_other_info.setOnClickListener(this);

        return view;
    }

    @Override
    public void onClick(View view) {
        // Dispatches on the id of the pressed tab button.
        switch (view.getId()){
            case R.id.bt_frag_extras_other_technique:{
                FragmentManager manager = getFragmentManager();
                FragmentTransaction trans = manager.beginTransaction();
                // The tab is swapped in without addToBackStack, so Back does not return to this
                // notation list; the tag is the same one updateList uses.
                trans.replace(R.id.flContent, new ExtrasOtherTechnique(), "fragment_screen");
                trans.commit();
                break;
            }
            case R.id.bt_frag_extras_other_info:{
                FragmentManager manager = getFragmentManager();
                FragmentTransaction trans = manager.beginTransaction();
                // Same pattern as the technique tab: replace in place, same tag, no back stack
                // entry.
                trans.replace(R.id.flContent, new ExtrasOtherInfo(), "fragment_screen");
                trans.commit();
                break;
            }
        }
    }

    /**
     * Builds the nine rows, each with a title, the shared category label, a points label and a New
     * label computed for the current user.
     */
    private void prepareOtherData() {
        // Each row calls two helpers that each read the table, so building the list makes eighteen
        // point lookups.
        OtherList data[] = new OtherList[]{
                new OtherList(getString(R.string.note_tree_and_time_signatures), getString(R.string.notation),getArtPointsForList("art_0101"),getNewForList("art_0101")),
                new OtherList(getString(R.string.bar_lines), getString(R.string.notation),getArtPointsForList("art_0102"),getNewForList("art_0102")),
                new OtherList(getString(R.string.note_grouping), getString(R.string.notation),getArtPointsForList("art_0103"),getNewForList("art_0103")),
                new OtherList(getString(R.string.dotted_note_ligature_and_fermata), getString(R.string.notation),getArtPointsForList("art_0104"),getNewForList("art_0104")),
                new OtherList(getString(R.string.triplets_and_more), getString(R.string.notation),getArtPointsForList("art_0105"),getNewForList("art_0105")),
                new OtherList(getString(R.string.dynamic_markings), getString(R.string.notation),getArtPointsForList("art_0106"),getNewForList("art_0106")),
                new OtherList(getString(R.string.tempo_markings), getString(R.string.notation),getArtPointsForList("art_0107"),getNewForList("art_0107")),
                new OtherList(getString(R.string.tremolo), getString(R.string.notation),getArtPointsForList("art_0108"),getNewForList("art_0108")),
                new OtherList(getString(R.string.drumset_notation), getString(R.string.notation),getArtPointsForList("art_0109"),getNewForList("art_0109")),
        };

        // Insertion order fixes the positions used by both touch handlers; row n here must match
        // case n there.
        otherList.add(data[0]);
        otherList.add(data[1]);
        otherList.add(data[2]);
        otherList.add(data[3]);
        otherList.add(data[4]);
        otherList.add(data[5]);
        otherList.add(data[6]);
        otherList.add(data[7]);
        otherList.add(data[8]);

        // Tells the adapter the whole data set changed, since nine rows were added in one go.
        mAdapter.notifyDataSetChanged();
    }

    /**
     * Turns the stored value into the points label on a row: empty when the article is open,
     * otherwise the cost with a unit.
     */
    public String getArtPointsForList(String artId){

        // Read fresh for the current user each time the method is called.
        int intAPoints = tExtrasArt.getArtPoints(tProfile.getCurrentIdUser(),artId);
        String Points;

        // 0 and 1 mean open, so no cost is shown.
        if (intAPoints <= 1) {
            Points = "";
        }
        else if (intAPoints >= 2){
            // Example: a stored 5 gives "5 Playing Points"; the unit text is a literal, not a
            // string resource.
            Points = Integer.toString(intAPoints) + " Playing Points";
        }
        else {
            Points = "";
        }

        return Points;
    }

    /**
     * Produces the New label for a row; only a stored value of exactly 1 gives "New", every other
     * value gives an empty string.
     */
    public String getNewForList(String artId){

        int intAPoints = tExtrasArt.getArtPoints(tProfile.getCurrentIdUser(),artId);
        String New;

        if(intAPoints==0){
            New = "";
        }
        else if(intAPoints==1){
            // 1 is the value written after a purchase, so bought articles show this label while
            // ones stored at 0 do not.
            New = "New";
        }
        else if(intAPoints>=2){
            New = "";
        }
        else{
            New = "";
        }

        return New;
    }

    /**
     * Shows the unlock dialog for one article, with its cost and the user's balance, and performs
     * the purchase when the user confirms.
     */
    public void buyArtDialog(String artId){

        // The stored value itself is the cost; this is only reached when it is 2 or more.
        int art_points = tExtrasArt.getArtPoints(tProfile.getCurrentIdUser(), artId);

        String article_points = Integer.toString(art_points);

        // Balance and cost are read once here; the click handlers below use these captured values,
        // not the table's value at click time.
        int user_points = tProfile.getPoints(tProfile.getCurrentIdUser());
        String user_playing_points = Integer.toString(user_points);

        // A fresh dialog is built on each call, using the dialog_buy layout.
        final Dialog buyArt = new Dialog(getActivity());
        buyArt.requestWindowFeature(Window.FEATURE_NO_TITLE);
        buyArt.setContentView(R.layout.dialog_buy);
        buyArt.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        // Not cancelable, so only the close button or a successful unlock dismisses it.
        buyArt.setCancelable(false);

        TextView title = buyArt.findViewById(R.id.dialog_buy_title);
        // The dialog texts here are literals, not resources, so they do not change with the device
        // language.
        title.setText("Odblokuj Artykuł");

        TextView cost = buyArt.findViewById(R.id.tv_dialog_buy_article_cost);
        // Cost and balance are shown in the same unit the list rows use.
        cost.setText("Koszt Artukułu: " + article_points + " Playing Points");

        TextView player_points = buyArt.findViewById(R.id.tv_dialog_buy_playing_points);
        player_points.setText("Posiadasz: " + user_playing_points + " Playing Points");

        final Button bt_cancel = buyArt.findViewById(R.id.bt_dialog_buy_cancel);
        bt_cancel.setText("Zamknij");
        bt_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closing makes no change to points or article state.
                buyArt.dismiss();
            }
        });

        final Button bt_ok_points = buyArt.findViewById(R.id.bt_dialog_buy_ok_points);
        bt_ok_points.setText("Odblokuj Artykuł");
        bt_ok_points.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Uses the captured snapshot. Example: balance 10 and cost 3 give a new balance of
                // 7, the article is set to 1 and the dialog closes; balance 2 and cost 3 fall to
                // the toast below.
                if(user_points>=art_points){
                    // Never negative here, since this branch needs user_points to be at least
                    // art_points.
                    int skasuj_punkty = user_points - art_points;
                    tProfile.updatePoints(tProfile.getCurrentIdUser(), skasuj_punkty); // odejmuje koszt artykułu od punktów użytkownika

                    ((MainActivity)getActivity()).updateNavHeaderPoints();

                    // commit only schedules the transaction, so updateArtPoints below still runs
                    // before the new instance builds its list and reads the unlocked value.
                    updateList();

                    // Writing 1 opens the article on the next tap and labels it New in the rebuilt
                    // list.
                    tExtrasArt.updateArtPoints(tProfile.getCurrentIdUser(),artId,1);

                    // Dismissed only after both table writes, so the dialog stays up until the
                    // purchase is recorded.
                    buyArt.dismiss();
                }

                // Exclusive with the branch above; the dialog stays open so the user can close it
                // or try the other button.
                if(user_points<art_points){
                    toastHelper.showToast("Nie masz wystarczającej ilości punktów!!!");
                }
            }
        });

        // The money button does not change any points; its handler only shows a toast.
        final Button bt_ok_money =  buyArt.findViewById(R.id.bt_dialog_buy_ok_money);
        bt_ok_money.setText("Kup Playing Points");
        bt_ok_money.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toastHelper.showToast("!!!Under Construction!!!");
            }
        });

        buyArt.show();
    }

    /**
     * Shows the tip only while the current user's stored flag is 0; the OK button of the tip sets
     * it to 1.
     */
    public void showDialogExtrasOtherTip() {

        // getCurrentIdUser is called statically here, the same value the profile field gives
        // elsewhere in the class.
        if(tSDAConfig.getDialogExtrasOtherTip(TabelaProfile.getCurrentIdUser())==0){
            DialogExtrasOtherTip();
        }
    }

    /**
     * Builds the tip dialog from the shared dialog_tips layout, hiding the parts this screen does
     * not use and showing two icons and two messages.
     */
    public void DialogExtrasOtherTip() {

        // The local shares the method's name; it is only a variable and does not call the method
        // again.
        final Dialog DialogExtrasOtherTip = new Dialog(getActivity());
        DialogExtrasOtherTip.requestWindowFeature(Window.FEATURE_NO_TITLE);
        DialogExtrasOtherTip.setContentView(R.layout.dialog_tips);
        DialogExtrasOtherTip.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        // Not cancelable, so the only way out is the OK button, which is also what records that
        // the tip was seen.
        DialogExtrasOtherTip.setCancelable(false);

        TextView header = DialogExtrasOtherTip.findViewById(R.id.tv_dialog_tips_title);
        header.setText("Tip");

        ImageView icon = DialogExtrasOtherTip.findViewById(R.id.iv_dialog_tips_image);
        // The first image slot is hidden and the second and third are shown with the ear and eye
        // icons.
        icon.setVisibility(View.GONE);

        ImageView icon2 = DialogExtrasOtherTip.findViewById(R.id.iv_dialog_tips_image_2);
        icon2.setVisibility(View.VISIBLE);
        icon2.setImageResource(R.drawable.ic_ear);

        ImageView icon3 = DialogExtrasOtherTip.findViewById(R.id.iv_dialog_tips_image_3);
        icon3.setVisibility(View.VISIBLE);
        icon3.setImageResource(R.drawable.ic_eye);

        ImageView sep2 = DialogExtrasOtherTip.findViewById(R.id.iv_dialog_tips_sep_2);
        // The second separator and the third message are hidden, leaving two messages in the
        // dialog.
        sep2.setVisibility(View.GONE);

        TextView textView = DialogExtrasOtherTip.findViewById(R.id.tv_dialog_tips_message_3);
        textView.setVisibility(View.GONE);

        TextView textView1 = DialogExtrasOtherTip.findViewById(R.id.tv_dialog_tips_message_1);
        textView1.setVisibility(View.VISIBLE);
        // Message 1 is made visible explicitly; message 2 only gets its text and keeps the
        // visibility set in the layout.
        textView1.setText(R.string.dialog_extras_other_tip_message_1);

        TextView textView2 = DialogExtrasOtherTip.findViewById(R.id.tv_dialog_tips_message_2);
        textView2.setText(R.string.dialog_extras_other_tip_message_2);

        Button goToCall = DialogExtrasOtherTip.findViewById(R.id.bt_dialog_tips_go_to_call);
        // The call button of the shared tips layout has no use on this screen, so it is hidden.
        goToCall.setVisibility(View.GONE);

        Button ok = DialogExtrasOtherTip.findViewById(R.id.bt_dialog_tips_ok);
        ok.setText("Zamknij");
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The flag is written before dismissing; once it is 1, showDialogExtrasOtherTip
                // skips the tip for this user on later visits.
                tSDAConfig.updateDialogExtrasOtherTip(TabelaProfile.getCurrentIdUser(), 1);
                DialogExtrasOtherTip.dismiss();
            }
        });

        DialogExtrasOtherTip.show();
    }

    /**
     * Rebuilds the screen by swapping in a new instance of this fragment rather than editing
     * otherList, so every row's labels are read from the table again.
     */
    private void updateList(){
        FragmentManager manager = getFragmentManager();
        FragmentTransaction trans = manager.beginTransaction();
        // No addToBackStack, so the old list is not restored by Back; the tag matches the tab
        // switches in onClick(View).
        trans.replace(R.id.flContent, new ExtrasOtherNotation(), "fragment_screen");
        trans.commit();
    }

    /**
     * Forwards a URI to the host's listener, doing nothing if the fragment is not attached.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement the listener interface; any other context makes attaching fail
        // with a RuntimeException naming that context.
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
        // Clears the reference so the detached fragment does not hold on to the activity.
        mListener = null;
    }

    /**
     * Implemented by the host activity; onAttach checks for it and onButtonPressed calls it.
     */
    public interface OnFragmentInteractionListener {

        void onFragmentInteraction(Uri uri);
    }
}
