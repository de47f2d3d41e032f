package org.ti.PadConfTool.view;

import java.awt.Color;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import org.jgraph.graph.DefaultEdge;
import org.jgraph.graph.DefaultPort;
import org.jgraph.graph.GraphConstants;
import org.jgraph.graph.GraphLayoutCache;
import org.ti.PadConfTool.model.Signal;
import org.ti.PadConfTool.model.Signal_Binary;
import org.ti.PadConfTool.model.Signal_Clock;

/**
 * One graph edge of a signal, from a port of the source block to a port of the destination block,
 * coloured by the signal's clock state or binary level.
 */
public class Signal_view extends DefaultEdge
{
    private Signal_views parentViewGroup;
    
    /** activeColor is the colour of a clock signal edge when it is active. */
    private Color activeColor = new Color (0,100,0);
    /** inactiveColor is the colour of a clock signal edge when it is not active. */
    private Color inactiveColor = new Color (255,69,0);
    /** highColor is the colour of a binary signal edge when it is high. */
    private Color highColor = new Color (0,100,0);
    /** lowColor is the colour of a binary signal edge when it is low. */
    private Color lowColor = new Color (255,69,0);

    private boolean isVisible;

 /***********************************************************************
    public Constructor Signal_view(Signal_views _parentViewGroup, Block_view _source, int _sourceNo, Block_view _destination, int _destinationNo)
    
    ************************************************************************/
    public Signal_view(Signal_views _parentViewGroup, Block_view _source, int _sourceNo, Block_view _destination, int _destinationNo)
    {
        parentViewGroup = _parentViewGroup;
        isVisible = true;
        initialize(_source, _sourceNo, _destination, _destinationNo);
    }
    
  /***********************************************************************
    private void initialize(Block_view _source, int _sourceNo, Block_view _destination, int _destinationNo)

    ************************************************************************/
    private void initialize(Block_view _source, int _sourceNo, Block_view _destination, int _destinationNo)
    {
        int arrow = GraphConstants.ARROW_TECHNICAL;

        // Ports are children of the Block_view, so the port numbers index its children.
        setSourceBlock(_source, _sourceNo);
        setTargetBlock(_destination, _destinationNo);

        // Make the arrow much bigger
        GraphConstants.setLineWidth(getAttributes(), 5);

        // Set the ending shape of the arrow
        GraphConstants.setLineEnd(getAttributes(), arrow);

        // Colour clock signals by their state
        if (parentViewGroup.getModelSignal().getType() == Signal.CLOCKtype)
        {
                // Active clocks and high binary signals share dark green. Inactive and low share
                // orange-red.
                if (((Signal_Clock)parentViewGroup.getModelSignal()).getState() == Signal_Clock.ACTIVE)
                    GraphConstants.setLineColor(getAttributes(), activeColor);
                else 
                    GraphConstants.setLineColor(getAttributes(), inactiveColor);
        }
        else if (parentViewGroup.getModelSignal().getType() == Signal.BINARYtype)
        {        
            if (((Signal_Binary)parentViewGroup.getModelSignal()).getLevel() == Signal_Binary.HIGH)
                GraphConstants.setLineColor(getAttributes(), highColor);
            else 
                GraphConstants.setLineColor(getAttributes(), lowColor);
                
            // Give binary signals their own line style
            GraphConstants.setLineStyle(getAttributes(), 2);
        }
            
        // Set the routing and, for all but binary signals, the line style
        GraphConstants.setRouting(getAttributes(), GraphConstants.ROUTING_DEFAULT);
        if (parentViewGroup.getModelSignal().getType() != Signal.BINARYtype)
            GraphConstants.setLineStyle(getAttributes(), GraphConstants.STYLE_ORTHOGONAL);
        
        _source.getSize();
        _destination.getSize();
    }
  /***********************************************************************
    private void setTargetBlock(Block_view _destination, int _portNumber)
    
    ************************************************************************/
    private void setTargetBlock(Block_view _destination, int _portNumber)
    {        
        // A negative port number leaves the edge without a target and only prints a message.
        if (_portNumber > -1)         
        {
            setTarget(_destination.getChildAt(_portNumber));                
        }
        else 
            System.out.print("*** ERROR *** Signal_view: setTargetBlock(_destination, _portNumber) :_portNumber < 0 \n");
    }
    
