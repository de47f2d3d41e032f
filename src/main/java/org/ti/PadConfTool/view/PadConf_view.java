package org.ti.PadConfTool.view;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.geom.Point2D;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.jgraph.JGraph;
import org.jgraph.graph.DefaultGraphCell;
import org.jgraph.graph.GraphLayoutCache;
import org.ti.PadConfTool.model.Block;
import org.ti.PadConfTool.model.PadConf;
import org.ti.PadConfTool.model.Signal;
import org.ti.PadConfTool.model.Signal_Clock;

/**
 * Main graph of the tool: one Block_view for each block of the model (a BlockSwitch_view for the
 * switches) and one Signal_views for each signal that has a source, inserted through this graph's
 * layout cache. The view file's positions, sizes, colours and route points are recorded on the
 * cells and applied together by commit().
 */
public class PadConf_view extends JGraph {

	private PadConf model;
	/** Block_view of each block, by block name. */
	private Hashtable blockViews = new Hashtable();
	/** Signal_views of each signal drawn, by signal name. */
	private Hashtable signalViews = new Hashtable();
	/** Route points of signal views, recorded until commit. */
	private Hashtable routePoints = new Hashtable();
	private boolean frequencyView = true;
	private boolean partialView = false;

	public PadConf_view(PadConf _model, GraphLayoutCache _layoutCache) {
		super(_model, _layoutCache);
		model = _model;
		// The graph shows the model; its labels and connections are not edited here.
		setEditable(false);
		setConnectable(false);
		setDisconnectable(false);

		ArrayList cells = new ArrayList();
		ArrayList blocks = _model.getBlocks();
		for (int i = 0; i < blocks.size(); i++) {
			Block block = (Block) blocks.get(i);
			Block_view blockView;
			if (block.getType() == Block.SWITCHMANUALtype || block.getType() == Block.SWITCHAUTOtype
					|| block.getType() == Block.SWITCHHARDtype)
				blockView = new BlockSwitch_view(block);
			else
				blockView = new Block_view(block);
			blockViews.put(block.getName(), blockView);
			cells.add(blockView);
		}
		DefaultGraphCell[] blockCells = (DefaultGraphCell[]) cells.toArray(new DefaultGraphCell[cells.size()]);

		ArrayList signals = _model.getSignals();
		for (int i = 0; i < signals.size(); i++) {
			Signal signal = (Signal) signals.get(i);
			if (signal.getSource() != null) {
				Signal_views signalView = new Signal_views(blockCells, signal);
				signalViews.put(signal.getName(), signalView);
				cells.addAll(Arrays.asList(signalView.getSignalViews()));
			}
		}
		getGraphLayoutCache().insert(cells.toArray());
		// delimiters are areas drawn behind the blocks they group
		getGraphLayoutCache().toBack(getBlockViews(getBlocksOfType(Block.DELIMITtype)));
	}

	private ArrayList getBlocksOfType(int _type) {
		ArrayList blocks = new ArrayList();
		Iterator itor = blockViews.values().iterator();
		while (itor.hasNext()) {
			Block block = ((Block_view) itor.next()).getModelBlock();
			if (block.getType() == _type)
				blocks.add(block);
		}
		return blocks;
	}

	private Object[] getBlockViews(List _blocks) {
		Object[] views = new Object[_blocks.size()];
		for (int i = 0; i < _blocks.size(); i++)
			views[i] = blockViews.get(((Block) _blocks.get(i)).getName());
		return views;
	}

	// ---------------------------------------------------------------- view file (ParserView_XML)

	public void changeBlockPosition(String _blockName, Point2D _position) {
		Block_view blockView = (Block_view) blockViews.get(_blockName);
		if (blockView != null)
			blockView.changeBlockPosition(_position);
	}

	public void changeBlockPositionAndSize(String _blockName, Point2D _position, Dimension _size) {
		Block_view blockView = (Block_view) blockViews.get(_blockName);
		if (blockView != null)
			blockView.changeBlockPositionAndSize(_position, _size);
	}

	public void changeBlockColor(String _blockName, Color _color) {
		Block_view blockView = (Block_view) blockViews.get(_blockName);
		if (blockView != null)
			blockView.changeBlockColor(_color);
	}

	/**
	 * Returns the edge of the signal with the given index (one edge per destination), or null.
	 */
	public Signal_view getSignalView(String _signalName, int _viewID) {
		Signal_views signalView = (Signal_views) signalViews.get(_signalName);
		if (signalView != null && _viewID > -1 && _viewID < signalView.getSignalViews().length)
			return signalView.getSignalViews()[_viewID];
		return null;
	}

