/*
 * Starts the MIDlet once with malformed Glu-* values and, after Game.state reaches 5, checks that
 * each one leaves its setting at the default instead of taking part of the bad value.
 */
import static org.junit.Assert.*;

import org.junit.Test;

public class BadConfigTest {
	@Test
	public void keepsDefaultsForBadValuesAndCopiesAShortControlTable() throws Exception {
		Host.start("Glu-Key-Trans: 50 -7 53\nGlu-Control-Table: a~b~c\nGlu-NetworkDownload-Format: x\n"
				+ "Glu-SongList-ID: 0\nGlu-Leaderboard-Carrier: x\nGlu-Audio-Control: om5 mqX ts\nGlu-Double-Pixel-Mode: 2\n");
		Host.waitFor(() -> Game.state == 5);
		// "50 -7 53" is an odd count of numbers, and the table ends up empty.
		assertEquals(0, Input.keyTranslation.length);
		assertEquals("c", GameMain.controlTable[2]);
		assertNull(GameMain.controlTable[3]);
		assertEquals(0, GameMain.downloadFormat);
		assertEquals(2, Online.songListId);
		assertEquals(0, Online.leaderboardCarrier);
		// the bad number stops the tokens after it
		assertEquals(5, Settings.speedAdjustMusic);
		assertFalse(Settings.isTapSelect);
		// read only with double buffering
		assertEquals(0, GameMain.doublePixelMode);
	}
}
