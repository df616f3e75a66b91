/*
 * Runs a receiver module through IPToolbench.iptb_service_main, with the test itself as both
 * controller and message sink. terminate stores the exit code, and receiveGenerateTimeMessages
 * appends each message in arrival order. run() builds the arguments from the module with
 * getIPTBRuntimeArguments("asi_0") and asserts a successful exit. The tests then filter the port
 * lines and look for constant lines, or read asi_0.ppf back from the temporary folder.
 */
package com.torrazo.megawizard.asi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import altera.ipbu.launcher.IPToolbench;
import altera.ipbu.launcher.IPToolbenchController;
import altera.ipbu.launcher.IPToolbenchGenerationMsg;

import com.torrazo.entityinterfaces.moduleext.IDeviceFamily.EDeviceFamily;
import com.torrazo.sopcmodel.ensemble.DeviceFamily;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** Runs the registered plug-ins through IP Toolbench for Rx, protocol 0, Stratix II GX, hard logic. */
public class IPToolbenchFlowTest implements IPToolbenchController, IPToolbenchGenerationMsg {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * JUnit creates a new test instance per method, so each test starts with an empty list.
	 */
	private final List<String> messages = new ArrayList<String>();
	/**
	 * This keeps its default 0 until terminate is called.
	 */
	private int exitCode;

	public void terminate(int exitCode) {
		this.exitCode = exitCode;
	}

	public void receiveGenerateTimeMessages(String message) {
		messages.add(message);
	}

	private void run() {
		MWModelASI module = Modules.create();
		module.setDeviceFamily(DeviceFamily.getDeviceFamily(EDeviceFamily.STRATIXIIGX));
		module.setValue("soft_logic", "false");
		module.setDestinationPaths(folder.getRoot(), folder.getRoot());
		// The test is passed as the controller, and because it also implements
		// IPToolbenchGenerationMsg, the generate-time messages reach it too.
		IPToolbench.iptb_service_main(module.getIPTBRuntimeArguments("asi_0").toArray(new String[0]), this);
		// The collected messages are the failure text, so an unsuccessful run shows what was
		// reported.
		assertEquals(messages.toString(), IPToolbench.EXIT_SUCCESS, exitCode);
	}

	@Test
	public void topLevelMapperLeavesTheReceiverPortsAndGenerics() {
		run();
		List<String> ports = new ArrayList<String>();
		// Only lines starting with "port " are kept, in the order they arrived, so the expected
		// string below checks both the port set and its order.
		for (String message : messages)
			if (message.startsWith("port "))
				ports.add(message);
		assertEquals("[port rst input width 1, port rx_clk135 input width 1, port asi_rx input width 1, port rx_data output width 8, "
				+ "port rx_ts_status output width 8, port rx_data_valid output width 1, port rx_data_clk output width 1, "
				+ "port cal_blk_clk input width 1]", ports.toString());
		// contains needs an exact match, so the constant line's spacing and value format must
		// match character for character.
		assertTrue(messages.contains("constant GENERATE_ASI_RX = 1"));
		assertTrue(messages.contains("constant USE_ALT2GXB = 1"));
	}

	@Test
	public void asiPpfPluginWritesTheReceiverPins() throws Exception {
		run();
		String ppf = new String(Files.readAllBytes(new File(folder.getRoot(), "asi_0.ppf").toPath()), StandardCharsets.UTF_8);
		assertTrue(ppf.contains("<pin name=\"asi_rx\""));
		assertTrue(ppf.contains("<pin name=\"cal_blk_clk\""));
		assertTrue(ppf.contains("<pin name=\"rx_clk135\""));
		// The check covers the whole file, so rx_refclk must appear nowhere in it, not just in a
		// pin name.
		assertFalse(ppf.contains("rx_refclk"));
		assertTrue(messages.contains("file asi_0.ppf: This XML file describes the MegaCore pin attributes to the Quartus II Pin Planner."));
	}
}
