/*
 * Stand-in for the Facebook Android SDK (3.0 beta API), a sign-in service this build cannot
 * have: nobody signs in unless a test calls Session.setActiveSession with a signed-in session.
 */
package com.facebook;

/** The answer to a request: an error, or null when it was done. */
public class Response {
    private final FacebookException mError;

    Response(FacebookException error) {
        mError = error;
    }

    /**
     * Only the error here; no graph object.
     */
    public FacebookException getError() {
        return mError;
    }
}
