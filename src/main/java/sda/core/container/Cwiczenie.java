/*
 * Immutable holder for one exercise's eight values, all stored as given by the constructor. The
 * empty() factory builds a fresh instance on each call, with "<error>" as ex_id and fixed
 * placeholder text and zeros elsewhere. Callers therefore get a non-null value that can be
 * recognised by its ex_id.
 */
package sda.core.container;

public class Cwiczenie {

    public final String ex_id;
    public final String rud;
    public final String notes_name;
    public final int notes_val;
    public final String metr;
    public final String schem;
    public final int poziom;
    public final int ex_points;

    public Cwiczenie(String ex_id,
                     String rud,
                     String notes_name,
                     int notes_val,
                     String metr,
                     String schem,
                     int poziom,
                     int ex_points){
        this.ex_id = ex_id;
        this.rud= rud;
        this.notes_name = notes_name;
        this.notes_val = notes_val;
        this.metr = metr;
        this.schem = schem;
        this.poziom = poziom;
        this.ex_points = ex_points;
    }

    public static Cwiczenie empty(){
        return new Cwiczenie("<error>", "", "", 0, "m44", "bledna bledna bledna bledna", 0, 0);
    }
}
