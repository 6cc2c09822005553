import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

/** The full-screen canvas: runs the game loop and hands paint, size and keys on to GameMain.
 */
public final class GameCanvas extends Canvas implements Runnable {
	public GameCanvas() {
		setFullScreenMode(true);
	}

	public void run() {
		GameMain.runGameLoop();
	}

	protected void paint(Graphics g) {
		GameMain.paint(g);
	}

	protected void sizeChanged(int w, int h) {
		GameMain.onResize(w, h);
	}

	protected void keyPressed(int keyCode) {
		EventQueue.add(keyCode, true);
	}

	protected void keyReleased(int keyCode) {
		EventQueue.add(keyCode, false);
	}
}
