/*
 * Shows a one-row list of info articles for the current user and decides from each article's
 * stored point value whether tapping it opens the article or offers to buy it. onCreateView builds
 * the RecyclerView, fills otherList through prepareOtherData and wires item taps. A value of 0 or
 * 1 opens the article fragment on the back stack, while a higher value opens buyArtDialog. Buying
 * subtracts the cost from the profile's points, stores 1 for the article and replaces this
 * fragment with a fresh instance so the list is rebuilt from the tables.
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
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.obvelix.sda.AdaptersAndLists.DividerItemDecoration;
import com.obvelix.sda.AdaptersAndLists.MyAdapterOtherInfo;
import com.obvelix.sda.AdaptersAndLists.OtherList;
import com.obvelix.sda.AdaptersAndLists.RecyclerTouchListener;
import com.obvelix.sda.AdaptersAndLists.RecyclerTouchListener.ClickListener;
import com.obvelix.sda.Extras.Other.Info.Other40EssentialDrumRudiments;
import com.obvelix.sda.MainActivity;
import com.obvelix.sda.R;

import java.util.ArrayList;
import java.util.List;

import sda.core.ToastHelper;
import sda.core.table.TabelaExtrasArt;
import sda.core.table.TabelaProfile;

/**
 * Hosts the list and the tab buttons, and must be attached to a context that implements
 * OnFragmentInteractionListener.
 */
public class ExtrasOtherInfo extends Fragment implements OnClickListener {

	private OnFragmentInteractionListener mListener;
	/**
	 * Both tables are singletons fetched in onCreateView and are read on every tap, so list labels
	 * and tap behaviour come from the same stored values.
	 */
	private TabelaExtrasArt tExtrasArt;
	private TabelaProfile tProfile;
	//dialogs
	private ToastHelper toastHelper;
	// buttons
	private Button bt_frag_extras_other_notation,bt_frag_extras_other_technique, bt_frag_extras_other_info;
	// recycler
	private RecyclerView recyclerView;
	private MyAdapterOtherInfo mAdapter;
	/**
	 * Backing list shared with mAdapter by reference, so adding to it and calling
	 * notifyDataSetChanged is what updates the screen.
	 */
	private List<OtherList> otherList = new ArrayList<>();

