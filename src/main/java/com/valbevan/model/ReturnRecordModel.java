/*
 * Records one repayment as seven strings: id, time, date, cost, mode, bank and remark. Each is
 * reached through a getter and a setter that store and return the value unchanged.
 */
package com.valbevan.model;

public class ReturnRecordModel extends BaseModel {
	
	/**
	 * 还款记录id
	 */
	private String repaymentId;
	/**
	 * 还款时间
	 */
	private String repaymentTime;
	/**
	 * 还款日期
	 */
	private String repaymentDate;
	/**
	 * 还款金额
	 */
	private String repaymentCost;
	/**
	 * 还款方式
	 */
	private String repaymentMode;
	/**
	 * 还款银行
	 */
	private String repaymentBank;
	/**
	 * 备注
	 */
	private String remark;
	public String getRemark() {
		return remark;
	}
	public String getRepaymentBank() {
		return repaymentBank;
	}
	public String getRepaymentCost() {
		return repaymentCost;
	}
	public String getRepaymentDate() {
		return repaymentDate;
	}
	public String getRepaymentId() {
		return repaymentId;
	}
	public String getRepaymentMode() {
		return repaymentMode;
	}
	/**
	 * repaymentTime and repaymentDate are independent; setting one never fills or reformats the
	 * other, so a caller that shows both must set both.
	 */
	public String getRepaymentTime() {
		return repaymentTime;
	}
	/**
	 * The setters accept null and blank strings without any checks.
	 */
	public void setRemark(String remark) {
		this.remark = remark;
	}
	public void setRepaymentBank(String repaymentBank) {
		this.repaymentBank = repaymentBank;
	}
	public void setRepaymentCost(String repaymentCost) {
		this.repaymentCost = repaymentCost;
	}
	public void setRepaymentDate(String repaymentDate) {
		this.repaymentDate = repaymentDate;
	}
	public void setRepaymentId(String repaymentId) {
		this.repaymentId = repaymentId;
	}
	public void setRepaymentMode(String repaymentMode) {
		this.repaymentMode = repaymentMode;
	}
	public void setRepaymentTime(String repaymentTime) {
		this.repaymentTime = repaymentTime;
	}

}
