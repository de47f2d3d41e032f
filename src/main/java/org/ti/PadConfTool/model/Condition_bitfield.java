package org.ti.PadConfTool.model;

/**
 * 
 * Condition_bitfield is a class
 * that represents a bitfield and
 * a value.  If the bitfield's value
 * is the same as the value in this 
 * Condition, this Condition is true.
 * This class also carriers the logic
 * that performs this check, and thus
 * returns its valid state according 
 * to it's checks.
 *
 */
public class Condition_bitfield extends Condition {
	private Bitfield bitfield;
	private int value;

	public Condition_bitfield(Bitfield _bitfield, int _value) {
		super(Condition.BITcondition);
		bitfield = _bitfield;
		value = _value;
		update();
	}

	public boolean update() {
		// Valid exactly when the bitfield's value equals the target value. The flag only changes
		// when the two disagree.
		if (!this.valid && bitfield.getValue() == value) {
			this.valid = true;
		} else if (this.valid && bitfield.getValue() != value) {
			this.valid = false;
		}
		return this.valid;
	}

	private int getValue() {
		return this.value;
	}

	private Bitfield getBitfield() {
		return this.bitfield;
	}

	public void invalidate() {
		if (this.valid) {
			// Moves the bitfield off the target value, then recomputes the flag from it.
			bitfield.setNotValue(this.value);
			update();
		}
	}

	public void validate() {
		if (!this.valid) {
			// Writes the target value into the bitfield, then recomputes the flag from it.
			bitfield.setValue(this.value);
			update();
		}
	}
	
	/**
	 * Always exactly one bitfield and no blocks (null).
	 */
	public Bitfield[] getAssociatedBitfields() {
		Bitfield[] bitfields = new Bitfield[1];
		bitfields[0] = this.bitfield;
		return bitfields;
	}
	
	public Block[] getAssociatedBlocks() {
		return null;
	}
}
