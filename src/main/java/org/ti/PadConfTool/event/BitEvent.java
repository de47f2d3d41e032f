/*
 * Event whose source is a Bit, passed to BitListener callbacks.
 */
package org.ti.PadConfTool.event;

import org.ti.PadConfTool.model.Bit;

public class BitEvent extends ClockTreeModelEvent
{
	public BitEvent(Bit _bit)
	{
		super(_bit);
	}
}
