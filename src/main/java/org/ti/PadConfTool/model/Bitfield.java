package org.ti.PadConfTool.model;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

import org.ti.PadConfTool.event.BitEvent;
import org.ti.PadConfTool.event.BitfieldEvent;

/**
 * A field covering register positions startBitPosition to endBitPosition, both inclusive, kept as
 * one Bit per position.
 */
public class Bitfield {
	private String name;
	private int resetValue;
	private int startBitPosition;
	private int endBitPosition;
	private String description;
	private ArrayList bits;
	private Hashtable enumerations;
	private Register register;
	
	private List effectedBlocks;	// contains all blocks that must update list of their bitfields
									// associated with this bitfield.
									// Blocks are updated after every bitfield value change.
									// Blocks: MUX, DPLL, Divider, Pad, switches
									
	/**
	 * Constructor of Bitfield class
	 * 
	 * @param	_reg		Parent register object
	 * @param	_name		Name of current bitfield
	 * @param	_startBitPos	Bitfield start position
	 * @param	_endBitPos		Bitfield end position
	 * @param	_resetValue		Reset value
	 * @param	_description	Bitfield comment
	 */
	public Bitfield(
				Register _reg, String _name, 
				int _startBitPos, int _endBitPos, 
				int _resetValue, String _description) {
		
		this.name = _name;
		this.resetValue = _resetValue;
		this.startBitPosition = _startBitPos;
		this.endBitPosition = _endBitPos;
		this.description = _description;
		this.bits = new ArrayList();
		this.enumerations = new Hashtable();
		this.register = _reg;
		this.effectedBlocks = new ArrayList();
		
		initializeBits();
	}
		
	/**
	 * List index i holds register position startBitPosition + i. For example, a field at 4..7 gets
	 * four bits, with index 0 at position 4.
	 */
	private void initializeBits() {
		for (int i = startBitPosition; i <= endBitPosition; i++) {
			bits.add(new Bit(this, i));
		}
	}
	
	public void setValue(long _value) {
		// Negative values leave the bits untouched. The last character of the binary string is bit
		// 0, hence charAt(length - 1 - i). Digits above the width are dropped, so 13 (1101) in a
		// 3-bit field stores 5.
		if (this.getValue() != _value && _value > -1) {
			String valueString = Long.toBinaryString(_value);
			int valueStringLength = valueString.length();
			Bit bit;
			for (int i = 0; i < bits.size(); i++) {
				bit = this.getBit(false, i);
				if (i < valueStringLength) {
					if (valueString.charAt(valueStringLength - 1 - i) == '0') {
						bit.setValue(false);
					} else {
						bit.setValue(true);
					}					
				} else {
					bit.setValue(false);
				}
			} 
		} 
		// Sent on every call, even when no bit changed or the value was rejected.
		this.register.bitfieldValueChanged(new BitfieldEvent(this));
	}
	
	 /**
	  * For a negative value, Integer.toBinaryString gives 32 two's-complement digits, so only the
	  * low bits survive. For example, -1 sets every bit of a 3-bit field.
	  */
	 public void setValue(int _value, boolean grouped) {
		 if (this.getValue() != _value) {
			String value = Integer.toBinaryString(_value);
			int valueStringLength = value.length();
			Bit bit;
		
			for (int j = 0; j < bits.size()  && j < valueStringLength; j++) {
			}
			
			for (int i = 0; i < bits.size(); i++) {
				bit = this.getBit(false, i);
				if (i < valueStringLength) {
					if (value.charAt(valueStringLength - 1 - i) == '0') {
						bit.setValue(false);
					} else {
						bit.setValue(true);
					}					
				} else {
					bit.setValue(false);
				}
			}
		}
		 this.register.bitfieldValueChanged(new BitfieldEvent(this));
	} 
	
	 /**
	  * Inverts the most significant bit of _value and sets the result as bitfield value.
	  * 
	  * @param _value
	  */
	 public void setNotValue(int _value) {
		 // Flips the first character of the binary string, which is the highest set bit of a
		 // positive value. For example, 6 (110) becomes 2 (010), and 0 becomes 1.
		 String value = Integer.toBinaryString(_value);
		 String newValue = "";
		 
		 for (int i = 0; i < value.length(); i++) {
			 if (i == 0) {
				 if (value.charAt(0) == '0') {
					 newValue += '1';
				 } else {
					 newValue += '0';
				 }
			 } else {
				 newValue += value.charAt(i);
			 }
		 }
		 // This resolves to setValue(long), because the only int overload takes two arguments.
		 this.setValue(Integer.parseInt(newValue, 2));
	 }
	 	 
