/* Stand-in for the system-builder host framework (not the real one): the element class of a bean module; it builds
 * the module, customizes its parameter descriptors, calls its init() and holds the class's extensions. */
package com.torrazo.sopcmodel.beanelement;

import com.torrazo.entityinterfaces.IElementClass;

import java.util.HashMap;
import java.util.Map;

public class BeanElementClass implements IElementClass {

	private final Class<? extends BeanModule> moduleClass;
	private final Map<Class<?>, Object> extensions = new HashMap<Class<?>, Object>();

	private BeanElementClass(Class<? extends BeanModule> moduleClass) {
		this.moduleClass = moduleClass;
	}

	public static BeanElementClass create(Class<? extends BeanModule> moduleClass) {
		return new BeanElementClass(moduleClass);
	}

	public BeanModule newInstance() {
		BeanModule module;
		try {
			module = moduleClass.getConstructor(BeanElementClass.class).newInstance(this);
		} catch (Exception e) {
			throw new IllegalStateException("cannot create " + moduleClass.getName(), e);
		}
		module.customizeParameterDescriptors(module.parameters);
		module.init();
		return module;
	}

	public String getName() {
		return moduleClass.getAnnotation(BeanElementAnnotation.Name.class).value();
	}

	public void addExtension(Object extension, Class<?> type) {
		extensions.put(type, extension);
	}

	public boolean hasExtension(Class<?> clazz) {
		return extensions.containsKey(clazz);
	}

	public <T> T getExtension(Class<T> clazz) {
		return clazz.cast(extensions.get(clazz));
	}
}
