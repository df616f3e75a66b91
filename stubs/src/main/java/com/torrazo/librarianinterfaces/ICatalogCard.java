/* Stand-in for the system-builder host framework (not the real one): a library catalog card. */
package com.torrazo.librarianinterfaces;

import java.util.Map;

public interface ICatalogCard {

	<X> X getObject(Class<X> type);

	Map<ECatalogCardTag, String> getTags();

	String getTag(ECatalogCardTag key);
}
