/*
 * Lists every history row from a live database query and keeps an empty-state layout in step with
 * it. Through HistoryCallback the adapter opens a row's detail screen or flips its bookmark. A
 * remove-ads button is visible while the "is_premium" preference is false. A BillingProcessor
 * created in onCreate sets that flag when "remove_ads" is bought or restored; it gets the first
 * look at activity results and is released in onDestroy.
 */
package com.alvolor.speech.text.translation.voicetranslator.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alvolor.speech.text.translation.voicetranslator.R;
import com.alvolor.speech.text.translation.voicetranslator.database.AppDataBase;
import com.anjlab.android.iab.v3.BillingProcessor;
import com.anjlab.android.iab.v3.TransactionDetails;

import app.ui.ids.adapters.HistoryAdapter;
import app.ui.ids.listeners.HistoryCallback;
import app.ui.ids.utils.PreferenceHelper;
import unnamed.HistoryNavigationClickListener;

/**
 * Every saved translation, newest first; a row opens its detail, the star bookmarks it.
 */
public class HistoryActivity extends BaseActivity implements HistoryCallback {
    /**
     * Set to true in onBillingInitialized, once the billing service is ready.
     */
    public boolean isBillingReady;
    public BillingProcessor purchaseHelper;
    private long lastClickTime;
    private AppDataBase appDataBase;

    /** Accepts at most one tap a second. */
    public static boolean isClickAllowed(HistoryActivity activity) {
        // elapsedRealtime is monotonic, so changing the clock has no effect. Example: accepted tap
        // at 5000 ms; a tap at 5600 gives 600 < 1000 and is refused without moving the window; a
        // tap at 6100 gives 1100 and is accepted.
        if (SystemClock.elapsedRealtime() - activity.lastClickTime < 1000) {
            return false;
        }
        activity.lastClickTime = SystemClock.elapsedRealtime();
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history);
        appDataBase = AppDataBase.getInstance(this);
        HistoryAdapter adapter = new HistoryAdapter(0);
        adapter.callback = this;
        RecyclerView recycler = findViewById(R.id.recycler_history_view);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        recycler.setAdapter(adapter);
        // Every time the query changes, the whole list is handed to the adapter and the
        // empty-state layout is toggled.
        appDataBase.historyDao().getAll().observe(this, items -> {
            adapter.setItems(items);
            findViewById(R.id.layout_no_record).setVisibility(items.isEmpty() ? View.VISIBLE : View.GONE);
        });
        findViewById(R.id.iv_toolbar_history).setOnClickListener(new HistoryNavigationClickListener(0, this));
        View removeAds = findViewById(R.id.layout_ripplepulse_toolbar);
        removeAds.setOnClickListener(new HistoryNavigationClickListener(1, this));
        // The flag is read only here, so a purchase made while this screen is open hides the
        // button only after the screen is created again.
        removeAds.setVisibility(PreferenceHelper.getInstance(this).prefs.getBoolean("is_premium", false) ? View.GONE : View.VISIBLE);
        purchaseHelper = new BillingProcessor(this, "YOUR_LICENSE_KEY", "YOUR_MERCHANT_ID", new BillingProcessor.IBillingHandler() {
            @Override
            public void onProductPurchased(String productId, TransactionDetails details) {
                // Only the "remove_ads" product sets the premium flag; any other product ID is
                // ignored.
                if ("remove_ads".equals(productId)) {
                    PreferenceHelper.getInstance(HistoryActivity.this).putBoolean("is_premium", true);
                }
            }

            @Override
            public void onPurchaseHistoryRestored() {
                // A restore sets the flag only if "remove_ads" is among the owned products.
                if (purchaseHelper.isPurchased("remove_ads")) {
                    PreferenceHelper.getInstance(HistoryActivity.this).putBoolean("is_premium", true);
                }
            }

            // A billing error leaves the premium flag and isBillingReady unchanged.
            @Override
            public void onBillingError(int errorCode, Throwable error) {
            }

            @Override
            public void onBillingInitialized() {
                isBillingReady = true;
            }
        });
        purchaseHelper.initialize();
    }

    @Override
    public void openHistoryDetail(String input, String output, String langNameSrc, String langNameTar, String langCodeTar, String langCodeSrc) {
        startActivity(new Intent(this, HistoryDetailActivity.class)
                .putExtra("outputWord", output)
                .putExtra("inputWord", input)
                .putExtra("srcLangName", langNameSrc)
                .putExtra("tarLangName", langNameTar)
                .putExtra("tarLangCode", langCodeTar)
                .putExtra("srcLangCode", langCodeSrc)
                .putExtra("primaryId", input + langNameSrc + langNameTar));
    }

    @Override
    public void updateBookmark(int primaryId, boolean liked) {
        // Writes the bookmark flag straight to the database under the row's integer id.
        appDataBase.historyDao().setBookmark(primaryId, liked);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // handleActivityResult returns true when the result belongs to a billing flow; only other
        // results reach the superclass.
        if (!purchaseHelper.handleActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onDestroy() {
        // The billing helper is released before the activity tears down.
        purchaseHelper.release();
        super.onDestroy();
    }
}
