/*
 * Pairs a display label with an int header; toString returns the label, which is what adapter rows
 * show.
 */
package jp.co.garrovia.tit3;

public class Pref_list {
	private String pref;
	private int header;
	

	public Pref_list(String title, int h) {
		pref = title;
		header = h;

	}
	public int get_head() {
		return header;
	}



	public String toString() {
		return pref;

	}
}
