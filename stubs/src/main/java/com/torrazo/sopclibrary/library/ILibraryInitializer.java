/* Stand-in for the system-builder host framework (not the real one): a plug-in that adds its element classes to the library; found through
 * META-INF/services. */
package com.torrazo.sopclibrary.library;

import com.torrazo.entityinterfaces.message.IMessageLogger;
import com.torrazo.sopclibrary.conan.Conan;

public interface ILibraryInitializer {

	void addToLibrary(Conan conan, IMessageLogger logger);
}
