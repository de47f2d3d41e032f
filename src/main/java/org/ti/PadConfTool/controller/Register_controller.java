/*
 * Shows the clock tree model's register names, sorted, in a combo box, and reports each pick to
 * the model as a RegisterEvent. selectRegister moves the box to a given register, which fires that
 * same listener.
 */
package org.ti.PadConfTool.controller;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Arrays;

import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

import org.ti.PadConfTool.event.RegisterEvent;
import org.ti.PadConfTool.model.PadConf;
import org.ti.PadConfTool.model.Register;

public class Register_controller extends JPanel implements ActionListener{
	
	/** reference to clock tree model. */
	private PadConf clkTreeModel;
	
	/** reference to list of register names. */
	private JComboBox registerNamesList;
	
	/** array of register names in clock tree model. */
	private String[] registerNames;
	
	
	public Register_controller(PadConf _clkTreeModel){
		JLabel SelectRegister = new JLabel("Select Register");
		add(SelectRegister);
		clkTreeModel = _clkTreeModel;
		
		registerNames = clkTreeModel.getRegisterNames();
		// Sorting comes before the combo box is built, so a box index and a registerNames index
		// name the same register; selectRegister relies on this.
		Arrays.sort(registerNames);
		
		registerNamesList = new JComboBox(registerNames);
		
		registerNamesList.addActionListener(this);
		add(registerNamesList);
	}
	
	public String getFirst(){
		// Returns null when the model has no register names.
		return (String)registerNamesList.getItemAt(0);
	}
	
	public void actionPerformed(ActionEvent _event){
		JComboBox cb = (JComboBox)_event.getSource();
		String registerName = (String) cb.getSelectedItem();
		clkTreeModel.RegisterSelected(new RegisterEvent(clkTreeModel.getRegister(registerName)));
	}
	
	public void selectRegister(Register _register){
		for (int i = 0; i < registerNames.length; i++)
		{
			// Matching ignores case and compares against module name, a dot, a space, then
			// register name; with no match the selection stays unchanged.
			if (registerNames[i].equalsIgnoreCase( _register.getModuleName() + ". " + _register.getName()) )
			{
				if (i < registerNamesList.getItemCount())
				{
					registerNamesList.setSelectedIndex(i);
				}
			}
		}
	}
}
