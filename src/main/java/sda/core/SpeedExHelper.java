/*
 * Runs a tempo-practice session for the current user, with all progress kept in per-user tables.
 * The session walks exercise groups, each built from two rudiments, and the exercises inside the
 * current group. The selectors findNextCurrEx, addNewCurrGroup and addNewCurrEx store the chosen
 * ids in the config table. The timer and button methods adjust the stored current speed, mark
 * exercises played and move on. Nearly every path ends in showCurrEx, which reloads the stored
 * exercise and sends its data to the host through the SpeedExHelperCall callback.
 */
package sda.core;

import android.content.Context;
import android.graphics.Bitmap;

import sda.core.table.TabelaProfile;
import sda.core.table.TabelaRudGroupStat;
import sda.core.table.TabelaSpeedEx;
import sda.core.table.TabelaSpeedExConfig;
import sda.core.table.TabelaSpeedExGroup;

public class SpeedExHelper {

    /**
     * Table helpers are fetched through getInstance, and every read and write is keyed by
     * TabelaProfile.getCurrentIdUser().
     */
    private TabelaProfile tProfile;
    private TabelaSpeedEx tSpeedEx;
    private TabelaSpeedExConfig tSpeedExConfig;
    private TabelaSpeedExGroup tSpeedExGroup;
    private TabelaRudGroupStat tRudGroupStat;
    private CwiczeniaNew cwiczeniaNew;
    private SpeedExHelperCall callback;

    /**
     * Argument type of onSpeedExHelperDialog.
     */
    public enum SpeedExDialogType {
        YOU_DONT_HAVE_SPEED_EX,
        YOU_HAVE_ONLY_ONE_EX_IN_THIS_GROUP,
        TEMPO_BELOW_60
    }

    /**
     * addEx and addGroup report whether the last selection pass stored a new exercise or group.
     * Later steps branch on them, and addGroup is also passed to the view.
     */
    private boolean addEx;
    private boolean addGroup;

    /**
     * Starts at 0 and is loaded from config only by showCurrEx. updateRudSpeed raises it and the
     * speed-init methods overwrite it.
     */
    private int maxTempo;
    /**
     * In-memory copy of the stored current speed. Most writes persist it straight away, and
     * showCurrEx passes this field, not the stored value, to the view.
     */
    private int currExSpeed;

    /**
     * Fixed step that incCurrExSpeed adds in mode 0, read from the profile.
     */
    private int incTempo;
    /**
     * Counts increases since the last reset in mode 1. decCurrExSpeed and both speed-init methods
     * set it back to 0.
     */
    private int incCounter;
    private String currExId;
    /**
     * Mode read from config getInt1. Mode 0 adds incTempo, mode 1 uses the stepped schedule and
     * the group-size reductions, and any other value leaves the speed unchanged on increase.
     */
    private int tryb;

    /**
     * An empty id means no group or exercise is selected, which is the value delCurrGroupId and
     * delCurrExId write.
     */
    private String currGroupId;
    private String currRud1;
    private String currRud2;
    private int currRud1NotesVal;
    private String currRud1NotesName;
    private int currRud2NotesVal;
    private String currRud2NotesName;

    /**
     * Stored rudiment tempos, scaled by the notes value. Dividing by currRud1NotesVal or
     * currRud2NotesVal gives the matching exercise tempo.
     */
    private int rud1MaxSpeed;
    private int rud2MaxSpeed;

    /**
     * Loads the saved session state for the current user. It does not select anything or call the
     * host; init does that.
     */
    public SpeedExHelper(Context context, SpeedExHelperCall callback) {
        tProfile = TabelaProfile.getInstance(context);
        tSpeedEx = TabelaSpeedEx.getInstance(context);
        tSpeedExConfig = TabelaSpeedExConfig.getInstance(context);
        tSpeedExGroup = TabelaSpeedExGroup.getInstance(context);
        tRudGroupStat = TabelaRudGroupStat.getInstance(context);
        cwiczeniaNew = new CwiczeniaNew(context);

        this.callback = callback;

        // currExId is later trimmed in init, so the config getter is expected to return a non-null
        // id.
        currExId = tSpeedExConfig.getCurrExId(TabelaProfile.getCurrentIdUser());
        currExSpeed = tSpeedExConfig.getCurrExSpeed(TabelaProfile.getCurrentIdUser());
        incCounter = 0;

        // Read once here, so a mode change in config has no effect until a new helper is built.
        tryb = tSpeedExConfig.getInt1(TabelaProfile.getCurrentIdUser());

        currGroupId = tSpeedExConfig.getCurrGroupId(TabelaProfile.getCurrentIdUser());

        incTempo = tProfile.getIncTempo(TabelaProfile.getCurrentIdUser());

        // The rudiment fields are filled only when a group is stored. Otherwise they stay at their
        // defaults until a speed-init method or showCurrEx loads them.
        if (!currGroupId.equals("")) {
            currRud1 = tSpeedExGroup.getRud1(currGroupId);
            currRud2 = tSpeedExGroup.getRud2(currGroupId);

            currRud1NotesVal = tSpeedExGroup.getRud1NotesVal(currGroupId);
            currRud1NotesName = tSpeedExGroup.getRud1NotesName(currGroupId);
            currRud2NotesVal = tSpeedExGroup.getRud2NotesVal(currGroupId);
            currRud2NotesName = tSpeedExGroup.getRud2NotesName(currGroupId);

            rud1MaxSpeed = tRudGroupStat.getRudTempo(TabelaProfile.getCurrentIdUser(), currRud1);
            rud2MaxSpeed = tRudGroupStat.getRudTempo(TabelaProfile.getCurrentIdUser(), currRud2);
        }

        // Both flags start false, so updateCurrExSpeedInit does nothing until a selection pass
        // picks a new group.
        addEx = false;
        addGroup = false;
    }