	 /**
	  * Give bitfield value without consideration of bitfield offset.    
	  * 
	  * @return int (bitfield value)
	  */
	public int getValue() {
		// Unshifted value. If a field at 4..7 has indices 0 and 2 set, this returns 5, not 80.
		Bit bit;
		int value = 0;

		for (int i = 0; i < bits.size(); i++) {
			bit = this.getBit(false, i);
			if (bit.getValue() == true) {			
				value = value + (int)Math.pow(2, i);
			}
		}
		return value;		
	}
	
	/**
	 * Set bitfield enumerations
	 * 
	 * @param _enumerations
	 */
	public void setBitfieldEnumerations(Hashtable _enumerations) {
		this.enumerations = _enumerations;
	}	
	
	/**
	 * Get bitfield enumerations
	 * 
	 * @return Hashtable (bitfield enumerations)
	 */
	public Hashtable getBitfieldEnumerations() {
		return this.enumerations;
	}
	
	/**
	 * Get 'name' field.
	 * 
	 * @return String (value of 'name' field)
	 */
	public String getName() {
		return this.name;
	}	

	/**
	 * Get 'width' field value.
	 * 
	 * @return int (value of 'width' field)
	 */
	public int getWidth() {
		return (this.endBitPosition - this.startBitPosition + 1);
	}
	
	/**
	 * Get 'startBitPosition' field value.
	 * 
	 * @return int (value of 'startBitPosition' field)
	 */
	public int getStartBitPos() {
		return this.startBitPosition;
	}
	
	/**
	 * Get 'endBitPosition' field value.
	 * 
	 * @return int (value of 'endBitPosition' field)
	 */
	public int getEndBitPos() {
		return this.endBitPosition;
	}
	
	/**
	 * Get 'resetValue' field value.
	 * 
	 * @return int (value of 'resetValue' field)
	 */
	public int getResetValue() {
		return this.resetValue;
	}
	
	/**
	 * Get 'description' field value.
	 * 
	 * @return String (value of 'description' field)
	 */
	public String getDescription() {
		return this.description;
	}
	
	/**
	 * This method returns a reference to a register which contains selected bitfield.
	 * 
	 * @return Register (reference to parent register in which selected bitfield is contained)
	 */
	public Register getRegister() {
		return this.register;
	}
	
	public ArrayList getBits() {
		return this.bits;
	}
	
	/**
	 * This method returns a reference to a bit specified by _pos argument.
	 * 
	 * @param _bitPos	Show if bit is searched by position in entire register or in bitfield.
	 * 					True	= bit position is related to position in register.
	 * 					False	= bit position is related to position in bitfield.
	 * 					
	 * @param _pos		Position of a bit in bit array.
	 * @return reference Bit
	 */
	public Bit getBit(boolean _bitPos, int _pos) {
		// With _bitPos true, _pos is a register position; otherwise it is a list index from 0 to
		// width - 1. Out of range gives null.
		if (_bitPos) {
			if (_pos < this.startBitPosition || _pos > this.endBitPosition) {
				return null;
			} else {
				for (int i = 0; i < bits.size(); i++) {
					if (_pos == ((Bit)bits.get(i)).getPosition()) {
						return (Bit)bits.get(i);
					}
				}
			}
		} else {
			if (_pos <= -1 || _pos > (endBitPosition - startBitPosition)) {
				return null;
			}else {
				 return (Bit)bits.get(_pos);
			}
		}
		return null;
	}
	
	/**	
	 * This method sets that _block is related to this bitfield.
	 * Block is related to a bitfield if current bitfield is used
	 * to define which block outputs should selected.
	 * 
	 * @param	_block	Reference to a block object.
	 */
	public void associateEffectedBlock(Block _block) {
		this.effectedBlocks.add(_block);
	}
	
	/**
	 * This method gives all blocks related to this bitfield.
	 * 
	 * @return List (list of all related blocks).
	 */
	public List getEffectedBlocks() {
		return this.effectedBlocks;
	}		

	/**
	 * This method gives information if there are blocks associated with this bitfield.
	 * 
	 * @return boolean (true if at least one block is associated).
	 */
	public boolean hasEffectedBlocks() {
		if (this.effectedBlocks.size() != 0) {
			return true;
		}
		return false;
	}
	
