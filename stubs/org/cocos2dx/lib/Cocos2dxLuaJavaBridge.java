/*
 * Stand-in for the engine's Lua VM bridge; the Lua VM is not rebuilt. Lua functions are kept by
 * handler id as the engine keeps them: the game's Lua side (a test or the start) registers a
 * function under an id, a call runs it with the string, and a release drops the id.
 */
package org.cocos2dx.lib;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Consumer;

public class Cocos2dxLuaJavaBridge {
	private static final Map<Integer, Consumer<String>> functions = new HashMap<>();

	public static void registerLuaFunction(int luaFunctionId, Consumer<String> function) {
		functions.put(luaFunctionId, function);
	}

	/** A call on an id that is not registered, or was released, does nothing. */
	public static void callLuaFunctionWithString(int luaFunctionId, String value) {
		Consumer<String> function = functions.get(luaFunctionId);
		if (function != null) {
			function.accept(value);
		}
	}

	public static void releaseLuaFunction(int luaFunctionId) {
		functions.remove(luaFunctionId);
	}
}
