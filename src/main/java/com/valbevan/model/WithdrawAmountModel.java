package com.valbevan.model;

/**
 * 提现金额的一行, parsed by WithdrawAmountBiz.getWithdrawAmount; no caller reads a member of it.
 */
public class WithdrawAmountModel extends BaseModel {
}
