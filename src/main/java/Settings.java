/** Play settings, from Glu-Audio-Control and Glu-Disable-Multi-Key.
 */
public final class Settings {
	public static boolean isSwipeScroll;
	public static boolean isTapSelect;
	public static boolean isMenuPauseMusic;
	public static boolean isMenuPauseHints;
	public static boolean isBackToResults;
	public static boolean isBackToHintSelect;
	/**
	 * Each of these three takes the number written after its Glu-Audio-Control token, so "om150
	 * oh20 mq3" gives 150, 20 and 3.
	 */
	public static int speedAdjustMusic;
	public static int speedAdjustHints;
	public static int qtyHints;
	/**
	 * Set by Glu-Disable-Multi-Key: true.
	 */
	public static boolean isSecondMultiKeyDisabled;
	public static boolean showFps;
}
