/*
 * Base for tests that need the relay. It starts the relay once per class on a free port over TLS
 * and points appcc.host at it. It offers a polling wait with a 10-second limit, and a push that
 * retries until WSThread's websocket is registered under the current key.
 */
package cn.zenmeto.tablet.xiaozhi;

import static org.junit.Assert.assertTrue;

import appcc.AppccRelay;
import cn.zenmeto.tablet.xiaozhi.net.WSThread;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import org.junit.AfterClass;
import org.junit.BeforeClass;

/**
 * 测试用：本机上的 relay 替身，appcc.host 指向它
 */
public abstract class RelayTest {

	protected static AppccRelay relay;

	@BeforeClass
	public static void startRelay() throws IOException {
		// Port 0 lets the system pick a free port; the real port is read back with
		// getListeningPort.
		relay = new AppccRelay(0);
		// A socket timeout of 0 keeps idle websockets open; the daemon flag keeps the server from
		// holding the JVM open.
		relay.start(0, true);
		System.setProperty("appcc.host", "localhost:" + relay.getListeningPort());
	}

	@AfterClass
	public static void stopRelay() {
		relay.stop();
		// Cleared so later classes don't reach a relay that is already stopped.
		System.clearProperty("appcc.host");
	}

	/** 等待条件成立，最多 10 秒 */
	protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
		long deadline = System.currentTimeMillis() + 10000;
		while (!condition.getAsBoolean()) {
			// Fails the test once the deadline has passed, instead of looping forever.
			assertTrue("timed out", System.currentTimeMillis() < deadline);
			Thread.sleep(20);
		}
	}

	/** WSThread 连上并挂好 handler 后，relay 推送 json */
	protected static void push(String json) throws InterruptedException {
		// Returns when WSThread's run ends, or after 10 s, whichever comes first.
		WSThread.getInstance().join(10000);
		// send returns false until the relay has an open socket for this key, so retrying covers
		// the gap before registration.
		waitFor(() -> relay.send(WSThread.uuid, json));
	}
}
