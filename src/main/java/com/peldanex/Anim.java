/*
 * Drives one animated property of a sprite against the shared clock MyCanvas.curMediaTime, with
 * run() called once per tick. Once startTime + startOffset is reached, the first tick places the
 * sprite, snapshots it and calls reset. Later ticks count recTime down by MyCanvas.step * 1000,
 * restart cycles, flip direction halfway when repeatType is repeatType_FanXiang, and call step().
 * Subclasses supply the rates, start values, per-tick change and snapshot restore.
 */
package com.peldanex;

import com.game.angle.AngleRotatingSprite;
import com.game.rpg90.MyCanvas;
import com.game.rpg90.Tools;
import com.ui.SPTools;

public abstract class Anim {
	public static final int T_MOVE = 1;
	public static final int T_SCALE = 2;
	public static final int T_ROTATE = 3;
	public static final int T_ALPHA = 4;
	public static final int T_COLOR = 5;
	public static final int T_Frame = 6;

	public int startTime = 0;
	int startType;
	public int duration;
	public int startOffset;
	public int Delay_removed = 0;
	public int TempDelay_removed = 0;
	int repeat;
	public long recTime;
	int recRepeatNum;
	int repeatType;
	int endTime;
	int AccType;
	int posType;
	float[] posData;
	public int Type;
	boolean IsOverReset;
	public int Dir = 0;
	public int ID = 0;
	public float[] startData;
	public AngleRotatingSprite sprite;
	protected boolean IsDelay = true;
	protected boolean tempBoolean;

	public static final int StartType_TIME = 1, StartType_ChuPengID = 2,
			StartType_JieDuan_ChuFa = 3, StartType_GameTiaoJian = 4,
			StartType_JieDuan_ZiDongJiHuo = 5, repeatType_DanCheng = 1,
			repeatType_FanXiang = 2, AccType_YunSu = 1, AccType_YunJiaSu = 2,
			Acctype_YunJianSu = 3, posType_point = 1, posType_Rect = 2,
			posType_WindowsCentre = 10, posType_WindowsDown = 11,
			posType_none = -1, posType_GuiDaoTop = 12;

	public Anim(AngleRotatingSprite sp, int Type) {
		this.Type = Type;
		this.startType = StartType_TIME;
		startTime = 0;
		startOffset = 0;
		duration = Integer.MAX_VALUE;
		repeat = 1;
		repeatType = repeatType_DanCheng;
		endTime = -1;
		AccType = AccType_YunSu;
		posType = posType_none;
		posData = null;
		IsOverReset = false;
		sprite = sp;
		Dir = 0;
		tempBoolean = false;
		Delay_removed = 0;
		IsDelay = false;
	}

	/**
	 * Returns true while waiting, playing or running out the removal delay, and false on the tick
	 * the delay ends. tempBoolean is then cleared, so a later call activates again from the start.
	 */
	public boolean run() {
		boolean IsOver = true;
		if (startTime + startOffset <= MyCanvas.curMediaTime) {

			if (!tempBoolean) {
				tempBoolean = true;
				TempDelay_removed = Math.abs(Delay_removed);
				IsDelay = false;
				reActivate();
				// Passes the time elapsed since the start point: startTime 0, startOffset 200 and
				// curMediaTime 250 give 50, which subclasses add to duration.
				reset(MyCanvas.curMediaTime - startTime - startOffset);
			}

			// recRepeatNum counts cycles. With repeat 1 it is 0 after reActivate, 1 after the
			// first reset and 2 when that cycle ends, so this test fails on the next tick. step()
			// still runs on the tick that reached 2.
			if ((endTime > MyCanvas.curMediaTime || endTime == -1)
					&& recRepeatNum <= repeat) {
				recTime -= MyCanvas.step * 1000;
				// Overshoot carries into the next cycle: duration 1000 and recTime -16 restart
				// with recTime 984.
				if (recTime <= 0)
					reset(recTime);
				else if (recTime <= duration / 2)
					resetDir();
				step();
			} else {
				TempDelay_removed -= MyCanvas.step * 1000;
				if (TempDelay_removed > 0) {
					IsDelay = true;
				} else {
					if (startType == StartType_ChuPengID)
						IsDelay = false;
					TempDelay_removed = Math.abs(Delay_removed);
					if (tempBoolean)
						tempBoolean = false;
					if (IsOverReset == true) {
						OverReset();
					}
					IsOver = false;
				}

			}
		}
		return IsOver;
	}

	protected abstract void step();

	public abstract void init(long duration);

	public boolean reset(long offset) {
		if (recRepeatNum < repeat) {
			recRepeatNum++;
			return false;
		} else {
			recRepeatNum++;
			return true;
		}

	}

	protected abstract void reset_Dir();

	public void resetDir() {
		if (Dir == 0 && repeatType == repeatType_FanXiang) {
			reset_Dir();
		}
	}

	/**
	 * Places the sprite according to posType, then zeroes the repeat count and snapshots the
	 * property. Any other posType value leaves the position as it is.
	 */
	protected void reActivate() {
		if (posType == posType_point) {
			sprite.mPosition.mX = posData[0];
			sprite.mPosition.mY = posData[1];
		} else if (posType == posType_Rect) {
			sprite.mPosition.mX = Tools.GetRandom(posData[0], posData[1]);
			sprite.mPosition.mY = Tools.GetRandom(posData[2], posData[3]);
		} else if (posType == posType_WindowsCentre) {
			sprite.mPosition.mX = (SPTools.SW - sprite.roLayout.roWidth) / 2;
			sprite.mPosition.mY = (SPTools.SH - sprite.roLayout.roHeight) / 2;
			if (posData != null) {
				sprite.mPosition.mX += posData[0];
				sprite.mPosition.mY += posData[1];
			}
		}

		else if (posType == posType_WindowsDown) {
			if (posData[0] == 0 && posData[1] == 0) {
				sprite.mPosition.mX = posData[0];
				sprite.mPosition.mY = SPTools.SH - sprite.roLayout.roHeight;
			} else {
				sprite.mPosition.mX = posData[0];
				sprite.mPosition.mY = SPTools.SH + posData[1];
			}

		}

		else if (posType == posType_GuiDaoTop) {
			sprite.mPosition.mX = posData[0] + MyCanvas.PointXY.mX;
			sprite.mPosition.mY = posData[1] + MyCanvas.PointXY.mY;
		}

		recRepeatNum = 0;
		// The cast requires the sprite to be an Effect.
		if (((Effect) sprite).name == 10) {
			System.out.println("sprite.mPosition.mX2 \t = "
					+ sprite.mPosition.mX);
			System.out.println("sprite.mPosition.mX2 \t = "
					+ sprite.mPosition.mY);
		}
		OverResetcopy();
		if (((Effect) sprite).name == 10) {
			System.out.println("sprite.mPosition.mX \t = "
					+ sprite.mPosition.mX);
			System.out.println("sprite.mPosition.mX \t = "
					+ sprite.mPosition.mY);
		}
	}

	protected abstract void OverResetcopy();

	public abstract void OverReset();
}
