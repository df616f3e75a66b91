/* Stand-in for the MegaWizard GUI host framework (not the real one), in Swing: the documentation extension of an element
 * class: the core's description file and its installation folder. */
package com.torrazo.megawizard2.html;

import com.torrazo.entityinterfaces.IElementClass;
import com.torrazo.entityinterfaces.elementclassext.IElementClassDocumentationInfo;

import java.io.File;
import java.net.URISyntaxException;
import java.net.URL;

public class MegaCoreDocumentationInfo implements IElementClassDocumentationInfo {

	private final URL coreDescription;
	private final File installationPath;

	public MegaCoreDocumentationInfo(URL coreDescription, File installationPath) {
		this.coreDescription = coreDescription;
		this.installationPath = installationPath;
	}

	/** The folder that holds the jar or class folder of the element class. */
	public static File getCoreInstallationPath(IElementClass clazz) throws URISyntaxException {
		return new File(clazz.getClass().getProtectionDomain().getCodeSource().getLocation().toURI()).getParentFile();
	}

	@Override
	public String toString() {
		return "documentation of " + coreDescription + " in " + installationPath;
	}
}
