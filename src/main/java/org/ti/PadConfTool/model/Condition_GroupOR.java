/*
 * Joins two child conditions with OR: update() re-evaluates both children and stores true if
 * either one is valid. validate() and invalidate() push the children toward making or breaking the
 * OR and then re-check it. The association queries merge both sides, so
 * Block_Switch.setGatingCondition registers the gated switch with every bitfield and block that
 * either side reads. The constructor evaluates once, so the flag starts out current.
 */
package org.ti.PadConfTool.model;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * Condition_GroupOR
 * is a class that represents 
 * and OR condition with 
 * condition_LHS acting 
 * as the left hand side
 * of the condition and 
 * condition_RHS acting 
 * as the right hand side
 * of the condition.
 *
 */
public class Condition_GroupOR extends Condition {
	private Condition condition_LHS;
	private Condition condition_RHS;

	/**
	 * Neither child may be null, because update() runs here and calls both.
	 */
	public Condition_GroupOR(Condition _conLHS, Condition _conRHS) {
		super(Condition.ORConditions);
		this.condition_LHS = _conLHS;
		this.condition_RHS = _conRHS;
		update();
	}

	public boolean update() {
		// Both sides are updated, so neither keeps a stale valid flag for invalidate() to read.
		if (condition_LHS.update() | condition_RHS.update()) {
			setValid(true);
		} else {
			setValid(false);
		}
		return getValid();
	}

	private Condition getLHSCondition() {
		return this.condition_LHS;
	}

	private Condition getRHSCondition() {
		return this.condition_RHS;
	}

	/**
	 * An OR stays true while either side holds, so both children are invalidated before the result
	 * is recomputed.
	 */
	public void invalidate() {
		if (this.getValid()) {
			condition_LHS.invalidate();
			condition_RHS.invalidate();
			update();
		}
	}

	/**
	 * Making the left child true is enough for the OR to hold, and update() then confirms the
	 * result.
	 */
	public void validate() {
		if (!this.getValid()) {
			condition_LHS.validate();
			update();
		}
	}

	// override
	public Bitfield[] getAssociatedBitfields() {
		// Null lists from leaf conditions are skipped and duplicates are dropped, so left null and
		// right {X} give {X}. The result may be empty but is never null.
		Bitfield[] LHS_bitfields = condition_LHS.getAssociatedBitfields();
		Bitfield[] RHS_bitfields = condition_RHS.getAssociatedBitfields();

		Bitfield bitfield;
		List bitfields = new ArrayList();

		if (LHS_bitfields != null) {
			for (int i = 0; i < LHS_bitfields.length; i++) {
				bitfield = LHS_bitfields[i];
				if (!bitfields.contains(bitfield)) {
					bitfields.add(bitfield);
				}
			}
		}

		if (RHS_bitfields != null) {
			for (int i = 0; i < RHS_bitfields.length; i++) {
				bitfield = RHS_bitfields[i];
				if (!bitfields.contains(bitfield)) {
					bitfields.add(bitfield);
				}
			}
		}

		Bitfield[] bitfieldsArray = new Bitfield[bitfields.size()];
		for (int i = 0; i < bitfields.size(); i++) {
			bitfieldsArray[i] = (Bitfield) bitfields.get(i);
		}
		return bitfieldsArray;
	}

	// override
	public Block[] getAssociatedBlocks() {
		// Blocks are merged in the same way, left first. Left {M} and right {M} give {M}.
		Block[] LHS_blocks = condition_LHS.getAssociatedBlocks();
		Block[] RHS_blocks = condition_RHS.getAssociatedBlocks();

		Block block;
		List blocks = new ArrayList();

		if (LHS_blocks != null) {
			for (int i = 0; i < LHS_blocks.length; i++) {
				block = LHS_blocks[i];
				if (!blocks.contains(block)) {
					blocks.add(block);
				}
			}
		}

		if (RHS_blocks != null) {
			for (int i = 0; i < RHS_blocks.length; i++) {
				block = RHS_blocks[i];
				if (!blocks.contains(block)) {
					blocks.add(block);
				}
			}
		}

		Block[] blocksArray = new Block[blocks.size()];
		for (int i = 0; i < blocks.size(); i++) {
			blocksArray[i] = (Block) blocks.get(i);
		}
		return blocksArray;
	}
}
