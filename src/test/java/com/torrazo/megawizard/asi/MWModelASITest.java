/*
 * Unit tests of a module built by Modules.create and left at its default values. They cover
 * starting-channel and soft-logic validation per family, the family label, and the connection
 * points elaborate returns for Tx and for the default direction. They also cover the simulation
 * file listed by generatePTF, and the qip file list and dependencies against a proxy system. A new
 * module and logger are made for each test method.
 */
package com.torrazo.megawizard.asi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.torrazo.entityinterfaces.IConnectionPoint;
import com.torrazo.entityinterfaces.IModule;
import com.torrazo.entityinterfaces.IPort;
import com.torrazo.entityinterfaces.moduleext.IDeviceFamily.EDeviceFamily;
import com.torrazo.entityinterfaces.moduleext.IModuleSystem;
import com.torrazo.entityinterfaces.moduleext.IModuleGenerateHDL.HDLLanguage;
import com.torrazo.sopcmodel.ensemble.DeviceFamily;

import java.io.File;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;

public class MWModelASITest {

	private final MWModelASI module = Modules.create();
	private final Modules logger = new Modules();

	/** Each point's name with its ports as name:width. */
	private Map<String, String> elaborate() {
		// A LinkedHashMap keeps the order in which elaborate returned the points, so the key lists
		// below check order too.
		Map<String, String> points = new LinkedHashMap<String, String>();
		for (IConnectionPoint point : module.elaborate()) {
			List<String> ports = new ArrayList<String>();
			for (IPort port : point.getPorts())
				ports.add(port.getName() + ":" + port.getWidth());
			// Ports are sorted, so their order within a point does not matter. The sort compares
			// the whole "name:width" text, so "rx_serial_clk90:1" comes before "rx_serial_clk:1"
			// because '9' sorts before ':'.
			Collections.sort(ports);
			// A point name that came twice would keep only its last port list.
			points.put(point.getName(), ports.toString());
		}
		return points;
	}

	@Test
	public void validateSelfReportsAStartingChannelOutsideItsRanges() {
		// With every other value at its default, 7 must be rejected. The first message is an error
		// that names the parameter.
		module.setValue("starting_channel_number", "7");
		assertFalse(module.validateSelf(logger));
		assertTrue(logger.messages.toString(), logger.messages.get(0).startsWith("Error"));
		assertTrue(logger.messages.get(0).contains("starting_channel_number"));
	}

	@Test
	public void validateSelfEnablesTheChannelOnlyForHardLogicOnTransceiverFamilies() {
		// Stratix IV with hard logic must validate and leave the starting channel enabled.
		module.setDeviceFamily(DeviceFamily.getDeviceFamily(EDeviceFamily.STRATIXIV));
		module.setValue("soft_logic", "false");
		assertTrue(module.validateSelf(logger));
		assertTrue(module.getParameterDescriptor("starting_channel_number").isEnabled());

		// The same module is switched to Cyclone III. Validation still passes, but soft logic is
		// forced on and both parameters become disabled. The logger keeps the messages from both
		// validations, so contains finds the info line wherever it falls.
		module.setDeviceFamily(DeviceFamily.getDeviceFamily(EDeviceFamily.CYCLONEIII));
		assertTrue(module.validateSelf(logger));
		assertTrue(module.isSoft_logic());
		assertFalse(module.getParameterDescriptor("soft_logic").isEnabled());
		assertFalse(module.getParameterDescriptor("starting_channel_number").isEnabled());
		assertTrue(logger.messages.contains("Info (ValidationRelated): " + AsiEnum.MSG_NOT_GX));
	}

	@Test
	public void setDeviceFamilySetsTheFamilyLabel() {
		module.setDeviceFamily(DeviceFamily.getDeviceFamily(EDeviceFamily.STRATIXIIGX));
		assertEquals("Stratix II GX", module.getDevicefamily());
	}

	@Test
	public void elaborateTransmitterTiesTheSinkToTheTxClockAndReset() {
		module.setValue("direction", "Tx");
		Map<String, String> points = elaborate();
		assertEquals(Arrays.asList("External", "in", "tx_refclk", "tx_reset"), new ArrayList<String>(points.keySet()));
		assertEquals("[asi_tx:1, tx_clk270:1]", points.get("External"));
		assertEquals("[tx_data:8, tx_en:1]", points.get("in"));
	}

	@Test
	public void elaborateReceiverTiesTheSourceToTheRxClocks() {
		// No direction is set here, so the module keeps whatever direction it has by default.
		Map<String, String> points = elaborate();
		assertEquals(Arrays.asList("External", "out", "rx_data_clk", "rx_clk135", "rx_reset"), new ArrayList<String>(points.keySet()));
		assertEquals("[asi_rx:1, rx_serial_clk90:1, rx_serial_clk:1, rx_ts_status:8]", points.get("External"));
		assertEquals("[rx_data:8, rx_data_valid:1]", points.get("out"));
	}

	@Test
	public void generatePTFListsTheVhdlSimulationModel() {
		// The relative folder "out" is never created; the test only compares the text generatePTF
		// returns.
		File out = new File("out");
		module.setGenerationLanguage(HDLLanguage.VHDL);
		module.setDestinationPaths(out, out);
		// The expected path is built with File.separator, so it reads out/asi_0.vho on Unix and
		// out\asi_0.vho on Windows.
		assertTrue(module.generatePTF(logger).toString()
				.contains("Simulation_HDL_Files = \"" + out + File.separator + "asi_0.vho\";"));
		// hard logic on a family with no library files of its own
		module.setDeviceFamily(DeviceFamily.getDeviceFamily(EDeviceFamily.ARRIAIIGZ));
		// Hard logic on Arria II GZ must still list the same .vho file.
		module.setValue("soft_logic", "false");
		assertTrue(module.generatePTF(logger).toString()
				.contains("Simulation_HDL_Files = \"" + out + File.separator + "asi_0.vho\";"));
	}

	@Test
	public void qipFilesAndDependencies() {
		assertEquals(Arrays.asList("asi_0.qip"), module.getFilenamesForQip("any"));
		// Proxy system: hasExtension always answers true, getExtension returns the proxy itself,
		// and every other call returns an empty list. Any call whose return type cannot hold a
		// List, such as a String, would throw ClassCastException.
		IModule system = (IModule) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] { IModule.class, IModuleSystem.class },
				(proxy, method, args) -> method.getName().equals("hasExtension") ? (Object) true
						: method.getName().equals("getExtension") ? proxy : Collections.emptyList());
		// getDependencies is called a second time on the next line, so validateWithParent sees a
		// new, equally empty result.
		assertEquals(0, module.getDependencies(system).size());
		assertTrue(module.validateWithParent(module.getDependencies(system), logger));
	}
}
