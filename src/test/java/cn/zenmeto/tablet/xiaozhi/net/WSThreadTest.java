/*
 * Exercises WSThread's message handling through the relay. Before each test it clears the static
 * flags and result, picks a new key, and starts and joins the thread; after each test it
 * interrupts the thread. It pushes scan, unknown, auth_login and login messages (a single desktop
 * or a list) and checks the resulting flags and desktops. It also checks that connectAppcc gives
 * false when nothing listens, and the exact feedback JSON.
 */
package cn.zenmeto.tablet.xiaozhi.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import cn.zenmeto.tablet.xiaozhi.RelayTest;
import cn.zenmeto.tablet.xiaozhi.model.DesktopInfo;

import java.net.ServerSocket;
import java.util.UUID;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WSThreadTest extends RelayTest {

	private static final String DESKTOP = "{\"ip\": \"10.1.1.%d\", \"port\": \"3389\", \"domain\": \"zenmeto\","
			+ " \"username\": \"u%d\", \"password\": \"p%d\"}";

	private static String desktop(int i) {
		return String.format(DESKTOP, i, i, i);
	}

	@Before
	public void startWaiting() throws InterruptedException {
		// The fields are static, so without this reset a previous test's login or scan would leak
		// into the next.
		WSThread.isScan = WSThread.isLogin = WSThread.isDeskgroup = false;
		WSThread.webSocketResult = null;
		WSThread.uuid = UUID.randomUUID().toString();
		WSThread.getInstance().start();
		WSThread.getInstance().join(10000);
	}

	@After
	public void stopWaiting() {
		WSThread.getInstance().interrupt();
	}

	@Test
	public void scanUnknownActionAndAuthLogin() throws Exception {
		push("{\"action\": \"scan\"}");
		// Waits on the result text, because the flags and the result are not written as one step.
		waitFor(() -> String.valueOf(WSThread.webSocketResult).contains("action=SCAN"));
		assertTrue(WSThread.isScan);
		assertEquals(WSThread.uuid, WSThread.webSocketResult.getUuid());

		// An action it does not know clears isScan and leaves both login flags false.
		push("{\"action\": \"reboot\"}");
		waitFor(() -> !WSThread.isScan);
		assertFalse(WSThread.isLogin || WSThread.isDeskgroup);

		// auth_login sets isScan again but does not count as a login.
		push("{\"action\": \"auth_login\"}");
		waitFor(() -> WSThread.isScan);
		assertFalse(WSThread.isLogin);
	}

	@Test
	public void loginWithOneDesktop() throws Exception {
		// Without data_type, data is a single object that fills desktopInfo, not the list.
		push("{\"action\": \"login\", \"data\": " + desktop(7) + "}");
		waitFor(() -> WSThread.isLogin);
		assertFalse(WSThread.isDeskgroup);
		DesktopInfo info = WSThread.desktopInfo;
		assertEquals("10.1.1.7", info.getIp());
		assertEquals("3389", info.getPort());
		assertEquals("zenmeto", info.getDomain());
		assertEquals("u7", info.getUsername());
		assertEquals("p7", info.getPassword());
	}

	@Test
	public void loginWithDesktopList() throws Exception {
		// data_type "list" makes data an array; the desktops keep their order in desktopInfoList.
		push("{\"action\": \"login\", \"data_type\": \"list\", \"data\": [" + desktop(1) + ", " + desktop(2) + "]}");
		waitFor(() -> String.valueOf(WSThread.webSocketResult).contains("action=LOGIN"));
		assertTrue(WSThread.isLogin && WSThread.isDeskgroup);
		assertEquals(WSThread.uuid, WSThread.webSocketResult.getUuid());
		assertEquals(2, WSThread.desktopInfoList.size());
		assertEquals("10.1.1.1", WSThread.desktopInfoList.get(0).getIp());
		assertEquals("u2", WSThread.desktopInfoList.get(1).getUsername());
	}

	@Test
	public void connectFailsWhenNothingListens() throws Exception {
		// Binding port 0 and closing at once gives a port that was just free, so nothing listens
		// there.
		ServerSocket socket = new ServerSocket(0);
		socket.close();
		String host = System.getProperty("appcc.host");
		System.setProperty("appcc.host", "localhost:" + socket.getLocalPort());
		try {
			// The refused connection must give false rather than throw.
			assertFalse(PullResult.connectAppcc("nobody"));
		} finally {
			// Restored in finally so the later tests still reach the relay.
			System.setProperty("appcc.host", host);
		}
	}

	@Test
	public void feedbackReachesTheRelay() {
		FeedBackAppc.feedbackToAPPCC("key-fb", false);
		// Checked right after the call with no waiting, so the call must finish the request before
		// it returns; a false result sends the message "login fail".
		assertEquals("{\"action\": \"login_fb\", \"success\": false, \"message\": \"login fail\"}",
				relay.feedback.get("key-fb"));
	}
}