	/**
	 * This method notifies the parent register and updates all blocks that depend upon this bitfield.
	 * 
	 */
	public void bitValueChanged(BitEvent _event) {
		// The register is notified before the dependent blocks are updated.
		this.register.bitValueChanged(_event);
		this.updateEffectedBlocks();
	}
	
	private void updateEffectedBlocks() {
		for (int i = 0; i < effectedBlocks.size(); i++) {
			Block block = ((Block)effectedBlocks.get(i));
			// Each type code is cast to its block class; blocks with any other code are not
			// updated.
			switch (block.getType()) {
			case Block.DPLLtype:
				((Block_DPLL)block).update();
				break;
			case Block.MUXtype:
				((Block_MUX)block).update();
				break;
			case Block.SWITCHMANUALtype:
				((Block_SwitchManual)block).update();
				break;
			case Block.SWITCHAUTOtype:
				((Block_SwitchAuto)block).update();
				break;
			case Block.DIVIDERtype:
				((Block_Divider)block).update();
				break;
			case Block.PADtype: 
				((Block_Pad)block).update();
				break;
			}
		}
	}

	/**
	 * Check if there is a Bit with specified position in bitfield
	 * 
	 * @param _bitPos
	 * @return boolean
	 */
	public boolean containsBit(int _bitPos) {
		if (_bitPos >= startBitPosition && _bitPos <= endBitPosition) {
			return true;
		}
		return false;
	}
	
	/**
	 * Sets bitfield to its reset value
	 * 
	 */
	public void reset() {
		this.setValue(this.resetValue);
	}
	
	/**
	 * Return true is called Bitfield objet represents the same bitfield as _bitfield
	 * 
	 * @param _bitfield
	 * @return boolean
	 */
	public boolean isSameAs (Bitfield _bitfield) {
		// The other name only has to end with this name, and both bounds must be equal; the parent
		// register is not compared.
		if (_bitfield.getName().endsWith(this.name) && _bitfield.getStartBitPos() == this.startBitPosition 
				&& _bitfield.getEndBitPos() == this.endBitPosition) {
			return true;
		} else {
			return false;
		}
	}
	
	/**
	 * Give bitfield value placed at its position within the register.
	 * 
	 * @return long
	 */
	public long getRegisterValue() {
		// Each bit is weighted by its register position. For example, 5 in a field at 4..7 gives
		// 80 (0x50).
		Bit bit;
		long value = 0;
		for (int i = 0; i < bits.size(); i++) {
			bit = this.getBit(false, i);
			if (bit.getValue() == true) {	
				value = value + (long)Math.pow(2, bit.getPosition());
			}
		}
		return value;			
	}
	 
	/**
	 * Keeps only this field's bits and shifts them down. For example, a field at 4..7 with data
	 * 0xA5 gives 0xA0 >> 4 = 0xA.
	 */
	public void setRegisterValue(long _data) {
		long mask = this.getBitfieldMask();
		long bfVal = _data & mask;
		bfVal = bfVal >> this.startBitPosition;
		if (this.getValue() != bfVal) {
			this.setValue(bfVal);
		}
	}

	/**
	 * Sets bitfield start position.
	 * 
	 * @param startPos
	 */
	public void setBitfieldStartPos(int startPos) {
		this.startBitPosition = startPos;
	}
	
	/**
	 * Sets bitfield end position.
	 * 
	 * @param endPos
	 */
	public void setBitfieldEndPos(int endPos) {
		this.endBitPosition = endPos;
	}
	
	/**
	 * Ones at start..end. For example, 4..7 gives 0xF0.
	 */
	private long getBitfieldMask() {
		long val = 0;
		for (int i = this.startBitPosition; i <= this.endBitPosition; i ++) {
			val =  val + (1L << i);
		}
		return val;
	}

	/**
	 * Writes one digit per register bit, most significant first, then parses it. For example,
	 * width 8 with a field at 4..7 gives "11110000" = 0xF0.
	 */
	public long getBitfieldMaskForRegister(Register _register) {
		String mask = "";
		
		for (int i = _register.getWidth() - 1; i >= 0; i--) {
			if (this.startBitPosition <= i && i <= this.endBitPosition) {
				mask += "1";
			} else {
				mask += "0";
			}
		}
		return Long.parseLong(mask, 2);
	}
	
	/**
	 * Hex of the whole parent register, lowercase and without leading zeros.
	 */
	public String getRegisterVlueHex() {
		return String.valueOf(Long.toHexString(this.getRegister().getValue()));
	}
}
