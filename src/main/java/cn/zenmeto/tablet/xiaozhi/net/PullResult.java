/*
 * Opens a secure websocket to the wait endpoint for a key and turns each incoming JSON message
 * into updates of WSThread's static fields. For every message the handler clears the scan, login
 * and group flags, reads the action with Gson, then sets flags, desktop data and a fresh
 * WebSocketResult by action. connectAppcc returns as soon as the handler is attached, without
 * waiting for any message.
 */
package cn.zenmeto.tablet.xiaozhi.net;

import cn.zenmeto.tablet.xiaozhi.model.DesktopGroupMessage;
import cn.zenmeto.tablet.xiaozhi.model.DesktopInfo;
import cn.zenmeto.tablet.xiaozhi.model.SingleDesktopMessage;

import com.freerdp.freerdpcore.utils.Log;
import com.google.gson.Gson;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.List;

public class PullResult {

	public static boolean connectAppcc(final String uuidKey) {
		
		boolean isRet = false;
		String appccWebsocketPath = "wss://" + System.getProperty("appcc.host", "relay.service.example");
		boolean isSsl = true;
		// The key is appended without encoding, so it must already be URL-safe.
		String url = appccWebsocketPath + "/connection/wait?key=" + uuidKey;
		Log.d(PullResult.class.getName(), "websocket url : " + url);
		WebsocketClientEndpoint clientEndPoint;
		
		try {
			clientEndPoint = new WebsocketClientEndpoint(new URI(url), isSsl);

			clientEndPoint
					.addMessageHandler(new WebsocketClientEndpoint.MessageHandler() {

						@Override
						public void handleMessage(String message) {
							android.util.Log.i(PullResult.class.getName(), " >>>>>>> return msg: "
									+ message);
							// Clearing all three flags first makes them describe only the current
							// message; an unknown action leaves them false and keeps the previous
							// webSocketResult.
							WSThread.isScan = false;
							WSThread.isLogin = false;
							WSThread.isDeskgroup = false;
							Gson gson = new Gson();
							Action action = Action.UNKNOWN;
							WebSocketResult webSocketResult = new WebSocketResult();
							// CommonMessage is read only for action and data_type; the same text
							// is decoded again below into the message type that matches them.
							CommonMessage commonMsg = gson.fromJson(message,
									CommonMessage.class);
							action = Action.getActionByMsg(commonMsg
									.getAction());

							switch (action) {
							case SCAN:											//扫描二维码
								// A scan sets only isScan and the result; isLogin stays false.
								webSocketResult.setUuid(uuidKey);
								Log.d(PullResult.class.getName(), " uuidkey scan >>> " + uuidKey);
								webSocketResult.setWsResult(new WSResult(
										action, "success"));
								WSThread.isScan = true;
								WSThread.webSocketResult = webSocketResult;
								break;

							case LOGIN:
								// A login without data_type is a single desktop, ending with
								// isScan and isLogin true and isDeskgroup false.
								if(commonMsg.getData_type() == null) {
									SingleDesktopMessage singleDeskMsg = gson.fromJson(message, SingleDesktopMessage.class);
									DesktopInfo desktopInfo = singleDeskMsg.getData();  				//直连登陆结果
									WSThread.desktopInfo = desktopInfo;
									WSThread.isLogin = true;

									Log.d(PullResult.class.getName(), " uuidkey login >>> " + uuidKey);
									webSocketResult.setUuid(uuidKey);
									webSocketResult.setWsResult(new WSResult(action, "success"));
									WSThread.isScan = true;
									WSThread.webSocketResult = webSocketResult;

								} else if ("list"
										.equalsIgnoreCase(commonMsg.getData_type())) {
									DesktopGroupMessage groupDeskMsg = gson
											.fromJson(message,
													DesktopGroupMessage.class);
									if (groupDeskMsg != null) {
										List<DesktopInfo> desktopInfoList = groupDeskMsg		//直连登陆结果
												.getData();
										if (desktopInfoList != null
												&& desktopInfoList.size() > 0)
											WSThread.desktopInfoList = desktopInfoList;
									}
									webSocketResult.setUuid(uuidKey);
									webSocketResult.setWsResult(new WSResult(
											action, "success"));
									WSThread.isScan = true;
									WSThread.isLogin = true;
									WSThread.isDeskgroup = true;
									WSThread.webSocketResult = webSocketResult;
								}
								break;

							case AUTH_LOGIN: 									//认证登陆(用户登陆)
								// auth_login sets isScan and the result but leaves isLogin false.
								webSocketResult.setUuid(uuidKey);
								webSocketResult.setWsResult(new WSResult(
										action, "success"));
								WSThread.isScan = true;
								WSThread.webSocketResult = webSocketResult;

								break;
							default:

								break;
							}
						}
					});
			// true only means the endpoint was created and the handler attached; it says nothing
			// about messages received.
			isRet = true;
		} catch (URISyntaxException ex) {
			ex.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return isRet;
	}

}
