/*
 * Loads a theme's effect definitions, from the app's assets or from a download folder, and keeps
 * them in six drawing layers that are drawn, stepped and reset with the canvas. The constructor
 * allocates the layers and calls initTheme. initTheme reads the theme's description file, fills
 * MyCanvas's static anchor points, and turns each listed entry into layer effects, click effects,
 * or the sprite layouts handed to the note loader. run takes the trigger IDs that MyCanvas leaves
 * in QiuID and TiaoJianID, activates the matching animations, zeroes the IDs and then advances
 * every effect. After clear, the layer array is null, so draw, run and reset must not be called
 * again.
 */
package com.game.rpg90;

import android.content.res.Resources;
import android.text.TextUtils;

import com.peldanex.Anim;
import com.peldanex.Effect;
import com.peldanex.EffectSnow;
import com.peldanex.Hash;
import com.peldanex.ReadEffectTxt;
import com.game.angle.AngleSpriteLayout;
import com.game.angle.AngleVector;
import com.ui.SPTools;

import java.io.File;
import java.util.List;
import java.util.Vector;

import javax.microedition.khronos.opengles.GL10;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import sollenex.znidae.role.guardsv.R;

public class ThemeLayout {

	public static Object cachedTheme=null;

	int TYPE;
	// 1 = theme read from assets, 2 = theme read from the download folder
	int themeSource;
	public xiaoGuo tLayout;
	/**
	 * Description file read first from the chosen theme folder; its head block gives anchor points
	 * and its later blocks list the effect sets.
	 */
	String name="info.txt";

	MyCanvas mc;

	/**
	 * Sprite layouts set by type-101 and type-102 entries; loadNotes passes both on, and either
	 * stays null if the theme has no such entry.
	 */
	AngleSpriteLayout Qiu=null;
	AngleSpriteLayout WeiBa=null;

	// six drawing layers, filled from the theme's sets in order
	Vector<xiaoGuo[]>[] effectLayers =null;

	public ThemeLayout(MyCanvas _mc)
	{
		mc=_mc;
		
		// initTheme writes set i into layer i-1, so this count caps the number of sets a theme can
		// list.
		effectLayers = new Vector[6];
		for(int i=0;i<effectLayers.length;i++)
		{
			// Initial capacity 10, growing by 2 as groups are added.
			effectLayers[i]= new Vector<xiaoGuo[]>(10,2);
		}
		
		// Needs mc and the empty layers to be in place, because initTheme fills them and reads
		// from the canvas.
		initTheme(mc.spriteList);
	}

	public void clear()
	{
		for(int i=0;i<effectLayers.length;i++)
		{
			for(int k=0;k<effectLayers[i].size();k++)
			{
				xiaoGuo[] xg=effectLayers[i].elementAt(k);
				for(int t=0;t<xg.length;t++)
				{
					// Slots are null-checked here, and each released layer is nulled so the
					// effects can be collected.
					if(xg[t]!=null)
						xg[t].clear();
				}
			}
			effectLayers[i].clear();
			effectLayers[i]=null;
		}
		effectLayers=null;

		Qiu=null;
		WeiBa=null;
	}
	
	/**
	 * Scratch counters, reused by run and draw instead of locals.
	 */
	public int lut_I_Size;
	int tempSize;
	/**
	 * Later calls draw after earlier ones: layers 0 to 3, the canvas's live notes, layer 4, the
	 * three click effects, then layer 5. Only layer 5 checks for null slots. Every other slot is
	 * expected to be filled, which initTheme does for each group it adds.
	 */
	public void draw(GL10 gl)
	{
		
		tempSize=effectLayers[0].size();
		for(int k=0;k<tempSize;k++)
		{
			for(int t=0;t<effectLayers[0].elementAt(k).length;t++)
				effectLayers[0].elementAt(k)[t].draw(gl);
		}
		
		tempSize=effectLayers[1].size();
		for(int k=0;k<tempSize;k++)
		{
			for(int t=0;t<effectLayers[1].elementAt(k).length;t++)
				effectLayers[1].elementAt(k)[t].draw(gl);
		}

		tempSize=effectLayers[2].size();
		for(int k=0;k<tempSize;k++)
		{
			for(int t=0;t<effectLayers[2].elementAt(k).length;t++)
				effectLayers[2].elementAt(k)[t].draw(gl);
		}
		tempSize=effectLayers[3].size();
		for(int k=0;k<tempSize;k++)
		{
			for(int t=0;t<effectLayers[3].elementAt(k).length;t++)
				effectLayers[3].elementAt(k)[t].draw(gl);
		}

		tempSize=mc.aliveNoteV.size();
		for(int k=0;k<tempSize;k++)
		{
			mc.aliveNoteV.elementAt(k).draw(gl);
		}

		tempSize=effectLayers[4].size();
		for(int k=0;k<tempSize;k++)
		{
			for(int t=0;t<effectLayers[4].elementAt(k).length;t++)
				effectLayers[4].elementAt(k)[t].draw(gl);
		}
		
		// Expects spriteClickEffect to hold at least three entries; initTheme creates exactly
		// three when the theme has a type-100 entry.
		for(int i=0;i<3;i++)
			mc.spriteClickEffect[i].draw(gl);

		tempSize=effectLayers[5].size();
		for(int k=0;k<tempSize;k++)
		{
			for(int t=0;t<effectLayers[5].elementAt(k).length;t++)
				if(effectLayers[5].elementAt(k)[t]!=null)
					effectLayers[5].elementAt(k)[t].draw(gl);
		}
	}
	
