/*
 * Generates a C source from the model whose core is a multi-line macro, MUX_DEFAULT_<device>(),
 * with one MV or MV1 entry per pad giving the pad name, its OR-ed pad flags and its mux mode. The
 * constructor fetches the pads from PadDatabaseHandler. createf opens the target file and hands
 * the writer to padheaders, which writes a fixed licence comment, includes and defines, then calls
 * define_pad for each pad. padheaders emits the base address, mode aliases and macro opening just
 * before the first pad line. define_pad builds each entry from the private helpers, each of which
 * reads one pad setting together with the bitfield that backs it.
 */
package org.ti.PadConfTool.FileGenerators;

import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

import org.ti.PadConfTool.model.Block_Pad;
import org.ti.PadConfTool.model.PadConf;
import org.ti.PadConfTool.model.misc.PadDatabaseHandler;

/**
 * Writes a C source file holding the default pad mux configuration of the
 * current PadConf model.
 */
public class CHeadXLoaderGenerator {

	/**
	 * Supplies the device name that labels the generated macro; it is read only when the first pad
	 * is written.
	 */
	private PadConf model;
	/**
	 * Pads as returned by PadDatabaseHandler, cast to Block_Pad when read; this stays null when
	 * the constructor gets a null model, and padheaders needs it to be set.
	 */
	private ArrayList pads;

	public CHeadXLoaderGenerator(PadConf _model) {
		model = _model;
		if (_model != null) {
			pads = PadDatabaseHandler.getPadDBSortedByAddress(_model);
		}
	}

	/**
	 * Any IOException is printed and shown in an error dialog, and not rethrown.
	 */
	public void createf(String _filename) {
		// FileWriter replaces any existing file, and try-with-resources closes it whether
		// padheaders finishes or throws, so a partly written file can remain after an error.
		try (FileWriter writer = new FileWriter(_filename)) {
			padheaders(writer);
		} catch (IOException e) {
			e.printStackTrace();
			JOptionPane.showMessageDialog(new JFrame(), "Cannot write the C header " + _filename + "\n" + e.getMessage(),
					"ERROR", JOptionPane.ERROR_MESSAGE);
		}
	}

	/**
	 * With an empty pad list only the fixed preamble is written, without CORE_BASE_ADDRESS or the
	 * macro opening.
	 */
	public void padheaders(FileWriter _writer) throws IOException {
		_writer.write("/*\n");
		_writer.write(" * (C) Copyright 2004-2009\n"); 
		_writer.write(" * Example Vendor, <www.vendor.example> \n");
		_writer.write(" * Jane Doe <jane.doe@vendor.example>\n");
		_writer.write(" * \n");
		_writer.write(" * See file CREDITS for list of people who contributed to this\n");
		_writer.write(" * project.\n");
		_writer.write(" * \n");
		_writer.write(" * This program is free software; you can redistribute it and/or\n");
		_writer.write(" * modify it under the terms of the GNU General Public License\n");
		_writer.write(" * version 2 as published by the Free Software Foundation.\n");
		_writer.write(" * \n");
		_writer.write(" * This program is distributed in the hope that it will be useful,\n");
		_writer.write(" * but WITHOUT ANY WARRANTY; without even the implied warranty of\n");
		_writer.write(" * MERCHANTABILITY or FITNESS FOR A PARTICULAR PURPOSE.  See the\n");
		_writer.write(" * GNU General Public License for more details.\n");
		_writer.write(" * \n");
		_writer.write(" * You should have received a copy of the GNU General Public License\n");
		_writer.write(" * along with this program; if not, write to the Free Software\n");
		_writer.write(" * Foundation, Inc., 59 Temple Place, Suite 330, Boston,\n");
		_writer.write(" * MA 02111-1307 USA\n");
		_writer.write(" */\n");
		_writer.write("#include <common.h>\n");
		_writer.write("#include <asm/arch/cpu.h>\n");
		_writer.write("#include <asm/io.h>\n");
		_writer.write("#include <asm/arch/bits.h>\n");
		_writer.write("#include <asm/arch/mux.h>\n");
		_writer.write("#include <asm/arch/sys_proto.h>\n");
		_writer.write("#include <asm/arch/sys_info.h>\n");
		_writer.write("#include <asm/arch/clocks.h>\n");
		_writer.write("#include <asm/arch/mem.h>\n");
		_writer.write("#include <i2c.h>\n");
		_writer.write("#include <asm/mach-types.h>\n");
		_writer.write("#if (CONFIG_COMMANDS & CFG_CMD_NAND) && defined(CFG_NAND_LEGACY)\n");
		_writer.write("#include <linux/mtd/nand_legacy.h>\n");
		_writer.write("#endif\n");
		_writer.write("\n");
		_writer.write("#define CONFIG_OMAP4_SDC\t\t1\n"); 
		_writer.write("\n\n\n\n\n\n\n\n\n\n\n");

		for(int i = 0; i < pads.size(); i++){
			Block_Pad pad = (Block_Pad)pads.get(i);
			
			// The base address, mode aliases, legend and macro opening are written once, just
			// before the first pad line, so they depend on at least one pad existing.
			if(i == 0){
				_writer.write("#define\t\tCORE_BASE_ADDRESS\t\t");
				// Long.toHexString gives lowercase digits with no padding, so a register at
				// address 0x1F0 is written as 0x1f0.
				_writer.write("0x" + Long.toHexString(pad.getAssociatedRegister().getPhysicalAddress()));
				_writer.write("\n");
				// #if 1 keeps the first branch, where each M<n>_SAFE equals M<n>; setting it to 0
				// would map all of them to M7.
				_writer.write("#if 1\n");
				_writer.write("#define M0_SAFE M0\n");
				_writer.write("#define M1_SAFE M1\n");
				_writer.write("#define M2_SAFE M2\n");
				_writer.write("#define M3_SAFE M3\n");
				_writer.write("#define M4_SAFE M4\n");
				_writer.write("#define M5_SAFE M5\n");
				_writer.write("#define M6_SAFE M6\n");
				_writer.write("#define M7_SAFE M7\n");
				_writer.write("#else\n");
				_writer.write("#define M0_SAFE M7\n");
				_writer.write("#define M1_SAFE M7\n");
				_writer.write("#define M2_SAFE M7\n");
				_writer.write("#define M3_SAFE M7\n");
				_writer.write("#define M4_SAFE M7\n");
				_writer.write("#define M5_SAFE M7\n");
				_writer.write("#define M6_SAFE M7\n");
				_writer.write("#define M7_SAFE M7\n");
				_writer.write("#endif\n");
				_writer.write("\n");
				_writer.write("/*\n");
				_writer.write(" * IEN  - Input Enable\n");
				_writer.write(" * IDIS - Input Disable\n");
				_writer.write(" * PTD  - Pull type Down\n");
				_writer.write(" * PTU  - Pull type Up\n");
				_writer.write(" * DIS  - Pull type selection is inactive\n");
				_writer.write(" * EN   - Pull type selection is active\n");
				_writer.write(" * M0   - Mode 0\n");
				_writer.write(" * The commented string gives the final mux configuration for that pin\n");
				_writer.write(" */\n");
				_writer.write("\n");
				// Spaces in the device name become underscores, so "My Device" yields
				// MUX_DEFAULT_My_Device(), and the trailing backslash continues the macro onto the
				// pad lines.
				_writer.write("#define MUX_DEFAULT_" + model.getDeviceName().replace(" ", "_") + "()\\\n");
			}
			
			this.define_pad(pad, _writer);
		}
	}

