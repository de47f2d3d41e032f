package org.ti.PadConfTool.controller;

import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JPanel;
import javax.swing.JTextField;

import org.ti.PadConfTool.model.Block_ClockSource;
import org.ti.PadConfTool.view.misc.FrequencyString;

/**
 * This class is the controller for the type
 * <code>Block_ClockSource</code>. It extends the class
 * <code>ClockSource_controller</code> which provides basic
 * functionality except that the active frequency of the device can be modified 
 * using the view provided by this controller
 * 
 *
 */
public class ClockSource_configurable_controller extends ClockSource_controller implements ActionListener {

  private JTextField tf_activeFrequency;
  JPanel freqConfigPanel = new JPanel(new GridLayout(1,1));

  public ClockSource_configurable_controller(Block_ClockSource _block, Dimension _dim) {
    // _dim is not used. The parent constructor calls update(), which runs this class's override
    // before tf_activeFrequency and freqConfigPanel are set, so update() must use only parent
    // fields.
    super(_block,new Dimension(200,200));
    tf_activeFrequency = new JTextField(Integer.toString(((Block_ClockSource)block).getActiveOutputFrequency()));
    tf_activeFrequency.addActionListener(this);
    freqConfigPanel.add(tf_activeFrequency);
    // Added as a further row of the parent's 4-row grid.
    subPanel.add(freqConfigPanel);
    update();
  }

  /**
   * Action performed on the view. Currently handling only the case where the active frequency field is changed
   *
   * @param _event The event that triggered the action.
   * 
   */
  public void actionPerformed(ActionEvent _event) {
	if(tf_activeFrequency!=null) {
      if(_event.getSource().equals(tf_activeFrequency)) {
		String str_activeFrequency = tf_activeFrequency.getText().trim();
		// Text that is not a plain integer in Hz, such as "12MHz", leaves the frequency as it was,
		// and the field shows that frequency again.
		int int_activeFrequency;
		try { int_activeFrequency = Integer.parseInt(str_activeFrequency); }
		catch(NumberFormatException e) {
		  tf_activeFrequency.setText(Integer.toString(((Block_ClockSource)block).getActiveOutputFrequency()));
		  return;
		}
		if(block != null) {
		  ((Block_ClockSource)block).setActiveOutputFrequency(int_activeFrequency);
    	  update();
		}
	  }
	}
  }

  /**
   * Calls update from the parent and also configurable stuff from the current class
   * 
   */
  public void update(){
    // The frequency text is set before the parent refreshes the mode.
    int freq = ((Block_ClockSource)block).getActiveOutputFrequency();
    FrequencyString strFreq = new FrequencyString(freq);
    clockFreq.setText(strFreq.getFrequencyString());
    super.update();
  }
 
}
