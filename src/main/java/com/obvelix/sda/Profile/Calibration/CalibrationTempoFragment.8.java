package com.obvelix.sda.Profile.Calibration;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import com.obvelix.sda.MainActivity;
import com.obvelix.sda.R;
import sda.core.table.TabelaCalibration;
import sda.core.table.TabelaCwiczenia;
import sda.core.table.TabelaProfile;
import sda.core.table.TabelaRudGroupStat;
import sda.core.table.TabelaSDAConfig;
import sda.core.table.TabelaSpeedExGroup;
import sda.core.table.TabelaTechEx;

public class CalibrationTempoFragment extends Fragment implements View.OnClickListener{

	private TabelaCalibration tCalibration;
    private TabelaTechEx tTechEx;
    private TabelaSpeedExGroup tSpeedExGroup;
    private TabelaCwiczenia tCwiczenia;
    private TabelaRudGroupStat tRudGroupStat;
    private TabelaSDAConfig tSDAConfig;

	private OnFragmentInteractionListener mListener;



	private void delOtherFDFromCal(){
	}

	/**
	 * When the current calibration exercise is the one checked here, the listed later exercises
	 * are marked as ended. Each del* method checks one exercise id and ends its own set of ids.
	 */
	private void delOtherDFromCal(){
		if(tCalibration.getExId(TabelaProfile.getCurrentIdUser()).equals("t132")){
			delExFromCal("t157");
			delExFromCal("t158");
			delExFromCal("t159");
			delExFromCal("t160");
			delExFromCal("t161");
			delExFromCal("t162");
			delExFromCal("t163");
			delExFromCal("t164");
			delExFromCal("t165");
			delExFromCal("t166");
		}
	}

	private void delOtherSDTFromCal(){
		if(tCalibration.getExId(TabelaProfile.getCurrentIdUser()).equals("t133")){
			delExFromCal("t158");
			delExFromCal("t159");
			delExFromCal("t160");
			delExFromCal("t161");
			delExFromCal("t162");
			delExFromCal("t163");
			delExFromCal("t164");
			delExFromCal("t165");
			delExFromCal("t166");
		}
	}

	private void delOtherDDTFromCal(){
		if(tCalibration.getExId(TabelaProfile.getCurrentIdUser()).equals("t134")){
			delExFromCal("t159");
		}
	}

	private void delOtherL25FromCal(){
		if(tCalibration.getExId(TabelaProfile.getCurrentIdUser()).equals("t135")){
			delExFromCal("t160");
		}
	}

	private void delOtherSDFromCal(){
		if(tCalibration.getExId(TabelaProfile.getCurrentIdUser()).equals("t137")){
			delExFromCal("t161");
		}
	}
	private void delOtherDP1FromCal(){
		if(tCalibration.getExId(TabelaProfile.getCurrentIdUser()).equals("t138")){
			delExFromCal("t162");
		}
	}
	private void delOtherDP2FromCal(){
		if(tCalibration.getExId(TabelaProfile.getCurrentIdUser()).equals("t139")){
			delExFromCal("t163");
		}
	}
	private void delOtherSRFromCal(){
		if(tCalibration.getExId(TabelaProfile.getCurrentIdUser()).equals("t144")){
			delExFromCal("t164");
			delExFromCal("t165");
			delExFromCal("t166");
		}
	}

	private void delOtherDRFromCal(){
		if(tCalibration.getExId(TabelaProfile.getCurrentIdUser()).equals("t145")){
			delExFromCal("t165");
		}
	}
	private void delOtherTRFromCal(){
		if(tCalibration.getExId(TabelaProfile.getCurrentIdUser()).equals("t146")){
			delExFromCal("t166");
		}
	}

	// Marks the exercise as finished in the current user's calibration, if present
	private void delExFromCal(String _exId){
		if(tCalibration.isIdExsist(TabelaProfile.getCurrentIdUser(), _exId)){
			tCalibration.updateCurrExEnd(TabelaProfile.getCurrentIdUser(), _exId, 1);
		}
	}

	private void updateSS4(){
	}

	private void updateSS7(){
	}



