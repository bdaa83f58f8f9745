/*
 * Moves the sprite's mPosition from (fromX, fromY) toward (toX, toY). The int literal 0x80000000,
 * which is Integer.MIN_VALUE stored as a float, marks a coordinate as unset. When no start is
 * given, the first cycle start takes the sprite's current position and fills in a missing target.
 */
package com.peldanex;

import com.game.angle.AngleRotatingSprite;
import com.game.angle.AngleVector;
import com.game.rpg90.Tools;

/**
 * 平移动画效果
 * 
 */
public class AnimTrans extends Anim {
	public float fromX = 0x80000000;
	public float fromY = 0x80000000;
	public float toX = 0x80000000;
	public float toY = 0x80000000;
	private AngleVector acc = new AngleVector(), speed = new AngleVector(),
			offset = new AngleVector();

	AngleVector mVector;

	public AnimTrans(AngleRotatingSprite sp, int Type) {
		super(sp, Type);
	}

	@Override
	public void init(long duration) {

		// This class uses its own factors. With a distance of 100 and duration 2000,
		// AccType_YunJiaSu gives speed 25 and acc 25, and Acctype_YunJianSu gives speed 100 and
		// acc -50.
		if (AccType == AccType_YunSu) {

			speed.mX = ((toX - fromX) / (duration / 1000f));
			speed.mY = ((toY - fromY) / (duration / 1000f));
			acc.mX = acc.mY = 0;
		} else if (AccType == AccType_YunJiaSu) {
			speed.mX = ((toX - fromX) / (duration / 1000f * 2));
			speed.mY = ((toY - fromY) / (duration / 1000f * 2));
			// This expression evaluates left to right, and the result still equals (duration /
			// 1000) squared.
			acc.mX = ((toX - fromX) / (duration / 1000f * duration / 1000f));
			acc.mY = ((toY - fromY) / (duration / 1000f * duration / 1000f));
		} else if (AccType == Acctype_YunJianSu) {
			acc.mX = (-2 * ((toX - fromX) / (duration / 1000f * (duration / 1000f))));
			acc.mY = (-2 * ((toY - fromY) / (duration / 1000f * (duration / 1000f))));
			speed.mX = ((toX - fromX) / (duration / 1000f)) * 2f;
			speed.mY = ((toY - fromY) / (duration / 1000f)) * 2f;
		}

		offset.mX = offset.mY = 0;
	}

	@Override
	public boolean reset(long offest) {

		if (!super.reset(offest)) {
			// without a start point, start from the sprite's current position
			if (fromX == 0x80000000 && fromY == 0x80000000
					&& (toX != 0x80000000 || toY != 0x80000000)) {
				// Once fromX is set, this block is skipped, so filling in happens only on the
				// first cycle start and later cycles reuse the stored start and target.
				fromX = sprite.mPosition.mX;
				fromY = sprite.mPosition.mY;
				// Only one target coordinate was given: the missing one copies the start, and the
				// given one is shifted by a Tools.GetRandom value.
				if (toX == 0x80000000) {
					toX = fromX;
					toY += Tools.GetRandom(-100, 0);
				} else if (toY == 0x80000000) {
					toY = fromY;
					toX = toX + Tools.GetRandom(-100, 300);
				}
			}
			if (fromX != 0x80000000)

				sprite.mPosition.mX = fromX;
			if (fromY != 0x80000000)
				sprite.mPosition.mY = fromY;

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
		sprite.mPosition.add(offset);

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
			if (mVector == null) {
				mVector = new AngleVector();
			}

			mVector.mX = sprite.mPosition.mX;
			mVector.mY = sprite.mPosition.mY;
		}
	}

	@Override
	public void OverReset() {
		if (IsOverReset == true) {
			if (mVector != null) {
				sprite.mPosition.mX = mVector.mX;

				sprite.mPosition.mY = mVector.mY;
			}

		}
		tempBoolean = false;
	}

}
