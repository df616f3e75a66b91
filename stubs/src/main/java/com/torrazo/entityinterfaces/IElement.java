/* Stand-in for the system-builder host framework (not the real one): an element of a system. */
package com.torrazo.entityinterfaces;

public interface IElement {
}
