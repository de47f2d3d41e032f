/*
 * Orders bitfields by start bit position, highest first, when used as a Comparator.
 */
package org.ti.PadConfTool.model;

import java.util.Comparator;

public class BitfieldCompare implements Comparator {
	
	public int compare(Object arg0, Object arg1) {
		Bitfield b1 = (Bitfield)arg0;
		Bitfield b2 = (Bitfield)arg1;
		// Starts of 8 and 0 give -8, so the bitfield starting at bit 8 sorts first.
		return (b2.getStartBitPos() - b1.getStartBitPos());
	}
}
