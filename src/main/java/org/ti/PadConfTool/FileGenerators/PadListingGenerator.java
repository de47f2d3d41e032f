/*
 * Writes the model's pads as an XML listing, together with a CSS sheet that displays it. The
 * constructor takes the pad list from PadDatabaseHandler. dumpList opens the output and writes the
 * header with the style-sheet reference, device name and version, then one pad element per pad,
 * then the closing tags. Each pad element shows the register half (LSB or MSB) that holds the pad,
 * that half's address and value, the bit positions of its fields within that half, and the pad's
 * current mux mode and signal. dumpStyleSheet is a separate call and shares no state with the
 * listing beyond the file name the caller chooses.
 */
package org.ti.PadConfTool.FileGenerators;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.ListIterator;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

import org.ti.PadConfTool.model.Bitfield;
import org.ti.PadConfTool.model.Block_Pad;
import org.ti.PadConfTool.model.PadConf;
import org.ti.PadConfTool.model.Register;
import org.ti.PadConfTool.model.misc.PadDatabaseHandler;

/**
 * This class will generate an XML-dump of a current PadConf model. It does not
 * have saving in mind.
 */
public class PadListingGenerator {

	/**
	 * Supplies the device name and model version for the header.
	 */
	private PadConf model;
	/**
	 * Pads in the order PadDatabaseHandler returns them; this is null when the model is null, and
	 * dump_pads needs it set.
	 */
	private ArrayList pads;

	public PadListingGenerator(PadConf _model) {
		model = _model;
		if (_model != null) {
			pads = PadDatabaseHandler.getPadDBSortedByAddress(_model);
		}
	}

	/**
	 * Writes a plain CSS style sheet for the elements that dumpList writes. An IOException is
	 * printed and shown in an error dialog.
	 */
	public void dumpStyleSheet(String _fileName) {
		try (FileWriter writer = new FileWriter(_fileName)) {
			writer.write("device, padList, pad, confregister, regbit, muxmode, bufferstrength { display: block; }\n");
			writer.write("device { font-family: sans-serif; margin: 1em; }\n");
			writer.write("deviceName { display: block; font-size: 150%; font-weight: bold; }\n");
			writer.write("version { display: block; color: gray; margin-bottom: 1em; }\n");
			writer.write("pad { border: 1px solid gray; margin: 0.5em 0; padding: 0.5em; }\n");
			writer.write("pad > name { display: block; font-weight: bold; }\n");
			writer.write("regName, address, currentValue, modState, signifHalf, mode, signal, color, value, description { margin-right: 1em; }\n");
			writer.write("regbit { margin-left: 2em; font-size: 90%; }\n");
			writer.write("bitfield, position, reseting, width { margin-right: 0.5em; }\n");
		} catch (IOException e) {
			e.printStackTrace();
			JOptionPane.showMessageDialog(new JFrame(), "Cannot write the style sheet " + _fileName + "\n" + e.getMessage(),
					"ERROR", JOptionPane.ERROR_MESSAGE);
		}
	}

	/**
	 * Header, pads and footer must be written in this order for the document's elements to nest.
	 * An IOException is printed and shown in an error dialog.
	 */
	public void dumpList(String _fileName) {
		try (FileWriter writer = new FileWriter(_fileName)) {
			// Only the file name part is used, so writing /tmp/pads.xml puts pads.xml.css in a
			// relative href, and that is the name dumpStyleSheet must be given for the listing to
			// find its sheet.
			this.dump_header(writer, new File(_fileName).getName() + ".css");
			this.dump_pads(writer);
			this.dump_footer(writer);
		} catch (IOException e) {
			e.printStackTrace();
			JOptionPane.showMessageDialog(new JFrame(), "Cannot write the pads listing " + _fileName + "\n" + e.getMessage(),
					"ERROR", JOptionPane.ERROR_MESSAGE);
		}
	}

