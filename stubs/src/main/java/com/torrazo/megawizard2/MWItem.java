/* Stand-in for the MegaWizard GUI host framework (not the real one), in Swing: a control on a wizard page bound by
 * name to a module parameter; refresh shows the parameter's enabled and visible state. */
package com.torrazo.megawizard2;

import com.torrazo.sopcmodel.beanelement.BeanModule;
import com.torrazo.sopcmodel.util.ParameterDescriptor;

import java.awt.Dimension;

import javax.swing.JComponent;

public class MWItem {

	protected final JComponent component;
	protected final String parameter;
	protected MWGUIBaseClass gui;

	public MWItem(JComponent component, String parameter) {
		this.component = component;
		this.parameter = parameter;
	}

	public void setSizeRange(int minWidth, int minHeight, int maxWidth, int maxHeight) {
		component.setMinimumSize(new Dimension(minWidth, minHeight));
		component.setPreferredSize(new Dimension(maxWidth, maxHeight));
		component.setMaximumSize(new Dimension(maxWidth, maxHeight));
	}

	public void bind(MWGUIBaseClass gui) {
		this.gui = gui;
	}

	public MWGUIBaseClass getGui() {
		return gui;
	}

	public void refresh(BeanModule module) {
		ParameterDescriptor pd = parameter == null ? null : module.getParameterDescriptor(parameter);
		if (pd != null) {
			component.setEnabled(pd.isEnabled());
			component.setVisible(pd.isVisible());
		}
	}
}