	/**
	 * Disables _rudName in both columns of the group that _rId belongs to.
	 */
	public void disableRudAvailVal(String _rId, String _rudName) {
		String tt = tTechEx.getRud(_rId);
		tSpeedExGroup.disableRud1(tt, _rudName);
		tSpeedExGroup.disableRud2(tt, _rudName);
	}
	/**
	 * Disables, in both columns, every value below the notes value of _rId without unlocking
	 * anything. A notes name not listed here changes nothing.
	 */
	public void disableOtherRudAvailVal (String _rId) {
		String tt = tTechEx.getRud(_rId);
		String nn = tTechEx.getNotesName(_rId);
		if(nn.equals("32")){
			tSpeedExGroup.disableRud1(tt, "16");
			tSpeedExGroup.disableRud2(tt, "16");
			tSpeedExGroup.disableRud1(tt, "8R");
			tSpeedExGroup.disableRud2(tt, "8R");
			tSpeedExGroup.disableRud1(tt, "8");
			tSpeedExGroup.disableRud2(tt, "8");
			tSpeedExGroup.disableRud1(tt, "4R");
			tSpeedExGroup.disableRud2(tt, "4R");
			tSpeedExGroup.disableRud1(tt, "4");
			tSpeedExGroup.disableRud2(tt, "4");
		} else if(nn.equals("16T")){
			tSpeedExGroup.disableRud1(tt, "8T");
			tSpeedExGroup.disableRud2(tt, "8T");
			tSpeedExGroup.disableRud1(tt, "8");
			tSpeedExGroup.disableRud2(tt, "8");
			tSpeedExGroup.disableRud1(tt, "4R");
			tSpeedExGroup.disableRud2(tt, "4R");
			tSpeedExGroup.disableRud1(tt, "4");
			tSpeedExGroup.disableRud2(tt, "4");
		}else if(nn.equals("16T8")){
			tSpeedExGroup.disableRud1(tt, "8T");
			tSpeedExGroup.disableRud2(tt, "8T");
			tSpeedExGroup.disableRud1(tt, "8");
			tSpeedExGroup.disableRud2(tt, "8");
			tSpeedExGroup.disableRud1(tt, "4R");
			tSpeedExGroup.disableRud2(tt, "4R");
			tSpeedExGroup.disableRud1(tt, "4");
			tSpeedExGroup.disableRud2(tt, "4");
		} else if(nn.equals("16R")){
			tSpeedExGroup.disableRud1(tt, "8R");
			tSpeedExGroup.disableRud2(tt, "8R");
			tSpeedExGroup.disableRud1(tt, "8");
			tSpeedExGroup.disableRud2(tt, "8");
			tSpeedExGroup.disableRud1(tt, "4R");
			tSpeedExGroup.disableRud2(tt, "4R");
			tSpeedExGroup.disableRud1(tt, "4");
			tSpeedExGroup.disableRud2(tt, "4");
		} else if(nn.equals("16")){
			tSpeedExGroup.disableRud1(tt, "8");
			tSpeedExGroup.disableRud2(tt, "8");
			tSpeedExGroup.disableRud1(tt, "4R");
			tSpeedExGroup.disableRud2(tt, "4R");
			tSpeedExGroup.disableRud1(tt, "4");
			tSpeedExGroup.disableRud2(tt, "4");
		} else if(nn.equals("8TR")){
			tSpeedExGroup.disableRud1(tt, "4R");
			tSpeedExGroup.disableRud2(tt, "4R");
			tSpeedExGroup.disableRud1(tt, "4");
			tSpeedExGroup.disableRud2(tt, "4");
		} else if(nn.equals("8T")){
			tSpeedExGroup.disableRud1(tt, "4R");
			tSpeedExGroup.disableRud2(tt, "4R");
			tSpeedExGroup.disableRud1(tt, "4");
			tSpeedExGroup.disableRud2(tt, "4");
		} else if(nn.equals("8R")){
			tSpeedExGroup.disableRud1(tt, "4R");
			tSpeedExGroup.disableRud2(tt, "4R");
			tSpeedExGroup.disableRud1(tt, "4");
			tSpeedExGroup.disableRud2(tt, "4");
		} else if(nn.equals("8")){
			tSpeedExGroup.disableRud1(tt, "4");
			tSpeedExGroup.disableRud2(tt, "4");
		}
	}

