/*
 * Schedules a user's technical exercises across three stored slots, picks the slot to show and
 * adjusts tempos after each session. All state lives in per-user tables reached through
 * singletons; fields mirror a few counters (column, target slot count, session counter) and each
 * change is written back. init is the hub: unless checkCwCount raises GOTO_SC, it shows the
 * current slot or refills slots from the calendar and catalogue, re-entering itself via the add
 * helpers and decCwColumnCount until calcIsDone is set. timerEnd, timerBreak and remEx end in
 * init; goToNextEx only rotates and shows; output leaves through the callback.
 */
package sda.core;

import android.content.Context;
import android.graphics.Bitmap;

import sda.core.table.TabelaCwiczenia;
import sda.core.table.TabelaDialogTipConfig;
import sda.core.table.TabelaProfile;
import sda.core.table.TabelaRudGroupStat;
import sda.core.table.TabelaSDAConfig;
import sda.core.table.TabelaSpeedExConfig;
import sda.core.table.TabelaSpeedExGroup;
import sda.core.table.TabelaTechEx;
import sda.core.table.TabelaTechExConfig;

public class TechnicalExHelper {
    /**
     * Receives every view refresh and dialog request; it is used without a null check, so the
     * constructor must be given a real listener before showExercise or any event method runs.
     */
    private TechnicalExHelperCall cb;

    /**
     * Each table is a per-context singleton; every call below passes
     * TabelaProfile.getCurrentIdUser(), read anew each time rather than kept in a field.
     */
    private TabelaProfile tProfile;
    private TabelaCwiczenia tCwiczenia;
    private TabelaTechEx tTechEx;
    private TabelaSpeedExGroup tSpeedExGroup;
    private TabelaSpeedExConfig tSpeedExConfig;
    private TabelaRudGroupStat tRudGroupStat;
    private TabelaTechExConfig tTechExConfig;
    private TabelaSDAConfig tSDAConfig;
    private TabelaDialogTipConfig tDialogTipConfig;

    /**
     * Turns a metre string and note pattern into the bitmap and notes text that showExercise sends
     * to the view.
     */
    private CwiczeniaNew cwiczeniaNew;

    /**
     * Per-profile step added to the tempo by tempoIncNorm and to the stored tempo in remEx once an
     * exercise passes 120.
     */
    private int incTempo;
    /**
     * Upper bound for cwCount: checkCwCount acts when the counter equals it, and incCwCount wraps
     * the counter to 0 once it goes past it.
     */
    private int cwCountMax;
    /**
     * Number of slots; column wraps from above this back to 1 in incCwColumn, addCwsFromDbToCw and
     * goToNextEx.
     */
    private int columnMax;
    /**
     * cwCount is a session counter advanced by cwCountIntValue in incCwCount; column is the
     * current slot 1..3; cwColumnIncValue is the step used by incCwColumn; cwPosition mirrors
     * column after each selection; cwColumnCount is the target number of filled slots, kept within
     * 1..3 by incCwColumnCount and decCwColumnCount.
     */
    private int cwCount,
            cwCountIntValue,
            column,
            cwColumnIncValue,
            cwPosition,
            cwColumnCount;
    /**
     * Id of the exercise being shown and acted on; set only by checkCwColumn123, so it can be an
     * empty string when the selected slot is empty.
     */
    private String cwCurrId;

    /**
     * Set to false in init just before addCwFromTCwiczenia is called and to true at the end of
     * that method, so the call in init happens on every refill pass.
     */
    private boolean addCwFromTCwiczenia;
    /**
     * Stops the self-recursion: the add helpers and decCwColumnCount call init again only while
     * this is false. init clears it when a refill starts and sets it once enough slots are filled;
     * decCwColumnCount also sets it when the idle limit is reached.
     */
    private boolean calcIsDone;
    /**
     * Refill passes in a row that changed neither the slots nor the slot target, and the slots
     * after the last pass. Once the special counters have gone a whole round (getCwsIlosc + 1
     * passes) without a change, no further pass can place anything, so the refill stops.
     */
    private int idlePasses;
    private String lastSlots = "";
    /**
     * How many of the rows t59, t118 and t114 exist for the user; recomputed on each
     * decCwColumnCount call and used to pick which of its two branches runs.
     */
    private int cwCompletedABC;

    /**
     * Loads the stored counters but does no scheduling; until init (or goToNextEx) runs
     * checkCwColumn123, cwCurrId stays "t1", so calling showExercise first shows t1 whatever the
     * slots hold.
     */
    public TechnicalExHelper(Context context, TechnicalExHelperCall cb) {
        tProfile = TabelaProfile.getInstance(context);
        tCwiczenia = TabelaCwiczenia.getInstance(context);
        tTechEx = TabelaTechEx.getInstance(context);
        tSpeedExGroup = TabelaSpeedExGroup.getInstance(context);
        tSpeedExConfig = TabelaSpeedExConfig.getInstance(context);
        tRudGroupStat = TabelaRudGroupStat.getInstance(context);
        tTechExConfig = TabelaTechExConfig.getInstance(context);
        tSDAConfig = TabelaSDAConfig.getInstance(context);
        tDialogTipConfig = TabelaDialogTipConfig.getInstance(context);

        cwiczeniaNew = new CwiczeniaNew(context);

        this.cb = cb;

        // Default before any slot has been selected; checkCwColumn123 replaces it with a slot's
        // stored id.
        this.cwCurrId = "t1";

        {
            this.cwCount = this.tTechExConfig.getCwCount(TabelaProfile.getCurrentIdUser());
            this.cwCountIntValue = this.tTechExConfig.getCwCountIntValue(TabelaProfile.getCurrentIdUser());
            this.cwCountMax = this.tProfile.getCwCountMax(TabelaProfile.getCurrentIdUser());
            this.column = this.tTechExConfig.getColumn(TabelaProfile.getCurrentIdUser());
            this.cwColumnIncValue = this.tTechExConfig.getCwColumnIntValue(TabelaProfile.getCurrentIdUser());
            // Fixed slot count matching the three cw1/cw2/cw3 columns in the config table.
            this.columnMax = 3;
            // Starts equal to the stored column, the same value later assignments copy from
            // this.column.
            this.cwPosition = this.tTechExConfig.getColumn(TabelaProfile.getCurrentIdUser());

            this.cwColumnCount = this.tTechExConfig.getCwColumnCount(TabelaProfile.getCurrentIdUser());

            this.cwCompletedABC = 0;
            this.incTempo = this.tProfile.getIncTempo(TabelaProfile.getCurrentIdUser());

            this.calcIsDone = false;
        }
    }

    /**
     * Returns true only when every id in the space-separated dependency string has a progress row
     * whose cwEnd is neither 0 nor 2, so values such as 1 (set when an exercise is removed) or 3
     * (set when it is taken from the calendar) satisfy a dependency. A missing row or a cwEnd of 0
     * or 2 returns false at once; getFirstNewCw uses this to skip exercises whose prerequisites
     * are not met.
     */
    private boolean checkDependencies(String cwId) {
        String zal = tTechEx.getZal(cwId);
        // Java's split keeps empty tokens between repeated spaces and turns an empty string into
        // one empty token, so an exercise with no dependencies reaches the logging branch once and
        // still yields true.
        String[] zalArray = zal.split(" ");

        if (zalArray.length > 0) {
            for (String id : zalArray) {
                if (!id.trim().equals("")) {
                    if (this.tCwiczenia.isIdExsist(TabelaProfile.getCurrentIdUser(), id)) {
                        int ma = this.tCwiczenia.getCwEnd(TabelaProfile.getCurrentIdUser(), id);
                        // An unfinished prerequisite stops the scan; later ids in the string are
                        // not checked.
                        if (ma == 0 || ma == 2) {
                            return false;
                        }
                    } else {
                        return false;
                    }
                } else {
                    // Empty tokens are logged and skipped rather than treated as unmet, so they
                    // never cause a false result.
                    LogHelper.e("TechnicalExHelper::checkDependencies(): pusta zale\u017cno\u015b\u0107!, key = '" + cwId + "'", new Exception("TechnicalExHelper::checkDependencies(): pusta zale\u017cno\u015b\u0107!, key = '" + cwId + "'"));
                }
            }
        } else {
            return true;
        }

        return true;
    }

