/*
 * Holds one character's record as plain mutable fields with getters and setters. It carries an int
 * pkid and the same character, stroke, radical, English, explanation, extra-text, homophone and
 * regional-reading fields as WordDetailedInfo. On top of those it adds spinyin_remark, schaoyin,
 * schaoyin_remark and the two fifteen_ strings. No constructor is declared, so Java supplies a
 * no-argument one that leaves Strings null and ints 0, and every value must be set one setter at a
 * time. Methods neither validate nor convert, and equality is by identity because equals and
 * hashCode are not overridden.
 */
package com.quanolin.android.cydictionary.model;

public class WordInfo {
	/**
	 * pkid is a primitive int, so an object whose pkid was never set reports 0, and a caller
	 * cannot tell that from a stored 0.
	 */
	private int pkid;
	/**汉字**/
	private String szhcn;
	/**繁体汉字**/
	private String szhtw;
	/**五笔拼音**/
	private String sfive_oen;
	/**简体笔顺**/
	private int nzhcn_stroke;
	/**繁体笔顺**/
	private int nzhtw_stroke;
	/**拼音说明**/
	private String spinyin_remark;
	/**同音别字信息**/
	private String shomophone;
	/**部首**/
	private String sradical;
	/**部外**/
	private String nradical_stroke;
	/**英汉**/
	private String senglish;
	/**汉字解释**/
	private String sexplain;
	/**超音**/
	private String schaoyin;
	/**超音说明**/
	private String schaoyin_remark;
	/**超音同音别字信息**/
	private String schaoyin_homophone;

	/**汕头超音**/
	private String scy_shantou;
	/**潮州超音**/
	private String scy_chaozhou;
	/**揭阳超音**/
	private String scy_jieyang;
	/**饶平超音**/
	private String scy_raoping;
	/**澄海超音**/
	private String scy_chenghai;
	/**普宁超音**/
	private String scy_puning;
	/**惠来超音**/
	private String scy_huilai;
	/**陆丰超音**/
	private String scy_lufeng;
	/**六烘超音**/
	private String scy_liuhuang;
	/**海丰超音**/
	private String scy_haifeng;
	/**汉字书写**/
	private String sext1;
	/**沙甸方言**/
	private String sext2;
	/**常用笔顺**/
	private String sext3;
	
	/**1505汉字同音字(已去除汉字字母)**/
	private String fifteen_homophone;
	/**1505汉字同音字追字备注**/
	private String fifteen_remark;
	
	/**
	 * No constructor takes these three counters, so each stays 0 until its own setter runs.
	 */
	private int nnum_english;
	private int nnum_chengyu;
	private int nnum_cizu;
	
	
	
	
	
	

