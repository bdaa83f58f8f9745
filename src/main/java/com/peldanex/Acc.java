/*
 * Steps a body under constant acceleration one frame at a time, with MyCanvas.step as the frame
 * length shared by every caller.
 */
package com.peldanex;

import com.game.angle.AngleVector;
import com.game.rpg90.MyCanvas;

/**
 * One frame of motion over MyCanvas.step seconds: s = v·t + a·t²/2, then v grows by a·t.
 */
public class Acc {
	private Acc() {
	}

	/**
	 * Fills offset with this frame's displacement and moves speed on by this frame's change.
	 */
	public static void Motion(AngleVector offset, AngleVector acc, AngleVector speed) {
		// The offset uses the speed before this frame's change: step 0.5, speed 2, acc 4 give
		// 2·0.5 + 4·0.25/2 = 1.5, then speed becomes 4.
		offset.mX = getOffset(acc.mX, speed.mX);
		offset.mY = getOffset(acc.mY, speed.mY);
		speed.mX += getNowSpeed(acc.mX);
		speed.mY += getNowSpeed(acc.mY);
	}

	public static float getOffset(float acc, float speed) {
		return speed * MyCanvas.step + acc * MyCanvas.step * MyCanvas.step / 2f;
	}

	public static float getNowSpeed(float acc) {
		return acc * MyCanvas.step;
	}
}
