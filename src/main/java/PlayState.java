/** The play session's state.
 */
public final class PlayState {
	public static boolean initialized;
	/** Recorded when a demo ends in a death; nothing clears it. */
	public static boolean isDemoDeathOccurred;

	/**
	 * Nothing to stop: this code plays no song.
	 */
	public static void pause() {
	}
}
