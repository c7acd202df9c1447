/*
 * Holds a message with an action, a data_type tag and a list of DesktopInfo records. PullResult
 * builds it with Gson from a login message whose data_type is "list", so the field names,
 * including data_type with its underscore, must stay equal to the JSON keys.
 */
package cn.zenmeto.tablet.xiaozhi.model;

import java.util.List;

/**
 * 组桌面信息
 */
public class DesktopGroupMessage {

	private String action;
	private String data_type; 
	private List<DesktopInfo> data;
	
	public DesktopGroupMessage() {
		
	}

	public DesktopGroupMessage(String action, String data_type,
			List<DesktopInfo> data) {
		this.action = action;
		this.data_type = data_type;
		this.data = data;
	}

	public String getAction() {
		return action;
	}

	public void setAction(String action) {
		this.action = action;
	}

	public String getData_type() {
		return data_type;
	}

	public void setData_type(String data_type) {
		this.data_type = data_type;
	}

	public List<DesktopInfo> getData() {
		return data;
	}

	public void setData(List<DesktopInfo> data) {
		this.data = data;
	}

	@Override
	public String toString() {
		return "DesktopGroupMessage{" +
				"action='" + action + '\'' +
				", data_type='" + data_type + '\'' +
				", data=" + data +
				'}';
	}
}
