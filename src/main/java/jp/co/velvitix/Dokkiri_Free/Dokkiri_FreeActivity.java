/*
 * Start screen where the user picks a delay and launches the fake virus prank. The seek bar value
 * plus 10 is the delay in seconds, and setTimeLabel keeps the label in step with it. The reset
 * button sets progress to 10, and the start button passes the delay to DokkiriEX1Service and
 * closes this screen. The screen also shows an ad banner and loops a pulsing text animation. On
 * each focus change it slides panel m1 in and m2 out, then hides m2 and m3.
 */
package jp.co.velvitix.Dokkiri_Free;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;

import java.text.SimpleDateFormat;

public class Dokkiri_FreeActivity extends Activity {

	private Animation in=null;
	private Animation out=null;

	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);

        setAdView_koukoku();

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        setViewToListener();

        setSeekBarListener();

        SeekBar bar = findViewById(R.id.seekBar1);
        setTimeLabel(bar.getProgress()+10);

        setPushAnimation(findViewById(R.id.pushtext2));
    }

	private void setAdView_koukoku(){

		// Builds the banner in code and adds it into the koukoku layout; the request marks the
		// emulator as a test device.
		AdView adView1 = new AdView(this, AdSize.BANNER, "YOUR_AD_UNIT_ID");

		LinearLayout layout1 = findViewById(R.id.koukoku);

		layout1.addView(adView1);

		AdRequest ar1 = new AdRequest();

		ar1.addTestDevice(AdRequest.TEST_EMULATOR);
		adView1.loadAd(ar1);
	}



    public void onClickPush(View v) {

        // If no app handles market: URIs, startActivity throws ActivityNotFoundException.
        Intent intent =
            new Intent(Intent.ACTION_VIEW,
                Uri.parse("market://search?q=pname:jp.co.velvitix.DokkiriEX"));
        startActivity(intent);


    }

    private View.OnClickListener listener = new View.OnClickListener(){
		public void onClick(View v){

			switch(v.getId()){

			case R.id.textView2:
					// Ends the whole process rather than just finishing the activity.
					System.exit(0);
					break;
			case R.id.button1:
					setStartDokkiri();
					break;
			case R.id.button2:
					setResetTime();//時間のリセット
					break;

			}
		}
	};

	private void setViewToListener(){

		findViewById(R.id.textView2).setOnClickListener(listener);
		findViewById(R.id.button1).setOnClickListener(listener);
		findViewById(R.id.button2).setOnClickListener(listener);

	}

	private void setSeekBarListener(){

		final SeekBar bar = findViewById(R.id.seekBar1);
		setTimeLabel(bar.getProgress()+10);

		bar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener(){

			public void onStopTrackingTouch(SeekBar seekBar){

			}

			public void onStartTrackingTouch(SeekBar seekBar){

			}

			public void onProgressChanged(SeekBar seekBar,int progress,boolean fromUser){

				// Reads the bar rather than the progress argument; both hold the same value here.
				setTimeLabel(bar.getProgress()+10);

			}
		});

	}

	private void setStartDokkiri(){


		SeekBar bar = findViewById(R.id.seekBar1);

		// Uses the same +10 offset as the label, so the countdown matches the displayed seconds.
		setIntentVirusDokkiri(bar.getProgress()+10);

	}

	private void setTimeLabel(int num){

		String s1 = getResources().getString(R.string.seekbarterop);
		String s2 = getResources().getString(R.string.seekbarterop2);

		// Formats num*1000 ms as the seconds field of that instant, so 25 shows "25"; values of 60
		// or more wrap, so 70 shows "10".
		SimpleDateFormat dt = new SimpleDateFormat("ss");
		TextView textV = findViewById(R.id.textView3);
		textV.setText(s1 + dt.format(num * 1000) + s2);

	}

	private void setResetTime(){

		SeekBar bar = findViewById(R.id.seekBar1);
		// Progress 10 means a 20 second delay; the change also fires onProgressChanged, which
		// updates the label.
		bar.setProgress(10);
	}

	private void setIntentVirusDokkiri(int count){


		Toast.makeText(getApplicationContext(), R.string.terop1,Toast.LENGTH_LONG).show();


		Intent dokkiriservice = new Intent(getApplicationContext(),DokkiriEX1Service.class);
    	dokkiriservice.putExtra("count", count);
    	dokkiriservice.putExtra("dokkiri", "Virus");

		startService(dokkiriservice);

		// The countdown lives in the service, so this screen can close at once.
		finish();

	}

	public void finish(){

		super.finish();

		}

	/**
	 * Runs on every focus change, whether focus is gained or lost, and each time reloads and
	 * restarts both slide animations.
	 */
	public void onWindowFocusChanged(boolean hasFocus){
		super.onWindowFocusChanged(hasFocus);

		Animation.AnimationListener animationListener = new Animation.AnimationListener() {

			public void onAnimationStart(Animation animation) {

			}

			public void onAnimationRepeat(Animation animation) {

			}

			public void onAnimationEnd(Animation animation) {
				setCloseIcon();
			}

		};

		in = AnimationUtils.loadAnimation(this,R.anim.in);
		out= AnimationUtils.loadAnimation(this,R.anim.out);

		// Only the outgoing animation is watched; when it ends, setCloseIcon removes m2 and m3
		// from the layout.
		out.setAnimationListener(animationListener);

		LinearLayout m2= findViewById(R.id.m2);
		LinearLayout m1 = findViewById(R.id.m1);

		m2.startAnimation(out);
		m1.startAnimation(in);

	}

	private void setPushAnimation(final View v){

			final Animation anim = AnimationUtils.loadAnimation(this, R.anim.pushanim);

				// Restarts the animation whenever it ends so it loops
				Animation.AnimationListener animationListener = new Animation.AnimationListener() {

					public void onAnimationStart(Animation animation) {

					}

					public void onAnimationRepeat(Animation animation) {

					}

					public void onAnimationEnd(Animation animation) {

								v.startAnimation(anim);

					}

				};


				anim.setAnimationListener(animationListener);

				v.startAnimation(anim);

		}

	private void setCloseIcon(){

			LinearLayout m2 = findViewById(R.id.m2);
			ImageView m3 = findViewById(R.id.m3);

			m2.setVisibility(View.GONE);
			m3.setVisibility(View.GONE);
		}

}
