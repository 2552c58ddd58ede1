/*
 * Groups a list of HomePageListModel rows with four flag strings. The setter stores the given list
 * reference and the getter returns that same reference, so changes made to the returned list show
 * up in this model. The list is null until setRetModelList is called.
 */
package com.valbevan.model;

import java.util.List;

public class HomePageModel extends BaseModel{
	
	/**用户查询返回结果集*/
	private List<HomePageListModel> retModelList;
	/**
	 * The four flags are plain Strings with no parsing; any value, including null, is kept as
	 * given.
	 */
	private String GATE_SURVEY_FLG;
	private String PROSPECTING_INTENTION_FLG;
	private String DATA_COLLECTION_FLG;
	private String DOOR_INSTALLATION_FLG;

	public String getGATE_SURVEY_FLG() {
		return GATE_SURVEY_FLG;
	}

	public void setGATE_SURVEY_FLG(String GATE_SURVEY_FLG) {
		this.GATE_SURVEY_FLG = GATE_SURVEY_FLG;
	}

	public String getPROSPECTING_INTENTION_FLG() {
		return PROSPECTING_INTENTION_FLG;
	}

	public void setPROSPECTING_INTENTION_FLG(String PROSPECTING_INTENTION_FLG) {
		this.PROSPECTING_INTENTION_FLG = PROSPECTING_INTENTION_FLG;
	}

	public String getDATA_COLLECTION_FLG() {
		return DATA_COLLECTION_FLG;
	}

	public void setDATA_COLLECTION_FLG(String DATA_COLLECTION_FLG) {
		this.DATA_COLLECTION_FLG = DATA_COLLECTION_FLG;
	}

	public String getDOOR_INSTALLATION_FLG() {
		return DOOR_INSTALLATION_FLG;
	}

	public void setDOOR_INSTALLATION_FLG(String DOOR_INSTALLATION_FLG) {
		this.DOOR_INSTALLATION_FLG = DOOR_INSTALLATION_FLG;
	}

	public List<HomePageListModel> getRetModelList() {
		return retModelList;
	}

	public void setRetModelList(List<HomePageListModel> retModelList) {
		this.retModelList = retModelList;
	}
}
