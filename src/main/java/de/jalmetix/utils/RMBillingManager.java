package de.jalmetix.utils;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PendingPurchasesParams;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryProductDetailsParams;
import com.android.billingclient.api.QueryPurchasesParams;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The app's one-time products and purchases from Google Play Billing. It connects to Play when it
 * is first used, then loads the products and the user's purchases and tells the registered
 * listeners each time they change.
 *
 * A purchase counts only once Play reports it as PURCHASED (not pending). The purchase token of a
 * purchased pro version is stored in the preferences, where ScarpedApp.isPro reads it; when Play
 * reports the purchases and the pro version is not among them, the stored token is removed.
 * Without a connection to Play (no Play Store, as under Robolectric) nothing is loaded: the
 * products stay unknown (null), the purchases empty, and no product is purchased.
 */
public class RMBillingManager implements PurchasesUpdatedListener, BillingClientStateListener {

    private static final String TAG = "RMBillingManager";

    /** Product id of the pro version (one-time product). */
    public static final String PRODUCT_ID_PRO = "pro_version";

    /** The one-time products offered in the purchase screen. */
    private static final String[] ONE_TIME_PRODUCT_IDS = { PRODUCT_ID_PRO };

    /** Shortest and longest wait before connecting again after the connection was lost. */
    private static final long RECONNECT_DELAY_MIN_MILLIS = 1000;
    private static final long RECONNECT_DELAY_MAX_MILLIS = 15 * 60 * 1000;

    /** Told on the main thread when products or purchases have changed. */
    public interface OnBillingClientDataUpdatedListener {
        void onBillingClientDataUpdated();
    }

    private static RMBillingManager sInstance;

    private final BillingClient billingClient;
    private final Handler uiHandler = new Handler(Looper.getMainLooper());
    private final List<OnBillingClientDataUpdatedListener> listeners = new CopyOnWriteArrayList<OnBillingClientDataUpdatedListener>();

    /** null until Play has answered the product query. */
    private volatile List<ProductDetails> oneTimeProducts = null;
    private volatile List<ProductDetails> subscriptionProducts = null;
    private volatile List<Purchase> oneTimePurchases = Collections.emptyList();
    private boolean connecting = false;
    private long reconnectDelayMillis = RECONNECT_DELAY_MIN_MILLIS;

    public static synchronized RMBillingManager getInstance() {
        if (sInstance == null) {
            sInstance = new RMBillingManager();
        }
        return sInstance;
    }

    private RMBillingManager() {
        billingClient = BillingClient.newBuilder(ScarpedApp.getInstance())
                .setListener(this)
                .enablePendingPurchases(PendingPurchasesParams.newBuilder().enableOneTimeProducts().build())
                .build();
        connect();
    }

    private synchronized void connect() {
        if (connecting || billingClient.isReady()) {
            return;
        }
        connecting = true;
        try {
            billingClient.startConnection(this);
        } catch (RuntimeException e) {
            connecting = false;
            Log.w(TAG, "no connection to Play: " + e);
        }
    }