  /***********************************************************************
    private void setSourceBlock(Block_view _source, int _number)
    
    ************************************************************************/
    private void setSourceBlock(Block_view _source, int _number)
    {
        // The source port index must be below the child count, or the edge is left without a
        // source.
        if (_source.getChildCount() > _number)
            setSource(_source.getChildAt(_number));
        else
            System.out.println("ERROR: invalid child ID"); 
    }
    
    public Signal_views getParentViewGroup()
    {
        return parentViewGroup;
    } 
    public Block_view getSourceBlock()
    {
        // The ends are DefaultPorts whose parent is the Block_view, hence the two casts.
        DefaultPort source = (DefaultPort) getSource();
        return (Block_view) source.getParent();    
    }
    public Block_view getTargetBlock()
    {
        DefaultPort target = (DefaultPort) getTarget();
        return (Block_view) target.getParent();    
    }

    /**
     * Only clock signals change the colour. Hidden edges get a null map from setColour, so no edit
     * is made.
     */
    public void updateClockState (GraphLayoutCache _layoutCache, Signal _modelSignal)
    {
        Map nest = new HashMap();
        Map attr = null;
        
        // If the signal is a clock 
        if (_modelSignal.getType() == Signal.CLOCKtype)
        {
            if (((Signal_Clock)_modelSignal).getState() == Signal_Clock.ACTIVE)
                attr = setColour(activeColor, null);
            else
                attr = setColour(inactiveColor, null);
        }

        // cache the resulting changed attributes settings 
        if (attr != null)
        {
            // GraphLayoutCache.edit takes attributes nested per cell, so the graph applies and
            // repaints the change.
            nest.put(this, attr);
            _layoutCache.edit(nest);
        }
        
    }
    
  /***********************************************************************
            Sets the route points of the signal_view
    ************************************************************************/
    public Map addRoutePoints (List _pointsList, Map _attr)
    {
        // A passed map is filled in place, letting callers gather several attribute changes into
        // one edit.
        Map attr = null;

        if (_attr == null) 
            attr  = new Hashtable();
        else
            attr = _attr;

        // Add the points   
        GraphConstants.setPoints(attr, _pointsList);
        return attr;
    }

    /**
     * Returns null while the edge is hidden, ignoring _attr, so callers must check for null.
     */
    public Map setColour (Color _colour, Map _attr)
    {
        Map attr = null;
        
        if (isVisible == true)
        {
            if (_attr == null) 
                attr = new Hashtable();
            else
                attr = _attr;
    
            GraphConstants.setLineColor(attr, _colour);
        }
        return attr;
    }
    
    /**
     * Unlike setColour, this applies whether or not the edge is visible.
     */
    public Map setStyle(int _style, Map _attr)
    {
        Map attr = null;

        if (_attr == null) 
            attr = new Hashtable();
        else
            attr = _attr;
        GraphConstants.setLineStyle(attr, _style);
        return attr;
    }
    
    public boolean isVisible()
    {
        return isVisible;
    }
    
    /**
     * Only gates later colour changes made through setColour.
     */
    public void setIsVisible(boolean _isVisible)
    {
        isVisible = _isVisible;
    }
    
  /***********************************************************************
    public void updateBinaryLevel(GraphLayoutCache _layoutCache, Signal _modelSignal)
    
        
    ************************************************************************/
    public void updateBinaryLevel(GraphLayoutCache _layoutCache, Signal _modelSignal)
    {
        // Same flow as updateClockState, but for binary levels.
        Map nest = new HashMap();
        Map attr = null;
        
        // If the signal is a binary 
        if (_modelSignal.getType() == Signal.BINARYtype)
        {
            // Get the level of the signal and set the colour for it
            if (((Signal_Binary)_modelSignal).getLevel() == Signal_Binary.HIGH)
                attr = setColour(highColor, null);
            else 
                attr = setColour(lowColor, null);
        }

        // cache the resulting changed attributes settings 
        if (attr != null)
        {
            nest.put(this, attr);
            _layoutCache.edit(nest);
        }
        
    }
}
