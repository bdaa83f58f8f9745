/*
 * Holds one recorded note as six ints in the order write() saves them, and gives the editor list
 * its row text. It also applies an effect chosen on the recording screen: NoteEdit.sendEffect
 * broadcasts an effect id and row indexes, and changeEffIDq writes that effect into the matching
 * notes of NoteEdit.editing's chart, then marks the chart changed.
 */
package com.edit;

import android.content.Context;
import android.content.Intent;

/**
 * One note of the chart being edited: the six ints of a note in a .sav file, in file order.
 */
public class Note {
	/**
	 * Extra of the effect broadcast to Toolsw: the effect id (int).
	 */
	public static final String EXTRA_EFFECT = "effID";
	/**
	 * Extra of the effect broadcast to Toolsw: the indexes of the notes in the chart (int[]).
	 */
	public static final String EXTRA_NOTES = "notes";

	public int trackID;// 0..2
	public int MediaTime;// ms
	public int endMediaTime;// ms, = MediaTime for a tap
	public int other;// 0 tap, 1 long note
	public int type;// 0 normal
	public int effID;// 0 none

	/**
	 * type and effID are not set here, so a new note starts at 0 for both.
	 */
	public Note(int trackID, int MediaTime, int endMediaTime, int other) {
		this.trackID = trackID;
		this.MediaTime = MediaTime;
		this.endMediaTime = endMediaTime;
		this.other = other;
	}

	/**
	 * Toolsw's work: sets effID to the intent's EXTRA_EFFECT on the notes that EXTRA_NOTES names
	 * in the chart of the editor on screen.
	 */
	public static void changeEffIDq(Context context, Intent intent) {
		NoteEdit edit = NoteEdit.editing;
		int[] which = intent.getIntArrayExtra(EXTRA_NOTES);
		if (edit == null || which == null) {
			return;
		}
		int effID = intent.getIntExtra(EXTRA_EFFECT, 0);
		for (int i = 0; i < which.length; i++) {
			// An index outside the chart is skipped, since the chart may have been cleared by
			// newChart after the broadcast was sent; a repeated index only sets the same value
			// twice.
			if (which[i] >= 0 && which[i] < edit.chart.size()) {
				edit.chart.get(which[i]).effID = effID;
			}
		}
		// Marks the chart unsaved and refreshes the list even when no index matched.
		edit.chartChanged();
	}

	/**
	 * The note's row in the editor's list: track, time (and end of a long note) in ms, effect.
	 */
	@Override
	public String toString() {
		// trackID is shown counted from 1: a long note on track 2 from 1500 to 2100 with effect 3
		// reads "3    1500 - 2100 ms    fx 3".
		return (trackID + 1) + "    " + MediaTime + (other == 1 ? " - " + endMediaTime : "")
				+ " ms    fx " + effID;
	}
}
