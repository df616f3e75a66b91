/* Stand-in for the IP Toolbench host framework (not the real one): told when a run ends, with its exit code. */
package altera.ipbu.launcher;

public interface IPToolbenchController {

	void terminate(int exitCode);
}
