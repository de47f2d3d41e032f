package org.ti.PadConfTool.view;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Map;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;

import org.jgraph.graph.DefaultGraphCell;
import org.jgraph.graph.GraphConstants;
import org.jgraph.graph.GraphLayoutCache;
import org.ti.PadConfTool.model.Block;
import org.ti.PadConfTool.model.Block_Delimit;
import org.ti.PadConfTool.model.Block_Divider;
import org.ti.PadConfTool.model.Block_Label;
import org.ti.PadConfTool.model.Block_LabelBlock;
import org.ti.PadConfTool.model.Block_LabelSignal;
import org.ti.PadConfTool.model.Block_MUX;
import org.ti.PadConfTool.model.Block_Pad;
import org.ti.PadConfTool.model.Block_Switch;
import org.ti.PadConfTool.model.Block_SwitchManual;
import org.ti.PadConfTool.model.Signal_Clock;
import org.ti.PadConfTool.view.misc.FrequencyString;

//****************************************************************************************************************
/**
* Block_view is a class extends DefaultGraphCell (in the JGraph package). It is used to
* manage a view associated with a block model.
* It is the View part of the MVC Design pattern. 
*
 */
public class Block_view extends DefaultGraphCell {

// ___________________________________________________________________________________________________________________//
// ______________________________________________ CLASS FIELDS _______________________________________________________//
	/**
	 * position is a Point2D.Double object that is used to indicate the position of the block 
	 * represented by this view object. across the Y-axis and X-axis.
	 */	
	private Point2D position;
	/** this dimension field is used to indicate the block size given in pixels. */
	protected Dimension size;
	/** the color field is used to indicate the block color. */
	private Color color ;
	/** The model block associated with this view object. */
	protected Block modelBlock;
	/** This boolean field is used to indicate whether the block represented by this view
	 * is currently visible or not. 
	 */
	private boolean isVisible;
	/** 
	 * Contains the modifications to map it to the attribute manager of the changed graph
	 * cell views.
	 */
	private Hashtable modifications	=	new Hashtable(); 
	
// ____________________________________________________________________________________________//
// ______________________________________CONSTRUCTORS__________________________________________//
	/**
	* Constructs an empty Block_view object. 
	*/
	public Block_view() {
		// No model block is attached here, so getParentBlocks and getChildBlocks return empty
		// lists. initialize must be called before update or any other method that reads the block
		// type.
		super();
		isVisible = true;
		position = new Point2D.Double(0, 0);
		size = new Dimension(1, 1);
	}
	//____________________________________________________________________________________________
	/**
	* Constructs a Block_view instance (view part) to be displayed in the JGraph instance.
	* @param  _modelBlock the block that will be displayed by 
	* this view instance.
	*/
	public Block_view(Block _modelBlock) {
		// The cell's user object is the block name, so _modelBlock must be non-null. The 25x75
		// size is a default that image blocks replace during initialize.
		super(_modelBlock.getName());
		isVisible = true;
		position = new Point2D.Double(0, 0);
		size = new Dimension(25, 75);
		// Position and size must be set before initialize, because image blocks overwrite size
		// with their own dimensions.
		initialize(_modelBlock);
	}
	// --------------------------------------------------------------------------------------------
	// -------------------------------------- METHODS ---------------------------------------------
	/**
	* An initialization method called by the constructor.
	* @param _modelBlock the block that is associated with this view instance.
	*/
	public void initialize(Block _modelBlock) {
		// modelBlock must be set first, since isImageType and both init methods read its type.
		modelBlock 	= 	_modelBlock;
		// Types 0, 1, 2, 4, 5, 6, 7, 9, 11 and 12 are drawn as icons. Every other type goes
		// through the text path, which has its own default branch.
		if (isImageType()) {
			initializeImageBlock();
		}
		else {
			initializeTxtLableBlock();
		}		
		// Clock and binary lines share one port list per side. For example, 1 clock input and 2
		// binary inputs give 3 input ports.
		int nbOfInputPorts	=	modelBlock.getClkInputs().size() + modelBlock.getBinaryInputs().size();
		int nbOfOutputPorts =	modelBlock.getClkOutputs().size() + modelBlock.getBinaryOutputs().size();
			
		// Input ports are added before output ports, so the cell's port list always holds inputs
		// first. A side with no lines gets no ports.
		if(nbOfInputPorts > 0)
			this.addInputOutputPorts(nbOfInputPorts, true, modelBlock.isRotated());
		if(nbOfOutputPorts > 0)
			this.addInputOutputPorts(nbOfOutputPorts, false, modelBlock.isRotated());
		// Any bounds or color changes recorded earlier are dropped when initialize runs again on
		// an existing view.
		if (!modifications.isEmpty())	modifications.clear();
	}
	
