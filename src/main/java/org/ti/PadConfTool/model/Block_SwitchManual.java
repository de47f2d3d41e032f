/*
 * Extends the switch with a de-duplicated list of enable bitfields that can be written together
 * and queried as all-set or any-set. setAllEnableBits writes 1 or 0 to every listed bitfield,
 * while the two queries read the values back. getEnableBitfields returns the list itself, so
 * changes a caller makes to it change this block's list.
 */
package org.ti.PadConfTool.model;

import java.awt.geom.Point2D;
import java.util.ArrayList;

/**
 * 
 * Block_SwitchManual represents a switch that has 
 * enable bits associated with it.  The enable bits are
 * in the bitfields list.  Two methods can be called to
 * set all enable bits either on or off.  
 * 
 */
public class Block_SwitchManual extends Block_Switch {

    private ArrayList enableBitfields = new ArrayList();

    public Block_SwitchManual(String _name) {
        super(_name, Block.SWITCHMANUALtype);
    }
    
    public Block_SwitchManual(String _name, int _type) {
        super(_name, _type);
    }
    
    public Block_SwitchManual(String _name, Point2D _location) {
        super(_name, Block.SWITCHMANUALtype, _location);
    }
    
    public Block_SwitchManual(String _name, int _type, Point2D _location) {
        super(_name, _type, _location);
    }
    
    /**
     * contains compares with equals, so adding the same bitfield twice leaves a single entry.
     */
    public void addEnableBitfield(Bitfield _enBitfield) {
        if(!enableBitfields.contains(_enBitfield)) {
            enableBitfields.add(_enBitfield);
        }
    }
    
    /**
     * The loop runs over the whole list and does nothing when it is empty.
     */
    public void setAllEnableBits(boolean _value) {
        if(enableBitfields.size() != 0) {
            for(int i = 0; i < enableBitfields.size(); i++) {
                Bitfield enableBitfield = (Bitfield)enableBitfields.get(i);
                if(_value) {
                    enableBitfield.setValue(1);
                } else {
                    enableBitfield.setValue(0);
                }
            }
        }
    }
    
    public ArrayList getEnableBitfields() {
        return enableBitfields;
    }
    
    /**
     * An empty list gives true. Otherwise the first bitfield whose value is 0 makes the result
     * false. Any non-zero value counts as set, so values {1, 2} give true.
     */
    public boolean areAllEnableBitsTrue() {
        boolean allTrue = true;
        if(enableBitfields.size() != 0) {
            for(int i = 0; i < enableBitfields.size(); i++) {
                Bitfield enableBitfield = (Bitfield)enableBitfields.get(i);
                if(enableBitfield.getValue() == 0) {
                    allTrue = false;
                    break;
                } else {
                    allTrue = true;
                }
            }
        }
        return allTrue;
    }
    
    /**
     * An empty list gives false, and only a value of exactly 1 counts as set. Values {0, 2} give
     * false here, while areAllEnableBitsTrue would treat the 2 as set.
     */
    public boolean isAnyEnableBitTrue() {
        boolean anyTrue = false;
        if(enableBitfields.size() != 0) {
            for(int i = 0; i < enableBitfields.size(); i++) {
                Bitfield enableBitfield = (Bitfield)enableBitfields.get(i);
                if(enableBitfield.getValue() == 1) {
                    anyTrue = true;
                    break;
                } else {
                    anyTrue = false;
                }
            }
        }
        return anyTrue;
    }
}
