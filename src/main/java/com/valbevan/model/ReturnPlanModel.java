/*
 * Describes one installment of a repayment plan as strings: its number, date, id and total cost,
 * plus its principal, interest, fee and late-fee parts, along with one boolean overdue marker.
 * Nothing ties the parts to the cost: principal "900" and interest "100" do not fill repaymentCost
 * with "1000" on their own.
 */
package com.valbevan.model;

public class ReturnPlanModel extends BaseModel{
	
	/**
	 * 期数
	 */
	private String repaymentNum;
	/**
	 * 还款日期
	 */
	private String repaymentDate;
	/**
	 * 还款id
	 */
	private String repaymentId;
	/**
	 * 还款金额
	 */
	private String repaymentCost;
	/**
	 * 是否逾期
	 */
	private boolean isOverdue;
	/**
	 * 本金
	 */
	private String repaymentPrincipal;
	/**
	 * 利息
	 */
	private String repaymentInterest;
	/**
	 * 手续费
	 */
	private String repaymentPoundage;
	/**
	 * 罚息
	 */
	private String lateFee;
	
	public void setLateFee(String lateFee) {
		this.lateFee = lateFee;
	}

	public String getRepaymentNum() {
		return repaymentNum;
	}

	public String getLateFee() {
		return lateFee;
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

	/**
	 * This is the only accessor for the boolean field. With no setter here, it stays false unless
	 * something writes the field directly, and tools that read accessors see the property as
	 * overdue.
	 */
	public boolean isOverdue() {
		return isOverdue;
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
	public void setRepaymentNum(String repaymentNum) {
		this.repaymentNum = repaymentNum;
	}

	public String getRepaymentPrincipal() {
		return repaymentPrincipal;
	}

	public void setRepaymentPrincipal(String repaymentPrincipal) {
		this.repaymentPrincipal = repaymentPrincipal;
	}

	public String getRepaymentInterest() {
		return repaymentInterest;
	}

	public void setRepaymentInterest(String repaymentInterest) {
		this.repaymentInterest = repaymentInterest;
	}

	public String getRepaymentPoundage() {
		return repaymentPoundage;
	}

	public void setRepaymentPoundage(String repaymentPoundage) {
		this.repaymentPoundage = repaymentPoundage;
	}
}
