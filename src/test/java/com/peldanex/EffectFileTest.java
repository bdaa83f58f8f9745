/*
 * Writes a JSON array to effect.txt in the app's files folder, loads it with ReadEffectTxt and
 * reads the entries back through Hash, whose getters take string resource ids that the tests
 * expect to match the JSON keys. Entries of one kind are counted by their own index, so the second
 * "anim" is index 1 though it is the fourth entry. The same Hash values then feed Effect and
 * Emitter. The emitter test steps frames with MyCanvas.step fixed, so it can check how many
 * particles live and how fast they fall and fade.
 */
package com.peldanex;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.game.rpg90.MyCanvas;
import com.ui.SPTools;

import java.io.File;
import java.io.FileWriter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import sollenex.znidae.role.guardsv.R;

@RunWith(RobolectricTestRunner.class)
public class EffectFileTest {

	/**
	 * Closing the writer before loadSDK flushes the whole text to disk, so the reader never sees a
	 * partial file.
	 */
	static ReadEffectTxt read(String text) throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		File file = new File(app.getFilesDir(), "effect.txt");
		FileWriter out = new FileWriter(file);
		out.write(text);
		out.close();
		ReadEffectTxt reader = new ReadEffectTxt(app);
		reader.loadSDK(file.getPath());
		return reader;
	}

	@Test
	public void readsHeadAndAnimsInOrder() throws Exception {
		ReadEffectTxt reader = read("[{\"head\":{\"bitmapname\":\"a.png\",\"bitmapdata\":[8,8,0,0,8,8,1,1,4,4]}},"
				+ "{\"anim\":{\"type\":4,\"startType\":4,\"fromAlpha\":1,\"toAlpha\":0,\"duration\":300}},"
				+ "{\"emitter\":{\"startValue\":3}},"
				+ "{\"anim\":{\"type\":6,\"startType\":2,\"startData\":[5],\"frames\":[[1,100],[2,50]]}}]");
		assertEquals(4, reader.getSize());
		Hash head = reader.getChild(R.string.ha_head);
		assertEquals("a.png", head.readString(R.string.hd_bitmapname));
		assertEquals(4, head.readInt1Array(R.string.hd_bitmapdata)[9]);
		Hash second = reader.getChild(R.string.ha_anim, 1);
		assertArrayEquals(new int[][] { { 1, 100 }, { 2, 50 } }, second.readInt2Array(R.string.an_f_data));
		// Anim indexes count only anim entries, so index 2 is past the two anims even though the
		// file has four entries.
		assertNull("only two anims", reader.getChild(R.string.ha_anim, 2));
		assertEquals(3, reader.getChild(R.string.ha_emitter).readInt(R.string.et_ex_StartZhi));
		assertEquals("item2", reader.getString(R.string.ha_item, 2));

		Effect effect = new Effect(null, null);
		effect.addAnim(reader.getChild(R.string.ha_anim, 0), 0);
		effect.addAnim(second, 1);
		assertEquals(300, effect.DeadAnimList.get(0).duration);
		// The second anim has startType 2 and startData [5], so activation with type 2 and id 5
		// must match it.
		assertTrue("anim 1 starts on id 5", effect.ActivateAnim(2, 5));

		head.clear();
		assertEquals(0, head.size());
		// The Hash from getChild can be cleared without taking the two keys out of the reader's
		// own head entry.
		assertEquals("the file keeps its keys", 2, reader.getChild(R.string.ha_head).size());
	}

	@Test
	public void missingKeysReadAsNothing() throws Exception {
		Hash head = read("[{\"head\":{\"stages\":[16]}}]").getChild(R.string.ha_head);
		assertFalse(head.containsKey(R.string.hd_bitmapname));
		assertNull(head.readString(R.string.hd_bitmapname));
		assertNull(head.readInt1Array(R.string.hd_fujia_data));
		assertEquals(0, head.readInt(R.string.an_duration));
		assertFalse(head.readBoolean(R.string.re_set_effect));
		// Text that is not JSON must load without throwing and leave no head entry.
		assertNull(read("not json").getChild(R.string.ha_head));
	}

	@Test
	public void emitterGivesOutOneParticleAFrameAndFadesThem() throws Exception {
		SPTools.SH = 480;
		Hash hash = read("[{\"emitter\":{\"startValue\":1,\"count\":3,\"rect\":[0,320,0,40],"
				+ "\"speedMin\":100,\"speedMax\":100,\"fadeMin\":2,\"fadeMax\":2}}]").getChild(R.string.ha_emitter);
		Emitter emitter = new Emitter(hash, null, 0);
		assertEquals(1, emitter.es_StartZhi);
		// With step 0.1, speed 100 moves a particle 10 px a frame and fade 2 takes 0.2 alpha a
		// frame.
		MyCanvas.step = 0.1f;
		emitter.relive();
		for (int frame = 1; frame <= 4; frame++) {
			emitter.run();
			// One particle starts per frame until count 3 is reached, so frames 1 to 4 give 1, 2,
			// 3 and 3 live particles.
			assertEquals(Math.min(frame, 3), count(emitter.alive));
		}
		// three frames on, the first particle fell 30 px and lost 0.6 of its alpha
		assertTrue(emitter.particles[0].mPosition.mY >= 30 && emitter.particles[0].mPosition.mY <= 70);
		assertEquals(0.4f, emitter.particles[0].mAlpha, 0.001f);
		// The youngest particle, at 0.8 alpha after frame 4, needs four of these five frames at
		// 0.2 each to fade out.
		for (int frame = 0; frame < 5; frame++) {
			emitter.run();
		}
		assertEquals("all faded out", 0, count(emitter.alive));
	}

	/**
	 * Counts the true slots, that is the particles still alive.
	 */
	static int count(boolean[] alive) {
		int n = 0;
		for (boolean a : alive) {
			n += a ? 1 : 0;
		}
		return n;
	}
}
