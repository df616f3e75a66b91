/* Stand-in for the IP Toolbench host framework (not the real one): shared values. */
package altera.ipbu.flowbase;

public class StaticValues {

	public static final String NL = System.getProperty("line.separator");
}
