/*
 * Builds a pad or crystal by hand, wraps it in its controller panel and works the panel's combo
 * boxes, checking what they show and what they write into the bitfields. setUp gives each test a
 * fresh PadConf with one pad register and the pad C2C_DATA0. padBitfield adds a field to both the
 * register and the pad. In each pad test, the cold reset loads the fields' reset values before the
 * controller is built.
 */
package org.ti.PadConfTool.controller;

import static org.junit.Assert.assertEquals;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import javax.swing.JComboBox;

import org.junit.Before;
import org.junit.Test;
import org.ti.PadConfTool.model.Bitfield;
import org.ti.PadConfTool.model.Block;
import org.ti.PadConfTool.model.Block_Crystal;
import org.ti.PadConfTool.model.Block_Pad;
import org.ti.PadConfTool.model.PadConf;
import org.ti.PadConfTool.model.Register;

/**
 * The block controllers, on blocks built through PadConf's builders and connected as the model
 * parser connects them.
 */
public class ControllersTest {

	private PadConf padDB;
	private Register reg;
	private Block_Pad pad;

	@Before
	public void setUp() {
		padDB = new PadConf("TEST", "1", "1");
		reg = padDB.buildRegister("SCM", "CONTROL_PADCONF_C2C", 32, "Read/Write", "Cold Reset Only", 0x48002000L, "SCM", 0x48002030L, 0x30, "");
		pad = (Block_Pad) padDB.buildBlock(Block.PADtype, "C2C_DATA0");
	}

	/** Adds the bitfield to the pad as the model parser does for a pad's regbit. */
	private Bitfield padBitfield(String _name, int _start, int _end, int _reset, String _description) {
		Bitfield bf = padDB.buildBitfield(reg, _name, _start, _end, _reset, _description);
		reg.addBitfield(bf);
		pad.associateBitfield(_name, bf);
		return bf;
	}

	/**
	 * Collects combo boxes depth first in component order, so index 1 in the tests is the second
	 * box the pad panel holds.
	 */
	private static List comboBoxes(Component _root) {
		List found = new ArrayList();
		if (_root instanceof JComboBox)
			found.add(_root);
		if (_root instanceof Container) {
			Component[] children = ((Container) _root).getComponents();
			for (int i = 0; i < children.length; i++)
				found.addAll(comboBoxes(children[i]));
		}
		return found;
	}

	@Test
	public void crystalWithoutFrequenciesUpdates() {
		Block_Crystal xtal = (Block_Crystal) padDB.buildBlock(Block.CRYSTALtype, "XTAL");
		Crystal_controller controller = new Crystal_controller(xtal, new Dimension(200, 100));
		controller.update();
		assertEquals(0, comboBoxes(controller).size());
	}

	@Test
	public void ohmModeWithoutLoadControlIsShownAndSet() {
		Bitfield ohm = padBitfield("C2C_DATA0_DR0_MB", 16, 17, 2, "25 ohm mode bits");
		padDB.globalColdReset();
		// The field resets to 2, which the box shows as index 1. Choosing index 0 then writes 1,
		// and a newly built panel reads it back as index 0.
		JComboBox ohmBox = (JComboBox) comboBoxes(new Pad_controller(pad, new Dimension(200, 100))).get(1);
		assertEquals(1, ohmBox.getSelectedIndex());

		ohmBox.setSelectedIndex(0);
		assertEquals(1, ohm.getValue());
		ohmBox = (JComboBox) comboBoxes(new Pad_controller(pad, new Dimension(200, 100))).get(1);
		assertEquals(0, ohmBox.getSelectedIndex());
	}

	@Test
	public void couplingCapacitorItemsKeepTheirValuesAcrossAGap() {
		Bitfield ccap = padBitfield("C2C_DATA0_VREF_CCAP", 20, 21, 0, "");
		// Values 0, 2 and 3 leave a gap at 1, so choosing "Capacitor 2", the second item, must
		// write 2 rather than its position 1.
		Hashtable enumerations = new Hashtable();
		enumerations.put(0, "No capacitor");
		enumerations.put(2, "Capacitor 2");
		enumerations.put(3, "Capacitor 3");
		ccap.setBitfieldEnumerations(enumerations);
		padDB.globalColdReset();
		JComboBox ccapBox = (JComboBox) comboBoxes(new Pad_controller(pad, new Dimension(200, 100))).get(1);
		ccapBox.setSelectedItem("Capacitor 2");
		assertEquals(2, ccap.getValue());

		// A new panel must select the item for the stored value 2, not the item at position 2.
		ccapBox = (JComboBox) comboBoxes(new Pad_controller(pad, new Dimension(200, 100))).get(1);
		assertEquals("Capacitor 2", ccapBox.getSelectedItem());
		ccapBox.setSelectedItem("Capacitor 3");
		assertEquals(3, ccap.getValue());
	}
}
