package com.obvelix.sda.Practice;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.clans.fab.FloatingActionButton;
import com.github.clans.fab.FloatingActionMenu;
import com.obvelix.sda.MainActivity;
import com.obvelix.sda.R;
import sda.core.TechnicalExHelper;
import sda.core.ToastHelper;
import sda.core.table.TabelaCwiczenia;
import sda.core.table.TabelaDialogTipConfig;
import sda.core.table.TabelaProfile;
import sda.core.table.TabelaSDAConfig;
import sda.core.table.TabelaTechExConfig;

// This file is an excerpt of the TechnicalExFragment class. It holds the dialogs for
// technical exercise tips and the timer break, and helpers that switch the screen's
// buttons clickable or not. Members of the class used here but declared elsewhere:
//   public void DialogTechExTip4_1()
//   public void DialogTechExTip5()
//   public void DialogTechExTip10_1()
//   public void DialogTechExTip11()
//   public void DialogTechExTip22()
//   public void DialogTechExTip26()
//   private void saveHistoryNotOk()
//   public void startCompletedAnimTimerRemEx()
//   private void ShowPlayBtAnimation()
//   private int getCwSpecBreakCountInTechEx(int i)
//   protected void sendEmail()
public class TechnicalExFragment extends Fragment implements View.OnClickListener, TechnicalExHelper.TechnicalExHelperCall {

	private TabelaProfile tProfile;
	private TabelaCwiczenia tCwiczenia;
	private TabelaDialogTipConfig tDialogTipConfig;
	private TabelaSDAConfig tSDAConfig;
	private TabelaTechExConfig tTechExConfig;

	private ImageButton ib_frag_tech_ex_del_ex;
	private CheckBox cb_frag_tech_ex_add_to_fav;
	private static FloatingActionButton fam_frag_tech_ex_repeat_all2, fam_frag_tech_ex_next2, fam_frag_tech_ex_pause2, fam_frag_tech_ex_repeat2;
	private Button bt_frag_tech_ex_alt_ex, bt_frag_tech_ex_cur_perf, bt_frag_tech_ex_history, bt_frag_tech_ex_to_master;
	private static FloatingActionButton fam_frag_tech_ex_play;
	FloatingActionButton fam_frag_tech_ex_play_exapmle;
	private boolean buttonPlayActive;
	private ToastHelper toastHelper;
	private static TechnicalExHelper technicalExHelper;
	FloatingActionMenu fam_frag_tech_ex;
	private int timerVersion;
	private boolean playAnimation = true;
	private boolean timerBreak = true;
	private boolean dialogTechExTipVisible = false;
	private boolean historyVisible = false;
	private boolean isSpecial;
	private String ex_id = "";
	Animation fade_in_fast_from_50;
	private int banerVersion = 0;
	private int dialogTechExTip = 0;
	private ImageView iv_autoplay;
	private boolean enableHistory;
	public CheckBox dontShowDialogRateApp;
	private int tipControl;


