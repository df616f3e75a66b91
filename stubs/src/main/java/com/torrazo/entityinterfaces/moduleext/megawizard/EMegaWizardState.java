/* Stand-in for the system-builder host framework (not the real one): how a wizard ended. */
package com.torrazo.entityinterfaces.moduleext.megawizard;

public enum EMegaWizardState {
	Finished, Canceled
}
