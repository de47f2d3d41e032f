/*
 * Builds small clock trees by hand on a fresh PadConf and checks the output frequencies of
 * dividers, a DPLL, muxes and switches as their bitfields, sources and gating conditions change.
 * setUp adds one 32-bit register for the test fields and an active 96 MHz source, SRC. connect
 * builds a clock signal and wires it between two blocks, and sourceThroughToModule runs SRC
 * through one block into a module MOD. Where a test calls the cold reset, it loads the fields'
 * reset values, and update propagates frequencies. Later bitfield or state changes are expected to
 * reach the outputs without another update.
 */
package org.ti.PadConfTool.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;
import org.ti.PadConfTool.Model_XMLParser.GatingConditionGroup;

/**
 * The clock-tree rules, on a model built through PadConf's builders and connected as the model
 * parser connects it.
 */
public class ClockTreeTest {

	private PadConf padDB;
	private Register reg;

	@Before
	public void setUp() {
		padDB = new PadConf("TEST", "1", "1");
		reg = padDB.buildRegister("CM", "CM_CLK", 32, "Read/Write", "Cold Reset Only", 0x48004000L, "CM", 0x48004040L, 0x40, "");
		source("BASIC_CLOCKSOURCE", "SRC", 96000000);
	}

	/**
	 * The source is set ACTIVE, so it drives its frequency from the start; the priority mux tests
	 * set SRC INACTIVE to take it away.
	 */
	private void source(String _type, String _name, int _frequency) {
		Block_ClockSource src = (Block_ClockSource) padDB.buildClockSourceBlock(_type, _name);
		src.setActiveOutputFrequency(_frequency);
		src.setMode(Block_ClockSource.ACTIVE);
	}

	/** An SC divider with the factors 1, 2 and 4. */
	private Block_Divider_MDF_SC divider() {
		// The divider has three entries, indexed 0 to 2, with factors 1, 2 and 4. A select value
		// picks the entry with that index.
		Block_Divider_MDF_SC div = (Block_Divider_MDF_SC) padDB.buildDividerBlock("SC_MDF_DIVIDER", "DIV");
		div.initializeDividerList(3);
		div.addDivideFactor(0, 1);
		div.addDivideFactor(1, 2);
		div.addDivideFactor(2, 4);
		return div;
	}

	private Bitfield bitfield(String _name, int _start, int _end, int _reset) {
		Bitfield bf = padDB.buildBitfield(reg, _name, _start, _end, _reset, "");
		reg.addBitfield(bf);
		return bf;
	}

	private Signal_Clock connect(String _src, int _output, String _dest, int _input, String _signal) {
		padDB.buildSignal(Signal.CLOCKtype, _signal);
		padDB.connect(_src, _output, _dest, _input, _signal);
		return (Signal_Clock) padDB.getSignal(_signal);
	}

	/** Builds the module MOD and runs SRC through the block into it; returns the block's output. */
	private Signal_Clock sourceThroughToModule(String _block, int _input) {
		padDB.buildBlock(Block.MODULEtype, "MOD");
		// SRC feeds the block's given input, and the block's output 0 feeds input 0 of MOD. The
		// returned signal is the one the frequency checks read.
		connect("SRC", 0, _block, _input, "src_clk");
		return connect(_block, 0, "MOD", 0, "out_clk");
	}

	@Test
	public void dividerOutputFollowsItsFactor() {
		Block_Divider_MDF_SC div = divider();
		Bitfield select = bitfield("CLKSEL_DIV", 0, 1, 0);
		div.associateSelectBitField(select);
		Signal_Clock out = sourceThroughToModule("DIV", -1);
		padDB.globalColdReset();
		padDB.update();
		// The select field resets to 0, which is entry 0 with factor 1, so SRC's 96 MHz passes
		// unchanged. Value 2 then picks factor 4, and 96 / 4 = 24 MHz.
		assertEquals(96000000, out.getFrequency());

		select.setValue(2);
		assertEquals(4, div.getDividerFactor());
		assertEquals(24000000, out.getFrequency());
	}

