/*
 * Models a configurable hardware graph: clock sources, dividers, MUXes, pads and other blocks, the
 * clock and binary signals that join them, and registers with bitfields. Each kind is kept in a
 * name-keyed table, and the build methods return the stored entry when a name is already taken.
 * Blocks and signals must be built before connect is called, because the connect methods quietly
 * skip unknown names. Built elements get this model as their listener, and it forwards their
 * events to the listeners set through setClockTreeModelListener. Global reset walks all registers
 * first and then all blocks.
 */
package org.ti.PadConfTool.model;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;

import org.jgraph.graph.DefaultGraphModel;
import org.ti.PadConfTool.event.BitEvent;
import org.ti.PadConfTool.event.BitfieldEvent;
import org.ti.PadConfTool.event.BlockEvent;
import org.ti.PadConfTool.event.BlockListener;
import org.ti.PadConfTool.event.PCTListener;
import org.ti.PadConfTool.event.RegisterEvent;
import org.ti.PadConfTool.event.RegisterListener;
import org.ti.PadConfTool.event.SignalEvent;
import org.ti.PadConfTool.event.SignalListener;

/**
 * Extends the JGraph DefaultGraphModel and implements PCTListener, so it can be registered as the
 * listener on every block, signal and register it builds.
 */
public class PadConf extends DefaultGraphModel implements PCTListener{
	//	 listeners
	BlockListener blockListener;
	/**
	 * These stay null until setClockTreeModelListener or setRegisterListener runs. BlockSelected,
	 * BlockMUXSourceClockChanged, RegisterSelected and SignalSelected call through without a null
	 * check, so those listeners must be set before such events arrive.
	 */
	SignalListener signalListener;
	RegisterListener registerListener;
	
	public static String PCTVersion = "1.0.0.3";
	public String deviceName;
	public String modelVersion;
	public String viewVersion;

	/**
	 * Holds every block made by the build methods, keyed by getName(), including the label blocks
	 * that buildSignal and the delimiter branch create; rootBlocks lists the same blocks in
	 * insertion order until updateRootBlocks trims it.
	 */
	Hashtable blocks;
	ArrayList rootBlocks;
	/**
	 * Signals and registers are each keyed by getName(), so a second build with the same name
	 * yields the first object.
	 */
	Hashtable signals;
	Hashtable registers;
	
	/**
	 * Reset kinds passed to globalResetRegisters and globalResetBlocks; any other value resets
	 * nothing.
	 */
	public static final int GLOBALCOLDRESET = 0;
	public static final int GLOBALWARMRESET = 1;
	
	public PadConf(String _deviceName, String _modelVersion, String _viewVersion){
		this.setDeviceName(_deviceName);
		this.setModelVersion(_modelVersion);
		this.setViewVersion(_viewVersion);
		this.blocks		= new Hashtable();
		this.rootBlocks = new ArrayList();
		this.signals	= new Hashtable();
		this.registers  = new Hashtable();
	}
	
	public void setDeviceName(String _name){
		this.deviceName = _name;
	}
	
	
	public String getModelVersion() {
		return modelVersion;
	}



	public void setModelVersion(String modelVersion) {
		this.modelVersion = modelVersion;
	}



	public String getViewVersion() {
		return viewVersion;
	}



	public void setViewVersion(String viewVersion) {
		this.viewVersion = viewVersion;
	}



