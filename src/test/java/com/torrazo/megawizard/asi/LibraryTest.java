/*
 * Checks that the library initializer adds exactly one card to an empty Conan library. The card
 * must be an MWModelClassASI named ASI, in the Interface Protocols/ASI category, with avalon
 * connection types. A new instance must default to Rx and Stratix GX, and its element class must
 * carry the core-info and documentation extensions.
 */
package com.torrazo.megawizard.asi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.torrazo.entityinterfaces.elementclassext.IElementClassCoreInfo;
import com.torrazo.entityinterfaces.elementclassext.IElementClassDocumentationInfo;
import com.torrazo.librarianinterfaces.ECatalogCardTag;
import com.torrazo.sopclibrary.conan.Conan;

import org.junit.Test;

public class LibraryTest {

	@Test
	public void libraryInitializerAddsTheAsiCardWhoseInstancesCarryTheCoreExtensions() {
		Conan conan = new Conan();
		new MWModelASILibraryInitializer().addToLibrary(conan, null);
		assertEquals(1, conan.getItems().size());
		// The cast throws ClassCastException if the single card is of another type, which fails
		// the test.
		MWModelClassASI card = (MWModelClassASI) conan.getItems().get(0);
		assertEquals("ASI", card.getName());
		assertTrue(card.getCategories().contains("Interface Protocols/ASI"));
		assertEquals("avalon", card.getTag(ECatalogCardTag.CONNECTION_TYPES));

		MWModelASI module = card.newInstance();
		assertEquals("Rx", module.getValueString("direction"));
		assertEquals("Stratix GX", module.getValueString("devicefamily"));
		assertNotNull(module.getElementClass().getExtension(IElementClassCoreInfo.class));
		assertNotNull(module.getElementClass().getExtension(IElementClassDocumentationInfo.class));
	}
}
