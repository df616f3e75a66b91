/* Stand-in for the system-builder host framework (not the real one): an element that validates itself within its parent system. */
package com.torrazo.entityinterfaces.moduleext;

import com.torrazo.entityinterfaces.IElement;
import com.torrazo.entityinterfaces.IModule;
import com.torrazo.entityinterfaces.message.IMessageLogger;

import java.util.Collection;

public interface IElementValidateWithParent {

	Collection<IElement> getDependencies(IModule parent);

	boolean validateWithParent(Collection<IElement> validatedElements, IMessageLogger logger);
}
