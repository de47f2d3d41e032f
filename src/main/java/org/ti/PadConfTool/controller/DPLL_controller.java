package org.ti.PadConfTool.controller;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;

import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JTextField;

import org.ti.PadConfTool.model.Bitfield;
import org.ti.PadConfTool.model.Block_DPLL;
import org.ti.PadConfTool.model.Signal_Clock;
import org.ti.PadConfTool.model.misc.BitfieldValueAndTarget;
import org.ti.PadConfTool.view.misc.PctLabel;

/**
 * Panel for a DPLL block: shows its input clocks, its mode as a combo box of the selectable modes,
 * one row for each factor that has a bitfield, and its output clock. A factor with a list of
 * values gets a combo box of those values; any other factor gets a text field for the bitfield
 * value. Every choice is written to the DPLL's bitfields.
 */
public class DPLL_controller extends Block_controller implements ActionListener{

	private static final String[] FACTOR_NAMES = {"M", "N", "M2", "M3", "M4", "M5", "M6"};

	/** combo box of the selectable modes, in the order of getSelectableModes(). */
	private JComboBox modeList;

	/** combo box or text field of each factor, null for a factor without bitfield. */
	private JComponent[] factorFields = new JComponent[FACTOR_NAMES.length];

	/** Creates a new instance of DPLL_controller.
	 * @param _block selected DPLL block
	 * @param _dim size of widget
	 */
	public DPLL_controller(Block_DPLL _block, Dimension _dim) {
		// The _dim argument is not used; the panel is sized for its rows.
		super(_block, new Dimension(250,270));
		JPanel subPanel = new JPanel(new GridLayout(0,1));

		// input clocks by port: reference, then bypass
		for (int i = 0; i < _block.getClkInputs().size(); i++){
			Signal_Clock clkIn = (Signal_Clock)_block.getClkInputs().get(i);
			if (clkIn != null){
				PctLabel inputClockName = new PctLabel((i == Block_DPLL.REFERENCE ? "Reference: " : "Bypass: ") + clkIn.getName());
				inputClockName.setLabelAttributes(PctLabel.NORMALtype);
				subPanel.add(inputClockName);
			}
		}

		ArrayList modes = _block.getSelectableModes();
		String[] modeStrings = new String[modes.size()];
		for (int i = 0; i < modes.size(); i++)
			modeStrings[i] = Block_DPLL.MODE_NAMES[((BitfieldValueAndTarget)modes.get(i)).getTarget()];
		modeList = new JComboBox(modeStrings);
		addRow(subPanel, "Mode ", modeList);

		for (int i = 0; i < FACTOR_NAMES.length; i++){
			if (_block.getFactorBitfield(i) != null){
				int[] factors = _block.getFactorsList(i);
				if (factors != null){
					String[] factorStrings = new String[factors.length];
					for (int j = 0; j < factors.length; j++)
						factorStrings[j] = Integer.toString(factors[j]);
					factorFields[i] = new JComboBox(factorStrings);
				}else{
					factorFields[i] = new JTextField();
				}
				addRow(subPanel, FACTOR_NAMES[i] + " ", factorFields[i]);
			}
		}

		for (int i = 0; i < _block.getClkOutputs().size(); i++){
			Signal_Clock clkOut = (Signal_Clock)_block.getClkOutputs().get(i);
			if (clkOut != null){
				PctLabel outputClockName = new PctLabel(clkOut.getName());
				outputClockName.setLabelAttributes(PctLabel.NORMALtype);
				subPanel.add(outputClockName);
			}
		}
		add(subPanel, BorderLayout.CENTER);

		// The widgets show the block's values before the listeners are attached.
		update();
		modeList.addActionListener(this);
		for (int i = 0; i < factorFields.length; i++){
			if (factorFields[i] instanceof JComboBox) ((JComboBox)factorFields[i]).addActionListener(this);
			else if (factorFields[i] instanceof JTextField) ((JTextField)factorFields[i]).addActionListener(this);
		}
	}

	/** Adds a row with a label and its widget. */
	private void addRow(JPanel _container, String _label, JComponent _field){
		JPanel row = new JPanel(new GridLayout(1,2));
		PctLabel lbl = new PctLabel(_label);
		lbl.setLabelAttributes(PctLabel.NORMALtype);
		row.add(lbl);
		row.add(_field);
		_container.add(row);
	}

	/** implementation of update(): shows the current mode and factor values. */
	public void update(){
		Block_DPLL dpll = (Block_DPLL)block;
		ArrayList modes = dpll.getSelectableModes();
		int modeIndex = -1;
		for (int i = 0; i < modes.size(); i++)
			if (((BitfieldValueAndTarget)modes.get(i)).getTarget() == dpll.getMode()) modeIndex = i;
		modeList.setSelectedIndex(modeIndex);

		for (int i = 0; i < factorFields.length; i++){
			if (factorFields[i] instanceof JComboBox){
				int value = dpll.getFactorBitfield(i).getValue();
				JComboBox factorList = (JComboBox)factorFields[i];
				factorList.setSelectedIndex(value < factorList.getItemCount() ? value : -1);
			}else if (factorFields[i] instanceof JTextField){
				((JTextField)factorFields[i]).setText(Integer.toString(dpll.getFactorBitfield(i).getValue()));
			}
		}
	}

	/** implementation of actionPerformed method for ActionListener: writes the chosen mode or
	 * factor to its bitfield. A value already held is not written again.
	 * @param _event the action that caused the action listener to be executed
	 */
	public void actionPerformed(ActionEvent _event) {
		Block_DPLL dpll = (Block_DPLL)block;
		if (_event.getSource() == modeList){
			int index = modeList.getSelectedIndex();
			if (index > -1)
				writeBitfield(dpll.getModeSelectBitfield(), ((BitfieldValueAndTarget)dpll.getSelectableModes().get(index)).getBitfielbValue());
		}
		for (int i = 0; i < factorFields.length; i++){
			if (_event.getSource() == factorFields[i]){
				if (factorFields[i] instanceof JComboBox){
					int index = ((JComboBox)factorFields[i]).getSelectedIndex();
					if (index > -1) writeBitfield(dpll.getFactorBitfield(i), index);
				}else{
					// Text that is not a plain integer throws NumberFormatException out of this
					// listener, as in ClockSource_configurable_controller.
					writeBitfield(dpll.getFactorBitfield(i), Integer.parseInt(((JTextField)factorFields[i]).getText().trim()));
				}
			}
		}
	}

	private void writeBitfield(Bitfield _bitfield, int _value){
		if (_bitfield != null && _bitfield.getValue() != _value)
			_bitfield.setValue(_value);
	}
}
