package sda.core.container;

/**
 * One column of a table being migrated: its name, its Cursor field type, and whether it takes a
 * default value instead of the input's.
 */
public class DBField {

    private String name;
    private int type;
    private boolean defaultValue;

    public DBField(String name, int type, boolean defaultValue){
        this.name = name;
        this.type = type;
        this.defaultValue = defaultValue;
    }

    public String getName(){
        return name;
    }

    public int getType(){
        return type;
    }

    public boolean isDefaultValue(){
        return defaultValue;
    }
}
