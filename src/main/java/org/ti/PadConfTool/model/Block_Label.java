package org.ti.PadConfTool.model;

/**
 * This class represents a graphic or visual label: a block that only
 * displays a text. The signal and block labels derive from it.
 *
 */
public class Block_Label extends Block {

	/**
	 * The text displayed by the label. Empty until setText is called.
	 */
    private String text = "";

    /**
     * Constructor. The type given is the block's type: 14 for a signal label,
     * 15 for a block label and 17 for a text label.
     *
     * @param _name the label's name
     * @param _type the label's block type
     */
    public Block_Label(String _name, int _type) {
        super(_name, _type);
    }

    public String getText() {
        return text;
    }

    public void setText(String _text) {
        text = _text;
    }

    /**
     * A label has no signals, so there is nothing to update.
     */
    public void update() {
    }
}
