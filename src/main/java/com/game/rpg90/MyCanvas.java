/*
 * Runs one rhythm-game session on top of AngleUI, with step() as a state machine and draw(GL10) as
 * its renderer. While loading, step() creates the sound object, the theme and the UI sprites, then
 * calls Init. Play() starts a countdown; step() shows it and then calls gameGo, waits for the
 * music player to reach the tracked time, and then advances curMediaTime from the wall clock each
 * frame. Each running frame moves notes from notes into aliveNoteV through noteLoop, steps and
 * scores them, and re-checks the score multiplier through setStage. Static fields such as speed,
 * acc, Qtime, Qid, isClicked and curMediaTime hold state that is shared across instances.
 */
package com.game.rpg90;

import android.util.Log;

import com.peldanex.Effect;
import com.peldanex.Hash;
import com.peldanex.ReadEffectTxt;
import com.game.angle.AngleSprite;
import com.game.angle.AngleSpriteLayout;
import com.game.angle.AngleUI;
import com.game.angle.AngleVector;
import com.ui.SPTools;
import com.ui.SPprojectMessage;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import javax.microedition.khronos.opengles.GL10;

import sollenex.znidae.role.guardsv.R;
import sollenex.znidae.role.guardsv.SoundClass;
import sollenex.znidae.role.guardsv.Zhen;

public class MyCanvas extends AngleUI{	
	
	/**
	 * Song position in milliseconds as tracked by step(); Init sets it to yuliu and the end of the
	 * song clamps it to TotalTime.
	 */
	public static int curMediaTime;
	
	/**
	 * Pool of 4 effects shown when the multiplier rises; setStage takes them in turn through
	 * proIndex, which wraps to 0.
	 */
	ClickEffect[] spritePro;
	int proIndex;
	
	/**
	 * One effect per track, indexed by Note.trackID; Init uses its length to reset isPressed and
	 * isClicked, so it must be set before Init and have no more than 3 entries.
	 */
	ClickEffect[] spriteClickEffect;
	
	/**
	 * Created by InitTheme and drawn only in the first draw call, the one that also loads
	 * textures.
	 */
	List<Effect> spriteList;
	
	/**
	 * These four effects are started together and run every playing frame, but draw shows them
	 * only while jieduan is jd_16x.
	 */
	ClickEffect jd_16x_sprite_suoxiao;
	ClickEffect jd_16x_sprite_fangda;
	ClickEffect jd_16x_lan_suoxiao;
	ClickEffect jd_16x_lan_fangda;
	AngleSprite jd_16x_suiping;
	
	/**
	 * Pool of 10 effects reused in turn by addMiss through textIndex.
	 */
	ClickEffect[] spriteText;
	int textIndex;
	
	/**
	 * Set in setMusic to 35 / (4 + 7 * GameSpeed / 100). GameSpeed 0 gives 8.75 and GameSpeed 100
	 * gives about 3.18, so a higher GameSpeed gives a shorter preTime.
	 */
	float speedOri;
	
	static float[][] timeSegment;
	public static AngleVector[] pointO, pointS;
	/**
	 * Seconds between the last two running frames, for example 0.016 for a 16 ms frame.
	 */
	public static float step;
	public static AngleVector PointXY;
	
	/**
	 * Lead time in ms: noteLoop admits a note once its MediaTime minus curMediaTime is below this
	 * value. newpreTime is the target that step() eases preTime toward.
	 */
	static int preTime;
	int newpreTime;
	/**
	 * Each speed row holds a target (scaled by speedOri), a per-frame change rate, and in column 2
	 * the media time at which the row takes over. Column 3 of each acc row is its start time.
	 */
	static int [][] speed;
	static float[][] acc;
	
	static Number precision;
	static Number LianJiShu;
	static Number Score;
	/**
	 * Score multiplier, which setStage keeps at 1, 2, 4, 8 or 16; every point award is multiplied
	 * by it.
	 */
	static int XiShuOfScore = 1;
	/**
	 * Effects in flight. New ones are inserted at index 0, and draw removes any whose
	 * AliveAnimList is empty.
	 */
	Vector<Effect> effectV;
	/**
	 * Notes on screen. noteLoop inserts at index 0, so iterating from the end visits the oldest
	 * first.
	 */
	Vector<Note> aliveNoteV;
	
	AngleSprite  obj_acc,obj_beilevel, sprite_ui, sprite_progressBall, sprite_Count_Down;
	int touchX;
	float touchY;
	/**
	 * noteLoop checks only notes[curNoteIndex], so this array must be in ascending MediaTime order
	 * for notes to enter on time.
	 */
	Note[] notes;
	/**
	 * curNote_16 counts consecutive scored results (1 to 3) of notes with effID 3; reaching 15
	 * sets TiaoJianID to 4 and restarts the count.
	 */
	int curNoteIndex, curNote_16;
	
	int vSizeOfCanvas;
	public final static int track_danSe = 1;
	public final static int track_duoSe = 2;
	public static int trackColorType = 0;
	public final static int track_chuizhi = 1;
	public final static int track_qingxie = 2;
	public static int trackZType = 0;
	
	public int[] AdditionalData;
	
	Note tempNOfCanvas;
	/**
	 * Per-track click markers, where -1 means none. Hits reset isClicked to -1, and step()
	 * penalises any marker still set after the notes are processed.
	 */
	static int[] isPressed = { -1, -1, -1 }, isClicked = { -1, -1, -1 };
	long curTime;
	int TouchIndex;
	/**
	 * Wall-clock time of media position 0, so that curMediaTime = now - startTime.
	 */
	long startTime;
	int action;
	int saveMediaTime;
	
