/*
 * Holds one history entry as five public mutable fields, each set unchanged by the constructor
 * with no checks.
 */
package sda.core.container;

public class CwHistoryItem {

    public String ex_id;
    public int tempo;
    public int cw_ok;
    public int playtime;
    public String cw_date;

    public CwHistoryItem(String ex_id, int tempo, int cw_ok, int playtime, String cw_date){
        this.ex_id = ex_id;
        this.tempo = tempo;
        this.cw_ok = cw_ok;
        this.playtime = playtime;
        this.cw_date = cw_date;
    }
}
