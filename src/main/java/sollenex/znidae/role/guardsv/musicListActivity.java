/*
 * Loads the local music list in its own full-screen activity and hands a chosen song to the game
 * screen. onCreate posts message 0, which shows a loading dialog and builds an SPLocalMusicList on
 * a worker thread. Message 1 then attaches the list on the UI thread. Message 2 packs the
 * nowPlayMusic fields into JSON, starts MusicTap with it and closes this activity.
 */
package sollenex.znidae.role.guardsv;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;

import com.game.rpg90.MusicTap;
import com.ui.SPLocalMusicList;
import com.ui.SPprojectMessage;
import com.ui.myDialog;

import org.json.JSONException;
import org.json.JSONObject;

public class musicListActivity extends Activity {
	public int gameState;
	/**
	 * Raw display size, stored in statics without the height snapping that midlet applies.
	 */
	public static int SW, SH;
	LayoutInflater linf;
	ViewGroup mainViewGroup, OtherViewGroup;
	SPLocalMusicList spLocalMusicList;
	myDialog LoadDialog,loadMyDialog;
	/**
	 * Must be set before message 2 is posted, since that branch reads every field of it.
	 */
	public SPprojectMessage nowPlayMusic;
	private void setFullSrceen() {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setFullSrceen();
		
		WindowManager windowManager = getWindowManager(); 
		Display display = windowManager.getDefaultDisplay(); 
		SW = display.getWidth();
		SH = display.getHeight();
		
		setContentView(R.layout.main);
		mainViewGroup = (ViewGroup) findViewById(R.id.relativeLayout1);
		OtherViewGroup = (ViewGroup) findViewById(R.id.relativeLayout2);
		linf = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		handler.sendEmptyMessage(0);
	}
	/**
	 * Created on the UI thread, so messages sent from the loader thread run their view work safely
	 * there.
	 */
	public Handler handler=new Handler(){
		@Override
		public void handleMessage(Message msg) {
			if (msg.what==0) {
				loadMyDialog=new myDialog(musicListActivity.this,R.style.dialog)
				.creat(false)
				.setView(R.layout.sp_load_store)
				.CloseKey()
				.showMyAlertDialog();
				new Thread(){
					public void run() {
						// The list and its data are prepared off the UI thread; message 1 is sent
						// only after initSPLocalMusicList returns, so the list is ready when it is
						// attached.
						spLocalMusicList=new SPLocalMusicList(musicListActivity.this,linf);
						spLocalMusicList.initSPLocalMusicList();
						handler.sendEmptyMessage(1);
					};
				}.start();
			}else if (msg.what==1) {
				if (loadMyDialog!=null) {
					loadMyDialog.dismiss();
				}
				// Adds the list layout and then sets its listeners, so listeners are attached only
				// once the layout is in place.
				mainViewGroup.addView(spLocalMusicList.linLayout);
				mainViewGroup.startAnimation(AnimationUtils.loadAnimation(musicListActivity.this, R.anim.alphain));
				spLocalMusicList.setEcpandListViewListener();
			}else if (msg.what==2) {
				// 把当前要播放的歌曲信息打包成 JSON 传给游戏界面
				Intent intent=new Intent(musicListActivity.this,MusicTap.class);
				JSONObject jsonObject=new JSONObject();
				try {
					jsonObject.put("type", nowPlayMusic.From);
					jsonObject.put("peopleName", nowPlayMusic.peopleName);
					jsonObject.put("musicType", nowPlayMusic.musicType);
					jsonObject.put("songPath", nowPlayMusic.songPath);
					jsonObject.put("themePath", nowPlayMusic.themePath);
					jsonObject.put("vOffset", nowPlayMusic.vOffset);
					jsonObject.put("iconPath", nowPlayMusic.iconPath);
					jsonObject.put("totalTime", nowPlayMusic.totalTime);
					jsonObject.put("songName", nowPlayMusic.songName);
					jsonObject.put("ParentName", nowPlayMusic.projectName);
					jsonObject.put("ParentNamePath", nowPlayMusic.ParentPath);
					jsonObject.put("dianjishu", nowPlayMusic.DianJiCounter);
					jsonObject.put("IsJson", nowPlayMusic.IsJson);
					jsonObject.put("IsIcon", nowPlayMusic.IsIcon);
				} catch (JSONException e) {
					System.out.println("xie chu cuo || ");
					e.printStackTrace();
				}
				intent.putExtra("json", jsonObject.toString());
				startActivity(intent);
				// Finishing here removes the list from the back stack, so going back from MusicTap
				// skips this screen.
				finish();
			}
		}
	};
	
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if(keyCode==KeyEvent.KEYCODE_BACK){
			// Back always closes this activity and returns to the screen underneath.
			finish();
		}
		return false;
	}
}
