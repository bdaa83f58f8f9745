/*
 * Splits multi-touch events by pointer: each new pointer presses the track under it with its own
 * pointer id, and a lifted pointer releases only the tracks it holds, so two fingers can hold two
 * tracks at once.
 */
package com.game.rpg90;

import android.view.MotionEvent;

/**
 * Touch input for several pointers at once, each pressing and holding its own track.
 */
public class HightCanvas extends LowCanvas {

	public HightCanvas(MusicTap context) {
		super(context);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int index = event.getActionIndex();
		int pointerId = event.getPointerId(index);
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
		case MotionEvent.ACTION_POINTER_DOWN:
			press(trackAt(event.getX(index), event.getY(index)), pointerId);
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_POINTER_UP:
			release(pointerId);
			break;
		case MotionEvent.ACTION_CANCEL:
			// On cancel, every pointer still in the event releases its tracks.
			for (int i = 0; i < event.getPointerCount(); i++) {
				release(event.getPointerId(i));
			}
			break;
		}
		return true;
	}
}
