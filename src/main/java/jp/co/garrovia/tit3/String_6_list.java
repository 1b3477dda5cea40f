/*
 * Holds an int id and six strings, all set once in the constructor and returned unchanged by
 * getters. a24sekki builds one per element of 24sekki.json, using the array index as the id and
 * name, yomi, kisetsu, jiki, oukei and about as string_1 to string_6.
 */
package jp.co.garrovia.tit3;

public class String_6_list {
    /**
     * Position of the record in its source list; a24sekki passes it to the detail page as the "id"
     * extra.
     */
    private int id;
    private String string_1;
    private String string_2;
    private String string_3;
    private String string_4;
    private String string_5;
    private String string_6;

    public String_6_list(int _id, String _string_1, String _string_2, String _string_3, String _string_4, String _string_5, String _string_6) {
        this.id = _id;
        this.string_1 = _string_1;
        this.string_2 = _string_2;
        this.string_3 = _string_3;
        this.string_4 = _string_4;
        this.string_5 = _string_5;
        this.string_6 = _string_6;
    }

    public int get_id() {
        return this.id;
    }

    public String get_string_1() {
        return this.string_1;
    }

    public String get_string_2() {
        return this.string_2;
    }

    public String get_string_3() {
        return this.string_3;
    }

    public String get_string_4() {
        return this.string_4;
    }

    public String get_string_5() {
        return this.string_5;
    }

    public String get_string_6() {
        return this.string_6;
    }

    @Override
    public String toString() {
        // Only string_1 is returned, so a list that shows items by toString displays just the
        // first field.
        return this.string_1;
    }
}
