/* Stand-in for the IP Toolbench host framework (not the real one): the generated core's files, writeable. */
package altera.ipbu.flowbase.netlist.legacy;

public interface NetlistWriteableFileInterface {
}
