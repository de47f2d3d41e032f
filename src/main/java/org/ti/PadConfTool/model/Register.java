package org.ti.PadConfTool.model;

import java.util.ArrayList;
import java.util.Collections;
import java.util.ListIterator;

import org.ti.PadConfTool.event.BitEvent;
import org.ti.PadConfTool.event.BitfieldEvent;
import org.ti.PadConfTool.event.RegisterListener;

/**
 * A register is described only by its bitfields, which together are meant to cover bits 0 to
 * width-1. Its value is rebuilt from them on each read rather than stored.
 */
public class Register {
	final public static String U  		= "Undefined";
	final public static String RW 		= "Read/Write";
	final public static String R  		= "Read Only";
	final public static String RWC		= "Read Only - Write To Clear";
	final public static String resetTypeWARM = "Cold and Warm Reset";
	final public static String resetTypeCOLD = "Cold Reset Only";
	
	RegisterListener registerListener;
	
	private String    moduleName;				// Refers the name of the Instance to which the register belongs
	private String    name;						// Name of the register
	private int         width;						// Width of the register		
	private String    accessMode;				// AccessMode 		
	private long      modulePhysicalAddress;	// Physical Base Address of the Instance to which the registers belongs.
	private String    instanceName;				// Name of the Instance 
	private long      physicalAddress;			// Physical Address of the register
	private int       offsetAddress;			// Offset Address to the Instance Base Address
	private ArrayList bitfields;				// list of the bitfields of the register => Dynamic List Vector of Bitfields
	private String    description;
	private String    resetType;				// Defines how the register value is reseted => warm or cold
	
	public Register(String _moduleName, String _name, int _width, String _accessMode, String _resetType, long _modulePhysicalAddress, String _instanceName,
					long _physicalAddress, int _offsetAddress, String _description) {
		if (_moduleName.length()>0) this.setModuleName(_moduleName);
		if (_name.length()>0) this.setName(_name);
		// Zero or negative widths are ignored, so width stays 0.
		this.setWidth(_width);
		this.accessMode = _accessMode;
		this.modulePhysicalAddress = _modulePhysicalAddress;
		this.instanceName = _instanceName;
		this.physicalAddress = _physicalAddress;
		this.offsetAddress = _offsetAddress;
		this.description = _description;
		this.resetType = _resetType;
		
		bitfields = new ArrayList();
		// This must run after setWidth, because the first RESERVED field spans bit 0 to width-1.
		// For example, a 32-bit register starts with RESERVED 0..31.
		initializeBitfields();	
	}

	private void initializeBitfields() {
		// Initialize the register with a reserved bitfield as wide as the register
		bitfields.add(new Bitfield(this, "RESERVED", 0, this.width-1, 0, ""));
	}

	
	private void setWidth(int _width) {
		if (_width>0) this.width = _width;
	}
	
	/**
	 * CM and PRM are both stored as PRCM, so registers of either module are grouped under one
	 * module name.
	 */
	private void setModuleName(String _name) {
	// Serve per evitare CM e PRM - Config e Prog
		if(_name.equals("CM") || _name.equals("PRM")) {
			moduleName = "PRCM";
		} else {
			this.moduleName = _name;	
		}
		
	}
	
	private void setName(String _name) {
		this.name = _name;
	}
	
	
	public String getModuleName() {
		return this.moduleName;
	}
	public String getName() {
		return this.name;
	}
	public int getWidth() {
		return this.width;
	}
	public String getAccessMode() {
		return this.accessMode;
	}
	public long getInstancePhysicalAddress() {
		return this.modulePhysicalAddress;
	}
	public String getInstanceName() {
		return this.instanceName;
	}

	public long getPhysicalAddress() {
		return this.physicalAddress;
	}
	
	public int getOffsetAddress() {
		return this.offsetAddress;
	}
	
	/**
	 * The upper 16-bit half sits two bytes above the register offset. For example, offset 0x30
	 * gives 0x32.
	 */
	public int getOffsetAddress(boolean _isLSB) {
		if(_isLSB)
			return this.offsetAddress;
		else
			return this.offsetAddress + 2;
	}
	
	public String getDescription() {
		return this.description;
	}
	
	public ArrayList getBitfields() {
		return this.bitfields;		
	}
	
	public String getResetType() {
		return this.resetType;
	}
	
