// Stand-in for Essentials' UserMap.
package com.earth2me.essentials;

import java.util.HashMap;

public class UserMap extends HashMap<String, User> {
	public User getUser(String name) {
		if (!containsKey(name))
			put(name, new User());
		return get(name);
	}
}
