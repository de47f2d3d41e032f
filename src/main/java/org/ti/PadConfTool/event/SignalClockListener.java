/*
 * Three callbacks, each taking a SignalEvent; SignalListener inherits them with the binary ones.
 */
package org.ti.PadConfTool.event;

public interface SignalClockListener 
{
	public void SignalClockToggledON(SignalEvent ev); 
	public void SignalClockToggledOFF(SignalEvent ev);
	public void SignalClockFrequencyChangement(SignalEvent ev);
}
