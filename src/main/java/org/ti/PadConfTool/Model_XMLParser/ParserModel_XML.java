/*
 * Builds a clock-tree and pad model inside a PadConf from one XML file by reading the file twice
 * with a DOM parser. The first pass walks each SoC element's padDB and module children and builds
 * blocks through padDB. For each clockNode, a handler chosen by the node's type element fills in
 * the block just built, reading it from the shared currentBlock field. Clock-gating entries build
 * a switch block and record gating-condition groups by name. Once a SoC element's children are
 * done, those groups are resolved to blocks and folded into one condition per switch. The second
 * pass reads the signal elements and connects the blocks built in the first pass, and all of this
 * state is static and reset by the constructor before each parse.
 */
package org.ti.PadConfTool.Model_XMLParser;

import com.sun.org.apache.xerces.internal.parsers.DOMParser;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;

import javax.xml.parsers.FactoryConfigurationError;

import org.ti.PadConfTool.model.Bitfield;
import org.ti.PadConfTool.model.Block;
import org.ti.PadConfTool.model.Block_ClockSource;
import org.ti.PadConfTool.model.Block_Crystal;
import org.ti.PadConfTool.model.Block_DPLL;
import org.ti.PadConfTool.model.Block_Divider;
import org.ti.PadConfTool.model.Block_Divider_MDF;
import org.ti.PadConfTool.model.Block_Divider_MDF_HC_FOF;
import org.ti.PadConfTool.model.Block_Divider_MDF_SC;
import org.ti.PadConfTool.model.Block_Label;
import org.ti.PadConfTool.model.Block_MUX;
import org.ti.PadConfTool.model.Block_MUX_HS_PB;
import org.ti.PadConfTool.model.Block_MUX_SC;
import org.ti.PadConfTool.model.Block_Pad;
import org.ti.PadConfTool.model.Block_Switch;
import org.ti.PadConfTool.model.Condition;
import org.ti.PadConfTool.model.Condition_GroupAND;
import org.ti.PadConfTool.model.Condition_GroupOR;
import org.ti.PadConfTool.model.Condition_mux;
import org.ti.PadConfTool.model.PadConf;
import org.ti.PadConfTool.model.Register;
import org.ti.PadConfTool.model.Signal;
import org.ti.PadConfTool.model.misc.BitfieldValueAndTarget;
import org.ti.PadConfTool.model.misc.MuxingMode;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

public class ParserModel_XML 
{
	/**
	 * The PadConf that receives the model; every handler builds, looks up and connects blocks,
	 * bitfields, registers and signals through it.
	 */
	private static PadConf padDB = null;
	/**
	 * The block built most recently, normally in treatPadDBNode. Each type handler runs right
	 * after the build and casts this field to the class it expects, so the build must come first.
	 * A block of another class makes the cast throw ClassCastException, which ends the pass in
	 * parseXMLFile's catch.
	 */
	private static Block currentBlock = null;
	/**
	 * The signal last built by treatClockSignalNode during the second pass.
	 */
	private static Signal currentSignal = null;
	private static String filePath;
	/**
	 * Names of clockGating nodes, one entry per clockGating element in document order. A repeated
	 * name appears more than once and is processed again by switchAndGatingConditions.
	 */
	private static ArrayList switchs;
	/**
	 * Maps a clockGating name to the ArrayList of GatingConditionGroup objects read from its
	 * gatingCondition element. A later put with the same name replaces the earlier list.
	 */
	private static Hashtable listOfGatingConditions;
	/*indicate if we are currently exploring the model or signals part of
	the XMLfile*/
	static boolean model = true;
	
	/**
	 * Parsing runs inside the constructor, and parse errors are printed rather than thrown. On
	 * return, _padDB may therefore hold only the blocks built before a failure.
	 */
	public ParserModel_XML( PadConf _padDB, String _filePath)
	{
		// A parse that failed in its signal pass left model false, so each parse starts with the
		// model pass again.
		model = true;
		// Cleared so that no block or signal from an earlier parse is cast or reused by the
		// handlers.
		currentBlock = null;
		currentSignal = null;
    	padDB = _padDB;
		filePath = _filePath;
		// Fresh collections for each parse, since switchAndGatingConditions walks every name in
		// switchs and would otherwise reprocess switches from an earlier file.
		switchs = new ArrayList();
		listOfGatingConditions = new Hashtable();
		parseXMLFile(filePath);
	}
	
	/**
	 * Parse XML file
	 * @param _filePath
	 */
	public static void parseXMLFile( String _filePath )
	{
		
		try
		{
			// Expects padDB, switchs and listOfGatingConditions to be set, as the constructor
			// does. Called directly without them, the model pass throws NullPointerException once
			// a SoC element is reached, and the catch below only prints it.
			DOMParser parser = new DOMParser();
			// do not resolve external entities
			parser.setFeature("http://xml.org/sax/features/external-general-entities", false);
			parser.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			// The whole DOM tree is built before any node is explored, so a malformed file fails
			// here before any block is created in this pass.
			parser.parse(_filePath);

			// get the DOM tree
			Document doc = parser.getDocument();
			
			//get the root element 
			Element root = doc.getDocumentElement(); 
			
			// The model flag selects the pass. While it is true, blocks are built; then the flag
			// is flipped and the method calls itself on the same file to run the signal pass,
			// which reparses the file from scratch. Example: new ParserModel_XML(db, path) gives
			// parse 1 with model true, parse 2 with model false, and leaves model true again.
			if(model)
			{
				// explore the content
				exploreNode(root);
				model = false;
				parseXMLFile(_filePath);
			}
			else
			{
				// explore the content
				exploreNode(root);
				// Restoring true leaves the flag ready for the model pass of the next parse.
				model = true;
			}

		}
		catch (SAXException exp)
		{
			// A malformed file is reported and swallowed, so nothing reaches the caller. Blocks
			// already built by an earlier pass stay in padDB.
			System.out.println("'"+_filePath+"'"+" is NOT well-formed.\n"+exp.toString());
			exp.printStackTrace();
		}
		catch (FactoryConfigurationError exp)
		{
			System.err.println(exp.toString());
			exp.printStackTrace();
		}
		catch (Exception exp){
			// Also catches runtime failures from the handlers, such as ClassCastException on a
			// currentBlock of the wrong class or IndexOutOfBoundsException from the list and array
			// writes. The rest of that pass is skipped, and a failure in the model pass also skips
			// the signal pass.
			System.err.println(exp.toString());
			exp.printStackTrace();
		}
	}
	
	/**
	 * Parse children nodes of the current Node
	 * @param _node
	 */
	private static void exploreNode(Node _node)
	{
		// if this node is an Element, recurse on children nodes
		if (_node.getNodeType() == Node.ELEMENT_NODE)
		{
			// Each SoC element at any depth is handed to the handler for the current pass. The
			// walk then still descends into its children, where only another SoC element would
			// trigger further handling.
			if(_node.getNodeName().equals("SoC")) // the SoC sub-tree
			{
				if(model)
				{
					treatModelNode(_node);
				}
				else
				{
					treatSignalNode(_node);
				}
			}
			NodeList children = _node.getChildNodes();
			for( int i=0; i<children.getLength(); i++)
			{
				exploreNode(children.item(i));
			}
		}

	}
	
	/**
	 * Parse children nodes of the "SoC" Node
	 * @param _node
	 */
	private static void treatModelNode( Node _node )
	{
		NodeList children = _node.getChildNodes();
		for( int i=0; i<children.getLength(); i++)
		{
			// Children are matched by node name only, so text and comment nodes between elements
			// fall through every test.
			if(children.item(i).getNodeName().equals("padDB"))
			{
				treatPadDBNode(children.item(i));
			}
			else if( children.item(i).getNodeName().equals("versionNumber"))
			{
				children.item(i).getTextContent();
			}
			else if(children.item(i).getNodeName().equals("clockDomain"))
			{
				treatClockDomainNode(children.item(i));
			}
			else if(children.item(i).getNodeName().equals("module"))
			{
				treatModuleNode(children.item(i));
			}
		}

		// Runs after every padDB child of this SoC element, so blocks that gating conditions named
		// before they were built can now be resolved by setAllAssocatedBlocks.
		switchAndGatingConditions();
	}
	
	/**
	 * Parse children nodes of the "SoC" Node in the Signals part
	 * @param _node
	 */
	private static void treatSignalNode( Node _node )
	{
		NodeList children = _node.getChildNodes();
		for( int i=0; i<children.getLength(); i++)
		{
			// Only signal children are read here; the connections refer to blocks built in the
			// model pass.
			if(children.item(i).getNodeName().equals("signal"))
			{
				treatClockSignalNode(children.item(i));
			}
		}
	}
	