    /**
     * Gathers everything the view needs for cwCurrId and pushes it in one
     * onTechnicalExHelperUpdateView call; it changes no slot or counter, apart from seeding the
     * suggested tempo and possibly raising the EX_TIP_BASIC dialog afterwards. Called at the end
     * of each init that settles, from decCwColumnCount when the idle limit stops a refill, and
     * from goToNextEx.
     */
    public void showExercise() {
        String key = this.cwCurrId;
        int tempo = this.tCwiczenia.getTempo(TabelaProfile.getCurrentIdUser(), key);

        // A stored suggested tempo of 0 is treated as unset: it is replaced by the current tempo
        // and written back, so e.g. tempo 60 with suggested 0 shows 60 and stores 60.
        int sT = this.tCwiczenia.getSugestedTempo(TabelaProfile.getCurrentIdUser(), key);
        if(sT == 0){
            sT = tempo;
            this.tCwiczenia.updateSugestedTempo(TabelaProfile.getCurrentIdUser(), key, tempo);
        }

        int mT = this.tCwiczenia.getMaxTempo(TabelaProfile.getCurrentIdUser(), key);

        String metrNotes = this.tTechEx.getMetr(key);
        String notesName = this.tTechEx.getSchem(key);
        Bitmap bitmap = this.cwiczeniaNew.getCwImage(metrNotes, notesName);

        String rudColor = this.tTechEx.getRud(key);
        String rudKey = this.cwiczeniaNew.getRud(rudColor);
        String rudColorName = rudKey;

        String notesNameTxt = this.tTechEx.getNotesName(key);
        String notesTxt = this.cwiczeniaNew.getNotes(notesNameTxt);

        boolean isSpecial = this.tTechEx.isSpecial(key);

        boolean cwNewClick = true;
        // The exercise counts as new-clickable when its cwNew flag is 0 or 3; checkAvailNewEx
        // applies the same test to all three slots.
        int start = this.tCwiczenia.getCwNew(TabelaProfile.getCurrentIdUser(), key);
        if(start == 0 || start == 3){
            cwNewClick = true;
        } else {
            cwNewClick = false;
        }

        boolean availNewEx = false;
        availNewEx = this.checkAvailNewEx();

        int actCwCount = this.checkActCwCount();
        int dialogTip = this.checkDialogTechExTip();
        int breakCounter = tCwiczenia.getTimerBreakCounter(TabelaProfile.getCurrentIdUser(), key);

        //podpowiedz: zamiast cwiczenia pokazujemy uproszczony zapis
        boolean isTechTabTip = false;
        // For t1, while its best tempo is below 120 and the tip row exists and is active (1), the
        // shown picture and notes are swapped for a simpler pattern chosen by the tip control
        // value: 1 and 2 select different patterns, any other value keeps the real exercise.
        // timerEnd toggles that control between 1 and 2.
        if(key.equals("t1") &&  mT < 120
                && this.tDialogTipConfig.isTipExsist(TabelaProfile.getCurrentIdUser(), "tech_tip_t1")) {
            if (mT < 120 && ((this.tDialogTipConfig.getTipActive(TabelaProfile.getCurrentIdUser(), "tech_tip_t1") == 1))) {
                int control = this.tDialogTipConfig.getTipControl(TabelaProfile.getCurrentIdUser(), "tech_tip_t1");
                if (control == 1) {
                    bitmap = this.cwiczeniaNew.getCwImage("m44", "j4r j4l j4r j4l");
                    notesTxt = this.cwiczeniaNew.getNotes("4");
                    isTechTabTip = true;
                }

                if (control == 2) {
                    bitmap = this.cwiczeniaNew.getCwImage("m44", "j2r j2l");
                    notesTxt = this.cwiczeniaNew.getNotes("2");
                    isTechTabTip = true;
                }
            }
        }

        // For t119 the tip active value itself picks the replacement: 1 and 2 give different
        // patterns, other values leave the exercise as stored.
        if(key.equals("t119") &&  mT < 120
                && this.tDialogTipConfig.isTipExsist(TabelaProfile.getCurrentIdUser(), "tech_tip_t119")) {
            if (mT < 120 && ((this.tDialogTipConfig.getTipActive(TabelaProfile.getCurrentIdUser(), "tech_tip_t119") == 1))) {
                bitmap = this.cwiczeniaNew.getCwImage("m44", "j2r j2l");
                notesTxt = this.cwiczeniaNew.getNotes("2");
                isTechTabTip = true;
            }

            // Checked separately from the branch above, but both test the same active value, so at
            // most one of the two replacements applies.
            if (mT < 120 && ((this.tDialogTipConfig.getTipActive(TabelaProfile.getCurrentIdUser(), "tech_tip_t119") == 2))) {
                bitmap = this.cwiczeniaNew.getCwImage("m44", "j2r j2r | j2l j2l");
                notesTxt = this.cwiczeniaNew.getNotes("2");
                isTechTabTip = true;
            }
        }

        // t62, t64 and t65 each have a single replacement that applies when the tip is active with
        // value 1 and the best tempo is below 120.
        if(key.equals("t62") &&  mT < 120
                && this.tDialogTipConfig.isTipExsist(TabelaProfile.getCurrentIdUser(), "tech_tip_t62")) {
            if (mT < 120 && ((this.tDialogTipConfig.getTipActive(TabelaProfile.getCurrentIdUser(), "tech_tip_t62") == 1))) {
                bitmap = this.cwiczeniaNew.getCwImage("m44", "f2r f2l");
                notesTxt = this.cwiczeniaNew.getNotes("2");
                isTechTabTip = true;
            }
        }

        if(key.equals("t64") &&  mT < 120
                && this.tDialogTipConfig.isTipExsist(TabelaProfile.getCurrentIdUser(), "tech_tip_t64")) {
            if (mT < 120 && ((this.tDialogTipConfig.getTipActive(TabelaProfile.getCurrentIdUser(), "tech_tip_t64") == 1))) {
                bitmap = this.cwiczeniaNew.getCwImage("m44", "fc8r j8r f2r | fc8l j8l f2l");
                notesTxt = this.cwiczeniaNew.getNotes("8");
                isTechTabTip = true;
            }
        }

        if(key.equals("t65") &&  mT < 120
                && this.tDialogTipConfig.isTipExsist(TabelaProfile.getCurrentIdUser(), "tech_tip_t65")) {
            if (mT < 120 && ((this.tDialogTipConfig.getTipActive(TabelaProfile.getCurrentIdUser(), "tech_tip_t65") == 1))) {
                bitmap = this.cwiczeniaNew.getCwImage("m44", "f8r1 f8r2 f2r | f8l1 f8l2 f2l");
                notesTxt = this.cwiczeniaNew.getNotes("8");
                isTechTabTip = true;
            }
        }

        // isTechTabTip is passed in the isFake position, so the view learns whether the shown
        // image is a tip replacement rather than the stored exercise.
        this.cb.onTechnicalExHelperUpdateView(
                key,
                rudColorName,
                notesTxt,
                tempo,
                mT,
                isSpecial,
                bitmap,
                sT,
                cwNewClick,
                availNewEx,
                actCwCount,
                dialogTip,
                isTechTabTip,
                breakCounter
        );

        // Raised after the view update, only for a new-clickable t119, t62, t64 or t65 that has no
        // tip row yet; t1 is not in this list.
        if (cwNewClick == true
                &&(key.equals("t119")
                || key.equals("t62")
                || key.equals("t64")
                || key.equals("t65")
        ) && !this.tDialogTipConfig.isTipExsist(TabelaProfile.getCurrentIdUser(), "tech_tip_" + key)) {
            this.cb.onTechnicalExHelperDialog(TechExDialogType.EX_TIP_BASIC);
        }
    }

    /**
     * Returns true only when the GOTO_SC dialog is raised; every other path returns false, which
     * is what lets init continue. The counter is re-read from the table first, so a value written
     * by incCwCount is seen here.
     */
    private boolean checkCwCount() {
        this.cwCount = this.tTechExConfig.getCwCount(TabelaProfile.getCurrentIdUser());
        // Example: cwCount 10, cwCountMax 10 and column step 1 reset the stored counter to 0; if
        // at least one speed group is available the dialog fires and init stops, otherwise
        // scheduling goes on.
        if (this.cwCount == this.cwCountMax && this.tTechExConfig.getCwColumnIntValue(TabelaProfile.getCurrentIdUser()) == 1) {
            this.tTechExConfig.updateCwCount(TabelaProfile.getCurrentIdUser(), 0);
            if (this.tSpeedExGroup.getAvailableGroupIloscU1() >= 1) {
                this.cb.onTechnicalExHelperDialog(TechExDialogType.GOTO_SC);
                return true;
            }
            if(this.tTechExConfig.getCwColumnIntValue(TabelaProfile.getCurrentIdUser()) == 0
                    || this.tTechExConfig.getCwCountIntValue(TabelaProfile.getCurrentIdUser()) == 0) {
                return false;
            }
        }

        // These last checks change nothing: each path reaching them returns false.
        if(this.tTechExConfig.getCwColumnIntValue(TabelaProfile.getCurrentIdUser()) == 0) {
            return false;
        }
        if(this.tTechExConfig.getCwCountIntValue(TabelaProfile.getCurrentIdUser()) == 0) {
            return false;
        }
        return false;
    }

    /**
     * Chooses the slot to show, sets column and cwCurrId, and returns the chosen slot number. A
     * slot counts as filled when its trimmed id has at least two characters. With a target of one
     * slot, the first filled slot in order 1, 2, 3 wins and column is stored. With a target of
     * two, column advances one step (1 to 2, 2 to 3, 3 to 1) only when its own slot is empty and
     * the next one is filled. Otherwise the current column is kept.
     */
    private int checkCwColumn123() {

        // Example: target 1 with slots "", "t7", "t9" skips slot 1 and picks slot 2, storing
        // column 2 and cwCurrId "t7".
        if (this.cwColumnCount == 1
                && this.tTechExConfig.getCw1Id(TabelaProfile.getCurrentIdUser()).trim().length() >= 2) {
            this.column = 1;
            this.tTechExConfig.updateColumn(TabelaProfile.getCurrentIdUser(), this.column);
            this.cwCurrId = this.tTechExConfig.getCw1Id(TabelaProfile.getCurrentIdUser());
            return 1;
        }
        else

        if(this.cwColumnCount == 1
                && this.tTechExConfig.getCw2Id(TabelaProfile.getCurrentIdUser()).trim().length() >= 2){
            // Reached only when slot 1 is empty, because the branches form one else-if chain.
            this.column = 2;
            this.tTechExConfig.updateColumn(TabelaProfile.getCurrentIdUser(), this.column);
            this.cwCurrId = this.tTechExConfig.getCw2Id(TabelaProfile.getCurrentIdUser());
            return 2;
        }
        else

        if(this.cwColumnCount == 1
                && this.tTechExConfig.getCw3Id(TabelaProfile.getCurrentIdUser()).trim().length() >= 2){
            this.column = 3;
            this.tTechExConfig.updateColumn(TabelaProfile.getCurrentIdUser(), this.column);
            this.cwCurrId = this.tTechExConfig.getCw3Id(TabelaProfile.getCurrentIdUser());
            return 3;
        }
        else

        if(this.cwColumnCount == 2
                && this.column == 1
                && this.tTechExConfig.getCw1Id(TabelaProfile.getCurrentIdUser()).trim().length() < 2
                && this.tTechExConfig.getCw2Id(TabelaProfile.getCurrentIdUser()).trim().length() >= 2){
            // Example: target 2, column 1, slots "", "t4", "t8" moves to column 2 and shows t4; if
            // slot 2 were empty too, the fallback below would keep column 1 and set cwCurrId to
            // the empty id.
            this.column = 2;
            this.tTechExConfig.updateColumn(TabelaProfile.getCurrentIdUser(), this.column);
            this.cwCurrId = this.tTechExConfig.getCw2Id(TabelaProfile.getCurrentIdUser());
            return 2;
        }
        else

        if(this.cwColumnCount == 2
                && this.column == 2
                && this.tTechExConfig.getCw2Id(TabelaProfile.getCurrentIdUser()).trim().length() < 2
                && this.tTechExConfig.getCw3Id(TabelaProfile.getCurrentIdUser()).trim().length() >= 2){
            // Same one-step move from column 2 to 3 when slot 2 is empty and slot 3 is filled.
            this.column = 3;
            this.tTechExConfig.updateColumn(TabelaProfile.getCurrentIdUser(), this.column);
            this.cwCurrId = this.tTechExConfig.getCw3Id(TabelaProfile.getCurrentIdUser());
            return 3;
        }
        else

        if(this.cwColumnCount == 2
                && this.column == 3
                && this.tTechExConfig.getCw3Id(TabelaProfile.getCurrentIdUser()).trim().length() < 2
                && this.tTechExConfig.getCw1Id(TabelaProfile.getCurrentIdUser()).trim().length() >= 2){
            // Wraps from column 3 back to 1 when slot 3 is empty and slot 1 is filled.
            this.column = 1;
            this.tTechExConfig.updateColumn(TabelaProfile.getCurrentIdUser(), this.column);
            this.cwCurrId = this.tTechExConfig.getCw1Id(TabelaProfile.getCurrentIdUser());
            return 1;
        }
        else

        if(this.column == 1){
            // Fallback for all other cases, including a target of three: the current column stays
            // and cwCurrId takes its stored id even when that id is empty.
            this.cwCurrId = this.tTechExConfig.getCw1Id(TabelaProfile.getCurrentIdUser());
            return 1;
        }
        else if(this.column == 2){
            this.cwCurrId = this.tTechExConfig.getCw2Id(TabelaProfile.getCurrentIdUser());
            return 2;
        }
        else if(this.column == 3){
            this.cwCurrId = this.tTechExConfig.getCw3Id(TabelaProfile.getCurrentIdUser());
            return 3;
        }

        // Reached only when column is outside 1..3; column and cwCurrId are then left unchanged
        // and 1 is returned.
        return 1;
    }

    /**
     * Removes the current regular exercise: clears the slot at column and marks its progress row
     * with cwEnd 1, which getFirstNewCw skips and checkDependencies accepts as met. For a special
     * exercise it only runs init, leaving the slot and cwEnd untouched; callers then use
     * rmCwsFromCw to clear it.
     */
    private void updateCw123() {//usuwamy cwiczenie
        this.cwPosition = this.column;

        // This init may move column and cwCurrId, so the rmCwsFromCw that follows in callers
        // clears the slot selected by this run.
        if(this.tTechEx.isSpecial(this.cwCurrId)){
            this.init();
        } else {
            LogHelper.i("TechnicalExHelper::updateCw123(): usuwamy \u0107wiczenie cwCurrId = '" + this.cwCurrId + "', cwPosition = " + this.cwPosition);
            switch (cwPosition) {
                case 1:
                    this.tTechExConfig.updateCw1Id(TabelaProfile.getCurrentIdUser(), "");
                    break;
                case 2:
                    this.tTechExConfig.updateCw2Id(TabelaProfile.getCurrentIdUser(), "");
                    break;
                case 3:
                    this.tTechExConfig.updateCw3Id(TabelaProfile.getCurrentIdUser(), "");
                    break;
            }

            // Written after the slot is cleared, so a later getFirstNewCw scan will not place this
            // id again.
            this.tCwiczenia.updateCwEnd(TabelaProfile.getCurrentIdUser(), this.cwCurrId, 1);
        }
    }