	/**
	 * Because nothing fills fields at construction, a fresh WordInfo returns null from every
	 * String getter and 0 from every int getter until the setters below are called. Setters store
	 * whatever they receive, null included.
	 */
	public int getPkid() {
		return pkid;
	}
	public void setPkid(int pkid) {
		this.pkid = pkid;
	}
	public String getSzhcn() {
		return szhcn;
	}
	public void setSzhcn(String szhcn) {
		this.szhcn = szhcn;
	}
	public String getSzhtw() {
		return szhtw;
	}
	public void setSzhtw(String szhtw) {
		this.szhtw = szhtw;
	}
	public String getSfive_oen() {
		return sfive_oen;
	}
	public void setSfive_oen(String sfive_oen) {
		this.sfive_oen = sfive_oen;
	}
	public int getNzhcn_stroke() {
		return nzhcn_stroke;
	}
	public void setNzhcn_stroke(int nzhcn_stroke) {
		this.nzhcn_stroke = nzhcn_stroke;
	}
	public int getNzhtw_stroke() {
		return nzhtw_stroke;
	}
	public void setNzhtw_stroke(int nzhtw_stroke) {
		this.nzhtw_stroke = nzhtw_stroke;
	}
	public String getSpinyin_remark() {
		return spinyin_remark;
	}
	public void setSpinyin_remark(String spinyin_remark) {
		this.spinyin_remark = spinyin_remark;
	}
	public String getShomophone() {
		return shomophone;
	}
	public void setShomophone(String shomophone) {
		this.shomophone = shomophone;
	}
	public String getSradical() {
		return sradical;
	}
	public void setSradical(String sradical) {
		this.sradical = sradical;
	}
	/**
	 * nradical_stroke is a String here as in WordDetailedInfo, so copying it between the two
	 * classes needs no conversion.
	 */
	public String getNradical_stroke() {
		return nradical_stroke;
	}
	public void setNradical_stroke(String nradical_stroke) {
		this.nradical_stroke = nradical_stroke;
	}
	public String getSenglish() {
		return senglish;
	}
	public void setSenglish(String senglish) {
		this.senglish = senglish;
	}
	public String getSexplain() {
		return sexplain;
	}
	public void setSexplain(String sexplain) {
		this.sexplain = sexplain;
	}
	/**
	 * schaoyin, schaoyin_remark and schaoyin_homophone are stored separately, and setting one
	 * leaves the others untouched.
	 */
	public String getSchaoyin() {
		return schaoyin;
	}
	public void setSchaoyin(String schaoyin) {
		this.schaoyin = schaoyin;
	}
	public String getSchaoyin_remark() {
		return schaoyin_remark;
	}
	public void setSchaoyin_remark(String schaoyin_remark) {
		this.schaoyin_remark = schaoyin_remark;
	}
	public String getSchaoyin_homophone() {
		return schaoyin_homophone;
	}
	public void setSchaoyin_homophone(String schaoyin_homophone) {
		this.schaoyin_homophone = schaoyin_homophone;
	}
	public String getScy_shantou() {
		return scy_shantou;
	}
	public void setScy_shantou(String scy_shantou) {
		this.scy_shantou = scy_shantou;
	}
	public String getScy_chaozhou() {
		return scy_chaozhou;
	}
	public void setScy_chaozhou(String scy_chaozhou) {
		this.scy_chaozhou = scy_chaozhou;
	}
	public String getScy_jieyang() {
		return scy_jieyang;
	}
	public void setScy_jieyang(String scy_jieyang) {
		this.scy_jieyang = scy_jieyang;
	}
	public String getScy_raoping() {
		return scy_raoping;
	}
	public void setScy_raoping(String scy_raoping) {
		this.scy_raoping = scy_raoping;
	}
	public String getScy_chenghai() {
		return scy_chenghai;
	}
	public void setScy_chenghai(String scy_chenghai) {
		this.scy_chenghai = scy_chenghai;
	}
	public String getScy_puning() {
		return scy_puning;
	}
	public void setScy_puning(String scy_puning) {
		this.scy_puning = scy_puning;
	}
	public String getScy_huilai() {
		return scy_huilai;
	}
	public void setScy_huilai(String scy_huilai) {
		this.scy_huilai = scy_huilai;
	}
	public String getScy_lufeng() {
		return scy_lufeng;
	}
	public void setScy_lufeng(String scy_lufeng) {
		this.scy_lufeng = scy_lufeng;
	}
	public String getScy_liuhuang() {
		return scy_liuhuang;
	}
	public void setScy_liuhuang(String scy_liuhuang) {
		this.scy_liuhuang = scy_liuhuang;
	}
	public String getScy_haifeng() {
		return scy_haifeng;
	}
	public void setScy_haifeng(String scy_haifeng) {
		this.scy_haifeng = scy_haifeng;
	}
	
	
	
	public String getSext1() {
		return sext1;
	}
	public void setSext1(String sext1) {
		this.sext1 = sext1;
	}
	public String getSext2() {
		return sext2;
	}
	public void setSext2(String sext2) {
		this.sext2 = sext2;
	}
	public String getSext3() {
		return sext3;
	}
	public void setSext3(String sext3) {
		this.sext3 = sext3;
	}
	
	
	
	/**
	 * The two fifteen_ fields are read and written independently of shomophone and
	 * schaoyin_homophone. No method derives one homophone field from another.
	 */
	public String getFifteen_remark() {
		return fifteen_remark;
	}
	public void setFifteen_remark(String fifteen_remark) {
		this.fifteen_remark = fifteen_remark;
	}
	public String getFifteen_homophone() {
		return fifteen_homophone;
	}
	public void setFifteen_homophone(String fifteen_homophone) {
		this.fifteen_homophone = fifteen_homophone;
	}
	public int getNnum_english() {
		return nnum_english;
	}
	public void setNnum_english(int nnum_english) {
		this.nnum_english = nnum_english;
	}
	public int getNnum_chengyu() {
		return nnum_chengyu;
	}
	public void setNnum_chengyu(int nnum_chengyu) {
		this.nnum_chengyu = nnum_chengyu;
	}
	public int getNnum_cizu() {
		return nnum_cizu;
	}
	public void setNnum_cizu(int nnum_cizu) {
		this.nnum_cizu = nnum_cizu;
	}
	
	
	


}
