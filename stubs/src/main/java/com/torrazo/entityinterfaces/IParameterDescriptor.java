/* Stand-in for the system-builder host framework (not the real one): the description of one module parameter. */
package com.torrazo.entityinterfaces;

public interface IParameterDescriptor {

	String getName();

	/** A legal range of values, both ends included. */
	class Range {
		public final Object min;
		public final Object max;

		public Range(Object min, Object max) {
			this.min = min;
			this.max = max;
		}
	}
}
