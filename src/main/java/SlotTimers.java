/** Countdown timers in numbered slots, optionally reloading after they fire.
 */
public final class SlotTimers {
	static private boolean[] slotIsActive = new boolean[5];
	static private int[] slotTicks = new int[5];
	static private int[] slotReload = new int[5];

	static public boolean isSlotActive(int slotnr) {
		return slotIsActive[slotnr];
	}
	static public void startSlot(int slotnr,int ticks) {
		slotReload[slotnr]=0;
		slotTicks[slotnr]=ticks;
		slotIsActive[slotnr]=true;
	}
	/**
	 * startSlot clears the reload, so it is set afterwards.
	 */
	static public void initDefaultSlot() {
		startSlot(1,250);
		slotReload[1]=250;
	}
	/**
	 * True on the tick that reaches zero. A reloading slot adds its reload to the overshoot, e.g.
	 * -10 with reload 250 becomes 240; otherwise the slot deactivates.
	 */
	static public boolean tickSlot(int slotnr,int totick) {
		boolean slotTimerFired=false;
		if (slotIsActive[slotnr]) {
			slotTicks[slotnr]-=totick;
			if (slotTicks[slotnr]<=0) {
				if (slotReload[slotnr]>0) {
					slotTicks[slotnr]+=slotReload[slotnr]; //Reload the timer with default value
				} else {
					slotIsActive[slotnr]=false; //Deactivate the slot
				}
				slotTimerFired=true;
			}
		}
		return slotTimerFired;
	}
}
