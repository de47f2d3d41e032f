/*
 * A clock signal whose frequency drives an active or inactive state: a frequency change notifies
 * the listener, flips the state when crossing zero, then updates every destination Block before a
 * final controller update event.
 */
package org.ti.PadConfTool.model;

import org.ti.PadConfTool.event.SignalEvent;

public class Signal_Clock extends Signal {
	private long frequency;
	
	public static int INACTIVE = 0;
	public static int ACTIVE = 1;
	
	private int state;
	private Block frequencyLabel;
	
	public Signal_Clock(String _name) {
		super(_name);
		setType(CLOCKtype);
		this.frequency = 0;
		this.state = INACTIVE;
	}
	
	public void setFrequency(long _freq) {
		// Setting the same frequency again does nothing: no events and no block updates.
		if(this.frequency != _freq) {
			this.frequency = _freq;
			
			if(clockTreeListener != null) clockTreeListener.SignalClockFrequencyChangement(new SignalEvent(this));
			
			// Example: going from 0 to 100 fires ON, from 100 to 200 fires no toggle, and from 200
			// to 0 fires OFF.
			if(frequency > 0 && this.state == INACTIVE) {
				this.state = ACTIVE;
				if(clockTreeListener != null) clockTreeListener.SignalClockToggledON(new SignalEvent(this));
			}
			else 
			if(frequency == 0 && this.state == ACTIVE) {
				this.state = INACTIVE;
				if(clockTreeListener != null) clockTreeListener.SignalClockToggledOFF(new SignalEvent(this));
			}
			
			// ogni destinationBlock viene aggiornato con la nuova frequenza
			for(int i=0; i<destinations.size(); i++) {
				((Block)destinations.get(i)).update();
			}
			
			if(clockTreeListener != null) clockTreeListener.UpdateSignalController(new SignalEvent(this));
		}
	}
	
	public void setSourceBlock(Block _block) {
		super.setSourceBlock(_block);
		// Also registers this signal as a clock output of the source block, so the block passed in
		// must not be null.
		this.source.addClkOutput(this);
	}
	
	public void addDestinationBlock(Block _block) {
		super.addDestinationBlock(_block);
	}

	public long getFrequency() {
		return this.frequency;
	}
	
	public int getState() {
		return this.state;
	}
	
	public Block getFrequencyLabel() {
		return frequencyLabel;
	}

	public void setFrequencyLabel(Block frequencyLabel) {
		this.frequencyLabel = frequencyLabel;
	}
	
}
