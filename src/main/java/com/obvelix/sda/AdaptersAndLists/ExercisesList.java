/*
 * Holds one exercise row as ten strings that are set once in the constructor and never changed,
 * since there are no setters. MyAdapterExercises reads seven of them through the getters; exId,
 * metr and schem are not bound to any view there.
 */
package com.obvelix.sda.AdaptersAndLists;

/**
 * One row of an exercise list. All texts arrive ready to show; metr and schem are the raw codes
 * for CwiczeniaNew.getCwImage and are not shown in the row.
 */
public class ExercisesList {

    private String exId;
    private String exercise;
    private String notes;
    private String metrum;
    private String level;
    private String cost;
    private String newLabel;
    private String tempo;
    private String metr;
    private String schem;

    /**
     * All ten parameters are Strings, so the compiler cannot catch two swapped arguments. A swap
     * still compiles and puts the wrong text in the wrong column. Nothing is checked or trimmed
     * here.
     */
    public ExercisesList(String exId, String exercise, String notes, String metrum, String level, String cost, String newLabel, String tempo, String metr, String schem){
        this.exId = exId;
        this.exercise = exercise;
        this.notes = notes;
        this.metrum = metrum;
        this.level = level;
        this.cost = cost;
        this.newLabel = newLabel;
        this.tempo = tempo;
        this.metr = metr;
        this.schem = schem;
    }

    public String getExId(){
        return exId;
    }

    public String getExercise(){
        return exercise;
    }

    public String getNotes(){
        return notes;
    }

    public String getMetrum(){
        return metrum;
    }

    public String getLevel(){
        return level;
    }

    public String getCost(){
        return cost;
    }

    public String getNewLabel(){
        return newLabel;
    }

    public String getTempo(){
        return tempo;
    }

    public String getMetr(){
        return metr;
    }

    public String getSchem(){
        return schem;
    }
}
