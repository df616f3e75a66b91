/* Stand-in for the system-builder host framework (not the real one): a module that generates HDL. */
package com.torrazo.entityinterfaces.moduleext;

public interface IModuleGenerateHDL {

	enum HDLLanguage {
		VERILOG, VHDL
	}
}
