/*
 * Round-trips desktops through LoginUserMsg's file in the app's files directory. It checks that
 * order and all five fields survive, and that reading with no file gives an empty list rather than
 * null or an error.
 */
package cn.zenmeto.tablet.xiaozhi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import cn.zenmeto.tablet.xiaozhi.model.DesktopInfo;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LoginUserMsgTest {

	/**
	 * Port and domain are fixed, and the password comes from the user name, so each entry's fields
	 * differ, e.g. "alice" gives password "alice-pw".
	 */
	private static DesktopInfo desktop(String ip, String user) {
		DesktopInfo info = new DesktopInfo();
		info.setIp(ip);
		info.setPort("3389");
		info.setDomain("zenmeto");
		info.setUsername(user);
		info.setPassword(user + "-pw");
		return info;
	}

	@Test
	public void writtenDesktopsReadBack() throws Exception {
		File dir = RuntimeEnvironment.getApplication().getFilesDir();
		LoginUserMsg.xmlWrite(Arrays.asList(desktop("10.0.0.5", "alice"), desktop("10.0.0.6", "bob")), dir);

		// Reads back into a new list, so a match proves the data went through the file and not
		// through shared objects.
		List<DesktopInfo> list = LoginUserMsg.xmlRead(dir);
		assertEquals(2, list.size());
		String[][] expected = { { "10.0.0.5", "alice" }, { "10.0.0.6", "bob" } };
		for (int i = 0; i < 2; i++) {
			DesktopInfo info = list.get(i);
			assertEquals(expected[i][0], info.getIp());
			assertEquals("3389", info.getPort());
			assertEquals("zenmeto", info.getDomain());
			assertEquals(expected[i][1], info.getUsername());
			assertEquals(expected[i][1] + "-pw", info.getPassword());
		}
	}

	@Test
	public void noMessageFileReadsEmpty() {
		// Relies on the files directory holding no file written by the other test.
		assertTrue(LoginUserMsg.xmlRead(RuntimeEnvironment.getApplication().getFilesDir()).isEmpty());
	}
}
