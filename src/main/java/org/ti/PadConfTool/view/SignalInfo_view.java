/*
 * Shows a signal's name in an orange header band and, for clock signals only, a label with the
 * signal's frequency. The constructor builds the layout and then calls update. Each call to update
 * re-reads the frequency from the Signal_Clock and formats it with FrequencyString. Binary signals
 * show only their name.
 */
package org.ti.PadConfTool.view;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;

import javax.swing.JPanel;

import org.ti.PadConfTool.model.Signal;
import org.ti.PadConfTool.model.Signal_Clock;
import org.ti.PadConfTool.view.misc.FrequencyString;
import org.ti.PadConfTool.view.misc.PctLabel;

public class SignalInfo_view extends JPanel 
{
    /**
     * This label exists only for clock signals and is null otherwise; update touches it only under
     * the same type check, so both checks must stay in step.
     */
    private PctLabel signalFrequency;

    protected Signal signal ;

    /***********************************************************************
    public Constructor SignalInfo_view(Signal _signal, Dimension _dim)
    
    ************************************************************************/
    public SignalInfo_view (Signal _signal,Dimension _dim)
    {
        super (new BorderLayout());
        setPreferredSize(_dim);
        
        signal = _signal;
        PctLabel signalName = new PctLabel(_signal.getName());
        signalName.setLabelAttributes(PctLabel.SIGNALNAMEtype);

        // Create and set the top panel up
        JPanel topPanel = new JPanel (new BorderLayout());
        // In the NORTH slot, BorderLayout keeps the 40-pixel height and stretches the width, so
        // the 10 is not the width shown.
        topPanel.setPreferredSize(new Dimension(10, 40));
        topPanel.setBackground(Color.ORANGE);
        topPanel.add(signalName, BorderLayout.CENTER);

        // Add the top panel
        add(topPanel, BorderLayout.NORTH);

        // Create and set the center panel up
        if (signal.getType() == Signal.CLOCKtype)
        {
            signalFrequency = new PctLabel();
            add(signalFrequency, BorderLayout.CENTER);
        }
        else if (signal.getType() == Signal.BINARYtype)
        {
            // Nothing is shown for binary signals
        }
        // Populate the view panel
        update();
    }

    /***********************************************************************
    public Signal getSignal()
    
    ************************************************************************/
    public Signal getSignal ()
    {
        return signal;
    }


    /***********************************************************************
    
    public void update()
    
    ************************************************************************/
    public void update ()
    {
        if (signal.getType() == Signal.CLOCKtype)
        {
            // The cast holds because the check above matched CLOCKtype.
            long frequency = ((Signal_Clock)signal).getFrequency();
            FrequencyString freqStr = new FrequencyString(frequency);
            signalFrequency.setText("Frequency: " + freqStr.getFrequencyString());
        }
        else if (signal.getType() == Signal.BINARYtype)
        {
            // Nothing is shown for binary signals
        }
    }
}
