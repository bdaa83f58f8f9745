/*
 * Broadcast receiver that passes every received intent and its context to Note.changeEffIDq.
 */
package com.game.rpg90;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class Toolsw extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {

		com.edit.Note.changeEffIDq(context,intent);
	}

}