	/**
	 * These values equal the multipliers, so setStage can store its argument directly in jieduan.
	 */
	public final static int jd_1x = 1;
	public final static int jd_2x = 2;
	public final static int jd_4x = 4;
	public final static int jd_8x = 8;
	public final static int jd_16x = 16;
	public static int jieduan=jd_1x;
	
	public static int QQiuid=0;//球的速度形态
	public static int Qjiasu;//球的速度形态
	public static int Qindex=1;
	/**
	 * effID of the note scored on each track in the current frame; it is zeroed after
	 * themeLayout.run() at the end of each playing frame.
	 */
	public int[] QiuID=new int[3];
	public static int[] Qtime;//根据形态的索引播放对应的形态
	public static int[][] Qid=null;
	
	/**
	 * Set to 1 through 4 by setStage for multipliers 2, 4, 8 and 16, and to 4 by the curNote_16
	 * count.
	 */
	public int TiaoJianID=0;
	
	static int themeID;
	
	
	final int EXIT=1;
	final int DESTROY=2;
	final int yuliu=500;//预留 毫秒
	
	/**
	 * Index of the next accuracy segment boundary; Init starts it at 1.
	 */
	public int reCount=0;//缓存变量
	
	/**
	 * t_MZ is the percentage of scored results in the current segment; t_OkCount and t_NotCount
	 * are reset at each boundary that had results.
	 */
	public int t_MZ=0;
	public int t_OkCount=0;
	public int t_NotCount=0;
	
	MusicTap MTactivity;
	
	SoundClass Sound;
	static int curIndexOfSpeed = 0, curIndexOfAcc=0;
	/**
	 * Highest LianJiShu value reached; it is updated before every reset of LianJiShu and at the
	 * end of the song.
	 */
	int zuidalianjieshu;
	int okCount, notOkCount;
	
	boolean isLoading=false;
	/**
	 * step() branches on these flags: isPause false means running; isPause true with isPlaying
	 * true means waiting for the player; otherwise it handles isLoading and isCountDown.
	 */
	boolean isPause=true;
	boolean isCountDown;
	boolean isPlaying=false;
	Zhen zhenDong;
	
	long RecCountDownTime;
	ThemeLayout themeLayout;
	/**
	 * When true, the next draw call only loads textures and draws spriteList.
	 */
	boolean IsLoadTexture;
	int playerTime,tempInt,GuiDaoType,TotalTime;
	float TotalLength;
	
	/**
	 * Constructor to set the handed down context from the parent Activity
	 * 
	 */
	public MyCanvas(MusicTap context) {
		super(context);
		MTactivity = context;
		IsLoadTexture=true;
	}
	
	public void release(){
		
		// Sound must be non-null here; this is called from onDeactivate.
		timeSegment = null;
		Sound.Release();
		
	}
	public void clear(){
		
		pointO = null;
		pointS = null;
	
		obj_acc=null;
		obj_beilevel=null;
		sprite_ui=null;
		sprite_progressBall=null;
		
		PointXY=null;
		speed=null;
		acc=null;
		
		if(effectV!=null){
			effectV.clear();
			effectV=null;
		}
		
		if (spriteClickEffect != null) {
			for (int i = 0; i < spriteClickEffect.length; i++) {
				spriteClickEffect[i].clear();
				spriteClickEffect[i] = null;
			}
			spriteClickEffect = null;
		}
		if (spritePro != null) {
			for (int i = 0; i < spritePro.length; i++) {
				spritePro[i].clear();
				spritePro[i] = null;
			}
			spritePro = null;
		}
		
		// Unlike the arrays above, these four effects are cleared without null checks, so
		// InitMoRen must have run before clear().
		jd_16x_sprite_suoxiao.clear();
		jd_16x_sprite_suoxiao=null;
		
		jd_16x_sprite_fangda.clear();
		jd_16x_sprite_fangda=null;
		
		jd_16x_lan_suoxiao.clear();
		jd_16x_lan_suoxiao=null;
		
		jd_16x_lan_fangda.clear();
		jd_16x_lan_fangda=null;
		
		jd_16x_suiping=null;
		
		if (spriteText != null) {
			for (int i = 0; i < spriteText.length; i++) {
				spriteText[i].clear();
				spriteText[i] = null;
			}
			spriteText = null;
		}
		
		precision=null;
		LianJiShu=null;
		Score=null;
		if(Sound!=null){
			Sound.Release();
			Sound=null;
		}
		zhenDong=null;
		if(aliveNoteV!=null){
			aliveNoteV.clear();
			aliveNoteV=null;
		}
		if(notes!=null){
			notes=null;
		}
		if(themeLayout!=null){
			themeLayout.clear();
			themeLayout=null;
		}
		
	}
	
