package org.ti.PadConfTool.view;

import java.util.ArrayList;
import java.util.Iterator;

import org.jgraph.graph.DefaultGraphCell;
import org.jgraph.graph.GraphLayoutCache;
import org.ti.PadConfTool.model.Block;
import org.ti.PadConfTool.model.Signal;

/**
 * Groups the edges of one signal, one per destination, all leaving the same source port.
 */
public class Signal_views 
{
    Signal_view[] signalViews;
    Signal modelSignal;
    
    /** Creates the edge views of a signal, one per destination */
    public Signal_views (DefaultGraphCell[] _blocksView, Signal _signal)
    {    
        // Set model
        modelSignal = _signal;
        // Create the signal view array
        signalViews = new Signal_view[_signal.getDestinations().size()];

        // Get the source block of the signal
        Block source = _signal.getSource();
        if (source == null)
        {
            System.out.println("Signal Without a Source: " + _signal.getName());
            // A signal with no source ends the whole application with exit status 0.
            System.exit(0);
        }
        if (_signal.getName().equals("sys_clkreq"))
        System.out.println("FOUND");
        ArrayList destinations = _signal.getDestinations();
        Block destination;
        Block_view destinationView;
        // getBlockView returns null when no graph cell wraps the model block.
        Block_view sourceView = getBlockView(_blocksView, source);

        // Get the source number from the block
        int outputPortID = source.getOutputPortID(_signal);

        // signalViews is filled in the order the destinations are iterated, so index tracks that
        // order.
        int index = 0;
        // For each destination
        Iterator itorDest = destinations.iterator();           
        while (itorDest.hasNext())
        {
            destination = (Block)itorDest.next();
            // Get the corresponding graph block

            destinationView = getBlockView(_blocksView, destination);
            // Get the destination number from the block
            int inputPortID = destination.getInputPortID(_signal);
            // Create the new signal view for that signal
            signalViews[index] = new Signal_view(this, sourceView, outputPortID, destinationView, inputPortID);
            index++;            
        } 
    }
    
    private Block_view getBlockView (DefaultGraphCell[] _blocksViews, Block _block)
    {
        // Linear search by equals. Every cell must be a Block_view or the cast throws.
        for (int i = 0; i < _blocksViews.length; i++)
        {
            if (((Block_view)_blocksViews[i]).getModelBlock().equals(_block))
                return (Block_view)_blocksViews[i];
        }
        return null;
    }
    public Signal_view[] getSignalViews()
    {
        return signalViews;
    } 
    public void updateClockState(GraphLayoutCache _layoutCache)
    {
        // Dynamically change the states of the signals
        for (int i = 0; i < signalViews.length; i++)
        {
            signalViews[i].updateClockState(_layoutCache, modelSignal);
        }

    }
    public Signal getModelSignal()
    {
        return modelSignal;
    }
    public void updateBinaryLevel(GraphLayoutCache _layoutCache)
    {
        // Dynamically change the states of the signals
        for (int i = 0; i < signalViews.length; i++)
        {
            signalViews[i].updateBinaryLevel(_layoutCache, modelSignal);
        }
    }  
}
