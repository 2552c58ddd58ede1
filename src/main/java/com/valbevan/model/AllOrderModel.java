package com.valbevan.model;

/**
 * 全部订单列表的一行, parsed by AllOrderBiz.getAllorderModel; no caller reads a member of it.
 */
public class AllOrderModel extends BaseModel {
}
