/* Stand-in for the system-builder host framework (not the real one): a message sent to a logger; its toString shows level and text. */
package com.torrazo.entityinterfaces.message;

public interface IMessage {
}
