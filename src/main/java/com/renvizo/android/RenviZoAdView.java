/*
 * A WebView that fetches an ad by POSTing device, app, location and optional user-profile fields
 * as a URL-encoded body to an ad server, then shows the returned page in itself. The constructors
 * gather device and app facts once. init(String, Activity, String) must then supply the site id,
 * ad unit and screen size before startAds builds the body with getPostData and loads it. A private
 * WebViewClient tracks errors for the current load, sets visibility and notifies the listener. A
 * java.util.Timer repeats startAds every mRefreshTime milliseconds; onPause and onStop cancel it,
 * and onResume restarts it.
 */
package com.renvizo.android;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.net.URLEncoder;
import java.util.Timer;
import java.util.TimerTask;

public class RenviZoAdView extends WebView {

	// Ad unit sizes
	public static String RENVIZO_AD_UNIT_320_48 = "320x48";
	/**
	 * Either constant can be passed as adUnit to init, and is sent as the adunit field.
	 */
	public static String RENVIZO_AD_UNIT_300_50 = "300x50";

	private static final String ADQTAG = "RenvizoAdsSDK";
	/**
	 * Sent as the sdk field of every request.
	 */
	private static final String SDK_VERSION = "AdqAndroid1.0";

	/**
	 * Once setTestMode is called, each request carries test=true; nothing sets it back.
	 */
	private boolean mTestMode;
	/**
	 * Interval in milliseconds, 30000 by default; a value of zero or below means no refresh,
	 * because both places that schedule the timer require it to be positive.
	 */
	private long mRefreshTime;
	/**
	 * Stays false until init(String, Activity, String) sets it; while true, a failed load leaves
	 * the view GONE after the page finishes.
	 */
	private boolean mNoAdsNoShow;
	private String mUserAgent;
	private String mSiteId;
	private String mAdUnit;
	private String mDeviceID;

	private String mAppPackage;
	private String mAppVersion;
	private String mAppName;
	private String mLocale;

	private String mDevModel;
	private String mDevBrand;
	private String mDevAndroidRelVer;
	private String mDevManu;
	private String mDevProduct;
	private String mDevScreenSize;
	/**
	 * Connection type and coordinates are captured once in init, so every later request reuses the
	 * values from construction time.
	 */
	private String mDevConType;

	private String mLocCoord;
	private RenviZoUserProfile mUserProfile;
	private RenviZoAdListener mListener;
	private AdQWebViewClient mWVClient;
	private Context mContext;
	/**
	 * Always this; it lets the inner classes reach the view.
	 */
	private RenviZoAdView mAdView;

	/**
	 * Null whenever no refresh is scheduled; the timer task, onResume and startAds all rely on
	 * this null check.
	 */
	private Timer mRefreshTimer;

	/**
	 * Reused by getPostData, which clears it first, so each returned string must be taken before
	 * the next call.
	 */
	private StringBuffer mStringBuffer;

	/**
	 * Runs on the Timer's background thread, so it posts startAds onto the view's thread, where
	 * WebView calls belong; startAds then finds the timer set and schedules nothing more.
	 */
	private class AdQRefreshTimerTask extends TimerTask {
		public void run() {
			mAdView.post(new Runnable() {
				public void run() {
					// A tick posted before onPause must not start a new timer.
					if (mRefreshTimer != null)
						mAdView.startAds();
				}
			});
		}
	}

	private class AdQWebViewClient extends WebViewClient {
		/**
		 * Set when the current load reports an error; init clears it before each request.
		 */
		boolean mRecError;

		public void init() {
			mRecError = false;
		}

		/*
		 * Every link is loaded inside this view.
		 */

		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			Log.d(ADQTAG, "Loading");
			view.loadUrl(url);
			return true;
		}

