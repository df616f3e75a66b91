/* Stand-in for the system-builder host framework (not the real one): a module that is a system of connected modules. */
package com.torrazo.entityinterfaces.moduleext;

import com.torrazo.entityinterfaces.IConnection;

import java.util.Collection;

public interface IModuleSystem {

	Collection<IConnection> getConnections();
}
