/*
 * Splits a texture strip into ten equal digit cells and draws the decimal digits of the set number
 * side by side from the actor's position; before setNumber the number is empty and nothing is
 * drawn.
 */
package com.galrelio.center;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

/**
 * Draws a number from a strip of ten digit cells, 0 to 9 from left to right.
 */
public class NumberActor extends Actor {
	private TextureRegion[] digits;
	private String number = "";

	public NumberActor(TextureRegion strip) {
		// Row 0 of the split holds the cells, each strip width / 10 wide by integer division.
		digits = strip.split(strip.getRegionWidth() / 10, strip.getRegionHeight())[0];
	}

	public void setNumber(int number) {
		this.number = String.valueOf(number);
		// With 20-pixel cells, 123 gives a width of 60.
		setSize(this.number.length() * digits[0].getRegionWidth(), digits[0].getRegionHeight());
	}

	@Override
	public void draw(Batch batch, float parentAlpha) {
		for (int i = 0; i < number.length(); i++) {
			// The character minus '0' gives its cell, so '7' draws cell 7.
			batch.draw(digits[number.charAt(i) - '0'], getX() + i * digits[0].getRegionWidth(), getY());
		}
	}
}