    /**
     * Entry point for scheduling. If checkCwCount raised GOTO_SC nothing else happens. If the
     * filled slots already reach cwColumnCount, the slot is selected and shown and calcIsDone is
     * set. Otherwise a refill pass runs, and the helpers it calls re-enter init until one of the
     * stopping conditions sets calcIsDone. Example: target 2 with slots "t4", "", "" has one
     * filled slot, so a refill pass starts.
     */
    public void init() {

        boolean stop = false;

        // Since stop is false, this reads as "continue when checkCwCount did not hand off to the
        // GOTO_SC dialog".
        if (this.checkCwCount() == stop) {
            if(checkIfCwCountEqualsCwColumnCount()){
                this.calcIsDone = true;
                this.cwPosition = this.checkCwColumn123();
                // Overwrites the returned slot with column; the two agree unless column was
                // outside 1..3.
                this.cwPosition = this.column;
                this.showExercise();
            } else {
                // Clearing calcIsDone here re-enables the recursive init calls inside the add
                // helpers and decCwColumnCount for this pass.
                this.calcIsDone = false;
                this.addCwFromTCwiczenia = false;

                if (!this.addCwFromTCwiczenia) {
                    this.addCwFromTCwiczenia();
                }

                // Calendar exercises are placed before catalogue exercises in each pass.
                this.addExcerciseToCw();
            }
        }
    }

    /**
     * Puts the first free calendar exercise into the first empty slot that would not duplicate it,
     * marks it with cwEnd 3, flags the calendar addition and advances the column. Each fill copies
     * newCwId into that slot's local id, and every later condition requires the locals to differ
     * from newCwId, so a call fills at most one slot.
     */
    private void addCwFromTCwiczenia() {//uzupelnia pusta kolumne pierwszym wolnym cwiczeniem z kalendarza
        int ile = 0;

        {
            String cw1Id = this.tTechExConfig.getCw1Id(TabelaProfile.getCurrentIdUser());
            String cw2Id = this.tTechExConfig.getCw2Id(TabelaProfile.getCurrentIdUser());
            String cw3Id = this.tTechExConfig.getCw3Id(TabelaProfile.getCurrentIdUser());

            // Looked up once for the duplicate checks; each fill below asks the calendar again, so
            // the id stored comes from that second query.
            String newCwId = this.tCwiczenia.getFirstFreeCwFromCal(TabelaProfile.getCurrentIdUser());

            // An empty result means the calendar has nothing free; nothing is flagged and the
            // column does not move.
            if(newCwId.equals("")) return;

            // Slot 1 is filled only when it is empty and the calendar id is not already in slot 2
            // or 3.
            if(cw1Id.equals("") && (!cw2Id.equals(newCwId) && !cw3Id.equals(newCwId))) {
                String calCwId = this.tCwiczenia.getFirstFreeCwFromCal(TabelaProfile.getCurrentIdUser());
                this.tTechExConfig.updateCw1Id(TabelaProfile.getCurrentIdUser(), calCwId);
                this.tCwiczenia.updateCwEnd(TabelaProfile.getCurrentIdUser(), calCwId, 3);
                cw1Id = newCwId;
                ile = 1;
            }

            if(!cw1Id.equals(newCwId)
                    && cw2Id.equals("") && (!cw3Id.equals(newCwId))) {
                String calCwId = this.tCwiczenia.getFirstFreeCwFromCal(TabelaProfile.getCurrentIdUser());

                this.tTechExConfig.updateCw2Id(TabelaProfile.getCurrentIdUser(), calCwId);
                this.tCwiczenia.updateCwEnd(TabelaProfile.getCurrentIdUser(), calCwId, 3);

                ile++;

                cw2Id = newCwId;
            }

            if(!cw1Id.equals(newCwId)
                    && !cw2Id.equals(newCwId)
                    && cw3Id.equals("")) {
                String calCwId = this.tCwiczenia.getFirstFreeCwFromCal(TabelaProfile.getCurrentIdUser());

                this.tTechExConfig.updateCw3Id(TabelaProfile.getCurrentIdUser(), calCwId);
                this.tCwiczenia.updateCwEnd(TabelaProfile.getCurrentIdUser(), calCwId, 3);

                ile++;
            }

            // Runs whenever the calendar returned an id, even when no slot was empty and nothing
            // was placed.
            this.tCwiczenia.updateAddedCwFromCal(TabelaProfile.getCurrentIdUser());

            // The column moves by the stored step after every calendar lookup that returned an id.
            this.incCwColumn();
            this.addCwFromTCwiczenia = true;

            // ile counts slots filled in this call; only a count of three or more makes it mark
            // the pass done and re-enter init.
            if(ile >= 3){
                this.calcIsDone = true;
                this.init();
            }
        }
    }

    /**
     * True when the number of filled slots (trimmed id of two or more characters) is at least
     * cwColumnCount. Example: target 2 with slots "t5", "", "t7" counts 2, so it returns true;
     * with only "t5" it returns false and init starts a refill.
     */
    private boolean checkIfCwCountEqualsCwColumnCount(){
        int how_much = 0;

        int l1 = this.tTechExConfig.getCw1Id(TabelaProfile.getCurrentIdUser()).trim().length();
        if(l1 >= 2){
            how_much++;
        }

        int l2 = this.tTechExConfig.getCw2Id(TabelaProfile.getCurrentIdUser()).trim().length();
        if(l2 >= 2){
            how_much++;
        }

        int l3 = this.tTechExConfig.getCw3Id(TabelaProfile.getCurrentIdUser()).trim().length();

        if(l3 >= 2){
            how_much++;
        }

        return this.cwColumnCount <= how_much;
    }

    /**
     * Used after an exercise is removed: places the next catalogue exercise, then the first free
     * special exercise from the progress table if there is one. Neither placement here re-enters
     * init through addCwsFromDbToCw1, so the caller's own init call finishes the work.
     */
    private void addExcerciseToCw1(){
        this.getFirstNewCw();

        // Read after getFirstNewCw, so it sees any special exercise that call has just inserted.
        String newCwId = this.tCwiczenia.getFirstFreeCws(TabelaProfile.getCurrentIdUser());
        if(!newCwId.trim().equals("")) {
            this.addCwsFromDbToCw1(newCwId);
        }
    }

    /**
     * One refill step: place the next catalogue exercise, place the first free special exercise if
     * it is not already in a slot, then let decCwColumnCount adjust the target and decide whether
     * another pass is needed.
     */
    private void addExcerciseToCw(){
        // Read before getFirstNewCw runs, so it reflects the free special exercises as they were
        // before this step's catalogue placement.
        String newCwId = this.tCwiczenia.getFirstFreeCws(TabelaProfile.getCurrentIdUser());

        this.getFirstNewCw();

        String cw1 = this.tTechExConfig.getCw1Id(TabelaProfile.getCurrentIdUser());
        String cw2 = this.tTechExConfig.getCw2Id(TabelaProfile.getCurrentIdUser());
        String cw3 = this.tTechExConfig.getCw3Id(TabelaProfile.getCurrentIdUser());
        newCwId = newCwId.trim();

        // The slot ids are re-read after getFirstNewCw, so an exercise it just placed is not
        // placed a second time.
        if(!newCwId.equals("")
                && !cw1.equals(newCwId)
                && !cw2.equals(newCwId)
                && !cw3.equals(newCwId)){
            this.addCwsFromDbToCw(newCwId);
        }

        // This always runs and may itself call init or show the exercise before the check below.
        this.decCwColumnCount();

        // If decCwColumnCount or a nested call has already finished the pass, calcIsDone is true
        // and no further init runs.
        if(!this.calcIsDone) {
            this.init();
        }
    }

    /**
     * Scans ids t1, t2, … up to the catalogue size in order and places the first one that is not
     * finished (cwEnd other than 1), not already in a slot and has its dependencies met. Special
     * exercises go through addCwsFromTxtToCw, regular ones through addCwFromTxtToCw. When nothing
     * qualifies, no slot changes.
     */
    private void getFirstNewCw(){
        int iloscAll = this.tTechEx.getCwIlosc();
        int k = 0;
        String cwCurrId = "";

        // The slot ids are read once before the scan; placements made during it are not seen by
        // this loop.
        String cw1 = this.tTechExConfig.getCw1Id(TabelaProfile.getCurrentIdUser());
        String cw2 = this.tTechExConfig.getCw2Id(TabelaProfile.getCurrentIdUser());
        String cw3 = this.tTechExConfig.getCw3Id(TabelaProfile.getCurrentIdUser());

        while(k<iloscAll){
            k++;

            String it = "t"+k;

            int end = this.tCwiczenia.getCwEnd(TabelaProfile.getCurrentIdUser(), it);

            if(end != 1
                    && !cw1.equals(it)
                    && !cw2.equals(it)
                    && !cw3.equals(it)
            ){
                if(this.checkDependencies(it)) {
                    cwCurrId = it;
                    break;
                }
            }
        }

        // An empty cwCurrId here means the scan found no candidate.
        if(!cwCurrId.equals("")) {
            if (this.tTechEx.isSpecial(cwCurrId)) {
                this.addCwsFromTxtToCw(cwCurrId);
            } else {
                this.addCwFromTxtToCw(cwCurrId);
            }
        }
    }

    /**
     * Places a regular catalogue exercise: fills the first suitable empty slot, ensures a progress
     * row, unlocks its speed groups, creates its rud statistics row if missing, then raises the
     * slot target, advances and stores the column and reselects the slot before re-entering init
     * while a pass is open.
     */
    private void addCwFromTxtToCw(String cwCurrId){

        this.addCwToCw(cwCurrId);

        //przypisac rud i request time, jesli nie istnieje
        this.tCwiczenia.insert(TabelaProfile.getCurrentIdUser(), cwCurrId, 0, 0);

        // Runs for every placement, so speed groups are unlocked as soon as the exercise enters a
        // slot rather than when it is finished.
        this.updateRudAvailVal(cwCurrId);

        String rud = this.tTechEx.getRud(cwCurrId);

        if(!this.tRudGroupStat.isRudExsist(TabelaProfile.getCurrentIdUser(), rud)){
            // The first statistic for a rud is the notes value times 60; e.g. a notes value of 2
            // stores 120. updateRudGroupStat later raises it to value times 120.
            int rudTempo = this.tTechEx.getNotesVal(cwCurrId) * 60;
            this.tRudGroupStat.insert(TabelaProfile.getCurrentIdUser(), rud, rudTempo);
        }

        // The target grows even if addCwToCw found no empty slot, capped at 3 by incCwColumnCount.
        this.incCwColumnCount();
        this.incCwColumn();
        this.tTechExConfig.updateColumn(TabelaProfile.getCurrentIdUser(), this.column);
        this.cwPosition = this.checkCwColumn123();
        this.cwPosition = this.column;
        // Only re-enters while the refill pass is still open; calls made after calcIsDone is set
        // return here.
        if(!this.calcIsDone) {
            this.init();
        }
    }

