package org.ti.PadConfTool.view;

import java.awt.Color;
import java.awt.Dimension;

import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

/** 
 * This class will be extended by any 
 * presentation panel object in the application.
 */
//**********************************************************************************************************************
public class GenericPanel extends JPanel {

	private static final long serialVersionUID =1L;

	/**
	 * An empty constructor, used to build a panel
	 * with no border when constructing an 
	 * instance of this class.
	 */
	public GenericPanel() {
		
	}

	/**
	 * The dimension is not applied here; only the border and the white background are set.
	 */
	public GenericPanel(Dimension _dimension, TitledBorder _border) {
		setBorder(_border);
		setBackground(Color.white);			
	}

	public GenericPanel(TitledBorder _border) {
		setBorder(_border);
		setBackground(Color.white);			
	}

	/**
	 * This is the only constructor that applies a preferred size.
	 */
	public GenericPanel(Dimension _dimension) {
		setPreferredSize(_dimension);
		setBackground(Color.white);		
	}	
}
