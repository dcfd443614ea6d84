/*
 * A fragment that offers a rate button and a report button for one app. The owner calls setup with
 * the app name, the store URI and the game type before the fragment is shown. onCreateView reads
 * these fields to choose the label text and to build the intents that the two buttons launch.
 */
package com.mivavan.info;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.actionbarsherlock.app.SherlockFragment;

public class RFI_Feedback extends SherlockFragment
{
	private String m_AppName;
	private String m_AppURI;
	private int m_GameType;

	public RFI_Feedback() {}

	/**
	 * This returns the same instance so it can be chained after the constructor, as RFI_InfoBase
	 * does when it passes game type 0.
	 */
	public RFI_Feedback setup(String appname, String uri, int gametype)
	{
		m_AppURI = uri;
		m_AppName = appname;
		m_GameType = gametype;

		return this;
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		View v = inflater.inflate(R.layout.feedback, container, false);

		String likelbl, likebtn;
		// A game type of exactly 1 selects the wall wording; 0 and every other value use the
		// default like labels.
		if (m_GameType == 1)
		{
			likelbl = getString(R.string.label_like_wall);
			likebtn = getString(R.string.label_yes_wall);
		} else
		{
			likelbl = getString(R.string.label_like);
			likebtn = getString(R.string.label_yes);
		}

		TextView lblRate = (TextView) v.findViewById(R.id.txtLike);
		lblRate.setText(likelbl);

		Button btnRate = (Button) v.findViewById(R.id.btnLike);
		btnRate.setText(likebtn);
		btnRate.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				// This opens whatever the stored URI points to with a view intent, then shows a
				// long toast naming the app.
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(m_AppURI)));
				Toast.makeText(getSherlockActivity().getApplicationContext(), "Please rate " + m_AppName + "!", Toast.LENGTH_LONG).show();
			}
		});

		Button btnEmail = (Button) v.findViewById(R.id.btnError);
		btnEmail.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
				emailIntent.setType("plain/text");
				// The recipient comes from a string resource and the subject is built from the app
				// name, so "Foo" gives "Report about Foo".
				emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[]{getString(R.string.rfi_email)});
				emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Report about " + m_AppName);

				startActivity(Intent.createChooser(emailIntent, "Send your report with:"));
			}
		});

		return v;
	}
}
