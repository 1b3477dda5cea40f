/*
 * Holds one dictionary entry read from JSON: id, kanji, reading and meaning. toString returns only
 * the kanji, which is the text an ArrayAdapter shows for each row.
 */
package jp.co.garrovia.tit3;

public class Jsonlist {
    private int id;
    private String kanji;
    private String yomi;
    private String imi;

    public Jsonlist(int id, String kanji, String yomi, String imi) {
        this.id = id;
        this.kanji = kanji;
        this.yomi = yomi;
        this.imi = imi;
    }

    public int getId() {
        return id;
    }

    public String getImi() {
        return imi;
    }

    public String getKanji() {
        return kanji;
    }

    public String getYomi() {
        return yomi;
    }

    @Override
    public String toString() {
        return kanji;
    }
}