	private void dump_pads(FileWriter _writer) throws IOException {
		for (int i = 0; i < pads.size(); i++) {
			/*
			 * <pad> <name>padname</name> <confregister>
			 * <regName>registerName</regName>
			 * <position>begin</position><position>end</position> ... ... ...
			 * </confregister> <muxmode> <mode>currentMode</mode>
			 * <signal>signalName</signal> <color>height</color> </muxmode>
			 * <bufferstrength> <value>value</value>
			 * <description>description</description> </bufferstrength> </pad>
			 */
			try {
				// A failed cast of a pad or bitfield jumps to the empty catch below, abandoning
				// that pad after whatever was already written for it, and the loop goes on with
				// the next pad.
				Block_Pad pad = (Block_Pad) pads.get(i);
				boolean isLSB = pad.isLSB();
				// The half register chosen by isLSB supplies the address, current value and
				// bitfields, while regName below comes from the full register.
				Register reg = pad.getAssociatedRegister()
						.getAssociatedRegisterHalf(isLSB);
				ArrayList regbits = reg.getBitfields();

				String data = pad.getName();

				_writer.write("<pad>\n");
				_writer.write("<name>" + data + "</name>\n");
				_writer.write("<confregister>\n");
				// Register Section
				// Register Name:
				data = pad.getAssociatedRegister().getName();
				_writer.write("<regName>" + data + "</regName>\n");
				// processHexString pads to 32 bits, which is eight hex digits, so an address 1f0
				// becomes 000001F0 once upper-cased.
				data = processHexString(32, Long.toHexString(reg
						.getPhysicalAddress()));
				_writer.write("<address>" + data.toUpperCase() + "</address>\n");
				data = processHexString(32, Long.toHexString(reg.getValue()));
				_writer.write("<currentValue>" + data.toUpperCase()
						+ "</currentValue>\n");
				// Written as the string true or false.
				data = "" + pad.hasBeenChanged();
				_writer.write("<modState>" + data + "</modState>\n");
				if (pad.isLSB()) {
					data = "LSB";
				} else {
					data = "MSB";
				}
				_writer.write("<signifHalf>" + data + "</signifHalf>\n");
				// Bitfield Section:
				int width = 0;
				ListIterator iter = regbits.listIterator();
				while (iter.hasNext()) {
					_writer.write("<regbit>\n");
					Bitfield regbit = (Bitfield) iter.next();
					data = regbit.getName();
					_writer.write("<bitfield>" + data + "</bitfield>\n");
					// In the low half, a field reaching above bit 15 is clipped there: bits 14 to
					// 17 give width 2 and positions 15, 14. A field wholly below 16 lists all its
					// bits from its end down.
					if (isLSB) {
						int endPos = regbit.getEndBitPos();
						int counter = 0;
						if (endPos > 15) {
							width = 16 - regbit.getStartBitPos();
							endPos = 15;
						} else {
							width = regbit.getWidth();
						}
						for (; counter < width; counter++) {
							data = Integer.toString(endPos - counter);
							_writer.write("<position>" + data + "</position>\n");
						}
					} else {
						int endPos = regbit.getEndBitPos();
						int counter = 0;
						// Only bits above 15 are counted in width, e.g. bits 14 to 17 give width 2
						// and positions 17, 16. Every field lists its bits from the end down.
						if (regbit.getStartBitPos() < 16) {
							width = endPos - 15;
						} else {
							width = regbit.getWidth();
						}

						for (; counter < width; counter++) {
							data = Integer.toString(regbit.getEndBitPos()
									- counter);
							_writer.write("<position>" + data + "</position>\n");
						}
					}
					// The width written is the count of positions listed for this half, which can
					// be less than the field's own width.
					data = Integer.toString(regbit.getResetValue());
					_writer.write("<reseting>" + data + "</reseting>\n");
					data = Integer.toString(width);
					_writer.write("<width>" + data + "</width>\n");
					_writer.write("</regbit> \n");
				}
				_writer.write("</confregister> \n");
				_writer.write("<muxmode> \n");
				// Pads with no mux mode bitfield still get mode, signal and color elements holding
				// N/A, so every pad element has the same children.
				if (pad.bf_muxmode != null) {
					data = Integer.toString(pad.bf_muxmode.getValue());
					_writer.write("<mode>" + data + "</mode>\n");
					data = pad.getSelectedModeName();
					_writer.write("<signal>" + data + "</signal>\n");
					data = Integer.toString(pad.getColor());
					_writer.write("<color>" + data + "</color>\n");
				} else {
					_writer.write("<mode>N/A</mode>\n");
					_writer.write("<signal>N/A</signal>\n");
					_writer.write("<color>N/A</color>\n");
				}
				_writer.write("</muxmode>\n");
				_writer.write("<bufferstrength>\n");
				// No buffer strength is read from the model; both elements always hold N/A.
				data = "N/A";
				_writer.write("<value>" + data + "</value>\n");
				_writer.write("<description>" + data + "</description>\n");
				_writer.write("</bufferstrength>\n");
				_writer.write("</pad>\n");
			} catch (ClassCastException e) {
			}

		}
	}

