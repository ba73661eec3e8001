/*
 * Runs a closing screen whose layout, texts and counters all come from the shared "jaisukh"
 * preferences and a Gson-parsed "compilers" object. onCreate first decides between a rating mode
 * and a normal mode. In rating mode the rating bar is shown, and the primary button may be centred
 * with the secondary one hidden. It may also load and show an interstitial through married for
 * homeTarget, and it preloads one for offerTarget. The buttons then send the user to a store page
 * through curtis, to the faris screen, or to the preloaded ad. Each screen writes a marker into
 * "malaya". When the user comes back, onResume compares that marker to decide whether to stay open
 * or finish.
 */
package com.hd.oceanwallpaper.ocean.waves.images;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.InterstitialAd;
import com.google.gson.Gson;

import java.util.List;

public class erica extends Activity 
{
	private InterstitialAd interstitialAd;
	@Override
protected void onCreate (Bundle savedInstanceState)
	{
		super.onCreate (savedInstanceState);
		// onResume adds one on every resume, so the resume right after creation reaches 1 and is
		// ignored; only later returns run the stay-or-finish check.
		resumeCount = 0; 
		config = new pursuing ();

		prefs = getSharedPreferences ("jaisukh",MODE_PRIVATE);
		mainTarget = prefs.getString ("firdaus","");
		homeTarget = prefs.getString ("schultz","");
		offerTarget = prefs.getString ("torque","");
		firstTarget = prefs.getString ("provide","");
		rupakTarget = prefs.getString ("mandated","");
		resetTarget = prefs.getString ("apollo","");
		shipmentsTarget = prefs.getString ("walkman","");
		nameB = prefs.getString ("pantie","");
		nameA = prefs.getString ("tanks","");
		vaccines = prefs.getString ("excursions","");
		emptyString = "";
		whatsoever = prefs.getString ("testified",emptyString);
		allow = prefs.getString ("supposedly",emptyString);
		husaam = prefs.getString ("clues",emptyString);
		madangopal = prefs.getString ("dhairyash",emptyString);
		prentice = prefs.getString ("eshwardutt",emptyString);
		kerry = prefs.getString ("capture",emptyString);
		bargain = prefs.getString ("ottakoothan",emptyString);
	
		baseUrl = prefs.getString ("winme",emptyString);
		shareText = prefs.getString ("scrabble",emptyString);
		storeUrlPrefix = prefs.getString ("happily",emptyString);
		laganText = prefs.getString ("environ",emptyString);
		discuss = prefs.getString ("trading",emptyString);
		expectedHomepage = prefs.getString ("sanyog",emptyString);
		// An empty or non-numeric value in both "reluctant" and the "trading" fallback makes
		// parseInt throw NumberFormatException, which aborts onCreate.
		shareFlags = Integer.parseInt (prefs.getString ("reluctant",discuss));
		// Sets the marker to mainTarget, so a return that no other screen re-marked keeps this
		// activity open.
		getSharedPreferences("jaisukh",MODE_PRIVATE).edit().putString ("malaya",mainTarget).apply();
		// Requires "compilers" to hold JSON for pursuing. endowment31, endowment32, presidents,
		// homepages and lakshman are read from it later.
		pursuing heatherPojo = new Gson  ().fromJson (prefs.getString ("compilers",""),pursuing.class);
		
		teacherCount = prefs.getLong ("guiana",0);
		inboxCount = prefs.getLong ("inbox",0);
		rewardedCount = prefs.getLong ("snacks",0);
		cumberlandCount = prefs.getLong ("gold",0);
		assuranceCount = prefs.getLong ("jeremy",0);
		// woundCount mirrors the persisted "atiya" count of primary-button store launches, and
		// crossingCount mirrors "region", the count of times the centred layout was applied.
		woundCount = prefs.getLong ("atiya",0);
		crossingCount = prefs.getLong ("region",0);
		
		setContentView (R.layout.johns);
		platformButton = (Button) findViewById (R.id.platform);
		platformButton.setText (prefs.getString ("fight",""));
		nedumaranButton = (Button) findViewById (R.id.nedumaran);
		nedumaranButton.setText (prefs.getString ("babe",""));
		platformButton.setOnClickListener (new PrimaryButtonListener (this));
		
		nedumaranButton.setOnClickListener (new SecondaryButtonListener (this));
		
		Button closeButton = (Button) findViewById (R.id.melodies);
		RatingBar rb = (RatingBar) findViewById (R.id.majority);
		rb.setVisibility (View.GONE);
		closeButton.setOnClickListener (new CloseListener (this));
		
		if (heatherPojo.endowment31 == null)
			heatherPojo.endowment31 = "";
		// init comes before any other married call in this method.
		married.init (this);
		scotland stringProps = new scotland (heatherPojo.endowment31);
		
		// The homeTarget interstitial is allowed only while today's shows and clicks are below the
		// caps, "atiya" is still 0, "tsunami" is set and the spacing rule from startAfter,
		// interval and maxPerInterval permits it.
		boolean firstInterstitialStatus = married.todayShowCount (this,homeTarget) < stringProps.dailyShowCap &&married.todayClickCount (this,homeTarget) < stringProps.dailyClickCap &&prefs.getLong ("atiya",0) < 1 &&prefs.getBoolean ("tsunami",false) &&married.spacingAllows (this,homeTarget,stringProps.startAfter,stringProps.interval,stringProps.maxPerInterval);
		
		// Rating mode needs no shipmentsTarget show today, no interstitial about to be shown, no
		// store launch yet and fewer than 5 centred layouts; with crossingCount at 4 it appears
		// once more and the increment below ends it.
		boolean realStatus = married.todayShowCount (this,shipmentsTarget) == 0 &&
			(firstInterstitialStatus==false) && woundCount < 1 &&
			crossingCount < 5;

		
		if (realStatus==true)
		{
			
			TextView textView1 = (TextView) findViewById (R.id.nurses);
			textView1.setText (prefs.getString ("smart",""));
			rb.setVisibility (View.VISIBLE);
			
			heatherPojo= new Gson  ().fromJson (prefs.getString ("compilers",""),pursuing.class);
			if (heatherPojo.endowment32 == null)
				heatherPojo.endowment32 = "";
			stringProps = new scotland (heatherPojo.endowment32);
			
			boolean showNow = (prefs.getBoolean ("tsunami",false) ==false) || married.todayShowCount (this,shipmentsTarget) == 0;
	
			long currentSeed = teacherCount + inboxCount;
			// Centres the primary button when showNow holds, teacherCount+inboxCount exceeds
			// presidents and homepages matches, or when rewardedCount+cumberlandCount exceeds 15
			// and the seed exceeds 1. For example, seed 3 against presidents 2 with a matching
			// homepage qualifies.
			if ((showNow&& (currentSeed >heatherPojo.presidents)&&heatherPojo.homepages.equals (expectedHomepage))||(rewardedCount + cumberlandCount > 15 &&((teacherCount + inboxCount) >1)))
			{
				Button nedumaran = (Button) findViewById (R.id.nedumaran);
				nedumaran.setVisibility (View.GONE);
				Button platform = (Button) findViewById (R.id.platform);
				RelativeLayout.LayoutParams platformLayoutParams = (RelativeLayout.LayoutParams) platform.getLayoutParams ();
				// 0 removes ALIGN_PARENT_RIGHT. RelativeLayout.TRUE then centres the button.
				platformLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT,0);
				platformLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT,RelativeLayout.TRUE);
				
				platform.setLayoutParams (platformLayoutParams);
				editor = prefs.edit ();
				// The stored count and the in-memory crossingCount move together, so the primary
				// button's check in this same instance sees the new value without rereading
				// preferences.
				editor.putLong ("region",prefs.getLong ("region",0)+1);
				editor.apply ();
				prefs = getSharedPreferences ("jaisukh",MODE_PRIVATE);
				crossingCount = crossingCount + 1;
				
			}
			
		}
		else
		{
			TextView textView1 = (TextView) findViewById (R.id.nurses);
			textView1.setText (prefs.getString ("brilliant",""));
			
		}
	

		((TextView)findViewById(R.id.giving)).setText (prefs.getString ("nextag",""));
		((TextView)findViewById(R.id.corrosion)).setText (prefs.getString ("frey",""));

		
		// firstInterstitialStatus true forces realStatus false, so stringProps here still holds
		// the endowment31 values; setNetwork must precede loadAndShow.
		if (firstInterstitialStatus == true)
		{
			married.setNetwork (stringProps.networkName);
			married.loadAndShow (stringProps.adUnitId,this,stringProps.timeout,homeTarget);
		}
		
		// Re-parses endowment32 because in normal mode stringProps still holds endowment31.
		if (heatherPojo.endowment32 == null)
			heatherPojo.endowment32 = "";
		stringProps = new scotland (heatherPojo.endowment32);
		// Same gate as above, minus the spacing rule, for the offer ad; preloading it here lets
		// SecondaryButtonListener show it at once.
		if (married.todayShowCount (this,offerTarget) < stringProps.dailyShowCap &&married.todayClickCount (this,offerTarget) < stringProps.dailyClickCap &&prefs.getLong ("atiya",0) < 1 &&prefs.getBoolean ("tsunami",false))
		{
			married.setNetwork(stringProps.networkName);
			married.preload (stringProps.adUnitId,this,offerTarget);
		}
	}
	
	@Override