		public void onPageFinished(WebView view, String url) {

			// With the client cleared, callbacks from later loads no longer reach this client
			// until startAds installs it again.
			view.setWebViewClient(null);

			// Completion is reported only when no error was seen, because onReceivedError has
			// already reported the failure.
			if (!mRecError) {
				Log.d(ADQTAG, "PageFinished :" + url);
				if (mListener != null)
				    mListener.adRequestCompleted((RenviZoAdView) view);
			}

			// The view is hidden only when mNoAdsNoShow is set and an error occurred; every other
			// case shows it, undoing the GONE set in onReceivedError.
			if (mNoAdsNoShow) {
				if (mRecError)
					view.setVisibility(View.GONE);
				else
					view.setVisibility(View.VISIBLE);
			} else {
				view.setVisibility(View.VISIBLE);
			}
		}

		public void onReceivedError(WebView view, int errorCode,
				String description, String failingUrl) {
			// Set before anything else so that onPageFinished, which follows, skips the completion
			// callback.
			mRecError = true;
			Log.d(ADQTAG, "ErrorCode: " + errorCode + " Desc:" + description
					+ " Url:" + failingUrl);
			super.onReceivedError(view, errorCode, description, failingUrl);
			view.setVisibility(android.view.View.GONE);
			if (mListener != null)
			    mListener.adRequestFailed((RenviZoAdView) view);
		}
	}

	public RenviZoAdView(Context context) {
		super(context);
		this.mContext = context;
		this.init();
	}

	public RenviZoAdView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.mContext = context;
		this.init();
	}

	public RenviZoAdView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.mContext = context;
		this.init();
	}

	public RenviZoAdView(Context context, AttributeSet attrs, int defStyle,
			boolean privateBrowsing) {
		super(context, attrs, defStyle);
		this.mContext = context;
		this.init();
	}

	/**
	 * Shared by all constructors: reads WebView settings, the device id, build, app and locale
	 * facts, and sets the 30-second default refresh.
	 */
	private void init() {
		mTestMode = false;
		mUserAgent = getSettings().getUserAgentString();
		getSettings().setJavaScriptEnabled(true);

		DeviceUuidFactory mDevice = new DeviceUuidFactory(mContext);
		mDeviceID = mDevice.getDeviceUuid().toString();

		mDevModel = android.os.Build.MODEL;
		mDevBrand = android.os.Build.BRAND;
		mDevManu = android.os.Build.MANUFACTURER;
		mDevProduct = android.os.Build.PRODUCT;
		mDevAndroidRelVer = android.os.Build.VERSION.RELEASE;
		mAppPackage = mContext.getPackageName();
		mDevConType = this.getDataConnectionType();

		try {
			mAppVersion = mContext.getPackageManager().getPackageInfo(
					mAppPackage, 0).versionName;
		} catch (PackageManager.NameNotFoundException E) {
			// A missing package entry leaves appVer as NA rather than failing construction.
			mAppVersion = "NA";
		}

		Resources appR = mContext.getResources();
		CharSequence app_name = appR
				.getText(appR.getIdentifier("app_name", "string",
						mContext.getPackageName()));
		if (app_name != null)
			mAppName = app_name.toString();

		mLocale = mContext.getResources().getConfiguration().locale.toString();
		mLocCoord = getLocCoordinates();
        mWVClient = new AdQWebViewClient();
		mAdView = this;
		mListener = null;
		mRefreshTimer = null;

		mStringBuffer = new StringBuffer();
		mRefreshTime = 30 * 1000L;
	}

	/**
	 * Returns "lat,lon" from the last known fix of the best enabled provider; latitude 12.5 and
	 * longitude -3.25 give "12.5,-3.25". No fix, or any exception such as no provider or no
	 * permission, yields null, and the loc field is then omitted.
	 */
	private String getLocCoordinates() {
		String loc = null;
		try {
			LocationManager lm = (LocationManager) mContext
					.getSystemService(Context.LOCATION_SERVICE);

			Criteria criteria = new Criteria();
			criteria.setAccuracy(Criteria.ACCURACY_FINE);
			criteria.setAltitudeRequired(false);
			criteria.setBearingRequired(false);
			criteria.setCostAllowed(true);
			criteria.setPowerRequirement(Criteria.POWER_LOW);

			String bestProvider = lm.getBestProvider(criteria, true);
			Location location = lm.getLastKnownLocation(bestProvider);
			if (location != null)
				loc = String.valueOf(location.getLatitude()) + ","
						+ location.getLongitude();
		} catch (Exception E) {
		}

		return loc;
	}

	/**
	 * Maps the active network to "wifi", "mobile-<subtype>" or "<type>-<subtype>"; a mobile
	 * network with subtype 13 gives "mobile-13". With no active network the calls throw, and the
	 * catch returns null, so devConType is left out.
	 */
	private String getDataConnectionType() {
		String nt = null;
		try {
			ConnectivityManager cm = (ConnectivityManager) mContext
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo mNetwork = cm.getActiveNetworkInfo();
			int nType = mNetwork.getType();
			int nSubType = mNetwork.getSubtype();

			switch (nType) {
			case ConnectivityManager.TYPE_MOBILE:
				nt = "mobile-" + nSubType;
				break;
			case ConnectivityManager.TYPE_WIFI:
				nt = "wifi";
				break;
			default:
				nt = nType + "-" + nSubType;
			}
		} catch (Exception E) {
			nt = null;
		}
		return nt;
	}

	/**
	 * Builds the body as &name=value pairs with URL-encoded values, so it starts with "&". The
	 * fields set by init(String, Activity, String) must exist first: URLEncoder.encode throws on
	 * null, and the catch then returns only the pairs appended before it.
	 */
	private String getPostData() {
		mStringBuffer.setLength(0);
		try {
			// Required parameters
			mStringBuffer.append("&pazid="
					+ URLEncoder.encode(mSiteId, "UTF-8"));
			mStringBuffer.append("&adunit="
					+ URLEncoder.encode(mAdUnit, "UTF-8"));
			if (mTestMode) {
				mStringBuffer.append("&test=" + "true");
			}
			mStringBuffer.append("&reqType=app&sdk="
					+ URLEncoder.encode(SDK_VERSION, "UTF-8"));
			mStringBuffer.append("&ua="
					+ URLEncoder.encode(mUserAgent, "UTF-8"));

			mStringBuffer.append("&hwid="
					+ URLEncoder.encode(mDeviceID, "UTF-8"));

			// Device Information
			mStringBuffer
					.append("&devModel=" + URLEncoder.encode(mDevModel, "UTF-8"));
			mStringBuffer
					.append("&devBrand=" + URLEncoder.encode(mDevBrand, "UTF-8"));
			mStringBuffer
					.append("&devVer=" + URLEncoder.encode(mDevAndroidRelVer, "UTF-8"));
			mStringBuffer
					.append("&devManu=" + URLEncoder.encode(mDevManu, "UTF-8"));
			mStringBuffer
					.append("&devProd=" + URLEncoder.encode(mDevProduct, "UTF-8"));
			mStringBuffer
					.append("&devSize=" + URLEncoder.encode(mDevScreenSize, "UTF-8"));

			if (mDevConType != null)
				mStringBuffer
						.append("&devConType=" + URLEncoder.encode(mDevConType, "UTF-8"));

			// Application Information
			mStringBuffer
					.append("&appPackage=" + URLEncoder.encode(mAppPackage, "UTF-8"));
			mStringBuffer
					.append("&appName=" + URLEncoder.encode(mAppName, "UTF-8"));
			mStringBuffer
					.append("&appVer=" + URLEncoder.encode(mAppVersion, "UTF-8"));
			mStringBuffer
					.append("&locale=" + URLEncoder.encode(mLocale, "UTF-8"));

			if (mLocCoord != null)
				mStringBuffer
						.append("&loc=" + URLEncoder.encode(mLocCoord, "UTF-8"));

			// Profile numbers are sent only when positive and strings only when non-null, so unset
			// fields are omitted.
			if (mUserProfile != null) {
				if (mUserProfile.age() > 0)
					mStringBuffer
							.append("&age=" + mUserProfile.age());
				if (mUserProfile.state() != null)
					mStringBuffer
							.append("&state=" + URLEncoder.encode(mUserProfile.state(),
									"UTF-8"));

				if (mUserProfile.city() != null)
					mStringBuffer
							.append("&city=" + URLEncoder.encode(mUserProfile.city(), "UTF-8"));

				if (mUserProfile.dateOfBirth() != null)
					mStringBuffer
							.append("&dob=" + URLEncoder.encode(mUserProfile.dateOfBirth(),
									"UTF-8"));

				if (mUserProfile.income() > 0)
					mStringBuffer.append("&income=" + mUserProfile.income());

				if (mUserProfile.gender() != null)
					mStringBuffer
							.append("&gender=" + URLEncoder.encode(mUserProfile.gender(),
									"UTF-8"));

				if (mUserProfile.interests() != null)
					mStringBuffer
							.append("&interests=" + URLEncoder
									.encode(mUserProfile.interests(), "UTF-8"));

				if (mUserProfile.keywords() != null)
					mStringBuffer
							.append("&tags=" + URLEncoder.encode(mUserProfile.keywords(), "UTF-8"));

				if (mUserProfile.postalCode() != null)
					mStringBuffer
							.append("&zip=" + URLEncoder.encode(mUserProfile.postalCode(), "UTF-8"));
			}
		} catch (Exception E) {
			E.printStackTrace();
		}

		return mStringBuffer.toString();
	}

	public void setTestMode() {
		mTestMode = true;
	}

	/**
	 * Takes seconds and stores milliseconds: 60 gives 60000 and 5 gives 15000. A negative value
	 * stays negative, and the scheduling checks treat that as no refresh.
	 */
	public void setRefreshTime(long secs) {
		// Values from 0 to 15 seconds are raised to 15 seconds
		if (secs < 0 || secs > 15) {
			mRefreshTime = secs * 1000;
		} else {
			mRefreshTime = 15 * 1000;
		}
	}

	public void setAdListener(RenviZoAdListener aqAdListener) {
		mListener = aqAdListener;
	}

	public void setUserProfile(RenviZoUserProfile profile) {
		mUserProfile = profile;
	}

	/**
	 * Must run before startAds. Records the display's width x height (for example "720x1280") for
	 * devSize, plus the site id and ad unit, and enables hiding the view after failed loads.
	 */
	public void init(String adqSiteId, Activity act, String adUnit) {
		Display display = act.getWindowManager().getDefaultDisplay();
		mDevScreenSize = String.valueOf(display.getWidth()) + "x"
				+ String.valueOf(display.getHeight());
		mSiteId = adqSiteId;
		mAdUnit = adUnit;
		mNoAdsNoShow=true;
	}

	public void onPause() {
		// Nulling the timer after cancelling lets onResume schedule a fresh one; a tick already
		// posted is dropped by the check in the task.
		if (mRefreshTimer != null) {
			mRefreshTimer.cancel();
			mRefreshTimer = null;
		}
	}

	public void onStop() {
	     if (mRefreshTimer != null) {
	        mRefreshTimer.cancel();
            mRefreshTimer = null;
	     }
	}
	
	public void onResume() {
		// The first tick comes one full interval after resuming, not at once.
		if ((mRefreshTime > 0) && (mRefreshTimer == null)) {
			mRefreshTimer = new Timer();
			mRefreshTimer.schedule(new AdQRefreshTimerTask(), mRefreshTime,
					mRefreshTime);
		}
	}

	public void startAds() {

		Log.d(ADQTAG, "Loading New Ad");
        // The reset client is installed before posting, so this load's error state starts clean
        // and its callbacks fire.
        mWVClient.init();
		mAdView.setWebViewClient(mWVClient);

		String pdata = getPostData();
		Log.d(ADQTAG, pdata);

		// The body goes out as the bytes of the already URL-encoded string.
		mAdView.postUrl("https://ads.adserver.example/mapp", pdata.getBytes());

		// Only the first call schedules the timer; calls made by the timer find it already set.
		if (mRefreshTimer == null && mRefreshTime > 0) {
			mRefreshTimer = new Timer();
			mRefreshTimer.schedule(new AdQRefreshTimerTask(), mRefreshTime,
					mRefreshTime);
		}
	}

}
