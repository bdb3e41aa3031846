/*
 * Mutable holder of six public fields (an int id, three strings and two ints), each set unchanged
 * by the constructor with no checks.
 */
package sda.core.container;

public class CwiczenieFav {

    public int id;
    public String id_user;
    public String ex_id;
    public String ex_type;
    public int spec_ex_end;
    public int ex_avail;

    public CwiczenieFav(int id, String id_user, String ex_id, String ex_type, int spec_ex_end, int ex_avail){
        this.id = id;
        this.id_user = id_user;
        this.ex_id = ex_id;
        this.ex_type = ex_type;
        this.spec_ex_end = spec_ex_end;
        this.ex_avail = ex_avail;
    }
}
