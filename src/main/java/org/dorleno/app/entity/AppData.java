/*
 * Plain data holder for one app_data row. AppDataDAO.getRecord fills it through the setters, and
 * AppDataDAO insert and update read it back through the getters.
 */
package org.dorleno.app.entity;

import java.sql.Timestamp;

public class AppData {
	// private data member
	private String appDataId;
	private String content;
	/**
	 * Boxed, so it may be null; getRecord sets it to true for any nonzero stored integer.
	 */
	private Boolean isDelete;
	/**
	 * AppDataDAO insert and update call getTime() on this value, so it must be set before either
	 * call.
	 */
	private Timestamp updatedDate;
	
	// constructor
	public AppData() {
		
	}
	
	public AppData(String appDataId, String content, Boolean isDelete, Timestamp updatedDate) {
		this.appDataId = appDataId;
		this.content = content;
		this.isDelete = isDelete;
		this.updatedDate = updatedDate;
	}
	
	// getter and setter
	public String getAppDataId() {
		return appDataId;
	}
	public void setAppDataId(String appDataId) {
		this.appDataId = appDataId;
	}
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public Boolean getIsDelete() {
		return isDelete;
	}
	public void setIsDelete(Boolean isDelete) {
		this.isDelete = isDelete;
	}
	public Timestamp getUpdatedDate() {
		return updatedDate;
	}
	public void setUpdatedDate(Timestamp updatedDate) {
		this.updatedDate = updatedDate;
	}
}
