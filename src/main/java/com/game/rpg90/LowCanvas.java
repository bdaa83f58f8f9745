/*
 * Turns single-finger touches into track presses: a down maps the point to a track with trackAt
 * and stores pointer 0 in isClicked and isPressed, and an up or cancel clears every track pointer
 * 0 holds. HightCanvas reuses trackAt, press and release with real pointer ids.
 */
package com.game.rpg90;

import android.view.MotionEvent;

import com.ui.SPTools;

import sollenex.znidae.role.guardsv.musicListActivity;

/**
 * Touch input for one pointer: a press on a track clicks it and holds it until release.
 */
public class LowCanvas extends MyCanvas {

	public LowCanvas(MusicTap context) {
		super(context);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			press(trackAt(event.getX(), event.getY()), 0);
		} else if (event.getAction() == MotionEvent.ACTION_UP
				|| event.getAction() == MotionEvent.ACTION_CANCEL) {
			release(0);
		}
		return true;
	}

	/**
	 * The track whose line from pointS to pointO passes nearest the touch, within a sixth of the
	 * world's width, or -1. Touches come in screen pixels; a touch below the judgement point
	 * counts at its height.
	 */
	protected int trackAt(float screenX, float screenY) {
		if (pointO == null) {
			return -1;
		}
		// Scales screen pixels to world units: with SPTools.SW 480 and a 960-pixel screen, x 600
		// becomes 300; a zero screen size leaves pixels unscaled.
		float x = musicListActivity.SW > 0 ? screenX * SPTools.SW / musicListActivity.SW : screenX;
		float y = musicListActivity.SH > 0 ? screenY * SPTools.SH / musicListActivity.SH : screenY;
		int half = SPTools.SW / 6;
		int track = -1;
		// Starts just past the limit, so only a hit within half can win.
		float best = half + 1;
		for (int t = 0; t < pointO.length; t++) {
			// The test height is the touch's y clamped between pointS and pointO, so a touch below
			// pointO is tested at pointO's height.
			int lineY = (int) Math.max(Math.ceil(pointS[t].mY), Math.min(y, Math.floor(pointO[t].mY)));
			float[] hit = Tools.CollLineSeg(
					new float[] { pointS[t].mX, pointS[t].mY, pointO[t].mX, pointO[t].mY },
					new int[] { (int) x - half, (int) x + half, lineY });
			// Strict less-than keeps the lower track on a tie.
			if (hit != null && Math.abs(hit[0] - x) < best) {
				best = Math.abs(hit[0] - x);
				track = t;
			}
		}
		return track;
	}

	protected void press(int track, int pointerId) {
		// A press outside every track (-1) changes nothing; otherwise the track records the
		// pointer that holds it.
		if (track >= 0) {
			isClicked[track] = pointerId;
			isPressed[track] = pointerId;
		}
	}

	protected void release(int pointerId) {
		for (int t = 0; t < isPressed.length; t++) {
			// Frees every track this pointer holds; a track's slot is -1 when no pointer holds it.
			if (isPressed[t] == pointerId) {
				isPressed[t] = -1;
			}
		}
	}
}
