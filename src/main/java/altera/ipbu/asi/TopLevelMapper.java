/*
 * Works out which top-level ports and generics a serial-interface component exposes, from six
 * parameters: device family, direction, protocol/serdes selection, soft logic, PLL inclusion and
 * starting channel number. The values arrive in one of two ways. setPorts switches the object to
 * SOPC mode and works on a copy of a caller's port map. netlistNotification handles the
 * "parameterization" namespace, which the plugin lifecycle triggers while the object stays in IPTB
 * mode. Both paths store the values in fields and then run doNetlistLogic, which first adds every
 * possible port and then removes ports and sets generics case by case. The private wrappers route
 * each change by mode: IPTB writes to the netlist's writeable ports and constants, while SOPC
 * edits only the port map and skips generics.
 */
package altera.ipbu.asi;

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

import com.torrazo.megawizard.asi.MWModelASI;
import com.torrazo.sopcmodel.util.Port;

import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

public class TopLevelMapper extends BasePluginWorkerObject {

	/**
	 * These fields are the parameters that doNetlistLogic reads. setPorts or netlistNotification
	 * must fill all of them first, and device_family, direction and serdes_protocol_select must be
	 * non-null, since each is compared with equals.
	 */
	String device_family;
	String direction;
	String serdes_protocol_select;
	boolean soft_logic;
	boolean include_pll;
	int starting_channel_number;

	/**
	 * Used only in SOPC mode. masterPortMap is the caller's full set of candidate ports, and
	 * portMap is the working copy that addPort refills from it and removePort shrinks. setPorts
	 * returns portMap.
	 */
	Map<String, Port> masterPortMap;
	Map<String, Port> portMap;

	public enum PORT_MODE {
		IPTB, SOPC
	};

	/**
	 * Starts as IPTB. setPorts switches it to SOPC and nothing switches it back, so any later
	 * notification also edits only portMap.
	 */
	private PORT_MODE mode = PORT_MODE.IPTB;

	/**
	 * portMap starts with every master port, so ports that doNetlistLogic never touches survive
	 * and only the ones it removes are dropped. The int protocol selection becomes its decimal
	 * string, so the same "0"/"1"/"2" tests apply. An exception is printed and swallowed, so the
	 * returned map reflects only the steps done before it.
	 */
	public Map<String, Port> setPorts(MWModelASI model, Map<String, Port> masterPortMap) {
		mode = PORT_MODE.SOPC;
		this.masterPortMap = masterPortMap;
		this.portMap = new HashMap<String, Port>();
		this.portMap.putAll(masterPortMap);
		this.device_family = model.getDevicefamily();
		this.direction = model.getDirection();
		this.serdes_protocol_select = String.valueOf(model.getSerdes_protocol_select());
		this.soft_logic = model.isSoft_logic();
		this.include_pll = model.isInclude_pll();
		this.starting_channel_number = model.getStarting_channel_number(); 
		try {
			doNetlistLogic();
		} catch (Exception ie) {
			System.err.println(ie.toString());
		}
		return portMap;
	}

	/**
	 * Performs all the port instantiation and deletion
	 */
	public void netlistNotification(NetlistPrivateInterface netlist) {
		// notification for this method comes from triggerNotification from
		// initialize and start
		if (netlist.getID().equals("parameterization")) {
			try {
				// Only the "parameterization" namespace carries these values; other IDs are
				// ignored. If a read fails, the fields read before it keep their new values and
				// the port logic does not run.
				this.device_family = netlist.getStringValue("devicefamily");
				this.direction = netlist.getStringValue("direction");
				this.serdes_protocol_select = netlist.getStringValue("serdes_protocol_select");
				this.soft_logic = netlist.getBooleanValue("soft_logic");
				this.include_pll = netlist.getBooleanValue("include_pll");
				this.starting_channel_number = netlist.getIntegerValue("starting_channel_number");

				doNetlistLogic();
			} catch (Exception ie) {
				System.err.println(ie.toString());
			}
		}
	}

