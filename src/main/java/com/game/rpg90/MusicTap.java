/*
 * Runs one song of a tap game. onCreate reads the song's settings from the intent's "json" extra
 * into an SPprojectMessage. It then sends messages to the Handler mHL, which is the only place the
 * screen changes: it adds the GL surface, shows a loading card with the song's details, builds the
 * canvas mc, plays the card's exit animation and starts play. The same Handler also shows the
 * pause menu, records the best score and play count, and opens the game-over screen. Fields shared
 * by these steps are main, mc, SPMM, jsonObject and the IsLoadingEnd, IsLoadPause and IsCloseAct
 * flags. loadFile fills the static speed and acc tables of MyCanvas once, then reads the note
 * records.
 */
package com.game.rpg90;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.game.angle.AngleActivity;
import com.game.angle.AngleRotatingSprite;
import com.game.angle.AngleSpriteLayout;
import com.ui.SPTools;
import com.ui.SPprojectMessage;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import sollenex.znidae.role.guardsv.Pref;
import sollenex.znidae.role.guardsv.R;
import sollenex.znidae.role.guardsv.gameOverActivity;
import sollenex.znidae.role.guardsv.midlet;
import sollenex.znidae.role.guardsv.musicListActivity;

public class MusicTap extends AngleActivity {

	SPprojectMessage SPMM;

	/**
	 * API level parsed from the SDK string. At 8 and above mc is a HightCanvas and pausing shows
	 * the pause dialog; at 7 and below mc is a LowCanvas and pausing returns to the song list.
	 */
	public static final int VERSION_2 =
        Integer.valueOf(Build.VERSION.SDK).intValue();
	public static Class VERSIONw = null;
	
	ViewGroup main;
	MyCanvas mc;
	
	File sdPath;
	File savePath;
	
	AlertDialog pauseDialog;
	ViewGroup settingView;
	ViewGroup load_message;
	/**
	 * Set true only at the end of message -65442, once the loading card is gone; until then the
	 * back key does nothing and onKeyDown passes other keys to the default handling.
	 */
	boolean IsLoadingEnd;
	LayoutInflater linf;
	/**
	 * Records that onPause happened while loading, so message -65442 ends loading without starting
	 * playback.
	 */
	boolean IsLoadPause;
	ViewGroup load;
	ImageView load_back;
	
	/**
	 * The launching JSON, kept so that message 31 can update "dianjishu" and message 30 can pass
	 * the whole object on to the game-over screen.
	 */
	JSONObject jsonObject;
	
	/**
	 * Set just before each finish() call so that a later message 20 shows no pause dialog.
	 */
	boolean IsCloseAct;
	