    //Other
    private void delCurrExId() {
        tSpeedExConfig.updateCurrExId(TabelaProfile.getCurrentIdUser(), "");
    }

    private void delCurrGroupId() {
        tSpeedExConfig.updateCurrGroupId(TabelaProfile.getCurrentIdUser(), "");
    }

    //Update code
    private void addNewCurrEx() {
        // Picks the first exercise returned for the current group. When the count is 0, the group
        // is marked with value 2 and its stored id cleared, leaving the caller to pick a new
        // group.
        int exIlosc = tSpeedEx.getExIlosc(currGroupId);
        if (exIlosc == 0) {
            updateCurrentGroupAvailableValueInSpeedExGroup(currGroupId);
            delCurrGroupId();
        }
        // On success both the config row and currExId are updated, so showCurrEx, which rereads
        // config, sees the same id.
        if (exIlosc > 0) {
            String firstExId = tSpeedEx.getFirstExId(currGroupId);
            tSpeedExConfig.updateCurrExId(TabelaProfile.getCurrentIdUser(), firstExId);
            currExId = firstExId;
            addEx = true;
        }
    }

    /**
     * Takes no group id; together with resetExPlayedInSpeedEx it runs when addNewCurrGroup finds
     * no available group, so the next attempt can pick again.
     */
    private void resetAvailableValueInSpeedExGroup() {
        tSpeedExGroup.resetRud1AvailValueU1();
        tSpeedExGroup.resetRud2AvailValueU1();
    }

    private void updateCurrentGroupAvailableValueInSpeedExGroup(String groupId) {
        // Writes value 2 to both rudiment slots of one group. This is how a group is retired by
        // addNewCurrEx, nextGroup and nextGroup2, and marked when addNewCurrGroup picks it.
        tSpeedExGroup.updateRud1AvailableValueU1(groupId, 2);
        tSpeedExGroup.updateRud2AvailableValueU1(groupId, 2);
    }

    /**
     * Passes each of the picked group's two rudiments to both of the other-group update calls,
     * four calls in all.
     */
    private void updateOtheGroupAvailableValueInSpeedExGroup(String groupId) {
        String rud1 = tSpeedExGroup.getRud1(groupId);
        String rud2 = tSpeedExGroup.getRud2(groupId);
        int rud1NotesVal = tSpeedExGroup.getRud1NotesVal(groupId);
        int rud2NotesVal = tSpeedExGroup.getRud2NotesVal(groupId);
        // Integer halving drops the remainder: a notes value of 3 gives a share of 1, and 1 gives
        // 0.
        int rud1Share = rud1NotesVal / 2;
        int rud2Share = rud2NotesVal / 2;
        tSpeedExGroup.updateOtherGroupRud1AvailableValueU1(rud1, rud1Share);
        tSpeedExGroup.updateOtherGroupRud1AvailableValueU1(rud2, rud2Share);
        tSpeedExGroup.updateOtherGroupRud2AvailableValueU1(rud1, rud1Share);
        tSpeedExGroup.updateOtherGroupRud2AvailableValueU1(rud2, rud2Share);
    }

    private void resetExPlayedInSpeedEx() {
        tSpeedEx.resetExPlayed1();
    }

    /**
     * When no group is available, this call only resets availability and played flags and selects
     * nothing. Callers therefore call it a second time, which can then pick a group.
     */
    private void addNewCurrGroup() {
        int availableGroupIloscU1 = tSpeedExGroup.getAvailableGroupIloscU1();
        if (availableGroupIloscU1 == 0) {
            resetAvailableValueInSpeedExGroup();
            resetExPlayedInSpeedEx();
        }
        // The picked group is stored, marked with 2 and applied to the other groups before
        // addGroup is set. A later addNewCurrEx then looks in this group.
        if (availableGroupIloscU1 > 0) {
            String firstAvailableGroupU1 = tSpeedExGroup.getFirstAvailableGroupU1();
            tSpeedExConfig.updateCurrGroupId(TabelaProfile.getCurrentIdUser(), firstAvailableGroupU1);
            currGroupId = firstAvailableGroupU1;
            updateCurrentGroupAvailableValueInSpeedExGroup(firstAvailableGroupU1);
            updateOtheGroupAvailableValueInSpeedExGroup(firstAvailableGroupU1);
            addGroup = true;
        }
    }

