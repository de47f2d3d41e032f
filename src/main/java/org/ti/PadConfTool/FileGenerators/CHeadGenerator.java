/*
 * Turns the pad configuration in a PadConf model into a C header. The header has a block of
 * #define lines that give each distinct instance name its physical address. Then, for each pad, it
 * has a column-labelled comment row followed by a PAD_<name> macro. Each macro's brace list holds
 * the pad's register offset and value, plus an offset, register value and mask triple for every
 * optional bitfield the pad has. The constructor fetches the pad list once. createf opens the
 * target file and passes the writer to padheaders, which calls define_pad_comment and then
 * define_pad for each pad in list order. The two per-pad methods test the same fields in the same
 * order, so each label sits over its value.
 */
package org.ti.PadConfTool.FileGenerators;

import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

import org.ti.PadConfTool.model.Bitfield;
import org.ti.PadConfTool.model.Block_Pad;
import org.ti.PadConfTool.model.PadConf;
import org.ti.PadConfTool.model.Register;
import org.ti.PadConfTool.model.misc.PadDatabaseHandler;

public class CHeadGenerator {
	private PadConf model;//This is the model class contains all the data structure from PCT tool
	private ArrayList pads;//The ArrayList for pad database
	public CHeadGenerator(PadConf a_model)
	{
		model = a_model;
		// A null model leaves pads null, and padheaders must then not run: pads.size() would throw
		// a NullPointerException, which is not an IOException, so it passes straight out of
		// createf uncaught.
		if(a_model!=null)
			pads = PadDatabaseHandler.getPadDBSortedByAddress(a_model);
		//constructor of CHeadGenerator
	}
	
	/**
	 * FileWriter(String) creates the file or truncates an existing one, so each call replaces the
	 * whole header. An IOException is printed and shown in an error dialog here and is not
	 * rethrown.
	 */
	public void createf(String filePath)
	{
		// Buffered text only reaches the file when close() runs, which try-with-resources does
		// on every path.
		try(FileWriter writer = new FileWriter(filePath)){
			// All output goes through this one writer, section after section. If an exception
			// stops padheaders part way, close still flushes, so the file keeps only the text
			// written before the failure.
			padheaders(writer);
		}catch(IOException e)
		{
			e.printStackTrace();			
			// A new JFrame that is never made visible serves as the dialog's parent.
			// showMessageDialog is modal and blocks the calling thread until the user dismisses
			// it.
			JOptionPane.showMessageDialog(new JFrame(), "Cannot write the C header " + filePath + "\n" + e.getMessage(),
					"ERROR", JOptionPane.ERROR_MESSAGE);
		}
		
	}
	//Write the file header, instance addresses and pad definitions
	public void padheaders(FileWriter writer) throws IOException
	{
		// The banner is the same on every run and does not depend on pads. Its template line
		// documents the element order that define_pad later writes.
		writer.write("/**\n");
		writer.write("* PCT automatically generated C header file .\n");
		writer.write("* Declarations in this header file match the following template: \n");
		writer.write("* (<pad name>, <instance name>, <padconf register(offset,value)>, <func1 register(offset,value,mask)>, <func2 register(offset,value,mask)>, ...)\n");
		writer.write("* Please refer to <PCT Install dir>\\SampleCode\\ for using this file with sample C source code  \n");
		writer.write("*/");
		writer.write("\n");
		writer.write("\n");
		writer.write("\n");
		
		writer.write("/* Instance Names and Physical Addresses */\n");
		
		// Holds the instance names already emitted, so each name gets exactly one #define even
		// when many pads share a register instance. contains() is a linear scan, so this loop is
		// quadratic in the pad count.
		ArrayList<String> instanceNames = new ArrayList<String>();		
		for (int i=0;i<pads.size();i++)
		{
			// The raw list is cast element by element, so every entry must be a Block_Pad. A
			// ClassCastException here happens outside the per-pad catch blocks and is not caught
			// by createf either.
			Block_Pad currPad = (Block_Pad)pads.get(i);

			// Instances appear in the order of their first pad in the list. For example, pads on
			// instances A, B, A yield defines for A and then B, and the second A is skipped.
			if(instanceNames.contains(currPad.getAssociatedRegister().getInstanceName()))
				continue;
			else
			{			
				instanceNames.add(currPad.getAssociatedRegister().getInstanceName());
				// Echoes each newly seen instance name to standard output as a trace. The header
				// text does not depend on this line.
				System.out.println(currPad.getAssociatedRegister().getInstanceName());
				writer.write("#define "+ currPad.getAssociatedRegister().getInstanceName());
				// Long.toHexString gives lowercase digits with no leading zeros. For example, an
				// address of 0x4A100000 is written as 0x4a100000.
				writer.write(" 0x" + Long.toHexString(currPad.getAssociatedRegister().getInstancePhysicalAddress()));
				writer.write("\n");
			}
		}

		writer.write("\n");
		writer.write("\n");
		
		// Second pass over the same list. Every pad, including those whose instance was skipped
		// above, gets its comment row immediately followed by its macro, so each label row sits
		// directly over the line it describes.
		for (int i=0;i<pads.size();i++)
		{
			Block_Pad currPad = (Block_Pad)pads.get(i);
			define_pad_comment(currPad,writer);
			define_pad(currPad,writer);
		}
	}

