/*
 * Empty common superclass that several biz classes extend.
 */
package com.valbevan.biz;

public class BaseBiz {

    public BaseBiz() {
    }

}