    /**
     * Tries the next exercise in the current group first. If the group is used up, it picks a new
     * group, retrying once after a reset, and then takes that group's first exercise. Example:
     * with the group empty and no group available, the first addNewCurrGroup resets everything,
     * the second picks a group, and the last addNewCurrEx selects its first exercise.
     */
    private void findNextCurrEx() {
        addEx = false;
        addGroup = false;
        addNewCurrEx();
        // Skipped when an exercise was found, so the group stays the same.
        if (!addEx) {
            addNewCurrGroup();
        }
        // Reached when the first group call hit the reset case.
        if (!addEx && !addGroup) {
            addNewCurrGroup();
        }
        // A new group has no exercise yet, so one is taken from it.
        if (!addEx && addGroup) {
            addNewCurrEx();
        }
    }

    //UpdateRudSpeed
    private void updateRudSpeed() {
        // Rereads the stored speed and the group's rudiments so the comparison uses persisted
        // values rather than possibly stale fields.
        currExSpeed = tSpeedExConfig.getCurrExSpeed(TabelaProfile.getCurrentIdUser());
        currRud1 = tSpeedExGroup.getRud1(currGroupId);
        currRud2 = tSpeedExGroup.getRud2(currGroupId);
        // Runs only when both rudiment ids are non-empty. The notes values must be non-zero
        // because they are used as divisors.
        if (!currRud1.equals("") && !currRud2.equals("")) {
            rud1MaxSpeed = tRudGroupStat.getRudTempo(TabelaProfile.getCurrentIdUser(), currRud1);
            rud2MaxSpeed = tRudGroupStat.getRudTempo(TabelaProfile.getCurrentIdUser(), currRud2);
            currRud1NotesVal = tSpeedExGroup.getRud1NotesVal(currGroupId);
            currRud2NotesVal = tSpeedExGroup.getRud2NotesVal(currGroupId);
            // Integer division. A stored tempo of 240 with notes value 4 gives an exercise tempo
            // of 60.
            int rud1Tempo = rud1MaxSpeed / currRud1NotesVal;
            int rud2Tempo = rud2MaxSpeed / currRud2NotesVal;

            // Raises a rudiment's stored tempo only when the exercise was played faster. Example:
            // a speed of 72 with notes value 4 stores 288 over a stored 240. Lower speeds never
            // reduce the stored tempo.
            if (rud1Tempo < currExSpeed) {
                int neededTempo = currExSpeed * currRud1NotesVal;
                tRudGroupStat.updateRudTempo(TabelaProfile.getCurrentIdUser(), currRud1, neededTempo);
            }
            if (rud2Tempo < currExSpeed) {
                int neededTempo = currExSpeed * currRud2NotesVal;
                tRudGroupStat.updateRudTempo(TabelaProfile.getCurrentIdUser(), currRud2, neededTempo);
            }
        }
        // maxTempo only rises here. It needs to be loaded first, by showCurrEx or a speed-init
        // method, for the comparison to use the stored value.
        if (maxTempo < currExSpeed) {
            maxTempo = currExSpeed;
            tSpeedExConfig.updateMaxTempo(TabelaProfile.getCurrentIdUser(), maxTempo);
        }
    }