	//Write the comments for each pad
	public void define_pad_comment(Block_Pad currPad, FileWriter writer) throws IOException
	{
		// Writes a label row that mirrors define_pad field for field, padding each label to the
		// width of the value the macro will hold there. Any branch added or reordered here must be
		// matched in define_pad, or the columns no longer line up.
		try {
		// A null pad writes nothing, and define_pad likewise returns at once, so the pad leaves no
		// trace in the header.
		if (currPad== null)
			return;
		else{
			writer.write("/*");
			writer.write(getTextSpaces("efine PAD_"+currPad.getName()+" {"));
			//Naming PAD_%Signal Name%
			writer.write(" pad" + getTextSpaces(" pad",(currPad.getName()+"\"\"")));
			writer.write(", ");
			//Write Instance name
			writer.write("instance name" + getTextSpaces("instance name",(currPad.getAssociatedRegister().getInstanceName())));
			writer.write(", ");
			//This is for Hole Pads(no configuration)
			boolean isHole = !(currPad.bf_muxmode != null||currPad.bf_pullUDEnable != null||currPad.bf_pullTypeSelect != null||currPad.bf_loadControl != null||currPad.bf_inputEnable != null
					||currPad.bf_standbyEnable != null||currPad.bf_standbyOutEnable != null||currPad.bf_standbyOutValue != null||currPad.bf_standbyPullUDEnable != null||currPad.bf_standbyPullTypeSelect != null
					||currPad.bf_wakeupEnable != null);
			// A pad is a hole when all eleven pad-register bitfields tested above are null. It
			// then gets offset " -1" and value "0x0", which are as long as the labels "off" and
			// "val", so getTextSpaces adds no spaces.
			if(isHole)
			{
				writer.write("off" + getTextSpaces("off"," -1"));
				writer.write(", ");
				writer.write("val" + getTextSpaces("val","0x0"));
			}
			else	
			{
			// Offset and value both come from the pad's associated register, with the same isLSB()
			// flag passed to getOffsetAddress, getAssociatedRegisterHalf and getValue16. An offset
			// of 0x1c against "off" yields one trailing space.
			writer.write("off" + getTextSpaces("off","0x"+Integer.toHexString(currPad.getAssociatedRegister().getOffsetAddress(currPad.isLSB()))));
			writer.write(", ");
			writer.write("val" + getTextSpaces("val","0x"+Long.toHexString(currPad.getAssociatedRegister().getAssociatedRegisterHalf(currPad.isLSB()).getValue16(currPad.isLSB()))));
			}

			// Each optional group runs only when its bf_ field is set. It adds labels for the
			// offset, the register's whole getValue() result and the field's mask within that
			// register, each padded to its value's width.
			if(currPad.bf_C2C_loadControl != null)
			{
				// Register and bitfield come from the getter, not from the bf_C2C_loadControl
				// field tested above; that field only decides whether the group is written at all.
				Register tmp_register = currPad.getC2CLoadControlAssociatedBitfield().getRegister();
				Bitfield tmp_bitfield = currPad.getC2CLoadControlAssociatedBitfield();
			
				writer.write(", ");				
				writer.write("off" + getTextSpaces("off","0x"+Integer.toHexString(tmp_register.getOffsetAddress())));
				writer.write(", ");
				writer.write("val" + getTextSpaces("val","0x"+Long.toHexString(tmp_register.getValue())));
				writer.write(", ");
				// A mask of 0xff00 (6 characters) puts 2 spaces after the 4-letter "mask" label.
				writer.write("mask" + getTextSpaces("mask","0x"+Long.toHexString(tmp_bitfield.getBitfieldMaskForRegister(tmp_register))));				
			}	
			// The groups are independent if blocks, so one pad can carry several triples. They
			// always appear in this fixed order: C2C load, LVCMOS, the VREF fields, voltage mode,
			// impedance, slew rate, ohm mode, the LPDDR fields, then the I2C fields.
			if(currPad.bf_LVCMOS != null)
			{
				Register tmp_register = currPad.getLVCMOSAssociatedBitfield().getRegister();
				Bitfield tmp_bitfield = currPad.getLVCMOSAssociatedBitfield();
			
				writer.write(", ");				
				writer.write("off" + getTextSpaces("off","0x"+Integer.toHexString(tmp_register.getOffsetAddress())));
				writer.write(", ");
				writer.write("val" + getTextSpaces("val","0x"+Long.toHexString(tmp_register.getValue())));
				writer.write(", ");
				writer.write("mask" + getTextSpaces("mask","0x"+Long.toHexString(tmp_bitfield.getBitfieldMaskForRegister(tmp_register))));				
			}	
			if(currPad.bf_VREF_EN != null)
			{
				Register tmp_register = currPad.getVREFENAssociatedBitfield().getRegister();
				Bitfield tmp_bitfield = currPad.getVREFENAssociatedBitfield();
			
				writer.write(", ");				
				writer.write("off" + getTextSpaces("off","0x"+Integer.toHexString(tmp_register.getOffsetAddress())));
				writer.write(", ");
				writer.write("val" + getTextSpaces("val","0x"+Long.toHexString(tmp_register.getValue())));
				writer.write(", ");
				writer.write("mask" + getTextSpaces("mask","0x"+Long.toHexString(tmp_bitfield.getBitfieldMaskForRegister(tmp_register))));				
			}	
			if(currPad.bf_VREF_AUTO != null)
			{
				Register tmp_register = currPad.getVREFAUTOAssociatedBitfield().getRegister();
				Bitfield tmp_bitfield = currPad.getVREFAUTOAssociatedBitfield();
			
				writer.write(", ");				
				writer.write("off" + getTextSpaces("off","0x"+Integer.toHexString(tmp_register.getOffsetAddress())));
				writer.write(", ");
				writer.write("val" + getTextSpaces("val","0x"+Long.toHexString(tmp_register.getValue())));
				writer.write(", ");
				writer.write("mask" + getTextSpaces("mask","0x"+Long.toHexString(tmp_bitfield.getBitfieldMaskForRegister(tmp_register))));				
			}	
			if(currPad.bf_VREF_CCAP != null)
			{
				Register tmp_register = currPad.getVREFCCAPAssociatedBitfield().getRegister();
				Bitfield tmp_bitfield = currPad.getVREFCCAPAssociatedBitfield();
			
				writer.write(", ");				
				writer.write("off" + getTextSpaces("off","0x"+Integer.toHexString(tmp_register.getOffsetAddress())));
				writer.write(", ");
				writer.write("val" + getTextSpaces("val","0x"+Long.toHexString(tmp_register.getValue())));
				writer.write(", ");
				writer.write("mask" + getTextSpaces("mask","0x"+Long.toHexString(tmp_bitfield.getBitfieldMaskForRegister(tmp_register))));				
			}	
			if(currPad.bf_voltage_mode != null)
			{
				Register tmp_register = currPad.getVoltageModeAssociatedBitfield().getRegister();
				Bitfield tmp_bitfield = currPad.getVoltageModeAssociatedBitfield();
			
				writer.write(", ");				
				writer.write("off" + getTextSpaces("off","0x"+Integer.toHexString(tmp_register.getOffsetAddress())));
				writer.write(", ");
				writer.write("val" + getTextSpaces("val","0x"+Long.toHexString(tmp_register.getValue())));
				writer.write(", ");
				writer.write("mask" + getTextSpaces("mask","0x"+Long.toHexString(tmp_bitfield.getBitfieldMaskForRegister(tmp_register))));				
			}	
			if(currPad.bf_impedance_control != null)
			{
				Register tmp_register = currPad.getImpedanceControlAssociatedBitfield().getRegister();
				Bitfield tmp_bitfield = currPad.getImpedanceControlAssociatedBitfield();
			
				writer.write(", ");				
				writer.write("off" + getTextSpaces("off","0x"+Integer.toHexString(tmp_register.getOffsetAddress())));
				writer.write(", ");
				writer.write("val" + getTextSpaces("val","0x"+Long.toHexString(tmp_register.getValue())));
				writer.write(", ");
				writer.write("mask" + getTextSpaces("mask","0x"+Long.toHexString(tmp_bitfield.getBitfieldMaskForRegister(tmp_register))));				
			}	
			if(currPad.bf_slew_rate != null)
			{
				Register tmp_register = currPad.getSlewRateControlAssociatedBitfield().getRegister();
				Bitfield tmp_bitfield = currPad.getSlewRateControlAssociatedBitfield();
			
				writer.write(", ");				
				writer.write("off" + getTextSpaces("off","0x"+Integer.toHexString(tmp_register.getOffsetAddress())));
				writer.write(", ");
				writer.write("val" + getTextSpaces("val","0x"+Long.toHexString(tmp_register.getValue())));
				writer.write(", ");
				writer.write("mask" + getTextSpaces("mask","0x"+Long.toHexString(tmp_bitfield.getBitfieldMaskForRegister(tmp_register))));				
			}	
			if(currPad.bf_ohm_mode_control != null)
			{
				Register tmp_register = currPad.getOhmModeAssociateBitfield().getRegister();
				Bitfield tmp_bitfield = currPad.getOhmModeAssociateBitfield();
			
				writer.write(", ");				
				writer.write("off" + getTextSpaces("off","0x"+Integer.toHexString(tmp_register.getOffsetAddress())));
				writer.write(", ");
				writer.write("val" + getTextSpaces("val","0x"+Long.toHexString(tmp_register.getValue())));
				writer.write(", ");
				writer.write("mask" + getTextSpaces("mask","0x"+Long.toHexString(tmp_bitfield.getBitfieldMaskForRegister(tmp_register))));				
			}	
			if(currPad.bf_lpddr_sr_control != null)
			{
				Register tmp_register = currPad.getLPDDRSrAssociatedBitfield().getRegister();
				Bitfield tmp_bitfield = currPad.getLPDDRSrAssociatedBitfield();
			
				writer.write(", ");				
				writer.write("off" + getTextSpaces("off","0x"+Integer.toHexString(tmp_register.getOffsetAddress())));
				writer.write(", ");
				writer.write("val" + getTextSpaces("val","0x"+Long.toHexString(tmp_register.getValue())));
				writer.write(", ");
				writer.write("mask" + getTextSpaces("mask","0x"+Long.toHexString(tmp_bitfield.getBitfieldMaskForRegister(tmp_register))));				
			}	
			if(currPad.bf_lpddr_impedance_control != null)
			{
				Register tmp_register = currPad.getLPDDRImpedanceAssociatedBitfield().getRegister();
				Bitfield tmp_bitfield = currPad.getLPDDRImpedanceAssociatedBitfield();
			
				writer.write(", ");				
				writer.write("off" + getTextSpaces("off","0x"+Integer.toHexString(tmp_register.getOffsetAddress())));
				writer.write(", ");
				writer.write("val" + getTextSpaces("val","0x"+Long.toHexString(tmp_register.getValue())));
				writer.write(", ");
				writer.write("mask" + getTextSpaces("mask","0x"+Long.toHexString(tmp_bitfield.getBitfieldMaskForRegister(tmp_register))));				
			}	
			if(currPad.bf_lpddr_weakdriver_control != null)
			{
				Register tmp_register = currPad.getLPDDRWeakDriverAssociatedBitfield().getRegister();
				Bitfield tmp_bitfield = currPad.getLPDDRWeakDriverAssociatedBitfield();
			
				writer.write(", ");				
				writer.write("off" + getTextSpaces("off","0x"+Integer.toHexString(tmp_register.getOffsetAddress())));
				writer.write(", ");
				writer.write("val" + getTextSpaces("val","0x"+Long.toHexString(tmp_register.getValue())));
				writer.write(", ");
				writer.write("mask" + getTextSpaces("mask","0x"+Long.toHexString(tmp_bitfield.getBitfieldMaskForRegister(tmp_register))));				
			}	
			if(currPad.bf_lpddr_offmode_en_control != null)
			{
				Register tmp_register = currPad.getLPDDROffmodeEnAssociatedBitfield().getRegister();
				Bitfield tmp_bitfield = currPad.getLPDDROffmodeEnAssociatedBitfield();
			
				writer.write(", ");				
				writer.write("off" + getTextSpaces("off","0x"+Integer.toHexString(tmp_register.getOffsetAddress())));
				writer.write(", ");
				writer.write("val" + getTextSpaces("val","0x"+Long.toHexString(tmp_register.getValue())));
				writer.write(", ");
				writer.write("mask" + getTextSpaces("mask","0x"+Long.toHexString(tmp_bitfield.getBitfieldMaskForRegister(tmp_register))));				
			}	
			if(currPad.bf_lpddr_offmode_load_control != null)
			{
				Register tmp_register = currPad.getLPDDROffmodeLoadAssociatedBitfield().getRegister();
				Bitfield tmp_bitfield = currPad.getLPDDROffmodeLoadAssociatedBitfield();
			
				writer.write(", ");				
				writer.write("off" + getTextSpaces("off","0x"+Integer.toHexString(tmp_register.getOffsetAddress())));
				writer.write(", ");
				writer.write("val" + getTextSpaces("val","0x"+Long.toHexString(tmp_register.getValue())));
				writer.write(", ");
				writer.write("mask" + getTextSpaces("mask","0x"+Long.toHexString(tmp_bitfield.getBitfieldMaskForRegister(tmp_register))));				
			}	
			// The CCAP and TAP settings come as pairs numbered 0 and 1, each with its own field
			// test and getter, so a pad may carry one, both or neither of a pair.
			if(currPad.bf_lpddr_vref_ccap0 != null)
			{
				Register tmp_register = currPad.getLPDDRCCAPAssociatedBitfield0().getRegister();
				Bitfield tmp_bitfield = currPad.getLPDDRCCAPAssociatedBitfield0();
			
				writer.write(", ");				
				writer.write("off" + getTextSpaces("off","0x"+Integer.toHexString(tmp_register.getOffsetAddress())));
				writer.write(", ");
				writer.write("val" + getTextSpaces("val","0x"+Long.toHexString(tmp_register.getValue())));
				writer.write(", ");
				writer.write("mask" + getTextSpaces("mask","0x"+Long.toHexString(tmp_bitfield.getBitfieldMaskForRegister(tmp_register))));				
			}	
			if(currPad.bf_lpddr_vref_ccap1 != null)
			{
				Register tmp_register = currPad.getLPDDRCCAPAssociatedBitfield1().getRegister();
				Bitfield tmp_bitfield = currPad.getLPDDRCCAPAssociatedBitfield1();
			
				writer.write(", ");				
				writer.write("off" + getTextSpaces("off","0x"+Integer.toHexString(tmp_register.getOffsetAddress())));
				writer.write(", ");
				writer.write("val" + getTextSpaces("val","0x"+Long.toHexString(tmp_register.getValue())));
				writer.write(", ");
				writer.write("mask" + getTextSpaces("mask","0x"+Long.toHexString(tmp_bitfield.getBitfieldMaskForRegister(tmp_register))));				
			}	
			if(currPad.bf_lpddr_vref_tap0 != null)
			{
				Register tmp_register = currPad.getLPDDRTAPAssociatedBitfield0().getRegister();
				Bitfield tmp_bitfield = currPad.getLPDDRTAPAssociatedBitfield0();
			
				writer.write(", ");				
				writer.write("off" + getTextSpaces("off","0x"+Integer.toHexString(tmp_register.getOffsetAddress())));
				writer.write(", ");
				writer.write("val" + getTextSpaces("val","0x"+Long.toHexString(tmp_register.getValue())));
				writer.write(", ");
				writer.write("mask" + getTextSpaces("mask","0x"+Long.toHexString(tmp_bitfield.getBitfieldMaskForRegister(tmp_register))));				
			}	
			if(currPad.bf_lpddr_vref_tap1 != null)
			{
				Register tmp_register = currPad.getLPDDRTAPAssociatedBitfield1().getRegister();
				Bitfield tmp_bitfield = currPad.getLPDDRTAPAssociatedBitfield1();
			
				writer.write(", ");				
				writer.write("off" + getTextSpaces("off","0x"+Integer.toHexString(tmp_register.getOffsetAddress())));
				writer.write(", ");
				writer.write("val" + getTextSpaces("val","0x"+Long.toHexString(tmp_register.getValue())));
				writer.write(", ");
				writer.write("mask" + getTextSpaces("mask","0x"+Long.toHexString(tmp_bitfield.getBitfieldMaskForRegister(tmp_register))));				
			}	
			// If two present fields lie in the same register, that register's offset and value
			// appear once in each of their triples, so one offset can repeat within a row.
			if(currPad.bf_i2c_glitch_free != null)
			{
				Register tmp_register = currPad.getI2CGlitchFreeAssociatedBitfield().getRegister();
				Bitfield tmp_bitfield = currPad.getI2CGlitchFreeAssociatedBitfield();
			
				writer.write(", ");				
				writer.write("off" + getTextSpaces("off","0x"+Integer.toHexString(tmp_register.getOffsetAddress())));
				writer.write(", ");
				writer.write("val" + getTextSpaces("val","0x"+Long.toHexString(tmp_register.getValue())));
				writer.write(", ");
				writer.write("mask" + getTextSpaces("mask","0x"+Long.toHexString(tmp_bitfield.getBitfieldMaskForRegister(tmp_register))));				
			}	
			if(currPad.bf_i2c_load_control != null)
			{
				Register tmp_register = currPad.getI2CLoadBitsAssociatedBitfield().getRegister();
				Bitfield tmp_bitfield = currPad.getI2CLoadBitsAssociatedBitfield();
			
				writer.write(", ");				
				writer.write("off" + getTextSpaces("off","0x"+Integer.toHexString(tmp_register.getOffsetAddress())));
				writer.write(", ");
				writer.write("val" + getTextSpaces("val","0x"+Long.toHexString(tmp_register.getValue())));
				writer.write(", ");
				writer.write("mask" + getTextSpaces("mask","0x"+Long.toHexString(tmp_bitfield.getBitfieldMaskForRegister(tmp_register))));				
			}	
			if(currPad.bf_i2c_pull_resistor != null)
			{
				Register tmp_register = currPad.getI2CPullResistorAssociatedBitfield().getRegister();
				Bitfield tmp_bitfield = currPad.getI2CPullResistorAssociatedBitfield();
			
				writer.write(", ");				
				writer.write("off" + getTextSpaces("off","0x"+Integer.toHexString(tmp_register.getOffsetAddress())));
				writer.write(", ");
				writer.write("val" + getTextSpaces("val","0x"+Long.toHexString(tmp_register.getValue())));
				writer.write(", ");
				writer.write("mask" + getTextSpaces("mask","0x"+Long.toHexString(tmp_bitfield.getBitfieldMaskForRegister(tmp_register))));				
			}	
			// Closes the C comment and ends the line, so the macro starts on a fresh line. A
			// ClassCastException from the model calls ends the row early and is swallowed; the
			// text already written stays, and padheaders goes on to define_pad.
			writer.write("*/\n");
		}} 
		catch (ClassCastException e){} 
	}

