/*
 * Holds five values set once in the constructor and never changed afterwards: an int id and four
 * strings stored as pref, area, kanji and yomi. Each one is returned unchanged by its own getter,
 * and there are no setters.
 */
package jp.co.garrovia.tit3;

public class Select_list2 {
    private String area;
    private int id;
    private String kanji;
    private String pref;
    private String yomi;

    public Select_list2(int _id, String _pref, String _area, String _kanji, String _yomi) {
        this.id = _id;
        this.pref = _pref;
        this.area = _area;
        this.kanji = _kanji;
        this.yomi = _yomi;
    }

    public String get_area() {
        return this.area;
    }

    public int get_id() {
        return this.id;
    }

    public String get_kanji() {
        return this.kanji;
    }

    public String get_pref() {
        return this.pref;
    }

    public String get_yomi() {
        return this.yomi;
    }
}
