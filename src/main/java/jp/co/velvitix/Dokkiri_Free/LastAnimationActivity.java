/*
 * Closing animation that grows a character image, then plays further frames before ending the
 * process. onCreate reads the screen size, shows the first frame at 10% scale and starts a chain
 * of three timers. setstartTimer waits two 1000 ms ticks. setLastTimer then grows the image by 0.1
 * every 500 ms, alternating frames 1 and 2, until size reaches 0.6. setLastTimer2 shows frames 3
 * to 7 at full size once a second, then calls finish. Each step cancels the running timer through
 * setLastStopTimer before scheduling the next, so mTimer holds one timer at a time.
 */
package jp.co.velvitix.Dokkiri_Free;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.os.Handler;
import android.view.Display;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.widget.ImageView;

import java.util.Timer;
import java.util.TimerTask;

public class LastAnimationActivity extends Activity {

	private Timer mTimer = null;
	private int w;

	private ImageView chara = null;
	private Bitmap bm = null;
	private Matrix m = null;
	private int charaNo = 1;
	private int startCount=2;
	private float size = 0.1f;
	private long speed = 1000;
	private int h = 0;

	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);

		setContentView(R.layout.lastview);

		// Must run before createScreenBitmap; while w and h are still 0, the scale factors would
		// be zero.
		getWindowSizeP();
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		chara = findViewById(R.id.imageView1);

		bm= createScreenBitmap(selectFrame(1));

		setLastMatrix2(size);

		setstartTimer();

	}

	private void getWindowSizeP(){

		WindowManager wm = (WindowManager)getSystemService(WINDOW_SERVICE);
		Display dp = wm.getDefaultDisplay();

	    w = dp.getWidth();
	    h = dp.getHeight();

	}
	private Bitmap createScreenBitmap(int resId){

		Bitmap b2 = BitmapFactory.decodeResource(
				 getApplicationContext().getResources(),resId);

		Matrix m = new Matrix();
		// Stretches to the full display; for example, a 240×400 frame on a 480×800 screen is
		// scaled by 2 on both axes. setLastMatrix2 then shrinks it.
		float bw = (float)w / b2.getWidth();
		float bh = (float)h / b2.getHeight();
		m.postScale(bw, bh);

		return Bitmap.createBitmap(
		b2, 0, 0, b2.getWidth(),
		b2.getHeight(), m, true);

	}

	private int selectFrame(int number){

		int returnvalue = number;

		if(number==1){
		 returnvalue = R.drawable.kuma1;
		}
		else if(number==2){
			  returnvalue = R.drawable.kuma2;
		}
		else if(number==3){
			  returnvalue = R.drawable.kuma3;
		}
		else if(number==4){
			  returnvalue = R.drawable.kuma4;
		}
		else if(number==5){
			  returnvalue = R.drawable.kuma5;
		}
		else if(number==6){
			  returnvalue = R.drawable.kuma6;
		}
		else if(number==7){
			  returnvalue = R.drawable.kuma7;
		}

		// Numbers other than 1 to 7 are returned unchanged.
		return returnvalue;

	}

	/**
	 * Replaces bm with a copy scaled by size. It must follow createScreenBitmap, otherwise the scales
	 * compound on an already shrunk bitmap.
	 */
	private void setLastMatrix2(float size){

		m = new Matrix();
		m.postScale(size, size);
		bm = Bitmap.createBitmap(
		bm, 0, 0, bm.getWidth(),
		bm.getHeight(), m, true);
		chara.setImageBitmap(bm);
	}

	private void setstartTimer(){

		mTimer = new Timer();

		final Handler mHandler = new Handler();

		mTimer.schedule(new TimerTask() {

		    public void run(){
		       mHandler.post( new Runnable() {
		            public void run() {

		            	 // The first tick fires at once, so startCount 2 reaches zero on the
		            	 // second tick, one second in.
		            	 startCount=startCount-1;

			             if(startCount==0){

			            	 setLastStopTimer();
			            	 // Set before setLastTimer because the new timer reads speed when it
			            	 // is scheduled.
			            	 speed=500;
			            	 setLastTimer();

			             }

		            }
		        });
		    }

		}, 0, speed);

	}

	private void setLastTimer(){

		mTimer = new Timer();

		final Handler mHandler = new Handler();

		// Grows the character while alternating between the first two frames
		mTimer.schedule(new TimerTask() {

		    public void run(){
		       mHandler.post( new Runnable() {
		            public void run() {

		               if(size < 0.6f){

		            	   size = size + 0.1f;

		            	   if(charaNo==1){
		            		   charaNo=2;
		            	   }
		            	   else if(charaNo==2){

		            		   charaNo=1;

		            	   }

		            	   bm=createScreenBitmap(selectFrame(charaNo));
		            	   setLastMatrix2(size);

		               }else{

		            	   setLastStopTimer();

		            	   speed=1000;
		            	   charaNo=2;
		            	   // Later frames are drawn at the full screen size.
		            	   size = 1f;
		            	   setLastTimer2();

		               }

		            }
		        });
		    }

		}, 0, speed);

	}
	private void setLastTimer2(){

		mTimer = new Timer();

		final Handler mHandler = new Handler();

		mTimer.schedule(new TimerTask() {

		    public void run(){
		       mHandler.post( new Runnable() {
		            public void run() {

		               charaNo=charaNo+1;

		               // charaNo starts at 2, so the ticks show frames 3 to 7, repeat frame 7 at 8
		               // and 9, and stop at 10.
		               if(charaNo==10){
		            	   setLastStopTimer();
		            	   finish();
		               }
		               else if(charaNo >= 8){
		            	   bm=createScreenBitmap(selectFrame(7));
		            	   setLastMatrix2(size);
		               }
		               else if(charaNo <= 7){
		            	   bm=createScreenBitmap(selectFrame(charaNo));
		            	   setLastMatrix2(size);
		               }
		            }

		        });
		    }

		}, 0, speed);

	}


	private void setLastStopTimer(){

		// Expects a running timer; after this call mTimer is null, which onDestroy checks for.
		mTimer.cancel();

		mTimer=null;

	}

	protected void onDestroy(){
		super.onDestroy();
		if(mTimer!=null){
			 mTimer.cancel();
		}
	}

	/**
	 * Returns false without calling super, so key presses get no default handling.
	 */
	public boolean dispatchKeyEvent(KeyEvent event) {
		return false;
	}

	public void finish(){


		super.finish();

		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		System.exit(0);

	}

}
