/* Stand-in for the system-builder host framework (not the real one): the exported wires of a module. */
package com.torrazo.sopcmodel.wire;

import com.torrazo.sopcmodel.beanelement.BeanConnectionPoint;

public class WireConnectionPoint extends BeanConnectionPoint {

	public static WireConnectionPoint create() {
		return new WireConnectionPoint();
	}
}
