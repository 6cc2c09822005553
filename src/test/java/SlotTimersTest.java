/*
 * Drives SlotTimers directly with chosen deltas. Slot 2, started at 100, fires when its deltas add
 * up to 100 and then stays off. Slot 1, from initDefaultSlot, fires, reloads and carries any
 * overshoot into its next period.
 */
import static org.junit.Assert.*;

import org.junit.Test;

public class SlotTimersTest {
	@Test
	public void firesOnceThenDeactivatesUnlessItReloads() {
		SlotTimers.startSlot(2, 100);
		assertFalse(SlotTimers.tickSlot(2, 60));
		assertTrue(SlotTimers.tickSlot(2, 40));
		assertFalse(SlotTimers.isSlotActive(2));
		assertFalse(SlotTimers.tickSlot(2, 500));
		SlotTimers.initDefaultSlot();
		// 250 - 260 overshoots by 10: reloaded to 240
		assertTrue(SlotTimers.tickSlot(1, 260));
		assertFalse(SlotTimers.tickSlot(1, 239));
		assertTrue(SlotTimers.tickSlot(1, 1));
		assertTrue(SlotTimers.isSlotActive(1));
	}
}