    //inc curr speed
    private void incCurrExSpeed() {
        // Mode 0 adds the profile step. Each branch rereads the stored speed and writes both
        // current and suggested tempo.
        if (tryb == 0) {
            currExSpeed = tSpeedExConfig.getCurrExSpeed(TabelaProfile.getCurrentIdUser());
            int newSpeed = currExSpeed + incTempo;
            tSpeedExConfig.updateCurrExSpeed(TabelaProfile.getCurrentIdUser(), newSpeed);
            tSpeedExConfig.updateSugestedTempo(TabelaProfile.getCurrentIdUser(), newSpeed);
            currExSpeed = newSpeed;
        }
        // Mode 1 steps get smaller with each increase since the last reset: +4, +4, +3, +3, +2,
        // +2, then +1 for every later increase. Example: 80 goes to 84, 88, 91, 94, 96, 98, 99,
        // 100.
        if (tryb == 1) {
            incCounter++;
            if (incCounter == 1) {
                currExSpeed = tSpeedExConfig.getCurrExSpeed(TabelaProfile.getCurrentIdUser());
                int newSpeed = currExSpeed + 4;
                tSpeedExConfig.updateCurrExSpeed(TabelaProfile.getCurrentIdUser(), newSpeed);
                tSpeedExConfig.updateSugestedTempo(TabelaProfile.getCurrentIdUser(), newSpeed);
                currExSpeed = newSpeed;
            }
            if (incCounter == 2) {
                currExSpeed = tSpeedExConfig.getCurrExSpeed(TabelaProfile.getCurrentIdUser());
                int newSpeed = currExSpeed + 4;
                tSpeedExConfig.updateCurrExSpeed(TabelaProfile.getCurrentIdUser(), newSpeed);
                tSpeedExConfig.updateSugestedTempo(TabelaProfile.getCurrentIdUser(), newSpeed);
                currExSpeed = newSpeed;
            }
            if (incCounter == 3) {
                currExSpeed = tSpeedExConfig.getCurrExSpeed(TabelaProfile.getCurrentIdUser());
                int newSpeed = currExSpeed + 3;
                tSpeedExConfig.updateCurrExSpeed(TabelaProfile.getCurrentIdUser(), newSpeed);
                tSpeedExConfig.updateSugestedTempo(TabelaProfile.getCurrentIdUser(), newSpeed);
                currExSpeed = newSpeed;
            }
            if (incCounter == 4) {
                currExSpeed = tSpeedExConfig.getCurrExSpeed(TabelaProfile.getCurrentIdUser());
                int newSpeed = currExSpeed + 3;
                tSpeedExConfig.updateCurrExSpeed(TabelaProfile.getCurrentIdUser(), newSpeed);
                tSpeedExConfig.updateSugestedTempo(TabelaProfile.getCurrentIdUser(), newSpeed);
                currExSpeed = newSpeed;
            }
            if (incCounter == 5) {
                currExSpeed = tSpeedExConfig.getCurrExSpeed(TabelaProfile.getCurrentIdUser());
                int newSpeed = currExSpeed + 2;
                tSpeedExConfig.updateCurrExSpeed(TabelaProfile.getCurrentIdUser(), newSpeed);
                tSpeedExConfig.updateSugestedTempo(TabelaProfile.getCurrentIdUser(), newSpeed);
                currExSpeed = newSpeed;
            }
            if (incCounter == 6) {
                currExSpeed = tSpeedExConfig.getCurrExSpeed(TabelaProfile.getCurrentIdUser());
                int newSpeed = currExSpeed + 2;
                tSpeedExConfig.updateCurrExSpeed(TabelaProfile.getCurrentIdUser(), newSpeed);
                tSpeedExConfig.updateSugestedTempo(TabelaProfile.getCurrentIdUser(), newSpeed);
                currExSpeed = newSpeed;
            }
            if (incCounter > 6) {
                currExSpeed = tSpeedExConfig.getCurrExSpeed(TabelaProfile.getCurrentIdUser());
                int newSpeed = currExSpeed + 1;
                tSpeedExConfig.updateCurrExSpeed(TabelaProfile.getCurrentIdUser(), newSpeed);
                tSpeedExConfig.updateSugestedTempo(TabelaProfile.getCurrentIdUser(), newSpeed);
                currExSpeed = newSpeed;
            }
        }
    }

    //UpdateExPlayedInCurrEx
    private void incCurrExPlayed() {
        // Marks the current exercise as played (value 1), which affects which exercise the table
        // returns next as the first in the group.
        tSpeedEx.updateExPlayedByExId(currExId, 1);
    }

    //Update data for Timer End
    private void updateDataTimerEnd() {
        // The rudiment stats are updated before the speed is raised, so they record the tempo
        // actually played rather than the increased one.
        updateRudSpeed();
        incCurrExSpeed();
        incCurrExPlayed();
    }

    //Update data for Timer Break
    private void updateDataTimerBreak() {
        // Lowers the speed through the same rule as decCurrExSpeed.
        decCurrExSpeed();
    }

