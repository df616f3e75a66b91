/* Stand-in for the system-builder host framework (not the real one): the description of one module parameter. */
package com.torrazo.sopcmodel.util;

import com.torrazo.entityinterfaces.IParameterDescriptor;

import java.util.List;

public class ParameterDescriptor implements IParameterDescriptor {

	private String name;
	private Class<?> type;
	private Object defaultValue;
	private List<? extends IParameterDescriptor.Range> legalRanges;
	private boolean enabled = true;
	private boolean visible = true;

	public static ParameterDescriptor create() {
		return new ParameterDescriptor();
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Class<?> getType() {
		return type;
	}

	public void setType(Class<?> type) {
		this.type = type;
	}

	public Object getDefaultValue() {
		return defaultValue;
	}

	public void setDefaultValue(Object defaultValue) {
		this.defaultValue = defaultValue;
	}

	/** Null when every value is legal. */
	public List<? extends IParameterDescriptor.Range> getLegalRanges() {
		return legalRanges;
	}

	public void setLegalRanges(List<? extends IParameterDescriptor.Range> legalRanges) {
		this.legalRanges = legalRanges;
	}

	public boolean isEnabled() {
		return enabled;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public boolean isVisible() {
		return visible;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	public static class Range extends IParameterDescriptor.Range {

		public Range(Object min, Object max) {
			super(min, max);
		}
	}
}