	/**
	 * Adding every port first and then removing some makes the result depend only on the current
	 * parameters, not on the previous run. The removal passes cover transceiver family, PLL,
	 * direction and protocol selection. A port removed by any pass stays removed unless a later
	 * addPort puts it back. Example: direction "Tx", selection "0", include_pll true and a family
	 * outside both transceiver groups leaves rst, tx_refclk, tx_data, tx_en and asi_tx.
	 */
	public void doNetlistLogic() throws Exception {
		// All possible ports for our component should be added, then removed
		// based on parameters
		addPort("rst", "INPUT", "rst");
		addPort("rx_refclk", "INPUT", "rx_refclk");
		addPort("rx_serial_clk", "INPUT", "rx_serial_clk");
		addPort("rx_serial_clk90", "INPUT", "rx_serial_clk90");
		addPort("rx_clk135", "INPUT", "rx_clk135");
		addPort("asi_rx", "INPUT", "asi_rx");
		// Ports given high and low bounds, such as 9, 0, get a range; in SOPC mode that becomes
		// width 10. The rest are single-bit.
		addPort("rx_protocol_in", "INPUT", 9, 0, "rx_protocol_in");
		addPort("rx_protocol_in_valid", "INPUT", "rx_protocol_in_valid");
		addPort("rx_data", "OUTPUT", 7, 0, "rx_data");
		addPort("rx_serdes_out", "OUTPUT", 9, 0, "rx_serdes_out");
		addPort("rx_serdes_out_valid", "OUTPUT", "rx_serdes_out_valid");
		addPort("rx_ts_status", "OUTPUT", 7, 0, "rx_ts_status");
		addPort("rx_data_valid", "OUTPUT", "rx_data_valid");
		addPort("rx_data_clk", "OUTPUT", "rx_data_clk");
		addPort("tx_refclk", "INPUT", "tx_refclk");
		addPort("tx_clk270", "INPUT", "tx_clk270");
		addPort("tx_clk135", "INPUT", "tx_clk135");
		addPort("tx_data", "INPUT", 7, 0, "tx_data");
		addPort("tx_en", "INPUT", "tx_en");
		addPort("tx_serdes_in", "INPUT", 9, 0, "tx_serdes_in");
		addPort("asi_tx", "OUTPUT", "asi_tx");
		addPort("tx_protocol_out", "OUTPUT", 9, 0, "tx_protocol_out");
		addPort("tx_protocol_out_valid", "OUTPUT", "tx_protocol_out_valid");
		addPort("tx_avalon_valid", "INPUT", "tx_avalon_valid");
		addPort("tx_avalon_error", "OUTPUT", "tx_avalon_error");


		// Transceiver calibration/reconfiguration ports are only added back
		// for the families handled below
		removePort("cal_blk_clk");
		removePort("gxb_powerdown");
		removePort("reconfig_clk");
		removePort("reconfig_togxb");
		removePort("reconfig_fromgxb");
		// This group selects exactly one of USE_ALT_C4GXB and USE_ALT4GXB. If modifying either one
		// throws, the catch adds both as new HdlVector constants with the same values.
		if (device_family.equals("Stratix IV") || device_family.equals("Arria II GX") || device_family.equals("Arria II GZ") || device_family.equals("Cyclone IV GX")) {
			if (device_family.equals("Cyclone IV GX")) {
				try {
					modifyGeneric("USE_ALT_C4GXB", 1);
					modifyGeneric("USE_ALT4GXB", 0);
				} catch (Exception e) {
					WRITEABLE_GENERICS().addHdlVectorConstant("USE_ALT_C4GXB", new HdlVector("1", 3, 1, "STD_LOGIC_VECTOR"));
					WRITEABLE_GENERICS().addHdlVectorConstant("USE_ALT4GXB", new HdlVector("0", 3, 1, "STD_LOGIC_VECTOR"));
				}
			} else {
				try {
					modifyGeneric("USE_ALT4GXB", 1);
					modifyGeneric("USE_ALT_C4GXB", 0);
				} catch (Exception e) {
					WRITEABLE_GENERICS().addHdlVectorConstant("USE_ALT4GXB", new HdlVector("1", 3, 1, "STD_LOGIC_VECTOR"));
					WRITEABLE_GENERICS().addHdlVectorConstant("USE_ALT_C4GXB", new HdlVector("0", 3, 1, "STD_LOGIC_VECTOR"));
				}
			}
			// With hard serdes (soft_logic false), selection "1" gets no calibration or
			// reconfiguration ports. Any other selection adds all five back, with reconfig_togxb 4
			// bits and reconfig_fromgxb 17 bits wide.
			if (this.soft_logic == false) {
				if (serdes_protocol_select.equals("1"))
					removePort("cal_blk_clk");
				else {
					addPort("cal_blk_clk", "INPUT", "cal_blk_clk");
					addPort("gxb_powerdown", "INPUT", "gxb_powerdown");
					addPort("reconfig_clk", "INPUT", "reconfig_clk");
					addPort("reconfig_togxb", "INPUT", 3, 0, "reconfig_togxb");
					addPort("reconfig_fromgxb", "OUTPUT", 16, 0, "reconfig_fromgxb");
				}
			} else
				// remove port cal_blk_clk
				removePort("cal_blk_clk");
		} else {
			// modify construct USE_ALT4GXB / USE_ALT_C4GXB
			try {
				modifyGeneric("USE_ALT4GXB", 0);
				modifyGeneric("USE_ALT_C4GXB", 0);
			} catch (Exception e) {
				WRITEABLE_GENERICS().addHdlVectorConstant("USE_ALT4GXB", new HdlVector("0", 3, 1, "STD_LOGIC_VECTOR"));
				WRITEABLE_GENERICS().addHdlVectorConstant("USE_ALT_C4GXB", new HdlVector("0", 3, 1, "STD_LOGIC_VECTOR"));
			}

		}
		// This second group only sets USE_ALT2GXB and can add back cal_blk_clk alone. Here a
		// failed modifyGeneric is not caught, so it stops the rest of doNetlistLogic.
		if (device_family.equals("Stratix II GX") || device_family.equals("Arria GX")) {
			modifyGeneric("USE_ALT2GXB", 1);
			if (this.soft_logic == false) {
				if (serdes_protocol_select.equals("1"))
					removePort("cal_blk_clk");
				else {
					addPort("cal_blk_clk", "INPUT", "cal_blk_clk");
				}
			} else
				// remove port cal_blk_clk
				removePort("cal_blk_clk");
		} else
			modifyGeneric("USE_ALT2GXB", 0);

		// Family tests are exact, case-sensitive string matches, so any other spelling takes the 0
		// branch.
		if (device_family.equals("Cyclone")) {
			modifyGeneric("USE_CYCLONE_CLOCKING", 1);
		} else
			modifyGeneric("USE_CYCLONE_CLOCKING", 0);

		// Pass the device family on to the hardware
		modifyGeneric("DEVICE_FAMILY", device_family);

		// Hard serdes and GX clocking are both on exactly when soft_logic is false.
		if (this.soft_logic) {
			modifyGeneric("USE_HARD_SERDES", 0);
			modifyGeneric("USE_GX_CLOCKING", 0);
		} else {
			modifyGeneric("USE_HARD_SERDES", 1);
			modifyGeneric("USE_GX_CLOCKING", 1);
		} // else(soft_logic)
		// Set generics according to the protocol that was selected
		if (serdes_protocol_select.equals("0")) {
			// Selection "0" sets both generation generics, "1" only GENERATE_PROTOCOL and "2" only
			// GENERATE_SERDES. Any other string sets neither here and removes no
			// selection-specific ports below.
			modifyGeneric("GENERATE_PROTOCOL", 1);
			modifyGeneric("GENERATE_SERDES", 1);
		}
		if (serdes_protocol_select.equals("1")) {
			modifyGeneric("GENERATE_PROTOCOL", 1);
			modifyGeneric("GENERATE_SERDES", 0);
		}
		if (serdes_protocol_select.equals("2")) {
			modifyGeneric("GENERATE_PROTOCOL", 0);
			modifyGeneric("GENERATE_SERDES", 1);
		}
			// Take care of clock ports
		if (this.include_pll) {
			modifyGeneric("GENERATE_PLLS", 1);
		}
		else {
			modifyGeneric("GENERATE_PLLS", 0);
		} // else(include_pll)
		// With PLLs included, the five external clock inputs go. Without them, on the families
		// listed below, hard serdes keeps tx_clk135 and rx_clk135 while soft logic keeps
		// tx_clk270, rx_serial_clk, rx_serial_clk90 and rx_clk135. Any other family loses only
		// tx_clk135, and rx_refclk goes in every no-PLL case.
		if (this.include_pll) {
			// if we include the pll remove the external clock ports
			removePort("tx_clk270");
			removePort("tx_clk135");
			removePort("rx_serial_clk");
			removePort("rx_serial_clk90");
			removePort("rx_clk135");
		} else {

			// the transceiver device families / the soft logic
			if (device_family.equals("Stratix GX") || device_family.equals("Stratix II GX") || device_family.equals("Stratix IV") || device_family.equals("Arria GX") || device_family.equals("Arria II GX") || device_family.equals("Arria II GZ")
					|| device_family.equals("Cyclone IV GX")) {
				if (this.soft_logic) {
					removePort("tx_clk135");
				} // soft logic
				else {
					removePort("tx_clk270");
					removePort("rx_serial_clk");
					removePort("rx_serial_clk90");
				} // else(soft_logic)
			} // if device_family
			else {
				removePort("tx_clk135");
			} // else(device_family)
			removePort("rx_refclk");
		} // else (include_pll)
			// According to the selected module we need to include certain ports
			// and remove others
		if (direction.equals("Rx")) {
			// There will be no transmitters in this block therefore the TX
			// plugin must be disabled
			modifyGeneric("GENERATE_ASI_RX", 1);
			modifyGeneric("GENERATE_ASI_TX", 0);

			// remove the TX specific ports
			removePort("tx_refclk");
			removePort("tx_clk270");
			removePort("tx_clk135");
			removePort("tx_data");
			removePort("tx_en");
			removePort("tx_serdes_in");
			removePort("tx_avalon_valid");
			removePort("tx_avalon_error");
			removePort("asi_tx");
			removePort("tx_protocol_out");
			removePort("tx_protocol_out_valid");
			// Receive-only results by selection. "0" keeps asi_rx with rx_data, rx_ts_status,
			// rx_data_valid and rx_data_clk. "1" keeps rx_protocol_in and the data outputs but not
			// asi_rx or the serial clocks. "2" keeps asi_rx, rx_serdes_out and rx_data_clk.
			if (serdes_protocol_select.equals("0")) {
				removePort("rx_protocol_in");
				removePort("rx_protocol_in_valid");
				removePort("rx_serdes_out");
				removePort("rx_serdes_out_valid");
			}
			if (serdes_protocol_select.equals("1")) {
				removePort("rx_serdes_out");
				removePort("rx_serdes_out_valid");
				removePort("asi_rx");
				removePort("rx_serial_clk");
				removePort("rx_serial_clk90");
				removePort("rx_refclk");
				removePort("rx_data_clk");
			}
			if (serdes_protocol_select.equals("2")) {
				removePort("rx_protocol_in");
				removePort("rx_protocol_in_valid");
				removePort("rx_data");
				removePort("rx_ts_status");
				removePort("rx_data_valid");
			} // serdes_protocol_select(2) Rx Only
		} // Rx
		// A direction other than "Rx" or "Tx" matches neither block, so both sides' ports stay and
		// GENERATE_ASI_RX/TX are not written.
		if (direction.equals("Tx")) {
			// There will be no receivers in this block therefore the RX
			// plugin must be disabled
			modifyGeneric("GENERATE_ASI_RX", 0);
			modifyGeneric("GENERATE_ASI_TX", 1);

			// remove the RX specific ports
			removePort("rx_refclk");
			removePort("rx_serial_clk");
			removePort("rx_serial_clk90");
			removePort("rx_clk135");
			removePort("asi_rx");
			removePort("rx_protocol_in");
			removePort("rx_protocol_in_valid");
			removePort("rx_data");
			removePort("rx_serdes_out");
			removePort("rx_serdes_out_valid");
			removePort("rx_ts_status");
			removePort("rx_data_valid");
			removePort("rx_data_clk");

			// Transmit-only results by selection. "0" keeps tx_data, tx_en and asi_tx. "1" keeps
			// tx_data, tx_en and tx_protocol_out but not asi_tx or its clocks. "2" keeps
			// tx_serdes_in, asi_tx and the tx_avalon ports.
			if (serdes_protocol_select.equals("0")) {
				removePort("tx_serdes_in");
				removePort("tx_protocol_out");
				removePort("tx_protocol_out_valid");
				removePort("tx_avalon_valid");
				removePort("tx_avalon_error");
			} // Tx Only
			if (serdes_protocol_select.equals("1")) {
				removePort("asi_tx");
				removePort("tx_serdes_in");
				removePort("tx_avalon_valid");
				removePort("tx_avalon_error");
				removePort("tx_clk270");
				removePort("tx_clk135");
			}
			if (serdes_protocol_select.equals("2")) {
				removePort("tx_protocol_out");
				removePort("tx_protocol_out_valid");
				removePort("tx_data");
				removePort("tx_en");
			} // Tx Only

		} // if (Tx)

		// Only a missing entry is handled, by adding the value as an integer constant. In SOPC
		// mode modifyGeneric does nothing, so none of these catch blocks can run.
		try {
			modifyGeneric("STARTING_CHANNEL_NUMBER", starting_channel_number);
		} catch (EntryNotFoundException e) {
			WRITEABLE_GENERICS().addIntegerConstant("STARTING_CHANNEL_NUMBER", starting_channel_number);
		}
	}

