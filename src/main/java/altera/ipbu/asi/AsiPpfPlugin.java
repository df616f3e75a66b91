/*
 * Writes the Pin Planner file for the ASI core. For the namespace whose ID is parameterization, it
 * reads device family, direction, protocol selection, soft-logic and PLL options from the netlist.
 * It starts from a full set of pin and clock declarations, blanks out those the chosen
 * configuration does not expose, and writes the rest to <netlist top>.ppf in the project
 * directory. The plugin lifecycle drives it: prepare registers that file as a generated output,
 * start and initialize both run generation over every namespace the plugin holds, and stop
 * destroys the stored process if one is set.
 */
package altera.ipbu.asi;

import altera.ipbu.flowbase.StaticValues;
import altera.ipbu.flowbase.netlist.NetlistPrivateInterface;
import altera.ipbu.flowbase.plugin.BasePluginWorkerObject;

import java.io.File;
import java.io.FileWriter;
import java.util.Vector;

public class AsiPpfPlugin extends BasePluginWorkerObject
{
    protected Vector m_perlLibs = new Vector();
    protected Process m_perlProcess = null;

    protected void generatePPF(NetlistPrivateInterface netlist) throws Exception
    {


        // Other namespaces are ignored, so triggerNotification can pass every namespace and only
        // the parameterization one produces output.
        String namespaceID = netlist.getID();
        if (namespaceID.equals("parameterization"))
        {
            try
            {
                APP_RESOURCE().getJarFileObject(FLOW_MANAGER().getCoreDirectory() + "/" + FLOW_MANAGER().getCoreName() + ".jar");
                File projectDir = new File(FLOW_MANAGER().getProjectDirectory());
                String devicefamily = netlist.getStringValue("devicefamily");
                String direction = netlist.getStringValue("direction");
                String serdes_protocol_select = netlist.getStringValue("serdes_protocol_select");
                boolean soft_logic = netlist.getBooleanValue("soft_logic");
                boolean include_pll = netlist.getBooleanValue("include_pll");
                
                // Summary of the chosen configuration, printed to standard output only; it does
                // not influence which pins are written.
                String temp_debug = devicefamily + " " + direction + " " + serdes_protocol_select;

                if(soft_logic) temp_debug += " soft";
                if(include_pll) temp_debug += " PLL";
                System.out.println("Creating PPF based on " + temp_debug);

				//Turn on all clock and pin annotations in ppf.xml
				//Initialize ppf.xml vars
				String ppf_asi_rx       = "<pin name=\"asi_rx\" direction=\"input\" scope=\"external\" source=\"logic\" description=\"ASI input\" />";
				String ppf_asi_tx       = "<pin name=\"asi_tx\" direction=\"output\" scope=\"external\" source=\"logic\" description=\"ASI output\" />";
				String ppf_cal_blk_clk  = "<pin name=\"cal_blk_clk\" direction=\"input\" scope=\"external\" source=\"clock\" description=\"Calibration clock for Stratix II GX transceiver\" />";
				String ppf_rx_clk135    = "<pin name=\"rx_clk135\" direction=\"input\" scope=\"external\" source=\"clock\" description=\"135MHz external PLL\" />";
				String ppf_rx_refclk    = "<pin name=\"rx_refclk\" direction=\"input\" scope=\"external\" source=\"clock\" description=\"27MHz receiver reference clock\" />";
				String ppf_rx_serial_clk = "<pin name=\"rx_serial_clk\" direction=\"input\" scope=\"external\" source=\"clock\" description=\"337.5MHz external PLL\" />";
				String ppf_rx_serial_clk90 = "<pin name=\"rx_serial_clk90\" direction=\"input\" scope=\"external\" source=\"clock\" description=\"337.5MHz external PLL with 90-degree shift\" />";
				String ppf_tx_clk135    = "<pin name=\"tx_clk135\" direction=\"input\" scope=\"external\" source=\"clock\" description=\"135MHz external PLL\" />";
				String ppf_tx_clk270    = "<pin name=\"tx_clk270\" direction=\"input\" scope=\"external\" source=\"clock\" description=\"270MHz external PLL\" />";
				String ppf_tx_refclk    = "<pin name=\"tx_refclk\" direction=\"input\" scope=\"external\" source=\"clock\" description=\"27MHz transmitter reference clock\" />";

				//Remove inappropriate pins from ppf list
				if(devicefamily.equalsIgnoreCase("Stratix II GX"))
				{
					// The calibration clock survives only for Stratix II GX with hard transceiver
					// logic and a protocol selection other than "1"; every other combination
					// blanks it in this block.
					if(soft_logic)
					{
						ppf_cal_blk_clk	   = "";
					}
					else
					{
						if(serdes_protocol_select.equalsIgnoreCase("1"))
						{
							ppf_cal_blk_clk = "";
						}
					}
				}
				else
				{
					ppf_cal_blk_clk = "";
				}
				// With the internal PLL the five external PLL clocks are dropped and rx_refclk
				// stays; without it rx_refclk is dropped, and which external clocks remain depends
				// on family and logic type.
				if(include_pll)
				{
					ppf_tx_clk270     = "";
					ppf_tx_clk135     = "";
					ppf_rx_serial_clk = "";
					ppf_rx_serial_clk90 = "";
					ppf_rx_clk135 = "";
				}
				else
				{
					if(devicefamily.equalsIgnoreCase("Stratix GX") ||
					   devicefamily.equalsIgnoreCase("Stratix II GX") ||
					   devicefamily.equalsIgnoreCase("Stratix IV") || 
					   devicefamily.equalsIgnoreCase("Arria GX") ||
					   devicefamily.equalsIgnoreCase("Arria II") )
					{
					   	// For these transceiver families soft logic keeps tx_clk270 and the two
					   	// 337.5MHz receiver clocks but drops tx_clk135, while hard logic keeps
					   	// tx_clk135 and drops those three; other families drop tx_clk135.
					   	if(soft_logic)
					   	{
						   ppf_tx_clk135 = "";
						}
						else            
						{
							ppf_tx_clk270     = "";
							ppf_rx_serial_clk = "";
							ppf_rx_serial_clk90 = "";
						}
					}
					else            
					{
					   ppf_tx_clk135 = "";
					}
					ppf_rx_refclk    = "";
				}

				// Direction pruning runs after the clock rules and only clears more strings, so a
				// pin removed earlier never returns; a direction that is neither Rx nor Tx keeps
				// both sides. With protocol selection "1" and direction Rx, at most rx_refclk can
				// remain, and only when the PLL is included.
				if(direction.equalsIgnoreCase("Rx"))
				{
				//tx pins not needed
					ppf_tx_refclk  = "";
					ppf_tx_clk270 = "";
					ppf_tx_clk135 = "";
					ppf_asi_tx	   = "";
					if(serdes_protocol_select.equalsIgnoreCase("1"))
					{
						ppf_asi_rx = "";
						ppf_rx_serial_clk = "";
						ppf_rx_serial_clk90   = "";
						ppf_rx_clk135   = "";
					}
				}

				if(direction.equalsIgnoreCase("Tx"))
				{
				//rx pins not needed
					ppf_rx_refclk    = "";
					ppf_rx_serial_clk = "";
					ppf_rx_serial_clk90   = "";
					ppf_rx_clk135   = "";
					ppf_asi_rx	   = "";

					if(serdes_protocol_select.equalsIgnoreCase("1"))
					{
					   ppf_asi_tx = "";
					   ppf_tx_clk270 = "";
					   ppf_tx_clk135 = "";
					}
				}


                // Example: Stratix II GX, direction Rx, protocol "0", hard logic, no PLL leaves
                // asi_rx, cal_blk_clk and rx_clk135, so the file holds three pin lines. The false
                // flag overwrites any earlier file.
                FileWriter lineWriter = new FileWriter(new File(projectDir.getAbsolutePath(), FLOW_MANAGER().getNetlistTop() + ".ppf"), false);
                lineWriter.write("<pinplan specifies=\"external_ports\" >" + StaticValues.NL);
                lineWriter.write(" <global>" + StaticValues.NL);
				// An empty string marks a pin as excluded; the remaining pins are written in this
				// fixed order regardless of which rules kept them.
				if(!ppf_asi_rx.equals(""))
				{
                	lineWriter.write("  " + ppf_asi_rx   + StaticValues.NL);
				}
				if(!ppf_asi_tx.equals(""))
				{
                	lineWriter.write("  " + ppf_asi_tx   + StaticValues.NL);
				}
				if(!ppf_cal_blk_clk.equals(""))
				{
                	lineWriter.write("  " + ppf_cal_blk_clk   + StaticValues.NL);
				}
				if(!ppf_rx_clk135.equals(""))
				{
                	lineWriter.write("  " + ppf_rx_clk135   + StaticValues.NL);
				}
				if(!ppf_rx_refclk.equals(""))
				{
                	lineWriter.write("  " + ppf_rx_refclk   + StaticValues.NL);
				}
				if(!ppf_rx_serial_clk.equals(""))
				{
                	lineWriter.write("  " + ppf_rx_serial_clk   + StaticValues.NL);
				}
			    if(!ppf_rx_serial_clk90.equals(""))
				{
                	lineWriter.write("  " + ppf_rx_serial_clk90   + StaticValues.NL);
				}
				if(!ppf_tx_clk135.equals(""))
				{
                	lineWriter.write("  " + ppf_tx_clk135   + StaticValues.NL);
				}
				if(!ppf_tx_clk270.equals(""))
				{
                	lineWriter.write("  " + ppf_tx_clk270   + StaticValues.NL);
				}
				if(!ppf_tx_refclk.equals(""))
				{
                	lineWriter.write("  " + ppf_tx_refclk   + StaticValues.NL);
				}
                lineWriter.write(" </global>" + StaticValues.NL);
                lineWriter.write("</pinplan>" + StaticValues.NL);
                lineWriter.flush();
                lineWriter.close();
            } catch (Exception ie)
            {
                // Any exception from reading the parameters or writing the file is printed and
                // passed on, so the caller sees that the .ppf may be absent or incomplete.
                System.err.println(ie.toString());
                throw ie;
            }
        }
    }

