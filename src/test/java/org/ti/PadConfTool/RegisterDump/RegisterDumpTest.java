/*
 * Exports the PRCM registers in both dump formats after changing the UART1_TX pad. It then resets
 * the device, imports the file, and checks that the pad's mode, pull and register value come back.
 */
package org.ti.PadConfTool.RegisterDump;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.ti.PadConfTool.ExampleDevice;
import org.ti.PadConfTool.model.Block_Pad;
import org.ti.PadConfTool.model.PadConf;

public class RegisterDumpTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	@Test
	public void exportedRegistersComeBackAfterAResetInBothFormats() throws Exception {
		PadConf padDB = ExampleDevice.load();
		Block_Pad pad = (Block_Pad) padDB.getBlock("UART1_TX");
		// The array is indexed by the format constant, so RD1 and RD2 must be 0 and 1 for the loop
		// to reach both entries.
		String[] extensions = {"rd1", "rd2"};
		for (int format = RegisterDump.RD1; format <= RegisterDump.RD2; format++) {
			pad.setSelectedMode(4);
			pad.setPullEnable(true);
			long exported = pad.getAssociatedRegister().getValue();
			File file = folder.newFile("dump." + extensions[format]);
			RegisterDump regdump = new RegisterDump(padDB);
			regdump.dump_PRCM_Registers(file.getPath(), format, padDB.getDeviceName());

			List lines = Files.readAllLines(file.toPath());
			assertEquals(padDB.getDeviceName(), lines.get(0));
			// The first line is the device name and each used register takes one line after it;
			// only RD2 lines start with the register name.
			assertEquals(padDB.getPRCM_usedRegisters().size() + 1, lines.size());
			String prefix = (format == RegisterDump.RD2) ? "CONTROL_PADCONF_UART1_TX " : "";
			assertTrue(lines.contains(prefix + String.format("0x48002030 0x%08X", exported)));

			padDB.globalColdReset();
			assertEquals("uart1_tx", pad.getSelectedModeName());
			regdump.load_PRCM_Registers(file.getPath(), format, padDB.getDeviceName());
			assertEquals("gpio_10", pad.getSelectedModeName());
			assertTrue(pad.isPullEnabled());
			assertEquals(exported, pad.getAssociatedRegister().getValue());
			// Resetting again lets the next format start from the same defaults.
			padDB.globalColdReset();
		}
	}
}
