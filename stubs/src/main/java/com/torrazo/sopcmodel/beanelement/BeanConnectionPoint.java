/* Stand-in for the system-builder host framework (not the real one): a connection point of a bean module holding ports. */
package com.torrazo.sopcmodel.beanelement;

import com.torrazo.entityinterfaces.IConnectionPoint;
import com.torrazo.entityinterfaces.IModule;
import com.torrazo.entityinterfaces.IPort;

import java.util.ArrayList;
import java.util.List;

public class BeanConnectionPoint implements IConnectionPoint {

	private String name;
	private String displayName;
	private IModule module;
	private final List<IPort> ports = new ArrayList<IPort>();

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	public void setModule(IModule module) {
		this.module = module;
	}

	/** Returns a copy, so a caller may remove ports while it iterates. */
	public List<IPort> getPorts() {
		return new ArrayList<IPort>(ports);
	}

	public void addPort(IPort port) {
		ports.add(port);
	}

	public void removePort(IPort port) {
		ports.remove(port);
	}

	@Override
	public String toString() {
		return getClass().getSimpleName() + " " + name + (displayName == null ? "" : " (" + displayName + ")") + " of "
				+ (module == null ? "none" : module.getName()) + " " + ports;
	}
}