	public void define_pad(Block_Pad _pad, FileWriter _writer) throws IOException{
		try{
		
			// Pads without a mux mode bitfield produce no line; a ClassCastException from the
			// model is swallowed, so that pad is left out and the remaining pads are still
			// written.
			if(_pad != null && _pad.getMuxmodeAssociatedBitfield() != null){
				
				_writer.write("\t" + String.format("\t%s(%s) , (%s%s%s%s%s%s%s%s%s))%s\n", getPadDomain(_pad),getPadBitfieldAndName(_pad),getPullEnable(_pad),getPullType(_pad), getInputType(_pad), getOffModeState(_pad), getOffModeType(_pad),getOffModeInputType(_pad),getOffModeOutType(_pad),getOffModeOutEnablePull(_pad),getMValue(_pad),getModeName(_pad)));
				
			}
			
		}catch(ClassCastException e){
		}
	}
	
	
	public static int BoolToInt(boolean flag){
		if(flag){
			return 1;
		}
		return 0;
	}
	
	
	
	/**
	 * Any instance name containing WK, which includes every name containing WKUP, selects the
	 * wakeup domain MV1(WK; all others get MV(CP.
	 */
	private String getPadDomain(Block_Pad _pad){
		
		if(_pad.getAssociatedRegister().getInstanceName().contains("WKUP") || _pad.getAssociatedRegister().getInstanceName().contains("WK")){
			return "MV1(WK";
		}else{
			return "MV(CP";
		}
	}
	
	/**
	 * Each flag helper returns a token with a trailing " | " only when the pad has the matching
	 * bitfield, and an empty string otherwise, so missing bitfields drop out of the OR expression
	 * that ends in the mode.
	 */
	private String getPullEnable(Block_Pad _pad){
		if(_pad.isPullEnabled() && _pad.bf_pullUDEnable != null){
			return "EN | ";
		}else if(!_pad.isPullEnabled() && _pad.bf_pullUDEnable != null){
			return "DIS | ";
		}
		
		return "";
	}
	
	private String getPullType(Block_Pad _pad){
		if(_pad.isPullTypePullUp() && _pad.bf_pullTypeSelect != null){
			return "PTU | ";
		}else if(!_pad.isPullTypePullUp() && _pad.bf_pullTypeSelect != null){
			return "PTD | ";
		}
		
		return "";
	}
	
