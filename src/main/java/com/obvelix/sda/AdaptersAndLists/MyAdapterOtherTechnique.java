package com.obvelix.sda.AdaptersAndLists;

import java.util.List;

/**
 * Shows the technique articles of Extras > Other, in the same rows as the info articles.
 */
public class MyAdapterOtherTechnique extends MyAdapterOtherInfo {

    public MyAdapterOtherTechnique(List<OtherList> otherList) {
        super(otherList);
    }
}