	/**
	 * Parse children nodes of the "padDB" Node
	 * @param _padDBNode
	 */
	private static void treatPadDBNode(Node _padDBNode)
	{
		// Declared once for the whole padDB element and not reset per clockNode. The name child
		// must therefore precede its type child, and a clockNode without a name reuses the
		// previous clockNode's name.
		String name = "";		
    	NodeList bigchildren = _padDBNode.getChildNodes();
    	for( int j=0; j<bigchildren.getLength(); j++)
    	{
    		if(bigchildren.item(j).getNodeName().equals("clockNode"))
    		{
    			NodeList clockNodechildren = bigchildren.item(j).getChildNodes();
    			for( int k=0; k<clockNodechildren.getLength(); k++)
    			{
    				if(clockNodechildren.item(k).getNodeName().equals("name"))
    				{
    					name = clockNodechildren.item(k).getTextContent();
    				}
    				else if(clockNodechildren.item(k).getNodeName().equals("type"))
    				{
    					NodeList children = clockNodechildren.item(k).getChildNodes();
    					for( int i=0; i<children.getLength(); i++)
    					{
	    					if(children.item(i).getNodeName().equals("primary"))
	    					{
								// A primary element without a subtype child is treated as
								// BASIC_CLOCKSOURCE, and only the first subtype child is read.
								String subtype = "BASIC_CLOCKSOURCE";
								NodeList clkSrcSubNodes = children.item(i).getChildNodes();
								for(int m = 0; m < clkSrcSubNodes.getLength(); m ++)
								{
									if(clkSrcSubNodes.item(m).getNodeName().equals("subtype"))
									{
										subtype = clkSrcSubNodes.item(m).getTextContent();
										break;
									}
								}
	    						// The two listed subtypes go through buildClockSourceBlock; any
	    						// other subtype text gets a generic CLOCKSOURCEtype block.
	    						// treatPrimaryNode casts either one to Block_ClockSource when it
	    						// finds a frequency_hz child.
	    						if(subtype.equals("BASIC_CLOCKSOURCE") || subtype.equals("CONFIG_CLOCKSOURCE"))
	    						{
	    							currentBlock = padDB.buildClockSourceBlock(subtype, name);	
	    							treatPrimaryNode(children.item(i));	
	    						}
	    						else
	    						{
	    							currentBlock = padDB.buildBlock(Block.CLOCKSOURCEtype, name);
	    							treatPrimaryNode(children.item(i));
	    						}
	    					}
		    				else if(children.item(i).getNodeName().equals("crystal"))
		    				{
		    					// Each branch builds the block first and then calls its handler,
		    					// which reads the new block through currentBlock.
		    					currentBlock = padDB.buildBlock(Block.CRYSTALtype, name);
		    					treatCrystalNode(children.item(i));
		    				}
		    				else if(children.item(i).getNodeName().equals("pin"))
		    				{
		    					currentBlock = padDB.buildBlock(Block.PINtype, name);
		    					treatPinNode(children.item(i));
		    				}
		    				else if(children.item(i).getNodeName().equals("oscillator"))
		    				{
		    					currentBlock = padDB.buildBlock(Block.OSCILLATORtype, name);
		    					treatOscillatorNode(children.item(i));
		    				}
		    				else if(children.item(i).getNodeName().equals("dpll"))
			    			{
		    					currentBlock = padDB.buildBlock(Block.DPLLtype, name);
		    					treatDpllNode(children.item(i));
			    			}
		    				else if(children.item(i).getNodeName().equals("divider"))
		    				{
		    					// Same subtype rule as for primary: the default is BASIC_DIVIDER
		    					// and the first subtype child wins. The three listed names go
		    					// through buildDividerBlock; anything else gets a plain
		    					// DIVIDERtype block.
		    					String subtype = "BASIC_DIVIDER";
								NodeList divSubNodes = children.item(i).getChildNodes();
								for(int m = 0; m < divSubNodes.getLength(); m ++)
								{
									if(divSubNodes.item(m).getNodeName().equals("subtype"))
									{
										subtype = divSubNodes.item(m).getTextContent();
										break;
									}
								}
	    						if(subtype.equals("BASIC_DIVIDER") || subtype.equals("SC_MDF_DIVIDER") || subtype.equals("FOF_HC_MDF_DIVIDER"))
	    						{
	    							currentBlock = padDB.buildDividerBlock(subtype, name);	
	    							treatDividerNode(children.item(i));
	    						}
	    						else
	    						{
	    							currentBlock = padDB.buildBlock(Block.DIVIDERtype, name);
	    							treatDividerNode(children.item(i));
	    						}
		    				}
		    				else if(children.item(i).getNodeName().equals("mux"))
		    				{
		    					// Same pattern for muxes: the known names go to buildMUXBlock, and
		    					// treatMuxNode later picks its branch by the block's getSubtype().
		    					String subtype = "BASIC_MUX";
								NodeList muxSubNodes = children.item(i).getChildNodes();
								for(int m = 0; m < muxSubNodes.getLength(); m ++)
								{
									if(muxSubNodes.item(m).getNodeName().equals("subtype"))
									{
										subtype = muxSubNodes.item(m).getTextContent();
										break;
									}
								}
	    						if(subtype.equals("BASIC_MUX") || subtype.equals("SC_MUX") || subtype.equals("PB_HC_MUX"))
	    						{
	    							currentBlock = padDB.buildMUXBlock(Block.MUXtype,subtype, name);	
	    							treatMuxNode(children.item(i));
	    						}
	    						else
	    						{
	    							currentBlock = padDB.buildBlock(Block.MUXtype, name);
	    							treatMuxNode(children.item(i));
	    						}
		    				}
		    				else if(children.item(i).getNodeName().equals("clockGating"))
		    				{
		    					// No block is built here: treatClockGatingNode builds the switch
		    					// from its switchType child and records the name for
		    					// switchAndGatingConditions.
		    					treatClockGatingNode(children.item(i),name);
		    				}
		    				else if(children.item(i).getNodeName().equals("delimit"))
		    				{
		    					currentBlock = padDB.buildBlock(Block.DELIMITtype, name);
		    					treatDelimitNode(children.item(i));
		    				}
		    				else if(children.item(i).getNodeName().equals("pad"))
		    				{
		    					currentBlock = padDB.buildBlock(Block.PADtype, name);
		    					treatPadNode(children.item(i));
		    				}
		    				else if(children.item(i).getNodeName().equals("label"))
		    				{
		    					currentBlock = padDB.buildBlock(Block.LABELtype, name);
		    					treatLabelNode(children.item(i));
		    				}
    					}
    				}
    			}
    		}
    	}
	}
	
	private static void treatClockDomainNode(Node _clockDomainNode)
	{
		String refToClockTreeNode = "";
		NodeList children = _clockDomainNode.getChildNodes();
		for( int i=0; i<children.getLength(); i++)
		{
			if(children.item(i).getNodeName().equals("refToClockTreeNode"))
			{
				refToClockTreeNode = children.item(i).getTextContent();
			}
		}
		   
	}
    
    private static void treatModuleNode(Node _moduleNode)
    {
    	String name = "";
		String clockDomainAffiliation = "";
		NodeList children = _moduleNode.getChildNodes();
		for( int i=0; i<children.getLength(); i++)
		{
			if(children.item(i).getNodeName().equals("name"))
			{
				name = children.item(i).getTextContent();
			}
			if(children.item(i).getNodeName().equals("clockDomainAffiliation"))
			{
				clockDomainAffiliation = children.item(i).getTextContent();
			}
		}
		// When no name child exists, name still holds its initial literal and no module block is
		// built.
		if(name!= "")
		{
			currentBlock = padDB.buildBlock(Block.MODULEtype,name);
			
			name = "";
		}
    }
    
    private static void treatPrimaryNode(Node _primaryNode)
    {
    	String frequency_hz = "";
    	NodeList children = _primaryNode.getChildNodes();
    	if(children.getLength() != 0)
		{
			for( int x=0; x<children.getLength(); x++)
			{
				// Each frequency_hz child repeats both calls on the clock source; text that fails
				// to parse is passed on as -1.
				if(children.item(x).getNodeName().equals("frequency_hz"))
				{
					frequency_hz = children.item(x).getTextContent();	
					((Block_ClockSource) currentBlock).setActiveOutputFrequency(parseIntString(frequency_hz));
					((Block_ClockSource) currentBlock).setMode(Block_ClockSource.ACTIVE);
				}
			}
		}
    }
    
    private static void treatCrystalNode(Node _crystalNode)
	{
		String frequency_hz = "";
		String selectableFrequency = "";
		// selectableFrequency texts are gathered in document order before the block is touched, so
		// the block's list can be sized exactly.
		ArrayList frequencies = new ArrayList();
		int _pos = 0;
		NodeList children = _crystalNode.getChildNodes();
		if(children.getLength() != 0)
		{
			for( int x=0; x<children.getLength(); x++)
			{
				if(children.item(x).getNodeName().equals("frequency_hz"))
				{
					frequency_hz = children.item(x).getTextContent();
				}
				else if(children.item(x).getNodeName().equals("selectableFrequency"))
				{
					selectableFrequency = children.item(x).getTextContent();
					if(selectableFrequency!="")
					{
						frequencies.add(selectableFrequency);
						selectableFrequency = "";
					}
				}
			}
		}

		// Frequencies are stored by position in document order. Example: texts 19200000 and
		// 26000000 give initializeFreqList(2), then addFrequency(19200000, 0) and
		// addFrequency(26000000, 1). Without any selectableFrequency child the list is never
		// initialized, and an unparsable entry is stored as -1.
		if(frequencies.size() != 0)
		{
			frequencies.trimToSize();
			((Block_Crystal)currentBlock).initializeFreqList(frequencies.size());
			Iterator itorFreq = frequencies.iterator();
	        while (itorFreq.hasNext())
	        {
	            int Freq = parseIntString((String)itorFreq.next());
	            ((Block_Crystal)currentBlock).addFrequency(Freq,_pos);
	            _pos++;
	        }
		}
	}
    