    //Update curr speed on group start
    public void updateCurrExSpeedInit() {
        // Acts only after a selection pass picked a new group. It sets the speed to the lower of
        // the two rudiment tempos, records that as maxTempo, and in mode 1 then reduces it by
        // group size.
        if (addGroup) {
            incCounter = 0;
            currRud1 = tSpeedExGroup.getRud1(currGroupId);
            currRud2 = tSpeedExGroup.getRud2(currGroupId);
            int exIlosc = tSpeedEx.getExIlosc(currGroupId);
            if (!currRud1.equals("") && !currRud2.equals("")) {
                rud1MaxSpeed = tRudGroupStat.getRudTempo(TabelaProfile.getCurrentIdUser(), currRud1);
                rud2MaxSpeed = tRudGroupStat.getRudTempo(TabelaProfile.getCurrentIdUser(), currRud2);
                currRud1NotesVal = tSpeedExGroup.getRud1NotesVal(currGroupId);
                currRud2NotesVal = tSpeedExGroup.getRud2NotesVal(currGroupId);
                // Example: rudiment tempos 360 and 300 with notes values 4 and 3 give 90 and 100.
                int rud1Tempo = rud1MaxSpeed / currRud1NotesVal;
                int rud2Tempo = rud2MaxSpeed / currRud2NotesVal;

                // These branches combined always leave currExSpeed equal to the smaller rudiment
                // tempo. When both are higher, the smaller is taken directly; otherwise any tempo
                // below the current speed lowers it. In the example the speed becomes 90. Config
                // is written only when the value changes.
                if (rud1Tempo > currExSpeed && rud2Tempo > currExSpeed) {
                    if (rud1Tempo >= rud2Tempo) {
                        tSpeedExConfig.updateCurrExSpeed(TabelaProfile.getCurrentIdUser(), rud2Tempo);
                        tSpeedExConfig.updateSugestedTempo(TabelaProfile.getCurrentIdUser(), rud2Tempo);
                        currExSpeed = rud2Tempo;
                    }
                    if (rud2Tempo > rud1Tempo) {
                        tSpeedExConfig.updateCurrExSpeed(TabelaProfile.getCurrentIdUser(), rud1Tempo);
                        tSpeedExConfig.updateSugestedTempo(TabelaProfile.getCurrentIdUser(), rud1Tempo);
                        currExSpeed = rud1Tempo;
                    }
                }
                if (rud1Tempo < currExSpeed) {
                    tSpeedExConfig.updateCurrExSpeed(TabelaProfile.getCurrentIdUser(), rud1Tempo);
                    tSpeedExConfig.updateSugestedTempo(TabelaProfile.getCurrentIdUser(), rud1Tempo);
                    currExSpeed = rud1Tempo;
                }
                if (rud2Tempo < currExSpeed) {
                    tSpeedExConfig.updateCurrExSpeed(TabelaProfile.getCurrentIdUser(), rud2Tempo);
                    tSpeedExConfig.updateSugestedTempo(TabelaProfile.getCurrentIdUser(), rud2Tempo);
                    currExSpeed = rud2Tempo;
                }

                // maxTempo keeps the value before the mode 1 reduction below, so in the example it
                // stays 90.
                maxTempo = currExSpeed;
                tSpeedExConfig.updateMaxTempo(TabelaProfile.getCurrentIdUser(), maxTempo);

                // The reduction grows with the group's exercise count: 3, 7, 11, 15, or 19 for
                // more than five. Example: 90 with five exercises gives 75. For two exercises the
                // result is raised to 40 when lower, so 41 becomes 40. For three or more the
                // reduction is skipped when it would go below 40, so 45 with three exercises stays
                // 45.
                if (tryb == 1) {
                    if (exIlosc == 2) {
                        currExSpeed = currExSpeed - 3;
                        if (currExSpeed < 40) {
                            currExSpeed = 40;
                        }
                        tSpeedExConfig.updateCurrExSpeed(TabelaProfile.getCurrentIdUser(), currExSpeed);
                        tSpeedExConfig.updateSugestedTempo(TabelaProfile.getCurrentIdUser(), currExSpeed);
                    }
                    if (exIlosc == 3) {
                        if ((currExSpeed - 7) >= 40) {
                            currExSpeed = currExSpeed - 7;
                            if (currExSpeed < 40) {
                                currExSpeed = 40;
                            }
                            tSpeedExConfig.updateCurrExSpeed(TabelaProfile.getCurrentIdUser(), currExSpeed);
                            tSpeedExConfig.updateSugestedTempo(TabelaProfile.getCurrentIdUser(), currExSpeed);
                        }
                    }
                    if (exIlosc == 4) {
                        if ((currExSpeed - 11) >= 40) {
                            currExSpeed = currExSpeed - 11;
                            if (currExSpeed < 40) {
                                currExSpeed = 40;
                            }
                            tSpeedExConfig.updateCurrExSpeed(TabelaProfile.getCurrentIdUser(), currExSpeed);
                            tSpeedExConfig.updateSugestedTempo(TabelaProfile.getCurrentIdUser(), currExSpeed);
                        }
                    }
                    if (exIlosc == 5) {
                        if ((currExSpeed - 15) >= 40) {
                            currExSpeed = currExSpeed - 15;
                            if (currExSpeed < 40) {
                                currExSpeed = 40;
                            }
                            tSpeedExConfig.updateCurrExSpeed(TabelaProfile.getCurrentIdUser(), currExSpeed);
                            tSpeedExConfig.updateSugestedTempo(TabelaProfile.getCurrentIdUser(), currExSpeed);
                        }
                    }
                    if (exIlosc > 5) {
                        if ((currExSpeed - 19) >= 40) {
                            currExSpeed = currExSpeed - 19;
                            if (currExSpeed < 40) {
                                currExSpeed = 40;
                            }
                            tSpeedExConfig.updateCurrExSpeed(TabelaProfile.getCurrentIdUser(), currExSpeed);
                            tSpeedExConfig.updateSugestedTempo(TabelaProfile.getCurrentIdUser(), currExSpeed);
                        }
                    }
                }
            }
        }
    }