	public ExtrasOtherInfo() {
	}


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_extras_other_info, container,
				false);

		// recycler
		recyclerView = (RecyclerView)view.findViewById(R.id.rec_view);

		MainActivity activity = (MainActivity) getActivity();
		// Called on each view creation; the article tap below calls TaskRootInc before pushing a
		// fragment, so the two calls are paired around this screen.
		activity.TaskRootReset();

		//dialogs
		toastHelper = new ToastHelper(getActivity());
		tExtrasArt = TabelaExtrasArt.getInstance(getActivity());
		tProfile = TabelaProfile.getInstance(getActivity());

		mAdapter = new MyAdapterOtherInfo(otherList);
		// otherList is a field that survives when the view is rebuilt, for example on return from
		// the back stack, so clearing it here keeps prepareOtherData from adding a second copy of
		// the row.
		otherList.clear();

		LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity().getApplicationContext());
		recyclerView.setLayoutManager(mLayoutManager);
		recyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), LinearLayoutManager.VERTICAL));
		recyclerView.setItemAnimator(new DefaultItemAnimator());
		recyclerView.setAdapter(mAdapter);
		recyclerView.addOnItemTouchListener(new RecyclerTouchListener(getActivity(), recyclerView, new ClickListener() {
			@Override
			public void onClick(View view, int position) {
				// Row positions match the order of adds in prepareOtherData, so position 0 is the
				// art_0302 row.
				if (position == 0) {// Other40EssentialDrumRudiments
					String art_id = "art_0302";
					int art_points = tExtrasArt.getArtPoints(tProfile.getCurrentIdUser(), art_id);
					// The value is read fresh rather than taken from the row label, so 0 or 1
					// opens the article, while a stored 5 falls through to the dialog below.
					if (art_points <= 1) {// unlocked article: open it
						MainActivity activity = (MainActivity) getActivity();
						activity.TaskRootInc();
						FragmentManager fragmentManager = getFragmentManager();
						FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
						Fragment newFragment = new Other40EssentialDrumRudiments();
						fragmentTransaction.replace(R.id.flContent, newFragment);
						// Added to the back stack so Back returns to this list, unlike the tab
						// swaps in onClick.
						fragmentTransaction.addToBackStack(null);
						fragmentTransaction.commit();

					}
					if (art_points > 1) {// POINT DIALOG
						buyArtDialog(art_id);
					}
				}


			}

			@Override
			public void onLongClick(View view, int position) {
				OtherList movie = otherList.get(position);
				Toast.makeText(getActivity(), movie.getTitle() + " is selected long click!", Toast.LENGTH_SHORT).show();
				// Registers the whole RecyclerView for a context menu on each long press; the
				// toast uses the tapped row's title.
				registerForContextMenu(recyclerView);
			}
		}));




		// lists
		prepareOtherData();

		// buttons
		bt_frag_extras_other_notation = (Button) view.findViewById(R.id.bt_frag_extras_other_notation);
		bt_frag_extras_other_technique = (Button) view.findViewById(R.id.bt_frag_extras_other_technique);
		bt_frag_extras_other_info = (Button) view.findViewById(R.id.bt_frag_extras_other_info);

		// button Listener
		bt_frag_extras_other_notation.setOnClickListener(this);
		bt_frag_extras_other_technique.setOnClickListener(this);
		bt_frag_extras_other_info.setOnClickListener(this);

		return view;
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {

		case R.id.bt_frag_extras_other_notation:
			// Swap Fragment to notation
			FragmentManager fragmentManager = getFragmentManager();
			FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
			Fragment newFragment = new ExtrasOtherNotation();
			// The tag is reused by every swap in this class, and the transaction has no back-stack
			// entry, so Back does not return to the previous tab.
			fragmentTransaction.replace(R.id.flContent, newFragment, "fragment_screen");
			fragmentTransaction.commit();
			break;

		case R.id.bt_frag_extras_other_technique:
			// Swap Fragment to technique
			fragmentManager = getFragmentManager();
			fragmentTransaction = fragmentManager.beginTransaction();
			newFragment = new ExtrasOtherTechnique();
			fragmentTransaction.replace(R.id.flContent, newFragment, "fragment_screen");
			fragmentTransaction.commit();
			break;

		default:
			break;
		}

	}

	private void prepareOtherData() {
	    // The title comes from string resources, and the two extra columns are derived from
	    // art_0302's stored points by the helpers below.
	    OtherList other86 = new OtherList(getString(R.string.essential_drum_rudiments), "Info", getArtPointsForList("art_0302"),getIsNewForList("art_0302"));
	    otherList.add(other86);
	    mAdapter.notifyDataSetChanged();
	}

	public String getArtPointsForList(String article){
		int points = tExtrasArt.getArtPoints(tProfile.getCurrentIdUser(), article);
		// 0 or 1 gives an empty label; 3 gives "3 Playing Points", the cost shown in the row.
		return points<=1?"":points>=2?Integer.toString(points)+" "+"Playing Points":"";
	}
	public String getIsNewForList(String article){
		int points = tExtrasArt.getArtPoints(tProfile.getCurrentIdUser(), article);
		// Only a stored value of exactly 1, the state written after a purchase, shows "New"; 0 and
		// any cost of 2 or more show nothing.
		return points==0?"":points==1?"New":points>=2?"":"";
	}

	public void buyArtDialog(final String artId) {
		// The cost and the user's balance are captured once when the dialog opens, and the button
		// handlers compare these final copies.
		final int art_points = tExtrasArt.getArtPoints(tProfile.getCurrentIdUser(), artId);
		String art_pointsS = Integer.toString(art_points);
		final int user_points = tProfile.getPoints(tProfile.getCurrentIdUser());
		String user_pointsS = Integer.toString(user_points);

		final Dialog buyArtDialog = new Dialog(getActivity());
		buyArtDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		buyArtDialog.setContentView(R.layout.dialog_buy);
		buyArtDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
		// Not cancelable, so the dialog only closes through the close button or a successful
		// purchase.
		buyArtDialog.setCancelable(false);

		TextView tv_title = (TextView) buyArtDialog.findViewById(R.id.dialog_buy_title);
		tv_title.setText("Odblokuj Artykuł");
		TextView tv_cost = (TextView) buyArtDialog.findViewById(R.id.tv_dialog_buy_article_cost);
		tv_cost.setText("Koszt Artukułu: "+art_pointsS+" Playing Points");
		TextView tv_points = (TextView) buyArtDialog.findViewById(R.id.tv_dialog_buy_playing_points);
		tv_points.setText("Posiadasz: "+user_pointsS+" Playing Points");

		Button bt_cancel = (Button) buyArtDialog.findViewById(R.id.bt_dialog_buy_cancel);
		bt_cancel.setText("Zamknij");
		bt_cancel.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				buyArtDialog.dismiss();
			}
		});

		Button bt_ok_points = (Button) buyArtDialog.findViewById(R.id.bt_dialog_buy_ok_points);
		bt_ok_points.setText("Odblokuj Artykuł");
		bt_ok_points.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Example: balance 12 and cost 5 store 7 for the user. Equal values also pass,
				// leaving 0.
				if (user_points>=art_points){
					int user_points_aft_buy = user_points-art_points;
					tProfile.updatePoints(tProfile.getCurrentIdUser(),user_points_aft_buy);
					MainActivity activity = (MainActivity) getActivity();
					activity.updateNavHeaderPoints();
					// commit schedules the replacement rather than running it at once, so the new
					// instance's onCreateView reads the table after updateArtPoints below has
					// stored 1.
					updateList();
					tExtrasArt.updateArtPoints(tProfile.getCurrentIdUser(),artId,1);
					buyArtDialog.dismiss();
				}
				// With too few points the dialog stays open and only a toast is shown.
				if (user_points<art_points){
					toastHelper.showToast("Nie masz wystarczającej ilości punktów!!!");
				}
			}
		});

		Button bt_ok_money = (Button) buyArtDialog.findViewById(R.id.bt_dialog_buy_ok_money);
		bt_ok_money.setText("Kup Playing Points");
		bt_ok_money.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				toastHelper.showToast("!!!Under Construction!!!");
			}
		});

		buyArtDialog.show();

	}
	/**
	 * Rebuilds the screen by replacing this fragment with a new instance, which re-reads points
	 * for the labels, instead of editing otherList in place.
	 */
	private void updateList() {
		FragmentManager fragmentManager = getFragmentManager();
		FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
		Fragment newFragment = new ExtrasOtherInfo();
		fragmentTransaction.replace(R.id.flContent, newFragment, "fragment_screen");
		fragmentTransaction.commit();
	}

	public void onButtonPressed(Uri uri) {
		// mListener is null outside the attach–detach window, so calls then are ignored.
		if (mListener != null) {
			mListener.onFragmentInteraction(uri);
		}
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		if (context instanceof OnFragmentInteractionListener) {
			mListener = (OnFragmentInteractionListener) context;
		} else {
			// Fails fast when the host activity does not implement the callback interface.
			throw new RuntimeException(context.toString()
					+ " must implement OnFragmentInteractionListener");
		}
	}

	@Override
	public void onDetach() {
		super.onDetach();
		mListener = null;
	}

	public interface OnFragmentInteractionListener {
		void onFragmentInteraction(Uri uri);
	}
}
