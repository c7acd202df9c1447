/*
 * Holds a message with an action and one DesktopInfo record. PullResult builds it with Gson from a
 * login message that has no data_type, and stores its data in WSThread.desktopInfo.
 */
package cn.zenmeto.tablet.xiaozhi.model;

/**
 * 单桌面信息
 *
 */
public class SingleDesktopMessage {

	private String action;	//消息动作
	private DesktopInfo data;
	
	public SingleDesktopMessage() {
		
	}
	
	public String getAction() {
		return action;
	}
	public void setAction(String action) {
		this.action = action;
	}
	
	
	public DesktopInfo getData() {
		return data;
	}

	public void setData(DesktopInfo data) {
		this.data = data;
	}

	@Override
	public String toString() {
		return "SingleDesktopMessage [action=" + action + ", data=" + data
				+ "]";
	}

	
	
	
}
