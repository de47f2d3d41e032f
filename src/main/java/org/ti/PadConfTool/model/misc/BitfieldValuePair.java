package org.ti.PadConfTool.model.misc;

import org.ti.PadConfTool.model.Bitfield;

/*****************************************************************************
 * 
 * File: BitfieldValuePair.java
 * 
 * This class is used to pair a bitfield with a value. Allow us to compare a
 * bitfield/value Pair with other bitfield/value pair
 * 
 ****************************************************************************/

public class BitfieldValuePair {

	/**
	 * compare() reads this bitfield but never alters it.
	 */
	private Bitfield bitfield;
	private int value;

	/*************************************************************************
	 * public BitfieldValuePair( Bitfield _bitfield, int _value )
	 * 
	 * Constructor method.
	 ************************************************************************/
	public BitfieldValuePair(Bitfield _bitfield, int _value) {
		bitfield = _bitfield;
		value = _value;
	}

	/*************************************************************************
	 * public Bitfield getBitfield()
	 *
	 ************************************************************************/
	public Bitfield getBitfield() {
		return bitfield;
	}

	/*************************************************************************
	 * public int getValue()
	 *
	 ************************************************************************/
	public int getValue() {
		return value;
	}

	public boolean compare(BitfieldValuePair _bvp) {
		// Two pairs match only when isSameAs accepts the bitfields and the values are equal. A
		// null argument, or an argument whose bitfield is null, throws NullPointerException here.
		if (_bvp.getBitfield().isSameAs(this.bitfield) && this.value == _bvp.getValue()) {
			return true;
		}
		return false;
	}

}
