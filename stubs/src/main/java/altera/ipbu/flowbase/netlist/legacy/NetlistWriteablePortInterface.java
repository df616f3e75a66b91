/* Stand-in for the IP Toolbench host framework (not the real one): the generated core's ports, writeable. Port
 * types: 1 input, 2 output, 3 bidirectional. */
package altera.ipbu.flowbase.netlist.legacy;

import altera.ipbu.flowbase.exceptions.EntryNotFoundException;
import altera.ipbu.flowbase.exceptions.NetlistInvalidWidthException;

public interface NetlistWriteablePortInterface {

	void addPort(String name, int type, int high, int low, String connection);

	void addPort(String name, int type, int width, String connection);

	void removePort(String name);

	void removeAllPorts();

	void modifyPortWidth(String name, int high, int low) throws EntryNotFoundException, NetlistInvalidWidthException;

	void addConnection(String name, String connection) throws EntryNotFoundException;
}