    private static void treatPinNode(Node _pinNode)
    {
    	String referenceParentNode = "";
    	NodeList children = _pinNode.getChildNodes();
    	if(children.getLength() != 0)
		{
			for( int x=0; x<children.getLength(); x++)
			{
				if(children.item(x).getNodeName().equals("referenceParentNode"))
				{
					referenceParentNode = children.item(x).getTextContent();
				}
			}
		}
    }

    private static void treatOscillatorNode(Node _oscillatorNode)
    {
    	String registerName = "";
		String bitfieldName = "";
		NodeList children = _oscillatorNode.getChildNodes();
		if(children.getLength() != 0)
		{
			for( int x=0; x<children.getLength(); x++)
			{
				if(children.item(x).getNodeName().equals("registerName"))
				{
					registerName = children.item(x).getTextContent();
				}
				else if(children.item(x).getNodeName().equals("bitfieldName"))
				{
					bitfieldName = children.item(x).getTextContent();
				}
			}
		}
    }

    private static void treatDpllNode(Node _DPLLBlockNode)
	{
    	String limitMinM = "";
		String limitMaxM = "";
		String limitMinN = "";
		String limitMaxN = "";
		String mode = "";
		// registerName and bitfieldName are shared by every section below and cleared only after a
		// complete pair is used. A name left unpaired in one section can therefore pair with a
		// name read in a later section.
		String registerName = "";
		String bitfieldName = "";
		String factorIndex = "";
		String referenceParentNode = "";
		String bypassParentNode = "";
		String usedOutput = "";
		int _pos = 0;
		// -1 and -2 mark values not yet read. Each section resets them after use so that one
		// entry's values do not pair with the next entry's.
		int index = -1;
		int factorValuePosition = -2;
		int bitfieldValue = -1;
		int minFreq = -1;
		int maxFreq = -1;
		String factorValue = "-2";
		
		// Children are handled in document order, one section at a time. Most sections cast
		// currentBlock to Block_DPLL, so treatPadDBNode must have built a DPLL block.
		NodeList children = _DPLLBlockNode.getChildNodes();
		for( int i=0; i<children.getLength(); i++)
		{
			if(children.item(i).getNodeName().equals("referenceParentNode"))
			{
				referenceParentNode = children.item(i).getTextContent();
			}
			else if(children.item(i).getNodeName().equals("bypassParentNode"))
			{
				bypassParentNode = children.item(i).getTextContent();
			}
			else if(children.item(i).getNodeName().equals("limitMinMaxM"))
			{
				NodeList limitMchildren = children.item(i).getChildNodes();
				if(limitMchildren.getLength() != 0)
				{
					for( int x=0; x<limitMchildren.getLength(); x++)
					{
						if(limitMchildren.item(x).getNodeName().equals("min"))
						{
							limitMinM = limitMchildren.item(x).getTextContent();
						}
						else if(limitMchildren.item(x).getNodeName().equals("max"))
						{
							limitMaxM = limitMchildren.item(x).getTextContent();
						}
						else if(limitMchildren.item(x).getNodeName().equals("registerName"))
						{
							registerName = limitMchildren.item(x).getTextContent();
						}
						else if(limitMchildren.item(x).getNodeName().equals("bitfieldName"))
						{
							bitfieldName = limitMchildren.item(x).getTextContent();
						}
						// The test runs after every child, so registerName and bitfieldName may
						// come in either order. Each complete pair found in this section
						// associates one bitfield with the M factor.
						if(registerName != "" && bitfieldName != "")
						{
							Bitfield bf = padDB.getBitfield(registerName, bitfieldName);
							if( bf != null)
							{
								((Block_DPLL)currentBlock).associateBitfield(Block_DPLL.M, bf);
							}
							registerName = "";	
							bitfieldName = "";
						}
					}
				}
			}
			else if(children.item(i).getNodeName().equals("limitMinMaxN"))
			{
				NodeList limitNchildren = children.item(i).getChildNodes();
				if(limitNchildren.getLength() != 0)
				{
					for( int x=0; x<limitNchildren.getLength(); x++)
					{
						if(limitNchildren.item(x).getNodeName().equals("min"))
						{
							limitMinN = limitNchildren.item(x).getTextContent();
						}
						else if(limitNchildren.item(x).getNodeName().equals("max"))
						{
							limitMaxN = limitNchildren.item(x).getTextContent();
						}
						else if(limitNchildren.item(x).getNodeName().equals("registerName"))
						{
							registerName = limitNchildren.item(x).getTextContent();
						}
						else if(limitNchildren.item(x).getNodeName().equals("bitfieldName"))
						{
							bitfieldName = limitNchildren.item(x).getTextContent();
						}
						// As for M, each complete register and bitfield pair in this section is
						// associated with the N factor.
						if(registerName != "" && bitfieldName != "")
						{
							Bitfield bf = padDB.getBitfield(registerName, bitfieldName);
							if( bf != null)
							{
								((Block_DPLL)currentBlock).associateBitfield(Block_DPLL.N, bf);
							}
							registerName = "";	
							bitfieldName = "";
						}
					}
				}	
			}
			else if(children.item(i).getNodeName().equals("operatingModeAllowed"))
			{
				// Each operatingModeAllowed element adds one allowed mode; text outside the six
				// names matches no branch and is ignored.
				mode = children.item(i).getTextContent();
				if(mode.equals("OFF"))
				{
					((Block_DPLL)currentBlock).setAvaliableMode(Block_DPLL.OFF);
				}
				else if(mode.equals("LOW_POWER_BYPASS"))
				{
					((Block_DPLL)currentBlock).setAvaliableMode(Block_DPLL.LOW_POWER_BYPASS);
				}
				else if(mode.equals("LOW_POWER_STOP"))
				{
					((Block_DPLL)currentBlock).setAvaliableMode(Block_DPLL.LOW_POWER_STOP);
				}
				else if(mode.equals("MN_BYPASS"))
				{
					((Block_DPLL)currentBlock).setAvaliableMode(Block_DPLL.MN_BYPASS);
				}
				else if(mode.equals("LOCKED"))
				{
					((Block_DPLL)currentBlock).setAvaliableMode(Block_DPLL.LOCKED);
				}
				else if(mode.equals("FAST_RELOCK_BYPASS"))
				{
					((Block_DPLL)currentBlock).setAvaliableMode(Block_DPLL.FAST_RELOCK_BYPASS);
				}
			}
			else if(children.item(i).getNodeName().equals("bitfieldModes"))
			{
				// Each complete register and bitfield pair in this section is associated as the
				// mode-select bitfield.
				NodeList bitfieldModeschildren = children.item(i).getChildNodes();
				if(bitfieldModeschildren.getLength() != 0)
				{
					for( int x=0; x<bitfieldModeschildren.getLength(); x++)
					{
						if(bitfieldModeschildren.item(x).getNodeName().equals("registerName"))
						{
							registerName = bitfieldModeschildren.item(x).getTextContent();
						}
						else if(bitfieldModeschildren.item(x).getNodeName().equals("bitfieldName"))
						{
							bitfieldName = bitfieldModeschildren.item(x).getTextContent();
						}
						if(registerName != "" && bitfieldName != "")
						{
							Bitfield bf = padDB.getBitfield(registerName, bitfieldName);
							if( bf != null)
							{
								((Block_DPLL)currentBlock).associate_modeSelect_Bitfield(bf);
							}
							registerName = "";	
							bitfieldName = "";
						}
					}
				}
			}
			else if(children.item(i).getNodeName().equals("opreatingModeSelectable"))
			{
				NodeList opModeSelectablechildren = children.item(i).getChildNodes();
				if(opModeSelectablechildren.getLength() != 0)
				{
					for( int x=0; x<opModeSelectablechildren.getLength(); x++)
					{
						if(opModeSelectablechildren.item(x).getNodeName().equals("bitfieldValue"))
						{
							bitfieldValue = parseIntString(opModeSelectablechildren.item(x).getTextContent());
						}
						else if(opModeSelectablechildren.item(x).getNodeName().equals("mode"))
						{
							mode = opModeSelectablechildren.item(x).getTextContent();
						}
					}
					// Applied after the section's children are read: bitfieldValue must have
					// parsed to 0 or more and mode must have been read. Example: bitfieldValue 7
					// and mode LOCKED give setSelectableMode(7, Block_DPLL.LOCKED). An unparsable
					// value yields -1, so the entry is skipped.
					if(bitfieldValue > -1 && mode != "")
					{
						if(mode.equals("OFF"))
						{
							((Block_DPLL)currentBlock).setSelectableMode(bitfieldValue, Block_DPLL.OFF);
						}
						else if(mode.equals("LOW_POWER_BYPASS"))
						{
							((Block_DPLL)currentBlock).setSelectableMode(bitfieldValue, Block_DPLL.LOW_POWER_BYPASS);
						}
						else if(mode.equals("LOW_POWER_STOP"))
						{
							((Block_DPLL)currentBlock).setSelectableMode(bitfieldValue, Block_DPLL.LOW_POWER_STOP);
						}
						else if(mode.equals("MN_BYPASS"))
						{
							((Block_DPLL)currentBlock).setSelectableMode(bitfieldValue, Block_DPLL.MN_BYPASS);
						}
						else if(mode.equals("LOCKED"))
						{
							((Block_DPLL)currentBlock).setSelectableMode(bitfieldValue, Block_DPLL.LOCKED);
						}
						else if(mode.equals("FAST_RELOCK_BYPASS"))
						{
							((Block_DPLL)currentBlock).setSelectableMode(bitfieldValue, Block_DPLL.FAST_RELOCK_BYPASS);
						}
						bitfieldValue = -1;
						mode = "";
					}
				}
			}
			else if(children.item(i).getNodeName().equals("usedOutput"))
			{
				// An unparsable usedOutput is passed on as -1.
				usedOutput = children.item(i).getTextContent();
				((Block_DPLL)currentBlock).setUsedOutput(parseIntString(usedOutput));
			}
			else if(children.item(i).getNodeName().equals("arrayOfFactor"))
			{
				// Factor values are collected separately for each arrayOfFactor element, placed at
				// the bit number given with each value.
				ArrayList factorsAndPositions = new ArrayList();
				NodeList arraychildren = children.item(i).getChildNodes();
				if(arraychildren.getLength() != 0)
				{
					for( int x=0; x<arraychildren.getLength(); x++)
					{
						// factorIndex names M, N or M2 to M6. Other text leaves index as it was,
						// which is -1 unless an earlier arrayOfFactor left it set.
						if(arraychildren.item(x).getNodeName().equals("factorIndex"))
						{
							factorIndex = arraychildren.item(x).getTextContent();
							if(factorIndex.equals("M"))
							{
								index = Block_DPLL.M;
							}
							else if(factorIndex.equals("N"))
							{
								index = Block_DPLL.N;
							}
							else if(factorIndex.equals("M2"))
							{
								index = Block_DPLL.M2;
							}
							else if(factorIndex.equals("M3"))
							{
								index = Block_DPLL.M3;
							}
							else if(factorIndex.equals("M4"))
							{
								index = Block_DPLL.M4;
							}
							else if(factorIndex.equals("M5"))
							{
								index = Block_DPLL.M5;
							}
							else if(factorIndex.equals("M6"))
							{
								index = Block_DPLL.M6;
							}
						}
						else if(arraychildren.item(x).getNodeName().equals("registerName"))
						{
							registerName = arraychildren.item(x).getTextContent();
						}
						else if(arraychildren.item(x).getNodeName().equals("bitfieldName"))
						{
							bitfieldName = arraychildren.item(x).getTextContent();
						}
						else if(arraychildren.item(x).getNodeName().equals("bitAndFactorValue"))
						{
							NodeList positionValuechildren = arraychildren.item(x).getChildNodes();
							if(positionValuechildren.getLength() != 0)
							{
								for( int j=0; j<positionValuechildren.getLength(); j++)
								{
									if(positionValuechildren.item(j).getNodeName().equals("bit"))
									{
										factorValuePosition = parseIntString(positionValuechildren.item(j).getTextContent());
									}
									else if(positionValuechildren.item(j).getNodeName().equals("factorValue"))
									{
										factorValue = positionValuechildren.item(j).getTextContent();
									}
									// A bit and factorValue pair is complete once both are read,
									// in either order. ArrayList.add(index, element) inserts at
									// the bit number and shifts later entries, and it throws
									// IndexOutOfBoundsException when the bit exceeds the count
									// already added. Example: bits 0, 1, 2 give [f0, f1, f2],
									// while bits 0 then 0 give [second, first].
									if(factorValue != "-2" && factorValuePosition != -2)
									{
										factorsAndPositions.add(factorValuePosition,factorValue);
										factorValuePosition = -2;
										factorValue = "-2";
									}
								}
							}
						}
						// The bitfield is associated with the factor that index names, so
						// factorIndex, registerName and bitfieldName may appear in any order. The
						// check repeats after every child and fires once all three are known.
						if(registerName != "" && bitfieldName != "" && index != -1)
						{
							Bitfield bf = padDB.getBitfield(registerName, bitfieldName);
							if( bf != null)
							{
								((Block_DPLL)currentBlock).associateBitfield(index, bf);
							}
							registerName = "";	
							bitfieldName = "";
						}
						
					}
					// Factors go to the block at their final list indexes, which equal the bit
					// numbers when bits arrive in increasing order. Example: index M with values
					// "1" and "2" gives initializeFactorsList(M, 2), addFactor(M, 0, 1) and
					// addFactor(M, 1, 2). index is reset only here, after factors were stored.
					if(factorsAndPositions.size() != 0)
					{
						factorsAndPositions.trimToSize();
						((Block_DPLL)currentBlock).initializeFactorsList(index, factorsAndPositions.size());
						Iterator itorvalue = factorsAndPositions.iterator();
						int value;
						_pos = 0;
				        while (itorvalue.hasNext())
				        {
				        	value = parseIntString((String)itorvalue.next());
				        	((Block_DPLL)currentBlock).addFactor(index, _pos, value);
				            _pos++;
				        }
				        index = -1;
					}
				}
			}
			else if(children.item(i).getNodeName().equals("frequencySel"))
			{
				// Each frequenceSelLUT entry adds one row mapping a bitfield value to a frequency
				// range, once all three numbers parsed to 0 or more. The select bitfield uses its
				// own name variables and is associated after the section's children.
				NodeList frequencySelchildren = children.item(i).getChildNodes();
				if(frequencySelchildren.getLength() != 0)
				{
					String freqSelRegisterName = "";
					String freqSelBitfieldName = "";
					for( int x=0; x<frequencySelchildren.getLength(); x++)
					{
						if(frequencySelchildren.item(x).getNodeName().equals("registerName"))
						{
							freqSelRegisterName = frequencySelchildren.item(x).getTextContent();
						}
						else if(frequencySelchildren.item(x).getNodeName().equals("bitfieldName"))
						{
							freqSelBitfieldName = frequencySelchildren.item(x).getTextContent();
						}
						else if(frequencySelchildren.item(x).getNodeName().equals("frequenceSelLUT"))
						{
							NodeList frequenceSelLUTchildren = frequencySelchildren.item(x).getChildNodes();
							if(frequenceSelLUTchildren.getLength() != 0)
							{
								for( int z=0; z<frequenceSelLUTchildren.getLength(); z++)
								{
									if(frequenceSelLUTchildren.item(z).getNodeName().equals("bitfieldValue"))
									{
										bitfieldValue = parseIntString(frequenceSelLUTchildren.item(z).getTextContent());
									}
									else if(frequenceSelLUTchildren.item(z).getNodeName().equals("minFreq"))
									{
										minFreq = parseIntString(frequenceSelLUTchildren.item(z).getTextContent());
									}
									else if(frequenceSelLUTchildren.item(z).getNodeName().equals("maxFreq"))
									{
										maxFreq = parseIntString(frequenceSelLUTchildren.item(z).getTextContent());
									}
								}
								if(bitfieldValue > -1 && maxFreq > -1 && minFreq > -1)
								{
									((Block_DPLL)currentBlock).addFreqselValue(bitfieldValue, minFreq, maxFreq);
									bitfieldValue = -1;
									maxFreq = -1;
									minFreq = -1;
								}
							}
						}
					}
					if(freqSelRegisterName != "" && freqSelBitfieldName != "" )
					{
						Bitfield bf = padDB.getBitfield(freqSelRegisterName, freqSelBitfieldName);
						if( bf != null)
						{
							((Block_DPLL)currentBlock).associateFreqselBitfield(bf);
						}
						registerName = "";	
						bitfieldName = "";
					}
				}
			}
			
		}
	}

