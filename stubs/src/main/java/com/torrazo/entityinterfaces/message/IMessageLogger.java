/* Stand-in for the system-builder host framework (not the real one): receives the messages of validation and generation. */
package com.torrazo.entityinterfaces.message;

public interface IMessageLogger {

	void receiveMessage(IMessage message);
}
