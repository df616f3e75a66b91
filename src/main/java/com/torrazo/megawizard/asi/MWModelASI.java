/*
 * Models an ASI interface core as a configurable bean module. It holds the wizard parameters,
 * builds clock, reset, stream and exported-wire connection points, checks settings against the
 * selected device family, and drives external HDL generation. init builds the connection points
 * and the master port map. elaborate then passes that map to TopLevelMapper and sorts the returned
 * ports into the wire, sink and source points, returning only the points that end up with ports.
 * Most family checks in validateSelf are skipped until setDeviceFamily has run. generateHDL builds
 * an argument list from the parameters and the paths given through the setters, runs the generator
 * on a WaitingThread, reads its exit code and then writes an advisor file, while generatePTF lists
 * the simulation files for the enclosing system.
 */
package com.torrazo.megawizard.asi;

import altera.gen.Generator;
import altera.gen.IpAdvisorFileGenerator;
import altera.ipbu.asi.TopLevelMapper;
import altera.ipbu.launcher.IPToolbench;
import altera.ipbu.launcher.IPToolbenchController;
import altera.ipbu.launcher.IPToolbenchGenerationMsg;

import com.torrazo.entityinterfaces.IConnection;
import com.torrazo.entityinterfaces.IConnectionPoint;
import com.torrazo.entityinterfaces.IElement;
import com.torrazo.entityinterfaces.IElementClass;
import com.torrazo.entityinterfaces.IModule;
import com.torrazo.entityinterfaces.IParameterDescriptor;
import com.torrazo.entityinterfaces.IPort;
import com.torrazo.entityinterfaces.elementclassext.IElementClassCoreInfo;
import com.torrazo.entityinterfaces.elementclassext.IElementClassDocumentationInfo;
import com.torrazo.entityinterfaces.message.EMessageID;
import com.torrazo.entityinterfaces.message.EMessageLevel;
import com.torrazo.entityinterfaces.message.IMessageLogger;
import com.torrazo.entityinterfaces.moduleext.IDeviceFamily;
import com.torrazo.entityinterfaces.moduleext.IElementValidateWithParent;
import com.torrazo.entityinterfaces.moduleext.IModuleGenerateHDL;
import com.torrazo.entityinterfaces.moduleext.IModuleSystem;
import com.torrazo.entityinterfaces.moduleext.IQuartusSynthLink;
import com.torrazo.entityinterfaces.moduleext.ISetDeviceFamily;
import com.torrazo.entityinterfaces.moduleext.megawizard.IMegaWizard;
import com.torrazo.megawizard2.html.MegaCoreDocumentationInfo;
import com.torrazo.megawizard2.html.MegaCoreInfo;
import com.torrazo.sopcmodel.atlantic.AtlanticConnectionPoint;
import com.torrazo.sopcmodel.atlantic.AtlanticSinkConnectionPoint;
import com.torrazo.sopcmodel.atlantic.AtlanticSourceConnectionPoint;
import com.torrazo.sopcmodel.beanelement.BeanConnectionPoint;
import com.torrazo.sopcmodel.beanelement.BeanElementAnnotation;
import com.torrazo.sopcmodel.beanelement.BeanElementClass;
import com.torrazo.sopcmodel.beanelement.BeanModule;
import com.torrazo.sopcmodel.clock.Clock;
import com.torrazo.sopcmodel.clock.ClockEndConnectionPoint;
import com.torrazo.sopcmodel.clock.ClockStartConnectionPoint;
import com.torrazo.sopcmodel.ensemble.DeviceFamily;
import com.torrazo.sopcmodel.extensions.IModuleGenerateFromIPTB2;
import com.torrazo.sopcmodel.extensions.IModuleProvideQipFiles;
import com.torrazo.sopcmodel.ptf.IElementGeneratePTF;
import com.torrazo.sopcmodel.reset.ResetEndConnectionPoint;
import com.torrazo.sopcmodel.util.IModuleGenerateFromIPTB;
import com.torrazo.sopcmodel.util.Message;
import com.torrazo.sopcmodel.util.ParameterDescriptor;
import com.torrazo.sopcmodel.util.Port;
import com.torrazo.sopcmodel.wire.Wire;
import com.torrazo.sopcmodel.wire.WireConnectionPoint;
import com.torrazo.utilities.altNode.AltNode;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Acts as its own provider for several extension interfaces, as getExtension and hasExtension
 * show. The bean setters fire change events so the parameter framework sees each edit.
 */
@BeanElementAnnotation.Categories("Interface Protocols/ASI")
@BeanElementAnnotation.Name("ASI")
@BeanElementAnnotation.DisplayName("ASI")
@BeanElementAnnotation.Version("10.1")
public class MWModelASI extends BeanModule implements IModule, IModuleGenerateFromIPTB2, IElementValidateWithParent, ISetDeviceFamily, IModuleProvideQipFiles, IElementGeneratePTF
{			

	// from MegaWizard
	String lastModifiedProperty = null;
		
	// generic wizard properties
	private IDeviceFamily family;
	// specialized UI properties
	private int starting_channel_number = 0;
	/**
	 * Both channel-text fields are overwritten on every validateSelf by updateStartingChannelText,
	 * so values stored through their setters do not survive a validation pass.
	 */
	private String starting_channel_text_0;
	private String starting_channel_text_1;
	/**
	 * Display label for the family; setDeviceFamily keeps it in step with family, and init limits
	 * it to the fourteen labels listed there.
	 */
	public String devicefamily = "Stratix GX";
	/**
	 * The value 1 is treated throughout as the no-transceiver mode: it disables the soft_logic and
	 * starting_channel_number controls and changes which clocks the stream points are tied to; all
	 * other values behave alike.
	 */
	private int serdes_protocol_select = 0;
	/**
	 * Compared with the exact strings "Tx" and "Rx": any other value takes the Rx branch in
	 * elaborate's sink test but the Tx branch in validateSelf.
	 */
	private String direction = "Rx";
	private boolean include_pll = false;
	/**
	 * Forced to true by updateSoftLogic when the family lacks the listed transceiver support; when
	 * false, generatePTF adds transceiver simulation library files.
	 */
	private boolean soft_logic = true;
	
	// IPToolBench properties
	// The target RTL language: Verilog or VHDL
	private IModuleGenerateHDL.HDLLanguage language = IModuleGenerateHDL.HDLLanguage.VHDL;
	// The output directory where the generated files should be placed.
	private File reportDir;
	/**
	 * Base directory for the generator's project path, the advisor file and the VHDL simulation
	 * file; set through setDestinationPaths before generateHDL or a VHDL generatePTF.
	 */
	private File outputDir;
	// Simulation model generation
	private boolean genSimulationModel = false;
	/**
	 * Null means simulation output follows language, as getSimulationLanguage shows.
	 */
	private IModuleGenerateHDL.HDLLanguage simulationLanguage;
	protected Thread m_workerThread = null;
	/**
	 * Null means no per-file flags are passed, only -limitfiles.
	 */
	private Collection<IModuleGenerateFromIPTB.EIPTBFileType> selectedFiles = null;

	// Quartus project
	private File fQuartusRootDir = null;
	/**
	 * Optional; when set, its parent directory and its file name become two separate generator
	 * arguments.
	 */
	private File fQuartusProject = null;
	/**
	 * Reset by generateHDL before each run, written by WaitingThread.terminate on the generator's
	 * thread and read by generateHDL after join returns.
	 */
	private int iIPTBExitCode = 0;
	/**
	 * Only this exit code counts as success in generateHDL; any other value, including 0 when
	 * terminate has not run, is reported as a failure.
	 */
	private static final int IPTB_GENERATION_PASS_EXITCODE = 4;

	//--------------------------------------------
	// IConnectionPoints
	//--------------------------------------------
	AtlanticSinkConnectionPoint aSink;
	/**
	 * Created in init; elaborate empties and refills the sink, source and wire points on each
	 * call, while the clock and reset points keep the single port given in init.
	 */
	AtlanticSourceConnectionPoint aSource;
	ClockEndConnectionPoint clockTX;
	/**
	 * Input clock rx_clk135; resetRX is tied to it by name.
	 */
	ClockEndConnectionPoint clockRXin135;
	/**
	 * The only clock this module drives, fixed at 135 MHz in init; the source stream is tied to it
	 * unless serdes_protocol_select is 1.
	 */
	ClockStartConnectionPoint clockRXout135;
	ResetEndConnectionPoint resetRX;
	ResetEndConnectionPoint resetTX;
	/**
	 * Receives every port whose role is an export role, so those signals leave the system as plain
	 * wires.
	 */
	WireConnectionPoint wire;
	