    private static void treatDividerNode(Node _dividerBlockNode)
    {
    	String divideFactor = "";
		String parentNode = "";
		String bit = "-2";
		String factor = "-2";
		String FOF_freq = "-2";
		String registerName = "";
		String bitfieldName = "";
		String bitfieldValue = "";
		String target = "";
		// factorAndBitValues holds factors by bit position from bitAndFactorValue, factorValues
		// holds distinct factors from FactorValueList, and bitfieldGrouped holds value-and-target
		// pairs. Which of them reaches the block depends on the divider subtype.
		ArrayList factorAndBitValues = new ArrayList();
		ArrayList factorValues = new ArrayList();
		int _pos = 0;
		ArrayList bitfieldGrouped = new ArrayList();
		NodeList children = _dividerBlockNode.getChildNodes();
		for( int i=0; i<children.getLength(); i++)
		{
			if(children.item(i).getNodeName().equals("parentNode"))
			{
				parentNode = children.item(i).getTextContent();
			}
			else if(children.item(i).getNodeName().equals("divideFactor"))
			{
				divideFactor = children.item(i).getTextContent();
			}
			else if(children.item(i).getNodeName().equals("FOF_frequency_hz"))
			{
				FOF_freq = children.item(i).getTextContent();
			}
			else if(children.item(i).getNodeName().equals("FactorValueList"))
			{
				NodeList factorChildren = children.item(i).getChildNodes();
				for( int j=0; j<factorChildren.getLength(); j++)
				{
					if(factorChildren.item(j).getNodeName().equals("factorValue"))
					{
						factor = factorChildren.item(j).getTextContent();
						// Duplicates are dropped and first-appearance order is kept. Example: 4,
						// 8, 4, 16 gives [4, 8, 16].
						if(!containsFactor(factorValues, factor))
						{
							factorValues.add(factor);
						}
					}
				}			
			}	
			else if(children.item(i).getNodeName().equals("bitAndFactorValue"))
			{
				NodeList factorAndValuechildren = children.item(i).getChildNodes();
				for( int j=0; j<factorAndValuechildren.getLength(); j++)
				{
					if(factorAndValuechildren.item(j).getNodeName().equals("bit"))
					{
						bit = factorAndValuechildren.item(j).getTextContent();
					}
					else if(factorAndValuechildren.item(j).getNodeName().equals("factorValue"))
					{
						factor = factorAndValuechildren.item(j).getTextContent();
					}
					if(bit != "-2" && factor != "-2")
					{
						// Same insertion rule as in treatDpllNode: the parsed bit is the list
						// index, so a bit must not exceed the number of pairs already added. A bit
						// that fails to parse becomes -1, and add then throws
						// IndexOutOfBoundsException.
						factorAndBitValues.add(parseIntString(bit),factor);
						bit = "-2";
						factor = "-2";
					}
				}
			}
			else if(children.item(i).getNodeName().equals("registerName"))
			{
				registerName = children.item(i).getTextContent();
			}
			else if(children.item(i).getNodeName().equals("bitfieldName"))
			{
				bitfieldName = children.item(i).getTextContent();
			}
			else if(children.item(i).getNodeName().equals("bitFieldValueAndTarget"))
			{
				NodeList bfVandTchildren = children.item(i).getChildNodes();
				for( int j=0; j<bfVandTchildren.getLength(); j++)
				{
					if(bfVandTchildren.item(j).getNodeName().equals("bitfieldValue"))
					{
						bitfieldValue = bfVandTchildren.item(j).getTextContent();
					}
					else if(bfVandTchildren.item(j).getNodeName().equals("target"))
					{
						target = bfVandTchildren.item(j).getTextContent();
					}
					// A pair is complete once both texts are non-empty. The check runs after each
					// child, so one bitFieldValueAndTarget element may hold several pairs in
					// sequence.
					if(!bitfieldValue.equals("") && !target.equals(""))
					{
						BitfieldValueAndTarget bitfieldValueAndTarget = new BitfieldValueAndTarget(parseIntString(bitfieldValue),parseIntString(target));
						bitfieldGrouped.add(bitfieldValueAndTarget);
						target = "";
						bitfieldValue = "";
					}
				}
			}
		}
	    // Only blocks whose getType() is DIVIDERtype have their factors, bitfields and groups applied. For
	    // any other block, everything collected above is dropped.
	    if(currentBlock.getType() == Block.DIVIDERtype)
	    {
	    	// SoftClocKreg divider
	    	if(((Block_Divider)currentBlock).getSubtype() == 2)
	    	{
	    		if(registerName != "" && bitfieldName != "" )
				{
					Bitfield bf = padDB.getBitfield(registerName, bitfieldName);
					if( bf != null)
					{
						((Block_Divider_MDF_SC)currentBlock).associateSelectBitField(bf);  
					}
					registerName = "";	
					bitfieldName = "";
				}
	    		// A single factor is not applied; only two or more are stored, in list order.
	    		if(factorAndBitValues.size() > 1)
				{
	    			factorAndBitValues.trimToSize();
					_pos = 0;
					((Block_Divider_MDF)currentBlock).initializeDividerList(factorAndBitValues.size());
					Iterator itorFreq = factorAndBitValues.iterator();
			        while (itorFreq.hasNext())
			        {
			            int fact = parseIntString((String)itorFreq.next());
			            ((Block_Divider_MDF)currentBlock).addDivideFactor(_pos, fact);
			            _pos++;
			        }
				}
	    		// Groups are stored in the order their pairs were read, at indexes 0 upward.
	    		if(bitfieldGrouped.size() > 0)
				{
					bitfieldGrouped.trimToSize();	
					int i = 0;
					((Block_Divider_MDF_SC)currentBlock).initializeBitfieldGroupList(bitfieldGrouped.size());
					Iterator iterBitGroup = bitfieldGrouped.iterator();
			        while (iterBitGroup.hasNext())
			        {
			        	BitfieldValueAndTarget bitfieldValueAndTarget = (BitfieldValueAndTarget)iterBitGroup.next();
			        	((Block_Divider_MDF_SC)currentBlock).addBitfieldBGroupValueAndTarget(i, bitfieldValueAndTarget.getBitfielbValue(), bitfieldValueAndTarget.getTarget());
			            i++;
			        }
				}
	    	}
	    	//Highcomposit divider
	    	else if(((Block_Divider)currentBlock).getSubtype() == 3)
	    	{
	    		if(FOF_freq != "-2" )
				{
					((Block_Divider_MDF_HC_FOF)currentBlock).setFixedOutputFrequency(parseIntString(FOF_freq)); 
				}
	    		// Uses the distinct FactorValueList values, again only when there are at least
	    		// two. _pos is still 0 here because only the subtype 2 branch moves it.
	    		if(factorValues.size() > 1)
				{
					factorValues.trimToSize();
					((Block_Divider_MDF_HC_FOF)currentBlock).initializeDividerList(factorValues.size());
					Iterator itorFreq = factorValues.iterator();
			        while (itorFreq.hasNext())
			        {
			            int fact = parseIntString((String)itorFreq.next());
			            ((Block_Divider_MDF_HC_FOF)currentBlock).addDivideFactor(_pos, fact);
			            _pos++;
			        }
				}
	    	}
	    	else if(((Block_Divider)currentBlock).getSubtype() == 0)
			{
	    		// Subtype 0 takes the single divideFactor text, if one was read.
	    		if(divideFactor.length() > 0)
				((Block_Divider)currentBlock).setDivideFactor(parseIntString(divideFactor));
			}
	    }
    }
    
