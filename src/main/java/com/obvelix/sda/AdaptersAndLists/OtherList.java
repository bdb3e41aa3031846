package com.obvelix.sda.AdaptersAndLists;

/**
 * One row of the Other article lists. points is "" or "<n> Playing Points", newLabel is "" or
 * "New".
 */
public class OtherList {

    private String title;
    private String category;
    private String points;
    private String newLabel;

    public OtherList(String title, String category, String points, String newLabel){
        this.title = title;
        this.category = category;
        this.points = points;
        this.newLabel = newLabel;
    }

    public String getTitle(){
        return title;
    }

    public String getCategory(){
        return category;
    }

    public String getPoints(){
        return points;
    }

    public String getNewLabel(){
        return newLabel;
    }
}
