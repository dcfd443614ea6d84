/*
 * Stand-in for the Facebook Android SDK (3.0 beta API), a sign-in service this build cannot
 * have: nobody signs in unless a test calls Session.setActiveSession with a signed-in session.
 */
package com.facebook;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.Button;

import java.util.ArrayList;
import java.util.List;

/** The sign-in button; while it is shown it fetches the user of each session that opens. */
public class LoginButton extends Button {

    public interface UserInfoChangedCallback {
        void onUserInfoFetched(GraphUser user);
    }

    private static final List<LoginButton> sShown = new ArrayList<LoginButton>();

    private String mApplicationId;
    private List<String> mPublishPermissions;
    private UserInfoChangedCallback mCallback;

    public LoginButton(Context context) {
        super(context);
    }

    public LoginButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Kept but never used: clicking this stub signs nobody in, unlike the SDK button, which opens
     * a session.
     */
    public void setApplicationId(String applicationId) {
        mApplicationId = applicationId;
    }

    public void setPublishPermissions(List<String> permissions) {
        mPublishPermissions = permissions;
    }

    public void setUserInfoChangedCallback(UserInfoChangedCallback callback) {
        mCallback = callback;
        fetchUserInfo();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        sShown.add(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        sShown.remove(this);
        super.onDetachedFromWindow();
    }

    static void onActiveSessionChanged() {
        for (LoginButton button : new ArrayList<LoginButton>(sShown)) {
            button.fetchUserInfo();
        }
    }

    private void fetchUserInfo() {
        final Session session = Session.getActiveSession();
        if (mCallback == null || session == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (mCallback != null && session == Session.getActiveSession()) {
                    mCallback.onUserInfoFetched(session.getUser());
                }
            }
        });
    }
}