	/**
	 * Picks the Block subclass from _type, and an unmatched type returns null with nothing
	 * registered. On a name clash the new instance is dropped and the stored block is returned
	 * instead.
	 */
	public Block buildBlock(int _depth, int _type, String _name){
		Block newBlock = null;

		//_type--0: ClockSource
		//_type--1: Crystal
		//_type--2: Oscillator
		//_type--3: DPLL
		//_type--4: MUX
		//_type--12: Switch
		//_type--5: SwitchManual
		//_type--6: SwitchAuto
		//_type--7: Divider
		//_type--8: Module
		//_type--9: Pin
		//_type--10: Delimit
		//_type--16: Pad
		//_type--17: Label
		
		if(_type==Block.CLOCKSOURCEtype) newBlock = new Block_ClockSource(_name);
		else if(_type==Block.CRYSTALtype) newBlock = new Block_Crystal(_name);
		else if(_type==Block.OSCILLATORtype) newBlock = new Block_Oscillator(_name);
		else if(_type==Block.DPLLtype) newBlock = new Block_DPLL(_name);
		else if(_type==Block.MUXtype) newBlock = new Block_MUX(_name);
		else if(_type==Block.SWITCHHARDtype) newBlock = new Block_Switch(_name);
		else if(_type==Block.SWITCHMANUALtype) newBlock = new Block_SwitchManual(_name);
		else if(_type==Block.SWITCHAUTOtype) newBlock = new Block_SwitchAuto(_name);
		else if(_type==Block.DIVIDERtype) newBlock = new Block_Divider(_name);
		else if(_type==Block.MODULEtype) newBlock = new Block_Module(_name);
		else if(_type==Block.PINtype) newBlock = new Block_Pin(_name);
		else if(_type==Block.DELIMITtype) newBlock = new Block_Delimit(_name);
		else if(_type==Block.PADtype) newBlock = new Block_Pad(_name);
		else if(_type==Block.LABELtype){
			newBlock=new Block_Label(_name, Block.LABELtype);
		}
		
		if(newBlock!=null){
			if(!blocks.containsKey(newBlock.getName())){
				blocks.put(newBlock.getName(), newBlock);
				rootBlocks.add(newBlock);
			}else{
				newBlock = (Block)this.blocks.get(newBlock.getName());
			}
			// Runs for new and reused blocks alike, so the returned block always reports to this
			// model.
			newBlock.setBlockListener(this);
		}
		return newBlock;
	}
	
