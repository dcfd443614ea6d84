/*
 * Posts a feed story to the signed-in user's wall through the Facebook SDK, using link, text and
 * picture values passed as intent extras. It finishes with RESULT_OK once the request completes.
 * onCreate reads the extras, configures the login button and tries to post right away; with no
 * user yet, it only records POST_STATUS_UPDATE as pending. The pending action is replayed when the
 * login button delivers user info or the session reports OPENED_TOKEN_UPDATED, and it survives
 * recreation through the saved instance state.
 */
package com.mivavan.games;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.widget.Toast;

import com.facebook.FacebookActivity;
import com.facebook.FacebookException;
import com.facebook.GraphUser;
import com.facebook.HttpMethod;
import com.facebook.LoginButton;
import com.facebook.Request;
import com.facebook.Response;
import com.facebook.Session;
import com.facebook.SessionState;

import java.util.ArrayList;
import java.util.List;

public class Facebook_Connect extends FacebookActivity {
    /**
     * Publishing to the feed needs this publish permission, which is requested through the login
     * button.
     */
    private static final List<String> PERMISSIONS = new ArrayList<String>() {{
        this.add("publish_actions");    
      
    }};

    
    /**
     * Ordinals are written to the saved state, so reordering these constants changes what a
     * restored bundle means.
     */
    private enum PendingAction {
        NONE,
        POST_PHOTO,
        POST_STATUS_UPDATE
    }
    private final String PENDING_ACTION_BUNDLE_KEY = "com.mivavan.games:PendingAction";
 


    private String mAppId="";
    private LoginButton loginButton;
    /**
     * Null until the login button fetches user info; until then postStatusUpdate only marks the
     * post as pending.
     */
    private GraphUser user;
    private PendingAction pendingAction = PendingAction.NONE;
    private BroadcastReceiver receiver;
    
    private String mURL;
    private String mAppName;
    private String mMessage;
    private String mCaption;
    private String mImageURL;

	private String mDescription;

    public Facebook_Connect()
    {
    	 // Registered in onStart and unregistered in onStop for session open and close broadcasts;
    	 // its handler does nothing.
    	 receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
            }
        };
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.facebook_connect);
        
        // All seven extras are read from the launching intent, and getExtras returns null when the
        // intent carries no extras at all.
        mURL= getIntent().getExtras().getString("url");
        mAppName=	getIntent().getExtras().getString("appname");
        mMessage=	getIntent().getExtras().getString("message");
        mCaption=	getIntent().getExtras().getString("caption");
        mImageURL=	getIntent().getExtras().getString("imageurl");
        mDescription= getIntent().getExtras().getString("description");
        mAppId=		getIntent().getExtras().getString("fbappid");
        
        loginButton = (LoginButton) findViewById(R.id.login_button);
        // The app id must be set before login so that the SDK session targets that application.
        loginButton.setApplicationId(mAppId);

        loginButton.setPublishPermissions(PERMISSIONS);

        // Set callback for the login button.
        loginButton.setUserInfoChangedCallback(new LoginButton.UserInfoChangedCallback() {
            @Override
            public void onUserInfoFetched(GraphUser userInfo) {
                user = userInfo;
               if(user!=null){
            	   handlePendingAction();
            	   }
            }
        });
              
        // user is normally still null here, so this call usually just sets the pending action for
        // the user-info callback.
        postStatusUpdate();

       
    }

    @Override
    protected void onStart() {
        super.onStart();

        IntentFilter filter = new IntentFilter();
        filter.addAction("com.facebook.sdk.ACTIVE_SESSION_OPENED");
        filter.addAction("com.facebook.sdk.ACTIVE_SESSION_CLOSED");
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver, filter);
    }

    @Override
    protected void onStop() {
        super.onStop();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(PENDING_ACTION_BUNDLE_KEY, pendingAction.ordinal());
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // A missing key yields 0, which is NONE.
        pendingAction = PendingAction.values()[savedInstanceState.getInt(PENDING_ACTION_BUNDLE_KEY, 0)];
    }

    @Override
    protected void onSessionStateChange(SessionState state, Exception exception) {
        super.onSessionStateChange(state, exception);
        // A refreshed token, for example after a permission grant, retries the pending post.
        if (state == SessionState.OPENED_TOKEN_UPDATED) {
            handlePendingAction();
        }
    }

    private void handlePendingAction() {
        // Without user info, pendingAction is left as it is so that a later callback can retry.
        if(user==null)
        {
        	return;
        }

        switch (pendingAction) {
            case POST_STATUS_UPDATE:
                postStatusUpdate();
                break;
            default:
                break;
        }
    }

    private void postStatusUpdate() {
    	if(user==null)
    	{
    		// Not logged in yet; post once the user info arrives.
    		pendingAction = PendingAction.POST_STATUS_UPDATE;
    		return;
    	}
    	// The keys are the Graph API feed fields.
    	Bundle params = new Bundle();
    	params.putString("name", mAppName);
    	params.putString("message", mMessage); 
    	params.putString("caption", mCaption);
    	params.putString("description", mDescription);
        params.putString("link",mURL);
        params.putString("picture",mImageURL);
        Request.Callback callback = new Request.Callback() {
		
			@Override
			public void onCompleted(Response response) {
				FacebookException e = response.getError();
				if(e!=null){
					System.out.println(e.getMessage());	
				}else
				{
					 Toast.makeText(getApplicationContext(), "Thank you! Your coins will be waiting for you when you return to the game!", Toast.LENGTH_SHORT).show();
				}
		        // The activity returns RESULT_OK and finishes whether the post succeeded or
		        // failed; only success shows the toast.
		        setResult(Activity.RESULT_OK,null);
		        finish();
			}
		};
    	// Posts asynchronously to me/feed as the active session's user; the callback runs when the
    	// response arrives.
    	Request request = new Request(Session.getActiveSession(),"me/feed", params, HttpMethod.POST,callback);
        Request.executeBatchAsync(request);
    }
}
