/* Stand-in for the system-builder host framework (not the real one): a streaming data interface. */
package com.torrazo.sopcmodel.atlantic;

import com.torrazo.sopcmodel.beanelement.BeanConnectionPoint;

public class AtlanticConnectionPoint extends BeanConnectionPoint {

	private int dataBitsPerSymbol;
	private int symbolsPerBeat;
	private int readyLatency;
	private boolean start;
	private String associatedClock;
	private String associatedReset;

	public void setDataBitsPerSymbol(int dataBitsPerSymbol) {
		this.dataBitsPerSymbol = dataBitsPerSymbol;
	}

	public void setSymbolsPerBeat(int symbolsPerBeat) {
		this.symbolsPerBeat = symbolsPerBeat;
	}

	public void setReadyLatency(int readyLatency) {
		this.readyLatency = readyLatency;
	}

	public void setStart(boolean start) {
		this.start = start;
	}

	public void setAssociatedClock(String associatedClock) {
		this.associatedClock = associatedClock;
	}

	public void setAssociatedReset(String associatedReset) {
		this.associatedReset = associatedReset;
	}

	@Override
	public String toString() {
		return super.toString() + " dataBitsPerSymbol=" + dataBitsPerSymbol + " symbolsPerBeat=" + symbolsPerBeat
				+ " readyLatency=" + readyLatency + " start=" + start + " clock=" + associatedClock + " reset=" + associatedReset;
	}
}
