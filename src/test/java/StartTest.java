/*
 * Starts one MIDlet and, in name order, watches Game.state pass through 1, 4 and 5. It then checks
 * that the start-up load ran and finished on worker thread 0, not on the game thread, and that it
 * read Glu-Network-Notification. Last, it quits with -7, the default right soft code.
 */
import static org.junit.Assert.*;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class StartTest {
	@BeforeClass
	public static void start() throws Exception {
		Host.start("Glu-Network-Notification: true\n");
	}

	@Test
	public void a_stepsThroughTheProgressScreensToTheRunningScreen() throws Exception {
		Host.waitFor(() -> Game.state == 1);
		Host.waitFor(() -> Game.state == 4);
		Host.waitFor(() -> Game.state == 5);
	}

	@Test
	public void b_ranTheStartUpLoadOnAWorkerThreadOfItsOwn() {
		assertNotSame(GameMain.gameThread, GameMain.workerThreads[0]);
		assertFalse(GameMain.workerThreads[0].isAlive());
		assertTrue(GameMain.networkNotify);
	}

	@Test
	public void c_quitsOnTheRightSoftKey() throws Exception {
		Host.key(-7, true);
		Host.waitFor(() -> Game.state == 39 && GameMain.gameThread == null);
		assertNull(GameMain.pendingUrl);
	}
}
