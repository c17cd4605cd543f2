/*
 * Holds a title and thirteen string slots, seven under ios names and six under android names, each
 * exposed through a matching getter and setter with no validation. The slots are independent:
 * setting one never touches another, and any slot not set reads back as null.
 */
package com.belmenix.zimanduo.bean.zmentity;

public class OpenStartBean {

    /**
     *标题title	String
     * 苹果1		ios1		String
     * 苹果2		ios2		String
     * 苹果3		ios3		String
     * 苹果4		ios4		String
     * 苹果5		ios5		String
     * 苹果6		ios6		String
     * 苹果7		ios7        String
     * 安卓1		android1	String
     * 安卓2		android2	String
     * 安卓3		android3	String
     * 安卓4		android4	String
     * 安卓5		android5	String
     * 安卓6		android6	String
     */

    private String title;
    /**
     * The ios fields run 1 through 7 while the android fields stop at 6, so ios7 has no android
     * counterpart.
     */
    private String ios1;
    private String ios2;
    private String ios3;
    private String ios4;
    private String ios5;
    private String ios6;
    private String ios7;
    /**
     * Android slots mirror the first six ios slots by number; code that walks both sets must
     * handle the extra ios entry.
     */
    private String android1;
    private String android2;
    private String android3;
    private String android4;
    private String android5;
    private String android6;

    /**
     * Returns the title exactly as stored, including null or an empty string.
     */
    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIos1() {
        return ios1;
    }

    public void setIos1(String ios1) {
        this.ios1 = ios1;
    }

    public String getIos2() {
        return ios2;
    }

    public void setIos2(String ios2) {
        this.ios2 = ios2;
    }

    public String getIos3() {
        return ios3;
    }

    public void setIos3(String ios3) {
        this.ios3 = ios3;
    }

    public String getIos4() {
        return ios4;
    }

    public void setIos4(String ios4) {
        this.ios4 = ios4;
    }

    public String getIos5() {
        return ios5;
    }

    public void setIos5(String ios5) {
        this.ios5 = ios5;
    }

    public String getIos6() {
        return ios6;
    }

    public void setIos6(String ios6) {
        this.ios6 = ios6;
    }

    /**
     * ios7 is the only ios slot with no android slot of the same number.
     */
    public String getIos7() {
        return ios7;
    }

    public void setIos7(String ios7) {
        this.ios7 = ios7;
    }

    public String getAndroid1() {
        return android1;
    }

    public void setAndroid1(String android1) {
        this.android1 = android1;
    }

    public String getAndroid2() {
        return android2;
    }

    public void setAndroid2(String android2) {
        this.android2 = android2;
    }

    public String getAndroid3() {
        return android3;
    }

    public void setAndroid3(String android3) {
        this.android3 = android3;
    }

    public String getAndroid4() {
        return android4;
    }

    public void setAndroid4(String android4) {
        this.android4 = android4;
    }

    public String getAndroid5() {
        return android5;
    }

    public void setAndroid5(String android5) {
        this.android5 = android5;
    }

    /**
     * The last android slot; the numbering ends here at 6.
     */
    public String getAndroid6() {
        return android6;
    }

    public void setAndroid6(String android6) {
        this.android6 = android6;
    }
}
