package jp.co.garrovia.tit3;

/**
 * Holds an id and a display name. toString returns the name so ArrayAdapter rows show it. getCode
 * and getId return the same id.
 */
public class Clist {
    private String ChinmiName;
    private int    ChinmiId;

    public Clist (int ChinmiId, String ChinmiName){
        this.ChinmiName=ChinmiName;
        this.ChinmiId=ChinmiId;
    }
    public int getCode(){
        return ChinmiId;
    }
    public int getId(){
        return ChinmiId;
    }
    public String getName(){
        return ChinmiName;
    }

    @Override
    public String toString(){
        return ChinmiName;
    }
}