	protected void plugin_initialize() throws Exception {
		// Runs the port logic once at initialization, over whatever namespaces exist then.
		triggerNotification();
	}

	protected void plugin_prepare() throws Exception {
		// Under SOPC Builder, copy the Quartus settings family (or the SOPC
		// Builder device family) into the simgen privates
		if (FLOW_MANAGER().isUnderSOPCBuilder()) {
			// Writes the "family" private of the simgen section, added or replaced. It copies the
			// FAMILY value of the quartus_settings section and passes the builder object's device
			// family as the default.
			NetlistPrivateInterface simgenPrivates = PRIVATES().getPluginPrivateSection("simgen");
			NetlistPrivateInterface qsPrivates = PRIVATES().getPluginPrivateSection("quartus_settings");
			((NetlistWriteablePrivateInterface) simgenPrivates).addModifyPrivate(new NetlistPrivate("family", qsPrivates.getValue("FAMILY", FLOW_MANAGER().getSOPCBuilderObject().getDeviceFamily())));
		}
	}

	/**
	 * This method is used to trigger the netlistNotification for when the
	 * flow is in silent mode
	 * 
	 */
	protected void plugin_start() throws Exception {
		// Reruns the port logic at start only in silent mode; otherwise the ports stay as last
		// computed.
		if (FLOW_MANAGER().isSilentMode()) {
			triggerNotification();
		}
	}