    /**
     * Linear string-equality search that keeps FactorValueList entries distinct; an empty list
     * returns false.
     */
    private static boolean containsFactor(ArrayList _factors,String _factor)
    {
		for(int i = 0; i < _factors.size(); i++)
		{
			if(((String)_factors.get(i)).equals(_factor))
			{
				return true;
			}
		}
    	return false;
    }
    
    private static void treatMuxNode(Node _muxBlockNode)
    {
    	int inputNumber = 0;
		String parentNode = "";
		String registerName = "";
		String bitfieldName = "";
		String bitfieldValue = "";
		String target = "";
		// Stays empty unless the block is a PB_HC mux, and the inputPriorityTable section is read
		// only when this array is non-empty.
		int[] inputPriorityTable = new int[0];
		ArrayList bitfieldGrouped = new ArrayList();
		
		// The getType() test is evaluated first, so the Block_MUX cast is reached only for MUXtype
		// blocks.
		if(currentBlock.getType() == Block.MUXtype && ((Block_MUX)currentBlock).getSubtype() == Block_MUX.PB_HC_MUX_subtype)
		{
			inputPriorityTable = ((Block_MUX_HS_PB)currentBlock).getInputPriorityTable();
		}
		NodeList children = _muxBlockNode.getChildNodes();
		for( int i=0; i<children.getLength(); i++)
		{
			if(children.item(i).getNodeName().equals("parentNode"))
			{
				parentNode = children.item(i).getTextContent();
				inputNumber++; 
			}
			else if(children.item(i).getNodeName().equals("registerName"))
			{
				registerName = children.item(i).getTextContent();
			}
			else if(children.item(i).getNodeName().equals("bitfieldName"))
			{
				bitfieldName = children.item(i).getTextContent();
			}
			else if(children.item(i).getNodeName().equals("bitFieldValueAndTarget"))
			{
				NodeList bfVandTchildren = children.item(i).getChildNodes();
				for( int j=0; j<bfVandTchildren.getLength(); j++)
				{
					if(bfVandTchildren.item(j).getNodeName().equals("bitfieldValue"))
					{
						bitfieldValue = bfVandTchildren.item(j).getTextContent();
					}
					else if(bfVandTchildren.item(j).getNodeName().equals("target"))
					{
						target = bfVandTchildren.item(j).getTextContent();
					}
				}
				// Unlike treatDividerNode, the pair is taken after the element's children, so each
				// bitFieldValueAndTarget yields at most one pair. A half-filled value is not
				// cleared and can pair with a value from the next element.
				if(!bitfieldValue.equals("") && !target.equals(""))
				{
					BitfieldValueAndTarget bitfieldValueAndTarget = new BitfieldValueAndTarget(parseIntString(bitfieldValue),parseIntString(target));
					bitfieldGrouped.add(bitfieldValueAndTarget);
					target = "";
					bitfieldValue = "";
				}
			}
			else if(children.item(i).getNodeName().equals("inputPriorityTable"))
			{
				if(inputPriorityTable.length > 0)
				{
					NodeList inputPriorityTableChildren = children.item(i).getChildNodes();
					for( int j=0; j<inputPriorityTableChildren.getLength(); j++)
					{
						if(inputPriorityTableChildren.item(j).getNodeName().equals("inputPriorityNode"))
						{
							String inputID = "";
							String inputPriority = "";
							NodeList inputPriorityNodeChildren = inputPriorityTableChildren.item(j).getChildNodes();
							for( int k=0; k<inputPriorityNodeChildren.getLength(); k++)
							{
								if(inputPriorityNodeChildren.item(k).getNodeName().equals("inputID"))
								{
									inputID = inputPriorityNodeChildren.item(k).getTextContent();
								}
								else if(inputPriorityNodeChildren.item(k).getNodeName().equals("priority"))
								{
									inputPriority = inputPriorityNodeChildren.item(k).getTextContent();
								}
								if(inputID.length() != 0 && inputPriority.length() != 0)
								{
									int inputID_int = parseIntString(inputID);
									int inputPriority_int = parseIntString(inputPriority);
									// Writes into the array obtained above, indexed by inputID; an
									// inputID outside the array length throws
									// ArrayIndexOutOfBoundsException. Example: inputID 1 and
									// priority 3 set slot 1 to 3.
									inputPriorityTable[inputID_int] = inputPriority_int;
								}
							}
						}
					}
				}
			}
		}		
		if(currentBlock.getType() == Block.MUXtype)
		{
			if(((Block_MUX)currentBlock).getSubtype() == Block_MUX.SC_MUX_subtype)
			{
				// Only an SC mux receives the select bitfield and the grouped value-and-target
				// pairs; other subtypes leave them unapplied.
				if(registerName != "" && bitfieldName != "" )
				{
					Bitfield bf = padDB.getBitfield(registerName, bitfieldName);
					if( bf != null)
					{
						((Block_MUX_SC)currentBlock).associateSelectBitfield(bf);
					}
					registerName = "";	
					bitfieldName = "";
				}
				if(bitfieldGrouped.size() > 0)
				{
					bitfieldGrouped.trimToSize();	
					int i = 0;
					((Block_MUX_SC)currentBlock).initializeBitfieldGroupList(bitfieldGrouped.size());
					Iterator iterBitGroup = bitfieldGrouped.iterator();
			        while (iterBitGroup.hasNext())
			        {
			        	BitfieldValueAndTarget bitfieldValueAndTarget = (BitfieldValueAndTarget)iterBitGroup.next();
			            ((Block_MUX_SC)currentBlock).addBitfieldBGroupValueAndTarget(i, bitfieldValueAndTarget.getBitfielbValue(), bitfieldValueAndTarget.getTarget());
			            i++;
			        }
				}
			}
			// The filled array is handed back to the PB_HC mux through setInputPriorityTable.
			if(((Block_MUX)currentBlock).getSubtype() == Block_MUX.PB_HC_MUX_subtype)
			{
				((Block_MUX_HS_PB)currentBlock).setInputPriorityTable(inputPriorityTable);
			}	
		}
    }
    
