/*
 * Starts one MIDlet with all of these properties and runs three tests against it in name order,
 * since each builds on the one before: b reloads the config, and c quits the game, so c must come
 * last. A MicroEmulator Message listener collects the texts the host shows, and c looks there for
 * the upsell URL.
 */
import static org.junit.Assert.*;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.microemu.app.ui.Message;

/** Every property loadConfig reads, the keys they set up, and the strings of Glu-Locale. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class ConfigTest {
	private static final StringBuffer messages = new StringBuffer();

	@BeforeClass
	public static void start() throws Exception {
		Message.addListener((level, title, text, throwable) -> messages.append(text));
		// TRUE checks that booleans parse in any case; Glu-Key-Trans pairs 50 with -22 and 53 with
		// -11.
		Host.start("Glu-Locale: xx\nGlu-Left-Key-Code: -21\nGlu-Right-Key-Code: -22\nGlu-Back-Key-Code: -11\n"
				+ "Glu-Left-Key-Offset: 3\nGlu-Right-Key-Offset: 4\nGlu-Release-All-Keys: TRUE\nGlu-Softkey-Reverse: true\n"
				+ "Glu-Key-Trans: 50 -22 53 -11\nGlu-Wap-Type: 1\nGlu-Ignore-Notify: false\nGlu-Upsell-Enabled: true\n"
				+ "Glu-Upsell-URL: http://localhost/upsell\nGlu-Cheats-Enable: true\nGlu-Test-Localisation: true\n"
				+ "Glu-Toggle-Fullscreen: true\nGlu-Nokia-G-Offset: 2\nGlu-BG-Apps-Notify: apps\nGlu-No-SFX: true\n"
				+ "Glu-NetworkDownload-URL: http://localhost/dl\nGlu-NetworkDownload-Format: 3\nGlu-SongList-ID: 5\n"
				+ "Glu-Leaderboard-Carrier: 7\nGlu-Audio-Control: PM ph rm rh cm ch ss ts ppm pph br bh om150 oh20 mq3\n"
				+ "Glu-Disable-Multi-Key: true\nGlu-no-sound: true\nGlu-no-Vibration: true\nGlu-Sound-CPET: true\n"
				+ "Glu-Demo-Enabled: false\nGlu-Network-Notification: true\nGlu-Only-Two-Difficulties: true\n");
		// State 5 follows state 4 only after worker 0 has ended, so both config passes have run by
		// this point.
		Host.waitFor(() -> Game.state == 5);
	}

	@Test
	public void a_readsEveryProperty() {
		assertEquals(3, Input.leftKeyOffset);
		assertEquals(4, Input.rightKeyOffset);
		assertTrue(Input.releaseAllKeys);
		assertEquals("1", GameMain.wapType);
		assertFalse(GameMain.ignoreNotify);
		assertEquals(2, GameMain.upsellMode);
		assertTrue(GameMain.cheatsEnabled && Assets.testLocalisation && GameMain.toggleFullscreen);
		assertEquals(2, GlyphSheetRenderer.nokiaGOffset);
		assertEquals("apps", GameMain.bgAppsNotify);
		assertTrue(GameMain.noSfx && GameMain.networkEnabled && GameMain.networkAvailable);
		assertEquals("http://localhost/dl", GameMain.downloadUrl);
		assertEquals(3, GameMain.downloadFormat);
		assertEquals(5, Online.songListId);
		assertEquals(7, Online.leaderboardCarrier);
		assertTrue(GameMain.pauseMusic && GameMain.pauseHint && GameMain.rewMusic && GameMain.rewHint);
		assertTrue(GameMain.cancelMusic && GameMain.cancelHint && Settings.isSwipeScroll && Settings.isTapSelect);
		assertTrue(Settings.isMenuPauseMusic && Settings.isMenuPauseHints && Settings.isBackToResults);
		assertTrue(Settings.isBackToHintSelect && Settings.isSecondMultiKeyDisabled);
		assertEquals(150, Settings.speedAdjustMusic);
		assertEquals(20, Settings.speedAdjustHints);
		assertEquals(3, Settings.qtyHints);
		assertTrue(GameMain.noSound && GameMain.noVibrationFlag && GameMain.vibrationDisabled && GameMain.soundCpet);
		// the second pass, on the start-up worker
		assertFalse(GameMain.flags[2]);
		assertTrue(GameMain.networkNotify && GameMain.onlyTwoDifficulties);
	}

	@Test
	public void b_localizesTheControlTableOncePastTheProgressScreens() {
		// Null after start-up; the loadConfig(false) call made now, at state 5, fills entries 0
		// and 3 from the xx table and leaves entry 1 null.
		assertNull(GameMain.controlTable[0]);
		GameMain.loadConfig(false);
		assertEquals("fire", GameMain.controlTable[0]);
		assertEquals("fire", GameMain.controlTable[3]);
		assertNull(GameMain.controlTable[1]);
	}

	@Test
	public void c_translatesReversedSoftKeysAndReleasesAllAndQuitsThroughTheUpsell() throws Exception {
		// Glu-Softkey-Reverse swapped the -21 and -22 given for the left and right keys.
		assertEquals(-22, Input.leftKeyCode);
		assertEquals(-21, Input.rightKeyCode);
		// 50 translates to -22, which is now the left soft code, so only LEFT_SOFT is held.
		Host.key(50, true);
		Host.waitFor(() -> Input.pressedKeys == Input.LEFT_SOFT);
		// 49 maps to no bit, but with releaseAllKeys any release clears every held key.
		Host.key(49, false);
		Host.waitFor(() -> Input.pressedKeys == 0);
		// LEFT_SOFT alone does not quit, because Game.update quits only on BACK or RIGHT_SOFT.
		assertEquals(5, Game.state);
		// 53 translates to -11, the back code; quit then sets pendingUrl to the upsell URL because
		// upsell is enabled.
		Host.key(53, true);
		Host.waitFor(() -> Game.state == 39 && GameMain.gameThread == null);
		Host.waitFor(() -> messages.toString().indexOf("http://localhost/upsell") >= 0);
		// Once the URL has reached the host, nothing is left pending.
		assertNull(GameMain.pendingUrl);
	}
}
