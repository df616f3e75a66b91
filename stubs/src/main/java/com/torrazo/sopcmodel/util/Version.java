/* Stand-in for the system-builder host framework (not the real one): a version given as text. */
package com.torrazo.sopcmodel.util;

import com.torrazo.librarianinterfaces.IVersion;

public class Version implements IVersion {

	private final String text;

	private Version(String text) {
		this.text = text;
	}

	public static Version create(String text) {
		return new Version(text);
	}

	@Override
	public String toString() {
		return text;
	}
}
