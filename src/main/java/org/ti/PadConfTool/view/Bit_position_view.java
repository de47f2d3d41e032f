package org.ti.PadConfTool.view;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.border.Border;

import org.ti.PadConfTool.model.Bit;
import org.ti.PadConfTool.view.misc.PctLabel;

/*****************************************************************************
 * 
 * File: Bit_position_view.java
 * 
 * This class represents the JPanel that shows the position of a Bit.
 * 
 ****************************************************************************/

public class Bit_position_view extends JPanel {

	private Bit bit;	// Bit in the padDatabase model that is being represented

	/*************************************************************************
	 * public Bit_position_view( Bit _bit )
	 * 
	 * Constructor for the Bit_position_view class.
	 ************************************************************************/
	public Bit_position_view(Bit _bit) {
		super(new BorderLayout());
		bit = _bit;


		// This replaces the BorderLayout passed to super(). BoxLayout ignores the
		// BorderLayout.CENTER constraint used in addTextToPanel, so the label is simply stacked
		// vertically.
		this.setLayout(new BoxLayout(this, BoxLayout.PAGE_AXIS));
		
		// Set empty border
		Border emptyBorder = BorderFactory.createEmptyBorder();
		this.setBorder(emptyBorder);
		this.setBackground(Color.getHSBColor(10,10,20));

		// Add text to represent the position of the Bit
		addTextToPanel(Integer.toString(_bit.getPosition()));

		// Resize this object accordingly
		this.setMaximumSize(new Dimension(30, 40));

		// Create a tool tip if the Bitfield is NOT Reserved and it's width is
		// greater than 1.
		// Otherwise, just display the name
		if (bit.getBitfield().getName().equals("RESERVED") || bit.getBitfield().getWidth() == 1) {
			// Fields named "RESERVED" and one-bit fields show only the field name.
			this.setToolTipText(bit.getBitfield().getName());
		} else {
			// Otherwise the tooltip gives the bit's offset inside its field, e.g. bit 5 of a field
			// starting at bit 3 shows "NAME:2".
			this.setToolTipText(new StringBuilder(bit.getBitfield().getName()).append(":").append(bit.getPosition() - bit.getBitfield().getStartBitPos()).toString());
		}
	}

	/*************************************************************************
	 * private void addTextToPanel( String _bitLabel )
	 * 
	 * Add text to panel.
	 ************************************************************************/
	private void addTextToPanel(String _bitLabel) {
		// Create the desired Label
		PctLabel textLabel = new PctLabel(_bitLabel);

		// Set its attributes
		textLabel.setLabelAttributes(PctLabel.NORMALtype);

		// Add it to this panel
		this.add(textLabel, BorderLayout.CENTER);
	}
}
