/*
 * Animates the sprite's red, green and blue channels together, each with its own speed and
 * acceleration built in init and applied in step. A from value left at -1 keeps the sprite's
 * current channel at each cycle start. If both the from and to values of a channel stay -1, that
 * channel's rate is zero.
 */
package com.peldanex;

import com.game.angle.AngleRotatingSprite;

public class AnimColor extends Anim {
	public float fromRed = -1f;
	public float toRed = -1f;
	public float fromGreen = -1f;
	public float toGreen = -1f;
	public float fromBlue = -1f;
	public float toBlue = -1f;
	float accRed;
	float accGreen;
	float accBlue;
	float speedRed;
	float speedGreen;
	float speedBlue;
	float offsetRed;
	float offsetGreen;
	float offsetBlue;
	float[] mColor;

	public AnimColor(AngleRotatingSprite sp, int Type) {
		super(sp, Type);
	}

	/**
	 * With duration 1000, fromRed 0 and toRed 1, AccType_YunSu gives speedRed 1. AccType_YunJiaSu
	 * gives speedRed 0.25 and accRed 1. Acctype_YunJianSu gives speedRed 4 and accRed -6.
	 */
	@Override
	public void init(long duration) {

		if (AccType == AccType_YunSu) {
			speedRed = ((toRed - fromRed) / (duration / 1000f));
			speedBlue = ((toBlue - fromBlue) / (duration / 1000f));
			speedGreen = ((toGreen - fromGreen) / (duration / 1000f));
			accRed = 0.0f;
			accGreen = 0.0f;
			accBlue = 0.0f;

		} else if (AccType == AccType_YunJiaSu) {
			speedRed = ((toRed - fromRed) / (duration / 1000f)) / 4f;
			accRed = ((toRed - fromRed) / ((duration / 1000f) * (duration / 1000f))) * 1f;
			speedGreen = ((toGreen - fromGreen) / (duration / 1000f)) / 4f;
			accGreen = ((toGreen - fromGreen) / ((duration / 1000f) * (duration / 1000f))) * 1f;
			speedBlue = ((toBlue - fromBlue) / (duration / 1000f)) / 4f;
			accBlue = ((toBlue - fromBlue) / ((duration / 1000f) * (duration / 1000f))) * 1f;

		} else if (AccType == Acctype_YunJianSu) {
			speedRed = ((toRed - fromRed) / (duration / 1000f)) * 4f;
			accRed = ((toRed - fromRed) / ((duration / 1000f) * (duration / 1000f))) * -6f;
			speedGreen = ((toGreen - fromGreen) / (duration / 1000f)) * 4f;
			accGreen = ((toGreen - fromGreen) / ((duration / 1000f) * (duration / 1000f))) * -6f;
			speedBlue = ((toBlue - fromBlue) / (duration / 1000f)) * 4f;
			accBlue = ((toBlue - fromBlue) / ((duration / 1000f) * (duration / 1000f))) * -6f;

		}
		offsetRed = 0;
		offsetGreen = 0;
		offsetBlue = 0;
	}

	@Override
	public boolean reset(long offest) {
		if (!super.reset(offest)) {
			if (fromRed != -1f)
				sprite.mRed = fromRed;
			if (fromGreen != -1f)
				sprite.mGreen = fromGreen;
			if (fromBlue != -1f)
				sprite.mBlue = fromBlue;
			recTime = duration + offest;
			// For repeatType_FanXiang the rates are built over half of recTime, so the forward
			// sweep ends at the halfway point, where reset_Dir reverses it.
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
		init(recTime);
		accRed *= -1f;
		speedRed *= -1f;
		accBlue *= -1f;
		speedBlue *= -1f;
		accGreen *= -1f;
		speedGreen *= -1f;
		Dir = 1;
	}

	@Override
	protected void step() {
		// Each channel changes before its speed does, so the offset for this tick uses the speed
		// left by the previous tick.
		sprite.mRed += Acc.getOffset(accRed, speedRed);
		sprite.mGreen += Acc.getOffset(accGreen, speedGreen);
		sprite.mBlue += Acc.getOffset(accBlue, speedBlue);
		speedRed += Acc.getNowSpeed(accRed);
		speedGreen += Acc.getNowSpeed(accGreen);
		speedBlue += Acc.getNowSpeed(accBlue);
	}

	@Override
	protected void OverResetcopy() {
		if (IsOverReset == true) {
			// Stored as red, blue, green, and OverReset reads the indices in that same order.
			mColor = new float[] { sprite.mRed, sprite.mBlue, sprite.mGreen };

		}
	}

	@Override
	public void OverReset() {
		if (IsOverReset == true) {
			sprite.mRed = mColor[0];
			sprite.mBlue = mColor[1];
			sprite.mGreen = mColor[2];

		}
		tempBoolean = false;
	}

}