	public void InitMoRen() {
		// Layout type passed to every getAngleSpriteLayout call in this method.
		int Types=1;
		
		
		ReadEffectTxt reader = new ReadEffectTxt(MTactivity);
		Hash head;
		
		int[] tempData;
		
		// reader.clear() comes before each loadAssets so children of the previous asset file are
		// not mixed into the next.
		reader.clear();
		reader.loadAssets("ui/ui/jz.txt");	
		head = reader.getChild(R.string.ha_head);	
		tempData = head.readInt1Array(R.string.hd_fujia_data);	
		// The first two ints of hd_fujia_data give the sprite position.
		obj_acc = new AngleSprite(tempData[0], tempData[1], getAngleSpriteLayout(reader.getChild(R.string.ha_head),Types,null));
		head.clear();
		
		
		reader.clear();
		// The file name depends on SPTools.languageV.
		reader.loadAssets("ui/ui/uidi_"+SPTools.languageV+".txt");
		sprite_ui = new AngleSprite(getAngleSpriteLayout(reader.getChild(R.string.ha_head),Types,null));	
		
		
		reader.clear();
		reader.loadAssets("ui/ui/jindu.txt");	
		head = reader.getChild(R.string.ha_head);	
		sprite_progressBall = new AngleSprite(getAngleSpriteLayout(head,Types,null));	
		AdditionalData = head.readInt1Array(R.string.hd_fujia_data);
		// AdditionalData[0] fixes the ball's y; draw uses AdditionalData[1] and [2] for its x.
		sprite_progressBall.mPosition.mY = AdditionalData[0];
		
		head.clear();
		
		
		reader.clear();
		reader.loadAssets("ui/ui/jd.txt");
		head = reader.getChild(R.string.ha_head);	
		tempData = head.readInt1Array(R.string.hd_fujia_data);
		obj_beilevel = new AngleSprite(tempData[0], tempData[1], getAngleSpriteLayout(reader.getChild(R.string.ha_head),Types,null));	
		head.clear();
		
		
		reader.clear();
		reader.loadAssets("ui/ui/scorenum.txt");	
		head = reader.getChild(R.string.ha_head);	
		tempData = head.readInt1Array(R.string.hd_fujia_data);	
		Score = new Number(tempData[0], tempData[1], getAngleSpriteLayout(reader.getChild(R.string.ha_head),Types,null));
	
		head.clear();
		
		reader.clear();
		reader.loadAssets("ui/ui/ljnum.txt");	
		head = reader.getChild(R.string.ha_head);	
		
		tempData = head.readInt1Array(R.string.hd_fujia_data);
		// ljnum.txt holds two positions: [0] and [1] for LianJiShu, and [2] and [3] for precision;
		// both Numbers share the same head data.
		LianJiShu = new Number(tempData[0], tempData[1],
				getAngleSpriteLayout(head,Types,null));
		precision = new Number(tempData[2], tempData[3],
				getAngleSpriteLayout(head,Types,null));
		
	
		head.clear();
		
		reader.clear();
		reader.loadAssets("ui/ui/daojishi.txt");
		sprite_Count_Down = new AngleSprite(SPTools.SW / 2, SPTools.SH / 2,
				getAngleSpriteLayout(reader.getChild(R.string.ha_head),Types,null));
		
		
		effectV = new Vector<Effect>(20);
		
		int j=0;
		
		reader.clear();
		spritePro = new ClickEffect[4];
		reader.loadAssets("ui/ui/pro.txt");
		Hash hash = reader.getChild(R.string.ha_head);
		AngleSpriteLayout angleSpriteLayout=getAngleSpriteLayout(hash, Types,null);
	
		// All four effects share this layout and this re_jieduan array.
		int[] is = hash.readInt1Array(R.string.re_jieduan);
		for (int i = 0; i < spritePro.length; i++) {
			spritePro[i] = new ClickEffect(angleSpriteLayout, is,3);
			j = 0;
			// Adds the reader's anim children at indices 0 up to getSize() - 2, one fewer than the
			// reader's size.
			while (j < reader.getSize() - 1) {
				spritePro[i].addAnim(reader.getChild(R.string.ha_anim, j), j);
				j++;
			}
		}
	
		reader.clear();
		reader.loadAssets("ui/ui/jd_16x_0.txt");
		head = reader.getChild(R.string.ha_head);	
		int [] array=head.readInt1Array(R.string.re_jieduan);
		angleSpriteLayout=getAngleSpriteLayout(head,Types,null);
		
		jd_16x_sprite_suoxiao = new ClickEffect(angleSpriteLayout, array,4);
		
		j = 0;
		while (j < reader.getSize() - 1) {
			jd_16x_sprite_suoxiao.addAnim(reader.getChild(R.string.ha_anim, j), j);
			j++;
		}
	
		reader.clear();
		reader.loadAssets("ui/ui/jd_16x_1.txt");
		head = reader.getChild(R.string.ha_head);	
		int [] array1=head.readInt1Array(R.string.re_jieduan);
		angleSpriteLayout=getAngleSpriteLayout(head,Types,null);
		
		jd_16x_sprite_fangda = new ClickEffect(angleSpriteLayout, array1,4);
		
		j = 0;
		while (j < reader.getSize() - 1) {
			jd_16x_sprite_fangda.addAnim(reader.getChild(R.string.ha_anim, j), j);
			j++;
		}
		
		
		reader.clear();
		reader.loadAssets("ui/ui/jd_16x_lan_0.txt");
		head = reader.getChild(R.string.ha_head);	
		int [] array2=head.readInt1Array(R.string.re_jieduan);
		angleSpriteLayout=getAngleSpriteLayout(head,Types,null);
		
		jd_16x_lan_suoxiao = new ClickEffect(angleSpriteLayout, array2,4);
		
		j = 0;
		while (j < reader.getSize() - 1) {
			jd_16x_lan_suoxiao.addAnim(reader.getChild(R.string.ha_anim, j), j);
			j++;
		}
		
		reader.clear();
		head.clear();
		reader.loadAssets("ui/ui/jd_16x_lan_1.txt");
		head = reader.getChild(R.string.ha_head);	
		int [] array3=head.readInt1Array(R.string.re_jieduan);
		angleSpriteLayout=getAngleSpriteLayout(head,Types,null);
		
		jd_16x_lan_fangda = new ClickEffect(angleSpriteLayout, array3,4);
		
		j = 0;
		while (j < reader.getSize() - 1) {
			jd_16x_lan_fangda.addAnim(reader.getChild(R.string.ha_anim, j), j);
			j++;
		}
		
		
		reader.clear();
		reader.loadAssets("ui/ui/suiping.txt");	
		jd_16x_suiping = new AngleSprite(SPTools.SW / 2, SPTools.SH / 2,
				getAngleSpriteLayout(reader.getChild(R.string.ha_head),Types,null));
	
		
		reader.clear();
		// Ten copies allow up to ten miss effects to be on screen at once.
		spriteText = new ClickEffect[10];
		reader.loadAssets("ui/ui/text.txt");
		hash = reader.getChild(R.string.ha_head);
		angleSpriteLayout=getAngleSpriteLayout(hash, Types,null);
		is = hash.readInt1Array(R.string.re_jieduan);
		j = 0;
		for (int i = 0; i < spriteText.length; i++) {
			spriteText[i] = new ClickEffect(angleSpriteLayout, is,2);
			j = 0;
			while (j < reader.getSize() - 1) {
				spriteText[i].addAnim(reader.getChild(R.string.ha_anim, j), j);
				j++;
			}
		}
		
	
		reader.clear();
		
		System.gc();
	}

	
	public void InitTheme(int musicType) {
		
		spriteList=new ArrayList<Effect>();
		
		themeLayout = new ThemeLayout(this);
		
	}
	
