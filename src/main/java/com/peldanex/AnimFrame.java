/*
 * Steps the sprite through FrameData, where each row holds a 1-based frame number and how long
 * that frame shows. After the last row it loops back to the first.
 */
package com.peldanex;

import com.game.angle.AngleRotatingSprite;
import com.game.rpg90.MyCanvas;

public class AnimFrame extends Anim {

	public int[][] FrameData = new int[][] { { 1, 0 }, };
	public long Frametime;
	int index = 0;
	int mFrameIndex;

	public AnimFrame(AngleRotatingSprite sp, int Type) {
		super(sp, Type);
	}

	@Override
	public void init(long duration) {
		if (FrameData.length > index) {
			sprite.setFrame(FrameData[index][0] - 1);
			Frametime += FrameData[index][1];
			index++;
		} else {
			index = 0;
			init(duration);
		}

	}

	@Override
	public boolean reset(long offest) {

		if (!super.reset(offest)) {
			index = 0;
			recTime = duration + offest;
			Frametime += offest;
			init(0);
			Dir = 0;

		} else
			return true;

		return false;
	}

	@Override
	protected void reset_Dir() {
	}

	@Override
	protected void step() {
		// Frametime is an absolute deadline. With startTime + startOffset at 500 and rows
		// {1,100},{2,100}, frame 0 shows until 600 and frame 1 until 700, then frame 0 shows
		// again.
		if (MyCanvas.curMediaTime >= Frametime) {
			init(0);
		}
	}

	@Override
	public void reActivate() {
		super.reActivate();
		Frametime = startTime + startOffset;
	}

	@Override
	protected void OverResetcopy() {
		if (IsOverReset == true) {
			mFrameIndex = sprite.roFrame;
		}
	}

	@Override
	public void OverReset() {
		if (IsOverReset == true) {
			if (mFrameIndex >= 0)
				sprite.setFrame(mFrameIndex);

		}
		Frametime=0;
		tempBoolean = false;
	}

}