    /**
     * Same as addCwFromTxtToCw for a special exercise, except the progress row is inserted with 1
     * and 1, the user's special-exercise counter is incremented and this id's count is set to 1.
     */
    private void addCwsFromTxtToCw(String cwCurrId){


        this.addCwToCw(cwCurrId);

        //przypisac rud i request time, jesli nie istnieje
        this.tCwiczenia.insert(TabelaProfile.getCurrentIdUser(), cwCurrId, 1, 1);

        this.updateRudAvailVal(cwCurrId);

        String rud = this.tTechEx.getRud(cwCurrId);

        if(!this.tRudGroupStat.isRudExsist(TabelaProfile.getCurrentIdUser(), rud)){
            int rudTempo = this.tTechEx.getNotesVal(cwCurrId) * 60;
            this.tRudGroupStat.insert(TabelaProfile.getCurrentIdUser(), rud, rudTempo);
        }

        // incCwsCount and updateCwsCount feed the counters that rmCwsFromCw compares and resets
        // when a special exercise is removed.
        this.tCwiczenia.incCwsCount(TabelaProfile.getCurrentIdUser());
        this.tCwiczenia.updateCwsCount(TabelaProfile.getCurrentIdUser(), cwCurrId, 1);

        this.incCwColumnCount();
        this.incCwColumn();

        this.cwPosition = this.checkCwColumn123();
        this.cwPosition = this.column;
        if(!this.calcIsDone) {
            this.init();
        }
    }

    /**
     * Places an already-known special exercise from the progress table and sets its count to 1,
     * then raises the target, advances the column and reselects. It never calls init, so callers
     * such as addExcerciseToCw1, timerBreak and remEx rely on their own init call.
     */
    private void addCwsFromDbToCw1(String cwCurrId){
        LogHelper.d("TechnicalExHelper::addCwsFromDbToCw1(): cwId = '" + cwCurrId + "'");

        this.tCwiczenia.debugPrintSpecial();
        this.addCwToCw(cwCurrId);
        this.tCwiczenia.updateCwsCount(TabelaProfile.getCurrentIdUser(), cwCurrId, 1);
        this.incCwColumnCount();
        this.incCwColumn();
        this.cwPosition = this.checkCwColumn123();
        this.cwPosition = this.column;
    }

    /**
     * Like addCwsFromDbToCw1, but the column moves by exactly one slot instead of the stored step,
     * and init is re-entered while the pass is open.
     */
    private void addCwsFromDbToCw(String cwCurrId){
        LogHelper.d("TechnicalExHelper::addCwsFromDbToCw(): cwId = '" + cwCurrId + "'");
        this.tCwiczenia.debugPrintSpecial();

        this.addCwToCw(cwCurrId);

        this.tCwiczenia.updateCwsCount(TabelaProfile.getCurrentIdUser(), cwCurrId, 1);

        this.incCwColumnCount();

        // Example: column 3 becomes 4, which wraps to 1; the stored column step is ignored here.
        this.column++;

        if(this.column > this.columnMax){
            this.column = 1;
        }

        this.tTechExConfig.updateColumn(TabelaProfile.getCurrentIdUser(), this.column);
        this.cwPosition = this.checkCwColumn123();
        this.cwPosition = this.column;

        if(!this.calcIsDone) {
            this.init();
        }
    }

    /**
     * Writes cwCurrId into the first slot, in order 1, 2, 3, that is empty (trimmed id shorter
     * than two characters) and whose two other slots do not already hold the same id. When every
     * slot is filled, or the id sits in another slot, nothing is written, although callers still
     * raise the target and move the column.
     */
    private void addCwToCw(String cwCurrId){
        String cw1 = this.tTechExConfig.getCw1Id(TabelaProfile.getCurrentIdUser());
        String cw2 = this.tTechExConfig.getCw2Id(TabelaProfile.getCurrentIdUser());
        String cw3 = this.tTechExConfig.getCw3Id(TabelaProfile.getCurrentIdUser());

        // Because the branches form one else-if chain, an id already in slot 2 makes slot 1 fail,
        // and slot 3 then fails on the same duplicate test, so an id is never stored twice.
        if(this.tTechExConfig.getCw1Id(TabelaProfile.getCurrentIdUser()).trim().length() < 2
                && (!cw2.equals(cwCurrId) && !cw3.equals(cwCurrId))){
            this.tTechExConfig.updateCw1Id(TabelaProfile.getCurrentIdUser(), cwCurrId);
        }

        else

        if(this.tTechExConfig.getCw2Id(TabelaProfile.getCurrentIdUser()).trim().length() < 2
                && (!cw1.equals(cwCurrId) && !cw3.equals(cwCurrId))){
            this.tTechExConfig.updateCw2Id(TabelaProfile.getCurrentIdUser(), cwCurrId);
        }

        else

        if(this.tTechExConfig.getCw3Id(TabelaProfile.getCurrentIdUser()).trim().length() < 2
                && (!cw1.equals(cwCurrId) && !cw2.equals(cwCurrId))){
            this.tTechExConfig.updateCw3Id(TabelaProfile.getCurrentIdUser(), cwCurrId);
        }
    }

    /**
     * Ends each refill step. When any of t59, t118 or t114 has a progress row, it updates the
     * special-exercise counters and leaves the slot target alone. Otherwise, if the slots are not
     * yet full enough, it lowers the target by one, but never below the filled count or 1. It then
     * either re-enters init or, after too many passes without change, finishes the pass and shows
     * the exercise.
     */
    private void decCwColumnCount(){
        int cwColumnCountBefore = this.cwColumnCount;
        this.cwCompletedABC = 0;

        // Each id adds one if its row exists, so cwCompletedABC ranges from 0 to 3.
        if(this.tCwiczenia.isIdExsist(TabelaProfile.getCurrentIdUser(), "t59")){
            this.cwCompletedABC++;
        }
        if(this.tCwiczenia.isIdExsist(TabelaProfile.getCurrentIdUser(), "t118")){
            this.cwCompletedABC++;
        }
        if(this.tCwiczenia.isIdExsist(TabelaProfile.getCurrentIdUser(), "t114")){
            this.cwCompletedABC++;
        }

        if(this.cwCompletedABC > 0){
            this.tCwiczenia.debugPrintSpecial();
            this.tCwiczenia.incCwsCount(TabelaProfile.getCurrentIdUser());
            this.tCwiczenia.incActualCwsCount(TabelaProfile.getCurrentIdUser(), this.cwCurrId);
            this.tCwiczenia.resetCwsCount(TabelaProfile.getCurrentIdUser());
        } else {
            // If the filled slots already meet the target, the target is left as it is.
            boolean isAllRefreshed = this.checkIfCwCountEqualsCwColumnCount();

            if(!isAllRefreshed) {
                // Example: target 3 with one filled slot drops to 2, which is kept since it is not
                // below 1 filled slot; the next idle pass drops it to 1.
                this.cwColumnCount = this.cwColumnCount - 1;
                int how_much = 0;

                int l1 = this.tTechExConfig.getCw1Id(TabelaProfile.getCurrentIdUser()).trim().length();
                if (l1 >= 2) {
                    how_much++;
                }

                int l2 = this.tTechExConfig.getCw2Id(TabelaProfile.getCurrentIdUser()).trim().length();
                if (l2 >= 2) {
                    how_much++;
                }

                int l3 = this.tTechExConfig.getCw3Id(TabelaProfile.getCurrentIdUser()).trim().length();
                if (l3 >= 2) {
                    how_much++;
                }

                // The target never falls below the number of slots that are actually filled, nor
                // below 1.
                if (this.cwColumnCount < how_much) {
                    this.cwColumnCount = how_much;
                }

                if (this.cwColumnCount < 1) {
                    this.cwColumnCount = 1;
                }

                this.tTechExConfig.updateCwColumnCount(TabelaProfile.getCurrentIdUser(), this.cwColumnCount);
            }
        }

        // Nothing below runs once a nested call has finished the pass.
        if(!this.calcIsDone) {
            String slots = this.tTechExConfig.getCw1Id(TabelaProfile.getCurrentIdUser()) + " "
                    + this.tTechExConfig.getCw2Id(TabelaProfile.getCurrentIdUser()) + " "
                    + this.tTechExConfig.getCw3Id(TabelaProfile.getCurrentIdUser());
            // A pass counts as idle only when both the three slot ids and the target are unchanged
            // since the previous pass; any change resets the count to 0.
            this.idlePasses = slots.equals(this.lastSlots) && this.cwColumnCount == cwColumnCountBefore ? this.idlePasses + 1 : 0;
            this.lastSlots = slots;
            // Example: with getCwsIlosc returning 2, idle counts 1 and 2 re-enter init and the
            // third idle pass in a row (count 3) stops, resets the counter and shows the selected
            // exercise.
            if(this.idlePasses <= this.tCwiczenia.getCwsIlosc(TabelaProfile.getCurrentIdUser())) {
                this.init();
            } else {
                this.idlePasses = 0;
                this.calcIsDone = true;
                this.cwPosition = this.checkCwColumn123();
                this.cwPosition = this.column;
                this.showExercise();
            }
        }
    }

    /**
     * Raises the slot target by one and stores it, holding it at 3 so the target never exceeds the
     * number of slots.
     */
    private void incCwColumnCount(){
        this.cwColumnCount++;
        if(this.cwColumnCount > 3){
            this.cwColumnCount = 3;
        }

        this.tTechExConfig.updateCwColumnCount(TabelaProfile.getCurrentIdUser(), this.cwColumnCount);
    }

    /**
     * Advances the session counter by the stored step and wraps it to 0 once it passes the
     * maximum. Example: max 10, step 2: 8 becomes 10 (kept, so checkCwCount acts at the next
     * init), 10 becomes 12 and wraps to 0.
     */
    private void incCwCount(){
        this.cwCountIntValue = this.tTechExConfig.getCwCountIntValue(TabelaProfile.getCurrentIdUser());
        this.cwCount = this.cwCount + this.cwCountIntValue;

        if(this.cwCount > this.cwCountMax){
            this.cwCount = 0;
        }

        this.tTechExConfig.updateCwCount(TabelaProfile.getCurrentIdUser(), this.cwCount);
    }

    /**
     * Moves the current column by the stored step, wrapping any value above 3 straight to 1 rather
     * than taking a remainder. Example: step 1 at column 3 gives 1; step 2 at column 2 gives 4,
     * which becomes 1; step 0 leaves the column where it is.
     */
    private void incCwColumn(){
        this.cwColumnIncValue = this.tTechExConfig.getCwColumnIntValue(TabelaProfile.getCurrentIdUser());

        this.column = this.column + this.cwColumnIncValue;

        if(this.column > this.columnMax){
            this.column = 1;
        }

        this.tTechExConfig.updateColumn(TabelaProfile.getCurrentIdUser(), this.column);
    }

