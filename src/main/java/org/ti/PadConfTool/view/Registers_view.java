/*
 * Shows one register of the PadConf model as a row of editable bits plus a summary of its name,
 * address and value. The top row pairs a Register_controller with the summary panel, and the
 * bottom container holds one Bit_controller cell per bit, with the highest bit on the left.
 * registerSelected empties the container and calls displayRegister, which records currRegister,
 * rebuilds the bit row and refreshes the summary. bitValueChanged refreshes the summary and the
 * matching cell when the bit belongs to currRegister, and otherwise asks the controller to select
 * that bit's register.
 */
package org.ti.PadConfTool.view;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridLayout;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.EtchedBorder;

import org.ti.PadConfTool.controller.Bit_controller;
import org.ti.PadConfTool.controller.Register_controller;
import org.ti.PadConfTool.model.Bit;
import org.ti.PadConfTool.model.Bitfield;
import org.ti.PadConfTool.model.PadConf;
import org.ti.PadConfTool.model.Register;

public class Registers_view extends JPanel 
{
    private Register currRegister;
    private JPanel registerContainer;
    private JPanel registerPanel;
    private JPanel valuePanel;
    private Register_controller regCon;

    public Registers_view(PadConf _clkTreeModel) 
    {
        super(new BorderLayout());
        JPanel subPanel = new JPanel(new GridLayout(1,3));
        regCon = new Register_controller(_clkTreeModel);
        valuePanel = new JPanel();
        valuePanel.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.RAISED));
        subPanel.add(regCon);
        subPanel.add(valuePanel);
        add(subPanel, BorderLayout.NORTH);
        
        // Set up the container for the selected register
        registerContainer = new JPanel();
        add(registerContainer, BorderLayout.SOUTH);

        // Find the index of the first register available in the container
        // this will update the container with a desired register
        if (_clkTreeModel.getRegisters().size() > 0) {
            // With no registers nothing is displayed and currRegister stays null.
            displayRegister(_clkTreeModel.getRegister(regCon.getFirst()));
        }
    }
    
    public void displayRegister(Register _register)
    {
        currRegister = _register;
        int length = _register.getWidth();
        // One grid column per bit, so all cells share the 1250-pixel preferred width equally.
        registerPanel = new JPanel(new GridLayout(1, length));
        addBitControllers(_register);
        registerPanel.setBorder(BorderFactory.createEtchedBorder(EtchedBorder.RAISED));
        registerPanel.setPreferredSize(new Dimension(1250, 200));
        // This adds without clearing, so replacing a shown register goes through registerSelected,
        // which empties the container first.
        registerContainer.add(registerPanel);
        updateValuePanel();
        revalidate();
        repaint();
    }
    
    /**
     * The index i moves only when a bitfield ending at i is found, and it then jumps to just below
     * that field's start. For an 8-bit register with fields 7..4 and 3..0, i=7 adds bits 7, 6, 5
     * and 4 and sets i=3, then bits 3..0 are added and i becomes -1.
     */
    private void addBitControllers(Register _register)
    {
        int i;
        int j;
        Bitfield bf;
        Bit bit;
        Bit_controller bitCon;
        
        // Walk from the MSB down, jumping past each bitfield once its bits are added
        for (i = _register.getWidth()-1; i >= 0; )
        {
            for (j = 0; j < _register.getBitfields().size(); j++)
            {
                bf = _register.getBitfield(false, j);                
                if (bf.getEndBitPos() == i)
                {
                    int k;
                    
                    for (k = bf.getEndBitPos(); k >= bf.getStartBitPos(); k--)
                    {
                        bit = bf.getBit(true, k);
                        bitCon = new Bit_controller(bit);
                        registerPanel.add(bitCon);
                    }
                    i = bf.getStartBitPos() - 1;
                    break;
                }
            }            
        }
    }
    
    /**
     * The panel is rebuilt on every call, and removeAll keeps old labels from piling up.
     */
    private void updateValuePanel()
    {
        valuePanel.removeAll();
        JPanel regValPanLoc = new JPanel(new GridLayout(3,2));
        regValPanLoc.add(new JLabel("Register Name: "));
        regValPanLoc.add(new JLabel(currRegister.getName()));
        String address = processHexString(32, Long.toHexString(currRegister.getPhysicalAddress()));
        regValPanLoc.add(new JLabel("Address:"));
        regValPanLoc.add(new JLabel("0x" + address));
        String value = processHexString(32, Long.toHexString(currRegister.getValue()));
        regValPanLoc.add(new JLabel("Value:"));
        regValPanLoc.add(new JLabel("0x" + value));
        valuePanel.add(regValPanLoc);
        revalidate();
        repaint();
    }

    /**
     * Zeros are prepended until the string covers size bits at four bits per digit, so size 32
     * turns "1f" into "0000001f". Longer strings come back unchanged, and sizes outside 1..63 skip
     * padding.
     */
    private String processHexString(int size, String _hex)
    {
        // Only pad for sizes between 1 and 63 bits
        if (size <= 0 || size >= 64)
            return _hex;
        while (_hex.length()*4 < size)
        {
            _hex = "0" + _hex;
        }
        return _hex;
    }
    
    /**
     * The result has width/4 upper-case digits and a 0x prefix, so a 16-bit register holding 0xa
     * gives "0x000A".
     */
    private String getValueHexString(Register _register)
    {
        int maxHexSize = _register.getWidth() / 4;
        
        int stringLength = 0;
        long value = _register.getValue();
        String hexValue = Long.toHexString(value).toUpperCase();
        stringLength = hexValue.length();
        if (stringLength < maxHexSize)
        {
            for (int i = 0; i < maxHexSize - stringLength; i++)
            {
                hexValue = '0' + hexValue;
            }
        }
        return "0x" + hexValue;
    }
    
    public void bitValueChanged(Bit _bit)
    {
        // If the bit changed was in the current register 
        //  then update the view
        if (_bit.getBitfield().getRegister().isSameAs(currRegister))
        {
            updateValuePanel();
            updateBitPanel(_bit);
        }
        else 
        {
            // Only the controller's selection changes here; this view does not rebuild itself in
            // this branch.
            regCon.selectRegister(_bit.getBitfield().getRegister());
        }
    }
            
    private void updateBitPanel(Bit _bit)
    {
        Bit_controller bitCon;
        for (int i = 0; i < registerPanel.getComponentCount(); i++)
        {
            // The cast holds because registerPanel is filled only by addBitControllers, and only
            // with Bit_controller cells.
            bitCon = (Bit_controller)registerPanel.getComponent(i);
            if (bitCon.getBit().isSameAs(_bit))
                bitCon.update();
        }
    }
    
    public void registerSelected(Register _register)
    {
        registerContainer.removeAll();
        displayRegister(_register);
    }

    public Register getCurrRegister()
    {
        return currRegister;
    }
}