	@Test
	public void dpllOutputFollowsItsModeAndFactors() {
		Block_DPLL dpll = (Block_DPLL) padDB.buildBlock(Block.DPLLtype, "DPLL");
		// EN_DPLL resets to 7, which setSelectableMode maps to LOCKED, so the DPLL starts locked.
		// M resets to 100, N to 11, and M2 to 1, which is entry 1 of the M2 list with factor 2.
		Bitfield mode = bitfield("EN_DPLL", 0, 2, 7);
		Bitfield m = bitfield("DPLL_MULT", 8, 18, 100);
		Bitfield n = bitfield("DPLL_DIV", 19, 25, 11);
		Bitfield m2 = bitfield("DPLL_CLKOUT_DIV", 26, 28, 1);
		dpll.associate_modeSelect_Bitfield(mode);
		dpll.setAvaliableMode(Block_DPLL.LOCKED);
		dpll.setAvaliableMode(Block_DPLL.LOW_POWER_BYPASS);
		dpll.setSelectableMode(1, Block_DPLL.LOW_POWER_STOP);
		dpll.setSelectableMode(5, Block_DPLL.LOW_POWER_BYPASS);
		dpll.setSelectableMode(7, Block_DPLL.LOCKED);
		dpll.associateBitfield(Block_DPLL.M, m);
		dpll.associateBitfield(Block_DPLL.N, n);
		dpll.associateBitfield(Block_DPLL.M2, m2);
		dpll.initializeFactorsList(Block_DPLL.M2, 3);
		dpll.addFactor(Block_DPLL.M2, 0, 1);
		dpll.addFactor(Block_DPLL.M2, 1, 2);
		dpll.addFactor(Block_DPLL.M2, 2, 4);
		source("BASIC_CLOCKSOURCE", "BYP", 12000000);
		padDB.buildBlock(Block.MODULEtype, "MOD");
		connect("SRC", 0, "DPLL", Block_DPLL.REFERENCE, "ref_clk");
		connect("BYP", 0, "DPLL", Block_DPLL.BYPASS, "byp_clk");
		Signal_Clock out = connect("DPLL", 0, "MOD", 0, "dpll_clk");
		padDB.globalColdReset();
		padDB.update();

		// 96 MHz * 100 / (11 + 1) / 2
		assertEquals(Block_DPLL.LOCKED, dpll.getMode());
		assertEquals(400000000, out.getFrequency());
		m2.setValue(2);
		// M2 value 2 picks factor 4: 96 MHz times 100 / 12 / 4 = 200 MHz. N = 23 then divides by
		// 24, giving 100 MHz.
		assertEquals(200000000, out.getFrequency());
		n.setValue(23);
		assertEquals(100000000, out.getFrequency());
		mode.setValue(5);
		// Mode 5 maps to low-power bypass, so the output follows BYP's 12 MHz. Mode 1 maps to
		// low-power stop, which gives 0.
		assertEquals(12000000, out.getFrequency());
		mode.setValue(1);
		assertEquals(0, out.getFrequency());
		assertEquals(2, dpll.getSelectableModes().size());
	}

	@Test
	public void gatedSwitchFollowsItsCondition() {
		Block_SwitchManual sw = (Block_SwitchManual) padDB.buildBlock(Block.SWITCHMANUALtype, "SW");
		Bitfield enable = bitfield("EN_MOD", 0, 0, 0);
		Block_Module mod = (Block_Module) padDB.buildBlock(Block.MODULEtype, "MOD");
		Block_Switch hw = (Block_Switch) padDB.buildBlock(Block.SWITCHHARDtype, "HW");
		padDB.buildBlock(Block.MODULEtype, "MOD2");

		// SW's condition rests on the enable field alone, and associateEnableAndAutoBits links
		// that field to SW, which the test relies on when toggling SW clears EN_MOD. HW's
		// condition rests on MOD's state, with the parameter IDLE.
		GatingConditionGroup enableGroup = new GatingConditionGroup();
		enableGroup.setEnableBitfield(enable);
		sw.setGatingCondition(enableGroup.generateGatingCondition());
		enableGroup.associateEnableAndAutoBits(sw);
		GatingConditionGroup moduleGroup = new GatingConditionGroup();
		moduleGroup.setAssociatedBlock(mod);
		moduleGroup.setParameter(Block_Module.IDLE);
		hw.setGatingCondition(moduleGroup.generateGatingCondition());

		connect("SRC", 0, "SW", -1, "src_clk");
		Signal_Clock out = connect("SW", 0, "MOD", -1, "sw_clk");
		Signal_Clock hwOut = connect("HW", 0, "MOD2", -1, "hw_clk");
		// sw_clk also becomes HW's input, so HW's output depends on both SW and MOD: it is 0 until
		// MOD is active, and 0 again once SW is toggled off.
		padDB.connectDestination("HW", -1, "sw_clk");
		padDB.globalColdReset();
		padDB.update();
		assertEquals(Block_Switch.OFF, sw.getState());
		assertEquals(0, out.getFrequency());

		enable.setValue(1);
		assertEquals(Block_Switch.ON, sw.getState());
		assertEquals(96000000, out.getFrequency());
		assertEquals(0, hwOut.getFrequency());

		mod.setState(Block_Module.ACTIVE);
		assertEquals(Block_Switch.ON, hw.getState());
		assertEquals(96000000, hwOut.getFrequency());

		sw.toggle();
		assertEquals(0, enable.getValue());
		assertEquals(0, hwOut.getFrequency());
	}

