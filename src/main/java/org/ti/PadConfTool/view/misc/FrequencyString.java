/*
 * Formats a frequency as text scaled to MHz, KHz or Hz; the string is built once in the
 * constructor and returned by the public getter.
 */
package org.ti.PadConfTool.view.misc;

public class FrequencyString {
	private String strFrequency;
	public FrequencyString(int _freq){
		strFrequency = this.getFrequencyString(_freq);
	}
	public FrequencyString(long _freq){
		strFrequency = this.getFrequencyString(_freq);
	}
	
	public String getFrequencyString(){
		return this.strFrequency;
	}
	
	private String getFrequencyString(long frequency){
		String scale = "";
		double value = 0.0;
				
		//to the full weight		
		if(frequency/1E06 > 1.0){
			value = frequency/1000000.0;
			scale = " MHz";
		}
		else if(frequency/1000.0 > 1.0){
			value = frequency/1000.0;
			scale = " KHz";
		}
		else{
			value = frequency;
			scale = " Hz";
		}
		
		String valStr = Double.toString(value);		
		valStr = cutDecimalDigits(valStr);
		return valStr + scale;
	}
    private String cutDecimalDigits(String _valStr){
    	int maxAfterDigits = 2;
    	int afterDigits = 0;
    	boolean start = false;
    	char[] carArray = _valStr.toCharArray();
    	String retString = "";
    	// The '.' counts as the first after-digit, so the limit of 2 keeps the dot and one digit,
    	// truncating: 1234567 becomes "1.2 MHz".
    	for(int i=0;i<_valStr.length();i++){
    		if(carArray[i] == '.'){
    			start = true;
    		}
    		if(start)
    			afterDigits++;
    		retString += carArray[i];
    		if(afterDigits == maxAfterDigits)
    			break;
    	}
    	return retString;
    	
    }

}
