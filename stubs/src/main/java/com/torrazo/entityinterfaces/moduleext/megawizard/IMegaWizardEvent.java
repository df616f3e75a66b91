/* Stand-in for the system-builder host framework (not the real one): an event a wizard sends to its handler. */
package com.torrazo.entityinterfaces.moduleext.megawizard;

public interface IMegaWizardEvent {

	EMegaWizardState getState();
}