	/**
	 * Unlike the depth variant, this one also builds binary sources and gives each delimiter a
	 * companion label block. It sets the listener only on a newly registered block; a reused block
	 * keeps whatever listener it already had.
	 */
	public Block buildBlock(int _type, String _name){
		Block newBlock = null;
		if(_type==Block.BINARYSOURCEtype) newBlock = new Block_BinarySource(_name);
		else if(_type==Block.CLOCKSOURCEtype) newBlock = new Block_ClockSource(_name);
		else if(_type==Block.CRYSTALtype) newBlock = new Block_Crystal(_name);
		else if(_type==Block.OSCILLATORtype) newBlock = new Block_Oscillator(_name);
		else if(_type==Block.DPLLtype) newBlock = new Block_DPLL(_name);
		else if(_type==Block.MUXtype) newBlock = new Block_MUX(_name);
		else if(_type==Block.SWITCHHARDtype) newBlock = new Block_Switch(_name);
		else if(_type==Block.SWITCHMANUALtype) newBlock = new Block_SwitchManual(_name);
		else if(_type==Block.SWITCHAUTOtype) newBlock = new Block_SwitchAuto(_name);
		else if(_type==Block.DIVIDERtype) newBlock = new Block_Divider(_name);
		else if(_type==Block.MODULEtype) newBlock = new Block_Module(_name);
		else if(_type==Block.PINtype) newBlock = new Block_Pin(_name);
		else if(_type==Block.PADtype) newBlock = new Block_Pad(_name);
		else if(_type==Block.LABELtype){
			newBlock=new Block_Label(_name, Block.LABELtype);
		}else if(_type==Block.DELIMITtype){
			newBlock = new Block_Delimit(_name);
			// For a delimiter named "D", the label is named "label_D". The block that setNameLabel
			// returns, not the one passed in, is the one registered, and it gets no listener here.
			Block labelBlock = new Block_LabelBlock("label_"+_name);
			labelBlock = ((Block_Delimit)newBlock).setNameLabel(labelBlock);
			if(!blocks.containsKey(labelBlock.getName())){
				blocks.put(labelBlock.getName(), labelBlock);
				rootBlocks.add(labelBlock);
			}
		}
		
		if(newBlock != null){
			// The same add-or-reuse rule as the depth variant, except that the listener is
			// attached only on first registration.
			if(!blocks.containsKey(newBlock.getName())){
				blocks.put(newBlock.getName(), newBlock);
				rootBlocks.add(newBlock);
				newBlock.setBlockListener(this);
			}else{
				newBlock = (Block)this.blocks.get(newBlock.getName());
			}
		}
		return newBlock;
	}
	/**
	 * The MUX class is chosen by the sub-type string, and unknown sub-types fall back to the basic
	 * MUX. A _blockType other than MUXtype returns null without reading _subType, while a null
	 * _subType with MUXtype throws on equals.
	 */
	public Block buildMUXBlock(int _blockType, String _subType, String _name){
		Block newBlock = null;
		if(_blockType == Block.MUXtype){
			if(_subType.equals("BASIC_MUX")){
				newBlock = new Block_MUX(_name);
			}else if(_subType.equals("SC_MUX")){
				newBlock = new Block_MUX_SC(_name);
			}else if(_subType.equals("PB_HC_MUX")){
				newBlock = new Block_MUX_HS_PB(_name);
			}else{
				//By default, use a basic MUX
				newBlock = new Block_MUX(_name);
			}
		}
		
		if(newBlock != null){
			if(!blocks.containsKey(newBlock.getName())){
				blocks.put(newBlock.getName(), newBlock);
				rootBlocks.add(newBlock);
				newBlock.setBlockListener(this);
			}else{
				newBlock = (Block)this.blocks.get(newBlock.getName());
			}
		}
		
		return newBlock;
	}
	/**
	 * Sub-type strings that match none of the three known names fall back to the basic divider, so
	 * a block is always built or reused.
	 */
	public Block buildDividerBlock(String _subType, String _name){
		Block newBlock = null;
		if(_subType.equals("BASIC_DIVIDER")){
			newBlock = new Block_Divider(_name);
		}else if(_subType.equals("SC_MDF_DIVIDER")){
			newBlock = new Block_Divider_MDF_SC(_name);
		}else if(_subType.equals("FOF_HC_MDF_DIVIDER")){
			newBlock = new Block_Divider_MDF_HC_FOF(_name);
		}else{
			newBlock = new Block_Divider(_name);
		}
		
		if (newBlock!=null){
			if (!blocks.containsKey(newBlock.getName())){
				blocks.put(newBlock.getName(), newBlock);
				rootBlocks.add(newBlock);
				newBlock.setBlockListener(this);
			}else{
				newBlock = (Block)this.blocks.get(newBlock.getName());
			}
		}
		return newBlock;
	}
	/**
	 * Only the two known sub-type strings build a block, passing 0 or 1 to the constructor; any
	 * other string returns null and registers nothing.
	 */
	public Block buildClockSourceBlock(String _subType, String _name){
		Block newBlock = null;
		if(_subType.equals("BASIC_CLOCKSOURCE")){
			newBlock = new Block_ClockSource(_name, 0);
		}else if(_subType.equals("CONFIG_CLOCKSOURCE")){
			newBlock = new Block_ClockSource(_name, 1);
		}
		if(newBlock != null){
			if(!blocks.containsKey(newBlock.getName())){
				blocks.put(newBlock.getName(), newBlock);
				rootBlocks.add(newBlock);
				newBlock.setBlockListener(this);
			}else{
				newBlock = (Block)this.blocks.get(newBlock.getName());
			}
		}
		return newBlock;
	}
	
	/**
	 * Removes every block that has at least one clock input, leaving as roots only the blocks with
	 * no clock inputs. Binary inputs are not counted. It should run after the connect calls, since
	 * blocks built later are appended again.
	 */
	public void updateRootBlocks(){
		ArrayList removeBlocks = new ArrayList();
		Block blk;
		// Matches are collected first and removed in a second pass, because removing from the
		// ArrayList during this iterator walk would throw ConcurrentModificationException.
		Iterator itorBlocks=this.rootBlocks.iterator();
		while(itorBlocks.hasNext()){
			blk = (Block)itorBlocks.next();
			if(blk.getClkInputs().size() !=0){
				removeBlocks.add(blk);
			}
		}
		itorBlocks = removeBlocks.iterator();
		while(itorBlocks.hasNext()){
			this.rootBlocks.remove(itorBlocks.next());
		}
		this.rootBlocks.trimToSize();
	}
	