    /**
     * Removes the special exercise at the current column: clears that slot, advances the user's
     * special counter, may place a new exercise when that counter matches the last count, resets
     * the counter, then records for cwCurrId a count of one more than the number of special
     * exercises still in slots, and marks it finished.
     */
    private void rmCwsFromCw(){
        this.cwPosition = this.column;
        LogHelper.w("updateCw123(): usuwamy \u0107wiczenie specialne cwCurrId = '" + this.cwCurrId + "', cwPosition = " + this.cwPosition);

        switch (cwPosition) {
            case 1:
                this.tTechExConfig.updateCw1Id(TabelaProfile.getCurrentIdUser(), "");
                break;
            case 2:
                this.tTechExConfig.updateCw2Id(TabelaProfile.getCurrentIdUser(), "");
                break;
            case 3:
                this.tTechExConfig.updateCw3Id(TabelaProfile.getCurrentIdUser(), "");
                break;
        }

        // The increment must come before the comparison below, which places a new catalogue and
        // special exercise only when the counters match.
        this.tCwiczenia.incCwsCount(TabelaProfile.getCurrentIdUser());

        // addExcerciseToCw1 may fill the slot just cleared, so the special count below is taken
        // after it.
        if(this.tCwiczenia.getCwsIlosc(TabelaProfile.getCurrentIdUser())
                == this.tCwiczenia.getLastCwsCount(TabelaProfile.getCurrentIdUser())){
            this.addExcerciseToCw1();
        }

        this.tCwiczenia.resetCwsCount(TabelaProfile.getCurrentIdUser());

        //sprawdzamy ile ze specjalnych cwiczen aktualnie jest w kolumnach
        int how_much = 0;

        String k1 = this.tTechExConfig.getCw1Id(TabelaProfile.getCurrentIdUser());
        String k2 = this.tTechExConfig.getCw2Id(TabelaProfile.getCurrentIdUser());
        String k3 = this.tTechExConfig.getCw3Id(TabelaProfile.getCurrentIdUser());

        if(this.tTechEx.isSpecial(k1)) how_much++;
        if(this.tTechEx.isSpecial(k2)) how_much++;
        if(this.tTechEx.isSpecial(k3)) how_much++;

        // Zero, one or two remaining special slots store 1, 2 or 3; with three none of these fire
        // and the stored count is left as it was.
        if(how_much == 0){
            this.tCwiczenia.updateCwsCount(TabelaProfile.getCurrentIdUser(), this.cwCurrId, 1);
        }

        if(how_much == 1){
            this.tCwiczenia.updateCwsCount(TabelaProfile.getCurrentIdUser(), this.cwCurrId, 2);
        }

        if(how_much == 2){
            this.tCwiczenia.updateCwsCount(TabelaProfile.getCurrentIdUser(), this.cwCurrId, 3);
        }

        // cwEnd 1 keeps getFirstNewCw from picking this id again.
        this.tCwiczenia.updateCwEnd(TabelaProfile.getCurrentIdUser(), this.cwCurrId, 1);
    }

    /**
     * Handles a completed timed session. It advances the session counter, clears the new flag,
     * raises tempo by incTempo (for t1 only every second session while its tip is active), then
     * either retires a regular exercise whose best tempo had reached 120 and refills, or just
     * moves to the next column, and finally runs init.
     */
    public void timerEnd() {
        this.incCwCount();
        this.updateExNew();

        // Read before tempoIncNorm records this session's tempo, so the 120 test below uses the
        // best tempo from earlier sessions.
        int mT = this.tCwiczenia.getMaxTempo(TabelaProfile.getCurrentIdUser(), this.cwCurrId);

        // For t1 with an active tip (1), the tip control alternates: 1 becomes 2 with no tempo
        // change, 2 becomes 1 and tempo rises. Tip value 3 or no tip row raises tempo each time;
        // any other tip value leaves tempo as it is.
        if(this.cwCurrId.equals("t1")){
            boolean isTechTab1Tip = false;
            boolean controlChanged = false;
            if(this.tDialogTipConfig.isTipExsist(TabelaProfile.getCurrentIdUser(), "tech_tip_t1")) {
                if (this.tDialogTipConfig.getTipActive(TabelaProfile.getCurrentIdUser(), "tech_tip_t1") == 1) {
                    isTechTab1Tip = true;

                    int control = this.tDialogTipConfig.getTipControl(TabelaProfile.getCurrentIdUser(), "tech_tip_t1");

                    // controlChanged stops the check below from reading the freshly written 2 and
                    // toggling straight back in the same call.
                    if (control == 1) {
                        this.tDialogTipConfig.updateTipControl(TabelaProfile.getCurrentIdUser(), "tech_tip_t1", 2);
                        controlChanged = true;
                    }
                    if (!controlChanged && this.tDialogTipConfig.getTipControl(TabelaProfile.getCurrentIdUser(), "tech_tip_t1") == 2) {
                        this.tDialogTipConfig.updateTipControl(TabelaProfile.getCurrentIdUser(), "tech_tip_t1", 1);

                        this.tempoIncNorm();
                    }
                }

                if(!isTechTab1Tip && this.tDialogTipConfig.getTipActive(TabelaProfile.getCurrentIdUser(), "tech_tip_t1") == 3){
                    this.tempoIncNorm();
                }
            } else {
                this.tempoIncNorm();
            }
        } else {
            this.tempoIncNorm();
        }

        // A regular exercise whose best tempo reached 120 is finished: the dialog fires, its slot
        // is cleared and marked, and the calendar and catalogue fill the gap before init runs.
        if (mT >= 120 && !this.tTechEx.isSpecial(this.cwCurrId)) {
            this.cb.onTechnicalExHelperDialog(TechExDialogType.EX_FINISH);
            this.updateCw123();
            this.addCwFromTCwiczenia();
            this.addExcerciseToCw1();
        }

        // Special exercises never retire here; they only pass on to the next column.
        if(mT >= 120 && this.tTechEx.isSpecial(this.cwCurrId)) {
            this.incCwColumn();
        }

        if(mT < 120) {
            this.incCwColumn();
        }

        // Always runs last, so the view is refreshed after every completed session.
        this.init();
    }

    /**
     * Handles a session the user broke off: counts the break (version 2 timers only), then lowers
     * the tempo. Regular exercises drop by 19 with a floor of 40. Special exercises drop by an
     * amount chosen by the current slot's break count, and at four or more breaks are removed and
     * replaced. The method ends in init.
     */
    public void timerBreak() {
        this.updateExNew();

        // The break counter only grows to 5; a break at 5 leaves it at 5.
        if(this.tProfile.getTimerVersion(TabelaProfile.getCurrentIdUser()) == 2){
            int value = this.tCwiczenia.getTimerBreakCounter(TabelaProfile.getCurrentIdUser(), this.cwCurrId);
            int valueNext = value + 1;
            if(valueNext <= 5) {
                this.tCwiczenia.updateTimerBreakCounter(TabelaProfile.getCurrentIdUser(), this.cwCurrId, valueNext);
            }
        }

        int value = this.tCwiczenia.getTempo(TabelaProfile.getCurrentIdUser(), this.cwCurrId);
        // Example: tempo 80 with suggested 70 stores 61 and lowers the suggestion to 61; tempo 80
        // with suggested 55 stores 61 but raises the too-fast dialog and keeps 55.
        if(!this.tTechEx.isSpecial(this.cwCurrId)) {
            value = value - 19;

            this.tCwiczenia.updateTempo(TabelaProfile.getCurrentIdUser(), this.cwCurrId, value);
            if(value >= this.tCwiczenia.getSugestedTempo(TabelaProfile.getCurrentIdUser(), this.cwCurrId)){
                this.cb.onTechnicalExHelperDialog(TechExDialogType.TO_FAST_TRY_DIALOG_NORM_EX);
            }
            if(value < this.tCwiczenia.getSugestedTempo(TabelaProfile.getCurrentIdUser(), this.cwCurrId)){
                this.tCwiczenia.updateSugestedTempo(TabelaProfile.getCurrentIdUser(), this.cwCurrId, value);
            }

            // Example: tempo 55 drops to 36, so both tempo and suggestion are set to 40 and the
            // TEMPO_BELOW_60 dialog fires.
            if (value < 40) {
                value = 40;
                this.tCwiczenia.updateTempo(TabelaProfile.getCurrentIdUser(), this.cwCurrId, value);
                this.tCwiczenia.updateSugestedTempo(TabelaProfile.getCurrentIdUser(), this.cwCurrId, value);
                this.cb.onTechnicalExHelperDialog(TechExDialogType.TEMPO_BELOW_60);
            }
        }

        int how_much = 0;

        // value here is still the unreduced tempo, because the regular branch above is skipped for
        // special exercises.
        if(this.tTechEx.isSpecial(this.cwCurrId)){
            this.tCwiczenia.debugPrintSpecial();
            // Break counts map to reductions of 19, 15, 11 and 7 for counts 0 to 3; four or more
            // reduces by 19 and removes the exercise. Each case writes only when the reduced value
            // is below the suggestion, and otherwise raises the too-fast dialog and leaves the
            // count as it is. Example: count 3, tempo 90, suggestion 95 stores 83 and raises the
            // count to 4, so the next break takes the removal path.
            how_much = this.getCwSpecBreakCount();
            if(how_much >= 4){
                value = value - 19;
                if(value >= this.tCwiczenia.getSugestedTempo(TabelaProfile.getCurrentIdUser(), this.cwCurrId)){
                    this.cb.onTechnicalExHelperDialog(TechExDialogType.TO_FAST_TRY_DIALOG_SPEC_EX);
                }
                if(value < this.tCwiczenia.getSugestedTempo(TabelaProfile.getCurrentIdUser(), this.cwCurrId)) {
                    this.tCwiczenia.updateTempo(TabelaProfile.getCurrentIdUser(), this.cwCurrId, value);
                    if(value < this.tCwiczenia.getSugestedTempo(TabelaProfile.getCurrentIdUser(), this.cwCurrId)){
                        this.tCwiczenia.updateSugestedTempo(TabelaProfile.getCurrentIdUser(), this.cwCurrId, value);
                    }

                    // The break count is reset before the slot is cleared, while column still
                    // points at this slot.
                    this.resetCurrSpecExBreakCount();
                    this.updateCw123();
                    this.rmCwsFromCw();
                    String newCwId = this.tCwiczenia.getFirstFreeCws(TabelaProfile.getCurrentIdUser());
                    if (!newCwId.trim().equals("")) {
                        this.addCwFromTCwiczenia();
                        this.addCwsFromDbToCw1(newCwId);
                    }
                }
            }

            // The separate ifs cannot both apply: how_much is fixed above, and the four-or-more
            // case excludes the exact counts below.
            if(how_much == 3){
                value = value - 7;
                if(value >= this.tCwiczenia.getSugestedTempo(TabelaProfile.getCurrentIdUser(), this.cwCurrId)){
                    this.cb.onTechnicalExHelperDialog(TechExDialogType.TO_FAST_TRY_DIALOG_SPEC_EX);
                }
                if(value < this.tCwiczenia.getSugestedTempo(TabelaProfile.getCurrentIdUser(), this.cwCurrId)
                ) {
                    this.tCwiczenia.updateTempo(TabelaProfile.getCurrentIdUser(), this.cwCurrId, value);
                    if(value < this.tCwiczenia.getSugestedTempo(TabelaProfile.getCurrentIdUser(), this.cwCurrId)){
                        this.tCwiczenia.updateSugestedTempo(TabelaProfile.getCurrentIdUser(), this.cwCurrId, value);
                    }
                    this.updateSpecExBreakCount();
                }
            }

            if(how_much == 2){
                value = value - 11;
                if(value >= this.tCwiczenia.getSugestedTempo(TabelaProfile.getCurrentIdUser(), this.cwCurrId)){
                    this.cb.onTechnicalExHelperDialog(TechExDialogType.TO_FAST_TRY_DIALOG_SPEC_EX);
                }
                if(value < this.tCwiczenia.getSugestedTempo(TabelaProfile.getCurrentIdUser(), this.cwCurrId)) {
                    this.tCwiczenia.updateTempo(TabelaProfile.getCurrentIdUser(), this.cwCurrId, value);

                    if(value < this.tCwiczenia.getSugestedTempo(TabelaProfile.getCurrentIdUser(), this.cwCurrId)){
                        this.tCwiczenia.updateSugestedTempo(TabelaProfile.getCurrentIdUser(), this.cwCurrId, value);
                    }
                    this.updateSpecExBreakCount();
                }
            }

            if(how_much == 1){
                value = value - 15;
                if(value >= this.tCwiczenia.getSugestedTempo(TabelaProfile.getCurrentIdUser(), this.cwCurrId)){
                    this.cb.onTechnicalExHelperDialog(TechExDialogType.TO_FAST_TRY_DIALOG_SPEC_EX);
                }
                if(value < this.tCwiczenia.getSugestedTempo(TabelaProfile.getCurrentIdUser(), this.cwCurrId)) {
                    this.tCwiczenia.updateTempo(TabelaProfile.getCurrentIdUser(), this.cwCurrId, value);
                    if(value < this.tCwiczenia.getSugestedTempo(TabelaProfile.getCurrentIdUser(), this.cwCurrId)){
                        this.tCwiczenia.updateSugestedTempo(TabelaProfile.getCurrentIdUser(), this.cwCurrId, value);
                    }
                    this.updateSpecExBreakCount();
                }
            }

            if(how_much == 0){
                value = value - 19;
                if(value >= this.tCwiczenia.getSugestedTempo(TabelaProfile.getCurrentIdUser(), this.cwCurrId)){
                    this.cb.onTechnicalExHelperDialog(TechExDialogType.TO_FAST_TRY_DIALOG_SPEC_EX);
                }
                if(value < this.tCwiczenia.getSugestedTempo(TabelaProfile.getCurrentIdUser(), this.cwCurrId)) {
                    this.tCwiczenia.updateTempo(TabelaProfile.getCurrentIdUser(), this.cwCurrId, value);
                    if(value < this.tCwiczenia.getSugestedTempo(TabelaProfile.getCurrentIdUser(), this.cwCurrId)){
                        this.tCwiczenia.updateSugestedTempo(TabelaProfile.getCurrentIdUser(), this.cwCurrId, value);
                    }
                    this.updateSpecExBreakCount();
                }
            }

            // The floor applies to the reduced value even when it was not stored; e.g. tempo 50 at
            // count 0 gives 31, so tempo and suggestion are both set to 40 and the dialog fires.
            if (value < 40) {
                value = 40;
                this.tCwiczenia.updateTempo(TabelaProfile.getCurrentIdUser(), this.cwCurrId, value);
                this.tCwiczenia.updateSugestedTempo(TabelaProfile.getCurrentIdUser(), this.cwCurrId, value);
                this.cb.onTechnicalExHelperDialog(TechExDialogType.TEMPO_BELOW_60);
            }
        }

        this.init();
    }

