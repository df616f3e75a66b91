/* Stand-in for the system-builder host framework (not the real one): the library that holds the element classes. */
package com.torrazo.sopclibrary.conan;

import java.util.ArrayList;
import java.util.List;

public class Conan {

	private final List<Object> items = new ArrayList<Object>();

	public void addItem(Object item) {
		items.add(item);
	}

	public List<Object> getItems() {
		return items;
	}
}
