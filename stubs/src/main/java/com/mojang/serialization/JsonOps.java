// Stand-in for DataFixerUpper's JsonOps over gson.
package com.mojang.serialization;

import com.google.gson.*;
import java.util.stream.*;

public class JsonOps implements DynamicOps<JsonElement> {
	public static final JsonOps INSTANCE = new JsonOps();

	/**
	 * A JSON boolean fails here, while DataFixerUpper's JsonOps reads it as 1 or 0.
	 */
	public DataResult<Number> getNumberValue(JsonElement input) { return input.isJsonPrimitive() && input.getAsJsonPrimitive().isNumber() ? DataResult.success(input.getAsNumber()) : DataResult.error(() -> "Not a number: " + input); }
	public DataResult<String> getStringValue(JsonElement input) { return input.isJsonPrimitive() && input.getAsJsonPrimitive().isString() ? DataResult.success(input.getAsString()) : DataResult.error(() -> "Not a string: " + input); }
	public DataResult<Stream<JsonElement>> getStream(JsonElement input) { return input.isJsonArray() ? DataResult.success(input.getAsJsonArray().asList().stream()) : DataResult.error(() -> "Not a list: " + input); }
	public DataResult<JsonElement> getMap(JsonElement input) { return input.isJsonObject() ? DataResult.success(input) : DataResult.error(() -> "Not a json object: " + input); }
	public DataResult<JsonElement> get(JsonElement input, String key) { return getMap(input).flatMap(o -> o.getAsJsonObject().has(key) ? DataResult.success(o.getAsJsonObject().get(key)) : DataResult.error(() -> "No key " + key + " in " + input)); }
}
