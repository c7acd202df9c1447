/*
 * Shows a fresh pairing key with any saved desktops, starts WSThread, then polls its static flags
 * once a second on the main thread. While not logged in, it shows the scan result once a scan has
 * arrived. Once login is seen, it gathers one desktop or a desktop group, saves them with
 * LoginUserMsg, shows them, and reports success or failure through FeedBackAppc on a new thread.
 * Polling then stops for good.
 */
package cn.zenmeto.tablet.xiaozhi;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import cn.zenmeto.tablet.xiaozhi.model.DesktopInfo;
import cn.zenmeto.tablet.xiaozhi.net.FeedBackAppc;
import cn.zenmeto.tablet.xiaozhi.net.WSThread;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * 启动界面：显示配对用的 key，等待手机扫描和登陆
 */
public class MainActivity extends Activity {

	/**
	 * Bound to the main looper, so the poll touches textView on the UI thread.
	 */
	private final Handler handler = new Handler(Looper.getMainLooper());
	private TextView textView;

	/** 每秒检查一次 WSThread 的状态 */
	private final Runnable poll = new Runnable() {
		@Override
		public void run() {
			if (!WSThread.isLogin) {
				if (WSThread.isScan)
					textView.setText(String.valueOf(WSThread.webSocketResult));
				// Reposts itself only while not logged in, so the poll runs once after login and
				// then ends.
				handler.postDelayed(this, 1000);
				return;
			}
			List<DesktopInfo> list = new ArrayList<DesktopInfo>();
			if (WSThread.isDeskgroup) {
				if (WSThread.desktopInfoList != null)
					list.addAll(WSThread.desktopInfoList);
			} else if (WSThread.desktopInfo != null) {
				list.add(WSThread.desktopInfo);
			}
			// A login with no desktop counts as a failure: nothing is written, and false is
			// reported.
			final boolean isSuccess = !list.isEmpty();
			if (isSuccess)
				LoginUserMsg.xmlWrite(list, getFilesDir());
			textView.setText(list.toString());
			// Read now rather than inside the thread, so the report carries the key in use at
			// login.
			final String uuid = WSThread.uuid;
			new Thread() {
				@Override
				public void run() {
					FeedBackAppc.feedbackToAPPCC(uuid, isSuccess);
				}
			}.start();
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		textView = new TextView(this);
		setContentView(textView);

		// These fields are static and outlive a previous instance, so each start gets a new key
		// and cleared flags.
		WSThread.uuid = UUID.randomUUID().toString();
		WSThread.isScan = false;
		WSThread.isLogin = false;
		WSThread.isDeskgroup = false;
		textView.setText("key: " + WSThread.uuid + "\n" + LoginUserMsg.xmlRead(getFilesDir()));
		WSThread.getInstance().start();
		handler.postDelayed(poll, 1000);
	}

	@Override
	protected void onDestroy() {
		// Stops the poll first, so no callback runs on a destroyed activity.
		handler.removeCallbacks(poll);
		WSThread.getInstance().interrupt();
		super.onDestroy();
	}
}
