package org.ti.PadConfTool.controller;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridLayout;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;

import org.ti.PadConfTool.model.Block;
import org.ti.PadConfTool.model.Block_ClockSource;
import org.ti.PadConfTool.view.misc.FrequencyString;
import org.ti.PadConfTool.view.misc.PctLabel;

/**
 * This class is the controller for the type
 * <code>Block_ClockSource</code>. It extends the class
 * <code>Block_controller</code> which provides basic
 * functionality.
 * 
 *
 */
public class ClockSource_controller extends Block_controller {

  JPanel modePanel;
  /**
   * Field initializers run after Block_controller's constructor, so subPanel exists when this
   * constructor body starts.
   */
  JPanel subPanel = new JPanel(new GridLayout(4,1));
  PctLabel modeLabel, clockFreq;

  /**
   * Constructor. Creates an instance of
   * <code>ClockSource_controller</code>.
   * 
   * @param _block
   *            The instance of <code>Block_ClockSource</code> this class represents.
   * @param _dim
   *            The dimension of the controller.
   * 
   */
  public ClockSource_controller(Block _block, Dimension _dim) {
    // _dim is not used; the size is always 200x200. _block must be a Block_ClockSource, or the
    // cast below throws ClassCastException.
    super(_block, new Dimension(200,200));
    JPanel clockFreqPanel = new JPanel(new GridLayout(1,1));
    modePanel = new JPanel(new GridLayout(1,1));
    subPanel.add(clockFreqPanel);
    subPanel.add(modePanel);
    int freq = ((Block_ClockSource)_block).getActiveOutputFrequency();
    FrequencyString strFreq = new FrequencyString(freq);
    clockFreq = new PctLabel(strFreq.getFrequencyString());
    clockFreq.setLabelAttributes(PctLabel.SIGNALNAMEtype);
    clockFreqPanel.add(clockFreq);
    modePanel.add(new JLabel("Mode"));
    modePanel.setBorder(BorderFactory.createEtchedBorder());
    
    modeLabel = new PctLabel();
    modePanel.add(modeLabel);
    add(subPanel,BorderLayout.CENTER);
    
    // Called here, update() dispatches to a subclass override before that subclass's own fields
    // are initialized.
    update();
   }

   /**
   * Implements <code>Block_controller.update()</code>
   *
   * 
   */
  public void update() {
    updateMode();
  }

  /**
   * Updates the mode of the controller with the applicable data
   *
   */
  private void updateMode() {
    if(((Block_ClockSource)block).getMode()==Block_ClockSource.ACTIVE) {
      modeLabel.setText("ACTIVE");
      modePanel.setBackground(Color.GREEN);
    }
    else if(((Block_ClockSource)block).getMode()==Block_ClockSource.INACTIVE){
      modeLabel.setText("INACTIVE");
      modePanel.setBackground(Color.RED);
    }
  }
}
