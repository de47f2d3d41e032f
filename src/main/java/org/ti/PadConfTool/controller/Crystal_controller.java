package org.ti.PadConfTool.controller;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JComboBox;
import javax.swing.JPanel;

import org.ti.PadConfTool.model.Block_Crystal;
import org.ti.PadConfTool.view.misc.FrequencyString;

/**
 * This class is the controller for the type
 * <code>Block_Crystal</code>. It provides a JComboBox which is used to 
 * control the frequency of the crystal.
 * 
 *
 */
public class Crystal_controller extends Block_controller implements ActionListener {

	private JComboBox frequencyList;
	
	/**
	* Constructor. Creates an instance of
	* <code>Crystal_controller</code>.
	* 
	* @param _block
	*            The instance of <code>Block</code> this class represents.
	* @param _dim
	*            The dimension of the controller.
	* 
	*/
	public Crystal_controller(Block_Crystal _block, Dimension _dim) {
		super(_block, _dim);

		String[] frequencyStrings = getFrequencyStrings();
		// This is -1 when the current frequency is not in the list, and setSelectedIndex(-1)
		// clears the selection.
		int currentFrequencyIndex = getCurrentFrequencyIndex();

		// With no frequency array no combo box is built, and frequencyList stays null.
		if(frequencyStrings!=null) {
			frequencyList = new JComboBox(frequencyStrings);
			frequencyList.setSelectedIndex(currentFrequencyIndex);
			// The listener is added after the initial selection, since setSelectedIndex fires an
			// action event that would otherwise call setFrequency during construction.
			frequencyList.addActionListener(this);

			JPanel subPanel = new JPanel(new GridLayout(1,1));
			subPanel.add(frequencyList);
			
			add(subPanel,BorderLayout.CENTER);
		}
		repaint();
	}
	
	/**
	* Returns the index of the current frequency in the frequency list
	* 
	* @return int the index of the current frequency
	*
	*/	
	private int getCurrentFrequencyIndex() {
		int[] frequencies = ((Block_Crystal)block).getFrequencies();
		int currentFreq = ((Block_Crystal)block).getFrequency();
		// Only the first getNoOfFreqs() entries are searched, and this count must not exceed the
		// array length. getFrequencyStrings formats every entry.
		int size = ((Block_Crystal)block).getNoOfFreqs();
		for(int i=0;i<size;i++) {
			if(frequencies[i]==currentFreq)
				return i;
		}
		return -1;
	}
	
	/**
	 * Returns a list of all the possible frequencies that can be configured for the crystal in a nice format
	 * 
	 * @return a list of the frequencies in a nice format
	 */
	private String[] getFrequencyStrings() {
		String[] frequencyStrings = null;
		int[] frequencies = ((Block_Crystal)block).getFrequencies();
		if(frequencies!=null) {
			frequencyStrings = new String[frequencies.length];
			for(int i=0;i<frequencies.length;i++) {
				FrequencyString freqStr = new FrequencyString(frequencies[i]);		
				frequencyStrings[i] = freqStr.getFrequencyString();
			}
		}
		else
			return frequencyStrings;
		return frequencyStrings;
	}
	
	/**
	* Action performed on the view. Currently handling only the case where the combobox is pressed.
	*
	* @param e The event that triggered the action.
	* 
	*/	
	public void actionPerformed(ActionEvent e) {
		JComboBox cb = (JComboBox)e.getSource();
		int index = cb.getSelectedIndex();
		// The wait cursor covers only the setFrequency call.
		setCursor(new Cursor(Cursor.WAIT_CURSOR));
		((Block_Crystal)block).setFrequency(index);
		setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
	}
	
	/**
	* Implements <code>Block_controller.update()</code>
	*
	* 
	*/	
	public void update() {
		// Without a frequency array no combo box was built, and there is nothing to refresh.
		if(frequencyList!=null)
			frequencyList.setSelectedIndex(getCurrentFrequencyIndex());
	}
	
}
