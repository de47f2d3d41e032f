package org.ti.PadConfTool.view;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.TreeMap;
import java.util.TreeSet;

import javax.swing.JLabel;
import javax.swing.JPanel;

import org.ti.PadConfTool.model.Block_Pad;
import org.ti.PadConfTool.model.PadConf;
import org.ti.PadConfTool.model.misc.MuxingMode;
import org.ti.PadConfTool.view.misc.PadListPanelCellRenderer;
import org.ti.PadConfTool.view.misc.SearchListPanel;

/**
 * Three linked lists. Selecting modules narrows the signal and pad lists, selecting signals
 * narrows the pad list, and selecting a pad selects it in the model.
 */
public class Search_view extends JPanel implements ActionListener
{
    private PadConf pctModel;
    private SearchListPanel modulesPanel;
    private SearchListPanel signalsPanel;
    private SearchListPanel padsPanel;
    private JPanel mainPanel;
    private TreeMap signalsOfModule; // the set of signals for each module
    private TreeMap PadsOfSignal; // the set of pads for each signal
    private ArrayList listeners;    // the listeners to pass actions onto    

    /***********************************************************************
    public Constructor Search_view(PadConf _pctModel)
    
    ************************************************************************/
    public Search_view(PadConf _pctModel)
    {
        super(new BorderLayout());
        pctModel = _pctModel;
        
        listeners = new ArrayList();
        
        // Create the maps (search lists) from the pctModel
        signalsOfModule = new TreeMap();
        PadsOfSignal = new TreeMap();
        // The maps must be filled before the panels below take their key sets as data.
        createListsFromPadconfModel();
                
        // set up the empty list panels
        mainPanel = new JPanel(new GridLayout(3,1,30,30));
        
        modulesPanel = new SearchListPanel("Modules", null, true);
        modulesPanel.addActionListener(this);
        // TreeMap keys, so modules and signals are listed in sorted order.
        modulesPanel.setDataList(signalsOfModule.keySet().toArray());
        mainPanel.add(modulesPanel);
        
        signalsPanel = new SearchListPanel("Signals", null, true);
        signalsPanel.addActionListener(this);
        signalsPanel.setDataList(PadsOfSignal.keySet().toArray());
        mainPanel.add(signalsPanel);
        
        padsPanel = new SearchListPanel("Pads", new PadListPanelCellRenderer(), false);
        padsPanel.addActionListener(this);
        ArrayList tmpBlocks = pctModel.getBlocks();
        // Keep only the pads
        Iterator it = tmpBlocks.iterator();
        // Removal goes through the iterator so non-pad blocks can be dropped while walking the
        // list.
        while (it.hasNext())
        {
            Object block = it.next();
            if (block instanceof Block_Pad == false)
            {
                it.remove();
            }
        }
        padsPanel.setDataList(tmpBlocks.toArray());
        mainPanel.add(padsPanel);
        
        // Set up the edges to make a margin
        add(new JLabel(" "), BorderLayout.NORTH);
        add(new JLabel(" "), BorderLayout.SOUTH);
        add(new JLabel("     "), BorderLayout.EAST);
        add(new JLabel("     "), BorderLayout.WEST);
        
        // set the main panel to the center
        add(mainPanel, BorderLayout.CENTER);
        
    }