	/**
	 * Moves the rudiment group of exercise _rId to its notes value: unlocks that value in both
	 * columns and disables the listed values below it. A "16", "8T", "8R", "8", "4R" or "4" value
	 * unlocks only while every value checked for it reads 0 in both columns. For example, "8T"
	 * waits for both "16T" and "16T8" to be 0.
	 */
	public void updateRudAvailVal(String _rId){
		String tt = tTechEx.getRud(_rId);
		String nn = tTechEx.getNotesName(_rId);

		if(nn.equals("32")){
			tSpeedExGroup.unlockRud1(tt, "32");
			tSpeedExGroup.unlockRud2(tt, "32");
			tSpeedExGroup.disableRud1(tt, "16");
			tSpeedExGroup.disableRud2(tt, "16");
			tSpeedExGroup.disableRud1(tt, "8R");
			tSpeedExGroup.disableRud2(tt, "8R");
			tSpeedExGroup.disableRud1(tt, "8");
			tSpeedExGroup.disableRud2(tt, "8");
			tSpeedExGroup.disableRud1(tt, "4R");
			tSpeedExGroup.disableRud2(tt, "4R");
			tSpeedExGroup.disableRud1(tt, "4");
			tSpeedExGroup.disableRud2(tt, "4");
			// Leaving here skips the "t4"/"t33" handling and setNavItem below, so the nav item is
			// not refreshed after a "32" unlock.
			return;
		} else if(nn.equals("16T")){
			tSpeedExGroup.unlockRud1(tt, "16T");
			tSpeedExGroup.unlockRud2(tt, "16T");
			tSpeedExGroup.disableRud1(tt, "8T");
			tSpeedExGroup.disableRud2(tt, "8T");
			tSpeedExGroup.disableRud1(tt, "8");
			tSpeedExGroup.disableRud2(tt, "8");
			tSpeedExGroup.disableRud1(tt, "4R");
			tSpeedExGroup.disableRud2(tt, "4R");
			tSpeedExGroup.disableRud1(tt, "4");
			tSpeedExGroup.disableRud2(tt, "4");
		} if(nn.equals("16T8")){
			tSpeedExGroup.unlockRud1(tt, "16T8");
			tSpeedExGroup.unlockRud2(tt, "16T8");
			tSpeedExGroup.disableRud1(tt, "8T");
			tSpeedExGroup.disableRud2(tt, "8T");
			tSpeedExGroup.disableRud1(tt, "8");
			tSpeedExGroup.disableRud2(tt, "8");
			tSpeedExGroup.disableRud1(tt, "4R");
			tSpeedExGroup.disableRud2(tt, "4R");
			tSpeedExGroup.disableRud1(tt, "4");
			tSpeedExGroup.disableRud2(tt, "4");
		} if(nn.equals("16R")){
			tSpeedExGroup.unlockRud1(tt, "16R");
			tSpeedExGroup.unlockRud2(tt, "16R");
			tSpeedExGroup.disableRud1(tt, "8R");
			tSpeedExGroup.disableRud2(tt, "8R");
			tSpeedExGroup.disableRud1(tt, "8");
			tSpeedExGroup.disableRud2(tt, "8");
			tSpeedExGroup.disableRud1(tt, "4R");
			tSpeedExGroup.disableRud2(tt, "4R");
			tSpeedExGroup.disableRud1(tt, "4");
			tSpeedExGroup.disableRud2(tt, "4");
		} if(nn.equals("16")){
			int v16_1 = tSpeedExGroup.getRud1AvailVal(tt, "32");
			int v16_2 = tSpeedExGroup.getRud2AvailVal(tt, "32");
			if(v16_1==0&&v16_2==0){
				tSpeedExGroup.unlockRud1(tt, "16");
				tSpeedExGroup.unlockRud2(tt, "16");
				tSpeedExGroup.disableRud1(tt, "8");
				tSpeedExGroup.disableRud2(tt, "8");
				tSpeedExGroup.disableRud1(tt, "4R");
				tSpeedExGroup.disableRud2(tt, "4R");
				tSpeedExGroup.disableRud1(tt, "4");
				tSpeedExGroup.disableRud2(tt, "4");
			}
		}if(nn.equals("8TR")){
			tSpeedExGroup.unlockRud1(tt, "8TR");
			tSpeedExGroup.unlockRud2(tt, "8TR");
			tSpeedExGroup.disableRud1(tt, "4R");
			tSpeedExGroup.disableRud2(tt, "4R");
			tSpeedExGroup.disableRud1(tt, "4");
			tSpeedExGroup.disableRud2(tt, "4");
		}if(nn.equals("8T")){
			int v8T_1 = tSpeedExGroup.getRud1AvailVal(tt, "16T");
			int v8T_2 = tSpeedExGroup.getRud2AvailVal(tt, "16T");
			int v8T8_1 = tSpeedExGroup.getRud1AvailVal(tt, "16T8");
			int v8T8_2 = tSpeedExGroup.getRud2AvailVal(tt, "16T8");


			if(v8T_1==0&&v8T_2==0&&v8T8_1==0&&v8T8_2==0){
				tSpeedExGroup.unlockRud1(tt, "8T");
				tSpeedExGroup.unlockRud2(tt, "8T");
				tSpeedExGroup.disableRud1(tt, "4R");
				tSpeedExGroup.disableRud2(tt, "4R");
				tSpeedExGroup.disableRud1(tt, "4");
				tSpeedExGroup.disableRud2(tt, "4");
			}
		}if(nn.equals("8R")){
			int v8R_1 = tSpeedExGroup.getRud1AvailVal(tt, "32");
			int v8R_2 = tSpeedExGroup.getRud2AvailVal(tt, "32");
			int v8R16R_1 = tSpeedExGroup.getRud1AvailVal(tt, "16R");
			int v8R16R_2 = tSpeedExGroup.getRud2AvailVal(tt, "16R");

			if(v8R_1==0&&v8R_2==0&&v8R16R_1==0&&v8R16R_2==0){
				tSpeedExGroup.unlockRud1(tt, "8R");
				tSpeedExGroup.unlockRud2(tt, "8R");
				tSpeedExGroup.disableRud1(tt, "4R");
				tSpeedExGroup.disableRud2(tt, "4R");
				tSpeedExGroup.disableRud1(tt, "4");
				tSpeedExGroup.disableRud2(tt, "4");
			}
		}if(nn.equals("8")){
			int v8_1 = tSpeedExGroup.getRud1AvailVal(tt, "32");
			int v8_2 = tSpeedExGroup.getRud2AvailVal(tt, "32");
			int v816R_1 = tSpeedExGroup.getRud1AvailVal(tt, "16R");
			int v816R_2 = tSpeedExGroup.getRud2AvailVal(tt, "16R");
			int v816_1 = tSpeedExGroup.getRud1AvailVal(tt, "16");
			int v816_2 = tSpeedExGroup.getRud2AvailVal(tt, "16");


			if(v8_1==0&&v8_2==0&&v816R_1==0&&v816R_2==0&&v816_1==0&&v816_2==0){
				tSpeedExGroup.unlockRud1(tt, "8");
				tSpeedExGroup.unlockRud2(tt, "8");
				tSpeedExGroup.disableRud1(tt, "4R");
				tSpeedExGroup.disableRud2(tt, "4R");
				tSpeedExGroup.disableRud1(tt, "4");
				tSpeedExGroup.disableRud2(tt, "4");
			}
		}if(nn.equals("4R")){
			int v4R_1 = tSpeedExGroup.getRud1AvailVal(tt, "32");
			int v4R_2 = tSpeedExGroup.getRud2AvailVal(tt, "32");
			int v4R16R_1 = tSpeedExGroup.getRud1AvailVal(tt, "16R");
			int v4R16R_2 = tSpeedExGroup.getRud2AvailVal(tt, "16R");
			int v4R16_1 = tSpeedExGroup.getRud1AvailVal(tt, "16");
			int v4R16_2 = tSpeedExGroup.getRud2AvailVal(tt, "16");
			int v4R8R_1 = tSpeedExGroup.getRud1AvailVal(tt, "8R");
			int v4R8R_2 = tSpeedExGroup.getRud2AvailVal(tt, "8R");


			if(v4R_1==0&&v4R_2==0&&v4R16R_1==0&&v4R16R_2==0&&v4R16_1==0&&v4R16_2==0&&v4R8R_1==0&&v4R8R_2==0){
				tSpeedExGroup.unlockRud1(tt, "4R");
				tSpeedExGroup.unlockRud2(tt, "4R");
			}
		}if(nn.equals("4")){
			int v4_1 = tSpeedExGroup.getRud1AvailVal(tt, "32");
			int v4_2 = tSpeedExGroup.getRud2AvailVal(tt, "32");
			int v416R_1 = tSpeedExGroup.getRud1AvailVal(tt, "16R");
			int v416R_2 = tSpeedExGroup.getRud2AvailVal(tt, "16R");
			int v416_1 = tSpeedExGroup.getRud1AvailVal(tt, "16");
			int v416_2 = tSpeedExGroup.getRud2AvailVal(tt, "16");
			int v48R_1 = tSpeedExGroup.getRud1AvailVal(tt, "8R");
			int v48R_2 = tSpeedExGroup.getRud2AvailVal(tt, "8R");
			int v48_1 = tSpeedExGroup.getRud1AvailVal(tt, "8");
			int v48_2 = tSpeedExGroup.getRud2AvailVal(tt, "8");


			if(v4_1==0&&v4_2==0&&v416R_1==0&&v416R_2==0&&v416_1==0&&v416_2==0&&v48R_1==0&&v48R_2==0&&v48_1==0&&v48_2==0){
				tSpeedExGroup.unlockRud1(tt, "4");
				tSpeedExGroup.unlockRud2(tt, "4");
			}
		}
		// These two exercises also adjust the fixed "SSR4R" group, whatever notes branch ran
		// above.
		if(_rId.equals("t4")){
			tSpeedExGroup.unlockRud1("SSR4R", "8R");
			tSpeedExGroup.unlockRud2("SSR4R", "8R");
			tSpeedExGroup.disableRud1("SSR4R", "4R");
			tSpeedExGroup.disableRud2("SSR4R", "4R");
		}
		if(_rId.equals("t33")){
			tSpeedExGroup.unlockRud1("SSR4R", "16R");
			tSpeedExGroup.unlockRud2("SSR4R", "16R");
			tSpeedExGroup.disableRud1("SSR4R", "8R");
			tSpeedExGroup.disableRud2("SSR4R", "8R");
			tSpeedExGroup.disableRud1("SSR4R", "4R");
			tSpeedExGroup.disableRud2("SSR4R", "4R");
		}

		// Requires the host activity to be a MainActivity and the fragment to be attached.
		// Otherwise the cast or the call fails.
		MainActivity ma = ((MainActivity) getActivity());
		ma.setNavItem();
	}

