/*
 * Event whose source is a Block, passed to the block listener callbacks.
 */
package org.ti.PadConfTool.event;

import org.ti.PadConfTool.model.Block;

public class BlockEvent extends ClockTreeModelEvent
{
	public BlockEvent(Block _block)
	{
		super(_block);
	}
}
