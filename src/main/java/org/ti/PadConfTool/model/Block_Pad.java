/*
 * Models one pad as a set of optional Bitfield references, one per configurable feature, with
 * typed getters and setters over them. A missing bitfield reads as 0 or false, and writes to it
 * are dropped, except for the VREF_CCAP and ohm-mode accessors. associateBitfield wires each
 * bitfield in by testing substrings of its name, stores it in the matching field, counts the
 * non-standard features and registers this pad with the bitfield. The MUXMODE value indexes the
 * mux-mode list to pick the selected signal and colour. update() recomputes the modified flag
 * against reset values and then, when a listener is set, notifies four views.
 */
package org.ti.PadConfTool.model;

import java.util.ArrayList;
import java.util.Hashtable;

import org.ti.PadConfTool.event.BlockEvent;
import org.ti.PadConfTool.model.misc.BufferStrengthValue;
import org.ti.PadConfTool.model.misc.MuxingMode;

/**
 * Pads order by name. The raw Comparable lets compareTo accept any object, comparing against its
 * toString() when it is not a pad.
 */
public class Block_Pad extends Block implements Comparable
{
	// mux modes
	protected int 							numberOfMuxmodes = 1;
	/**
	 * List index must equal each entry's mode number: getSelectedModeName and getColor index it by
	 * the MUXMODE value, and setMuxModes replaces entries by their mode number. The capacity uses
	 * numberOfMuxmodes, which is already 1 here because field initializers run in declaration
	 * order.
	 */
	private ArrayList						muxModes = new ArrayList(numberOfMuxmodes);

	/**
	 * Shown as-is until setBall replaces it.
	 */
	private String							associatedBall = "N/A";	
	/**
	 * Holds BufferStrengthValue entries; getCurrentLoadControl uses the load-control bitfield
	 * value as the index into it, so entry order must match the bitfield encoding.
	 */
	private ArrayList						loadcontrolList = new ArrayList();
	
	/**
	 * Only checkPadUpdates writes this, so it is false until the first update() and otherwise
	 * keeps the last computed result.
	 */
	private boolean hasBeenModified = false;
	/**
	 * Each bf_ field stays null until associateBitfield sees a name that selects it; a null field
	 * means this pad has no such feature.
	 */
	public Bitfield bf_muxmode;
	public Bitfield bf_pullUDEnable;
	public Bitfield bf_pullTypeSelect;
	public Bitfield bf_loadControl;
	public Bitfield bf_inputEnable;
	public Bitfield bf_standbyEnable;
	public Bitfield bf_standbyOutEnable;
	public Bitfield bf_standbyOutValue;
	public Bitfield bf_standbyPullUDEnable;
	public Bitfield bf_standbyPullTypeSelect;
	public Bitfield bf_wakeupEnable;
	public Bitfield bf_C2C_loadControl;
	public Bitfield bf_LVCMOS;
	public Bitfield bf_VREF_EN;
	public Bitfield bf_VREF_AUTO;
	public Bitfield bf_VREF_CCAP;
	public Bitfield bf_voltage_mode;
	public Bitfield bf_impedance_control;
	public Bitfield bf_slew_rate;
	public Bitfield bf_ohm_mode_control;
	public Bitfield bf_lpddr_sr_control;
	public Bitfield bf_lpddr_impedance_control;
	public Bitfield bf_lpddr_weakdriver_control;
	public Bitfield bf_lpddr_offmode_en_control;
	public Bitfield bf_lpddr_offmode_load_control;
	public Bitfield bf_lpddr_vref_ccap0;
	public Bitfield bf_lpddr_vref_ccap1;
	public Bitfield bf_lpddr_vref_tap0;
	public Bitfield bf_lpddr_vref_tap1;
	
	public Bitfield bf_i2c_glitch_free;
	public Bitfield bf_i2c_load_control;
	public Bitfield bf_i2c_pull_resistor;
	public Bitfield bf_mmc1_pushstrength;
	public Bitfield bf_mmc1_speedcontrol;
	public Bitfield bf_usbc1_cden;
	public Bitfield bf_usbc1_pddis;
	public Bitfield bf_gpio_wkup_low;
	
	/**
	 * When set, getAssociatedRegister returns it ahead of any bitfield's register.
	 */
	private Register associatedReg;
	/**
	 * Both associateRegister and every associateBitfield call overwrite it, so it reflects
	 * whichever of them ran last.
	 */
	private boolean isLSB;

	/**
	 * Public marker constant; within this class, associatedBall starts as its own "N/A" literal
	 * rather than as this constant.
	 */
	public static final String			N_A = "N/A";
	public static final String 			SAFEMODE="safe_mode";
	/**
	 * Base count that getNumberFunctionalities adds extra_conf_number to.
	 */
	public static final int				PAD_CONF_NUMBER=11;
	/**
	 * Counts associateBitfield calls that land in the branches from the _DR/_LB test onward; the
	 * MUXMODE through _WAKEUPENABLE branches do not count. The same name passed twice counts
	 * twice.
	 */
	public int extra_conf_number;

	/**
	 * Building one default MuxingMode(0) up front gives getSelectedModeName and getColor a valid
	 * entry 0 before any mux signals are loaded.
	 */
	public Block_Pad(String _name){
		super(_name,Block.PADtype);
		this.setNumberOfMuxModes(this.numberOfMuxmodes);
		associatedReg=null;
		isLSB=true;
		extra_conf_number=0;
	}

