/** Loads resources, joining split resources from their two parts.
 */
public final class ResourceLoader {
	public static byte[] loadResource(int resourceId) {
		// An id with these type bits and a zero byte at bits 16-23 is split; index entries at
		// entry and entry+2 name its top and bottom parts.
		if ((resourceId & 0x1f000000) == 0x06000000) {
			int entry = resourceId & 0x00007fff;
			if (((resourceId >> 16) & 0xff) == 0) {
				int top = Assets.index[entry];
				int bottom = Assets.index[entry + 2];
				byte[] topData = loadResource(top);
				byte[] bottomData = Assets.load(bottom);
				// A missing bottom part returns the top part alone.
				return bottomData != null ? Bytes.concat(topData, bottomData) : topData;
			}
		}
		return Assets.load(resourceId);
	}


}