	// The master list of ports 
	Map<String,Port> portMap = new HashMap<String,Port>();
	
	// greybox flag
	private boolean genGreybox = false;

	// QIP support
	private static final String QIP_EXT = "qip";

	/**
	 * Registers the debugMode parameter here so it exists before any value is read; isDebugMode
	 * reads it back and generateHDL turns it into a debug flag.
	 */
	public MWModelASI(BeanElementClass elementClass)
	{
		super(elementClass);

		ParameterDescriptor debug_mode = ParameterDescriptor.create();
		debug_mode.setName("debugMode");
		debug_mode.setType(Boolean.class);
		debug_mode.setDefaultValue(false);
		this.addParameter(debug_mode);

	}
	

	public int getStarting_channel_number() {
		return starting_channel_number;
	}
	public String getStarting_channel_text_0() {
		return starting_channel_text_0;
	}
	/**
	 * Each setter stores the new value before firing the change event with the old and new values,
	 * so listeners that call the getter see the update.
	 */
	public void setStarting_channel_text_0(String starting_channel_text_0) {
		String oldValue = this.starting_channel_text_0;
		this.starting_channel_text_0 = starting_channel_text_0;
		this.fireChangeEvent("starting_channel_text_0", oldValue, this.starting_channel_text_0);
	}	
	public String getStarting_channel_text_1() {
		return starting_channel_text_1;
	}
	public void setStarting_channel_text_1(String starting_channel_text_1) {
		String oldValue = this.starting_channel_text_1;
		this.starting_channel_text_1 = starting_channel_text_1;
		this.fireChangeEvent("starting_channel_text_1", oldValue, this.starting_channel_text_1);
	}	
	public void setStarting_channel_number(int starting_channel_number) {
		int oldValue = this.starting_channel_number;
		this.starting_channel_number = starting_channel_number;
		this.fireChangeEvent("starting_channel_number", oldValue, this.starting_channel_number);
	}
	public String getDevicefamily() {
		return devicefamily;
	}
	public void setDevicefamily(String devicefamily) {
		String oldValue = this.devicefamily;
		this.devicefamily = devicefamily;
		this.fireChangeEvent("devicefamily", oldValue, this.devicefamily);
	}
	public String getDirection() {
		return direction;
	}
	public void setDirection(String direction) {
		String oldValue = this.direction;
		this.direction = direction;
		this.fireChangeEvent("direction", oldValue, this.direction);
	}	
	public boolean isSoft_logic() {
		return soft_logic;
	}
	public void setSoft_logic(boolean soft_logic) {
		boolean oldValue = this.soft_logic;
		this.soft_logic = soft_logic;
		this.fireChangeEvent("soft_logic", oldValue, this.soft_logic);
	}	
	public int getSerdes_protocol_select() {
		return serdes_protocol_select;
	}
	public void setSerdes_protocol_select(int serdes_protocol_select) {
		int oldValue = this.serdes_protocol_select;
		this.serdes_protocol_select = serdes_protocol_select;
		this.fireChangeEvent("serdes_protocol_select", oldValue, this.serdes_protocol_select);
	}		
	public boolean isInclude_pll() {
		return include_pll;
	}
	public void setInclude_pll(boolean include_pll) {
		boolean oldValue = this.include_pll;
		this.include_pll = include_pll;
		this.fireChangeEvent("include_pll", oldValue, this.include_pll);
	}


	//--------------------------------------------
	// Init
	//--------------------------------------------
	public void init()
	{
		
		// populate the ranges of each parameter

		// devicefamily
		ParameterDescriptor param_devicefamily = getParameterDescriptor("devicefamily");
		// The fourteen labels here cover every string setDeviceFamily writes; keep the two lists
		// in step, since validateSelf checks parameter ranges.
		List<IParameterDescriptor.Range> ranges = new Vector<IParameterDescriptor.Range>();
		ranges.add(new ParameterDescriptor.Range("Cyclone", "Cyclone"));
		ranges.add(new ParameterDescriptor.Range("Cyclone II", "Cyclone II"));
		ranges.add(new ParameterDescriptor.Range("Cyclone III", "Cyclone III"));
		ranges.add(new ParameterDescriptor.Range("Cyclone III LS", "Cyclone III LS"));                         
		ranges.add(new ParameterDescriptor.Range("Cyclone IV GX", "Cyclone IV GX"));	
		ranges.add(new ParameterDescriptor.Range("Stratix", "Stratix"));		
		ranges.add(new ParameterDescriptor.Range("Stratix II", "Stratix II"));
		ranges.add(new ParameterDescriptor.Range("Stratix III", "Stratix III"));
		ranges.add(new ParameterDescriptor.Range("Stratix GX", "Stratix GX"));
		ranges.add(new ParameterDescriptor.Range("Stratix II GX", "Stratix II GX"));
		ranges.add(new ParameterDescriptor.Range("Arria GX", "Arria GX"));
		ranges.add(new ParameterDescriptor.Range("Arria II GX", "Arria II GX"));
		ranges.add(new ParameterDescriptor.Range("Arria II GZ", "Arria II GZ"));
		ranges.add(new ParameterDescriptor.Range("Stratix IV", "Stratix IV"));
		param_devicefamily.setLegalRanges(ranges);
		
		// starting_channel_number
		ParameterDescriptor param_starting_channel = getParameterDescriptor("starting_channel_number");
		List<IParameterDescriptor.Range> r = new ArrayList<IParameterDescriptor.Range>();
		// Legal starting channels are multiples of four from 0 to 156 inclusive, 40 values in all:
		// 0, 4, 8, ..., 152, 156.
		for (int i=0; i<=156; i+=4)
		  r.add(new ParameterDescriptor.Range(i, i));
		param_starting_channel.setLegalRanges(r);
		
		//--------------------------------------------
		// Wire Connection Point
		//--------------------------------------------
		wire = WireConnectionPoint.create();
		wire.setName("External");
		wire.setModule(this);

		//--------------------------------------------
		// RX Data Clock
		//--------------------------------------------
		clockRXout135 = ClockStartConnectionPoint.createClockStart();
		clockRXout135.init();
		// The long literal makes the product a long, 135,000,000 Hz.
		clockRXout135.setClockRate(135*1000000L);
		clockRXout135.setClockRateKnown(true);
		clockRXout135.setName("rx_data_clk");
		clockRXout135.setDisplayName("asi_rx_data_clk");
		clockRXout135.setModule(this);
		clockRXout135.addPort(Port.create("rx_data_clk", Clock.CLOCK, IPort.Direction.Output));

		//--------------------------------------------
		// RX Clock (input)
		//--------------------------------------------
		clockRXin135 = ClockEndConnectionPoint.create();
		clockRXin135.init();
		clockRXin135.setName("rx_clk135");
		clockRXin135.setDisplayName("asi_rx_clk135");
		clockRXin135.setModule(this);
		clockRXin135.addPort(Port.create("rx_clk135", Clock.CLOCK, IPort.Direction.Input));	
		
		//--------------------------------------------
		// RX Reset (input)
		//--------------------------------------------
		resetRX = ResetEndConnectionPoint.create();
		resetRX.setName("rx_reset");
		resetRX.setDisplayName("asi_rx_reset");
		resetRX.setModule(this);
		// elaborate never returns resetRX and resetTX together: the sink branch picks one by
		// direction, and the source branch adds only resetRX, and only when direction is "Rx".
		resetRX.addPort(Port.create("rst", "reset", IPort.Direction.Input));
		// The association is made by name, so the clock must already be named; this is why this
		// block follows the clock set-up.
		resetRX.setAssociatedClock(clockRXin135.getName());
		
		//--------------------------------------------
		// TX ref clock
		//--------------------------------------------
		clockTX = ClockEndConnectionPoint.create();
		clockTX.init();
		clockTX.setName("tx_refclk");
		clockTX.setDisplayName("asi_tx_27_refclk");
		clockTX.setModule(this);
		clockTX.addPort(Port.create("tx_refclk", Clock.CLOCK, IPort.Direction.Input));	
		
		//--------------------------------------------
		// TX Reset (input)
		//--------------------------------------------
		resetTX = ResetEndConnectionPoint.create();
		resetTX.setName("tx_reset");
		resetTX.setDisplayName("asi_tx_reset");
		resetTX.setModule(this);
		resetTX.addPort(Port.create("rst", "reset", IPort.Direction.Input));
		// Same name-based tie as the RX reset, here to tx_refclk, so this block must follow the TX
		// clock set-up.
		resetTX.setAssociatedClock(clockTX.getName());
		
		//--------------------------------------------
		// Avalon Sink Connection Point
		//--------------------------------------------
		aSink = AtlanticSinkConnectionPoint.create();

		aSink.setName("in");
		aSink.setModule(this);
		// Initial width only; elaborate replaces it with the width of the widest port the point
		// ends up holding.
		aSink.setDataBitsPerSymbol(10);
		aSink.setSymbolsPerBeat(1);
		aSink.setReadyLatency(0);
		aSink.setStart(false);
		// Initial association only; validateSelf reassigns the stream clocks from
		// serdes_protocol_select and direction.
		aSink.setAssociatedClock(clockTX.getName());
		
		//--------------------------------------------
		// Avalon Source Connection Point
		//--------------------------------------------
		aSource = AtlanticSourceConnectionPoint.create();
		aSource.setName("out");
		aSource.setModule(this);
		aSource.setDataBitsPerSymbol(10);
		aSource.setSymbolsPerBeat(1);
		aSource.setReadyLatency(0);
		aSource.setStart(true);
		aSource.setAssociatedClock(clockRXout135.getName());

		//--------------------------------------------
		// Master port list
		//--------------------------------------------
		initPorts();
	}
	
