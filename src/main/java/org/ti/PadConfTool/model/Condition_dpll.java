package org.ti.PadConfTool.model;

/**
 * 
 * Condition_dpll is a Condition class
 * related to a Block_DPLL object.  It
 * serves as a condition with one side
 * being the state of the dpll and the
 * other being an integer value to 
 * compare to it.
 *
 */
public class Condition_dpll extends Condition {

	private Block_DPLL dpll;
	private int state;

	public Condition_dpll(Block_DPLL _dpll, int _state) {
		super(Condition.DPLLCondition);
		this.dpll = _dpll;
		this.state = _state;
		update();
	}
	
	public Bitfield[] getAssociatedBitfields() {
		// Returns null, not an empty array. The group conditions skip a null side.
		return null;
	}
	
	public Block[] getAssociatedBlocks() {
		Block[] blocks = new Block[1];
		blocks[0] = dpll;
		return blocks;
	}
	
	/**
	 * Empty: the DPLL mode is not changed from here, so invalidate() and validate() leave the
	 * valid flag as it is.
	 */
	public void invalidate() {
		
	}
	
	public boolean update() {
		if(!this.getValid()) {
			// Valid exactly when the DPLL mode equals the stored state.
			if(dpll.getMode() == this.state) {
				this.setValid(true);
			}
		} else {
			if(dpll.getMode() != this.state) {
				this.setValid(false);
			}
		}
		return this.getValid();
	}
	
	public void validate() {
		
	}
}
