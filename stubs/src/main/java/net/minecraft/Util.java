// Stand-in for Minecraft's Util.
package net.minecraft;

import java.util.*;

public class Util {
	public static <T> T lastOf(List<T> list) { return list.get(list.size() - 1); }
}
