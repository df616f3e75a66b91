/* Stand-in for the system-builder host framework (not the real one): an element that writes its own PTF section. */
package com.torrazo.sopcmodel.ptf;

import com.torrazo.entityinterfaces.message.IMessageLogger;
import com.torrazo.utilities.altNode.AltNode;

public interface IElementGeneratePTF {

	AltNode generatePTF(IMessageLogger receiver);
}
