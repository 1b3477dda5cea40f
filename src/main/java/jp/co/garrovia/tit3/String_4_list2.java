/*
 * Holds four strings fixed at construction, each readable through its own getter, with no setters.
 */
package jp.co.garrovia.tit3;

public class String_4_list2 {
    private String string_1;
    private String string_2;
    private String string_3;
    private String string_4;

    public String_4_list2(String _string_1, String _string_2, String _string_3, String _string_4) {
        this.string_1 = _string_1;
        this.string_2 = _string_2;
        this.string_3 = _string_3;
        this.string_4 = _string_4;
    }

    @Override
    public String toString() {
        // Joins the first two fields as first(second); for example "a" and "b" give "a(b)". A null
        // field appears as the text null, and strings 3 and 4 are never shown.
        return this.string_1 + "(" + this.string_2 + ")";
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
}
