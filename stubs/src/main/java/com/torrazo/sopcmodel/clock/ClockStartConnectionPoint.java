/* Stand-in for the system-builder host framework (not the real one): a clock that a module drives. */
package com.torrazo.sopcmodel.clock;

import com.torrazo.sopcmodel.beanelement.BeanConnectionPoint;

public class ClockStartConnectionPoint extends BeanConnectionPoint {

	private long clockRate;
	private boolean clockRateKnown;

	public static ClockStartConnectionPoint createClockStart() {
		return new ClockStartConnectionPoint();
	}

	/** Starts with an unknown rate. */
	public void init() {
		clockRate = 0;
		clockRateKnown = false;
	}

	public void setClockRate(long clockRate) {
		this.clockRate = clockRate;
	}

	public void setClockRateKnown(boolean clockRateKnown) {
		this.clockRateKnown = clockRateKnown;
	}

	@Override
	public String toString() {
		return super.toString() + " rate=" + (clockRateKnown ? clockRate + " Hz" : "unknown");
	}
}
