package com.hd.oceanwallpaper.ocean.waves.images;

import android.app.Application;
import android.preference.PreferenceManager;

/**
 * Loads the settings that ship with the app into the "jaisukh" preferences that every screen
 * reads. Values already stored are kept.
 */
public class tides extends Application
{
	@Override
public void onCreate ()
	{
		super.onCreate ();
		PreferenceManager.setDefaultValues (this,"jaisukh",MODE_PRIVATE,R.xml.settings,false);
	}
}
