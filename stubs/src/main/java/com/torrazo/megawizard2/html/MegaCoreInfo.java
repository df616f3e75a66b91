/* Stand-in for the MegaWizard GUI host framework (not the real one), in Swing: the core-information extension of an
 * element class: the core's description file and the device families it supports. */
package com.torrazo.megawizard2.html;

import com.torrazo.entityinterfaces.elementclassext.IElementClassCoreInfo;
import com.torrazo.entityinterfaces.moduleext.IDeviceFamily;

import java.net.URL;
import java.util.Collection;

public class MegaCoreInfo implements IElementClassCoreInfo {

	private final URL coreDescription;
	private final Collection<IDeviceFamily> families;

	public MegaCoreInfo(URL coreDescription, Collection<IDeviceFamily> families) {
		this.coreDescription = coreDescription;
		this.families = families;
	}

	@Override
	public String toString() {
		return "core " + coreDescription + " for " + families;
	}
}
