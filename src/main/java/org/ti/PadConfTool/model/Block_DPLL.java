package org.ti.PadConfTool.model;

import java.util.ArrayList;

import org.ti.PadConfTool.event.BlockEvent;
import org.ti.PadConfTool.model.misc.BitfieldValueAndTarget;

/**
 * The Block_DPLL class represents a Digital Phase Locked Loop. Its mode is read from a
 * mode-select bitfield through a table of selectable modes. When LOCKED, the output clock is
 * the reference clock multiplied by M, divided by N+1 and, where there is one, by M2. In a
 * bypass mode the output follows the bypass clock (or the reference clock when no bypass
 * clock is connected). In the other modes there is no output clock.
 */
public class Block_DPLL extends Block {

    /** Factor indexes, one bitfield (and optionally a list of factor values) each. */
    public static final int M = 0;
    public static final int N = 1;
    public static final int M2 = 2;
    public static final int M3 = 3;
    public static final int M4 = 4;
    public static final int M5 = 5;
    public static final int M6 = 6;

    /** Operating modes, in the order of MODE_NAMES. */
    public static final int OFF = 0;
    public static final int LOW_POWER_BYPASS = 1;
    public static final int LOW_POWER_STOP = 2;
    public static final int MN_BYPASS = 3;
    public static final int LOCKED = 4;
    public static final int FAST_RELOCK_BYPASS = 5;
    public static final String[] MODE_NAMES = {"OFF", "LOW_POWER_BYPASS", "LOW_POWER_STOP",
        "MN_BYPASS", "LOCKED", "FAST_RELOCK_BYPASS"};

    /** Input clock ports: the reference clock on port 0, the bypass clock on port 1. */
    public static final int REFERENCE = 0;
    public static final int BYPASS = 1;

    private static int maxClockInputs = 2;
    private static int maxClockOutputs = 5;

    /** The bitfield of each factor index, null when the factor is not used. */
    private Bitfield[] factorBitfields = new Bitfield[7];
    /** The factor values selected by each factor bitfield, null when the bitfield value is the factor itself. */
    private int[][] factorLists = new int[7][];

    private Bitfield modeSelectBitfield;
    /** Pairs of mode-select bitfield value (value) and operating mode (target). */
    private ArrayList selectableModes = new ArrayList();
    private ArrayList availableModes = new ArrayList();

    /** The output port that carries the DPLL clock. */
    private int usedOutput = 0;

    /**
     * Constructor. Sets the block's type as DPLL.
     *
     * @param _name the block's name
     */
    public Block_DPLL(String _name) {
        super(_name, Block.DPLLtype);
    }

    public void addClkInput(Signal_Clock _signal) {
        super.addClkInput(_signal, maxClockInputs);
    }

    /**
     * Sets an input clock at the given port: REFERENCE or BYPASS.
     */
    public void addClkInput(Signal_Clock _signal, int _portID) {
        super.addClkInput(_signal, _portID, maxClockInputs);
    }

    public void addClkOutput(Signal_Clock _signal) {
        super.addClkOutput(_signal, maxClockOutputs);
    }

    public void addClkOutput(Signal_Clock _signal, int _portID) {
        super.addClkOutput(_signal, _portID, maxClockOutputs);
    }

    /**
     * Associates the bitfield of a factor index (M, N, M2..M6). Its changes update this DPLL.
     */
    public void associateBitfield(int _factorIndex, Bitfield _bitfield) {
        if (_factorIndex > -1 && _factorIndex < factorBitfields.length) {
            factorBitfields[_factorIndex] = _bitfield;
            _bitfield.associateEffectedBlock(this);
        }
    }

    public Bitfield getFactorBitfield(int _factorIndex) {
        return factorBitfields[_factorIndex];
    }

    /**
     * Creates the list of factor values of a factor index; the factor bitfield value indexes it.
     */
    public void initializeFactorsList(int _factorIndex, int _size) {
        if (_factorIndex > -1 && _factorIndex < factorLists.length && _size > 0) {
            factorLists[_factorIndex] = new int[_size];
        }
    }

    public void addFactor(int _factorIndex, int _pos, int _value) {
        if (_factorIndex > -1 && _factorIndex < factorLists.length && factorLists[_factorIndex] != null
                && _pos > -1 && _pos < factorLists[_factorIndex].length) {
            factorLists[_factorIndex][_pos] = _value;
        }
    }

