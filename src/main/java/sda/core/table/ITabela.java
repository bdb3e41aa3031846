/*
 * Contract for tables whose rows can be moved from one id_user to another.
 */
package sda.core.table;

public interface ITabela {

    void replaceIdUser(String oldIdUser, String newIdUser, boolean replaceAll);
}
