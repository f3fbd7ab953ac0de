/*
 * Home menu screen with a navigation drawer for rating, sharing and listing more apps, and three
 * tappable rows that each open MainActivity with a title extra. An in-app product's unlock flag is
 * read at once from the private preference file "myPref", keyed by the product id, and colours two
 * status icons green or red. The flag is then checked again through the Play Billing client once
 * it connects. That check overwrites both the stored flag and the icon colours, so the cached
 * value gives an immediate display and the billing result corrects it.
 */
package calmeno.mathematics.matrices;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.List;

public class HomeActivity extends AppCompatActivity implements PurchasesUpdatedListener {

    private DrawerLayout dl;
    private ActionBarDrawerToggle drawerToggle;
    private NavigationView nv;

    private BillingClient billingClient;
    private List skuList= new ArrayList();
    /**
     * The same string is the product id matched in checkPurchase and the preference key under
     * which the unlock flag is stored, so changing it affects both.
     */
    private String sku = "matrices_inapp_4";
    /**
     * Holds only the cached preference value read in onCreate; the billing callback updates the
     * preference and icons but not this field.
     */
    Boolean purchased = false;

    public Menu mMenu;

    ImageView img2;
    ImageView img3;

    private FirebaseAnalytics mFirebaseAnalytics;

    String pg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);


        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        Intent i = getIntent();
        Bundle b = i.getExtras();

        // FullscreenActivity starts this screen with "pg" set to "intro".
        pg = b.getString("pg");

        dl = findViewById(R.id.drawer_layout);

        drawerToggle = new ActionBarDrawerToggle(this,dl,R.string.Open, R.string.Close);

        dl.addDrawerListener(drawerToggle);
        // syncState matches the toolbar's drawer icon to the drawer's current open or closed
        // state. With the home button enabled, taps on that icon reach onOptionsItemSelected and
        // are passed to the toggle.
        drawerToggle.syncState();
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        nv = findViewById(R.id.nav_view);
        nv.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {

            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {

                // Rate, more and share run their action, then break out to close the drawer. Home
                // only closes the drawer. Any other id returns true without closing it. Returning
                // false leaves the item not shown as selected.
                switch(item.getItemId())
                {
                    case R.id.nav_rate:
                        rateApp();
                        break;
                    case R.id.nav_more:
                        moreApp();
                        break;
                    case R.id.nav_share:
                        shareApp();
                        break;
                    case R.id.nav_home:
                        DrawerLayout dl = findViewById(R.id.drawer_layout);
                        dl.closeDrawer(GravityCompat.START);
                        return false;
                    default:
                        return true;
                }

                DrawerLayout dl = findViewById(R.id.drawer_layout);
                dl.closeDrawer(GravityCompat.START);
                return false;
            }
        });

        // Defaults to false when nothing has been stored yet, for example on first launch, so the
        // icons start red.
        purchased = getBoolFromPref(HomeActivity.this, "myPref", sku);

        LinearLayout ll1 = findViewById(R.id.LinearLayout_col1);
        ll1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                goToActivity("Matrices and Determinants");

            }
        });

        LinearLayout ll2 = findViewById(R.id.LinearLayout_col2);
        ll2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                goToActivity("Applications of Matrices");

            }
        });

        LinearLayout ll3 = findViewById(R.id.LinearLayout_col3);
        ll3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                goToActivity("Problems in Matrices");


            }
        });

        //FETCH LOCK STATUS IMAGES
        img2  = findViewById(R.id.image_col2);
        img3  = findViewById(R.id.image_col3);

        // Only columns 2 and 3 carry a status icon; column 1 opens regardless of the flag.
        if(purchased)
        {
            img2.setImageDrawable(getResources().getDrawable(R.drawable.ic_baseline_trip_origin_green));
            img3.setImageDrawable(getResources().getDrawable(R.drawable.ic_baseline_trip_origin_green));
        }
        else
        {
            img2.setImageDrawable(getResources().getDrawable(R.drawable.ic_baseline_trip_origin_red));
            img3.setImageDrawable(getResources().getDrawable(R.drawable.ic_baseline_trip_origin_red));
        }

        //BILLING
        setupBillingClient();

    }

    /**
     * Must run only after the billing client is ready. It scans the cached INAPP purchases
     * returned by queryPurchases and stops at the first one whose product id equals sku and whose
     * state is PURCHASED. A PENDING purchase of the same product does not count, so the result
     * stays false until payment completes.
     */
    private Boolean checkPurchase()
    {
        Boolean flag = false;

        Purchase.PurchasesResult result = billingClient.queryPurchases(BillingClient.SkuType.INAPP);

        for (Purchase p : result.getPurchasesList())
        {

            if(p.getSku().equals(sku) && p.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                flag = true;
                break;
            }
        }

        return flag;

    }

    private void setupBillingClient(){

        // enablePendingPurchases lets purchases enter a pending state, which checkPurchase then
        // ignores. setListener(this) routes purchase updates to onPurchasesUpdated.
        billingClient = BillingClient.newBuilder(this)
                .enablePendingPurchases()
                .setListener(this).build();
        billingClient.startConnection(new BillingClientStateListener() {

            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {

                // Setup finishing does not mean it succeeded. If the client is not ready, the
                // stored flag and the icon colours from onCreate stay as they were.
                if(billingClient.isReady()){

                    if(checkPurchase())
                    {
                        // Storing the result lets the next onCreate show the correct colours
                        // before billing reconnects.
                        setBoolInPref(HomeActivity.this, "myPref", sku, true);
                        img2.setImageDrawable(getResources().getDrawable(R.drawable.ic_baseline_trip_origin_green));
                        img3.setImageDrawable(getResources().getDrawable(R.drawable.ic_baseline_trip_origin_green));

                    }
                    else
                    {
                        setBoolInPref(HomeActivity.this, "myPref", sku, false);
                        img2.setImageDrawable(getResources().getDrawable(R.drawable.ic_baseline_trip_origin_red));
                        img3.setImageDrawable(getResources().getDrawable(R.drawable.ic_baseline_trip_origin_red));
                    }
                }

            }

            @Override
            public void onBillingServiceDisconnected() {

            }
        });
    }


    /**
     * Passes the tapped row's title to MainActivity. Finishing this activity removes it from the
     * back stack, so back from MainActivity does not return to this instance.
     */
    public void goToActivity(String app_title){

        Intent intent = new Intent(HomeActivity.this, MainActivity.class);
        intent.putExtra("app_title",app_title);
        startActivity(intent);
        finish();

    }

    public void moreApp()
    {
        String developerId = "Sample+Studio";
        try {
            // Tries the Play Store app through the market scheme first. The flags open it in a
            // separate task and document that is not kept in history. If no app handles the
            // scheme, ActivityNotFoundException falls back to the same developer page on the web.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://developer?id=" + developerId + "&hl=en"));
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                    Intent.FLAG_ACTIVITY_MULTIPLE_TASK |
                    Intent.FLAG_ACTIVITY_NEW_DOCUMENT);

            startActivity(intent);
        }
        catch (ActivityNotFoundException activityNotFoundException) {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/developer?id=" + developerId + "&hl=en")));

        }
    }

    public void rateApp()
    {
        // Same pattern as moreApp: it opens this package's store listing in the store app, or in a
        // browser when no app handles the market scheme.
        Uri uri = Uri.parse("market://details?id=" + getPackageName());
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                Intent.FLAG_ACTIVITY_MULTIPLE_TASK |
                Intent.FLAG_ACTIVITY_NEW_DOCUMENT);

        try {
            startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
        }
    }

    public void shareApp(){

        final String appPackageName = getPackageName(); // getPackageName() from Context or Activity object
        // The subject is the app name plus a hint, and the text is the web link to this package's
        // listing. A chooser lets the user pick any app that accepts plain text.
        String shareLink = "http://play.google.com/store/apps/details?id=" + appPackageName;
        String shareSubjectText = getResources().getString(R.string.app_name);
        shareSubjectText += " (Open it in Google Play Store to Download the Application)";

        Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
        shareIntent.setType("text/plain");

        // Add data to the intent, the receiving app will decide what to do with it.
        shareIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, shareSubjectText);
        shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareLink);
        startActivity(Intent.createChooser(shareIntent, "Share via"));

    }


    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {

        // The toggle consumes taps on the home icon to open or close the drawer; every other item
        // goes to the default handling.
        if(drawerToggle.onOptionsItemSelected(item))
            return true;

        return super.onOptionsItemSelected(item);
    }

    private Boolean getBoolFromPref(Context ctx, String prefName,String prefKey) {

        SharedPreferences sharedPreferences;
        boolean val;

        sharedPreferences = ctx.getSharedPreferences(prefName,MODE_PRIVATE);

        // Returns false when the key is absent, so an unknown state is treated as not purchased.
        val = sharedPreferences.getBoolean(prefKey,false);

        return val;
    }

    private void setBoolInPref(Context ctx,String prefName,String prefKey,Boolean value) {

        SharedPreferences sharedPreferences;
        SharedPreferences.Editor editPrefs;

        sharedPreferences = ctx.getSharedPreferences(prefName,MODE_PRIVATE);

        editPrefs = sharedPreferences.edit();

        editPrefs.putBoolean(prefKey, value);

        // commit writes the change synchronously before returning; its boolean result is not
        // checked.
        editPrefs.commit();

    }


    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {


    }

}
