package com.valbevan.model;

/**
 * 交易记录的一行, parsed by TransationRecordBiz.getTransactionRecord; no caller reads a member of it.
 */
public class TransactionRecordModel extends BaseModel {
}