	// Do update
	@Override
	public void update(){
		// The modified flag is recomputed before the views are told, so they read the current
		// state. Any exception from the check or from a listener is printed and swallowed, so
		// callers such as setBall never see it. Each view gets its own BlockEvent.
		try{
			this.checkPadUpdates();
			if(this.padConfigurationListener!=null){
				this.padConfigurationListener.UpdateBlockView(new BlockEvent(this));
				this.padConfigurationListener.UpdateBlockController(new BlockEvent(this));
				this.padConfigurationListener.UpdateSearchView(new BlockEvent(this));
				this.padConfigurationListener.UpdateSnapshotView(new BlockEvent(this));
			}
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	
	@Override
	public String toString(){
		// The selected mode prints as 0 when no MUXMODE bitfield exists, because it comes from
		// getSelectedModeValue.
		String out=new String();
		out="PAD="+getName()+"\n";
		out+="  numberOfModes="+this.numberOfMuxmodes+"\n";
		out+="  selectedMode="+this.getSelectedModeValue()+"\n";
		out+="  modes:\n";
		out+="  associated register= \n"+this.getAssociatedRegister();
		for(int i=0;i<this.muxModes.size();i++){
			MuxingMode m=(MuxingMode)this.muxModes.get(i);
			out+="    "+m+"\n";
		}
		return out;
	}
	
	/**
	 * Discards every existing entry, including signals loaded by setMuxModes, and rebuilds
	 * defaults numbered 0 to number-1. For example, 8 gives modes 0..7. Call it before
	 * setMuxModes, never after.
	 */
	public void setNumberOfMuxModes(int number){ 
		this.numberOfMuxmodes=number;
		this.muxModes.clear();
		for(int i=0;i<this.numberOfMuxmodes;i++){
			muxModes.add(new MuxingMode(i));
		}
	}

	/**
	 * Falls back to mode 0 without a MUXMODE bitfield, so pads lacking mux selection still index
	 * the first mux entry.
	 */
	public int 			getSelectedModeValue(){
		if(this.bf_muxmode!=null)
			return this.bf_muxmode.getValue();
		else
			return 0;
	}
	
	/**
	 * Writes the bitfield directly with no range check against the mux list; with no MUXMODE
	 * bitfield the call does nothing.
	 */
	public void setSelectedMode(int _selectedMode){
		if(this.bf_muxmode!=null)this.bf_muxmode.setValue(_selectedMode);
	}

	public String getSelectedModeName() {
		// The MUXMODE value is used as a list index, so it must be below the list size or
		// ArrayList.get throws. For example, with 8 modes a value of 7 returns mode 7's signal.
		// Null only when the list is empty.
		if(this.muxModes.size()!=0)return ((MuxingMode)(this.muxModes.get(this.getSelectedModeValue()))).getSignal();
		return null;
	}

	public ArrayList 		getMuxModes(){return muxModes;}
	/**
	 * Each incoming entry replaces the slot named by its own getMode(); untouched slots keep their
	 * defaults. Removing before adding keeps the list size unchanged. A mode number at or beyond
	 * the current size makes remove throw, so setNumberOfMuxModes must have sized the list first.
	 */
	public void 					setMuxModes(ArrayList _muxModes){
		for(int i=0;i<_muxModes.size();i++){
			int position=((MuxingMode)_muxModes.get(i)).getMode();
			this.muxModes.remove(position);
			this.muxModes.add(position,_muxModes.get(i));
		}
	}

	public Bitfield 		getMuxmodeAssociatedBitfield(){
		return this.bf_muxmode;
	}

	/**
	 * Unlike the bitfield setters, this calls update() itself, so the flag and views refresh right
	 * away.
	 */
	public void 			setBall(String _ball){this.associatedBall =_ball; this.update();}
	public String 			getBall(){return associatedBall;}
	
	/**
	 * True writes 1 and false writes 0; the same mapping holds for the other boolean setters
	 * except the active-low standby output enable.
	 */
	public void 			setPullEnable(boolean _pullEnable){if(this.bf_pullUDEnable!=null) if(_pullEnable)
		this.bf_pullUDEnable.setValue(1); else this.bf_pullUDEnable.setValue(0);}
	/**
	 * True only when the bitfield reads exactly 1. Any other value reads false, as does a pad
	 * without the bitfield; the other boolean getters behave the same way.
	 */
	public boolean 			isPullEnabled(){ if(this.bf_pullUDEnable!=null) if(this.bf_pullUDEnable.getValue()==1) return true;else return false; else return false; }
	
	public void 			setPullTypeIsPullUp(boolean _pullTypeIsPullUp){if(this.bf_pullTypeSelect !=null)if(_pullTypeIsPullUp)
		this.bf_pullTypeSelect.setValue(1); else this.bf_pullTypeSelect.setValue(0);}
	public boolean 			isPullTypePullUp(){ if(this.bf_pullTypeSelect!=null) if(this.bf_pullTypeSelect.getValue()==1) return true;else return false; else return false; }
	 
	/**
	 * Descriptions come back in list order, so array index i names the load-control value i; the
	 * array is empty when no values were set.
	 */
	public String[] 		getLoadcontrolValues(){
		String[] names= new String[loadcontrolList.size()];
		for (int i=0; i<loadcontrolList.size(); i++) names[i]=((BufferStrengthValue)loadcontrolList.get(i)).getDescription();
		return names;
	}
	
	/**
	 * Keeps the caller's list itself, so later changes the caller makes to it show up here.
	 */
	public void 					setLoadcontrolValues(ArrayList _loadcontrolValues){this.loadcontrolList  = _loadcontrolValues;}	
	
	/**
	 * The value is stored without a check, but getCurrentLoadControl later uses it as an index
	 * into loadcontrolList.
	 */
	public void 			setLoadControl(int _loadControl){
		if(this.bf_loadControl!=null) this.bf_loadControl.setValue(_loadControl);
		}
	/**
	 * The bitfield value is the list index. For example, value 2 returns the third
	 * BufferStrengthValue, so the list must hold more entries than the largest value written. Null
	 * without a load-control bitfield.
	 */
	public BufferStrengthValue 		getCurrentLoadControl(){if(this.bf_loadControl!=null) return ((BufferStrengthValue)this.loadcontrolList.get(this.bf_loadControl.getValue())); else return null;}
	
	public boolean 			isInputEnabled(){ if(this.bf_inputEnable !=null) if(this.bf_inputEnable.getValue()==1) return true;else return false; else return false; }
	public void 			setInputEnabled(boolean _isInputEnabled){if(this.bf_inputEnable !=null) if(_isInputEnabled)
		this.bf_inputEnable.setValue(1); else this.bf_inputEnable.setValue(0);}
	
	public boolean 			isStandbyModeEnabled(){ if(this.bf_standbyEnable!=null) if(this.bf_standbyEnable.getValue()==1) return true;else return false; else return false; }
	public void 			setStandbyModeEnabled(boolean _isStandbyModeEnabled){if(bf_standbyEnable!=null) if(_isStandbyModeEnabled)
		bf_standbyEnable.setValue(1); else bf_standbyEnable.setValue(0);}
	
	// the off mode output enable bit is active low
	public boolean 			isStandbyOutEnabled(){ if(this.bf_standbyOutEnable!=null) if(this.bf_standbyOutEnable.getValue()==0) return true;else return false; else return false; }
	/**
	 * Inverted mapping: enabling writes 0 and disabling writes 1. A pad without this bitfield
	 * reads as not enabled, even though enabled is encoded as 0.
	 */
	public void 			setStandbyOutEnabled(boolean _isStandbyOutEnabled){if(bf_standbyOutEnable!=null) if(_isStandbyOutEnabled)
		bf_standbyOutEnable.setValue(0); else bf_standbyOutEnable.setValue(1);}
	
	public boolean 			isStandbyOutValue1(){ if(this.bf_standbyOutValue!=null) if(this.bf_standbyOutValue.getValue()==1) return true; else return false; else return false; }
	public void 			setStandbyOutValueTo1(boolean _standbyOutValue){if(bf_standbyOutValue!=null) if(_standbyOutValue)
		bf_standbyOutValue.setValue(1); else bf_standbyOutValue.setValue(0);}
	
	public boolean 			isStandbyPullUDEnabled(){ if(this.bf_standbyPullUDEnable!=null) if(this.bf_standbyPullUDEnable.getValue()==1) return true;else return false; else return false; }
	public void 			setStandbyPullUDEnabled(boolean _isStandbyPullUDEnabled){if(bf_standbyPullUDEnable!=null) if(_isStandbyPullUDEnabled)
		bf_standbyPullUDEnable.setValue(1); else bf_standbyPullUDEnable.setValue(0);}
	
	public boolean 			isWakeupEnabled(){ if(this.bf_wakeupEnable!=null) if(this.bf_wakeupEnable.getValue()==1) return true;else return false; else return false; }
	public void 			setWakeupEnabled(boolean _isWakeupEnabled){if(bf_wakeupEnable!=null) if(_isWakeupEnabled)
		bf_wakeupEnable.setValue(1); else bf_wakeupEnable.setValue(0);}
	
	public boolean 			isStandbyPullTypePullUp(){ if(this.bf_standbyPullTypeSelect!=null) if(this.bf_standbyPullTypeSelect.getValue()==1) return true;else return false; else return false; }
	public void 			setStandbyPullTypePullUp(boolean _isStandbyPullTypePullUp){if(bf_standbyPullTypeSelect!=null) if(_isStandbyPullTypePullUp)
		bf_standbyPullTypeSelect.setValue(1); else bf_standbyPullTypeSelect.setValue(0);}

	/**
	 * Returns the raw value, or 0 without the bitfield. getOhmModeControlValue reads this as the
	 * load bit.
	 */
	public int getC2CLoadControlValue() { 
		if(bf_C2C_loadControl != null) return bf_C2C_loadControl.getValue();
		else return 0;
	}
	public void setC2CLoadControl(int _value){
		if(bf_C2C_loadControl != null) bf_C2C_loadControl.setValue(_value);
	}
	public Bitfield getC2CLoadControlAssociatedBitfield() { return this.bf_C2C_loadControl; }
	/**
	 * Returns the bitfield's enumeration table when it has entries. A pad without the bitfield
	 * hits a NullPointerException inside the try and gets null.
	 */
	public Hashtable getC2CLoadControlDescriptions() {
		try{
		Hashtable tmp;
		tmp=bf_C2C_loadControl.getBitfieldEnumerations();
		if(tmp.isEmpty()){
			// Fills the table it received with generated labels keyed 0 through the width
			// inclusive. For example, width 1 yields "LB = 0" and "LB = 1".
			for(int i=0;i<=(bf_C2C_loadControl.getWidth());i++) tmp.put(i, "LB = "+i); 
			return tmp;
		}
		else {
			 
			 return tmp;
		}
		}catch(Exception E){
			return null;
		}
		
	}
	
	public boolean 			isLVCMOSSet(){ if(this.bf_LVCMOS!=null) if(this.bf_LVCMOS.getValue()==1) return true;else return false; else return false; }
	public void 			setLVCMOS(boolean _isLVCMOSSet){if(bf_LVCMOS!=null) if(_isLVCMOSSet)
		bf_LVCMOS.setValue(1); else bf_LVCMOS.setValue(0);}
	public Bitfield getLVCMOSAssociatedBitfield() { return this.bf_LVCMOS; }
	/**
	 * Passes the bitfield's own enumeration table through; with no LVCMOS bitfield the
	 * NullPointerException is caught and null is returned. The VREF, impedance, I2C, MMC1, USB and
	 * GPIO description getters below follow this same pattern.
	 */
	public Hashtable getLVCMOSDescriptions() {
		try{
		return bf_LVCMOS.getBitfieldEnumerations();
		}catch(Exception E){
			return null;
		}
	}
	
	public boolean			isVREFENSet(){ if(this.bf_VREF_EN!=null) if(this.bf_VREF_EN.getValue()==1) return true;else return false; else return false; }
	public Bitfield getVREFENAssociatedBitfield() { return this.bf_VREF_EN; }
	public void 			setVREFEN(boolean _isVREFENSet){if(bf_VREF_EN!=null) if(_isVREFENSet)
		bf_VREF_EN.setValue(1); else bf_VREF_EN.setValue(0);}
	public Hashtable getVREFENDescriptions() {
		try{
		return bf_VREF_EN.getBitfieldEnumerations();
		}catch(Exception E){
			return null;
		}
	}
	
	public boolean 			isVoltageModeSet(){ if(this.bf_voltage_mode!=null) if(this.bf_voltage_mode.getValue()==1) return true;else return false; else return false; }
	public void 			setVoltageMode(boolean _isVoltageModeSet){if(bf_voltage_mode!=null) if(_isVoltageModeSet)
		bf_voltage_mode.setValue(1); else bf_voltage_mode.setValue(0);}
	public Bitfield getVoltageModeAssociatedBitfield() { return this.bf_voltage_mode; }
	public Hashtable getVoltageModeDescriptions() {
		try{
		return bf_voltage_mode.getBitfieldEnumerations();
		}catch(Exception E){
			return null;
		}
	}
	
	public boolean			isVREFAUTOSet(){ if(this.bf_VREF_AUTO !=null) if(this.bf_VREF_AUTO .getValue()==1) return true;else return false; else return false; }
	public Bitfield getVREFAUTOAssociatedBitfield() { return this.bf_VREF_AUTO; }
	public void 			setVREFAUTO(boolean _isVREFAUTOSet){if(bf_VREF_AUTO !=null) if(_isVREFAUTOSet)
		bf_VREF_AUTO .setValue(1); else bf_VREF_AUTO .setValue(0);}
	public Hashtable getVREFAUTODescriptions() {
		try{
		return bf_VREF_AUTO .getBitfieldEnumerations();
		}catch(Exception E){
			return null;
		}
	}
	
	/**
	 * Needs a _VREF_CCAP bitfield. Without one, this getter and the setter next to it throw
	 * NullPointerException instead of defaulting to 0.
	 */
	public int getVREFCCAPValue() {  return bf_VREF_CCAP.getValue(); }
	public void setVREFCCAP(int _value){ bf_VREF_CCAP.setValue(_value); }
	public Bitfield getVREFCCAPAssociatedBitfield() { return this.bf_VREF_CCAP; }
	public Hashtable getVREFCCAPDescriptions(){
		try{
		return bf_VREF_CCAP.getBitfieldEnumerations();
		}catch(Exception E){
			return null;
		}
	}
	
	public boolean	isImpedanceControlSet(){ if(this.bf_impedance_control!=null) if(this.bf_impedance_control.getValue()==1) return true;else return false; else return false; }
	public void	setImpedanceControl(boolean _isImpedanceControlSet) { if(bf_impedance_control!=null) if(_isImpedanceControlSet) bf_impedance_control.setValue(1); else bf_impedance_control.setValue(0);}
	public Bitfield getImpedanceControlAssociatedBitfield() { return this.bf_impedance_control; }
	public Hashtable getImpedanceControlDescriptions() {
		try{
		return bf_impedance_control.getBitfieldEnumerations();
		}catch(Exception E){
			return null;
		}
	}
	
	/**
	 * Returns 0 without the bitfield, so a pad lacking slew control looks like slew mode 0.
	 */
	public int	 getSlewRateControlValue() { if(this.bf_slew_rate!=null)return bf_slew_rate.getValue(); else return 0;}
	public void setSlewRateControl(int _value){if(this.bf_slew_rate!=null) bf_slew_rate.setValue(_value); }
	public Bitfield getSlewRateControlAssociatedBitfield() { return this.bf_slew_rate; }
	/**
	 * With no slew bitfield this returns null. A non-empty enumeration table is returned as-is.
	 * Otherwise a new table is built rather than filling the returned one: keys 0 to 2 get labels
	 * with frequencies and every other key gets "N/A".
	 */
	public Hashtable getSlewRateControlDescriptions() {
		if(bf_slew_rate!=null){
			if(bf_slew_rate.getBitfieldEnumerations().isEmpty()){
				Hashtable tmpHastable=new Hashtable();
					for(int i=0;i<Math.pow(bf_slew_rate.getWidth(),2);i++){
						switch(i){
							case 0: tmpHastable.put(i,"Slew mode "+i+" (20MHz)");break;
							case 1: tmpHastable.put(i,"Slew mode "+i+" (60MHz)");break;
							case 2: tmpHastable.put(i,"Slew mode "+i+" (40MHz)");break;
							default: tmpHastable.put(i,"N/A");
						}
					}
				return tmpHastable;
			}else{
				return bf_slew_rate.getBitfieldEnumerations();
			}
		}
		else return null;
	}
	
	// maps the ohm mode bits and the load bits to a mode index
	public int getOhmModeControlValue() { 
		// The description text picks the mapping. "25" is tested first, so a description holding
		// both "25" and "50" uses the 25 table. This needs bf_ohm_mode_control; a pad without
		// bf_C2C_loadControl reads its load bit as 0.
		if(bf_ohm_mode_control.getDescription().contains("25")){
			// In the 25 table, value 1 maps to index 0 only when the load bit is 0, so (1,1) falls
			// through to the default 3. Values 2 and 3 map to 1 and 2 whatever the load bit is.
			if(bf_ohm_mode_control.getValue()==1 && getC2CLoadControlValue()==0){return 0;}
			else if(bf_ohm_mode_control.getValue()==2){return 1;}
			else if(bf_ohm_mode_control.getValue()==3){return 2;}
		 }						
		else if(bf_ohm_mode_control.getDescription().contains("50")){
			// In the 50 table the pairs (ohm, load) map as (3,1)→0, (1,0)→1, (2,1)→2 and (2,0)→3.
			// Any other pair, such as (3,0), falls through to the default 3.
			if(bf_ohm_mode_control.getValue()==3 && getC2CLoadControlValue()==1){return 0;}
			else if(bf_ohm_mode_control.getValue()==1 && getC2CLoadControlValue()==0){return 1;}
			else if(bf_ohm_mode_control.getValue()==2 && getC2CLoadControlValue()==1){return 2;}
			else if(bf_ohm_mode_control.getValue()==2 && getC2CLoadControlValue()==0){return 3;}
		}
		// A description containing neither "25" nor "50" also ends here.
		return 3;
	}
	/**
	 * This setter is the inverse of getOhmModeControlValue for the same description, and needs
	 * bf_ohm_mode_control. In the 25 table only index 0 writes the load bit, indices 1 and 2 leave
	 * it unchanged, and index 3 writes nothing. In the 50 table every index writes both fields.
	 * A pad without bf_C2C_loadControl gets only the ohm mode bits written. Values outside 0..3
	 * change nothing.
	 */
	public void setOhmModeControl(int _value){
		// Round trip: index 0 writes ohm value 1 with load bit 0, which the getter maps back to 0.
		// Index 3 writes nothing here, so the getter then reports whatever the existing bits map
		// to.
		if(bf_ohm_mode_control.getDescription().contains("25")){
			if(_value==0){bf_ohm_mode_control.setValue(1);setC2CLoadControl(0);}
			else if(_value==1)bf_ohm_mode_control.setValue(2);
			else if(_value==2)bf_ohm_mode_control.setValue(3);
		 }						
		else if(bf_ohm_mode_control.getDescription().contains("50")){
			// Round trip: index 2 writes ohm value 2 with load bit 1, which the getter maps back
			// to 2. Each pair written matches the getter's 50 table.
			if(_value==0){bf_ohm_mode_control.setValue(3);setC2CLoadControl(1);}
			else if(_value==1)	{bf_ohm_mode_control.setValue(1);setC2CLoadControl(0);}
			else if(_value==2)	{bf_ohm_mode_control.setValue(2);setC2CLoadControl(1);}
			else if(_value==3)	{bf_ohm_mode_control.setValue(2);setC2CLoadControl(0);}
		}
	}
	public Bitfield getOhmModeAssociateBitfield() { return this.bf_ohm_mode_control; }
	/**
	 * Keys 0 to 3 are the mode indices used by getOhmModeControlValue and setOhmModeControl, so a
	 * chosen key can go straight to the setter. Null when the bitfield is absent or its
	 * description has neither "25" nor "50".
	 */
	public Hashtable getOhmModeControlDescriptions() {
		if(bf_ohm_mode_control!=null){
			Hashtable tmpHastable=new Hashtable();
			// Uses the same "25" test as the getter and setter, so all three agree on which table
			// applies to a description.
			if(bf_ohm_mode_control.getDescription().contains("25")){
				tmpHastable.put(0,"1");
				tmpHastable.put(1,"2-(LB=0 (CLoad < 15pf));(LB=1 (CLoad >= 15pf))");
				tmpHastable.put(2,"3-(LB=0 (CLoad < 5pf));(LB=1 (CLoad >= 5pf))");
				tmpHastable.put(3,"4-(LB=0 (CLoad < 4pf));(LB=1 (CLoad >= 4pf))");
			}						
			else if(bf_ohm_mode_control.getDescription().contains("50")){
				tmpHastable.put(0,"Mode 1 - 60 Mhz / Cload=2pf - 5pf");
				tmpHastable.put(1,"Mode 2 - 48 Mhz / Cload=2pf - 5pf)");
				tmpHastable.put(2,"Mode 3 - 24 Mhz / Cload=16pf - 20pf)");
				tmpHastable.put(3,"Mode 4 - 25 Mhz / Cload=2pf - 11pf)");			
			} else {tmpHastable=null;}
			return tmpHastable;
		}else { return null;}
		
	}
	
	/**
	 * Numeric LPDDR getters return 0 without their bitfield, and their setters do nothing then.
	 */
	public int 	 getLPDDRSrControlValue() { if(bf_lpddr_sr_control != null) return bf_lpddr_sr_control.getValue(); else return 0;}
	public void	 setLPDDRSrControl(int _value){if(this.bf_lpddr_sr_control!=null)
		{
			this.bf_lpddr_sr_control.setValue(_value); 
		}
	}
	public Bitfield getLPDDRSrAssociatedBitfield() { return this.bf_lpddr_sr_control; }
	/**
	 * Uses the same fill-in fallback as the C2C load descriptions, with "LPDDR Slew Rate = i"
	 * labels; the impedance, weak-driver and off-mode load getters below work the same way.
	 */
	public Hashtable getLPDDRSrControlDescriptions() {
		try{
		Hashtable tmp;
		tmp=bf_lpddr_sr_control.getBitfieldEnumerations();
		if(tmp.isEmpty()){
			for(int i=0;i<=(bf_lpddr_sr_control.getWidth());i++) tmp.put(i, "LPDDR Slew Rate = "+i); 
			return tmp;
		}
		else {
			 
			 return tmp;
		}
		}catch(Exception E){
			return null;
		}
		
	}
	
	public int 	 getLPDDRImpedanceControlValue() { if(bf_lpddr_impedance_control != null) return bf_lpddr_impedance_control.getValue(); else return 0;}
	public void	 setLPDDRImpedanceControl(int _value){if(this.bf_lpddr_impedance_control!=null) this.bf_lpddr_impedance_control.setValue(_value); }
	public Bitfield getLPDDRImpedanceAssociatedBitfield() { return this.bf_lpddr_impedance_control; }
	public Hashtable getLPDDRImpedanceControlDescriptions() {
		try{
		Hashtable tmp;
		tmp=bf_lpddr_impedance_control.getBitfieldEnumerations();
		if(tmp.isEmpty()){
			for(int i=0;i<=(bf_lpddr_impedance_control.getWidth());i++) tmp.put(i, "LPDDR Impedance Contorl = "+i); 
			return tmp;
		}
		else {
			 
			 return tmp;
		}
		}catch(Exception E){
			return null;
		}
		
	}
	
	public int 	 getLPDDRWeakDriverControlValue() { if(bf_lpddr_weakdriver_control != null) return bf_lpddr_weakdriver_control.getValue(); else return 0;}
	public void	 setLPDDRWeakDriverControl(int _value){if(this.bf_lpddr_weakdriver_control!=null) this.bf_lpddr_weakdriver_control.setValue(_value); }
	public Bitfield getLPDDRWeakDriverAssociatedBitfield() { return this.bf_lpddr_weakdriver_control; }
	public Hashtable getLPDDRWeakDriverControlDescriptions() {
		try{
		Hashtable tmp;
		tmp=bf_lpddr_weakdriver_control.getBitfieldEnumerations();
		if(tmp.isEmpty()){
			for(int i=0;i<=(bf_lpddr_weakdriver_control.getWidth());i++) tmp.put(i, "Weak Driver Contorl = "+i); 
			return tmp;
		}
		else {
			 
			 return tmp;
		}
		}catch(Exception E){
			return null;
		}
		
	}
	
	public int getLPDDROffmodeEnControlValue() { if(bf_lpddr_offmode_en_control != null) return bf_lpddr_offmode_en_control.getValue(); else return 0;}
	public void	 setLPDDROffmodeEnControl(int _value){if(this.bf_lpddr_offmode_en_control!=null) this.bf_lpddr_offmode_en_control.setValue(_value); }
	public Bitfield getLPDDROffmodeEnAssociatedBitfield() { return this.bf_lpddr_offmode_en_control; }
	/**
	 * Ignores the bitfield's enumerations and always builds a fresh table, keyed 0 through the
	 * width inclusive. It returns null when the bitfield is absent.
	 */
	public Hashtable getLPDDROffmodeEnControlDescriptions() {
		try{
		Hashtable tmp;
		tmp=new Hashtable();
			for(int i=0;i<=(this.bf_lpddr_offmode_en_control.getWidth());i++) tmp.put(i, "OFFMODE WD Enable = "+i); 
			return tmp;
		}catch(Exception E){
			return null;
		}
		
	}
	
	public int getLPDDROffmodeLoadControlValue() { if(bf_lpddr_offmode_load_control != null) return bf_lpddr_offmode_load_control.getValue(); else return 0;}
	public void	 setLPDDROffmodeLoadControl(int _value){if(this.bf_lpddr_offmode_load_control!=null) this.bf_lpddr_offmode_load_control.setValue(_value); }
	public Bitfield getLPDDROffmodeLoadAssociatedBitfield() { return this.bf_lpddr_offmode_load_control; }
	public Hashtable getLPDDROffmodeLoadDescriptions() {
		try{
		Hashtable tmp;
		tmp=bf_lpddr_offmode_load_control.getBitfieldEnumerations();
		if(tmp.isEmpty()){
			for(int i=0;i<=(bf_lpddr_offmode_load_control.getWidth());i++) tmp.put(i, "OFF MODE WD = "+i); 
			return tmp;
		}
		else {
			 
			 return tmp;
		}
		}catch(Exception E){
			return null;
		}
		
	}
	
	/**
	 * Both halves must be present; if either is missing the result is {0, 0}. A new two-element
	 * array is returned each call, so callers may change it freely.
	 */
	public int[] 	 getLPDDRCCAPValue() { 
		int tmp[]=new int[2];
		if(bf_lpddr_vref_ccap0 != null && bf_lpddr_vref_ccap1 != null){
			tmp[0]=bf_lpddr_vref_ccap0.getValue(); 
			tmp[1]=bf_lpddr_vref_ccap1.getValue(); 
			return tmp; 
		}
		else {
			tmp[0]=0; 
			tmp[1]=0; 
			return tmp; 
		}
	}
	/**
	 * The array must hold at least two values when both halves exist: index 0 goes to the CCAP0
	 * bitfield and index 1 to CCAP1. If either half is missing nothing is written.
	 */
	public void	 setLPDDRCCAPControl(int _value[]){
		if(this.bf_lpddr_vref_ccap0!=null && this.bf_lpddr_vref_ccap1!=null){
			this.bf_lpddr_vref_ccap0.setValue(_value[0]);
			this.bf_lpddr_vref_ccap1.setValue(_value[1]);
		} 
	}
	public Bitfield getLPDDRCCAPAssociatedBitfield0() { return this.bf_lpddr_vref_ccap0; }
	public Bitfield getLPDDRCCAPAssociatedBitfield1() { return this.bf_lpddr_vref_ccap1; }
	/**
	 * A fixed four-entry table keyed 0 to 3, offered only when both halves are wired in; otherwise
	 * null.
	 */
	public Hashtable getLPDDRCCAPDescriptions() {
		if(bf_lpddr_vref_ccap0!=null && bf_lpddr_vref_ccap1!=null){
			Hashtable tmp; 
			tmp=new Hashtable();
			for(int i=0;i<4;i++){
				switch(i){
					case 0: tmp.put(i,"No cap connected"); break;
					case 1: tmp.put(i,"Cap b/w int ref node and VDDS"); break;
					case 2: tmp.put(i,"Cap b/w int ref node and VSS"); break;
					case 3: tmp.put(i,"Cap b/w int ref node and VDDS/VSS"); break;
				}
			}
			return tmp;
		}else{
			return null;
		}
		
	}
	
	/**
	 * Same pairing rule as the CCAP getter: {0, 0} unless both TAP bitfields exist.
	 */
	public int[] 	 getLPDDRTAPValue() { 
		int tmp[]=new int[2];
		if(bf_lpddr_vref_tap0 != null && bf_lpddr_vref_tap1 != null){
			tmp[0]=bf_lpddr_vref_tap0.getValue(); 
			tmp[1]=bf_lpddr_vref_tap1.getValue(); 
			return tmp; 
		}
		else {
			tmp[0]=0; 
			tmp[1]=0; 
			return tmp; 
		}
	}
	/**
	 * Index 0 goes to TAP0 and index 1 to TAP1; if either half is missing nothing is written.
	 */
	public void	 setLPDDRTAPControl(int _value[]){
		if(this.bf_lpddr_vref_tap0!=null && this.bf_lpddr_vref_tap1!=null){
			this.bf_lpddr_vref_tap0.setValue(_value[0]);
			this.bf_lpddr_vref_tap1.setValue(_value[1]);
		} 
	}
	public Bitfield getLPDDRTAPAssociatedBitfield0() { return this.bf_lpddr_vref_tap0; }
	public Bitfield getLPDDRTAPAssociatedBitfield1() { return this.bf_lpddr_vref_tap1; }
	/**
	 * A fixed four-entry load table keyed 0 to 3, offered only when both TAP halves exist;
	 * otherwise null.
	 */
	public Hashtable getLPDDRTAPDescriptions() {
		if(bf_lpddr_vref_tap0!=null && bf_lpddr_vref_tap1!=null){
			Hashtable tmp; 
			tmp=new Hashtable();
			for(int i=0;i<4;i++){
				switch(i){
					case 0: tmp.put(i,"2-microAm current load "); break;
					case 1: tmp.put(i,"4-microAm current load "); break;
					case 2: tmp.put(i,"6-microAm current load "); break;
					case 3: tmp.put(i,"8-microAm current load "); break;
				}
			}
			return tmp;
		}else{
			return null;
		}
		
	}
	
	/**
	 * I2C, MMC1, USB and GPIO numeric accessors return 0 without their bitfield and drop writes to
	 * it.
	 */
	public int 	 getI2CGlitchFreeControlValue() { if(bf_i2c_glitch_free != null) return bf_i2c_glitch_free.getValue(); else return 0;}
	public void	 setI2CGlitchFreeControl(int _value){if(this.bf_i2c_glitch_free!=null) this.bf_i2c_glitch_free.setValue(_value); }
	public Bitfield getI2CGlitchFreeAssociatedBitfield() { return this.bf_i2c_glitch_free; }
	public Hashtable getI2CGlitchFreeDescriptions() {
		try{
		return bf_i2c_glitch_free.getBitfieldEnumerations();
		}catch(Exception E){
			return null;
		}
		
	}
	
	public int 	 getI2CLoadBitsControlValue() { if(bf_i2c_load_control != null) return bf_i2c_load_control.getValue(); else return 0;}
	public void	 setI2CLoadBitsControl(int _value){if(this.bf_i2c_load_control!=null) this.bf_i2c_load_control.setValue(_value); }
	public Bitfield getI2CLoadBitsAssociatedBitfield() { return this.bf_i2c_load_control; }
	public Hashtable getI2CLoadBitsDescriptions() {
		try{
		return bf_i2c_load_control.getBitfieldEnumerations();
		}catch(Exception E){
			return null;
		}
		
	}
	
	public int 	 getI2CPullResistorControlValue() { if(bf_i2c_pull_resistor != null) return bf_i2c_pull_resistor.getValue(); else return 0;}
	public void	 setI2CPullResistorControl(int _value){if(this.bf_i2c_pull_resistor!=null) this.bf_i2c_pull_resistor.setValue(_value); }
	public Bitfield getI2CPullResistorAssociatedBitfield() { return this.bf_i2c_pull_resistor; }
	public Hashtable getI2CPullResistorDescriptions() {
		try{
		return bf_i2c_pull_resistor.getBitfieldEnumerations();
		}catch(Exception E){
			return null;
		}
		
	}
	
	public int 	 getMMC1PushstrengthValue() { if(bf_mmc1_pushstrength != null) return bf_mmc1_pushstrength.getValue(); else return 0;}
	public void	 setMMC1PushstrengthControl(int _value){if(this.bf_mmc1_pushstrength!=null) this.bf_mmc1_pushstrength.setValue(_value); }
	public Bitfield getMMC1PushstrengthAssociatedBitfield() { return this.bf_mmc1_pushstrength; }
	public Hashtable getMMC1PushstrengthDescriptions() {
		try{
		return bf_mmc1_pushstrength.getBitfieldEnumerations();
		}catch(Exception E){
			return null;
		}
		
	}
		
	public int 	 getMMC1SpeedControlValue() { if(bf_mmc1_speedcontrol != null) return bf_mmc1_speedcontrol.getValue(); else return 0;}
	public void	 setMMC1SpeedControl(int _value){if(this.bf_mmc1_speedcontrol!=null) this.bf_mmc1_speedcontrol.setValue(_value); }
	public Bitfield getMMC1SpeedControlAssociatedBitfield() { return this.bf_mmc1_speedcontrol; }
	public Hashtable getMMC1SpeedControlDescriptions() {
		try{
		return bf_mmc1_speedcontrol.getBitfieldEnumerations();
		}catch(Exception E){
			return null;
		}
		
	}
	
	public int 	 getUSBC1CDENValue() { if(bf_usbc1_cden != null) return bf_usbc1_cden.getValue(); else return 0;}
	public void	 setUSBC1CDEN(int _value){if(this.bf_usbc1_cden!=null) this.bf_usbc1_cden.setValue(_value); }
	public Bitfield getUSBC1CDENAssociatedBitfield() { return this.bf_usbc1_cden; }
	public Hashtable getUSBC1CDENDescriptions() {
		try{
		return bf_usbc1_cden.getBitfieldEnumerations();
		}catch(Exception E){
			return null;
		}
		
	}
	
	public int 	 getUSBC1PDDISValue() { if(bf_usbc1_pddis != null) return bf_usbc1_pddis.getValue(); else return 0;}
	public void	 setUSBC1PDDIS(int _value){if(this.bf_usbc1_pddis!=null) this.bf_usbc1_pddis.setValue(_value); }
	public Bitfield getUSBC1PDDISAssociatedBitfield() { return this.bf_usbc1_pddis; }
	public Hashtable getUSBC1PDDISDescriptions() {
		try{
		return bf_usbc1_pddis.getBitfieldEnumerations();
		}catch(Exception E){
			return null;
		}
		
	}
	
	/**
	 * Selected in associateBitfield by names holding both "_GPIO" and "_LOW".
	 */
	public int 	 getGPIOWKUPLowValue() { if(bf_gpio_wkup_low != null) return bf_gpio_wkup_low.getValue(); else return 0;}
	public void	 setGPIOWKUPLow(int _value){if(this.bf_gpio_wkup_low!=null) this.bf_gpio_wkup_low.setValue(_value); }
	public Bitfield getGPIOWKUPLowAssociatedBitfield() { return this.bf_gpio_wkup_low; }
	public Hashtable getGPIOWKUPLowDescriptions() {
		try{
		return bf_gpio_wkup_low.getBitfieldEnumerations();
		}catch(Exception E){
			return null;
		}
		
	}
	
	/**
	 * Reflects the last associateBitfield or associateRegister call, not every bitfield of the
	 * pad.
	 */
	public boolean isLSB(){
		return this.isLSB;
	}
	
	/**
	 * Uses the same MUXMODE-indexed lookup as getSelectedModeName, with the same bound on the
	 * value. Returns 0xFFFFFF when the list is empty.
	 */
	public int getColor() {
		if(this.muxModes.size()!=0)return ((MuxingMode)(this.muxModes.get(this.getSelectedModeValue()))).getColor();
		return 0XFFFFFF;
	}
	
	/**
	 * Current only as of the last update(); bitfield writes through the setters do not recompute
	 * it here.
	 */
	public boolean hasBeenModified(){
		return this.hasBeenModified;
	}
	
	/**
	 * Text form of the flag, for display.
	 */
	public String hasBeenChanged(){
		if(this.hasBeenModified)return "MODIFIED";
		return "NOT MODIFIED";
	}
	
	
	
	/**
	 * An explicit register set here takes priority over bitfield-derived ones in
	 * getAssociatedRegister.
	 */
	public void associateRegister(Register _reg, boolean _isLSB)
	{
		this.associatedReg=_reg;
		this.isLSB=_isLSB;
	}
	
	/**
	 * Branches are tried in order and the first substring match wins, so the order matters where
	 * patterns overlap. For example, "_VREF_CCAP" names are caught before the generic "_CCAP"
	 * test, and "_INPUTENABLE" is caught before the broad "_I" test. A name matching nothing is
	 * stored nowhere, yet still updates isLSB and gets this pad registered.
	 */
	public void associateBitfield(String _name, Bitfield _bf){
		String bfname=_name;
		// No leading underscore here, unlike the other tests, so any name containing MUXMODE
		// selects the mux bitfield.
		if(bfname.contains("MUXMODE")){ 
			this.bf_muxmode=_bf;
		}else if(bfname.contains("_PULLUDENABLE")){
			this.bf_pullUDEnable=_bf;
		}else if(bfname.contains("_PULLTYPESELECT")){
			this.bf_pullTypeSelect=_bf;
		}else if(bfname.contains("_LOADCONTROL")){
			this.bf_loadControl=_bf;
		}else if(bfname.contains("_INPUTENABLE")) {
			this.bf_inputEnable=_bf;
		}else if(bfname.contains("_OFFMODEENABLE")) {
			this.bf_standbyEnable=_bf;
		}else if(bfname.contains("_OFFMODEOUTENABLE")) {
			this.bf_standbyOutEnable=_bf;
		}else if(bfname.contains("_OFFMODEOUTVALUE")) {
			this.bf_standbyOutValue=_bf;
		}else if(bfname.contains("_OFFMODEPULLUDENABLE")) {
			this.bf_standbyPullUDEnable=_bf;
		}else if(bfname.contains("_OFFMODEPULLTYPESELECT")) {
			this.bf_standbyPullTypeSelect=_bf;
		}else if(bfname.contains("_WAKEUPENABLE")) {
			this.bf_wakeupEnable=_bf;
		}else if(bfname.contains("_DR") && bfname.contains("_LB")) {
			this.bf_C2C_loadControl=_bf;
			this.extra_conf_number++;
		}
		else if(bfname.contains("CMOSEN")) {
			this.bf_LVCMOS=_bf;
			this.extra_conf_number++;
		}
		else if(bfname.contains("_VREF_EN") && !bfname.contains("_CCAP") && !bfname.contains("_TAP")) {
			this.bf_VREF_EN=_bf;
			this.extra_conf_number++;
		}
		else if(bfname.contains("_VREF_AUTO_EN") && !bfname.contains("_CCAP") && !bfname.contains("_TAP")) {
			this.bf_VREF_AUTO=_bf;
			this.extra_conf_number++;
		}
		else if(bfname.contains("_VREF_CCAP")) {
			this.bf_VREF_CCAP=_bf;
			this.extra_conf_number++;
		}
		else if(bfname.contains("VDDS_DV_")) {
			this.bf_voltage_mode=_bf;
			this.extra_conf_number++;
		}
		else if(bfname.contains("_DS")) {
			this.bf_impedance_control=_bf;
			this.extra_conf_number++;
		}
		else if(bfname.contains("_DR") && bfname.contains("_SC")) {
			this.bf_slew_rate=_bf;
			this.extra_conf_number++;
		}
		else if(bfname.contains("_DR") && bfname.contains("_MB")) {
			this.bf_ohm_mode_control=_bf;
			this.extra_conf_number++;
		}
		else if(bfname.contains("_SR")) {
			this.bf_lpddr_sr_control=_bf;
			this.extra_conf_number++;
		}
		else if(bfname.contains("_I") && !bfname.contains("_INT") && !bfname.contains("_PDDIS")) {
			this.bf_lpddr_impedance_control=_bf;
			this.extra_conf_number++;
		}
		else if(bfname.contains("_WD") && !bfname.contains("OFFMODE_WD_ENABLE") && !bfname.contains("OFFMODE_WD")) {
			this.bf_lpddr_weakdriver_control=_bf;
			this.extra_conf_number++;
		}
		else if(bfname.contains("OFFMODE_WD_ENABLE")) {
			this.bf_lpddr_offmode_en_control=_bf;
			this.extra_conf_number++;
		}
		else if(bfname.contains("OFFMODE_WD") && !bfname.contains("OFFMODE_WD_ENABLE")) {
			this.bf_lpddr_offmode_load_control=_bf;
			this.extra_conf_number++;
		}
		else if(bfname.contains("_CCAP")) {
			if(bfname.contains("_CCAP0") )this.bf_lpddr_vref_ccap0=_bf;
			else if(bfname.contains("_CCAP1") )this.bf_lpddr_vref_ccap1=_bf;
			this.extra_conf_number++;
		}
		else if(bfname.contains("_TAP")) {
			if(bfname.contains("_TAP0") )this.bf_lpddr_vref_tap0=_bf;
			else if(bfname.contains("_TAP1") )this.bf_lpddr_vref_tap1=_bf;
			this.extra_conf_number++;
		}
		else if(bfname.contains("_GLFENB")) {
			this.bf_i2c_glitch_free=_bf;
			this.extra_conf_number++;
		}
		else if(bfname.contains("_LOAD_BITS")) {
			this.bf_i2c_load_control=_bf;
			this.extra_conf_number++;
		}
		else if(bfname.contains("_PULLUPRESX")) {
			this.bf_i2c_pull_resistor=_bf;
			this.extra_conf_number++;
		}
		else if(bfname.contains("_PUSTRENGTH_GRP")) {
			this.bf_mmc1_pushstrength=_bf;
			this.extra_conf_number++;
		}
		else if(bfname.contains("_SPEEDCTRL")) {
			this.bf_mmc1_speedcontrol=_bf;
			this.extra_conf_number++;
		}
		else if(bfname.contains("_CDEN")) {
			this.bf_usbc1_cden=_bf;
			this.extra_conf_number++;
		}
		else if(bfname.contains("_PDDIS")) {
			this.bf_usbc1_pddis=_bf;
			this.extra_conf_number++;
		}
		else if(bfname.contains("_GPIO") && bfname.contains("_LOW")) {
			this.bf_gpio_wkup_low=_bf;
			this.extra_conf_number++;
		}

		// bitfields ending below bit 16 lie in the lower half of the register
		if(_bf.getEndBitPos()<16) this.isLSB=true; else this.isLSB=false;
		// Runs for every bitfield passed in, matched or not, so each one knows this pad is
		// affected by it.
		_bf.associateEffectedBlock(this);
	}
	
	/**
	 * An explicit register wins; otherwise the register of the first non-null bitfield in this
	 * fixed order is returned. The CCAP and TAP pairs need both halves present. Null when the pad
	 * has neither a register nor any bitfield.
	 */
	public Register getAssociatedRegister(){
		if(this.associatedReg!=null)return this.associatedReg;
		if(this.bf_muxmode!=null) return this.bf_muxmode.getRegister();
		if(this.bf_pullUDEnable!=null) return this.bf_pullUDEnable.getRegister();
		if(this.bf_pullTypeSelect!=null) return this.bf_pullTypeSelect.getRegister();
		if(this.bf_loadControl!=null) return this.bf_loadControl.getRegister();
		if(this.bf_inputEnable!=null) return this.bf_inputEnable.getRegister();
		if(this.bf_standbyEnable!=null) return this.bf_standbyEnable.getRegister();
		if(this.bf_standbyOutEnable!=null) return this.bf_standbyOutEnable.getRegister();
		if(this.bf_standbyOutValue!=null) return this.bf_standbyOutValue.getRegister();
		if(this.bf_standbyPullUDEnable!=null) return this.bf_standbyPullUDEnable.getRegister();
		if(this.bf_standbyPullTypeSelect!=null) return this.bf_standbyPullTypeSelect.getRegister();
		if(this.bf_wakeupEnable!=null) return this.bf_wakeupEnable.getRegister();
		if(this.bf_C2C_loadControl!=null) return this.bf_C2C_loadControl.getRegister();
		if(this.bf_LVCMOS!=null) return this.bf_LVCMOS.getRegister();
		if(this.bf_VREF_EN!=null) return this.bf_VREF_EN.getRegister();
		if(this.bf_VREF_AUTO!=null) return this.bf_VREF_AUTO.getRegister();
		if(this.bf_VREF_CCAP!=null) return this.bf_VREF_CCAP.getRegister();
		if(this.bf_voltage_mode!=null) return this.bf_voltage_mode.getRegister();
		if(this.bf_impedance_control!=null) return this.bf_impedance_control.getRegister();
		if(this.bf_slew_rate!=null) return this.bf_slew_rate.getRegister();
		if(this.bf_ohm_mode_control!=null) return this.bf_ohm_mode_control.getRegister();
		if(this.bf_lpddr_sr_control!=null) return this.bf_lpddr_sr_control.getRegister();
		if(this.bf_lpddr_impedance_control!=null) return this.bf_lpddr_impedance_control.getRegister();
		if(this.bf_lpddr_weakdriver_control!=null) return this.bf_lpddr_weakdriver_control.getRegister();
		if(this.bf_lpddr_offmode_en_control!=null) return this.bf_lpddr_offmode_en_control.getRegister();
		if(this.bf_lpddr_offmode_load_control!=null) return this.bf_lpddr_offmode_load_control.getRegister();
		// Only the first half's register is returned, so both halves are assumed to be in the same
		// register.
		if(this.bf_lpddr_vref_ccap0!=null && this.bf_lpddr_vref_ccap1!=null) return this.bf_lpddr_vref_ccap0.getRegister();
		if(this.bf_lpddr_vref_tap0!=null && this.bf_lpddr_vref_tap1!=null) return this.bf_lpddr_vref_tap0.getRegister();
		if(this.bf_i2c_glitch_free!=null && this.bf_i2c_glitch_free!=null) return this.bf_i2c_glitch_free.getRegister();
		if(this.bf_i2c_load_control!=null && this.bf_i2c_load_control!=null) return this.bf_i2c_load_control.getRegister();
		if(this.bf_i2c_pull_resistor!=null && this.bf_i2c_pull_resistor!=null) return this.bf_i2c_pull_resistor.getRegister();
		if(this.bf_mmc1_pushstrength!=null && this.bf_mmc1_pushstrength!=null) return this.bf_mmc1_pushstrength.getRegister();
		if(this.bf_mmc1_speedcontrol!=null && this.bf_mmc1_speedcontrol!=null) return this.bf_mmc1_speedcontrol.getRegister();
		if(this.bf_usbc1_cden!=null && this.bf_usbc1_cden!=null) return this.bf_usbc1_cden.getRegister();
		if(this.bf_usbc1_pddis!=null && this.bf_usbc1_pddis!=null) return this.bf_usbc1_pddis.getRegister();
		if(this.bf_gpio_wkup_low!=null && this.bf_gpio_wkup_low!=null) return this.bf_gpio_wkup_low.getRegister();
		
		return null;
	}
	
	/**
	 * Looks only at the MUXMODE bitfield and ignores any explicit register from associateRegister.
	 */
	public Register getAssociatedMuxModeRegister(){
		if(this.bf_muxmode!=null) return this.bf_muxmode.getRegister();
		return null;
	}
	
	private void checkPadUpdates(){
		// The else-if chain stops at the first bitfield whose value differs from its reset value.
		// The flag becomes false only when every bitfield present equals its reset value; absent
		// bitfields are skipped.
		if(this.bf_muxmode != null && this.bf_muxmode.getValue()!=this.bf_muxmode.getResetValue()) this.hasBeenModified=true;
		else if(this.bf_pullUDEnable!= null && this.bf_pullUDEnable.getValue()!=this.bf_pullUDEnable.getResetValue()) this.hasBeenModified=true;
		else if(this.bf_pullTypeSelect != null && this.bf_pullTypeSelect.getValue()!=this.bf_pullTypeSelect.getResetValue()) this.hasBeenModified=true;
		else if(this.bf_loadControl != null && this.bf_loadControl.getValue()!=this.bf_loadControl.getResetValue()) this.hasBeenModified=true;
		else if(this.bf_inputEnable != null && this.bf_inputEnable.getValue()!=this.bf_inputEnable.getResetValue()) this.hasBeenModified=true;
		else if(this.bf_standbyEnable != null && this.bf_standbyEnable.getValue()!=this.bf_standbyEnable.getResetValue()) this.hasBeenModified=true;
		else if(this.bf_standbyOutEnable != null && this.bf_standbyOutEnable.getValue()!=this.bf_standbyOutEnable.getResetValue()) this.hasBeenModified=true;
		else if(this.bf_standbyOutValue != null && this.bf_standbyOutValue.getValue()!=this.bf_standbyOutValue.getResetValue()) this.hasBeenModified=true;
		else if(this.bf_standbyPullUDEnable != null && this.bf_standbyPullUDEnable.getValue()!=this.bf_standbyPullUDEnable.getResetValue()) this.hasBeenModified=true;
		else if(this.bf_standbyPullTypeSelect != null && this.bf_standbyPullTypeSelect.getValue()!=this.bf_standbyPullTypeSelect.getResetValue()) this.hasBeenModified=true;
		else if(this.bf_wakeupEnable != null && this.bf_wakeupEnable.getValue()!=this.bf_wakeupEnable.getResetValue()) this.hasBeenModified=true;
		else if(this.bf_C2C_loadControl != null && this.bf_C2C_loadControl.getValue()!=this.bf_C2C_loadControl.getResetValue()) this.hasBeenModified=true;
		else if(this.bf_LVCMOS != null && this.bf_LVCMOS.getValue()!=this.bf_LVCMOS.getResetValue()) this.hasBeenModified=true;
		else if(this.bf_VREF_EN != null && this.bf_VREF_EN.getValue()!=this.bf_VREF_EN.getResetValue()) this.hasBeenModified=true;
		else if(this.bf_VREF_AUTO != null && this.bf_VREF_AUTO.getValue()!=this.bf_VREF_AUTO.getResetValue()) this.hasBeenModified=true;
		else if(this.bf_VREF_CCAP != null && this.bf_VREF_CCAP.getValue()!=this.bf_VREF_CCAP.getResetValue()) this.hasBeenModified=true;
		else if(this.bf_voltage_mode != null && this.bf_voltage_mode.getValue()!=this.bf_voltage_mode.getResetValue()) this.hasBeenModified=true;
		else if(this.bf_impedance_control != null && this.bf_impedance_control.getValue()!=this.bf_impedance_control.getResetValue()) this.hasBeenModified=true;
		else if(this.bf_slew_rate != null && this.bf_slew_rate.getValue()!=this.bf_slew_rate.getResetValue()) this.hasBeenModified=true;
		else if(this.bf_ohm_mode_control != null && this.bf_ohm_mode_control.getValue()!=this.bf_ohm_mode_control.getResetValue()) this.hasBeenModified=true;
		else if(this.bf_lpddr_sr_control != null && this.bf_lpddr_sr_control.getValue()!=this.bf_lpddr_sr_control.getResetValue()) this.hasBeenModified=true;
		else if(this.bf_lpddr_impedance_control != null && this.bf_lpddr_impedance_control.getValue()!=this.bf_lpddr_impedance_control.getResetValue()) this.hasBeenModified=true;
		else if(this.bf_lpddr_weakdriver_control != null && this.bf_lpddr_weakdriver_control.getValue()!=this.bf_lpddr_weakdriver_control.getResetValue()) this.hasBeenModified=true;
		else if(this.bf_lpddr_offmode_en_control != null && this.bf_lpddr_offmode_en_control.getValue()!=this.bf_lpddr_offmode_en_control.getResetValue()) this.hasBeenModified=true;
		else if(this.bf_lpddr_offmode_load_control != null && this.bf_lpddr_offmode_load_control.getValue()!=this.bf_lpddr_offmode_load_control.getResetValue()) this.hasBeenModified=true;
		else if(this.bf_lpddr_vref_ccap0 != null && this.bf_lpddr_vref_ccap0.getValue()!=this.bf_lpddr_vref_ccap0.getResetValue()) this.hasBeenModified=true;
		else if(this.bf_lpddr_vref_ccap1 != null && this.bf_lpddr_vref_ccap1.getValue()!=this.bf_lpddr_vref_ccap1.getResetValue()) this.hasBeenModified=true;
		else if(this.bf_lpddr_vref_tap0 != null && this.bf_lpddr_vref_tap0.getValue()!=this.bf_lpddr_vref_tap0.getResetValue()) this.hasBeenModified=true;
		else if(this.bf_lpddr_vref_tap1 != null && this.bf_lpddr_vref_tap1.getValue()!=this.bf_lpddr_vref_tap1.getResetValue()) this.hasBeenModified=true;
		else if(this.bf_i2c_glitch_free != null && this.bf_i2c_glitch_free.getValue()!=this.bf_i2c_glitch_free.getResetValue()) this.hasBeenModified=true;
		else if(this.bf_i2c_load_control != null && this.bf_i2c_load_control.getValue()!=this.bf_i2c_load_control.getResetValue()) this.hasBeenModified=true;
		else if(this.bf_i2c_pull_resistor != null && this.bf_i2c_pull_resistor.getValue()!=this.bf_i2c_pull_resistor.getResetValue()) this.hasBeenModified=true;
		else if(this.bf_mmc1_pushstrength != null && this.bf_mmc1_pushstrength.getValue()!=this.bf_mmc1_pushstrength.getResetValue()) this.hasBeenModified=true;
		else if(this.bf_mmc1_speedcontrol != null && this.bf_mmc1_speedcontrol.getValue()!=this.bf_mmc1_speedcontrol.getResetValue()) this.hasBeenModified=true;
		else if(this.bf_usbc1_cden != null && this.bf_usbc1_cden.getValue()!=this.bf_usbc1_cden.getResetValue()) this.hasBeenModified=true;
		else if(this.bf_usbc1_pddis != null && this.bf_usbc1_pddis.getValue()!=this.bf_usbc1_pddis.getResetValue()) this.hasBeenModified=true;
		else if(this.bf_gpio_wkup_low != null && this.bf_gpio_wkup_low.getValue()!=this.bf_gpio_wkup_low.getResetValue()) this.hasBeenModified=true;
		else this.hasBeenModified=false;
		
	}

	/**
	 * Pads compare by name only, so two pads with equal names compare as 0.
	 */
	public int compareTo(Object obj) {
		if(obj instanceof Block_Pad){
			return this.getName().compareTo(((Block_Pad)obj).getName());
		}
		// Non-pad objects compare by their toString() text; a null argument throws
		// NullPointerException at this call.
		return this.getName().compareTo(obj.toString());
	}

	/**
	 * Base count plus extra features. For example, a pad wired with MUXMODE, _INPUTENABLE and one
	 * _DS bitfield returns 11 + 1 = 12.
	 */
	public int getNumberFunctionalities() {
		return PAD_CONF_NUMBER+extra_conf_number;
	}
	
	/**
	 * Only prints the given text to standard output; pad state is not touched.
	 */
	public void checkMuxModeWarning(String _index){
		System.out.println(_index);
	}
}
