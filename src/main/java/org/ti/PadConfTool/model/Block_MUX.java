package org.ti.PadConfTool.model;

import org.ti.PadConfTool.event.BlockEvent;

/**
 * The Block_MUX class represents a generic Multiplexor block.
 * The mux can change it's selected input by setting different input values.
 * The mux have one output clock signal which behavior is defined by the input
 * clock signal selected.
 */
public class Block_MUX extends Block {

    /**
     * The mux subtype is kept here, separately from the block type 4 given to Block.
     */
    int subtype;

    /**
     * Corresponds to the BASIC_MUX subtype which have a single output clock 
     * signal by default.
     */
    public static final int BASIC_MUX_subtype = 0;
    
    /**
     * Corresponds to the SC_MUX subtype which have a single output clock signal 
     * by default. The mux input value is selected by associating itself to a 
     * register Bitfield value.
     */
    public static final int SC_MUX_subtype = 1;
    
    
    /**
     * Corresponds to the PB_HC_MUX subtype. Multiplexors with this subtype 
     * select their input by a list of priorities associated to each of 
     * it's input signals.
     */
    public static final int PB_HC_MUX_subtype = 2;

    /**
     * Stores the current number of Clock Inputs storable in this mux objects
     */
    protected int numberOfClockInputs = 5;

    /**
     * Stores the ID of the selected clock input which frequency will be use as
     * output clock signal's frequency. -1 means no input is selected.
     */
    private int selectedInputID = -1;

    /**
     * Constructor. Creates a Block of type MUX and subtype BASIC_MUX
     *
     * @param _name the block's name
     */
    public Block_MUX(String _name) {
        // Type 4 is the value setSelectedInputID checks before updating a basic mux immediately.
        super(_name, Block.MUXtype);
        subtype = BASIC_MUX_subtype;
    }

    /**
     * Constructor. Creates a Block of type MUX and sets it's subtype
     * to the specified input parameter
     *
     * @param _name the block's name
     * @param _mux_subtype the mux subtype
     */
    public Block_MUX(String _name, int _mux_subtype) {
        super(_name, Block.MUXtype);
        subtype = _mux_subtype;
    }

    /**
     * setNumberOfClockInputs() **
     *
     * DESCRIPTION: Sets the number of clock inputs storable in this MUX object.
     *
     * @param _value the new number of clock inputs storable.
     */
    public void setNumberOfClockInputs(int _value) {
        // Values of zero or less are ignored, so the capacity is always at least 1.
        // Block_MUX_HS_PB sizes its priority table from the value present at construction; this
        // call does not resize it, its setInputPriority grows it.
        if (_value > 0) {
            numberOfClockInputs = _value;         
        } 
    }

    /**
     * setSelectedInputID() **
     *
     * DESCRIPTION: Sets the ID of the selected clock input, the frequency of this input clock 
     * will be used as the output clock signal's frequency. A basic mux is updated immediately.
     *
     * PARAMETERS: @param _value the ID of the new clock input clock.
     */
    public void setSelectedInputID(int _value) {
        // A repeated or out-of-range ID is ignored. Only a priority mux takes -1, when none of its
        // inputs is active; the other subtypes cannot clear an existing selection.
        if (_value != selectedInputID && _value < numberOfClockInputs
                && (_value > -1 || (_value == -1 && subtype == PB_HC_MUX_subtype))) {
            selectedInputID = _value;            
        } 

        // Only the basic subtype updates here. SC and PB muxes call this from inside their own
        // update(), and because update() is overridden, updating here would re-enter that method.
        if (getType() == Block.MUXtype && getSubtype() == BASIC_MUX_subtype) {
            update();
            if (padConfigurationListener != null) {
                padConfigurationListener.UpdateBlockController(new BlockEvent(this));
            }
        }
    }

    /**
     * updateState()()
     *
     * DESCRIPTION: Updates the block's inner state
     */
    public void updateState() {
    }

    /**
     * update()()
     *
     * DESCRIPTION: Updates the Block and it's effected devices by first checking 
     * if there an active clock input and if there's any then changing the output 
     * clock frequency to the input's frequency
     */
    public void update() {
        try {
            // Until an input and an output both exist, nothing is written and affected blocks are
            // not updated.
            if (clkOutputs.size() != 0 && clkInputs.size() != 0) {
                if (selectedInputID > -1) {
                    // The selected ID indexes clkInputs by port. An index past the list raises an
                    // exception, which is caught below.
                    Signal_Clock input = (Signal_Clock) clkInputs.get(selectedInputID);
                    Signal_Clock output = (Signal_Clock) clkOutputs.get(0);
                    if (input != null && output != null) {
                        output.setFrequency(input.getFrequency());
                    }
                } else if (selectedInputID == -1) {
                    Signal_Clock output = (Signal_Clock) clkOutputs.get(0);
                    if (output != null) {
                        output.setFrequency(0);
                    }
                }
                // Downstream blocks are updated only after the output frequency has been set.
                updateEffectedBlocks();
            }
        } catch (Exception e) {
            System.out.println("update()" + "Erreur : " + getName());
            e.printStackTrace();
        }
    }

    /**
     * getSelectedInputID() **
     *
     * DESCRIPTION: Retrieves the ID of the selected clock input, the frequency 
     * of this input clock will be used as the output clock signal's frequency.
     *
     * @return the index of the selected clock input.
     */
    public int getSelectedInputID() {
        return selectedInputID;
    }

    /**
     * addClkInput() **
     *
     * DESCRIPTION: Add a clock input to this block's clock inputs.
     * 
     * PARAMATERS: @param _signal the input clock to add.
     */
    public void addClkInput(Signal_Clock _signal) {
        // Passes the capacity so that Block can bound how many inputs are attached.
        super.addClkInput(_signal, numberOfClockInputs);
    }

    /**
     * addClkInput() **
     *
     * DESCRIPTION: Sets a new clock input to the specified position _portID.
     * 
     * PARAMATERS: @param _signal the input clock to add.
     * 				@param _portID the input clock port number
     */
    public void addClkInput(Signal_Clock _signal, int _portID) {
        super.addClkInput(_signal, _portID, numberOfClockInputs);
    }

    /**
     * addClkOutput() **
     *
     * DESCRIPTION: Add the output clock signal to this block.
     * 
     * PARAMATERS: @param _signal the output clock to add.
     */
    public void addClkOutput(Signal_Clock _signal) {
        // A mux has exactly one output.
        super.addClkOutput(_signal, 1);
    }

    /**
     * addClkOutput() **
     *
     * DESCRIPTION: Sets a new output clock signal at the specified position _portID.
     * 
     * PARAMATERS: @param _signal the output clock to add.
     * 				@param _portID the output clock port number
     */
    public void addClkOutput(Signal_Clock _signal, int _portID) {
        super.addClkOutput(_signal, _portID, 1);
    }

    /**
     * selectInputClock() **
     *
     * DESCRIPTION: Selects the input clock with the given name.
     * 
     * PARAMATERS: @param _inputClockName the name of the input clock to select.
     */
    public void selectInputClock(String _inputClockName) {
        Signal_Clock inputClock = getInputClock(_inputClockName);
        if (inputClock != null) {
            // Selects the matched input's port position. Unknown names are ignored.
            setSelectedInputID(getInputPortID(inputClock));
        }
    }

    /**
     * getSubType() **
     *
     * DESCRIPTION: Retrieves the Multplexor block subtype.
     * 
     * @return the subtype of the multiplexor block.
     */
    public int getSubtype() {
        return subtype;
    }
}
