package com.galrelio.center.json;

/**
 * Thrown by the JSON classes when things are amiss.
 */
public class JSONException extends Exception {
    /**
     * Checked exception, so every JSON lookup must be caught or declared.
     */
    public JSONException(String message){
		super(message);
    }

}
