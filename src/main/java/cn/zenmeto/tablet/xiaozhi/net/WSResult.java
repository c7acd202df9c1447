/*
 * Pairs an Action with its result text; toString gives the "action=..." form that the screen shows
 * and the tests match.
 */
package cn.zenmeto.tablet.xiaozhi.net;

import java.io.Serializable;

/**
 * 动作及其结果
 *
 */
public class WSResult implements Serializable {

	private static final long serialVersionUID = 1L;

	private Action action;
	private String result;

	public WSResult(Action action, String result) {
		this.action = action;
		this.result = result;
	}

	@Override
	public String toString() {
		return "WSResult [action=" + action + ", result=" + result + "]";
	}
}