    private static void treatClockGatingNode(Node _clockGatingNode, String name)
	{
		// The switch block type comes from switchType: hardware, manual or auto. Any other text
		// builds no block here and leaves currentBlock as it was.
		String parentNode = "";
		String switchType = "";
		NodeList children = _clockGatingNode.getChildNodes();
		for( int i=0; i<children.getLength(); i++)
		{
			if(children.item(i).getNodeName().equals("parentNode"))
			{
				parentNode = children.item(i).getTextContent();
			}
			else if(children.item(i).getNodeName().equals("switchType"))
			{
				switchType = children.item(i).getTextContent();
				if(switchType.equals("hardware"))
				{
					currentBlock = padDB.buildBlock(Block.SWITCHHARDtype, name);
				}
				else if(switchType.equals("manual"))
				{
					currentBlock =padDB.buildBlock(Block.SWITCHMANUALtype, name);
				}
				else if(switchType.equals("auto"))
				{
					currentBlock = padDB.buildBlock(Block.SWITCHAUTOtype, name);
				}
			}
			else if(children.item(i).getNodeName().equals("gatingCondition"))
			{
				// Gating conditions are stored under the clockGating name rather than on a block,
				// so they may appear before or after switchType.
				treatGatingConditionNode(children.item(i),name);
			}
		}
		// The name is recorded even when no block was built, so switchAndGatingConditions still
		// visits it.
		switchs.add(name);
	}
    
    private static void treatDelimitNode(Node _delimitBlockNode)
    {
    	String color = "";
		NodeList children = _delimitBlockNode.getChildNodes();
		for( int i=0; i<children.getLength(); i++)
		{
			if(children.item(i).getNodeName().equals("color"))
			{
				color = children.item(i).getTextContent();
			}
		}
    }

    private static void treatPadNode(Node _padBlockNode)
	{
    	// Collects a pad's mux modes, register associations and ball name; the lists are applied
    	// to currentBlock cast to Block_Pad after every child is read.
    	int mode;
		String signal;
		String color = "";
		ArrayList muxingmodes = new ArrayList();
		String registerName = "";
		String bitfieldName = "";
		ArrayList buffStrength = new ArrayList();
		String ballName = "";
		int numberOfMuxmodes = 0;
		String position = "";
		
		NodeList children = _padBlockNode.getChildNodes();
		for( int i=0; i<children.getLength(); i++)
		{
			if(children.item(i).getNodeName().equals("color"))
			{
				color = children.item(i).getTextContent();
			}
			if(children.item(i).getNodeName().equals("numberOfMuxmodes"))
			{
				numberOfMuxmodes = parseIntString(children.item(i).getTextContent());
			}
			if(children.item(i).getNodeName().equals("muxmode"))
			{
				NodeList muxmodeChild = children.item(i).getChildNodes();
				// mode stays -1 when the muxmode has no mode child or its text fails to parse;
				// signal and color default to empty.
				mode = -1;
				signal = "";
				String modeColor = "";
				for( int j=0; j<muxmodeChild.getLength(); j++)
				{
					if(muxmodeChild.item(j).getNodeName().equals("mode"))
					{
						mode = parseIntString(muxmodeChild.item(j).getTextContent());
					}
					if(muxmodeChild.item(j).getNodeName().equals("signal"))
					{
						signal = muxmodeChild.item(j).getTextContent();
					}
					if(muxmodeChild.item(j).getNodeName().equals("color"))
					{
						modeColor = muxmodeChild.item(j).getTextContent();
					}
				}
				// Modes are kept in document order, not sorted by mode number.
				muxingmodes.add(new MuxingMode(mode,signal,modeColor));
			}
			if(children.item(i).getNodeName().equals("confregisters"))
			{
				NodeList regsChild = children.item(i).getChildNodes();
				for( int j=0; j<regsChild.getLength(); j++)
				{
					if(regsChild.item(j).getNodeName().equals("regbit"))
					{
						NodeList regbitChild = regsChild.item(j).getChildNodes();
						for( int k=0; k<regbitChild.getLength(); k++)
						{
							if(regbitChild.item(k).getNodeName().equals("register"))
							{
								registerName = regbitChild.item(k).getTextContent();
							}
							else if(regbitChild.item(k).getNodeName().equals("bitfield"))
							{
								bitfieldName = regbitChild.item(k).getTextContent();
							}
							else if(regbitChild.item(k).getNodeName().equals("position"))
							{
								position = regbitChild.item(k).getTextContent();
							}
							// Inside a regbit, a pair is used as soon as its second member is
							// read, because the checks run after each child. Register plus
							// bitfield associates the bitfield under its own name; register plus
							// position associates the whole register. Either one clears all three
							// names. Example: register, position, bitfield in that order
							// associates the register and leaves the bitfield name set for the
							// next regbit.
							if(registerName != "" && bitfieldName != "")
							{
								Bitfield bf = padDB.getBitfield(registerName, bitfieldName);
								if( bf != null)
								{
									((Block_Pad)currentBlock).associateBitfield(bitfieldName,bf);
								}
								registerName = "";	
								bitfieldName = "";
								position = "";
							}
							if(registerName != "" && position != "")
							{
								Register reg = padDB.getRegister(registerName);
								if( reg != null)
								{
									boolean isLSB = false;
									// Only the exact text LSB sets isLSB; any other text, such as
									// MSB, passes false.
									if(position.equals("LSB"))
									{
										isLSB = true;
									}
									((Block_Pad)currentBlock).associateRegister(reg,isLSB);
								}
								else
								{
									System.out.println("reg not found: "+registerName);
								}
								registerName = "";	
								bitfieldName = "";
								position = "";
							}
						}
					}
				}
			}
			if(children.item(i).getNodeName().equals("ballname"))
			{
				ballName = children.item(i).getTextContent();						
			}
		}	
		((Block_Pad)currentBlock).setNumberOfMuxModes(numberOfMuxmodes);
		((Block_Pad)currentBlock).setMuxModes(muxingmodes);
		((Block_Pad)currentBlock).setLoadcontrolValues(buffStrength);
		// setBall is called only when a ballname child was read.
		if(ballName != "")
		{
			((Block_Pad)currentBlock).setBall(ballName);
		}
	}

    private static void treatLabelNode(Node _padLabel)
    {
    	// getTextContent joins the text of every descendant, so a label with child elements gets
    	// all of their text concatenated.
    	String textOfLabel = _padLabel.getTextContent();
    	((Block_Label)currentBlock).setText(textOfLabel);
    }
    
