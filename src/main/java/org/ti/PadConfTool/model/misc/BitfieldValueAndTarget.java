package org.ti.PadConfTool.model.misc;

/******************************************************************************
 * 
 * File: BitfieldValueAndTarget.java
 * 
 * This class is used to pair a bitfield value with its embedded target that is
 * help in the comparison process. IMPORTANT: This type
 * of objects is dynamic. They are created when needed and at any moment they
 * can change any of their attributes (i.e. they are NOT immutable).
 * 
 *****************************************************************************/

public class BitfieldValueAndTarget {

	/**
	 * Both fields stay writable through the setters, so any holder of a shared instance sees later
	 * changes.
	 */
	private int bitfieldValue;
	private int target;

	/*************************************************************************
	 * public BitfieldValueAndTarget( int bitfielbValue, int target )
	 *
	 * Constructor method.
	 ************************************************************************/
	public BitfieldValueAndTarget(int bitfielbValue, int target) {
		this.bitfieldValue = bitfielbValue;
		this.target = target;
	}

	/*************************************************************************
	 * public BitfieldValueAndTarget()
	 *
	 * Constructor method. NOTE: Used for performing sequential A->Z comparisons.
	 ************************************************************************/
	public BitfieldValueAndTarget() {
		bitfieldValue = 0;
		// The empty pair holds value 0 and target -1 until the setters fill it in. A sequential
		// comparison can start from it and overwrite both fields as it goes.
		target = -1;
	}

	/*************************************************************************
	 * public int getBitfielbValue()
	 *
	 ************************************************************************/
	public int getBitfielbValue() {
		return bitfieldValue;
	}

	public void setBitfielbValue(int bitfielbValue) {
		this.bitfieldValue = bitfielbValue;
	}

	public int getTarget() {
		return target;
	}

	public void setTarget(int target) {
		this.target = target;
	}

}