	/**
	 * Only clock and binary types build a signal, and any other type returns null. A new clock
	 * signal also gets a Block_LabelSignal named "label_"+name, registered as a block and linked
	 * to the signal in both directions. A repeated name returns the stored signal, and no label is
	 * built for it.
	 */
	public Signal buildSignal(int _type, String _name){
		Signal newSignal;
		newSignal = null;
		Block newBlock;
		
		if(_type==Signal.CLOCKtype){
			newSignal = new Signal_Clock(_name);
			if(newSignal!=null){
				if(!signals.containsKey(newSignal.getName())){				
					newBlock = new Block_LabelSignal("label_"+_name);
					
					((Signal_Clock)newSignal).setFrequencyLabel(newBlock);
					
					this.signals.put(newSignal.getName(),newSignal);
					
					// If a block named "label_"+name already exists, the new label stays attached
					// to the signal as its frequency label. It is not registered, gets no listener
					// and has no associated signal set.
					if(!blocks.containsKey(newBlock.getName())){
						blocks.put(newBlock.getName(), newBlock);
						rootBlocks.add(newBlock);
						newBlock.setBlockListener(this);
						((Block_LabelSignal)newBlock).setAssociatedSignal(newSignal);
					}
			
				}else{
					newSignal = (Signal)this.signals.get(newSignal.getName());	
				}
			}
		}else if (_type==Signal.BINARYtype){
			newSignal = new Signal_Binary(_name);
			if(newSignal!=null){
				if(!signals.containsKey(newSignal.getName())){				
					this.signals.put(newSignal.getName(),newSignal);
				}else{
					newSignal = (Signal)this.signals.get(newSignal.getName());	
				}
			}
		}
		// Attached to both new and reused signals.
		if(newSignal!=null){
			newSignal.setSignalListener(this);
		}
		return newSignal;
	}
	 
	
	/**
	 * Fills the unspecified fields with placeholder values, with -1 for the addresses and offset.
	 */
	public Register buildRegister(String _moduleName, String _name, int _size){
		return buildRegister(       _moduleName, _name, _size, "Undefined", "Cold Reset Only", -1L,"", -1L, -1, "");
	}
	/**
	 * When the name is already registered, the stored register is returned and every argument
	 * passed to this call is ignored.
	 */
	public Register buildRegister(String _moduleName, String _name, int _size, String rw, String _resetType, long _modulePhysicalAddress, String _instanceName, long _physicalAddress, int _offsetAddress, String _description){
		Register newRegister = null;
		newRegister = new Register(_moduleName , _name, _size, rw, _resetType, _modulePhysicalAddress, _instanceName, _physicalAddress, _offsetAddress, _description);

		if(newRegister!=null){
			if(!this.registers.containsKey(newRegister.getName())){
				this.registers.put(newRegister.getName(), newRegister);
			}else{
				newRegister = (Register)this.registers.get(newRegister.getName());
			}
		}
		newRegister.setRegisterListener(this);
		return 	newRegister;
	}
	
	public Block getBlock(String _name){
		return (Block)this.blocks.get(_name);
	}
	public Signal getSignal(String _name){
		return (Signal)this.signals.get(_name);
	}
	/**
	 * Accepts either a plain register name or the "module. register" form that getRegisterNames
	 * produces. For example, "MOD. REG" contains ". ", so everything up to the first space is cut,
	 * leaving "REG".
	 */
	public Register getRegister(String _name){
		String registerName = _name;
		
		if(registerName.contains(". ")){
			//moduleName + ". " + register
			int index = registerName.indexOf(" ");
			registerName = registerName.substring(index+1, registerName.length());
		}
		Register reg = (Register)this.registers.get(registerName);
		// A miss is only logged to stdout, and the caller receives null.
		if(reg == null){
			System.out.println("ERROR-> PadConf: " + _name + " Regsiter not found");
		}
		return (Register)this.registers.get(registerName);
	}
	
	public Hashtable getRegisters(){
		return registers;
	}
	/**
	 * The unindexed connectors act only on clock signals, so a binary signal connected this way is
	 * left unwired.
	 */
	public void connect(String _srcBlkName, String _destBlkName, String _sigName){
		this.connectSource(_srcBlkName,_sigName);
		this.connectDestination(_destBlkName, _sigName);
	}
	
	/**
	 * A negative ID selects the unindexed connector for that end. A binary signal needs an ID of 0
	 * or more at an end to be wired there.
	 */
	public void connect(String _srcBlkName, int outputID, String _destBlkName, int inputID, String _sigName){
		if(outputID > -1){
			this.connectSource(_srcBlkName, outputID, _sigName);
		}
		else{
			this.connectSource(_srcBlkName,_sigName);
		}
		if(inputID > -1){
			this.connectDestination(_destBlkName, inputID, _sigName);
		}
		else{
			this.connectDestination(_destBlkName, _sigName);
		}
	}
	
