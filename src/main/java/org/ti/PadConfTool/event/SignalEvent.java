/*
 * Event whose source is a Signal, passed to the signal listener callbacks.
 */
package org.ti.PadConfTool.event;

import org.ti.PadConfTool.model.Signal;

public class SignalEvent extends ClockTreeModelEvent
{
	public SignalEvent(Signal _signal)
	{
		super(_signal);
	}
}
