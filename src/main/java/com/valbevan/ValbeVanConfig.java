/*
 * Constants shared across the app: an action-name prefix, an APK file name, cache folder names,
 * the external-storage root, and the web-service base URL.
 */
package com.valbevan;

import android.os.Environment;

public class ValbeVanConfig
{

    public static final String ACTION_BASE_PREFIX = "valbevan.action.";

    public static final String APK_NAME = "zm.apk";

    /**
     * Read once, when the class loads, and fixed from then on.
     */
    public static final String EXT_STORAGE_ROOT = Environment.getExternalStorageDirectory().getAbsolutePath();

    public static final String CACHE_ROOT_NAME = "ZM";

    public static final String CACHE_ROOT_CACHE_NAME = "cache";

    public static final String CACHE_PIC_ROOT_NAME = "示例相册";

    /**
     * webservice的基本域名
     */
    public static final String WS_BASE_DOMAIN = System.getProperty("ws.base.domain", "http://203.0.113.10/iloanWebService_B");
}
