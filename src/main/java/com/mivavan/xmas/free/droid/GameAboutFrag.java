package com.mivavan.xmas.free.droid;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.actionbarsherlock.app.SherlockFragment;
import com.mivavan.xmas.free.R;

/**
 * The game's own page of the info screens: how to play.
 */
public class GameAboutFrag extends SherlockFragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// attachToRoot is false; the fragment manager attaches the view to container itself.
		return inflater.inflate(R.layout.game_about, container, false);
	}
}
