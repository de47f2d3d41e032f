package org.ti.PadConfTool.model;

import org.ti.PadConfTool.event.BitEvent;

/**
 * One bit of a Bitfield, addressed by its position in the whole register rather than within the
 * field.
 */
public class Bit {
	private int position;
	private boolean value;
	private Bitfield bitfield;
	
	/**
	 * Constructor of Bit class
	 * 
	 * @param	_bf		Parent bitfield object
	 * @param	_pos	Position of current bit with register
	 */
	public Bit(Bitfield _bf, int _pos) {
		bitfield = _bf;
		position = _pos;
		value = false;	
	}
	
	/**
	 * This method sets value for a selected bit.
	 * 
	 * @param	_value	1 = bit is high; 0 = bit is low
	 */
	public void setValue(boolean _value) {
		// Only a real change is stored and reported, so setting the same value again sends no
		// event to the parent bitfield.
		if (this.value != _value) {
			this.value = _value;
			this.bitfield.bitValueChanged(new BitEvent(this));
		}
	}
	
	/**
	 * This method returns bit value in boolean
	 * 1 = bit is high; 0 = bit is low
	 * 
	 * @return boolean value
	 */
	public boolean getValue() {
		return this.value;	
	}
	
	/**
	 * Get 'postion' field.
	 * 
	 * @return int (value of 'position' field)
	 */
	public int getPosition() {
		return this.position;
	}
	
	/**
	 * Return a reference to parent Bitfield
	 * 
	 * @return Bitfield object
	 */
	public Bitfield getBitfield() {
		return this.bitfield;
	}
	
	/**
	 * Toggle bit value
	 */
	public void toggle() {
		this.setValue(!this.getValue());
	}
	
	/**
	 * Return true is called Bit objet represents the same Bit as _bit
	 * 
	 * @param	_bit	
	 * @return boolean
	 */
	public boolean isSameAs (Bit _bit) {
		// Matches on the parent bitfield and register position only; the stored bit value is not
		// compared.
		if (this.bitfield.isSameAs(_bit.getBitfield()) && this.position == _bit.getPosition()) {
			return true;
		} else {
			return false;
		}
	}
}
