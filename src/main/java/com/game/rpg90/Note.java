/*
 * Moves one chart note along its track each frame and grades taps on it. Step runs once per frame:
 * it turns the gap between MediaTime and MyCanvas.curMediaTime into a distance, which type 1 notes
 * first reshape with the MyCanvas.acc table. genPos then places the sprite between pointS and
 * pointO, and Step checks isClicked and isPressed against timing windows and sets the scale. The
 * other field drives both Step and draw (0 tap, 1 long note with linkSprite stretched to
 * endPosition, -1 finished), and miss switches a note to -1.
 */
package com.game.rpg90;

import com.game.angle.AngleRotatingSprite;
import com.game.angle.AngleSpriteLayout;
import com.game.angle.AngleVector;
import com.ui.SPTools;

import javax.microedition.khronos.opengles.GL10;

//谱面物件类
public class Note extends AngleRotatingSprite {
	/**
	 * Zero means the final-approach curve has not been computed yet; once set it is reused on
	 * every later frame.
	 */
	private float acceleration = 0;
	/**
	 * Distance in milliseconds still to cover on the warped timeline; factTime is the real
	 * milliseconds left when it was captured.
	 */
	private int ghostTTS;
	private int factTime;
	/**
	 * True while the note is inside the type 1 approach window; startMediaTime is stored only on
	 * the frame it turns on.
	 */
	private boolean extraIsOn;
	int other;//0为音符，1为长音符，-1为已结束长音的
	int startMediaTime;
	int endMediaTime;
	int effID;
	int MediaTime;
	float s;
	int type;// 1是渐变音符
	int count = 0;
	/**
	 * Distance divided by MyCanvas.preTime: 1 at pointS, 0 at pointO, negative once past pointO.
	 */
	float progress;
	float endprogress;
	int trackID;
	/**
	 * Shared by all notes and reset at the start of each Step, so it carries a long note's start
	 * grade only within one call.
	 */
	static int result;
	AngleVector endPosition = new AngleVector();
	int state;// 长按音符特征
	AngleRotatingSprite linkSprite;
	static float tempType2;
	public Note(AngleSpriteLayout arLayout) {
		super(arLayout);
	}
	@Override
	public void draw(GL10 gl){
		if (other == 0 || other == -1){
			super.draw(gl);
		} 
		else if (other == 1) {
			if(linkSprite != null){
				linkSprite.draw(gl);
			}
			super.draw(gl);
		}
	}
	public int Step() {// 音符位置的计算方法
		result = 0;
		if (type == 1) {
			// Window opens when the remaining time is at most preTime times acc[i][0] and the note
			// is not yet due.
			if (MediaTime - MyCanvas.curMediaTime <= MyCanvas.preTime*MyCanvas.acc[MyCanvas.curIndexOfAcc][0] 
			                                              			&&MediaTime > MyCanvas.curMediaTime) {
				if (!this.extraIsOn) {
					this.extraIsOn = true;
					this.startMediaTime = MyCanvas.curMediaTime;
				}
			} else {
				if (extraIsOn) {
					this.extraIsOn = false;
				}
			}
			if (this.extraIsOn) {
				Note.tempType2 = (MyCanvas.curMediaTime - this.startMediaTime+0.0f) / (this.MediaTime - this.startMediaTime);
				if (Note.tempType2 >= MyCanvas.acc[MyCanvas.curIndexOfAcc][1]) {
					if(this.acceleration==0){
						// With a zero threshold no slow phase ran to seed factTime and ghostTTS,
						// so they are taken from this frame.
						if(MyCanvas.acc[MyCanvas.curIndexOfAcc][1]==0){
							this.factTime = this.MediaTime-MyCanvas.curMediaTime;
							this.ghostTTS = this.MediaTime - this.startMediaTime;
						}
						// Makes distance fall from ghostTTS to zero over factTime at constant
						// acceleration: ghostTTS=500 and factTime=500 give 0.004, and 250 ms later
						// the distance is 500-0.004*250*250/2=375.
						this.acceleration =2f*this.ghostTTS/(this.factTime*this.factTime);						
					}
					// Milliseconds since the acceleration phase began; it reaches factTime at
					// MediaTime, where the distance is zero.
					Note.tempType2 = this.factTime-this.MediaTime+MyCanvas.curMediaTime;
					this.genPos(this.ghostTTS-(int)(this.acceleration * Note.tempType2 * Note.tempType2/2f));			
				} else {
					// Before the threshold the note's clock runs at acc[i][2] of real speed; the
					// last factTime and ghostTTS set here seed the acceleration phase.
					Note.tempType2 = this.startMediaTime
					+ (MyCanvas.curMediaTime - this.startMediaTime)
					* MyCanvas.acc[MyCanvas.curIndexOfAcc][2];
					this.factTime = this.MediaTime-MyCanvas.curMediaTime;
					this.ghostTTS = this.MediaTime - (int) Note.tempType2;
					this.genPos(this.ghostTTS);
				}
			}else{
				this.genPos(this.MediaTime - MyCanvas.curMediaTime);
			}
		} else {
			this.genPos(this.MediaTime - MyCanvas.curMediaTime);
		}
		if (other == 0) {
			// With offset = curMediaTime - MediaTime: (-50,80) gives 1, (-100,-50] or [80,130)
			// gives 2, (-150,-100] or [130,210) gives 3, and 210 or more unhit is a miss returning
			// 4. A tap outside these windows changes nothing.
			if(MyCanvas.curMediaTime >= this.MediaTime+210){
				this.miss();
				return 4;
			}
			if (MyCanvas.isClicked[this.trackID] >= 0)//成功判定
			{
				if (MyCanvas.curMediaTime > MediaTime - 50
						&& MyCanvas.curMediaTime < MediaTime + 80) 
					return 1;//大pass
				if ((MyCanvas.curMediaTime <= MediaTime - 50 && MyCanvas.curMediaTime > MediaTime - 100)
						|| (MyCanvas.curMediaTime >= MediaTime + 80 && MyCanvas.curMediaTime < MediaTime + 130))
					return 2;//小pass;
				if ((MyCanvas.curMediaTime <= MediaTime - 100 && MyCanvas.curMediaTime > MediaTime - 150)
						|| (MyCanvas.curMediaTime >= (MediaTime + 130) && MyCanvas.curMediaTime < (MediaTime + 210)))
					{
					return 3;//fast or slow
					}
			}
		} else if (other == 1) {// 长按音符的要分为两部分去计算
			if(this.state == 0&&MyCanvas.curMediaTime >= this.MediaTime+210){
				this.miss();
				return 4;
			}
			// Same windows as a tap note, but the grade goes into result and state becomes 1 so
			// the hold check below runs in this same call.
			if (MyCanvas.isClicked[this.trackID] >= 0)//起点判定点击的判定
			{
				if (MyCanvas.curMediaTime > MediaTime - 50
						&& MyCanvas.curMediaTime < MediaTime + 80) 
				{
					this.linkSprite.setFrame(1);
					this.state = 1;
					result = 1;
				}//大pass
				else if ((MyCanvas.curMediaTime <= MediaTime - 50 && MyCanvas.curMediaTime > MediaTime - 100)
						|| (MyCanvas.curMediaTime >= MediaTime + 80 && MyCanvas.curMediaTime < MediaTime + 130))
				{
					this.linkSprite.setFrame(1);
					this.state = 1;
					result = 2;
				}//小pass;
				else if ((MyCanvas.curMediaTime <= MediaTime - 100 && MyCanvas.curMediaTime > MediaTime - 150)
						|| (MyCanvas.curMediaTime >= (MediaTime + 130) && MyCanvas.curMediaTime < (MediaTime + 210)))
				{
					this.linkSprite.setFrame(1);
					this.state = 1;
					result = 3;//fast or slow
					}
				}	
			if(this.state == 1)//以上成功才能进入到对于尾巴的判定条件
			{
				//松开手指造成的miss判定
				if(MyCanvas.isPressed[this.trackID] >= 0)
					{
					// While held up to endMediaTime the body is resized and the call returns the
					// grade set in this call, or 10 if none was; past endMediaTime it returns -1.
					if(MyCanvas.curMediaTime <= this.endMediaTime)
						{
							if(linkSprite != null){
								linkSprite.mPosition.mX = mPosition.mX; 
								linkSprite.mPosition.mY = mPosition.mY; 
								linkSprite.mScale.set(1.0f, (mPosition.mY - endPosition.mY)/linkSprite.roLayout.roHeight);
							}
							return (result != 0)?result:10;
						}
					else
						return -1;
					}
				else
					{
					// Release before the tail is a miss except in theme 3, where the note just
					// becomes finished. Setting MediaTime to now makes later genPos calls start
					// from progress 0 and go negative.
					if(MyCanvas.themeID != 3){
						this.miss();
					this.MediaTime = MyCanvas.curMediaTime;
					return 4;
					}
					else
					{
						this.MediaTime = MyCanvas.curMediaTime;
						this.other = -1;
					}
					}
			}
		}
		else if(other == -1)
			{
			// Finished notes that were never caught report -1 once their Y passes SPTools.SH.
			if(this.mPosition.mY> SPTools.SH && this.state==0)
				return -1;
			}
		if(MyCanvas.trackZType == 1){
			s = 1.0f;
		}
		else
		{
			// Grows toward pointO: progress 1 gives 0.2, progress 0 gives 1.0.
			s = 0.2f + 0.8f*(1.0f - progress); 
		}
		// Adds a bump peaking at +0.6 on pointO and fading to 0 at progress 0.1 and -0.15;
		// progress 0.05 gives 0.96 + 0.3 = 1.26.
		if (progress >= 0 && progress <= 0.1f) {
			s = s+(-60*progress/10+0.6f);
		}
		else if(progress < 0 && progress >= -0.15f){
			s = s + (60*progress/15+0.6f);
			// Theme 3 fades the note past pointO: progress -0.075 gives alpha 0.5.
			if(MyCanvas.themeID == 3)
			this.mAlpha = 1-progress/(-0.15f);
		}else if(progress < -0.15f && MyCanvas.themeID == 3){
				this.mAlpha = 0;
			if(other == -1)
			return -1;
		}
		this.mScale.set(s, s);
		if(other ==  1&& linkSprite != null)
			{
			linkSprite.mPosition.mX = mPosition.mX; 
			linkSprite.mPosition.mY = mPosition.mY; 
			// Body width follows the head scale; its height spans head to endPosition in units of
			// the layout height.
			linkSprite.mScale.set(s, (mPosition.mY - endPosition.mY)/linkSprite.roLayout.roHeight);
			}
		return result;
	}
	public void genPos(int dis) {
		// Positions are pointO - progress*(pointO - pointS); with preTime 1000 and dis 250 the
		// note sits a quarter of the way from pointO back toward pointS.
		progress = (dis + 0.0f) / MyCanvas.preTime;
		if(progress < 0.0f){
		  // Theme 3 pins a note past pointO to pointO instead of letting it run on.
		  if(MyCanvas.themeID == 3){
			  if(other == 0 || other == -1){
			  this.mPosition.mX = MyCanvas.pointO[this.trackID].mX;
			  this.mPosition.mY = MyCanvas.pointO[this.trackID].mY;
			  }
			  else if(other == 1){
				  this.mPosition.mX = MyCanvas.pointO[this.trackID].mX;
				  this.mPosition.mY = MyCanvas.pointO[this.trackID].mY;
				  // Tail progress is the head's plus the hold length, capped at 1 so the tail
				  // never starts beyond pointS: preTime 1000, dis 250 and a 2000 ms hold give
				  // 2.25, cut to 1.
				  endprogress = (dis + 0.0f + this.endMediaTime -this.MediaTime) / MyCanvas.preTime;
				  if(endprogress > 1.0f)endprogress = 1.0f;
					this.endPosition.mX = MyCanvas.pointO[this.trackID].mX
					- endprogress
					*(MyCanvas.pointO[this.trackID].mX - MyCanvas.pointS[this.trackID].mX);

			this.endPosition.mY = MyCanvas.pointO[this.trackID].mY
					- endprogress
					* (MyCanvas.pointO[this.trackID].mY - MyCanvas.pointS[this.trackID].mY);
				  
			  }	   
		  }
		  else{
			  if(other == 0 || other == -1){
				  this.mPosition.mX = MyCanvas.pointO[this.trackID].mX
							- progress
							* (MyCanvas.pointO[this.trackID].mX - MyCanvas.pointS[this.trackID].mX);

					this.mPosition.mY = MyCanvas.pointO[this.trackID].mY
							- progress
							* (MyCanvas.pointO[this.trackID].mY - MyCanvas.pointS[this.trackID].mY);	  
			  }
			  else if(other == 1){
				  // A held long note keeps its head on pointO while the tail keeps approaching.
				  if(this.state == 1 && progress < 0.0f){
					  progress = 0.0f;//当长按音符有按住的把控之后其将停在point O
				  }
				  this.mPosition.mX = MyCanvas.pointO[this.trackID].mX
					- progress
					* (MyCanvas.pointO[this.trackID].mX - MyCanvas.pointS[this.trackID].mX);
				this.mPosition.mY = MyCanvas.pointO[this.trackID].mY
					- progress
					* (MyCanvas.pointO[this.trackID].mY - MyCanvas.pointS[this.trackID].mY);
				  endprogress = (dis + 0.0f + this.endMediaTime -this.MediaTime) / MyCanvas.preTime;
				  if(endprogress > 1.0f)endprogress = 1.0f;
					this.endPosition.mX = MyCanvas.pointO[this.trackID].mX
					- endprogress
					*(MyCanvas.pointO[this.trackID].mX - MyCanvas.pointS[this.trackID].mX);

			this.endPosition.mY = MyCanvas.pointO[this.trackID].mY
					- endprogress
					* (MyCanvas.pointO[this.trackID].mY - MyCanvas.pointS[this.trackID].mY);
		}
		}
		}
		else{
		  if(other == 0 || other == -1){
			  this.mPosition.mX = MyCanvas.pointO[this.trackID].mX
						- progress
						* (MyCanvas.pointO[this.trackID].mX - MyCanvas.pointS[this.trackID].mX);

				this.mPosition.mY = MyCanvas.pointO[this.trackID].mY
						- progress
						* (MyCanvas.pointO[this.trackID].mY - MyCanvas.pointS[this.trackID].mY);	  
		  }
		  else if(other == 1){
			  if(this.state == 1 && progress < 0.0f){
				  progress = 0.0f;
			  }
			  this.mPosition.mX = MyCanvas.pointO[this.trackID].mX
				- progress
				* (MyCanvas.pointO[this.trackID].mX - MyCanvas.pointS[this.trackID].mX);
			this.mPosition.mY = MyCanvas.pointO[this.trackID].mY
				- progress
				* (MyCanvas.pointO[this.trackID].mY - MyCanvas.pointS[this.trackID].mY);
			  endprogress = (dis + 0.0f + this.endMediaTime -this.MediaTime) / MyCanvas.preTime;
			  if(endprogress > 1.0f)endprogress = 1.0f;
				this.endPosition.mX = MyCanvas.pointO[this.trackID].mX
				- endprogress
				*(MyCanvas.pointO[this.trackID].mX - MyCanvas.pointS[this.trackID].mX);

		this.endPosition.mY = MyCanvas.pointO[this.trackID].mY
				- endprogress
				* (MyCanvas.pointO[this.trackID].mY - MyCanvas.pointS[this.trackID].mY);
		}
		}
	}
	/**
	 * Applies Step's scaling without the theme 3 fade, because Step returns 4 right after calling
	 * this and never reaches its own scaling.
	 */
	private void miss(){
  			other = -1;
		    if(MyCanvas.trackZType == 1){
		     s = 1.0f;
		    }
		    else{
		     s = 0.2f + 0.8f*(1.0f - progress); 
		    }
		    if(progress >=  0 && progress <= 0.1f){
                s = s + (-60*progress/10+0.6f);
		    }
		    else if(progress <  0 && progress >= -0.15f){
		     s = s + (60*progress/15+0.6f);
		    }
		    this.mScale.set(s,s);	
		    return;
	}
}
