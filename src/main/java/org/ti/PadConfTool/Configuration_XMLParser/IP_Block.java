/*
 * Holds an IP block's name and MPU base address, set once in the constructor and read through the
 * two getters.
 */
package org.ti.PadConfTool.Configuration_XMLParser;

public class IP_Block {

	private String		name;
	private long		MPU_BaseAddress;

	public IP_Block(String _name, long _MPUBaseAddress){
		name				= _name;
		MPU_BaseAddress		= _MPUBaseAddress;
	}
	
	
	public String getName() {
		return name;
	}
	
	public long getMPUBaseAddr() {
		return MPU_BaseAddress;
	}
}
