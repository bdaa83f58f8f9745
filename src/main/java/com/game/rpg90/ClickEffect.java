/*
 * Plays a click effect on demand: the caller names an anim ID and a track, waiting anims with that
 * ID move from DeadAnimList to AliveAnimList stamped with the current song time, and the effect's
 * position jumps to that track's judgement point.
 */
package com.game.rpg90;

import com.game.angle.AngleSpriteLayout;
import com.peldanex.Anim;
import com.peldanex.Effect;

/**
 * An Effect whose anims are started by their ID and played on a track's judgement point.
 */
public class ClickEffect extends Effect {

	public ClickEffect(AngleSpriteLayout layout, int[] jieduan, int id) {
		super(layout, jieduan);
		name = id;
	}

	/**
	 * Starts the waiting anim whose ID is anim (every waiting anim for -1) and places the sprite
	 * on pointO[track] (where it is for -1). Returns true if one started.
	 */
	@Override
	public boolean ActivateAnim(int anim, int track) {
		boolean started = false;
		// Walks backward so removing index i does not skip the anim after it.
		for (int i = DeadAnimList.size() - 1; i >= 0; i--) {
			Anim a = DeadAnimList.get(i);
			if (anim == -1 || a.ID == anim) {
				a.startTime = MyCanvas.curMediaTime;
				AliveAnimList.add(DeadAnimList.remove(i));
				started = true;
			}
		}
		if (started && track != -1) {
			mPosition.mX = MyCanvas.pointO[track].mX;
			mPosition.mY = MyCanvas.pointO[track].mY;
		}
		return started;
	}
}
