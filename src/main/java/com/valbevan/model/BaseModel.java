package com.valbevan.model;

import java.io.Serializable;

/**
 * 所有 model 的基类，可随 LzyResponse 序列化
 */
public class BaseModel implements Serializable {
    private static final long serialVersionUID = 1L;
}
