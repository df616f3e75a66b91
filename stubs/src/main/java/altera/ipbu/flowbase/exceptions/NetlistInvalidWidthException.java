/* Stand-in for the IP Toolbench host framework (not the real one): thrown when a port width is not valid. */
package altera.ipbu.flowbase.exceptions;

public class NetlistInvalidWidthException extends Exception {

	public NetlistInvalidWidthException(String message) {
		super(message);
	}
}
