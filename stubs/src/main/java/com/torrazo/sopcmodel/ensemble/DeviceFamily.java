/* Stand-in for the system-builder host framework (not the real one): the device families and their display names. */
package com.torrazo.sopcmodel.ensemble;

import com.torrazo.entityinterfaces.moduleext.IDeviceFamily;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class DeviceFamily implements IDeviceFamily {

	private final EDeviceFamily family;

	private DeviceFamily(EDeviceFamily family) {
		this.family = family;
	}

	public static IDeviceFamily getDeviceFamily(EDeviceFamily family) {
		return new DeviceFamily(family);
	}

	public static Collection<IDeviceFamily> getDeviceFamilies() {
		List<IDeviceFamily> families = new ArrayList<IDeviceFamily>();
		for (EDeviceFamily family : EDeviceFamily.values())
			families.add(new DeviceFamily(family));
		return families;
	}

	public EDeviceFamily getDeviceFamily() {
		return family;
	}

	public String getDisplayName() {
		return family.displayName;
	}

	@Override
	public String toString() {
		return getDisplayName();
	}
}
