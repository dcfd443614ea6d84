/*
 * Hosts an action-bar activity whose drop-down list switches between feedback, gift shop, game
 * info and about fragments, or opens a store link for more games. onCreate loads the preferences
 * and build type. initGUI then builds the store URLs, the fragments and the list, and selecting
 * the start entry drives onNavigationItemSelected to place the first fragment. The options menu
 * adds a Facebook item and a share provider whose intents come from the two create helpers. The
 * shop fragment's buy buttons reach onBuyClick, which does nothing here and is overridden by
 * XmasShop to start purchases.
 */
package com.mivavan.xmas.free.droid;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.actionbarsherlock.widget.ShareActionProvider;
import com.mivavan.games.BuildType;
import com.mivavan.games.GameInfo;
import com.mivavan.games.MyAppUrls;
import com.mivavan.games.urls.XmasUrlsFree;
import com.mivavan.info.RFI_About;
import com.mivavan.info.RFI_Feedback;
import com.mivavan.xmas.free.R;

public class XmasInfo extends SherlockFragmentActivity implements ActionBar.OnNavigationListener {

	 protected Context 				 m_Context;
	 protected SharedPreferences     m_Settings;
	 /**
	  * Editor over m_Settings; edits made through it are stored only when commit is called, which
	  * XmasShop does after each grant.
	  */
	 protected SharedPreferences.Editor m_Editor;

	 protected String m_AppName;
	 protected String m_AppURI;
	 protected String m_AppURL;
	 
	 protected MyAppUrls m_Urls;
	 /**
	  * Read in onCreate before initGUI, which needs it for the URL set and for the "more games"
	  * link.
	  */
	 protected BuildType m_BuildType;

	private RFI_About		 	  m_FragAbout;
	private RFI_Feedback		  m_FragFeedBack;
	private GameAboutFrag			  m_FragGameAbout;
	/**
	 * Protected so XmasShop can reach it; its ShowAds flag is copied from the "showads" preference
	 * when the fragment is built.
	 */
	protected XmasShopFrag			  m_FragShop;

	private void initGUI() {
		
		// Needs m_BuildType, so onCreate must set it before calling initGUI.
		m_Urls = new XmasUrlsFree(this, m_BuildType);
		
		m_AppURI = m_Urls.getUri();
		m_AppURL = m_Urls.getUrl();
		
		m_AppName = getString(R.string.app_name);
		
		// The launching intent must carry extras; a missing "start" key reads as 0, which is the
		// Feedback entry.
		int start = getIntent().getExtras().getInt("start");	
		
		m_FragAbout 	= new RFI_About();
		m_FragFeedBack  = new RFI_Feedback().setup(m_AppName, m_AppURI, 0);
		
		m_FBIntent = createFacebookIntent();
		m_FragGameAbout = new GameAboutFrag();
		
		// The close button finishes with RESULT_OK. Buy clicks go to onBuyClick, which dispatches
		// to XmasShop's override when this activity is an XmasShop.
		m_FragShop = new XmasShopFrag() {
			@Override
			public void onCloseButtonClick() {
				XmasInfo.this.setResult(Activity.RESULT_OK, null);
				XmasInfo.this.finish();
			}
			
			@Override
			public void onBuyButtonClick(int btnID) {
				onBuyClick(btnID);
			}
		};
		
		// Must run before the shop fragment's view is created, since the fragment reads ShowAds
		// only in onCreateView.
		m_FragShop.ShowAds = m_Settings.getBoolean("showads", true);

		// The action bar's themed context makes the spinner rows match the bar; the order of the
		// adds fixes positions 0 to 4 handled in onNavigationItemSelected.
		ArrayAdapter<CharSequence> list = new ArrayAdapter<CharSequence>(m_Context, R.layout.sherlock_spinner_item);
		list.add("Feedback");
		list.add("Melty's Gift Shop");
		list.add(m_AppName);
		list.add("About us");
		list.add("Find more of our Games");
		
		// Specify the layout to use when the list of choices appears
		list.setDropDownViewResource(R.layout.sherlock_spinner_dropdown_item);
		
		getSupportActionBar().setNavigationMode(ActionBar.NAVIGATION_MODE_LIST);
		getSupportActionBar().setDisplayShowTitleEnabled(false);
		getSupportActionBar().setDisplayShowHomeEnabled(true);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setListNavigationCallbacks(list, this);
		// Selecting the start position calls back into onNavigationItemSelected, which places the
		// first fragment.
		getSupportActionBar().setSelectedNavigationItem(start);
		
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
	    // The theme is applied before super.onCreate so views created afterwards use it.
	    setTheme(R.style.Theme_Sherlock);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.infobase);
		m_Context = getSupportActionBar().getThemedContext();
		m_Settings = getSharedPreferences("XmasPrefsFile", 0);
		m_Editor = m_Settings.edit();
		
