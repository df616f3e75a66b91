/* Stand-in for the system-builder host framework (not the real one): a PTF section with assignments and child
 * sections, printed as indented PTF text. */
package com.torrazo.utilities.altNode;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class AltNode {

	private final String type;
	private final String name;
	private final Map<String, String> assignments = new LinkedHashMap<String, String>();
	private final List<AltNode> children = new ArrayList<AltNode>();

	public AltNode(String type) {
		this(type, null);
	}

	public AltNode(String type, String name) {
		this.type = type;
		this.name = name;
	}

	/** Sets an assignment; a path such as "A/b" sets b in the child section A, made when missing. */
	public void setValue(String path, Object value) {
		int slash = path.indexOf('/');
		if (slash < 0) {
			assignments.put(path, value instanceof Boolean ? ((Boolean) value ? "1" : "0") : String.valueOf(value));
			return;
		}
		String section = path.substring(0, slash);
		AltNode child = null;
		for (AltNode c : children)
			if (c.type.equals(section) && c.name == null)
				child = c;
		if (child == null)
			addChild(child = new AltNode(section));
		child.setValue(path.substring(slash + 1), value);
	}

	public void addChild(AltNode child) {
		children.add(child);
	}

	@Override
	public String toString() {
		StringBuilder text = new StringBuilder();
		print(text, "");
		return text.toString();
	}

	private void print(StringBuilder text, String indent) {
		text.append(indent).append(type).append(name == null ? "" : " " + name).append("\n");
		text.append(indent).append("{\n");
		for (Map.Entry<String, String> a : assignments.entrySet())
			text.append(indent).append("   ").append(a.getKey()).append(" = \"").append(a.getValue()).append("\";\n");
		for (AltNode child : children)
			child.print(text, indent + "   ");
		text.append(indent).append("}\n");
	}

	public static class Builder {

		private final AltNode node;

		public Builder(AltNode node) {
			this.node = node;
		}

		public Builder addAssignment(String name, Object value) {
			node.setValue(name, value);
			return this;
		}
	}
}
