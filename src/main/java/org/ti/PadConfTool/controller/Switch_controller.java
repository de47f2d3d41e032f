/*
 * Builds a switch block's widget as a column holding the input clock name, a control row for
 * manual and auto switches, an open or closed status box, and the output clock name. For manual
 * switches the toggle button writes the block's enable bits. update paints the status from the
 * block state and sets the toggle's label and selection from the gating condition, or from the
 * block's own state when there is no condition.
 */
package org.ti.PadConfTool.controller;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JToggleButton;

import org.ti.PadConfTool.model.Block;
import org.ti.PadConfTool.model.Block_Switch;
import org.ti.PadConfTool.model.Block_SwitchManual;
import org.ti.PadConfTool.model.Condition;
import org.ti.PadConfTool.model.Signal_Clock;
import org.ti.PadConfTool.view.misc.PctLabel;

public class Switch_controller extends Block_controller{
	
	/** status frame (it's like label but actually it is a panel). */
	private JPanel statusPanel;
	
	/** current output status ("open" or "closed"). */
	private JLabel statusLabel;
	
	/** toggle button to switch on or off the clock. */
	protected JToggleButton clkControl;
	
	/** panel that contains clock control. */
	protected JPanel controlPanel;
	
	/** Creates a new instance of Switch_controller.
	 * @param _block switch block
	 * @param _dim size of widget
	 */
	public Switch_controller(Block _block, Dimension _dim) {
		super(_block, new Dimension(200,200));
		JPanel subPanel = new JPanel(new GridLayout(4,1));
		JPanel inputClockPanel = new JPanel();
		statusPanel = new JPanel(new GridLayout(1,2));
		JPanel outputClockPanel = new JPanel();
		
		subPanel.add(inputClockPanel);
		// Only manual and auto switches get a control row; for other types controlPanel stays null
		// and the four-row grid holds three rows.
		if(block.getType() == Block.SWITCHMANUALtype || block.getType() == Block.SWITCHAUTOtype){
			controlPanel = new JPanel(new GridLayout(1,2));
			subPanel.add(controlPanel);
		}
		subPanel.add(statusPanel);
		subPanel.add(outputClockPanel);
		
		if (_block.getClkInputs().size() !=0){
			Signal_Clock clkIn = (Signal_Clock)_block.getClkInputs().get(0);
			PctLabel inputClockName = new  PctLabel(clkIn.getName());
			inputClockName.setLabelAttributes(PctLabel.SIGNALNAMEtype);
			inputClockPanel.add(inputClockName);
		}
		
		// The toggle exists for every type but is placed only for manual switches here; the auto
		// subclass adds it to controlPanel itself.
		clkControl = new JToggleButton();
		if(block.getType() == Block.SWITCHMANUALtype){
			ActionListener actionListener = new ActionListener(){
				public void actionPerformed(ActionEvent e) {
					AbstractButton abstractButton = (AbstractButton) e.getSource();
					boolean selected = abstractButton.getModel().isSelected();
					ArrayList enBitfields = ((Block_SwitchManual)block).getEnableBitfields();
					// When enable bitfields exist and whether all enable bits are set differs from
					// the toggle's new selection, every enable bit is written to match; otherwise
					// the block is toggled. Example: selecting the toggle while one of two enable
					// bits is set writes both to true.
					if (enBitfields != null && ((Block_SwitchManual)block).areAllEnableBitsTrue() != selected){
						((Block_SwitchManual)block).setAllEnableBits(selected);
					}else
						((Block_SwitchManual)block).toggle();
					// The gating condition is refreshed after the write so it reflects the new
					// bits.
					if (((Block_SwitchManual)block).getGatingCondition() != null)
						((Block_SwitchManual)block).getGatingCondition().update();
				}
			};
			clkControl.addActionListener(actionListener);
			controlPanel.add(clkControl);
		}
		
		statusPanel.add(new JLabel("Status"));
		statusPanel.setBorder(BorderFactory.createEtchedBorder());
		statusLabel = new JLabel();
		statusPanel.add(statusLabel);
		
		if (_block.getClkOutputs().size() !=0){
			Signal_Clock clkOut = (Signal_Clock)_block.getClkOutputs().get(0);
			PctLabel outputClockName = new  PctLabel(clkOut.getName());
			outputClockName.setLabelAttributes(PctLabel.SIGNALNAMEtype);
			outputClockPanel.add(outputClockName);
		}
		add(subPanel, BorderLayout.CENTER);
	
		// Only manual and hard switches refresh here; an auto switch refreshes at the end of its
		// own constructor.
		if(block.getType() == Block.SWITCHMANUALtype 
				|| block.getType() == Block.SWITCHHARDtype)
			update();
	}
	
	/** implementation of update for updating widget and its related elements. */
	public void update(){

		updateOutputStatus();
		Condition gatingCon = ((Block_Switch)block).getGatingCondition();
		// An invalid gating condition shows ENABLED with the toggle selected, and a valid one
		// shows DISABLED with it cleared.
		if(gatingCon != null){
			if (!gatingCon.isValid()){
				clkControl.setLabel("ENABLED");
				clkControl.setSelected(true);
			}else{
				clkControl.setLabel("DISABLED");
				clkControl.setSelected(false);
			}
		}else if(block != null){
			// With no gating condition the block is read as Block_SwitchManual, and only the ON
			// state shows ENABLED.
			if(((Block_SwitchManual)block).getState() == Block_SwitchManual.ON){
				clkControl.setLabel("ENABLED");
				clkControl.setSelected(true);
			}else{
				clkControl.setLabel("DISABLED");
				clkControl.setSelected(false);
			}
		}
	}
	
	/** implementation of updateOutputStatus. */
	private void updateOutputStatus(){
		// Any state other than OFF is shown as CLOSED on a green background.
		if(((Block_Switch)block).getState() == Block_SwitchManual.OFF){
			statusLabel.setText("OPEN");
			statusPanel.setBackground(Color.RED);
		}else{
			statusLabel.setText("CLOSED");
			statusPanel.setBackground(Color.GREEN);
		}
	}
}
