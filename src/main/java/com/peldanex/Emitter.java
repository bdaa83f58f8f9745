/*
 * Runs a pool of particles for one snow emitter: the constructor reads its settings from a Hash
 * and makes every sprite up front, relive arms it, run advances one frame and paint draws the live
 * ones. Slots are reused, the first dead one taking the next emission, so a pool of n never has
 * more than n alive. alive, speed and decay run parallel to particles by index.
 */
package com.peldanex;

import com.game.angle.AngleRotatingSprite;
import com.game.angle.AngleSpriteLayout;
import com.game.rpg90.MyCanvas;
import com.game.rpg90.Tools;
import com.ui.SPTools;

import javax.microedition.khronos.opengles.GL10;

import sollenex.znidae.role.guardsv.R;

/**
 * One emitter of a snow effect. relive() lets it give out its particles again, one a frame,
 * each at a random point of its rect, falling at a random speed and fading at a random rate
 * until it is clear or below the screen.
 */
public class Emitter {
	/** The trigger value (a hit note's effID or a multiplier stage) that relives it. */
	public int es_StartZhi;
	float[] rect;
	/**
	 * vMin and vMax bound the fall speed; decayMin and decayMax bound the alpha lost each second.
	 */
	float vMin, vMax, decayMin, decayMax;
	AngleRotatingSprite[] particles;
	float[] speed, decay;
	boolean[] alive;
	/**
	 * Particles still to give out: relive sets it to the pool size, each run gives one, reset
	 * makes it 0.
	 */
	int toEmit;

	/**
	 * Keys: et_ex_StartZhi, et_ex_num (particles), et_ex_PosData (rect minX, maxX, minY, maxY),
	 * et_lz_vMin/vMax (fall speed, px a second), et_lz_alphaDecayMin/Max (alpha lost a second).
	 * id is its place in the snow effect.
	 */
	public Emitter(Hash hash, AngleSpriteLayout layout, int id) {
		es_StartZhi = hash.readInt(R.string.et_ex_StartZhi);
		// Read as [minX, maxX, minY, maxY]; null when the key is missing.
		rect = hash.readFloat1Array(R.string.et_ex_PosData);
		vMin = hash.readFloat(R.string.et_lz_vMin);
		vMax = hash.readFloat(R.string.et_lz_vMax);
		decayMin = hash.readFloat(R.string.et_lz_alphaDecayMin);
		decayMax = hash.readFloat(R.string.et_lz_alphaDecayMax);
		// A missing count reads as 0, which makes an empty pool that never emits.
		int num = hash.readInt(R.string.et_ex_num);
		particles = new AngleRotatingSprite[num];
		speed = new float[num];
		decay = new float[num];
		alive = new boolean[num];
		for (int i = 0; i < num; i++) {
			particles[i] = new AngleRotatingSprite(layout);
		}
	}

	/** Stops emitting and drops every live particle. */
	public void reset() {
		toEmit = 0;
		for (int i = 0; i < alive.length; i++) {
			alive[i] = false;
		}
	}

	/** Starts giving out all its particles again. */
	public void relive() {
		toEmit = particles.length;
	}

	/** One frame: moves and fades the live particles, then gives out one more if any is due. */
	public void run() {
		int free = -1;
		for (int i = 0; i < particles.length; i++) {
			if (alive[i]) {
				AngleRotatingSprite p = particles[i];
				p.mPosition.mY += speed[i] * MyCanvas.step;
				p.mAlpha -= decay[i] * MyCanvas.step;
				// A particle dies when faded out or below SPTools.SH: alpha 1 with decay 0.5 a
				// second dies after 2 seconds unless it falls off first.
				if (p.mAlpha <= 0 || p.mPosition.mY > SPTools.SH) {
					alive[i] = false;
				}
			} else if (free == -1) {
				free = i;
			}
		}
		// At most one emission per frame and only into a free slot; with every slot alive, the due
		// emission waits.
		if (toEmit > 0 && free != -1) {
			toEmit--;
			alive[free] = true;
			particles[free].mPosition.set(Tools.GetRandom(rect[0], rect[1]), Tools.GetRandom(rect[2], rect[3]));
			particles[free].mAlpha = 1;
			speed[free] = Tools.GetRandom(vMin, vMax);
			decay[free] = Tools.GetRandom(decayMin, decayMax);
		}
	}

	public void paint(GL10 gl) {
		for (int i = 0; i < particles.length; i++) {
			if (alive[i]) {
				particles[i].draw(gl);
			}
		}
	}

	public void clear() {
		reset();
		// After clear the pool is empty, so relive sets toEmit to 0 and run and paint do nothing.
		particles = new AngleRotatingSprite[0];
		alive = new boolean[0];
	}
}