    /***********************************************************************
    public void createListsFromPadconfModel()
    
    This method creates the maps of signals and pads
    ************************************************************************/
    public void createListsFromPadconfModel()
    {
        ArrayList blocks = pctModel.getBlocks();
        Block_Pad pad;
        String signal;
        String module;
        TreeSet sigs;
        TreeSet pads;
        
        // For each of the pads
        for (int currBlock = 0; currBlock < blocks.size(); currBlock++)
        {
            // Get the next block            
            Object block = blocks.get(currBlock);
            if (block instanceof Block_Pad == false) 
                continue;
            pad = (Block_Pad) block;

            // For each Mux Mode (Signal) 
            ArrayList modes = pad.getMuxModes();
            for (int currMode = 0; currMode < modes.size(); currMode++)
            {
                // Get the signal and module info from the pin data
                MuxingMode mode = (MuxingMode) modes.get(currMode);
                // Reset each pass so the catch block never sees the previous mode's signal.
                signal = "";
                module = "";
                // A signal's module is the text before its first "_", so "uart1_tx" goes to
                // "uart1". With no "_", indexOf gives -1 and substring throws, which lands in the
                // catch block.
                try
                {
                    // Find the signal
                    signal = mode.getSignal();
                    
                    // Find the module name
                    module = signal.substring(0, signal.indexOf("_"));
                    
                    // If the signal is a safe mode, then skip it
                    if (signal.equals("safe_mode")) 
                        continue;
                }
                catch (Exception E)
                {
                    // Signals without a "_" go to OTHER, except "N/A" which is skipped
                    if (signal.equals("N/A"))
                        continue;
                    module = "OTHER";
                }

                // Add the signal to the correct module list
                if (signalsOfModule.containsKey(module))
                {
                    // Add this signal to the module's list
                    ((TreeSet) signalsOfModule.get(module)).add(signal);
                }
                else
                {
                    // Add this signal to a new set and 
                    //  insert the set into the modules map
                    
                    sigs = new TreeSet();
                    // TreeSet keeps each module's signals sorted and holds a signal once even when
                    // several pads carry it.
                    sigs.add(signal);
                    signalsOfModule.put(module, sigs);
                }
                
                // Add the pad to the correct signal list
                if (PadsOfSignal.containsKey(signal))
                {
                    ((TreeSet) PadsOfSignal.get(signal)).add(pad);
                }
                else
                {
                    // Add this pad to a new set and 
                    //  insert the set into the signals map
                    
                    pads = new TreeSet();
                    // A TreeSet with natural ordering requires Block_Pad to be Comparable, and
                    // pads that compare equal are kept once.
                    pads.add(pad);
                    PadsOfSignal.put(signal, pads);
                }
            }
        }
    }

    /****************************************************************
    public void actionPerformed(ActionEvent _event)
    
    This is the delegate for the actions of the other objects
    *****************************************************************/
    public void actionPerformed(ActionEvent _event)
    {
        if (_event.getSource() instanceof SearchListPanel == false) 
            return;
        SearchListPanel pan = (SearchListPanel) _event.getSource();
        // Module and signal selections are map keys, because those lists were filled from the
        // maps' key sets.
        Object elt[] = pan.getSelectedElements();
        Object tableOfSignals[];
        TreeSet signals;
        TreeSet pads;
        Block_Pad pad;
        
        if (pan.equals(modulesPanel)) 
        {
            // Get the signals of the module from the map
            TreeSet sigs;
            signals = new TreeSet();
            for (int e = 0; e < elt.length; e++){
               sigs = (TreeSet) signalsOfModule.get(elt[e]); 
               signals.addAll(sigs);
                
            }
            tableOfSignals = signals.toArray();
            // Choosing modules replaces both lists below. The pad list becomes every pad of every
            // signal of those modules.
            signalsPanel.setDataList(tableOfSignals);
            
            TreeSet signalPads;
            pads = new TreeSet();
            for (int i = 0; i < tableOfSignals.length; i++){
                signalPads = (TreeSet) PadsOfSignal.get(tableOfSignals[i]);
                pads.addAll(signalPads);  
            }
           padsPanel.setDataList(pads.toArray());

        }
        if (pan.equals(signalsPanel)) 
        {
            // Get the pads of the selected signals from the map
            pads = new TreeSet();
            TreeSet signalPads;
            for (int e = 0; e < elt.length; e++){
                signalPads = (TreeSet) PadsOfSignal.get(elt[e]); 
                pads.addAll(signalPads);
            }
            padsPanel.setDataList(pads.toArray());        
        }        
        if (pan.equals(padsPanel)) 
        {
            // Select the first of the selected pads
            pad = (Block_Pad) elt[0];
            pad.select();
        }        
    }
}
