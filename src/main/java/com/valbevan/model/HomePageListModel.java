/*
 * Holds one row of a home-page list in seven upper-case String fields, with getters and setters
 * named exactly after them. The constructor fills four fields; AGENT_FARMER_ID,
 * OWNER_CONTACTS_PHONE and STATUS_VALUE stay null until their setters run.
 */
package com.valbevan.model;

public class HomePageListModel extends BaseModel{

	private String AGENT_FARMER_ID;

	private String OWNER_CONTACTS_PHONE;

	/**
	 * STATUS_VALUE is separate from STATUS; setting one leaves the other as it was.
	 */
	private String STATUS_VALUE;

	private String ADDRESS;

	private String USER_NAME;

	private String AGENT_PHONE;

	private String STATUS;

	public String getAGENT_FARMER_ID() {
		return AGENT_FARMER_ID;
	}

	public void setAGENT_FARMER_ID(String AGENT_FARMER_ID) {
		this.AGENT_FARMER_ID = AGENT_FARMER_ID;
	}

	public String getSTATUS_VALUE() {
		return STATUS_VALUE;
	}

	public void setSTATUS_VALUE(String STATUS_VALUE) {
		this.STATUS_VALUE = STATUS_VALUE;
	}

	public String getOWNER_CONTACTS_PHONE() {
		return OWNER_CONTACTS_PHONE;
	}

	public void setOWNER_CONTACTS_PHONE(String OWNER_CONTACTS_PHONE) {
		this.OWNER_CONTACTS_PHONE = OWNER_CONTACTS_PHONE;
	}

	/**
	 * Because this is the only constructor, the class has no no-argument constructor. Every
	 * instance must be built with these four values in this order: address, user name, agent
	 * phone, status. Any of them may still be null.
	 */
	public HomePageListModel(String ADDRESS, String USER_NAME, String AGENT_PHONE, String STATUS) {
		this.ADDRESS = ADDRESS;
		this.USER_NAME = USER_NAME;
		this.AGENT_PHONE = AGENT_PHONE;
		this.STATUS = STATUS;
	}

	public String getADDRESS() {
		return ADDRESS;
	}

	public void setADDRESS(String ADDRESS) {
		this.ADDRESS = ADDRESS;
	}

	public String getUSER_NAME() {
		return USER_NAME;
	}

	public void setUSER_NAME(String USER_NAME) {
		this.USER_NAME = USER_NAME;
	}

	public String getAGENT_PHONE() {
		return AGENT_PHONE;
	}

	public void setAGENT_PHONE(String AGENT_PHONE) {
		this.AGENT_PHONE = AGENT_PHONE;
	}

	public String getSTATUS() {
		return STATUS;
	}

	public void setSTATUS(String STATUS) {
		this.STATUS = STATUS;
	}
}
