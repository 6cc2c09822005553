import javax.microedition.lcdui.Graphics;

/** The game's states: 0 at start, 1-4 the init progress screen, 5 and up running, 39 quits.
 */
public final class Game {
	public static int state = 0;
	public static boolean interrupted;
	public static GlyphSheetRenderer font = new GlyphSheetRenderer();
	public static int frameCount;
	public static int frameTime;
	/** Frames per second, in tenths. */
	public static int fps;
	public static int fpsSampleFrames = 30;

	/**
	 * States 1-4 step each time slot 1 fires; the step from 4 waits for the start-up worker.
	 */
	public static void update(int delta) {
		if (state == 0) {
			SlotTimers.initDefaultSlot();
			GameMain.startWorker(0);
			state = 1;
		} else if (state < 5) {
			if (SlotTimers.tickSlot(1, delta) && (state < 4 || !GameMain.workerThreads[0].isAlive())) state++;
		} else if ((Input.newKeys & (Input.BACK | Input.RIGHT_SOFT)) != 0) {
			quit();
		}
	}

	/**
	 * Saves, and leaves the upsell URL for the loop to open when upsell is enabled.
	 */
	public static void quit() {
		synchronized (GameMain.midlet) {
			GameMain.saveState();
			if (GameMain.flags[0]) GameMain.pendingUrl = GameMain.upsellUrl;
			state = 39;
		}
	}

	public static void paint(Graphics g) {
		Draw.fillScreen(g, 0x000000);
		if (state < 5) {
			g.setColor(0xFFFFFF);
			g.fillRect(0, GameMain.scrMidY - 2, GameMain.screenWidth * state / 4, 4);
		} else {
			font.drawString(g, GameMain.version, GameMain.scrMidX, GameMain.scrMidY, Graphics.HCENTER | Graphics.VCENTER);
		}
	}

	public static void onResize() {
		GameMain.firstFrameStarted = true;
	}
}