	/**
	 * Returns the edge of the signal that ends at the given block, or null.
	 */
	public Signal_view getSignalView(String _signalName, String _destinationBlockName) {
		Signal_views signalView = (Signal_views) signalViews.get(_signalName);
		if (signalView != null) {
			Signal_view[] views = signalView.getSignalViews();
			for (int i = 0; i < views.length; i++)
				if (views[i].getTargetBlock().getModelBlock().getName().equals(_destinationBlockName))
					return views[i];
		}
		return null;
	}

	public void addRoutePoints(Signal_view _signalView, List _points) {
		routePoints.put(_signalView, _signalView.addRoutePoints(_points, (Map) routePoints.get(_signalView)));
	}

	/**
	 * Applies, in one edit, the positions, sizes and colours recorded on the block views and the
	 * route points recorded on the signal views.
	 */
	public void commit() {
		Hashtable nested = new Hashtable(routePoints);
		routePoints.clear();
		Iterator itor = blockViews.values().iterator();
		while (itor.hasNext()) {
			Block_view blockView = (Block_view) itor.next();
			if (!blockView.getModifications().isEmpty()) {
				nested.put(blockView, new Hashtable(blockView.getModifications()));
				blockView.getModifications().clear();
			}
		}
		getGraphLayoutCache().edit(nested);
	}

	// ---------------------------------------------------------------- model events (MainInterface)

	public void updateBlock(Block _block) {
		Block_view blockView = (Block_view) blockViews.get(_block.getName());
		if (blockView != null)
			blockView.update(getGraphLayoutCache());
	}

	/**
	 * Recolours the signal's edges from its clock state, whether it was turned on or off.
	 */
	public void turnONClockSignal(Signal _signal) {
		Signal_views signalView = (Signal_views) signalViews.get(_signal.getName());
		if (signalView != null)
			signalView.updateClockState(getGraphLayoutCache());
	}

	/**
	 * Recolours the signal's edges from its binary level, whether it went high or low.
	 */
	public void toggleHIGHBinarySignal(Signal _signal) {
		Signal_views signalView = (Signal_views) signalViews.get(_signal.getName());
		if (signalView != null)
			signalView.updateBinaryLevel(getGraphLayoutCache());
	}

	public void toggleLOWBinarySignal(Signal _signal) {
		toggleHIGHBinarySignal(_signal);
	}

	/**
	 * Shows the new frequency in the clock signal's label.
	 */
	public void ChangeFrequencyLabel(Signal _signal) {
		Block frequencyLabel = ((Signal_Clock) _signal).getFrequencyLabel();
		if (frequencyLabel != null)
			updateBlock(frequencyLabel);
	}

	public boolean isFrequencyView() {
		return frequencyView;
	}

	public void setFrequencyView(boolean _frequencyView) {
		frequencyView = _frequencyView;
	}

	public void hideFrequency() {
		getGraphLayoutCache().setVisible(getBlockViews(getBlocksOfType(Block.LABELSIGNALtype)), false);
	}

	public void displayFrequency() {
		getGraphLayoutCache().setVisible(getBlockViews(getBlocksOfType(Block.LABELSIGNALtype)), true);
	}

	public boolean isPartialView() {
		return partialView;
	}

	/**
	 * Shows only the path of the signal: its source with the blocks before it, and its
	 * destinations with the blocks after them.
	 */
	public void hideOthers(String _signalName) {
		Signal signal = model.getSignal(_signalName);
		if (signal == null || signal.getSource() == null)
			return;
		ArrayList shown = new ArrayList();
		shown.add(signal.getSource());
		shown.addAll(((Block_view) blockViews.get(signal.getSource().getName())).getParentBlocks());
		ArrayList destinations = signal.getDestinations();
		for (int i = 0; i < destinations.size(); i++) {
			Block destination = (Block) destinations.get(i);
			shown.add(destination);
			shown.addAll(((Block_view) blockViews.get(destination.getName())).getChildBlocks());
		}
		getGraphLayoutCache().setVisible(getBlockViews(shown), getBlockViews(model.getOtherBlocks(shown)));
		partialView = true;
	}

	public void displayAll() {
		getGraphLayoutCache().setVisible(blockViews.values().toArray(), true);
		partialView = false;
	}
}
