/*
 * Reads a device description XML and, through the module files it references, records each
 * register and its bitfields in the pad configuration database. The constructor stores the
 * database, the device base address and the path in static fields, then parseXMLFile walks the DOM
 * tree. A device element sets the device name. A module element either reads its modinstance
 * children and then parses the referenced module file, or turns its own register children into
 * database entries. The modinstance values must be read before the nested parse so that the nested
 * registers get that instance's base address and name. All parse state is static, so every
 * instance shares it, and values the constructor does not reset carry over from one parse to the
 * next.
 */
package org.ti.PadConfTool.BEACH_XMLParser;

import com.sun.org.apache.xerces.internal.parsers.DOMParser;

import java.util.ArrayList;
import java.util.Hashtable;

import javax.xml.parsers.FactoryConfigurationError;

import org.ti.PadConfTool.model.Bitfield;
import org.ti.PadConfTool.model.PadConf;
import org.ti.PadConfTool.model.Register;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class ParserBEACH_XML {
	
	/**
	 * Set from the name attribute of a device element and upper-cased into the module name of
	 * every register built afterwards; the constructor does not reset it.
	 */
	private static String 		currentDeviceName = "";
	private static long 		deviceBaseAddress = 0;
	/**
	 * Base address of the most recent modinstance, added to every register address until another
	 * modinstance replaces it; becomes -1 when baseaddr fails to parse, and the constructor does
	 * not reset it.
	 */
	private	static int			moduleBaseAddress = 0;
	/**
	 * Id of the most recent modinstance, passed as the instance name of every register built
	 * afterwards.
	 */
	private static String 		instanceName;
	private static PadConf		padDB;
	/**
	 * Raised before each child is visited and lowered at the end of every exploreNode call, so
	 * inside a call it holds the node's depth below the walk's root plus the value it had when the
	 * walk began.
	 */
	static int 					level = 0;
	
	/**
	 * Register built by the latest treatRegisterNode call, or null when that register had no RW or
	 * R bitfield; treatBitfieldNode attaches bitfields only while it is non-null.
	 */
	private static Register 	currentRegister;
	/**
	 * Set only by the constructor, so modxml paths found in nested module files are also resolved
	 * against the directory of that first file.
	 */
	private static String 		filePath; 


	/** CONSTRUCTOR
	 *  Parses the given device file and fills the pad configuration database.
	 */
	public ParserBEACH_XML(PadConf _padDB, String _filePath, long _deviceBaseAddress) {
		
		currentRegister 	= null;
		
		padDB 				= _padDB;
		deviceBaseAddress 	= _deviceBaseAddress;
		filePath 			= _filePath;
		// Reset so that inline registers seen before any modinstance get an empty instance name.
		instanceName 		= "";
		
		// Parsing runs inside the constructor, so the database is filled before the object is
		// returned; parse failures end the program instead of throwing.
		parseXMLFile(_filePath);
	}
	
	/**
	 * Parses one file by path and walks it from the root element; treatModuleNode also calls it
	 * for each referenced module file, so the nested file is fully processed before the walk of
	 * the referencing file continues.
	 */
	public static void parseXMLFile(String filePath) {
		
		DOMParser parser;
		Document doc;
		Element root;
		
		try {

			parser = new DOMParser();

			// Do not resolve external entities
			parser.setFeature("http://xml.org/sax/features/external-general-entities", false);
			parser.setFeature("http://xml.org/sax/features/external-parameter-entities", false);

			parser.parse(filePath);
			doc = parser.getDocument();
			root = doc.getDocumentElement();
			
			// Explore the Document tree.
			exploreNode(root);
		} 
		catch (SAXException exp) {
			// Any failure, here or in a nested module file, ends the whole program with exit
			// status 1.
			System.out.println("'" + filePath+ "' is NOT well-formed.\n"+ exp.toString());
			System.exit(1);
		} 
		catch (FactoryConfigurationError exp) {
			System.err.println(exp.toString());
			System.exit(1);
		} 
		catch (Exception exp) {
			// Any other exception lands here, including a NumberFormatException from
			// treatBitenumNode deep in the walk.
			System.err.println(exp.toString());
			System.exit(1);
		}
	}
	
	/**
	 * Depth-first walk over element nodes only, dispatching device and module elements by name.
	 * The children of every element are visited afterwards, including those of a module already
	 * handled, so a module nested inside another module is processed too.
	 */
	private static void exploreNode(Node _node) {
		int childIndex;
		String nodeName;
		Node child;
		
		if (_node.getNodeType() == Node.ELEMENT_NODE) {

			nodeName = _node.getNodeName();
			
			if (nodeName.equals("module")) {
				treatModuleNode(_node);
			}
			else if (nodeName.equals("device")) {
				treatDeviceNode(_node);
			}
			
			NodeList children = _node.getChildNodes();
			
			for (childIndex = 0; childIndex < children.getLength(); childIndex++) {
				child = children.item(childIndex);
				level++;
				exploreNode(child);
			}
		}
		// Runs for non-element nodes as well, balancing the increment the parent made before this
		// call.
		level--;
	}

	/**
	 * Keeps the value of the name attribute; a device element without one leaves the previous
	 * device name in place.
	 */
	private static void treatDeviceNode(Node _node) {
	
		NamedNodeMap att = _node.getAttributes();
        
		if(att.getLength()!=0){
			for(int x=0; x<att.getLength(); x++){
                
				if(att.item(x).getNodeName().equals("name")){
					currentDeviceName = att.item(x).getNodeValue();
				}
            }
		}
	}

	/**
	 * Handles the two cases exclusively: with modxml the registers come from the referenced file,
	 * without it from this element's register children.
	 */
	private static void treatModuleNode(Node _node) {
		
		String 		regAcronym = "";
		String  	moduleFilePath = "";
		boolean		moduleFileRef = false;
		
		// The modxml attribute is relative to the directory of the current file.
		
		moduleFilePath = removeFileName(filePath);
		
		NamedNodeMap att = _node.getAttributes();
		if(att.getLength()!=0){
			for(int x=0; x<att.getLength(); x++){
                
				if(att.item(x).getNodeName().equals("acronym")){
					regAcronym = att.item(x).getNodeValue();
                 }
				
                if(att.item(x).getNodeName().equals("modxml")){
                	moduleFileRef = true;
                	// Appended to the directory, which already ends with '/'; for example,
                	// directory 'soc/' and modxml 'uart.xml' give 'soc/uart.xml'.
                	moduleFilePath = moduleFilePath+att.item(x).getNodeValue();
               	}
            }
		}
		
		if (moduleFileRef){
		
			// Read the instances of the module (base address and instance name)
			
			int i;
		
			NodeList children = _node.getChildNodes();
			// With several modinstance children, each one overwrites the shared base address and
			// instance name, so the nested file is parsed with the last one's values.
			for (i = 0; i < children.getLength(); i++) {
				if (children.item(i).getNodeName().equals("modinstance")) {
					treatModinstanceNode(children.item(i));
				}
			}
		}
		
		// Look for all the registers in the module and create the entry in the pad configuration database.
		
		if (!moduleFileRef){
		
			NodeList children = _node.getChildNodes();
			for (int i = 0; i < children.getLength(); i++) {
				if (children.item(i).getNodeName().equals("register")) {
					// Inline registers use the shared instance name and base address left by the
					// latest modinstance, which may belong to a module handled earlier.
					treatRegisterNode(children.item(i),instanceName);
				}
			}
		}
		else{
			// Must follow the modinstance loop so the nested registers pick up this module's base
			// address and instance name.
			parseXMLFile(moduleFilePath);
		}
	}
	
	/** removeFileName
	 *  Returns the directory part of the path (up to the last '/' before the ".xml" extension).
	 */ 
	private static String removeFileName(String _filePath) {
		
		String 	pathSection = "";
		String 	fileExtension = "";
		String 	pathName = "";
		char	nextChar;
		
		// Characters are gathered into the current section, and each '/' moves that section into
		// pathName, so pathName keeps its trailing slash. For 'dev/soc/top.xml' the sections
		// 'dev/' and 'soc/' are kept and the scan stops at '.xml', giving 'dev/soc/'. A path with
		// no '/' yields an empty string, and backslashes are not treated as separators.
		for (int i = 0; i < _filePath.length(); i++) {
			
			nextChar = _filePath.charAt(i);
			pathSection = pathSection + nextChar;
			
			// If this is the slash then this was a section of the path
			// and does not constitute the actual file name
			
			if (nextChar == '/') {		
				pathName = pathName + pathSection;
				pathSection = "";
			}
			
			// The i + 3 bound keeps the three look-ahead reads inside the string; a '.' not
			// followed by 'xml' is kept as ordinary text.
			if ((nextChar == '.') && (i + 3 < _filePath.length())){
				
				nextChar = _filePath.charAt(i+1);
				
				if ((nextChar == 'x')) {
					
					nextChar = _filePath.charAt(i+2);
					
					if ((nextChar == 'm')) {
				
						nextChar = _filePath.charAt(i+3);
						
						if ((nextChar == 'l')) {	
							return pathName;
						}
					}
				}
			}
		}
		
		// Reached when no '.xml' is found; pathName then holds everything up to and including the
		// last '/'.
		return pathName;
	}

	
	/**
	 * Updates the shared base address and instance name used by registers built afterwards; a
	 * missing attribute leaves the previous value.
	 */
	private static void treatModinstanceNode(Node _node) {
		
		NamedNodeMap att = _node.getAttributes();
        
		if(att.getLength()!=0){
			for(int x=0; x<att.getLength(); x++){
                
				if(att.item(x).getNodeName().equals("baseaddr")){
					// The value is hex, so '0x2000' gives 8192.
					moduleBaseAddress = parseHexString(att.item(x).getNodeValue());
				}
				
				if(att.item(x).getNodeName().equals("id")){
					instanceName = att.item(x).getNodeValue();
				}
            }
		}
	}
	
	/**
	 * Builds one register from its attributes, then its bitfields; the module name given to the
	 * database is the upper-cased device name, not this module's acronym.
	 */
	private static void treatRegisterNode(Node _registerNode, String _instanceName) {
				
		String 		moduleName = "";
		String 		name = "";
		String 		widthString = "";
		int 		width = -1;
		String 		offsetAddressString = "";
		int 		offsetAddress = -1;
		String 		description = "";
		
		currentRegister = null;
		
		NamedNodeMap att = _registerNode.getAttributes();
        
		if(att.getLength()!=0){
			for(int x=0; x<att.getLength(); x++){
                
				// If both acronym and id are present, whichever comes later in the attribute map
				// wins.
				if(att.item(x).getNodeName().equals("acronym") || att.item(x).getNodeName().equals("id")){
					name = att.item(x).getNodeValue();
                }
				else if(att.item(x).getNodeName().equals("width")){
					widthString = att.item(x).getNodeValue();
                }
				else if(att.item(x).getNodeName().equals("offset")){
					offsetAddressString = att.item(x).getNodeValue();
                }
				else if(att.item(x).getNodeName().equals("description")){
					description = att.item(x).getNodeValue();
                }
            }
		}
		
		moduleName		= currentDeviceName.toUpperCase();
		name			= name.toUpperCase();
		// A missing width or offset parses to -1, and that -1 flows into the addresses below.
		width 			= parseIntString(widthString);
		offsetAddress 	= parseHexString(offsetAddressString);
		
		// The sum is computed as a long because deviceBaseAddress is a long: device 0x48000000,
		// module 0x2000 and offset 0x40 give 0x48002040.
		long physicalAddress	= (deviceBaseAddress + moduleBaseAddress + offsetAddress);			
		long modulePhysicalAddress	= (deviceBaseAddress + moduleBaseAddress);			
		
		int	accessType = getAccessType(_registerNode);
		
		// Access type -1 builds no register, so currentRegister stays null and the bitfields below
		// are read but not added.
		if (accessType == 0){
			currentRegister = padDB.buildRegister(moduleName,name,width,"Read/Write","Cold Reset Only",modulePhysicalAddress,_instanceName,physicalAddress,offsetAddress,description);
		}
		else if (accessType == 1){
			currentRegister = padDB.buildRegister(moduleName,name,width,"Read Only","Cold Reset Only",modulePhysicalAddress,_instanceName,physicalAddress,offsetAddress,description);
		}
				
		// Looking for the bitfield nodes (if any)
		NodeList children = _registerNode.getChildNodes();
		for(int i = 0; i<children.getLength(); i++){
			if (children.item(i).getNodeName().equals("bitfield")){
				treatBitfieldNode(children.item(i));
			}
		}
	}
	
	/**
	 * Returns 0 as soon as any bitfield is RW, 1 if at least one is R and none is RW, and -1
	 * otherwise. For example, R, R, RW gives 0, and R, W gives 1. The matching is case-sensitive.
	 */
	private static int getAccessType(Node _registerNode) {
		
		String 		accessMode;
		int 		accessType = -1; // 0 : Read/write, 1 : Read Only
		
		NodeList children = _registerNode.getChildNodes();
		
		for(int i = 0; i<children.getLength(); i++){
		
			if (children.item(i).getNodeName().equals("bitfield")){
			
				Node bitfieldNode = children.item(i);
				
				NamedNodeMap att = bitfieldNode.getAttributes();
		        
				if(att.getLength()!=0){
					for(int x=0; x<att.getLength(); x++){
		                
						if(att.item(x).getNodeName().equals("rwaccess")){
		
							accessMode = att.item(x).getNodeValue();
							if (accessMode.equals("RW")) return 0;
							else if (accessMode.equals("R")) accessType = 1;
		                }
		            }
				}
			}
		}
		return accessType;
	}
	
	
	/**
	 * Decimal parse; an empty string from a missing attribute, or any non-numeric text, prints an
	 * error and yields -1.
	 */
	private static int parseIntString (String _intString) {
		
		int		intValue	= -1;
		
		try {
			intValue = Integer.parseInt(_intString);
		}
		catch (NumberFormatException exp)
		{		System.out.println("ERROR: Incorrect number format.\n"+ exp.toString());
		}
		return intValue;
	}
	
	/** parseHexString
	 *  Parses the hexadecimal digits after the last 'x' of the string.
	 */ 
	private static int parseHexString (String _hexString) {
		
		int		hexValue	= -1;
		String 	tempString = "";
		
		// Each lower-case 'x' discards what came before it, so '0x1F' keeps '1F' (31); an
		// upper-case 'X' is kept and makes the parse fail.
		for (int i = 0; i < _hexString.length(); i++) {	
			if (_hexString.charAt(i) == 'x') tempString = "";	
			else tempString = tempString + _hexString.charAt(i);
		}
		
		try {
			// Integer.parseInt with radix 16 rejects values above 0x7FFFFFFF, so such inputs, and
			// empty strings, return -1 after an error is printed.
			hexValue = Integer.parseInt(tempString,16);
		}
		catch (NumberFormatException exp)
		{		System.out.println("ERROR: Incorrect number format.\n"+ exp.toString());
		}
		return hexValue;
	}
		
	/**
	 * Builds a bitfield from its attributes and enumeration children and attaches it to the
	 * current register; the width attribute is parsed but not passed on.
	 */
	private static void treatBitfieldNode(Node _bitfieldNode) {
		
		String		name 				= 		"";
		int  		startBit 			= 		-1;
		String  	startBitString		=	 	"";
		int  		endBit 				= 		-1;
		String  	endBitString		=	 	"";
		String		accessMode			=		"";
		int  		resetValue 			= 		-1;
		String  	resetValueString	=	 	"";
		String		description 		= 		"";
		int 		width				= 		-1;
		String 		widthString			= 		"";
		Hashtable	enumerations		= 		new Hashtable();

		NamedNodeMap att = _bitfieldNode.getAttributes();
        
		if(att.getLength()!=0){
			for(int x=0; x<att.getLength(); x++){
                
				if(att.item(x).getNodeName().equals("id") || att.item(x).getNodeName().equals("name")){
					name = att.item(x).getNodeValue();
                }
				else if(att.item(x).getNodeName().equals("begin")){
					startBitString = att.item(x).getNodeValue();
                }
				else if(att.item(x).getNodeName().equals("end")){
					endBitString = att.item(x).getNodeValue();
                }
				else if(att.item(x).getNodeName().equals("rwaccess")){
					accessMode = att.item(x).getNodeValue();
                }
				else if(att.item(x).getNodeName().equals("resetval")){
					resetValueString = att.item(x).getNodeValue();
                }
				else if(att.item(x).getNodeName().equals("description")){
					description = 	att.item(x).getNodeValue();
                }
				else if(att.item(x).getNodeName().equals("width")){
					widthString = att.item(x).getNodeValue();
                }
            }
		}
		
		name = name.toUpperCase();
		startBit = parseIntString(startBitString);
		endBit = parseIntString(endBitString);
		resetValue = parseHexString(resetValueString);
		width = parseIntString(widthString);

		int intTemp ;
		
		// Orders the bounds so that startBit <= endBit; for example, begin 7 and end 0 become 0
		// and 7.
		if (startBit > endBit) {
			intTemp  = startBit;
			startBit = endBit;
			endBit   = intTemp;
		}

		NodeList children = _bitfieldNode.getChildNodes();
		
		boolean reserved = true;
		
		// Checked after upper-casing, so any name containing 'reserved' in any letter case is
		// skipped.
		if (name.contains("RESERVED") == false) reserved = false;
		
		// Reserved fields, and fields of a register that was not built, are dropped without any
		// message.
		if (!reserved && (currentRegister != null)){
			
			Bitfield bf = new Bitfield(currentRegister, name, startBit, endBit, resetValue, description);
			
			//Add the enumerations if there are any
			for(int i = 0; i<children.getLength(); i++){
				if (children.item(i).getNodeName().equals("bitenum")){
					ArrayList valueAndDescription = treatBitenumNode(children.item(i));
					// The key is the Integer value, so a repeated value replaces the earlier
					// description.
					enumerations.put(valueAndDescription.get(0),valueAndDescription.get(1));
				}
			}
			
			// The table is passed even when there were no bitenum children, in which case the
			// bitfield gets an empty map.
			if (enumerations != null)
				bf.setBitfieldEnumerations(enumerations);
			
			currentRegister.addBitfield(bf);
		}
	}
	
	/**
	 * Returns a two-element list holding the Integer value, then the description; a missing value
	 * gives 0. The decimal parse is not caught here, so bad text travels up to parseXMLFile, which
	 * exits the program.
	 */
	private static ArrayList treatBitenumNode(Node _node) {
		
		String	valueString = "";
		String	description = "";
		int		value = 0;
		ArrayList valueAndDescription = new ArrayList();
		
		NamedNodeMap att = _node.getAttributes();
        
		if(att.getLength()!=0){
			for(int x=0; x<att.getLength(); x++){
                
				if(att.item(x).getNodeName().equals("value")){
					valueString = att.item(x).getNodeValue();
					value = Integer.parseInt(valueString);
                }
				else if(att.item(x).getNodeName().equals("description")){
					description = att.item(x).getNodeValue();
                }
            }
		}
		
		valueAndDescription.add(value);
		valueAndDescription.add(description);
		
		return valueAndDescription;
	}
}
