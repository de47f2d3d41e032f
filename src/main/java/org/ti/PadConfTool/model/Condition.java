package org.ti.PadConfTool.model;

/**
 * 
 * A Condition object is an object that is abstract 
 * interface class used to create different
 * conditions that all have their own use of the valid
 * state which is returned by calling getValid().
 * If getValid is true, certain actions will be taken
 * such as blocks being enabled or disabled.
 * 
 */
public abstract class Condition {
	public static int UNKNOWNcondition = 0;
	public static int BITcondition = 1;
	public static int BITFIELDcondition = 2;
	public static int SWITCHcondition = 3;
	public static int MODULEcondition = 4;
	public static int ORConditions = 5;
	public static int ANDConditions = 6;
	public static int MUXCondition = 7;
	public static int DPLLCondition = 8;
	/**
	 * Stays UNKNOWNcondition when the constructor is given a negative code.
	 */
	private int type = Condition.UNKNOWNcondition;
	/**
	 * Starts false. Each subclass constructor calls update() to set it from its source.
	 */
	protected boolean valid;

	public Condition(int _typ) {
		if (_typ > -1) {
			this.type = _typ;
		}
	}

	public int getType() {
		return type;
	}

	protected boolean getValid() {
		return valid;
	}

	protected void setValid(boolean _value) {
		valid = _value;
	}

	/**
	 * update() returns the new valid state. invalidate() and validate() change the underlying
	 * source so that the condition becomes false or true.
	 */
	public abstract boolean update();
	public abstract void invalidate();
	public abstract void validate();

	public boolean isValid() {
		return getValid();
	}

	public abstract Bitfield[] getAssociatedBitfields();
	public abstract Block[] getAssociatedBlocks();
}
