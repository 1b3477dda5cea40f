/*
 * Pairs an int id with a name; toString returns the name so list adapters show it as row text, and
 * getCode and getId both return the id.
 */
package jp.co.garrovia.tit3;

public class Clist {
    private String name;
    private int    id;

    public Clist (int id, String name){
        this.name=name;
        this.id=id;
    }
    public int getCode(){
        return id;
    }
    public int getId(){
        return id;
    }
    public String getName(){
        return name;
    }

    @Override
    public String toString(){
        return name;
    }
}
