/*
 * Ties validity to whether a module's state equals a target state. update() changes the flag only
 * when it disagrees with the module. invalidate() and validate() change the module's state to
 * break or meet the condition and then re-check it, so a switch gated by this condition can drive
 * the module.
 */
package org.ti.PadConfTool.model;

/**
 * 
 * Condition_moduleState is a class
 * that represents a condition in which
 * the state of a module is used as the 
 * state condition for the object.    
 *
 */
public class Condition_moduleState extends Condition {
	
	private Block_Module module;
	private int state;
	
	/**
	 * update() runs here so the flag starts out matching the module's current state.
	 */
	public Condition_moduleState(Block_Module _module, int _state) {
		super(Condition.MODULEcondition);
		this.module = _module;
		this.state = _state;
		update();
	}
	
	public boolean update() {
		if(!this.getValid() && this.module.getState() == this.state ) {
			this.setValid(true);
		} else if(this.getValid() && module.getState() != this.state) {
			this.setValid(false);
		}
		return this.getValid();
	}
	
	public int getState() {
		return this.state;
	}

	public Block_Module getModule() {
		return this.module;
	}

	/**
	 * Only the IDLE and ACTIVE targets have an opposite here. For any other target the module is
	 * not touched, and the following update() leaves the condition valid.
	 */
	public void invalidate() {
		if(this.getValid()) {
			if(this.state == module.IDLE) {
				this.module.setState(Block_Module.ACTIVE);
			} else if(this.state == module.ACTIVE) {
				this.module.setState(Block_Module.IDLE);
			}
			update();
		}
	}
    
    /**
     * Any target other than IDLE sets the module to ACTIVE. For a third target state, update() may
     * therefore still find the condition invalid.
     */
    public void validate() {
		if(!this.getValid()) {
			if(this.state == Block_Module.IDLE) {
				this.module.setState(Block_Module.IDLE);
			} else {
				this.module.setState(Block_Module.ACTIVE);
			}
			update();
		}
	}
	
	public Bitfield[] getAssociatedBitfields() {
		return null;
	}
	
	public Block[] getAssociatedBlocks() {
		Block[] blocks = new Block[1];
		blocks[0] = this.module;
		return blocks;
	}
}
