/*
 * Shows the list of topics for the category named by the launching intent's "app_title" extra, and
 * opens MainActivity2 for a tapped item. Items in "Matrices and Determinants" always open. Items
 * in the other two categories open only when the boolean stored under the sku key in the "myPref"
 * preferences is true; otherwise a purchase popup appears. At startup a Play Billing client
 * connects, loads the product details and wires the buy button to launch the billing flow.
 * onPurchasesUpdated and handlePurchase write the outcome back to that same preference flag, which
 * every later click reads.
 */
package calmeno.mathematics.matrices;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends AppCompatActivity implements PurchasesUpdatedListener {

    public static boolean showing=false;
    /**
     * itemValue and itemPosition remember the last tapped row, so the ITEM_ALREADY_OWNED branch of
     * onPurchasesUpdated can open that row after the billing flow returns.
     */
    String itemValue,app_title;
    int itemPosition;
    ListView listView;
    String[] valuesTitle;
    private Button buttonBuyProduct;


    private Button mButton;
    private LayoutInflater mInflater;
    private PopupWindow mPopupWindow;
    private RelativeLayout mRelativeLayout;
    private Context mContext;
    private Activity mActivity;

    private BillingClient billingClient;
    /**
     * Holds only the one sku added in onCreate, and is the list sent to the product details query
     * in loadAllSKUs.
     */
    private List skuList = new ArrayList<>();
    private String sku = "matrices_inapp_4";
    private SkuDetails mSkuDetails;
    /**
     * Set true in loadAllSKUs as soon as the client reports ready, before the details query
     * returns; adsApp checks it before clicking the buy button.
     */
    boolean client_ready=false;
    public Menu mMenu;
    /**
     * These defaults label the popup until the product details arrive; after that loadAllSKUs
     * overwrites them with the store price and description.
     */
    String skuPrice="Buy";
    String skuDesc="After the In-app purchase use this section.";
    /**
     * A snapshot taken in onCreate; the click handler does not use it and reads the preference
     * again on every tap.
     */
    Boolean purchased;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        mContext = getApplicationContext();
        mActivity = MainActivity.this;
        mRelativeLayout = findViewById(R.id.rl);
        skuList.add(sku);

        ActionBar actionBar = getSupportActionBar();

        actionBar.setDisplayHomeAsUpEnabled(true);
        Bundle extras = getIntent().getExtras();
        // The launching intent must carry "app_title"; it sets both the toolbar title and which
        // MasterData array fills the list.
        app_title=extras.getString("app_title");

        actionBar.setTitle(app_title);


        // Getting reference to listview
        listView = findViewById(R.id.list);

        mInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Only these three exact titles are recognised; the same strings are compared in the click
        // handler and in MainActivity2 to pick the matching data.
        if (app_title.equals("Matrices and Determinants"))
            valuesTitle=MasterData.dataArrOne();

        else if (app_title.equals("Applications of Matrices"))
            valuesTitle=MasterData.dataArrTwo();

        else if (app_title.equals("Problems in Matrices"))
            valuesTitle=MasterData.dataArrThree();

        // Reuses a recycled row when the list passes one in, and inflates simple_list only when it
        // does not; each row shows its item in mytext.
        ArrayAdapter adapter = new ArrayAdapter<String>(this,R.layout.simple_list, valuesTitle) {

            @Override
            public View getView(final int position, View convertView, final ViewGroup parent) {
                if(convertView == null){
                    convertView = mInflater.inflate(R.layout.simple_list,null);
                }
                TextView textView = convertView.findViewById(R.id.mytext);
                textView.setText(getItem(position));
                return convertView;
            }
        };

        listView.setAdapter(adapter);


        purchased = getBoolFromPref(MainActivity.this,"myPref",sku);

        // ListView Item Click Listener
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                itemPosition = position;

                // ListView Clicked item value
                itemValue = (String) listView.getItemAtPosition(position);

                // Free category: no purchase check. The "url" extra gets valuesTitle[position],
                // which is the same string as itemValue, and "pos" is sent as a String because
                // MainActivity2 parses it with Integer.parseInt.
                if (app_title.equals("Matrices and Determinants")) {
                    Intent in = new Intent(MainActivity.this, MainActivity2.class);
                    in.putExtra("title", itemValue);
                    in.putExtra("category", app_title);
                    in.putExtra("url", valuesTitle[position]);
                    in.putExtra("pos",""+position);
                    startActivity(in);
                }
                else {
                    // The flag is read again on each tap, so a purchase finished while this screen
                    // is open takes effect on the very next click.
                    if (getBoolFromPref(MainActivity.this, "myPref", sku)) {
                        Intent in = new Intent(MainActivity.this, MainActivity2.class);
                        in.putExtra("title", itemValue);
                        in.putExtra("category", app_title);
                        in.putExtra("url", valuesTitle[position]);
                        in.putExtra("pos", "" + position);
                        startActivity(in);
                    }
                    else{
                        popup();
                    }
                }

            }

        });




        buttonBuyProduct = findViewById(R.id.btnBuy);

        // Until SKU details load, btnBuy has no click listener, so clicking it does nothing.
        setupBillingClient();

    }



    /**
     * Builds the client with this activity as the purchase listener and with pending purchases
     * enabled. Once setup returns OK, it loads the product details; a disconnect is only received
     * and nothing else is done.
     */
    private void setupBillingClient() {
        billingClient = BillingClient.newBuilder(this)
                .enablePendingPurchases()
                .setListener(this)
                .build();
        billingClient.startConnection(new BillingClientStateListener() {

            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {

                if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {
                    loadAllSKUs();
                }
            }

            @Override
            public void onBillingServiceDisconnected() {

            }
        });

    }

    /**
     * For each returned detail, it sets skuPrice to "Buy - " plus the store price (a price of 1.99
     * gives "Buy - 1.99") and sets skuDesc to the description. For the matching sku it keeps
     * mSkuDetails and queries purchases. It then enables btnBuy and gives it a listener that
     * launches the billing flow for that detail. If the client is not ready, it only shows a
     * toast.
     */
    private void loadAllSKUs() {
        if (billingClient.isReady()) {
            client_ready=true;
            SkuDetailsParams params = SkuDetailsParams.newBuilder()
                    .setSkusList(skuList)
                    .setType(BillingClient.SkuType.INAPP)
                    .build();

            billingClient.querySkuDetailsAsync(params, new SkuDetailsResponseListener() {
                @Override
                public void onSkuDetailsResponse(BillingResult responseCode, List<SkuDetails> skuList) {
                    if (responseCode.getResponseCode() == BillingClient.BillingResponseCode.OK && !skuList.isEmpty()) {
                        for (final SkuDetails skuDetails : skuList) {
                            skuPrice="Buy - " + skuDetails.getPrice();
                            skuDesc=skuDetails.getDescription();

                            if (sku.equals(skuDetails.getSku())) {
                                mSkuDetails = skuDetails;
                                billingClient.queryPurchases(BillingClient.SkuType.INAPP);

                            }
                            buttonBuyProduct.setEnabled(true);
                            buttonBuyProduct.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The list is disabled while the billing flow is open so no
                                    // other item can be tapped; onPurchasesUpdated or
                                    // handlePurchase enables it again.
                                    listView.setEnabled(false);

                                    BillingFlowParams billingFlowParams = BillingFlowParams.newBuilder()
                                            .setSkuDetails(skuDetails)
                                            .build();

                                    billingClient.launchBillingFlow(MainActivity.this, billingFlowParams);
                                }
                            });
                        }
                    }

                }
            });
        }
        else{
            Toast.makeText(this, "Billingclient not ready", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Handles every billing flow result. On OK, each purchase goes to handlePurchase, which sets
     * the flag only after acknowledgement. ITEM_ALREADY_OWNED sets the flag true and opens the
     * remembered item. Cancel, not-owned and any other code write false and enable the list again.
     */
    @Override
    public void onPurchasesUpdated(final BillingResult billingResult, final List<Purchase> purchases) {
        final int responseCode = billingResult.getResponseCode();

        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases != null) {
            for (Purchase purchase : purchases) {
                handlePurchase(purchase);
            }
        }
        else if (responseCode == BillingClient.BillingResponseCode.USER_CANCELED) {
            Log.d("abcd","Here 2");

            setBoolInPref(MainActivity.this,"myPref", sku,false);
            listView.setEnabled(true);
        } else if (responseCode == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {
            Toast.makeText(this, "ALREADY PURCHASED THIS PACKAGE", Toast.LENGTH_SHORT).show();
            Log.d("abcd","Here 3");
            listView.setEnabled(true);
            // Uses itemPosition and itemValue from the tap that opened the popup, so the item the
            // user wanted opens without a second tap.
            Intent in = new Intent(MainActivity.this, MainActivity2.class);
            in.putExtra("title", itemValue);
            in.putExtra("category", app_title);
            in.putExtra("url", valuesTitle[itemPosition]);
            in.putExtra("pos",""+itemPosition);
            startActivity(in);
            setBoolInPref(MainActivity.this,"myPref", sku,true);

        } else if (responseCode == BillingClient.BillingResponseCode.ITEM_NOT_OWNED) {
            Log.d("abcd","Here 4");
            setBoolInPref(MainActivity.this,"myPref", sku,false);
            listView.setEnabled(true);
        } else {
            Log.d("abcd","Other code" + responseCode);
            Log.d("abcd","Here 5");
            setBoolInPref(MainActivity.this,"myPref", sku,false);
            listView.setEnabled(true);
        }

    }

    /**
     * Acts only on this sku in the PURCHASED state. An unacknowledged purchase is acknowledged
     * first, and the flag is set true only in the OK callback of that acknowledgement. An already
     * acknowledged purchase just enables the list again, without writing the flag.
     */
    private void handlePurchase(Purchase purchase) {
        if (purchase.getSku().equals(sku) && purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
            if (!purchase.isAcknowledged()) {
                AcknowledgePurchaseParams acknowledgePurchaseParams =
                        AcknowledgePurchaseParams.newBuilder()
                                .setPurchaseToken(purchase.getPurchaseToken())
                                .build();

                billingClient.acknowledgePurchase(acknowledgePurchaseParams, new AcknowledgePurchaseResponseListener() {
                    @Override
                    public void onAcknowledgePurchaseResponse(BillingResult billingResult) {
                        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK) {

                            setBoolInPref(MainActivity.this,"myPref", sku,true);
                            Toast.makeText(MainActivity.this, "Purchase done. Now you are a premium user.", Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
            listView.setEnabled(true);
        }
    }

    /**
     * Returns false when the key was never written, so before any purchase the paid categories are
     * locked.
     */
    private Boolean getBoolFromPref(Context context, String prefKey, String boolKey){
        SharedPreferences sharedPreferences = context.getSharedPreferences(prefKey, MODE_PRIVATE);
        Boolean retrievedBoolean = sharedPreferences.getBoolean(boolKey, false);
        return retrievedBoolean;
    }

    /**
     * commit writes synchronously, so a click right after a purchase already sees the new value.
     */
    private void setBoolInPref(Context context, String prefKey, String boolKey, Boolean flag){
        SharedPreferences sp = context.getSharedPreferences(prefKey,MODE_PRIVATE);
        SharedPreferences.Editor Ed=sp.edit();
        Ed.putBoolean(boolKey, flag );
        Ed.commit();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id=item.getItemId();
        // The home arrow does the same as the back key: it opens HomeActivity with pg=main, plays
        // the custom transition and finishes this screen.
        if (id==android.R.id.home)
        {
            Intent intent = new Intent(MainActivity.this,HomeActivity.class);
            intent.putExtra("pg","main");
            startActivity(intent);
            overridePendingTransition(R.anim.enter, R.anim.exit);
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }


    /**
     * Clicks btnBuy in code, so the purchase runs through the listener set in loadAllSKUs.
     * client_ready becomes true before that listener is set, so until the details arrive the click
     * has no effect.
     */
    public void adsApp(){
        if(client_ready){
            Button btn = findViewById(R.id.btnBuy);
            btn.performClick();
        }
        else{
            Toast.makeText(this, "Billing client not ready.  Try again later.", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onBackPressed() {
        // Back never returns through the back stack; it always opens HomeActivity and finishes
        // this activity.
        Intent intent = new Intent(MainActivity.this,HomeActivity.class);
        intent.putExtra("pg","main");
        startActivity(intent);
        overridePendingTransition(R.anim.enter, R.anim.exit);
        finish();
    }

    /**
     * Builds a new PopupWindow on every call from popup_layout, filled with the current skuPrice
     * and skuDesc. Its buy button calls adsApp and then dismisses the popup. The close button only
     * dismisses it.
     */
    private void popup() {


        // Initialize a new instance of LayoutInflater service
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Inflate the custom layout/view
        View customView = inflater.inflate(R.layout.popup_layout,null);

        // Initialize a new instance of popup window
        mPopupWindow = new PopupWindow(
                customView,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );

        // Set an elevation value for popup window
        // Call requires API level 21
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP){
            mPopupWindow.setElevation(5.0f);
        }
        ImageButton ib_close = customView.findViewById(R.id.ib_close);
        ib_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
            }
        });

        Button buy_popbtn = customView.findViewById(R.id.buypopbtn);
        TextView tv = customView.findViewById(R.id.tv);
        buy_popbtn.setText(skuPrice);
        tv.setText(skuDesc);

        buy_popbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adsApp();
                mPopupWindow.dismiss();
            }
        });

        // Finally, show the popup window at the center location of root relative layout
        mPopupWindow.showAtLocation(mRelativeLayout, Gravity.CENTER,0,0);

    }

}
