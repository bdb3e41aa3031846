/*
 * Translates short exercise codes into display text for three kinds of code: note values, drum
 * rudiments and time signatures. One shared instance wraps an Android Context, fills three lookup
 * maps once in its constructor and after that only reads them. Note and rudiment codes map to
 * string resource ids, which are turned into text through the wrapped context each time a getter
 * runs. Time signature codes map straight to fixed strings. Each getter returns an empty string
 * for a code that is not in its map, so callers never receive null.
 */
package sda.core;

import android.content.Context;
import android.content.ContextWrapper;

import com.obvelix.sda.R;

import java.util.HashMap;
import java.util.Map;

/**
 * Extending ContextWrapper lets the getters call getString on the object itself. The wrapped
 * Context is whatever the first getInstance caller passed, and the static instance field keeps it
 * referenced for the life of the process.
 */
public class CwiczenieInfoBase extends ContextWrapper
{
    // single class instance
    private static volatile CwiczenieInfoBase instance = null;

    // notes HashMap,  (key [String], value resource id [int])
    private final Map<String, Integer> notesMap = new HashMap<>();
    // rudiments HashMap,  (key [String], value resource id [int])
    private final Map<String, Integer> rudimentsMap = new HashMap<>();

    // metrum
    private final Map<String, String> metrumMap = new HashMap<>();


    // ----------------------------------------------------------------------------
    // ----------------------------------------------------------------------------
    // Build map collection. In class constructor or any other initialize method
    // ----------------------------------------------------------------------------
    // ----------------------------------------------------------------------------

