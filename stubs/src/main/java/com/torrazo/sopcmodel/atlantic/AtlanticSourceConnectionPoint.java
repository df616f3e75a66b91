/* Stand-in for the system-builder host framework (not the real one): a streaming data output. */
package com.torrazo.sopcmodel.atlantic;

public class AtlanticSourceConnectionPoint extends AtlanticConnectionPoint {

	public static AtlanticSourceConnectionPoint create() {
		return new AtlanticSourceConnectionPoint();
	}
}
