// Stand-in for an Essentials user.
package com.earth2me.essentials;

public class User {
	public boolean flying, god;

	public boolean isFlying() {
		return flying;
	}

	public boolean isGodModeEnabled() {
		return god;
	}
}
