import java.util.Vector;

/** String helpers for the property values.
 */
public final class Utils {
	/**
	 * True only for "true", in any case; null is false.
	 */
	public static boolean parseBoolean(String value) {
		return "true".equalsIgnoreCase(value);
	}

	/**
	 * Every separator splits, and empty pieces are kept: "a  b" gives "a", "", "b".
	 */
	public static String[] split(String text, char separator) {
		Vector pieces = new Vector();
		int start = 0;
		int end;
		while ((end = text.indexOf(separator, start)) >= 0) {
			pieces.addElement(text.substring(start, end));
			start = end + 1;
		}
		pieces.addElement(text.substring(start));
		return toStringArray(pieces);
	}

	public static String[] toStringArray(Vector vector) {
		String[] array = new String[vector.size()];
		vector.copyInto(array);
		return array;
	}
}
