/* Stand-in for the MegaWizard GUI host framework (not the real one), in Swing: the wizard of a module. Its pages are
 * tabs, with a simulation and a summary page when enabled, and Cancel and Finish buttons that send
 * events to the handler. After each change it validates the module and refreshes every control. */
package com.torrazo.megawizard2;

import com.torrazo.entityinterfaces.IModule;
import com.torrazo.entityinterfaces.message.IMessageLogger;
import com.torrazo.entityinterfaces.moduleext.IDeviceFamily;
import com.torrazo.entityinterfaces.moduleext.ISetDeviceFamily;
import com.torrazo.entityinterfaces.moduleext.megawizard.EMegaWizardState;
import com.torrazo.entityinterfaces.moduleext.megawizard.IMegaWizard;
import com.torrazo.entityinterfaces.moduleext.megawizard.IMegaWizardEvent;
import com.torrazo.entityinterfaces.moduleext.megawizard.IMegaWizardEventHandler;
import com.torrazo.entityinterfaces.IParameterDescriptor;
import com.torrazo.megawizard2.view.MWPanel;
import com.torrazo.sopcmodel.beanelement.BeanModule;
import com.torrazo.sopcmodel.extensions.IModuleGenerateFromIPTB2;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.FlowLayout;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;

public class MWGUIBaseClass implements IMegaWizard {

	private final List<String> titles = new ArrayList<String>();
	private final List<MWPanel> pages = new ArrayList<MWPanel>();
	private final List<MWItem> items = new ArrayList<MWItem>();
	private BeanModule module;
	private IMessageLogger logger;
	private IMegaWizardEventHandler handler;
	private boolean summaryPage;
	private boolean simulationPage;
	private JTextArea summary;
	private boolean refreshing;
	private String preferences;
	private IDeviceFamily family;
	private Collection<IDeviceFamily> allowedFamilies;
	private EToolContext toolContext;

	public void init(IModule module) {
		this.module = (BeanModule) module;
		for (MWPanel page : pages)
			page.bind(this);
		this.module.addPropertyChangeListener(new PropertyChangeListener() {
			public void propertyChange(PropertyChangeEvent event) {
				refresh();
			}
		});
	}

	public void addPanel(String title, MWPanel panel) {
		titles.add(title);
		pages.add(panel);
	}

	public void enableSummaryPage(boolean enable) {
		summaryPage = enable;
	}

	public void enableMegacoreSimulationPage(boolean enable) {
		simulationPage = enable;
	}

	/** Registers a control so that it is refreshed after each change. */
	public void addItem(MWItem item) {
		items.add(item);
		item.bind(this);
	}

	public Container getMegaWizardRoot(IMessageLogger logger, IMegaWizardEventHandler handler) {
		this.logger = logger;
		this.handler = handler;
		JTabbedPane tabs = new JTabbedPane();
		for (int i = 0; i < pages.size(); i++)
			tabs.addTab(titles.get(i), pages.get(i));
		if (simulationPage) {
			final JCheckBox simulation = new JCheckBox("Generate simulation model");
			simulation.addActionListener(e -> module.getExtension(IModuleGenerateFromIPTB2.class).setSimulationOutput(simulation.isSelected(), null));
			simulation.setEnabled(module.hasExtension(IModuleGenerateFromIPTB2.class));
			tabs.addTab("Simulation Model", simulation);
		}
		if (summaryPage) {
			summary = new JTextArea();
			summary.setEditable(false);
			tabs.addTab("Summary", new JScrollPane(summary));
		}
		JButton cancel = new JButton("Cancel");
		cancel.addActionListener(e -> send(EMegaWizardState.Canceled));
		JButton finish = new JButton("Finish");
		finish.addActionListener(e -> send(EMegaWizardState.Finished));
		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		buttons.add(cancel);
		buttons.add(finish);
		JPanel root = new JPanel(new BorderLayout());
		root.add(tabs, BorderLayout.CENTER);
		root.add(buttons, BorderLayout.SOUTH);
		changed();
		return root;
	}

	private void send(final EMegaWizardState state) {
		handler.processEvent(new IMegaWizardEvent() {
			public EMegaWizardState getState() {
				return state;
			}

			@Override
			public String toString() {
				return state.toString();
			}
		});
	}

	/** Sets a parameter from a control, unless the change comes from a refresh. */
	public void setParameter(String name, Object value) {
		if (refreshing)
			return;
		module.setValue(name, value);
		changed();
	}

	private void changed() {
		if (logger != null)
			module.validateSelf(logger);
		refresh();
	}

	private void refresh() {
		if (refreshing)
			return;
		refreshing = true;
		try {
			for (MWItem item : items)
				item.refresh(module);
			if (summary != null) {
				StringBuilder text = new StringBuilder();
				for (IParameterDescriptor pd : module.getParameterDescriptors())
					text.append(pd.getName()).append(" = ").append(module.getValueString(pd.getName())).append('\n');
				summary.setText(text.toString());
			}
		} finally {
			refreshing = false;
		}
	}

	public void setPreferences(String preferences) {
		this.preferences = preferences;
	}

	public String getPreferences() {
		return preferences;
	}

	public void setDeviceFamily(IDeviceFamily family) {
		this.family = family;
		if (module.hasExtension(ISetDeviceFamily.class))
			module.getExtension(ISetDeviceFamily.class).setDeviceFamily(family);
		changed();
	}

	public IDeviceFamily getDeviceFamily() {
		return family;
	}

	public void setAllowedDeviceFamilies(Collection<IDeviceFamily> families) {
		allowedFamilies = families;
		refresh();
	}

	/** Null until families are given: all are allowed. */
	public Collection<IDeviceFamily> getAllowedDeviceFamilies() {
		return allowedFamilies;
	}

	public void setToolContext(EToolContext toolContext) {
		this.toolContext = toolContext;
	}
}
