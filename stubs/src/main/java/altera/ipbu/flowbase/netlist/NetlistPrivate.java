/* Stand-in for the IP Toolbench host framework (not the real one): one named value of a private section. */
package altera.ipbu.flowbase.netlist;

public class NetlistPrivate {

	public final String name;
	public final String value;

	public NetlistPrivate(String name, String value) {
		this.name = name;
		this.value = value;
	}
}
