/* Stand-in for the MegaWizard GUI host framework (not the real one), in Swing: a group of controls stacked top to bottom,
 * titled when given a title. Controls are bound to their parameters when the wizard is initialized. */
package com.torrazo.megawizard2.view;

import com.torrazo.entityinterfaces.IParameterDescriptor;
import com.torrazo.megawizard2.MWGUIBaseClass;
import com.torrazo.megawizard2.MWItem;
import com.torrazo.sopcmodel.beanelement.BeanModule;
import com.torrazo.sopcmodel.util.ParameterDescriptor;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;

public class MWPanel extends JPanel {

	private final List<MWItem> items = new ArrayList<MWItem>();
	private final List<MWPanel> nestedPanels = new ArrayList<MWPanel>();
	private JPanel block;

	public MWPanel() {
		setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
	}

	public MWPanel(String title) {
		this();
		setBorder(BorderFactory.createTitledBorder(title));
	}

	private void place(Component component) {
		if (component instanceof JComponent)
			((JComponent) component).setAlignmentX(Component.LEFT_ALIGNMENT);
		if (block != null)
			block.add(component);
		else
			super.add(component);
	}

	private JPanel row(Component... components) {
		JPanel row = new JPanel(new FlowLayout(FlowLayout.LEFT));
		for (Component component : components)
			row.add(component);
		return row;
	}

	public void addSpacer(int width, int height) {
		place(Box.createRigidArea(new Dimension(width, height)));
	}

	public void add(Component component, String label) {
		place(row(new JLabel(label), component));
	}

	/** Ends the group with a margin of the given height. */
	public void finish(int margin) {
		block = null;
		place(Box.createVerticalStrut(margin));
	}

	public void addNestedPanel(MWPanel panel) {
		nestedPanels.add(panel);
		place(panel);
	}

	/** The controls added until endBlock stand side by side in one row. */
	public void beginRowsBlock() {
		JPanel newBlock = row();
		place(newBlock);
		block = newBlock;
	}

	public void endBlock() {
		block = null;
	}

	public void addRadioButton(String label, final String value, final MWButtonGroup group) {
		final JRadioButton button = new JRadioButton(label);
		group.add(button);
		final MWItem item = new MWItem(button, group.parameter) {
			@Override
			public void refresh(BeanModule module) {
				super.refresh(module);
				button.setSelected(value.equals(module.getValueString(parameter)));
			}
		};
		button.addActionListener(e -> item.getGui().setParameter(group.parameter, value));
		items.add(item);
		place(button);
	}

	public void addCheckBox(String label, final String parameter) {
		final JCheckBox box = new JCheckBox(label);
		final MWItem item = new MWItem(box, parameter) {
			@Override
			public void refresh(BeanModule module) {
				super.refresh(module);
				box.setSelected(Boolean.parseBoolean(module.getValueString(parameter)));
			}
		};
		box.addActionListener(e -> item.getGui().setParameter(parameter, box.isSelected()));
		items.add(item);
		place(box);
	}

	/** Lists the lower end of each legal range of the parameter. */
	public void addComboBox(String label, final String parameter) {
		final JComboBox<Object> combo = new JComboBox<Object>();
		final MWItem item = new MWItem(combo, parameter) {
			@Override
			public void refresh(BeanModule module) {
				super.refresh(module);
				ParameterDescriptor pd = module.getParameterDescriptor(parameter);
				combo.removeAllItems();
				if (pd.getLegalRanges() != null)
					for (IParameterDescriptor.Range range : pd.getLegalRanges())
						combo.addItem(range.min);
				combo.setSelectedItem(module.getValue(parameter, Object.class));
			}
		};
		combo.addActionListener(e -> {
			if (combo.getSelectedItem() != null)
				item.getGui().setParameter(parameter, combo.getSelectedItem());
		});
		items.add(item);
		place(row(new JLabel(label), combo));
	}

	public MWItem addDynamicText(final String parameter) {
		final JLabel text = new JLabel();
		MWItem item = new MWItem(text, parameter) {
			@Override
			public void refresh(BeanModule module) {
				super.refresh(module);
				text.setText(module.getValueString(parameter));
			}
		};
		items.add(item);
		place(text);
		return item;
	}

	/** Binds the controls of this panel and its nested panels to the wizard. */
	public void bind(MWGUIBaseClass gui) {
		for (MWItem item : items)
			gui.addItem(item);
		for (MWPanel panel : nestedPanels)
			panel.bind(gui);
	}
}
