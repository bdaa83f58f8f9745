/*
 * Fades the sprite's mAlpha from fromAlpha toward toAlpha. Speed and acceleration are rebuilt in
 * init at every cycle start and again for the return half of a repeatType_FanXiang cycle.
 */
package com.peldanex;

import com.game.angle.AngleRotatingSprite;
import com.game.angle.AngleVector;

/**
 * 透明度动画
 * 
 */
public class AnimAlpha extends Anim {

	public float fromAlpha = 0.0f;
	public float toAlpha = 0.0f;
	AngleVector acc = new AngleVector();
	AngleVector speed = new AngleVector();
	AngleVector offset = new AngleVector();
	float mAlpha;

	public AnimAlpha(AngleRotatingSprite sp, int Type) {
		super(sp, Type);
	}

	/**
	 * Rates use duration / 1000f, so duration 2000 gives 2. With fromAlpha 0 and toAlpha 1,
	 * AccType_YunSu gives speed 0.5, AccType_YunJiaSu gives speed 0.125 and acc 0.25, and
	 * Acctype_YunJianSu gives speed 2 and acc -1.5.
	 */
	@Override
	public void init(long duration) {

		if (AccType == AccType_YunSu) {
			acc.mX = 0.0f;
			speed.mX = ((toAlpha - fromAlpha) / (duration / 1000f));
		} else if (AccType == AccType_YunJiaSu) {
			speed.mX = ((toAlpha - fromAlpha) / (duration / 1000f)) / 4f;
			acc.mX = ((toAlpha - fromAlpha) / ((duration / 1000f) * (duration / 1000f))) * 1f;

		} else if (AccType == Acctype_YunJianSu) {
			speed.mX = ((toAlpha - fromAlpha) / (duration / 1000f)) * 4f;
			acc.mX = ((toAlpha - fromAlpha) / ((duration / 1000f) * (duration / 1000f))) * -6f;
		}
	}

	@Override
	public boolean reset(long offest) {
		if (!super.reset(offest)) {
			sprite.mAlpha = fromAlpha;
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
		Acc.Motion(offset, acc, speed);
		sprite.mAlpha += offset.mX;

	}

	@Override
	protected void reset_Dir() {
		init(recTime);
		speed.mul(-1f);
		acc.mul(-1f);
		Dir = 1;
	}

	@Override
	protected void OverResetcopy() {
		if (IsOverReset == true) {
			mAlpha = sprite.mAlpha;

		}
	}

	@Override
	public void OverReset() {
		if (IsOverReset == true) {
			sprite.mAlpha = mAlpha;

		}
		tempBoolean = false;
	}

}