	//  Text or label type block
	private void initializeTxtLableBlock() {

		// If it is a delimiter
		if (modelBlock.getType() == Block.DELIMITtype) {
			// Type 10 is cast to Block_Delimit. Its color is used either as a gradient or as a
			// plain background, never both.
			if (((Block_Delimit)modelBlock).getGradientFill())
				GraphConstants.setGradientColor(getAttributes(), ((Block_Delimit)modelBlock).getColor());
			else GraphConstants.setBackground(getAttributes(), ((Block_Delimit)modelBlock).getColor());
			GraphConstants.setOpaque(getAttributes(), true);
			// Delimiters and all label types are not selectable, while pads and the default view
			// stay selectable.
			GraphConstants.setSelectable(getAttributes(), false);    
			GraphConstants.setBorder(getAttributes(),BorderFactory.createRaisedBevelBorder());			
		}
		
		// Clock signal label: shows the signal frequency
		else if (modelBlock.getType() == Block.LABELSIGNALtype) {
			GraphConstants.setOpaque(getAttributes(), false);
			GraphConstants.setAutoSize(getAttributes(), true);
			GraphConstants.setSelectable(getAttributes(),false);
			// Type 14 must be a Block_LabelSignal whose associated signal is a Signal_Clock,
			// otherwise these casts throw ClassCastException. update refreshes this text for the
			// same type.
			Signal_Clock signal = (Signal_Clock) ((Block_LabelSignal) modelBlock).getAssociatedSignal();
			FrequencyString freqStr = new FrequencyString(signal.getFrequency());			
			GraphConstants.setValue(getAttributes(), freqStr.getFrequencyString());			
		}		
		// Block label: shows the associated block name
		else if (modelBlock.getType() == Block.LABELBLOCKtype) {
			GraphConstants.setOpaque(getAttributes(), false);
			GraphConstants.setAutoSize(getAttributes(), true);
			GraphConstants.setSelectable(getAttributes(),false);
			// The associated block must be non-null, since its name becomes the label text.
			Block block = ((Block_LabelBlock) modelBlock).getAssociatedBlock();
			String name = block.getName();
			GraphConstants.setValue(getAttributes(), name);			
		}		
		
		// Pad
		else if (modelBlock.getType() == Block.PADtype) {
			GraphConstants.setOpaque(getAttributes(), true);
			GraphConstants.setBorder(getAttributes(),BorderFactory.createRaisedBevelBorder());
			// A pad shows the name of its selected mode. update re-reads it when the model
			// changes.
			String signalName = ((Block_Pad) modelBlock).getSelectedModeName();
			GraphConstants.setValue(getAttributes(), signalName);
			
			// The int is taken as packed RGB, and new Color(int) makes it fully opaque.
			int _color = ((Block_Pad) modelBlock).getColor();										
			GraphConstants.setGradientColor(getAttributes(), new Color(_color));
		}
		
		// Text label
		else if (modelBlock.getType() == Block.LABELtype) {
			GraphConstants.setOpaque(getAttributes(), true);
			GraphConstants.setSelectable(getAttributes(),false);
			GraphConstants.setAutoSize(getAttributes(),true);
			String text = ((Block_Label) modelBlock).getText();
			GraphConstants.setValue(getAttributes(), text);		
		}
		
		else{
			// Any other text type gets a plain opaque bordered cell whose value stays the name
			// given at construction.
			GraphConstants.setOpaque(getAttributes(), true);
			GraphConstants.setBorder(getAttributes(),BorderFactory.createRaisedBevelBorder());
			System.out.println("adding default view");
		}
	}
	// Image type block
	private void initializeImageBlock() {
		ImageIcon imageIcon	=	null;
		
		GraphConstants.setBorder(getAttributes(),BorderFactory.createRaisedBevelBorder());		
		
		// If it is a switch
		if (modelBlock.getType() == Block.SWITCHHARDtype) {
			// Types 12, 6 and 5 are all cast to Block_Switch. Only the ON state picks the closed
			// image; every other state shows the open one.
			if (((Block_Switch)modelBlock).getState() == Block_Switch.ON	)
				imageIcon = new ImageIcon(this.getClass().getResource("images/SwitchHC.PNG"));
			else
				imageIcon = new ImageIcon(this.getClass().getResource("images/SwitchHO.PNG"));
			// Auto-size is turned on below, so the displayed size follows the icon. This field
			// keeps 20x20 for later bounds updates, or 45x20 for the crystal.
			size	=	new Dimension(20, 20);
		}
		// If it is an auto switch
		else if (modelBlock.getType() == Block.SWITCHAUTOtype) {
			if (((Block_Switch)modelBlock).getState() == Block_Switch.ON	)
				imageIcon = new ImageIcon(this.getClass().getResource("images/SwitchAC.PNG"));
			else
				imageIcon = new ImageIcon(this.getClass().getResource("images/SwitchAO.PNG"));
			size	=	new Dimension(20, 20);
		}
		// If it is a manual switch
		else if (modelBlock.getType() == Block.SWITCHMANUALtype) {	
			if (((Block_Switch)modelBlock).getState() == Block_Switch.ON	)
				imageIcon = new ImageIcon(this.getClass().getResource("images/SwitchSC.PNG"));
			else
				imageIcon = new ImageIcon(this.getClass().getResource("images/SwitchSO.PNG"));
			size	=	new Dimension(20, 20);
		}			
		// If it is a primary input pin
		else if (modelBlock.getType() == Block.PINtype) {
			imageIcon = new ImageIcon(this.getClass().getResource("images/PIN.PNG"));
			size	=	new Dimension(20, 20);
		}			
		// If it is a binary source
		else if (modelBlock.getType() == Block.BINARYSOURCEtype) {
			imageIcon = new ImageIcon(this.getClass().getResource("images/BIN.PNG"));
			size	=	new Dimension(20, 20);
		}			
		// If it is a crystal 
		else if (modelBlock.getType() == Block.CRYSTALtype) {
			imageIcon = new ImageIcon(this.getClass().getResource("images/XTAL.PNG"));
			size	=	new Dimension(45, 20);
		}			
		
		// If it is Multiplexer block type
		else if (modelBlock.getType() == Block.MUXtype) {
			
			// MUX subtypes 0 and 2 share the HC image, and all other subtypes use the plain one.
			if(((Block_MUX)modelBlock).getSubtype() == Block_MUX.PB_HC_MUX_subtype || ((Block_MUX)modelBlock).getSubtype() == Block_MUX.BASIC_MUX_subtype)	{
				imageIcon = new ImageIcon(this.getClass().getResource("images/MUX2HC.PNG"));
			}
			
			else	{
				imageIcon = new ImageIcon(this.getClass().getResource("images/MUX2.PNG"));
			}
			size	=	new Dimension(20, 20);
		}

		// If it is a clock source
		else if (modelBlock.getType() == Block.CLOCKSOURCEtype) {
			imageIcon = new ImageIcon(this.getClass().getResource("images/SRC.PNG"));
			size	=	new Dimension(20, 20);
		}		
		
		// If it is an oscillator
		else if (modelBlock.getType() == Block.OSCILLATORtype) {
			imageIcon = new ImageIcon(this.getClass().getResource("images/OSC.PNG"));
			size	=	new Dimension(20, 20);
		}							

		// If it is a clock divider
		else if (modelBlock.getType() == Block.DIVIDERtype) {
			// Divider subtypes 0 and 3 share the HC image, and all other subtypes use the plain
			// one.
			if(((Block_Divider)modelBlock).getSubtype() == 3 || ((Block_Divider)modelBlock).getSubtype() == 0)	{
				imageIcon = new ImageIcon(this.getClass().getResource("images/DIVHC.PNG"));			
			}
			
			else	{
				imageIcon = new ImageIcon(this.getClass().getResource("images/DIV.PNG"));
			}
			size	=	new Dimension(20, 20);
		}
		GraphConstants.setIcon(getAttributes(), imageIcon);
		GraphConstants.setAutoSize(getAttributes(), true);				
	}
	
