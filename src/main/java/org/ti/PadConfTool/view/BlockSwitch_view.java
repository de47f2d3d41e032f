package org.ti.PadConfTool.view;

import java.awt.Dimension;
import java.util.HashMap;
import java.util.Map;

import javax.swing.ImageIcon;

import org.jgraph.graph.GraphConstants;
import org.jgraph.graph.GraphLayoutCache;
import org.ti.PadConfTool.model.Block;
import org.ti.PadConfTool.model.Block_Switch;
import org.ti.PadConfTool.model.Block_SwitchManual;

/*****************************************************************************
 * 
 * File: BlockSwitch_view.java
 * 
 * This class is used to provide means of drawing a graphic object for Block_SW
 * type of blocks.
 * 
 ****************************************************************************/

public class BlockSwitch_view extends Block_view {

	/**
	 * Both icons stay null unless initialize() sees block type 12, 5 or 6.
	 */
	private ImageIcon openImageIcon; // The open Gate representation
	private ImageIcon closeImageIcon; // The close Gate representation

	/*************************************************************************
	 * public BlockSwitch_view()
	 *
	 * Constructor method.
	 ************************************************************************/
	public BlockSwitch_view() {
	}

	/*************************************************************************
	 * public BlockSwitch_view( Block _modelBlock )
	 *
	 * Constructor method.
	 ************************************************************************/
	public BlockSwitch_view(Block _modelBlock) {
		super(_modelBlock);
	}

	/*************************************************************************
	 * public void initialize( Block _modelBlock )
	 *
	 * Gets the associated Block from super() and initializes all the properties
	 * needed to draw this object in a graph.
	 ************************************************************************/
	@Override
	public void initialize(Block _modelBlock) {
		// The type checks below read modelBlock, so the superclass initialization has to run
		// first.
		super.initialize(_modelBlock);
	
		// Load the closed/open images for the switch type (12, 5 or 6)
		if (modelBlock.getType() == Block.SWITCHHARDtype) {
			// Types 12, 5 and 6 each load their own closed/open image pair. For any other type no
			// image is loaded.
			closeImageIcon = new ImageIcon(getClass().getResource("images/SwitchHC.PNG"));
			openImageIcon = new ImageIcon(getClass().getResource("images/SwitchHO.PNG"));
		} else if (modelBlock.getType() == Block.SWITCHMANUALtype) {			
			closeImageIcon = new ImageIcon(getClass().getResource("images/SwitchSC.PNG"));
			openImageIcon = new ImageIcon(getClass().getResource("images/SwitchSO.PNG"));
		} else if (modelBlock.getType() == Block.SWITCHAUTOtype) {
			closeImageIcon = new ImageIcon(getClass().getResource("images/SwitchAC.PNG"));
			openImageIcon = new ImageIcon(getClass().getResource("images/SwitchAO.PNG"));
		}
	}

	/*************************************************************************
	 * public void update( GraphLayoutCache _layoutCache )
	 *
	 * Download the model state and reflect it in the view. Updates the
	 * associated image to a Block_view.
	 ************************************************************************/
	@Override
	public void update(GraphLayoutCache _layoutCache) {
		// Create and initialize Hash Map structure for performing the edit
		// operation
		Map nested = new HashMap();
		// nested maps this cell to its changed attributes, the form GraphLayoutCache.edit expects.
		Map attribute = new HashMap();

		ImageIcon imageIcon = null;

		// Only these three types are redrawn; any other block leaves the cell untouched. This list
		// must match the types handled in initialize().
		if (modelBlock.getType() == Block.SWITCHHARDtype || modelBlock.getType() == Block.SWITCHMANUALtype || modelBlock.getType() == Block.SWITCHAUTOtype) {
			// Get the associated state in the model and select the new IMAGE
			// depending on it
			if (((Block_Switch) modelBlock).getState() == Block_SwitchManual.ON) {
				// State ON shows the closed image; any other state shows the open one.
				imageIcon = closeImageIcon;
				// A missing image is only reported, and the edit below still runs with a null
				// icon.
				if (imageIcon == null) {
					System.out.println("\t image not found");
				}
			} else {
				imageIcon = openImageIcon;
				if (imageIcon == null) {
					System.out.println("\t image not found");
				}
			}

			// Every redraw of a switch cell resets its size to the switch's 20x20.
			size = new Dimension(20,20);
			
			// Create the attribute HashMap to set the new IMAGE icon
			GraphConstants.setIcon(attribute, imageIcon);
			// Initialize the primary HashMap structure (the edit information)
			nested.put(this, attribute);

			// Edit the information in the StructureCell
			_layoutCache.edit(nested);
		}
	}

}
