/*
 * Runs the app's main menu as a single screen whose content area, mainViewGroup, is cleared and
 * refilled by messages posted to one Handler. Button taps and worker threads never touch the views
 * directly. They set gameState and post a message id, and handleMessage builds the home page,
 * settings panel, help or about dialog, or starts another activity. gameState records which screen
 * is showing, so onKeyDown can pick where the back key leads and the menu buttons ignore taps
 * while a dialog or panel is up. onCreate loads saved settings into SPTools static fields before
 * the first home page is built, because initHomePage reads them.
 */
package sollenex.znidae.role.guardsv;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SimpleAdapter;
import android.widget.Spinner;

import com.edit.NoteEdit;
import com.ui.SPTools;
import com.ui.SPgameSet;
import com.ui.myDialog;

import java.util.ArrayList;
import java.util.HashMap;

public class midlet extends Activity {

	/**
	 * Gates the update and new-song prompts; set true at the end of onCreate and cleared in
	 * onStop, and nothing shown sets it again, so once this activity has been stopped the prompts
	 * stay silent until it is recreated.
	 */
	static boolean IsVersion=false;
	/**
	 * While true, a back press in the CTS_GameOver state does nothing instead of returning to the
	 * music list.
	 */
	public static boolean isClickAG=false;
	private static final int M_init_music_local_search_interface = 10485760;// 本地音乐列表
	private static final int M_SongList = 10485776;
	private static final int M_initSongList = 10485775;
	
	private static final int M_gameAbout = 10485774;// 关于
	
	private static final int M_init_game_HomePage = 10485763;// 初始化主界面
	private static final int M_add__game_HomePage = 10485764;// 添加主界面
	private static final int M_init_game_set = 10485765;//初始化 游戏设置
	private static final int M_add_game_set = 10485766;//添加 游戏设置界面

	private static final int M_load_game_message = 10485769;//游戏加载讯息
	private static final int M_GameHelp = 10485768;//游戏帮助
	
	private static final int CTS_SetToUserMessage = -45064;//Set 到用户信息
	private static final int CTS_SongList = -45071;
	private static final int CTS_GameOver = -45069;//游戏状态:游戏结束
	private static final int CTS_Logo = -45056;//游戏状态:Logo
	
	private static final int CTS_about = -45070;//游戏状态:关于
	private static final int CTS_MusicListToUserMessage = -45065;//游戏状态:本地歌单到用户信息
	private static final int CTS_help = -45066;//帮助
	private static final int CTS_SongListItem = -45073;//歌单条目

	private static final int CTS_Load_GAME_Message = -45067;//游戏状态下的第一个 游戏加载讯息
	private static final int CTS_MeunToUserMessage = -45063;//游戏状态:主菜单到用户信息
	private static final int CTS_initSet = -45061;//游戏状态:初始化设置
	private static final int CTS_Set = -45062;//游戏状态:设置
	private static final int CTS_initMusicList = -45059;//游戏状态:初始化音乐列表
	private static final int CTS_initMeun = -45057;//游戏状态:初始化主菜单
	private static final int CTS_Meun = -45058;//游戏状态:主菜单
	private static final int CTS_GAME_RUN = -45068;//游戏状态:游戏游玩状态
	
	private static final int CTS_music_list = -45060;//游戏状态:音乐列表
	/**
	 * Set to this activity in onCreate and kept in a static field so other classes can reach a
	 * Context.
	 */
	public static Context con;

	private int gameState = 0;//当前界面状态，按返回键时据此决定退回到哪个界面
	int SongCount=0;
	RelativeLayout[] StoreSongSort;
	RelativeLayout.LayoutParams RelaLayoutCenter=null;
	ViewGroup mainViewGroup,OtherViewGroup;
	LayoutInflater linf;
	public int DianJiType=0;
	
	
	Animation animLeftIn,animRightIn,animRightOut,animLeftOut;
	
