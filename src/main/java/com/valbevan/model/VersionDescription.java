package com.valbevan.model;

/**
 * 版本说明, parsed by MainActivityBiz.getVersion; no caller reads a member of it.
 */
public class VersionDescription extends BaseModel {
}
