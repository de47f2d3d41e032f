package org.ti.PadConfTool.model;

/**
 * This class represents  a graphic or visual label that displays the 
 * Block object 's name associated to it .
 *
 */
public class Block_LabelBlock extends Block_Label {

	/**
	 * The Block object associated to this labels and displayed in the Label 
	 */
    private Block associatedBlock;

    
    /**
     * Constructor. calls it's generic Block_Label constructor with 
     * the block label subtype.
     *
     * @param _name the label's name
     */
    public Block_LabelBlock(String _name) {
        // Subtype 15 marks a block label; Block_LabelSignal uses 14.
        super(_name, Block.LABELBLOCKtype);
    }

    /**
     * Retrieves the Block associated to this label.
     * @return the reference of the associated block
     */
    public Block getAssociatedBlock() {
        // Null until setAssociatedBlock is called.
        return associatedBlock;
    }

    /**
     * Sets the associated block for this label. 
     * @param associatedBlock the reference of the associated Block to set to 
     * this Label.
    */
    public void setAssociatedBlock(Block associatedBlock) {
        this.associatedBlock = associatedBlock;
    }
}
