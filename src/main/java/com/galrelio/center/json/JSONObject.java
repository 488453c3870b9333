/*
 * Wraps a libGDX JsonValue and turns bad text, a missing key or a wrong type into the checked
 * JSONException. The public constructor parses text, and the package one wraps a node that
 * getJSONObject has already checked.
 */
package com.galrelio.center.json;

import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;

/**
 * A JSON object read with libGDX's JSON reader. Bad text, a missing key or a wrong type throws
 * JSONException.
 */
public class JSONObject {
	private JsonValue value;

	public JSONObject(String text) throws JSONException {
		try {
			value = new JsonReader().parse(text);
		} catch (RuntimeException e) {
			throw new JSONException(e.getMessage());
		}
		// Text that parses to an array or a plain value is refused, so an object built from text
		// always wraps an object.
		if (value == null || !value.isObject()) {
			throw new JSONException("not a JSON object: " + text);
		}
	}

	JSONObject(JsonValue value) {
		this.value = value;
	}

	static JsonValue get(JsonValue value, String key, JsonValue.ValueType type) throws JSONException {
		// A null child means the key is absent.
		JsonValue child = value.get(key);
		if (child == null) {
			throw new JSONException("no key " + key);
		}
		if (child.type() != type) {
			throw new JSONException(key + " is not " + type);
		}
		return child;
	}

	public int getInt(String key) throws JSONException {
		JsonValue child = value.get(key);
		// A number may be stored as a long or a double; asInt truncates a double, so 2.9 gives 2.
		if (child == null || !(child.isLong() || child.isDouble())) {
			throw new JSONException(key + " is not a number");
		}
		return child.asInt();
	}

	public String getString(String key) throws JSONException {
		return get(value, key, JsonValue.ValueType.stringValue).asString();
	}

	public JSONObject getJSONObject(String key) throws JSONException {
		return new JSONObject(get(value, key, JsonValue.ValueType.object));
	}

	public JSONArray getJSONArray(String key) throws JSONException {
		return new JSONArray(get(value, key, JsonValue.ValueType.array));
	}
}
