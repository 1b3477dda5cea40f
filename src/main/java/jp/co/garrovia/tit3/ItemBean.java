package jp.co.garrovia.tit3;

/**
 * One row of the kana grid: the five kana of a row, name1 to name5 from left to right.
 */
public class ItemBean {
    private String name1;
    private String name2;
    private String name3;
    private String name4;
    private String name5;

    public String getName1() {
        return name1;
    }

    public void setName1(String name1) {
        this.name1 = name1;
    }

    public String getName2() {
        return name2;
    }

    public void setName2(String name2) {
        this.name2 = name2;
    }

    public String getName3() {
        return name3;
    }

    public void setName3(String name3) {
        this.name3 = name3;
    }

    public String getName4() {
        return name4;
    }

    public void setName4(String name4) {
        this.name4 = name4;
    }

    public String getName5() {
        return name5;
    }

    public void setName5(String name5) {
        this.name5 = name5;
    }
}