	/**
	 * Does nothing if either name is unknown or the signal is not a clock; otherwise it records
	 * the link on both the block and the signal.
	 */
	public void connectSource(String _srcBlkName, String _sigName){
		Block srcBlk	= this.getBlock(_srcBlkName);
		Signal signal = this.getSignal(_sigName);
		if(signal!=null && srcBlk!=null){
			if(signal.getType() == Signal.CLOCKtype){
				srcBlk.addClkOutput((Signal_Clock)signal);
				signal.setSourceBlock(srcBlk);
			}
		}
	}
	/**
	 * The indexed form places the signal at outputID and, unlike the unindexed form, also handles
	 * binary signals.
	 */
	public void connectSource(String _srcBlkName, int outputID, String _sigName){
		Block srcBlk	= this.getBlock(_srcBlkName);
		Signal signal = this.getSignal(_sigName);
		if(signal!=null && srcBlk!=null){
			if(signal.getType() == Signal.CLOCKtype){
				srcBlk.addClkOutput(outputID,(Signal_Clock)signal);
				signal.setSourceBlock(srcBlk);
			}else if(signal.getType() == Signal.BINARYtype){
				srcBlk.addBinaryOutput(outputID, (Signal_Binary)signal);
				signal.setSourceBlock(srcBlk);
			}
		}
	}
	public void connectDestination(String _destBlkName, String _sigName){
		Block destBlk = this.getBlock(_destBlkName);
		Signal signal = this.getSignal(_sigName);
		if(signal!=null && destBlk!=null){
			if(signal.getType() == Signal.CLOCKtype){
				destBlk.addClkInput((Signal_Clock)signal);
				signal.addDestinationBlock(destBlk);
			}
		}
	}
	/**
	 * Same as the unindexed form, but places the signal at the given input index and also accepts
	 * binary signals.
	 */
	public void connectDestination(String _destBlkName, int inptuID, String _sigName){
		Block destBlk = this.getBlock(_destBlkName);
		Signal signal = this.getSignal(_sigName);
		if(signal!=null && destBlk!=null){
			if(signal.getType() == Signal.CLOCKtype){
				destBlk.addClkInput(inptuID,(Signal_Clock)signal);
				signal.addDestinationBlock(destBlk);
			}else if (signal.getType() == Signal.BINARYtype ){
				destBlk.addBinInput(inptuID, (Signal_Binary)signal);
				signal.addDestinationBlock(destBlk);
			}
		}
	}
	/**
	 * Returns a new list, so changing it does not touch the registry. The order follows the
	 * Hashtable key order, not the insertion order.
	 */
	public ArrayList getBlocks(){
		ArrayList blocksList = new ArrayList();
		Iterator itorBlocksKey = this.blocks.keySet().iterator();
		while(itorBlocksKey.hasNext()){
			Block block = (Block)blocks.get(itorBlocksKey.next());
			blocksList.add(block);
		}
		return blocksList;
	}
	public ArrayList getLabelBlocks(){
		ArrayList blocksList = new ArrayList();
		Iterator itorBlocksKey = this.blocks.keySet().iterator();
		while(itorBlocksKey.hasNext()){
			Block block = (Block)blocks.get(itorBlocksKey.next());
			// types 14 and 15 are the label block kinds
			if(block.getType() == Block.LABELSIGNALtype||block.getType() == Block.LABELBLOCKtype)
			blocksList.add(block);
		}
		return blocksList;
	}
	/**
	 * Filters the signal table down to clock signals; binary signals are left out.
	 */
	public ArrayList getClocks(){
		ArrayList clocksList = new ArrayList();
		Iterator itorSignalsKey = this.signals.keySet().iterator();
		while(itorSignalsKey.hasNext()){
			Signal signal = (Signal)signals.get(itorSignalsKey.next());
			if(signal.getType()==Signal.CLOCKtype){
				clocksList.add(signal);
			}
		}
		return clocksList;
	}
	