	/**
	 * The best rudiment speed is the exercise tempo times its notes value, for example tempo 100
	 * with notes value 4 gives 400. It is stored only when greater than the current value, so it
	 * never drops.
	 */
	public void updateRudMaxSpeed(String _exId) {
		String rN = tTechEx.getRud(_exId);
		int nV = tTechEx.getNotesVal(_exId);
		int rV = tCwiczenia.getTempo(TabelaProfile.getCurrentIdUser(), _exId);
		int rotV = tRudGroupStat.getRudTempo(TabelaProfile.getCurrentIdUser(), rN);
		int NewRot = rV*nV;
		if (NewRot>rotV) {
			tRudGroupStat.updateRudTempo(TabelaProfile.getCurrentIdUser(), rN, NewRot);
		}
	}

	public void updateRudMaxSpeed1(String _exId) {
		String rN = tTechEx.getRud(_exId);
		int nV = tTechEx.getNotesVal(_exId);
		int rotV = tRudGroupStat.getRudTempo(TabelaProfile.getCurrentIdUser(), rN);
		// Same as updateRudMaxSpeed but with a fixed tempo of 120, for example notes value 4 gives
		// 480.
		int NewRot = 120*nV;
		if (NewRot>rotV) {
			tRudGroupStat.updateRudTempo(TabelaProfile.getCurrentIdUser(), rN, NewRot);
		}
	}