    private static void treatClockSignalNode(Node _signalNode)
	{
    	// The source read for a signal is kept while its destination elements are read, so one
    	// source can fan out to several destinations.
    	String name = "";
		String type = "";
		String sourceName = "";
		int output = -1;
		int input = -1;
		String destinationName = "";
		boolean firstConnection = true;
		NodeList children = _signalNode.getChildNodes();
		for( int i=0; i<children.getLength(); i++)
		{
			if(children.item(i).getNodeName().equals("name"))
			{
				name = children.item(i).getTextContent();
			}
			else if(children.item(i).getNodeName().equals("signalType"))
			{
				type = children.item(i).getTextContent();
				// The name child must precede signalType, because the signal is built with the
				// name read so far; other type text builds nothing.
				if(type.equals("clock"))
				{
					currentSignal = padDB.buildSignal(Signal.CLOCKtype,name);
				}
				else if(type.equals("binary"))
				{
					currentSignal = padDB.buildSignal(Signal.BINARYtype,name);
				}
			}
			else if(children.item(i).getNodeName().equals("source"))
			{
				NodeList sourceChildren = children.item(i).getChildNodes();
				for( int j=0; j<sourceChildren.getLength(); j++)
				{
					if(sourceChildren.item(j).getNodeName().equals("clockNode"))
					{
						sourceName = sourceChildren.item(j).getTextContent();
					}
					else if(sourceChildren.item(j).getNodeName().equals("outputID"))
					{
						output = parseIntString(sourceChildren.item(j).getTextContent());
					}
				}
			}
			else if(children.item(i).getNodeName().equals("destination"))
			{
				NodeList destChildren = children.item(i).getChildNodes();
				for( int j=0; j<destChildren.getLength(); j++)
				{
					if(destChildren.item(j).getNodeName().equals("clockNode"))
					{
						destinationName = destChildren.item(j).getTextContent();
					}
					else if(destChildren.item(j).getNodeName().equals("inputID"))
					{
						input = parseIntString(destChildren.item(j).getTextContent());
					}
				}
				// The first complete destination makes a full connection using the source and
				// output. Later destinations call connectDestination with only the destination,
				// input and signal name. A destination read before any source is skipped and not
				// revisited. Example: source A with output 0, then destinations B input 1 and C
				// input 2, give connect(A, 0, B, 1, name) and then connectDestination(C, 2, name).
				if(firstConnection && destinationName!="" && sourceName!="")
				{
					firstConnection = false;
					padDB.getBlock(sourceName);
					padDB.connect(sourceName, output, destinationName, input, name);
					destinationName = "";
					input = -1;
					output = -1;
				}
				else
				{
					if(destinationName!="" && sourceName!="")
					{
						padDB.getBlock(sourceName);
						padDB.connectDestination(destinationName, input, name);
						destinationName = "";
						output = -1;
						input = -1;
					}
				}
			}
		}
	}

    
	private static void treatGatingConditionNode(Node _gatingConditionNode, String _name)
	{
		// Builds one GatingConditionGroup per autoAndEnableBit or clockNodeCondition child, in
		// document order, and stores the list under the switch name.
		String blockName = _name;
		String registerName = "";
		String bitfieldName = "";
		String associatedCLockNode = "";
		String clockNodeCondition = "";
		String parameter = "";
		String parameter2 = "";
		GatingConditionGroup GCGroup = null;
		ArrayList gatingConditions = new ArrayList();
		Block block  =null;
	
		
		NodeList children = _gatingConditionNode.getChildNodes();
		for( int i=0; i<children.getLength(); i++)
		{
			if(children.item(i).getNodeName().equals("autoAndEnableBit"))
			{
				NodeList AandEBitchildren = children.item(i).getChildNodes();
				// A fresh group is made for each autoAndEnableBit element and filled from its
				// autoBit, enableBit and associatedClockNode children.
				GCGroup = new GatingConditionGroup();
				for( int j=0; j<AandEBitchildren.getLength(); j++)
				{	
					if(AandEBitchildren.item(j).getNodeName().equals("autoBit"))
					{
						NodeList autoBitchildren = AandEBitchildren.item(j).getChildNodes();
						for( int k=0; k<autoBitchildren.getLength(); k++)
						{	
							if(autoBitchildren.item(k).getNodeName().equals("registerName"))
							{
								registerName = autoBitchildren.item(k).getTextContent();
							}
							else if(autoBitchildren.item(k).getNodeName().equals("bitfieldName"))
							{
								bitfieldName = autoBitchildren.item(k).getTextContent();
							}
							
						}
						// A bitfield not found in padDB is reported and setAutoBifield is not
						// called; the names are cleared either way.
						if(registerName != "" && bitfieldName != "")
						{
							Bitfield autoBitfield =padDB.getBitfield(registerName, bitfieldName);	
							if(autoBitfield == null)
							{
								System.out.println("ERROR - > Model Parsing: "+registerName+" "+bitfieldName+" auto bit inexistant ");
							}
							else
							{
								GCGroup.setAutoBifield(autoBitfield);
							}
							registerName = "";	
							bitfieldName = "";
						}
					}
					else if(AandEBitchildren.item(j).getNodeName().equals("enableBit"))
					{
						NodeList enableBitchildren = AandEBitchildren.item(j).getChildNodes();
						for( int k=0; k<enableBitchildren.getLength(); k++)
						{	
							if(enableBitchildren.item(k).getNodeName().equals("registerName"))
							{
								registerName = enableBitchildren.item(k).getTextContent();
							}
							else if(enableBitchildren.item(k).getNodeName().equals("bitfieldName"))
							{
								bitfieldName = enableBitchildren.item(k).getTextContent();
							}
						}
						if(registerName != "" && bitfieldName != "")
						{
							Bitfield enableBitfield =padDB.getBitfield(registerName, bitfieldName);
							if(enableBitfield == null)
							{
								System.out.println("ERROR - > Model Parsing: "+registerName+" "+bitfieldName+" enable bit inexistant ");
							}
							else
							{
								GCGroup.setEnableBitfield(enableBitfield);
							}
							registerName = "";	
							bitfieldName = "";
						}		
					}
					else if(AandEBitchildren.item(j).getNodeName().equals("associatedClockNode"))
					{
						associatedCLockNode = AandEBitchildren.item(j).getTextContent();
						if(!associatedCLockNode.equals(""))
						{
							// A block that appears later in the file is not found yet, so only its
							// name is kept. setAllAssocatedBlocks looks the name up again before
							// the conditions are combined.
							block = padDB.getBlock(associatedCLockNode);
							if(block == null)
							{
								GCGroup.setAssociatedBlockName(associatedCLockNode);
							}
							else
							{
								GCGroup.setAssociatedBlock(block);
								block = null;
							}
						}
					}
				}
				if(GCGroup != null)
				{
					gatingConditions.add(GCGroup);
				}
			}
			else if(children.item(i).getNodeName().equals("clockNodeCondition"))
			{
				GCGroup = new GatingConditionGroup();
				NodeList clockNodeConditionchildren = children.item(i).getChildNodes();
				boolean firstParam = true;
				for( int j=0; j<clockNodeConditionchildren.getLength(); j++)
				{	
					if(clockNodeConditionchildren.item(j).getNodeName().equals("clockNodeName"))
					{
						clockNodeCondition = clockNodeConditionchildren.item(j).getTextContent();
						block = padDB.getBlock(clockNodeCondition);
						if(block != null)
						{
							GCGroup.setAssociatedBlock(block);
							block = null;
						}
						else
						{
							GCGroup.setAssociatedBlockName(clockNodeCondition);
						}
					}
					else if(clockNodeConditionchildren.item(j).getNodeName().equals("parameter"))
					{
						// The first parameter child sets parameter, and every later one overwrites
						// parameter2, so with three children the third decides parameter2.
						if(firstParam)
						{
							firstParam = false;
							parameter = clockNodeConditionchildren.item(j).getTextContent();
						}
						else
						{
							parameter2 = clockNodeConditionchildren.item(j).getTextContent();
						}
					}
				}
				// Parameters are set only when read. parseIntString turns bad text into -1, which
				// the callers of treatMuxCondition treat as no parameter2 because they test for a
				// value above 0.
				if(parameter != "")
				{
					GCGroup.setParameter(parseIntString(parameter));
					parameter = "";
				}
				if(parameter2 != "")
				{
					GCGroup.setParameter2(parseIntString(parameter2));
					parameter2 = "";
				}
				if(GCGroup != null)
				{
					gatingConditions.add(GCGroup);
					GCGroup = null;
				}
			}	
		}
		if(gatingConditions != null)
		{
			listOfGatingConditions.put(blockName, gatingConditions);
		}
	}
	