    /**
     * uzytkownik konczy biezace cwiczenie i usuwa je z kolumny
     */
    public void remEx(){
        // doD records that the regular branch ran, so the special branch below is skipped even if
        // the refill there left a special exercise in cwCurrId.
        boolean doD = false;

        if(!this.tTechEx.isSpecial(this.cwCurrId)) {

            this.updateExNew();

            this.updateRudGroupStat();

            int tempo_MAX = this.tCwiczenia.getTempo(TabelaProfile.getCurrentIdUser(), this.cwCurrId);

            // Example: tempo 130 with incTempo 5 stores 130 as the best tempo and sets tempo and
            // suggestion to 135.
            if (tempo_MAX >= 120) {
                this.tCwiczenia.updateMaxTempo(TabelaProfile.getCurrentIdUser(), this.cwCurrId, tempo_MAX);
                tempo_MAX = tempo_MAX + this.incTempo;
            }

            // Example: tempo 90 becomes 120, stored as best tempo, tempo and suggestion, so
            // checkCurrentExercises and timerEnd will treat the exercise as done.
            if (tempo_MAX < 120) {
                //tzn ze je usuwasz wczesniej niz 120
                tempo_MAX = 120;
                this.tCwiczenia.updateMaxTempo(TabelaProfile.getCurrentIdUser(), this.cwCurrId, tempo_MAX);
            }

            this.tCwiczenia.updateTempo(TabelaProfile.getCurrentIdUser(), this.cwCurrId, tempo_MAX);
            this.tCwiczenia.updateSugestedTempo(TabelaProfile.getCurrentIdUser(), this.cwCurrId, tempo_MAX);

            // As in timerEnd, the finished exercise is cleared, the calendar and catalogue fill
            // the gap, and init below shows the result.
            this.cb.onTechnicalExHelperDialog(TechExDialogType.EX_FINISH);
            this.updateCw123();
            this.addCwFromTCwiczenia();
            this.addExcerciseToCw1();
            doD = true;
        }

        if(this.tTechEx.isSpecial(this.cwCurrId) && !doD){

            // Reset while column still points at the slot being dropped.
            this.resetCurrSpecExBreakCount();

            // For a special exercise this runs init, and rmCwsFromCw then clears the slot selected
            // by that run.
            this.updateCw123();
            this.rmCwsFromCw();
            // Read after the removal; a regular result triggers a calendar refill, a special one
            // is placed directly without recursion.
            String newCwId = this.tCwiczenia.getFirstFreeCws(TabelaProfile.getCurrentIdUser());

            if(!newCwId.trim().equals("")) {
                if(!this.tTechEx.isSpecial(newCwId)) {
                    this.addCwFromTCwiczenia();
                }

                if(this.tTechEx.isSpecial(newCwId)) {
                    this.addCwsFromDbToCw1(newCwId);
                }
            }
        }

        // Runs for both kinds of exercise, so the view always reflects the new slots.
        this.init();
    }

    /**
     * Keeps the per-rud tempo statistic at least the exercise's notes value times 120. When no row
     * exists yet it is created with notes value times 60 and, if either speed group value for this
     * rud and notes name is 0, the speed groups are unlocked. Example: notes value 2 inserts 120,
     * then the check below raises it to 240.
     */
    private void updateRudGroupStat() {
        String rud = this.tTechEx.getRud(this.cwCurrId);
        if(!this.tRudGroupStat.isRudExsist(TabelaProfile.getCurrentIdUser(), rud)){
            int rudTempo = this.tTechEx.getNotesVal(this.cwCurrId) * 60;
            this.tRudGroupStat.insert(TabelaProfile.getCurrentIdUser(), rud, rudTempo);

            String notesName = this.tTechEx.getNotesName(this.cwCurrId);

            int val1r = this.tSpeedExGroup.getRud1AvailVal(rud, notesName);
            int val2r = this.tSpeedExGroup.getRud2AvailVal(rud, notesName);

            // A zero on either side means the groups for this rud have not been unlocked for these
            // notes yet.
            if(val1r == 0 || val2r == 0) {
                this.updateRudAvailVal(this.cwCurrId);
            }
        }

        int val16T8R = this.tTechEx.getNotesVal(this.cwCurrId);
        int valStat = this.tRudGroupStat.getRudTempo(TabelaProfile.getCurrentIdUser(), rud);

        // Only raises the stored value; a larger existing statistic is kept.
        int val = val16T8R*120;
        if(val > valStat){
            this.tRudGroupStat.updateRudTempo(TabelaProfile.getCurrentIdUser(), rud, val);
        }
    }

    /**
     * Break counts are kept per slot, so only the counter for the current column is cleared; a
     * column outside 1..3 clears nothing.
     */
    private void resetCurrSpecExBreakCount(){
        if(this.column == 1) {
            this.tTechExConfig.updateCw1SpecBreakCount(TabelaProfile.getCurrentIdUser(), 0);
        }

        if(this.column == 2) {
            this.tTechExConfig.updateCw2SpecBreakCount(TabelaProfile.getCurrentIdUser(), 0);
        }

        if(this.column == 3) {
            this.tTechExConfig.updateCw3SpecBreakCount(TabelaProfile.getCurrentIdUser(), 0);
        }
    }

    /**
     * Adds one to the current column's break count; called only when timerBreak has just stored a
     * lower tempo for a special exercise.
     */
    private void updateSpecExBreakCount(){
        int value = 0;

        if(this.column == 1) {
            value = this.tTechExConfig.getCw1SpecBreakCount(TabelaProfile.getCurrentIdUser()) + 1;
            this.tTechExConfig.updateCw1SpecBreakCount(TabelaProfile.getCurrentIdUser(), value);
        }

        if(this.column == 2) {
            value = this.tTechExConfig.getCw2SpecBreakCount(TabelaProfile.getCurrentIdUser()) + 1;
            this.tTechExConfig.updateCw2SpecBreakCount(TabelaProfile.getCurrentIdUser(), value);
        }

        if(this.column == 3) {
            value = this.tTechExConfig.getCw3SpecBreakCount(TabelaProfile.getCurrentIdUser()) + 1;
            this.tTechExConfig.updateCw3SpecBreakCount(TabelaProfile.getCurrentIdUser(), value);
        }
    }

    /**
     * Returns the current column's break count; a column outside 1..3 yields 2, which makes
     * timerBreak use the 11 reduction.
     */
    private int getCwSpecBreakCount(){
        int x = 2;

        if(this.column == 1) {
            x = this.tTechExConfig.getCw1SpecBreakCount(TabelaProfile.getCurrentIdUser());
        }

        if(this.column == 2) {
            x = this.tTechExConfig.getCw2SpecBreakCount(TabelaProfile.getCurrentIdUser());
        }

        if(this.column == 3) {
            x = this.tTechExConfig.getCw3SpecBreakCount(TabelaProfile.getCurrentIdUser());
        }

        return x;
    }

    /**
     * uzytkownik nie chce wykonywac tego cwiczenia
     */
    public void goToNextEx(){
        // Skips to the next column without scheduling: no init runs here, so no slot is refilled
        // or retired.
        this.column++;

        if(this.column > this.columnMax){
            this.column = 1;
        }

        this.tTechExConfig.updateColumn(TabelaProfile.getCurrentIdUser(), this.column);

        // With a one or two slot target this may move past empty slots, as in checkCwColumn123;
        // its result is ignored and column is used.
        this.checkCwColumn123();

        this.showExercise();
    }

    /**
     * True when any non-empty slot holds an exercise whose cwNew flag is 0 or 3, the same test
     * showExercise uses for the current exercise. Checking stops at the first match.
     */
    private boolean checkAvailNewEx(){
        String cw1Id = this.tTechExConfig.getCw1Id(TabelaProfile.getCurrentIdUser());
        String cw2Id = this.tTechExConfig.getCw2Id(TabelaProfile.getCurrentIdUser());
        String cw3Id = this.tTechExConfig.getCw3Id(TabelaProfile.getCurrentIdUser());

        int cw1New = this.tCwiczenia.getCwNew(TabelaProfile.getCurrentIdUser(), cw1Id);
        int cw2New = this.tCwiczenia.getCwNew(TabelaProfile.getCurrentIdUser(), cw2Id);
        int cw3New = this.tCwiczenia.getCwNew(TabelaProfile.getCurrentIdUser(), cw3Id);

        boolean newEnable = false;

        // The empty-id test runs after getCwNew has already been called for every slot, including
        // empty ones.
        if(!cw1Id.equals("") && (cw1New == 0 || cw1New == 3)){
            newEnable = true;
        }

        else if(!cw2Id.equals("") && (cw2New == 0 || cw2New == 3)){
            newEnable = true;
        }

        else if(!cw3Id.equals("") && (cw3New == 0 || cw3New == 3)){
            newEnable = true;
        }

        return newEnable;
    }

