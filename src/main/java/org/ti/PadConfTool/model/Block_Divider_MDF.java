package org.ti.PadConfTool.model;

import org.ti.PadConfTool.event.BlockEvent;

/**
* The Block_Divider_MDF (Multiple Divide Factor) class represent a divider block that 
* can change divide factors dynamically.
* The Block_Divider_MDF class derived from generic divider.
* 
*/

public class Block_Divider_MDF extends Block_Divider {
	
	/** A list of divide factors*/
    int []  divideFactors;   

    
    /** The number of divide factors in the list*/
    int  noOfDivFactors;
    
	/**
	 * Constructor. Sets the block's type as DIVIDER and it's subtype as MDF (Multiple Divide Factor)
	 * 
	 * @param _name the block's name
	 */
	public Block_Divider_MDF (String _name){
		// Passes subtype 1 to the generic divider; subclasses use the two-argument constructor to
		// pass their own subtype (2 for SC, 3 for HC_FOF).
		super(_name, 1);
		 
	 }	
	
	/**
	 * Constructor.
	 * 
	 * @param _name the block's name
	 * @param _subtype divider's subtype 
	 */
	 public Block_Divider_MDF(String _name, int _subtype) {
	        super(_name, _subtype);
	    }

	 /**************************************************************************
     ** initializeDividerList() **
     *************************************************************************/
     /*
     ** DESCRIPTION:   Initializes an array (divideFactors) of divide factors 
     **                with the number of divide factors specified (_noOfDivFactors). 
     **
     ** PARAMETERS:    @_noOfDivFactors the number of divide factors in the list
     **************************************************************************/
    public void initializeDividerList(int _noOfDivFactors) {
        this.noOfDivFactors = _noOfDivFactors;
        // Resets the current factor to 0 so that addDivideFactor picks up entry 0 as the current
        // factor once it is filled.
        divideFactor = 0;
        // A count of zero or less becomes an empty list, so noOfDivFactors always equals
        // divideFactors.length after this call. For example, -3 gives a count of 0 and an array of
        // length 0.
        if (noOfDivFactors > 0) {
            divideFactors = new int[noOfDivFactors];
        } else {
            noOfDivFactors = 0;
            divideFactors = new int[noOfDivFactors];
        }
    }

     /**************************************************************************
     ** addDivideFactor() **
     *************************************************************************/
    /*
     ** DESCRIPTION:   Adds a divide factor (_factor), on a specific 
     **                position (_pos) in to the array (divideFactors). 
     **                A factor of -1 marks a reserved entry.
     **
     ** PARAMETERS:    @_pos position of the divide factor
     *                 @_factor the divide factor
     **************************************************************************/
    public void addDivideFactor(int _pos, int _factor) {
    	
        // Only a positive factor or the reserved marker -1 at a position in 0..noOfDivFactors-1 is
        // stored. Any other call is ignored and leaves that slot at 0.
        if (_factor > 0 && _pos > -1 && _pos < noOfDivFactors) {
        	divideFactors[_pos] = _factor;
        	
        } else if (_factor == -1 && _pos > -1 && _pos < noOfDivFactors) {
        	divideFactors[_pos] = _factor;
        }

        // While the current factor is still 0 it follows entry 0. Adding position 2 first leaves
        // it at 0; then adding position 0 with factor 4 sets it to 4. If entry 0 is reserved, the
        // current factor becomes -1.
        if (divideFactor == 0) {
        	divideFactor = divideFactors[0];
        }
    }

    /**************************************************************************
     ** getDividerFactors() **
     *************************************************************************/
    /*
     ** DESCRIPTION:   Retrieves all the divide factors in array (divideFactors).        
     ** RETURN TYPE:   int array
     **               
     */
    public int[] getDividerFactors() {
        // Returns the internal array itself, so changes made by the caller alter this block's
        // factors.
        return divideFactors;
    }

    /**************************************************************************
     ** getNumberOfDivFactors() **
     *************************************************************************/
    /*
     ** DESCRIPTION:   Retrieves the number of divider factors in the array (divideFactors).        
     ** RETURN TYPE:   int number of divider factors
     **               
     */
    public int getNumberOfDivFactors() {
        return noOfDivFactors;
    }


    /**************************************************************************
     ** selectDivideFactor() **
     *************************************************************************/
    /*
     ** DESCRIPTION:   First set's the current divide factor 
     ** 				 then calls it's generic counterpart
     ** 				 @super update()
     **
     ** PARAMETERS:    @_divFactor the divide factor to select
     */
    public void selectDivideFactor(int _divFactor) {
        System.out.print(" POS = " + _divFactor);
        // The argument is stored as the factor value itself; it is not looked up in divideFactors.
        divideFactor = _divFactor;
        // The output is recomputed before the listener is told. There is no null check, so a
        // listener must be attached before this is called.
        super.update();
        this.padConfigurationListener.BlockDividerDivideFactorChanged(new BlockEvent(this));
    }
    
  
    /**************************************************************************
     ** getNumberOfReservedDivFactors() **
     *************************************************************************/
    /*
     ** DESCRIPTION:   Iterates throught the array and  retrieves  the total 
     **                number of reserved divide factors found. 
     ** RETURN:        The total number of reserved divide factors  
     */
    public int getNumberOfReservedDivFactors() {
        int reservedCount = 0;
        // Bounded by noOfDivFactors, which matches the array length once initializeDividerList has
        // run.
        for (int i = 0; i < noOfDivFactors; i++) {
            if (divideFactors[i] == -1) {
                reservedCount++;
            }
        }
        return reservedCount;
    }


}
