package cn.zenmeto.tablet.xiaozhi.net;

/**
 * 每条消息的公共部分
 *
 */
public class CommonMessage {

	private String action;		//消息动作
	private String data_type;	//为 list 时是组桌面

	public String getAction() {
		return action;
	}

	/**
	 * Tests send "list" for a desktop group and leave the field out for a single desktop.
	 */
	public String getData_type() {
		return data_type;
	}
}
