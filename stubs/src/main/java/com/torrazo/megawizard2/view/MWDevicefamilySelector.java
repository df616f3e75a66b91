/* Stand-in for the MegaWizard GUI host framework (not the real one), in Swing: a combo box of the device families given to
 * it, limited to the wizard's allowed families; choosing one sets the wizard's device family. */
package com.torrazo.megawizard2.view;

import com.torrazo.entityinterfaces.moduleext.IDeviceFamily;
import com.torrazo.megawizard2.MWGUIBaseClass;
import com.torrazo.megawizard2.MWItem;
import com.torrazo.sopcmodel.beanelement.BeanModule;
import com.torrazo.sopcmodel.ensemble.DeviceFamily;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.swing.JComboBox;

public class MWDevicefamilySelector extends JComboBox<String> {

	private final List<IDeviceFamily> families = new ArrayList<IDeviceFamily>();
	private boolean refreshing;

	public MWDevicefamilySelector(final MWGUIBaseClass gui, String commaSeparatedFamilies) {
		for (String name : commaSeparatedFamilies.split(","))
			for (IDeviceFamily family : DeviceFamily.getDeviceFamilies())
				if (family.getDisplayName().equals(name.trim()))
					families.add(family);
		gui.addItem(new MWItem(this, null) {
			@Override
			public void refresh(BeanModule module) {
				refreshing = true;
				removeAllItems();
				Collection<IDeviceFamily> allowed = gui.getAllowedDeviceFamilies();
				for (IDeviceFamily family : families)
					if (allowed == null || contains(allowed, family))
						addItem(family.getDisplayName());
				setSelectedItem(gui.getDeviceFamily() == null ? null : gui.getDeviceFamily().getDisplayName());
				refreshing = false;
			}
		});
		addActionListener(e -> {
			if (!refreshing && getSelectedIndex() >= 0)
				for (IDeviceFamily family : families)
					if (family.getDisplayName().equals(getSelectedItem()))
						gui.setDeviceFamily(family);
		});
	}

	private static boolean contains(Collection<IDeviceFamily> allowed, IDeviceFamily family) {
		for (IDeviceFamily a : allowed)
			if (a.getDeviceFamily() == family.getDeviceFamily())
				return true;
		return false;
	}
}
