/*
 * Integration tests that run generateHDL on a fresh module and then inspect the files it wrote.
 * The module targets Stratix II GX, and both of its destination paths are a temporary folder. The
 * first test passes a recording logger and checks the messages, the advisor .ipa file, the .qip
 * line and the .ppf file. The second passes no logger and watches standard output instead.
 */
package com.torrazo.megawizard.asi;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.torrazo.entityinterfaces.moduleext.IDeviceFamily.EDeviceFamily;
import com.torrazo.sopcmodel.ensemble.DeviceFamily;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** Runs against the built jar, from which IpAdvisorFileGenerator reads its template. */
public class GenerateHdlIT {

	/**
	 * JUnit gives each test method a new empty folder and deletes it afterwards, so files from one
	 * test never reach the other.
	 */
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private static String read(File file) throws Exception {
		return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
	}

	/**
	 * Both destination paths point at the same temporary root, so every file the module writes
	 * there can be read back from folder.getRoot().
	 */
	private MWModelASI module() {
		MWModelASI module = new MWModelClassASI().newInstance();
		module.setDeviceFamily(DeviceFamily.getDeviceFamily(EDeviceFamily.STRATIXIIGX));
		module.setDestinationPaths(folder.getRoot(), folder.getRoot());
		return module;
	}

	/**
	 * The 60-second timeout makes a hung generation fail the test instead of blocking the build.
	 */
	@Test(timeout = 60000)
	public void generateHdlWritesTheAdvisorFileAndItsQipLine() throws Exception {
		// The .qip is looked for in the working directory, not the temporary folder. Deleting it
		// first means the read below only passes if this run wrote it again; delete simply returns
		// false when there is no such file.
		File qip = new File("asi_gen.qip");
		qip.delete();
		Modules logger = new Modules();

		module().generateHDL("asi_gen", logger, null);

		// The whole message list is the failure text, so a failing run shows every message the
		// logger received.
		assertFalse(logger.messages.toString(), logger.messages.toString().contains("Failed"));
		String ipa = read(new File(folder.getRoot(), "asi_gen_advisor.ipa"));
		assertTrue(ipa, ipa.contains("asi_gen") && !ipa.contains("variation_name"));
		assertTrue(read(qip).contains("set_global_assignment -name IPA_FILE asi_gen_advisor.ipa"));
		assertTrue(new File(folder.getRoot(), "asi_gen.ppf").isFile());
	}

	@Test(timeout = 60000)
	public void generateHdlWithoutALoggerFailsNothingOnTheGeneratorThread() throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		PrintStream stdout = System.out;
		// Everything printed to System.out during generation is captured. Autoflush is on so
		// printed text reaches the buffer.
		System.setOut(new PrintStream(out, true));
		try {
			module().generateHDL("asi_gen", null, null);
		} finally {
			// The real stdout is restored in finally, so later tests still print normally even if
			// generateHDL throws.
			System.setOut(stdout);
		}
		assertFalse(out.toString(), out.toString().contains("Exception"));
	}
}
