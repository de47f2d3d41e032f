package org.ti.PadConfTool.model;

/**
 * The Block_Oscillator block class represents an oscillator block, could be use to represent a micro controller clock source.
 * Depending on its mode, it passes its input clock frequency to its output port or sets the output frequency to 0.
 * @see #mode changes the oscillator mode.
 *
 */

public class Block_Oscillator extends Block {
	
	/**
	 * The maximum number of Signal_Clock objects that can be assigned to an Oscillator's inputs.
	 */
    private static int maxClockInputs = 1;

    /**
     * The maximum number of Signal_Clock objects that can be assigned to an Oscillator's outputs.
     */
    private static int maxClockOutputs = 1;
    
    
    /**
     * This fields contains the current mode of the object
     * Oscillator.OFF, Oscillator.BYPASS and Oscillator.ACTIVE.
     */
    int mode = -1;
    
    /**
     * Corresponds to the value off state
     */
    public static int OFF = 0;
    /**
     * Corresponds to the value of the Bypass state
     */
    public static int BYPASS = 1;
    /**
     * Corresponds to the value of the active state
     */
    public static int ACTIVE = 2;

    /**
     * Constructor. Sets the block's type as OSCILLATOR.
     *
     * @param _name the block's name
     */
    public Block_Oscillator(String _name) {
        // Type 2 marks an oscillator block.
        super(_name, Block.OSCILLATORtype);
        // mode starts at -1, so this call differs from it and runs update(). With no signals
        // attached yet, that update writes nothing.
        setMode(ACTIVE);
    }

    /**
     * Changes the oscillator mode and updates it's frequency accordingly
     *
     * @param _mode oscillator new mode
     */
    public void setMode(int _mode) {
        // Setting the same mode skips the update. An unknown mode is stored, and update() then
        // leaves the output untouched.
        if (mode != _mode) {
            mode = _mode;
            update();
        }
    }

    /**
     * Adds a Signal_Clock object to the input of this device
     */
    public void addClkInput(Signal_Clock _signal) {
        super.addClkInput(_signal, maxClockInputs);
    }

    /**
     * Adds a Signal_Clock object to the output of this device
     */
    public void addClkOutput(Signal_Clock _signal) {
        super.addClkOutput(_signal, maxClockOutputs);
        // Updating right after attaching the output makes it carry the current frequency
        // immediately. Adding an input does not trigger an update.
        update();
    }
    
    /**
     * getMode() **
     *
     * DESCRIPTION: Retrieves the oscillator's current mode.
     *
     * @return oscillator cuurent mode
     */
    public int getMode() {
        return mode;
    }


    /**
     * Updates this oscillator clock ouput signal to match the needed mode.
     * OFF changes the clock output signal's frequency to 0;
     * BYPASS and ACTIVE change the clock output signal's frequency to it's driving source frequency.
     */
    public void update() {

        // OFF writes 0 even when no input is attached.
        if (mode == OFF) {
            if (getClkOutputs() != null && getClkOutputs().size() > 0) {
                if (getClkOutputs().get(0) != null) {
                    ((Signal_Clock) getClkOutputs().get(0)).setFrequency(0);
                }
            }
        } else if (mode == BYPASS) {
            // BYPASS and ACTIVE behave the same here: both copy the input frequency to the output.
            if (getClkInputs() != null && getClkInputs().size() > 0) {
                if (getClkInputs().get(0) != null) {
                    if (getClkOutputs() != null && getClkOutputs().size() > 0) {
                        if (getClkOutputs().get(0) != null) {
                            ((Signal_Clock) getClkOutputs().get(0)).setFrequency(((Signal_Clock) getClkInputs().get(0)).getFrequency());
                        }
                    }
                }
            }
        } else if (mode == ACTIVE) {
            if (getClkInputs() != null && getClkInputs().size() > 0) {
                if (getClkInputs().get(0) != null) {
                    if (getClkOutputs() != null && getClkOutputs().size() > 0) {
                        if (getClkOutputs().get(0) != null) {
                            ((Signal_Clock) getClkOutputs().get(0)).setFrequency(((Signal_Clock) getClkInputs().get(0)).getFrequency());
                        }
                    }
                }
            }
        }
    }

    /**
     * Does nothing
     */
    public void updateState() {
    }
}
