package com.galrelio.center;

import com.badlogic.gdx.scenes.scene2d.ui.Label;

/**
 * The label that DefaultGame.getColorLabel makes.
 */
public class ColorLabel extends Label {
	public ColorLabel(CharSequence text, LabelStyle style) {
		super(text, style);
	}
}
