package org.ti.PadConfTool.model.misc;

/*****************************************************************************
 * 
 * File: BufferStrengthValue.java
 * 
 * This class is used to help build a buffer strength table to be used by a pad.
 * 
 ****************************************************************************/

public class BufferStrengthValue {

	private int value;
	private String descr;

	/*************************************************************************
	 * public BufferStrengthValue( int _value )
	 *
	 * Constructor method.
	 ************************************************************************/
	public BufferStrengthValue(int _value) {
		// Without a description the text "N/A" is stored, so compare() gets a non-null descr from
		// this constructor.
		this(_value, "N/A");
	}

	/*************************************************************************
	 * public BufferStrengthValue( int _value, String _descr )
	 *
	 * Constructor method.
	 ************************************************************************/
	public BufferStrengthValue(int _value, String _descr) {
		value = _value;
		descr = _descr;
	}

	/*************************************************************************
	 * public int getValue()
	 *
	 ************************************************************************/
	public int getValue() {
		return value;
	}

	/*************************************************************************
	 * public String getDescription()
	 *
	 ************************************************************************/
	public String getDescription() {
		return descr;
	}

	public boolean compare(BufferStrengthValue _mm) {
		// Both value and description must match, and the text match is case-sensitive. descr must
		// be non-null here, or this throws NullPointerException.
		if (_mm.getValue() == this.value && this.descr.equals(_mm.getDescription())) {
			return true;
		}
		return false;
	}

	@Override
	public String toString() {
		// Example: value 3 built with no description prints "Buffer Strength - 3:N/A".
		return new StringBuilder("Buffer Strength - ").append(value).append(":").append(descr).toString();
	}

}
