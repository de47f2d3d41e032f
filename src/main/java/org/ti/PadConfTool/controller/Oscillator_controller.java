package org.ti.PadConfTool.controller;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComboBox;
import javax.swing.JPanel;

import org.ti.PadConfTool.model.Block;
import org.ti.PadConfTool.model.Block_Oscillator;
import org.ti.PadConfTool.view.misc.PctLabel;

/**
 * Panel with a mode combo box for an oscillator block.
 */
public class Oscillator_controller extends Block_controller implements ActionListener{
	/** reference to a list of modes. */
	private JComboBox modeList;
		
	/** Creates a new instance of Oscillator_controller.
	 * @param _block selected oscillator block
	 * @param _dim size of widget
	 */
	public Oscillator_controller(Block _block, Dimension _dim) {
		// The _dim argument is not used; the panel is always sized 200x200.
		super(_block, new Dimension(200,200));
		
		JPanel subPanel = new JPanel(new GridLayout(4,1));
		setMode(subPanel);
				
		add(subPanel, BorderLayout.CENTER);
		
		// Called once the combo box exists, to bring the panel in line with the block.
		update();
	}
	
	/** implementation of update(). */
	public void update(){
		updateMode();
	}
	
	/** update Mode. */
	private void updateMode(){
	}
	
	/** Add the mode label and mode selection combo box.
	 * @param _mainContainer mainPanel
	 */
	private void setMode(JPanel _mainContainer){
		JPanel modePanel = new JPanel(new GridLayout(1,3));
		PctLabel lbl = new PctLabel("Mode ");
		lbl.setLabelAttributes(PctLabel.SIGNALNAMEtype);
		modePanel.add(lbl);
		
		String[] modeStrings = getModeStrings();
		// The block mode is used directly as the combo box index.
		int currentModeIndex = getCurrentModeIndex();
		
		// generate model and set currently selected mode
		modeList = new JComboBox(modeStrings);
		modeList.setSelectedIndex(currentModeIndex);
		
		// add action listener
		modeList.addActionListener(this);
		
		modePanel.add(modeList);
		_mainContainer.add(modePanel);
	}
	
	/** compute current selected mode index.
	 * @return the index of currently selected module mode
	 */
	private int getCurrentModeIndex(){
		return ((Block_Oscillator)block).getMode();
	}
	
	/** get strings for the GUI that is used in the combo box.
	 * @return an array of Strings for the GUI that is used in the combo box
	 */
	private String[] getModeStrings(){
		// The order must match the block's mode numbers: 0 is OFF, 1 is BYPASS, 2 is ACTIVE.
		return new String[]{"OFF", "BYPASS", "ACTIVE"};
	}
	
	/** implementation of actionPerformed method for ActionListener. 
	 * @param _event the action that casue the ation listener to be executed
	 */
	public void actionPerformed(ActionEvent _event) {
		JComboBox cb = (JComboBox)_event.getSource();
		// The selected index is passed on as the new mode value.
		int index = cb.getSelectedIndex();
		
		((Block_Oscillator)block).setMode(index);
	}
}
