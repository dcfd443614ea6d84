/*
 * Extends the info activity with in-app purchases of coin packs, using the Market billing library
 * or the Amazon purchasing SDK depending on the build type. onCreate registers an observer for the
 * build's store. Both observers turn reported purchases into PurchaseProduct calls, which add
 * coins to the game instance, turn ads off and record the order so that replayed purchase reports
 * grant nothing twice. Buy clicks from the shop fragment arrive in onBuyClick, which maps each
 * button to a product ID and asks the matching store to start the purchase.
 */
package com.mivavan.xmas.free.droid;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.Toast;

import com.amazon.inapp.purchasing.BasePurchasingObserver;
import com.amazon.inapp.purchasing.GetUserIdResponse;
import com.amazon.inapp.purchasing.Item;
import com.amazon.inapp.purchasing.ItemDataResponse;
import com.amazon.inapp.purchasing.Offset;
import com.amazon.inapp.purchasing.PurchaseResponse;
import com.amazon.inapp.purchasing.PurchaseUpdatesResponse;
import com.amazon.inapp.purchasing.PurchasingManager;
import com.amazon.inapp.purchasing.Receipt;
import com.mivavan.games.BuildType;
import com.mivavan.xmas.free.R;

import core.xmas.Xmas;

import java.util.Iterator;
import java.util.List;

import net.robotmedia.billing.BillingController;
import net.robotmedia.billing.BillingRequest;
import net.robotmedia.billing.helper.AbstractBillingObserver;
import net.robotmedia.billing.model.Transaction;

public class XmasShop extends XmasInfo {
	
	 /**
	  * Kept so onDestroy can unregister it.
	  */
	 private AbstractBillingObserver 	m_BillingObserver_Market;
	 private BasePurchasingObserver 	m_BillingObserver_Amazon	= null;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Only MARKET and AMAZON builds set up billing; for any other type no observer is
		// registered and onBuyClick requests nothing.
		if (m_BuildType == BuildType.MARKET) {	
			initBilling_Market();
		}

