package com.renvizo.android;

/**
 * What the app knows of its user for ad targeting; an ad request sends the values that are set
 * (a number above 0, a string not null).
 */
public class RenviZoUserProfile {
	private final int mAge;
	private final String mState;
	private final String mCity;
	private final String mDateOfBirth;
	private final int mIncome;
	private final String mGender;
	private final String mInterests;
	private final String mKeywords;
	private final String mPostalCode;

	/**
	 * Values are kept as given, with nothing checked. Pass 0 for an unknown age or income and null
	 * for an unknown string so the request leaves them out.
	 */
	public RenviZoUserProfile(int age, String state, String city, String dateOfBirth, int income,
			String gender, String interests, String keywords, String postalCode) {
		mAge = age;
		mState = state;
		mCity = city;
		mDateOfBirth = dateOfBirth;
		mIncome = income;
		mGender = gender;
		mInterests = interests;
		mKeywords = keywords;
		mPostalCode = postalCode;
	}

	public int age() { return mAge; }
	public String state() { return mState; }
	public String city() { return mCity; }
	public String dateOfBirth() { return mDateOfBirth; }
	public int income() { return mIncome; }
	public String gender() { return mGender; }
	public String interests() { return mInterests; }
	public String keywords() { return mKeywords; }
	public String postalCode() { return mPostalCode; }
}
