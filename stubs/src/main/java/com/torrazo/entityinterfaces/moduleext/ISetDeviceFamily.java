/* Stand-in for the system-builder host framework (not the real one): a module told which device family it targets. */
package com.torrazo.entityinterfaces.moduleext;

public interface ISetDeviceFamily {

	void setDeviceFamily(IDeviceFamily family);
}
