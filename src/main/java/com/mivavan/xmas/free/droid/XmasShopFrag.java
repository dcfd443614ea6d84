/*
 * Shows the gift shop layout with three coin-pack buttons and a close button, and forwards each
 * click to abstract callbacks that the host implements. ShowAds is read only in onCreateView,
 * where false hides three remove-ads text views, so it must be set before the view is built.
 */
package com.mivavan.xmas.free.droid;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockFragment;
import com.mivavan.xmas.free.R;

public abstract class XmasShopFrag extends SherlockFragment {

	private Button m_Coins2500;
	private Button m_Close;
	private Button m_Coins1250 = null;
	private Button m_Coins500 = null;
	
	
	public boolean ShowAds = true;
	
	public abstract void onBuyButtonClick(int btnID);
	public abstract void onCloseButtonClick();

	@Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

	}
    
   @Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
	    super.onCreateView(inflater, container, savedInstanceState);
	    // attachToRoot is false because the fragment manager attaches the returned view; every
	    // button and text view looked up below must exist in this layout, since findViewById
	    // returns null otherwise.
	    View myFragmentView = inflater.inflate(R.layout.melty_gift_shop, container, false);
	    
		m_Coins2500 = (Button) myFragmentView.findViewById(R.id.btnCoins2500);
		m_Coins2500.setEnabled(true);
		m_Coins2500.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Clicks pass the button's resource ID, which XmasShop's onBuyClick maps to a
				// product.
				onBuyButtonClick(R.id.btnCoins2500);
			}
		});

		m_Coins1250 = (Button) myFragmentView.findViewById(R.id.btnCoins1250);
		m_Coins1250.setEnabled(true);
		m_Coins1250.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				onBuyButtonClick(R.id.btnCoins1250);
			}
		});
		
		m_Coins500 = (Button) myFragmentView.findViewById(R.id.btnCoins500);
		m_Coins500.setEnabled(true);
		m_Coins500.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				onBuyButtonClick(R.id.btnCoins500);
			}
		});
        
	    m_Close = (Button) myFragmentView.findViewById(R.id.btnClose);
	    m_Close.setEnabled(true);
	    m_Close.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				onCloseButtonClick();
			}
		});
	    
	    if (ShowAds == false)
	    {

	    	TextView removeAds3 = (TextView) myFragmentView.findViewById(R.id.remove3);
	    	removeAds3.setVisibility(View.GONE);

	    	TextView removeAds4 = (TextView) myFragmentView.findViewById(R.id.remove4);
	    	removeAds4.setVisibility(View.GONE);

	    	TextView removeAds5 = (TextView) myFragmentView.findViewById(R.id.remove5);
	    	removeAds5.setVisibility(View.GONE);
	    	
	    }
	    return myFragmentView;
    }

}
