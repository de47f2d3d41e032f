package org.ti.PadConfTool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;
import org.ti.PadConfTool.model.Block_Pad;
import org.ti.PadConfTool.model.PadConf;
import org.ti.PadConfTool.model.Register;
import org.ti.PadConfTool.model.Signal_Clock;

public class ExampleDeviceTest {

	@Test
	public void exampleDeviceLoadsAsMainLoadsIt() {
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		System.setOut(new PrintStream(printed));
		PadConf padDB;
		try {
			padDB = ExampleDevice.load();
		} finally {
			System.setOut(out);
		}
		String log = printed.toString();
		assertFalse(log, log.contains("not found") || log.contains("ERROR") || log.contains("well-formed")
				|| log.contains("not still builded") || log.contains("Error"));

		assertEquals("EXAMPLE_SOC", padDB.getDeviceName());
		Block_Pad pad = (Block_Pad) padDB.getBlock("UART1_RX");
		Register reg = pad.getAssociatedRegister();
		assertEquals("CONTROL_PADCONF_UART1_TX", reg.getName());
		assertEquals(0x48002030L, reg.getPhysicalAddress());
		assertEquals(0x01180000L, reg.getValue());
		assertFalse(pad.isLSB());
		assertEquals("uart1_rx", pad.getSelectedModeName());
		assertEquals("A2", pad.getBall());

		// 26 MHz crystal, DPLL locked at x100/13, core divider /2, L4 divider /2, auto switch on
		Signal_Clock mcspi1 = (Signal_Clock) padDB.getSignal("mcspi1_ick");
		assertEquals(200000000L, ((Signal_Clock) padDB.getSignal("dpll_ck")).getFrequency());
		assertEquals(50000000L, mcspi1.getFrequency());
		assertTrue(mcspi1.getDestinations().contains(padDB.getBlock("MCSPI1")));
	}
}
