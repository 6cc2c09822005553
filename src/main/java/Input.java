import javax.microedition.lcdui.Graphics;

/** Soft and back keys: translates key codes and keeps the bits of the keys held and newly pressed.
 */
public final class Input {
	public static final int LEFT_SOFT = 1;
	public static final int RIGHT_SOFT = 2;
	public static final int BACK = 4;
	public static int leftKeyCode = -6;
	public static int rightKeyCode = -7;
	public static int backKeyCode = -8;
	public static int leftKeyOffset;
	public static int rightKeyOffset;
	public static boolean releaseAllKeys;
	/** Pairs of from-code, to-code. */
	public static int[] keyTranslation = new int[0];
	public static int pressedKeys;
	/** The keys pressed since the frame before, latched by update. */
	public static int newKeys;
	private static int hitKeys;

	public static void setSoftkeyReverse(boolean reverse) {
		if (reverse) {
			int code = leftKeyCode;
			leftKeyCode = rightKeyCode;
			rightKeyCode = code;
		}
	}

	/**
	 * The code is translated first, then mapped to its bit; with releaseAllKeys a release
	 * releases every key.
	 */
	public static void keyEvent(int keyCode, boolean pressed) {
		for (int i = 0; i + 1 < keyTranslation.length; i += 2) {
			if (keyTranslation[i] == keyCode) {
				keyCode = keyTranslation[i + 1];
				break;
			}
		}
		int bit = 0;
		if (keyCode == leftKeyCode) bit = LEFT_SOFT;
		else if (keyCode == rightKeyCode) bit = RIGHT_SOFT;
		else if (keyCode == backKeyCode) bit = BACK;
		if (pressed) {
			pressedKeys |= bit;
			hitKeys |= bit;
		} else {
			releaseKeys(releaseAllKeys ? -1 : bit);
		}
	}

	/**
	 * bits=-1 releases all keys.
	 */
	public static void releaseKeys(int bits) {
		pressedKeys &= ~bits;
	}

	public static void update() {
		newKeys = hitKeys;
		hitKeys = 0;
	}

	/**
	 * Marks a held soft key in its bottom corner, moved in by its offset.
	 */
	public static void paint(Graphics g) {
		g.setColor(0xFFFFFF);
		int y = GameMain.screenHeight - 4;
		if ((pressedKeys & LEFT_SOFT) != 0) g.fillRect(leftKeyOffset, y, 4, 4);
		if ((pressedKeys & RIGHT_SOFT) != 0) g.fillRect(GameMain.screenWidth - 4 - rightKeyOffset, y, 4, 4);
	}
}
