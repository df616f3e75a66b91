/* Stand-in for the MegaWizard GUI host framework (not the real one), in Swing: radio buttons that set one parameter. */
package com.torrazo.megawizard2.view;

import javax.swing.ButtonGroup;

public class MWButtonGroup extends ButtonGroup {

	final String parameter;

	public MWButtonGroup(String parameter) {
		this.parameter = parameter;
	}
}
