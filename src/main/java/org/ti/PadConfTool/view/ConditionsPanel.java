/*
 * Shows a detail editor for whichever block or signal is selected, using one child component at a
 * time. displayBlock clears the panel and adds a controller whose class and size depend on the
 * block's type, while displaySignal swaps in a SignalInfo_view instead. displayBlock clears
 * sigInfo and displaySignal clears blockController, so the contains methods and the two update
 * methods can tell what kind of item is on screen. The update methods refresh that child only when
 * the changed block or signal is the one being shown.
 */
package org.ti.PadConfTool.view;

import java.awt.Dimension;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.border.TitledBorder;

import org.ti.PadConfTool.controller.BinarySource_controller;
import org.ti.PadConfTool.controller.Block_controller;
import org.ti.PadConfTool.controller.ClockSource_configurable_controller;
import org.ti.PadConfTool.controller.ClockSource_controller;
import org.ti.PadConfTool.controller.Crystal_controller;
import org.ti.PadConfTool.controller.DPLL_controller;
import org.ti.PadConfTool.controller.Divider_controller;
import org.ti.PadConfTool.controller.MUX_controller;
import org.ti.PadConfTool.controller.Module_controller;
import org.ti.PadConfTool.controller.Oscillator_controller;
import org.ti.PadConfTool.controller.Pad_controller;
import org.ti.PadConfTool.controller.SwitchAuto_controller;
import org.ti.PadConfTool.controller.Switch_controller;
import org.ti.PadConfTool.model.Block;
import org.ti.PadConfTool.model.Block_BinarySource;
import org.ti.PadConfTool.model.Block_ClockSource;
import org.ti.PadConfTool.model.Block_Crystal;
import org.ti.PadConfTool.model.Block_DPLL;
import org.ti.PadConfTool.model.Block_Divider;
import org.ti.PadConfTool.model.Block_MUX;
import org.ti.PadConfTool.model.Block_Module;
import org.ti.PadConfTool.model.Block_Oscillator;
import org.ti.PadConfTool.model.Block_Pad;
import org.ti.PadConfTool.model.Block_Switch;
import org.ti.PadConfTool.model.Block_SwitchAuto;
import org.ti.PadConfTool.model.Block_SwitchManual;
import org.ti.PadConfTool.model.Signal;

/**
 * <b> 
 * This class displays additional information on blocks. 
 * </b>
 */
//****************************************************************************************************************
public class ConditionsPanel extends GenericPanel implements ItemListener {

// ___________________________________________________________________________________________________________________//
// ____________________________________________ CLASS FIELDS _________________________________________________________//
	/** Controller */
	Block_controller blockController;
	/** Signal information view */
	SignalInfo_view sigInfo;
	
	int ctr	=	0;
	
/**
 * Starts with no controller, so updateBlockController does nothing until displayBlock runs.
 */
public ConditionsPanel(Dimension _dimension, TitledBorder _border) {
	super(_dimension, _border);
	blockController=null;
	
	}

public ConditionsPanel(TitledBorder _border) {
	super(_border);
	blockController=null;
	
}

/**
 * removeAll drops the previous controller or signal view first, so only one editor is ever shown.
 * The sizes depend on the type: 250x100 for dividers, switches and muxes, 500x200 for DPLLs,
 * oscillators, clock sources and binary sources, and 200x100 for modules, crystals and pads.
 */
public void displayBlock(Block block) {
	removeAll();
	sigInfo = null;
	// ------------------------------------------------------------------
	if ( block.getType() == Block.DIVIDERtype){
	Divider_controller divCon = null;	
	divCon = new Divider_controller( (Block_Divider) block, new Dimension(250, 100));
	add(divCon); 
	blockController= divCon;
	} 
	else if ( block.getType() == Block.SWITCHHARDtype){
		// Hard and manual switches share Switch_controller. Only the cast of the block differs.
		Switch_controller swCon = null;	
		swCon = new Switch_controller( (Block_Switch) block, new Dimension(250, 100));
		add(swCon); 
		blockController= swCon;
	} 
	else if ( block.getType() == Block.SWITCHMANUALtype){
		Switch_controller swCon = null;	
		swCon = new Switch_controller( (Block_SwitchManual) block, new Dimension(250, 100));
		add(swCon); 
		blockController= swCon;
	} 
	else if ( block.getType() == Block.SWITCHAUTOtype){
		SwitchAuto_controller swCon = null;	
		swCon = new SwitchAuto_controller( (Block_SwitchAuto) block, new Dimension(250, 100));
		add(swCon); 
		blockController= swCon;
	} 
	else if ( block.getType() == Block.MUXtype){
		MUX_controller muxCon = null;	
		muxCon = new MUX_controller( (Block_MUX) block, new Dimension(250, 100));
		add(muxCon); 
		blockController= muxCon;
	} 
	else if ( block.getType() == Block.DPLLtype){
		DPLL_controller dpllCon = null;	
		dpllCon = new DPLL_controller( (Block_DPLL) block, new Dimension(500, 200));
		add(dpllCon); 
		blockController= dpllCon;
	} 
	else if ( block.getType() == Block.OSCILLATORtype){
		Oscillator_controller oscCon = null;	
		oscCon = new Oscillator_controller( (Block_Oscillator) block, new Dimension(500, 200));
		add(oscCon); 
		blockController= oscCon;
	} 
	else if ( block.getType() == Block.CLOCKSOURCEtype){
		ClockSource_controller oscCon = 	null;
		// The subtype picks either the plain controller or ClockSource_configurable_controller.
		// The variable is typed as ClockSource_controller, so both fit in it.
		if ( ((Block_ClockSource)block).getSubtype() == Block_ClockSource.BASIC_CLOCKSOURCE_subtype )
			oscCon = new ClockSource_controller( (Block_ClockSource) block, new Dimension(500, 200));
		else if ( ((Block_ClockSource)block).getSubtype() == Block_ClockSource.CONFIGURABLE_CLOCKSOURCE_subtype )
			oscCon = new ClockSource_configurable_controller( (Block_ClockSource) block, new Dimension(500, 200));
		add(oscCon); 
		blockController= oscCon;
	} 
	else if ( block.getType() == Block.BINARYSOURCEtype){
		BinarySource_controller binSource = null;	
		binSource = new BinarySource_controller( (Block_BinarySource) block, new Dimension(500, 200));
		add(binSource); 
		blockController= binSource;
	} 
	else if ( block.getType() == Block.MODULEtype){
		Module_controller modCon = null;	
		modCon = new Module_controller( (Block_Module) block, new Dimension(200, 100));
		add(modCon); 
		blockController= modCon;
	} 
	else if ( block.getType() == Block.CRYSTALtype){
		Crystal_controller crystalCon = null;	
		crystalCon = new Crystal_controller( (Block_Crystal) block, new Dimension(200, 100));
		add(crystalCon); 
		blockController= crystalCon;
	}
	else	if ( block.getType() == Block.PADtype)	{
		Pad_controller padCon = null;
		padCon = new Pad_controller( (Block_Pad) block, new Dimension(200, 100));
		add(padCon);
		blockController= padCon;
	}
	// in case of none of the above add block controller for  block 
	else	{
		// This is the fallback for any other type, such as labels or delimiters. The generic
		// controller is stored before it is added, because no typed local exists.
		blockController = new Block_controller( block, new Dimension(200, 200));
		add(blockController);
	}
	//-----------------------------------------------------------------------------------------	
	revalidate();
	repaint();
}
	
