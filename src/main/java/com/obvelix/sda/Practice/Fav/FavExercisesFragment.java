/*
 * Lists the current user's favourite exercises in a RecyclerView and lets the user open one or
 * remove it. onCreate fetches the table objects and the application context. onCreateView wires
 * the tap and long-press handlers and starts BuildListTask. On a worker thread,
 * prepareExerciseData appends one row per favourite to pendingList and signals after each one. The
 * signal publishes progress, so onProgressUpdate runs on the main thread, moves the waiting rows
 * into exerciseList and refreshes the adapter. Opening a row stores its id as the user's current
 * favourite and replaces flContent with FavouritesFragment.
 */
package com.obvelix.sda.Practice.Fav;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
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
import com.obvelix.sda.AdaptersAndLists.ExercisesList;
import com.obvelix.sda.AdaptersAndLists.MyAdapterExercises;
import com.obvelix.sda.AdaptersAndLists.OnBuildListUpdate;
import com.obvelix.sda.AdaptersAndLists.RecyclerTouchListener;
import com.obvelix.sda.Practice.FavouritesFragment;
import com.obvelix.sda.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import sda.core.CwiczeniaNew;
import sda.core.container.Cwiczenie;
import sda.core.container.CwiczenieFav;
import sda.core.table.TabelaCwiczenia;
import sda.core.table.TabelaCwiczeniaExtras;
import sda.core.table.TabelaExtras;
import sda.core.table.TabelaFavourites;
import sda.core.table.TabelaProfile;
import sda.core.table.TabelaTechEx;

/**
 * a simple {@link Fragment} subclass.
 * Activities that contain this fragment must implement the
 * {@link FavExercisesFragment.OnFragmentInteractionListener} interface
 * to handle interaction events.
 */
public class FavExercisesFragment extends Fragment {

    /**
     * Set in onAttach from the host context and cleared in onDetach, so onButtonPressed forwards
     * only while the fragment is attached.
     */
    private OnFragmentInteractionListener mListener;

    private TabelaFavourites tFavourites;
    private TabelaExtras tExtras;
    private TabelaCwiczeniaExtras tCwiczeniaExtras;
    private TabelaTechEx tTechEx;
    private TabelaCwiczenia tCwiczenia;
    private CwiczeniaNew cwiczeniaNew;

    /**
     * The adapter is built over this list, and both click handlers look up rows in it by adapter
     * position. It is only changed on the main thread: cleared in onPreExecute and filled in
     * onProgressUpdate.
     */
    private List<ExercisesList> exerciseList = new ArrayList<>();

    /**
     * Rows built in the background wait here until the main thread moves them into exerciseList.
     */
    private final List<ExercisesList> pendingList = Collections.synchronizedList(new ArrayList<ExercisesList>());

    /**
     * Application context kept for prepareExerciseData, which reads its string labels on the
     * worker thread.
     */
    private Context appContext;
    private RecyclerView recyclerView;

    /**
     * Parsed from a favourite's stored type after trim() and toUpperCase(), so " e" maps to E. Any
     * other text makes valueOf throw IllegalArgumentException.
     */
    public enum ExType {E,T}

    public FavExercisesFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        tFavourites = TabelaFavourites.getInstance(getActivity());
        tExtras = TabelaExtras.getInstance(getActivity());
        tCwiczeniaExtras = TabelaCwiczeniaExtras.getInstance(getActivity());
        tTechEx = TabelaTechEx.getInstance(getActivity());
        tCwiczenia = TabelaCwiczenia.getInstance(getContext());
        cwiczeniaNew = new CwiczeniaNew(getActivity());
        // Fields set here are used later by both onCreateView's handlers and the background build,
        // so onCreate must run first.
        appContext = getActivity().getApplicationContext();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        final View v = inflater.inflate(R.layout.fragment_fav_exercises, container, false);
        // Kept in a field because BuildListTask.onPreExecute sets the layout manager, decoration,
        // animator and adapter on it.
        recyclerView = (RecyclerView) v.findViewById(R.id.my_recycler_view_fav_exercises);

