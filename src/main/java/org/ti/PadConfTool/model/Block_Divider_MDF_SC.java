package org.ti.PadConfTool.model;

import org.ti.PadConfTool.event.BlockEvent;
import org.ti.PadConfTool.model.misc.BitfieldValueAndTarget;

/**
 * This class represents a Multiple Divide Factor divider block where the divide factor
 * is selected by the value of a register bitfield.
 *
 */
public class Block_Divider_MDF_SC extends Block_Divider_MDF {

    /**
     * Stores the number of "Bitfield value and Target" stored in the object
     */
    int noOfBitfieldValues;
    /**
     * Array containing every the association of Bitfield values to Targets, in this case,
     * Targets are positions in the divide factor list
     */
    private BitfieldValueAndTarget[] bitfieldGroup;
    /**
     * Boolean to determine the state of the array bitfieldGroup
     */
    private boolean grouped = false;
	/**
	 * The Bitfield that controls the divide factor of this divider block
	 */
    Bitfield selectBitField;

    /**
     * Constructor. Calls it's generic constructor  with Block_Divider_MDF and 
     * as subtype as SC (Select Bitfield)
     *
     * @param _name the divider block's name 
     */
    public Block_Divider_MDF_SC(String _name) {
        // Subtype 2 identifies the bitfield-selected divider.
        super(_name, 2);
    }

    // *********************************************************************************************
     /**
     * initializeBitfieldGroupList() **
     * ********************************************************************************************
     */
    /*
     * DESCRIPTION: Creates an array of Bitfield values with the specified size.
     *	@param _noOfBitFieldValues the size of the array of Bitfield values to set
     *             
     */
    public void initializeBitfieldGroupList(int _noOfBitfieldValues) {
        
        this.noOfBitfieldValues = _noOfBitfieldValues;
        // Resets the current factor so the first added group entry can set it.
        divideFactor = 0;

        // A positive size switches grouping on and a size of zero or less switches it off. Either
        // way this overrides an earlier setGrouped or associateSelectBitField(_, isGrouped).
        if (_noOfBitfieldValues > 0) {
            bitfieldGroup = new BitfieldValueAndTarget[noOfBitfieldValues];
            grouped = true;
        } else {
            noOfBitfieldValues = 0;
            bitfieldGroup = new BitfieldValueAndTarget[noOfBitfieldValues];
            grouped = false;
        }
    }

    // *********************************************************************************************
     /**
     * addBitfieldBGroupValueAndTarget() **
     * ********************************************************************************************
     */
    /*
     * DESCRIPTION: Adds a "BitfieldValueAndTarget" object at the specific _pos position of 
     * 	the bitfieldGroup array
     * @param _pos the position on which to set the BitfiledValueAndTarget object
     * @param _bitfieldValue the the Bitfield's value for the object to store
     * @param _factorTarget the Target or Factor stored in the object  
     *             
     */
    public void addBitfieldBGroupValueAndTarget(int _pos, int _BitfieldValue, int _FactorTarget) {
    	
        // The target must be a position in the divide-factor list, so initializeDividerList must
        // run first; until then noOfDivFactors is 0 and every entry is rejected. Invalid calls are
        // silently ignored.
        if (_FactorTarget >= 0 && _FactorTarget < noOfDivFactors &&
       		_pos > -1 && _pos < noOfBitfieldValues && _BitfieldValue > -1) {
        	bitfieldGroup[_pos] = new BitfieldValueAndTarget(_BitfieldValue, _FactorTarget);
        }

        // Follows entry 0 once it is stored. The value taken is the factor at that entry's
        // target position.
        if (divideFactor == 0 && bitfieldGroup[0] != null) {
            divideFactor = divideFactors[bitfieldGroup[0].getTarget()];
        }
    }

    // *********************************************************************************************
     /**
     * associateSelectBitField() **
     * ********************************************************************************************
     */
    /*
     * DESCRIPTION: Associates a Bitfield object to this block. The block's divide factor 
     * 		will be chosen by this bitfield.
     * @param _bitfield the bitfield to associate
     */
    public void associateSelectBitField(Bitfield _bitfield) {
        selectBitField = _bitfield;
        // Registers this block with the bitfield as an affected block.
        _bitfield.associateEffectedBlock(this);
    }

