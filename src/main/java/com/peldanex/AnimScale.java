/*
 * Scales the sprite along x and y at once, from fromXScale/fromYScale toward toXScale/toYScale.
 * init builds the x and y parts of the speed and acc vectors, and step turns them into a per-tick
 * offset with Acc.Motion.
 */
package com.peldanex;

import com.game.angle.AngleRotatingSprite;
import com.game.angle.AngleVector;

public class AnimScale extends Anim {
	public float fromXScale = -1, toXScale = -1, fromYScale = -1, toYScale = -1;
	private AngleVector acc = new AngleVector(), speed = new AngleVector(),
			offset = new AngleVector();
	AngleVector mVector;

	public AnimScale(AngleRotatingSprite sp, int Type) {
		super(sp, Type);
	}

	@Override
	public void init(long duration) {

		// duration is converted first, so 500 gives 0.5. Going from scale 1 to 2 with
		// AccType_YunSu then needs speed 2.
		float tempDuration = duration / 1000f;
		if (AccType == AccType_YunSu) {
			speed.mX = ((toXScale - fromXScale) / tempDuration);
			speed.mY = ((toYScale - fromYScale) / tempDuration);
			acc.mX = acc.mY = 0;
		} else if (AccType == AccType_YunJiaSu) {
			speed.mX = ((toXScale - fromXScale) / (duration / 1000f)) / 4f;
			speed.mY = ((toYScale - fromYScale) / (duration / 1000f)) / 4f;
			acc.mX = ((toXScale - fromXScale) / ((duration / 1000f) * (duration / 1000f))) * 1f;
			acc.mY = ((toYScale - fromYScale) / ((duration / 1000f) * (duration / 1000f))) * 1f;
		} else if (AccType == Acctype_YunJianSu) {
			speed.mX = ((toXScale - fromXScale) / (duration / 1000f)) * 4f;
			speed.mY = ((toYScale - fromYScale) / (duration / 1000f)) * 4f;
			acc.mX = ((toXScale - fromXScale) / ((duration / 1000f) * (duration / 1000f))) * -6f;
			acc.mY = ((toYScale - fromYScale) / ((duration / 1000f) * (duration / 1000f))) * -6f;
		}

		offset.mX = offset.mY = 0;
	}

	@Override
	public boolean reset(long offest) {
		if (!super.reset(offest)) {
			// The from scales are written to the sprite at every cycle start, with no check for
			// the -1 defaults.
			sprite.mScale.mX = fromXScale;
			sprite.mScale.mY = fromYScale;
			recTime = duration + offest;
			if (repeatType == repeatType_DanCheng) {
				init(recTime);
			} else if (repeatType == repeatType_FanXiang) {
				init(recTime / 2);
			}
			Dir = 0;
			return false;
		}
		return true;
	}

	@Override
	protected void reset_Dir() {
		// At the halfway point of a repeatType_FanXiang cycle, the rates are rebuilt over the
		// remaining recTime before both vectors are negated.
		init(recTime);
		speed.mul(-1f);
		acc.mul(-1f);
		Dir = 1;

	}

	@Override
	protected void step() {
		Acc.Motion(offset, acc, speed);
		sprite.mScale.add(offset);

	}

	@Override
	protected void OverResetcopy() {
		if (IsOverReset == true) {
			// The snapshot vector is created once and then reused. OverReset skips the restore
			// while it is still null.
			if (mVector == null) {
				mVector = new AngleVector();
			}
			mVector.mX = sprite.mScale.mX;
			mVector.mY = sprite.mScale.mY;
		}
	}

	@Override
	public void OverReset() {
		if (IsOverReset == true) {
			if (mVector != null) {
				sprite.mScale.mX = mVector.mX;
				sprite.mScale.mY = mVector.mY;
			}

		}
		tempBoolean = false;
	}

}
