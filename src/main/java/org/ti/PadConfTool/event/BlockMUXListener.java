/*
 * Single callback taking a BlockEvent; BlockListener inherits it alongside BlockDividerListener.
 */
package org.ti.PadConfTool.event;

public interface BlockMUXListener 
{
	public void BlockMUXSourceClockChanged(BlockEvent ev); 
}
