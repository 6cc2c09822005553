/** Sleeping on the game's threads.
 */
public final class Delay {
	/**
	 * An interruption ends the sleep early and is otherwise ignored.
	 */
	public static void sleep(long millis) {
		try {
			Thread.sleep(millis);
		} catch (InterruptedException e) {
		}
	}
}
