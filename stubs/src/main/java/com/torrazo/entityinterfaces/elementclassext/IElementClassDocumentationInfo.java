/* Stand-in for the system-builder host framework (not the real one): element-class extension pointing at the core's documentation. */
package com.torrazo.entityinterfaces.elementclassext;

public interface IElementClassDocumentationInfo {
}
