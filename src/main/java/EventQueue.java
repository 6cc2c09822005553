import java.util.Vector;

/** Key events from the canvas's thread, kept in order until the game thread processes them.
 */
public final class EventQueue {
	private static final Vector events = new Vector();

	public static void add(int keyCode, boolean pressed) {
		events.addElement(new int[] { keyCode, pressed ? 1 : 0 });
	}

	/**
	 * Hands the pending events to Input, oldest first.
	 */
	public static void process() {
		synchronized (events) {
			for (int i = 0; i < events.size(); i++) {
				int[] event = (int[]) events.elementAt(i);
				Input.keyEvent(event[0], event[1] != 0);
			}
			events.removeAllElements();
		}
	}

	public static void reset() {
		events.removeAllElements();
	}
}
