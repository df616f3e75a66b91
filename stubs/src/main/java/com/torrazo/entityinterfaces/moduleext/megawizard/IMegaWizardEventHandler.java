/* Stand-in for the system-builder host framework (not the real one): receives a wizard's events. */
package com.torrazo.entityinterfaces.moduleext.megawizard;

public interface IMegaWizardEventHandler {

	void processEvent(IMegaWizardEvent event);
}