	public void setNoteV(final Note[] ns) {//传一个音符列表过来

		// curNoteIndex is not reset here; Init sets it to 0, so call this before Init for a new
		// song.
		if (ns != null && notes != null) {

			notes = null;

		}

		notes = ns;
		
		
		
	}

	
	public void Init(int TYPE){
				
		themeID=MTactivity.SPMM.musicType;
		jieduan=MyCanvas.jd_1x;
		// spriteClickEffect must already exist, and its length must not exceed the 3-entry static
		// arrays.
		for (int i = 0; i < spriteClickEffect.length; i++) {
			isPressed[i]=-1;
			isClicked[i]=-1;
		}
		
		if (aliveNoteV == null) {
			aliveNoteV = new Vector<Note>(20);
		}else{
			aliveNoteV.removeAllElements();
		}

		// Both clocks start at yuliu; gameGo later replaces curMediaTime with the player position.
		saveMediaTime = yuliu;
		curMediaTime = yuliu;

		curNoteIndex = 0;
		
		if(zhenDong==null)
		zhenDong=new Zhen(mActivity,241);
		
		if(timeSegment==null)
		timeSegment=new float[][]{{0,0.5f,0.4f},{0.5f,1,10}};
		
		curIndexOfAcc = 0;
		curIndexOfSpeed = 0;
		// Sound and speed must already exist, because setMusic reads speed[0][0].
		LoadMusic(MTactivity.SPMM);
		zuidalianjieshu = 0;
		notOkCount = 0;
		okCount = 0;
		LianJiShu.setNum(0);
		Score.setNum(0);
		precision.setNum(0);
		XiShuOfScore = 1;
		QiuID=new int[3];
		// Starting at 1 puts the first segment boundary at a tenth of the song for songs up to 60
		// s, or at 6000 ms for longer ones.
		reCount=1;
		t_OkCount=0;
		t_NotCount=0;
		isCountDown = false;
		System.gc();
		if(obj_beilevel!=null)
			obj_beilevel.setFrame(0);
		if(obj_acc!=null)
			obj_acc.setFrame(0);
		
		jieduan=jd_1x;
	}
	
	public void LoadMusic(SPprojectMessage spmm){
		// Asset songs use their path directly. SD songs fall back to ParentPath plus
		// getSongName(). If neither file exists, only a log entry is written and TotalTime keeps
		// its old value.
		if (spmm.From == SPTools.FROM_ASSETS) {
			setMusic(spmm.songPath, spmm.From);
		} else {
			if (spmm.From == SPTools.FROM_SD) {
				File filetest = new File(spmm.songPath);
				File newfile;
				if (filetest.exists()) {
					setMusic(spmm.songPath, spmm.From);
				} else {
					newfile = new File(spmm.ParentPath, spmm.getSongName());
					if (newfile.exists()) {
						setMusic(newfile.getPath(), spmm.From);
					} else {
						Log.v("M", "error : 音乐不存在");

					}
				}
			}
		}
		
	}
	
	
	
	/**
	 * 设置由外部路径传来的音乐
	 * @param songPath 音乐的全路径
	 */
	public void setMusic(String songPath,int TYPE){
		Sound.setMusic(mActivity, songPath, TYPE);
		// Example: GameSpeed 50 gives 4 + 3.5 = 7.5, so speedOri = 35 / 7.5 ≈ 4.67; with
		// speed[0][0] = 200, preTime = 933, and newpreTime matches it so there is no easing at the
		// start.
		TotalTime=Sound.player.getDuration();
		speedOri=4f+7f*SPTools.GameSpeed/100;
		speedOri=35f/speedOri;		
		preTime=(int) (speed[0][0]*speedOri);
		newpreTime=preTime;
	}
	

