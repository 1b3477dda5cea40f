/*
 * Holds four strings set once in the constructor, each with a getter and no setter, so a built
 * instance never changes.
 */
package jp.co.garrovia.tit3;

public class List_ainu {
	private String kanji,yomi,ainu,imi;

	public List_ainu(String kanji, String yomi,String ainu, String imi) {
		this.kanji = kanji;
		this.yomi = yomi;
		this.ainu = ainu;
		this.imi = imi;

	}

	public String get_ainu() {
		return ainu;
	}

	public String get_imi() {
		return imi;
	}

	public String get_kanji() {
		return kanji;
	}

	public String get_yomi() {
		return yomi;
	}

}
