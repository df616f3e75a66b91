package com.torrazo.megawizard.asi;

import com.torrazo.entityinterfaces.message.IMessage;
import com.torrazo.entityinterfaces.message.IMessageLogger;
import com.torrazo.sopcmodel.beanelement.BeanElementClass;

import java.util.ArrayList;
import java.util.List;

/** Builds modules as the host does, and records the text of each message when it arrives. */
class Modules implements IMessageLogger {

	final List<String> messages = new ArrayList<String>();

	static MWModelASI create() {
		return (MWModelASI) BeanElementClass.create(MWModelASI.class).newInstance();
	}

	public void receiveMessage(IMessage message) {
		messages.add(message.toString());
	}
}
