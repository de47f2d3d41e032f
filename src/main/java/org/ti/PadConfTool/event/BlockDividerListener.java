/*
 * Single callback taking a BlockEvent; BlockListener inherits it alongside BlockMUXListener.
 */
package org.ti.PadConfTool.event;

public interface BlockDividerListener 
{
	public void BlockDividerDivideFactorChanged(BlockEvent ev);
}