	@Test
	public void priorityMuxFallsBackToTheNextActiveInput() {
		Block_MUX_HS_PB mux = (Block_MUX_HS_PB) padDB.buildMUXBlock(Block.MUXtype, "PB_HC_MUX", "PB");
		// Input 0 (SRC) gets priority 2 and input 1 (SLOW) gets priority 1. The expectations show
		// the active input with the larger value being chosen, and the next one taken once SRC
		// goes inactive.
		mux.getInputPriorityTable()[0] = 2;
		mux.getInputPriorityTable()[1] = 1;
		source("CONFIG_CLOCKSOURCE", "SLOW", 32768);
		padDB.buildBlock(Block.MODULEtype, "MOD");
		connect("SRC", 0, "PB", 0, "fast_clk");
		connect("SLOW", 0, "PB", 1, "slow_clk");
		Signal_Clock out = connect("PB", 0, "MOD", 0, "pb_clk");
		padDB.update();
		assertEquals(96000000, out.getFrequency());

		((Block_ClockSource) padDB.getBlock("SRC")).setMode(Block_ClockSource.INACTIVE);
		assertEquals(1, mux.getSelectedInputID());
		assertEquals(32768, out.getFrequency());
	}

	@Test
	public void fixedFrequencyDividerSkipsReservedFactors() {
		Block_Divider_MDF_HC_FOF div = (Block_Divider_MDF_HC_FOF) padDB.buildDividerBlock("FOF_HC_MDF_DIVIDER", "FOF");
		// With SRC at 96 MHz, factor 1 gives 96 MHz and index 1 holds -1. The expected result is
		// factor 4, giving 96 / 4 = 24 MHz, and never the -1 entry.
		div.setFixedOutputFrequency(48000000);
		div.initializeDividerList(3);
		div.addDivideFactor(0, 1);
		div.addDivideFactor(1, -1);
		div.addDivideFactor(2, 4);
		Signal_Clock out = sourceThroughToModule("FOF", 0);
		padDB.update();
		assertEquals(4, div.getDividerFactor());
		assertEquals(24000000, out.getFrequency());
	}

	@Test
	public void fixedFrequencyDividerOutputsTheTargetItsFirstFactorGives() {
		Block_Divider_MDF_HC_FOF div = (Block_Divider_MDF_HC_FOF) padDB.buildDividerBlock("FOF_HC_MDF_DIVIDER", "FOF");
		// Factor 2 turns 96 MHz into exactly the 48 MHz target, and that first factor is the one
		// expected at the output.
		div.setFixedOutputFrequency(48000000);
		div.initializeDividerList(2);
		div.addDivideFactor(0, 2);
		div.addDivideFactor(1, 4);
		Signal_Clock out = sourceThroughToModule("FOF", 0);
		padDB.update();
		assertEquals(48000000, out.getFrequency());
	}

	@Test
	public void groupedDividerWithoutBitfieldStartsAtTheFactorOfItsFirstEntry() {
		Block_Divider_MDF_SC div = divider();
		div.initializeBitfieldGroupList(2);
		// No select field is associated, so the first group entry, whose target is index 2 (factor
		// 4), sets the start: 96 / 4 = 24 MHz.
		div.addBitfieldBGroupValueAndTarget(0, 0, 2);
		div.addBitfieldBGroupValueAndTarget(1, 1, 0);
		Signal_Clock out = sourceThroughToModule("DIV", -1);
		padDB.update();
		assertEquals(24000000, out.getFrequency());
	}