	public void customizeParameterDescriptors(Map<String, ParameterDescriptor> parameterDescriptorMap) 
	{
	}

	
	//--------------------------------------------------------------------
	// Elaborate 
	//--------------------------------------------------------------------

	public List<IConnectionPoint> elaborate() 
	{		
		
		// The returned list holds only the connection points that ended up with ports, plus the
		// clock and reset points each stream point needs.
		List<IConnectionPoint> connections = new ArrayList<IConnectionPoint>();

		// Delegate to the TopLevelMapper to initialize port properties 
		// TopLevelMapper receives the whole master map; only the values of the map it returns are
		// placed into connection points below.
		Map<String,Port> ports = new TopLevelMapper().setPorts(this, portMap);
		// Then move the ports around.
		modifyConnectionpoints(ports.values());
		
		// An empty point is left out rather than returned with no ports.
		if (wire.getPorts().size() != 0) connections.add(wire);
		if (aSink.getPorts().size() != 0) {
			// The width is computed after modifyConnectionpoints has refilled the point, since it
			// scans the point's current ports.
			this.setBitsPerSymbol(aSink);
			connections.add(aSink);
			
			// Any direction other than "Tx" takes the Rx clock and reset here.
			if (getDirection().equals("Tx")) {
				// Add tx_refclk and tx_reset
				connections.add(clockTX);
				connections.add(resetTX);				
			} else {
				// Add rx_clk135 and rx_reset
				connections.add(clockRXin135);
				connections.add(resetRX);				
			}
		}
		if (aSource.getPorts().size() != 0) {
			this.setBitsPerSymbol(aSource);
			connections.add(aSource);
			
			// In mode 1 the source adds no clocks of its own here; validateSelf instead ties it to
			// the input clock of the active direction.
			if (getDirection().equals("Rx") && (getSerdes_protocol_select() != 1)) {
				// Add rx_data_clk, rx_clk135 and rx_reset
				connections.add(clockRXout135);
				// The sink may already have added rx_clk135 and rx_reset.
				if (!connections.contains(resetRX)) {
					connections.add(clockRXin135);
					connections.add(resetRX);
				}
			}			
		}
		
		return connections;
	}
	
	/**
	 * Move ports to the appropriate connection point when in TopLevel mode
	 * 
	 * @param portList
	 */
	private void modifyConnectionpoints(Collection<Port> portList) {
		// Remove ports from created connection points.
		removeAllPorts(wire);
		// All three points are emptied first so repeated elaborate calls do not pile up ports.
		removeAllPorts(aSink);
		removeAllPorts(aSource);

		for (Port p : portList) { 
			// A bare export role is rewritten to the export prefix plus the port name, giving each
			// exported signal its own role; for example, cal_blk_clk gets Wire.EXPORT_DOT followed
			// by "cal_blk_clk".
			if (Wire.EXPORT.equals(p.getRole()))
				p.setRole(Wire.EXPORT_DOT + p.getName());
			
			// Export roles take precedence over direction, so an exported output still goes to the
			// wire; non-export ports that are neither input nor output are not placed anywhere.
			if (Wire.isExportRole(p.getRole()))
				wire.addPort(p);
			else if (p.getDirection().equals(IPort.Direction.Input)) {
				aSink.addPort(p);
			} else if (p.getDirection().equals(IPort.Direction.Output)) {
				aSource.addPort(p);
			}
		}
	}

	
	/**
	 * Bits per symbol is the number of data bits in the widest data signal in the connection point
	 * @param cp
	 * 
	 */
	private void setBitsPerSymbol(AtlanticConnectionPoint cp) {
		
		// Starts at -1 so the first port sets the width: a point holding an 8-bit and a 1-bit port
		// gets 8. Valid signals are scanned too, so a point with only 1-bit ports gets 1.
		// elaborate calls this only on points that have ports, so -1 is never stored from there.
		int width = -1;
		
		// Find the widest data port
		List<IPort> ports = cp.getPorts();
		for (IPort port : ports) {
			if (port.getWidth() > width)
				width = port.getWidth();
		}
		cp.setDataBitsPerSymbol(width);
	}

	
	private void removeAllPorts(BeanConnectionPoint cp) {
		List<IPort> ports = cp.getPorts();
		for (IPort port : ports)
			cp.removePort(port);
	}
	
	//--------------------------------------------------------------------
	// Validation
	//--------------------------------------------------------------------

