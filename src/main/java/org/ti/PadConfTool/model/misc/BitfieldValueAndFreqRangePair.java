package org.ti.PadConfTool.model.misc;

/******************************************************************************
 * 
 * File: BitfieldValueAndFreqRangePair.java
 * 
 * This class is used to wrap a bitfield value and its embedded frequency range
 * that is used by some modules to calculate timings.
 *****************************************************************************/

public class BitfieldValueAndFreqRangePair {

	private int bitfieldValue;
	/**
	 * The constructor always leaves minFreq <= maxFreq, whatever order the two bounds are passed
	 * in.
	 */
	private long minFreq, maxFreq;

	/*************************************************************************
	 * public BitfieldValueAndFreqRangePair()
	 *
	 * Constructor method.
	 ************************************************************************/
	public BitfieldValueAndFreqRangePair(int bitfielbValue, long _minFreq, long _maxFreq) {
		bitfieldValue = bitfielbValue;

		// Store the smaller value as minFreq and the larger one as maxFreq
		if (_minFreq < _maxFreq) {
			// The bounds may arrive in either order. Equal bounds take the else branch and give
			// the same result, so callers can rely on getMinFreq() <= getMaxFreq().
			minFreq = _minFreq;
			maxFreq = _maxFreq;
		} else {
			minFreq = _maxFreq;
			maxFreq = _minFreq;
		}
	}

	/*************************************************************************
	 * public int getBitfielbValue() public long getMinFreq() public long getMaxFreq()
	 *
	 * These methods return the specific attribute value.
	 ************************************************************************/
	public int getBitfielbValue() {
		return bitfieldValue;
	}

	public long getMinFreq() {
		return minFreq;
	}

	public long getMaxFreq() {
		return maxFreq;
	}

}
