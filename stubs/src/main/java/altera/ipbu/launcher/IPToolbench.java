/* Stand-in for the IP Toolbench host framework (not the real one): one generation run. It reads the arguments
 * (-section.key:value into private sections, -wizard:, -silent, -devicefamily:, -lib_dir:, and the
 * output file as the last argument without a leading '-'), holds the netlist whose constants start as
 * the generics of the core's top level, runs the plug-ins registered in META-INF/services step by
 * step, reports the ports, constants and generate-time files it ends with, and terminates with exit
 * code 4, or 1 when a plug-in failed. */
package altera.ipbu.launcher;

import altera.ipbu.flowbase.exceptions.EntryNotFoundException;
import altera.ipbu.flowbase.exceptions.NetlistInvalidTypeException;
import altera.ipbu.flowbase.exceptions.NetlistInvalidWidthException;
import altera.ipbu.flowbase.netlist.HdlVector;
import altera.ipbu.flowbase.netlist.NetlistPrivate;
import altera.ipbu.flowbase.netlist.NetlistPrivateInterface;
import altera.ipbu.flowbase.netlist.legacy.NetlistWriteableConstantInterface;
import altera.ipbu.flowbase.netlist.legacy.NetlistWriteableFileInterface;
import altera.ipbu.flowbase.netlist.legacy.NetlistWriteableLibraryInterface;
import altera.ipbu.flowbase.netlist.legacy.NetlistWriteablePortInterface;
import altera.ipbu.flowbase.netlist.legacy.NetlistWriteablePrivateInterface;
import altera.ipbu.flowbase.plugin.BasePluginWorkerObject;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.ServiceLoader;
import java.util.Vector;
import java.util.jar.JarFile;

public class IPToolbench {

	public static final int EXIT_SUCCESS = 4;
	public static final int EXIT_FAILURE = 1;

	/** The integer generics of the core's top level; DEVICE_FAMILY is its string generic. */
	private static final String[] TOP_LEVEL_GENERICS = { "GENERATE_ASI_RX", "GENERATE_ASI_TX", "GENERATE_PROTOCOL",
			"GENERATE_SERDES", "GENERATE_PLLS", "USE_HARD_SERDES", "USE_GX_CLOCKING", "USE_ALT2GXB", "USE_CYCLONE_CLOCKING" };

	private final Map<String, String> options = new LinkedHashMap<String, String>();
	private final Map<String, Section> sections = new LinkedHashMap<String, Section>();
	private final Netlist netlist = new Netlist();
	private final Map<String, String> generateTimeFiles = new LinkedHashMap<String, String>();
	private String outputFile = "";

	private IPToolbench(String[] args) {
		for (String arg : args) {
			if (!arg.startsWith("-")) {
				outputFile = arg;
				continue;
			}
			int colon = arg.indexOf(':');
			String key = colon < 0 ? arg.substring(1) : arg.substring(1, colon);
			String value = colon < 0 ? "" : arg.substring(colon + 1);
			int dot = key.indexOf('.');
			if (dot < 0)
				options.put(key, value);
			else
				section(key.substring(0, dot)).values.put(key.substring(dot + 1), value);
		}
		netlist.constants.put("DEVICE_FAMILY", new NetlistWriteableConstantInterface.Constant(
				NetlistWriteableConstantInterface.Constant.STRING, 10, "Stratix GX"));
		for (String generic : TOP_LEVEL_GENERICS)
			netlist.constants.put(generic, new NetlistWriteableConstantInterface.Constant(
					NetlistWriteableConstantInterface.Constant.INTEGER, 10, 0));
	}

	/** Runs the plug-ins for the given arguments and ends by calling controller.terminate. */
	public static IPToolbench iptb_service_main(String[] args, IPToolbenchController controller) {
		IPToolbench iptb = new IPToolbench(args);
		IPToolbenchGenerationMsg messages = controller instanceof IPToolbenchGenerationMsg ? (IPToolbenchGenerationMsg) controller : null;
		int exitCode = EXIT_SUCCESS;
		try {
			List<BasePluginWorkerObject> plugins = new ArrayList<BasePluginWorkerObject>();
			for (BasePluginWorkerObject plugin : ServiceLoader.load(BasePluginWorkerObject.class)) {
				plugin.setToolbench(iptb);
				plugins.add(plugin);
			}
			for (int step = 0; step < 5; step++)
				for (BasePluginWorkerObject plugin : plugins)
					plugin.runStep(step);
			if (messages != null)
				iptb.report(messages);
		} catch (Exception e) {
			exitCode = EXIT_FAILURE;
			if (messages != null)
				messages.receiveGenerateTimeMessages("Error: " + e);
		}
		controller.terminate(exitCode);
		return iptb;
	}

	private void report(IPToolbenchGenerationMsg messages) {
		for (Map.Entry<String, int[]> port : netlist.ports.entrySet()) {
			int[] p = port.getValue();
			messages.receiveGenerateTimeMessages("port " + port.getKey() + " " + (p[0] == 1 ? "input" : p[0] == 2 ? "output" : "bidir")
					+ " width " + (p[1] - p[2] + 1));
		}
		for (Map.Entry<String, NetlistWriteableConstantInterface.Constant> constant : netlist.constants.entrySet())
			messages.receiveGenerateTimeMessages("constant " + constant.getKey() + " = " + constant.getValue());
		for (Map.Entry<String, String> file : generateTimeFiles.entrySet())
			messages.receiveGenerateTimeMessages("file " + file.getKey() + ": " + file.getValue());
	}

