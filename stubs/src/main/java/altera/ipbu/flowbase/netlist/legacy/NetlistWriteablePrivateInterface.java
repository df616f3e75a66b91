/* Stand-in for the IP Toolbench host framework (not the real one): a private section a plug-in may write. */
package altera.ipbu.flowbase.netlist.legacy;

import altera.ipbu.flowbase.netlist.NetlistPrivate;

public interface NetlistWriteablePrivateInterface {

	void addModifyPrivate(NetlistPrivate value);
}
