/*
 * Fills one list row per Play Billing product with its title, price, per-day price, description
 * and purchased state, and starts the purchase flow from the row's button. getView builds a fresh
 * row and ViewHolder on each call. The holder reads the purchased state once, from the shared
 * billing manager, when it is constructed, and that value drives both the button and the check
 * box. The shown subscription price comes from the first non-trial base offer, while a purchase
 * prefers a trial offer. setProductId must run before the product ID or suffix is read, because
 * only it sets them.
 */
package de.jalmetix.utils;

import android.app.Activity;
import android.content.res.ColorStateList;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.ProductDetails;

import de.jalmetix.package_placeholder.R;

import java.util.Currency;
import java.util.List;

public class RMPurchaseableAdapter extends ArrayAdapter<ProductDetails> {
    final static String TAG = RMPurchaseableAdapter.class.getName();
    private final Activity activity;
    private final RMLayoutInflater mInflater;
    /**
     * Fetched once when the class loads and shared by the adapter and every ViewHolder, so all
     * rows ask the same billing manager for their purchase state.
     */
    protected static final RMBillingManager billingManager = RMBillingManager.getInstance();

    public RMPurchaseableAdapter(Activity context) {
        // Resource 0 is passed because getView inflates its own row layout and never falls back to
        // the base class's default text view.
        super(context, 0);
        this.activity = context;
        mInflater = RMLayoutInflater.from(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ProductDetails productDetails = getItem(position);
        // A missing item yields no row view at all.
        if (productDetails == null) return null;

        // A new row is inflated on every call, so each row gets its own holder and click listener
        // rather than reusing convertView.
        View rowView = mInflater.inflate(R.layout.rm_purchaseable_row, null);

        final ViewHolder viewHolder = new ViewHolder(activity, rowView, productDetails);
        rowView.setTag(viewHolder);
        // Must come first: it sets the product ID and its suffix, which the per-day price and the
        // pro check below both read.
        viewHolder.setProductId(productDetails.getProductId());
        viewHolder.setTitle(productDetails.getTitle());
        List<ProductDetails.SubscriptionOfferDetails> subscriptionOfferDetails = productDetails.getSubscriptionOfferDetails();
        if (subscriptionOfferDetails != null) {
            // the price shown is taken from the first base offer that is not a trial
            for (ProductDetails.SubscriptionOfferDetails offerDetails:subscriptionOfferDetails) {
                if ((offerDetails.getOfferTags().contains("base"))
                        && (!offerDetails.getOfferTags().contains("trial"))) {
                    List<ProductDetails.PricingPhase> pricingPhasesList = offerDetails.getPricingPhases().getPricingPhaseList();
                    // Only the first pricing phase of the chosen offer is shown.
                    ProductDetails.PricingPhase pricingPhases = pricingPhasesList.get(0);
                    viewHolder.setPrice(pricingPhases.getFormattedPrice());
                    String currencySymbol = Currency.getInstance(pricingPhases.getPriceCurrencyCode()).getSymbol();
                    // Example: 9,990,000 micros become 9.99, which is then divided by the day
                    // count that Utils derives from the suffix, such as "30" for the ID
                    // subscription_30_monthly.
                    viewHolder.setPricePerDay((float)(pricingPhases.getPriceAmountMicros() * 1.e-6) / Utils.convertProductIdSuffixToDays(viewHolder.getProductIdSuffix()), currencySymbol);
                    break;
                }
            }
        }
        // One-time products carry this instead of subscription offers, so they show a formatted
        // price but no per-day value.
        ProductDetails.OneTimePurchaseOfferDetails oneTimePurchaseOfferDetails = productDetails.getOneTimePurchaseOfferDetails();
        if (oneTimePurchaseOfferDetails != null) {
            viewHolder.setPrice(oneTimePurchaseOfferDetails.getFormattedPrice());
        }
        // The pro product gets a translated description in place of the store's description.
        if (viewHolder.getProductId().equals(RMBillingManager.PRODUCT_ID_PRO)) {
            viewHolder.setDescription(CommonUtils.translateString("purchase_pro_description_text"));
        } else {
            viewHolder.setDescription(productDetails.getDescription());
        }
        viewHolder.setBought(viewHolder.isPurchased);
        return rowView;
    }

    static class ViewHolder {
        private final Activity activity;
        private final CheckBox mBought;
        private final TextView mDescription;
        private String mProductId;
        private final TextView mPrice;
        private ViewGroup mRow;
        private String productId_suffix;
        private final TextView mTitle;
        private final TextView mPricePerDay;
        private final TextView mBtnSubscribe;
        private final ProductDetails productDetails;
        private final boolean isPurchased;

        public ViewHolder(final Activity activity, View view, ProductDetails productDetails) {
            mRow = (ViewGroup)view;
            this.activity = activity;
            this.productDetails = productDetails;
            mTitle = (TextView) mRow.findViewById(R.id.purchaseTitle);
            mPrice = (TextView) mRow.findViewById(R.id.purchasePrice);
            mDescription = (TextView) mRow.findViewById(R.id.purchaseDescription);
            mBought = (CheckBox) mRow.findViewById(R.id.purchaseBought);
            mPricePerDay = (TextView) mRow.findViewById(R.id.tvPricePerDay);
            mBtnSubscribe = (TextView) mRow.findViewById(R.id.btnPurchase);

            // Read once per row; the button label, the tint, the check box and the click guard all
            // use this snapshot.
            isPurchased = billingManager.isProductPurchased(productDetails.getProductId());

            if (mBtnSubscribe != null) {
                mBtnSubscribe.setText(CommonUtils.translateString(isPurchased ? "label_subscribed" : "Subscribe"));
                mBtnSubscribe.setBackgroundTintList(ColorStateList.valueOf(activity.getResources().getColor(isPurchased ? R.color.green_dark : R.color.green_light)));
                mBtnSubscribe.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Products that are already owned ignore the click.
                        if (isPurchased) return;
                        BillingFlowParams.ProductDetailsParams.Builder productParamsBuilder = BillingFlowParams.ProductDetailsParams.newBuilder()
                                .setProductDetails(productDetails);
                        List<ProductDetails.SubscriptionOfferDetails> subscriptionOfferDetails = productDetails.getSubscriptionOfferDetails();
                        if (subscriptionOfferDetails != null) {
                            // a trial offer wins, otherwise the last base offer is used
                            for (ProductDetails.SubscriptionOfferDetails offerDetails:subscriptionOfferDetails) {
                                if (offerDetails.getOfferTags().contains("trial")) {
                                    productParamsBuilder.setOfferToken(offerDetails.getOfferToken());
                                    break;
                                }
                                if (offerDetails.getOfferTags().contains("base")) {
                                    productParamsBuilder.setOfferToken(offerDetails.getOfferToken());
                                }
                            }
                        }
                        // If the product has no subscription offers, or none tagged trial or base,
                        // the params carry no offer token.
                        billingManager.purchaseProduct(activity, productParamsBuilder.build());
                    }
                });
            }
        }

        public String getProductId() {
            return mProductId;
        }
        public String getProductIdSuffix() {
            return productId_suffix;
        }

        public void setBought(Boolean isPurchased) {
            if (mBought != null) {
                mBought.setChecked(isPurchased);
            }
        }

        public void setDescription(String description) {
            if (mDescription != null) {
                mDescription.setText(description);
            }
        }

        public void setPrice(String price) {
            if (mPrice != null) {
                mPrice.setText(price);
            }
        }

        public void setPricePerDay(float pricePerDay, String currencySymbol) {
            if (mPricePerDay != null) {
                // The translated format receives the amount first and the currency symbol second.
                mPricePerDay.setText(String.format(CommonUtils.translateString("format_price_per_day"), pricePerDay, currencySymbol));
            }
        }

        public void setProductId(String productId) {
            this.mProductId = productId;
            // Example: subscription_30_monthly gives the suffix 30, subscription_365 gives 365,
            // and an ID without the subscription_ prefix keeps the whole ID as its suffix.
            productId_suffix = productId;
            if (productId.startsWith("subscription_")) {
                productId_suffix = productId_suffix.replace("subscription_", "");
                int i = productId_suffix.indexOf('_');
                if (i >= 0) productId_suffix = productId_suffix.substring(0, i);
            }
        }

        public void setTitle(String title) {
            if (mTitle != null) {
                // Removes the first whitespace that is followed by a bracketed part; because .* is
                // greedy, the match runs to the last closing bracket, so "Pro (My App)" becomes
                // "Pro".
                mTitle.setText(title.replaceFirst("\\s\\(.*\\)", ""));
            }
        }
    }
}