	public synchronized boolean validateSelf(IMessageLogger logger) 
	{	
		// Only the parameter-range check feeds the return value; the family notices below are info
		// or warning messages and never make validation fail.
		boolean result = true;
	

		result &= this.validateAllParameterRanges(logger);

		// One message object is reused for every family notice, with its level and text reset
		// before each send.
		Message m = Message.create(EMessageID.ValidationRelated);
		// Order matters: updateSoftLogic may force soft_logic to true, updateStartingChannelNumber
		// reads soft_logic, and updateStartingChannelText reads the enabled state that
		// updateStartingChannelNumber has just set.
		updateSoftLogic(logger);
		updateStartingChannelNumber(logger);
		updateStartingChannelText();

		// Family-specific notices are sent only after setDeviceFamily has run.
		if (this.family != null) {
			if( family.getDeviceFamily().equals(IDeviceFamily.EDeviceFamily.STRATIXIV) && !isSoft_logic()) {
	
				m.setLevel(EMessageLevel.Info);
				m.setProblemDescription(AsiEnum.MSG_SIV_GXB_SUPPORT);
				logger.receiveMessage(m);
			}
	
			if(family.getDeviceFamily().equals(IDeviceFamily.EDeviceFamily.ARRIAII)) {
	
				m.setLevel(EMessageLevel.Warning);
				m.setProblemDescription(AsiEnum.MSG_ARRIAII_SUPPORT);
				logger.receiveMessage(m);
			}

			if(family.getDeviceFamily().equals(IDeviceFamily.EDeviceFamily.ARRIAIIGZ)) {
	
				m.setLevel(EMessageLevel.Warning);
				m.setProblemDescription(AsiEnum.MSG_ARRIAIIGZ_SUPPORT);
				logger.receiveMessage(m);
			}	
	
			// ARRIAII can log two notices in one pass: the warning above and, when soft_logic is
			// off, this info message.
			if( family.getDeviceFamily().equals(IDeviceFamily.EDeviceFamily.ARRIAII) && !isSoft_logic()) {
	
				m.setLevel(EMessageLevel.Info);
				m.setProblemDescription(AsiEnum.MSG_ARRIAII_GXB_SUPPORT);
				logger.receiveMessage(m);	
			}
	
			if( family.getDeviceFamily().equals(IDeviceFamily.EDeviceFamily.TARPON) ) {
	
				m.setLevel(EMessageLevel.Warning);
				m.setProblemDescription(AsiEnum.MSG_CIIILS_SUPPORT);
				logger.receiveMessage(m);		
			} 
	
			if( family.getDeviceFamily().equals(IDeviceFamily.EDeviceFamily.STINGRAY) ) {
				
				m.setLevel(EMessageLevel.Warning);
				m.setProblemDescription(AsiEnum.MSG_CIIIGX_SUPPORT);
				logger.receiveMessage(m);
			}
		}
			
		// associate the stream interfaces with the clock and reset of the active direction
		if(getSerdes_protocol_select() != 1) {
			// In every mode except 1, the source follows the generated rx_data_clk whatever the
			// direction.
			aSource.setAssociatedClock(clockRXout135.getName());
		} else {
			// In mode 1 only the Rx branch also re-ties the sink; in Tx the sink keeps the
			// tx_refclk association made in init.
			if (getDirection().equals("Rx")) {
				aSource.setAssociatedClock(clockRXin135.getName());
				aSource.setAssociatedReset(resetRX.getName());
			
				aSink.setAssociatedClock(clockRXin135.getName());
				aSink.setAssociatedReset(resetRX.getName());				
			} else {
				aSource.setAssociatedClock(clockTX.getName());
				aSource.setAssociatedReset(resetTX.getName());
			}
			
		}
			
			
		
		return result;
	
	}
	

///////////////////////////////////////////////////////////////	
//  DEBUG CODE only
///////////////////////////////////////////////////////////////	
// Print the family and include_pll variables to the log for debug

private void ds_debug(IMessageLogger logger) {
	
	Message m1 = Message.create(EMessageID.ValidationRelated);
	Message m2 = Message.create(EMessageID.ValidationRelated);
	
	m1.setLevel(EMessageLevel.Debug);
	
	if(family != null) {
		m1.setProblemDescription("MWDevFamSel is " + family.getDisplayName());
		logger.receiveMessage(m1);
	} else {
		m1.setProblemDescription("MWDevFamSel is null");
		logger.receiveMessage(m1);
	}

	m2.setLevel(EMessageLevel.Debug);		
	m2.setProblemDescription("include_pll is " + include_pll);
	logger.receiveMessage(m2);
}

/******************************************************************************
 * UpdateIncludePll guards the validity of the include_pll parameter.
 ******************************************************************************
 */
private void updateIncludePll(IMessageLogger logger) 
{		
	
	ParameterDescriptor pd = getParameterDescriptor("include_pll");
	
	Message m = Message.create(EMessageID.ValidationRelated);
	 
	if(family != null) {
		
		if((serdes_protocol_select == 1) || 										// non-gxb
		   (family.getDeviceFamily().equals(IDeviceFamily.EDeviceFamily.STRATIXIII)) ||
		   (family.getDeviceFamily().equals(IDeviceFamily.EDeviceFamily.CYCLONEIII)) ||
		   (family.getDeviceFamily().equals(IDeviceFamily.EDeviceFamily.TARPON))) {	// unsupported device
			pd.setEnabled(false);
			include_pll = false;
			
			if(serdes_protocol_select == 1) {
				m.setLevel(EMessageLevel.Info);
				m.setProblemDescription(AsiEnum.MSG_NO_PLL.toString());
				logger.receiveMessage(m);
			}
		} else
			pd.setEnabled(true);
	}
}

/******************************************************************************
 * updateSoftLogic guards the validity of the soft_logic parameter.
 ******************************************************************************
 */
private void updateSoftLogic(IMessageLogger logger) 
{		
	
	ParameterDescriptor pd = getParameterDescriptor("soft_logic");
	
	Message m = Message.create(EMessageID.ValidationRelated);
	 
	if(family != null) {
		
		// The control is editable only when the mode is not 1 and the family is one of the seven
		// listed. The same list recurs in the next test, and shorter forms of it appear in
		// updateStartingChannelNumber and generatePTF, so a new transceiver family must be added
		// to each.
		if((serdes_protocol_select == 1) ||											// non-gxb
				!(family.getDeviceFamily().equals(IDeviceFamily.EDeviceFamily.STRATIXGX) ||
				  family.getDeviceFamily().equals(IDeviceFamily.EDeviceFamily.STRATIXIIGX) ||
				  family.getDeviceFamily().equals(IDeviceFamily.EDeviceFamily.STRATIXIV) ||
				  family.getDeviceFamily().equals(IDeviceFamily.EDeviceFamily.STRATIXIIGXLITE) ||
				  family.getDeviceFamily().equals(IDeviceFamily.EDeviceFamily.ARRIAII)	||
				  family.getDeviceFamily().equals(IDeviceFamily.EDeviceFamily.ARRIAIIGZ) ||
				  family.getDeviceFamily().equals(IDeviceFamily.EDeviceFamily.STINGRAY))) { // any of the other devices
			pd.setEnabled(false);
		} else
			pd.setEnabled(true);
		
		// Devices without GXB transceivers always use soft logic
		 
		if(!(family.getDeviceFamily().equals(IDeviceFamily.EDeviceFamily.STRATIXGX) ||
				family.getDeviceFamily().equals(IDeviceFamily.EDeviceFamily.STRATIXIIGX) ||
				family.getDeviceFamily().equals(IDeviceFamily.EDeviceFamily.STRATIXIV) ||
				family.getDeviceFamily().equals(IDeviceFamily.EDeviceFamily.STRATIXIIGXLITE) ||
				family.getDeviceFamily().equals(IDeviceFamily.EDeviceFamily.ARRIAII) ||
				family.getDeviceFamily().equals(IDeviceFamily.EDeviceFamily.ARRIAIIGZ) ||
				family.getDeviceFamily().equals(IDeviceFamily.EDeviceFamily.STINGRAY))) { // any of the other devices
			// Assigns the field directly, so no change event fires; the forced value still reaches
			// updateStartingChannelNumber in the same validateSelf pass.
			soft_logic = true;
			m.setLevel(EMessageLevel.Info);
			m.setProblemDescription(AsiEnum.MSG_NOT_GX.toString());
			logger.receiveMessage(m);
		}	
		
		
	}

	// Sits outside the family check, so the no-transceiver notice is sent even before a family is
	// set.
	if(serdes_protocol_select == 1) {
		m.setLevel(EMessageLevel.Info);
		m.setProblemDescription(AsiEnum.MSG_NO_XCVR.toString());
		logger.receiveMessage(m);
	} 
}


/******************************************************************************
 * UpdateStartingChannelText does initialization as well as guards the validity 
 * of the corresponding parameter.
 ******************************************************************************
 */
private void updateStartingChannelText() 
{	

	// The texts are reset on every call without change events, so edits made through the setters
	// are lost at the next validation.
	starting_channel_text_0 = "Each ASI core must have a unique starting channel number.";
	starting_channel_text_1 = "See ALTERA GXB or ASI user guide for more info.";

	ParameterDescriptor pd0 = getParameterDescriptor("starting_channel_text_0");
	ParameterDescriptor pd1 = getParameterDescriptor("starting_channel_text_1");
		
	if(family != null) {
		ParameterDescriptor p = getParameterDescriptor("starting_channel_number");
		// The visibility of both text rows follows whether the channel number is editable; with no
		// family set they keep their previous visibility.
		if (p.isEnabled()) {
			pd0.setVisible(true);
			pd1.setVisible(true);					
		}
		else {
			pd0.setVisible(false);
			pd1.setVisible(false);		
		}
	}
}

/******************************************************************************
 * UpdateStartingChannelNumber does initialization as well as guards the 
 * validity of the corresponding parameter.
 ******************************************************************************
 */
private void updateStartingChannelNumber(IMessageLogger logger) 
{	

	ParameterDescriptor pd = getParameterDescriptor("starting_channel_number");
		
	if (family != null) {
		// Editable only when all three conditions hold: the family is one of the four listed, the
		// mode is not 1 and soft_logic is false. For example, STRATIXIV with mode 0 and soft_logic
		// false enables it, while the same settings with soft_logic true disable it.
		if((!family.getDeviceFamily().equals(IDeviceFamily.EDeviceFamily.STRATIXIV) &&
		   !family.getDeviceFamily().equals(IDeviceFamily.EDeviceFamily.ARRIAII) &&
		   !family.getDeviceFamily().equals(IDeviceFamily.EDeviceFamily.ARRIAIIGZ) &&
		   !family.getDeviceFamily().equals(IDeviceFamily.EDeviceFamily.STINGRAY)) || // unsupported devices
		   (getSerdes_protocol_select() == 1) ||						// non-gxb
		   isSoft_logic()) {											// soft logic selected
			pd.setEnabled(false);
		} else
			pd.setEnabled(true);
	}
}


protected void setElementClassExtensions(IElementClass clazz) 
{
	try {
		
		// The resource is found through this class's loader; the same URL feeds both the core info
		// extension and the documentation info extension.
		URL asiWizardPtfURL = this.getClass().getClassLoader().getResource("altera/ipbu/asi/asi.ptf");		
		File asiInstallDir = MegaCoreDocumentationInfo.getCoreInstallationPath(clazz);
						
		MegaCoreInfo info = new MegaCoreInfo(asiWizardPtfURL, DeviceFamily.getDeviceFamilies());
		getElementClass().addExtension(info, IElementClassCoreInfo.class);
		MegaCoreDocumentationInfo documentationInfo = new MegaCoreDocumentationInfo(asiWizardPtfURL, asiInstallDir);
		getElementClass().addExtension(documentationInfo, IElementClassDocumentationInfo.class);
	
	} catch (Throwable t) {

		// Any failure is printed to both output streams and swallowed, so construction goes on
		// without the extensions that were not yet added.
		t.printStackTrace(System.out);
		t.printStackTrace();
		
	}
}

@Override
public <T> T getExtension(Class<T> clazz) 
{
	// isAssignableFrom also matches any supertype of IMegaWizard, so the order of these checks
	// decides which object a request for a shared superinterface returns. A new GUI is built and
	// initialised on every such call.
	if (clazz.isAssignableFrom(IMegaWizard.class))
	{
		MWGUIASI gui = new MWGUIASI();
		gui.init(this);
		return (T)gui;
	}	
    // The other four extensions are all implemented by this class itself.
    if (clazz.isAssignableFrom(IModuleGenerateFromIPTB2.class)) {
        return (T) this;
    }
    if (clazz.isAssignableFrom(ISetDeviceFamily.class)) {
        return (T) this;
    }
    if (clazz.isAssignableFrom(IModuleProvideQipFiles.class)) {
        return (T) this;
    }
    if (clazz.isAssignableFrom(IElementGeneratePTF.class)) {
        return (T) this;
    }	
    return super.getExtension(clazz);
}

@Override
public boolean hasExtension(Class clazz) {
    // Kept in step with getExtension, so hasExtension is true for exactly the types getExtension
    // serves here.
    if (clazz.isAssignableFrom(IMegaWizard.class)) {
       return true;
    }
    if (clazz.isAssignableFrom(IModuleGenerateFromIPTB2.class)) {
       return true;
    }
    if (clazz.isAssignableFrom(ISetDeviceFamily.class)) {
       return true;
    }
    if (clazz.isAssignableFrom(IModuleProvideQipFiles.class)) {
        return true;
     }
    if (clazz.isAssignableFrom(IElementGeneratePTF.class)) {
        return true;
     }	    
    return super.hasExtension(clazz);
 }


/**
 * Sets the default language to be used.
 * @param language The target RTL language
 */
public void setGenerationLanguage(IModuleGenerateHDL.HDLLanguage language) 
{
	this.language = language;
}

public void setDestinationPaths(File reportDir, File outputDir) 
{
	this.reportDir = reportDir;
	this.outputDir = outputDir;
}

/**
 * Returns only the output directory; the report directory given to setDestinationPaths is not
 * returned.
 */
public File getDestinationPaths() {
	return this.outputDir;
}

protected  String appendExtension(String outputName)
{
	// A name that already ends in .v or .vhd is kept even if it does not match language: "asi.v"
	// stays "asi.v" under VHDL, while "asi" becomes "asi.vhd".
	if (outputName.endsWith(".v") || outputName.endsWith(".vhd"))
		return outputName;
	return outputName + getHDLExtension();
}

protected String getHDLExtension()
{
	switch (language) {
	case VERILOG:
		return ".v";
	case VHDL:
		return ".vhd";
	}
	// Reached only for a language outside the two cases above.
	return null;
}

public void generateHDL(String outputName, IMessageLogger logger, IQuartusSynthLink reporter) 
{    
	
	// The base arguments come first; the greybox, device-family and debug flags are added after
	// the project folder, so they end the list.
	List<String> lArgs = getIPTBRuntimeArguments(outputName);
	
	// generation-specific arguments
	Collection<Generator> generatorsToUse = new Vector<Generator>();
	
	lArgs.add("-greybox.gb_enabled:" + ((genGreybox == true)?"1":"0"));
	// Dereferences family, so setDeviceFamily must be called before generation.
	lArgs.add("-devicefamily:" + this.family.getDeviceFamily());
	if( this.isDebugMode() ) {
		lArgs.add("-debug:3");
	}
	String moduleName = getIModule().getName();
	Message info= Message.create(EMessageID.GenerationRelated);
	if (logger != null)
	{
		info.setLevel(EMessageLevel.Info);
		info.setProblemDescription("Preparing to Generate HDL...");
		logger.receiveMessage(info);
	}
	/////////////////////////////////////////////////////////////////////
	// IP Toolbench Generation
	/////////////////////////////////////////////////////////////////////
	try{
		// toArray with a one-element seed still returns an array sized to the list.
		String[] args = lArgs.toArray(new String[1]);
		// The generator runs on its own thread, but join makes this call block until that thread
		// finishes.
		Thread waitingThread = new WaitingThread(args, logger);
		iIPTBExitCode = 0;
		waitingThread.start();
		waitingThread.join();
	} 
	catch (InterruptedException e)
	{
		// failure is reported through the exit code below
	} 
	catch (Exception e)
	{
		// failure is reported through the exit code below
	}
	// Failure is reported only when a logger is supplied; without one, a failed run logs nothing.
	if (logger != null)
	{
		if (iIPTBExitCode != IPTB_GENERATION_PASS_EXITCODE)
		{
			info.setLevel(EMessageLevel.Error);
			info.setProblemDescription(moduleName+": HDL Generation Failed");
			logger.receiveMessage(info);
		}
	}
	//////////////////////////////////////////////////////////
	// Java Generation
	//////////////////////////////////////////////////////////
	generatorsToUse.add(new IpAdvisorFileGenerator(outputName));
	// The advisor file is generated after the external run whatever its exit code; each
	// generator's exception is printed and the loop goes on.
	Iterator<Generator> i = generatorsToUse.iterator();
	while (i.hasNext()) {
		Generator g = i.next();
		try {
			
			g.generate(outputDir);
		} 
		catch (Exception e) 
		{
			
			e.printStackTrace();
		}
	}
}

public List<String> getFilenamesForQip(String qipFilePath) 
{
	List<String> filePath = new Vector<String>();

	// The path argument is not used; the list always holds one name, the module name plus the qip
	// extension, such as "asi_0.qip".
	filePath.add(this.getIModule().getName() + "." + QIP_EXT);
	
	return filePath;
}

protected List<String> getIPTBRuntimeArguments(String outputName)
{
	String corename = getIModule().getElementClass().getName().toLowerCase();
	String iptbdir = (getCoreInstallationPath());
	String iptbVer = getIPTBVersion();
	
	List<String> lArgs = new LinkedList<String>();

	// Joins outputDir and outputName with the platform separator and adds the HDL extension when
	// it is missing. For example, "/out", "asi_rx" and VHDL give "/out/asi_rx.vhd". The result is
	// added as the final argument.
	StringBuffer projectFolder = new StringBuffer(outputDir + File.separator + outputName);
	
	if (!outputName.endsWith(".v") && !outputName.endsWith(".vhd"))
		projectFolder.append(getHDLExtension());

	// plugins-specific arguments
	addPluginsParameters(lArgs, outputName);
	
	// Argument order is: parameter and simulation flags, this generator marker, optional project
	// flags, fixed paths and switches, selected file flags, the variation file name, then the
	// project folder.
	lArgs.add("-iptb_generator:1");

	// Quartus root dir and Quartus project are optional
	if (fQuartusRootDir != null)
		lArgs.add("-quartus_rootdir:" + fQuartusRootDir);
	if (fQuartusProject != null)
	{
		// The project file is split into its parent directory and its own name.
		String projectPath = fQuartusProject.getParent();
		String projectName = fQuartusProject.getName();

		lArgs.add("-projectpath:" + projectPath);
		lArgs.add("-projectname:" + projectName);		
	}
	
	lArgs.add("-lib_dir:" + getCoreLibDir());
	
	// Built from the installation path and the version string: installation "/ip" and version
	// "v1.3.0" give "/ip/common/ip_toolbench/v1.3.0/bin".
	lArgs.add("-flow_dir:" + iptbdir + "/common/ip_toolbench/" + iptbVer + "/bin");
	
	lArgs.add("-wizard:" + corename);
	
	// by default disable library build during IPTB files generation
	lArgs.add("-no_lib");
	// by default disable verbose information
	lArgs.add("-silent");
	// by default limit files
	lArgs.add("-limitfiles");
	
	// include only those files that have been selected
	if (selectedFiles != null)
	{
		// Each selected type adds at most one flag; types other than the four checked add nothing.
		for (IModuleGenerateFromIPTB.EIPTBFileType file : selectedFiles)
		{
			if (file.equals(IModuleGenerateFromIPTB.EIPTBFileType.BLACKBOX))
				lArgs.add("-blackbox");
			else 
				if (file.equals(IModuleGenerateFromIPTB.EIPTBFileType.REPORT))
					lArgs.add("-report");
				else 
					if (file.equals(IModuleGenerateFromIPTB.EIPTBFileType.SYMBOL))
						lArgs.add("-symbol");
					else 
						if (file.equals(IModuleGenerateFromIPTB.EIPTBFileType.COMPONENT))
							lArgs.add("-component");
		}
	}
	
	// The variation name passes through getVariationName and then appendExtension, so subclasses
	// can remap it before the extension is added.
	appendVariationFileName(lArgs, outputName);
	
	lArgs.add(projectFolder.toString());
	
	return lArgs;
}

protected String getCoreLibDir()
{
	String strMyLocation = null;
	try {
		// The code-source location is URL-decoded as UTF-8 and then stripped of any "file:" text.
		strMyLocation = URLDecoder.decode(this.getClass().getProtectionDomain().getCodeSource().getLocation().getFile(),"UTF-8");
	} catch (UnsupportedEncodingException e) {
		e.printStackTrace();
		return null;
	}
	strMyLocation = strMyLocation.replace("file:","");
	String megacoreRoot = null;
	
	// When loaded from a jar, returns the directory two levels above the jar file, so
	// "/r/x/core.jar" gives "/r"; a jar path that does not exist gives null.
	if (strMyLocation.indexOf(".jar") > 0) //Use local system installed .jar
	{				
		File myLocation = new File(strMyLocation);
		if (!myLocation.exists())
			return null;
		File fCoreLibIPToolBench = new File(myLocation.getParent());
		return fCoreLibIPToolBench.getParent();
	}

	// When not loaded from a jar, a fixed root is chosen by operating system, with Linux and SunOS
	// sharing one value.
	String os = System.getProperty("os.name").toLowerCase();
	if (os.startsWith("linux") || os.startsWith("sunos")) {
		megacoreRoot = "/tools/megacore/7.2/latest-linux/linux";
	} else {
		megacoreRoot = "c:/altera/72/ip";
	}	
	return megacoreRoot;
}

/**
 * Append the variation file name to the argument list.
 * The default is to map the instance name to a VHDL 
 * or Verilog file name. 
 *
 * @param args
 * @param outputName
 */
protected void appendVariationFileName(List<String> args, String outputName)
{
	outputName = getVariationName(outputName);
	outputName = appendExtension(outputName);
	args.add(outputName);
}

/**
 * Map the instance name to name of the HDL file. This method
 * allows a wizard to map invalid file names to valid ones.
 *
 * @param outputName the instance name
 * @return the name of the HDL file
 */
protected String getVariationName(String outputName)
{
	return outputName;
}

/**
 * Map the file name to the name of the instance. This method
 * allows a wizard to map invalid file names to valid ones.
 *
 * @param outputName the file name
 * @return the name of the instance
 */
protected String getInstanceName(String outputName)
{
	return outputName;
}
/**
 * This method should only be overridden by subclasses that 
 * generate a simulation model.
 */
protected boolean isGenSimulationModel()
{
	return genSimulationModel;
}

/**
 * This method should only be overridden by subclasses that 
 * generate a simulation model.
 */
protected IModuleGenerateHDL.HDLLanguage getSimulationLanguage()
{
	// A null simulation language falls back to the design language.
	if (this.simulationLanguage == null)
		return this.language;
	return simulationLanguage;
}

protected void addPluginsParameters(List<String> args, String outputName)
{
	Collection<IParameterDescriptor> paramDescs = getIModule().getParameterDescriptors();

	// Adds one flag per parameter descriptor with its current value as a string, so direction "Rx"
	// becomes "-parameterization.direction:Rx".
	for( IParameterDescriptor mypd : paramDescs ) {
		args.add("-parameterization." + mypd.getName() + 
				  ":" + getIModule().getValueString(mypd.getName()));
	}

	// The enabled flag is sent as 1 or 0.
	args.add("-simgen_enable.language:" + getSimulationLanguage());
	args.add("-simgen_enable.enabled:" + (isGenSimulationModel() ? "1" : "0"));

}

/**
 * Connects the generator's callbacks to this module. run starts the service and blocks on the
 * thread's own monitor, terminate stores the exit code in the outer iIPTBExitCode and wakes it,
 * and receiveGenerateTimeMessages forwards progress to the logger, when there is one.
 */
class WaitingThread extends Thread implements IPToolbenchController, IPToolbenchGenerationMsg
{
	String[] args; 
	IPToolbench iptb;
	private IMessageLogger logger;
	private boolean terminated = false;
	public WaitingThread(String[] args, IMessageLogger logger)
	{
		this.args = args;
		this.logger = logger;
	}
	
