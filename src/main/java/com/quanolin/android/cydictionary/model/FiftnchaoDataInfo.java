/*
 * A plain mutable holder of one string list and five strings, read and written through getter and
 * setter pairs with no validation or derivation.
 */
package com.quanolin.android.cydictionary.model;

import java.util.List;

/**
 * 十五韵信息类
 *
 */
public class FiftnchaoDataInfo {

    /**
     * The list is stored and handed back as the same reference, with no copy made, so a change a
     * caller makes to the list it passed in or got back shows up in this object; it is null until
     * set.
     */
    private List<String> szhcn;
    private String spinyin;
    private String initial;
    private String vowel;
    private String spinyin_syllable;
    private String stype;

    public List<String> getSzhcn() {
        return szhcn;
    }

    public void setSzhcn(List<String> szhcn) {
        this.szhcn = szhcn;
    }

    public String getSpinyin() {
        return spinyin;
    }

    public void setSpinyin(String spinyin) {
        this.spinyin = spinyin;
    }

    public String getInitial() {
        return initial;
    }

    public void setInitial(String initial) {
        this.initial = initial;
    }

    public String getVowel() {
        return vowel;
    }

    public void setVowel(String vowel) {
        this.vowel = vowel;
    }

    public String getSpinyin_syllable() {
        return spinyin_syllable;
    }

    public void setSpinyin_syllable(String spinyin_syllable) {
        this.spinyin_syllable = spinyin_syllable;
    }

    public String getStype() {
        return stype;
    }

    public void setStype(String stype) {
        this.stype = stype;
    }
}
