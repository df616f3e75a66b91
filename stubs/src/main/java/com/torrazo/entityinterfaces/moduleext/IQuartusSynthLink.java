/* Stand-in for the system-builder host framework (not the real one): the link to the synthesis tool's reporting during generation. */
package com.torrazo.entityinterfaces.moduleext;

public interface IQuartusSynthLink {
}
