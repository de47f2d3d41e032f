/*
 * Base event holding any source object, set once in the constructor and read only through
 * getSource, since the setter is private.
 */
package org.ti.PadConfTool.event;

public class ClockTreeModelEvent
{
	private Object source;

	public ClockTreeModelEvent(Object _source)
	{
		setSource(_source);
	}
	
	private void setSource(Object _source)
	{
		this.source = _source;
	}
	
	public Object getSource()
	{
		return this.source;
	}
}
