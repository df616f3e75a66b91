/* Stand-in for the system-builder host program (not the real one), its command-line part only: it
 * loads the libraries registered as ILibraryInitializer, creates the "ASI" module, sets its device
 * family and parameters, validates and elaborates it, and asks it for its PTF section, its .qip
 * files, its dependencies and its HDL, printing each result and message.
 *
 * Usage: GenerateInstance <instance name> <EDeviceFamily constant> <output folder> [name=value ...]
 * The QUARTUS_ROOTDIR environment variable, when set, names the Quartus installation. */
package com.torrazo.sopcbuilder;

import com.torrazo.entityinterfaces.IConnection;
import com.torrazo.entityinterfaces.IConnectionPoint;
import com.torrazo.entityinterfaces.IElement;
import com.torrazo.entityinterfaces.IElementClass;
import com.torrazo.entityinterfaces.IModule;
import com.torrazo.entityinterfaces.IParameterDescriptor;
import com.torrazo.entityinterfaces.message.IMessage;
import com.torrazo.entityinterfaces.message.IMessageLogger;
import com.torrazo.entityinterfaces.moduleext.IDeviceFamily.EDeviceFamily;
import com.torrazo.entityinterfaces.moduleext.IElementValidateWithParent;
import com.torrazo.entityinterfaces.moduleext.IModuleSystem;
import com.torrazo.entityinterfaces.moduleext.ISetDeviceFamily;
import com.torrazo.sopclibrary.conan.Conan;
import com.torrazo.sopclibrary.library.ILibraryInitializer;
import com.torrazo.sopcmodel.beanelement.BeanModule;
import com.torrazo.sopcmodel.ensemble.DeviceFamily;
import com.torrazo.sopcmodel.extensions.IModuleGenerateFromIPTB2;
import com.torrazo.sopcmodel.extensions.IModuleProvideQipFiles;
import com.torrazo.sopcmodel.ptf.IElementGeneratePTF;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.ServiceLoader;

public class GenerateInstance {

	public static void main(String[] args) {
		if (args.length < 3) {
			System.err.println("usage: GenerateInstance <instance name> <device family constant> <output folder> [name=value ...]");
			System.exit(2);
		}
		IMessageLogger logger = new IMessageLogger() {
			public void receiveMessage(IMessage message) {
				System.out.println("  " + message);
			}
		};
		Conan conan = new Conan();
		for (ILibraryInitializer library : ServiceLoader.load(ILibraryInitializer.class))
			library.addToLibrary(conan, logger);
		IElementClass asi = null;
		for (Object item : conan.getItems())
			if (item instanceof IElementClass && ((IElementClass) item).getName().equals("ASI"))
				asi = (IElementClass) item;
		if (asi == null) {
			System.err.println("no ASI element class in the library");
			System.exit(1);
		}
		BeanModule module = (BeanModule) asi.newInstance();
		module.setName(args[0]);
		module.getExtension(ISetDeviceFamily.class).setDeviceFamily(DeviceFamily.getDeviceFamily(EDeviceFamily.valueOf(args[1])));
		for (int i = 3; i < args.length; i++) {
			int equals = args[i].indexOf('=');
			try {
				module.setValue(args[i].substring(0, equals), args[i].substring(equals + 1));
			} catch (RuntimeException e) {
				System.out.println("cannot set " + args[i] + ": " + e.getMessage());
			}
		}
		System.out.println("validateSelf:");
		System.out.println("  valid: " + module.validateSelf(logger));
		System.out.println("parameters:");
		for (IParameterDescriptor pd : module.getParameterDescriptors())
			System.out.println("  " + pd.getName() + " = " + module.getValueString(pd.getName()));
		System.out.println("elaborate:");
		for (IConnectionPoint point : module.elaborate())
			System.out.println("  " + point);

		File output = new File(args[2]).getAbsoluteFile();
		output.mkdirs();
		IModuleGenerateFromIPTB2 generator = module.getExtension(IModuleGenerateFromIPTB2.class);
		generator.setDestinationPaths(output, output);
		String quartus = System.getenv("QUARTUS_ROOTDIR");
		generator.setQuartusRootdir(new File(quartus == null ? "quartus" : quartus));
		System.out.println("generatePTF:");
		System.out.print(module.getExtension(IElementGeneratePTF.class).generatePTF(logger));
		System.out.println("getFilenamesForQip: " + module.getExtension(IModuleProvideQipFiles.class).getFilenamesForQip(output.getPath()));
		IElementValidateWithParent withParent = module.getExtension(IElementValidateWithParent.class);
		Collection<IElement> dependencies = withParent.getDependencies(new SystemModule());
		System.out.println("getDependencies: " + dependencies);
		System.out.println("validateWithParent: " + withParent.validateWithParent(dependencies, logger));
		System.out.println("generateHDL:");
		generator.generateHDL(args[0], logger, null);
	}

	/** The system that holds the module; it has no connections yet. */
	private static class SystemModule implements IModule, IModuleSystem {

		public <T> T getExtension(Class<T> clazz) {
			return clazz.isInstance(this) ? clazz.cast(this) : null;
		}

		public boolean hasExtension(Class<?> clazz) {
			return clazz.isInstance(this);
		}

		public String getName() {
			return "system";
		}

		public IElementClass getElementClass() {
			return null;
		}

		public Collection<IParameterDescriptor> getParameterDescriptors() {
			return new ArrayList<IParameterDescriptor>();
		}

		public String getValueString(String name) {
			return null;
		}

		public Collection<IConnection> getConnections() {
			return Collections.emptyList();
		}
	}
}