	/**
	 * One object serves as block, signal and register listener. setRegisterListener is public, so
	 * the register role can later be pointed elsewhere on its own.
	 */
	public void setClockTreeModelListener(PCTListener listener)
    {
        setBlockListener(listener);
        setSignalListener(listener);
        setRegisterListener(listener);
    }
	
	private void setSignalListener(PCTListener listener) 
	{
		this.signalListener = listener;
	}
	private void setBlockListener(PCTListener listener) 
	{
		this.blockListener = listener;
	}
	
	public void BlockSelected(BlockEvent blockEvent)
	{		
		this.blockListener.BlockSelected(blockEvent);
	}
	public void BlockMUXSourceClockChanged(BlockEvent blockEvent){
		this.blockListener.BlockMUXSourceClockChanged(blockEvent);
	}
	public void setRegisterListener(RegisterListener listener)
    {
        this.registerListener = listener;
    }
	public void BitValueChanged(BitEvent bitEvent){
		if (registerListener != null){
			this.registerListener.BitValueChanged(bitEvent);
		}
	}
	
	/**
	 * Builds "module. name" strings and fills the array from the last index down. With three
	 * registers, the first one enumerated lands at index 2, so the order is the reverse of the
	 * Hashtable enumeration. Each entry can be passed back to getRegister.
	 */
	public String[] getRegisterNames(){
		int size = this.getRegisters().size();
		String[] registerNames = new String[size];
		Enumeration registers = this.getRegisters().elements();
		 
		for(int i=size-1; i > -1; i--){
			Register currReg = (Register)registers.nextElement();
			String registerName = currReg.getModuleName() + ". " +currReg.getName(); 
			registerNames[i] = registerName;
		}
		return registerNames;
	}

	public void RegisterSelected(RegisterEvent newRegisterSelectedEvent)
	{
		this.registerListener.RegisterSelected(newRegisterSelectedEvent);
	}
	public void SignalSelected(SignalEvent signalEvent) {
		this.signalListener.SignalSelected(signalEvent);
	}
	public void SignalClockToggledON(SignalEvent signalEvent) {
		if (signalListener != null){
			this.signalListener.SignalClockToggledON(signalEvent);
		}
	}
	public void SignalClockToggledOFF(SignalEvent signalEvent) {
		if (signalListener != null){
			this.signalListener.SignalClockToggledOFF(signalEvent);
		}
	}
	public void SignalBinaryToggledHIGH(SignalEvent signalEvent) {
		if (signalListener != null){
			this.signalListener.SignalBinaryToggledHIGH(signalEvent);
		}
	}
	public void SignalBinaryToggledLOW(SignalEvent signalEvent) {
		if (signalListener != null){
			this.signalListener.SignalBinaryToggledLOW(signalEvent);
		}
	}
	public void UpdateBlockController(BlockEvent _blockEvent)
	{
		if(blockListener != null){
			blockListener.UpdateBlockController(_blockEvent);
		}
	}
	
	public void UpdateBlockView(BlockEvent _blockEvent)
	{
		if(blockListener != null){
			blockListener.UpdateBlockView(_blockEvent);
		}
	}
	public void UpdateSignalController(SignalEvent _signalEvent)
	{
		if(signalListener != null){
			signalListener.UpdateSignalController(_signalEvent);
		}
	}
	
	public Bitfield buildBitfield(Register _reg, String _name, int _startBitPos, int _endBitPos, int _resetValue, String _description){
		return new Bitfield(_reg, _name, _startBitPos, _endBitPos, _resetValue, _description);
	}
	
	/**
	 * Registers are reset before blocks; the warm reset keeps the same order.
	 */
	public void globalColdReset(){
		globalResetRegisters(GLOBALCOLDRESET);
		globalResetBlocks(GLOBALCOLDRESET);
	}
	