    private void fillHashMaps()
    {
        // --------------------------------------------------------------------
        // notes
        // --------------------------------------------------------------------
        // 2
        notesMap.put("2", R.string.note_2);
        // 4
        notesMap.put("4", R.string.note_4);
        // A code with an R suffix reuses the resource of its base code, so getNote("4R") and
        // getNote("4") return the same text. The same pairing repeats for 8, 8T, 16 and 16T, for
        // example 16TR gives note_16t.
        notesMap.put("4R", R.string.note_4);
        // 8
        notesMap.put("8", R.string.note_8);
        notesMap.put("8R", R.string.note_8);
        // 8T
        notesMap.put("8T", R.string.note_8t);
        notesMap.put("8TR", R.string.note_8t);
        // 16
        notesMap.put("16", R.string.note_16);
        notesMap.put("16R", R.string.note_16);
        // 16T
        notesMap.put("16T", R.string.note_16t);
        notesMap.put("16TR", R.string.note_16t);
        // 16T8
        notesMap.put("16T8", R.string.note_16t8);
        // 32
        notesMap.put("32", R.string.note_32);
        // 4R88R16
        notesMap.put("4R88R16", R.string.note_4r88r16);
        // 88R8T8TR
        notesMap.put("88R8T8TR", R.string.note_88r8t8tr);
        // 8R8T8TR16T
        notesMap.put("8R8T8TR16T", R.string.note_8r8t8tr16t);
        // 88R1616R
        notesMap.put("88R1616R", R.string.note_88r1616r);
        // 8TR16T16R32
        notesMap.put("8TR16T16R32", R.string.note_8tr16t16r32);

        // --------------------------------------------------------------------
        // rudiments
        // --------------------------------------------------------------------

        // #1
        rudimentsMap.put("SSR", R.string.single_stroke_roll);
        // Several codes share one rudiment name: the bare SSR and three suffixed forms all resolve
        // to the single stroke roll text, so getRudimentName cannot tell them apart.
        rudimentsMap.put("SSR4R", R.string.single_stroke_roll);
        rudimentsMap.put("SSR8T", R.string.single_stroke_roll);
        rudimentsMap.put("SSR8TR", R.string.single_stroke_roll);

        // #2
        rudimentsMap.put("SP1", R.string.single_paradiddle_1);
        // Like SP1, many rudiments below get a second key ending in 8T that resolves to the same
        // resource as the bare key. For example SP18T and SP1 both give single_paradiddle_1.
        rudimentsMap.put("SP18T", R.string.single_paradiddle_1);

        // #3
        rudimentsMap.put("SP2", R.string.single_paradiddle_2);
        rudimentsMap.put("SP28T", R.string.single_paradiddle_2);

        // #4
        rudimentsMap.put("SP3", R.string.single_paradiddle_3);
        rudimentsMap.put("SP38T", R.string.single_paradiddle_3);

        // #5
        rudimentsMap.put("SP4", R.string.single_paradiddle_4);
        rudimentsMap.put("SP48T", R.string.single_paradiddle_4);

        // #6
        rudimentsMap.put("SP1234", R.string.single_paradiddle_1234);
        rudimentsMap.put("SP12348T", R.string.single_paradiddle_1234);

        // #7
        rudimentsMap.put("DP", R.string.double_paradiddle);
        rudimentsMap.put("DP8T", R.string.double_paradiddle);

        // #8
        rudimentsMap.put("TP", R.string.triple_paradiddle);

        // #9
        rudimentsMap.put("SP", R.string.single_paradiddle);

        // #10
        rudimentsMap.put("SPD1", R.string.paradiddle_diddle_1);
        rudimentsMap.put("SPD18T", R.string.paradiddle_diddle_1);

        // #11
        rudimentsMap.put("SPD2", R.string.paradiddle_diddle_2);
        rudimentsMap.put("SPD28T", R.string.paradiddle_diddle_2);

        // #12
        rudimentsMap.put("SPD3", R.string.paradiddle_diddle_3);
        rudimentsMap.put("SPD38T", R.string.paradiddle_diddle_3);

        // #13
        rudimentsMap.put("SPD4", R.string.paradiddle_diddle_4);
        rudimentsMap.put("SPD48T", R.string.paradiddle_diddle_4);

        // #14
        rudimentsMap.put("SPD1234", R.string.paradiddle_diddle_1234);
        rudimentsMap.put("SPD12348T", R.string.paradiddle_diddle_1234);

        // #15
        rudimentsMap.put("SS4", R.string.single_stroke_four);

        // #16
        rudimentsMap.put("SS7", R.string.single_stroke_seven);

        // #17
        rudimentsMap.put("SAT", R.string.swiss_army_triplet);

        // #18
        rudimentsMap.put("A", R.string.accent);
        // Keys here are one or two letters and HashMap matching is exact and case-sensitive, so
        // "a" finds nothing and yields an empty string.
        rudimentsMap.put("A8T", R.string.accent);

        // #19
        rudimentsMap.put("F", R.string.flam);

        // #20
        rudimentsMap.put("FC", R.string.flamacue);
        rudimentsMap.put("FC8T", R.string.flamacue);

        // #21
        rudimentsMap.put("PF", R.string.pataflafla);
        rudimentsMap.put("PF8T", R.string.pataflafla);

        // #22
        rudimentsMap.put("FT", R.string.flam_tap);
        rudimentsMap.put("FT8T", R.string.flam_tap);

        // #23
        rudimentsMap.put("FP1", R.string.flam_paradiddle_1);
        rudimentsMap.put("FP18T", R.string.flam_paradiddle_1);

        // #24
        rudimentsMap.put("FP3", R.string.flam_paradiddle_3);
        rudimentsMap.put("FP38T", R.string.flam_paradiddle_3);

        // #25
        rudimentsMap.put("FP13", R.string.flam_paradiddle_13);
        rudimentsMap.put("FP138T", R.string.flam_paradiddle_13);

        // #26
        rudimentsMap.put("SFM", R.string.single_flammed_mill);
        rudimentsMap.put("SFM8T", R.string.single_flammed_mill);

        // #27
        rudimentsMap.put("IFT", R.string.inverted_flam_tap);
        rudimentsMap.put("IFT8T", R.string.inverted_flam_tap);

        // #28
        rudimentsMap.put("IFT2", R.string.inverted_flam_tap_ver2);
        rudimentsMap.put("IFT28T", R.string.inverted_flam_tap_ver2);

        // #29
        rudimentsMap.put("FPD", R.string.flam_paradiddle_diddle);
        rudimentsMap.put("FPD8T", R.string.flam_paradiddle_diddle);

        // #30
        rudimentsMap.put("FA", R.string.flam_accent);

        // #31
        rudimentsMap.put("DSR", R.string.double_stroke_open_roll);
        rudimentsMap.put("DSR8T", R.string.double_stroke_open_roll);

        // #32
        rudimentsMap.put("IDSR", R.string.inverted_double_stroke_open_roll);
        rudimentsMap.put("IDSR8T", R.string.inverted_double_stroke_open_roll);

        // #33
        rudimentsMap.put("DSRA", R.string.double_stroke_open_roll_accent);
        rudimentsMap.put("DSRA8T", R.string.double_stroke_open_roll_accent);

        // #34
        rudimentsMap.put("5SR", R.string.five_stroke_roll);

        // #35
        rudimentsMap.put("7SR", R.string.seven_stroke_roll);

        // #36
        rudimentsMap.put("9SR", R.string.nine_stroke_roll);

        // #37
        rudimentsMap.put("D", R.string.drag);

        // #38
        rudimentsMap.put("SDT", R.string.single_drag_tap);

        // #39
        rudimentsMap.put("DDT", R.string.double_drag_tap);

        // #40
        rudimentsMap.put("L25", R.string.lesson_25);

        // #41
        rudimentsMap.put("FD", R.string.flam_drag);
        rudimentsMap.put("FD8T", R.string.flam_drag);

        // #42
        rudimentsMap.put("SD", R.string.single_dragadiddle);

        // #43
        rudimentsMap.put("DP1", R.string.drag_paradiddle_1);

        // #44
        rudimentsMap.put("DP2", R.string.drag_paradiddle_2);

        // #45
        rudimentsMap.put("SR", R.string.single_ratamacue);

        // #46
        rudimentsMap.put("DR", R.string.double_ratamacue);

        // #47
        rudimentsMap.put("TR", R.string.triple_ratamacue);

        // #48
        rudimentsMap.put("SPDPTP", R.string.single_double_triple_paradiddle);

        // #49
        rudimentsMap.put("DSRIDSR", R.string.double_and_inverted_double_stroke_open_roll);
        // put replaces any earlier value stored under the same key, so each alias must be a
        // distinct string to coexist with its base key.
        rudimentsMap.put("DSRIDSR8T", R.string.double_and_inverted_double_stroke_open_roll);

        // #50
        rudimentsMap.put("5SR7SR9SR", R.string.five_seven_nine_stroke_roll);

        // #51
        rudimentsMap.put("U1", R.string.u1);

        // #52
        rudimentsMap.put("U2", R.string.u2);

        // #53
        rudimentsMap.put("U3", R.string.u3);

        // --------------------------------------------------------------------
        // metrum
        // --------------------------------------------------------------------
        metrumMap.put("m24", "2/4");
        // Time signature codes are an m followed by the digits of the signature. Their values are
        // literal text rather than resource ids, so getMetrum returns them unchanged whatever the
        // device locale.
        metrumMap.put("m34", "3/4");
        metrumMap.put("m44", "4/4");
        metrumMap.put("m54", "5/4");
        metrumMap.put("m64", "6/4");
        metrumMap.put("m38", "3/8");
        metrumMap.put("m68", "6/8");
        metrumMap.put("m98", "9/8");
        // Codes are never split into numerator and denominator: m128 maps to 12/8 only because it
        // is listed, and an unlisted code such as m78 yields an empty string.
        metrumMap.put("m128", "12/8");
    }

