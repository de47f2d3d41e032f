package org.ti.PadConfTool.model;

import java.awt.Color;

/**
 * This class represents a delimiter: a plain area drawn behind a group of blocks,
 * named by the Block_LabelBlock associated to it.
 *
 */
public class Block_Delimit extends Block {

	/**
	 * The label displaying this delimiter's name.
	 */
    private Block_LabelBlock nameLabel;

    /**
     * Constructor. Sets the block's type as DELIMIT.
     *
     * @param _name the block's name
     */
    public Block_Delimit(String _name) {
        super(_name, Block.DELIMITtype);
    }

    /**
     * Links the given Block_LabelBlock to this delimiter.
     *
     * @param _label the label that displays this delimiter's name
     * @return the label, to be registered in the model
     */
    public Block setNameLabel(Block _label) {
        nameLabel = (Block_LabelBlock) _label;
        nameLabel.setAssociatedBlock(this);
        return nameLabel;
    }

    /**
     * A delimiter is filled with a plain light gray, not a gradient; the view file may give it
     * another colour.
     */
    public boolean getGradientFill() {
        return false;
    }

    public Color getColor() {
        return Color.LIGHT_GRAY;
    }

    /**
     * A delimiter has no signals, so there is nothing to update.
     */
    public void update() {
    }
}
