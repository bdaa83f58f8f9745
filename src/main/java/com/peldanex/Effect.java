/*
 * Drives one sprite from a set of configured animations that move between a dormant list and a
 * live list. addAnim builds each animation from a Hash and parks it as dormant; run promotes time-
 * or jieduan-started entries, ActivateAnim promotes entries that match a trigger id, and run then
 * advances every live entry and sends finished ones back with OverReset. draw renders the sprite
 * only while something is live, the current jieduan is allowed by EffPaintID, and a live entry has
 * reached its start time. Every loop shares the scratch field tempAnim, so calls must not overlap.
 */
package com.peldanex;

import com.game.angle.AngleRotatingSprite;
import com.game.angle.AngleSpriteLayout;
import com.game.rpg90.MyCanvas;

import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

import sollenex.znidae.role.guardsv.R;

public class Effect extends AngleRotatingSprite {

	/**
	 * Keeps mPosition.mY while drawSprite draws with a shifted position.
	 */
	float tempy;
	
	public int name;
	
	/**
	 * Result flag for ActivateAnim, cleared at the start of every call.
	 */
	boolean IsActivateAbim=false;
	/**
	 * Reused twice inside draw: first for the jieduan check, then for the start-time check.
	 */
	boolean TempDraw=false;
	
	/**
	 * Scratch reference shared by every loop in this class.
	 */
	protected Anim tempAnim;
	/**
	 * Animations wait here until triggered; the shown code moves each Anim between this list and
	 * AliveAnimList, so it sits in only one of them at a time.
	 */
	public ArrayList<Anim> DeadAnimList;
	public ArrayList<Anim> AliveAnimList;

	/**
	 * jieduan values in which draw may render; null means draw in any jieduan.
	 */
	public int []EffPaintID;
	
	/**
	 * Both lists end up null, so reset, run, draw, addAnim and ActivateAnim would then dereference
	 * null; this must be the last call.
	 */
	public void clear(){
		if(DeadAnimList!=null){
			DeadAnimList.clear();
			DeadAnimList=null;
		}
		if(AliveAnimList!=null){
			AliveAnimList.clear();
			AliveAnimList=null;
		}
		if(tempAnim!=null){
			tempAnim=null;
		}
	}
	
	public Effect(AngleSpriteLayout angleSpriteLayout,int []effPaintID) {
		super(angleSpriteLayout);

		EffPaintID=effPaintID;

		this.DeadAnimList = new ArrayList<Anim>();
		this.AliveAnimList = new ArrayList<Anim>();
	}
	
	/**
	 * Walks from the end so that remove(i) never shifts an entry that is still to be visited;
	 * every live animation goes back to dormant and gets OverReset.
	 */
	public void reset() {
		
		if(this.AliveAnimList.size()>0){

			for (int i = this.AliveAnimList.size() - 1; i >= 0; i--) {
				tempAnim = this.AliveAnimList.get(i);
				this.AliveAnimList.remove(i);
				this.DeadAnimList.add(tempAnim);
				tempAnim.OverReset();
			}
		}
	}
	