	@Test
	public void groupedDividerSkipsARejectedGroupEntry() {
		Block_Divider_MDF_SC div = divider();
		Bitfield select = bitfield("CLKSEL_DIV", 0, 1, 0);
		div.associateSelectBitField(select);
		div.initializeBitfieldGroupList(3);
		div.addBitfieldBGroupValueAndTarget(0, 0, 0);
		// Entry 1 targets index 7, past the three factors. Select value 2 must still reach entry
		// 2, index 2, factor 4, giving 24 MHz.
		div.addBitfieldBGroupValueAndTarget(1, 1, 7);
		div.addBitfieldBGroupValueAndTarget(2, 2, 2);
		Signal_Clock out = sourceThroughToModule("DIV", -1);
		padDB.globalColdReset();
		padDB.update();
		select.setValue(2);
		assertEquals(24000000, out.getFrequency());
	}

	@Test
	public void groupedMuxSkipsARejectedGroupEntry() {
		Block_MUX_SC mux = (Block_MUX_SC) padDB.buildMUXBlock(Block.MUXtype, "SC_MUX", "SC");
		Bitfield select = bitfield("CLKSEL_MUX", 0, 1, 0);
		mux.associateSelectBitfield(select);
		mux.initializeBitfieldGroupList(3);
		mux.addBitfieldBGroupValueAndTarget(0, 0, 0);
		// Entry 1 targets input 9, which the mux does not have. The value looked up for input 1
		// has to come from entry 2 for SLOW's 32768 Hz to reach the output.
		mux.addBitfieldBGroupValueAndTarget(1, 1, 9);
		mux.addBitfieldBGroupValueAndTarget(2, 2, 1);
		source("CONFIG_CLOCKSOURCE", "SLOW", 32768);
		padDB.buildBlock(Block.MODULEtype, "MOD");
		connect("SRC", 0, "SC", 0, "fast_clk");
		connect("SLOW", 0, "SC", 1, "slow_clk");
		Signal_Clock out = connect("SC", 0, "MOD", 0, "sc_clk");
		padDB.globalColdReset();
		padDB.update();
		// as MUX_controller does when input 1 is chosen
		select.setValue(mux.getBitfieldGroupValue(1));
		assertEquals(32768, out.getFrequency());
	}

	@Test
	public void priorityMuxTakesAPriorityPastItsFirstCapacity() {
		Block_MUX_HS_PB mux = (Block_MUX_HS_PB) padDB.buildMUXBlock(Block.MUXtype, "PB_HC_MUX", "PB");
		// Six inputs are set after building, so input 5 can be given a priority; with both sources
		// active, input 5's larger priority wins.
		mux.setNumberOfClockInputs(6);
		mux.setInputPriority(0, 1);
		mux.setInputPriority(5, 2);
		source("CONFIG_CLOCKSOURCE", "SLOW", 32768);
		padDB.buildBlock(Block.MODULEtype, "MOD");
		connect("SRC", 0, "PB", 0, "fast_clk");
		connect("SLOW", 0, "PB", 5, "slow_clk");
		Signal_Clock out = connect("PB", 0, "MOD", 0, "pb_clk");
		padDB.update();
		assertEquals(5, mux.getSelectedInputID());
		assertEquals(32768, out.getFrequency());
	}

	@Test
	public void priorityMuxSelectsNoInputWhenNoneIsActive() {
		Block_MUX_HS_PB mux = (Block_MUX_HS_PB) padDB.buildMUXBlock(Block.MUXtype, "PB_HC_MUX", "PB");
		mux.setInputPriority(0, 1);
		Signal_Clock out = sourceThroughToModule("PB", 0);
		padDB.update();
		// Only input 0 has a priority and SRC is its only source, so once SRC is inactive the mux
		// selects -1 and its output is 0 Hz.
		assertEquals(0, mux.getSelectedInputID());

		((Block_ClockSource) padDB.getBlock("SRC")).setMode(Block_ClockSource.INACTIVE);
		assertEquals(-1, mux.getSelectedInputID());
		assertEquals(0, out.getFrequency());
	}

	@Test
	public void switchOnTakesItsOutputBeforeItsInput() {
		Block_Switch sw = (Block_Switch) padDB.buildBlock(Block.SWITCHHARDtype, "SW");
		padDB.buildBlock(Block.MODULEtype, "MOD");
		// The switch is toggled on before any signal is connected, and its output is wired before
		// its input. The update still has to carry SRC's 96 MHz through in that order.
		sw.toggle();
		Signal_Clock out = connect("SW", 0, "MOD", -1, "sw_clk");
		connect("SRC", 0, "SW", -1, "src_clk");
		padDB.update();
		assertEquals(96000000, out.getFrequency());
	}