    /**
     * Adds a rudiment row only when the current user has none yet, so repeated calls keep the
     * first value.
     */
    public void insertRudToRudGroupStat(String _exId) {
        String rN = tTechEx.getRud(_exId);
		boolean ok = tRudGroupStat.isRudExsist(TabelaProfile.getCurrentIdUser(), rN);
		if (!ok) {
			int nV = tTechEx.getNotesVal(_exId);
			// The starting speed is 60 times the notes value, for example notes value 4 gives 240.
			int rV = 60;
			int newRudTempo = rV*nV;
			tRudGroupStat.insert(TabelaProfile.getCurrentIdUser(), rN, newRudTempo);
		}
	}

	/**
	 * A flag of 0 shows the tip. Once the user closes it, the flag is set to 1 and the tip is not
	 * shown again.
	 */
	public void showDialogCalibrationTip(){
		if(tSDAConfig.getDialogCalibrationTip(TabelaProfile.getCurrentIdUser())==0){
			DialogCalibrationTip();
		}
	}

	public void DialogCalibrationTip(){
		final Dialog DialogCalibrationTip = new Dialog(getActivity());
		DialogCalibrationTip.requestWindowFeature(Window.FEATURE_NO_TITLE);
		DialogCalibrationTip.setContentView(R.layout.dialog_tips);
		DialogCalibrationTip.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		// Without cancel, the dialog can only be closed through the OK button, so the flag below
		// is always written when it goes away.
		DialogCalibrationTip.setCancelable(false);

		TextView tv1 = (TextView) DialogCalibrationTip.findViewById(R.id.tv_dialog_tips_title);
		TextView tv2 = (TextView) DialogCalibrationTip.findViewById(R.id.tv_dialog_tips_message_2);
		tv1.setText("Tip");
		tv2.setText(R.string.dialog_calibration_tip_message_2);

		ImageView iv1 = (ImageView) DialogCalibrationTip.findViewById(R.id.iv_dialog_tips_image);
		iv1.setVisibility(View.GONE);

		ImageView iv2 = (ImageView) DialogCalibrationTip.findViewById(R.id.iv_dialog_tips_sep_2);
		iv2.setVisibility(View.GONE);

		TextView tv3 = (TextView) DialogCalibrationTip.findViewById(R.id.tv_dialog_tips_message_3);
		tv3.setVisibility(View.GONE);

		TextView tv4 = (TextView) DialogCalibrationTip.findViewById(R.id.tv_dialog_tips_message_1);
		tv4.setVisibility(View.GONE);

		Button bt4 = (Button) DialogCalibrationTip.findViewById(R.id.bt_dialog_tips_go_to_call);
		bt4.setVisibility(View.GONE);

		Button bt_ok = (Button) DialogCalibrationTip.findViewById(R.id.bt_dialog_tips_ok);
		bt_ok.setText("Zamknij");
		bt_ok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Persists before dismissing so the tip stays suppressed for this user.
				tSDAConfig.updateDialogCalibrationTip(TabelaProfile.getCurrentIdUser(), 1);
				DialogCalibrationTip.dismiss();
			}
		});
		DialogCalibrationTip.show();
	}

	public void onButtonPressed(Uri uri) {
		if (mListener != null) {
			mListener.onFragmentInteraction(uri);
		}
	}

	/**
	 * The host must implement OnFragmentInteractionListener. Otherwise attaching fails with a
	 * RuntimeException.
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

	@Override
	public void onDestroy() {
		super.onDestroy();
		stopTimers();
	}

	/**
	 * After this, onButtonPressed does nothing until the fragment is attached again.
	 */
	@Override
	public void onDetach() {
		super.onDetach();
		mListener = null;

	}

	/**
	 * Implemented by the host activity to receive URIs from onButtonPressed.
	 */
	public interface OnFragmentInteractionListener {
		void onFragmentInteraction(Uri uri);
	}

}
