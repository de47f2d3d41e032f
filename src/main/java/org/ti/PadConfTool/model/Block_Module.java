package org.ti.PadConfTool.model;

import java.awt.geom.Point2D;

/**
 * The Block_Module class represent common IP  (Intellectual Property),  present
 * in the device. This objects differ in their specialized behaviors 
 * in reaction to input clock signals and by their respective clock signal input and output 
 * numbers.
 *
 */
public class Block_Module extends Block {

	/**
	 * The maximum number of Signal_Clock objects that can be assigned
	 * to a Module's inputs.
	 */
    private static int maxClockInputs = 5;
    
	/**
	 * The maximum number of Signal_Clock objects that can be assigned
	 * to a Module's outputs.
	 */
    private static int maxClockOutputs = 1;
    
	/**
	 * This fields contains the current internal state of the object
	 * Module.ACTIVE and Module.IDLE 
	 */
    private int state;
    
    /**
     * Corresponds to the value of the active state
     */
    static int ACTIVE = 1;
    
    /**
     * Corresponds to the value of the idle state
     */
    static public int IDLE = 0;

    /**
     * Constructor. Sets the block's type as MODULE.
     *
     * @param _name the block's name 
     * @param _location the block's estimated graphic location 
     */
    public Block_Module(String _name, Point2D _location) {
        super(_name, Block.MODULEtype, _location);
        // IDLE is 0, the field's default, so this call changes nothing and does not update
        // affected blocks during construction.
        setState(IDLE);
    }

    /**
     * Constructor. Sets the block's type as MODULE.
     *
     * @param _name the block's name
     */
    public Block_Module(String _name) {
        super(_name, Block.MODULEtype);
        setState(IDLE);
    }

    
    /**
     * Adds a Signal_Clock object to the input of this clock signal module 
     */
    public void addClkInput(Signal_Clock _signal) {
        // A module takes up to 5 inputs and 1 output.
        super.addClkInput(_signal, maxClockInputs);
    }
    
    /**
     * Adds a Signal_Clock object to the output of this clock signal module 
     */
    public void addClkOutput(Signal_Clock _signal) {
        super.addClkOutput(_signal, maxClockOutputs);
    }
    
    
    /**
     * Updates the Module block object
     */
    public void update() {
    }


    /**
     * Changes the internal state of this Module block object
     */
    public void setState(int _state) {

        if (this.state != _state) {
            // Only ACTIVE (1) and IDLE (0) are accepted. Affected blocks are updated only on a
            // real change of state.
            if (_state == ACTIVE || _state == IDLE) {
                this.state = _state;
                updateEffectedBlocks();
            }
        }
    }

    /**
     * Updates the internal Module block object state
     */
    public void updateState() {
    }
    
    /**
     * Returns this device internal state
     */
    public int getState() {
        return state;
    }
}