	public Bitfield getBitfield(boolean _bitPos, int _pos) {
		// selects the r-th bitfield of bitfields
		// r means the real index inside the Vector
		// if _bitPos == false
		// or the bitfield containing the bit at position _pos if _bitPos == true
		if(_bitPos) {
			// A position outside the valid range returns null instead of throwing.
			if (_pos > -1 && _pos < this.width) { // consistency checking
				for(int i = 0; i<this.bitfields.size(); i++) {
					if( ((Bitfield)this.bitfields.get(i)).containsBit(_pos)) {
						return  (Bitfield)this.bitfields.get(i);
					}
				}
				
				return null;
			}
		} else {
			if (_pos > -1 && _pos < this.bitfields.size() ) { // consistency checking
				return (Bitfield)this.bitfields.get(_pos);
			}
		}
		return null;
	}
	
	public Bitfield getBitfield(String _bitfieldName) {
		Bitfield bitfield;

		for (int i = 0; i < bitfields.size(); i++) {
			bitfield = (Bitfield)bitfields.get(i);
			// The name must match exactly and is case-sensitive. The first match wins.
			if ( bitfield.getName().compareTo(_bitfieldName) == 0) return bitfield;  			
		}
		return null;		
	}


	/**
	 * Adding the fields works like a bitwise OR only while their contributions do not overlap.
	 */
	public long getValue() {
		long 	        registerValue = 0;
		long		    bitfieldValue = 0;
		Bitfield bitfield;
		for (int i = 0; i < this.bitfields.size(); i++) {
			bitfield = getBitfield(false, i);
			bitfieldValue = bitfield.getRegisterValue();
			registerValue += bitfieldValue;
		}

		return registerValue;
	}
	

	/**
	 * Example: 0x12345678 has 29 binary digits. Dropping the low 16 leaves 0x1234.
	 */
	public long getValue16(boolean _isLSB) {
		String tmpStr = "";
		
		if(_isLSB)
			return getValue();
		else {
			tmpStr = Long.toBinaryString(this.getValue());
			
			// drop the 16 least significant bits
			if(tmpStr.length() > 16) {
				tmpStr = tmpStr.substring(0, tmpStr.length()-16);
				
				return Integer.parseInt(tmpStr, 2);
			}
			else
		        return 0;
		}
	}	
	
	public void bitValueChanged(BitEvent _event) {
		if(registerListener != null) {
		  registerListener.BitValueChanged(_event);
		}
	}
	
	public void setRegisterListener(RegisterListener _listener) {
		this.registerListener = _listener;
	}
	
	/**
	 * Registers are compared by name only. Addresses, module and width are ignored.
	 */
	public boolean isSameAs(Register _register) {
		if (_register.getName().equals(this.name)) return true; 
		else return false;
	}
	
	/**
	 * Every field is reset, whatever this register's resetType is.
	 */
	public void coldReset() {
		Bitfield bf;
		for (int i=0; i<this.bitfields.size(); i++) {
			bf = (Bitfield)this.bitfields.get(i);
			bf.reset();
		}
	}
	
	/**
	 * Only registers marked resetTypeWARM are reset here. Cold-only registers keep their value
	 * through a warm reset.
	 */
	public void warmReset() {
		if(resetTypeWARM.equals(this.resetType)) {
			coldReset();
		}
	}
	
	/**
	 * The new field is placed only if a single RESERVED field covers its whole bit range.
	 * Otherwise the call changes nothing. Example: adding bits 4..7 to a 32-bit register holding
	 * RESERVED 0..31 leaves RESERVED 0..3, the new field and RESERVED 8..31. New fields are
	 * appended, so list order does not follow bit position.
	 */
	public void addBitfield(Bitfield _bf) {
		/* Dal nuovo campo ottengo il primo bit e l'ultimo bit.
		 * Scorro tutti i campi nel registro per capire quali sono che contengono i bit ottenuti.
		 * Se il campo corrente e' RESERVED, allora lo rimuovo dal registro e ... 
		 * 1- creo un nuovo campo di nome RESERVED dal bit di partenza del campo corrente al primo bit
		 *    del nuovo campo aggiunto, se i due bit non sono contigui
		 * 2- creo un nuovo campo di nome RESERVED dall'ultimo bit del nuovo campo aggiunto al 
		 *    bit finale del campo corrente, se i due bit non sono contigui
		 * 3- aggiungo il nuovo campo utente.
		 */

		Bitfield oldBitfield = null;
			
		boolean find = false;
		Bitfield leftBitfield = null;
		Bitfield rightBitfield = null;
		
		for(int i=0; i<this.bitfields.size(); i++) {
			oldBitfield = (Bitfield)this.bitfields.get(i);
			if(oldBitfield.getStartBitPos() <= _bf.getStartBitPos() && oldBitfield.getEndBitPos() >= _bf.getEndBitPos() && oldBitfield.getName() == "RESERVED" ) {
				find = true;
				// A RESERVED piece is created only where bits are left over on that side. A new
				// field flush with an edge of the RESERVED field produces no empty piece.
				if(oldBitfield.getStartBitPos() < _bf.getStartBitPos())
					leftBitfield = new Bitfield(this, "RESERVED", oldBitfield.getStartBitPos(), _bf.getStartBitPos()-1, 0, "");
				if(oldBitfield.getEndBitPos() > _bf.getEndBitPos())
					rightBitfield = new Bitfield(this, "RESERVED", _bf.getEndBitPos()+1, oldBitfield.getEndBitPos(), 0, "");
				break;
			}
		}
		if(find && oldBitfield != null && oldBitfield.getName() == "RESERVED") {
			this.removeBitfield(oldBitfield);
			this.bitfields.add(_bf);
			if(leftBitfield != null)
				this.bitfields.add(leftBitfield);
			if(rightBitfield != null)
				this.bitfields.add(rightBitfield);
		}
	}
	
