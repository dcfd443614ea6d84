/*
 * Robolectric test of Facebook_Connect: started with the extras XmasActivity sends, the activity
 * must stay open while nobody is signed in, then, once a session is active, post one feed entry
 * built from those extras and finish with RESULT_OK.
 */
package com.mivavan.games;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.facebook.GraphUser;
import com.facebook.Session;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Facebook_ConnectTest
{
    @After
    public void signOut()
    {
        // The active session is set through a static method, so clearing it keeps one test's
        // sign-in out of the next.
        Session.setActiveSession(null);
    }

    @Test
    public void postsItsExtrasToTheFeedOnceAUserSignsInThenFinishesWithOk()
    {
        Intent intent = new Intent().putExtra("url", "https://example.com/game").putExtra("appname", "Game")
                .putExtra("message", "Playing!").putExtra("caption", "A caption").putExtra("imageurl", "https://example.com/icon.png")
                .putExtra("description", "A description").putExtra("fbappid", "123");
        Facebook_Connect screen = Robolectric.buildActivity(Facebook_Connect.class, intent).setup().get();
        // Runs queued main-thread work so whatever the activity posted during setup has happened
        // before the check.
        shadowOf(Looper.getMainLooper()).runToEndOfTasks();
        assertFalse("nobody signed in", screen.isFinishing());

        Session session = new Session(new GraphUser() { });
        Session.setActiveSession(session);
        // Draining the looper again lets the activity react to the new session.
        shadowOf(Looper.getMainLooper()).runToEndOfTasks();

        assertEquals(1, session.getFeed().size());
        Bundle post = session.getFeed().get(0);
        // The extras are renamed in the post: appname becomes name, url becomes link and imageurl
        // becomes picture.
        assertEquals("Game", post.getString("name"));
        assertEquals("Playing!", post.getString("message"));
        assertEquals("A caption", post.getString("caption"));
        assertEquals("A description", post.getString("description"));
        assertEquals("https://example.com/game", post.getString("link"));
        assertEquals("https://example.com/icon.png", post.getString("picture"));
        assertTrue(screen.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
    }
}
