/* Stand-in for the system-builder host framework (not the real one): a named interface of a module holding ports. */
package com.torrazo.entityinterfaces;

import java.util.List;

public interface IConnectionPoint {

	String getName();

	List<IPort> getPorts();
}
