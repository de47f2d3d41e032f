/*
 * Event whose source is a Register, passed to RegisterListener.RegisterSelected.
 */
package org.ti.PadConfTool.event;

import org.ti.PadConfTool.model.Register;

public class RegisterEvent extends ClockTreeModelEvent
{
	public RegisterEvent(Register _register)
	{
		super(_register);
	}
}
