/*
 * Plain data holder for a withdrawal screen. It carries the bank's code and name, the
 * single-withdrawal limit and the available balance, with one getter and one setter per field.
 */
package com.valbevan.model;

public class WithDrawModel extends BaseModel {
    private String bankCode;//银行code
    private String bankName;//银行名称
    /**
     * Amounts are stored as strings exactly as they are set, so the caller must parse or format
     * any number it needs.
     */
    private String singleWithdrawAmount;//单笔提现限额
    private String usableAmount;//可用余额
    public void setBankCode(String bankCode) {
        this.bankCode = bankCode;
    }
    public String getBankCode() {
        return bankCode;
    }

    public String getBankName() {
        return bankName;
    }

    public String getSingleWithdrawAmount() {
        return singleWithdrawAmount;
    }

    public String getUsableAmount() {
        return usableAmount;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public void setSingleWithdrawAmount(String singleWithdrawAmount) {
        this.singleWithdrawAmount = singleWithdrawAmount;
    }

    public void setUsableAmount(String usableAmount) {
        this.usableAmount = usableAmount;
    }
}