	/**
	 * This list must match the branches in initializeImageBlock. A type listed here without a
	 * branch there would get a null icon.
	 */
	private boolean isImageType()	{
		if (modelBlock.getType() == Block.BINARYSOURCEtype || modelBlock.getType() == Block.PINtype
				|| modelBlock.getType() == Block.SWITCHHARDtype ||  modelBlock.getType() == Block.SWITCHMANUALtype
				|| modelBlock.getType() == Block.SWITCHAUTOtype || modelBlock.getType() == Block.CRYSTALtype
				|| modelBlock.getType() == Block.DIVIDERtype || modelBlock.getType() == Block.CLOCKSOURCEtype
				|| modelBlock.getType() == Block.OSCILLATORtype || modelBlock.getType() == Block.MUXtype	)	{
			return true;
		}
			else	{
				return false;
			}
	}
		
	/**
	 * Each call appends _noOfPorts default ports to the cell's children, in order.
	 */
	private void addInputOutputPorts(int _noOfPorts, boolean _input, boolean _rotated) {    
		
			for (int i = 0; i < _noOfPorts; i++)	{
			addPort();
		}
	}

	/** 
	 * Gets the color field value.
	 * @return the color value of the block.
	 */
	public Color getColor(){
		return this.color;
	}
	
	/**
	 * Sets the color field.
	 * @param _color a new value for the color.
	 */
	public void setColor(Color _color){
		color = _color;
		// Both attributes are set, so cells that use a gradient (delimiters, pads) also take the
		// new color.
		GraphConstants.setGradientColor(getAttributes(), color);
		GraphConstants.setBackground(getAttributes(), color);
	}
	
