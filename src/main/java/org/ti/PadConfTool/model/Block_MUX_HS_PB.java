package org.ti.PadConfTool.model;

import org.ti.PadConfTool.event.BlockEvent;

/**
 * This class represents a Multiplexor block object where the device output is 
 * selected by the priority of its many entry clocks.
 *
 */
public class Block_MUX_HS_PB extends Block_MUX {

    int noOfBitfieldValues;
    /**
     * Holds the priority table of the device where each index value represent
     * the priority of a certain clock input, according to it's clock source.
     */
    int[] inputPriorityTable = new int[numberOfClockInputs];

    /**
     * Constructor. Calls it's generic constructor with Block_MUX and 
     * PB_HC_MUX subtype
     *
     * @param _name the multiplexor block name 
     */
    public Block_MUX_HS_PB(String _name) {
        // Passes the priority-based subtype, so setSelectedInputID never triggers an update by
        // itself.
        super(_name, PB_HC_MUX_subtype);
    }

    /**
     * setInputPriority() **
     *
     * DESCRIPTION: Set's the priority of the input with the given ID (index).
     *
     * PARAMETERS: @param _inputID the input ID whose priority is set.
     * @param _priority the priority of the input.
     *
     */
    public void setInputPriority(int _inputID, int _priority) {
        // The input ID and the priority must both lie in 0..numberOfClockInputs-1; other calls are
        // ignored. Unset slots keep priority 0. The table, sized at construction, grows when the
        // number of inputs was raised since.
        if (_inputID > -1 && _inputID < numberOfClockInputs && _priority > -1 && _priority < numberOfClockInputs) {
            if (_inputID >= this.inputPriorityTable.length) {
                this.inputPriorityTable = java.util.Arrays.copyOf(this.inputPriorityTable, numberOfClockInputs);
            }
            this.inputPriorityTable[_inputID] = _priority;
        }
    }

    /**
     * getInputPriorityTable() **
     *
     * DESCRIPTION: Retrieves the priority table associate to this multiplexor
     * object.
     *
     * return The priority table reference
     */
    public int[] getInputPriorityTable() {
        return inputPriorityTable;
    }

    /**
     * getLesserPriorityInputID() **
     *
     ************************************************************
     *
     * DESCRIPTION: Gets the ID (index value) of the inputPriorityTable element
     * that is lesser than the priority number passed in parameters but closest
     * to it.
     *
     * PARAMETERS: @param _priority The priority level number
     *
     * @return The input ID of the next lesser priority input clock, or -1.
     */
    public int getLesserPriorityInputID(int _priority) {
        // Because the search starts at 0 and compares strictly, priority 0 is never returned. With
        // the table {0,3,1}, a limit of 5 gives input 1 and a limit of 3 gives input 2. On ties
        // the lowest index wins.
        int lesserPriority = 0;
        int inputID = -1;

        for (int i = 0; i < this.inputPriorityTable.length; i++) {
            if (this.inputPriorityTable[i] < _priority
                    && lesserPriority < this.inputPriorityTable[i]) {
                lesserPriority = this.inputPriorityTable[i];
                inputID = i;
            }
        }
        return inputID;
    }

    /**
     * getSelectedInputPriority() **
     *
     * DESCRIPTION: Gets the priority level of the selected input ID.
     *
     * @return the priority level of the selected input ID.
     */
    public int getSelectedInputPriority() {
        if (getSelectedInputID() > -1 && getSelectedInputID() < numberOfClockInputs) {
            return this.inputPriorityTable[getSelectedInputID()];
        }
        return -1;
    }

    /**
     * update() **
     *
     * DESCRIPTION: Verifies which input clock have the highest priority and
     * sets the multiplexor's clock output frequency to it's frequency.
     *
     */
    public void update() {
        int activeInputID = getHighestPriorityActiveInputID();
        
        if (activeInputID != getSelectedInputID()) {
            // A result of -1 clears the selection: no input is active.
            setSelectedInputID(activeInputID);
            super.update();
            // There is no null check, so a listener must be attached before update() runs.
            this.padConfigurationListener.BlockDividerDivideFactorChanged(new BlockEvent(this));
        } else {
        	super.update();
            this.padConfigurationListener.BlockDividerDivideFactorChanged(new BlockEvent(this));
        }
    }

    /**
     * getHighestPriorityActiveInputID() **
     *
     * DESCRIPTION: Gets the highest priority active input clock's ID.
     *
     * @return the the highest priority active input clock's ID.
     */
    private int getHighestPriorityActiveInputID() {
        // Makes at most inputPriorityTable.length passes and returns -1 if no active input is
        // found.
        int inputPriority = this.inputPriorityTable.length;
        int inputID = 0;
        int loopCount = 0;

        // Each pass looks below the priority of the input checked by the previous pass.
        while (inputID != -1 && loopCount < this.inputPriorityTable.length) {    

            inputID = getLesserPriorityInputID(inputPriority);
            
            if (inputID != -1) {
                if (isInputClockActive(inputID)) {
                    return inputID;
                }
                inputPriority = this.inputPriorityTable[inputID];
            }
            loopCount++;
            if (loopCount == this.inputPriorityTable.length) {
                inputID = -1;
            }
        }
        return inputID;
    }

    /**
     * isInputClockActive() **
     *
     * DESCRIPTION: checks if the input clock from the input ID specified is
     * ACTIVE. If the clock comes from a switch block, the switch's input
     * clock is checked as well.
     *
     * PARAMETERS: @param _inputID The input port ID of the clock to check.
     *
     * @return If the input clock of the associated input ID is active or not.
     */
    private boolean isInputClockActive(int _inputID) {

        Block_Switch swSrcBlk;
        // _inputID must be a connected input port; the cast and the state read fail otherwise.
        Signal_Clock inputClock = (Signal_Clock) this.getClkInputs().get(_inputID);

        if (inputClock.getState() == Signal_Clock.ACTIVE) {
            return true;
        } else if (inputClock.getSource().getType() == Block.SWITCHHARDtype) {
            swSrcBlk = (Block_Switch) inputClock.getSource();
            inputClock = (Signal_Clock) swSrcBlk.getClkInputs().get(0);
            if (inputClock.getState() == Signal_Clock.ACTIVE) {
                return true;
            }
        }
        return false;
    }

    /**
     * setInputPriorityTable() **
     *
     * DESCRIPTION: Set's the MUX's priority table object reference.
     *
     * PARAMETERS: @param _inputPriorityTable the new priority table reference.
     *
     */
    public void setInputPriorityTable(int[] _inputPriorityTable) {
        // Stores the given array reference without copying it.
        this.inputPriorityTable = _inputPriorityTable;
    }

}
