/*
 * Shows one bit of a bitfield as a small panel with a position view on top and either fixed text
 * or a toggle button below. Bits of a bitfield named RESERVED get a read-only "0" or "1"; other
 * bits get a button whose clicks flip the bit and tell the owning register that the bitfield
 * changed. update copies the bit value back into the button and does nothing for reserved bits.
 */
package org.ti.PadConfTool.controller;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JPanel;
import javax.swing.JToggleButton;
import javax.swing.border.Border;

import org.ti.PadConfTool.event.BitfieldEvent;
import org.ti.PadConfTool.model.Bit;
import org.ti.PadConfTool.view.Bit_position_view;
import org.ti.PadConfTool.view.misc.PctLabel;

/**
 * This class represents a field for a bit of a
 * <code>Bitfield</code>. It is used by
 * <code>Bitfield_controller</code>.
 */
public class Bit_controller extends JPanel 
{
	private Bit bit;
	private JToggleButton bitValue;
	
	public Bit_controller(Bit _bit) 
	{
		bit = _bit;
		setLayout(new BoxLayout(this, BoxLayout.PAGE_AXIS));
		Border empty = BorderFactory.createEmptyBorder();
		setBorder(empty);

		Bit_position_view topPanel = new Bit_position_view(_bit);
		JPanel botPanel = new JPanel(new BorderLayout());
		// The reserved check is made once here; text shown for a reserved bit is not refreshed
		// later, because update only touches the button.
		if(_bit.getBitfield().getName().equals("RESERVED")) 
		{
			if(bit.getValue()) 
				addTextToPanel(botPanel, "1");	
			else 
				addTextToPanel(botPanel, "0");	
		}
		else 
		{
			addButton(botPanel);
		}
		topPanel.setMaximumSize(new Dimension(30, 40));
		botPanel.setMaximumSize(new Dimension(40, 40));
		add(topPanel);
		add(botPanel);
	}

	private void addTextToPanel(JPanel _panel, String _text) 
	{
		PctLabel textLabel = new PctLabel(_text);	
		textLabel.setLabelAttributes(PctLabel.NORMALtype);
		_panel.add(textLabel, BorderLayout.CENTER);
	}

	private void addButton(JPanel _panel) 
	{
		bitValue = new JToggleButton();
		bitValue.setMargin(new Insets(0,0,0,0));
		// Runs before the listener is attached and gives the button its first label and state.
		update();
		ActionListener actionListener = new ActionListener() 
		{
			public void actionPerformed(ActionEvent e) 
			{
				bit.toggle();
				// The bit is toggled before the event is sent, so the register sees the new value.
				bit.getBitfield().getRegister().bitfieldValueChanged(new BitfieldEvent(bit.getBitfield()));
			}
		};
		bitValue.addActionListener(actionListener);
		_panel.add(bitValue, BorderLayout.CENTER);
	}
	
	public void update() 
	{
		if (bitValue != null) 
		{
			Font currentFont = bitValue.getFont();
			// The font is set to 10 points on every call; deriving it from the current font keeps
			// its family and style.
			Font smallFont = currentFont.deriveFont(10.0f);
			bitValue.setFont(smallFont);
			if (!bit.getValue())
			{
				bitValue.setLabel("0");
				bitValue.setSelected(false);
			}
			else 
			{
				bitValue.setLabel("1");
				bitValue.setSelected(true);
			}
		}
	}
	
	public Bit getBit()
	{
		return bit;
	}
}
