/*
 * Checks that LinuxConnection.checkConnection is true for a shell command that prints a line
 * ("echo reachable") and false for one that prints nothing ("true").
 */
package cn.zenmeto.tablet.xiaozhi;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LinuxConnectionTest {

	@Test
	public void trueOnlyWhenTheShellPrintsALine() {
		assertTrue(LinuxConnection.checkConnection("echo reachable"));
		assertFalse(LinuxConnection.checkConnection("true"));
	}
}
