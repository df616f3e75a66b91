/* Stand-in for the system-builder host framework (not the real one): a device family. */
package com.torrazo.entityinterfaces.moduleext;

public interface IDeviceFamily {

	EDeviceFamily getDeviceFamily();

	String getDisplayName();

	enum EDeviceFamily {
		CYCLONE("Cyclone"), CYCLONEII("Cyclone II"), CYCLONEIII("Cyclone III"), TARPON("Cyclone III LS"),
		STINGRAY("Cyclone IV GX"), STRATIX("Stratix"), STRATIXII("Stratix II"), STRATIXIII("Stratix III"),
		STRATIXGX("Stratix GX"), STRATIXIIGX("Stratix II GX"), STRATIXIIGXLITE("Arria GX"),
		ARRIAII("Arria II GX"), ARRIAIIGZ("Arria II GZ"), STRATIXIV("Stratix IV");

		public final String displayName;

		EDeviceFamily(String displayName) {
			this.displayName = displayName;
		}
	}
}
