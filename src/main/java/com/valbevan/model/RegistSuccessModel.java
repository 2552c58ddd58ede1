package com.valbevan.model;

/**
 * 注册成功的返回, parsed by RegistBiz.getRegistSuccess; no caller reads a member of it.
 */
public class RegistSuccessModel extends BaseModel {
}
