package org.ti.PadConfTool.model;

import java.awt.geom.Point2D;
import java.util.ArrayList;

/**
 * 
 *  Block_SwitchAuto represents an automatically clock 
 *  switch.  The automatic means that the output clock
 *  of this switch is on or or off depending on the stat 
 *  of certian bits.  The bits in question are added and 
 *  stored in the autoBitsfields list.
 *
 */
public class Block_SwitchAuto extends Block_SwitchManual {

    /**
     * Insertion order is kept, and a bitfield equal to one already held is not added twice.
     */
    private ArrayList autoBitfields = new ArrayList();

    
    public Block_SwitchAuto(String _name) {
        super(_name, Block.SWITCHAUTOtype);
    }
    
    public Block_SwitchAuto(String _name, Point2D _location) {
        super(_name, Block.SWITCHAUTOtype, _location);
    }
    
    public void addAutoBitfield(Bitfield _autoBitfield) {
        if(!autoBitfields.contains(_autoBitfield)) {
            autoBitfields.add(_autoBitfield);
        }
    }
    
    /**
     * Writes 1 or 0 to every auto bitfield. An empty list does nothing.
     */
    public void setAllAutoBits(boolean _value) {
        if(autoBitfields.size() != 0) {
            for(int i = 0; i < autoBitfields.size(); i++) {
                Bitfield autoBitfield = (Bitfield)autoBitfields.get(i);
                if(_value) {
                    autoBitfield.setValue(1);
                } else {
                    autoBitfield.setValue(0);
                }
            }
        }
    }
    
    /**
     * True unless some bitfield reads 0, so any nonzero value counts as set and an empty list
     * gives true.
     */
    public boolean areAllAutoBitsTrue() {
        boolean allTrue = true;
        if(autoBitfields.size() != 0) {
            for(int i = 0; i < autoBitfields.size(); i++) {
                Bitfield autoBitfield = (Bitfield)autoBitfields.get(i);
                if(autoBitfield.getValue() == 0) {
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
     * Returns the live list, so changes by callers affect this switch.
     */
    public ArrayList getAutoBitfields() {
        return autoBitfields;
    }
}