	/**
	 * The listing names its style sheet, which dumpStyleSheet writes beside it.
	 */
	private void dump_header(FileWriter _writer, String _styleSheet) throws IOException {
		String header = "";

		header = header + "<?xml version=\"1.0\" encoding=\"ISO-8859-1\"?> \n";
		header = header
				+ "<?xml-stylesheet type=\"text/css\" href=\""
				+ _styleSheet
				+ "\"?> \n";
		header = header + "<device>\n";
		header = header + "<deviceName>" + model.getDeviceName()
				+ "</deviceName>\n";
		header = header + "<version>" + model.getModelVersion()
				+ "</version>\n";
		header = header + "<padList> \n";
		_writer.write(header);
	}

	private void dump_footer(FileWriter _writer) throws IOException {
		String footer = "";
		footer = footer + "</padList> \n";
		footer = footer + "</device>\n";
		_writer.write(footer);
	}

	/**
	 * Strips leading and trailing spaces and turns inner spaces into underscores, so "  a b "
	 * becomes "a_b"; null or empty input is returned as is. The left loop keeps the substring
	 * after each leading space, and the right loop keeps the prefix before each trailing one.
	 */
	private String cleanSpaces(String _string) {
		String leftTrimmed = _string;
		String trimmed = _string;

		if (_string != null && _string.length() > 0) {
			int i = 0;
			while (i < _string.length() && (_string.charAt(i) == ' ')) {
				leftTrimmed = _string.substring(i + 1, _string.length());
				i++;
			}

			trimmed = leftTrimmed;
			i = leftTrimmed.length() - 1;
			while (i > -1 && (leftTrimmed.charAt(i) == ' ')) {
				trimmed = leftTrimmed.substring(0, i);
				i--;
			}

			trimmed = trimmed.replace(' ', '_');
			return trimmed;
		} else {
			return trimmed;
		}
	}

	/**
	 * Keeps the text after the first [ and then, in what remains, the text before the first ], so
	 * "REG[3:0]" gives "3:0"; input without brackets is returned unchanged.
	 */
	private String clipBrackets(String _string) {
		String string = _string;

		if (string != null && string.length() > 0) {
			if (string.contains("[")) {
				int beginIndex = string.indexOf('[');
				string = string.substring(beginIndex + 1);
			}

			if (string.contains("]")) {
				int endIndex = string.indexOf(']');
				string = string.substring(0, endIndex);
			}
		}

		return string;
	}

	/**
	 * Returns the text between the first 0x and the next one, or up to the end, so "addr 0x1F0"
	 * gives "1F0"; input with nothing after its 0x is returned unchanged.
	 */
	private String clipHex(String _string) {
		String string = _string;

		if (string != null && string.length() > 0) {
			if (string.contains("0x")) {
				String[] parts = string.split("0x");

				if (parts.length > 1) {
					string = parts[1];
				}
			}

		}

		return string;
	}

	/**
	 * Reads the first two characters directly, so the string must hold at least two of them.
	 */
	private boolean isHexString(String _string) {
		if (_string.charAt(0) == '0' && _string.charAt(1) == 'x') {
			return true;
		}
		return false;
	}

	/**
	 * For sizes from 1 to 63 bits, prepends zeros until the digits cover the size at four bits per
	 * digit, so size 32 turns abc into 00000abc. Longer strings and other sizes pass through
	 * unchanged.
	 */
	private String processHexString(int size, String _hex) {
		if (size > 0 && size < 64) {
			while (_hex.length() * 4 < size) {
				_hex = "0" + _hex;
			}
		}

		return _hex;

	}
}
