/*
 * Keeps a set of Emitters that share one sprite layout and passes each call on to all of them.
 * addEmitter builds one from a Hash, run and draw advance and paint them, reset resets each, and
 * Active relives those whose es_StartZhi equals a trigger value. clear releases everything, after
 * which the other methods would hit a null vector.
 */
package com.peldanex;

import com.game.angle.AngleSpriteLayout;

import java.util.Vector;

import javax.microedition.khronos.opengles.GL10;

public class EffectSnow
{
    public double PI = Math.PI;
    AngleSpriteLayout layout;
      Emitter tempEmitter;
    Vector<Emitter> mEmitter;

    public EffectSnow(final AngleSpriteLayout layout) {
        this.layout = layout;
        // Starts with room for 20 emitters and grows as more are added.
        this.mEmitter = new Vector<Emitter>(20);
    }
    
    public void reset() {
        for (int i = 0; i < this.mEmitter.size(); ++i) {
            this.mEmitter.elementAt(i).reset();
        }
    }
    
    /**
     * Only these two start types act, and both compare value with es_StartZhi; any other type
     * leaves every emitter untouched.
     */
    public void Active(final int type, final int value) {
        for (int i = this.mEmitter.size() - 1; i >= 0; --i) {
            this.tempEmitter = this.mEmitter.elementAt(i);
            switch (type) {
                case Anim.StartType_ChuPengID: {
                    if (value == this.tempEmitter.es_StartZhi) {
                        this.tempEmitter.relive();
                    }
                    break;
                }
                case Anim.StartType_JieDuan_ChuFa: {
                    if (value == this.tempEmitter.es_StartZhi) {
                        this.tempEmitter.relive();
                    }
                    break;
                }
            }
        }
    }
    
    /**
     * The null check makes a second clear harmless; each emitter clears itself before the vector
     * is emptied and dropped.
     */
    public void clear() {
        if (this.mEmitter != null) {
            for (int i = 0; i < this.mEmitter.size(); ++i) {
                this.mEmitter.elementAt(i).clear();
            }
            this.mEmitter.clear();
            this.mEmitter = null;
        }
        this.layout = null;
    }
    
    public void addEmitter(final Hash hash, final int id) {
        // Every emitter gets the same layout reference.
        this.mEmitter.add(new Emitter(hash, this.layout, id));
    }
    public void draw(final GL10 gl) {
        for (int i = this.mEmitter.size() - 1; i >= 0; --i) {
            this.mEmitter.elementAt(i).paint(gl);
        }
    }
    
    public void run() {
        for (int i = this.mEmitter.size() - 1; i >= 0; --i) {
            this.mEmitter.elementAt(i).run();
        }
    }
}
