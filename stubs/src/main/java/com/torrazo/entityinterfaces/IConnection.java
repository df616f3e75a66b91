/* Stand-in for the system-builder host framework (not the real one): a connection between two connection points of a system. */
package com.torrazo.entityinterfaces;

public interface IConnection extends IElement {
}