	private String getInputType(Block_Pad _pad){
		if(_pad.isInputEnabled() && _pad.bf_inputEnable != null){
			return "IEN | ";
		}else if(!_pad.isInputEnabled() && _pad.bf_inputEnable != null){
			return "IDIS | ";
		}
		
		return "";
	}
	
	/**
	 * Unlike the other helpers, a disabled standby mode produces no token rather than an opposite
	 * one.
	 */
	private String getOffModeState(Block_Pad _pad){
		if(_pad.isStandbyModeEnabled() && _pad.bf_standbyEnable != null){
			return "OFF_EN | ";
		}else{
			return "";
		}
		
	}
	
	private String getOffModeType(Block_Pad _pad){
		if(_pad.isStandbyPullTypePullUp() && _pad.bf_standbyPullTypeSelect != null){
			return "OFF_PU | ";
		}else if(!_pad.isStandbyPullTypePullUp() && _pad.bf_standbyPullTypeSelect != null){
			return "OFF_PD | ";
		}
		
		
		return "";
	}
	
	private String getOffModeInputType(Block_Pad _pad){
		if(_pad.isStandbyOutEnabled() && _pad.bf_standbyOutEnable != null){
			return "OFF_IN | ";
		}else if(!_pad.isStandbyOutEnabled() && _pad.bf_standbyOutEnable != null){
			return "OFF_OUT | ";
		}
		
		return "";
	}
	
	private String getOffModeOutType(Block_Pad _pad){
		if(_pad.isStandbyOutValue1() && _pad.bf_standbyOutValue != null){
			return "OFF_OUT_PTU | ";
		}else if(!_pad.isStandbyOutValue1() && _pad.bf_standbyOutValue != null){
			return "OFF_OUT_PTD | ";
		}
		
		return "";
	}
	
	/**
	 * Pull enabled gives OFF_PU only when the standby pull type is up and its bitfield exists,
	 * otherwise nothing; pull disabled gives OFF_PD. The token can repeat one already written by
	 * getOffModeType on the same line.
	 */
	private String getOffModeOutEnablePull(Block_Pad _pad){
		if(_pad.isStandbyPullUDEnabled() && _pad.bf_standbyPullUDEnable != null){
			if(_pad.isStandbyPullTypePullUp() && _pad.bf_standbyPullTypeSelect != null){
				return "OFF_PU | ";
			}
		}else if(!_pad.isStandbyPullUDEnabled() && _pad.bf_standbyPullUDEnable != null){
			return "OFF_PD | ";
			
		}
		
		return "";
	}
	
	/**
	 * Maps the mux bitfield value 0 to 7 onto M0 to M7; any other value leaves the result empty.
	 */
	private String getMValue(Block_Pad _pad){
		String tmp = "";
		if(_pad.getMuxmodeAssociatedBitfield() != null){
			int MValue = _pad.getMuxmodeAssociatedBitfield().getValue();
		
			switch(MValue){
			case 0:
				tmp = "M0";
				break;
			case 1:
				tmp = "M1";
				break;
			case 2:
				tmp = "M2";
				break;
			case 3:
				tmp = "M3";
				break;
			case 4:
				tmp = "M4";
				break;
			case 5:
				tmp = "M5";
				break;
			case 6:
				tmp = "M6";
				break;
			case 7:
				tmp = "M7";
				break;
			}
		}
		
		return tmp;
	}
	
	private String getModeName(Block_Pad _pad){
		// The mode name goes into a C comment and the line ends with a backslash, so every pad
		// line, the last one included, continues the macro.
		return "  /* " + _pad.getSelectedModeName() + " */ \\";
	}
	
	private String getPadBitfieldAndName(Block_Pad _pad){
		String tmp = "";
		
		// Wakeup pads get a PAD0_/PAD1_ prefix depending on the register half of the mux bitfield
		if((_pad.getAssociatedRegister().getInstanceName().contains("WKUP") || _pad.getAssociatedRegister().getInstanceName().contains("WK")) && _pad.getAssociatedMuxModeRegister() != null){
			
			// A wakeup pad whose mux bitfield lies wholly above bit 15 gets PAD1_, one wholly at
			// or below bit 15 gets PAD0_, and one spanning bits 15 and 16 keeps its bare
			// upper-case name; for example, bits 16 to 18 give PAD1_ plus the name.
			if(_pad.getMuxmodeAssociatedBitfield().getStartBitPos() > 15 && _pad.getMuxmodeAssociatedBitfield().getEndBitPos() > 15){
				tmp = "PAD1_" + _pad.getName().toUpperCase();
			}else if(_pad.getMuxmodeAssociatedBitfield().getStartBitPos() <= 15 && _pad.getMuxmodeAssociatedBitfield().getEndBitPos() <= 15){
				tmp = "PAD0_" + _pad.getName().toUpperCase();
			}else{
				tmp = _pad.getName().toUpperCase();
			}
			
		}else{
			tmp = _pad.getName().toUpperCase();
		}
		
		return tmp;
	}

}
