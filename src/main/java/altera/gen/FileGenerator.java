/*
 * A generator that writes one file, named by getFileName, into the given folder.
 */
package altera.gen;

import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;

public abstract class FileGenerator extends Generator {

	@Override
	public void generate(File dir) throws Exception {
		PrintWriter out = new PrintWriter(new File(dir, getFileName()));
		try {
			writeFile(out);
		} finally {
			out.close();
		}
	}

	public abstract String getFileName();

	public abstract void writeFile(PrintWriter out) throws IOException, GenerateFailed;
}