	//Write the macros for each pad
	public void define_pad(Block_Pad currPad, FileWriter writer) throws IOException
	{
		try {
		if (currPad== null)
			return;
		else{
			writer.write("#define PAD_");
			// The name goes into the macro identifier unchanged, so PAD_<name> is a usable C macro
			// name only when the pad name consists of identifier characters.
			writer.write(currPad.getName()+ " ");
			writer.write("{");
			//Naming PAD_%Signal Name%
			writer.write("\"" +currPad.getName()+"\"");
			writer.write(", ");
			//Write Instance name
			writer.write(currPad.getAssociatedRegister().getInstanceName());
			writer.write(", ");
			//This is for Hole Pads(no configuration)
			boolean isHole = !(currPad.bf_muxmode != null||currPad.bf_pullUDEnable != null||currPad.bf_pullTypeSelect != null||currPad.bf_loadControl != null||currPad.bf_inputEnable != null
					||currPad.bf_standbyEnable != null||currPad.bf_standbyOutEnable != null||currPad.bf_standbyOutValue != null||currPad.bf_standbyPullUDEnable != null||currPad.bf_standbyPullTypeSelect != null
					||currPad.bf_wakeupEnable != null);
			// Hole pads get " -1" (with a leading space) as offset and "0x0" as value, matching
			// the three-character labels in the comment row.
			if(isHole)
			{
				writer.write(" -1");
				writer.write(", ");
				writer.write("0x0");
			}
			else	
			{
			// Hex values carry no zero padding, for example 0x1c and 0x10f, so element widths vary
			// from pad to pad. Only the comment row above is sized to match them.
			writer.write("0x"+Integer.toHexString(currPad.getAssociatedRegister().getOffsetAddress(currPad.isLSB())));
			writer.write(", ");
			writer.write("0x"+Long.toHexString(currPad.getAssociatedRegister().getAssociatedRegisterHalf(currPad.isLSB()).getValue16(currPad.isLSB())));
			}

			// Each present group appends the register offset, the whole register value and the
			// field's mask in that register, comma-separated, in the order define_pad_comment
			// labelled them.
			if(currPad.bf_C2C_loadControl != null)
			{
				Register tmp_register = currPad.getC2CLoadControlAssociatedBitfield().getRegister();
				Bitfield tmp_bitfield = currPad.getC2CLoadControlAssociatedBitfield();
			
				writer.write(", ");				
				writer.write("0x"+Integer.toHexString(tmp_register.getOffsetAddress()));
				writer.write(", ");
				// Long.toHexString writes the whole getValue() result; the mask that follows is
				// what marks the field's own bits within it.
				writer.write("0x"+Long.toHexString(tmp_register.getValue()));
				writer.write(", ");
				writer.write("0x"+Long.toHexString(tmp_bitfield.getBitfieldMaskForRegister(tmp_register)));				
			}	
			if(currPad.bf_LVCMOS != null)
			{
				Register tmp_register = currPad.getLVCMOSAssociatedBitfield().getRegister();
				Bitfield tmp_bitfield = currPad.getLVCMOSAssociatedBitfield();
			
				writer.write(", ");				
				writer.write("0x"+Integer.toHexString(tmp_register.getOffsetAddress()));
				writer.write(", ");
				writer.write("0x"+Long.toHexString(tmp_register.getValue()));
				writer.write(", ");
				writer.write("0x"+Long.toHexString(tmp_bitfield.getBitfieldMaskForRegister(tmp_register)));				
			}	
			if(currPad.bf_VREF_EN != null)
			{
				Register tmp_register = currPad.getVREFENAssociatedBitfield().getRegister();
				Bitfield tmp_bitfield = currPad.getVREFENAssociatedBitfield();
			
				writer.write(", ");				
				writer.write("0x"+Integer.toHexString(tmp_register.getOffsetAddress()));
				writer.write(", ");
				writer.write("0x"+Long.toHexString(tmp_register.getValue()));
				writer.write(", ");
				writer.write("0x"+Long.toHexString(tmp_bitfield.getBitfieldMaskForRegister(tmp_register)));				
			}	
			if(currPad.bf_VREF_AUTO != null)
			{
				Register tmp_register = currPad.getVREFAUTOAssociatedBitfield().getRegister();
				Bitfield tmp_bitfield = currPad.getVREFAUTOAssociatedBitfield();
			
				writer.write(", ");				
				writer.write("0x"+Integer.toHexString(tmp_register.getOffsetAddress()));
				writer.write(", ");
				writer.write("0x"+Long.toHexString(tmp_register.getValue()));
				writer.write(", ");
				writer.write("0x"+Long.toHexString(tmp_bitfield.getBitfieldMaskForRegister(tmp_register)));				
			}	
			if(currPad.bf_VREF_CCAP != null)
			{
				Register tmp_register = currPad.getVREFCCAPAssociatedBitfield().getRegister();
				Bitfield tmp_bitfield = currPad.getVREFCCAPAssociatedBitfield();
			
				writer.write(", ");				
				writer.write("0x"+Integer.toHexString(tmp_register.getOffsetAddress()));
				writer.write(", ");
				writer.write("0x"+Long.toHexString(tmp_register.getValue()));
				writer.write(", ");
				writer.write("0x"+Long.toHexString(tmp_bitfield.getBitfieldMaskForRegister(tmp_register)));				
			}	
			if(currPad.bf_voltage_mode != null)
			{
				Register tmp_register = currPad.getVoltageModeAssociatedBitfield().getRegister();
				Bitfield tmp_bitfield = currPad.getVoltageModeAssociatedBitfield();
			
				writer.write(", ");				
				writer.write("0x"+Integer.toHexString(tmp_register.getOffsetAddress()));
				writer.write(", ");
				writer.write("0x"+Long.toHexString(tmp_register.getValue()));
				writer.write(", ");
				writer.write("0x"+Long.toHexString(tmp_bitfield.getBitfieldMaskForRegister(tmp_register)));				
			}	
			if(currPad.bf_impedance_control != null)
			{
				Register tmp_register = currPad.getImpedanceControlAssociatedBitfield().getRegister();
				Bitfield tmp_bitfield = currPad.getImpedanceControlAssociatedBitfield();
			
				writer.write(", ");				
				writer.write("0x"+Integer.toHexString(tmp_register.getOffsetAddress()));
				writer.write(", ");
				writer.write("0x"+Long.toHexString(tmp_register.getValue()));
				writer.write(", ");
				writer.write("0x"+Long.toHexString(tmp_bitfield.getBitfieldMaskForRegister(tmp_register)));				
			}	
			if(currPad.bf_slew_rate != null)
			{
				Register tmp_register = currPad.getSlewRateControlAssociatedBitfield().getRegister();
				Bitfield tmp_bitfield = currPad.getSlewRateControlAssociatedBitfield();
			
				writer.write(", ");				
				writer.write("0x"+Integer.toHexString(tmp_register.getOffsetAddress()));
				writer.write(", ");
				writer.write("0x"+Long.toHexString(tmp_register.getValue()));
				writer.write(", ");
				writer.write("0x"+Long.toHexString(tmp_bitfield.getBitfieldMaskForRegister(tmp_register)));				
			}	
			if(currPad.bf_ohm_mode_control != null)
			{
				Register tmp_register = currPad.getOhmModeAssociateBitfield().getRegister();
				Bitfield tmp_bitfield = currPad.getOhmModeAssociateBitfield();
			
				writer.write(", ");				
				writer.write("0x"+Integer.toHexString(tmp_register.getOffsetAddress()));
				writer.write(", ");
				writer.write("0x"+Long.toHexString(tmp_register.getValue()));
				writer.write(", ");
				writer.write("0x"+Long.toHexString(tmp_bitfield.getBitfieldMaskForRegister(tmp_register)));				
			}	
			if(currPad.bf_lpddr_sr_control != null)
			{
				Register tmp_register = currPad.getLPDDRSrAssociatedBitfield().getRegister();
				Bitfield tmp_bitfield = currPad.getLPDDRSrAssociatedBitfield();
			
				writer.write(", ");				
				writer.write("0x"+Integer.toHexString(tmp_register.getOffsetAddress()));
				writer.write(", ");
				writer.write("0x"+Long.toHexString(tmp_register.getValue()));
				writer.write(", ");
				writer.write("0x"+Long.toHexString(tmp_bitfield.getBitfieldMaskForRegister(tmp_register)));				
			}	
			if(currPad.bf_lpddr_impedance_control != null)
			{
				Register tmp_register = currPad.getLPDDRImpedanceAssociatedBitfield().getRegister();
				Bitfield tmp_bitfield = currPad.getLPDDRImpedanceAssociatedBitfield();
			
				writer.write(", ");				
				writer.write("0x"+Integer.toHexString(tmp_register.getOffsetAddress()));
				writer.write(", ");
				writer.write("0x"+Long.toHexString(tmp_register.getValue()));
				writer.write(", ");
				writer.write("0x"+Long.toHexString(tmp_bitfield.getBitfieldMaskForRegister(tmp_register)));				
			}	
			if(currPad.bf_lpddr_weakdriver_control != null)
			{
				Register tmp_register = currPad.getLPDDRWeakDriverAssociatedBitfield().getRegister();
				Bitfield tmp_bitfield = currPad.getLPDDRWeakDriverAssociatedBitfield();
			
				writer.write(", ");				
				writer.write("0x"+Integer.toHexString(tmp_register.getOffsetAddress()));
				writer.write(", ");
				writer.write("0x"+Long.toHexString(tmp_register.getValue()));
				writer.write(", ");
				writer.write("0x"+Long.toHexString(tmp_bitfield.getBitfieldMaskForRegister(tmp_register)));				
			}	
			if(currPad.bf_lpddr_offmode_en_control != null)
			{
				Register tmp_register = currPad.getLPDDROffmodeEnAssociatedBitfield().getRegister();
				Bitfield tmp_bitfield = currPad.getLPDDROffmodeEnAssociatedBitfield();
			
				writer.write(", ");				
				writer.write("0x"+Integer.toHexString(tmp_register.getOffsetAddress()));
				writer.write(", ");
				writer.write("0x"+Long.toHexString(tmp_register.getValue()));
				writer.write(", ");
				writer.write("0x"+Long.toHexString(tmp_bitfield.getBitfieldMaskForRegister(tmp_register)));				
			}	
			if(currPad.bf_lpddr_offmode_load_control != null)
			{
				Register tmp_register = currPad.getLPDDROffmodeLoadAssociatedBitfield().getRegister();
				Bitfield tmp_bitfield = currPad.getLPDDROffmodeLoadAssociatedBitfield();
			
				writer.write(", ");				
				writer.write("0x"+Integer.toHexString(tmp_register.getOffsetAddress()));
				writer.write(", ");
				writer.write("0x"+Long.toHexString(tmp_register.getValue()));
				writer.write(", ");
				writer.write("0x"+Long.toHexString(tmp_bitfield.getBitfieldMaskForRegister(tmp_register)));				
			}	
			if(currPad.bf_lpddr_vref_ccap0 != null)
			{
				Register tmp_register = currPad.getLPDDRCCAPAssociatedBitfield0().getRegister();
				Bitfield tmp_bitfield = currPad.getLPDDRCCAPAssociatedBitfield0();
			
				writer.write(", ");				
				writer.write("0x"+Integer.toHexString(tmp_register.getOffsetAddress()));
				writer.write(", ");
				writer.write("0x"+Long.toHexString(tmp_register.getValue()));
				writer.write(", ");
				writer.write("0x"+Long.toHexString(tmp_bitfield.getBitfieldMaskForRegister(tmp_register)));				
			}	
			if(currPad.bf_lpddr_vref_ccap1 != null)
			{
				Register tmp_register = currPad.getLPDDRCCAPAssociatedBitfield1().getRegister();
				Bitfield tmp_bitfield = currPad.getLPDDRCCAPAssociatedBitfield1();
			
				writer.write(", ");				
				writer.write("0x"+Integer.toHexString(tmp_register.getOffsetAddress()));
				writer.write(", ");
				writer.write("0x"+Long.toHexString(tmp_register.getValue()));
				writer.write(", ");
				writer.write("0x"+Long.toHexString(tmp_bitfield.getBitfieldMaskForRegister(tmp_register)));				
			}	
			// As with CCAP, TAP 0 and 1 are tested and written separately, each from its own
			// getter.
			if(currPad.bf_lpddr_vref_tap0 != null)
			{
				Register tmp_register = currPad.getLPDDRTAPAssociatedBitfield0().getRegister();
				Bitfield tmp_bitfield = currPad.getLPDDRTAPAssociatedBitfield0();
			
				writer.write(", ");				
				writer.write("0x"+Integer.toHexString(tmp_register.getOffsetAddress()));
				writer.write(", ");
				writer.write("0x"+Long.toHexString(tmp_register.getValue()));
				writer.write(", ");
				writer.write("0x"+Long.toHexString(tmp_bitfield.getBitfieldMaskForRegister(tmp_register)));				
			}	
			if(currPad.bf_lpddr_vref_tap1 != null)
			{
				Register tmp_register = currPad.getLPDDRTAPAssociatedBitfield1().getRegister();
				Bitfield tmp_bitfield = currPad.getLPDDRTAPAssociatedBitfield1();
			
				writer.write(", ");				
				writer.write("0x"+Integer.toHexString(tmp_register.getOffsetAddress()));
				writer.write(", ");
				writer.write("0x"+Long.toHexString(tmp_register.getValue()));
				writer.write(", ");
				writer.write("0x"+Long.toHexString(tmp_bitfield.getBitfieldMaskForRegister(tmp_register)));				
			}	
			if(currPad.bf_i2c_glitch_free != null)
			{
				Register tmp_register = currPad.getI2CGlitchFreeAssociatedBitfield().getRegister();
				Bitfield tmp_bitfield = currPad.getI2CGlitchFreeAssociatedBitfield();
			
				writer.write(", ");				
				writer.write("0x"+Integer.toHexString(tmp_register.getOffsetAddress()));
				writer.write(", ");
				writer.write("0x"+Long.toHexString(tmp_register.getValue()));
				writer.write(", ");
				writer.write("0x"+Long.toHexString(tmp_bitfield.getBitfieldMaskForRegister(tmp_register)));				
			}	
			if(currPad.bf_i2c_load_control != null)
			{
				Register tmp_register = currPad.getI2CLoadBitsAssociatedBitfield().getRegister();
				Bitfield tmp_bitfield = currPad.getI2CLoadBitsAssociatedBitfield();
			
				writer.write(", ");				
				writer.write("0x"+Integer.toHexString(tmp_register.getOffsetAddress()));
				writer.write(", ");
				writer.write("0x"+Long.toHexString(tmp_register.getValue()));
				writer.write(", ");
				writer.write("0x"+Long.toHexString(tmp_bitfield.getBitfieldMaskForRegister(tmp_register)));				
			}	
			// The last optional group; after it the brace list is closed.
			if(currPad.bf_i2c_pull_resistor != null)
			{
				Register tmp_register = currPad.getI2CPullResistorAssociatedBitfield().getRegister();
				Bitfield tmp_bitfield = currPad.getI2CPullResistorAssociatedBitfield();
			
				writer.write(", ");				
				writer.write("0x"+Integer.toHexString(tmp_register.getOffsetAddress()));
				writer.write(", ");
				writer.write("0x"+Long.toHexString(tmp_register.getValue()));
				writer.write(", ");
				writer.write("0x"+Long.toHexString(tmp_bitfield.getBitfieldMaskForRegister(tmp_register)));				
			}	
			// With no optional groups the list has exactly four elements, for example {"X", INST,
			// 0x1c, 0x10f}; each present group adds three more.
			writer.write("}");
			writer.write("\n");
		}} 
		catch (ClassCastException e){} 
	}

