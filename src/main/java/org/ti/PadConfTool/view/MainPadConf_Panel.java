package org.ti.PadConfTool.view;

import java.awt.Point;
import java.awt.Rectangle;

import javax.swing.JPanel;

import org.jgraph.JGraph;

/**
 * <b> 
 * This class displays a PadConf container. 
 * </b>
 */
//**************************************************************************************
public class MainPadConf_Panel extends JPanel {

// _______________________________________________________________________________________
// ________________________________ CLASS FIELDS ______________________________

	/** the ThumbNailPadConf_Panel that is synced with the PadConf panel */
	ThumbNailPadConf_Panel thumbPCPan;
	/** the PadConf_view object to be inserted into this PadConf_Panel */
	private PadConf_view graph;
	/** Maximum scale on zoom-In */
	double zoomINScaleMax;
	/** Minimum scale on zoom-Out */
	double zoomOUTScaleMax;
	/** the current scale of the padConf*/
	double scale;
	/** the rectangle bounding the whole PadConf graph cells */
	Rectangle fullSizeRectangle;
	/** The rectangle that is currently visible  */
	Rectangle visibleRectangle;
	/** Indicates whether the visible rectangle has changed. */
	private boolean visibleRectangleChanged	=	true;
	/** indicates whether the full size rectangle has changed. */
	private boolean fullSizeRectangleChanged	=	true;

	
// ____________________________________________________________________________________________//
// ______________________________________CONSTRUCTORS__________________________________________//

//-----------------------------------------------------------------------------------------------
/**
 * Builds a MainPadConf_Panel instance.
 * @param _graph the PadConf graph this panel displays.  
 */
public MainPadConf_Panel(PadConf_view _graph){
	// The limits are exclusive. setScale, zoomIN and zoomOut accept only scales strictly between
	// 0.01 and 3.0.
	zoomINScaleMax	=	3.0;
	zoomOUTScaleMax	=	0.01;
	graph	=	_graph;
	// The scale starts as the graph's own, so zoomIN and zoomOut step from it.
	scale	=	graph.getScale();
	add(graph);
}

//-----------------------------------------------------------------------------------------------
public void setThumbNail(ThumbNailPadConf_Panel _thumbNail)	{
	thumbPCPan	=	_thumbNail;
}

//-----------------------------------------------------------------------------------------------
public ThumbNailPadConf_Panel getThumbNail()	{
	return thumbPCPan;
}

//-----------------------------------------------------------------------------------------------
public void setScale(double _scale)	{
	// A value equal to the current scale, or outside the limits, is ignored, and neither rectangle
	// is updated.
	if ((scale != _scale) && (_scale < zoomINScaleMax) && (_scale > zoomOUTScaleMax))	{
		scale	=	_scale;
		graph.setScale(scale);
		updateFullSizeRectangle();
		updateVisibleRectangle();
	}
}

//-----------------------------------------------------------------------------------------------
public void zoomIN()	{
	// Doubling 1.0 gives 2.0. The next step to 4.0 is refused because it is not below 3.0.
	if (scale*2 < zoomINScaleMax)	{
		scale	=	scale*2;
		graph.setScale(scale);
		updateFullSizeRectangle();
		updateVisibleRectangle();
	}
}

//-----------------------------------------------------------------------------------------------
public void zoomOut()	{
	// Halving 0.04 gives 0.02. The next step to 0.01 is refused because it is not above 0.01.
	if (scale/2 > zoomOUTScaleMax)	{
		scale	=	scale/2;
		graph.setScale(scale);
		updateFullSizeRectangle();
		updateVisibleRectangle();
	}
}

/**
 * The changed flag is set only when the bounds differ from the last recorded ones, and it stays
 * set until ackFullSizeRectangleChanged. The first non-null rectangle always counts as a change.
 */
boolean updateFullSizeRectangle()	{
	Rectangle newRectangle = null;
	newRectangle = graph.getBounds();
	if (newRectangle != null)	{
		if (fullSizeRectangle == null || !fullSizeRectangle.equals(newRectangle))	{
			fullSizeRectangle	=	newRectangle;
			fullSizeRectangleChanged =	true;
			return true;
		}
	}
	return false;
}
//-----------------------------------------------------------------------------------------------
boolean updateVisibleRectangle()	{
	Rectangle newRectangle = null;
	newRectangle = graph.getVisibleRect();
	if (newRectangle != null)	{
		// Same rule as for the full-size rectangle: the flag stays set until
		// ackVisibleRectangleChanged.
		if (visibleRectangle == null || !visibleRectangle.equals(newRectangle))	{
			visibleRectangle	=	newRectangle;
			visibleRectangleChanged	=	true;
			return true;
		}
		
	}
	return false;
}
//-----------------------------------------------------------------------------------------------
public Rectangle getFullSizeRectangle()	{	
	return fullSizeRectangle;
}

//-----------------------------------------------------------------------------------------------
public Rectangle getVisibleRectangle()	{
	return visibleRectangle;
}

//-----------------------------------------------------------------------------------------------
public JGraph getGraph()	{
	return graph;
}

//-----------------------------------------------------------------------------------------------
public void updateLocation(Point _point)	{
	// Centers the visible area on _point. For example, point (500,400) with a 200x100 visible area
	// gives top-left (400,350). visibleRectangle must already be set, e.g. by
	// initializeViewParameters.
	double topX	= _point.getX()-visibleRectangle.getWidth()/2;
	double topY	= _point.getY()-visibleRectangle.getHeight()/2;
	graph.setLocation((int)topX, (int)topY);
}

//-----------------------------------------------------------------------------------------------
public void initializeViewParameters()	{
	// Both flags start true, so the first poll reports a change even if these calls find nothing
	// new.
	updateFullSizeRectangle();
	updateVisibleRectangle();
}

//-----------------------------------------------------------------------------------------------
public void refresh()	{
	graph.refresh();
}

public boolean isVisibleRectangleChanged() {
	return visibleRectangleChanged;
}
public boolean isFullSizeRectangleChanged() {
	return fullSizeRectangleChanged;
}
//------------------------------------------------------------------------------------
/**
 * acknowledges the visible rectangle changed.
 */
public void ackVisibleRectangleChanged() {
	visibleRectangleChanged	=	false;
}

/**
 * acknowledges the full size rectangle changed.
 */
public void ackFullSizeRectangleChanged() {
	fullSizeRectangleChanged	=	false;
}

}