	String version_downUrl;
	/**
	 * Built in a field initializer, so it is bound to the UI thread's looper; worker threads below
	 * hand control back through sendEmptyMessage, which is why all view changes happen here.
	 */
	public Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			if (msg.what == -10000) {
				if(IsVersion){
					new myDialog(midlet.this).creat(false)
					.setMessage("版本有更新需要更新")
					.addButtonDialog(myDialog.but_Left,"更新", new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(version_downUrl)));
						}
					})
					.addButtonDialog(myDialog.but_Right,"取消",new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface arg0, int arg1) {
							// The new-song prompt is queued only from the cancel path, and only
							// when SongCount is greater than the stored "songcounter" value.
							if(midlet.this.SongCount>Pref.loadInt(midlet.this,"songcounter")){//歌曲库有新歌时提示
								handler.sendEmptyMessage(-10001);
							}
						}
					}).showMyAlertDialog();
				}
			} else if (msg.what == -10001) {
				if(IsVersion){
				new myDialog(midlet.this)
				.creat(false)
				.setMessage("歌曲库有新歌收录，现在就去体验吧")
				.addButtonDialog(myDialog.but_Left,"GO", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						handler.sendEmptyMessage(M_initSongList);
					}
				}).showMyAlertDialog();
				}
			}else if (msg.what==M_gameAbout) {
				// The about dialog does not change gameState itself; the key listener below
				// returns the state to CTS_Meun when back closes it, so the menu buttons work
				// again.
				myDialog myd=new myDialog(midlet.this,R.style.dialog).creat(true);
				
				myd.setTitleText(SPTools.getARS(R.array.about_tit));
				myd.setIconBackgroundResource(R.drawable.y004);
				myd.setMessage(SPTools.getARS(R.array.about_msg));
				
				myd.showMyAlertDialog();
				myd.setOnKeyListener(new DialogInterface.OnKeyListener() {
					@Override
					public boolean onKey(DialogInterface dialog, int keyCode,KeyEvent event) {
						if(keyCode==KeyEvent.KEYCODE_BACK){
							midlet.this.gameState=CTS_Meun;
						}
						// Returning false leaves the back key to the dialog's own handling, so the
						// dialog still closes.
						return false;
					}
				});
			}else if(msg.what==M_load_game_message){
				// Shows the loading animation; the worker thread posts the home-page message at
				// once, so the animation is only visible until that message is handled.
				mainViewGroup.removeAllViews();
				RelativeLayout relativeLayout =
						(RelativeLayout)linf.inflate(R.layout.sp_load_anim, null);
				mainViewGroup.addView(relativeLayout);
				new Thread(){
					@Override
					public void run() {
						midlet.this.gameState=CTS_Meun;
						handler.sendEmptyMessage(M_add__game_HomePage);
					}
				}.start();
			}else if (msg.what == M_init_music_local_search_interface || msg.what == M_initSongList) {
				// Both ids open the separate music list activity; gameState is left unchanged, so
				// it is still CTS_Meun on return.
				Intent intact=new Intent(midlet.this,musicListActivity.class);
				midlet.this.startActivity(intact);

			}else if (msg.what == M_init_game_HomePage) {
				// A centred progress spinner fills the area until the worker thread's
				// M_add__game_HomePage message replaces it.
				mainViewGroup.removeAllViews();
				ProgressBar propBar=new ProgressBar(midlet.this);
				propBar.setLayoutParams(RelaLayoutCenter);
				mainViewGroup.addView(propBar);
				new Thread() {
					public void run() {
						midlet.this.gameState=CTS_Meun;
						handler.sendEmptyMessage(M_add__game_HomePage);
					}
				}.start();
			} else if (msg.what == M_add__game_HomePage) {
				mainViewGroup.removeAllViews();
				
				final View HomePage=
						initHomePage();
				mainViewGroup.addView(HomePage);
				HomePage.startAnimation(AnimationUtils.loadAnimation(midlet.this, R.anim.alphain));
				
				// First-run language choice: a languageV of -1 is replaced by ENGLISH and saved
				// before the dialog opens, so pressing "skip" keeps English and the dialog is not
				// shown again.
				if(SPTools.languageV==-1){
					SPTools.languageV=SPTools.ENGLISH;
					Pref.saveLanguageVersion(SPTools.languageV);
					RelativeLayout rel=(RelativeLayout)linf.inflate(R.layout.chioce_language,null) ;
					final Spinner spinner = (Spinner)rel.findViewById(R.id.spinner1);
					
					ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(midlet.this, R.array.languageVersion, R.layout.simple_spinner_item);
					adapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);
					spinner.setAdapter(adapter);
					spinner.setSelection(SPTools.languageV);
					final myDialog my=new myDialog(midlet.this, R.style.dialog)
					.creat(false)
					.setMessage("Please choose your language,you can modify it in setting interface.")
					.setView(rel)
					.addButtonDialog(myDialog.but_Center, "skip", null)
					.showMyAlertDialog();
					
					spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){
						int counter=0;//跳过首次自动触发的选中回调
					      @Override
					      public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
					    	  if(counter++!=0){
				    		  // The spinner position becomes the language version directly, so the
				    		  // order of the languageVersion array must match the SPTools language
				    		  // constants; M_GameHelp also uses this value as an array index.
				    		  SPTools.languageV=position;
				    		  Pref.saveLanguageVersion(SPTools.languageV);
				    		  
				    		  if (SPTools.languageV==SPTools.CHINA) {
						    		  ((ImageView)HomePage.findViewById(R.id.imageView3)).setImageResource(R.drawable.y020_0);
								} else if (SPTools.languageV==SPTools.ENGLISH) {
						    		  ((ImageView)HomePage.findViewById(R.id.imageView3)).setImageResource(R.drawable.y020_1);
								}else if (SPTools.languageV==SPTools.BIG5) {
						    		  ((ImageView)HomePage.findViewById(R.id.imageView3)).setImageResource(R.drawable.y020_2);
								}
				    		  // Only a real selection closes the dialog here; the "skip" button
				    		  // has no listener and simply dismisses it.
				    		  my.dismiss();
					    	  }
					      }

					      @Override
					      public void onNothingSelected(AdapterView<?> parent){
					    	  
					      }
					});
					
				}
			
			}else if(msg.what==M_init_game_set){
				mainViewGroup.removeAllViews();
				ProgressBar propBar=new ProgressBar(midlet.this);
				propBar.setLayoutParams(RelaLayoutCenter);
				mainViewGroup.addView(propBar);
				new Thread(){
					public void run() {
						// The settings panel is built on the worker thread and gameState is set to
						// CTS_Set before the message that attaches it, so a back press once it
						// shows leads to the home page.
						sp_gameSet =new SPgameSet(midlet.this,linf);
						gameState=CTS_Set;
						handler.sendEmptyMessage(M_add_game_set);
					};
				}.start();
			}else if(msg.what==M_add_game_set){
				mainViewGroup.removeAllViews();
				// Relies on M_init_game_set having run first, since that is the only place shown
				// that assigns sp_gameSet.
				mainViewGroup.addView(sp_gameSet.rlv);
				mainViewGroup.startAnimation(AnimationUtils.loadAnimation(midlet.this, R.anim.alphain));
			}
			else if (msg.what==M_GameHelp) {
				
				// Row 0 holds help message arrays and row 1 the matching title arrays, one column
				// per language.
				int[][] sid=new int[][]{
						{R.array.game_help_0,R.array.game_help_1,R.array.game_help_2},
						{R.array.game_help_tile_0,R.array.game_help_tile_1,R.array.game_help_tile_2}
				};
				// languageV indexes the columns directly, so it must be 0, 1 or 2 here or this
				// line throws.
				String[] helpMsgs=getResources().getStringArray(sid[0][SPTools.languageV]),helpTitles=getResources().getStringArray(sid[1][SPTools.languageV]);
				String[] key=getResources().getStringArray(R.array.list_adapter_key);
				int[] tipsIcon={R.drawable.help_00,R.drawable.help_01,R.drawable.help_02,R.drawable.help_03,R.drawable.help_04,R.drawable.help_05};
				ArrayList<HashMap<String,Object>> data=new ArrayList<HashMap<String,Object>>();
				// helpMsgs must have no more than 6 entries (tipsIcon) and no more than helpTitles.
				// Otherwise this loop throws.
				for (int i = 0; i < helpMsgs.length; i++) {
					HashMap<String,Object> map=new HashMap<String, Object>();
					map.put(key[0], helpTitles[i]);
					map.put(key[1], helpMsgs[i]);
					map.put(key[2],tipsIcon[i]);
					data.add(map);
				}
				// The three keys from list_adapter_key pair by position with the title, message
				// and icon views of help_item, so that array needs at least three entries.
				SimpleAdapter adapter=new SimpleAdapter(midlet.this, data, R.layout.help_item, 
						key,
						new int[]{R.id.help_title,R.id.help_msg,R.id.help_icon});
				ListView lv=new ListView(midlet.this);
				lv.setCacheColorHint(Color.TRANSPARENT);
				lv.setSelector(R.color.none);
				lv.setScrollBarStyle(ListView.SCROLLBARS_OUTSIDE_INSET);
				lv.setAdapter(adapter);
				
				myDialog myd=new myDialog(midlet.this,R.style.dialog).creat(true);
				// For a languageV outside the three cases the dialog keeps its default title.
				if (SPTools.languageV==SPTools.CHINA) {
					myd.setTitleText(R.string.help_title_0);
				}else if (SPTools.languageV==SPTools.ENGLISH) {
					myd.setTitleText(R.string.help_title_1);
				}else if (SPTools.languageV==SPTools.BIG5) {
					myd.setTitleText(R.string.help_title_2);
				}
				myd.setIconBackgroundResource(R.drawable.y006);
				
				myd.setView(lv);
				myd.showMyAlertDialog();
				
				
				
				myd.setOnKeyListener(new DialogInterface.OnKeyListener() {
					@Override
					public boolean onKey(DialogInterface dialog, int keyCode,KeyEvent event) {
						if(keyCode==KeyEvent.KEYCODE_BACK){
							midlet.this.gameState=CTS_Meun;
						}
						return false;
					}
				});
			}
		}
	};
	int SongListChoiceId=0;
	SPgameSet sp_gameSet;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must run before setContentView, because window features can only be requested before
		// content is set.
		setFullSrceen();
		
		WindowManager windowManager = getWindowManager(); 
		Display display = windowManager.getDefaultDisplay(); 
		
		SPTools.languageV=Pref.loadLanguageVersion(this);
		SPTools.SW = display.getWidth();
		SPTools.SH = display.getHeight();
		
		   // Width is fixed to 320 whatever the display reports, and height is snapped to one of
		   // three layouts: 500 becomes 480, 550 becomes 533, and 800 becomes 569.
		   SPTools.SW = 320;
		  if(SPTools.SH != 480 &&
				 SPTools.SH != 533 &&
				 SPTools.SH != 569){
				 if(SPTools.SH < 533){
					 SPTools.SH = 480;
				 }else if(SPTools.SH < 569){
					 SPTools.SH = 533;
				 }else{
					 SPTools.SH = 569;
				 }
		 }
		 // These preferences are copied into SPTools statics here, so settings code can read them
		 // without a Context.
		 SPTools.IsZhenDong=Pref.loadBoolean(this, "_zhen_dong");
		 SPTools.IsTeXiao=Pref.loadBoolean(this, "_texiao");
		 SPTools.GameSpeed=Pref.loadFloat(this, "_game_speed");
		
		setContentView(R.layout.main);
		con=this;
		mainViewGroup=(ViewGroup)findViewById(R.id.relativeLayout1);
		OtherViewGroup=(ViewGroup)findViewById(R.id.relativeLayout2);

		linf=(LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Shared wrap-content, centred params used for the progress spinners.
		RelaLayoutCenter=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		RelaLayoutCenter.addRule(RelativeLayout.CENTER_IN_PARENT);
		
		// The state is set before the message is posted so the menu's click guard accepts taps as
		// soon as the page appears.
		gameState=CTS_Meun;//主菜单
		handler.sendEmptyMessage(M_add__game_HomePage);
		
		IsVersion=true;
	}
	@Override
	public void onStop() {
		IsVersion=false;
		super.onStop();
	}

	@Override
	public void onDestroy() {
		// Dropping the view references and then killing the process means a later launch starts
		// with fresh static state and re-reads every preference in onCreate.
		linf=null;
		mainViewGroup=null;
		RelaLayoutCenter=null;
		sp_gameSet=null;
		
		android.os.Process.killProcess(android.os.Process.myPid());
		super.onDestroy();
	}
	/**
	 * Builds the home page at a fixed 320 by 569 size, centred in the content area, and wires its
	 * buttons through initMeun.
	 */
	private RelativeLayout initHomePage(){
		RelativeLayout rl1=(RelativeLayout)linf.inflate(R.layout.sp_menu, null);
		RelativeLayout.LayoutParams rLayout=new RelativeLayout.LayoutParams(320, 569);
		rLayout.addRule(RelativeLayout.CENTER_IN_PARENT);
		rl1.setLayoutParams(rLayout);
		
		// Any language other than CHINA or BIG5, including one not listed, gets the English title
		// image.
		if (SPTools.languageV==SPTools.CHINA) {
    		  ((ImageView)rl1.findViewById(R.id.imageView3)).setImageResource(R.drawable.y020_0);
		} else if(SPTools.languageV==SPTools.BIG5){
    		  ((ImageView)rl1.findViewById(R.id.imageView3)).setImageResource(R.drawable.y020_2);
    	  }else{
    		  ((ImageView)rl1.findViewById(R.id.imageView3)).setImageResource(R.drawable.y020_1);
    	  }
		
		initMeun(rl1);
		
		RelativeLayout rl2=(RelativeLayout)rl1.findViewById(R.id.relativeLayout1);
		RelativeLayout.LayoutParams rLayout1=new RelativeLayout.LayoutParams(320, 480);
		// The inner 320 by 480 block is pushed down to centre it in the taller layouts: 40 pixels
		// when SH is 533, 60 when SH is 569; at 480 it keeps its inflated parameters.
		if (SPTools.SH==533) {
			rLayout1.topMargin=40;
			rl2.setLayoutParams(rLayout1);
		}else 
		if(SPTools.SH==569){
			rLayout1.topMargin=60;
			rl2.setLayoutParams(rLayout1);
		}
		return rl1;
	}
	/**
	 * All five buttons share one listener that tells them apart by identity.
	 */
	private void initMeun(RelativeLayout rlv){
		final ImageButton _player=(ImageButton)rlv.findViewById(R.id.btn_0_player);
		final ImageButton _music=(ImageButton)rlv.findViewById(R.id.btn_2_music);
		final ImageButton _edit=(ImageButton)rlv.findViewById(R.id.btn_3_edit);
		final ImageButton _set=(ImageButton)rlv.findViewById(R.id.btn_4_set);
		final ImageButton _stroe=(ImageButton)rlv.findViewById(R.id.btn_5_stroe);
		
		final ImageView _zhuanquan=(ImageView)rlv.findViewById(R.id.imageView2);
		_zhuanquan.startAnimation(AnimationUtils.loadAnimation(midlet.this, R.anim.edit));
		
		View.OnClickListener clickListener=new View.OnClickListener() {
			@Override
			public void onClick(View v) {
					// Taps are ignored unless the home page is the active state, so a second tap
					// while help, about or settings is opening does nothing.
					if (gameState==CTS_Meun) {
						if (v==_player){
							handler.sendEmptyMessage(M_init_music_local_search_interface);
						}else if (v==_music) {
							handler.sendEmptyMessage(M_GameHelp);
									// The message is handled after this listener returns, so
									// gameState is already CTS_help when the help dialog appears;
									// its key listener later resets it to CTS_Meun.
									gameState=CTS_help;
						}else if (v==_edit){
							Intent intent = new Intent(midlet.this, NoteEdit.class);
							midlet.this.startActivity(intent);
						}else if (v==_set){
							gameState=CTS_initSet;
							handler.sendEmptyMessage(M_init_game_set);
						}
						else if(v==_stroe)
							if(gameState==CTS_Meun){
						gameState=CTS_about;
						handler.sendEmptyMessage(M_gameAbout);
					}
				}
				}
		};
		
		_player.setOnClickListener(clickListener);
		_music.setOnClickListener(clickListener);
		_edit.setOnClickListener(clickListener);
		_set.setOnClickListener(clickListener);
		_stroe.setOnClickListener(clickListener);
	}

	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if(keyCode==KeyEvent.KEYCODE_BACK){
		// States without a case here, such as CTS_help, CTS_about and CTS_initSet, do nothing on
		// back. The help and about dialogs' key listeners reset those two; CTS_initSet becomes
		// CTS_Set once the settings panel is built.
		switch (gameState) {

		//############################################musiclist.start
		case CTS_SongListItem:
			gameState=CTS_SongList;
			handler.sendEmptyMessage(M_SongList);
			break;

		case CTS_SongList:
			gameState=CTS_initMeun;
			handler.sendEmptyMessage(M_init_game_HomePage);
			break;

		case CTS_GameOver:
			// With isClickAG set, a back press in this state is ignored.
			if (!isClickAG) {
				gameState=CTS_initMusicList;
				handler.sendEmptyMessage(M_init_music_local_search_interface);
			}
			break;

		case CTS_MusicListToUserMessage:
			gameState=CTS_initMusicList;
			handler.sendEmptyMessage(M_init_music_local_search_interface);
			break;
		//############################################musiclist.end

		//############################################set.start
		case CTS_SetToUserMessage:
			gameState=CTS_initSet;
			handler.sendEmptyMessage(M_init_game_set);
			break;
		//############################################set.end

		case CTS_MeunToUserMessage:
			gameState=CTS_initMeun;
			handler.sendEmptyMessage(M_init_game_HomePage);
			break;

		case CTS_Set:
			gameState=CTS_initMeun;
			handler.sendEmptyMessage(M_init_game_HomePage);
			break;

		case CTS_music_list:
			gameState=CTS_initMeun;
			handler.sendEmptyMessage(M_init_game_HomePage);
			break;

		// Back on the home page, or on the logo, finishes the activity instead of going to another
		// screen.
		case CTS_Meun:
			midlet.this.finish();
			break;
			
		case CTS_Logo:
			midlet.this.finish();
			break;

		default:
			break;
		}
		}
		// Returns false for every key, including back, after the state change has been made.
		return false;
	}

	/**
	 * Removes the title bar and hides the status bar.
	 */
	private void setFullSrceen() {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
	}
}
