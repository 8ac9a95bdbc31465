package de.jalmetix.main;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.android.billingclient.api.ProductDetails;

import de.jalmetix.package_placeholder.R;
import de.jalmetix.utils.PreferenceKeys;
import de.jalmetix.utils.RMBillingManager;
import de.jalmetix.utils.RMPurchaseableAdapter;
import de.jalmetix.utils.ScarpedApp;

import java.util.List;

/**
 * Purchases screen of the subscription builds (QL purchases, purchases_implicit with
 * Config.INAPP_PURCHASES_USE_SUBSCRIPTIONS): lists the subscriptions of the billing manager; each
 * row's subscribe button starts the billing flow with its offer. Redraws whenever the manager
 * reports new data.
 */
public class ActivitySubscriptions extends RMActivity implements RMBillingManager.OnBillingClientDataUpdatedListener {

	private final RMBillingManager billingManager = RMBillingManager.getInstance();
	private ListView lstPurchases;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Never shown over a locked screen, as the one-time purchase screen.
		forceNotOverLockScreen = true;
		super.onCreate(savedInstanceState);
	}

	@Override
	public void initialize(Bundle savedInstanceState) {
		super.initialize(savedInstanceState);
		setContentView(R.layout.rm_purchase_view);
		lstPurchases = findViewById(android.R.id.list);
		// A locked feature sent the user here: say so.
		if (getIntent().getBooleanExtra(PreferenceKeys.FeatureNotInDemo, false))
			ScarpedApp.showFeatureNotInDemoAlert(this, false);
	}

	@Override
	protected void onResume() {
		super.onResume();
		updateUI();
		billingManager.registerListener(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		billingManager.unregisterListener(this);
	}

	@Override
	public void onBillingClientDataUpdated() {
		updateUI();
	}

	/** A null list means the inventory could not be loaded; an empty one that nothing is offered. */
	@Override
	public void updateUI() {
		super.updateUI();
		if (lstPurchases == null)
			return;
		List<ProductDetails> subscriptions = billingManager.getSubscriptionProducts();
		RMPurchaseableAdapter adapter = new RMPurchaseableAdapter(this);
		if (subscriptions != null)
			adapter.addAll(subscriptions);
		lstPurchases.setAdapter(adapter);
		boolean hasProduct = !adapter.isEmpty();
		lstPurchases.setVisibility(hasProduct ? View.VISIBLE : View.GONE);
		findViewById(R.id.noInventoryText).setVisibility(subscriptions == null ? View.VISIBLE : View.GONE);
		findViewById(R.id.InventoryEmptyText).setVisibility(hasProduct ? View.GONE : View.VISIBLE);
	}
}
