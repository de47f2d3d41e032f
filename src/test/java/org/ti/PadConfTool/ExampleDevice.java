/*
 * Builds the example device's model from the XML files under the working directory and opens its
 * main window, for the other tests to share. load parses the specification first, because the
 * device acronym, name and versions it then reads come from ParserConfiguration_XML's static
 * getters. It then parses one register file per IP block into the PadConf, then the model file,
 * and resets and updates the result. start takes a loaded PadConf and builds the window and its
 * view file on the event dispatch thread.
 */
package org.ti.PadConfTool;

import java.io.File;
import java.util.ArrayList;

import javax.swing.SwingUtilities;

import org.ti.PadConfTool.BEACH_XMLParser.ParserBEACH_XML;
import org.ti.PadConfTool.Configuration_XMLParser.IP_Block;
import org.ti.PadConfTool.Configuration_XMLParser.ParserConfiguration_XML;
import org.ti.PadConfTool.Model_XMLParser.ParserModel_XML;
import org.ti.PadConfTool.View_XMLParser.ParserView_XML;
import org.ti.PadConfTool.model.PadConf;
import org.ti.PadConfTool.view.MainInterface;

/**
 * Loads the example device under XMLFiles/ and opens its main window the way PadConfTool.main
 * does (without the splash screen).
 */
public class ExampleDevice {

	/**
	 * Absolute path of the current working directory. Every file path here is built from it, so
	 * the tests must run from the directory that holds XMLFiles/.
	 */
	public static final String PROJECTPATH = new File("").getAbsolutePath();

	public static PadConf load() {
		ParserConfiguration_XML config = new ParserConfiguration_XML(PROJECTPATH + "/XMLFiles/PCT_specification.xml");
		String acronym = ParserConfiguration_XML.getDeviceAcronym();
		PadConf padDB = new PadConf(ParserConfiguration_XML.getDeviceName(), ParserConfiguration_XML.getModelVersion(),
				ParserConfiguration_XML.getViewVersion());
		ArrayList ipBlocks = config.getIPBlocks();
		for (int i = 0; i < ipBlocks.size(); i++) {
			IP_Block ipBlock = (IP_Block) ipBlocks.get(i);
			new ParserBEACH_XML(padDB, PROJECTPATH + "/XMLFiles/" + acronym + "/" + ipBlock.getName() + ".xml", ipBlock.getMPUBaseAddr());
		}
		new ParserModel_XML(padDB, PROJECTPATH + "/XMLFiles/model_" + acronym + "_v" + ParserConfiguration_XML.getModelVersion() + ".xml");
		padDB.globalColdReset();
		padDB.update();
		padDB.updateRootBlocks();
		return padDB;
	}

	/**
	 * The steps run on the event dispatch thread, so that the tests' own actions there don't race
	 * with them.
	 */
	public static MainInterface start(PadConf _padDB) throws Exception {
		MainInterface[] mi = new MainInterface[1];
		SwingUtilities.invokeAndWait(() -> {
			mi[0] = new MainInterface(_padDB, PROJECTPATH);
			new ParserView_XML(mi[0].getMainPadConfView(), PROJECTPATH + "/XMLFiles/view_" + ParserConfiguration_XML.getDeviceAcronym()
					+ "_v" + ParserConfiguration_XML.getViewVersion() + ".xml");
			mi[0].commit();
		});
		return mi[0];
	}
}
