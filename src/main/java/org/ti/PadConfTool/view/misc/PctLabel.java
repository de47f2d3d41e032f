package org.ti.PadConfTool.view.misc;

import java.awt.Dimension;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.JLabel;

public class PctLabel extends JLabel{
	public static int BOLDtype = 0;    
	public static int NORMALtype = 1;
	public static int BLOCKNAMEtype = 2;
	public static int SIGNALNAMEtype = 3;
	public PctLabel(String _text) {
		super(_text);
	}
	public PctLabel() {
		
	}
	/**
	 * Each branch derives from the label's current font, so a 9pt size set by an earlier call
	 * carries into a later one.
	 */
	public void setLabelAttributes(int _type){
	Font font;
	Font fontSmall;
		// Resizes to 9pt and centres only; the font style is left as it was.
		if(_type == BOLDtype){
			// use the current label font
			font = this.getFont();
			// make the new derived font smaller
			fontSmall = font.deriveFont(9.0f);
			// set the text label to use the new smaller font
			this.setFont(fontSmall);
			// set the text position
			this.setHorizontalAlignment(CENTER);
		}
		else if((_type == BLOCKNAMEtype) || (_type == SIGNALNAMEtype)){
			this.setFont(this.getFont().deriveFont(Font.BOLD));
			this.setHorizontalAlignment(CENTER);
			this.setBorder(BorderFactory.createEmptyBorder(10,0,0,0));
			// Fixed preferred size, so block and signal name labels do not size to their text.
			this.setPreferredSize(new Dimension(177,132));
		}
		else{
			this.setFont(this.getFont().deriveFont(Font.ITALIC));
			// use the current label font
			font = this.getFont();
			// make the new derived font smaller
			fontSmall = font.deriveFont(9.0f);
			// set the text label to use the new smaller font
			this.setFont(fontSmall);
			// set the text position
			this.setHorizontalAlignment(CENTER);
			this.setBorder(BorderFactory.createEmptyBorder(10,0,0,0));
		}

	}

}