	public void globalWarmReset(){
		globalResetRegisters(GLOBALWARMRESET);
		globalResetBlocks(GLOBALWARMRESET);
	}
	/**
	 * Loops exactly size times over the enumeration, so the table must not change while the reset
	 * runs.
	 */
	private void globalResetRegisters(int _resetType){
		int size = this.registers.size();
		Enumeration registerElements = this.registers.elements();
		for(int i=0; i<size; i++){
			Register currReg = (Register)registerElements.nextElement();
			if(_resetType == GLOBALCOLDRESET){
				currReg.coldReset();
			}else if(_resetType == GLOBALWARMRESET){
				currReg.warmReset();
			}
		}
	}
	private void globalResetBlocks(int _resetType){
		int size = this.blocks.size();
		Enumeration blockElements = this.blocks.elements();
		for(int i=0; i<size; i++){
			Block currBlock = (Block)blockElements.nextElement();
			if(_resetType == GLOBALCOLDRESET){
				currBlock.coldReset();
			}else if(_resetType == GLOBALWARMRESET){
				currBlock.warmReset();
			}
		}
	}
	/**
	 * The register name may be in either form that getRegister accepts. It returns null when the
	 * register is missing, in which case getRegister has already logged the miss.
	 */
	public Bitfield getBitfield(String _registerName, String _bitfieldName) {
		Register register = this.getRegister(_registerName);
		if(register != null){
			return register.getBitfield(_bitfieldName);	
		}
		return null;
	}
	
	/**
	 * Starts from a fresh copy of all registered blocks and removes each given block by equals,
	 * one occurrence each. A null or empty argument returns every block.
	 */
	public ArrayList getOtherBlocks(ArrayList _blocks){
		ArrayList otherBlocks = getBlocks();
		if(_blocks != null && _blocks.size() > 0){
			for(int i=0; i<_blocks.size(); i++){
				Block block = (Block)_blocks.get(i);
				otherBlocks.remove(block);
			}
			return otherBlocks;
		}
		return otherBlocks;
	}
	
	/**
	 * Divider factor events stop here and are not forwarded to any listener.
	 */
	public void BlockDividerDivideFactorChanged(BlockEvent event){
		// intentionally left empty
	}

	public void BitfieldValueChanged(BitfieldEvent _bitfieldValueChangedEvent) {
		if (registerListener != null){
			this.registerListener.BitfieldValueChanged(_bitfieldValueChangedEvent);
		}
	}
	public void UpdateSearchView(BlockEvent blockSelectEvent){
		if(blockListener != null){
			this.blockListener.UpdateSearchView(blockSelectEvent);
		}
	}
	public void UpdateSnapshotView(BlockEvent blockSelectEvent){
		if(blockListener != null){
			this.blockListener.UpdateSnapshotView(blockSelectEvent);
		}
	}
	/**
	 * Calls update on each registered block once, in Hashtable order; no ordering by connection is
	 * applied.
	 */
	public void update(){
		ArrayList blks = getBlocks();
		for(int i=0; i<blks.size(); i++){
			Block blk = (Block)blks.get(i);
			blk.update();
		}
	}
	public void SignalClockFrequencyChangement(SignalEvent signalEvent){
		if(this.signalListener != null){
			this.signalListener.SignalClockFrequencyChangement(signalEvent);
		}
	}
	public String getDeviceName(){
		return this.deviceName;
	}
	/**
	 * A register is included when at least one of its bitfields reports affected blocks. The break
	 * stops scanning after the first such bitfield, so each register is added at most once.
	 */
	public ArrayList getPRCM_usedRegisters(){
		ArrayList usedRegisters = new ArrayList();
		Register register;
		ArrayList bitfields;
		Iterator itorRegistersKey = this.registers.keySet().iterator();
		while(itorRegistersKey.hasNext()){
			register = (Register)registers.get(itorRegistersKey.next());
			bitfields = register.getBitfields();
			for(int i=0; i<bitfields.size(); i++){
				if(((Bitfield)bitfields.get(i)).hasEffectedBlocks()){
					usedRegisters.add(register);
					break;
				}
			}
		}
		return usedRegisters;
	}
	/**
	 * Returns clock and binary signals together in a new list, in Hashtable key order.
	 */
	public ArrayList getSignals() {
		ArrayList signalsList = new ArrayList();
		Iterator itorSignalsKey = this.signals.keySet().iterator();
		while(itorSignalsKey.hasNext()){
			Signal signal = (Signal)signals.get(itorSignalsKey.next());
			signalsList.add(signal);
		}
		return signalsList;
	}
	/**
	 * Returns the static class-wide value, which is shared by every PadConf instance.
	 */
	public String getPCTVersion(){
		return PCTVersion;
	}
	
}