	public void terminate(int exitCode) 
	{
		try 
		{
			// The exit code is stored before notifyAll, so generateHDL reads it once join returns.
			iIPTBExitCode = exitCode;
			synchronized (this) 
			{
				terminated = true;
				notifyAll();
			}
		} 
		catch ( Exception e ) 
		{
			System.err.println( e.getMessage() );
		}
	}
	
	@Override
	public void run()
	{
		try {
			// The thread passes itself as controller, so the service calls terminate and
			// receiveGenerateTimeMessages on it.
			iptb = IPToolbench.iptb_service_main(this.args, this);
			// block until IP Toolbench has reported termination, which may already have happened
			synchronized (this)
			{
				while (!terminated)
					wait();
			}
		} 
		catch (InterruptedException e)
		{
		} 
		catch (Exception e)
		{
			e.printStackTrace(System.out);
		}
	}

	public void receiveGenerateTimeMessages(String message)
	{
		Message info= Message.create(EMessageID.GenerationRelated);
		info.setLevel(EMessageLevel.Info);
		// Each progress line is prefixed with the module name, as in "asi_0: " followed by the
		// generator's text.
		info.setProblemDescription(getIModule().getName()+": "+message);
		if (logger != null)
			logger.receiveMessage(info);
	}
}

///
/////IPTB Boilerplate
///
protected String getCoreInstallationPath() {
	
	String strMyLocation = null;
	try {
		strMyLocation = URLDecoder.decode(this.getClass().getProtectionDomain().getCodeSource().getLocation().getFile(),"UTF-8");
	} catch (UnsupportedEncodingException e) {
		e.printStackTrace();
		return null;
	}
	strMyLocation = strMyLocation.replace("file:","");
	
	// When loaded from a jar, returns the directory four levels above the jar file, so
	// "/r/x/y/z/core.jar" gives "/r"; a jar path that does not exist gives null.
	if (strMyLocation.indexOf(".jar") > 0) //Use local system installed .jar
	{				
		File myLocation = new File(strMyLocation);
		if (!myLocation.exists())
			return null;
		File fCoreLibIPToolBench = new File(myLocation.getParent());
		File fCoreLib = new File(fCoreLibIPToolBench.getParent());
		File fCore = new File(fCoreLib.getParent()); 
		return fCore.getParent();
	}

	// Otherwise fall back to MEGACORE_ROOT
	// Outside a jar, the MEGACORE_ROOT environment variable is used, which is null when unset.
	return System.getenv("MEGACORE_ROOT");
}

protected String getIPTBVersion() {
	
	URL iptbURL = this.getClass().getClassLoader().getResource("altera/ipbu/launcher/IPToolbench.class");
	if (iptbURL == null )
		return null;
	
	String strIPTBLocation = iptbURL.getFile();
	
	// strip the jar URL prefix
	strIPTBLocation = strIPTBLocation.replace("jar:file:/","");
	
	// Captures the version folder after common/ip_toolbench/ with either separator:
	// ".../common/ip_toolbench/v1.3.0/lib/x.jar!/..." gives "v1.3.0". The folder must be "v"
	// followed only by digits and dots.
	Pattern pattern = Pattern.compile(".*common[\\\\\\/]ip_toolbench[\\\\\\/](v[\\d\\.]*)[\\\\\\/].*");
	Matcher matcher = pattern.matcher(strIPTBLocation);
	if (matcher.matches()) {
		return matcher.group(1);
	}	
	// Used when the class is found but its path does not match; a class that cannot be found gives
	// null instead.
	return "v1.3.0";
}




////////////////////////////////////
// Quartus IPRC (IPX/QIP) interfaces
////////////////////////////////////

public void setSimulationOutput(boolean genModel, IModuleGenerateHDL.HDLLanguage language) {
	// A null language makes getSimulationLanguage fall back to language.
	this.genSimulationModel = genModel;
	this.simulationLanguage = language;
	
}

public void setQuartusProject(File project) {
	// Only the file's parent and name are used, when the argument list is built.
	fQuartusProject = project;
}

public void setQuartusRootdir(File rootDir) {
	// Passed as -quartus_rootdir when set, and used by generatePTF for hard-logic library paths.
	fQuartusRootDir = rootDir;
}

public File getQuartusRootdir()
{
	return( fQuartusRootDir);
}


public void setFilesToSkipGeneration(Collection<String> filesToSkip) {
}

public void setFilesToGenerate(Collection<IModuleGenerateFromIPTB.EIPTBFileType> iptbFiles) {
	// Stored as given and read when the argument list is built; null means no per-file flags.
	this.selectedFiles = iptbFiles;
}

public boolean cancelGeneration() {
	return true;
}

protected IModule getIModule()
{
	// Every name, class and parameter lookup in generation goes through this, so a subclass
	// override changes which module those calls use.
	return this;
}


//--------------------------------------------------------------------
// IElementValidateWithParent
//--------------------------------------------------------------------
public Collection<IElement> getDependencies(
			IModule parent) 
	{	
		// A parent without IModuleSystem causes a NullPointerException rather than an empty
		// result.
		if (!parent.hasExtension(IModuleSystem.class))
        {
            throw new NullPointerException();
        }

        IModuleSystem system = parent.getExtension(IModuleSystem.class);
        List<IElement> connectedElements = new ArrayList<IElement>();
        for (IConnection connection : system.getConnections()) {
        }
        return connectedElements;
	}