    @Override
    public void onBillingSetupFinished(BillingResult billingResult) {
        synchronized (this) {
            connecting = false;
        }
        if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK) {
            Log.i(TAG, "billing not available: " + billingResult.getResponseCode() + " " + billingResult.getDebugMessage());
            return;
        }
        synchronized (this) {
            reconnectDelayMillis = RECONNECT_DELAY_MIN_MILLIS;
        }
        queryProducts();
        queryPurchases();
    }

    @Override
    public void onBillingServiceDisconnected() {
        long delay;
        synchronized (this) {
            connecting = false;
            delay = reconnectDelayMillis;
            reconnectDelayMillis = Math.min(reconnectDelayMillis * 2, RECONNECT_DELAY_MAX_MILLIS);
        }
        uiHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                connect();
            }
        }, delay);
    }

    private void queryProducts() {
        queryProducts(BillingClient.ProductType.INAPP);
        queryProducts(BillingClient.ProductType.SUBS);
    }

    private void queryProducts(final String productType) {
        List<QueryProductDetailsParams.Product> products = new ArrayList<QueryProductDetailsParams.Product>();
        for (String productId : ONE_TIME_PRODUCT_IDS) {
            products.add(QueryProductDetailsParams.Product.newBuilder()
                    .setProductId(productId)
                    .setProductType(productType)
                    .build());
        }
        billingClient.queryProductDetailsAsync(QueryProductDetailsParams.newBuilder().setProductList(products).build(),
                new ProductDetailsResponseListener() {
                    @Override
                    public void onProductDetailsResponse(BillingResult billingResult, List<ProductDetails> productDetails) {
                        if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK || productDetails == null) {
                            Log.i(TAG, "products not loaded: " + billingResult.getResponseCode());
                            return;
                        }
                        List<ProductDetails> loaded = Collections.unmodifiableList(new ArrayList<ProductDetails>(productDetails));
                        if (productType.equals(BillingClient.ProductType.SUBS))
                            subscriptionProducts = loaded;
                        else
                            oneTimeProducts = loaded;
                        notifyListeners();
                    }
                });
    }

    private void queryPurchases() {
        billingClient.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.INAPP).build(),
                new PurchasesResponseListener() {
                    @Override
                    public void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> purchases) {
                        if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK || purchases == null) {
                            Log.i(TAG, "purchases not loaded: " + billingResult.getResponseCode());
                            return;
                        }
                        oneTimePurchases = Collections.unmodifiableList(new ArrayList<Purchase>(purchases));
                        for (Purchase purchase : purchases) {
                            acknowledgeIfNeeded(purchase);
                        }
                        storeProState();
                        notifyListeners();
                    }
                });
    }

    /** Answer to a billing flow: the purchases are loaded again, so the stored state stays complete. */
    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        int code = billingResult.getResponseCode();
        if (code == BillingClient.BillingResponseCode.OK
                || code == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
            if (billingClient.isReady()) {
                queryPurchases();
            }
        } else if (code != BillingClient.BillingResponseCode.USER_CANCELED) {
            Log.w(TAG, "purchase failed: " + code + " " + billingResult.getDebugMessage());
        }
    }

    /** Play refunds purchases that are not acknowledged within three days. */
    private void acknowledgeIfNeeded(Purchase purchase) {
        if (purchase.getPurchaseState() != Purchase.PurchaseState.PURCHASED || purchase.isAcknowledged()) {
            return;
        }
        billingClient.acknowledgePurchase(AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build(),
                new AcknowledgePurchaseResponseListener() {
                    @Override
                    public void onAcknowledgePurchaseResponse(BillingResult billingResult) {
                        if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK) {
                            Log.w(TAG, "purchase not acknowledged: " + billingResult.getResponseCode());
                        }
                    }
                });
    }

    /** Stores the token of the purchased pro version, or removes it when Play reports none. */
    private void storeProState() {
        Purchase pro = getPurchase(PRODUCT_ID_PRO);
        if (pro != null) {
            PreferenceKeys.put(PreferenceKeys.ProVersionPurchaseToken, pro.getPurchaseToken());
        } else {
            PreferenceKeys.remove(PreferenceKeys.ProVersionPurchaseToken);
        }
    }

    private Purchase getPurchase(String productId) {
        for (Purchase purchase : oneTimePurchases) {
            if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED && purchase.getProducts().contains(productId)) {
                return purchase;
            }
        }
        return null;
    }

    private void notifyListeners() {
        uiHandler.post(new Runnable() {
            @Override
            public void run() {
                for (OnBillingClientDataUpdatedListener listener : listeners) {
                    listener.onBillingClientDataUpdated();
                }
            }
        });
    }

    /** The one-time products from Play; null as long as Play has not answered. */
    /** The subscriptions Play offers; null until Play has answered. */
    public List<ProductDetails> getSubscriptionProducts() {
        return subscriptionProducts;
    }

    public List<ProductDetails> getOneTimeProducts() {
        return oneTimeProducts;
    }

    /** The user's one-time purchases as Play reported them, pending ones too; never null. */
    public List<Purchase> getOneTimePurchases() {
        return oneTimePurchases;
    }

    /** Whether Play reports the product as purchased (pending purchases do not count). */
    public boolean isProductPurchased(String productId) {
        return productId != null && getPurchase(productId) != null;
    }

    /**
     * Opens Play's purchase dialog for the product; the result comes through the listeners. Does
     * nothing without a connection to Play.
     */
    public void purchaseProduct(Activity activity, BillingFlowParams.ProductDetailsParams productDetailsParams) {
        if (!billingClient.isReady()) {
            Log.w(TAG, "billing not ready, purchase not started");
            connect();
            return;
        }
        List<BillingFlowParams.ProductDetailsParams> params = new ArrayList<BillingFlowParams.ProductDetailsParams>();
        params.add(productDetailsParams);
        BillingResult result = billingClient.launchBillingFlow(activity, BillingFlowParams.newBuilder().setProductDetailsParamsList(params).build());
        if (result.getResponseCode() != BillingClient.BillingResponseCode.OK) {
            Log.w(TAG, "billing flow not started: " + result.getResponseCode() + " " + result.getDebugMessage());
        }
    }

    public void registerListener(OnBillingClientDataUpdatedListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
        // A screen that shows the products is a good moment for another try.
        if (!billingClient.isReady()) {
            connect();
        }
    }

    public void unregisterListener(OnBillingClientDataUpdatedListener listener) {
        listeners.remove(listener);
    }
}
