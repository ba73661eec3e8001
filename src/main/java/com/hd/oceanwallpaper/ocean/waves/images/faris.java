/*
 * Shows a black promotion screen with eight image entries. Each entry has a caption, a shared
 * "playful" label and a package name stored under its own preference key. Tapping an image passes
 * that name to curtis, which prefers the store app whose package equals "excursions" and otherwise
 * uses the "scrabble"-prefixed link. On creation it writes its own marker ("jay") into "malaya"
 * for erica's onResume. It may also load and show an interstitial for its homeTarget under the
 * same gate erica uses. A menu item shares a link to this app.
 */
package com.hd.oceanwallpaper.ocean.waves.images;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;

import java.util.List;

public class faris extends Activity
{
	String mainTarget;
	String homeTarget;
	SharedPreferences.Editor editor;
	String baseUrl;
	String shareText,murari;
	SharedPreferences prefs;
	
	String vaccines,storeUrlPrefix,carlsbad;
	String emptyString;
	
	/**
	 * Its public void method(View) shape is the one an android:onClick layout attribute needs; it
	 * only closes the screen.
	 */
	public void exits (View view)
	{
		finish ();
	}
	String nameA;
	@Override
protected void onCreate (Bundle savedInstanceState)
	{
		super.onCreate (savedInstanceState);
		setContentView (R.layout.polls);
		Button button = (Button) findViewById (R.id.flashes);
		button.setOnClickListener (new View.OnClickListener ()
		{
			
			@Override
public void onClick (View view)
			{
				finish ();
			}
		});
		prefs = getSharedPreferences ("jaisukh",MODE_PRIVATE);
		emptyString = "";
		// mainTarget and homeTarget here come from "jay" and "somansh", not from erica's keys, so
		// this screen has its own marker and ad placement.
		mainTarget = prefs.getString ("jay",emptyString);
		homeTarget = prefs.getString ("somansh",emptyString);
		baseUrl = prefs.getString ("winme",emptyString);
		shareText = prefs.getString ("scrabble",emptyString);
		storeUrlPrefix = prefs.getString ("happily",emptyString);
		nameA = prefs.getString ("environ",emptyString);
		vaccines = prefs.getString ("excursions",emptyString);
		
		murari = prefs.getString ("dynamics",emptyString);
		carlsbad = prefs.getString ("gonzales",emptyString);
		// When the user goes back to erica, its onResume compares this marker against firstTarget,
		// rupakTarget and mainTarget.
		getSharedPreferences ("jaisukh",MODE_PRIVATE).edit ().putString ("malaya",mainTarget).apply ();
	
		TextView t = (TextView) findViewById (R.id.velcro);
		t.setText (prefs.getString ("batch",""));
		
		t = (TextView) findViewById (R.id.compaq);
		t.setText (prefs.getString ("todo",""));
		
		// Each of the eight entries repeats this pattern: caption, "playful" label, then a click
		// listener on the image.
		ImageView iv = (ImageView) findViewById (R.id.elilvendan);
		t = (TextView) findViewById (R.id.cold);
		t.setText (prefs.getString ("playful",""));
	
		iv.setOnClickListener (new View.OnClickListener ()
		{
			
			@Override
public void onClick (View v)
			{
				
				// The package name is read at click time, so a preference changed after onCreate
				// is still used.
				curtis (faris.this,prefs.getString ("sides",emptyString));
			}
		});
		t = (TextView) findViewById (R.id.idiot);
		t.setText (prefs.getString ("cooled",""));
		
		iv = (ImageView) findViewById (R.id.hooker);
		t = (TextView) findViewById (R.id.letter);
		t.setText (prefs.getString ("playful",""));
	
		iv.setOnClickListener (new View.OnClickListener ()
		{
			
			@Override
public void onClick (View v)
			{
				
				curtis (faris.this,prefs.getString ("vyomesh",emptyString));
			}
		});
		
		t = (TextView) findViewById (R.id.packers);
		t.setText (prefs.getString ("guarantee",""));
		
		iv = (ImageView) findViewById (R.id.payout);
		t = (TextView) findViewById (R.id.exports);
		t.setText (prefs.getString ("playful",""));
	
		iv.setOnClickListener (new View.OnClickListener ()
		{
			
			@Override
public void onClick (View v)
			{
				
				curtis (faris.this,prefs.getString ("neelanjan",emptyString));
			}
		});
		t = (TextView) findViewById (R.id.monde);
		t.setText (prefs.getString ("enrollment",""));
		
		iv = (ImageView) findViewById (R.id.swarovski);
		t = (TextView) findViewById (R.id.niket);
		t.setText (prefs.getString ("playful",""));
	
		iv.setOnClickListener (new View.OnClickListener ()
		{
			
			@Override
public void onClick (View v)
			{
				
				curtis (faris.this,prefs.getString ("kiev",emptyString));
			}
		});
	
		t = (TextView) findViewById (R.id.satellites);
		t.setText (prefs.getString ("crazy",""));
		
		iv = (ImageView) findViewById (R.id.biscuits);
		t = (TextView) findViewById (R.id.carl);
		t.setText (prefs.getString ("playful",""));
	
		iv.setOnClickListener (new View.OnClickListener ()
		{
			
			@Override
public void onClick (View v)
			{
				
				curtis (faris.this,prefs.getString ("gets",emptyString));
			}
		});
		
		t = (TextView) findViewById (R.id.ranjit);
		t.setText (prefs.getString ("brought",""));
		
		iv = (ImageView) findViewById (R.id.nordic);
		t = (TextView) findViewById (R.id.proof);
		t.setText (prefs.getString ("playful",""));
			iv.setOnClickListener (new View.OnClickListener ()
		{
			
			@Override
public void onClick (View v)
			{
				curtis (faris.this,prefs.getString ("directors",emptyString));
				
			}
		});
		t = (TextView) findViewById (R.id.treats);
		t.setText (prefs.getString ("evidence",""));
		
		iv = (ImageView) findViewById (R.id.mohnish);
		t = (TextView) findViewById (R.id.watershed);
		t.setText (prefs.getString ("playful",""));
	
		iv.setOnClickListener (new View.OnClickListener ()
		{
			
			@Override
public void onClick (View v)
			{
				
				curtis (faris.this,prefs.getString ("carving",emptyString));
			}
		});
		
		t = (TextView) findViewById (R.id.broad);
		t.setText (prefs.getString ("cutter",""));
		
		iv = (ImageView) findViewById (R.id.shami);
		t = (TextView) findViewById (R.id.lumber);
		t.setText (prefs.getString ("playful",""));
	
		iv.setOnClickListener (new View.OnClickListener ()
		{
			
			@Override
public void onClick (View v)
			{
				
				curtis (faris.this,prefs.getString ("sanction",emptyString));
			}
		});
		
		RelativeLayout rl = (RelativeLayout) findViewById (R.id.mainLL);
		rl.setBackgroundColor (Color.BLACK);
		
		// Same precondition as in erica: "compilers" must hold pursuing JSON, and here endowment41
		// supplies the ad settings.
		pursuing heatherPojo= new Gson  ().fromJson (prefs.getString ("compilers",emptyString),pursuing.class);
		if(heatherPojo.endowment41 == null)
			heatherPojo.endowment41="";
		// init must run before the todayShowCount calls in the gate below.
		married.init (this);
		scotland stringProps = new scotland (heatherPojo.endowment41);
		
		
		// Same five-part gate as in erica, keyed on homeTarget. When it holds, setNetwork runs before
		// loadAndShow.
		if (married.todayShowCount (this,homeTarget)< stringProps.dailyShowCap &&married.todayClickCount (this,homeTarget) < stringProps.dailyClickCap &&prefs.getLong ("atiya",0) <1 &&prefs.getBoolean ("tsunami",false) &&married.spacingAllows (this,homeTarget,stringProps.startAfter,stringProps.interval,stringProps.maxPerInterval))
		{
			married.setNetwork (stringProps.networkName);
			married.loadAndShow (stringProps.adUnitId,this,stringProps.timeout,homeTarget);
		}

	}
	
	
	@Override
public boolean onCreateOptionsMenu (Menu menu)
	{
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate (R.menu.directed, menu);
		return super.onCreateOptionsMenu(menu);
	}
	
