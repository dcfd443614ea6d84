package com.mivavan.xmas.free.droid;

/**
 * Constants of the Android build.
 */
public class Consts {
	/** The game's name in the text it shares. */
	public static final String APP_NAME = "Christmas Mahjong";
}