	public Object getNetlist() {
		return netlist;
	}

	public Vector<NetlistPrivateInterface> getNamespaces() {
		return new Vector<NetlistPrivateInterface>(sections.values());
	}

	// ---- private sections

	public NetlistPrivateInterface getPluginPrivateSection(String id) {
		return section(id);
	}

	private Section section(String id) {
		Section section = sections.get(id);
		if (section == null)
			sections.put(id, section = new Section(id));
		return section;
	}

	// ---- flow manager

	public String getCoreDirectory() {
		return options.get("lib_dir");
	}

	public String getCoreName() {
		return options.get("wizard");
	}

	public String getProjectDirectory() {
		File parent = new File(outputFile).getAbsoluteFile().getParentFile();
		return parent.getPath();
	}

	public String getNetlistTop() {
		String name = new File(outputFile).getName();
		int dot = name.lastIndexOf('.');
		return dot < 0 ? name : name.substring(0, dot);
	}

	/** A run started through iptb_service_main serves the system builder. */
	public boolean isUnderSOPCBuilder() {
		return true;
	}

	public boolean isSilentMode() {
		return options.containsKey("silent");
	}

	public IPToolbench getSOPCBuilderObject() {
		return this;
	}

	/** The system builder's device family. */
	public String getDeviceFamily() {
		return options.get("devicefamily");
	}

	// ---- application resources and plug-in manager

	/** The jar at the given path, or null when there is none. */
	public JarFile getJarFileObject(String path) {
		try {
			return new File(path).isFile() ? new JarFile(path) : null;
		} catch (IOException e) {
			return null;
		}
	}

	public void addGenerateTimeFile(String name, String description) {
		generateTimeFiles.put(name, description);
	}

	private static class Section implements NetlistPrivateInterface, NetlistWriteablePrivateInterface {

		private final String id;
		final Map<String, String> values = new LinkedHashMap<String, String>();

		Section(String id) {
			this.id = id;
		}

		public String getID() {
			return id;
		}

		public String getStringValue(String name) throws EntryNotFoundException {
			String value = values.get(name);
			if (value == null)
				throw new EntryNotFoundException(id + "." + name);
			return value;
		}

		public boolean getBooleanValue(String name) throws EntryNotFoundException {
			String value = getStringValue(name);
			return value.equals("1") || Boolean.parseBoolean(value);
		}

		public int getIntegerValue(String name) throws EntryNotFoundException {
			return Integer.parseInt(getStringValue(name).trim());
		}

		public String getValue(String name, String defaultValue) {
			String value = values.get(name);
			return value == null ? defaultValue : value;
		}

		public void addModifyPrivate(NetlistPrivate value) {
			values.put(value.name, value.value);
		}
	}

	/** Ports as {type, high, low}, and constants, of the generated core. */
	private static class Netlist implements NetlistWriteablePortInterface, NetlistWriteableConstantInterface,
			NetlistWriteableFileInterface, NetlistWriteableLibraryInterface {

		final Map<String, int[]> ports = new LinkedHashMap<String, int[]>();
		final Map<String, Constant> constants = new LinkedHashMap<String, Constant>();

		public void addPort(String name, int type, int high, int low, String connection) {
			ports.put(name, new int[] { type, high, low });
		}

		public void addPort(String name, int type, int width, String connection) {
			addPort(name, type, width - 1, 0, connection);
		}

		public void removePort(String name) {
			ports.remove(name);
		}

		public void removeAllPorts() {
			ports.clear();
		}

		public void modifyPortWidth(String name, int high, int low) throws EntryNotFoundException, NetlistInvalidWidthException {
			int[] port = port(name);
			if (high < low)
				throw new NetlistInvalidWidthException(name + "[" + high + ":" + low + "]");
			port[1] = high;
			port[2] = low;
		}

		/** The stand-in keeps no connections, so this only checks that the port exists. */
		public void addConnection(String name, String connection) throws EntryNotFoundException {
			port(name);
		}

		private int[] port(String name) throws EntryNotFoundException {
			int[] port = ports.get(name);
			if (port == null)
				throw new EntryNotFoundException(name);
			return port;
		}

		public Constant getConstant(String name) throws EntryNotFoundException {
			Constant constant = constants.get(name);
			if (constant == null)
				throw new EntryNotFoundException(name);
			return constant;
		}

		public void modifyConstant(String name, int value) throws EntryNotFoundException, NetlistInvalidTypeException {
			Constant constant = getConstant(name);
			if (constant.getType() == Constant.STRING)
				throw new NetlistInvalidTypeException(name + " is a string");
			constants.put(name, new Constant(constant.getType(), constant.getRadix(), value));
		}

		public void modifyConstant(String name, String value) throws EntryNotFoundException, NetlistInvalidTypeException {
			Constant constant = getConstant(name);
			if (constant.getType() == Constant.INTEGER && !value.trim().matches("-?\\d+"))
				throw new NetlistInvalidTypeException(name + " is an integer, not " + value);
			constants.put(name, new Constant(constant.getType(), constant.getRadix(), value));
		}

		public void addHdlVectorConstant(String name, HdlVector value) {
			constants.put(name, new Constant(Constant.VECTOR, 2, value));
		}

		public void addIntegerConstant(String name, int value) {
			constants.put(name, new Constant(Constant.INTEGER, 10, value));
		}
	}
}
