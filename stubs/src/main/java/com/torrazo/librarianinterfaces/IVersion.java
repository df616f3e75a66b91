/* Stand-in for the system-builder host framework (not the real one): a version; its toString gives the version text. */
package com.torrazo.librarianinterfaces;

public interface IVersion {
}