    // ----------------------------------------------------------------------------
    // object::singleton
    // ----------------------------------------------------------------------------

    private CwiczenieInfoBase (Context base)
    {
        // super must come first in a Java constructor. fillHashMaps only stores resource ids and
        // strings, so it needs no resource access yet.
        super(base);
        // The maps are filled once here and never modified afterwards, so the getters only ever
        // read them.
        fillHashMaps();
    }

    // use this method for retrieve singleton object only
    public static CwiczenieInfoBase getInstance(Context base)
    {
        // first check for performance reasons
        if (CwiczenieInfoBase.instance == null) {
            // we need object (class) to synchronize because instance is static variable
            synchronized(CwiczenieInfoBase.class) {
                // again check if instance is null
                if (CwiczenieInfoBase.instance == null) {
                    // Only the first caller's Context is stored. Later calls return this same
                    // object and ignore their argument.
                    CwiczenieInfoBase.instance = new CwiczenieInfoBase(base);
                }
            }
        }
        // Because the field is volatile, a thread that skips the synchronized block still sees a
        // fully constructed instance with filled maps.
        return CwiczenieInfoBase.instance;
    }

    // ----------------------------------------------------------------------------
    // public getters/setters
    // ----------------------------------------------------------------------------

    // get note based on code
    public String getNote(String noteCode)
    {
        // Starts as an empty string, which is what an unknown code returns. A null code returns
        // the same, since this HashMap never holds a null key.
        String retval = "";
        // The containsKey check comes before get because get returns an Integer. An unknown code
        // would otherwise hand null to getString(int), which unboxes it and throws
        // NullPointerException.
        if (notesMap.containsKey(noteCode)) {
            // The resource is resolved on every call, so the text follows the wrapped context's
            // current resources. For example getNote("8TR") resolves note_8t.
            retval = getString(notesMap.get(noteCode));
        }
        return retval;
    }

    // get rudiment based on code
    public String getRudimentName(String rudimentCode)
    {
        String retval = "";

        // Same guard as getNote: without it, a missing code would unbox null into getString and
        // throw.
        if (rudimentsMap.containsKey(rudimentCode)) {
            // Example: getRudimentName("FC8T") and getRudimentName("FC") both resolve the flamacue
            // resource.
            retval = getString(rudimentsMap.get(rudimentCode));
        }
        return retval;
    }

    // get metrum
    public String getMetrum(String metrumCode)
    {
        String retval = "";

        // Here the guard keeps the empty-string default, because get on a missing key would return
        // null rather than throw.
        if (metrumMap.containsKey(metrumCode)) {
            // No resource lookup happens here: m68 returns the stored literal 6/8.
            retval = metrumMap.get(metrumCode);
        }
        return retval;
    }
}