	@Override
public boolean onOptionsItemSelected (MenuItem item)
	{
	    // Handle item selection
	    switch (item.getItemId ())
	    {
	        // The shared text is shareText followed by this app's package name, and murari
	        // supplies the MIME type. startActivity without a chooser throws
	        // ActivityNotFoundException when nothing accepts the send.
	        case R.id.action_share:
	        	Intent shareIntent = new Intent();
				shareIntent.setAction(Intent.ACTION_SEND);
				shareIntent.putExtra(Intent.EXTRA_TEXT, shareText+this.getPackageName());
				shareIntent.setType(murari);
				startActivity(shareIntent);
				return true;
	        default:
	            return super.onOptionsItemSelected(item);
	    }
	}
	
	

	

	@Override
protected void onPause ()
	{
		super.onPause ();
	}
	
	@Override
protected void onResume ()
	{
		super.onResume ();
	}
	
	/**
	 * Uses the baseUrl, vaccines and shareText fields set in onCreate, so it only works after
	 * onCreate has run. It launches the first viewer from the vaccines package, or else the
	 * shareText link.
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
	
	
	@Override
protected void onActivityResult (int requestCode,int resultCode,Intent i)
	{
	
		// Results go only to married.handleActivityResult, without calling super.
		married.handleActivityResult (requestCode,resultCode,i);
	
	}
	
}
