package com.valbevan.utils.android;

import com.valbevan.ValbeVanConfig;

/**
 * 接口地址：每个接口都在 ValbeVanConfig.WS_BASE_DOMAIN 之下，页面和视频在同一主机的根下
 */
public class UrlTools {

    /**
     * 主机根地址，如 "http://host:port/"，页面和视频（iloanMobile/...）在它之下
     */
    public static final String MEIYU = ValbeVanConfig.WS_BASE_DOMAIN.substring(0,
            ValbeVanConfig.WS_BASE_DOMAIN.indexOf('/', ValbeVanConfig.WS_BASE_DOMAIN.indexOf("://") + 3) + 1);

    /**
     * 版本检查
     */
    public static final String UPDATEVERSION = "versionApi/checkVersion";

    /**
     * 接口的完整地址
     *
     * @param path 如 "loginApi/checkUserLogin"
     */
    public static String getInterfaceUrl(String path) {
        // path must not begin with "/", since one is put between the domain and it.
        return ValbeVanConfig.WS_BASE_DOMAIN + "/" + path;
    }
}
