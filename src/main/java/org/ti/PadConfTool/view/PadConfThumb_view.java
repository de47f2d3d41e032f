package org.ti.PadConfTool.view;

import org.jgraph.JGraph;
import org.jgraph.graph.GraphLayoutCache;
import org.ti.PadConfTool.model.PadConf;

/**
 * Thumbnail graph: it shows, through its own layout cache, the cells that the main view inserted
 * in the same model, and makes none of its own.
 */
public class PadConfThumb_view extends JGraph {

	public PadConfThumb_view(PadConf _model, GraphLayoutCache _layoutCache) {
		super(_model, _layoutCache);
	}
}
