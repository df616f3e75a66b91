/* Stand-in for the system-builder host framework (not the real one): clock signals. */
package com.torrazo.sopcmodel.clock;

public class Clock {

	/** The role of a clock port. */
	public static final String CLOCK = "clk";
}