    protected void plugin_start() throws Exception
    {
        this.triggerNotification();
    }

    protected void plugin_initialize() throws Exception
    {
        // Exceptions during initialization are discarded, unlike plugin_start where they propagate
        // to the caller.
        try
        {
            this.triggerNotification();
        } catch (Exception ex)
        {
        }
    }

    protected void plugin_prepare() throws Exception
    {
        // Registers the same file name that generatePPF writes, so the two must stay in step if
        // the name changes.
        PLUGIN_MANAGER().addGenerateTimeFile(FLOW_MANAGER().getNetlistTop() + ".ppf","This XML file describes the MegaCore pin attributes to the Quartus II Pin Planner.");
    }

    protected void plugin_uninitialize() throws Exception
    {
    }

    protected void plugin_stop()
    {
        try
        {
            // Only a process already stored in the field is destroyed; any exception during
            // destroy is ignored.
            if (m_perlProcess != null)
            {
                m_perlProcess.destroy();
            }
        } catch (Exception ex)
        {
        }
    }

    protected void triggerNotification() throws Exception
    {
        // A null vector is treated as no namespaces, and nothing is generated.
        Vector namespaces = this.getNamespaceVector();
        if (namespaces != null)
        {
            for (int i = 0; i < namespaces.size(); i++)
            {
                this.generatePPF((NetlistPrivateInterface) namespaces.get(i));
            }
        }
    }
}
