/* Stand-in for the IP Toolbench host framework (not the real one): thrown when a netlist value has the wrong type. */
package altera.ipbu.flowbase.exceptions;

public class NetlistInvalidTypeException extends Exception {

	public NetlistInvalidTypeException(String message) {
		super(message);
	}
}
