import java.io.File;
import java.io.FileWriter;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/** Starts the real MIDlet in MicroEmulator's Headless host, in the test's JVM, and waits on it.
 */
final class Host {
	interface Condition {
		boolean holds();
	}

	/**
	 * jad: the Glu-* lines of a JAD of the test's own; the device is 240x320.
	 */
	static void start(String jad) throws Exception {
		File file = File.createTempFile("ghero5", ".jad");
		file.deleteOnExit();
		FileWriter writer = new FileWriter(file);
		writer.write("MIDlet-1: Ghero5, , Ghero5\nMIDlet-Version: 1.0.0\n" + jad);
		writer.close();
		Headless.main(new String[] { "--appclassloader", "system", "--resizableDevice", "240", "320", "Ghero5", "--propertiesjad", file.getPath() });
	}

	static void waitFor(Condition condition) throws InterruptedException {
		for (int i = 0; !condition.holds(); i++) {
			if (i == 500) throw new AssertionError("timed out");
			Thread.sleep(20);
		}
	}

	static void key(int keyCode, boolean pressed) {
		DisplayAccess display = MIDletBridge.getMIDletAccess(GameMain.midlet).getDisplayAccess();
		if (pressed) display.keyPressed(keyCode);
		else display.keyReleased(keyCode);
	}
}