    //Update curr speed on group start 2
    public void updateCurrExSpeedInit2() {
        // Same derivation as updateCurrExSpeedInit, including the mode 1 reductions, but with no
        // addGroup check. It always resets incCounter and re-derives the speed from the current
        // group's rudiment tempos.
        incCounter = 0;
        currRud1 = tSpeedExGroup.getRud1(currGroupId);
        currRud2 = tSpeedExGroup.getRud2(currGroupId);
        int exIlosc = tSpeedEx.getExIlosc(currGroupId);
        if (!currRud1.equals("") && !currRud2.equals("")) {
            rud1MaxSpeed = tRudGroupStat.getRudTempo(TabelaProfile.getCurrentIdUser(), currRud1);
            rud2MaxSpeed = tRudGroupStat.getRudTempo(TabelaProfile.getCurrentIdUser(), currRud2);
            currRud1NotesVal = tSpeedExGroup.getRud1NotesVal(currGroupId);
            currRud2NotesVal = tSpeedExGroup.getRud2NotesVal(currGroupId);
            int rud1Tempo = rud1MaxSpeed / currRud1NotesVal;
            int rud2Tempo = rud2MaxSpeed / currRud2NotesVal;

            if (rud1Tempo > currExSpeed && rud2Tempo > currExSpeed) {
                if (rud1Tempo >= rud2Tempo) {
                    tSpeedExConfig.updateCurrExSpeed(TabelaProfile.getCurrentIdUser(), rud2Tempo);
                    tSpeedExConfig.updateSugestedTempo(TabelaProfile.getCurrentIdUser(), rud2Tempo);
                    currExSpeed = rud2Tempo;
                }
                if (rud2Tempo > rud1Tempo) {
                    tSpeedExConfig.updateCurrExSpeed(TabelaProfile.getCurrentIdUser(), rud1Tempo);
                    tSpeedExConfig.updateSugestedTempo(TabelaProfile.getCurrentIdUser(), rud1Tempo);
                    currExSpeed = rud1Tempo;
                }
            }
            if (rud1Tempo < currExSpeed) {
                tSpeedExConfig.updateCurrExSpeed(TabelaProfile.getCurrentIdUser(), rud1Tempo);
                tSpeedExConfig.updateSugestedTempo(TabelaProfile.getCurrentIdUser(), rud1Tempo);
                currExSpeed = rud1Tempo;
            }
            if (rud2Tempo < currExSpeed) {
                tSpeedExConfig.updateCurrExSpeed(TabelaProfile.getCurrentIdUser(), rud2Tempo);
                tSpeedExConfig.updateSugestedTempo(TabelaProfile.getCurrentIdUser(), rud2Tempo);
                currExSpeed = rud2Tempo;
            }

            maxTempo = currExSpeed;
            tSpeedExConfig.updateMaxTempo(TabelaProfile.getCurrentIdUser(), maxTempo);

            if (tryb == 1) {
                if (exIlosc == 2) {
                    currExSpeed = currExSpeed - 3;
                    if (currExSpeed < 40) {
                        currExSpeed = 40;
                    }
                    tSpeedExConfig.updateCurrExSpeed(TabelaProfile.getCurrentIdUser(), currExSpeed);
                    tSpeedExConfig.updateSugestedTempo(TabelaProfile.getCurrentIdUser(), currExSpeed);
                }
                if (exIlosc == 3) {
                    if ((currExSpeed - 7) >= 40) {
                        currExSpeed = currExSpeed - 7;
                        if (currExSpeed < 40) {
                            currExSpeed = 40;
                        }
                        tSpeedExConfig.updateCurrExSpeed(TabelaProfile.getCurrentIdUser(), currExSpeed);
                        tSpeedExConfig.updateSugestedTempo(TabelaProfile.getCurrentIdUser(), currExSpeed);
                    }
                }
                if (exIlosc == 4) {
                    if ((currExSpeed - 11) >= 40) {
                        currExSpeed = currExSpeed - 11;
                        if (currExSpeed < 40) {
                            currExSpeed = 40;
                        }
                        tSpeedExConfig.updateCurrExSpeed(TabelaProfile.getCurrentIdUser(), currExSpeed);
                        tSpeedExConfig.updateSugestedTempo(TabelaProfile.getCurrentIdUser(), currExSpeed);
                    }
                }
                if (exIlosc == 5) {
                    if ((currExSpeed - 15) >= 40) {
                        currExSpeed = currExSpeed - 15;
                        if (currExSpeed < 40) {
                            currExSpeed = 40;
                        }
                        tSpeedExConfig.updateCurrExSpeed(TabelaProfile.getCurrentIdUser(), currExSpeed);
                        tSpeedExConfig.updateSugestedTempo(TabelaProfile.getCurrentIdUser(), currExSpeed);
                    }
                }
                if (exIlosc > 5) {
                    if ((currExSpeed - 19) >= 40) {
                        currExSpeed = currExSpeed - 19;
                        if (currExSpeed < 40) {
                            currExSpeed = 40;
                        }
                        tSpeedExConfig.updateCurrExSpeed(TabelaProfile.getCurrentIdUser(), currExSpeed);
                        tSpeedExConfig.updateSugestedTempo(TabelaProfile.getCurrentIdUser(), currExSpeed);
                    }
                }
            }
        }
    }

