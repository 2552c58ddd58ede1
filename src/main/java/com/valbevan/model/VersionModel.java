package com.valbevan.model;

/**
 * The server's Android version record, filled by Gson from the update-version answer.
 */
public class VersionModel extends BaseModel {

	//最新版本号
	private String android;
	//是否强制更新
	private boolean android_force_update;
	//更新说明
	private String android_update_message;
	//安装包下载地址
	private String android_download_link;

	public String getAndroid() {
		return android;
	}

	public boolean isAndroid_force_update() {
		return android_force_update;
	}

	public String getAndroid_update_message() {
		return android_update_message;
	}

	public String getAndroid_download_link() {
		return android_download_link;
	}
}
