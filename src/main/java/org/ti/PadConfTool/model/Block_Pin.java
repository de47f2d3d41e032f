package org.ti.PadConfTool.model;

import java.awt.geom.Point2D;

/**
 * The Block_Pin  module represent  a signal output or input entry in the device, for Micro Controller devices that are able of clocking something externally.
 * This module's output clock frequency is equal to it's input clock signal frequency.
 *
 */
public class Block_Pin extends Block {
	/**
	 * Each Pin entry port only have one signal clock that serves as kind of an entry clock
	 */
    private static int maxClockInputs = 1;
    /**
     * Each Pin entry port only have one signal that it can drive externaly to the Micro controller
     */
    private static int maxClockOutputs = 1;

    /**
     * Constructor. Sets the block's type as PIN.
     *
     * @param _name the block's name
     * @param _location the block's estimated graphic location 
     */
    public Block_Pin(String _name, Point2D _location) {
        // Type 9 marks a pin block.
        super(_name, Block.PINtype, _location);        

    }

    /**
    * Constructor. Sets the block's type as PIN.
    *
    * @param _name the block's name
    */
    public Block_Pin(String _name) {
        super(_name, Block.PINtype);
    }

    
    /**
     * Adds a Signal_Clock object to the input of this device
     * 
     */
    public void addClkInput(Signal_Clock _signal) {
        super.addClkInput(_signal, maxClockInputs);
    }
    
    /**
     * Adds a Signal_Clock object to the output of this device
     */
    public void addClkOutput(Signal_Clock _signal) {
        super.addClkOutput(_signal, maxClockOutputs);
        // The new output takes the input's frequency immediately. Adding an input does not trigger
        // an update.
        update();
    }

    /**
     * Updates this block's output signal clock frequency to the source's signal clock frequency.
     */
     public void update() {

        // The frequency is copied only when input 0 and output 0 are both present; otherwise the
        // output keeps its current frequency.
        if (this.getClkInputs().size() > 0) {
            if (this.getClkInputs().get(0) != null) {
                if (this.getClkOutputs().size() > 0) {
                    if (this.getClkOutputs().get(0) != null) {
                        ((Signal_Clock) this.getClkOutputs().get(0)).
                                setFrequency(((Signal_Clock) this.getClkInputs().get(0)).
                                        getFrequency());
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
