/*
 * Event whose source is a Bitfield, passed to BitfieldListener callbacks.
 */
package org.ti.PadConfTool.event;

import org.ti.PadConfTool.model.Bitfield;

public class BitfieldEvent extends ClockTreeModelEvent
{
	public BitfieldEvent(Bitfield _bitfield)
	{
		super(_bitfield);
	}
}
