package com.obvelix.sda.AdaptersAndLists;

import java.util.List;

/**
 * Shows the notation articles of Extras > Other, in the same rows as the info articles.
 */
public class MyAdapterOtherNotation extends MyAdapterOtherInfo {

    public MyAdapterOtherNotation(List<OtherList> otherList) {
        super(otherList);
    }
}
