/*
 * Turns a graph selection into a model selection. A cell whose class is Block_view or
 * BlockSwitch_view selects its view's model block, and a Signal_view selects the model signal of
 * its parent view group.
 */
package org.ti.PadConfTool.controller;

import org.jgraph.event.GraphSelectionEvent;
import org.jgraph.event.GraphSelectionListener;
import org.ti.PadConfTool.model.Block;
import org.ti.PadConfTool.view.Block_view;
import org.ti.PadConfTool.view.Signal_view;

public class PadConfSelection_listener implements GraphSelectionListener{
	
	public void valueChanged(GraphSelectionEvent e){
		if(e.getCell() != null){
			// Matching is on the exact simple class name, so cells of any other class are ignored.
			String className = e.getCell().getClass().getSimpleName();
			if(className.equals("Block_view") ||
					className.equals("BlockSwitch_view")){
				Block_view blockView = (Block_view)e.getCell();
				if(blockView != null){
					Block modelBlock = blockView.getModelBlock();
					if(modelBlock != null){
						modelBlock.select();
						
					}
				}
			}else if(className.equals("Signal_view")){
				Signal_view signalView = (Signal_view)e.getCell();
				signalView.getParentViewGroup().getModelSignal().select();
			}
		}
	}
}