    /**
     * Clears every slot holding a regular exercise whose best tempo has reached 120 and marks it
     * finished with cwEnd 1. Special exercises stay, and nothing is refilled or shown, so a later
     * init has to fill the gaps.
     */
    public void checkCurrentExercises() {

        String cw1Id = this.tTechExConfig.getCw1Id(TabelaProfile.getCurrentIdUser());
        String cw2Id = this.tTechExConfig.getCw2Id(TabelaProfile.getCurrentIdUser());
        String cw3Id = this.tTechExConfig.getCw3Id(TabelaProfile.getCurrentIdUser());

        if (!cw1Id.equals("")) {
            int maxTempo = this.tCwiczenia.getMaxTempo(TabelaProfile.getCurrentIdUser(), cw1Id);
            // Example: slot 1 with best tempo 125 is cleared; a special exercise at 125 stays.
            if (maxTempo >= 120 && !this.tTechEx.isSpecial(cw1Id)) {
                this.tTechExConfig.updateCw1Id(TabelaProfile.getCurrentIdUser(), "");
                this.tCwiczenia.updateCwEnd(TabelaProfile.getCurrentIdUser(), cw1Id, 1);
            }
        }

        if(!cw2Id.equals("")){
            int maxTempo = this.tCwiczenia.getMaxTempo(TabelaProfile.getCurrentIdUser(), cw2Id);

            if(maxTempo >= 120 && !this.tTechEx.isSpecial(cw2Id)){
                this.tTechExConfig.updateCw2Id(TabelaProfile.getCurrentIdUser(), "");
                this.tCwiczenia.updateCwEnd(TabelaProfile.getCurrentIdUser(), cw2Id, 1);
            }
        }

        if(!cw3Id.equals("")){
            int maxTempo = this.tCwiczenia.getMaxTempo(TabelaProfile.getCurrentIdUser(), cw3Id);

            if(maxTempo >= 120 && !this.tTechEx.isSpecial(cw3Id)) {
                this.tTechExConfig.updateCw3Id(TabelaProfile.getCurrentIdUser(), "");
                this.tCwiczenia.updateCwEnd(TabelaProfile.getCurrentIdUser(), cw3Id, 1);
            }
        }
    }

    /**
     * Updates the stored new flag for cwCurrId; timerEnd, timerBreak and remEx call it before
     * changing tempo.
     */
    public void updateExNew(){
        this.tCwiczenia.updateCwNew(TabelaProfile.getCurrentIdUser(), this.cwCurrId);
    }

    /**
     * Dialog requests passed to onTechnicalExHelperDialog; the listener decides what each one
     * shows.
     */
    public static enum TechExDialogType {
        GOTO_SC,
        TEMPO_BELOW_60,
        EX_FINISH,
        TO_FAST_TRY_DIALOG_SPEC_EX,
        TO_FAST_TRY_DIALOG_NORM_EX,
        EX_TIP_BASIC,
        EX_TIP_BASIC_END,
    }

    /**
     * Unlocks the speed groups that match an exercise's notes name for its rud, on both rud1 and
     * rud2, disables a fixed set of other groups and sets the new-speed-menu flag. Some names
     * unlock only when the groups listed in their check all still have value 0 on both sides; a
     * name matching no branch changes nothing. The ifs are independent, but the names are
     * distinct, so at most one runs.
     */
    public void updateRudAvailVal(String cwCurrId){//dla wszystkich typow cwiczen
        String rud = this.tTechEx.getRud(cwCurrId);
        String notesName = this.tTechEx.getNotesName(cwCurrId);

        // "8TR16T16R32" and "32" both unlock "32" and disable the same six groups.
        if(notesName.equals("8TR16T16R32")) {
            this.tSpeedExGroup.unlockRud1(rud, "32");
            this.tSpeedExGroup.unlockRud2(rud, "32");
            this.tSpeedExGroup.disableRud1(rud, "16");
            this.tSpeedExGroup.disableRud2(rud, "16");
            this.tSpeedExGroup.disableRud1(rud, "8R");
            this.tSpeedExGroup.disableRud2(rud, "8R");
            this.tSpeedExGroup.disableRud1(rud, "8");
            this.tSpeedExGroup.disableRud2(rud, "8");
            this.tSpeedExGroup.disableRud1(rud, "4R");
            this.tSpeedExGroup.disableRud2(rud, "4R");
            this.tSpeedExGroup.disableRud1(rud, "4");
            this.tSpeedExGroup.disableRud2(rud, "4");

            this.tSpeedExConfig.updateShowNewSpeedExMenu(TabelaProfile.getCurrentIdUser(), 1);
        }

        if(notesName.equals("32")) {
            this.tSpeedExGroup.unlockRud1(rud, "32");
            this.tSpeedExGroup.unlockRud2(rud, "32");
            this.tSpeedExGroup.disableRud1(rud, "16");
            this.tSpeedExGroup.disableRud2(rud, "16");
            this.tSpeedExGroup.disableRud1(rud, "8R");
            this.tSpeedExGroup.disableRud2(rud, "8R");
            this.tSpeedExGroup.disableRud1(rud, "8");
            this.tSpeedExGroup.disableRud2(rud, "8");
            this.tSpeedExGroup.disableRud1(rud, "4R");
            this.tSpeedExGroup.disableRud2(rud, "4R");
            this.tSpeedExGroup.disableRud1(rud, "4");
            this.tSpeedExGroup.disableRud2(rud, "4");
            this.tSpeedExConfig.updateShowNewSpeedExMenu(TabelaProfile.getCurrentIdUser(), 1);
        }

        if(notesName.equals("8R8T8TR16T")) {
            this.tSpeedExGroup.unlockRud1(rud, "16T");
            this.tSpeedExGroup.unlockRud2(rud, "16T");

            this.tSpeedExGroup.disableRud1(rud, "8T");
            this.tSpeedExGroup.disableRud2(rud, "8T");
            this.tSpeedExGroup.disableRud1(rud, "8");
            this.tSpeedExGroup.disableRud2(rud, "8");
            this.tSpeedExGroup.disableRud1(rud, "4R");
            this.tSpeedExGroup.disableRud2(rud, "4R");
            this.tSpeedExGroup.disableRud1(rud, "4");
            this.tSpeedExGroup.disableRud2(rud, "4");
            this.tSpeedExConfig.updateShowNewSpeedExMenu(TabelaProfile.getCurrentIdUser(), 1);
        }

        if(notesName.equals("16T")) {
            this.tSpeedExGroup.unlockRud1(rud, "16T");
            this.tSpeedExGroup.unlockRud2(rud, "16T");

            this.tSpeedExGroup.disableRud1(rud, "8T");
            this.tSpeedExGroup.disableRud2(rud, "8T");
            this.tSpeedExGroup.disableRud1(rud, "8");
            this.tSpeedExGroup.disableRud2(rud, "8");
            this.tSpeedExGroup.disableRud1(rud, "4R");
            this.tSpeedExGroup.disableRud2(rud, "4R");
            this.tSpeedExGroup.disableRud1(rud, "4");
            this.tSpeedExGroup.disableRud2(rud, "4");
            this.tSpeedExConfig.updateShowNewSpeedExMenu(TabelaProfile.getCurrentIdUser(), 1);
        }

        if(notesName.equals("16T8")) {
            this.tSpeedExGroup.unlockRud1(rud, "16T8");
            this.tSpeedExGroup.unlockRud2(rud, "16T8");

            this.tSpeedExGroup.disableRud1(rud, "8T");
            this.tSpeedExGroup.disableRud2(rud, "8T");
            this.tSpeedExGroup.disableRud1(rud, "8");
            this.tSpeedExGroup.disableRud2(rud, "8");
            this.tSpeedExGroup.disableRud1(rud, "4R");
            this.tSpeedExGroup.disableRud2(rud, "4R");
            this.tSpeedExGroup.disableRud1(rud, "4");
            this.tSpeedExGroup.disableRud2(rud, "4");
            this.tSpeedExConfig.updateShowNewSpeedExMenu(TabelaProfile.getCurrentIdUser(), 1);
        }

        if(notesName.equals("88R1616R")) {
            this.tSpeedExGroup.unlockRud1(rud, "16R");
            this.tSpeedExGroup.unlockRud2(rud, "16R");

            this.tSpeedExGroup.disableRud1(rud, "8R");
            this.tSpeedExGroup.disableRud2(rud, "8R");
            this.tSpeedExGroup.disableRud1(rud, "8");
            this.tSpeedExGroup.disableRud2(rud, "8");
            this.tSpeedExGroup.disableRud1(rud, "4R");
            this.tSpeedExGroup.disableRud2(rud, "4R");
            this.tSpeedExGroup.disableRud1(rud, "4");
            this.tSpeedExGroup.disableRud2(rud, "4");
            this.tSpeedExConfig.updateShowNewSpeedExMenu(TabelaProfile.getCurrentIdUser(), 1);
        }

        if(notesName.equals("16R")) {
            this.tSpeedExGroup.unlockRud1(rud, "16R");
            this.tSpeedExGroup.unlockRud2(rud, "16R");

            this.tSpeedExGroup.disableRud1(rud, "8R");
            this.tSpeedExGroup.disableRud2(rud, "8R");
            this.tSpeedExGroup.disableRud1(rud, "8");
            this.tSpeedExGroup.disableRud2(rud, "8");
            this.tSpeedExGroup.disableRud1(rud, "4R");
            this.tSpeedExGroup.disableRud2(rud, "4R");
            this.tSpeedExGroup.disableRud1(rud, "4");
            this.tSpeedExGroup.disableRud2(rud, "4");
            this.tSpeedExConfig.updateShowNewSpeedExMenu(TabelaProfile.getCurrentIdUser(), 1);
        }

        // "4R88R16" and "16" unlock "16" only while "32" is still 0 on both sides; otherwise
        // nothing changes.
        if(notesName.equals("4R88R16")) {
            int val32_1 = this.tSpeedExGroup.getRud1AvailVal(rud, "32");
            int val32_2 = this.tSpeedExGroup.getRud2AvailVal(rud, "32");

            if(val32_1 == 0 && val32_2 == 0) {
                this.tSpeedExGroup.unlockRud1(rud, "16");
                this.tSpeedExGroup.unlockRud2(rud, "16");

                this.tSpeedExGroup.disableRud1(rud, "8");
                this.tSpeedExGroup.disableRud2(rud, "8");
                this.tSpeedExGroup.disableRud1(rud, "4R");
                this.tSpeedExGroup.disableRud2(rud, "4R");
                this.tSpeedExGroup.disableRud1(rud, "4");
                this.tSpeedExGroup.disableRud2(rud, "4");
                this.tSpeedExConfig.updateShowNewSpeedExMenu(TabelaProfile.getCurrentIdUser(), 1);
            }
        }

        if(notesName.equals("16")) {
            int val32_1 = this.tSpeedExGroup.getRud1AvailVal(rud, "32");
            int val32_2 = this.tSpeedExGroup.getRud2AvailVal(rud, "32");

            if(val32_1 == 0 && val32_2 == 0) {
                this.tSpeedExGroup.unlockRud1(rud, "16");
                this.tSpeedExGroup.unlockRud2(rud, "16");

                this.tSpeedExGroup.disableRud1(rud, "8");
                this.tSpeedExGroup.disableRud2(rud, "8");
                this.tSpeedExGroup.disableRud1(rud, "4R");
                this.tSpeedExGroup.disableRud2(rud, "4R");
                this.tSpeedExGroup.disableRud1(rud, "4");
                this.tSpeedExGroup.disableRud2(rud, "4");
                this.tSpeedExConfig.updateShowNewSpeedExMenu(TabelaProfile.getCurrentIdUser(), 1);
            }
        }

        if(notesName.equals("88R8T8TR")) {
            this.tSpeedExGroup.unlockRud1(rud, "8TR");
            this.tSpeedExGroup.unlockRud2(rud, "8TR");

            this.tSpeedExGroup.disableRud1(rud, "4R");
            this.tSpeedExGroup.disableRud2(rud, "4R");
            this.tSpeedExGroup.disableRud1(rud, "4");
            this.tSpeedExGroup.disableRud2(rud, "4");
            this.tSpeedExConfig.updateShowNewSpeedExMenu(TabelaProfile.getCurrentIdUser(), 1);
        }

        if(notesName.equals("8TR")) {
            this.tSpeedExGroup.unlockRud1(rud, "8TR");
            this.tSpeedExGroup.unlockRud2(rud, "8TR");

            this.tSpeedExGroup.disableRud1(rud, "4R");
            this.tSpeedExGroup.disableRud2(rud, "4R");
            this.tSpeedExGroup.disableRud1(rud, "4");
            this.tSpeedExGroup.disableRud2(rud, "4");
            this.tSpeedExConfig.updateShowNewSpeedExMenu(TabelaProfile.getCurrentIdUser(), 1);
        }

        // "8T" unlocks only while both "16T" and "16T8" are still 0 on both sides.
        if(notesName.equals("8T")) {
            int val16T_1 = this.tSpeedExGroup.getRud1AvailVal(rud, "16T");
            int val16T_2 = this.tSpeedExGroup.getRud2AvailVal(rud, "16T");

            int val16T8_1 = this.tSpeedExGroup.getRud1AvailVal(rud, "16T8");
            int val16T8_2 = this.tSpeedExGroup.getRud2AvailVal(rud, "16T8");

            if(val16T_1 == 0 && val16T_2 == 0
                    && val16T8_1 == 0 && val16T8_2 == 0) {
                this.tSpeedExGroup.unlockRud1(rud, "8T");
                this.tSpeedExGroup.unlockRud2(rud, "8T");

                this.tSpeedExGroup.disableRud1(rud, "4R");
                this.tSpeedExGroup.disableRud2(rud, "4R");
                this.tSpeedExGroup.disableRud1(rud, "4");
                this.tSpeedExGroup.disableRud2(rud, "4");
                this.tSpeedExConfig.updateShowNewSpeedExMenu(TabelaProfile.getCurrentIdUser(), 1);
            }
        }

        // "8R" unlocks only while "32" and "16R" are still 0 on both sides.
        if(notesName.equals("8R")) {
            int val32_1 = this.tSpeedExGroup.getRud1AvailVal(rud, "32");
            int val32_2 = this.tSpeedExGroup.getRud2AvailVal(rud, "32");

            int val16R_1 = this.tSpeedExGroup.getRud1AvailVal(rud, "16R");
            int val16R_2 = this.tSpeedExGroup.getRud2AvailVal(rud, "16R");

            if(val32_1 == 0 && val32_2 == 0
                    && val16R_1 == 0 && val16R_2 == 0) {
                this.tSpeedExGroup.unlockRud1(rud, "8R");
                this.tSpeedExGroup.unlockRud2(rud, "8R");

                this.tSpeedExGroup.disableRud1(rud, "4R");
                this.tSpeedExGroup.disableRud2(rud, "4R");
                this.tSpeedExGroup.disableRud1(rud, "4");
                this.tSpeedExGroup.disableRud2(rud, "4");
                this.tSpeedExConfig.updateShowNewSpeedExMenu(TabelaProfile.getCurrentIdUser(), 1);
            }
        }

        // "8" adds "16" to the groups that must still be 0 before it unlocks.
        if(notesName.equals("8")) {
            int val32_1 = this.tSpeedExGroup.getRud1AvailVal(rud, "32");
            int val32_2 = this.tSpeedExGroup.getRud2AvailVal(rud, "32");

            int val16R_1 = this.tSpeedExGroup.getRud1AvailVal(rud, "16R");
            int val16R_2 = this.tSpeedExGroup.getRud2AvailVal(rud, "16R");

            int val16_1 = this.tSpeedExGroup.getRud1AvailVal(rud, "16");
            int val16_2 = this.tSpeedExGroup.getRud2AvailVal(rud, "16");

            if(val32_1 == 0 && val32_2 == 0
                    && val16R_1 == 0 && val16R_2 == 0
                    && val16_1 == 0 && val16_2 == 0) {
                this.tSpeedExGroup.unlockRud1(rud, "8");
                this.tSpeedExGroup.unlockRud2(rud, "8");

                this.tSpeedExGroup.disableRud1(rud, "4R");
                this.tSpeedExGroup.disableRud2(rud, "4R");
                this.tSpeedExGroup.disableRud1(rud, "4");
                this.tSpeedExGroup.disableRud2(rud, "4");
                this.tSpeedExConfig.updateShowNewSpeedExMenu(TabelaProfile.getCurrentIdUser(), 1);
            }
        }

        // "4R" unlocks only while "32", "16R", "16" and "8R" are all 0; no other group is disabled
        // here.
        if(notesName.equals("4R")) {
            int val32_1 = this.tSpeedExGroup.getRud1AvailVal(rud, "32");
            int val32_2 = this.tSpeedExGroup.getRud2AvailVal(rud, "32");

            int val16R_1 = this.tSpeedExGroup.getRud1AvailVal(rud, "16R");
            int val16R_2 = this.tSpeedExGroup.getRud2AvailVal(rud, "16R");

            int val16_1 = this.tSpeedExGroup.getRud1AvailVal(rud, "16");
            int val16_2 = this.tSpeedExGroup.getRud2AvailVal(rud, "16");

            int val8R_1 = this.tSpeedExGroup.getRud1AvailVal(rud, "8R");
            int val8R_2 = this.tSpeedExGroup.getRud2AvailVal(rud, "8R");

            if(val32_1 == 0 && val32_2 == 0
                    && val16R_1 == 0 && val16R_2 == 0
                    && val16_1 == 0 && val16_2 == 0
                    && val8R_1 == 0 && val8R_2 == 0) {
                this.tSpeedExGroup.unlockRud1(rud, "4R");
                this.tSpeedExGroup.unlockRud2(rud, "4R");
                this.tSpeedExConfig.updateShowNewSpeedExMenu(TabelaProfile.getCurrentIdUser(), 1);
            }
        }

        // "4" extends the previous check with "8"; when any of those groups is already nonzero
        // nothing changes.
        if(notesName.equals("4")) {
            int val32_1 = this.tSpeedExGroup.getRud1AvailVal(rud, "32");
            int val32_2 = this.tSpeedExGroup.getRud2AvailVal(rud, "32");

            int val16R_1 = this.tSpeedExGroup.getRud1AvailVal(rud, "16R");
            int val16R_2 = this.tSpeedExGroup.getRud2AvailVal(rud, "16R");

            int val16_1 = this.tSpeedExGroup.getRud1AvailVal(rud, "16");
            int val16_2 = this.tSpeedExGroup.getRud2AvailVal(rud, "16");

            int val8R_1 = this.tSpeedExGroup.getRud1AvailVal(rud, "8R");
            int val8R_2 = this.tSpeedExGroup.getRud2AvailVal(rud, "8R");

            int val8_1 = this.tSpeedExGroup.getRud1AvailVal(rud, "8");
            int val8_2 = this.tSpeedExGroup.getRud2AvailVal(rud, "8");

            if(val32_1 == 0 && val32_2 == 0
                    && val16R_1 == 0 && val16R_2 == 0
                    && val16_1 == 0 && val16_2 == 0
                    && val8R_1 == 0 && val8R_2 == 0
                    && val8_1 == 0 && val8_2 == 0) {
                this.tSpeedExGroup.unlockRud1(rud, "4");
                this.tSpeedExGroup.unlockRud2(rud, "4");
                this.tSpeedExConfig.updateShowNewSpeedExMenu(TabelaProfile.getCurrentIdUser(), 1);
            }
        }
    }

