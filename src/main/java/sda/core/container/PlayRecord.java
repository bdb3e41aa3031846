/*
 * Mutable holder pairing a count and a seconds value with a date string, all set unchanged.
 */
package sda.core.container;

public class PlayRecord {

    public int count;
    public String date;
    public int seconds;

    public PlayRecord(int count, String date, int seconds){
        this.count = count;
        this.date = date;
        this.seconds = seconds;
    }
}
