import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Hashtable;

/** The jar's string tables (/lang/LOCALE.txt, id=text lines) and resources (/res/ID, /res/index).
 */
public final class Assets {
	public static boolean testLocalisation;
	public static boolean suspended;
	/** Resource ids, one a line in /res/index. */
	public static int[] index = readIndex();
	private static Hashtable strings = new Hashtable();

	/**
	 * null or a locale without a table loads en.
	 */
	public static void setLocale(String locale) {
		byte[] data = locale == null ? null : read("/lang/" + locale + ".txt");
		if (data == null) data = read("/lang/en.txt");
		strings = new Hashtable();
		String[] lines = Utils.split(utf8(data), '\n');
		for (int i = 0; i < lines.length; i++) {
			int eq = lines[i].indexOf('=');
			if (eq > 0) strings.put(lines[i].substring(0, eq).trim(), lines[i].substring(eq + 1).trim());
		}
	}

	/**
	 * null for an id the table lacks.
	 */
	public static String getString(int id) {
		return (String) strings.get(String.valueOf(id));
	}

	/**
	 * Waits while suspended; null when the jar has no such resource.
	 */
	public static byte[] load(int id) {
		while (suspended) Delay.sleep(50L);
		return read("/res/" + id);
	}

	private static int[] readIndex() {
		byte[] data = read("/res/index");
		if (data == null) return new int[0];
		String[] lines = Utils.split(utf8(data).trim(), '\n');
		int[] ids = new int[lines.length];
		for (int i = 0; i < ids.length; i++) ids[i] = Integer.parseInt(lines[i].trim());
		return ids;
	}

	private static String utf8(byte[] data) {
		try {
			return new String(data, "UTF-8");
		} catch (IOException e) {
			return new String(data);
		}
	}

	private static byte[] read(String name) {
		InputStream in = Assets.class.getResourceAsStream(name);
		if (in == null) return null;
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[1024];
			int n;
			while ((n = in.read(buffer)) > 0) out.write(buffer, 0, n);
			in.close();
			return out.toByteArray();
		} catch (IOException e) {
			return null;
		}
	}
}
