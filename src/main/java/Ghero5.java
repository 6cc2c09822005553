import javax.microedition.midlet.MIDlet;

/** The MIDlet: sets up GameMain on its first start, and runs GameMain's worker tasks.
 */
public final class Ghero5 extends MIDlet implements Runnable {
	/**
	 * The config is read before the canvas, since onResize needs doubleBuffer and
	 * doublePixelMode.
	 */
	public void startApp() {
		if (GameMain.midlet == null) {
			GameMain.midlet = this;
			GameMain.loadConfig(false);
			GameMain.createCanvas();
		}
		GameMain.disp.setCurrent(GameMain.screen);
		GameMain.startGameThread();
	}

	public void pauseApp() {
		GameMain.pauseGame(true);
	}

	public void destroyApp(boolean unconditional) {
		GameMain.saveState();
	}

	/**
	 * Runs the task GameMain.workerID; task 0 is the start-up load.
	 */
	public void run() {
		if (GameMain.workerID == 0) {
			GameMain.loadConfig(true);
			GameMain.loadState();
		}
	}
}