	public static int BoolToInt(boolean boolVal)
	{
	      if (boolVal==false) return 0;
	      else return 1;
	}
	
	/**
	 * Returns a run of spaces as long as str; define_pad_comment uses it to blank out the macro
	 * prefix. An empty str gives an empty string, and a null str throws from length().
	 */
	public String getTextSpaces(String str)
	{
		String returnStr = "";
		for (int i=0;i<str.length();i++)
		{
		// Each += builds a new String, so the cost grows with the square of the length.
		returnStr+=" ";	
		}
		return returnStr;
	}
	
	/**
	 * Returns as many spaces as the two lengths differ by, whichever is longer, so a label plus
	 * this result reaches the value's width when the value is longer. For example, ("off", "0x1c")
	 * gives one space, and equal lengths give an empty string.
	 */
	public String getTextSpaces(String str1,String str2)
	{
		String returnStr = "";
		// When str1 is the longer one, the difference is still returned: ("mask", "0x3") gives one
		// space.
		if(str1.length()>str2.length())
		{
		for (int i=0;i<str1.length()-str2.length();i++)
		{
			returnStr+=" ";	
		}
		return returnStr;
		}
		else
		{for (int i=0;i<str2.length()-str1.length();i++)
		{
			returnStr+=" ";	
		}
		return returnStr;
		}
	}
	
	}
