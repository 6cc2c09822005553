import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/** The game font. The glyph sheet art is missing, so it draws white with the device's font.
 */
public final class GlyphSheetRenderer {
	/** Moves the text down, for devices that draw it too high. */
	public static int nokiaGOffset = 0;
	private final Font font = Font.getDefaultFont();

	public int stringWidth(String text) {
		return font.stringWidth(text);
	}

	public int charWidth(char c) {
		return font.charWidth(c);
	}

	public int getHeight() {
		return font.getHeight();
	}

	/**
	 * Takes VCENTER too, which MIDP's own drawString refuses.
	 */
	public void drawString(Graphics g, String text, int x, int y, int anchor) {
		if ((anchor & Graphics.VCENTER) != 0) {
			anchor = anchor & ~Graphics.VCENTER | Graphics.TOP;
			y -= font.getHeight() / 2;
		}
		g.setFont(font);
		g.setColor(0xFFFFFF);
		g.drawString(text, x, y + nokiaGOffset, anchor);
	}
}
