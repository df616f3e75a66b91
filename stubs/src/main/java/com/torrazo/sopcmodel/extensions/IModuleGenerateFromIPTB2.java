/* Stand-in for the system-builder host framework (not the real one): a module that generates its HDL through IP Toolbench. */
package com.torrazo.sopcmodel.extensions;

import com.torrazo.entityinterfaces.message.IMessageLogger;
import com.torrazo.entityinterfaces.moduleext.IModuleGenerateHDL;
import com.torrazo.entityinterfaces.moduleext.IQuartusSynthLink;
import com.torrazo.sopcmodel.util.IModuleGenerateFromIPTB;

import java.io.File;
import java.util.Collection;

public interface IModuleGenerateFromIPTB2 {

	void setGenerationLanguage(IModuleGenerateHDL.HDLLanguage language);

	void setDestinationPaths(File reportDir, File outputDir);

	File getDestinationPaths();

	void generateHDL(String outputName, IMessageLogger logger, IQuartusSynthLink reporter);

	void setSimulationOutput(boolean genModel, IModuleGenerateHDL.HDLLanguage language);

	void setQuartusProject(File project);

	void setQuartusRootdir(File rootDir);

	File getQuartusRootdir();

	void setFilesToSkipGeneration(Collection<String> filesToSkip);

	void setFilesToGenerate(Collection<IModuleGenerateFromIPTB.EIPTBFileType> iptbFiles);

	boolean cancelGeneration();

	void enableGreybox(boolean genGreybox);
}
