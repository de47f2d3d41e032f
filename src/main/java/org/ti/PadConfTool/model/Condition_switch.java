/*
 * Validity follows whether a switch's state equals a target of ON or OFF. invalidate() and
 * validate() set the switch to the opposite or the matching state and then re-check it.
 * Block_Switch.setState also adjusts its own gating condition, notifies listeners and updates
 * affected blocks, so a single call here can set off further updates.
 */
package org.ti.PadConfTool.model;

/**
 * 
 * Condition_switch is a class
 * that represents a condition in which
 * the state of a switch is used as the 
 * state condition for the object.    
 *
 */
public class Condition_switch extends Condition {

	private Block_Switch sw;
	private int state;

	public Condition_switch(Block_Switch _switch, int _state) {
		super(Condition.SWITCHcondition);
		this.sw = _switch;
		this.state = _state;
		update();
	}

	public boolean update() {
		if (!this.getValid()) {
			if (sw.getState() == this.state) {
				this.setValid(true);
			}
		} else {
			if (sw.getState() != this.state) {
				this.setValid(false);
			}
		}
		return this.getValid();
	}

	public int getState() {
		return this.state;
	}

	public Block_Switch getSwitch() {
		return this.sw;
	}

	/**
	 * A target of OFF drives the switch ON, and any other target drives it OFF. update() then
	 * re-reads the switch.
	 */
	public void invalidate() {
		if (this.getValid()) {
			if (this.state == Block_SwitchManual.OFF) {
				this.sw.setState(Block_SwitchManual.ON);
			} else {
				this.sw.setState(Block_SwitchManual.OFF);
			}
			update();
		}
	}

	/**
	 * For example, with target ON and the switch OFF, setState(ON) runs, then update() sees ON ==
	 * ON and sets the flag to true.
	 */
	public void validate() {
		if (!this.getValid()) {
			if (this.state == Block_SwitchManual.OFF) {
				this.sw.setState(Block_SwitchManual.OFF);
			} else {
				this.sw.setState(Block_SwitchManual.ON);
			}
			update();
		}
	}

	public Bitfield[] getAssociatedBitfields() {
		return null;
	}

	/**
	 * Block_Switch.setGatingCondition uses this to register the gated switch as affected by this
	 * switch.
	 */
	public Block[] getAssociatedBlocks() {
		Block[] blocks = new Block[1];
		blocks[0] = this.sw;
		return blocks;
	}
}
