/*
 * Lists the games, with their paid and free variants, as named constants.
 */
package com.mivavan.games;

public enum MyApps 
{
	HALLOWEEN,
	HALLOWEEN_FREE,
	HACKERS,
	EIGHTBIT,
	HACKERS_FREE,
	EIGHTBIT_FREE,
	CHRISTMAS,
	XMAS_FREE,	
	XMAS,
	DANCE_FREE,
	DANCE,
	HALLOWEEN_DANCE_FREE,
	HALLOWEEN_DANCE
}
