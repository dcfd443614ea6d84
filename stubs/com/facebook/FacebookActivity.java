/*
 * Stand-in for the Facebook Android SDK (3.0 beta API), a sign-in service this build cannot
 * have: nobody signs in unless a test calls Session.setActiveSession with a signed-in session.
 */
package com.facebook;

import android.app.Activity;

/** An activity that hears of changes to the active session. */
public class FacebookActivity extends Activity {

    /**
     * Never called in this stub, unlike the SDK's.
     */
    protected void onSessionStateChange(SessionState state, Exception exception) {
    }
}
