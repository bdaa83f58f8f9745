/*
 * Draws an int with one sprite reused per character: each character picks a frame, and each is
 * drawn one layout width right of the one before.
 */
package com.game.rpg90;

import com.game.angle.AngleSprite;
import com.game.angle.AngleSpriteLayout;

import javax.microedition.khronos.opengles.GL10;

/**
 * A number shown at (x, y), one digit sprite after another; frames 0-9 are the digits and frame
 * 10 the minus sign.
 */
public class Number {
	public int zhi;
	private final int x, y;
	private final AngleSprite digit;

	public Number(int x, int y, AngleSpriteLayout layout) {
		this.x = x;
		this.y = y;
		digit = new AngleSprite(layout);
	}

	public void setNum(int value) {
		zhi = value;
	}

	public void Draw(GL10 gl) {
		String text = String.valueOf(zhi);
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			// For -45 the frames are 10, 4, 5 at x, x + w and x + 2w.
			digit.setFrame(c == '-' ? 10 : c - '0');
			digit.mPosition.set(x + i * digit.roLayout.roWidth, y);
			digit.draw(gl);
		}
	}
}
