package com.quanolin.android.cydictionary.model;

import com.google.gson.JsonElement;

/**
 * 接口返回的通用结果类
 * 
 */
public class CommonJsonResult {
	private String success;
	private String msg;
	private JsonElement content;

	public String getSuccess() {
		return success;
	}

	public void setSuccess(String success) {
		this.success = success;
	}

	public String getMsg() {
		return msg;
	}

	public void setMsg(String msg) {
		this.msg = msg;
	}

	public JsonElement getContent() {
		return content;
	}

	public void setContent(JsonElement content) {
		this.content = content;
	}

}
