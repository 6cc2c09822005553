/** Volume key state.
 */
public final class VolumeKeys {
	public static boolean isVolDownProcessed;
}