		m_BuildType = GameInfo.getBuildType(m_Context);
				
		initGUI();

	}
	
	public boolean onNavigationItemSelected(int itemPosition, long itemId) {
		// Views left in g_main are cleared before a fragment replaces the content frame.
		ViewGroup cnt = (ViewGroup) findViewById(R.id.g_main);
		cnt.removeAllViews();
		switch (itemPosition) {
		case 0:
			getSupportFragmentManager().beginTransaction().replace(android.R.id.content, m_FragFeedBack).commit();			
			break;
		case 1:
			getSupportFragmentManager().beginTransaction().replace(android.R.id.content, m_FragShop).commit();			
			break;
		case 2:
			getSupportFragmentManager().beginTransaction().replace(android.R.id.content, m_FragGameAbout).commit();			
			break;
		case 3:
			getSupportFragmentManager().beginTransaction().replace(android.R.id.content, m_FragAbout).commit();			
			break;
		// Position 4 swaps no fragment; it opens a store link chosen by build type, and the last
		// branch serves any type other than MARKET and AMAZON.
		case 4:
		{
			
			String url;
			if (m_BuildType == BuildType.MARKET) {
				url = "market://search?q=pub:\"Example Games, Inc.\"";
			} else if (m_BuildType == BuildType.AMAZON) {
				url = "http://www.amazon.com/gp/mas/dl/android?p=com.mivavan.hackers&showAll=1";
			} else {
				url = "https://m.slideme.org/user/examplegames";
			}
			
			Intent go2marketIntent = new Intent(Intent.ACTION_VIEW, 
			Uri.parse(url));
			startActivity(go2marketIntent);			
		}
			break;
		default:
			break;
		}
		return false;
	}
	
	/*--------------------------------------------------------------------------
	 * Menu code
	 *------------------------------------------------------------------------*/		
	private Intent m_FBIntent;
	/**
	 * Item 100 is the Facebook entry added in onCreateOptionsMenu. Home finishes with RESULT_OK
	 * like the shop's close button. Any other item goes to the superclass.
	 */
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean callParent = false;
		switch (item.getItemId()) {
		case 100:
			startActivity(m_FBIntent); 			

			break;
		case android.R.id.home:
			setResult(Activity.RESULT_OK, null);
		finish();
			break;
		default:
			callParent = true;
			break;
		}
		if (callParent == true)
			return super.onOptionsItemSelected(item);
		else
			return true;
	}

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

    	// Item id 100 must match the case in onOptionsItemSelected.
    	menu.add(0, 100, 0, "Facebook").setIcon(R.drawable.facebook).setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
    	
        getSupportMenuInflater().inflate(R.menu.share_action_provider, menu);
        MenuItem shareItem = menu.findItem(R.id.menu_item_share_action_provider_action_bar);
        ShareActionProvider shareActionProvider = (ShareActionProvider) shareItem.getActionProvider();
        // Share history persists in the named file; the share intent is rebuilt each time the menu
        // is created.
        shareActionProvider.setShareHistoryFileName("share_history.xml");
        shareActionProvider.setShareIntent(createShareIntent());
        
        return true;
    }

    private Intent createShareIntent() {
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        // Uses Consts.APP_NAME rather than m_AppName; with a name "Xmas" and model "X1" the text
        // reads "Playing Xmas on my X1, " followed by m_AppURL.
        shareIntent.putExtra(Intent.EXTRA_TEXT, 
        		"Playing " + Consts.APP_NAME + 
        		" on my " + Build.MODEL + ", " + 
        		
        		m_AppURL);
        
        return shareIntent;
    }    	
    
    private Intent createFacebookIntent() {
		Intent i;
    	    try {
    	    	Context context = getSupportActionBar().getThemedContext();
    	        // getPackageInfo throws when the Facebook app is not installed, which selects the
    	        // web page instead of the app link; the check runs once, from initGUI.
    	        context.getPackageManager().getPackageInfo("com.facebook.katana", 0);
    	        i = new Intent(Intent.ACTION_VIEW, Uri.parse("fb://profile/100000000000000"));
    	    } catch (Exception e) {
    	        i = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.facebook.com/examplegames"));
    	    }
    	return i;
    }


    public void onBuyClick(int ItemID) {

    }
}