	/**
	 * Nothing is added unless both the type and start-type keys are present; optional keys that
	 * are absent leave the Anim's own field values untouched, and each type branch reads only its
	 * own from/to keys.
	 */
	public void addAnim(Hash hash, int id) {

		if (hash.containsKey(R.string.an_type)&&hash.containsKey(R.string.an_starttype)) {

			int type = hash.readInt(R.string.an_type);

			Anim an =null;
			if (type == Anim.T_MOVE) {

				an = new AnimTrans(this,Anim.T_MOVE);
				if (hash.containsKey(R.string.an_m_fromX)) {
					((AnimTrans) an).fromX = hash.readFloat(R.string.an_m_fromX);
				}
				if (hash.containsKey(R.string.an_m_toX)) {
					((AnimTrans) an).toX = hash.readFloat(R.string.an_m_toX);
				}

				if (hash.containsKey(R.string.an_m_fromY)) {
					((AnimTrans) an).fromY= hash.readFloat(R.string.an_m_fromY);
				}
				if (hash.containsKey(R.string.an_m_toY)) {
					((AnimTrans) an).toY = hash.readFloat(R.string.an_m_toY);
				}

			} else if (type == Anim.T_SCALE) {

				an = new AnimScale(this,Anim.T_SCALE);
				if (hash.containsKey(R.string.an_s_fromX)) {
					((AnimScale) an).fromXScale= hash.readFloat(R.string.an_s_fromX);

				}
				if (hash.containsKey(R.string.an_s_toX)) {
					((AnimScale) an).toXScale = hash.readFloat(R.string.an_s_toX);
				}

				if (hash.containsKey(R.string.an_s_fromY)) {
					((AnimScale) an).fromYScale = hash.readFloat(R.string.an_s_fromY);
				}
				if (hash.containsKey(R.string.an_s_toY)) {
					((AnimScale) an).toYScale = hash.readFloat(R.string.an_s_toY);
				}
			} else if (type == Anim.T_ROTATE) {

				an = new AnimRotate(this,Anim.T_ROTATE);
				if (hash.containsKey(R.string.an_r_from)) {
					((AnimRotate) an).fromDegrees = hash
							.readFloat(R.string.an_r_from);
				}

				if (hash.containsKey(R.string.an_r_to)) {
					((AnimRotate) an).toDegrees = hash.readFloat(R.string.an_r_to);
				}
			} else if (type == Anim.T_ALPHA) {

				an = new AnimAlpha(this,Anim.T_ALPHA);
				if (hash.containsKey(R.string.an_a_from)) {
					((AnimAlpha) an).fromAlpha = hash.readFloat(R.string.an_a_from);
				}

				if (hash.containsKey(R.string.an_a_to)) {
					((AnimAlpha) an).toAlpha = hash.readFloat(R.string.an_a_to);
				}
			} else if (type == Anim.T_COLOR) {

				an = new AnimColor(this,Anim.T_COLOR);
				if (hash.containsKey(R.string.an_c_fromRed)) {
					((AnimColor) an).fromRed = hash.readFloat(R.string.an_c_fromRed);
				}

				if (hash.containsKey(R.string.an_c_toRed)) {
					((AnimColor) an).toRed = hash.readFloat(R.string.an_c_toRed);
				}

				if (hash.containsKey(R.string.an_c_fromGreen)) {
					((AnimColor) an).fromGreen = hash.readFloat(R.string.an_c_fromGreen);
				}

				if (hash.containsKey(R.string.an_c_toGreen)) {
					((AnimColor) an).toGreen = hash.readFloat(R.string.an_c_toGreen);
				}

				if (hash.containsKey(R.string.an_c_fromBlue)) {
					((AnimColor) an).fromBlue = hash.readFloat(R.string.an_c_fromBlue);
				}

				if (hash.containsKey(R.string.an_c_toBlue)) {
					((AnimColor) an).toBlue = hash.readFloat(R.string.an_c_toBlue);
				}
			}else if (type == Anim.T_Frame) {

				an=new AnimFrame(this,Anim.T_Frame);
				if(hash.containsKey(R.string.an_f_data)){
					((AnimFrame)an).FrameData=hash.readInt2Array(R.string.an_f_data);
				}
			}
			
			// The caller's id is stored on the animation whatever its type.
			an.ID=id;

			an.startType=hash.readInt(R.string.an_starttype);
			
			if (hash.containsKey(R.string.an_starttime)) {
				an.startTime = hash.readInt(R.string.an_starttime);
			}
			if (hash.containsKey(R.string.an_startoffset)) {
				an.startOffset = hash.readInt(R.string.an_startoffset);
			}
			if (hash.containsKey(R.string.an_fujiadata)) {
				an.startData =hash.readFloat1Array(R.string.an_fujiadata);
			}
			if (hash.containsKey(R.string.an_isoverreset)) {
				an.IsOverReset=hash.readBoolean(R.string.an_isoverreset);
			}
			if (hash.containsKey(R.string.an_duration)) {
				an.duration = hash.readInt(R.string.an_duration);
			}
			if (hash.containsKey(R.string.an_repeat)) {
				an.repeat = hash.readInt(R.string.an_repeat);
			}
			// A repeat of -1 means endless.
			if (an.repeat == -1) {
				an.repeat=Integer.MAX_VALUE;
			}
			if (hash.containsKey(R.string.an_endtime)) {
				an.endTime = hash.readInt(R.string.an_endtime);
			}
			if (hash.containsKey(R.string.an_acctype)) {
				an.AccType = hash.readInt(R.string.an_acctype);
			}
			if (hash.containsKey(R.string.an_movetype)) {
				an.repeatType = hash.readInt(R.string.an_movetype);
			}
			if(hash.containsKey(R.string.an_delay_removed)){
				an.Delay_removed=hash.readInt(R.string.an_delay_removed);
			}
			
			if(hash.containsKey(R.string.an_posittype)){
				an.posType=hash.readInt(R.string.an_posittype);
				// With a position type other than none but no position data, posData falls back to
				// four zeros.
				if(an.posType!=Anim.posType_none){
					if(hash.containsKey(R.string.an_positdata)){
						an.posData=hash.readFloat1Array(R.string.an_positdata);
					}else{
						an.posData=new float[]{0,0,0,0};
					}
				}
			}
			
			// New animations always start dormant, so run or ActivateAnim must promote them.
			this.DeadAnimList.add(an);
		}
	}
	/**
	 * Returns true if at least one dormant animation has this start type and lists id in
	 * startData; each match gets startTime set to now and moves to the live list. Example:
	 * startData {3,7} with id 7 matches. Any other AnimStartType does nothing.
	 */
	public boolean ActivateAnim(int AnimStartType,int id){

		IsActivateAbim=false;
		
		for (int i = this.DeadAnimList.size() - 1; i >= 0; i--) {
			tempAnim=this.DeadAnimList.get(i);

			switch(AnimStartType){
			
			case Anim.StartType_ChuPengID:
				
				if(tempAnim.startType==Anim.StartType_ChuPengID){
					for(int u=0;u<tempAnim.startData.length;u++){
						// The break stops after the first hit so the same entry is not removed
						// twice.
						if(tempAnim.startData[u]==id){
							tempAnim.startTime=MyCanvas.curMediaTime;
							this.AliveAnimList.add(this.DeadAnimList.remove(i));
							IsActivateAbim=true;
							break;
						}
					}
				}
				
				break;
			case Anim.StartType_JieDuan_ChuFa:
				
				if(tempAnim.startType==Anim.StartType_JieDuan_ChuFa){
					for(int u=0;u<tempAnim.startData.length;u++){
						if(tempAnim.startData[u]==id){
							tempAnim.startTime=MyCanvas.curMediaTime;
							this.AliveAnimList.add(this.DeadAnimList.remove(i));
							IsActivateAbim=true;
							break;
						}
					}
				}
				
				break;
			}
		}
		
		return IsActivateAbim;
	}

