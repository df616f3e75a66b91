/* Stand-in for the system-builder host framework (not the real one): signals exported from the system as plain wires. */
package com.torrazo.sopcmodel.wire;

public class Wire {

	public static final String EXPORT = "export";
	public static final String EXPORT_DOT = EXPORT + ".";

	public static boolean isExportRole(String role) {
		return role != null && (role.equals(EXPORT) || role.startsWith(EXPORT_DOT));
	}
}
