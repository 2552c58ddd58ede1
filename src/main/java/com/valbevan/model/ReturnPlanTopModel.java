/*
 * Holds three summary strings for the top of a repayment plan: surplusDate, surplusAmount and
 * repaymentAmount. Each has a plain getter and setter, and none is derived from the others.
 */
package com.valbevan.model;

public class ReturnPlanTopModel extends BaseModel {
	
	/**
	 * 剩余期数
	 */
	private String surplusDate;
	/**
	 * 剩余应还款额
	 */
	private String surplusAmount;
	/**
	 * 本期应还款额
	 */
	private String repaymentAmount;
	public String getRepaymentAmount() {
		return repaymentAmount;
	}
	public String getSurplusAmount() {
		return surplusAmount;
	}
	public String getSurplusDate() {
		return surplusDate;
	}
	public void setRepaymentAmount(String repaymentAmount) {
		this.repaymentAmount = repaymentAmount;
	}
	public void setSurplusAmount(String surplusAmount) {
		this.surplusAmount = surplusAmount;
	}
	public void setSurplusDate(String surplusDate) {
		this.surplusDate = surplusDate;
	}

}
