/*
 * Produces the IP Advisor file for a wrapper. It first appends an IPA_FILE assignment naming
 * <wrapper>_advisor.ipa to the wrapper's .qip file. It then copies the ASIAdvisor template out of
 * the JAR that holds this class into a temporary generic.xml. Finally it streams that template to
 * the given writer, replacing the escaped variation-name placeholder with the wrapper name, and
 * deletes the temporary file.
 */
package altera.gen;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.LineNumberReader;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.Enumeration;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class IpAdvisorFileGenerator extends FileGenerator {
	private String wrapperName;

	public IpAdvisorFileGenerator(String wrapperName) {
		this.wrapperName = wrapperName;
	}

	@Override
	public String getFileName() {
		return wrapperName + "_advisor.ipa";
	}

	@Override
	public void writeFile(PrintWriter out) throws IOException, GenerateFailed {

		String szFilename = "ASIAdvisor"; // the name of the IP Advisor template
		try {
			// The true flag appends, so each run adds another assignment line rather than
			// replacing the .qip; failures here are printed and generation goes on.
			FileWriter myFileWriter = new FileWriter(wrapperName + ".qip", true);
			myFileWriter.write("set_global_assignment -name IPA_FILE " + wrapperName + "_advisor.ipa");
			myFileWriter.write("\r\n");
			myFileWriter.close();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} // extract ASIAdvisor from JAR file

		JarFile jarFile = new JarFile(getCorePath());
		File source = new File("generic.xml");
		if (jarFile != null) {
			Enumeration enumer = jarFile.entries();
			while (enumer.hasMoreElements()) {
				JarEntry jarEntry = (JarEntry) enumer.nextElement();
				// Any entry whose path begins with the template name matches, and each match is
				// copied over generic.xml from scratch, so with several matches the last one read
				// is what gets used.
				if (jarEntry.getName().startsWith("altera/gen/" + szFilename)) {
					InputStream is = jarFile.getInputStream(jarEntry);
					FileOutputStream fos = new FileOutputStream(source);

					while (is.available() > 0) {
						fos.write(is.read());
					}
					fos.close();
					is.close();
				}
			}
			jarFile.close();
		}
		// read from the template that was extracted earlier.
		LineNumberReader lineReader = new LineNumberReader(new FileReader(source));
		String line = null;
		try {
			while ((line = lineReader.readLine()) != null) {
				// it only replaces <variation_name>
				if (containsPattern(line, "&lt;variation_name&gt;"))
					line = line.replaceAll("&lt;variation_name&gt;", wrapperName);
				out.println(line);
			}
			out.println("");
			lineReader.close(); // delete the extracted template.
			source.delete();

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	protected String getCorePath() {
		try {
			// The code-source location is URL-encoded (a space appears as %20), so it is decoded
			// before being turned into a canonical file path; on failure null is returned.
			String strMyLocation = URLDecoder.decode(
					getClass().getProtectionDomain().getCodeSource().getLocation().getFile(), "UTF-8");
			return new File(strMyLocation).getCanonicalPath();
		} catch (UnsupportedEncodingException e) {

			e.printStackTrace();
		} catch (IOException e) {

			e.printStackTrace();
		}
		return null;
	}

	/**
	 * Returns true when the pattern, compiled as a regular expression, occurs anywhere in the
	 * line, not only when it matches the whole line.
	 */
	private boolean containsPattern(String line, String pattern) {
		boolean returnvalue = false;
		Pattern regexp = Pattern.compile(pattern);
		Matcher matcher = regexp.matcher("");
		try {
			matcher.reset(line);
			if (matcher.find())
				returnvalue = true;
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return returnvalue;
	}
}
