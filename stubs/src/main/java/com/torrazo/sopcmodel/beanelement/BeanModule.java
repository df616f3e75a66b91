/* Stand-in for the system-builder host framework (not the real one): a module whose parameters are the read/write
 * bean properties of simple types of its subclass, plus those added with addParameter, whose values it
 * holds itself. */
package com.torrazo.sopcmodel.beanelement;

import com.torrazo.entityinterfaces.IConnectionPoint;
import com.torrazo.entityinterfaces.IParameterDescriptor;
import com.torrazo.entityinterfaces.message.EMessageID;
import com.torrazo.entityinterfaces.message.EMessageLevel;
import com.torrazo.entityinterfaces.message.IMessageLogger;
import com.torrazo.sopcmodel.util.Message;
import com.torrazo.sopcmodel.util.ParameterDescriptor;

import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.beans.PropertyDescriptor;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public abstract class BeanModule {

	private final BeanElementClass elementClass;
	private String name;
	final Map<String, ParameterDescriptor> parameters = new LinkedHashMap<String, ParameterDescriptor>();
	private final Map<String, PropertyDescriptor> properties = new HashMap<String, PropertyDescriptor>();
	private final Map<String, Object> heldValues = new HashMap<String, Object>();
	private final PropertyChangeSupport listeners = new PropertyChangeSupport(this);

	protected BeanModule(BeanElementClass elementClass) {
		this.elementClass = elementClass;
		this.name = elementClass.getName().toLowerCase() + "_0";
		try {
			for (PropertyDescriptor property : Introspector.getBeanInfo(getClass(), BeanModule.class).getPropertyDescriptors()) {
				Class<?> type = property.getPropertyType();
				if (property.getReadMethod() != null && property.getWriteMethod() != null && (type.isPrimitive() || type == String.class)) {
					ParameterDescriptor pd = ParameterDescriptor.create();
					pd.setName(property.getName());
					pd.setType(type);
					parameters.put(property.getName(), pd);
					properties.put(property.getName(), property);
				}
			}
		} catch (IntrospectionException e) {
			throw new IllegalStateException(e);
		}
	}

	/** Called once the module is built, before it is used. */
	public void init() {
	}

	/** Lets a module change its parameter descriptors before init. */
	public void customizeParameterDescriptors(Map<String, ParameterDescriptor> parameterDescriptorMap) {
	}

	public abstract boolean validateSelf(IMessageLogger logger);

	public abstract List<IConnectionPoint> elaborate();

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public BeanElementClass getElementClass() {
		return elementClass;
	}

	public void addParameter(ParameterDescriptor pd) {
		parameters.put(pd.getName(), pd);
		properties.remove(pd.getName());
		heldValues.put(pd.getName(), pd.getDefaultValue());
	}

	public ParameterDescriptor getParameterDescriptor(String name) {
		return parameters.get(name);
	}

	public Collection<IParameterDescriptor> getParameterDescriptors() {
		return new ArrayList<IParameterDescriptor>(parameters.values());
	}

	public Object getValue(String name, Class<?> type) {
		PropertyDescriptor property = properties.get(name);
		if (property == null)
			return type.cast(heldValues.get(name));
		try {
			return property.getReadMethod().invoke(this);
		} catch (Exception e) {
			throw new IllegalStateException("cannot read " + name, e);
		}
	}

	public String getValueString(String name) {
		return String.valueOf(getValue(name, Object.class));
	}

	/** Sets a parameter; a string is converted to the parameter's type. */
	public void setValue(String name, Object value) {
		ParameterDescriptor pd = parameters.get(name);
		if (pd == null)
			throw new IllegalArgumentException("no parameter " + name);
		if (value instanceof String && pd.getType() != String.class)
			value = convert((String) value, pd.getType());
		PropertyDescriptor property = properties.get(name);
		if (property == null) {
			Object oldValue = heldValues.put(name, value);
			fireChangeEvent(name, oldValue, value);
			return;
		}
		try {
			property.getWriteMethod().invoke(this, value);
		} catch (Exception e) {
			throw new IllegalArgumentException("cannot set " + name + " to " + value, e);
		}
	}

	private static Object convert(String text, Class<?> type) {
		if (type == int.class || type == Integer.class)
			return Integer.valueOf(text.trim());
		if (type == long.class || type == Long.class)
			return Long.valueOf(text.trim());
		if (type == boolean.class || type == Boolean.class)
			return Boolean.valueOf(text.trim().equals("1") || Boolean.parseBoolean(text.trim()));
		throw new IllegalArgumentException("cannot convert " + text + " to " + type.getSimpleName());
	}

	public void addPropertyChangeListener(PropertyChangeListener listener) {
		listeners.addPropertyChangeListener(listener);
	}

	protected void fireChangeEvent(String name, Object oldValue, Object newValue) {
		listeners.firePropertyChange(name, oldValue, newValue);
	}

	/** Reports, as an error, each parameter whose value lies in none of its legal ranges. */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	protected boolean validateAllParameterRanges(IMessageLogger logger) {
		boolean result = true;
		for (ParameterDescriptor pd : parameters.values()) {
			List<? extends IParameterDescriptor.Range> ranges = pd.getLegalRanges();
			if (ranges == null)
				continue;
			Comparable value = (Comparable) getValue(pd.getName(), Object.class);
			boolean legal = false;
			for (IParameterDescriptor.Range range : ranges)
				legal |= value != null && value.compareTo(range.min) >= 0 && value.compareTo(range.max) <= 0;
			if (!legal) {
				Message m = Message.create(EMessageID.ValidationRelated);
				m.setLevel(EMessageLevel.Error);
				m.setProblemDescription(pd.getName() + ": " + value + " is not a legal value");
				logger.receiveMessage(m);
				result = false;
			}
		}
		return result;
	}

	public <T> T getExtension(Class<T> clazz) {
		return clazz.isInstance(this) ? clazz.cast(this) : null;
	}

	public boolean hasExtension(Class<?> clazz) {
		return clazz.isInstance(this);
	}
}