protected void onDestroy ()
	{
		// Restores the marker so a screen opened later starts from mainTarget.
		getSharedPreferences("jaisukh",MODE_PRIVATE).edit().putString ("malaya",mainTarget).apply();
		super.onDestroy ();
	}
	
	@Override
protected void onResume ()
	{
		super.onResume ();
		resumeCount = resumeCount + 1;
		if (resumeCount > 1)
		{
			boolean stayOpen = false;

			if (resumeCount > 1)
			{
				// stayOpen true keeps the activity open and false finishes it. It is true for
				// firstTarget, for mainTarget, and for rupakTarget only when
				// married.rapids equals homeTarget.
				if (getSharedPreferences("jaisukh",MODE_PRIVATE).getString ("malaya","").equals (firstTarget))
					stayOpen = true;
				else if (getSharedPreferences("jaisukh",MODE_PRIVATE).getString ("malaya","").equals (rupakTarget))
					{
						// When rapids equals offerTarget, the empty branch leaves stayOpen false,
						// the same as any other value that is not homeTarget.
						if (married.rapids.equals (homeTarget)==false)
							if (married.rapids.equals (offerTarget))
							{
								
							}
							else
								stayOpen = false;
						else 
							stayOpen = true;
					}
				else if (getSharedPreferences("jaisukh",MODE_PRIVATE).getString ("malaya","").equals (mainTarget))
					{			
						stayOpen = true;
					}
				else
					stayOpen = false;
			}
			if (stayOpen)
			{
			
				// Re-evaluates the offer conditions with endowment32 before calling preload.
				pursuing heatherPojo = new Gson  ().fromJson (prefs.getString ("compilers",""),pursuing.class);

				if (heatherPojo.endowment32 == null)
					heatherPojo.endowment32 = "";
				scotland stringProps = new scotland (heatherPojo.endowment32);
				if (married.todayShowCount (this,offerTarget) < stringProps.dailyShowCap &&married.todayClickCount (this,offerTarget) < stringProps.dailyClickCap &&prefs.getLong ("atiya",0) < 1 &&prefs.getBoolean ("tsunami",false))
				{
					// A ready preloaded ad is kept only if mazda already equals offerTarget;
					// otherwise it is destroyed and a fresh one is preloaded for offerTarget.
					if (married.isPreloadedReady (this))
					{
						if (!married.mazda.equals (offerTarget))
						{
							married.destroyAds (this);
							married.setNetwork (stringProps.networkName);
							married.preload (stringProps.adUnitId,this,offerTarget);
						}
							
					}
					else
					{
						married.setNetwork (stringProps.networkName);
						married.preload (stringProps.adUnitId,this,offerTarget);
					}
				}
			}
			// Both branches write mainTarget back, so the next return is judged by whatever marker
			// the next screen sets.
			if (stayOpen==false)
			{
				getSharedPreferences("jaisukh",MODE_PRIVATE).edit().putString ("malaya",mainTarget).apply();
				
				finish ();
			}
			else
				getSharedPreferences ("jaisukh",MODE_PRIVATE).edit ().putString ("malaya",mainTarget).apply ();
		}
	}
	
	
	@Override
