package org.ti.PadConfTool.controller;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

import org.ti.PadConfTool.model.Block_MUX;
import org.ti.PadConfTool.model.Block_MUX_SC;
import org.ti.PadConfTool.model.Signal_Clock;
import org.ti.PadConfTool.view.misc.PctLabel;

/**
 * Panel for a clock MUX block: lists its input clocks and shows the first output clock.
 */
public class MUX_controller extends Block_controller implements ActionListener{
	
	/** Collection of the radio buttons. */
	private ArrayList radioButtons;
	
	/** Creates a new instance of MUX_controller. */
	public MUX_controller(Block_MUX _block, Dimension _dim) {
		super(_block, new Dimension(200, 200));
		JPanel subPanel = new JPanel(new GridLayout(2,1));
		if (block.getClkInputs().size() !=0){
			int inputSize = _block.getClkInputs().size();
			// One row for each input clock, in the block's input order.
			JPanel MUXbody = new JPanel(new GridLayout(inputSize,1));
			MUXbody.setPreferredSize(new Dimension(250,350));
			MUXbody.setBorder(BorderFactory.createTitledBorder("Input Clocks"));
			ButtonGroup group = new ButtonGroup();
			// Button i is added at list position i, so a button's position is its input index.
			radioButtons = new ArrayList();
			for(int i=0; i<inputSize; i++){
				Signal_Clock clkIn = (Signal_Clock)_block.getClkInputs().get(i);
				// subtype 1: selectable inputs; subtypes 0 and 2: read-only labels
				if(_block.getSubtype() == Block_MUX.SC_MUX_subtype){
					// Subtype 1: each input is a radio button in one group, so only one can be
					// selected.
					JRadioButton option = new JRadioButton(clkIn.getName());
					Font currentFont = option.getFont();
					Font smallFont = currentFont.deriveFont(9.0f);
					option.setFont(smallFont);
					if(((Block_MUX)block).getSelectedInputID() == i)
						option.setSelected(true);
					
					option.addActionListener(this);		
					group.add(option);
					radioButtons.add(option);
					MUXbody.add(option);
				}else if(_block.getSubtype() == Block_MUX.BASIC_MUX_subtype
						||_block.getSubtype() == Block_MUX.PB_HC_MUX_subtype){
					PctLabel signalName = new  PctLabel(clkIn.getName());
					// Read-only subtypes mark the selected input with "o". The others get four
					// spaces so the names stay aligned.
					if(((Block_MUX)block).getSelectedInputID() == i)
						signalName.setText("o   " + signalName.getText());
					else signalName.setText("    " + signalName.getText());
					signalName.setLabelAttributes(PctLabel.SIGNALNAMEtype);
					MUXbody.add(signalName);
				}
			}
			subPanel.add(MUXbody);
		}
		if (_block.getClkOutputs().size() !=0){
			Signal_Clock clkOut = (Signal_Clock)_block.getClkOutputs().get(0);
			PctLabel outputClockName = new  PctLabel(clkOut.getName());
			outputClockName.setLabelAttributes(PctLabel.SIGNALNAMEtype);
			subPanel.add(outputClockName);
		}
		add(subPanel, BorderLayout.CENTER);
	}
	
	/** Implement the actionPerformed method from the Action Listener interface.
	 * This method is invoked in one of the radio button are selected
	 * @param _event the event obtained from clicking the selected radio button
	 */
	public void actionPerformed(ActionEvent _event) {
		JRadioButton rb = (JRadioButton)_event.getSource();
		int index = getIndex(rb);
	
		// The selected button's position is written to the select bitfield only when the index is
		// found and a bitfield exists.
		if(!((Block_MUX_SC)block).isGrouped()){
			// pass the index of selected flag to mux block
			if(index > -1 && ((Block_MUX_SC)block).getSelectBitField() != null)
				((Block_MUX_SC)block).getSelectBitField().setValue(index);
		}
		else{
			// if multiple muxes group another mux
			if(index > -1 && ((Block_MUX_SC)block).getSelectBitField() != null){
				// For grouped MUXes, the button position is mapped to the group's bitfield value
				// before it is written.
				int bitfieldValue = ((Block_MUX_SC)block).getBitfieldGroupValue(index);
				((Block_MUX_SC)block).getSelectBitField().setValue(bitfieldValue);
			}
		}
	}
	
	/** Compute the index of _rb Jradiobutton.
	 * pass in JRadioButton menu item and this method will return index of it
	 * @param _rb the raido button selected
	 * @return the index of this button, -1 if it does not exist
	 */
	private int getIndex(JRadioButton _rb){
		// Returns -1 for a null button, a missing list or a button that is not in the list.
		if(radioButtons!= null && _rb != null && radioButtons.size()>0){
			for(int i=0; i< radioButtons.size(); i++){
				if(((JRadioButton)radioButtons.get(i)).equals(_rb))
					return i;
			}
			return -1;
		}else return -1;
					
	}
	
	/** Implement the update method from the Block_controller class.
	 * This method updates all related elements of each MUX.
	 */
	public void update(){
		setButton(((Block_MUX)block).getSelectedInputID());
	}
	
	/** Set the radio button at _index selected.
	 * @param _index the index of radio button to be set
	 */
	private void setButton(int _index){
		// Only indexes inside the button list select a button. For read-only subtypes the list is
		// empty, and a MUX with no input clocks has no list, so nothing is selected.
		if(radioButtons == null) return;
		if(_index < radioButtons.size() && _index != -1){
			JRadioButton rb = (JRadioButton)radioButtons.get(_index);
			rb.setSelected(true);
		}
		// -1 is the block's value for no selected input and is handled apart from the check above.
		if(_index == -1){
			for(int i=0; i< radioButtons.size(); i++){
				JRadioButton rb = (JRadioButton)radioButtons.get(i);
				rb.setSelected(false);
			}
			return;
		 }
	}
}
