/*
 * Extends the switch widget with AUTO and MANUAL radio buttons that set or clear all of the
 * block's auto bits, and gives the inherited toggle a listener that writes the enable bits. The
 * base constructor attaches no toggle listener and skips update for auto switches, so both happen
 * here once the radio buttons exist. update refreshes the radio buttons first, then the inherited
 * status and toggle.
 */
package org.ti.PadConfTool.controller;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.AbstractButton;
import javax.swing.ButtonGroup;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

import org.ti.PadConfTool.model.Block_SwitchAuto;
import org.ti.PadConfTool.model.Block_SwitchManual;

public class SwitchAuto_controller extends Switch_controller implements ActionListener{
	
	/** radio button "auto". */
	JRadioButton optionAuto;
	
	/** radio button "manual". */
	JRadioButton optionManual;
	
	/** Creates a new instance of SwitchAuto_controller.
	 * @param _block switch block
	 * @param _dim size of widget
	 */
	public SwitchAuto_controller(Block_SwitchAuto _block, Dimension _dim) {
		super(_block, new Dimension(200,200));
		JPanel autoPanel = new JPanel(new GridLayout(2,1));
	
		ButtonGroup group = new ButtonGroup();
		// Without auto bitfields neither radio button is created, so optionAuto and optionManual
		// stay null.
		if(_block.getAutoBitfields().size() > 0){
			optionAuto = new JRadioButton("AUTO");
			Font currentFont = optionAuto.getFont();
			Font smallFont = currentFont.deriveFont(9.0f);
			optionAuto.setFont(smallFont);
			if(_block.areAllAutoBitsTrue()) optionAuto.setSelected(true);
			optionAuto.addActionListener(this);
			group.add(optionAuto);
			autoPanel.add(optionAuto);
	
			optionManual = new JRadioButton("MANUAL");
			optionManual.setFont(smallFont);
			if(!_block.areAllAutoBitsTrue()) 
				optionManual.setSelected(true);
			optionManual.addActionListener(this);
			group.add(optionManual);
			autoPanel.add(optionManual);
		}
		controlPanel.add(autoPanel);
				
		ActionListener actionListener = new ActionListener(){
			public void actionPerformed(ActionEvent e) {
				AbstractButton abstractButton = (AbstractButton) e.getSource();
				boolean selected = abstractButton.getModel().isSelected();
				ArrayList enBitfields = ((Block_SwitchManual)block).getEnableBitfields();
				// The toggle's new selection is compared with whether any enable bit is set: when
				// enable bitfields exist and they differ, every enable bit is written to match,
				// otherwise the block is toggled. Example: selecting the toggle while no enable
				// bit is set calls setAllEnableBits(true).
				if (enBitfields != null && ((Block_SwitchManual)block).isAnyEnableBitTrue() != selected){
					((Block_SwitchManual)block).setAllEnableBits(selected);
				}else
					((Block_SwitchManual)block).toggle();
				// The gating condition is refreshed after the write so it reflects the new bits.
				if (((Block_SwitchManual)block).getGatingCondition() != null)
					((Block_SwitchManual)block).getGatingCondition().update();
			}
		};
		
		clkControl.addActionListener(actionListener);
		controlPanel.add(clkControl);
		update();
	}
	
	/** implementation of update for updating widget and its related elements. */
	@Override
	public void update(){
		// Radio buttons are refreshed before the inherited refresh of status and toggle.
		updateAutoState();
		super.update();
	}
	
	/** implementation of updateAutoState. */
	private void updateAutoState(){
		if(((Block_SwitchAuto)block).getAutoBitfields().size()>0){
			// A single false auto bit is enough to select MANUAL.
			if(((Block_SwitchAuto)block).areAllAutoBitsTrue()) optionAuto.setSelected(true);
			else optionManual.setSelected(true);
		}else if (optionManual !=null)optionManual.setSelected(true);
	}
	
	/** implementation of action listener for auto and manual radio buttons.
	 * @param _event event of clicking auto or manual radio button
	 */
	public void actionPerformed(ActionEvent _event) {
		 // A button's action command defaults to its text, so these strings match the AUTO and
		 // MANUAL labels set in the constructor.
		 if (_event.getActionCommand().compareTo("AUTO")==0){
			 ((Block_SwitchAuto)block).setAllAutoBits(true);
		 }else if (_event.getActionCommand().compareTo("MANUAL")==0){
			 ((Block_SwitchAuto)block).setAllAutoBits(false);
		 }
	}
}
