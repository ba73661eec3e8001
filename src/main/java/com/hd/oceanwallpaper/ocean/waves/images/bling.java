/*
 * Shows a full-screen black-backgrounded screen with one centred white message and, when a
 * positive duration is given, closes itself after that many milliseconds. The message and duration
 * come from the starting intent's extras. The result key comes from the shared "jaisukh"
 * preferences. On creation it copies the "provide" preference into "malaya", the marker that
 * erica's onResume compares against. When the timer ends it returns RESULT_OK with an empty extra
 * under that key.
 */
package com.hd.oceanwallpaper.ocean.waves.images;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.TypedValue;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class bling extends Activity
{
	Bundle extras;
	long duration;
	String message;
	String resultKey;
	SharedPreferences prefs;
	CountDownTimer timer;
	
	@Override
public void onCreate (Bundle savedInstanceState)
	{
		super.onCreate (savedInstanceState);
		extras = getIntent ().getExtras ();
		// Without extras, duration 0 means no timer is started and the empty message leaves the
		// screen blank.
		if (extras == null)
		{
			duration = 0;
			message = "";
		}
		else
		{
			duration = extras.getLong ("dior");
			message = extras.getString ("abhidi");
		}
		prefs = getSharedPreferences ("jaisukh",MODE_PRIVATE);
		
		resultKey = prefs.getString ("sabarinathan","");
		String homeString = prefs.getString ("provide","");
		// "provide" is the value erica reads as firstTarget, so returning to erica from here makes
		// its onResume keep it open.
		prefs.edit ().putString ("malaya",homeString).apply ();
		// Must run before setContentView below, because window features cannot be requested once
		// content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
	
		getWindow().setFlags( WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams (RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		RelativeLayout rl = new RelativeLayout (this);
		TextView tv = new TextView (this);
		rl.setLayoutParams (new RelativeLayout.LayoutParams (RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
		tv.setText (message);
		tv.setTextSize (TypedValue.COMPLEX_UNIT_SP, 20);
		tv.setTextColor (Color.WHITE);
		params.addRule (RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
		rl.addView (tv,params);
		setContentView (rl);
		// A zero or negative duration starts no timer, so the screen stays until the user leaves
		// it.
		if (duration > 0)
		{
			// Interval and total are equal, so the timer gives no useful ticks and only onFinish
			// matters; a duration of 3000 finishes the activity after about three seconds.
			timer = new CountDownTimer (duration,duration)
			{
				
				@Override
public void onTick (long millisUntilFinished)
				{
				}
				
				@Override
public void onFinish ()
				{
					Intent returnIntent = new Intent ();
					// The caller finds the result under the key stored in "sabarinathan", with an
					// empty string as its value.
					returnIntent.putExtra (resultKey,"");
					setResult (RESULT_OK,returnIntent);
					finish ();
				}
			}.start ();
		}

	}
	
	
	
	
	@Override
protected void onDestroy ()
	{
		// timer stays null when no duration was given, hence the check.
		if (timer != null)
			timer.cancel ();
		super.onDestroy ();
	}
	
	@Override
protected void onResume ()
	{
		super.onResume ();
	}
}
