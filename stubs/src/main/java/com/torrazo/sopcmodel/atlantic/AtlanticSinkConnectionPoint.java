/* Stand-in for the system-builder host framework (not the real one): a streaming data input. */
package com.torrazo.sopcmodel.atlantic;

public class AtlanticSinkConnectionPoint extends AtlanticConnectionPoint {

	public static AtlanticSinkConnectionPoint create() {
		return new AtlanticSinkConnectionPoint();
	}
}
