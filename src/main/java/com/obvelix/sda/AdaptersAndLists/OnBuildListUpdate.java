package com.obvelix.sda.AdaptersAndLists;

/**
 * Called by the list builders after each row is added (on the background thread of their
 * AsyncTask); the callers forward it to publishProgress().
 */
public interface OnBuildListUpdate {
    void onUpdate();
}
