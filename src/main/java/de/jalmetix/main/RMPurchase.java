/*
 * Shows the app's one-time in-app products in a list and lets the user buy them. Each tap on a
 * product not yet owned starts the billing flow. The list is rebuilt from the shared billing
 * manager on every resume and every billing data update, because this activity registers as its
 * listener. When the app reports pro status and a completed pro purchase exists, it shows a
 * restart prompt. The restart relaunches the map screen in a new process.
 */
package de.jalmetix.main;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.Purchase;

import de.jalmetix.package_placeholder.R;
import de.jalmetix.utils.CommonUtils;
import de.jalmetix.utils.RMBillingManager;
import de.jalmetix.utils.RMPurchaseableAdapter;
import de.jalmetix.utils.ScarpedApp;

import java.util.List;

public class RMPurchase extends RMActivity implements AdapterView.OnItemClickListener, RMBillingManager.OnBillingClientDataUpdatedListener {

    // Log TAG
    private static final String TAG = "RMPurchase";

    /** Purchase Manager. */
    private final RMBillingManager billingManager = RMBillingManager.getInstance();

    /** Purchase adapter. */
    private RMPurchaseableAdapter purchaseableAdapter;

    /** Handler for running stuff on UI thread. */
    private Handler mUIHandler;

    /** ListView of purchaseable products. */
    private ListView lstPurchases;

    /** TextView with a hint text in case the inventory is not accessible. */
    private TextView noInventoryText;

    /** TextView with a description what can be bought. */
    private TextView textProFeature;

    @Override
    public void initialize(Bundle rmData)
    {
        super.initialize(rmData);
        // The layout is set before the findViewById calls below, because those calls search only
        // the current content view.
        setContentView(R.layout.rm_purchase_view);

        mUIHandler = new Handler();

        lstPurchases = findViewById(android.R.id.list);
        noInventoryText = findViewById(R.id.noInventoryText);
        textProFeature = findViewById(R.id.proFeatureText);
        // The translated string is parsed as HTML, so any markup in it shows as styled text.
        textProFeature.setText(Html.fromHtml(CommonUtils.translateString("purchase_pro_description_text")));
    }

    /**
     * The billing manager calls this when its product or purchase data changes. It rebuilds the
     * whole list rather than patching single rows.
     */
    @Override
    public void onBillingClientDataUpdated() {
        updateUI();
    }


    /**
     * Override the onCreate() callback.
     *
     * @param savedInstanceState If the activity is being re-initialized after previously being shut down then
     * 	this Bundle contains the data it most recently supplied in onSaveInstanceState(Bundle).
     * 	Note: Otherwise it is null.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        // Set always to true, since this view is not allowed to be shown over a locked screen.
        forceNotOverLockScreen = true;

        // Call "super" onCreate() method.
        super.onCreate(savedInstanceState);
    }

    /**
     * Starts the billing flow for the tapped product unless the manager already reports it as
     * purchased, so tapping an owned product does nothing.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        lstPurchases.setSelection(position);

        // The position indexes the adapter built by the latest updateUI call, since each refresh
        // replaces that adapter.
        ProductDetails product = purchaseableAdapter.getItem(position);

        if (!billingManager.isProductPurchased(product.getProductId()))
        {
            billingManager.purchaseProduct(this, BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(product).build());
        }
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        updateUI();
        // The listener is registered after the first refresh, so any data that arrives later
        // triggers another updateUI.
        RMBillingManager.getInstance().registerListener(this);
    }

    @Override
    protected void onStop()
    {
        super.onStop();
        RMBillingManager.getInstance().unregisterListener(this);
    }

    /**
     * Schedules RMMapView to start one second from now, then kills the current process so the app
     * comes back in a fresh one.
     */
    public void restartApp(View view)
    {
        int flags = 0;
        // From API 23 the immutable flag is added to the PendingIntent. Older releases lack that
        // constant and get only the update flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flags = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;
        } else {
            flags = PendingIntent.FLAG_UPDATE_CURRENT;
        }

        Intent mStartActivity = new Intent(getBaseContext(), RMMapView.class).setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        PendingIntent mPendingIntent = PendingIntent.getActivity(getBaseContext(), 0, mStartActivity, flags);
        AlarmManager mgr = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        // RTC counts in wall-clock time and does not wake the device. The alarm is held by the
        // system, so it still fires after the process below is killed.
        mgr.set(AlarmManager.RTC, System.currentTimeMillis() + 1000, mPendingIntent);
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    /**
     * Refresh the user interface.
     */
    @Override
    public void updateUI()  {
        super.updateUI();

        boolean hasProduct = false;
        boolean pro_purchased = false;

        // A null list means the inventory could not be loaded. An empty list keeps noInventoryText
        // hidden but leaves hasProduct false, so InventoryEmptyText is shown instead.
        List<ProductDetails> products = billingManager.getOneTimeProducts();
        // check if inventory could be created
        purchaseableAdapter = new RMPurchaseableAdapter(this);
        if (products != null) {
            noInventoryText.setVisibility(View.GONE);

            // add purchasable products to ListView
            for (ProductDetails product : products)
            {
                // pro_purchased becomes true when the pro product ID is among the offered
                // products, and it alone decides whether textProFeature is visible below.
                if (product.getProductId().equals(RMBillingManager.PRODUCT_ID_PRO)) {
                    pro_purchased = true;
                }
                purchaseableAdapter.add(product);
                hasProduct = true;
            }
            lstPurchases.setAdapter(purchaseableAdapter);
            lstPurchases.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
            lstPurchases.setOnItemClickListener(this);

            boolean isPro = ScarpedApp.getInstance().isPro();

            // The restart controls appear only when the app already reports pro and a past
            // purchase both contains the pro product and has state PURCHASED. This method never
            // hides them again.
            if (isPro) {
                List<Purchase> pastPurchases = billingManager.getOneTimePurchases();
                for (Purchase purchase : pastPurchases) {
                    if (purchase.getProducts().contains(RMBillingManager.PRODUCT_ID_PRO) && purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                        findViewById(R.id.proRestartText).setVisibility(View.VISIBLE);
                        findViewById(R.id.proRestartButton).setVisibility(View.VISIBLE);
                        break;
                    }
                }
            }

        }
        else
            noInventoryText.setVisibility(View.VISIBLE);

        // For example, a null product list leaves hasProduct false, so the list is hidden and both
        // noInventoryText and InventoryEmptyText are shown.
        lstPurchases.setVisibility(hasProduct ? View.VISIBLE : View.GONE);
        textProFeature.setVisibility(pro_purchased ? View.VISIBLE : View.GONE);
        findViewById(R.id.InventoryEmptyText).setVisibility(hasProduct ? View.GONE : View.VISIBLE);
    }

}
