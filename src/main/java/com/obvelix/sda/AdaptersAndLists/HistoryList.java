package com.obvelix.sda.AdaptersAndLists;

/**
 * One row of a practice history. color is an already resolved colour (green for a completed run,
 * accent for an aborted one), not a resource id.
 */
public class HistoryList {

    private String date;
    private String time;
    private String title;
    private String notes;
    private String tempo;
    private String status;
    private int color;

    // completed is not kept: the row shows it through status and color.
    public HistoryList(String date, String time, String title, String notes, String tempo, String status, boolean completed, int color){
        this.date = date;
        this.time = time;
        this.title = title;
        this.notes = notes;
        this.tempo = tempo;
        this.status = status;
        this.color = color;
    }

    public String getDate(){
        return date;
    }

    public String getTime(){
        return time;
    }

    public String getTitle(){
        return title;
    }

    public String getNotes(){
        return notes;
    }

    public String getTempo(){
        return tempo;
    }

    public String getStatus(){
        return status;
    }

    public int getColor(){
        return color;
    }
}
