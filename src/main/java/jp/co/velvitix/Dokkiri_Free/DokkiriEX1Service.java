/*
 * Runs a seconds countdown in the background and, when it expires, opens the fake virus screen.
 * onStart reads the count and prank name from the intent and calls setTimer. The timer's ticks are
 * posted to a Handler, so counter is only changed on the main thread. When counter hits zero and
 * the name is "Virus", setVirus stops the timer and this service and launches DokkiriEX2Virus.
 */
package jp.co.velvitix.Dokkiri_Free;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;

import java.util.Timer;
import java.util.TimerTask;

public class DokkiriEX1Service extends Service{

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	private Context mContext = null;
	private Timer mTimer = null;
	private int counter = 0;
	private String dokkiriName = null;

	public void onCreate(){
		super.onCreate();
	    mContext=this;

	}

	public void onDestroy(){
		super.onDestroy();
		if(mTimer!=null){
			 mTimer.cancel();
		}
		mTimer=null;
	}

	/**
	 * The first tick fires at once, so a count of 10 reaches zero on the tenth tick, about nine
	 * seconds after this call.
	 */
	public void onStart(Intent intent,int startId){
        super.onStart(intent, startId);

        counter = intent.getIntExtra("count", 0);
        dokkiriName = intent.getStringExtra("dokkiri");

        setTimer();

    }

	private void setTimer(){

        // A second start replaces the running countdown instead of running two side by side.
        if(mTimer!=null){
			mTimer.cancel();
			mTimer=null;
		}

		mTimer = new Timer();

		final Handler mHandler = new Handler();

		// Counts down once per second and launches the prank when it reaches zero
		mTimer.schedule(new TimerTask() {

		    public void run(){
		       mHandler.post( new Runnable() {
		            public void run() {

		              counter=counter-1;

		              if(counter==0){

		            	  if(dokkiriName.equals("Virus")){
		            		  setVirus();
		            	  }

		              }

		            }
		        });
		    }

		}, 0, 1000);

	}

	private void setVirus(){

		mTimer.cancel();

		mTimer=null;

		Intent request = new Intent(mContext,DokkiriEX1Service.class);
		mContext.stopService(request);

		Intent dokkiriIntent = new Intent(mContext,DokkiriEX2Virus.class);
		// Needed because the activity is started from a service context rather than from an
		// activity.
		dokkiriIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		mContext.startActivity(dokkiriIntent);

	}

}