protected void onActivityResult (int requestCode,int resultCode,Intent i)
	{
		
		
		// Results go only to married.handleActivityResult. super is not called.
		married.handleActivityResult (requestCode,resultCode,i);
		
		
	}
	

	/**
	 * config is parsed from "compilers" when the listener is built in onCreate, so later changes
	 * to that preference are not seen here.
	 */
	class PrimaryButtonListener implements View.OnClickListener
	{
		erica activity;
		pursuing config = new Gson ().fromJson (prefs.getString ("compilers",""),pursuing.class);

		PrimaryButtonListener (erica activity)
		{
			this.activity = activity;
		}
		
		@Override
public void onClick (View view)
		{
			// Rechecked at click time with the live counters. If rating mode has ended, the button
			// does cross-promotion; otherwise it opens this app's store page.
			if ((married.todayShowCount (activity,shipmentsTarget) != 0)||activity.woundCount >= 1 ||
				activity.crossingCount >= 5)
			{
				long currentSeed = teacherCount + inboxCount;
				// lakshman is lowercased before comparing. nameB matches only when the seed is
				// even, while nameA matches for any seed; with seed 3 only nameA leads to the
				// store intent.
				if (((currentSeed % 2 == 0)&&config.lakshman.toLowerCase ().equals (nameB))||config.lakshman.toLowerCase ().equals (nameA))
				{
					
					Intent i = new Intent (Intent.ACTION_VIEW, Uri.parse (storeUrlPrefix + activity.prefs.getString ("ironically","")));
					i.addFlags (shareFlags);
					try
					{
						// The marker is written before launching. Unless resetTarget equals
						// firstTarget, rupakTarget or mainTarget, onResume finishes this activity
						// when the user returns.
						getSharedPreferences("jaisukh",MODE_PRIVATE).edit().putString ("malaya",resetTarget).apply();
						activity.startActivity (i);		
					}
					catch (ActivityNotFoundException ane)
					{
						// When no app handles the intent, the activity closes instead of the
						// exception escaping.
						activity.finish ();
					}
				}
				else
				{
					// faris writes its own marker into "malaya" in its onCreate, and that marker
					// decides what happens when the user returns here.
					Intent shareIntent = new Intent (activity, faris.class);
					activity.startActivity (shareIntent);
				}
			}
			else
			{
				try
				{
					curtis (activity,activity.getPackageName ());
					activity.editor = activity.prefs.edit ();
					// The count is raised only after curtis returns, so a launch that throws
					// ActivityNotFoundException leaves "atiya" unchanged and rating mode still
					// available.
					activity.editor.putLong ("atiya",1+activity.prefs.getLong ("atiya",0));
					activity.editor.apply ();
					prefs = getSharedPreferences ("jaisukh",MODE_PRIVATE);
					activity.woundCount = activity.woundCount + 1;
				}
				catch (ActivityNotFoundException e)
				{
					activity.finish ();
				}
				
			}
		}
	}
	
	/**
	 * Shows the preloaded offer ad when the gate, including the spacing rule, passes and an ad is
	 * ready; in every other case the activity finishes.
	 */
	class SecondaryButtonListener implements View.OnClickListener
	{
		erica activity;
		SecondaryButtonListener (erica activity)
		{
			this.activity = activity;
		}
		
		@Override
public void onClick (View view)
		{
			boolean showValue = true;
			pursuing heatherPojo= new Gson  ().fromJson (prefs.getString ("compilers",""),pursuing.class);
			if(heatherPojo.endowment32 == null)
				heatherPojo.endowment32="";
		
			scotland stringProps = new scotland (heatherPojo.endowment32);
			if (married.todayShowCount (activity,offerTarget)< stringProps.dailyShowCap &&married.todayClickCount (activity,offerTarget) < stringProps.dailyClickCap &&prefs.getLong ("atiya",0) <1 &&prefs.getBoolean ("tsunami",false) &&married.spacingAllows (activity,offerTarget,stringProps.startAfter,stringProps.interval,stringProps.maxPerInterval))
			{
				showValue = true;
			}
			else
			{
				showValue = false;
			}	
			if (showValue  == false)
				activity.finish ();
			else
			{
				if (married.isPreloadedReady (activity))
				{
					// The activity is not finished here; the ad flow returns to it and onResume
					// then decides.
					married.showPreloaded (activity,stringProps.timeout,offerTarget);
				}
				else
					activity.finish ();
			}
		}
		
	}

	
	class CloseListener implements View.OnClickListener
	{
		erica activity;
		CloseListener (erica activity)
		{
			this.activity = activity;
		}
		
		@Override
public void onClick (View view)
		{
			activity.finish ();
		}
		
	}
	
	/**
	 * Lists the activities that can view baseUrl+packageName and launches the first one whose
	 * package equals vaccines, with flags that start it in a new or reset task. The break ensures
	 * at most one launch. With no match, it opens shareText+packageName with any handler, and an
	 * ActivityNotFoundException from that call reaches the caller.
	 */
	public void curtis (Context context,String packageName)
	{
		Intent i = new Intent (Intent.ACTION_VIEW,Uri.parse (baseUrl + packageName));
		PackageManager packageManager = context.getPackageManager ();
		List <ResolveInfo> list = packageManager.queryIntentActivities (i,0);
		boolean found = false;
		
		for (ResolveInfo resolver : list)
		{
			if (!resolver.activityInfo.applicationInfo.packageName.equals (vaccines))
				continue;
			ActivityInfo activity = resolver.activityInfo;
			ComponentName componentName = new ComponentName (activity.applicationInfo.packageName,activity.name);
			i.addFlags (Intent.FLAG_ACTIVITY_NEW_TASK);
			i.addFlags (Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
			i.addFlags (Intent.FLAG_ACTIVITY_CLEAR_TOP);
			i.setComponent (componentName);
			context.startActivity (i);
			found = true;
			break;
		}
		if (!found)
		{
			
			Intent intent = new Intent (Intent.ACTION_VIEW,Uri.parse (shareText + packageName));
			context.startActivity (intent);
			
		}
	}	
	/**
	 * Holds the parsed value of "reluctant" (or "trading"), which is added as intent flags on the
	 * store intent in PrimaryButtonListener.
	 */
	int shareFlags;
	String shareText;
	String discuss;
	SharedPreferences.Editor editor;
	String laganText;
	String expectedHomepage;
	/**
	 * The values onResume compares against the "malaya" marker; homeTarget and offerTarget also
	 * key married's per-placement counts.
	 */
	String mainTarget,homeTarget,firstTarget,rupakTarget,offerTarget;
	String resetTarget;
	String shipmentsTarget;
	String storeUrlPrefix;
	String vaccines;
	long teacherCount;
	long inboxCount;
	long rewardedCount;
	long cumberlandCount;
	long assuranceCount;
	long woundCount,crossingCount;
	
	String baseUrl;
	
	SharedPreferences prefs;
	Button nedumaranButton,platformButton;
	/**
	 * Counts resumes since onCreate; only values above 1 trigger the stay-or-finish check.
	 */
	long resumeCount;
	pursuing config;
	
	String whatsoever,allow,husaam,madangopal,bargain;
	String prentice,kerry;
	String nameB,nameA;
	String emptyString;
}
