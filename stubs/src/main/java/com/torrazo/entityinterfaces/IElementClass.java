/* Stand-in for the system-builder host framework (not the real one): the class of an element, which builds its instances and carries extensions. */
package com.torrazo.entityinterfaces;

public interface IElementClass {

	Object newInstance();

	String getName();

	boolean hasExtension(Class<?> clazz);

	<T> T getExtension(Class<T> clazz);
}