		if (m_BuildType == BuildType.AMAZON) {
			initBilling_Amazon();		
		}

	}
	
	@Override
	public void onDestroy() {
		if (m_BuildType == BuildType.MARKET)
			if (m_BillingObserver_Market != null)
				BillingController.unregisterObserver(m_BillingObserver_Market);

		// Unregistering before super.onDestroy stops the billing controller calling back into this
		// finished activity.
		super.onDestroy();
	}
	

	private void initBilling_Amazon() {
		// The SDK drives a chain: onSdkAvailable asks for the user ID, onGetUserIdResponse asks
		// for purchase updates, and onPurchaseUpdatesResponse grants the entitled receipts.
		m_BillingObserver_Amazon = new BasePurchasingObserver(this) {
			
			@Override
			public void onPurchaseUpdatesResponse(PurchaseUpdatesResponse purchaseUpdatesResponse) {
				PurchaseUpdatesResponse.PurchaseUpdatesRequestStatus req_status = 
					purchaseUpdatesResponse.getPurchaseUpdatesRequestStatus();
				
				boolean GrantedViaPurchase = false;
				
				// Only a successful response grants receipts, only ENTITLED ones, and each is
				// keyed by its purchase token.
				if (req_status == PurchaseUpdatesResponse.PurchaseUpdatesRequestStatus.SUCCESSFUL) {
					for (Iterator<Receipt> iter = 
						purchaseUpdatesResponse.getReceipts().iterator(); 
							iter.hasNext();) 
					{
						Receipt receipt = iter.next();
						if (receipt.getItemType() == Item.ItemType.ENTITLED) {
							PurchaseProduct(receipt.getSku(), receipt.getPurchaseToken());
							GrantedViaPurchase = true;
						}						
					}
				}
				
				// Revoked SKUs are read even when the request did not succeed, but are passed to
				// RefundProduct only when this response granted nothing.
				for (Iterator<String> iter = 
						purchaseUpdatesResponse.getRevokedSkus().iterator(); 
							iter.hasNext();) 
				{
					String RevokedSKU = iter.next();
					if (GrantedViaPurchase == false)
						RefundProduct(RevokedSKU, "");
				}			
			}
			
			@Override
			public void onSdkAvailable(final boolean isSandboxMode) {
				PurchasingManager.initiateGetUserIdRequest();
			}
					
			@Override
			public void onPurchaseResponse(final PurchaseResponse purchaseResponse) {            
	            final Receipt receipt = purchaseResponse.getReceipt();
	            
	            // A successful purchase of an entitled or consumable item is keyed by the request
	            // ID, so each new request counts as a new order.
	            if (purchaseResponse.getPurchaseRequestStatus() == PurchaseResponse.PurchaseRequestStatus.SUCCESSFUL 
	            		&& (receipt.getItemType() == Item.ItemType.ENTITLED 
	            		|| receipt.getItemType() == Item.ItemType.CONSUMABLE)) 
	            {
					PurchaseProduct(receipt.getSku(), purchaseResponse.getRequestId());
	            }
	            
	            /*
	             * Already purchased.
	             */
	            if (purchaseResponse.getPurchaseRequestStatus() == PurchaseResponse.PurchaseRequestStatus.ALREADY_ENTITLED) {
					// An already entitled item is keyed by the receipt's purchase token, the same
					// key the updates response uses.
					PurchaseProduct(receipt.getSku(), receipt.getPurchaseToken());
	            }        
			}
			
			@Override
			public void onItemDataResponse(ItemDataResponse itemDataResponse) {
				
			}
			
			@Override
			public void onGetUserIdResponse(GetUserIdResponse getUserIdResponse) {
				// Offset.BEGINNING asks for the whole purchase history each time, so
				// PurchaseProduct's order records are what keep earlier grants from repeating.
				PurchasingManager.initiatePurchaseUpdatesRequest(Offset.BEGINNING);
			}
		};
    
        PurchasingManager.registerObserver(m_BillingObserver_Amazon);
	}
	
	private void initBilling_Market() {
        // Create the billing observer and register it with BillingController.
        m_BillingObserver_Market = new AbstractBillingObserver(this) {
			@Override
			public void onBillingChecked(boolean supported) {
				// Stored transactions are restored only if they have not been restored before; if
				// billing is unsupported, the dialog is shown instead.
				if (supported) {
					if (!isTransactionsRestored()) {
						BillingController.restoreTransactions(m_Context);
					}
				} else {
					createDialog(
							R.string.billing_not_supported_title,
							R.string.billing_not_supported_message).show();
				}
			}

			@Override
			public void onPurchaseStateChanged(String itemId,
					Transaction.PurchaseState state) {
				// Every state change rescans all stored transactions rather than just itemId;
				// PurchaseProduct skips orders it has already granted.
				updateOwnedItems_Market();
			}

			@Override
			public void onRequestPurchaseResponse(String itemId,
					BillingRequest.ResponseCode response) {
			}

			@Override
			public void onSubscriptionChecked(boolean supported) {
			}
		};
        
        BillingController.registerObserver(m_BillingObserver_Market);
        BillingController.checkBillingSupported(m_Context);
        BillingController.checkSubscriptionSupported(m_Context);
        // Scans the transactions already stored, so earlier purchases are granted before any
        // callback arrives.
        updateOwnedItems_Market();  
    }
	
	private Dialog createDialog(int titleId, int messageId) {
		// Non-cancelable, so only the OK button dismisses it.
		AlertDialog.Builder builder = new AlertDialog.Builder(m_Context);
		builder.setTitle(titleId)
				.setIcon(android.R.drawable.stat_sys_warning)
				.setMessage(messageId).setCancelable(false)
				.setPositiveButton(android.R.string.ok, null);
		return builder.create();
	}
	
	private void showThankyou()
	{
		Toast.makeText(XmasShop.this, 
				"Thank you! Your new purchase will be waiting for you when you return to the game!", 
				Toast.LENGTH_LONG).show();		
	}

	/**
	 * Each grant is guarded by a preference key made from the order ID's hash. A hash of -7
	 * becomes 7 and is stored as "7", and once that key is true the same order grants nothing
	 * again. Widening to long first lets the negated Integer.MIN_VALUE stay positive.
	 */
	private void PurchaseProduct(String productID, String orderId) {
		long orderhash = orderId.hashCode();
		if (orderhash < 0) orderhash = -orderhash;
		
		// Product IDs compare case-insensitively; an unknown ID grants nothing. Every grant also
		// sets showads false, which XmasInfo copies into the shop fragment the next time it is
		// built.
		if (productID.equalsIgnoreCase("xmas_coins10000")) {
			if (m_Settings.getBoolean(Long.toString(orderhash), false) == false) {				
				m_Editor.putBoolean("showads", false);
				Xmas.getXmasInstance().addCoins(10000);			
				m_Editor.putBoolean(Long.toString(orderhash), true);
				showThankyou();
			}			
		} else if (productID.equalsIgnoreCase("xmas_coins5000")) {
			if (m_Settings.getBoolean(Long.toString(orderhash), false) == false) {				
				m_Editor.putBoolean("showads", false);
				Xmas.getXmasInstance().addCoins(5000);
				m_Editor.putBoolean(Long.toString(orderhash), true);
				showThankyou();
			}
		} else if (productID.equalsIgnoreCase("xmas_coins2500")) {
			if (m_Settings.getBoolean(Long.toString(orderhash), false) == false) 
			{				
				m_Editor.putBoolean("showads", false);
				Xmas.getXmasInstance().addCoins(2500);
				m_Editor.putBoolean(Long.toString(orderhash), true);
				showThankyou();
			}
		} else if (productID.equalsIgnoreCase("xmas_coins1250")) {
			if (m_Settings.getBoolean(Long.toString(orderhash), false) == false) 
			{				
				m_Editor.putBoolean("showads", false);
				Xmas.getXmasInstance().addCoins(1250);
				m_Editor.putBoolean(Long.toString(orderhash), true);
				showThankyou();
			}
		} else if (productID.equalsIgnoreCase("xmas_coins500")) {
			if (m_Settings.getBoolean(Long.toString(orderhash), false) == false) 
			{				
				m_Editor.putBoolean("showads", false);
				Xmas.getXmasInstance().addCoins(500);
				m_Editor.putBoolean(Long.toString(orderhash), true);
				showThankyou();
			}
		}
			
		// Runs on every call, saving the ad flag and the order key written above together.
		m_Editor.commit();
	}
	
	private void RefundProduct(String productId, String orderId) 
	{
	}

	/*--------------------------------------------------------------------------
	 * Inventory logic 
	 * -------------------------------------------------------------------------*/
	private void updateOwnedItems_Market() {
    	
        // PURCHASED orders are granted and REFUNDED ones are passed to RefundProduct; any other
        // state is skipped.
        List<Transaction> transactions = BillingController.getTransactions(m_Context);
        
        for (Transaction t: transactions) {
        	if (t.purchaseState == Transaction.PurchaseState.PURCHASED) {
        		PurchaseProduct(t.productId, t.orderId);
        	}
        	
        	if (t.purchaseState == Transaction.PurchaseState.REFUNDED)
        	{
        		RefundProduct(t.productId, t.orderId);        		
        	}
        }
    }
	
	@Override
	public void onBuyClick(int ItemID) {

		// Maps each button ID to the product ID that PurchaseProduct matches. Amazon requests are
		// answered in onPurchaseResponse, and Market results arrive through
		// onPurchaseStateChanged.
		switch (ItemID)
		{
		case R.id.btnCoins10000:
			if (m_BuildType == BuildType.MARKET)
				BillingController.requestPurchase(m_Context, "xmas_coins10000", true /* confirm */, null);
			else if (m_BuildType == BuildType.AMAZON)
				PurchasingManager.initiatePurchaseRequest("xmas_coins10000");
			break;
		case R.id.btnCoins1250:
			if (m_BuildType == BuildType.MARKET)
				BillingController.requestPurchase(m_Context, "xmas_coins1250", true /* confirm */, null);
			else if (m_BuildType == BuildType.AMAZON)
				PurchasingManager.initiatePurchaseRequest("xmas_coins1250");			
			break;
		case R.id.btnCoins2500:
			if (m_BuildType == BuildType.MARKET)
				BillingController.requestPurchase(m_Context, "xmas_coins2500", true /* confirm */, null);
			else if (m_BuildType == BuildType.AMAZON)
				PurchasingManager.initiatePurchaseRequest("xmas_coins2500");
			break;
		case R.id.btnCoins5000:
			if (m_BuildType == BuildType.MARKET)
				BillingController.requestPurchase(m_Context, "xmas_coins5000", true /* confirm */, null);
			else if (m_BuildType == BuildType.AMAZON)
				PurchasingManager.initiatePurchaseRequest("xmas_coins5000");			
			break;
		case R.id.btnCoins500:
			if (m_BuildType == BuildType.MARKET)
				BillingController.requestPurchase(m_Context, "xmas_coins500", true /* confirm */, null);
			else if (m_BuildType == BuildType.AMAZON)
				PurchasingManager.initiatePurchaseRequest("xmas_coins500");
			break;
			
		}
		
		// Calls the base hook after the request has started; in XmasInfo that hook does nothing.
		super.onBuyClick(ItemID);
	}
}
