/* Stand-in for the IP Toolbench host framework (not the real one): receives the messages of a run. */
package altera.ipbu.launcher;

public interface IPToolbenchGenerationMsg {

	void receiveGenerateTimeMessages(String message);
}
