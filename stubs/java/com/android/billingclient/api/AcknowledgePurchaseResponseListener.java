// Stand-in for the Play billing library 3.x (no registry serves it): a store that nobody has paid.
package com.android.billingclient.api;

public interface AcknowledgePurchaseResponseListener {
    void onAcknowledgePurchaseResponse(BillingResult billingResult);
}