	/**
	 * 主要是移动便宜音符
	 */
	@Override
	public void step() {
		if (!isPause) {

			curTime = System.currentTimeMillis();//真实运行的时间
			saveMediaTime = curMediaTime;
			// The clock comes from the wall clock rather than from the player each frame; the
			// player is consulted only at resync points.
			curMediaTime = (int) (curTime - startTime);//差值

			/**
			 * 速度 运动的限制
			 */
			
			tempInt = curIndexOfSpeed + 1;
			// At most one speed row is advanced per frame, when curMediaTime reaches that row's
			// column 2.
			if (tempInt < speed.length && curMediaTime >= speed[tempInt][2]) {
				curIndexOfSpeed = tempInt;
				newpreTime = (int) (speed[curIndexOfSpeed][0]*speedOri);
			}
			// Eases preTime toward the target by speed[row][1] * speedOri per frame, clamped so it
			// never overshoots. The compound assignment truncates to int, so 900 - 63.6 gives 836.
			if (preTime != newpreTime) {
				if (preTime > newpreTime) {
					preTime -= speed[curIndexOfSpeed][1]*speedOri;// 一般都是整数
					if (preTime < newpreTime) {
						preTime = newpreTime;
					}
				} else {
					preTime += speed[curIndexOfSpeed][1]*speedOri;// 一般都是整数
					if (preTime > newpreTime) {
						preTime = newpreTime;
					}
				}
			}
			tempInt = curIndexOfAcc+1;
			// Only the acc row index is advanced here.
			if ( tempInt < acc.length && curMediaTime >= acc[tempInt][3]) {
				curIndexOfAcc = tempInt;
			}
			
			step = ((float)(curMediaTime - saveMediaTime))/1000;
			// When the clock first crosses yuliu, it is replaced by the player position and
			// startTime is rebased so the wall clock and the audio agree.
			if (curMediaTime>=yuliu&&saveMediaTime < yuliu) {//启动真实时间,补齐延迟
				curMediaTime = Sound.player.getCurrentPosition();
				startTime = System.currentTimeMillis() - curMediaTime;
			}
			if(QQiuid==1){
				// Leaves Qindex at the last i with Qtime[i] <= curMediaTime, which relies on Qtime
				// ascending. For example, Qtime {0, 5000, 9000} at 6000 ms gives 1.
				for(int i=0;i<Qtime.length;i++){	
					if (curMediaTime>=Qtime[i]) {
						Qindex=i;
					}
					else {
						break;
					}
				}
			}
			
			if (curMediaTime < TotalTime) {//播放音乐时间
				noteLoop();
				// Backward iteration lets removeElementAt(i) happen without skipping elements that
				// have not been visited yet.
				for (int i = aliveNoteV.size() - 1; i >= 0; i--) {//player每滑动一次窗口就逐一的检测一遍音符跟点击区域
					tempNOfCanvas = aliveNoteV.elementAt(i);
					// Result codes: -1 removes the note; 1, 2 and 3 score 100, 50 and 20 times
					// XiShuOfScore; 4 is a miss; 10 adds 1 times XiShuOfScore per frame; anything
					// else is ignored.
					tempInt = tempNOfCanvas.Step();
					
					if (tempInt != 0)
					{
						if (tempInt == 1||
								tempInt == 2||
								tempInt == 3
								) {
						
							if(tempNOfCanvas.effID==3){
								curNote_16++;
								if(curNote_16>=15)
								{
									TiaoJianID=4;
									curNote_16=0;
								}
							 }
							else{
								curNote_16=0;
							}
							
							if (jieduan==jd_16x) {
								jd_16x_sprite_suoxiao.ActivateAnim(-1, -1);//烟雾
								jd_16x_sprite_fangda.ActivateAnim(-1, -1);//烟雾
								jd_16x_lan_suoxiao.ActivateAnim(-1, -1);//烟雾
								jd_16x_lan_fangda.ActivateAnim(-1, -1);//烟雾
							}
						}
						else if (tempInt == 4) {
							curNote_16=0;
						}
					}
					
					
					switch (tempInt) {
					case -1:
						aliveNoteV.removeElementAt(i);
						break;
					case 4:
						// A miss deducts 50 times the multiplier, resets the multiplier, and
						// recomputes precision with integer division; 2 ok and 1 miss give 66.
						Score.setNum(Score.zhi - XiShuOfScore * 50);
						setStage(1);
						obj_acc.setFrame(0);
						addMiss(tempNOfCanvas.trackID);
						notOkCount++;
						t_NotCount++;
						precision.setNum(okCount*100/(okCount+notOkCount));
						if (zuidalianjieshu < LianJiShu.zhi) {
							zuidalianjieshu = LianJiShu.zhi;
						}
						LianJiShu.setNum(0);
				        zhenDong.playVibrate();
						break;
					case 1:
						spriteClickEffect[tempNOfCanvas.trackID].ActivateAnim(0, tempNOfCanvas.trackID);
						QiuID[tempNOfCanvas.trackID]=tempNOfCanvas.effID;
						isClicked[tempNOfCanvas.trackID]=-1;
						obj_acc.setFrame(3);
						Score.setNum(Score.zhi + XiShuOfScore * 100);
						okCount++;
						t_OkCount++;
						precision.setNum(okCount*100/(okCount+notOkCount));
						LianJiShu.setNum(LianJiShu.zhi + 1);

						// Notes with other == 1 stay in aliveNoteV after scoring, so their Step
						// keeps running.
						if (tempNOfCanvas.other != 1)//同一轨道的长音符
							aliveNoteV.removeElementAt(i);
						break;						
					case 2:
						spriteClickEffect[tempNOfCanvas.trackID].ActivateAnim(1, tempNOfCanvas.trackID);
						isClicked[tempNOfCanvas.trackID]=-1;
						obj_acc.setFrame(2);
						QiuID[tempNOfCanvas.trackID]=tempNOfCanvas.effID;
						Score.setNum(Score.zhi + XiShuOfScore * 50);
						okCount++;
						t_OkCount++;
						precision.setNum(okCount*100/(okCount+notOkCount));
						LianJiShu.setNum(LianJiShu.zhi + 1);
						if (tempNOfCanvas.other != 1){
							aliveNoteV.removeElementAt(i);
						}
						break;
					case 3:
						spriteClickEffect[tempNOfCanvas.trackID].ActivateAnim(2, tempNOfCanvas.trackID);
						QiuID[tempNOfCanvas.trackID]=tempNOfCanvas.effID;
						isClicked[tempNOfCanvas.trackID]=-1;
						obj_acc.setFrame(1);
						Score.setNum(Score.zhi + XiShuOfScore * 20);
						okCount++;
						t_OkCount++;
						precision.setNum(okCount*100/(okCount+notOkCount));
						LianJiShu.setNum(LianJiShu.zhi + 1);
						if (tempNOfCanvas.other != 1) {
							aliveNoteV.removeElementAt(i);
						}
						break;
					case 10:						
						// The track effect is restarted only when idle, so code 10 arriving every
						// frame does not restart it each time.
						if (spriteClickEffect[tempNOfCanvas.trackID].AliveAnimList.size() == 0)							
							spriteClickEffect[tempNOfCanvas.trackID].ActivateAnim(0, tempNOfCanvas.trackID);
						if (jd_16x_sprite_suoxiao.AliveAnimList.size()==0 &&jieduan==jd_16x) {
							jd_16x_sprite_suoxiao.ActivateAnim(-1, -1);//烟雾
							jd_16x_sprite_fangda.ActivateAnim(-1, -1);//烟雾
							jd_16x_lan_suoxiao.ActivateAnim(-1, -1);//烟雾
							jd_16x_lan_fangda.ActivateAnim(-1, -1);//烟雾
						}
						Score.setNum(Score.zhi + XiShuOfScore * 1);
						break;
					default:
						break;
					}
				}
				
				// For songs up to 60 s, boundaries fall at reCount tenths of TotalTime; for 50000
				// ms that is every 5000 ms. Above 70 percent doubles the multiplier (8 ok and 2
				// miss give 80), and anything lower resets it. A segment with no results leaves it
				// unchanged.
				if (TotalTime <= 60000) {
					if (curMediaTime >= (reCount / 10.0F * TotalTime)) {
						if(t_OkCount+t_NotCount>0){
							t_MZ=t_OkCount*100/(t_OkCount+t_NotCount);//本段的准度				
							if(t_MZ>70){
								setStage(XiShuOfScore*2);
							}
							else{
								setStage(1);
							}
							t_OkCount=0;
							t_NotCount=0;
						}
						reCount++;
					}
				}else {
					// For longer songs, boundaries fall every 6000 ms.
					if (curMediaTime >= (reCount*60*100)) {
						if(t_OkCount+t_NotCount>0){
							t_MZ=t_OkCount*100/(t_OkCount+t_NotCount);//本段的准度				
							if(t_MZ>70){
								setStage(XiShuOfScore*2);
							}
							else{
								setStage(1);
							}
							t_OkCount=0;
							t_NotCount=0;
						}
						reCount++;
					}
				}
				

				// Effects advance here in step(); only draw checks jieduan for the jd_16x effects.
				for (int i = 0; i < spriteClickEffect.length; i++) {
					spriteClickEffect[i].run();
				}
				jd_16x_sprite_suoxiao.run();
				jd_16x_sprite_fangda.run();
				jd_16x_lan_suoxiao.run();
				jd_16x_lan_fangda.run();
				
				// A click that no hit above reset to -1 counts as a stray press. It breaks the
				// combo, drops the multiplier to 1 and deducts 50.
				for (int i = 0; i < isClicked.length; i++) {
					if (isClicked[i]!=-1) {
						isClicked[i]=-1;
						obj_acc.setFrame(0);
						if (zuidalianjieshu < LianJiShu.zhi) {
							zuidalianjieshu = LianJiShu.zhi;
						}
						setStage(1);
						LianJiShu.setNum(0);
						Score.setNum(Score.zhi - XiShuOfScore * 50);
					}
				}
				
				themeLayout.run();
				
				// Cleared after themeLayout.run() so the theme sees only this frame's hits.
				for(int i=QiuID.length-1;i>=0;i--)
				{
					QiuID[i]=0;
				}
			} else {
				// Clamping keeps the progress ball at its end position; message 30 is then sent to
				// MTactivity.mHL.
				curMediaTime=TotalTime;
				isPause = true;
				isPlaying = false;
				// the combo still running at the end counts for the max combo too
				if (zuidalianjieshu < LianJiShu.zhi) {
					zuidalianjieshu = LianJiShu.zhi;
				}
				
				MTactivity.mHL.sendEmptyMessage(30);
			}
		} else if (isPlaying) {//启动真实播放时间，这里之所以多加一步判断，是因为音乐播放和音符移动不会同时
			// After gameGo, step() waits here until the player position reaches curMediaTime, then
			// rebases startTime and starts the running branch.
			playerTime = Sound.player
					.getCurrentPosition();
			if (playerTime >= curMediaTime) {
				startTime = System.currentTimeMillis() - playerTime;
				isPause = false;
			}
		} else {
			
			if (isLoading) {
				// A new SoundClass is created on every load. The first load builds the theme and
				// UI, and later loads only reset the theme.
				Sound = new SoundClass(mActivity);
				if(themeLayout==null){
					InitTheme(MTactivity.SPMM.musicType);
					InitMoRen();
				}else{
					themeLayout.reset();
				}				
				Init(MTactivity.SPMM.From);	
				themeLayout.run();
				MTactivity.mHL.sendEmptyMessage(-65441);
				isLoading = false;
			}
			if (isCountDown) {
				// Whole seconds since Play(): 0, 1 and 2 show frames 3, 2 and 1, and 3 seconds
				// calls gameGo.
				tempInt = (int) ((System.currentTimeMillis() - RecCountDownTime) / 1000);
				if (tempInt < 3) {
					sprite_Count_Down.setFrame(3 - tempInt);
				} else {
					gameGo();
				}
			}
		}
	}

