/* Stand-in for the IP Toolbench host framework (not the real one): the value of an HDL vector constant. */
package altera.ipbu.flowbase.netlist;

public class HdlVector {

	private final String value;
	private final int format;
	private final int width;
	private final String hdlType;

	public HdlVector(String value, int format, int width, String hdlType) {
		this.value = value;
		this.format = format;
		this.width = width;
		this.hdlType = hdlType;
	}

	@Override
	public String toString() {
		return value + " (" + hdlType + ", width " + width + ", format " + format + ")";
	}
}
