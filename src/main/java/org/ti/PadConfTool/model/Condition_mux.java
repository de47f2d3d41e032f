package org.ti.PadConfTool.model;

/**
 * 
 * Condition_mux is a class
 * that represents a condition in which
 * the selected input of a mux is used as the 
 * state condition for the object.  It is valid
 * while the selected input differs from input.
 *
 */
public class Condition_mux extends Condition {

	private Block_MUX mux;
	private int input;

	public Condition_mux(Block_MUX _mux, int _input) {
		super(Condition.MUXCondition);
		this.mux = _mux;
		this.input = _input;
		update();
	}

	public boolean update() {
		// The relation is inverted: valid while the selected input differs from the stored input,
		// invalid while they match.
		if (!this.getValid() && mux.getSelectedInputID() != this.input) {
			this.setValid(true);
		} else if (this.getValid() && mux.getSelectedInputID() == this.input) {
			this.setValid(false);
		}
		return this.getValid();
	}

	public int getInput() {
		return this.input;
	}

	public Block_MUX getMux() {
		return this.mux;
	}

	/**
	 * Empty: the mux selection is not changed from here, so the valid flag stays as it is.
	 */
	public void invalidate() {

	}

	public void validate() {
	
	}

	public Bitfield[] getAssociatedBitfields() {
		return null;
	}

	public Block[] getAssociatedBlocks() {
		Block[] blocks = new Block[1];
		blocks[0] = this.mux;
		return blocks;
	}

}
