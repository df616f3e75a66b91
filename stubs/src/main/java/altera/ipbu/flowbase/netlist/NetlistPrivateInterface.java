/* Stand-in for the IP Toolbench host framework (not the real one): a private section (namespace) of named values. */
package altera.ipbu.flowbase.netlist;

import altera.ipbu.flowbase.exceptions.EntryNotFoundException;

public interface NetlistPrivateInterface {

	String getID();

	String getStringValue(String name) throws EntryNotFoundException;

	boolean getBooleanValue(String name) throws EntryNotFoundException;

	int getIntegerValue(String name) throws EntryNotFoundException;

	String getValue(String name, String defaultValue);
}