	public void DialogRateApp() {

		final Dialog DialogRateApp = new Dialog(getActivity());
		DialogRateApp.requestWindowFeature(Window.FEATURE_NO_TITLE);
		DialogRateApp.setContentView(R.layout.dialog_checkbox);
		// ColorDrawable(0) is fully transparent, so only the layout's own background is drawn.
		DialogRateApp.getWindow().setBackgroundDrawable(new ColorDrawable(0));
		// The dialog is not cancelable, so only its buttons can close it.
		DialogRateApp.setCancelable(false);

		TextView tv_title = (TextView) DialogRateApp.findViewById(R.id.dialog_title);
		tv_title.setText(R.string.dialog_rate_app_title);

		TextView tv_message = (TextView) DialogRateApp.findViewById(R.id.dialog_message);
		tv_message.setText(R.string.dialog_rate_app_message);

		Button bt_dialog_rate_app_neg = (Button) DialogRateApp.findViewById(R.id.customDialogCancel);
		bt_dialog_rate_app_neg.setText(R.string.dialog_rate_app_neg_1);

		dontShowDialogRateApp = (CheckBox) DialogRateApp.findViewById(R.id.cb_dialog_checkbox_4);
		dontShowDialogRateApp.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The negative button label changes with the checkbox to show whether closing will
				// also stop future prompts.
				if (dontShowDialogRateApp.isChecked()) {
					Button bt_dialog_rate_app_neg = (Button) DialogRateApp.findViewById(R.id.customDialogCancel);
					bt_dialog_rate_app_neg.setText(R.string.dialog_rate_app_neg_2);
				} else {
					Button bt_dialog_rate_app_neg = (Button) DialogRateApp.findViewById(R.id.customDialogCancel);
					bt_dialog_rate_app_neg.setText(R.string.dialog_rate_app_neg_1);
				}
			}
		});

		Button bt_dialog_rate_app_pos = (Button) DialogRateApp.findViewById(R.id.customDialogOk);
		bt_dialog_rate_app_pos.setText(R.string.dialog_rate_app_pos);
		bt_dialog_rate_app_pos.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Storing 1 here stops updateRunCount from counting or prompting again.
				tSDAConfig.updateDialogRateApp(TabelaProfile.getCurrentIdUser(), 1);

				((MainActivity) getActivity()).RateAppIntent();

				DialogRateApp.dismiss();
			}
		});

		bt_dialog_rate_app_neg.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Declining stores the flag only when the checkbox is ticked. Otherwise counting
				// goes on and the dialog returns after the next cycle of runs.
				if (dontShowDialogRateApp.isChecked()) {
					tSDAConfig.updateDialogRateApp(TabelaProfile.getCurrentIdUser(), 1);
				}

				DialogRateApp.dismiss();
			}
		});

		DialogRateApp.show();

	}

	public void updateRunCount() {

		// - pobranie numeru wejścia od aktualnego użytkownika
		int runCount = tSDAConfig.getRunCount(TabelaProfile.getCurrentIdUser());

		// Runs are counted only while the rate-app flag is 0. Once either dialog button stores 1,
		// this method does nothing.
		if (tSDAConfig.getDialogRateApp(TabelaProfile.getCurrentIdUser()) == 0) {
			// - aktualizacja wartości jeśli mniejsza niż 10
			if (runCount < 10) {
				runCount++;
				tSDAConfig.updateRunCount(TabelaProfile.getCurrentIdUser(), runCount);
			}
			// - wyzerowanie liczby wejść i wyświetlenie dialogu oceny aplikacji
			else if (runCount >= 10) {
				// A stored count of 10 or more resets to 0 and opens the rate dialog, so with the
				// flag still 0 the dialog appears on every eleventh call. For example, counts 0
				// through 9 are raised to 10 over ten calls, and the eleventh call resets the
				// count and shows the dialog.
				tSDAConfig.updateRunCount(TabelaProfile.getCurrentIdUser(), 0);
				DialogRateApp();

			}
		}
	}

	// ----- Tips -----
	public void DialogTimerBreak() {
		final Dialog DialogTimerBreak = new Dialog(getActivity());
		DialogTimerBreak.requestWindowFeature(Window.FEATURE_NO_TITLE);
		DialogTimerBreak.setContentView(R.layout.dialog_tips);
		DialogTimerBreak.getWindow().setBackgroundDrawable(new ColorDrawable(0));
		DialogTimerBreak.setCancelable(false);

		TextView tv_title = (TextView) DialogTimerBreak.findViewById(R.id.tv_dialog_tips_title);
		tv_title.setText(getString(R.string.ad_frag_speed_stop_dialog_title));

		TextView tv_message1 = (TextView) DialogTimerBreak.findViewById(R.id.tv_dialog_tips_message_1);
		tv_message1.setVisibility(View.GONE);

		TextView tv_message2 = (TextView) DialogTimerBreak.findViewById(R.id.tv_dialog_tips_message_2);
		tv_message2.setText(getString(R.string.ad_frag_speed_stop_dialog_message));

		// The shared tips layout is reused here. The two-choice section is shown and the plain OK
		// button is hidden, so the user must pick one of the two answers.
		LinearLayout ll_dialog_tech_ex_tip = (LinearLayout) DialogTimerBreak.findViewById(R.id.ll_dialog_tech_ex_tip_10);
		ll_dialog_tech_ex_tip.setVisibility(View.VISIBLE);

		TextView tv_dialog_tech_ex_tip_10_1 = (TextView) DialogTimerBreak.findViewById(R.id.tv_dialog_tech_ex_tip_10_1);
		tv_dialog_tech_ex_tip_10_1.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorAccent));
		tv_dialog_tech_ex_tip_10_1.setText(getString(R.string.ad_frag_speed_stop_dialog_message_1));

		CardView cv_dialog_tips_msg_10_1 = (CardView) DialogTimerBreak.findViewById(R.id.cv_dialog_tips_message_10_1);
		cv_dialog_tips_msg_10_1.setCardBackgroundColor(ContextCompat.getColor(getActivity(), R.color.colorAccent));

		Button bt_dialog_tips_ok = (Button) DialogTimerBreak.findViewById(R.id.bt_dialog_tips_ok);
		bt_dialog_tips_ok.setVisibility(View.GONE);

		final Button bt_dialog_tech_ex_tip_10_1 = (Button) DialogTimerBreak.findViewById(R.id.bt_dialog_tech_ex_tip_10_1);
		bt_dialog_tech_ex_tip_10_1.setText(getString(R.string.ad_frag_speed_stop_dialog_pos));

		// Step 11 pulses the first button and step 5 pulses the second, so the user is pointed at
		// the answer the tip sequence expects.
		if (dialogTechExTip == 11) {

			// - włączenie - wyłączenie animacji
			playAnimation = true;

			// - załadowanie animacji
			fade_in_fast_from_50 = AnimationUtils.loadAnimation(getActivity().getApplicationContext(), R.anim.fade_in_fast_from_50);

			// - uruchomienie animacji
			bt_dialog_tech_ex_tip_10_1.startAnimation(fade_in_fast_from_50);

			// - ciągłe powtarzanie animacji
			fade_in_fast_from_50.setAnimationListener(new Animation.AnimationListener() {

				@Override
				public void onAnimationStart(Animation animation) {
				}

				@Override
				public void onAnimationRepeat(Animation animation) {
				}

				@Override
				public void onAnimationEnd(Animation animation) {
					// Restarting from onAnimationEnd keeps the button pulsing while playAnimation
					// stays true. Clearing the flag (as DialogTechExTip2 does) stops it at the end
					// of the current cycle.
					if (playAnimation) {
						bt_dialog_tech_ex_tip_10_1.startAnimation(fade_in_fast_from_50);
					}
					if (!playAnimation) {
						// - zatrzymaj animację
						bt_dialog_tech_ex_tip_10_1.clearAnimation();
					}
				}
			});
			// - koniec animacji
		}

		TextView tv_dialog_tech_ex_tip_10_2 = (TextView) DialogTimerBreak.findViewById(R.id.tv_dialog_tech_ex_tip_10_2);
		tv_dialog_tech_ex_tip_10_2.setTextColor(ContextCompat.getColor(getActivity(), R.color.colorGreen));
		tv_dialog_tech_ex_tip_10_2.setText(getString(R.string.ad_frag_speed_stop_dialog_message_2));

		CardView cv_dialog_tips_message_10_2 = (CardView) DialogTimerBreak.findViewById(R.id.cv_dialog_tips_message_10_2);
		cv_dialog_tips_message_10_2.setCardBackgroundColor(ContextCompat.getColor(getActivity(), R.color.colorGreen));

		final Button bt_dialog_tech_ex_tip_10_2 = (Button) DialogTimerBreak.findViewById(R.id.bt_dialog_tech_ex_tip_10_2);
		bt_dialog_tech_ex_tip_10_2.setText(getString(R.string.ad_frag_speed_stop_dialog_neg));
		if (dialogTechExTip == 5) {

			// - włączenie - wyłączenie animacji
			playAnimation = true;

			// - załadowanie animacji
			fade_in_fast_from_50 = AnimationUtils.loadAnimation(getActivity().getApplicationContext(), R.anim.fade_in_fast_from_50);

			// - uruchomienie animacji
			bt_dialog_tech_ex_tip_10_2.startAnimation(fade_in_fast_from_50);

			// - ciągłe powtarzanie animacji
			fade_in_fast_from_50.setAnimationListener(new Animation.AnimationListener() {

				@Override
				public void onAnimationStart(Animation animation) {
				}

				@Override
				public void onAnimationRepeat(Animation animation) {
				}

				@Override
				public void onAnimationEnd(Animation animation) {
					if (playAnimation) {
						bt_dialog_tech_ex_tip_10_2.startAnimation(fade_in_fast_from_50);
					}
					if (!playAnimation) {
						// - zatrzymaj animację
						bt_dialog_tech_ex_tip_10_2.clearAnimation();
					}
				}
			});
			// - koniec animacji
		}

		bt_dialog_tech_ex_tip_10_1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// The history entry is saved before the break decision and the dialog close. It is
				// saved even when timerBreak is false.
				saveHistoryNotOk();

				// -------------------------------
				if (timerBreak) {

					if (!isSpecial) {
						technicalExHelper.timerBreak();
					}

					// For a special exercise, the break count of the user's current column decides
					// the outcome. Below 4 the break runs as usual. At 4 or more the break is not
					// started, and either tip 26 opens (only if it has not been recorded yet) or
					// the completed animation starts.
					if (isSpecial) {

						int col = tTechExConfig.getColumn(TabelaProfile.getCurrentIdUser());
						boolean cancelToggle = false;

						int ss = getCwSpecBreakCountInTechEx(col);

						if (ss >= 4) {

							cancelToggle = true;
							if (!tDialogTipConfig.isTipExsist(TabelaProfile.getCurrentIdUser(), "tech_tip_26")) {
								DialogTechExTip26();
							}

							if (tDialogTipConfig.isTipExsist(TabelaProfile.getCurrentIdUser(), "tech_tip_26")) {
								startCompletedAnimTimerRemEx();
							}
						}

						if (ss < 4 && !cancelToggle) {
							technicalExHelper.timerBreak();
						}
					}
				}
				// -------------------------------

				buttonPlayActive = true;

				DialogTimerBreak.dismiss();

				if (dialogTechExTip == 5) {
					if (!dialogTechExTipVisible) {
						DialogTechExTip4_1();
					}

					DialogTimerBreak.dismiss();
				}

				if (dialogTechExTip == 11) {

					if (!dialogTechExTipVisible) {
						DialogTechExTip11();
					}

				}

				// Tip 22 is offered for every timer version except 2, only while no other tip
				// dialog is flagged visible and only until it is recorded for this user.
				if (timerVersion != 2) {

					if (!dialogTechExTipVisible) {

						if (!tDialogTipConfig.isTipExsist(TabelaProfile.getCurrentIdUser(), "tech_tip_22")) {
							DialogTechExTip22();
						}

					}
				}

			}

		});

		bt_dialog_tech_ex_tip_10_2.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Either choice marks the play button active again before the follow-up tip opens.
				buttonPlayActive = true;

				// At step 5 declining opens tip 5, and at step 11 it opens tip 10_1. Neither opens
				// while another tip is flagged visible.
				if (dialogTechExTip == 5 && !dialogTechExTipVisible) {
					DialogTechExTip5();
				}

				if (dialogTechExTip == 11 && !dialogTechExTipVisible) {
					DialogTechExTip10_1();
				}

				DialogTimerBreak.dismiss();

			}

		});

		CardView lv_banner = (CardView) DialogTimerBreak.findViewById(R.id.cv_dialog_baner);
		lv_banner.setVisibility(View.VISIBLE);

		ImageView iv_banner = (ImageView) DialogTimerBreak.findViewById(R.id.iv_baner);

		boolean first = false;
		boolean second = false;

		// The first and second flags keep one call from falling through all three branches. Each
		// call shows one banner and advances the cycle 0→1→2→0: baner_lekcje, then
		// baner_lekcje_tech, then baner_tlumaczenia.
		if (banerVersion == 0) {
			iv_banner.setImageResource(R.drawable.baner_lekcje);
			banerVersion = 1;
			first = true;
		}

		if (banerVersion == 1 && !first) {
			iv_banner.setImageResource(R.drawable.baner_lekcje_tech);
			banerVersion = 2;
			second = true;
		}

		if (banerVersion == 2 && !second) {
			iv_banner.setImageResource(R.drawable.baner_tlumaczenia);
			banerVersion = 0;
		}

		iv_banner.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				toastHelper.showToast(getString(R.string.select_an_email_client));
				// The banner opens an email client instead of continuing the exercise. The tip
				// flag is cleared so later tips can open.
				sendEmail();
				dialogTechExTipVisible = false;
				DialogTimerBreak.dismiss();
				// - zamknięcie okna ładowania
				if (((MainActivity) getActivity()).loadingDialog.isShowing()) {
					((MainActivity) getActivity()).loadingDialog.dismiss();
				}
			}
		});

		DialogTimerBreak.show();
	}
	// ----- End of tips -----

	public void showDialogTechExTip() {

		// Tip 1 starts only when all of these hold: the local tip control is 0, the stored
		// tech_tip control for the user is 0, no tip dialog is up, and the tip step is still 0 or
		// 1.
		if (tipControl == 0) {
			if (tDialogTipConfig.getTipControl(TabelaProfile.getCurrentIdUser(), "tech_tip") == 0) {
				if (!dialogTechExTipVisible) {
					if (dialogTechExTip <= 1) {

						// - nadpisanie tempa ćwiczenia
						tCwiczenia.updateTempo(TabelaProfile.getCurrentIdUser(), ex_id, 60);
						// Tempo and suggested tempo are forced to 60 and the max tempo to 0 for
						// this exercise, so the guided run starts from known values whatever the
						// user set before.
						tCwiczenia.updateSugestedTempo(TabelaProfile.getCurrentIdUser(), ex_id, 60);
						tCwiczenia.updateMaxTempo(TabelaProfile.getCurrentIdUser(), ex_id, 0);

						// - ustawienie czasu ćwiczenia na 5min
						tProfile.updateCwTechTime(TabelaProfile.getCurrentIdUser(), 60 * 5);
						((MainActivity) getActivity()).setTime(60 * 5);
						((MainActivity) getActivity()).updateTimerTime();
						((MainActivity) getActivity()).checkTimeInCurrPerf();
						((MainActivity) getActivity()).showTimeInCurrPerf();
						((MainActivity) getActivity()).setTimeButtonsInCurrPerf();
						DialogTechExTip1();
					}
				}

			}
		}
	}

	// - blokowanie przycisków na ekranie ćwiczenia
	private void setButtonClickableFalse() {
		ib_frag_tech_ex_del_ex.setClickable(false);
		cb_frag_tech_ex_add_to_fav.setClickable(false);
		fam_frag_tech_ex.setClickable(false);
		fam_frag_tech_ex_next2.setClickable(false);
		fam_frag_tech_ex_pause2.setClickable(false);
		fam_frag_tech_ex_repeat2.setClickable(false);
		fam_frag_tech_ex_repeat_all2.setClickable(false);
		bt_frag_tech_ex_cur_perf.setClickable(false);
		bt_frag_tech_ex_history.setClickable(false);
		bt_frag_tech_ex_alt_ex.setClickable(false);
		bt_frag_tech_ex_to_master.setClickable(false);
		fam_frag_tech_ex_play.setClickable(false);
		fam_frag_tech_ex_play_exapmle.setClickable(false);
		iv_autoplay.setClickable(false);
		((MainActivity) getActivity()).setButtonsClickableInTechCurrPerf(false);
	}
	// - koniec blokowania przycisków na ekranie ćwiczenia

	// - odblokowanie przycisków na ekranie ćwiczenia
	private void setButtonClickableTrue() {
		ib_frag_tech_ex_del_ex.setClickable(true);
		cb_frag_tech_ex_add_to_fav.setClickable(true);
		fam_frag_tech_ex.setClickable(true);
		fam_frag_tech_ex_next2.setClickable(true);
		fam_frag_tech_ex_pause2.setClickable(true);
		fam_frag_tech_ex_repeat2.setClickable(true);
		fam_frag_tech_ex_repeat_all2.setClickable(true);
		// The current-performance and history buttons are never both made clickable. Only the
		// button that switches to the view not currently shown is enabled.
		if (!historyVisible) {
			bt_frag_tech_ex_cur_perf.setClickable(false);
			bt_frag_tech_ex_history.setClickable(true);
		}
		if (historyVisible) {
			bt_frag_tech_ex_cur_perf.setClickable(true);
			bt_frag_tech_ex_history.setClickable(false);
		}
		bt_frag_tech_ex_alt_ex.setClickable(true);
		bt_frag_tech_ex_to_master.setClickable(true);
		fam_frag_tech_ex_play.setClickable(true);
		fam_frag_tech_ex_play_exapmle.setClickable(true);
		iv_autoplay.setClickable(true);
		((MainActivity) getActivity()).setButtonsClickableInTechCurrPerf(true);
	}
	// - koniec odblokowania przycisków na ekranie ćwiczenia

	public void DialogTechExTip1() {

		// The visibility flag and step number are set before the dialog is built, so other tip
		// checks see this tip as open at once.
		dialogTechExTipVisible = true;
		dialogTechExTip = 1;

		final Dialog DialogTechExTip1 = new Dialog(getActivity());
		DialogTechExTip1.requestWindowFeature(Window.FEATURE_NO_TITLE);
		DialogTechExTip1.setContentView(R.layout.dialog_tips);
		DialogTechExTip1.getWindow().setBackgroundDrawable(new ColorDrawable(0));
		DialogTechExTip1.setCancelable(false);

		TextView tv_title = (TextView) DialogTechExTip1.findViewById(R.id.tv_dialog_tips_title);
		tv_title.setText(getString(R.string.app_name));

		// - wyświetlenie infomacji
		String name = tProfile.getNameById(TabelaProfile.getCurrentIdUser());

		TextView tv_message1 = (TextView) DialogTechExTip1.findViewById(R.id.tv_dialog_tips_message_1);
		tv_message1.setVisibility(View.VISIBLE);
		// The user's profile name is placed between the two halves of the greeting text.
		tv_message1.setText(getString(R.string.dialog_tech_ex_tip_1_message_1_1) + " " + name + getString(R.string.dialog_tech_ex_tip_1_message_1_2));

		TextView tv_message2 = (TextView) DialogTechExTip1.findViewById(R.id.tv_dialog_tips_message_2);
		tv_message2.setText(getString(R.string.dialog_tech_ex_tip_1_message_2_1));

		ImageView iv_dialog_tips_img1 = (ImageView) DialogTechExTip1.findViewById(R.id.iv_dialog_tips_image);
		iv_dialog_tips_img1.setVisibility(View.GONE);

		ImageView iv_dialog_tips_img2 = (ImageView) DialogTechExTip1.findViewById(R.id.iv_dialog_tips_sep_2);
		iv_dialog_tips_img2.setVisibility(View.GONE);

		TextView tv_message3 = (TextView) DialogTechExTip1.findViewById(R.id.tv_dialog_tips_message_3);
		tv_message3.setVisibility(View.GONE);

		Button bt_go_to_call = (Button) DialogTechExTip1.findViewById(R.id.bt_dialog_tips_go_to_call);
		bt_go_to_call.setVisibility(View.GONE);

		Button bt_dialog_tips_ok = (Button) DialogTechExTip1.findViewById(R.id.bt_dialog_tips_ok);
		bt_dialog_tips_ok.setText(getString(R.string.next));
		bt_dialog_tips_ok.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				dialogTechExTipVisible = false;

				DialogTechExTip1.dismiss();

				// Confirming a tip also closes the main activity's loading dialog if it is still
				// showing.
				if (((MainActivity) getActivity()).loadingDialog.isShowing()) {
					((MainActivity) getActivity()).loadingDialog.dismiss();
				}

				DialogTechExTip2();
			}
		});

		DialogTechExTip1.show();
	}

	public void DialogTechExTip2() {

		dialogTechExTipVisible = true;
		dialogTechExTip = 2;

		// History stays disabled from this step of the tip sequence on.
		enableHistory = false;
		// Setting this false stops any pulsing started in DialogTimerBreak after its current cycle
		// ends.
		playAnimation = false;

		final Dialog DialogTechExTip2 = new Dialog(getActivity());
		DialogTechExTip2.requestWindowFeature(Window.FEATURE_NO_TITLE);
		DialogTechExTip2.setContentView(R.layout.dialog_tips);
		DialogTechExTip2.getWindow().setBackgroundDrawable(new ColorDrawable(0));
		DialogTechExTip2.setCancelable(false);

		TextView tv_title = (TextView) DialogTechExTip2.findViewById(R.id.tv_dialog_tips_title);
		tv_title.setText(getString(R.string.dialog_tech_ex_tip_2_title_1));

		TextView tv_message2 = (TextView) DialogTechExTip2.findViewById(R.id.tv_dialog_tips_message_2);
		tv_message2.setText(getString(R.string.dialog_tech_ex_tip_2_message_2));

		ImageView iv_dialog_tips_img1 = (ImageView) DialogTechExTip2.findViewById(R.id.iv_dialog_tips_image);
		iv_dialog_tips_img1.setVisibility(View.VISIBLE);

		ImageView iv_dialog_tips_img2 = (ImageView) DialogTechExTip2.findViewById(R.id.iv_dialog_tips_image2);
		iv_dialog_tips_img2.setVisibility(View.VISIBLE);
		iv_dialog_tips_img2.setImageResource(R.drawable.dialog_tips_ic_play);

		ImageView iv_dialog_tips_img4 = (ImageView) DialogTechExTip2.findViewById(R.id.iv_dialog_tips_sep_2);
		iv_dialog_tips_img4.setVisibility(View.GONE);

		CardView cv_dialog_tips_message_3 = (CardView) DialogTechExTip2.findViewById(R.id.cv_dialog_tips_message_3);
		cv_dialog_tips_message_3.setVisibility(View.VISIBLE);

		TextView tv_message3 = (TextView) DialogTechExTip2.findViewById(R.id.tv_dialog_tips_message_3);
		tv_message3.setVisibility(View.VISIBLE);
		tv_message3.setText(getString(R.string.dialog_tech_ex_tip_2_message_3));

		TextView tv_message1 = (TextView) DialogTechExTip2.findViewById(R.id.tv_dialog_tips_message_1);
		tv_message1.setVisibility(View.GONE);

		Button bt_go_to_call = (Button) DialogTechExTip2.findViewById(R.id.bt_dialog_tips_go_to_call);
		bt_go_to_call.setVisibility(View.GONE);

		Button bt_dialog_tips_ok = (Button) DialogTechExTip2.findViewById(R.id.bt_dialog_tips_ok);
		bt_dialog_tips_ok.setText(getString(R.string.next));
		bt_dialog_tips_ok.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				dialogTechExTipVisible = false;

				DialogTechExTip2.dismiss();

				if (((MainActivity) getActivity()).loadingDialog.isShowing()) {
					((MainActivity) getActivity()).loadingDialog.dismiss();
				}

				// Step 3 is set before the screen is locked. The play button animation then runs
				// with every other button unclickable.
				dialogTechExTip = 3;

				setButtonClickableFalse();

				ShowPlayBtAnimation();
			}
		});

		DialogTechExTip2.show();
	}

}