    /**
     * associateSelectBitField() **
     * ********************************************************************************************
     *
     * DESCRIPTION: Associates a Bitfield object to this divider block. This method in particular 
     *         also sets whether the Bitfield's value is mapped through the block's 
     *         bitfieldGroup values.
     * @param _bitfield the bitfield to associate
     * @param isGrouped whether the Bitfield's value is mapped through the bitfieldGroup.
     */
    public void associateSelectBitField(Bitfield _bitfield, boolean isGrouped) {
        selectBitField = _bitfield;
        // Sets the grouping mode explicitly, overriding what initializeBitfieldGroupList chose.
        this.grouped = isGrouped;
        _bitfield.associateEffectedBlock(this);
    }

    /**
     * getSelectBitfield() **
     * ********************************************************************************************
     *
     * DESCRIPTION: Gets the Bitfield object associated to this divider block. 
     * return The Bitfield object associated to this block.
     */
    public Bitfield getSelectBitfield() {
        return selectBitField;
    }

    /**
     * update() **
     * ********************************************************************************************
     *
     * DESCRIPTION: Updates divider block. Reads the associated Bitfield 
     * 	value and changes the divide factor accordingly
     * 
     */
    public void update() {

        // Without grouping, the bitfield value indexes divideFactors directly, so value 2 selects
        // divideFactors[2]. Out-of-range values leave the factor unchanged.
        if (this.selectBitField != null && !this.grouped) {
            int pos = selectBitField.getValue();
            if (pos > -1 && pos < noOfDivFactors) {
                int newFactor = this.divideFactors[pos];
                if (this.divideFactor != newFactor) {
                    this.divideFactor = newFactor;
                }
            }
        } else if (this.selectBitField != null && noOfBitfieldValues != 0) {
            int pos = getBitfieldGroupTarget(this.selectBitField.getValue());

            if (pos > -1 && pos < noOfDivFactors) {
                int newFactor = this.divideFactors[pos];

                if (divideFactor != newFactor) {
                    divideFactor = newFactor;
                }
            } else {
                divideFactor = -1;
            }
        }

        // Runs after the factor is chosen, and also when no bitfield is attached.
        super.update();

        // The listener is optional here, unlike in Block_Divider_MDF.selectDivideFactor.
        if (padConfigurationListener != null) {
            padConfigurationListener.UpdateBlockController(new BlockEvent(this));
        }
    }

    /**
     * getBitfieldGroupTarget() **
     * ********************************************************************************************
     *
     * DESCRIPTION: Searches for the Bitfield value passed in to be equal to any of the 
     * 		Bitfield values stored in the bitfieldGroup array, and return it's stored 
     * 		position (target).
     * 
     * @param _bitfieldGroupValue the value to search for in the block's bitfieldGroup array.
     * @return The value's target or -1 if no such value exist in the block's 
     * 		bitfieldGroup array.
     * 		 
     */
    
    public int getBitfieldGroupTarget(int _bitfieldGroupValue) {
        int target = -1;

        // The loop does not stop at a match, so the last matching entry wins. With (3→0) and
        // (3→2), value 3 gives 2. Empty slots are skipped.
        if (noOfBitfieldValues >= 0) {
            for (int i = 0; i < noOfBitfieldValues; i++) {
                if (bitfieldGroup[i] != null && bitfieldGroup[i].getBitfielbValue() == _bitfieldGroupValue) {
                    target = bitfieldGroup[i].getTarget();
                }
            }
            return target;
        }
        return target;
    }

    /**
     * getBitfieldGroupValue() **
     * ********************************************************************************************
     *
     * DESCRIPTION: Searches for the Bitfield target passed in
     * 		to be equal to any of the Bitfield targets stored
     * 		in the bitfieldGroup array, and return it's stored 
     * 		Bitfield value.
     * 
     * @param _bitfieldGroupTarget the target to search for in the block's bitfieldGroup array. 
     * @return The targets Bitfield or -1 if no such value exist in the block's 
     * 		bitfieldGroup array.
     */
    public int getBitfieldGroupValue(int _bitfieldGroupTarget) {
        int target = -1;

        // Returns the first matching entry, unlike getBitfieldGroupTarget, where the last match
        // wins. Empty slots are skipped.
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
     * ********************************************************************************************
     *
     * DESCRIPTION: Returns the state of the Block's bitfieldGroup array
     * 
     * @return return the state of the block's bitfieldGroup array.
     */
    public boolean isGrouped() {
        return grouped;
    }

    /**
     * setGrouped() **
     * ********************************************************************************************
     *
     * DESCRIPTION: Sets or changes The state of the Block's bitfieldGroup array
     * 
     * @param grouped the new state of the bitfieldGroup array.
     */
    public void setGrouped(boolean grouped) {
        this.grouped = grouped;
    }
}
