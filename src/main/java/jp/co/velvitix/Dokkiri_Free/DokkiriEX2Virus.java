/*
 * Plays a fake alert in two timed phases, then hands over to the closing animation. Phase one
 * ticks every 2000 ms; on ticks 1 to 6 it shows one warning toast each and toggles the view's
 * image, on for even ticks and off for odd ones. Tick 7 switches to setTimer2, which ticks every
 * 100 ms, advances the view's overlay colour each tick and vibrates on every fifth tick. At tick
 * 100, finish starts LastAnimationActivity and ends the process. timeCounter is shared by both
 * phases.
 */
package jp.co.velvitix.Dokkiri_Free;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.widget.Toast;

import java.util.Timer;
import java.util.TimerTask;

public class DokkiriEX2Virus extends Activity {


	private Timer mTimer = null;
	private int loop_speed = 2000;
	private int timeCounter = 0;
	private int textCount = 0;
	/**
	 * Warning texts in toast order; setHelpToast walks them by index.
	 */
	private int[] toastText = new int[6];


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.virus_layout);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        setStringText();

        setTimer();

    }

    private void setStringText(){

    	toastText[0] = R.string.Warning1;
        toastText[1] = R.string.Warning2;
        toastText[2] = R.string.Warning1;
        toastText[3] = R.string.Warning2;
        toastText[4] = R.string.Warning1;
        toastText[5] = R.string.Warning3;

    }

   private void setTimer(){

		mTimer = new Timer();

		final Handler mHandler = new Handler();

		mTimer.schedule(new TimerTask() {

		    public void run(){
		       mHandler.post( new Runnable() {
		            public void run() {

		            	timeCounter=timeCounter+1;

		               if(timeCounter==7){

		            	   // Must be set before setTimer2, which reads loop_speed when scheduling;
		            	   // the timer that is already running keeps its original period.
		            	   loop_speed=100;
		            	   setTimer2();

		               }

		               if(timeCounter>=0 && timeCounter<=6){

		            	   setHelpToast();

		            	   if(timeCounter%2==0){
		            		   DokkiriEX3VirusView virusView = findViewById(R.id.dokkiriEXVirusView1);
		            		   virusView.setImageShown(true);
		            	   }else{
		            		   DokkiriEX3VirusView virusView = findViewById(R.id.dokkiriEXVirusView1);
		            		   virusView.setImageShown(false);
		            	   }

		               }

		            }
		        });
		    }

		}, 0, loop_speed);

	}

   private void setTimer2(){

	    // Called from within the first timer's own task, which stops that timer's further runs
	    // before the faster timer starts.
	    mTimer.cancel();

		mTimer=null;

		DokkiriEX3VirusView virusView = findViewById(R.id.dokkiriEXVirusView1);
		virusView.setImageShown(true);

		mTimer = new Timer();

		final Handler mHandler = new Handler();

		mTimer.schedule(new TimerTask() {

		    public void run(){
		       mHandler.post( new Runnable() {
		            public void run() {

		            	timeCounter=timeCounter+1;

		               // timeCounter continues from 7, so this is 93 ticks, about 9.3 seconds,
		               // into the fast phase.
		               if(timeCounter==100){
		            	   finish();
		               }

		               DokkiriEX3VirusView virusView = findViewById(R.id.dokkiriEXVirusView1);
		    		   virusView.setNextColor();

		               if(timeCounter%5==0){

		            	   Vibrator vb = (Vibrator)getSystemService(VIBRATOR_SERVICE);
		   		           vb.vibrate(1000);

		               }

		            }
		        });
		    }

		}, 0, loop_speed);

	}

   private void setHelpToast(){

	   // Wraps to the first text after all six have been shown.
	   if(textCount==6){
		   textCount = 0;
	   }

	   Toast.makeText(getApplicationContext(), toastText[textCount],Toast.LENGTH_SHORT).show();

	   textCount++;
	}

	public void finish(){

		super.finish();

		mTimer.cancel();

		startActivity(new Intent(getApplicationContext(), LastAnimationActivity.class));

		// Ends the whole process right after requesting the next activity.
		System.exit(0);

	}

	protected void onDestroy(){
		super.onDestroy();
		if(mTimer!=null){
			 mTimer.cancel();
		}
	}

	/**
	 * Returns false without calling super, so key presses, Back included, get no default handling.
	 */
	public boolean dispatchKeyEvent(KeyEvent event) {
		return false;
	}

}
