/* Stand-in for the system-builder host framework (not the real one): a clock input of a module. */
package com.torrazo.sopcmodel.clock;

import com.torrazo.entityinterfaces.IPort;
import com.torrazo.sopcmodel.beanelement.BeanConnectionPoint;

public class ClockEndConnectionPoint extends BeanConnectionPoint {

	public static ClockEndConnectionPoint create() {
		return new ClockEndConnectionPoint();
	}

	/** Starts with no ports. */
	public void init() {
		for (IPort port : getPorts())
			removePort(port);
	}
}