    //Public host app
    public void init() {
        // A stored exercise is resumed as it is. A blank id with at least one available group
        // triggers a fresh selection. A blank id with no available group does nothing, and the
        // host gets no callback.
        if (currExId.trim().length() >= 1) {
            updateCurrExSpeedInit();
            showCurrEx();
        }
        if (currExId.trim().length() < 1) {
            if (tSpeedExGroup.getAvailableGroupIloscU1() >= 1) {
                // findNextCurrEx may pick a new group and set addGroup, which makes the following
                // speed-init call apply the rudiment tempos.
                findNextCurrEx();
                updateCurrExSpeedInit();
                showCurrEx();
            }
        }
    }

    /**
     * Subtracts 19 from the stored speed. The value getExPlayed2ByExId returns for the current
     * exercise acts as a cap, and the result never goes below 40. Examples: 100 with a value of 70
     * gives 81, which is above 70, so the result is 51. 100 with 90 gives 81. 50 gives 31, which
     * is raised to 40.
     */
    public void decCurrExSpeed() {
        // Resets the mode 1 schedule, so the next increase starts again at +4.
        incCounter = 0;
        currExSpeed = tSpeedExConfig.getCurrExSpeed(TabelaProfile.getCurrentIdUser());
        int exPlayed2ByExId = tSpeedEx.getExPlayed2ByExId(currExId);
        int speed = currExSpeed - 19;
        if (speed > exPlayed2ByExId) {
            speed = exPlayed2ByExId - 19;
        }
        if (speed < 40) {
            speed = 40;
        }
        tSpeedExConfig.updateCurrExSpeed(TabelaProfile.getCurrentIdUser(), speed);
        tSpeedExConfig.updateSugestedTempo(TabelaProfile.getCurrentIdUser(), speed);
        currExSpeed = speed;
    }

    //timerBreak
    public void timerBreak() {
        // timerBreak, timerBreakRepeatEx and timerBreakRepeatGroup all lower the speed and show
        // the same exercise; none of them changes the selection.
        updateDataTimerBreak();
        showCurrEx();
    }
    //timerBreakPause
    public void timerBreakPause() {
        // Only refreshes the view.
        showCurrEx();
    }
    //timerBreakRepeatEx
    public void timerBreakRepeatEx() {
        decCurrExSpeed();
        showCurrEx();
    }
    //timerBreakRepeatGroup
    public void timerBreakRepeatGroup() {
        decCurrExSpeed();
        showCurrEx();
    }

    //timerEnd
    public void timerEnd() {
        // Records the finished exercise, clears its id and selects the next one.
        updateDataTimerEnd();
        delCurrExId();
        findNextCurrEx();
        // The speed is re-derived from rudiment tempos only when the pass moved to a new group;
        // within a group the raised speed carries over.
        if (addEx && addGroup) {
            updateCurrExSpeedInit();
        }
        showCurrEx();
    }

    //timerEnd2
    public void timerEnd2() {
        // Unlike timerEnd, it always re-derives the speed from the current group's rudiment
        // tempos, even when the group did not change. This overrides the increase just made.
        updateDataTimerEnd();
        delCurrExId();
        findNextCurrEx();
        updateCurrExSpeedInit2();
        showCurrEx();
    }

    //timerEndPause
    public void timerEndPause() {
        showCurrEx();
    }

    //timerEndRepeatEx
    public void timerEndRepeatEx() {
        // Raises the speed and stays on the same exercise without marking it played.
        updateRudSpeed();
        incCurrExSpeed();
        showCurrEx();
    }

    //timerEndRepeatGroup
    public void timerEndRepeatGroup() {
        // Stays inside the current group. It raises the speed, marks the exercise played and takes
        // the next one.
        updateRudSpeed();
        incCurrExSpeed();
        // Must be cleared before addNewCurrExNextEx, because the retry below depends on it.
        addEx = false;
        incCurrExPlayed();
        delCurrExId();
        addNewCurrExNextEx();
        // When the group had no exercise left, the first call only reset its played flags. The
        // second call then finds its first exercise again, so the group repeats.
        if (!addEx) {
            addNewCurrExNextEx();
        }
        showCurrEx();
    }

    //timerEndRepeatGroup2
    public void timerEndRepeatGroup2() {
        // Like timerEndRepeatGroup, but instead of a stepped increase the speed is re-derived from
        // the rudiment tempos just updated.
        updateRudSpeed();
        addEx = false;
        incCurrExPlayed();
        delCurrExId();
        addNewCurrExNextEx();
        if (!addEx) {
            addNewCurrExNextEx();
        }
        updateCurrExSpeedInit2();
        showCurrEx();
    }

    //Update for next ex btn
    private void resetExPlayedInCurrGroup() {
        tSpeedEx.updateExPlayedByGroupId(currGroupId, 0);
    }

    /**
     * Unlike addNewCurrEx, an empty count resets the group's played flags to 0 instead of retiring
     * the group, so the selection loops within the group.
     */
    private void addNewCurrExNextEx() {
        int exIlosc = tSpeedEx.getExIlosc(currGroupId);
        if (exIlosc == 0) {
            resetExPlayedInCurrGroup();
        }
        if (exIlosc > 0) {
            String firstExId = tSpeedEx.getFirstExId(currGroupId);
            tSpeedExConfig.updateCurrExId(TabelaProfile.getCurrentIdUser(), firstExId);
            currExId = firstExId;
            addEx = true;
        }
    }

