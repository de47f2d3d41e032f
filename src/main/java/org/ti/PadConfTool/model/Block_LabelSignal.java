package org.ti.PadConfTool.model;

/**
 * This class represents  a graphic or visual label that displays the 
 * Signal object's name associated to it .
 *
 */
public class Block_LabelSignal extends Block_Label {

	/**
	 * The Signal object associated to this labels and displayed in the Label 
	 */
    private Signal associatedSignal;

    
    /**
     * Constructor. calls it's generic Block_Label constructor with the 
     * signal label subtype.
     *
     * @param _name the label's name
     */
    public Block_LabelSignal(String _name) {
        // Subtype 14 marks a signal label; Block_LabelBlock uses 15.
        super(_name, Block.LABELSIGNALtype);
    }

    /**
     * Retrieves the Signal associated to this label.
     *
     * @return the reference of the associated Signal
     */
    public Signal getAssociatedSignal() {
        // Null until setAssociatedSignal is called.
        return associatedSignal;
    }

    /**
     * Sets the associated signal for this label. 
     *
     * @param associatedSignal the reference of the associated Signal to set to 
     *                         this label.
     */
    public void setAssociatedSignal(Signal associatedSignal) {
        this.associatedSignal = associatedSignal;
    }
}
