/* Stand-in for the system-builder host framework (not the real one): element-class extension describing the core. */
package com.torrazo.entityinterfaces.elementclassext;

public interface IElementClassCoreInfo {
}
