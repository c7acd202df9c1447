/*
 * Maps the action strings carried in websocket messages to enum constants, returning UNKNOWN for
 * any string that matches none of them.
 */
package cn.zenmeto.tablet.xiaozhi.net;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

/**
 * 关于appc、iAccess这一端执行的动作
 *
 */
public enum  Action {
	
	SCAN("scan"), 						//扫描二维码
	LOGIN("login"), 					//直连登陆
	CANCEL("cancel"),					//取消
	AUTH_LOGIN("auth_login"), 			//info服务平台存在用户，登陆认证
	UNKNOWN("unknown");					//未知
	
	/**
	 * 消息内容
	 */
	private String msg;
	
	Action(String msg) {
		this.msg = msg;
	}
	
	public String getMessage() {
		return msg;
	}
	
	/**
	 * 获取动作类型
	 */
	public static Action getActionByMsg(String msg){
    	// Each constant's string is compared in declaration order, ignoring case, so "LOGIN" gives
    	// LOGIN; a null msg matches nothing and also gives UNKNOWN.
    	List<Action> actList = Arrays.asList(Action.values());
    	Iterator<Action> iterator = actList.iterator();
    	while (iterator.hasNext()) {
    		Action action = iterator.next();
    		if (action.getMessage().equalsIgnoreCase(msg)) {
    			return action;
    		}
		}
    	return Action.UNKNOWN;
    }
}
