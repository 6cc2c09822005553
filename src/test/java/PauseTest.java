/*
 * Runs one MIDlet with a 300 ms idle threshold and a 50 ms minimum frame delay. In name order, a
 * pauses and restarts it through MicroEmulator's MIDletAccess, then b checks the frame-rate cap
 * and that a held key is released after a long stall.
 */
import static org.junit.Assert.*;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.microemu.MIDletAccess;
import org.microemu.MIDletBridge;

@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class PauseTest {
	@BeforeClass
	public static void start() throws Exception {
		Host.start("Glu-Idle-Threshold: 300\nGlu-Minimum-Delay: 50\n");
		Host.waitFor(() -> Game.state == 5);
	}

	@Test
	public void a_pauseStopsTheLoopAndStartResumesIt() throws Exception {
		MIDletAccess access = MIDletBridge.getMIDletAccess(GameMain.midlet);
		Thread loop = GameMain.gameThread;
		access.pauseApp();
		assertTrue(Assets.suspended && Game.interrupted);
		Host.waitFor(() -> !loop.isAlive());
		access.startApp();
		assertFalse(Assets.suspended);
		long resumed = GameMain.lastTime;
		Host.waitFor(() -> GameMain.lastTime > resumed);
	}

	@Test
	public void b_countsFpsUnderTheMinimumDelayAndReleasesKeysAfterAnIdleGap() throws Exception {
		assertEquals(0, Game.frameCount);
		Settings.showFps = true;
		Host.waitFor(() -> Game.fps != 0);
		// at least 50 ms a frame: 20.0 fps at most
		assertTrue(Game.fps <= 200);
		Host.key(-6, true);
		Host.waitFor(() -> Input.pressedKeys == Input.LEFT_SOFT);
		// Keeps the midlet's monitor for 500 ms, longer than the 300 ms Glu-Idle-Threshold, so the
		// next frame sees an idle gap.
		synchronized (GameMain.midlet) {
			Thread.sleep(500);
		}
		Host.waitFor(() -> Input.pressedKeys == 0);
	}
}
