package com.peldanex;
import com.game.angle.AngleSpriteLayout;
import javax.microedition.khronos.opengles.GL10;
// SKELETON: compile-only placeholder, to be replaced with the real class.
public class Emitter {
	public int es_StartZhi;
	public Emitter(Hash hash, AngleSpriteLayout layout, int id) { }
	public void reset() { }
	public void relive() { }
	public void run() { }
	public void paint(GL10 gl) { }
	public void clear() { }
}
