/*
 * Stand-in for the Facebook Android SDK (3.0 beta API), a sign-in service this build cannot
 * have: nobody signs in unless a test calls Session.setActiveSession with a signed-in session.
 */
package com.facebook;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/** A signed-in user's session; it keeps what was posted to the user's feed. */
public class Session {
    private static Session sActive;

    private final GraphUser mUser;
    private final List<Bundle> mFeed = new ArrayList<Bundle>();

    public Session(GraphUser user) {
        mUser = user;
    }

    public static Session getActiveSession() {
        return sActive;
    }

    /** Signs the session's user in (or out, with null); the login buttons shown fetch the user. */
    public static void setActiveSession(Session session) {
        sActive = session;
        LoginButton.onActiveSessionChanged();
    }

    GraphUser getUser() {
        return mUser;
    }

    /** The posts made to me/feed in this session, oldest first. */
    public List<Bundle> getFeed() {
        return mFeed;
    }
}
