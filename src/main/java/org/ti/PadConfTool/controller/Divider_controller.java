package org.ti.PadConfTool.controller;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComboBox;
import javax.swing.JPanel;

import org.ti.PadConfTool.model.Block_Divider;
import org.ti.PadConfTool.model.Block_Divider_MDF;
import org.ti.PadConfTool.model.Block_Divider_MDF_SC;
import org.ti.PadConfTool.model.Signal_Clock;
import org.ti.PadConfTool.view.misc.PctLabel;

/**
 * Panel for a divider block: shows the input clock, the divide factor and the output clock. Only
 * subtype 2 gets a selectable factor.
 */
public class Divider_controller extends Block_controller implements ActionListener{
	
	/** reference to list of divider factors. */
	private JComboBox divFactorList;
	
	/** Creates a new instance of Divider_controller. */
	public Divider_controller(Block_Divider _block, Dimension _dim) {
		// The _dim argument is not used; the panel is always sized 200x200.
		super(_block, new Dimension(200,200));
		PctLabel inputClockName = null; 
		PctLabel outputClockName = null;
		
		// Only the first input clock is shown. A block with no inputs shows no input row.
		if (_block.getClkInputs().size() !=0){
			Signal_Clock clkIn = (Signal_Clock)_block.getClkInputs().get(0);
			inputClockName = new  PctLabel(clkIn.getName());
			inputClockName.setLabelAttributes(PctLabel.SIGNALNAMEtype);
		} 
		if (_block.getClkOutputs().size() !=0){
			Signal_Clock clkOut = (Signal_Clock)_block.getClkOutputs().get(0);
			outputClockName = new PctLabel(clkOut.getName());
			outputClockName.setLabelAttributes(PctLabel.SIGNALNAMEtype);
		}
		JPanel subPanel = new JPanel(new GridLayout(3,1));
		
		if (inputClockName != null) subPanel.add(inputClockName);
		
		// subtype 2: selectable divide factor
		if(_block.getSubtype() == 2){
			// The helpers cast the block to Block_Divider_MDF, so subtype 2 blocks must be of that
			// type.
			String[] divFactorStrings = getDivFactorStrings();
			int currentSelectedFactorIndex = getCurrentSelectedFactorIndex();
	
			// generate model and set currently selected factor
			divFactorList = new JComboBox(divFactorStrings);
			// If the current factor is not in the list, the index is -1 and the combo box starts
			// with nothing selected.
			divFactorList.setSelectedIndex(currentSelectedFactorIndex);
	
			// add action listener
			divFactorList.addActionListener(this);
			PctLabel divFactorLabel = new PctLabel("Divide Factor: ");
			divFactorLabel.setLabelAttributes(PctLabel.SIGNALNAMEtype);
			JPanel divFactorPanel = new JPanel(new GridLayout(1,2));
			divFactorPanel.add(divFactorLabel);
			divFactorPanel.add(divFactorList);
			subPanel.add(divFactorPanel);
		}else{
			// Other subtypes show a fixed factor read from the block.
			int divFactor = _block.getDividerFactor();
			PctLabel divFactorLabel = new PctLabel("Divide Factor: " + divFactor);
			divFactorLabel.setLabelAttributes(PctLabel.SIGNALNAMEtype);
			if (divFactorLabel!=null){
				subPanel.add(divFactorLabel);
			}
		}
		if (outputClockName != null) subPanel.add(outputClockName);
		
		add(subPanel, BorderLayout.CENTER);
		
		repaint();
	}
	
	/** compute index for currently selected divider factor.
	 * @return index of currently selected divider factor
	 */
	private int getCurrentSelectedFactorIndex(){
		// Combo box index i matches dividerFactors[i], because getDivFactorStrings adds one entry
		// for every factor in order.
		int[] dividerFactors = ((Block_Divider_MDF)block).getDividerFactors();
		int currentFactor = ((Block_Divider)block).getDividerFactor();
		int size = ((Block_Divider_MDF)block).getNumberOfDivFactors();
		
		for(int i=0; i<size; i++)
			if(dividerFactors[i] == currentFactor) return i;
		// -1 means the current factor is not in the list.
		return -1;
	}
	
	/** get an array of Strings for GUI that is used in combo box.
	 * @return an array of StringS for GUI that is used in combo box
	 */
	private String[] getDivFactorStrings(){
		int[] dividerFactors = ((Block_Divider_MDF)block).getDividerFactors();
		int size = ((Block_Divider_MDF)block).getNumberOfDivFactors();
		String[] divFactorStrings = new String[size];

		// count rises on every pass, so each string keeps the same index as its factor. For
		// example, {1, 2, -1, 4} gives {"1", "2", "Reserved", "4"}.
		int count = 0;
		for(int i=0; i<size; i++)
			if(dividerFactors[i] != -1)
				divFactorStrings[count++] = Integer.toString(dividerFactors[i]);
			else if(dividerFactors[i] == -1)
				divFactorStrings[count++] = "Reserved";

		return divFactorStrings;
	}
	
	/** implementation of actionPerformed method for ActionListener. */
	public void actionPerformed(ActionEvent e) {
		JComboBox cb = (JComboBox)e.getSource();
		String divideFactor = (String) cb.getSelectedItem();
		int index = cb.getSelectedIndex();
		int divFactor = -1;
		// "Reserved" maps back to the factor value -1.
		if(divideFactor.compareTo("Reserved")==0) divFactor =-1;
		else divFactor = Integer.parseInt(divideFactor);
		
		// pass the index of selected factor to divider block
		if(!((Block_Divider_MDF_SC)block).isGrouped()){
			// A select bitfield takes the combo box index directly. Without one, the block is
			// given the factor value.
			if(((Block_Divider_MDF_SC)block).getSelectBitfield() != null){
				((Block_Divider_MDF_SC)block).getSelectBitfield().setValue(index);
			}else{
				((Block_Divider_MDF_SC)block).selectDivideFactor(divFactor);
			}
		}else{
			// if multiple divider's group another divider
			int bitfiedValue = ((Block_Divider_MDF_SC)block).getBitfieldGroupValue(index);
			// When dividers are grouped, a group value of -1 means nothing is written.
			if(((Block_Divider_MDF_SC)block).getSelectBitfield() != null && bitfiedValue != -1){
				((Block_Divider_MDF_SC)block).getSelectBitfield().setValue(bitfiedValue);
			}else if(bitfiedValue != -1){
				((Block_Divider_MDF_SC)block).selectDivideFactor(divFactor);
			}
		}	
	}
	
	/** update GUI of block controller according to changes made to block. */
	public void update(){
		// divFactorList exists only for subtype 2, so other dividers have nothing to refresh.
		// setSelectedIndex fires an ActionEvent, which must not write the bitfield back while it
		// is changing, so the listener is detached meanwhile.
		if (divFactorList != null) {
			divFactorList.removeActionListener(this);
			divFactorList.setSelectedIndex(getCurrentSelectedFactorIndex());
			divFactorList.addActionListener(this);
		}
	}

}