 /**
  * Item events are accepted but ignored.
  */
 public void itemStateChanged( ItemEvent event)   {
	}

public Block_controller getBlockController() {
	return blockController;
}

/**
 * Clearing blockController makes updateBlockController skip this panel while a signal is shown.
 */
public void displaySignal(Signal _signal)	{
	removeAll();
	blockController = null;
	sigInfo = new SignalInfo_view( _signal, new Dimension( 250,150) );
	add(sigInfo);
	revalidate();
	repaint();
}

/*----------------------------------------------------------------------------------------------
 * Updates the displayed block controller if it shows the given block.
 *----------------------------------------------------------------------------------------------*/
public void updateBlockController(Block _block)	{
	// When no block is displayed there is nothing to refresh.
	if (blockController == null) {
	} else if (blockController.getBlock().isSame(_block)) {
		// The type is read from the displayed block, not from _block. Each cast therefore matches
		// the controller class that displayBlock created for that type. For example, a MUX block
		// was given a MUX_controller, so the MUX_controller cast holds. Hard switches,
		// oscillators, clock sources, modules, crystals, pads and generic blocks are left
		// unrefreshed.
		int type = blockController.getBlock().getType();
		if (type == Block.SWITCHMANUALtype) {
			((Switch_controller)blockController).update();
		} else if (type == Block.SWITCHAUTOtype) {
			((SwitchAuto_controller)blockController).update();
		} else if (type == Block.DIVIDERtype) {
			((Divider_controller)blockController).update();
		} else if (type == Block.DPLLtype) {
			((DPLL_controller)blockController).update();
		} else if (type == Block.MUXtype) {
			((MUX_controller)blockController).update();
		} else if (type == Block.BINARYSOURCEtype) {
			((BinarySource_controller)blockController).update();
		}
	}
}

public void updateSignalController(Signal _signal)	{
	// With no signal view shown, the call has no effect.
	if (sigInfo == null) {
	} else if (sigInfo.getSignal().isSame(_signal)) {
		int type = sigInfo.getSignal().getType();
		// Only clock signals have their view refreshed. A signal of any other type keeps the
		// values drawn when displaySignal ran.
		if (type == Signal.CLOCKtype) {
			sigInfo.update();
		}		
	}	
}

/**
 * This is true only after displayBlock has set a controller and before displaySignal replaces it.
 */
public boolean containsBlockController()	{
	if (blockController != null)
		return true;
	else
		return false;
}

public boolean containsSignalController()	{
	if (sigInfo != null)	{
		return true;
	}
	else	{
		return false;
	}
	
}

/**
 * This returns null while a block is displayed, since displayBlock resets sigInfo.
 */
public SignalInfo_view getSignalController() {
	return sigInfo;
}
}
