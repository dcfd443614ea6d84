/*
 * Stand-in for the Facebook Android SDK (3.0 beta API), a sign-in service this build cannot
 * have: nobody signs in unless a test calls Session.setActiveSession with a signed-in session.
 */
package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

/** A Graph API request; this stand-in serves a POST to me/feed of the active session. */
public class Request {

    public interface Callback {
        void onCompleted(Response response);
    }

    private final Session mSession;
    private final String mGraphPath;
    private final Bundle mParameters;
    private final HttpMethod mMethod;
    private final Callback mCallback;

    public Request(Session session, String graphPath, Bundle parameters, HttpMethod httpMethod, Callback callback) {
        mSession = session;
        mGraphPath = graphPath;
        mParameters = parameters;
        mMethod = httpMethod;
        mCallback = callback;
    }

    /** Runs the requests in turn; each answers its callback on the main thread. */
    public static void executeBatchAsync(final Request... requests) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                for (Request request : requests) {
                    request.mCallback.onCompleted(new Response(request.execute()));
                }
            }
        });
    }

    private FacebookException execute() {
        if (mSession == null || mSession != Session.getActiveSession()) {
            return new FacebookException("Nobody is signed in");
        }
        // Any other path or method fails here, where the Graph API would serve it.
        if (mMethod != HttpMethod.POST || !"me/feed".equals(mGraphPath)) {
            return new FacebookException("Unknown request: " + mMethod + " " + mGraphPath);
        }
        mSession.getFeed().add(new Bundle(mParameters));
        return null;
    }
}
