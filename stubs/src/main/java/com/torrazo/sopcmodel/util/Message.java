/* Stand-in for the system-builder host framework (not the real one): a message with its level and text. */
package com.torrazo.sopcmodel.util;

import com.torrazo.entityinterfaces.message.EMessageID;
import com.torrazo.entityinterfaces.message.EMessageLevel;
import com.torrazo.entityinterfaces.message.IMessage;

public class Message implements IMessage {

	private final EMessageID id;
	private EMessageLevel level = EMessageLevel.Info;
	private String problemDescription;

	private Message(EMessageID id) {
		this.id = id;
	}

	public static Message create(EMessageID id) {
		return new Message(id);
	}

	public void setLevel(EMessageLevel level) {
		this.level = level;
	}

	/** Takes the text of any object, such as a message constant. */
	public void setProblemDescription(Object problemDescription) {
		this.problemDescription = String.valueOf(problemDescription);
	}

	@Override
	public String toString() {
		return level + " (" + id + "): " + problemDescription;
	}
}