	@Override
	public void draw(GL10 gl) {
		
		// The first frame only loads textures and draws spriteList, so InitTheme must have run
		// before it.
		if(IsLoadTexture){
			MTactivity.mGLSurfaceView.mTextureEngine.loadTextures(gl);
			IsLoadTexture=false;
			
			for (int i = spriteList.size() - 1; i >= 0; i--) {
				spriteList.get(i).drawSprite(gl);
			}
			
			return;
		}
		
		themeLayout.draw(gl);
		
		// Finished effects are pruned and the rest are run in one pass, then all are drawn in a
		// second pass. Drawing from the end puts the newest, inserted at index 0, on top.
		for (int i = effectV.size() -1; i >= 0; i--) {
			if (effectV.elementAt(i).AliveAnimList.size()==0) {
				effectV.removeElementAt(i);
			}else {	
				effectV.elementAt(i).run();
			}
		}
		
		for (int i = effectV.size() - 1; i >= 0; i--) {			
			effectV.elementAt(i).draw(gl);
		}
		
		sprite_ui.draw(gl);
		
		obj_acc.draw(gl);
		
		// Integer maths, multiplying before dividing. With a base of 40, a width of 400 and 30000
		// of 60000 ms, x = 40 + 200 = 240.
		sprite_progressBall.mPosition.mX = AdditionalData[1]
				+ curMediaTime * AdditionalData[2] / TotalTime;
		sprite_progressBall.draw(gl);
		
		obj_beilevel.draw(gl);
		LianJiShu.Draw(gl);	
		Score.Draw(gl);
		precision.Draw(gl);
		
		if(jieduan==jd_16x){
			jd_16x_sprite_suoxiao.draw(gl);
			jd_16x_sprite_fangda.draw(gl);
			jd_16x_lan_suoxiao.draw(gl);
			jd_16x_lan_fangda.draw(gl);
			jd_16x_suiping.draw(gl);			
		}		
		
		if (isCountDown) {
			sprite_Count_Down.draw(gl);
		}
	}
	
