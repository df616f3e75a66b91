/*
 * Thrown when a generator cannot produce its output.
 */
package altera.gen;

public class GenerateFailed extends Exception {
}
