/*
 * Turns the sprite's mRotation from fromDegrees toward toDegrees, using the same rate formulas as
 * the alpha and scale animations.
 */
package com.peldanex;

import com.game.angle.AngleRotatingSprite;

public class AnimRotate extends Anim {
	float fromDegrees = 0.0f;
	float toDegrees = 0.0f;
	float speed, acc;
	float mRotate;

	public AnimRotate(AngleRotatingSprite sp, int Type) {
		super(sp, Type);
	}

	/**
	 * For fromDegrees 0, toDegrees 90 and duration 1000, AccType_YunSu gives speed 90.
	 * AccType_YunJiaSu gives speed 22.5 and acc 90. Acctype_YunJianSu gives speed 360 and acc
	 * -540.
	 */
	@Override
	public void init(long duration) {
		if (AccType == AccType_YunSu) {
			acc = 0.0f;
			speed = ((toDegrees - fromDegrees) / (duration / 1000f));
		} else if (AccType == AccType_YunJiaSu) {
			speed = ((toDegrees - fromDegrees) / (duration / 1000f)) / 4f;
			acc = ((toDegrees - fromDegrees) / ((duration / 1000f) * (duration / 1000f))) * 1f;

		} else if (AccType == Acctype_YunJianSu) {
			speed = ((toDegrees - fromDegrees) / (duration / 1000f)) * 4f;
			acc = ((toDegrees - fromDegrees) / ((duration / 1000f) * (duration / 1000f))) * -6f;
		}
	}

	@Override
	public boolean reset(long offest) {
		if (!super.reset(offest)) {
			sprite.mRotation = fromDegrees;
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
	protected void step() {
		// The offset uses the speed from before this tick's change from acc is added.
		sprite.mRotation += Acc.getOffset(acc, speed);
		speed += Acc.getNowSpeed(acc);

	}

	@Override
	protected void reset_Dir() {
		init(recTime);
		acc *= -1f;
		speed *= -1f;
		Dir = 1;
	}

	@Override
	protected void OverResetcopy() {
		if (IsOverReset == true) {
			mRotate = sprite.mRotation;

		}
	}

	@Override
	public void OverReset() {
		if (IsOverReset == true) {
			sprite.mRotation = mRotate;
		}
		tempBoolean = false;
	}

}
