package org.ti.PadConfTool.controller;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComboBox;
import javax.swing.JPanel;

import org.ti.PadConfTool.model.Block_Module;

/**
 * Panel with one combo box for a module block's state.
 */
public class Module_controller extends Block_controller implements ActionListener{
	
	// a list that contains states of module
	private JComboBox stateList;
		
	/** Creates a new instance of Module_controller. */
	public Module_controller(Block_Module _block, Dimension _dim) {
		super(_block, _dim);
		String[] stateStrings = getStateStrings();
		// The block state is used directly as the combo box index: 0 is IDLE, 1 is ACTIVE.
		int currentStateIndex = getCurrentStateIndex();
		
		// generate model and set currently selected state
		stateList = new JComboBox(stateStrings);
		stateList.setSelectedIndex(currentStateIndex);
		
		// add action listener
		stateList.addActionListener(this);
		
		JPanel subPanel = new JPanel(new GridLayout(1,1));
		subPanel.add(stateList);
		add(subPanel, BorderLayout.CENTER);
		
		repaint();
	}
	
	/** Compute current selected state index.
	 * @return the index of currently selected module state
	 */
	private int getCurrentStateIndex(){
		return ((Block_Module)block).getState();
	}
	
	/** Get strings for the GUI that is used in the combo box.
	 * @return an array of Strings for the GUI that is used in the combo box.
	 */
	private String[] getStateStrings(){
		// The order must match the block's state numbers: index 0 is IDLE, index 1 is ACTIVE.
		return new String[]{"IDLE", "ACTIVE"};
	}
	
	/** implementation of actionPerformed method for ActionListener. 
	 * This method is invoked when the selected state is changed
	 * @param _event action that caused the action listener to be executed
	 */
	public void actionPerformed(ActionEvent _event) {

		JComboBox cb = (JComboBox)_event.getSource();
		// The selected index is passed on as the new state value.
		int index = cb.getSelectedIndex();
		
		// pass the index of selected state to module block
		((Block_Module)block).setState(index);
	}
	
	/** update GUI of block controller according to changes made to block. */
	public void update(){
		stateList.setSelectedIndex(getCurrentStateIndex());
	}
}
