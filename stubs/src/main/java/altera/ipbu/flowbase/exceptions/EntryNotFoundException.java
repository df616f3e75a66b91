/* Stand-in for the IP Toolbench host framework (not the real one): thrown when no netlist entry has the given name. */
package altera.ipbu.flowbase.exceptions;

public class EntryNotFoundException extends Exception {

	public EntryNotFoundException(String message) {
		super(message);
	}
}