	protected void plugin_uninitialize() throws Exception {
	}

	protected void plugin_stop() throws Exception {
	}

	/**
	 * Runs netlistNotification for every namespace so that the ports are
	 * set up from the current parameterization
	 */
	protected void triggerNotification() {
		// A null vector skips everything. Each element is cast to NetlistPrivateInterface, and
		// only the one with ID "parameterization" has any effect.
		Vector namespaces = getNamespaceVector();
		if (namespaces != null) {
			for (int i = 0; i < namespaces.size(); i++) {
				netlistNotification((NetlistPrivateInterface) namespaces.get(i));
			}
		}
	}

	/** IPTB/SOPC model wrappers ************************************************************************ */

	private void modifyGeneric(String name, int value) throws IllegalAccessException, EntryNotFoundException, NetlistInvalidTypeException {
		// Writes the int as-is only when the constant's type is not 1 and its radix is 2;
		// otherwise it writes the decimal string, so 1 becomes "1". If getRadix throws, the radix
		// stays 2. In SOPC mode generics are left untouched.
		if (mode == PORT_MODE.IPTB) {
			int constantType = WRITEABLE_GENERICS().getConstant(name).getType();
			int radixType = 2;
			try {
				radixType = WRITEABLE_GENERICS().getConstant(name).getRadix();
			} catch (Exception e) {
			}
			if (constantType != 1 && radixType == 2) {
				WRITEABLE_GENERICS().modifyConstant(name, value);
			} else {
				WRITEABLE_GENERICS().modifyConstant(name, String.valueOf(value));
			}
		}
	}