	@Override
	public void onDeactivate() {
		// Marks the action as DESTROY and releases resources before the parent deactivates.
		action=DESTROY;
		release();
		super.onDeactivate();
	}

	public void Exit() {
		action=EXIT;
	}
	public void Play() {
		// step() reads RecCountDownTime to show the countdown and calls gameGo after 3 seconds.
		isCountDown = true;
		RecCountDownTime = System.currentTimeMillis();
		System.gc();
	}

	public void gameGo() {
		isCountDown = false;
		isPlaying = true;
		// isPause stays true, so step() moves to the branch that waits for the player.
		Sound.playMusic();
		curMediaTime = Sound.player.getCurrentPosition();//获取当前播放位置
		startTime = System.currentTimeMillis() - curMediaTime;
	}

	public void Pause() {
		isPlaying = false;
		isPause = true;
		isCountDown = false;
		Sound.pauseMusic();
	}
	
	
	
	
	private void noteLoop() {// 播放音乐检测按钮框，检测当前的时刻

		if (QQiuid==1)
		{
			// Admits at most one note per call when MediaTime - curMediaTime < preTime; at 2100
			// ms, a note at 3000 with preTime 933 enters because 900 < 933. Here type 1 uses
			// Qjiasu, and type 0 uses Qid[Qindex] column 0 or its trackID column.
			if (curNoteIndex < notes.length && notes[curNoteIndex].MediaTime - curMediaTime < preTime) {									
				aliveNoteV.insertElementAt(notes[curNoteIndex], 0);
				
				if (notes[curNoteIndex].type==1) {
						notes[curNoteIndex].setFrame(Qjiasu);//加速状态
					}
					else if (notes[curNoteIndex].type==0) {
						if (trackColorType == track_danSe) {
							notes[curNoteIndex].setFrame(Qid[Qindex][0]);
						}else if (trackColorType == track_duoSe){
							notes[curNoteIndex].setFrame(Qid[Qindex][notes[curNoteIndex].trackID]);
						}
					}

				curNoteIndex++;
			
			}
		}
		else {
			if (curNoteIndex < notes.length&& notes[curNoteIndex].MediaTime - curMediaTime < preTime) {
				
				aliveNoteV.insertElementAt(notes[curNoteIndex], 0);
								

				// 加载音符的形象。

				if (notes[curNoteIndex].type==0)
				{
					// Frames: single colour uses 0, 1 at jd_16x, and 2 for effID 3 or type 1;
					// multi-colour uses trackID, trackID + 3 at jd_16x, and 6 for effID 3 or type
					// 1. Any other trackColorType keeps the current frame.
					if (jieduan==jd_16x) {
						if (trackColorType == track_danSe) {
							if(notes[curNoteIndex].effID==3){
								notes[curNoteIndex].setFrame(2);
							 }
							else{
								notes[curNoteIndex].setFrame(1);
							}
									
						}else if (trackColorType == track_duoSe){
							if(notes[curNoteIndex].effID==3){
								notes[curNoteIndex].setFrame(6);
							 }
							else{
								notes[curNoteIndex].setFrame(notes[curNoteIndex].trackID+3);
							}
								
						}
					}else {
						if (trackColorType == track_danSe) {
							if(notes[curNoteIndex].effID==3){
								notes[curNoteIndex].setFrame(2);
							 }
							else{
								notes[curNoteIndex].setFrame(0);
							}
									
						}else if (trackColorType == track_duoSe){
							if(notes[curNoteIndex].effID==3){
								notes[curNoteIndex].setFrame(6);
							 }
							else{
								notes[curNoteIndex].setFrame(notes[curNoteIndex].trackID);
							}
								
						}
					}					
				}
				else if (notes[curNoteIndex].type==1) {
					if (trackColorType == track_danSe) {
						notes[curNoteIndex].setFrame(2);
					}else if (trackColorType == track_duoSe){
						notes[curNoteIndex].setFrame(6);
					}
				}

				curNoteIndex++;
			}
		}
			
		
		}
	private void addMiss(int TuIndex) {
		// Reuses the pooled text effects in rotation, starting each on the missed track.
		spriteText[textIndex].ActivateAnim(-1, TuIndex);
		effectV.insertElementAt(spriteText[textIndex], 0);
		textIndex++;
		if (textIndex >= spriteText.length) {
			textIndex = 0;
		}

	}
	