    //Next btn
    public void nextEx() {
        // Moves to the next exercise in the group, looping back when all have been played. It does
        // not call showCurrEx, so the caller must refresh the view.
        addEx = false;
        incCurrExPlayed();
        delCurrExId();
        addNewCurrExNextEx();
        if (!addEx) {
            addNewCurrExNextEx();
        }
    }

    //Update for next group btn
    private void updateCurrGroupExPlayed() {
        tSpeedEx.updateExPlayedByGroupId(currGroupId, 1);
    }

    //Next group btn
    public void nextGroup() {
        // Leaves the group: it marks the exercise and then every exercise in the group as played,
        // retires the group and picks a new one (retrying once after a reset). It then takes that
        // group's first exercise and re-derives the speed. The view is not refreshed here.
        addEx = false;
        addGroup = false;
        incCurrExPlayed();
        // Setting the whole group to played means it is used up if it comes back after a later
        // reset.
        updateCurrGroupExPlayed();
        delCurrExId();
        updateCurrentGroupAvailableValueInSpeedExGroup(currGroupId);
        delCurrGroupId();
        // addNewCurrGroup runs before addNewCurrEx, so the exercise comes from the new group.
        // Since addGroup is then true, updateCurrExSpeedInit applies the rudiment tempos.
        addNewCurrGroup();
        if (!addGroup) {
            addNewCurrGroup();
        }
        addNewCurrEx();
        updateCurrExSpeedInit();
    }

    //Next group btn 2
    public void nextGroup2() {
        // Same as nextGroup, except that only the current exercise is marked played and the view
        // is refreshed.
        addEx = false;
        addGroup = false;
        incCurrExPlayed();
        delCurrExId();
        updateCurrentGroupAvailableValueInSpeedExGroup(currGroupId);
        delCurrGroupId();
        addNewCurrGroup();
        if (!addGroup) {
            addNewCurrGroup();
        }
        addNewCurrEx();
        updateCurrExSpeedInit();
        showCurrEx();
    }

    public void showCurrEx() {
        // The exercise id is reread from config, so the display follows whatever the selectors
        // last stored, even if currExId differs.
        currExId = tSpeedExConfig.getCurrExId(TabelaProfile.getCurrentIdUser());
        String metr = tSpeedEx.getMetr(currExId);
        String schem = tSpeedEx.getSchem(currExId);
        // The image is built from the exercise's metr and schem values by CwiczeniaNew.
        Bitmap img = cwiczeniaNew.getCwImage(metr, schem);
        currRud1 = tSpeedExGroup.getRud1(currGroupId);
        currRud2 = tSpeedExGroup.getRud2(currGroupId);
        currRud1NotesName = tSpeedExGroup.getRud1NotesName(currGroupId);
        currRud2NotesName = tSpeedExGroup.getRud2NotesName(currGroupId);
        String rudName = cwiczeniaNew.getRud(currRud1);
        String rud1Name = cwiczeniaNew.getRud(currRud2);
        String noteName = cwiczeniaNew.getNotes(currRud1NotesName);
        String note1Name = cwiczeniaNew.getNotes(currRud2NotesName);
        // The current speed comes from the field, while the suggested tempo and maxTempo come from
        // config. Reloading maxTempo here keeps the field in step for updateRudSpeed.
        int currSpeed = currExSpeed;
        int sugestedSpeed = tSpeedExConfig.getSugestedTempo(TabelaProfile.getCurrentIdUser());
        maxTempo = tSpeedExConfig.getMaxTempo(TabelaProfile.getCurrentIdUser());
        int exIlosc = tSpeedEx.getExIlosc(currGroupId);

        // The view is updated before the empty-id check, so with no exercise stored the host first
        // receives an empty id.
        callback.onSpeedExHelperUpdateView(currExId, rudName, rud1Name, noteName, note1Name, img, currSpeed, maxTempo, sugestedSpeed, addGroup, exIlosc);
        // When nothing is stored, it selects an exercise and then moves past it with nextEx, which
        // marks that one played. No second callback follows.
        if (currExId.equals("")) {
            findNextCurrEx();
            nextEx();
        }
    }

    //CallBack
    public interface SpeedExHelperCall {
        /**
         * Not called by any method of this class.
         */
        void onSpeedExHelperDialog(SpeedExDialogType dialogType);

        /**
         * Called once for each showCurrEx call, with the exercise id, display names for both
         * rudiments and both notes, the exercise image, the speeds, the new-group flag and the
         * group's exercise count.
         */
        void onSpeedExHelperUpdateView(String currExId,
                                       String rudName,
                                       String rud1Name,
                                       String noteName,
                                       String note1Name,
                                       Bitmap img,
                                       int currSpeed,
                                       int maxTempo,
                                       int sugestedTempo,
                                       boolean addGroup,
                                       int exIlosc);
    }
}
