/*
 * Builds the Swing panel that shows and sets the output level of a binary source block. The
 * constructor puts an optional control row, a level row and an output-name row inside the
 * inherited panel, then calls update to match the model. A click on the toggle button changes the
 * model through toggle, while update and updateOutputStatus read the level back into the button
 * and the coloured label. The block must be a Block_BinarySource, since every method casts it to
 * that type.
 */
package org.ti.PadConfTool.controller;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JToggleButton;

import org.ti.PadConfTool.model.Block;
import org.ti.PadConfTool.model.Block_BinarySource;
import org.ti.PadConfTool.model.Signal_Binary;
import org.ti.PadConfTool.view.misc.PctLabel;

/**
 * This class is the controller for the type
 * <code>Block_BinarySource</code>. It extends the class
 * <code>Block_controller</code> which provides basic functionality.
 *
 */
public class BinarySource_controller extends Block_controller {

  private JPanel levelPanel;
  private JLabel levelLabel;
  /**
   * Created for every block, but shown and given a listener only when the block type is
   * BINARYSOURCEtype; update still sets its label and selection either way.
   */
  protected JToggleButton levelControl;
  protected JPanel controlPanel;

  public BinarySource_controller(Block _block, Dimension _dim) {
    // The _dim argument is not used; the panel always asks for 200 by 200.
    super(_block,new Dimension(200,200));
    JPanel subPanel = new JPanel(new GridLayout(4,1));
    levelPanel = new JPanel(new GridLayout(1,2));
    JPanel outputBinaryPanel = new JPanel();
    if(block.getType()==Block.BINARYSOURCEtype) {
       controlPanel = new JPanel(new GridLayout(1,2));
       subPanel.add(controlPanel);
    }
    subPanel.add(levelPanel);
    subPanel.add(outputBinaryPanel);
    levelControl = new JToggleButton();
    if(block.getType()==Block.BINARYSOURCEtype) {
		ActionListener actionListener = new ActionListener(){
			public void actionPerformed(ActionEvent e) {
				AbstractButton abstractButton = (AbstractButton)e.getSource();
				boolean selected = abstractButton.getModel().isSelected();
				boolean level = ((Block_BinarySource)block).getOutputLevel();
				// Selected stands for HIGH, so the model is toggled only when the button state and
				// the current level disagree; a click that leaves the button selected while the
				// level is already HIGH changes nothing.
				if((selected && (level==Signal_Binary.LOW)) || (!selected && (level==Signal_Binary.HIGH))) {
					((Block_BinarySource)block).toggle();
				}
			}
		};	     
		
    	levelControl.addActionListener(actionListener);
      controlPanel.add(levelControl);
    }
    levelPanel.add(new JLabel("Level"));
    levelPanel.setBorder(BorderFactory.createEtchedBorder());
    levelLabel = new JLabel();
    levelPanel.add(levelLabel);
    // Only the first binary output is named; with no outputs this row stays empty.
    if(((Block_BinarySource)block).getBinaryOutputs().size()!=0) {
		Signal_Binary binSignal = ((Block_BinarySource)block).getBinaryOutputSignal(0);
		PctLabel outputBinaryName = new PctLabel(binSignal.getName());
		outputBinaryName.setLabelAttributes(PctLabel.SIGNALNAMEtype);
    	outputBinaryPanel.add(outputBinaryName);
    }
    add(subPanel,BorderLayout.CENTER);
    
    update();
  }

  /**
   * Implements <code>Block_controller.update()</code>
   *
   * 
   */	
  public void update() {
	  System.out.println("BinarySource_controller: update()");
    updateOutputStatus();
    if(block!=null) {
      // setSelected fires no ActionEvent, so matching the button to the model here does not run
      // the listener again.
      if(((Block_BinarySource)block).getOutputLevel()==Signal_Binary.LOW) {
        levelControl.setLabel("LOW");
        levelControl.setSelected(false);
      }
      else {
        levelControl.setLabel("HIGH");
        levelControl.setSelected(true); 
      }
    }
  }

  /**
   * Updates the output status of the controller with the applicable data
   *
   */
  private void updateOutputStatus() {
    // LOW gives a red panel; any other level is shown as HIGH on green.
    if(((Block_BinarySource)block).getOutputLevel()==Signal_Binary.LOW) {
      levelLabel.setText("LOW");
      levelPanel.setBackground(Color.RED);
    }
    else {
      levelLabel.setText("HIGH");
      levelPanel.setBackground(Color.GREEN);
    }
  }

}
