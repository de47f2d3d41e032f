package org.ti.PadConfTool.RegisterDump;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Hashtable;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

import org.ti.PadConfTool.model.PadConf;
import org.ti.PadConfTool.model.Register;

/**
 * Exports the registers that the model uses to a text file and imports them back. The first line
 * names the device; then each line holds one register, in address order: its physical address and
 * value for the rd1 format (0), its name, physical address and value for the rd2 format (1).
 * Numbers are written as 0x and eight hex digits, e.g. "0x48002030 0x01180000".
 */
public class RegisterDump {

	public static final int RD1 = 0;
	public static final int RD2 = 1;

	private PadConf model;

	public RegisterDump(PadConf _model) {
		model = _model;
	}

	/**
	 * The registers of the model that have bitfields used by blocks, sorted by physical address.
	 */
	private ArrayList getUsedRegisters() {
		ArrayList registers = model.getPRCM_usedRegisters();
		Collections.sort(registers, new Comparator() {
			public int compare(Object _reg1, Object _reg2) {
				return Long.compare(((Register) _reg1).getPhysicalAddress(), ((Register) _reg2).getPhysicalAddress());
			}
		});
		return registers;
	}

	public void dump_PRCM_Registers(String _fileName, int _format, String _deviceName) {
		try {
			FileWriter writer = new FileWriter(_fileName);
			writer.write(_deviceName + "\n");
			ArrayList registers = getUsedRegisters();
			for (int i = 0; i < registers.size(); i++) {
				Register reg = (Register) registers.get(i);
				if (_format == RD2) {
					writer.write(reg.getName() + " ");
				}
				writer.write(String.format("0x%08X 0x%08X\n", reg.getPhysicalAddress(), reg.getValue()));
			}
			writer.close();
		} catch (IOException e) {
			showError("Cannot write the register dump " + _fileName + "\n" + e.getMessage());
		}
	}

	/**
	 * Every line is read before any register is set, so a file that can't be read changes
	 * nothing. Addresses of registers that the model doesn't use are skipped.
	 */
	public void load_PRCM_Registers(String _fileName, int _format, String _deviceName) {
		Hashtable registersByAddress = new Hashtable();
		ArrayList registers = getUsedRegisters();
		for (int i = 0; i < registers.size(); i++) {
			Register reg = (Register) registers.get(i);
			registersByAddress.put(Long.valueOf(reg.getPhysicalAddress()), reg);
		}
		// the address is the first field in rd1 and the second in rd2, the value follows it
		int addressField = (_format == RD2) ? 1 : 0;
		ArrayList loadedRegisters = new ArrayList();
		ArrayList loadedValues = new ArrayList();
		try (BufferedReader reader = new BufferedReader(new FileReader(_fileName))) {
			String line = reader.readLine();
			if (line == null || !line.trim().equals(_deviceName.trim())) {
				throw new IOException("This file is not a register dump of " + _deviceName);
			}
			while ((line = reader.readLine()) != null) {
				if (line.trim().length() == 0) {
					continue;
				}
				String[] fields = line.trim().split("\\s+");
				if (fields.length != addressField + 2) {
					throw new IOException("Invalid line: " + line);
				}
				Register reg = (Register) registersByAddress.get(Long.valueOf(parseHex(fields[addressField])));
				if (reg != null) {
					loadedRegisters.add(reg);
					loadedValues.add(Long.valueOf(parseHex(fields[addressField + 1])));
				}
			}
		} catch (IOException | NumberFormatException e) {
			showError("Cannot read the register dump " + _fileName + "\n" + e.getMessage());
			return;
		}
		for (int i = 0; i < loadedRegisters.size(); i++) {
			((Register) loadedRegisters.get(i)).setValue(((Long) loadedValues.get(i)).longValue());
		}
	}

	/**
	 * Reads a number written as 0x and hex digits.
	 */
	private long parseHex(String _hex) {
		if (!_hex.startsWith("0x")) {
			throw new NumberFormatException("Not a 0x number: " + _hex);
		}
		return Long.parseLong(_hex.substring(2), 16);
	}

	private void showError(String _message) {
		JOptionPane.showMessageDialog(new JFrame(), _message, "ERROR", JOptionPane.ERROR_MESSAGE);
	}
}