        recyclerView.addOnItemTouchListener(new RecyclerTouchListener(getActivity(),
                recyclerView, new RecyclerTouchListener.ClickListener() {
            @Override
            public void onClick(View view, final int position) {
                // The id is read from exerciseList at the tapped position. It is then stored as
                // the current exercise for the current user before the screen is swapped.
                final String ex_id = exerciseList.get(position).getExId();

                tFavourites.setCurrEx(TabelaProfile.getCurrentIdUser(), ex_id);

                FragmentManager fragmentManager = getFragmentManager();
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                fragmentTransaction.replace(R.id.flContent, new FavouritesFragment(), "fragment_favourites");
                // addToBackStack(null) lets Back undo the replacement and return to this list.
                fragmentTransaction.addToBackStack(null);
                fragmentTransaction.commit();

            }

            @Override
            public void onLongClick(View view, final int position) {
                // The details dialog is rebuilt on every long press from the row at that position,
                // so it shows the row as it is now.
                final Dialog dialog = new Dialog(getActivity());
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.dialog_favourite_ex);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

                ExercisesList exercise = exerciseList.get(position);
                TextView tvDialogTitle = (TextView) dialog.findViewById(R.id.tv_dialog_favourite_ex_title);

                tvDialogTitle.setText(exercise.getExercise());

                TextView dialogMessage1 = (TextView) dialog.findViewById(R.id.tv_dialog_favourite_ex_message_1);
                dialogMessage1.setText(R.string.dialog_message_1_favourite_ex);

                TextView dialogMessage2 = (TextView) dialog.findViewById(R.id.tv_dialog_favourite_ex_message_2);
                String textString = String.format(Locale.getDefault(),
                        getString(R.string.tv_dialog_message_2),
                        exercise.getNotes(),
                        exercise.getMetrum(),
                        exercise.getTempo());

                dialogMessage2.setText(textString);

                ImageView dialogMessageImage = (ImageView) dialog.findViewById(R.id.iv_dialog_favourite_ex_image);
                // The picture is drawn by CwiczeniaNew from the row's metr and schem values. Rows
                // for exercises that were not found carry "-" there.
                Bitmap bb = cwiczeniaNew.getCwImage(exercise.getMetr(),exercise.getSchem());
                dialogMessageImage.setImageBitmap(bb);


                Button dialogCancel = (Button) dialog.findViewById(R.id.bt_dialog_favourite_ex_cancel);
                dialogCancel.setText(getString(R.string.cancel));
                Button dialogDel = (Button) dialog.findViewById(R.id.bt_dialog_favourite_ex_del);
                dialogDel.setText(R.string.bt_dialog_favourite_ex_del);
                Button dialogOk = (Button) dialog.findViewById(R.id.bt_dialog_favourite_ex_ok);
                dialogOk.setText(R.string.favourite_ex_ok);


                dialogCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });

                // Captured once when the dialog opens, so the Delete and Ok buttons act on this
                // row even if the list is rebuilt meanwhile.
                final String ex_id = exerciseList.get(position).getExId();

                // This dialog is dismissed first, so only the confirmation dialog stays on screen.
                dialogDel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        DelFromFavouritesConfirmDialog(ex_id);
                    }
                });

                // Does the same as a plain tap, including storing the current exercise before the
                // transaction.
                dialogOk.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        tFavourites.setCurrEx(TabelaProfile.getCurrentIdUser(), ex_id);
                        dialog.dismiss();

                        FragmentManager fragmentManager = getFragmentManager();
                        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                        fragmentTransaction.replace(R.id.flContent, new FavouritesFragment(), "fragment_favourites");
                        fragmentTransaction.addToBackStack(null);
                        fragmentTransaction.commit();
                    }
                });

                dialog.show();

            }
        }));

        // The rows are built off the main thread and added to the list as they arrive.
        new BuildListTask().execute();

        return v;
    }

    /**
     * Call order: onPreExecute (main thread) resets the list and adapter, then doInBackground
     * builds rows. Each onUpdate becomes a publishProgress, so onProgressUpdate runs once per row
     * on the main thread. onPostExecute then does a final refresh.
     */
    private class BuildListTask extends AsyncTask< Void,Void,Void>{
        MyAdapterExercises mAdapter;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The fragment instance outlives its view, so a rebuilt view would otherwise show the
            // old rows again, followed by the new ones.
            exerciseList.clear();
            mAdapter = new MyAdapterExercises(exerciseList);
            RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(getActivity().getApplicationContext());
            recyclerView.setLayoutManager(mLayoutManager);
            recyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL));
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            recyclerView.setAdapter(mAdapter);

        }

        @Override
        protected Void doInBackground(Void... params) {
            prepareExerciseData(new OnBuildListUpdate() {
                @Override
                public void onUpdate() {
                    // publishProgress only posts to the main thread. When a message runs,
                    // pendingList may hold several rows; later messages then find it empty and
                    // only refresh.
                    publishProgress();
                }
            });

            return null;
        }

        @Override
        protected void onProgressUpdate(Void... values) {
            super.onProgressUpdate(values);
            // A synchronizedList locks on itself, so holding its lock stops the worker's add from
            // landing between addAll and clear. Without the lock, a row added in that gap would be
            // cleared unseen.
            synchronized (pendingList) {
                exerciseList.addAll(pendingList);
                pendingList.clear();
            }
            mAdapter.notifyDataSetChanged();
        }

        @Override
        protected void onPostExecute(Void result) {
            // With no favourites for the current user, no progress is published, so this is the
            // only refresh and the list stays empty.
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Runs on the worker thread, so it must not touch views or exerciseList. It only appends to
     * pendingList and calls listener.onUpdate once per listed favourite.
     */
    private void prepareExerciseData(OnBuildListUpdate listener) {
        int tempo;
        String title;

        List<CwiczenieFav> favExList = tFavourites.getFavList();


        // Labels are read once before the loop, with ": " or " " appended, because every row
        // reuses them.
        String metrumLabel = appContext.getString(R.string.my_recycler_view_metrum)+": ";
        String tempoLabel = appContext.getString(R.string.my_recycler_view_tempo)+": ";
        String levelLabel = appContext.getString(R.string.my_recycler_view_level)+": ";
        String exLabel = appContext.getString(R.string.my_recycler_view_ex)+" ";
        String techLabel = appContext.getString(R.string.my_recycler_view_tech)+" ";

        for (CwiczenieFav exFromFav : favExList) {
            // getFavList returns the rows of every user; only the current user's are listed.
            if (!exFromFav.id_user.equals(TabelaProfile.getCurrentIdUser())) continue;
            // Stays null when the table lookup finds no exercise; that row then gets the
            // placeholder branch below.
            Cwiczenie exercise = null;

            // An unknown stored type throws here, which ends the build, and no rows are added for
            // the favourites after it.
            ExType ex_type = ExType.valueOf(exFromFav.ex_type.trim().toUpperCase());

            switch (ex_type){
                case E:
                    exercise = tExtras.getCwiczenie(exFromFav.ex_id);
                    // Tempo is per user. For E it comes from tCwiczeniaExtras and for T from
                    // tCwiczenia, keyed by the favourite's ex_id.
                    tempo = tCwiczeniaExtras.getTempo(TabelaProfile.getCurrentIdUser(),exFromFav.ex_id);
                    break;
                case T:
                    exercise = tTechEx.getCwiczenie(exFromFav.ex_id);
                    tempo = tCwiczenia.getTempo(TabelaProfile.getCurrentIdUser(),exFromFav.ex_id);
                    break;
                // The enum has only E and T, but Java needs the default to count tempo as assigned
                // before it is used below.
                default:
                    tempo=0;
            }

            if (exercise == null) {
                // A placeholder keeps the favourite's id, so the row can still be tapped or
                // deleted. It has blank text, bare labels and "-" in its last three fields.
                pendingList.add(new ExercisesList(exFromFav.ex_id,
                        "",
                        "",
                        metrumLabel,
                        levelLabel,
                        "",
                        "",
                        "-",
                        "-",
                        "-"));
            } else {
                switch (ex_type) {
                    case E:
                        // Built as label, number, " - ", rudiment name. For example, number 12
                        // gives exLabel + "12 - " + the name.
                        title = exLabel + CwiczeniaNew.extractNumber(exercise.ex_id) + " - " + cwiczeniaNew.getRud(exercise.rud);
                        break;
                    case T:
                        title = techLabel + CwiczeniaNew.extractNumber(exercise.ex_id) + " - " + cwiczeniaNew.getRud(exercise.rud);
                        break;
                    default:
                        title = "";
                }

                // The tempo text is label + value + " BPM". For example, 120 becomes tempoLabel +
                // "120 BPM".
                ExercisesList list = new ExercisesList(
                        exFromFav.ex_id,
                        title,
                        cwiczeniaNew.getNotes(exercise.notes_name),
                        metrumLabel + cwiczeniaNew.getMetrum(exercise.metr),
                        levelLabel + exercise.poziom,
                        "",
                        "",
                        tempoLabel + tempo + " BPM",
                        exercise.metr,
                        exercise.schem);
                pendingList.add(list);
            }
            // Called once per favourite that passed the user filter, whether or not its exercise
            // was found.
            listener.onUpdate();
        }
    }

    /**
     * Forwards the uri only while a host is attached; after onDetach the call does nothing.
     */
    public void onButtonPressed(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must implement the listener interface, otherwise attaching fails with a
        // RuntimeException.
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    /**
     * Shows a confirmation dialog using the generic dialog layout; Cancel only dismisses it, Ok
     * removes ex_id from the current user's favourites.
     */
    public void DelFromFavouritesConfirmDialog(final String ex_id) {
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

        TextView dialogTitle = (TextView) dialog.findViewById(R.id.dialog_title);
        dialogTitle.setText(R.string.del_from_favourites_confirm_dialog_dialog_title);

        TextView dialogMessage = (TextView) dialog.findViewById(R.id.dialog_message);
        dialogMessage.setText(R.string.del_from_favourites_confirm_dialog_dialog_message);

        Button dialogCancel = (Button) dialog.findViewById(R.id.customDialogCancel);
        dialogCancel.setText(getString(R.string.cancel));
        Button dialogOk = (Button) dialog.findViewById(R.id.customDialogOk);
        dialogOk.setText(R.string.del_from_favourites_confirm_dialog_dalogButtonOk);

        dialogCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // The cast in this handler needs the fragment in flContent to be a FavouritesFragment;
        // otherwise it throws ClassCastException.
        dialogOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // As FavouritesFragment.DialogDelFromFav: its showEx() moves to another favourite,
                // or to the empty layout and the drawer's refresh after the last one. The list is
                // then built again.
                tFavourites.deleteEx(TabelaProfile.getCurrentIdUser(), ex_id);
                ((FavouritesFragment) getFragmentManager().findFragmentById(R.id.flContent)).showEx();
                // The fresh instance runs onCreate and onCreateView again, so the table objects
                // are fetched and BuildListTask starts over.
                getFragmentManager().beginTransaction().replace(R.id.fav_content, new FavExercisesFragment(), "fragment_screen").commit();
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Dropping the host reference here turns later onButtonPressed calls into no-ops.
        mListener = null;
    }

    /**
     * This interface must be implemented by activities that contain this
     * fragment to allow an interaction in this fragment to be communicated
     * to the activity and potentially other fragments contained in that
     * activity.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
