/*
 * A plain mutable holder of five values, one int and four strings, with one getter and setter pair
 * each and no logic beyond assignment.
 */
package com.quanolin.android.cydictionary.model;

/**
 * 字典信息类
 *
 */
public class CodeInfo {
    /**
     * spkid and scodetype_id are held as strings rather than ints, so they order lexicographically
     * when compared, e.g. "10" sorts before "9"; norder is the only int and reads 0 until set.
     */
    private String spkid;
    private String scode_name;
    private String scodetype_id;
    private int norder;
    private String sremark;

    public String getSpkid() {
        return spkid;
    }

    public void setSpkid(String spkid) {
        this.spkid = spkid;
    }

    public String getScode_name() {
        return scode_name;
    }

    public void setScode_name(String scode_name) {
        this.scode_name = scode_name;
    }

    public String getScodetype_id() {
        return scodetype_id;
    }

    public void setScodetype_id(String scodetype_id) {
        this.scodetype_id = scodetype_id;
    }

    public int getNorder() {
        return norder;
    }

    public void setNorder(int norder) {
        this.norder = norder;
    }

    public String getSremark() {
        return sremark;
    }

    public void setSremark(String sremark) {
        this.sremark = sremark;
    }
}
