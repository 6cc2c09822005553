/** Demo mode (GameMain.flags[2]): once a demo death is recorded the demo is over.
 */
public final class Demo {
	/**
	 * Called after the saved state is read; quits as the back key does once the demo is over.
	 */
	public static void restore() {
		if (PlayState.isDemoDeathOccurred) Game.quit();
	}

	public static void init() {
		restore();
	}
}