	/** 
	 * Gets the size field value.
	 * @return the size value of the block.
	 */
	public Dimension getSize(){
		return this.size;
	}
	
	/**
	 * Sets the size field.
	 * @param _dimension a new value for the size of the block.
	 */
	public void setSize(Dimension _dimension){
		size = _dimension;	
		// Bounds go straight into the cell attributes, built from the current position. position
		// must be non-null here, although setPosition accepts null.
		GraphConstants.setBounds(getAttributes(), new Rectangle2D.Double(position.getX(), position.getY(), size.getWidth(), size.getHeight()));
	}
	
	/** 
	 * Gets the position field value.
	 * @return the position in 2D space of the block in pixels.
	 */
	public Point2D getPosition(){
		return this.position;
	}
	
	/**
	 * Sets the positon field.
	 * @param _position
	 */
	public void setPosition(Point2D _position){
		position = _position;
		// A null position is stored, but the bounds are left unchanged. Later calls to setSize or
		// changeBlockPosition then need position to have been set again.
		if (position != null)
			GraphConstants.setBounds(getAttributes(), new Rectangle2D.Double(position.getX(), position.getY(), size.getWidth(), size.getHeight()));			
	}
			
	
	/**
	 * gets the block that is associated with this block view.
	 * @return the block that is displayed using this view.
	 */
	public Block getModelBlock(){
		return modelBlock;
	}

	/**
	 * updates the view to reflect change of underlying model state.
	* @param _layoutCache the layoutCache used for rendering the GraphCells.
	 */
	public void update(GraphLayoutCache _layoutCache){
		// If it is a switch display its new state
		if (modelBlock.getType() == Block.SWITCHMANUALtype || modelBlock.getType() == Block.SWITCHHARDtype || 			        		
				modelBlock.getType() == Block.SWITCHAUTOtype)	{
			// Changes go into a map keyed by this cell and are applied through _layoutCache.edit,
			// not written to getAttributes().
			Map nest = new HashMap();
			Map attr = new HashMap();
			ImageIcon imageIcon	=	null;
			// Each switch type keeps its own images, as in initializeImageBlock: H for type 12, A
			// for the auto switch (6) and S for the manual one (5).
			String kind = (modelBlock.getType() == Block.SWITCHHARDtype) ? "H" : (modelBlock.getType() == Block.SWITCHAUTOtype) ? "A" : "S";
			if(((Block_Switch)modelBlock).getState() == Block_SwitchManual.ON)	{
				imageIcon = new ImageIcon(this.getClass().getResource("images/Switch" + kind + "C.PNG"));
				if (imageIcon == null)	System.out.println("\t image not found");
			}
			else	{
				imageIcon = new ImageIcon(this.getClass().getResource("images/Switch" + kind + "O.PNG"));
				if (imageIcon == null)	System.out.println("\t image not found");
			}
			size	=	new Dimension(20, 20);
			GraphConstants.setIcon(attr, imageIcon); 
			nest.put(this, attr);
			_layoutCache.edit(nest);
		}
		else if (modelBlock.getType() == Block.LABELSIGNALtype)	{
			Map nest = new HashMap();
			Map attr = new HashMap();
			Signal_Clock signal =(Signal_Clock) ((Block_LabelSignal) modelBlock).getAssociatedSignal();
			FrequencyString freqStr =new FrequencyString(signal.getFrequency());
			GraphConstants.setValue(attr, freqStr.getFrequencyString());			
			nest.put(this, attr);
			_layoutCache.edit(nest);
		}
		else if (modelBlock.getType() == Block.PADtype)	{
			Map nest = new HashMap();
			Map attr = new HashMap();
			String padname = ((Block_Pad) modelBlock).getSelectedModeName();
			GraphConstants.setValue(attr, padname);										
			int _color = ((Block_Pad) modelBlock).getColor();										
			GraphConstants.setGradientColor(getAttributes(), new Color(_color));
			nest.put(this, attr);
			_layoutCache.edit(nest);
		}
		else	{
			Map nest = new HashMap();
			Map attr = new HashMap();
			// The value is read again from the model: a text label shows its text, a block label
			// the name of its block, and any other block its own name, as at construction.
			String value = modelBlock.getName();
			if (modelBlock.getType() == Block.LABELtype)
				value = ((Block_Label) modelBlock).getText();
			else if (modelBlock.getType() == Block.LABELBLOCKtype)
				value = ((Block_LabelBlock) modelBlock).getAssociatedBlock().getName();
				GraphConstants.setValue(attr, value);
			nest.put(this, attr);
			_layoutCache.edit(nest);
		}
	}

