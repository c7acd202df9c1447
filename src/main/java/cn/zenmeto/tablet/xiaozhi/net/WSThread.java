/*
 * Holds one lazily created daemon thread that runs PullResult.connectAppcc with the static uuid.
 * Its static fields are where the websocket handler leaves the latest result, desktop data and
 * scan, login and group flags. uuid must be set before start, since run reads it once.
 */
package cn.zenmeto.tablet.xiaozhi.net;

import cn.zenmeto.tablet.xiaozhi.model.DesktopInfo;

import java.util.List;

public final class WSThread extends Thread {

	public static WebSocketResult webSocketResult;
	public static DesktopInfo desktopInfo;
	public static List<DesktopInfo> desktopInfoList;

	public static volatile String uuid;

	private volatile static WSThread wsThread;
	public static boolean isConnect = true;
	public static boolean isScan = false; // 默认是未扫描状态
	public static boolean isLogin = false;// 默认是未登录状态
	public static boolean isDeskgroup = false; // 默认是单桌面，而不是group桌面

	private WSThread() {

	}

	private WSThread(String name) {
		super(name);
	}

	public static WSThread getInstance() {
		
		// Double-checked locking on the volatile wsThread means concurrent callers get the same
		// thread.
		if (wsThread == null) {
			synchronized (WSThread.class) {
				if (wsThread == null) {
					wsThread = new WSThread("websocket-link-appc");
					wsThread.setDaemon(true);
				}
			}
		}
		return wsThread;
	}

	@Override
	public void interrupt() {

		// Clearing the singleton lets the next getInstance build a new thread, since a finished
		// Thread cannot be started again; the flags and webSocketResult are left unchanged.
		desktopInfo = null;
		desktopInfoList = null;
		wsThread = null;

		super.interrupt();
	}

	@Override
	public void run() {

		PullResult.connectAppcc(uuid);

	}

}
