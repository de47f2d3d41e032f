package org.ti.PadConfTool.model.misc;

import java.util.ArrayList;
import java.util.TreeMap;

import org.ti.PadConfTool.model.Block_Pad;
import org.ti.PadConfTool.model.PadConf;

/*****************************************************************************
 * 
 * File: PadDatabaseHandler.java
 * 
 * This class is used to provide means of accessing to certain parts of the Pad
 * Database (a.k.a. PadConf)
 * 
 ****************************************************************************/
public class PadDatabaseHandler {

	/************************************************************************
	 * public static ArrayList getPadDBSortedByAddress(PadConf _model)
	 * 
	 * Returns an array containing all the pad blocks stored within the PadConf
	 * object, sorted by (addresses+odd/even values).
	 * 
	 ************************************************************************/
	public static ArrayList getPadDBSortedByAddress(PadConf _model) {
		// The Key of the map is the address of the register + offset
		TreeMap padsTree = new TreeMap();
		long block_pad_address;
		Object block;

		// Get all PadConf signals in the model
		ArrayList padsList = _model.getBlocks();
		for (int i = 0; i < padsList.size(); i++) {
			block = padsList.get(i);
			// Blocks that are not Block_Pad are left out of the result.
			if (block instanceof Block_Pad) {
				Block_Pad nextBlock_Pad = (Block_Pad) block;
				block_pad_address = nextBlock_Pad.getAssociatedRegister().getPhysicalAddress();
				if (!nextBlock_Pad.isLSB()) {
					// The key is the register's physical address, plus 2 for a non-LSB pad. Two
					// pads sharing a register therefore sort LSB first, e.g. register 0x100 yields
					// keys 0x100 and 0x102.
					block_pad_address += 2;
				}
				// A pad whose key is already present replaces the earlier one, so each key keeps
				// only the last block seen.
				padsTree.put(block_pad_address, block);
			}
		}
		// The resulting ArrayList is in register address order and contains only
		// pad blocks
		return new ArrayList(padsTree.values());
	}

}
