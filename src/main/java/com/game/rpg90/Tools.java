/*
 * Static helpers sharing one Random: inclusive random ranges, bitmap decoding from raw resources
 * or assets, vector emptying, and intersecting a line segment with a horizontal span.
 */
package com.game.rpg90;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;
import java.util.Random;
import java.util.Vector;

public class Tools {

	private Tools(){}

	/**
	 * nextInt() % n lies in (-n, n), and negatives are flipped, giving xiao..da inclusive. For
	 * example, xiao 3, da 5: n=3, and a remainder of -2 returns 5. Needs da >= xiao, since da =
	 * xiao-1 makes n zero.
	 */
	public static final int GetRandom(int xiao,int da)
	{
		randomInt=random.nextInt()%(da-xiao+1);//m-n+1
		return (randomInt>=0)?(randomInt+xiao):(-randomInt+xiao);
	}
	/**
	 * Works in steps of 1/10000. For example, 0.5 to 1.5 gives n=10001 and results from 0.5 to
	 * 1.5.
	 */
	public static final float GetRandom(float xiao,float da)
	{
		randomInt=random.nextInt()%((int)(da*10000)-(int)(xiao*10000)+1);//m-n+1
		return (randomInt>=0)?(randomInt/10000f+xiao):(-randomInt/10000f+xiao);
	}
	static int randomInt;
	static Random random=new Random();

	public static Bitmap loadPNG(Context _context, int ID)
    {
        InputStream is = _context.getResources().openRawResource(ID);
        BitmapFactory.Options opts = new BitmapFactory.Options();
        Bitmap bitmap = BitmapFactory.decodeStream(is, null, opts);
        try {
			is.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
    	return bitmap;
    }
	
	public static Bitmap loadPNG(Context _context, String name)
    {
		Bitmap tmpBatmap=null;
        try {
			// An open or decode failure is printed and the method returns null.
			InputStream is =  _context.getAssets().open(name);
	        BitmapFactory.Options opts = new BitmapFactory.Options();
			tmpBatmap= BitmapFactory.decodeStream(is, null, opts);			
			is.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
        return tmpBatmap;
    }

	public static void ReleaseV(Vector<?> v)
	{
		if(v!=null)
			v.removeAllElements();
	}

	/**
	 * Intersects the segment Line (x0, y0, x1, y1) with the horizontal span
	 * Coll (xMin, xMax, y).
	 *
	 * @return the intersection point, or null if there is none
	 */
	static float[] CollLineSeg(float[] Line,int[] Coll)
	{
		// The span's y is tested with Line[1] as the lower bound and Line[3] as the upper, so only
		// segments with y0 <= y1 can match. Horizontal segments return null, which skips the
		// division. Example: (0,0,10,10) with span (2,8,5) gives {5,5}.
		if(Coll!=null&&Coll[2]>=Line[1]&&Coll[2]<=Line[3])
		{	
			if(Line[1]!=Line[3])
			{
				float tempX=((Coll[2]-Line[1])*(Line[2]-Line[0])/(Line[3]-Line[1])+Line[0]);
							
				if(tempX>=Coll[0]&&tempX<=Coll[1])
				{
					return new float[]{tempX, Coll[2]};
				}
			}
		}
		return null;
	}
}
