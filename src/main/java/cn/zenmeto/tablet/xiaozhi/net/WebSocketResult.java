/*
 * Pairs the wait key with the WSResult of the last handled websocket message. PullResult creates a
 * new one for each scan, login or auth_login message and publishes it in WSThread.webSocketResult.
 */
package cn.zenmeto.tablet.xiaozhi.net;

import java.io.Serializable;

/**
 * 关于websocket返回的结果
 *
 */
public class WebSocketResult implements Serializable {

	private static final long serialVersionUID = 1L;

	private String uuid;
    private WSResult wsResult;
    
    
	public String getUuid() {
		return uuid;
	}
	public void setUuid(String uuid) {
		this.uuid = uuid;
	}
	
	public WSResult getWsResult() {
		return wsResult;
	}
	public void setWsResult(WSResult wsResult) {
		this.wsResult = wsResult;
	}
	
	@Override
	public String toString() {
		return "WebSocketResult [uuid=" + uuid + ", wsResult=" + wsResult
				+ "]";
	}
    
    
}
