/* Stand-in for the IP Toolbench host framework (not the real one): the base of a plug-in, registered in
 * META-INF/services. IP Toolbench runs its steps in order and gives it the run's flow manager, resources,
 * netlist and private sections. */
package altera.ipbu.flowbase.plugin;

import altera.ipbu.launcher.IPToolbench;

import java.util.Vector;

public class BasePluginWorkerObject {

	private IPToolbench toolbench;

	public void setToolbench(IPToolbench toolbench) {
		this.toolbench = toolbench;
	}

	/** Runs step 0 initialize, 1 prepare, 2 start, 3 stop or 4 uninitialize. */
	public void runStep(int step) throws Exception {
		switch (step) {
		case 0:
			plugin_initialize();
			break;
		case 1:
			plugin_prepare();
			break;
		case 2:
			plugin_start();
			break;
		case 3:
			plugin_stop();
			break;
		default:
			plugin_uninitialize();
		}
	}

	protected void plugin_initialize() throws Exception {
	}

	protected void plugin_prepare() throws Exception {
	}

	protected void plugin_start() throws Exception {
	}

	protected void plugin_stop() throws Exception {
	}

	protected void plugin_uninitialize() throws Exception {
	}

	protected IPToolbench APP_RESOURCE() {
		return toolbench;
	}

	protected IPToolbench FLOW_MANAGER() {
		return toolbench;
	}

	protected IPToolbench PLUGIN_MANAGER() {
		return toolbench;
	}

	protected IPToolbench PRIVATES() {
		return toolbench;
	}

	protected Object PORTS() {
		return toolbench.getNetlist();
	}

	protected Object CONSTANTS() {
		return toolbench.getNetlist();
	}

	protected Object FILES() {
		return toolbench.getNetlist();
	}

	protected Object LIBRARIES() {
		return toolbench.getNetlist();
	}

	/** The private sections of the run. */
	protected Vector getNamespaceVector() {
		return toolbench.getNamespaces();
	}
}
