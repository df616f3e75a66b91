/* Stand-in for the system-builder host framework (not the real one): a module that names its .qip files. */
package com.torrazo.sopcmodel.extensions;

import java.util.List;

public interface IModuleProvideQipFiles {

	List<String> getFilenamesForQip(String qipFilePath);
}
