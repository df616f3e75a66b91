/* Stand-in for the IP Toolbench host framework (not the real one): the generated core's constants (generics), writeable. */
package altera.ipbu.flowbase.netlist.legacy;

import altera.ipbu.flowbase.exceptions.EntryNotFoundException;
import altera.ipbu.flowbase.exceptions.NetlistInvalidTypeException;
import altera.ipbu.flowbase.netlist.HdlVector;

public interface NetlistWriteableConstantInterface {

	Constant getConstant(String name) throws EntryNotFoundException;

	void modifyConstant(String name, int value) throws EntryNotFoundException, NetlistInvalidTypeException;

	void modifyConstant(String name, String value) throws EntryNotFoundException, NetlistInvalidTypeException;

	void addHdlVectorConstant(String name, HdlVector value);

	void addIntegerConstant(String name, int value);

	/** A constant: type STRING, INTEGER or VECTOR, the radix its value is written in, and the value. */
	class Constant {
		public static final int INTEGER = 0;
		public static final int STRING = 1;
		public static final int VECTOR = 2;

		private final int type;
		private final int radix;
		private final Object value;

		public Constant(int type, int radix, Object value) {
			this.type = type;
			this.radix = radix;
			this.value = value;
		}

		public int getType() {
			return type;
		}

		public int getRadix() {
			return radix;
		}

		@Override
		public String toString() {
			return String.valueOf(value);
		}
	}
}