	//形态跳转
	private void setStage(int xs) {
		// Calls here pass 1 or double the current value, so xs is 1, 2, 4, 8, 16 or 32; 32 returns
		// early, which caps the multiplier at 16.
		if (xs>16) {
			return;
		}
		if (xs == 1) {
			if(XiShuOfScore==1)
				return;
			if(XiShuOfScore>1){
				obj_beilevel.setFrame(0);
				if(QQiuid==0)
				{
					// jieduan still holds the old value here, so notes shown in their jd_16x
					// frames are switched back: frame 0 for single colour, or roFrame - 3 for
					// multi-colour.
					if (jieduan==jd_16x) {
						for(int i=aliveNoteV.size()-1; i >= 0;i--){
							if (aliveNoteV.elementAt(i).type!=1) {
								if (trackColorType == track_danSe) {
									
										aliveNoteV.elementAt(i).setFrame(0);
									
								}else if (trackColorType == track_duoSe){
									
										aliveNoteV.elementAt(i).setFrame(aliveNoteV.elementAt(i).roFrame-3);
									
								}
							}
								
						}
						
					}
				}
				
			}			
		} else {
			if (xs==2) {
				TiaoJianID=1;
				obj_beilevel.setFrame(1);
				spritePro[proIndex].setFrame(0);

			} else if (xs==4) {
				TiaoJianID=2;
				obj_beilevel.setFrame(2);
				spritePro[proIndex].setFrame(1);
			} else if (xs==8) {
				TiaoJianID=3;
				obj_beilevel.setFrame(3);
				spritePro[proIndex].setFrame(2);
			} else if (xs==16) {
				TiaoJianID=4;
				obj_beilevel.setFrame(4);
				spritePro[proIndex].setFrame(3);
				// Notes already on screen switch to their jd_16x frames, matching the ones
				// noteLoop assigns.
				for(int i=aliveNoteV.size()-1; i >= 0;i--){
					if (aliveNoteV.elementAt(i).type!=1) {
						if (trackColorType == track_danSe) {
							
								aliveNoteV.elementAt(i).setFrame(1);
							
						}else if (trackColorType == track_duoSe){
							
								aliveNoteV.elementAt(i).setFrame(aliveNoteV.elementAt(i).roFrame+3);
							
						}
					}
						

				}
			}

			// The chosen pro effect is shown through effectV, and proIndex cycles over the 4
			// entries.
			spritePro[proIndex].ActivateAnim(0, -1);
			effectV.insertElementAt(spritePro[proIndex], 0);
			proIndex++;
			if (proIndex >= spritePro.length)
				proIndex = 0;
		}
		// The jd_ constants equal the multipliers, so jieduan tracks XiShuOfScore.
		XiShuOfScore = xs;
		jieduan=xs;
		
	}

	private AngleSpriteLayout getAngleSpriteLayout(Hash source, int layoutType, String parentPath) {
		
		String map = source.readString(R.string.hd_bitmapname);
		// hd_bitmapdata must hold at least 10 ints: [0] to [7] go to the layout constructor and
		// [8] and [9] set the pivot. Every call here passes a null parentPath.
		int data[] = source.readInt1Array(R.string.hd_bitmapdata);
		if (parentPath != null) {
			map = parentPath + map;
		}
		AngleSpriteLayout angleSpriteLayout = new AngleSpriteLayout(MTactivity.mGLSurfaceView, data[0], data[1], map,
				layoutType, data[2], data[3], data[4], data[5], data[6], data[7]);	
		angleSpriteLayout.setPivot(data[8], data[9]);
		
		
		return angleSpriteLayout;

	}
	
}
