/** The song menu's state; selectedSongName is saved with the game state and is never null.
 */
public final class SongMenu {
	public static boolean onlineEnabled = true;
	public static String selectedSongName = "";
}
