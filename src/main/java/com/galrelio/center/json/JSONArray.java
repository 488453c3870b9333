package com.galrelio.center.json;

import com.badlogic.gdx.utils.JsonValue;

/**
 * A JSON array of a JSONObject. A missing index or a wrong type throws JSONException.
 */
public class JSONArray {
	private JsonValue value;

	JSONArray(JsonValue value) {
		this.value = value;
	}

	public int length() {
		return value.size;
	}

	public String getString(int index) throws JSONException {
		JsonValue child = value.get(index);
		if (child == null || !child.isString()) {
			throw new JSONException("index " + index + " is not a string");
		}
		return child.asString();
	}
}
