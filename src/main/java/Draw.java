/*
 * Clips to, or fills, the whole logical screen, whose size is GameMain.screenWidth by
 * GameMain.screenHeight.
 */
import javax.microedition.lcdui.Graphics;

/** Drawing over the whole logical screen.
 */
public final class Draw {
	public static void resetClip(Graphics g) {
		g.setClip(0, 0, GameMain.screenWidth, GameMain.screenHeight);
	}

	public static void fillScreen(Graphics g, int rgb) {
		g.setColor(rgb);
		g.fillRect(0, 0, GameMain.screenWidth, GameMain.screenHeight);
	}
}