	/**
	 * Created during construction on the main thread, so every message below runs on the UI
	 * thread; the sleeps inside it block that thread.
	 */
	Handler mHL = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// First loading step: puts the GL surface into the emptied main layout, so it becomes
			// child 0, then queues the loading card.
			if (msg.what == -65439) {
				main.addView(mGLSurfaceView);
				mHL.sendEmptyMessage(-65440);
				IsLoadingEnd = false;
			} else if (msg.what == -65440) {
				// Removes every child except index 0, the GL surface. On a restart this clears the
				// previous loading card and anything else added after the surface.
				for (int i = main.getChildCount() - 1; i > 0; i--) {
					main.removeViewAt(i);
				}
				IsLoadingEnd = false;
				load_message = (ViewGroup) linf.inflate(R.layout.sp_game_load, null);
				load = (ViewGroup) load_message.findViewById(R.id.relativeLayout1);
				load_back = (ImageView) load_message.findViewById(R.id.load_back);
				RelativeLayout.LayoutParams m = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
				m.addRule(RelativeLayout.CENTER_IN_PARENT);
				load_message.setLayoutParams(m);
				ImageView user_touxiang = (ImageView) load_message.findViewById(R.id.imageView3);
				// With no icon loaded, the image view keeps the layout's default picture.
				if (SPMM.icon!=null) {
					user_touxiang.setImageBitmap(SPMM.icon);
				}
				TextView songName = (TextView) load_message.findViewById(R.id.textView1);
				TextView songMsg = (TextView) load_message.findViewById(R.id.textView2);
				TextView songOth = (TextView) load_message.findViewById(R.id.textView3);
				songName.setText(SPMM.songName);
				songMsg.setText(SPMM.peopleName + "   " + SPMM.totalTime);
				Resources resources = getResources();
				// Chooses the string array by languageV (0 to 2), then the entry by musicType; an
				// index outside either range throws.
				songOth.setText(resources.getStringArray(
						new int[]{
								R.array.musictype_0,
								R.array.musictype_1,
								R.array.musictype_2,
						}[SPTools.languageV]
				)[SPMM.musicType]);
				main.addView(load_message);
				// The canvas is built only on the first load. A restart from the pause menu calls
				// mc.release() and comes back here with the same mc.
				if (mc == null) {
					if (VERSION_2 >= 8) {
						mc = new HightCanvas(MusicTap.this);
					}
					else {
						mc = new LowCanvas(MusicTap.this);
					}
					setUI(mc);
					mGLSurfaceView.onWindowFocusChanged(true);
				}
				// Marks the canvas as loading; message -65441 and then -65442 are expected to
				// follow once loading is done.
				mc.isLoading = true;
			} else if (msg.what == -65441) {
				try {
					// Holds the UI thread for 300 ms, then hides the backdrop and runs the exit
					// animation on the card.
					Thread.sleep(300);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				load_back.setVisibility(View.INVISIBLE);
				load.startAnimation(AnimationUtils.loadAnimation(MusicTap.this, R.anim.load_music_anim));
				// getAnimation() returns the animation started on the previous line; its end
				// queues the last loading step.
				load.getAnimation().setAnimationListener(new Animation.AnimationListener() {
					
					@Override
					public void onAnimationStart(Animation animation) {
					}
					
					@Override
					public void onAnimationRepeat(Animation animation) {
					}
					
					@Override
					public void onAnimationEnd(Animation animation) {
						mHL.sendEmptyMessage(-65442);
					}
				});
			} else if (msg.what == -65442) {
				// Drops the card and makes one gc request with a 50 ms wait (the loop runs exactly
				// once) before play starts.
				MusicTap.this.main.removeView(load_message);
				load_message = null;
				for (int i = 0; i < 1; i++) {
					System.gc();
					try {
						Thread.sleep(50);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
				// Playback starts only if the activity was not paused during loading; both flags
				// then return to the "loaded, not paused" state.
				if (!IsLoadPause) {
					mc.Play();
				}
				IsLoadingEnd = true;
				IsLoadPause = false;
			} else if (msg.what == 11) {
				// Clears the layout only when external storage is mounted; otherwise HaveSDCard
				// shows a toast and nothing is removed.
				if (MusicTap.this.HaveSDCard()) {
					MusicTap.this.main.removeAllViews();
				}
			} else if (msg.what == 20) {
				// no pause menu once the activity is closing
				if (MusicTap.this.IsCloseAct) {
					return ;
				}
				// The pause view and its dialog are built once, on the first pause, and reused
				// after that.
				if (settingView==null) {
					settingView = (ViewGroup)View.inflate(MusicTap.this,R.layout.paused, null);
					Button b0 = (Button)settingView.findViewById(R.id.game_continue);
					Button b1 = (Button)settingView.findViewById(R.id.game_restart);
					Button b2 = (Button)settingView.findViewById(R.id.game_back);
					// The CHINA and BIG5 languages each have their own button texts; every other
					// value of languageV uses the _1 strings.
					if (SPTools.languageV==SPTools.CHINA) {
						b0.setText(R.string.al_continue_0);
						b1.setText(R.string.al_restart_0);
						b2.setText(R.string.al_back_0);
					} else if (SPTools.languageV==SPTools.BIG5) {
						b0.setText(R.string.al_continue_2);
						b1.setText(R.string.al_restart_2);
						b2.setText(R.string.al_back_2);
					} else {
						b0.setText(R.string.al_continue_1);
						b1.setText(R.string.al_restart_1);
						b2.setText(R.string.al_back_1);
					}
					View.OnClickListener ol = new View.OnClickListener() {
						
						@Override
						public void onClick(View v) {
							// Continue resumes play. Restart releases the canvas and repeats the
							// loading sequence from -65440. Back opens the song list and finishes
							// this activity.
							if (v.getId()==R.id.game_continue) {
								pauseDialog.dismiss();
								mc.Play();
							} else if (v.getId()==R.id.game_restart) {
								pauseDialog.cancel();
								mc.isLoading = true;
								IsLoadingEnd = false;
								mc.release();
								mHL.sendEmptyMessage(-65440);
							} else if (v.getId()==R.id.game_back) {
								pauseDialog.dismiss();
								Intent intent = new Intent(MusicTap.this,musicListActivity.class);
								MusicTap.this.startActivity(intent);
								IsCloseAct = true;
								MusicTap.this.finish();
							}
						}
					};
					b0.setOnClickListener(ol);
					b1.setOnClickListener(ol);
					b2.setOnClickListener(ol);
				}
				if (pauseDialog==null) {
					pauseDialog = new AlertDialog.Builder(MusicTap.this).create();
					// Returning true consumes every key while the dialog shows; only a back press
					// (on key down) closes it and resumes play.
					pauseDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
						
						@Override
						public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
							if (keyCode==KeyEvent.KEYCODE_BACK && event.getAction()==KeyEvent.ACTION_DOWN) {
								pauseDialog.dismiss();
								mc.Play();
							}
							return true;
						}
					});
				}
				pauseDialog.show();
				// The content view is set after show(), because the AlertDialog installs its own
				// layout when it is first shown.
				pauseDialog.setContentView(settingView);
			} else if (msg.what == 30) {
				// Game-over step: passes score, precision and longest combo to gameOverActivity,
				// then finds the best score and stores it.
				Intent intent = new Intent(MusicTap.this,gameOverActivity.class);
				intent.putExtra("score", MyCanvas.Score.zhi);
				intent.putExtra("mingzhonglv", MyCanvas.precision.zhi);
				intent.putExtra("zuidalianji", mc.zuidalianjieshu);
				int zuigaofen = 0;
				int dangqianfen = MyCanvas.Score.zhi;
				// Asset songs keep the best score in Pref under projectName and "_score". SD songs
				// keep it in ParentPath/time.t as a UTF totalTime, an int play count and an int
				// best score.
				if (SPMM.From==SPTools.FROM_ASSETS) {
					zuigaofen = Pref.loadSroce(MusicTap.this, SPMM.projectName,"_score");
					if (zuigaofen<dangqianfen) {
						zuigaofen = dangqianfen;
						Pref.saveSroce(MusicTap.this, SPMM.projectName, "_score", zuigaofen);
					}
				} else if (SPMM.From==SPTools.FROM_SD) {
					File jiluFile = new File(new File(SPMM.ParentPath),"time.t");
					// A missing record is created with the current score. The write below then
					// runs anyway and writes the same values again.
					if (!jiluFile.exists()) {
						try {
							jiluFile.createNewFile();
							zuigaofen = dangqianfen;
							try {
								FileOutputStream fos = new FileOutputStream(jiluFile);
								DataOutputStream dos = new DataOutputStream(fos);
								dos.writeUTF(SPMM.totalTime);
								dos.writeInt(SPMM.DianJiCounter);
								dos.writeInt(zuigaofen);
								dos.flush();
								dos.close();
								fos.close();
							}catch(Exception ex) {
								ex.printStackTrace();
							}
						} catch (IOException e) {
							e.printStackTrace();
						}
					} else {
						try {
							FileInputStream fis = new FileInputStream(jiluFile);
							DataInputStream dis = new DataInputStream(fis);
							dis.readUTF();
							dis.readInt();
							// The first two fields are skipped to reach the best score. If the
							// read fails, zuigaofen stays 0 and the current score becomes the
							// best.
							zuigaofen = dis.readInt();
							dis.close();
							fis.close();
						} catch(Exception ex) {
							ex.printStackTrace();
						}
					}
					try{
						FileOutputStream fos = new FileOutputStream(jiluFile);
						DataOutputStream dos = new DataOutputStream(fos);
						// Keeps the larger score: stored 1500 with current 1200 rewrites 1500,
						// while stored 900 with current 1200 rewrites 1200.
						if (zuigaofen < dangqianfen) {
							zuigaofen = dangqianfen;
						}
						dos.writeUTF(SPMM.totalTime);
						dos.writeInt(SPMM.DianJiCounter);
						dos.writeInt(zuigaofen);
						dos.flush();
						dos.close();
						fos.close();
					}
					catch(Exception ex) {
						ex.printStackTrace();
					}
					
				}
				intent.putExtra("zuigaofen", zuigaofen);
				// Sends the whole launch JSON, including the play count updated by message 31.
				intent.putExtra("jsonMsg",jsonObject.toString());
				MusicTap.this.startActivity(intent);
				IsCloseAct = true;
				MusicTap.this.finish();
			} else if (msg.what == 31) {
				// Runs off the UI thread. For From 2 it rewrites the three-field record with the
				// new count, keeping the stored best score.
				new Thread() {
					public void run() {
								// The incremented count is also put into jsonObject, so the
								// game-over screen receives the new value.
								SPMM.DianJiCounter++;
								try {
									jsonObject.put("dianjishu", SPMM.DianJiCounter);
								} catch (JSONException e1) {
									e1.printStackTrace();
								}
								if (SPMM.From == SPTools.FROM_SD) {
									File jiluFile = new File(new File(SPMM.ParentPath),"time.t");
									FileOutputStream fos = null;
									DataOutputStream dos = null;
									try{
										int best = 0;
										// With no record yet, the best score written is 0 until
										// message 30 stores a real score.
										if (!jiluFile.exists()) {
											jiluFile.createNewFile();
										} else {
											DataInputStream dis = new DataInputStream(new FileInputStream(jiluFile));
											dis.readUTF();
											dis.readInt();
											best = dis.readInt();
											dis.close();
										}
										fos = new FileOutputStream(jiluFile);
										dos = new DataOutputStream(fos);
										dos.writeUTF(SPMM.totalTime);
										dos.writeInt(SPMM.DianJiCounter);
										dos.writeInt(best);
										dos.flush();
									}
									catch(Exception ex) {
										ex.printStackTrace();
									} finally {
										try {
											if (dos!=null) {
												dos.close();
											}
											if (fos!=null) {
												fos.close();
											}
										} catch (IOException e) {
											e.printStackTrace();
										}
									}
								} else if (SPMM.From==SPTools.FROM_ASSETS) {
									// Asset songs keep the play count in Pref under projectName
									// followed by "jishuqi".
									Pref.saveSroce(MusicTap.this, SPMM.projectName + "jishuqi", SPMM.DianJiCounter);
								}
							}
				}.start();
			}
		}
	};
		

	/**
	 * Called from onDestroy. Because mHL is set to null here, nothing may post to the Handler
	 * after the activity is destroyed.
	 */
	private void release() {
		main = null;
		if (mc!=null) {
			mc.clear();
			mc = null;
		}
		sdPath = null;
		savePath = null;
		mHL = null;
		pauseDialog = null;
		settingView = null;
		SPMM = null;
		load_message = null;
		load_back = null;
		linf = null;
		System.gc();
	}
	
	@Override
	public void onPause() {
		// A pause during loading is recorded so that loading finishes without starting play.
		if (!IsLoadingEnd) {
			IsLoadPause = true;
		}
		if (mc!=null) {
			// Pauses unless the song is at its end (curMediaTime equal to TotalTime and not 0).
			// That way a pause after the last note does not interrupt the move to the game-over
			// screen.
			if (MyCanvas.curMediaTime!=mc.TotalTime || MyCanvas.curMediaTime == 0) {
				mc.Pause();
				if (VERSION_2<=7) {
					Intent intent = new Intent(MusicTap.this,musicListActivity.class);
					MusicTap.this.startActivity(intent);
					IsCloseAct = true;
					MusicTap.this.finish();
				}
				else {
					mHL.sendEmptyMessage(20);
				}
			}
		}
		super.onPause();
		
	}
	
	@Override
	public void onResume() {
        // Tells the GL surface it has focus again before the base class resumes.
        mGLSurfaceView.onWindowFocusChanged(true);
		super.onResume();
	}
	
	@Override
	public void onDestroy() {
		// References are dropped and the canvas is cleared before the base class tears the
		// activity down.
		release();
		super.onDestroy();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent msg) {
		
		// Back opens the pause menu only after loading and when the dialog is not already showing.
		// Volume keys change mc.Sound by one step either way and are consumed, so the system
		// volume stays the same.
		switch(keyCode) {
		case KeyEvent.KEYCODE_BACK:
			if (mc!=null && IsLoadingEnd) {
				if ((pauseDialog!=null && pauseDialog.isShowing())) {
					// the pause dialog handles back itself
				} else {
					mc.Pause();
					mHL.sendEmptyMessage(20);
				}
			}
			return true;
		case KeyEvent.KEYCODE_VOLUME_UP:
			if (mc!=null) {
				mc.Sound.setDecibel(1);
			}
			return true;
		case KeyEvent.KEYCODE_VOLUME_DOWN:
			if (mc!=null)  {
				mc.Sound.setDecibel(-1);
			}
			return true;
		}
		
		// Once loading has finished, every other key is consumed; before that, keys go to the
		// default handling.
		return IsLoadingEnd? true : super.onKeyDown(keyCode, msg);
	}
	
	/**
	 * Returns false and shows a language-specific toast when external storage is not mounted.
	 * Otherwise it stores the storage root and makes sure the NoteEdit folder exists, then returns
	 * true.
	 */
	private boolean HaveSDCard() {
		if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			if (SPTools.languageV==SPTools.CHINA) {
				Toast.makeText(this, R.string.this_0x00a9_0, 2000).show();
			} else if (SPTools.languageV==SPTools.BIG5) {
				Toast.makeText(this, R.string.this_0x00a9_2, 2000).show();
			} else {
				Toast.makeText(this, R.string.this_0x00a9_1, 2000).show();
			}
			return false;
		} else {
			if (sdPath==null) {
				sdPath = Environment.getExternalStorageDirectory();
			}
			if (savePath==null) {
				savePath = new File(Environment.getExternalStorageDirectory() + "/NoteEdit");
				if (!savePath.exists()) {
					savePath.mkdirs();
				}
			}
		}
		return true;
	}
	
    @Override

    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        IsLoadPause = false;
        IsCloseAct = false;
        // The window must be set up before setContentView below.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);//设置全屏
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
        		WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        IsLoadingEnd = false;
        linf = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        Intent intent = getIntent();
        
        SPMM = new SPprojectMessage(-1);
        // Any missing or mistyped key ends the activity here, before any message is sent.
        try {
			jsonObject = new JSONObject(intent.getStringExtra("json"));
			SPMM.From = jsonObject.getInt("type");
	        SPMM.peopleName = jsonObject.getString("peopleName");
	        SPMM.musicType = jsonObject.getInt("musicType");
	        SPMM.songPath = jsonObject.getString("songPath");
	        SPMM.iconPath = jsonObject.getString("iconPath");
	        SPMM.IsIcon = jsonObject.getBoolean("IsIcon");
	        SPMM.IsJson = jsonObject.getBoolean("IsJson");
	        SPMM.themePath = jsonObject.getString("themePath");
	        SPMM.vOffset = jsonObject.getInt("vOffset");
	        SPMM.songName = jsonObject.getString("songName");
	        SPMM.totalTime = jsonObject.getString("totalTime");
	        SPMM.projectName = jsonObject.getString("ParentName");
	        SPMM.ParentPath = jsonObject.getString("ParentNamePath");
	        SPMM.DianJiCounter = jsonObject.getInt("dianjishu");
	        SPMM.icon = SPTools.loadSongIcon(MusicTap.this, SPMM, SPMM.From);
		} catch (JSONException e) {
			System.out.println("获取传输数据出错 初始JSON出错，退出!!!!");
			e.printStackTrace();
			finish();
			return;
		}
        
        
        // This one project gets 20 added to vOffset; loadFile also moves its note times 45
        // earlier.
        if (SPMM.projectName.equals("dance in the rain")) {
        	SPMM.vOffset += 20;
        }
        
        // Queues the play-count update before the loading sequence, so it runs first.
        mHL.sendEmptyMessage(31);
        //计数器开始计数
        
        if (SPMM.From==SPTools.FROM_SD) {
        	HaveSDCard();
        } 
        
        setContentView(R.layout.main);
        
        main = (ViewGroup) findViewById(R.id.main);
        
        // Empties the layout so that message -65439 adds the GL surface as child 0.
        main.removeAllViews();
        
        mHL.sendEmptyMessage(-65439);
        midlet.isClickAG = false;

        
    }
    
    /**
     * Loads the note list for the current difficulty. It returns null when the SD .sav file is
     * missing or an error happens before the array exists. If reading fails partway, the array is
     * returned with null entries after the last note read.
     */
    public Note[] loadFile(SPprojectMessage sPprojectMessage, AngleSpriteLayout sprite, AngleSpriteLayout linkSpriteLayout) {
        /* jie xi */
    	if (MyCanvas.speed==null && MyCanvas.acc == null) {
    		// The static tables are filled only when both are null, so later loads reuse them. A
    		// missing table file gives one speed row {value, 0, 0} and one acc row {0.85, 0.5,
    		// 0.4, 0}, where the value is vOffset for asset songs and 180 for SD songs.
    		try {
				FileInputStream fis = null;
				DataInputStream dis = null;
				InputStream is = null;
				if (sPprojectMessage.From==SPTools.FROM_ASSETS) {
					if (sPprojectMessage.IsJson) {
						is = getAssets().open(SPTools.LoaclPath + sPprojectMessage.projectName + "/" + "speedacc" + SPTools.gameDifficulty + ".json");
						dis = new DataInputStream(is);
					} else {
						MyCanvas.speed = new int[1][];
						MyCanvas.speed[0] = new int[3];
						MyCanvas.speed[0][0] = SPMM.vOffset;
						MyCanvas.acc = new float[1][];
						MyCanvas.acc[0] = new float[4];
						MyCanvas.acc[0][0] = 0.85f;
						MyCanvas.acc[0][1] = 0.5f;
						MyCanvas.acc[0][2] = 0.4f;
						MyCanvas.acc[0][3] = 0f;
					}
				} else if (sPprojectMessage.From == SPTools.FROM_SD){
					File jsonFile = new File(new File(sPprojectMessage.ParentPath),"speedacc" + SPTools.gameDifficulty + ".json");
					if (jsonFile.exists()) {
						fis = new FileInputStream(jsonFile);
						dis = new DataInputStream(fis);
					} else {
						MyCanvas.speed = new int[1][];
						MyCanvas.speed[0] = new int[3];
						MyCanvas.speed[0][0] = 180;
						MyCanvas.acc = new float[1][];
						MyCanvas.acc[0] = new float[4];
						MyCanvas.acc[0][0] = 0.85f;
						MyCanvas.acc[0][1] = 0.5f;
						MyCanvas.acc[0][2] = 0.4f;
						MyCanvas.acc[0][3] = 0f;
					}
				}
				if (dis!=null) {
					// The table file holds one readUTF string. In it, "speed" is a row count
					// followed by that many rows: for example [2,[1,2,3],[4,5,6]] gives two rows
					// of three ints. "acc" works the same way with rows of four floats.
					JSONObject jsonObject = new JSONObject(dis.readUTF());
					if (!jsonObject.isNull("speed")) {
						JSONArray jsonArray = (JSONArray) jsonObject.get("speed");
					    MyCanvas.speed = new int[jsonArray.getInt(0)][];
					    JSONArray temp;
					    for (int i = 1; i <= MyCanvas.speed.length; i++) {
					        temp = jsonArray.getJSONArray(i);
					        MyCanvas.speed[i - 1] = new int[] { temp.getInt(0), temp.getInt(1), temp.getInt(2) };
					    }
					}
					if (!jsonObject.isNull("acc")) {
						JSONArray jsonArray = (JSONArray) jsonObject.get("acc");
					    MyCanvas.acc = new float[jsonArray.getInt(0)][];
					    JSONArray temp;
					    for (int i = 1; i <= MyCanvas.acc.length; i++) {
					        temp = jsonArray.getJSONArray(i);
					        MyCanvas.acc[i - 1] = new float[] { (float) temp.getDouble(0), (float) temp.getDouble(1),
					                (float) temp.getDouble(2), (float) temp.getDouble(3) };
					    }
					}
					if (is!=null) {
						is.close();
					}
					if (fis!=null) {
						fis.close();
					}
					if (dis!=null) {
						dis.close();
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
    	}
    	
    	/* loadFile */
    	Note[] note = null;
    	try {
			DataInputStream dis = null;
			InputStream is = null;
			FileInputStream fis = null;
			// Asset songs read LoaclPath/projectName/difficulty.sav; SD songs read projectName
			// plus difficulty plus ".sav" under ParentPath. Any other source leaves dis null, so
			// the read below throws and the method returns null.
			if (sPprojectMessage.From==SPTools.FROM_ASSETS) {
				is = getAssets().open(SPTools.LoaclPath + sPprojectMessage.projectName + "/" + SPTools.gameDifficulty + ".sav");
				dis = new DataInputStream(is);
			} else if (sPprojectMessage.From==SPTools.FROM_SD) {
				
				File savFile = new File(new File(sPprojectMessage.ParentPath),sPprojectMessage.projectName+ SPTools.gameDifficulty + ".sav");
				if (!savFile.exists()) {
					return null;
				}
				fis = new FileInputStream(savFile);
				dis= new DataInputStream(fis);
			}
			
			// Format is an int count followed by six ints per note, so three notes take 4 + 3 × 24
			// = 76 bytes.
			int noteCount = dis.readInt();
			note = new Note[noteCount];
			for (int i = 0; i < note.length; i++) {
				note[i] = new Note(sprite);
				note[i].trackID = dis.readInt();
				note[i].MediaTime = dis.readInt();
				note[i].endMediaTime = dis.readInt();
				note[i].other = dis.readInt();
				note[i].type = dis.readInt();
				note[i].effID = dis.readInt();
				note[i].setFrame(note[i].type);
				
				if (sPprojectMessage.projectName.equals("dance in the rain")) {
					note[i].MediaTime-= 45;
					note[i].endMediaTime-= 45;
				}
				
				// A note whose "other" field is 1 gets a link sprite, rotated 90 degrees minus the
				// angle of its track's line from pointS to pointO. When pointO lies straight right
				// of pointS, atan2 gives 0, so the rotation is 90.
				if (note[i].other == 1) {
					note[i].linkSprite = new AngleRotatingSprite(linkSpriteLayout);
					note[i].linkSprite.setFrame(0);
					note[i].linkSprite.setFlip(false, true);
					
					note[i].linkSprite.mRotation = 90
							- (float) Math.toDegrees(Math.atan2(
									MyCanvas.pointO[note[i].trackID].mY
											- MyCanvas.pointS[note[i].trackID].mY,
									MyCanvas.pointO[note[i].trackID].mX
											- MyCanvas.pointS[note[i].trackID].mX));
				}
			}
			if (is!=null) {
				is.close();
			}
			if (fis!=null) {
				fis.close();
			}
			if (dis!=null) {
				dis.close();
			}
			return note;
		} catch (Exception e0) {
			e0.printStackTrace();
		}
    	
		
		return note;
    }    
    
}