	/**
	 * Resets every layer effect, the three click effects and each effect in mc.effectV, then
	 * empties effectV. Finally it rebuilds the note list with the current Qiu and WeiBa layouts.
	 */
	public void reset()
	{
		for(int i=0;i<this.effectLayers.length;i++)
			for(int k=0;k<effectLayers[i].size();k++)
				for(int t=0;t<effectLayers[i].elementAt(k).length;t++)
					if(effectLayers[i].elementAt(k)[t]!=null)
						effectLayers[i].elementAt(k)[t].reset();

		for(int i=0;i<3;i++)
			mc.spriteClickEffect[i].reset();

		for(int i=mc.effectV.size()-1;i>=0;i--)
			mc.effectV.elementAt(i).reset();
		mc.effectV.removeAllElements();

		loadNotes();	
	}

	public void run()
	{
		// Each nonzero hit ID is offered to every group in every layer. Inside a group, the break
		// stops at the first member whose Activate returns true. The ID is then zeroed so it is
		// handled only once.
		for(int i=0;i<mc.QiuID.length;i++)
			if(mc.QiuID[i]!=0)
			{
				for(int k=0;k<effectLayers.length;k++)
				{
					lut_I_Size=effectLayers[k].size();
					for(int t=0;t<lut_I_Size;t++)
						for(int l=0;l<effectLayers[k].elementAt(t).length;l++)
							if(effectLayers[k].elementAt(t)[l].Activate(Anim.StartType_ChuPengID,mc.QiuID[i]))
								break;
				}
				mc.QiuID[i]=0;
			}

		// Stage trigger: handled the same way as the hit IDs, with its own start type and a single
		// ID.
		if(mc.TiaoJianID!=0)
		{
			for(int k=0;k<effectLayers.length;k++)
			{
				lut_I_Size=effectLayers[k].size();
				for(int t=0;t<lut_I_Size;t++)
					for(int l=0;l<effectLayers[k].elementAt(t).length;l++)
						if(effectLayers[k].elementAt(t)[l].Activate(Anim.StartType_JieDuan_ChuFa,mc.TiaoJianID))
							break;
			}
			mc.TiaoJianID=0;
		}

		// Advances every effect once per call, after any activations made above.
		for(int i=0;i<effectLayers.length;i++)
		{
			lut_I_Size=effectLayers[i].size();
			for(int k=0;k<lut_I_Size;k++)
				for(int t=0;t<effectLayers[i].elementAt(k).length;t++)
					effectLayers[i].elementAt(k)[t].run();
		}

	}