	/*
	 * OR the mux condition with the AND of the next param2 conditions
	 * taken from the iterator
	 */
	private static Condition_GroupOR treatMuxCondition(Condition_mux condMux, int param2, Iterator iter)
	{
		Condition_GroupOR conditionOrMux = null;
		Condition conditionOtherForMux = null;
		Condition_GroupAND conditionAndMux = null;
		boolean conMuxAnd1 = true;
		// Example with param2 = 3 and next groups G1, G2, G3: G1 is held alone, G2 gives AND(G1,
		// G2), G3 gives AND(AND(G1, G2), G3), and the result is OR(condMux, that AND). With param2
		// = 1 the result is OR(condMux, G1). A param2 of 0 or less skips the loop and returns
		// null.
		int initialParam2 = param2;
		// Exactly param2 groups are taken from the caller's iterator, so the caller's loop never
		// sees them again. iter must still hold that many, or next() throws
		// NoSuchElementException. A nested mux group with a positive parameter2 takes its own
		// parameter2 groups from the same iterator and still counts as one of this call's param2;
		// one without is taken as it is, as the callers do.
		while(param2 > 0)
		{
			GatingConditionGroup GCGroup  = (GatingConditionGroup)iter.next();
	        Condition condRight = GCGroup.generateGatingCondition();
	        if(param2 > 0)
	        {
		        if(condRight.getType() == Condition.MUXCondition && GCGroup.getParameter2() > 0)
				{
		        	condRight = treatMuxCondition((Condition_mux)condRight,GCGroup.getParameter2(),iter);
				}
				// The first group taken is held, not combined, until a second one arrives or the
				// count runs out.
				if(param2 == initialParam2)
				{
					conditionOtherForMux = condRight;
				}
				else
				{
					if(conMuxAnd1)
					{
						conditionAndMux = new Condition_GroupAND(conditionOtherForMux,condRight);
						conMuxAnd1 = false;
					}
					else
					{
						conditionAndMux = new Condition_GroupAND(conditionAndMux,condRight);
					}
				}
				param2--;
				if(param2 == 0)
				{
					if(conMuxAnd1)
					{
						conditionOrMux = new Condition_GroupOR(condMux, 
								conditionOtherForMux);
					}
					else
					{
						conditionOrMux = new Condition_GroupOR(condMux,conditionAndMux);
					}
				}
	        }
		}
		return conditionOrMux;
	}
	/*
	 * generate conditions for clock gating
	 * address all specific cases like mux conditions and DPLL 
	 * conditions
	 */
	public static void switchAndGatingConditions()
	{
		String switchName = "";
		switchs.trimToSize();
		
		GatingConditionGroup GCGroup = null;
		ArrayList gatingConditions = null;
		
		Block_Switch switchBlock = null;
		// Block names stored as strings during parsing are resolved first, so groups whose block
		// was built later in the file now carry it.
		setAllAssocatedBlocks(switchs,listOfGatingConditions);
		Iterator itor = switchs.iterator();
		while(itor.hasNext())
		{
		
			switchName = (String) itor.next();
			gatingConditions = null;
			switchBlock = null;
			// Switches without a stored list go to the else branch below.
			if(listOfGatingConditions.containsKey(switchName))
			{
				gatingConditions = (ArrayList)listOfGatingConditions.get(switchName);
				if(gatingConditions != null)
				{
					Condition_GroupAND globalCondition = null;
					Condition_GroupOR globalConditionDpll = null;
					Condition cond = null;
					Condition condRight = null;
					boolean firstConditionRead = false;
					boolean conDPLL = false;
					boolean conDPLLOR1 = true;
					
					// The list is folded left to right. treatMuxCondition may advance this same
					// iterator, so groups it consumes are not visited again here. Example: groups
					// A, B, C give AND(AND(A, B), C); if A is a DPLL condition they give OR(OR(A,
					// B), C).
					Iterator iter = gatingConditions.iterator();
					while (iter.hasNext())
					{
						GCGroup  = (GatingConditionGroup)iter.next();
						if (GCGroup != null)
						{  
							if (!firstConditionRead)
							{	
								cond = GCGroup.generateGatingCondition();
								firstConditionRead = true;
								if (cond != null)
								{
									// A DPLL first condition switches the whole fold to OR.
									// globalCondition then stays null, so every later group goes
									// through the OR branch below.
									if (cond.getType() == Condition.DPLLCondition)
									{
										conDPLL = true;
										conDPLLOR1 = true;
									}
									else if(cond.getType() == Condition.MUXCondition)
									{
										// A mux first condition with parameter2 above 0 absorbs
										// the next parameter2 groups before anything else is
										// combined.
										if(GCGroup.getParameter2() > 0)
										{
											cond = treatMuxCondition
											((Condition_mux)cond,GCGroup.getParameter2(), iter);
										}
									}
								}
							}
							else if (firstConditionRead && globalCondition == null)
							{
								condRight = GCGroup.generateGatingCondition();
								if ((condRight != null) && (cond != null))
								{
									// In OR mode, a later mux group's parameter2 is not used; the
									// group is ORed in as it is.
									if(conDPLL)
									{
										if(conDPLLOR1)
										{
											conDPLLOR1 = false;
											globalConditionDpll = 
												new Condition_GroupOR(cond, condRight); 
										}
										else
										{
											globalConditionDpll = new Condition_GroupOR
													(globalConditionDpll, condRight);
										}
									}
									else 
									{
										// Example: A, then M with parameter2 2, then X and Y,
										// gives AND(A, OR(M, AND(X, Y))) and consumes X and Y.
										if(condRight.getType() == Condition.MUXCondition && GCGroup.getParameter2() > 0)
										{
											globalCondition= new Condition_GroupAND(cond, 
													treatMuxCondition((Condition_mux)condRight, 
															GCGroup.getParameter2(), iter));
										}
										else
										{
											globalCondition = 
												new Condition_GroupAND(cond, condRight);
										}
									}
								}
								else
								{
									// A null condition on either side is reported, and that group
									// is left out of the fold.
									System.out.println("Gating condition Error for the switch: " +
											switchName);
								}
							}	
							else 
							{
								// Once an AND exists, each further group is ANDed onto it, with
								// the same mux expansion as above.
								cond= globalCondition;
								condRight = GCGroup.generateGatingCondition();
								if ((condRight != null) && (cond != null))
								{
									if(condRight.getType() == Condition.MUXCondition && GCGroup.getParameter2() > 0)
									{
										globalCondition= new Condition_GroupAND(cond, 
												treatMuxCondition((Condition_mux)condRight, 
														GCGroup.getParameter2(), iter));
									}
									else 
									{
										globalCondition = 
											new Condition_GroupAND(cond, condRight);
									}
								}
								else
								{
									System.out.println("Gating condition Error for the switch: " +
											switchName);
								}
							}	
						}
						else
						{
							System.out.println("ERROR - > ParserModel_XML.switchAndGatingConditions() : "+
									switchName +" gating Condition Null");
						}
					}
					// An AND result takes precedence over a DPLL OR result. The single first
					// condition is used only when neither was built. An empty list sets nothing,
					// because firstConditionRead stays false.
					if(padDB.getBlock(switchName) != null)
					{
						switchBlock = (Block_Switch)padDB.getBlock(switchName);
						if((globalCondition != null) && firstConditionRead)
						{
							switchBlock.setGatingCondition(globalCondition);
						}
						else if((globalConditionDpll != null) && firstConditionRead)
						{
							switchBlock.setGatingCondition(globalConditionDpll);
						}
						else if((globalCondition == null) && firstConditionRead)
						{
							switchBlock.setGatingCondition(cond);
						}
					}
					else
					{
						System.out.println("\tSwitch null : "+ switchName);
					}
				}
				if(gatingConditions != null)
				{
					Iterator iter = gatingConditions.iterator();
					while (iter.hasNext())
					{
						GatingConditionGroup GC = (GatingConditionGroup)iter.next();
						// Each group also receives the switch block, which is still null when
						// padDB had no block of that name.
						GC.associateEnableAndAutoBits(switchBlock);
					}
				}
			}
			else
			{
				// A switch with no gatingCondition child gets a buildBlock(SWITCHMANUALtype, ...) call with its
				// name, whatever its switchType gave.
				padDB.buildBlock(Block.SWITCHMANUALtype, switchName);
			}
		}
	}
	/*
	 * set real association for constituent blocks of gating conditions
	 */
	private static void setAllAssocatedBlocks(ArrayList switchs,Hashtable listOfGatingConditions)
	{
		Block block  =null;
		GatingConditionGroup GCGroup;
		Iterator itor = switchs.iterator();
		while(itor.hasNext())
		{
			String switchName  = (String) itor.next();
			if(listOfGatingConditions.containsKey(switchName))
			{
				ArrayList gatingConditions = (ArrayList)listOfGatingConditions.get(switchName);
				if(gatingConditions != null)
				{
					Iterator iter = gatingConditions.iterator();
					while (iter.hasNext())
					{
						GCGroup  = (GatingConditionGroup)iter.next();
						// Only groups with a non-empty stored block name are looked up. A name
						// still missing is reported, and setAssociatedBlock is not called for that
						// group.
						if(!GCGroup.getAssociatedBlockName().equals(""))
						{
							block = padDB.getBlock(GCGroup.getAssociatedBlockName());
							if(block != null)
							{
								GCGroup.setAssociatedBlock(block);
								block = null;
							}
							else
							{
								System.out.println(switchName+" --> this associated block (" +GCGroup.getAssociatedBlockName()+") is not still builded in the clktree");
							}
						}
					}						
				}
			}		
		}
	}
	/**
	 * Convert a String to int
	 * @param _intString
	 * @return matched int
	 */
	private static int parseIntString( String _intString )
	{
		// Surrounding whitespace is trimmed before a decimal parse. Text that is not a decimal int
		// prints an error and returns -1, the same as a real -1, which is why several callers test
		// for a value above -1 to mean a value was read. Example: " 12 " gives 12 and "0x10" gives
		// -1.
		int intValue=-1;
		try
		{
			intValue = Integer.parseInt(_intString.trim());
		}
		catch (NumberFormatException exp)
		{
			System.out.println("ERROR: Incorrect number format.\n"+ exp.toString());
		} 
		return intValue;
	}
}