    public int[] getFactorsList(int _factorIndex) {
        return factorLists[_factorIndex];
    }

    /**
     * getFactor() **
     *
     * DESCRIPTION: Retrieves the current value of a factor: the entry of its factor list
     * selected by its bitfield, or the bitfield value itself when it has no list. 0 when the
     * factor has no bitfield or its bitfield value lies outside its list.
     */
    public int getFactor(int _factorIndex) {
        Bitfield bf = factorBitfields[_factorIndex];
        int[] factors = factorLists[_factorIndex];
        if (bf == null || (factors != null && bf.getValue() >= factors.length)) {
            return 0;
        }
        if (factors != null) {
            return factors[bf.getValue()];
        }
        return bf.getValue();
    }

    public void associate_modeSelect_Bitfield(Bitfield _bitfield) {
        modeSelectBitfield = _bitfield;
        _bitfield.associateEffectedBlock(this);
    }

    public Bitfield getModeSelectBitfield() {
        return modeSelectBitfield;
    }

    /**
     * Declares an operating mode allowed for this DPLL.
     */
    public void setAvaliableMode(int _mode) {
        if (!availableModes.contains(Integer.valueOf(_mode))) {
            availableModes.add(Integer.valueOf(_mode));
        }
    }

    /**
     * Maps a value of the mode-select bitfield to an operating mode.
     */
    public void setSelectableMode(int _bitfieldValue, int _mode) {
        selectableModes.add(new BitfieldValueAndTarget(_bitfieldValue, _mode));
    }

    /**
     * Returns the selectable modes that are also allowed, as pairs of bitfield value and mode.
     */
    public ArrayList getSelectableModes() {
        ArrayList modes = new ArrayList();
        for (int i = 0; i < selectableModes.size(); i++) {
            BitfieldValueAndTarget pair = (BitfieldValueAndTarget) selectableModes.get(i);
            if (availableModes.contains(Integer.valueOf(pair.getTarget()))) {
                modes.add(pair);
            }
        }
        return modes;
    }

    /**
     * getMode() **
     *
     * DESCRIPTION: Retrieves the operating mode selected by the mode-select bitfield.
     *
     * @return the operating mode, or -1 when the bitfield value selects no mode.
     */
    public int getMode() {
        if (modeSelectBitfield != null) {
            for (int i = 0; i < selectableModes.size(); i++) {
                BitfieldValueAndTarget pair = (BitfieldValueAndTarget) selectableModes.get(i);
                if (pair.getBitfielbValue() == modeSelectBitfield.getValue()) {
                    return pair.getTarget();
                }
            }
        }
        return -1;
    }

    public void setUsedOutput(int _outputID) {
        usedOutput = _outputID;
    }

    /**
     * The frequency selection table and its bitfield are read by the model parser, but the
     * output frequency doesn't depend on them, so they are not kept.
     */
    public void addFreqselValue(int _bitfieldValue, int _minFreq, int _maxFreq) {
    }

    public void associateFreqselBitfield(Bitfield _bitfield) {
    }

    private Signal_Clock getClkInput(int _portID) {
        if (_portID < clkInputs.size()) {
            return (Signal_Clock) clkInputs.get(_portID);
        }
        return null;
    }

    /**
     * update() **
     *
     * DESCRIPTION: Sets the output clock frequency from the mode, the input clocks and the
     * factors, then updates the effected blocks and the controller.
     */
    public void update() {
        long frequency = 0;
        int mode = getMode();
        Signal_Clock reference = getClkInput(REFERENCE);
        Signal_Clock bypass = getClkInput(BYPASS);

        if (mode == LOCKED && reference != null) {
            frequency = reference.getFrequency() * getFactor(M) / (getFactor(N) + 1);
            if (getFactor(M2) > 0) {
                frequency = frequency / getFactor(M2);
            }
        } else if (mode == LOW_POWER_BYPASS || mode == MN_BYPASS || mode == FAST_RELOCK_BYPASS) {
            if (bypass != null) {
                frequency = bypass.getFrequency();
            } else if (reference != null) {
                frequency = reference.getFrequency();
            }
        }
        if (usedOutput < clkOutputs.size() && clkOutputs.get(usedOutput) != null) {
            ((Signal_Clock) clkOutputs.get(usedOutput)).setFrequency(frequency);
        }
        updateEffectedBlocks();
        if (padConfigurationListener != null) {
            padConfigurationListener.UpdateBlockController(new BlockEvent(this));
        }
    }
}