	@Test
	public void switchWithAnUnbuiltGatingConditionStillToggles() {
		Block_SwitchManual sw = (Block_SwitchManual) padDB.buildBlock(Block.SWITCHMANUALtype, "SW");
		padDB.buildBlock(Block.MODULEtype, "MOD");
		// A gating condition group with no bitfield or block found builds no condition.
		sw.setGatingCondition(new GatingConditionGroup().generateGatingCondition());
		connect("SRC", 0, "SW", -1, "src_clk");
		Signal_Clock out = connect("SW", 0, "MOD", -1, "sw_clk");
		padDB.update();
		// Toggling must still switch it on and pass the 96 MHz through.
		sw.toggle();
		assertEquals(96000000, out.getFrequency());
	}

	@Test
	public void childBlocksEndAtAFeedbackLoop() {
		padDB.buildMUXBlock(Block.MUXtype, "BASIC_MUX", "MUX");
		padDB.buildBlock(Block.SWITCHMANUALtype, "SW");
		connect("SRC", 0, "MUX", 0, "src_clk");
		connect("MUX", 0, "SW", -1, "mux_clk");
		// back_clk closes a loop from MUX through SW back to MUX. getChildBlocks must stop there
		// and list MUX itself among the children.
		connect("SW", 0, "MUX", 1, "back_clk");

		java.util.ArrayList children = padDB.getBlock("MUX").getChildBlocks(null);
		assertTrue(children.contains(padDB.getBlock("SW")));
		assertTrue(children.contains(padDB.getBlock("MUX")));
	}

	@Test
	public void registerFieldsReadTheirOwnBits() {
		Register wide = padDB.buildRegister("CM", "CM_WIDE", 64, "Read/Write", "Cold Reset Only", 0x48004000L, "CM", 0x48004050L, 0x50, "");
		Bitfield high = padDB.buildBitfield(wide, "HIGH", 32, 35, 0, "");
		wide.addBitfield(high);
		// 0x500000000 is 5 shifted left by 32, so bits 32..35 read 5.
		wide.setValue(0x500000000L);
		assertEquals(5, high.getValue());

		// Bits 8..23 straddle the halves; with only bits 8..15 set, the upper half reads 0.
		bitfield("STRADDLE", 8, 23, 0).setValue(0xFF);
		bitfield("UPPER", 24, 26, 0);
		// 0xFF fills the low 8 of STRADDLE's 16 bits, which are bits 8..15 of the register. UPPER
		// is added empty, so the half above bit 15 holds only zeros.
		assertEquals(0, reg.getAssociatedRegisterHalf(false).getValue16(false));
	}

	@Test
	public void gatingGroupsForceBothSidesAfterAChangeBehindTheFirst() {
		Bitfield enable = bitfield("EN_MOD", 0, 0, 0);
		Bitfield auto = bitfield("AUTO_MOD", 1, 1, 0);
		Block_Module mod = (Block_Module) padDB.buildBlock(Block.MODULEtype, "MOD");

		// OR(enable == 0, AND(auto == 1, MOD idle)): auto changes while the enable side holds
		GatingConditionGroup both = new GatingConditionGroup();
		both.setEnableBitfield(enable);
		both.setAutoBifield(auto);
		both.setAssociatedBlock(mod);
		Condition or = both.generateGatingCondition();
		auto.setValue(1);
		// update records the current state before invalidate. The test expects invalidate to clear
		// auto even though auto, behind the enable side, is the only field that changed.
		or.update();
		or.invalidate();
		assertFalse(or.isValid());
		assertEquals(0, auto.getValue());

		// AND(auto == 1, MOD idle): MOD wakes while the auto side fails
		GatingConditionGroup autoOnly = new GatingConditionGroup();
		autoOnly.setAutoBifield(auto);
		autoOnly.setAssociatedBlock(mod);
		Condition and = autoOnly.generateGatingCondition();
		mod.setState(Block_Module.ACTIVE);
		and.update();
		// validate is expected to put MOD back to IDLE so that the auto side holds again.
		and.validate();
		assertTrue(and.isValid());
		assertEquals(Block_Module.IDLE, mod.getState());
	}
}
