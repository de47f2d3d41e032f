/*
 * Loads the example device end to end and checks a pad's register, mode and ball, and two clock
 * frequencies. It then feeds the model parser small hand-written model files from temporary files.
 * One of those checks the order of blocks a gating condition collects from two muxes. Another
 * checks that a model parse whose signal pass fails does not keep the next full load from building
 * its blocks.
 */
package org.ti.PadConfTool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Test;
import org.ti.PadConfTool.Model_XMLParser.ParserModel_XML;
import org.ti.PadConfTool.model.Block_Pad;
import org.ti.PadConfTool.model.Block_Switch;
import org.ti.PadConfTool.model.PadConf;
import org.ti.PadConfTool.model.Register;
import org.ti.PadConfTool.model.Signal_Clock;

public class ExampleDeviceTest {

	@Test
	public void exampleDeviceLoadsAsMainLoadsIt() {
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		// Everything printed during the load is captured so the log can be checked, and System.out
		// is put back in finally even if the load throws.
		System.setOut(new PrintStream(printed));
		PadConf padDB;
		try {
			padDB = ExampleDevice.load();
		} finally {
			System.setOut(out);
		}
		String log = printed.toString();
		// The assertion message is the whole log, so a failure shows everything that was printed.
		assertFalse(log, log.contains("not found") || log.contains("ERROR") || log.contains("well-formed")
				|| log.contains("not still builded") || log.contains("Error"));

		assertEquals("EXAMPLE_SOC", padDB.getDeviceName());
		Block_Pad pad = (Block_Pad) padDB.getBlock("UART1_RX");
		Register reg = pad.getAssociatedRegister();
		// The RX pad shares the TX pad's register and sits in its upper half, since isLSB is
		// false. The upper 16 bits of 0x01180000 are 0x0118, the value the C header test expects
		// for UART1_RX at offset 0x2.
		assertEquals("CONTROL_PADCONF_UART1_TX", reg.getName());
		assertEquals(0x48002030L, reg.getPhysicalAddress());
		assertEquals(0x01180000L, reg.getValue());
		assertFalse(pad.isLSB());
		assertEquals("uart1_rx", pad.getSelectedModeName());
		assertEquals("A2", pad.getBall());

		// 26 MHz crystal, DPLL locked at x100/13, core divider /2, L4 divider /2, auto switch on
		Signal_Clock mcspi1 = (Signal_Clock) padDB.getSignal("mcspi1_ick");
		// 26 MHz times 100 / 13 gives 200 MHz at dpll_ck, and the two /2 dividers then give 50 MHz
		// for mcspi1_ick.
		assertEquals(200000000L, ((Signal_Clock) padDB.getSignal("dpll_ck")).getFrequency());
		assertEquals(50000000L, mcspi1.getFrequency());
		assertTrue(mcspi1.getDestinations().contains(padDB.getBlock("MCSPI1")));
	}

	private File model(String _soc) throws Exception {
		File file = File.createTempFile("model", ".xml");
		file.deleteOnExit();
		// The content is wrapped in a SoC element, and the file is removed when the JVM exits.
		Files.write(file.toPath(), ("<SoC>" + _soc + "</SoC>").getBytes());
		return file;
	}

	@Test
	public void aMuxInAnotherMuxsGatingChainWithoutGroupsOfItsOwnJoinsTheCondition() throws Exception {
		File file = model("<padDB><clockNode><name>MUX_A</name><type><mux><subtype>BASIC_MUX</subtype></mux></type></clockNode>"
				+ "<clockNode><name>MUX_B</name><type><mux><subtype>BASIC_MUX</subtype></mux></type></clockNode>"
				+ "<clockNode><name>SW</name><type><clockGating><switchType>hardware</switchType><gatingCondition>"
				+ "<clockNodeCondition><clockNodeName>MUX_A</clockNodeName><parameter>0</parameter><parameter>1</parameter></clockNodeCondition>"
				+ "<clockNodeCondition><clockNodeName>MUX_B</clockNodeName><parameter>0</parameter><parameter>0</parameter></clockNodeCondition>"
				+ "</gatingCondition></clockGating></type></clockNode></padDB>");
		PadConf padDB = new PadConf("TEST_SOC", "1", "1");
		new ParserModel_XML(padDB, file.getPath());
		// Both muxes must join SW's condition, in the order their conditions appear in the file.
		assertEquals(Arrays.asList(padDB.getBlock("MUX_A"), padDB.getBlock("MUX_B")),
				Arrays.asList(((Block_Switch) padDB.getBlock("SW")).getGatingCondition().getAssociatedBlocks()));
	}

	@Test
	public void aModelParseAfterOneWhoseSignalsFailedStillBuildsTheBlocks() throws Exception {
		File file = model("<padDB><clockNode><name>SRC</name><type><primary><frequency_hz>1000</frequency_hz></primary></type></clockNode>"
				+ "<clockNode><name>XTAL</name><type><crystal><selectableFrequency>1000</selectableFrequency></crystal></type></clockNode></padDB>"
				+ "<signal><name>src_ck</name><signalType>clock</signalType><source><clockNode>SRC</clockNode><outputID>0</outputID></source>"
				+ "<destination><clockNode>XTAL</clockNode><inputID>0</inputID></destination></signal>");
		try {
			new ParserModel_XML(new PadConf("TEST_SOC", "1", "1"), file.getPath());
		} catch (StackOverflowError e) {
			// a crystal takes no input, and the signal into it ends the signal pass
		}
		assertNotNull(ExampleDevice.load().getBlock("DPLL"));
	}
}
