/*
 * Carries one order's detail values as plain strings: product and order identifiers, dates,
 * amounts, customer contact data, status texts and repayment terms. Every field is private and is
 * reached only through a getter and a setter that pass the reference through without parsing,
 * trimming or checking it. Fields that were never set read back as null, and amounts stay as text,
 * so any arithmetic or formatting is up to the caller.
 */
package com.valbevan.model;

public class  AllorderDetailModel extends BaseModel{
	
	//产品名称
	private String orderName;
	//创建日期
	private String orderApplyDate;
	//首付金额
	private String downPayment;
	//总金额
	private String totalAmount;
	//订单编号
	private String orderNo;
	//合同状态
	private String status;
	//订单金额
	private String orderAmount;
	
	
	
	/**
	 * orderId is a separate field from orderNo; setting one leaves the other unchanged, so a
	 * caller that needs both must fill both.
	 */
	private String orderId;
	//客户名称
	private String customerName;
	//客户手机号
	private String customerMobile;
	//订单状态
	private String orderStatus;
	//订单更新时间
	private String orderUpadeTime;
	//间隔时间
	private String repayInterval;
	//还款期限
	private String repayTerm;
	//月还款金额
	private String eachRepayAmount;
	//厂商补贴
	private String differenceProfit;
	
	/**
	 * Has no descriptive comment; like the other values it is kept as an unparsed String.
	 */
	private String poundage;
	
	
	
	/**
	 * Getters return the stored reference as is, so a null or blank value set earlier comes back
	 * unchanged.
	 */
	public String getOrderName() {
		return orderName;
	}
	public String getOrderApplyDate() {
		return orderApplyDate;
	}
	public String getOrderAmount() {
		return orderAmount;
	}
	public String getOrderId() {
		return orderId;
	}
	public String getCustomerName() {
		return customerName;
	}
	public String getCustomerMobile() {
		return customerMobile;
	}
	public String getOrderStatus() {
		return orderStatus;
	}
	public String getOrderUpadeTime() {
		return orderUpadeTime;
	}
	public String getRepayInterval() {
		return repayInterval;
	}
	public String getRepayTerm() {
		return repayTerm;
	}
	public String getEachRepayAmount() {
		return eachRepayAmount;
	}
	public String getDifferenceProfit() {
		return differenceProfit;
	}
	public void setOrderName(String orderName) {
		this.orderName = orderName;
	}
	public void setOrderApplyDate(String orderApplyDate) {
		this.orderApplyDate = orderApplyDate;
	}
	public void setOrderAmount(String orderAmount) {
		this.orderAmount = orderAmount;
	}
	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}
	public void setCustomerName(String customerName) {
		this.customerName = customerName;
	}
	public void setCustomerMobile(String customerMobile) {
		this.customerMobile = customerMobile;
	}
	public void setOrderStatus(String orderStatus) {
		this.orderStatus = orderStatus;
	}
	public void setOrderUpadeTime(String orderUpadeTime) {
		this.orderUpadeTime = orderUpadeTime;
	}
	public void setRepayInterval(String repayInterval) {
		this.repayInterval = repayInterval;
	}
	public void setRepayTerm(String repayTerm) {
		this.repayTerm = repayTerm;
	}
	public void setEachRepayAmount(String eachRepayAmount) {
		this.eachRepayAmount = eachRepayAmount;
	}
	public void setDifferenceProfit(String differenceProfit) {
		this.differenceProfit = differenceProfit;
	}
	public String getTotalAmount() {
		return totalAmount;
	}
	public void setTotalAmount(String totalAmount) {
		this.totalAmount = totalAmount;
	}
	public String getDownPayment() {
		return downPayment;
	}
	public void setDownPayment(String downPayment) {
		this.downPayment = downPayment;
	}
	public String getOrderNo() {
		return orderNo;
	}
	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}
	/**
	 * status and orderStatus are independent fields, each with its own accessor pair, and neither
	 * one updates the other.
	 */
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public String getPoundage() {
		return poundage;
	}
	public void setPoundage(String poundage) {
		this.poundage = poundage;
	}
	/**
	 * interestDate is declared at the end of the class, below these accessors. Java resolves
	 * fields wherever they are declared, and this one has no initializer, so its position changes
	 * nothing.
	 */
	public String getInterestDate() {
		return interestDate;
	}
	public void setInterestDate(String interestDate) {
		this.interestDate = interestDate;
	}
	private String interestDate;
	

}
