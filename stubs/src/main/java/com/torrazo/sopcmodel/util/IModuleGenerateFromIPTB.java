/* Stand-in for the system-builder host framework (not the real one): the files IP Toolbench can be asked to generate. */
package com.torrazo.sopcmodel.util;

public interface IModuleGenerateFromIPTB {

	enum EIPTBFileType {
		BLACKBOX, REPORT, SYMBOL, COMPONENT
	}
}