	/**
	 * String generics such as DEVICE_FAMILY are written as given, and only in IPTB mode.
	 */
	private void modifyGeneric(String name, String value) throws IllegalAccessException, EntryNotFoundException, NetlistInvalidTypeException {
		if (mode == PORT_MODE.IPTB) {
			WRITEABLE_GENERICS().modifyConstant(name, value);
		}
	}

	/**
	 * In IPTB mode the direction maps to netlist port types 1, 2 or 3, and any other string
	 * throws. In SOPC mode direction and connection are ignored. A name found in masterPortMap
	 * goes back into portMap with width highBit + 1 set on that same Port object, so 7, 0 gives
	 * 8. Because lowBit is unused there, the width is right only for ranges ending at 0. Names
	 * missing from the master map are skipped.
	 */
	private void addPort(String portName, String portDirection, int highBit, int lowBit, String portConnection) throws Exception {
		if (mode == PORT_MODE.IPTB) {
			// port types: 1 = input, 2 = output, 3 = bidirectional
			if (portDirection.equals("INPUT")) {
				WRITEABLE_PORTS().addPort(portName, 1, highBit, lowBit, portConnection);
			} else if (portDirection.equals("OUTPUT")) {
				WRITEABLE_PORTS().addPort(portName, 2, highBit, lowBit, portConnection);
			} else if (portDirection.equals("BIDIR")) {
				WRITEABLE_PORTS().addPort(portName, 3, highBit, lowBit, portConnection);
			} else {
				throw new Exception("Bad port direction passed to addPort, must be INPUT, OUTPUT, or BIDIR");
			}
		} else {
			Port p = masterPortMap.get(portName);
			if (p != null) {
				p.setWidth(highBit + 1);
				portMap.put(p.getName(), p);
			}
		}
	}

