/*
 * Drives MainActivity against the relay. It pushes scan and login messages, moves the paused main
 * looper forward a second at a time so the poll runs, and reads the relay's feedback map. It also
 * reads what the screen shows and the saved desktops. A second launch checks that the key is new
 * and that the saved desktop is still shown.
 */
package cn.zenmeto.tablet.xiaozhi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import cn.zenmeto.tablet.xiaozhi.model.DesktopInfo;
import cn.zenmeto.tablet.xiaozhi.net.WSThread;

import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends RelayTest {

	private static String text(ActivityController<MainActivity> controller) {
		// The content view is the single TextView that MainActivity sets, so its text is
		// everything the screen shows.
		return ((TextView) shadowOf(controller.get()).getContentView()).getText().toString();
	}

	/** 主线程每过一秒检查一次，直到条件成立 */
	private static void idleUntil(BooleanSupplier condition) throws InterruptedException {
		waitFor(() -> {
			// Each step runs one second of main-looper time, enough for one poll, while waitFor's
			// real 20 ms sleeps let the websocket thread deliver.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
			return condition.getAsBoolean();
		});
	}

	/** 推送 json，直到 relay 收到反馈 */
	private static String loginFeedback(String json) throws InterruptedException {
		push(json);
		// Feedback is stored under the key, so the wait ends only when this launch's login has
		// been reported.
		idleUntil(() -> relay.feedback.containsKey(WSThread.uuid));
		return relay.feedback.get(WSThread.uuid);
	}

	@Test
	public void pairsLogsInAndRemembersTheDesktop() throws Exception {
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		// Kept so it can be compared with the key of the second launch.
		String key = WSThread.uuid;
		assertTrue(text(controller).contains(key));

		push("{\"action\": \"scan\"}");
		// The poll shows the scan result only after isScan is set, so "SCAN" appearing proves the
		// scan reached the screen.
		idleUntil(() -> text(controller).contains("SCAN"));
		String feedback = loginFeedback("{\"action\": \"login\", \"data\": {\"ip\": \"10.2.2.2\", \"port\": \"3389\","
				+ " \"domain\": \"zenmeto\", \"username\": \"amy\", \"password\": \"pw\"}}");
		assertTrue(feedback.contains("\"success\": true"));
		assertTrue(text(controller).contains("10.2.2.2"));
		List<DesktopInfo> saved = LoginUserMsg.xmlRead(controller.get().getFilesDir());
		assertEquals("amy", saved.get(0).getUsername());
		// Destroying removes the poll and interrupts WSThread before the next launch reuses the
		// static state.
		controller.pause().stop().destroy();

		ActivityController<MainActivity> again = Robolectric.buildActivity(MainActivity.class).setup();
		assertTrue(!key.equals(WSThread.uuid) && text(again).contains(WSThread.uuid));
		// The second screen can only show this address by reading it back from the saved file.
		assertTrue(text(again).contains("10.2.2.2"));
		again.pause().stop().destroy();
	}

	@Test
	public void loginWithoutDesktopFails() throws Exception {
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		// A login with no data yields no desktop, so the report is false and nothing is saved.
		assertTrue(loginFeedback("{\"action\": \"login\"}").contains("\"success\": false"));
		assertTrue(LoginUserMsg.xmlRead(controller.get().getFilesDir()).isEmpty());
		controller.pause().stop().destroy();
	}
}
