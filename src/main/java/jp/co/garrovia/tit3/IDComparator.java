/*
 * Compares String_6_list entries by get_id, returning 1, 0 or -1 without subtraction, so sorting
 * with it puts smaller ids first.
 */
package jp.co.garrovia.tit3;

import java.util.Comparator;

// IDの昇順に並べる
public class IDComparator implements Comparator<String_6_list> {
    @Override
    public int compare(String_6_list c1, String_6_list c2) {
        int id1 = c1.get_id();
        int id2 = c2.get_id();
        if (id1 > id2) {
            return 1;
        } else if (id1 == id2) {
            return 0;
        } else {
            return -1;
        }
    }
}