	/**
	 * Single-bit variant: IPTB passes 1 where the ranged version passes bounds, and SOPC restores
	 * the master Port without changing its width.
	 */
	private void addPort(String portName, String portDirection, String portConnection) throws Exception {
		if (mode == PORT_MODE.IPTB) {
			if (portDirection.equals("INPUT")) {
				WRITEABLE_PORTS().addPort(portName, 1, 1, portConnection);
			} else if (portDirection.equals("OUTPUT")) {
				WRITEABLE_PORTS().addPort(portName, 2, 1, portConnection);
			} else if (portDirection.equals("BIDIR")) {
				WRITEABLE_PORTS().addPort(portName, 3, 1, portConnection);
			} else {
				throw new Exception("Bad port direction passed to addPort, must be INPUT, OUTPUT, or BIDIR");
			}
		} else {
			Port p = masterPortMap.get(portName);
			if (p != null) {
				portMap.put(p.getName(), p);
			}
		}
	}

	private void modifyPortWidth(String portName, int highBit, int lowBit) throws IllegalAccessException, EntryNotFoundException, NetlistInvalidWidthException {
		// Goes straight to the writeable ports whatever the mode.
		WRITEABLE_PORTS().modifyPortWidth(portName, highBit, lowBit);
	}

	private void addConnection(String portName, String portConnection) throws IllegalAccessException, EntryNotFoundException {
		WRITEABLE_PORTS().addConnection(portName, portConnection);
	}

	private void removePort(String portName) throws IllegalAccessException {
		// Repeated removals in doNetlistLogic rely on this accepting absent names; in SOPC mode
		// Map.remove simply returns null for them.
		if (mode == PORT_MODE.SOPC) {
			portMap.remove(portName);
		} else {
			WRITEABLE_PORTS().removePort(portName);		
		}
	}

	private void removeAllPorts() throws IllegalAccessException {
		// Clears every netlist port regardless of mode.
		WRITEABLE_PORTS().removeAllPorts();
	}

	private NetlistWriteablePortInterface WRITEABLE_PORTS() throws IllegalAccessException {
		// Returns PORTS() cast to the writeable interface, or throws IllegalAccessException, which
		// makes every IPTB port add or remove fail.
		if (PORTS() instanceof NetlistWriteablePortInterface) {
			return (NetlistWriteablePortInterface) PORTS();
		}
		throw new IllegalAccessException("Object does not support NetlistWriteablePortInterface");
	}

	private NetlistWriteableConstantInterface WRITEABLE_GENERICS() throws IllegalAccessException {
		// Same check and cast for constants, so every IPTB generic write throws
		// IllegalAccessException when the constants are not writeable.
		if (CONSTANTS() instanceof NetlistWriteableConstantInterface) {
			return (NetlistWriteableConstantInterface) CONSTANTS();
		}
		throw new IllegalAccessException("Object does not support NetlistWriteableConstantInterface");
	}

	private NetlistWriteableFileInterface WRITEABLE_FILES() throws IllegalAccessException {
		// Same check and cast for the file list.
		if (FILES() instanceof NetlistWriteableFileInterface) {
			return (NetlistWriteableFileInterface) FILES();
		}
		throw new IllegalAccessException("Object does not support NetlistWriteableFileInterface");
	}

	private NetlistWriteableLibraryInterface WRITEABLE_LIBRARIES() throws IllegalAccessException {
		if (LIBRARIES() instanceof NetlistWriteableLibraryInterface) {
			return (NetlistWriteableLibraryInterface) LIBRARIES();
		}
		throw new IllegalAccessException("Object does not support NetlistWriteableLibraryInterface");
	}
}