	private void initTheme(List<Effect> spriteList)
	{
		Resources source=mc.MTactivity.getResources();
		File tempfile=new File(SPTools.getDownLoadThemePath(),mc.MTactivity.SPMM.themePath);
		String parentUrl=tempfile.toString();
		// Assets source: a themePath ending in "NULL" (any case) falls back to the built-in theme
		// name plus musicType; otherwise themePath is used as the asset folder. Download source:
		// the downloaded folder is used only if it exists and themePath is non-empty; otherwise
		// the built-in theme is used.
		if(mc.MTactivity.SPMM.From==SPTools.FROM_ASSETS){
			if(mc.MTactivity.SPMM.themePath.toUpperCase().endsWith("NULL"))
			{
				parentUrl=source.getString(R.string.theme_name)+mc.MTactivity.SPMM.musicType;
				themeSource=1;
			}
			else
			{
				parentUrl=mc.MTactivity.SPMM.themePath;
				themeSource=1;
			}
		}
		else
		{
			if (tempfile.exists()&&mc.MTactivity.SPMM.themePath!=null&&!TextUtils.isEmpty(mc.MTactivity.SPMM.themePath))
			{
				themeSource=2;
			}
			else{
				parentUrl=source.getString(R.string.theme_name)+mc.MTactivity.SPMM.musicType;
				themeSource=1;
			}
		}

		// Trailing slash lets file names and bitmap names be appended directly.
		parentUrl+="/";

		ReadEffectTxt info=get(themeSource,parentUrl+name);
		Hash hash=info.getChild(R.string.ha_head);
		// Static and chosen once by screen height SH: up to 500 uses "320_480", 550 or more uses
		// "480_854", and 501 to 549 uses "480_800". For example, SH 800 reads "480_854". Once set,
		// later theme loads keep it.
		if(MyCanvas.PointXY==null)
		{
		
			if(SPTools.SH<=500){
				float[] tempData=hash.readFloat1Array("320_480");
				MyCanvas.PointXY=new AngleVector(tempData[0],tempData[1]);
			}else if(SPTools.SH>=550){
				float[] tempData=hash.readFloat1Array("480_854");
				MyCanvas.PointXY=new AngleVector(tempData[0],tempData[1]);
			}
			else
			{
				float[] tempData=hash.readFloat1Array("480_800");
				MyCanvas.PointXY=new AngleVector(tempData[0],tempData[1]);
			}
		}
	
		// Six floats form three (x,y) offsets from PointXY. For example, with PointXY (240,400)
		// and offsets starting 10,-5, the first point is (250,395).
		float[] tempData=hash.readFloat1Array("pointO");
		if(MyCanvas.pointO==null)
			MyCanvas.pointO=new AngleVector[]{
			new AngleVector(MyCanvas.PointXY.mX+tempData[0],MyCanvas.PointXY.mY+tempData[1])
			,new AngleVector(MyCanvas.PointXY.mX+tempData[2],MyCanvas.PointXY.mY+tempData[3])
			,new AngleVector(MyCanvas.PointXY.mX+tempData[4],MyCanvas.PointXY.mY+tempData[5])
		};
	
		tempData=hash.readFloat1Array("pointS");
		if(MyCanvas.pointS==null)
			MyCanvas.pointS=new AngleVector[]{
			new AngleVector(MyCanvas.PointXY.mX+tempData[0],MyCanvas.PointXY.mY+tempData[1])
			,new AngleVector(MyCanvas.PointXY.mX+tempData[2],MyCanvas.PointXY.mY+tempData[3])
			,new AngleVector(MyCanvas.PointXY.mX+tempData[4],MyCanvas.PointXY.mY+tempData[5])};

		// data[0] also decides below whether each qiudata row keeps three IDs (type 2) or one
		// (type 1).
		int[] data=hash.readInt1Array("data");
		MyCanvas.trackColorType=data[0];
		MyCanvas.trackZType=data[1];

		hash.clear();
		// Child 0 is the head block. Children 1 to size-1 are the sets, and set i feeds layer i-1.
		for(int i=1;i<info.getSize();i++)
		{
			hash=info.getChild(R.string.ha_set,i-1);
			for(int k=0;k<hash.size();k++)
			{
				Hash h=hash.readHash(info.getString(R.string.ha_item,k));
				int[] type=h.readInt1Array(h.getString(R.string.re_set_type));
	
				String name=h.readString(R.string.re_set_name);
	
				// entries flagged as special effects are skipped when effects are off
				if(!SPTools.IsTeXiao&&h.readBoolean(R.string.re_set_effect)) continue;
				
				// type[1] chooses how the entry is used; type[0] is the effect kind passed to
				// xiaoGuo (1 Effect, 2 EffectSnow).
				if(type[1]==10)
				{
					xiaoGuo lay=new xiaoGuo(parentUrl,name,type[0],spriteList,10);
					lay.eff.mPosition.mX=MyCanvas.PointXY.mX;
					lay.eff.mPosition.mY=MyCanvas.PointXY.mY;
					effectLayers[i-1].add(new xiaoGuo[]{lay});
					
				}else if(type[1]==100)
				{
					// The same file is read three times so each of the three pointO positions gets
					// its own click effect.
					mc.spriteClickEffect=new ClickEffect[3];
	
					for(int t=0;t<mc.spriteClickEffect.length;t++)
					{
						mc.spriteClickEffect[t]=readClickEffect(parentUrl,name,1);
						mc.spriteClickEffect[t].mPosition.mX=MyCanvas.pointO[t].mX;
						mc.spriteClickEffect[t].mPosition.mY=MyCanvas.pointO[t].mY;
					}
}else if(type[1]==101)
				{
					ReadEffectTxt data1=get(themeSource,parentUrl+name);
					Hash hs=data1.getChild(R.string.ha_head);
					Qiu=getAngleSpriteLayout(hs,themeSource,parentUrl);
					mc.QQiuid=0;
					// Optional JSON holding a speed ("js") and rows of [time, id...]. For example,
					// {"id":1,"js":2,"data":[[500,1,2,3]]} with color type 2 gives Qtime[0]=500
					// and Qid[0]={1,2,3}. With any other color type, the rows are left null.
					// QQiuid becomes 1 only after every row has parsed; a JSON error prints its
					// trace and leaves QQiuid at 0.
					if(hs.containsKey("qiudata"))
					{
						String qiuData=hs.readString("qiudata");

						try {
							JSONObject json=new JSONObject(qiuData);
							int id=json.getInt("id");
							if(id==1)
							{
								mc.Qjiasu=json.getInt("js");
								JSONArray JA=json.getJSONArray("data");
								mc.Qid=new int[JA.length()][];
								mc.Qtime=new int[JA.length()];
								for(int u=0;u<JA.length();u++)
								{
									JSONArray jj=JA.getJSONArray(u);
									mc.Qtime[u]=jj.getInt(0);
									if(MyCanvas.trackColorType==2)
									{
										mc.Qid[u]=new int[3];
										mc.Qid[u][0]=jj.getInt(1);
										mc.Qid[u][1]=jj.getInt(2);
										mc.Qid[u][2]=jj.getInt(3);
									}
									else if(MyCanvas.trackColorType==1)
									{
										mc.Qid[u]=new int[1];
										mc.Qid[u][0]=jj.getInt(1);
									}

								}
								mc.Qindex=0;
								mc.QQiuid=1;
							}
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}

					data1.clear();
				}else if(type[1]==102)
				{
					ReadEffectTxt data1=get(themeSource,parentUrl+name);
					WeiBa=getAngleSpriteLayout(data1.getChild(R.string.ha_head),themeSource,parentUrl);
					data1.clear();
				}else if(type[1]==103)
				{
					// Ten identical copies in one group, each with name -10. A trigger goes to the
					// first copy whose Activate returns true, and the rest stay free for later
					// triggers.
					xiaoGuo[] xg=new xiaoGuo[10];
					for(int t=0;t<xg.length;t++)
					{
						xg[t]=new xiaoGuo(parentUrl,name,type[0],spriteList,-10);
					}
					effectLayers[i-1].add(xg);
					xg=null;
				}
				else
				{
					effectLayers[i-1].add(new xiaoGuo[]{new xiaoGuo(parentUrl,name,type[0],spriteList,-10)});
				}
				
			}hash.clear();
		
				
		}

		info.clear();

		// Runs after the loop, because the note loader needs the Qiu and WeiBa layouts that
		// entries may have set.
		loadNotes();
		System.gc();
	}

	public void loadNotes()
	{
		mc.setNoteV(mc.MTactivity.loadFile(mc.MTactivity.SPMM,Qiu,WeiBa));
	}

	/**
	 * Source 1 loads from assets and 2 from storage; any other value returns a reader with nothing
	 * loaded.
	 */
	private ReadEffectTxt get(int themeSource,String path)
	{
		ReadEffectTxt tempRET=new ReadEffectTxt(mc.MTactivity);
		if(themeSource==1)
			tempRET.loadAssets(path);
		else if(themeSource==2)
			tempRET.loadSDK(path);
		return tempRET;
	}

	/**
	 * Child 0 is the head with the sprite and stage data; each later child is one animation,
	 * indexed from 0. The effect is also appended to spriteList.
	 */
	private Effect readEffect(String url,String name,List<Effect> spriteList)
	{
		ReadEffectTxt ret=get(themeSource,url+name);
		Hash hash=ret.getChild(R.string.ha_head);
		AngleSpriteLayout tempS=getAngleSpriteLayout(hash,themeSource,url);
		Effect eff=new Effect(tempS,hash.readInt1Array(R.string.re_jieduan));
		for(int i=0;i<ret.getSize()-1;i++)
		{
			Hash h=ret.getChild(R.string.ha_anim,i);
			eff.addAnim(h,i);
			h.clear();
		}

		spriteList.add(eff);
		hash.clear();
		ret.clear();
		return eff;
	}

	/**
	 * Same layout as readEffect, but the later children are particle emitters, and the result is
	 * not added to spriteList.
	 */
	private EffectSnow readEffectSnow(String url,String name)
	{
		ReadEffectTxt ret=get(themeSource,url+name);
		AngleSpriteLayout tempS=getAngleSpriteLayout(ret.getChild(R.string.ha_head),themeSource,url);
		EffectSnow eff=new EffectSnow(tempS);
		for(int i=0;i<ret.getSize()-1;i++)
		{
			eff.addEmitter(ret.getChild(R.string.ha_emitter,i),i);
		}
		ret.clear();
		return eff;
	}

	/**
	 * Built like readEffect, but as a ClickEffect carrying id; it is not added to spriteList.
	 */
	private ClickEffect readClickEffect(String url,String name,int id)
	{
		ReadEffectTxt ret=get(themeSource,url+name);
		Hash tHash=ret.getChild(R.string.ha_head);
		AngleSpriteLayout tempS=getAngleSpriteLayout(tHash,themeSource,url);

		ClickEffect cEff=new ClickEffect(tempS,tHash.readInt1Array(R.string.re_jieduan),id);
		for(int t=0;t<ret.getSize()-1;t++)
			cEff.addAnim(ret.getChild(R.string.ha_anim,t),t);
		tHash.clear();
		ret.clear();
		return cEff;
	}


	/**
	 * Returns null unless the head has both a bitmap name and bitmap data. The data needs at least
	 * ten ints: 0 to 7 go to the constructor as shown, and 8 and 9 set the pivot. The bitmap name
	 * is prefixed with parentPath when one is given.
	 */
	private AngleSpriteLayout getAngleSpriteLayout(Hash hs,int themeSource,String parentPath)
	{
		if(hs.containsKey(hs.getString(R.string.hd_bitmapname)))
		{
			String map=hs.readString(R.string.hd_bitmapname);
			if(hs.containsKey(hs.getString(R.string.hd_bitmapdata)))
			{
				int[] data= hs.readInt1Array(R.string.hd_bitmapdata);
				if(parentPath!=null)
					map=parentPath+map;
				AngleSpriteLayout  tempS=new AngleSpriteLayout(mc.MTactivity.mGLSurfaceView,
						data[0],data[1],map,themeSource
						, data[2],data[3], data[4], data[5], data[6],data[7]);
				tempS.setPivot(data[8], data[9]);

				data=null;
				return tempS;

			}
		}
		return null;
	}
	

	/**
	 * Wraps either an Effect (type 1) or an EffectSnow (type 2). For any other type, neither is
	 * built and draw, run, reset and Activate do nothing.
	 */
	class xiaoGuo
	{
		Effect eff;
		EffectSnow snow;
		int type;//1 Effect, 2 EffectSnow
		
		public void clear()
		{
			if(snow!=null)
			{
				snow.clear();
				snow=null;
			}
			if(eff!=null)
			{
				eff.clear();
				eff=null;
			}
		}
		/**
		 * Only type 1 uses the value, storing it as the effect's name; the constructor passes 10
		 * or -10.
		 */
		public void set(int value)
		{
			if(type==1)
			{
				eff.name=value;
			}
		}
		
		public void reset()
		{
			if(type==1)
			{
				eff.reset();
			}
			else if(type==2)
			{
				snow.reset();
			}
		}
		
		/**
		 * The snow branch always returns false, so in run every snow member of a group receives
		 * the trigger.
		 */
		public boolean Activate(int startType,int id)
		{
			if(type==1)
			{
				return eff.ActivateAnim(startType,id);
			}
			else if(type==2)
			{
				snow.Active(startType,id);
			}
			
			return false;
		}
		
		public xiaoGuo(String url,String name,int type,List<Effect> spriteList,int id)
		{
			this.type=type;

			if(type==1)
			{
				eff=readEffect(url,name,spriteList);
				set(id);
			}
			else if(type==2)
			{
				snow=readEffectSnow(url,name);
			}
		}
		
		public void draw(GL10 gl)
		{
			if(type==1)
			{
				eff.draw(gl);
			}
			else if(type==2)
			{
				 snow.draw(gl);
			}
		}
		
		public void run()
		{
			if(type==1)
			{
				eff.run();
			}
			else if(type==2)
			{
				 snow.run();
			}
		}
	}
}
