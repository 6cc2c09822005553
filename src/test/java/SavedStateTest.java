/*
 * Runs one MIDlet with demo mode on and works through record store 0. The start-up worker deletes
 * a three-byte record, destroyApp writes a 512-byte record that begins with the demo-death flag
 * and the song name, and a saved demo death makes the next start-up load quit the game.
 */
import static org.junit.Assert.*;

import java.io.DataInputStream;
import java.io.ByteArrayInputStream;

import org.junit.Test;

public class SavedStateTest {
	@Test
	public void deletesABadRecordSavesOnDestroyAndEndsADemoAfterADeath() throws Exception {
		Host.start("Glu-Demo-Enabled: true\n");
		Host.waitFor(() -> Game.state == 5);
		assertFalse(RecordStorage.exists(0));
		RecordStorage.write(0, 1, new byte[] { 0, 0, 9 });
		GameMain.startWorker(0);
		Host.waitFor(() -> !RecordStorage.exists(0));
		SongMenu.selectedSongName = "song";
		GameMain.midlet.destroyApp(true);
		byte[] record = RecordStorage.read(0, 1);
		assertEquals(512, record.length);
		DataInputStream input = new DataInputStream(new ByteArrayInputStream(record));
		assertFalse(input.readBoolean());
		assertEquals("song", input.readUTF());
		assertEquals(5, Game.state);
		// a demo death saved, then the start-up load: the demo is over and the game quits
		PlayState.isDemoDeathOccurred = true;
		GameMain.saveState();
		// Cleared in memory, so only the load can set it back to true.
		PlayState.isDemoDeathOccurred = false;
		SongMenu.selectedSongName = "";
		GameMain.startWorker(0);
		Host.waitFor(() -> Game.state == 39 && GameMain.gameThread == null);
		assertTrue(PlayState.isDemoDeathOccurred);
		assertEquals("song", SongMenu.selectedSongName);
	}
}
