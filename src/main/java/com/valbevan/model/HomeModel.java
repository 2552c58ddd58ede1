/*
 * Holds a home-screen summary as strings: a level name and path, the values totalAmount,
 * usableAmount, frozeAmount and goodsQuota, and, for five stages (archives, contract, purchase,
 * acceptance and user repayment), three counters each for in-progress, success and fail. Each
 * value is set and returned unchanged through its own getter and setter. Nothing is parsed,
 * computed or cross-checked, so the class enforces no relationship between amounts or between
 * counters.
 */
package com.valbevan.model;

public class HomeModel extends BaseModel {
	
	/**
	 * level backs the accessors getLevelName and setLevelName. Tools that read properties through
	 * accessors see it as levelName, while tools that read fields directly see level.
	 */
	private String level;
	private String levelPath;
	private String totalAmount;
	private String usableAmount;
	private String frozeAmount;
	private String goodsQuota;

	/**
	 * Each stage's three counters are stored separately and never combined. For example, setting
	 * purchasingCnt to "3", purchaseSuccessCnt to "5" and purchaseFailCnt to "1" stores exactly
	 * those strings; any total such as 9 must be parsed and summed by the caller.
	 */
	private String archivesAuditingCnt;
    private String archivesSuccessCnt;
    private String archivesFailCnt;
	
	private String contractAuditingCnt;
    private String contractSuccessCnt;
    private String contractFailCnt;
	
	private String purchasingCnt;
    private String purchaseSuccessCnt;
    private String purchaseFailCnt;

	private String acceptancingCnt;
    private String acceptanceSuccessCnt;
    private String acceptanceFailCnt;
	
	/**
	 * The accessors getUserRepaymenttingCnt and setUserRepaymenttingCnt keep this field's spelling
	 * exactly, so any mapping keyed on the name must use the same spelling.
	 */
	private String userRepaymenttingCnt;
    private String userRepaymentSuccessCnt;
    private String userRepaymentFailCnt;


    /**
     * Returns whatever setLevelName stored, or null if setLevelName was never called.
     */
    public String getLevelName() {
		return level;
	}
	public String getLevelPath() {
		return levelPath;
	}
	/**
	 * These getters return raw strings, so a numeric check such as usable against total needs
	 * parsing by the caller.
	 */
	public String getTotalAmount() {
		return totalAmount;
	}
	public String getUsableAmount() {
		return usableAmount;
	}
	public String getFrozeAmount() {
		return frozeAmount;
	}
	public String getGoodsQuota() {
		return goodsQuota;
	}
	public String getArchivesAuditingCnt() {
		return archivesAuditingCnt;
	}
	public String getArchivesSuccessCnt() {
		return archivesSuccessCnt;
	}
	public String getArchivesFailCnt() {
		return archivesFailCnt;
	}
	public String getContractAuditingCnt() {
		return contractAuditingCnt;
	}
	public String getContractSuccessCnt() {
		return contractSuccessCnt;
	}
	public String getContractFailCnt() {
		return contractFailCnt;
	}
	public String getPurchasingCnt() {
		return purchasingCnt;
	}
	public String getPurchaseSuccessCnt() {
		return purchaseSuccessCnt;
	}
	public String getPurchaseFailCnt() {
		return purchaseFailCnt;
	}
	public String getAcceptancingCnt() {
		return acceptancingCnt;
	}
	public String getAcceptanceSuccessCnt() {
		return acceptanceSuccessCnt;
	}
	public String getAcceptanceFailCnt() {
		return acceptanceFailCnt;
	}
	public String getUserRepaymenttingCnt() {
		return userRepaymenttingCnt;
	}
	public String getUserRepaymentSuccessCnt() {
		return userRepaymentSuccessCnt;
	}
	public String getUserRepaymentFailCnt() {
		return userRepaymentFailCnt;
	}
	/**
	 * Writes the level field; the class has no setter named setLevel.
	 */
	public void setLevelName(String level) {
		this.level = level;
	}
	public void setLevelPath(String levelPath) {
		this.levelPath = levelPath;
	}
	public void setTotalAmount(String totalAmount) {
		this.totalAmount = totalAmount;
	}
	public void setUsableAmount(String usableAmount) {
		this.usableAmount = usableAmount;
	}
	public void setFrozeAmount(String frozeAmount) {
		this.frozeAmount = frozeAmount;
	}
	public void setGoodsQuota(String goodsQuota) {
		this.goodsQuota = goodsQuota;
	}
	public void setArchivesAuditingCnt(String archivesAuditingCnt) {
		this.archivesAuditingCnt = archivesAuditingCnt;
	}
	public void setArchivesSuccessCnt(String archivesSuccessCnt) {
		this.archivesSuccessCnt = archivesSuccessCnt;
	}
	public void setArchivesFailCnt(String archivesFailCnt) {
		this.archivesFailCnt = archivesFailCnt;
	}
	public void setContractAuditingCnt(String contractAuditingCnt) {
		this.contractAuditingCnt = contractAuditingCnt;
	}
	public void setContractSuccessCnt(String contractSuccessCnt) {
		this.contractSuccessCnt = contractSuccessCnt;
	}
	public void setContractFailCnt(String contractFailCnt) {
		this.contractFailCnt = contractFailCnt;
	}
	public void setPurchasingCnt(String purchasingCnt) {
		this.purchasingCnt = purchasingCnt;
	}
	public void setPurchaseSuccessCnt(String purchaseSuccessCnt) {
		this.purchaseSuccessCnt = purchaseSuccessCnt;
	}
	public void setPurchaseFailCnt(String purchaseFailCnt) {
		this.purchaseFailCnt = purchaseFailCnt;
	}
	public void setAcceptancingCnt(String acceptancingCnt) {
		this.acceptancingCnt = acceptancingCnt;
	}
	public void setAcceptanceSuccessCnt(String acceptanceSuccessCnt) {
		this.acceptanceSuccessCnt = acceptanceSuccessCnt;
	}
	public void setAcceptanceFailCnt(String acceptanceFailCnt) {
		this.acceptanceFailCnt = acceptanceFailCnt;
	}
	public void setUserRepaymenttingCnt(String userRepaymenttingCnt) {
		this.userRepaymenttingCnt = userRepaymenttingCnt;
	}
	public void setUserRepaymentSuccessCnt(String userRepaymentSuccessCnt) {
		this.userRepaymentSuccessCnt = userRepaymentSuccessCnt;
	}
	public void setUserRepaymentFailCnt(String userRepaymentFailCnt) {
		this.userRepaymentFailCnt = userRepaymentFailCnt;
	}
}
