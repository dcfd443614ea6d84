/*
 * An abstract activity whose screen is driven by an action-bar drop-down list. onCreate sets the
 * theme and the layout, then runs init. init reads the app name, links and build type from the
 * launching intent's extras and builds the two fragments and the Facebook intent. Choosing a list
 * entry swaps in a fragment, calls the subclass's onShowAppAbout, or opens a store link picked by
 * build type. The options menu adds Facebook, share and up actions.
 */
package com.mivavan.info;

import android.content.Context;
import android.content.Intent;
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

public abstract class RFI_InfoBase extends SherlockFragmentActivity implements ActionBar.OnNavigationListener
{
	protected String m_AppName;
	protected String m_AppURI;
	protected String m_AppURL;
	protected int m_AppBuildType;
	private Intent m_FBIntent;
	private RFI_About m_FragAbout;
	private RFI_Feedback m_FragFeedBack;

	/**
	 * The launching intent must carry extras named uri, url, appname and buildtype. The order of
	 * the four list entries fixes the positions that onNavigationItemSelected switches on.
	 */
	private void init()
	{
		m_AppURI = getIntent().getExtras().getString("uri");
		m_AppURL = getIntent().getExtras().getString("url");
		m_AppName = getIntent().getExtras().getString("appname");
		m_AppBuildType = getIntent().getExtras().getInt("buildtype");

		m_FragAbout = new RFI_About();

		m_FragFeedBack = new RFI_Feedback().setup(m_AppName, m_AppURI, 0);

		// The intent is built once here and reused every time menu item 100 is tapped.
		m_FBIntent = createFacebookIntent();

		Context context = getSupportActionBar().getThemedContext();

		ArrayAdapter<CharSequence> list = new ArrayAdapter<CharSequence>(context, R.layout.sherlock_spinner_item);

		list.add("Feedback");
		list.add(m_AppName);
		list.add("About us");
		list.add("Find more of our Games");

		list.setDropDownViewResource(R.layout.sherlock_spinner_dropdown_item);

		getSupportActionBar().setNavigationMode(ActionBar.NAVIGATION_MODE_LIST);
		getSupportActionBar().setDisplayShowTitleEnabled(false);
		getSupportActionBar().setDisplayShowHomeEnabled(true);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setListNavigationCallbacks(list, this);
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		// The theme is set before super.onCreate so that it applies when the window and action bar
		// are created.
		setTheme(R.style.Theme_Sherlock);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.infobase);

		init();
	}

	@Override
	public boolean onNavigationItemSelected(int itemPosition, long itemId)
	{
		// g_main is emptied on every selection, while the fragments are placed into
		// android.R.id.content.
		ViewGroup grp = (ViewGroup) findViewById(R.id.g_main);
		grp.removeAllViews();

		switch (itemPosition)
		{
			case 0:
				getSupportFragmentManager().beginTransaction().replace(android.R.id.content, m_FragFeedBack).commit();
				break;

			case 1:
				onShowAppAbout();
				break;

			case 2:
				getSupportFragmentManager().beginTransaction().replace(android.R.id.content, m_FragAbout).commit();
				break;

			case 3:
				String url;
				// Build type 0 opens a market search and 2 opens a store web page. Every other
				// value, including 1, falls through to the SlideMe user page.
				if (m_AppBuildType == 0)
				{
					url = "market://search?q=pub:\"Example Studio\"";
				} else if (m_AppBuildType == 2)
				{
					url = "http://www.amazon.com/gp/mas/dl/android?p=com.mivavan.hackers&showAll=1";
				} else
				{
					url = "https://m.slideme.org/user/examplestudio";
				}
				Intent goToMarket = new Intent(Intent.ACTION_VIEW).setData(Uri.parse(url));
				startActivity(goToMarket);
				break;
		}

		return false;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		boolean bret = true;

		switch (item.getItemId())
		{
			// Up navigation finishes the activity with RESULT_OK and no data. Id 100 is the
			// Facebook item added in onCreateOptionsMenu.
			case android.R.id.home:
				setResult(RESULT_OK, null);
				finish();
				break;

			case 100:
				startActivity(m_FBIntent);
				break;

			default:
				bret = super.onOptionsItemSelected(item);
				break;

		}
		return bret;
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu)
	{
		menu.add(0, 100, 0, "Facebook").setIcon(R.drawable.facebook).setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);

		getSupportMenuInflater().inflate(R.menu.share_action_provider, menu);

		MenuItem item = menu.findItem(R.id.menu_item_share_action_provider_action_bar);
		ShareActionProvider mShareActionProvider = (ShareActionProvider) item.getActionProvider();

		// The share intent is attached once, when the menu is built, so it uses the url extra read
		// in init.
		mShareActionProvider.setShareHistoryFileName("share_history.xml");
		mShareActionProvider.setShareIntent(createShareIntent());

		return true;
	}

	public abstract void onShowAppAbout();

	private Intent createShareIntent()
	{
		// The name is read from the extras again here. For example, appname "Foo" on a device
		// whose model is "X" gives "Playing Foo on my X, " followed by the url.
		String appname = getIntent().getExtras().getString("appname");

		Intent intent = new Intent(Intent.ACTION_SEND);
		intent.setType("text/plain");
		intent.putExtra(Intent.EXTRA_TEXT, "Playing " + appname + " on my " + Build.MODEL + ", " + m_AppURL);

		return intent;
	}

	private Intent createFacebookIntent()
	{
		Intent fbintent;

		try
		{
			// Use the Facebook app if it is installed, otherwise the web page
			Context context = getSupportActionBar().getThemedContext();
			// getPackageInfo throws when the package is not installed, and the catch then falls
			// back to the web address. Any other exception in this block takes the same fallback.
			context.getPackageManager().getPackageInfo("com.facebook.katana", 0);

			fbintent = new Intent(Intent.ACTION_VIEW, Uri.parse("fb://profile/000000000000000"));
		} catch (Exception e)
		{
			fbintent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.facebook.com/examplestudio"));
		}

		return fbintent;
	}
}
