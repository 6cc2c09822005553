/** Byte array helpers.
 */
public final class Bytes {
	/**
	 * Returns a new array of length a.length + b.length, with b's bytes starting at index
	 * a.length.
	 */
	public static byte[] concat(byte[] a, byte[] b) {
		byte[] joined = new byte[a.length + b.length];
		System.arraycopy(a, 0, joined, 0, a.length);
		System.arraycopy(b, 0, joined, a.length, b.length);
		return joined;
	}
}