	private void removeBitfield(Bitfield _bitfield) {
		Bitfield bitfield;
		
		for (int i = 0; i < bitfields.size(); i++) {
			bitfield = (Bitfield)bitfields.get(i);
			if (_bitfield.isSameAs(bitfield)) bitfields.remove(i);
		}		
	}
	
	public void bitfieldValueChanged(BitfieldEvent _event) {
		if(registerListener != null) {
			registerListener.BitfieldValueChanged(_event);
		}
	}
	
	/**
	 * Returns a new list, which is empty when no field has effected blocks.
	 */
	public ArrayList getPRCM_usedBitfields() {
		ArrayList usedBitfields = new ArrayList();
		for (int i=0; i<this.bitfields.size(); i++) {
			if(((Bitfield)this.bitfields.get(i)).hasEffectedBlocks()) {
				usedBitfields.add(((Bitfield)this.bitfields.get(i)));
			}
		}
		
		return usedBitfields;
	}
	
	
	/**
	 * Writing the value the register already holds is skipped, so no field is touched. Each field
	 * receives the full register word, not a slice of it.
	 */
	public void setValue(long _data) {
		
		// Written value is passed to every bitfield
		Bitfield bf;

		if(this.getValue() != _data) {
			for (int i=0; i<this.bitfields.size(); i++) {
				bf = (Bitfield)this.bitfields.get(i);
				System.out.println(_data);
				bf.setRegisterValue(_data);
			}
		}
	}

	/* getAssociatedRegisterHalf - returns the LSB or MSB half part of the register * 
	 *                             as a 16-bit register 							   *
	 * 	                                                             				   */
	
	public Register getAssociatedRegisterHalf(boolean isLSB) {
		// ArrayList.clone is shallow. Sorting and filtering the copy leave this register's list
		// order unchanged, but both registers share the same Bitfield objects.
		ArrayList bitflags =  (ArrayList)bitfields.clone();
		ArrayList otherHalfBitfields =  new ArrayList();
		Bitfield bitfield = null;
		
		Collections.sort(bitflags,new BitfieldCompare());
		
		if(isLSB) {
			// scan through and remove those that have both bit ranges > 15
			
		    for(ListIterator iter = bitflags.listIterator(); iter.hasNext();) {
		    	bitfield = (Bitfield)iter.next();
		    	// A field straddling bits 15 and 16 is kept in both halves, with its original bit
		    	// positions.
		    	if(bitfield.getStartBitPos() > 15 && bitfield.getEndBitPos() > 15) {
		    		otherHalfBitfields.add(bitfield);
		    	}
		    }
		    bitflags.removeAll(otherHalfBitfields);
		}
		else {
			// scan through and remove those that have both bit ranges < 16
			
		    for(ListIterator iter = bitflags.listIterator(); iter.hasNext();) {
		    	bitfield = (Bitfield)iter.next();
		    	if(bitfield.getStartBitPos() < 16 && bitfield.getEndBitPos() < 16) {
		    		otherHalfBitfields.add(bitfield);
		    	}
		    }
		    bitflags.removeAll(otherHalfBitfields);
		}
		
		// The constructor adds its own RESERVED 0..15 field, which the next line replaces. The
		// half keeps this register's address and offset.
		Register reg_16 = new Register(moduleName, name, 16, accessMode, resetType, modulePhysicalAddress, instanceName, physicalAddress, offsetAddress, description);
		reg_16.bitfields = bitflags;
		
		return reg_16;
	}
	
}
