package com.obvelix.sda.AdaptersAndLists;

/**
 * One tile of the rudiments grid: a name and a drawable resource id.
 */
public class RudimentsList {

    private String name;
    private int imageResId;

    public RudimentsList(String name, int imageResId){
        this.name = name;
        this.imageResId = imageResId;
    }

    public String getName(){
        return name;
    }

    public int getImageResId(){
        return imageResId;
    }
}
