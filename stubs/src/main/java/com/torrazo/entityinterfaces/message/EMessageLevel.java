/* Stand-in for the system-builder host framework (not the real one): the severity of a message. */
package com.torrazo.entityinterfaces.message;

public enum EMessageLevel {
	Info, Warning, Error, Debug
}
