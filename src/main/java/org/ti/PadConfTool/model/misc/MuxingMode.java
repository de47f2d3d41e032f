package org.ti.PadConfTool.model.misc;

/*****************************************************************************
 * 
 * File: MuxingMode.java
 * 
 * This class is used to help build the muxing modes table/list to be used by a
 * pad.
 * 
 ****************************************************************************/

public class MuxingMode {

	private int mode;
	private String signal;
	private int color;
	
	public final static String SAFE_MODE = "safe_mode";
    public static final String NA = "N/A";

	/*************************************************************************
	 * public MuxingMode( int _mode )
	 *
	 * Constructor method.
	 ************************************************************************/
	public MuxingMode(int _mode) {
		// The single-argument form stores signal "N/A" and an empty color string, which the next
		// constructor turns into 0xFFFFFF.
		this(_mode, NA, "" );
	}

	/*************************************************************************
	 * public MuxingMode( int _mode, String _signal, String _color )
	 *
	 * Constructor method.
	 ************************************************************************/
	public MuxingMode(int _mode, String _signal, String _color) {
		mode = _mode;
		signal = _signal;
		// An empty color string means 0xFFFFFF. A null _color throws NullPointerException here.
		if (_color.equals("")) {
			this.color = 0xFFFFFF;
		} else {
			// A string that does not parse yields -1 as the color.
			color = parseIntHexString(_color);
		}
	}

	/*************************************************************************
	 * public int getMode()
	 *
	 ************************************************************************/
	public int getMode() {
		return mode;
	}

	/*************************************************************************
	 * public String getSignal()
	 *
	 ************************************************************************/
	public String getSignal() {
		return signal;
	}

	/*************************************************************************
	 * public int getColor()
	 *
	 ************************************************************************/
	public int getColor() {
		return color;
	}

	/*************************************************************************
	 * public void setColor( int _color )
	 *
	 ************************************************************************/
	public void setColor(int _color) {
		this.color = _color;
	}

	public boolean compare(MuxingMode _mm) {
		// Only mode and signal decide a match. Color is ignored, so entries that differ only in
		// color compare equal.
		if (_mm.getMode() == this.mode && this.signal.equals(_mm.getSignal())) {
			return true;
		}
		return false;
	}

	@Override
	public String toString() {
		return new StringBuilder("muxmode - ").append(mode).append(":").append(signal).toString();
	}

	/*************************************************************************
	 * private int parseIntHexString( String _intString )
	 *
	 ************************************************************************/
	private int parseIntHexString(String _intString) {
		// Stays -1 when parsing fails; the error only goes to standard output.
		int intValue = -1;

		// Strip the "0x" prefix from the hexadecimal phrase
		if (_intString.contains("0x")) {
			// Everything up to and including the first 'x' is dropped, e.g. "0x00FF00" becomes
			// "00FF00" and parses to 65280.
			_intString = _intString.substring(_intString.indexOf("x") + 1, _intString.length());
		}

		try {
			// A string without the prefix is still read as hexadecimal, so "10" gives 16.
			intValue = Integer.parseInt(_intString, 16);
		} catch (NumberFormatException exp) {
			System.out.println(new StringBuilder("ERROR: Incorrect number format (int).\n").append(exp.toString()).toString());
		}

		return intValue;
	}

}
