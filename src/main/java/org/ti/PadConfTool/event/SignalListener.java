/*
 * Adds selection and controller-update callbacks to the clock and binary signal callbacks.
 */
package org.ti.PadConfTool.event;

public interface SignalListener extends SignalClockListener, SignalBinaryListener
{
	public void SignalSelected(SignalEvent ev);
	public void UpdateSignalController(SignalEvent ev);
}