	public void updateFrequencyBlockLabelSignal(GraphLayoutCache _layoutCache)	{

	}
	/**
	 * changes the position and size of the block view and records the new bounds
	 * in the modifications map.
	* @param _position the new position for the block (in the top left corner of the bounded rectangle).
	* @param _size the new size for the block.
	 */
	public void changeBlockPositionAndSize(Point2D _position, Dimension _size){
		// Modifications are recorded only when the position or size actually differs. position
		// must be non-null.
		if (!position.equals(_position) || !size.equals(_size) ){
			position = _position;
			size = _size;
			updatePositionAndSize();
		}
	}
	
	public void changeBlockColor(Color _color){
		// The color is recorded only in the modifications map. Neither the color field nor the
		// cell attributes change until the caller applies getModifications().
		GraphConstants.setBackground (modifications,_color);
	}
	
	public Map getModifications(){
		// This returns the live map, so changes recorded later are visible to the holder, and
		// clearing it affects this view.
		return modifications;
	}
	
	/** 
	 * changes the view of the block according to the new position. 
	* @param _position the new position for the block (in the top left corner of the bounded rectangle).
	 */
	public void changeBlockPosition(Point2D _position){
		if (!position.equals(_position)){
			position = _position;
			updatePositionAndSize();
		}
	}
	
	/**
	 * Bounds are built from the current position and size, e.g. (10,20) with 20x20 gives x 10, y
	 * 20, w 20, h 20.
	 */
	private void updatePositionAndSize()	{
		Rectangle2D rect = new Rectangle2D.Double(position.getX(), position.getY(), size.getWidth(), size.getHeight());
		GraphConstants.setBounds(modifications, rect);
	}

	/**
	 * gets the blocks connected directly to this block, and hence parents to this block.
	* @return an ArrayList of all the blocks connected at the input ports of the block associated to this view.
	 */
	public ArrayList getParentBlocks(){
		ArrayList parentBlocks = new ArrayList();
		// Without a model block the list is empty. null is passed through to the model's lookup.
		if (modelBlock != null) {
			parentBlocks = modelBlock.getParentBlocks(null);
		}
		return parentBlocks;
	}
	
	/**
	 * gets the blocks directly connected to this block, and hence child blocks to this block.
	* @return an ArrayList of all the blocks connected at the output ports of the block associated to this view.
	 */
	public ArrayList getChildBlocks(){
		ArrayList childBlocks = new ArrayList();
		if (modelBlock != null) {
			childBlocks = modelBlock.getChildBlocks(null);
		}
		return childBlocks;
	}
	   
	/** Returns true if this object represents a cell that is
	 * currently visible and false otherwise.
	* @return the result of the visibility check of the block view.
	 */
	public boolean isVisible(){
		return isVisible;
	}
	

	/** 
	 * changes the visibility state of the block.
	 * @param _isVisible true if this object is to be declared as visible, and false otherwise.
	 */
	public void setIsVisible(boolean _isVisible){
		isVisible= _isVisible;
	}
}
