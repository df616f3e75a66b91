/* Stand-in for the system-builder host framework (not the real one): a port of a connection point. */
package com.torrazo.entityinterfaces;

public interface IPort {

	String getName();

	int getWidth();

	Direction getDirection();

	enum Direction {
		Input, Output
	}
}
