/*
 * Builds store links for the app named by Package, according to the build's channel. getUri may
 * return an app scheme (market: or sam:) when a matching store client is installed, so a store
 * opens directly; getUrl returns only web addresses, for sharing as text. An empty channel result,
 * as for PIT, falls back to the market links.
 */
package com.mivavan.games;

import android.app.Activity;

public abstract class MyAppUrls 
{

	/**
	 * Must be set, usually by a subclass, before getUri or getUrl is called; otherwise string
	 * concatenation puts "null" where the package belongs.
	 */
	public String Package;
	private Activity m_activity;
	private BuildType m_build;
	public String MarketHttp;
	public String Market;
	public String SlideMe;
	public String SlideMeHttp;
	public String GetJar;
	public String Amazon;
	public  String Pit;

	
	
	public MyAppUrls(Activity activity,BuildType bt)
	{
		m_activity=activity;
		m_build=bt;
		MarketHttp   = "https://play.google.com/store/apps/details?id=";
		Market       = "market://details?id=";
		SlideMe      = "sam://details?id=";
		SlideMeHttp  = "http://m.slideme.org/application/";
		GetJar       = "http://getjar.com/mobile/";
		Amazon 		 = "http://www.amazon.com/gp/mas/dl/android?p=";
		Pit = "";
	}
	
	public String getUri()
	{
		String rtn = MarketHttp + Package;
		switch(m_build)
		{
			case AMAZON: 	rtn=Amazon+Package; 	break;
			case GETJAR:
				// GETJAR, and SLIDEME without its client installed, return the base address
				// without the package.
				rtn=GetJar; 		break;
			case SLIDEME:   
				if(MarketCheck.checkSlideME(m_activity)){
					rtn = SlideMe + Package;
				}
				else 
				{
					rtn=SlideMeHttp;
				}	 
				break;
			case MARKET: 
			{
				if(MarketCheck.checkAndroid(m_activity))
				{
					rtn = Market + Package;
				}
				else
				{
					rtn = MarketHttp + Package;
				}
			} break;
			case PIT:		rtn=Pit;  			break;
		}
		
		if(rtn=="")
		{
			if(MarketCheck.checkAndroid(m_activity))
			{
				rtn = Market + Package;
			}
			else
			{
				rtn = MarketHttp + Package;
			}
		}
		return rtn;
	}
	
	public String getUrl()
	{
		String rtn = MarketHttp + Package;
		switch(m_build)
		{
			case AMAZON: 	rtn=Amazon+Package; 	break;
			case GETJAR: 	rtn=GetJar; 		break;
			case SLIDEME:  rtn=SlideMeHttp;  break;
			case MARKET: 	rtn = MarketHttp + Package; 	break;
			case PIT:		rtn=Pit;  			break;
		}
		
		// As in getUri, PIT's empty result falls back to the web market address with the package
		// appended.
		if(rtn=="")
		{
			rtn = MarketHttp + Package;
		}
		return rtn;
	}
}
