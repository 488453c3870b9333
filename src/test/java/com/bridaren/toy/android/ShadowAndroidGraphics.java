package com.bridaren.toy.android;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Lets libGDX's Android view start under Robolectric, whose EGL can't answer the GL 2.0 check.
 */
@Implements(className = "com.badlogic.gdx.backends.android.AndroidGraphics", isInAndroidSdk = false)
public class ShadowAndroidGraphics {
	@Implementation
	protected boolean checkGL20() {
		return true;
	}
}
