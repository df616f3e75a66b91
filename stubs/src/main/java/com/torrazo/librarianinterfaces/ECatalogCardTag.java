/* Stand-in for the system-builder host framework (not the real one): the tags of a library catalog card. */
package com.torrazo.librarianinterfaces;

public enum ECatalogCardTag {
	AUTHORSHIP, CONNECTION_TYPES
}
