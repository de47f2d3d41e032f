/*
 * Writes the example device through the C header, x-loader header and pad listing generators into
 * a temporary folder, then reads the files back as text. setUp reloads the device for every test
 * and puts UART1_TX in mode 4. The expectations show that mode as gpio_10 with a value of 0x4, so
 * each generator is seen writing a changed pad. One test builds a one-register device with a field
 * that crosses into the upper half. The last one points a generator at a folder that doesn't exist
 * and waits for its error dialog.
 */
package org.ti.PadConfTool.FileGenerators;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Window;
import java.io.File;
import java.nio.file.Files;

import javax.swing.JDialog;
import javax.swing.SwingUtilities;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.ti.PadConfTool.ExampleDevice;
import org.ti.PadConfTool.model.Bitfield;
import org.ti.PadConfTool.model.Block;
import org.ti.PadConfTool.model.Block_Pad;
import org.ti.PadConfTool.model.PadConf;
import org.ti.PadConfTool.model.Register;

/**
 * Each generator writes every pad of the example device with its current value.
 */
public class FileGeneratorsTest {

	/**
	 * Pads that each output must name; the listing must also hold exactly this many pad elements.
	 */
	private static final String[] PADS = {"UART1_TX", "UART1_RX", "I2C1_SCL", "I2C1_SDA", "MCSPI1_CLK", "MCSPI1_SIMO"};

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private PadConf padDB;

	@Before
	public void setUp() {
		padDB = ExampleDevice.load();
		((Block_Pad) padDB.getBlock("UART1_TX")).setSelectedMode(4);
	}

	private String read(File _file) throws Exception {
		return new String(Files.readAllBytes(_file.toPath()));
	}

	@Test
	public void cHeaderHoldsEachPadWithItsValue() throws Exception {
		File file = new File(folder.getRoot(), "pads.h");
		new CHeadGenerator(padDB).createf(file.getPath());
		String header = read(file);
		assertTrue(header.contains("#define SCM_PADCONFS 0x48002030"));
		for (int i = 0; i < PADS.length; i++)
			assertTrue(PADS[i], header.contains("#define PAD_" + PADS[i] + " {\"" + PADS[i] + "\", SCM_PADCONFS"));
		assertTrue(header.contains("#define PAD_UART1_TX {\"UART1_TX\", SCM_PADCONFS, 0x0, 0x4}"));
		assertTrue(header.contains("#define PAD_UART1_RX {\"UART1_RX\", SCM_PADCONFS, 0x2, 0x118}"));
	}

	@Test
	public void xLoaderHeaderHoldsEachPadWithItsMode() throws Exception {
		File file = new File(folder.getRoot(), "mux.h");
		new CHeadXLoaderGenerator(padDB).createf(file.getPath());
		String header = read(file);
		for (int i = 0; i < PADS.length; i++)
			assertTrue(PADS[i], header.contains("MV(CP(" + PADS[i] + ")"));
		assertTrue(header.contains("MV(CP(UART1_TX) , (DIS | PTD | IDIS | OFF_PD | OFF_IN | OFF_OUT_PTD | OFF_PD | M4))  /* gpio_10 */"));
	}

	@Test
	public void padsListingAndItsStyleSheetAreWritten() throws Exception {
		File listing = new File(folder.getRoot(), "pads.xml");
		PadListingGenerator generator = new PadListingGenerator(padDB);
		generator.dumpStyleSheet(listing.getPath() + ".css");
		generator.dumpList(listing.getPath());
		assertTrue(read(new File(listing.getPath() + ".css")).contains("pad {"));
		String xml = read(listing);
		assertTrue(xml.contains("<?xml-stylesheet type=\"text/css\" href=\"pads.xml.css\"?>"));
		// Counts occurrences: splitting "a<pad>b<pad>c" gives three pieces, so two pads.
		assertEquals(PADS.length, xml.split("<pad>").length - 1);
		assertTrue(xml.contains("<name>UART1_TX</name>\n<confregister>\n<regName>CONTROL_PADCONF_UART1_TX</regName>\n"
				+ "<address>48002030</address>\n<currentValue>00000004</currentValue>"));
		assertTrue(xml.contains("<signal>gpio_10</signal>"));
	}

	@Test
	public void padsListingGivesTheUpperBitsOfAFieldThatCrossesIntoAnMsbPad() throws Exception {
		PadConf device = new PadConf("TEST_SOC", "1", "1");
		Register reg = device.buildRegister("SCM", "CONTROL_PADCONF_PAD1", 32, "Read/Write", "Cold Reset Only", 0x48002030L,
				"SCM_PADCONFS", 0x48002030L, 0, "");
		// This covers bits 14..17 of a 32-bit register. Only bits 16 and 17 lie in the upper half,
		// which is why the listing gives positions 17 and 16 and a width of 2.
		Bitfield field = new Bitfield(reg, "PAD1_LOADCONTROL", 14, 17, 0, "");
		reg.addBitfield(field);
		((Block_Pad) device.buildBlock(Block.PADtype, "PAD1")).associateBitfield(field.getName(), field);
		File listing = new File(folder.getRoot(), "cross.xml");
		new PadListingGenerator(device).dumpList(listing.getPath());
		assertTrue(read(listing).contains("<bitfield>PAD1_LOADCONTROL</bitfield>\n<position>17</position>\n<position>16</position>\n"
				+ "<reseting>0</reseting>\n<width>2</width>"));
	}

	@Test
	public void cHeaderThatCannotBeWrittenShowsAnError() throws Exception {
		String path = new File(folder.getRoot(), "missing/pads.h").getPath();
		// The generator runs on its own thread so that this one can poll the open windows for the
		// ERROR dialog while it is showing.
		Thread writing = new Thread(() -> new CHeadGenerator(padDB).createf(path));
		writing.start();
		JDialog error = null;
		// Polling ends once the dialog is found or the writer has finished. A generator that ends
		// without a dialog therefore fails the assertion instead of hanging the test.
		while (error == null && writing.isAlive()) {
			Window[] windows = Window.getWindows();
			for (int i = 0; i < windows.length; i++)
				if (windows[i] instanceof JDialog && windows[i].isShowing() && "ERROR".equals(((JDialog) windows[i]).getTitle()))
					error = (JDialog) windows[i];
			Thread.sleep(50);
		}
		assertTrue(error != null);
		JDialog shown = error;
		// The dialog is disposed on the event dispatch thread before the writer is joined.
		SwingUtilities.invokeAndWait(() -> shown.dispose());
		writing.join();
	}
}
