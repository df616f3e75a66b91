/* Stand-in for the IP Toolbench host framework (not the real one): the generated core's libraries, writeable. */
package altera.ipbu.flowbase.netlist.legacy;

public interface NetlistWriteableLibraryInterface {
}
