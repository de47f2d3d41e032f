/*
 * Joins two child conditions with AND: update() re-evaluates both children and stores true only
 * when both are valid. validate() and invalidate() push the children toward the wanted result and
 * then re-evaluate. The association queries merge both children's lists, so a switch gated by this
 * group registers with every bitfield and block either side reads. The constructor evaluates once,
 * so the flag matches the children from the start.
 */
package org.ti.PadConfTool.model;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * Condition_GroupAND is a class that represents
 * a grouping of conditions results with an AND
 * logic used as the joining logic.     
 *
 */
public class Condition_GroupAND extends Condition {
	private Condition condition_LHS;
	private Condition condition_RHS;

	/**
	 * Both children must be non-null, because update() dereferences them at once.
	 */
	public Condition_GroupAND(Condition _conLHS, Condition _conRHS) {
		super(Condition.ANDConditions);
		this.condition_LHS = _conLHS;
		this.condition_RHS = _conRHS;
		update();
	}

	public boolean update() {
		// Both sides are updated, so neither keeps a stale valid flag for validate() to read.
		if (condition_LHS.update() & condition_RHS.update()) {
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
	 * This runs only while the group is valid. Making the left child false is enough to make the
	 * AND false, and update() then recomputes the result from both sides.
	 */
	public void invalidate() {
		if (this.getValid()) {
			condition_LHS.invalidate();
			update();
		}
	}

	/**
	 * Both sides must hold for an AND, so each child is validated before the result is recomputed.
	 */
	public void validate() {
		if (!this.getValid()) {
			condition_LHS.validate();
			condition_RHS.validate();
			update();
		}
	}

	/**
	 * A child may return null, as leaf conditions tied to blocks do, and that side is skipped. The
	 * left child's entries come first and repeats are dropped, so the result is never null but may
	 * have length 0.
	 */
	public Bitfield[] getAssociatedBitfields() {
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
	
	/**
	 * The merge works as for bitfields. For example, left {A, B} and right {B, C} give {A, B, C}.
	 */
	public Block[] getAssociatedBlocks() {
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