	public boolean validateWithParent(Collection<IElement> validatedElements, IMessageLogger logger) 
	{
		return true;
	}
        
    public void setDeviceFamily(IDeviceFamily family) {
     // family must be non-null, since it is dereferenced at once. Every label written below is
     // among the fourteen ranges from init; an unmatched family leaves devicefamily unchanged
     // while family itself is still replaced.
     this.family = family;
     // keep the devicefamily parameter in sync with the selected family
     if(this.family.getDeviceFamily().equals(IDeviceFamily.EDeviceFamily.STRATIXGX)) {
    	 setDevicefamily("Stratix GX");
     } else if (this.family.getDeviceFamily().equals(IDeviceFamily.EDeviceFamily.STRATIXIIGX)) {
    	 setDevicefamily("Stratix II GX");
     } else if (this.family.getDeviceFamily().equals(IDeviceFamily.EDeviceFamily.STRATIXIV)) {
    	 setDevicefamily("Stratix IV");
     } else if (this.family.getDeviceFamily().equals(IDeviceFamily.EDeviceFamily.STRATIXIIGXLITE)) {
    	 // STRATIXIIGXLITE maps to a label that does not echo the constant's name; generatePTF
    	 // also groups it with STRATIXIIGX.
    	 setDevicefamily("Arria GX");		    
     } else if (this.family.getDeviceFamily().equals(IDeviceFamily.EDeviceFamily.ARRIAII)) {
    	 setDevicefamily("Arria II GX");    
     } else if (this.family.getDeviceFamily().equals(IDeviceFamily.EDeviceFamily.ARRIAIIGZ)) {
    	 setDevicefamily("Arria II GZ");  

     } else if (this.family.getDeviceFamily().equals(IDeviceFamily.EDeviceFamily.STRATIX)) {
    	 setDevicefamily("Stratix");
     } else if (this.family.getDeviceFamily().equals(IDeviceFamily.EDeviceFamily.STRATIXII)) {
    	 setDevicefamily("Stratix II");
     } else if (this.family.getDeviceFamily().equals(IDeviceFamily.EDeviceFamily.STRATIXIII)) {
    	 setDevicefamily("Stratix III");
     } else if (this.family.getDeviceFamily().equals(IDeviceFamily.EDeviceFamily.CYCLONE)) {
    	 setDevicefamily("Cyclone");
     } else if (this.family.getDeviceFamily().equals(IDeviceFamily.EDeviceFamily.CYCLONEII)) {
    	 setDevicefamily("Cyclone II");
     } else if (this.family.getDeviceFamily().equals(IDeviceFamily.EDeviceFamily.CYCLONEIII)) {
    	 setDevicefamily("Cyclone III");
     } else if (this.family.getDeviceFamily().equals(IDeviceFamily.EDeviceFamily.TARPON)) {
    	 setDevicefamily("Cyclone III LS");
     } else if (this.family.getDeviceFamily().equals(IDeviceFamily.EDeviceFamily.STINGRAY)) {
    	 setDevicefamily("Cyclone IV GX");
     }

      return;
    }
    /**
     * Builds the master port map, keyed by port name, once from init. Transceiver, serial and
     * status signals get the export role and go to the wire, while ports with data and valid roles
     * follow their direction into the sink or the source in modifyConnectionpoints.
     */
    private void initPorts() 
	{

		// cal_blk_clk
		portMap.put("cal_blk_clk", Port.create("cal_blk_clk", Wire.EXPORT, IPort.Direction.Input));		
		// gxb_powerdown
		portMap.put("gxb_powerdown", Port.create("gxb_powerdown", Wire.EXPORT, IPort.Direction.Input));		
		// reconfig_clk
		portMap.put("reconfig_clk", Port.create("reconfig_clk", Wire.EXPORT, IPort.Direction.Input));		
		// reconfig_togxb[2:0]  
		portMap.put("reconfig_togxb", Port.create("reconfig_togxb",Wire.EXPORT,  IPort.Direction.Input, 3));		
		// reconfig_fromgxb
		portMap.put("reconfig_fromgxb", Port.create("reconfig_fromgxb", Wire.EXPORT, IPort.Direction.Output, 17));		
		// rx_refclk
		portMap.put("rx_refclk", Port.create("rx_refclk", Wire.EXPORT, IPort.Direction.Input));		
		// rx_serial_clk
		portMap.put("rx_serial_clk", Port.create("rx_serial_clk", Wire.EXPORT, IPort.Direction.Input));	
		// rx_serial_clk90
		portMap.put("rx_serial_clk90", Port.create("rx_serial_clk90", Wire.EXPORT, IPort.Direction.Input));
		// asi_rx
		portMap.put("asi_rx", Port.create("asi_rx", Wire.EXPORT, IPort.Direction.Input));		
		// tx_clk270
		portMap.put("tx_clk270", Port.create("tx_clk270", Wire.EXPORT, IPort.Direction.Input));		
		// tx_clk135
		portMap.put("tx_clk135", Port.create("tx_clk135", Wire.EXPORT, IPort.Direction.Input));		
		// asi_tx
		portMap.put("asi_tx", Port.create("asi_tx", Wire.EXPORT, IPort.Direction.Output));				

		// rx_protocol_in[9:0]
		portMap.put("rx_protocol_in", Port.create("rx_protocol_in", "data", IPort.Direction.Input, 10));	
		// rx_protocol_in_valid 
		portMap.put("rx_protocol_in_valid", Port.create("rx_protocol_in_valid", "valid", IPort.Direction.Input));
		// rx_data[7:0]          -- Avalon
		portMap.put("rx_data", Port.create("rx_data", "data", IPort.Direction.Output, 8));
		// rx_serdes_out[9:0]    -- Avalon
		portMap.put("rx_serdes_out", Port.create("rx_serdes_out", "data", IPort.Direction.Output, 10));		
		// rx_serdes_out_valid   -- Avalon             
		portMap.put("rx_serdes_out_valid", Port.create("rx_serdes_out_valid", "valid", IPort.Direction.Output));
		// rx_ts_status
		portMap.put("rx_ts_status", Port.create("rx_ts_status", Wire.EXPORT, IPort.Direction.Output));		
		// tx_data[7:0]          -- Avalon             	
		portMap.put("tx_data", Port.create("tx_data", "data", IPort.Direction.Input, 8));		
		// tx_en                 -- Avalon		
		portMap.put("tx_en", Port.create("tx_en", "valid", IPort.Direction.Input));		
		// tx_serdes_in[9:0]     -- Avalon
		portMap.put("tx_serdes_in", Port.create("tx_serdes_in", "data", IPort.Direction.Input, 10));		       	
		// tx_protocol_out[9:0]  -- Avalon
		portMap.put("tx_protocol_out", Port.create("tx_protocol_out", "data", IPort.Direction.Output, 10));		
		// rx_data_valid         -- Avalon
		portMap.put("rx_data_valid", Port.create("rx_data_valid", "valid", IPort.Direction.Output));		
		// tx_avalon_valid       -- Avalon
		portMap.put("tx_avalon_valid", Port.create("tx_avalon_valid", "valid", IPort.Direction.Input));		
		// tx_avalon_error			    
		portMap.put("tx_avalon_error", Port.create("tx_avalon_error", Wire.EXPORT, IPort.Direction.Output));		
		// tx_protocol_out_valid -- Avalon
		portMap.put("tx_protocol_out_valid", Port.create("tx_protocol_out_valid", "valid", IPort.Direction.Output));		
	
	}

