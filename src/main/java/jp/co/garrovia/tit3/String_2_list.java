/*
 * Pairs two strings set once in the constructor. toString returns only the first, so a list widget
 * that shows items by their toString displays string_1 alone.
 */
package jp.co.garrovia.tit3;

public class String_2_list {
    private String string_1;
    private String string_2;

    public String_2_list(String _string_1, String _string_2) {
        this.string_1 = _string_1;
        this.string_2 = _string_2;
    }

    public String get_string_1() {
        return this.string_1;
    }

    public String get_string_2() {
        return this.string_2;
    }

    @Override
    public String toString() {
        return this.string_1;
    }
}
