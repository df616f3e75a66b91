/* Stand-in for the system-builder host framework (not the real one): what a message is about. */
package com.torrazo.entityinterfaces.message;

public enum EMessageID {
	ValidationRelated, GenerationRelated
}