	/**
	 * Promotes dormant entries first, then advances the live ones in the same tick.
	 */
	public void run() {

		for (int i =  this.DeadAnimList.size() - 1; i >= 0; i--) {
			tempAnim=this.DeadAnimList.get(i);
			if(tempAnim.startType==Anim.StartType_TIME){
				// Example: startTime 500, endTime -1 and curMediaTime 600 promote the entry; with
				// endTime 550 it stays dormant.
				if(tempAnim.startTime<=MyCanvas.curMediaTime&&(tempAnim.endTime==-1||tempAnim.endTime>=MyCanvas.curMediaTime)){
					this.AliveAnimList.add(this.DeadAnimList.remove(i));
				}
			}else if(tempAnim.startType==Anim.StartType_JieDuan_ZiDongJiHuo){

				for(int t=0;t<tempAnim.startData.length;t++){
					if(MyCanvas.jieduan==tempAnim.startData[t]){
						// The start is restamped to now, so the animation counts from the tick its
						// jieduan is seen.
						tempAnim.startTime=MyCanvas.curMediaTime;
						this.AliveAnimList.add(this.DeadAnimList.remove(i));
						break;
					}
				}
			}
		}

		// Entries promoted above are appended at the end, so they also run in this tick.
		for (int i = this.AliveAnimList.size() - 1; i >= 0; i--) {
			tempAnim = this.AliveAnimList.get(i);
			if(!tempAnim.run()){

				this.DeadAnimList.add(this.AliveAnimList.remove(i));
				
				tempAnim.OverReset();
			}
		}

	}
	
	/**
	 * Draws with mY forced to -1000 for this call only and then restores it, so the stored
	 * position is left unchanged.
	 */
	public void drawSprite(GL10 gl){
		tempy=mPosition.mY;
		mPosition.mY=-1000;
		
        super.draw(gl);
        
        mPosition.mY=tempy;
	}
	
	public void draw(GL10 gl){
		
		if(this.AliveAnimList.size()>0){
		
			TempDraw=false;

			if(EffPaintID!=null){
				for(int i=0;i<this.EffPaintID.length;i++){
					if(this.EffPaintID[i]==MyCanvas.jieduan){
						TempDraw=true;
						break;
					}
				}
			}else{
				TempDraw=true;
			}
			
			

			// Among live entries, draw only if one has passed startTime plus startOffset; e.g.
			// startTime 1000 with offset 200 draws from 1200.
			if(TempDraw){
								
				TempDraw=false;
				for(int i=this.AliveAnimList.size()-1;i>=0;i--){
					tempAnim=this.AliveAnimList.get(i);		
					
					if(tempAnim.startTime+tempAnim.startOffset<=MyCanvas.curMediaTime){
						
						// Taken together, these three branches accept every case except a negative
						// Delay_removed with IsDelay set.
						if(tempAnim.Delay_removed==0){
							TempDraw=true;
							break;
						}else if(!tempAnim.IsDelay){
							TempDraw=true;
							break;
						}else if(tempAnim.Delay_removed>0){
							TempDraw=true;
							break;
						}
					}
				}
				
				if(TempDraw){
					super.draw(gl);
				}
			}
		}
		
	}
	
	/**
	 * Sets each live startTime to twice the current media time, e.g. 1000 becomes 2000, so draw's
	 * start check fails for them until time catches up; they stay live.
	 */
	public void clearAliveAim(){
        int i;
        for (i = this.AliveAnimList.size() - 1; i >= 0; i--) {
			this.AliveAnimList.get(i).startTime=MyCanvas.curMediaTime*2;
        }
    }
	
}
