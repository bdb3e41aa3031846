package com.obvelix.sda.Profile.Calibration;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import com.obvelix.sda.R;
import sda.core.ToastHelper;
import sda.core.table.TabelaCalibration;
import sda.core.table.TabelaCalibrationConfig;
import sda.core.table.TabelaCwiczenia;
import sda.core.table.TabelaProfile;
import sda.core.table.TabelaRudGroupStat;
import sda.core.table.TabelaTechEx;

/**
 * Calibration step that, after each timed run, asks how hard the exercise felt and moves the
 * stored calibration tempo up or down within the 60 BPM floor. Every table call is keyed on the
 * current user id, which is read again at each use.
 */
public class CalibrationTempoFragment extends Fragment implements View.OnClickListener {

    private TabelaCalibration tCalibration;
    private TabelaTechEx tTechEx;
    private TabelaCwiczenia tCwiczenia;
    private TabelaRudGroupStat tRudGroupStat;
    private TabelaCalibrationConfig tCalibrationConfig;

    private ToastHelper toastHelper;

    public void DialogTimerEnd() {
        final Dialog DialogTimerEnd = new Dialog(getActivity());
        DialogTimerEnd.requestWindowFeature(Window.FEATURE_NO_TITLE);
        DialogTimerEnd.setContentView(R.layout.dialog_calibration_timer_end);
        DialogTimerEnd.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        DialogTimerEnd.setCancelable(true);

        TextView title = (TextView) DialogTimerEnd.findViewById(R.id.dialog_timer_end_title);
        title.setText("Oceń Trudność Cwiczenia");
        TextView tveasy11 = (TextView) DialogTimerEnd.findViewById(R.id.tv_dialog_timer_end_message_1_1);
        tveasy11.setText("Odpowiedz teraz jak oceniasz trudność ćwiczenia. Szczere odpowiedzi teraz są niezwykle istotne, gdyż na ich podstawie Snare Drum Assistant dobierze dla Ciebie ćwiczenia i ich prędkości.");
        TextView message1 = (TextView) DialogTimerEnd.findViewById(R.id.tv_dialog_timer_end_message_2);
        message1.setText("Gdy ćwiczenie nie sprawiało Ci problemu z przeczytaniem i zagraniem przyciśnij przycisk znajdujący się poniżej. Snare Drum Assistant wówczas przygotuje dla Ciebie to ćwiczenie w szybszym tempie lub przjdzie do kolejnego ćwiczenia a to ćwiczenie uzna za poprawnie zagrane.");
        Button btneasy = (Button) DialogTimerEnd.findViewById(R.id.bt_dialog_timer_end_easy);
        btneasy.setText("Podnieś tempo");
        TextView message3 = (TextView) DialogTimerEnd.findViewById(R.id.tv_dialog_timer_end_message_4);
        message3.setText("Gdy czujesz, że tempo znajduje się już w okolicach Twojego maksymalnego tempa naciśnij przycisk poniżej. Snare Drum Assistant przypisze dane tempo do rudimentu, który właśnie zagrałeś i przejdzie do kolejnego ćwiczenia.");
        Button btnhard = (Button) DialogTimerEnd.findViewById(R.id.bt_dialog_timer_end_hard);
        btnhard.setText("To jest to tempo");
        TextView message5 = (TextView) DialogTimerEnd.findViewById(R.id.tv_dialog_timer_end_message_5);
        message5.setText("Gdy tempo jest już tak wysokie, że nie potrafisz zagrać ćwiczenia przyciśnij przycisk poniżej. Snare Drum Assistant zaproponuje Ci wolniejsze tempo.");
        Button btnveryhard = (Button) DialogTimerEnd.findViewById(R.id.bt_dialog_timer_end_very_hard);
        btnveryhard.setText("Obniż tempo");

        btneasy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String temp = tCalibration.getExId(TabelaProfile.getCurrentIdUser());
                int exProg = tCalibration.getExProg(TabelaProfile.getCurrentIdUser());

                boolean isSpecial;
                isSpecial = tTechEx.isSpecial(temp);

                // Special progress is advanced here only once it is already at least 1, so a first
                // easy answer still gets the full step of 30. Non-special progress is advanced
                // inside setTempoChange instead.
                if (isSpecial) {
                    int progrs = tCalibrationConfig.getProgres(TabelaProfile.getCurrentIdUser());
                    if (progrs >= 1) {
                        progrs = progrs + 1;
                        if (progrs > 4) {
                            progrs = 4;
                        }
                        tCalibrationConfig.updateProgres(TabelaProfile.getCurrentIdUser(), progrs);
                    }
                }

                // This must come after the progress update above, because the step is derived from
                // the stored progress. Example: a special exercise at progress 1 is moved to 2 and
                // gets a step of 6.
                int change = setTempoChange();
                exProg = exProg + change;

                // Within 60 to 120 the raised tempo is kept for any exercise. Special exercises
                // also keep tempos above 120 through the next check.
                if (exProg >= 60 && exProg <= 120) {
                    tCalibration.updateCurrExProg(TabelaProfile.getCurrentIdUser(), temp, exProg);
                }

                if (exProg >= 60 && isSpecial) {
                    tCalibration.updateCurrExProg(TabelaProfile.getCurrentIdUser(), temp, exProg);
                }

                // A non-special exercise pushed past 120 is finished. 121 is stored as its tempo,
                // the rudiment stats are updated, the exercise is marked ended, and progress is
                // reset to 0 for the next exercise.
                if (exProg > 120 && !isSpecial) {
                    tCalibration.updateCurrExProg(TabelaProfile.getCurrentIdUser(), temp, 121);
                    insertTCwiczeniaEasy();
                    updateOtherEx();
                    insertRudToRudGroupStat(temp);
                    updateRudAvailVal(temp);
                    updateRudMaxSpeed(temp);
                    tCalibration.updateCurrExEnd(TabelaProfile.getCurrentIdUser(), temp, 1);
                    tCalibrationConfig.updateProgres(TabelaProfile.getCurrentIdUser(), 0);
                }

                showEx();
                DialogTimerEnd.dismiss();
            }
        });

        btnhard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                String exid = tCalibration.getExId(TabelaProfile.getCurrentIdUser());
                // Progress is reset first, so the next calibration exercise starts again from the
                // largest step.
                tCalibrationConfig.updateProgres(TabelaProfile.getCurrentIdUser(), 0);

                insertTCwiczeniaHard();

                String rud = tTechEx.getRud(exid);
                // A rudiment seen for the first time gets a starting tempo of its note value times
                // 60. For example, a note value of 4 gives 240.
                boolean czyExistsRud = tRudGroupStat.isRudExsist(TabelaProfile.getCurrentIdUser(), rud);
                if (!czyExistsRud) {
                    int notesval = tTechEx.getNotesVal(exid);
                    int tempo = notesval * 60;
                    tRudGroupStat.insert(TabelaProfile.getCurrentIdUser(), rud, tempo);
                }

                updateRudAvailVal(exid);
                updateRudMaxSpeed(exid);
                updateOtherEx();
                delOtherExFromCal(exid);
                tCalibration.updateCurrExEnd(TabelaProfile.getCurrentIdUser(), exid, 1);
                showEx();
                DialogTimerEnd.dismiss();

            }
        });

        btnveryhard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                String temp = tCalibration.getExId(TabelaProfile.getCurrentIdUser());
                int exProg = tCalibration.getExProg(TabelaProfile.getCurrentIdUser());

                boolean isSpecial;
                isSpecial = tTechEx.isSpecial(temp);
                // Unlike the easy answer, slowing down advances special progress even from 0, so
                // the next step is smaller. The cap is still 4.
                if (isSpecial) {
                    int progrs = tCalibrationConfig.getProgres(TabelaProfile.getCurrentIdUser());
                    progrs = progrs + 1;
                    if (progrs > 4)
                    {
                        progrs = 4;
                    }
                    tCalibrationConfig.updateProgres(TabelaProfile.getCurrentIdUser(), progrs);
                }

                int change = setTempoChange();
                exProg = exProg - change;

                if (exProg >= 60) {
                    tCalibration.updateCurrExProg(TabelaProfile.getCurrentIdUser(), temp, exProg);
                }

                // The tempo is clamped to the 60 BPM floor. The exercise stays current and is not
                // marked ended on this path.
                if (exProg < 60) {
                    toastHelper.showToast("Nie możesz zwolnić poniżej 60BPM.");
                    tCalibration.updateCurrExProg(TabelaProfile.getCurrentIdUser(), temp, 60);
                    updateOtherEx();
                    delOtherExFromCal(temp);
                }

                showEx();
                DialogTimerEnd.dismiss();
            }
        });

        DialogTimerEnd.show();
    }

    public void DialogNextEx() {
        final Dialog DialogNextEx = new Dialog(getActivity());
        DialogNextEx.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // This reuses the timer-end layout and hides the intro text and the third option, which
        // this dialog does not offer.
        DialogNextEx.setContentView(R.layout.dialog_calibration_timer_end);
        DialogNextEx.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        DialogNextEx.setCancelable(true);

        TextView title = (TextView) DialogNextEx.findViewById(R.id.dialog_timer_end_title);
        title.setText("Przejdź do następnego ćwiczenia");
        TextView tveasy11 = (TextView) DialogNextEx.findViewById(R.id.tv_dialog_timer_end_message_1_1);
        tveasy11.setVisibility(View.GONE);
        ImageView iv2 = (ImageView) DialogNextEx.findViewById(R.id.iv_dialog_timer_end_sep_2);
        iv2.setVisibility(View.GONE);
        TextView message1 = (TextView) DialogNextEx.findViewById(R.id.tv_dialog_timer_end_message_2);
        message1.setText("Jeżeli chcesz przejść do kolejnego ćwiczenia ponieważ jesteś pewny, że jesteś w stanie zagrać proponowane ćwiczenie przyciśnij przyciśk poniżej.");
        Button btneasy = (Button) DialogNextEx.findViewById(R.id.bt_dialog_timer_end_easy);
        btneasy.setText("Cwiczenie jest za proste");
        TextView message3 = (TextView) DialogNextEx.findViewById(R.id.tv_dialog_timer_end_message_4);
        message3.setText("Jeżeli chcesz przejść do kolejnego ćwiczenia ponieważ proponowane ćwiczenie jest dla Ciebie za trudne przyciśnij przycisk poniżej.");
        Button btnhard = (Button) DialogNextEx.findViewById(R.id.bt_dialog_timer_end_hard);
        btnhard.setText("Cwiczenie jest za trudne");
        TextView message5 = (TextView) DialogNextEx.findViewById(R.id.tv_dialog_timer_end_message_5);
        message5.setVisibility(View.GONE);
        Button btnveryhard = (Button) DialogNextEx.findViewById(R.id.bt_dialog_timer_end_very_hard);
        btnveryhard.setVisibility(View.GONE);

        btneasy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                boolean isSpecial;

                String temp = tCalibration.getExId(TabelaProfile.getCurrentIdUser());
                // Non-special exercises go straight to the finished value 121 whatever step is
                // computed. Only special exercises start from their stored tempo.
                int exProg = 120;
                isSpecial = tTechEx.isSpecial(temp);

                if (isSpecial) {
                    exProg = tCalibration.getExProg(TabelaProfile.getCurrentIdUser());
                    int progrs = tCalibrationConfig.getProgres(TabelaProfile.getCurrentIdUser());
                    if (progrs >= 1) {
                        progrs = progrs + 1;
                        if (progrs > 4) {
                            progrs = 4;
                        }
                        tCalibrationConfig.updateProgres(TabelaProfile.getCurrentIdUser(), progrs);
                    }
                }


                // For non-special exercises this still advances the stored progress, which is
                // reset to 0 further down.
                int changeVal = setTempoChange();
                exProg = exProg + changeVal;

                if (exProg >= 60 && isSpecial) {
                    tCalibration.updateCurrExProg(TabelaProfile.getCurrentIdUser(), temp, exProg);
                }

                if (!isSpecial) {
                    tCalibration.updateCurrExProg(TabelaProfile.getCurrentIdUser(), temp, 121);
                    insertTCwiczeniaEasy();
                    updateOtherEx();
                    insertRudToRudGroupStat(temp);
                    updateRudAvailVal(temp);
                    updateRudMaxSpeed1(temp);
                    tCalibration.updateCurrExEnd(TabelaProfile.getCurrentIdUser(), temp, 1);
                    tCalibrationConfig.updateProgres(TabelaProfile.getCurrentIdUser(), 0);
                }

                showEx();
                DialogNextEx.dismiss();
            }
        });

        btnhard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                String exid = tCalibration.getExId(TabelaProfile.getCurrentIdUser());
                tCalibrationConfig.updateProgres(TabelaProfile.getCurrentIdUser(), 0);
                // Skipping as too hard removes the exercise without storing any tempo in the
                // exercise table or the rudiment stats.
                delOtherExFromCal(exid);
                delExFromCal(exid);
                tCalibration.updateCurrExEnd(TabelaProfile.getCurrentIdUser(), exid, 1);
                showEx();
                DialogNextEx.dismiss();
            }
        });

        DialogNextEx.show();
    }

    // Tempo step for the current calibration exercise; it shrinks as the stored progress grows,
    // and for non-special exercises the progress is advanced here as well.
    private int setTempoChange() {
        // The starting change of 60 is returned when the stored progress matches none of the
        // branches below, and then nothing is written back.
        int x = 30;
        // f records that a branch has already chosen the step, so the later checks are skipped.
        int f = 0;
        int change = 60;
        String temp = tCalibration.getExId(TabelaProfile.getCurrentIdUser());
        boolean isSpecial = tTechEx.isSpecial(temp);
// Non-special path: each call both picks the step and advances the stored progress, so successive
// steps are 60, 30, 15, 7, 3, then 1 for as long as progress stays at 5. Example: progress 2 gives
// a step of 15 and stores 3.
if (!isSpecial) {

    int progrs = tCalibrationConfig.getProgres(TabelaProfile.getCurrentIdUser());

    if (progrs == 0) {
        f = 1;
        change = 60;
        tCalibrationConfig.updateProgres(TabelaProfile.getCurrentIdUser(), 1);
    }
    if (progrs == 1 && f == 0) {
        change = 30;
        f = 1;
        tCalibrationConfig.updateProgres(TabelaProfile.getCurrentIdUser(), 2);
    }
    if (progrs == 2 && f == 0) {
        change = 15;
        f = 1;
        tCalibrationConfig.updateProgres(TabelaProfile.getCurrentIdUser(), 3);
    }
    if (progrs == 3 && f == 0) {
        change = 7;
        f = 1;
        tCalibrationConfig.updateProgres(TabelaProfile.getCurrentIdUser(), 4);
    }
    if (progrs == 4 && f == 0) {
        change = 3;
        f = 1;
        tCalibrationConfig.updateProgres(TabelaProfile.getCurrentIdUser(), 5);
    }
    if (progrs == 5 && f == 0) {
        change = 1;
    }
}

        // Special path only reads the progress and never writes it. Progress 0, 1, 2, 3 and 4 give
        // 30, 15, 6, 3 and 1 through integer division of x. Callers advance the progress
        // themselves, capped at 4.
        if (isSpecial) {

            int progrs = tCalibrationConfig.getProgres(TabelaProfile.getCurrentIdUser());

            if (progrs == 0) {
                f = 1;
                change = x;
            }
            if (progrs == 1 && f == 0) {
                change = x / 2;
                f = 1;
            }
            if (progrs == 2 && f == 0) {
                change = x / 5;
                f = 1;

            }
            if (progrs == 3 && f == 0) {
                change = x / 10;
                f = 1;

            }
            if (progrs == 4 && f == 0) {
                change = 1;
            }


        }
        return change;
    }

    /**
     * Records the current calibration exercise as finished at 121 in the exercise table, updating
     * an existing row or inserting a new one.
     */
    private void insertTCwiczeniaEasy() {

        String rud = tCalibration.getExId(TabelaProfile.getCurrentIdUser());
        boolean czyz = tCwiczenia.isIdExsist(TabelaProfile.getCurrentIdUser(), rud);

        if (czyz) {
            tCwiczenia.updateTempo(TabelaProfile.getCurrentIdUser(), rud, 121);
            tCwiczenia.updateCwEnd(TabelaProfile.getCurrentIdUser(), rud, 1);
            tCwiczenia.updateCwNew(TabelaProfile.getCurrentIdUser(), rud);
        }
        if (!czyz) {
            tCwiczenia.insert(TabelaProfile.getCurrentIdUser(), rud, 121, 0, 0, 1, 1);
        }


    }

    /**
     * Copies the current calibration tempo into the exercise table for the current calibration
     * exercise.
     */
    private void insertTCwiczeniaHard() {

        String rud = tCalibration.getExId(TabelaProfile.getCurrentIdUser());
        int exProg = tCalibration.getExProg(TabelaProfile.getCurrentIdUser());

        boolean czyz = tCwiczenia.isIdExsist(TabelaProfile.getCurrentIdUser(), rud);

        if (czyz) {

            int d = tCwiczenia.getTempo(TabelaProfile.getCurrentIdUser(), rud);
            // An existing row's tempo is only ever raised by this method, never lowered.
            if (exProg > d) {
                boolean isSpecial = tTechEx.isSpecial(rud);
                // The checks exProg < 121 and exProg > 120 together cover every value. The second
                // check also sets the end flag: 1 for non-special exercises and 0 for special
                // ones.
                if (exProg < 121) {
                    tCwiczenia.updateTempo(TabelaProfile.getCurrentIdUser(), rud, exProg);
                }
                if (exProg > 120) {
                    tCwiczenia.updateTempo(TabelaProfile.getCurrentIdUser(), rud, exProg);
                    if (!isSpecial) {
                        tCwiczenia.updateCwEnd(TabelaProfile.getCurrentIdUser(), rud, 1);
                    }
                    if (isSpecial) {
                        tCwiczenia.updateCwEnd(TabelaProfile.getCurrentIdUser(), rud, 0);
                    }
                }
            }
            // This runs whether or not the tempo was raised.
            tCwiczenia.updateCwNew(TabelaProfile.getCurrentIdUser(), rud);
        }

        if (!czyz) {
            boolean isSpecial = tTechEx.isSpecial(rud);
            if (!isSpecial) {
                if (exProg > 120) {
                    tCwiczenia.insert(TabelaProfile.getCurrentIdUser(), rud, exProg, 0, 0, 1, 1);
                }
                // This insert differs from the one above only in its sixth argument: 1 above 120
                // and 2 otherwise.
                if(exProg<121){
                    tCwiczenia.insert(TabelaProfile.getCurrentIdUser(), rud, exProg, 0, 0, 2, 1);
                }
            }
            // For special exercises the count is incremented before the new row is inserted.
            if (isSpecial) {
                tCwiczenia.incCwsCount(TabelaProfile.getCurrentIdUser());
                tCwiczenia.insert(TabelaProfile.getCurrentIdUser(), rud, exProg, 1, 1, 1, 1);
            }
        }
    }

}
