package org.ti.PadConfTool.model;

/**
 * The Block_Divider class represents a generic divider block with one fixed
 * divide factor. Its output clock frequency is its input clock frequency
 * divided by that factor.
 * The Multiple Divide Factor dividers derive from it and keep the same block type.
 */
public class Block_Divider extends Block {

    /**
     * A divider has one input clock and one output clock.
     */
    private static int maxClockInputs = 1;
    private static int maxClockOutputs = 1;

    /**
     * The divider subtype is kept here, separately from the block type 7 given to Block:
     * 0 basic, 1 MDF, 2 SC (bitfield selected), 3 HC_FOF (fixed output frequency).
     */
    int subtype;

    /** The current divide factor; the subclasses write it directly. */
    int divideFactor;

    /**
     * Constructor. Creates a Block of type DIVIDER and subtype BASIC_DIVIDER
     *
     * @param _name the block's name
     */
    public Block_Divider(String _name) {
        this(_name, 0);
    }

    /**
     * Constructor. Creates a Block of type DIVIDER with the given subtype
     *
     * @param _name the block's name
     * @param _subtype the divider subtype
     */
    public Block_Divider(String _name, int _subtype) {
        super(_name, Block.DIVIDERtype);
        subtype = _subtype;
    }

    /**
     * Adds a Signal_Clock object to the input of this divider
     */
    public void addClkInput(Signal_Clock _signal) {
        super.addClkInput(_signal, maxClockInputs);
    }

    /**
     * Adds a Signal_Clock object to the output of this divider
     */
    public void addClkOutput(Signal_Clock _signal) {
        super.addClkOutput(_signal, maxClockOutputs);
    }

    /**
     * getSubtype() **
     *
     * DESCRIPTION: Retrieves the divider block subtype.
     *
     * @return the subtype of the divider block.
     */
    public int getSubtype() {
        return subtype;
    }

    /**
     * getDividerFactor() **
     *
     * DESCRIPTION: Retrieves the current divide factor.
     *
     * @return the current divide factor.
     */
    public int getDividerFactor() {
        return divideFactor;
    }

    /**
     * setDivideFactor() **
     *
     * DESCRIPTION: Sets the current divide factor. The output follows on the next update().
     *
     * @param _divideFactor the new divide factor
     */
    public void setDivideFactor(int _divideFactor) {
        divideFactor = _divideFactor;
    }

    /**
     * update() **
     *
     * DESCRIPTION: Sets the output clock frequency to the input clock frequency divided
     * by the current divide factor. Nothing is written while the factor is not positive
     * or while the input or the output is missing.
     */
    public void update() {
        if (divideFactor > 0 && clkInputs.size() != 0 && clkOutputs.size() != 0) {
            Signal_Clock input = (Signal_Clock) clkInputs.get(0);
            Signal_Clock output = (Signal_Clock) clkOutputs.get(0);
            if (input != null && output != null) {
                output.setFrequency(input.getFrequency() / divideFactor);
            }
        }
    }
}