	public void enableGreybox(boolean genGreybox) 
	{
		// Read only by generateHDL, which passes it as 1 or 0.
		this.genGreybox = genGreybox;
	}
	
	/**
	 * Cache of the debugMode parameter; isDebugMode refreshes it from the parameter on every call,
	 * so the parameter holds the real value.
	 */
	Boolean debugMode = false;
	
	public Boolean isDebugMode() {
		this.debugMode = (Boolean) getValue("debugMode", Boolean.class);
			return this.debugMode;
		}
		
		public void setDebugMode(Boolean debug) {			
			setValue("debugMode", debug);
				// The parameter is written first and the cache second, so the event's old value is
				// the cached one, which may lag the parameter.
				Boolean oldValue = debugMode;
				this.debugMode = debug;
				this.fireChangeEvent("debugMode", oldValue, debugMode);
			}


	public AltNode generatePTF(IMessageLogger receiver) 
	{
		// Creates a module component that ensures files are never copied in the system
			
		AltNode moduleNode = new AltNode("MODULE", this.getIModule().getName());
		// Marks the module as not generated by the system builder but instantiated in the system
		// module; the only child added is HDL_INFO with the simulation file list.
		moduleNode.setValue("class", "no_legacy_module");
		moduleNode.setValue("SYSTEM_BUILDER_INFO/Do_Not_Generate", true); // prevents HDL copy
		moduleNode.setValue("SYSTEM_BUILDER_INFO/Instantiate_In_System_Module", true);
			
			String sHDLFiles = null;
			File fDestinationPaths = this.getDestinationPaths();
			File fQuartusRootdir = this.getQuartusRootdir();

				// Verilog lists the bare "<name>.vo" first and, with soft_logic off, adds library
				// files for four family groups; module "asi_0" with soft_logic on gives just
				// "asi_0.vo".
				if (IModuleGenerateHDL.HDLLanguage.VERILOG.equals(this.language))
				{
					sHDLFiles = this.getIModule().getName()+ ".vo";

					if(!this.isSoft_logic()) {
					    if (this.family.getDeviceFamily().equals(IDeviceFamily.EDeviceFamily.STRATIXGX)) {
							// The hard-logic branches dereference the root directory, so
							// setQuartusRootdir must have been called first.
							sHDLFiles = sHDLFiles + "," + fQuartusRootdir.toString() + "/eda/sim_lib/stratixgx_mf.v" + "," + fQuartusRootdir.toString() + "/eda/sim_lib/stratixgx_hssi_atoms.v";
						} else if ((this.family.getDeviceFamily().equals(IDeviceFamily.EDeviceFamily.STRATIXIIGX)) || (this.family.getDeviceFamily().equals(IDeviceFamily.EDeviceFamily.STRATIXIIGXLITE))) { // Arria GX uses the Stratix II GX atoms
							sHDLFiles = sHDLFiles + "," + fQuartusRootdir.toString() + "/eda/sim_lib/stratixiigx_hssi_atoms.v";
						} else if (this.family.getDeviceFamily().equals(IDeviceFamily.EDeviceFamily.STRATIXIV)) {				
							sHDLFiles = sHDLFiles + "," + fQuartusRootdir.toString() + "/eda/sim_lib/stratixiv_hssi_atoms.v";
						} else if (this.family.getDeviceFamily().equals(IDeviceFamily.EDeviceFamily.ARRIAII)) {				
							sHDLFiles = sHDLFiles + "," + fQuartusRootdir.toString() + "/eda/sim_lib/arriaii_hssi_atoms.v";
					    }						

					}
				}
				else
				{
					// VHDL lists the library files first and the destination-qualified
					// "<name>.vho" last; with soft logic and outputDir "/out" the list is
					// "/out/asi_0.vho" on a system using "/".
					if(!this.isSoft_logic()) {
						
					    if(this.family.getDeviceFamily().equals(IDeviceFamily.EDeviceFamily.STRATIXGX)) {
							sHDLFiles = fQuartusRootdir.toString() + "/eda/sim_lib/stratixgx_mf.vhd" + "," + fQuartusRootdir.toString() + "/eda/sim_lib/stratixgx_mf_components.vhd" + "," + fQuartusRootdir.toString() + "/eda/sim_lib/stratixgx_hssi_atoms.vhd" + "," + fQuartusRootdir.toString() + "/eda/sim_lib/stratixgx_hssi_components.vhd";
					    } else if ((this.family.getDeviceFamily().equals(IDeviceFamily.EDeviceFamily.STRATIXIIGX)) ||
						   (this.family.getDeviceFamily().equals(IDeviceFamily.EDeviceFamily.STRATIXIIGXLITE))) { 
							
							sHDLFiles = fQuartusRootdir.toString() + "/eda/sim_lib/stratixiigx_hssi_components.vhd" + "," + fQuartusRootdir.toString() + "/eda/sim_lib/stratixiigx_hssi_atoms.vhd";
						} else if(this.family.getDeviceFamily().equals(IDeviceFamily.EDeviceFamily.STRATIXIV)) {
							
							sHDLFiles = fQuartusRootdir.toString() + "/eda/sim_lib/stratixiv_hssi_components.vhd" + "," + fQuartusRootdir.toString() + "/eda/sim_lib/stratixiv_hssi_atoms.vhd";
					    } else if (this.family.getDeviceFamily().equals(IDeviceFamily.EDeviceFamily.ARRIAII)) {
							sHDLFiles = fQuartusRootdir.toString() + "/eda/sim_lib/arriaii_hssi_components.vhd" + "," + fQuartusRootdir.toString() + "/eda/sim_lib/arriaii_hssi_atoms.vhd";
					    }
					    
					    // Hard logic appends the module's own simulation file after the family
					    // library files, if any, separated by a comma.
					    sHDLFiles = (sHDLFiles == null ? "" : sHDLFiles + ",") + fDestinationPaths.toString()+File.separator+this.getIModule().getName()+".vho";
			          } else {
			        	  sHDLFiles = fDestinationPaths.toString()+File.separator+this.getIModule().getName()+".vho";
			          }				  
				}
				
			AltNode hdlInfoNode = new AltNode ("HDL_INFO");
			AltNode.Builder b = new AltNode.Builder(hdlInfoNode);
			// The comma-joined list becomes the Simulation_HDL_Files assignment under HDL_INFO.
			b.addAssignment("Simulation_HDL_Files", sHDLFiles);
			moduleNode.addChild(hdlInfoNode);
			return moduleNode;
			
		} // generatePTF()
} // MWModelASI
