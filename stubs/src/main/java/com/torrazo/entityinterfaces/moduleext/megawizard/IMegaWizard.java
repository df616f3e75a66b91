/* Stand-in for the system-builder host framework (not the real one): a module's wizard page. */
package com.torrazo.entityinterfaces.moduleext.megawizard;

import com.torrazo.entityinterfaces.message.IMessageLogger;
import com.torrazo.entityinterfaces.moduleext.IDeviceFamily;

import java.awt.Container;
import java.util.Collection;

public interface IMegaWizard {

	Container getMegaWizardRoot(IMessageLogger logger, IMegaWizardEventHandler handler);

	void setPreferences(String preferences);

	String getPreferences();

	void setDeviceFamily(IDeviceFamily family);

	void setAllowedDeviceFamilies(Collection<IDeviceFamily> families);

	void setToolContext(EToolContext context);

	enum EToolContext {
		STANDALONE
	}
}
