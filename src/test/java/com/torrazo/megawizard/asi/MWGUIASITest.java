/*
 * Builds the wizard page of a fresh module and finds buttons by their text in the Swing tree. The
 * test is the wizard's event handler and records the state of each event. After setting Stratix II
 * GX, clicking the third protocol label must select protocol 1 and disable the soft-logic button.
 * Clicking Finish must then produce exactly one event, Finished.
 */
package com.torrazo.megawizard.asi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.torrazo.entityinterfaces.moduleext.IDeviceFamily.EDeviceFamily;
import com.torrazo.entityinterfaces.moduleext.megawizard.EMegaWizardState;
import com.torrazo.entityinterfaces.moduleext.megawizard.IMegaWizard;
import com.torrazo.entityinterfaces.moduleext.megawizard.IMegaWizardEvent;
import com.torrazo.entityinterfaces.moduleext.megawizard.IMegaWizardEventHandler;
import com.torrazo.sopcmodel.ensemble.DeviceFamily;

import java.awt.Component;
import java.awt.Container;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;

import org.junit.Test;

/** Drives the wizard page headless, as ASITestLauncher builds it. */
public class MWGUIASITest implements IMegaWizardEventHandler {

	/**
	 * The states are recorded in arrival order. The list is new for each test method.
	 */
	private final List<EMegaWizardState> events = new ArrayList<EMegaWizardState>();

	public void processEvent(IMegaWizardEvent event) {
		events.add(event.getState());
	}

	/**
	 * Depth-first search that returns the first button whose text equals the given text, or null
	 * if no button in the tree matches. AbstractButton is itself a Container, so a button whose
	 * text does not match is also searched inside.
	 */
	private static AbstractButton button(Container root, String text) {
		for (Component c : root.getComponents()) {
			// Putting text first means a button with null text compares as false instead of
			// throwing.
			if (c instanceof AbstractButton && text.equals(((AbstractButton) c).getText()))
				return (AbstractButton) c;
			// When the subtree contains a match, the search is run a second time to return it.
			// This costs time, but the result is unchanged.
			if (c instanceof Container && button((Container) c, text) != null)
				return button((Container) c, text);
		}
		return null;
	}

	@Test
	public void protocolOnlyDisablesSoftLogicAndFinishEndsTheWizard() {
		MWModelASI module = Modules.create();
		IMegaWizard wizard = module.getExtension(IMegaWizard.class);
		Container root = wizard.getMegaWizardRoot(new Modules(), this);
		wizard.setDeviceFamily(DeviceFamily.getDeviceFamily(EDeviceFamily.STRATIXIIGX));
		// If no button has this label, the result is null and the next line throws
		// NullPointerException.
		AbstractButton softLogic = button(root, AsiEnum.XCVR_TYPE_LABEL.toString());
		assertTrue(softLogic.isEnabled());

		// doClick runs the button's listeners synchronously on this thread, so the model and the
		// enabled state can be checked right after.
		button(root, AsiEnum.XCVR_PROTOCOL_LABEL3.toString()).doClick();
		assertEquals(1, module.getSerdes_protocol_select());
		assertFalse(softLogic.isEnabled());

		button(root, "Finish").doClick();
		// Exactly one event means that setting the family and clicking the protocol sent no events
		// to this handler.
		assertEquals(1, events.size());
		assertEquals(EMegaWizardState.Finished, events.get(0));
	}
}
