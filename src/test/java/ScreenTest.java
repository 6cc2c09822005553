/*
 * Runs one MIDlet on a 240x320 device with double buffering, pixel doubling, a -16 canvas
 * variance, screen mode 2 and the xx locale. It checks the logical screen size, the wrapped rotate
 * message, that doubling modes 1 and 2 paint the same picture, and the forced-landscape switch.
 * The private rotateMessageLines and backBuffer fields are read by reflection, and GameMain state
 * is changed only while holding the midlet's monitor.
 */
import static org.junit.Assert.*;

import java.lang.reflect.Field;

import javax.microedition.lcdui.Image;

import org.junit.Test;

public class ScreenTest {
	@Test
	public void doublesPixelsAndShowsTheRotateAndOrientationMessages() throws Exception {
		Host.start("Glu-Use-Double-Buffer: true\nGlu-Double-Pixel-Mode: 2\nGlu-Canvas-Variance: -16\nGlu-Screen-Mode: 2\nGlu-Locale: xx\n");
		Host.waitFor(() -> Game.state == 5 && get("rotateMessageLines") != null);
		// 240x320 less 16, halved
		assertEquals(120, GameMain.screenWidth);
		assertEquals(152, GameMain.screenHeight);
		// screen mode 2 on a portrait screen: the rotate message, wrapped at 3/4 of the width
		String[] lines = (String[]) get("rotateMessageLines");
		assertTrue(lines.length > 1);
		assertEquals("one two three four five six seven eight nine ten eleven twelve ", String.join("", lines));
		// pixel doubling: mode 2 paints what mode 1 paints
		synchronized (GameMain.midlet) {
			GameMain.doublePixelMode = 1;
			GameMain.onResize(200, 320);
			GameMain.onResize(240, 320);
		}
		Host.waitFor(() -> picture()[0] == 0xFF17252E);
		synchronized (GameMain.midlet) {
			int[] mode1 = picture();
			GameMain.doublePixelMode = 2;
			assertArrayEquals(mode1, picture());
		}
		// forced landscape on a portrait screen: the sides swap and the switch message is drawn
		synchronized (GameMain.midlet) {
			GameMain.forcedOrientation = "landscape";
			GameMain.onResize(240, 320);
		}
		// With landscape forced, 120x152 becomes 152x120.
		assertEquals(152, GameMain.screenWidth);
		assertEquals(120, GameMain.screenHeight);
		Host.waitFor(() -> {
			int[] row = new int[240];
			((Image) get("backBuffer")).getRGB(row, 0, 240, 0, 150, 240, 1);
			return row[0] == 0xFF000000 && contains(row, 0xFFFFFFFF);
		});
	}

	private static boolean contains(int[] rgb, int color) {
		for (int i = 0; i < rgb.length; i++) {
			if (rgb[i] == color) return true;
		}
		return false;
	}

	/**
	 * Reads a static field of GameMain by name, including private ones.
	 */
	private static Object get(String field) {
		try {
			Field f = GameMain.class.getDeclaredField(field);
			f.setAccessible(true);
			return f.get(null);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	/**
	 * Paints one frame into a 240x304 image, which is 320 less the 16 of variance, and returns its
	 * ARGB pixels row by row.
	 */
	private static int[] picture() {
		Image image = Image.createImage(240, 304);
		GameMain.paint(image.getGraphics());
		int[] rgb = new int[240 * 304];
		image.getRGB(rgb, 0, 240, 0, 0, 240, 304);
		return rgb;
	}
}
