package org.ti.PadConfTool.model;

import org.ti.PadConfTool.event.BlockEvent;
import org.ti.PadConfTool.model.misc.BitfieldValueAndTarget;

/**
 * This class represents a Multiplexor block object where the output is selected
 * by the value of a register bitfield.
 *
 */
public class Block_MUX_SC extends Block_MUX {

    int noOfBitfieldValues;
    /**
     * The bitfieldGroup array stores the association of "Value and Target" 
     * for the bitfield to select the MUX outputs (bits).
     */
    BitfieldValueAndTarget[] bitfieldGroup;
    /**
     * The select bitfield that controls the MUX output (bits).
     */
    Bitfield selectBitField;
    /**
     * Boolean that defined whether the multiplexor object have a list of value 
     * and target associated to the selected select bitfield value.
     */
    private boolean grouped = false;

    /**
     * Constructor. Calls it's generic constructor with Block_MUX and 
     * SC_MUX subtype
     *
     * @param _name the multiplexor block name 
     */
    public Block_MUX_SC(String _name) {
        super(_name, SC_MUX_subtype);
    }

    /**
     * initializeBitfieldGroupList() **
     *
     ************************************************************
     *
     * DESCRIPTION: Creates an array of size noOfBitfieldValues.
     *
     * PARAMETERS: @param _noOfBitFieldValues The list size to create
     *
     */
    public void initializeBitfieldGroupList(int _noOfBitfieldValues) {

        // A positive size switches grouping on and a size of zero or less switches it off. The
        // other mode can be chosen later with setGrouped.
        if (_noOfBitfieldValues > 0) {

            this.noOfBitfieldValues = _noOfBitfieldValues;

            this.bitfieldGroup = new BitfieldValueAndTarget[noOfBitfieldValues];
            grouped = true;
        } else {
            this.noOfBitfieldValues = 0;
            this.bitfieldGroup = new BitfieldValueAndTarget[noOfBitfieldValues];
            grouped = false;
        }
    }

    /**
     * addBitfieldBGroupValueAndTarget() **
     *
     * DESCRIPTION: Sets a BitfieldValueAndTarget to it's associated position.
     *
     * PARAMETERS: @param _pos the place in the list to create the
     * BitfieldValueAndTarget object.
     *
     * @param _bitfieldValue the Bitfield value
     * @param _factorTarget the associated Bitfield selected output .
     *
     */
    public void addBitfieldBGroupValueAndTarget(int _pos, int _BitfieldValue, int _FactorTarget) {

        // The target must be an input port below numberOfClockInputs and the bitfield value must
        // be non-negative. Invalid calls are ignored. Unlike the divider version, this does not
        // change the selection.
        if (_FactorTarget >= 0 && _FactorTarget < this.numberOfClockInputs
                && _pos > -1 && _pos < noOfBitfieldValues && _BitfieldValue > -1) {
            bitfieldGroup[_pos] = new BitfieldValueAndTarget(_BitfieldValue, _FactorTarget);
        }
    }

    /**
     * update()() **
     *
     * DESCRIPTION: Changes the selected input and corresponding output in this MUX accordingly to the 
     * selected Bitfield's value.
     *
     */
    public void update() {
        if (selectBitField != null) {
            if (!isGrouped()) {
                // Without grouping, the bitfield value is the input ID. Values outside
                // 0..numberOfClockInputs-1 are ignored by setSelectedInputID.
                setSelectedInputID(selectBitField.getValue());
            } else if (noOfBitfieldValues != 0) {
                // An unmatched value maps to -1, which setSelectedInputID ignores, so the previous
                // input stays selected.
                setSelectedInputID(getBitfieldGroupTarget(selectBitField.getValue()));
            }
        }
        // This is the only frequency update for this subtype, because setSelectedInputID updates
        // basic muxes only.
        super.update();
        if (padConfigurationListener != null) {
            padConfigurationListener.UpdateBlockController(new BlockEvent(this));
        }
    }

    /**
     * associateSelectBitfield() **
     *
     * DESCRIPTION: Associates a Bitfield that will corresponds to this MUX's selected outputs bits and 
     * the Block of the effected Bitfields to this MUX object.
     *
     * PARAMETERS: @param _bitfield the Bitfield object to set as the this MUX's control Bitfield.
     *
     */
    public void associateSelectBitfield(Bitfield _bitfield) {
        selectBitField = _bitfield;
        // Registers this mux with the bitfield as an affected block.
        _bitfield.associateEffectedBlock(this);
    }

    /**
     * getSelectBitField() **
     *
     * DESCRIPTION: Returns the reference of the object representing this MUX's control Bitfield.
     *
     * @return this MUX's control Bitfield.
     */
    public Bitfield getSelectBitField() {
        return selectBitField;
    }

    /**
     * getBitfieldGroupTarget() **
     *
     * DESCRIPTION: Gets the target value associated to the Bitfield value
     * passed on in parameters.
     *
     * PARAMETERS: @param _bitfieldGroupValue the Bitfield to associate to a
     * 				target value.
     *
     * @return The target value associated to the Bitfield value
     * passed on in parameters.
     */
    public int getBitfieldGroupTarget(int _bitfieldGroupValue) {
        int target = -1;

        // The last matching entry wins. Null slots are reported and skipped.
        if (noOfBitfieldValues >= 0) {
            for (int i = 0; i < noOfBitfieldValues; i++) {
                if (bitfieldGroup[i] != null && bitfieldGroup[i].getBitfielbValue() == _bitfieldGroupValue) {
                    target = bitfieldGroup[i].getTarget();
                } else if (bitfieldGroup[i] == null) {
                    System.out.println("ERROR: Block_MUX_SC :" + name + ": getBitfieldGroupTarget(): bitfieldGroup[" + i + "] is null");
                }
            }
            return target;
        }
        return target;
    }

    /**
     * getBitfieldGroupValue() **
     *
     * DESCRIPTION: Gets the Bitfiled value associated to the target passed on in
     * parameters.
     *
     * PARAMETERS: @param _bitfieldGroupTarget the target to associate with its Bitfield
     * 				 value.
     *
     * @return The Bitfield  associated to _bitfieldGroupTarget passed on in
     * parameters.
     */
    public int getBitfieldGroupValue(int _bitfieldGroupTarget) {
        int target = -1;

        // The first matching entry wins. Empty slots are skipped.
        if (noOfBitfieldValues > 0) {
            for (int i = 0; i < noOfBitfieldValues; i++) {
                if (bitfieldGroup[i] != null && bitfieldGroup[i].getTarget() == _bitfieldGroupTarget) {
                    return bitfieldGroup[i].getBitfielbValue();
                }
            }
            return target;
        }
        return target;
    }

    /**
     * isGrouped() **
     *
     * DESCRIPTION: Return whnether the MUX object is grouped or not.
     *
     * @return the grouped value. True if the MUX object is gruped; false  otherwise.
     */
    public boolean isGrouped() {
        return grouped;
    }

    /**
     * setGrouped() **
     *
     * DESCRIPTION: Set's the object to be grouped
     *
     * PARAMETERS: @param grouped the MUX's grouped value to set.
     *
     */
    public void setGrouped(boolean grouped) {
        this.grouped = grouped;
    }

}
