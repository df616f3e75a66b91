/* Stand-in for the system-builder host framework (not the real one): a reset input of a module, tied to a clock by name. */
package com.torrazo.sopcmodel.reset;

import com.torrazo.sopcmodel.beanelement.BeanConnectionPoint;

public class ResetEndConnectionPoint extends BeanConnectionPoint {

	private String associatedClock;

	public static ResetEndConnectionPoint create() {
		return new ResetEndConnectionPoint();
	}

	public void setAssociatedClock(String associatedClock) {
		this.associatedClock = associatedClock;
	}

	@Override
	public String toString() {
		return super.toString() + " clock=" + associatedClock;
	}
}
