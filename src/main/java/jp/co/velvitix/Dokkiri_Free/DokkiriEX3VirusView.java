/*
 * Full-screen view that can draw an image stretched to its size, with a colour wash on top of it.
 * setImageShown toggles the image, and setNextColor turns on the wash and steps through
 * dispColorInt, wrapping back to the start.
 */
package jp.co.velvitix.Dokkiri_Free;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.View;

public class DokkiriEX3VirusView extends View {

	public DokkiriEX3VirusView(Context context) {
		super(context);
		mContext = context;

	}

	public DokkiriEX3VirusView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;

	}

	private Context mContext = null;

	private Bitmap bit = null;
	private boolean bitFlag = false;
	private boolean drawFlag = false;
	private int dispColorCount = 0;

	/**
	 * Fifteen overlay colours, used in order by setNextColor.
	 */
	private int[] dispColorInt = {0x99ff00ff,0x00000000,0x99ffff00,0x99ffffff,
			                       0x00000000,0x99ffff00,0x00000000,0x99ffff00,
			                       0x99ffffff,0x00000000,0x99ffff00,0x00000000,
			                       0x99ffff00,0x99ffffff,0x00000000};


	@Override
	protected void onDraw(Canvas c){
		super.onDraw(c);

		if(bitFlag){
			c.drawBitmap(bit,0,0, null);
		}
		if(drawFlag){
			c.drawColor(dispColorInt[dispColorCount]);
		}

	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh){
		super.onSizeChanged(w, h, oldw, oldh);

		// Decoded again on every size change and stretched to exactly w by h, so a 240×400 image
		// in a 480×800 view is scaled by 2 on both axes.
		bit  = BitmapFactory.decodeResource(mContext.getResources(),R.drawable.image3);

			Matrix mtx = new Matrix();
			float bw = (float)w / bit.getWidth();
			float bh = (float)h / bit.getHeight();
			mtx.postScale(bw, bh);

			bit = Bitmap.createBitmap(
					bit, 0, 0, bit.getWidth(),
					bit.getHeight(), mtx, true);

	}

	public void setImageShown(boolean shown){

		bitFlag = shown;
		invalidate();
	}

	public void setNextColor(){

		drawFlag = true;
		invalidate();

		// invalidate only schedules a redraw, so the next frame already uses this advanced index;
		// the first call shows entry 1.
		dispColorCount = dispColorCount+1;
		if(dispColorCount==dispColorInt.length){
			dispColorCount=0;
		}

	}

}
