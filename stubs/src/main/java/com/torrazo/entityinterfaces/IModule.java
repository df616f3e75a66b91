/* Stand-in for the system-builder host framework (not the real one): a module instance with its parameters and extensions. */
package com.torrazo.entityinterfaces;

import java.util.Collection;

public interface IModule extends IElement {

	<T> T getExtension(Class<T> clazz);

	boolean hasExtension(Class<?> clazz);

	String getName();

	IElementClass getElementClass();

	Collection<IParameterDescriptor> getParameterDescriptors();

	String getValueString(String name);
}