    /**
     * Counts filled slots (trimmed id of two or more characters), giving 0 to 3 for the view;
     * checkIfCwCountEqualsCwColumnCount uses the same test.
     */
    private int checkActCwCount() {
        int actCwCount = 0;

        if(this.tTechExConfig.getCw1Id(TabelaProfile.getCurrentIdUser()).trim().length() >= 2){
            actCwCount++;
        }

        if(this.tTechExConfig.getCw2Id(TabelaProfile.getCurrentIdUser()).trim().length() >= 2){
            actCwCount++;
        }

        if(this.tTechExConfig.getCw3Id(TabelaProfile.getCurrentIdUser()).trim().length() >= 2){
            actCwCount++;
        }

        return actCwCount;
    }

    /**
     * Returns 1 only while the general tip control is 0, the shown exercise is t1, t1 has no
     * recorded best tempo (0) and no "tech_tip_1" row exists; otherwise 0. The value goes to the
     * view as dialogTip.
     */
    private int checkDialogTechExTip(){
        boolean shouldStart = false;

        if(this.tDialogTipConfig.getTipControl(TabelaProfile.getCurrentIdUser(), "tech_tip") == 0
                && this.cwCurrId.equals("t1")
                && this.tCwiczenia.getMaxTempo(TabelaProfile.getCurrentIdUser(), "t1") == 0
                && !this.tDialogTipConfig.isTipExsist(TabelaProfile.getCurrentIdUser(), "tech_tip_1")){
            shouldStart = true;
        }

        return shouldStart ? 1 : 0;
    }

    /**
     * Records the current tempo as the best when it beats it, then raises tempo and suggestion by
     * incTempo. Example: tempo 100, best 95, step 5 stores best 100 and sets tempo and suggestion
     * to 105.
     */
    private void tempoIncNorm(){
        int value = this.tCwiczenia.getTempo(TabelaProfile.getCurrentIdUser(), this.cwCurrId);

        // The best tempo records the value reached in this session, before the increase for the
        // next one.
        if(this.tCwiczenia.getMaxTempo(TabelaProfile.getCurrentIdUser(), this.cwCurrId) < value){
            this.tCwiczenia.updateMaxTempo(TabelaProfile.getCurrentIdUser(), this.cwCurrId, value);
        }

        value = value + this.incTempo;

        this.tCwiczenia.updateTempo(TabelaProfile.getCurrentIdUser(), this.cwCurrId, value);
        this.tCwiczenia.updateSugestedTempo(TabelaProfile.getCurrentIdUser(), this.cwCurrId, value);
    }

    /**
     * Implemented by the screen that owns this helper; these two methods are the only output of
     * the class.
     */
    public static interface TechnicalExHelperCall {
        /**
         * Receives the full state of the exercise to show in one call; isFake is true when the
         * bitmap and notes are a tip replacement rather than the stored exercise.
         */
        public void onTechnicalExHelperUpdateView(
                String key,
                String rudColorName,
                String notesTxt,
                int tempo,
                int mT,
                boolean isSpecial,
                Bitmap bitmap,
                int sT,
                boolean cwNewClick,
                boolean availNewEx,
                int actCwCount,
                int dialogTip,
                boolean isFake,
                int breakCounter
        );

        /**
         * Raised while other work is still in progress, for example before the slot is cleared in
         * timerEnd and remEx, so a listener should not expect slots to be settled yet.
         */
        public void onTechnicalExHelperDialog(TechExDialogType type);
    }
}
