/*
 * Base of the generators that write output into a folder.
 */
package altera.gen;

import java.io.File;

public abstract class Generator {

	public abstract void generate(File dir) throws Exception;
}
