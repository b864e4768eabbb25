/*
 * Static helpers for an Android recipe and fitness app. They cover formatting of dates, numbers
 * and text; network checks that report problems in centered toasts; a Play Billing query that
 * retries until it succeeds; the app language kept in SharedPreferences; filter selections stored
 * as JSON and matched against RecipeDatabase rows; and image loading through Glide or Picasso that
 * prefers a local file. They also cover notifications, DownloadManager jobs, runtime permissions
 * and view animations. Most methods share the SharedPreferences returned by
 * GlobalApplication.getPreferences, under keys such as "sp_selected_app_language_locale",
 * "downLoadId" and "imagePackageN". The billing path always runs connect, then query, then handle
 * the result, then either close or query again. Each animation helper attaches its listener before
 * calling start, so the start callback is delivered.
 */
package cc.seltavik.com.dorbeno.utils;

import android.Manifest;
import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.DownloadManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.AdaptiveIconDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.media.MediaMetadataRetriever;
import android.media.ThumbnailUtils;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.provider.Settings;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Patterns;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PurchasesUpdatedListener;

import callbacks.ActionCallback;
import callbacks.DialogCallback;
import callbacks.FallbackCallback;
import callbacks.ImageCallback;
import callbacks.PurchaseCallback;

import cc.seltavik.com.dorbeno.activity.PremiumActivity;
import cc.seltavik.com.dorbeno.activity.SplashActivity;
import cc.seltavik.com.dorbeno.application.GlobalApplication;
import cc.seltavik.com.dorbeno.dto.FilterSelection;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.seltavik.cc.potatoRecipes.R;
import com.google.android.gms.fitness.FitnessOptions;
import com.google.android.gms.fitness.data.DataType;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;
import com.google.firebase.firestore.DocumentSnapshot;

import app.ui.NotificationChannelFactory;


import app.recipes.db.RecipeDatabase;



import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.TimeZone;

import java.io.File;
import java.lang.reflect.Type;
import java.math.RoundingMode;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.StringTokenizer;
import java.util.regex.Pattern;

import com.google.gson.Gson;

import model.ActivityItem;
import app.model.ApplianceItem;
import model.LoadRequest;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;


import androidx.appcompat.content.res.AppCompatResources;


import com.google.gson.reflect.TypeToken;

// utility class which contains functions and methods used throughout the code
public abstract class AppUtils {

    /**
     * Combines the device's 12/24-hour pattern with the current UI locale, so AM/PM markers are
     * localized. formatTime uses this as its output format.
     */
    public static SimpleDateFormat createTimeFormat(Context context) {
        return new SimpleDateFormat(getTimeFormatPattern(context), getCurrentLocale(context));
    }

    /**
     * Unlike createTimeFormat, this pins Locale.ENGLISH and adds a "yyyy-MM-dd " date prefix. On a
     * 12-hour device the pattern becomes "yyyy-MM-dd hh:mm a".
     */
    public static SimpleDateFormat createDateTimeFormat(Context context) {
        return new SimpleDateFormat("yyyy-MM-dd " + getTimeFormatPattern(context), Locale.ENGLISH);
    }

    /**
     * Reads the 12/24-hour setting itself instead of going through getTimeFormatPattern. It gives
     * the same date prefix with either a 24-hour time or a 12-hour time plus marker.
     */
    public static SimpleDateFormat createIsoDateTimeFormat(Context context) {
        // "HH" is the 0–23 hour field, so midnight shows as 00:00. English keeps the digits and
        // AM/PM markers fixed.
        return new SimpleDateFormat(
                android.text.format.DateFormat.is24HourFormat(context) ? "yyyy-MM-dd HH:mm" : "yyyy-MM-dd hh:mm aaa",
                Locale.ENGLISH
        );
    }

    public static Locale getCurrentLocale(Context context) {
        // From API 24 the configuration holds a LocaleList, and index 0 is the user's first
        // preference. Older releases expose only the single locale field.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return context.getResources().getConfiguration().getLocales().get(0);
        } else {
            return context.getResources().getConfiguration().locale;
        }
    }

    /**
     * All toast helpers end here. style selects a color pair, gravity places the toast, and
     * duration is a Toast.LENGTH_* value.
     */
    public static void showStyledToast(
            Context appContext,
            String message,
            int gravity,
            int duration,
            int style
    ) {

        // create & show toast
        Toast toast = Toast.makeText(appContext, message, duration);
        // For plain text toasts on newer Android versions, getView() returns null. The recoloring
        // and the gravity are then skipped, and the toast still shows in the system style.
        View view = toast.getView();
        if (view != null) {
            int textColor = R.color.toast_text_color;
            int bgColor = R.color.toast_bg;
            // Style 1 is black text on light gray and style 2 is white on dark grey. Any other
            // value, including the 0 used by showToastWithLength, keeps toast_text_color on
            // toast_bg.
            switch (style) {
                case 1:
                    textColor = R.color.black;
                    bgColor = R.color.light_gray;
                    break;
                case 2:
                    textColor = R.color.white;
                    bgColor = R.color.darkGrey;
                    break;
                default:
                    break;
            }
            // Any failure while styling, such as a view without a background or a message
            // TextView, is swallowed. The plain toast is still shown afterwards.
            try {
                view.getBackground().setColorFilter(appContext.getResources().getColor(bgColor), PorterDuff.Mode.SRC_IN);
                TextView text = view.findViewById(android.R.id.message);
                text.setTextColor(appContext.getResources().getColor(textColor));
                // Gravity is set only in this branch, so the placement applies only when the toast
                // view is available.
                toast.setGravity(gravity, 0,0);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        toast.show();

    }
    
    public static boolean checkNetwork(Context context, boolean showError) {

        // A null message makes showErrorToast fall back to the default network error string.
        return checkNetworkWithRetry(context, showError, null);
    }

    /**
     * Returns true only when an active network exists and is both connected and available. A null
     * context returns false without any message. Any exception from the connectivity service also
     * gives false.
     */
    public static boolean checkNetworkWithRetry(Context context, boolean showError, String msg) {
        boolean isNetworkAvailable = false;
        if(context != null) {
            try {
                ConnectivityManager cm = (ConnectivityManager) context
                        .getSystemService(Context.CONNECTIVITY_SERVICE);

                NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
                if (activeNetwork != null && activeNetwork.isConnected() && activeNetwork.isAvailable()) {
                    isNetworkAvailable = true;
                } else if (showError) {
                    // show error
                    Handler handler = new Handler(Looper.getMainLooper());
                    handler.post(() -> showNetworkError(context, msg));
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        return  isNetworkAvailable;
    }

    /**
     * A connected mobile network still gives false, because the active network must be of type
     * Wi-Fi. Unlike checkNetworkWithRetry, the error toast is shown directly on the calling
     * thread. A null context ends in a caught exception and false.
     */
    public static boolean isWifiConnected(Context context, boolean showError, String msg) {
        boolean isConnected = false;
        try {
            ConnectivityManager cm = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);

            NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
            if (activeNetwork != null && activeNetwork.isConnected()
                    && activeNetwork.getType() == ConnectivityManager.TYPE_WIFI) {
                isConnected = true;
            } else if (showError) {
                // show error
                showErrorToast(context, msg);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isConnected;
    }

    public static boolean isNetworkAvailable(Context context) {
        // A silent check: no toast is shown however the result comes out.
        return checkNetwork(context, false);
    }

    public static void openPremiumActivity(Context context, String purchaseId) {
        // When offline, checkNetwork shows the network error toast, and the premium screen is not
        // opened.
        if (checkNetwork(context, true)) {
            Intent i = createPremiumIntent(context, purchaseId);
            context.startActivity(i);
        }
    }

    /**
     * The purchase id is carried as the "in_app_purchase_id" string extra inside a Bundle.
     */
    public static Intent createPremiumIntent(Context context, String purchaseId) {
        Intent intent = new Intent(context, PremiumActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("in_app_purchase_id", purchaseId);
        intent.putExtras(bundle);

        return intent;
    }

    public static void openSplashActivity(Context context) {
        // Mode 1 clears the existing task, so the splash screen starts a fresh back stack.
        // NEW_TASK also lets a non-Activity context start it.
        Intent intent = createSplashIntent(context, 1);
        context.startActivity(intent);
        System.out.println("Splash activity called");
    }

    /**
     * flags selects a mode rather than holding raw Intent flags. 1 adds NEW_TASK and CLEAR_TASK. 2
     * adds SINGLE_TOP and CLEAR_TOP as well. Any other value adds no flags, so starting the intent
     * from a non-Activity context would then need the caller to add NEW_TASK.
     */
    public static Intent createSplashIntent(Context context, int flags) {
        Intent intent = new Intent().setClass(
                context,
                SplashActivity.class
        );

        if (flags == 1) {
            intent.addFlags(
                    Intent.FLAG_ACTIVITY_NEW_TASK
                            | Intent.FLAG_ACTIVITY_CLEAR_TASK
            );
        } else if (flags == 2) {
            intent.addFlags(
                    Intent.FLAG_ACTIVITY_NEW_TASK
                            | Intent.FLAG_ACTIVITY_SINGLE_TOP
                            | Intent.FLAG_ACTIVITY_CLEAR_TOP
                            | Intent.FLAG_ACTIVITY_CLEAR_TASK
            );
        }

        return intent;
    }


    public static void showErrorToast(Context context, String message) {
        // A null, empty or whitespace-only message is replaced by net_error_msg, so callers may
        // pass null to get the generic network error.
        if (message == null || message.trim().length() <= 0) {
            message = context.getResources().getString(R.string.net_error_msg);
        }
        showToastMessage(context, message);
    }

    /**
     * A separate method so the lambda posted by checkNetworkWithRetry has a single target on the
     * main thread.
     */
    private static void showNetworkError(Context context, String msg) {
        showErrorToast(context, msg);
    }

    public static void fetchInAppPurchases(Context context, PurchaseCallback callback) {
        // For guest users no billing connection is made and the callback is never invoked. Callers
        // must not wait for a reply in that case.
        if (UserUtils.isGuestUser()) {
            System.out.println("Inapp current user login with guest id. no inapp data get from billing client.");
        } else {
            // get list of inapp purchase
            System.out.println("Inapp current user login with main id. inapp data get from billing client.");
            queryPurchasedInApps(
                    context,
                    new PurchaseCallback() {
                        @Override
                        public void onPurchasesLoaded(List list) {
                            // The wrapper lets a null callback through without a crash.
                            if (callback != null) {
                                callback.onPurchasesLoaded(list);
                            }
                        }
                    }
            );
        }
    }

    public static void queryPurchasedInApps(Context context, PurchaseCallback purchaseCallback) {
        // A new BillingClient is built on every call. The builder needs a
        // PurchasesUpdatedListener, and this one discards updates because only purchases already
        // owned are queried.
        PurchasesUpdatedListener purchasesUpdatedListener = AppUtils::ignorePurchaseUpdate;

        // init billing client
        BillingClient
                billingClient = BillingClient.newBuilder(context)
                .setListener(purchasesUpdatedListener)
                .enablePendingPurchases()
                .build();

        // start billing connection
        billingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                // Response code 0 is BillingResponseCode.OK. On any other setup result the
                // purchase callback is never invoked.
                if (billingResult.getResponseCode() == 0) {
                    System.out.println(
                            "Inapp: getPurchasedInAppsFromPlay at Home Activity onBillingSetupFinished() response: " +
                                    billingResult.getResponseCode());
                    queryInAppPurchases(
                            context,
                            billingClient,
                            purchaseCallback
                    );
                } else {
                    // error code
                    System.out.println("Inapp: " +
                            "getPurchasedInAppsFromPlay at Home Activity  onBillingSetupFinished() " +
                            "error code: " +
                            billingResult.getResponseCode()
                    );
                }
            }

            @Override
            public void onBillingServiceDisconnected() {
                // A disconnect is only logged. There is no reconnect, so a query in flight at that
                // moment may never reach the callback.
                System.out.println("Inapp: getPurchasedInAppsFromPlay at Home Activity onBillingServiceDisconnected()");
            }
        });
    }

    private static void queryInAppPurchases(
            Context context,
            BillingClient billingClient,
            PurchaseCallback callback) {

        // The preferences are read here so that handlePurchaseResult can check its retry flag.
        // Each retry comes back through this method with the same client.
        SharedPreferences preferences =
                GlobalApplication.getPreferences(context);
        // "inapp" is the billing product type for one-time products, so subscriptions are not
        // included in the result.
        billingClient.queryPurchasesAsync("inapp", (billingResult, list) -> handlePurchaseResult(
                callback,
                billingClient,
                preferences,
                context,
                billingResult,
                list
        ));
    }

    /**
     * Empty on purpose. It exists only to satisfy the builder's listener requirement.
     */
    private static void ignorePurchaseUpdate(BillingResult billingResult, List list) {
        // purchase updates are ignored here
    }

    private static void handlePurchaseResult(
            PurchaseCallback callback,
            BillingClient billingClient,
            SharedPreferences preference,
            Context context,
            BillingResult billingResult,
            List list) {

        // A result of 0 from billingResult.getResponseCode() hands the list to the callback and closes the
        // client. Any other result re-issues the query on the same open client, unless the
        // "get_purchased_inapp_billing_client" preference is true; then the client is closed and
        // the callback is never called.
        if (billingResult.getResponseCode() == 0) {
            // The callback receives the list before the connection is ended, so it must not rely
            // on the client staying open.
            if (callback != null) {
                callback.onPurchasesLoaded(list);
            }
            // close billing client
            billingClient.endConnection();
        } else {
            System.out.println("Inapp listOfPurchased at home Activity is response code not get ");

            // The retry has no delay and no limit. It repeats on every non-zero result until a
            // query succeeds or this preference reads true.
            boolean executed =
                    preference.getBoolean(
                        "get_purchased_inapp_billing_client",
                        false
                    );
            if (executed) {
                billingClient.endConnection();
            } else {
                queryInAppPurchases(
                        context,
                        billingClient,
                        callback
                );
            }
        }
    }

    // applies the given language to the app resources
    public static void setAppLanguage(Context context, String lang) {
        // A null or empty code leaves the configuration as it is. A code such as "ar" becomes new
        // Locale("ar") and is written into the Resources of the context given.
        if ((lang != null) &&
                (!lang.equalsIgnoreCase(""))
        ) {
            // Any failure while updating the configuration is printed and swallowed, so the old
            // locale stays in effect.
            try {
                Resources resources = context.getResources();

                // getting display metrics
                DisplayMetrics dm = resources.getDisplayMetrics();

                // getting configuration
                Configuration conf = resources.getConfiguration();

                // set locale from sp
                conf.setLocale(new Locale(lang));

                // update configuration
                resources.updateConfiguration(conf, dm);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns Locale.ENGLISH only when the flag is set and the stored code equals "ar" in any
     * case. Otherwise it returns a Locale built from the stored code, which defaults to "en".
     */
    public static Locale getLocaleForArabic(Context context, boolean isArabicAppLocale) {
        // get language from sp
        String lang = getLanguageCode(context);
        if (isArabicAppLocale && lang.equalsIgnoreCase("ar")) {
            // returning english locale
            return Locale.ENGLISH;
        } else {
            // get locale
            return new Locale(lang);
        }
    }

    public static Locale getLocale(Context context) {
        return new Locale(getLanguageCode(context));
    }

    /**
     * The key and its default of "en" are shared by getLocale, getLocaleForArabic and
     * applyAppLocale, so all three read the same language.
     */
    private static String getLanguageCode(Context context) {
        SharedPreferences preferences = GlobalApplication.getPreferences(context);
        return preferences.getString(
                "sp_selected_app_language_locale"
                , "en"
        );
    }

    public static void applyAppLocale(Context context) {
        // showNotification calls this before it builds text, so resource strings resolve in the
        // stored app language.
        String lang = getLanguageCode(context);
        setAppLanguage(context, lang);
    }

    /**
     * Matches the fixed English tag names exactly and case-sensitively, returning the localized
     * string resource. Any other name, such as "vegan" in lower case, yields "". A null tagName
     * throws NullPointerException, because switching on a null String does.
     */
    public static String getTagLabel(Context context, String tagName) {
        String formattedTagName = "";
        switch (tagName) {
            case "Gluten-free":
                formattedTagName = context.getResources().getString(R.string.tag_gluten_free);
                break;
            case "Seafood":
                formattedTagName = context.getResources().getString(R.string.tag_seafood);
                break;
            case "Lactose-free":
                formattedTagName = context.getResources().getString(R.string.tag_lactose_free);
                break;
            case "Meat":
                formattedTagName = context.getResources().getString(R.string.tag_meat);
                break;
            case "Detox":
                formattedTagName = context.getResources().getString(R.string.tag_detox);
                break;
            case "Vegan":
                formattedTagName = context.getResources().getString(R.string.tag_vegan);
                break;
            case "Vegetarian":
                formattedTagName = context.getResources().getString(R.string.tag_vegetarian);
                break;
            case "High-fiber":
                formattedTagName = context.getResources().getString(R.string.tag_high_fiber);
                break;
            case "Ketogenic":
                formattedTagName = context.getResources().getString(R.string.tag_ketogenic);
                break;
            case "Poultry":
                formattedTagName = context.getResources().getString(R.string.tag_poultry);
                break;
        }
        tagName = formattedTagName;
        return tagName;
    }

    /**
     * Keeps a counter per hitCountKey and increments it on every call, the first one included. The
     * dialog appears from the second call on: the first call stores 1 and returns false, the
     * second stores 2, shows the dialog and returns true. The counter is never reset here. The
     * dialog cannot be cancelled, so the user has to pick one of the two buttons.
     */
    public static boolean showPermissionDialogIfDenied(Context context, String hitCountKey,
                                                       int msgId) {
        boolean showDialog = false;

        // get preferences
        SharedPreferences preference = GlobalApplication.getPreferences(context);
        // The new count is computed before it is saved, so the threshold test below sees the value
        // that includes this call.
        int hitCount = preference.getInt(hitCountKey, 0) + 1;

        // saves hit count in SP
        preference
                .edit()
                .putInt(
                        hitCountKey,
                        hitCount
                )
                .apply();

        if (hitCount >= 2) {
            new AlertDialog.Builder(context)
                    .setCancelable(false)
                    .setMessage(msgId)
                    .setPositiveButton(R.string.open_setting,
                            (dialog, which) -> openAppSettings(context, dialog, which))
                    .setNegativeButton(R.string.cancel_button_alert_text,
                            (dialog, which) -> dismissDialog(dialog, which))
                    .show();
            showDialog = true;
        }
        return showDialog;
    }

    private static void openAppSettings(Context context, DialogInterface dialog, int which) {
        // NEW_TASK is needed because the context may not be an Activity, and starting an activity
        // from any other context without it throws. The "package" URI opens this app's own details
        // page in system settings.
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri = Uri.fromParts("package", context.getPackageName(), null);
        intent.setData(uri);
        context.startActivity(intent);
        dialog.dismiss();
    }

    private static void dismissDialog(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }

    public static boolean isUserAllowed(Context context, DialogCallback callback) {
        // A stored 0, or a missing key, means the user is allowed. Any other value blocks the user
        // and shows the dialog.
        if (GlobalApplication.getPreferences(context).getInt("sp_user_block_status", 0) == 0) {
            return true;
        }
        // blocked user gets a message dialog
        new AlertDialog.Builder(context)
                .setMessage(R.string.user_block_message)
                .setPositiveButton(R.string.ok_title_case,
                        (dialog, which) -> onBlockDialogOk(callback, dialog, which))
                .show();
        // Returns false at once without waiting for the dialog. The callback fires later, and only
        // when OK is tapped.
        return false;
    }

    private static void onBlockDialogOk(DialogCallback callback, DialogInterface dialog, int which) {
        if (callback != null) {
            // Reports 1 to the caller when OK is pressed. Dismissing the dialog another way, such
            // as with back, never calls the callback.
            callback.onResult(1);
        }
        dialog.dismiss();
    }

    /**
     * Each FilterSelection gets only its id from loadTagIds. Name and type stay unset, unlike the
     * objects built by buildFilterSelections.
     */
    public static ArrayList loadFilterSelections(SharedPreferences preferences, String key) {
        ArrayList listOfFilterId = loadTagIds(preferences, key);
        ArrayList filterSelectionList = new ArrayList();
        for (Object o : listOfFilterId) {
            FilterSelection filterSelection = new FilterSelection();
            filterSelection.setId((Integer) o);
            filterSelectionList.add(filterSelection);
        }
        return filterSelectionList;
    }

    public static ArrayList loadFirestoreFilters(
            Context context,
            DocumentSnapshot querySnapShot,
            String key,
            String prefFoodCuisine,
            boolean checkTags) {

        ArrayList filterIds = null;
        try {
            // A missing field stays null, and buildFilterSelections turns null into an empty list.
            // A field that is not a list fails the cast, the exception is caught, and the result
            // is also empty.
            if (querySnapShot.get(key) == null) {
                filterIds = null;
            } else {
                filterIds = (ArrayList) querySnapShot.get(key);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return buildFilterSelections(context, prefFoodCuisine, checkTags, filterIds);
    }

    /**
     * Reads the Gson-stored list, collects the ids and skips null entries. It then rebuilds the
     * selections from the database, so name and type come from the current rows rather than the
     * stored copies. A missing or empty preference makes loadFilterList return null, which gives
     * an empty list.
     */
    public static ArrayList loadSelectedFilters(SharedPreferences preferences, String key, Context context, String prefFoodCuisine, boolean checkTags) {
        ArrayList filterIds = new ArrayList();
        ArrayList list = loadFilterList(preferences, key);
        if (list != null) {
            for (Object o : list) {
                FilterSelection filterselection = (FilterSelection) o;
                if (filterselection != null)
                    filterIds.add(filterselection.getId());

            }
            return buildFilterSelections(context, prefFoodCuisine, checkTags, filterIds);
        } else
            return new ArrayList();
    }

    /**
     * The stored value is expected to be a JSON array of objects. A missing key gives "", which
     * leaves the list empty.
     */
    public static ArrayList loadTagIds(SharedPreferences preferences, String key) {
        String tagIdsString = preferences.getString(key, "");
        ArrayList tagIds = new ArrayList();
        if (tagIdsString != null) {
            try {
                if (tagIdsString.trim().length() > 0) {
                    // The array is wrapped in an object under "tag", and double quotes are swapped
                    // for single quotes, which org.json's lenient parser accepts. For example
                    // [{"id":4,"name":"Vegan"}] becomes {'tag':[{'id':4,'name':'Vegan'}]}, and 4
                    // is collected.
                    tagIdsString = "{'tag':" + tagIdsString.replaceAll("\"", "'") + "}";
                    JSONObject json = new JSONObject(tagIdsString);
                    JSONArray jarray = json.getJSONArray("tag");
                    for (int i = 0; i < jarray.length(); i++) {
                        try {
                            JSONObject nestedJson = jarray.getJSONObject(i);
                            int keyIndex = 0;

                            int tagId = 0;
                            // The value of the first key returned by the iterator is taken as the
                            // id. Ids of 0 or below are dropped, and so are elements whose first
                            // value is not an int.
                            Iterator<String> iterator = nestedJson.keys();
                            while (iterator.hasNext()) {
                                String fieldName = iterator.next();
                                try {
                                    if (keyIndex == 0) {
                                        tagId = nestedJson.getInt(fieldName);
                                    } else if (keyIndex == 1) {
                                        String tagName = nestedJson.getString(fieldName);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                keyIndex++;
                            }
                            if (tagId > 0)
                                tagIds.add(tagId);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }
            } catch (Exception e) {
                // A parse failure of the whole string returns whatever ids were collected before
                // it, often an empty list.
                e.printStackTrace();
            }
        }
        return tagIds;
    }

    /**
     * Ids may be Integer values from preferences or Long values from Firestore, whose whole
     * numbers arrive as Long. The Number cast handles both. A null or empty id list returns an
     * empty list without touching the database.
     */
    public static ArrayList buildFilterSelections(Context context, String prefFoodCuisine, boolean checkTags, ArrayList filterIds) {
        ArrayList filterSelections = new ArrayList();
        if (filterIds != null && filterIds.size() > 0) {
            ArrayList tagList = null;
            // checkTags picks the ethnicities list. Otherwise the items are read for the cuisine
            // named by prefFoodCuisine.
            if (checkTags) {
                tagList = RecipeDatabase.getInstance(context).getEthnicities();
            } else {
                tagList = RecipeDatabase.getInstance(context).getAllItems(prefFoodCuisine);
            }
            // The loops walk the ids in input order and copy the first matching row. Ids with no
            // match are dropped, and a repeated id is added again. With ids [7, 3] and rows 3 and
            // 7 the result is ordered 7 then 3.
            for (int i = 0; i < filterIds.size(); i++) {
                for (Object applianceItem : tagList) {
                    ApplianceItem tag = (ApplianceItem) applianceItem;
                    try {
                        if (((Number) filterIds.get(i)).intValue() == tag.getId()) {
                            FilterSelection filterSelection = new FilterSelection();
                            filterSelection.setId(tag.getId());
                            filterSelection.setName(tag.getName());
                            filterSelection.setType(tag.getType());
                            filterSelections.add(filterSelection);
                            break;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return filterSelections;
    }

    /**
     * Ids stored as a JSON string are resolved to complete selections with name and type from the
     * database.
     */
    public static ArrayList loadTagFilters(
            SharedPreferences preferences,
            String key,
            Context context,
            String prefFoodCuisine,
            boolean checkTags) {
        ArrayList tagIds = loadTagIds(preferences, key);
        return buildFilterSelections(context, prefFoodCuisine, checkTags, tagIds);
    }

    public static ArrayList loadFilterList(SharedPreferences preferences, String key) {
        String jsonString = preferences.getString(key, "");

        // Create a Type object for ArrayList<FilterSelection>
        Type listType = new TypeToken<ArrayList<FilterSelection>>() {
        }.getType();

        // Gson returns null for an empty string, which is what a missing key gives here. Callers
        // must handle a null list, as loadSelectedFilters does.
        return new Gson().fromJson(jsonString, listType);
    }

    public static void saveFilterList(SharedPreferences preferences, String key, ArrayList list) {
        // Pairs with loadFilterList on the same key. apply updates the in-memory preferences at
        // once and writes to disk in the background.
        preferences.edit().putString(key, new Gson().toJson(list)).apply();
    }

    public static void loadImage(
            Context context,
            String url,
            ImageView imageView,
            int defaultImageId,
            boolean circularImage,
            ImageCallback callback) {

        // circleCrop makes a round image. AUTOMATIC lets Glide choose what to cache on disk for
        // the source. The error drawable replaces the image when loading fails.
        if (circularImage) {
            Glide.with(context)
                            .load(url)
                            .circleCrop()
                            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                            .error(defaultImageId)
                            .listener(createGlideListener(callback))
                            .into(imageView);
        } else {
            Glide.with(context)
                            .load(url)
                            .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                            .error(defaultImageId)
                            .listener(createGlideListener(callback))
                            .into(imageView);
        }
    }

    /**
     * Both methods of the listener return false, so Glide still puts the loaded drawable or the
     * error drawable into the view. The callback is only told about the outcome.
     */
    private static RequestListener<Drawable> createGlideListener(ImageCallback callback) {
        return new RequestListener<Drawable>() {
            @Override
            public boolean onResourceReady(
                    Drawable value,
                    Object model,
                    Target<Drawable> target,
                    DataSource dataOrigin,
                    boolean isFirstResource) {

                // Forwards to onReady, which holds the success handling.
                return onReady(
                        value,
                        model,
                        target,
                        dataOrigin,
                        isFirstResource
                );
            }

            public boolean onReady(
                    Drawable drawable,
                    Object model,
                    Target<Drawable> target,
                    DataSource data,
                    boolean isFirstResource) {

                if (callback != null)
                    callback.onSuccess();
                // Returning false leaves Glide to set the drawable on the target itself.
                return false;
            }

            @Override
            public boolean onLoadFailed(
                    GlideException exception,
                    Object model,
                    Target<Drawable> target,
                    boolean isFirstResource) {
                if (callback != null)
                    callback.onFailure();
                // Returning false lets Glide show the error drawable configured by loadImage.
                return false;
            }
        };
    }

    public static void loadFileImage(
            Context context,
            File file,
            ImageView imageView,
            int defaultImageId,
            boolean circularImage) {

        if (circularImage) {
            // The OFFLINE network policy keeps Picasso from using the network. CircleTransform is
            // applied only when a round image is asked for.
            Picasso.get().load(file).transform(new CircleTransform()).networkPolicy(NetworkPolicy.OFFLINE).error(defaultImageId).into(imageView);
        } else {
            Picasso.get().load(file).networkPolicy(NetworkPolicy.OFFLINE).error(defaultImageId).into(imageView);
        }
    }

    public static void loadUrlImage(
            Context context,
            String url,
            ImageView imageView,
            int defaultImageId,
            boolean circularImage) {

        if (circularImage) {
            // A network URL with an error drawable on failure. No callback reports the outcome.
            Picasso.get().load(url).transform(new CircleTransform()).error(defaultImageId).into(imageView);
        } else {
            Picasso.get().load(url).error(defaultImageId).into(imageView);
        }
    }

    public static void loadDrawableImage(
            Context context,
            int resourceId,
            ImageView imageView,
            boolean circularImage) {

        if (circularImage) {
            // A resource image with no error drawable set.
            Picasso.get().load(resourceId).transform(new CircleTransform()).into(imageView);
        } else {
            Picasso.get().load(resourceId).into(imageView);
        }
    }

    public static void loadLocalOrRemoteImage(
            Context context,
            String url,
            String name,
            ImageView imageView,
            boolean circularImage) {

        // With a null or empty name the method returns without touching the view, so any image
        // shown before stays in place.
        if ((name == null) || name.equalsIgnoreCase("")) {
            return;
        }

        // loading image from file path
        String filePath = GlobalApplication.getImagesPath(context) + name;
        File file = new File(filePath);

        int defaultDrawableId = (circularImage) ? R.drawable.default_image_circular : R.drawable.default_image;
        if (file.exists()) {
            // load local image
            loadFileImage(
                    context,
                    file,
                    imageView,
                    defaultDrawableId,
                    circularImage
            );
        } else if (url != null && !url.equalsIgnoreCase("")) {
            // load remote image
            String absoluteImageUrl = url + name;
            loadUrlImage(
                    context,
                    absoluteImageUrl,
                    imageView,
                    defaultDrawableId,
                    circularImage
            );
        }
    }

    /**
     * The callback is reached only on the remote path. When the local file exists, or the name is
     * empty, it is never invoked.
     */
    public static void loadLocalOrRemoteImageWithCallback(
            Context context,
            String url,
            String name,
            ImageView imageView,
            boolean circularImage,
            ImageCallback callback) {

        if ((name == null) || name.equalsIgnoreCase("")) {
            return;
        }

        // loading image from file names
        String filePath = GlobalApplication.getImagesPath(context) + name;
        File file = new File(filePath);

        int defaultDrawableId = (circularImage) ? R.drawable.default_image_circular : R.drawable.default_image;
        if (file.exists()) {
            // load local image
            loadFileImage(
                    context,
                    file,
                    imageView,
                    defaultDrawableId,
                    circularImage
            );

        } else if (url != null && !url.equalsIgnoreCase("")) {
            // load remote image
            String absoluteImageUrl = url + name;
            defaultDrawableId = (circularImage) ? R.drawable.default_image_circular: R.drawable.default_image;
            loadUrlImageWithCallback(
                    context,
                    absoluteImageUrl,
                    imageView,
                    defaultDrawableId,
                    circularImage,
                    callback
            );
        }
    }

    /**
     * Same as loadUrlImage, but the Picasso callback reports success or failure to callback.
     */
    public static void loadUrlImageWithCallback(
            Context context,
            String url,
            ImageView imageView,
            int defaultImageId,
            boolean circularImage,
            ImageCallback callback) {

        if (circularImage) {
            Picasso.get().load(url)
                    .transform(new CircleTransform())
                    .error(defaultImageId)
                    .into(
                            imageView,
                            createPicassoCallback(callback)
                    );
        } else {
            Picasso.get().load(url)
                    .error(defaultImageId)
                    .into(
                            imageView,
                            createPicassoCallback(callback)
                    );
        }
    }

    /**
     * Adapts Picasso's callback to ImageCallback. The exception passed to onError is not
     * forwarded.
     */
    private static com.squareup.picasso.Callback createPicassoCallback(ImageCallback callback) {
        return new com.squareup.picasso.Callback() {
            @Override
            public void onSuccess() {
                if (callback != null)
                    callback.onSuccess();
            }

            @Override
            public void onError(Exception e) {
                if (callback != null)
                    callback.onFailure();
            }
        };
    }

    public static Bitmap captureView(View view) {
        // fetch bitmap from view
        view.setDrawingCacheEnabled(true);
        view.buildDrawingCache();
        Bitmap bitmap = view.getDrawingCache();

        Rect rect = new Rect();
        // The Rect is newly created and empty, so top is 0 and the crop covers the full width and
        // height of the view.
        int top = rect.top;
        bitmap = Bitmap.createBitmap(
                bitmap,
                0,
                top,
                view.getWidth(),
                view.getHeight() -
                        top
        );

        // clear drawing cache
        view.destroyDrawingCache();
        return bitmap;
    }

    public static int getScreenWidth(Activity activity) {
        // get display metrics
        DisplayMetrics displayMetrics = new DisplayMetrics();
        // widthPixels is the width of the default display in physical pixels.
        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        // getting screens width
        return displayMetrics.widthPixels;
    }

    public static int getScreenWidthDivided(Activity activity, int div) {
        // div must not be 0, or integer division throws ArithmeticException. A 1080 px screen
        // divided by 3 gives 360.
        return getScreenWidth(activity) / div;
    }

    public static int getScaledWidth115(Activity activity, int div) {
        // 360 * 1.15 = 414, and the cast to int truncates any fraction.
        return (int) (getScreenWidthDivided(
                activity,
                div
        ) * 1.15);
    }

    public static int getScaledWidth120(Activity activity, int div) {
        // 360 * 1.2 = 432.
        return (int) (getScreenWidthDivided(
                activity,
                div
        ) * 1.2);
    }

    public static int getScaledWidth160(Activity activity, int div) {
        // 360 * 1.6 = 576.
        return (int) (getScreenWidthDivided(
                activity,
                div
        ) * 1.6);
    }

    /**
     * Returns null for ratings of 0 or below. Below 1 it uses two decimals (0.456 gives "0.46"),
     * from 1 to under 10 one decimal (4.26 gives "4.3"), and from 10 upward the rounded integer
     * (12.6 gives "13"). Locale.ENGLISH keeps a dot as the separator.
     */
    public static String formatRating(float rating) {
        // formatting rating
        String ratingText = null;
        if (rating > 0) {
            try {
                if (rating < 10) {
                    if (rating < 1) {
                        ratingText = String.format(Locale.ENGLISH, "%.2f", rating);
                    } else {
                        ratingText = String.format(Locale.ENGLISH, "%.1f", rating);
                    }
                } else {
                    ratingText = String.valueOf(
                            Math.round(rating)
                    );
                }
                ratingText = ratingText.replaceAll(
                        ",",
                        "."
                );
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return ratingText;
    }

    public static float poundsToKg(float pounds) {
        // Multiplies by 0.453592, so 10 lb gives about 4.53592 kg. The result is a float.
        if (pounds == 0F) {
            pounds = 0F;
        } else {
            pounds = (float) (pounds * 0.453592);
        }
        return pounds;
    }

    public static float kgToPounds(float kg) {
        // Multiplies by 2.20462, so 5 kg gives about 11.0231 lb. The two factors are not exact
        // inverses, so converting back and forth drifts slightly.
        if (kg == 0F) {
            kg = 0F;
        } else {
            kg = (float) (kg * 2.20462);
        }
        return kg;
    }

    public static float cmToInches(float cm) {
        // Multiplies by 0.393701, so 10 cm gives about 3.93701 in.
        if (cm == 0F) {
            return 0F;
        } else {
            return (float) (cm * 0.393701);
        }
    }

    public static float inchesToCm(float inches) {
        // Multiplies by 2.54, so 12 in gives 30.48 cm.
        if (inches == 0) {
            return 0;
        } else {
            return (float) (inches * 2.54);
        }
    }

    public static double milesToKm(double value) {
        // Uses 1.609 km per mile, so 5 mi gives 8.045 km.
        if (value == 0) {
            value = 0;
        } else {
            value = value * 1.609;
        }
        return value;
    }

    public static double kmToMiles(double kilometers) {
        // Divides by the same 1.609 as milesToKm, so 8.045 km gives back 5 mi.
        if (kilometers == 0) {
            kilometers = 0;
        } else {
            kilometers = kilometers / 1.609;
        }
        return kilometers;
    }

    public static String formatOneDecimal(float value) {
        // "#.#" keeps at most one decimal and drops a trailing zero: 2.34 gives "2.3" and 3.0
        // gives "3". The decimal separator follows the default locale.
        return new DecimalFormat("#.#").format(value);
    }

    public static String formatDateString(Context context, int day, int month, int year) {
        // setup date format from date
        String dateString = day + "-" + month + "-" + year;
        // month is 1-based, as "MM" reads calendar months. SimpleDateFormat is lenient by default,
        // so out-of-range values roll over: day 32 of month 1 is read as the first day of month 2.
        DateFormat dateFormatFrom = new SimpleDateFormat("d-MM-yyyy", getCurrentLocale(context));
        DateFormat dateFormatTo = new SimpleDateFormat("yyyy-MM-dd", getCurrentLocale(context));

        try {
            Date javaFormattedDate = dateFormatFrom.parse(dateString);
            if (javaFormattedDate != null) {
                // The output zero-pads month and day, so month 3 and day 5 come out as "-03-05"
                // after the year.
                dateString = dateFormatTo.format(javaFormattedDate);
            } else {
                dateString = "";
            }
        } catch (ParseException e) {
            // On a parse failure the unconverted "day-month-year" string is returned.
            e.printStackTrace();
        }
        return dateString;
    }

    public static String capitalize(String value) {
        // The first character is upper-cased with the default locale and the rest is left as it
        // is: "apple pie" gives "Apple pie". A null value is returned as null.
        return (value == null) ? value : value.substring(0, 1).toUpperCase() + value.substring(1);
    }

    // upper-cases the first letter of each token and lower-cases the rest
    public static String capitalizeWords(String str, String delimiters) {
        // Tokens are joined with single spaces whatever the delimiters were: "a-b" with "-" gives
        // "A B", and "hello WORLD" with " " gives "Hello World". Locale.US avoids locale-specific
        // case rules. Any exception returns "".
        if (str != null) {
            StringTokenizer tokenizer = new StringTokenizer(str, delimiters);
            try {
                StringBuilder builder = new StringBuilder("");
                while (tokenizer.hasMoreElements()) {
                    String word = tokenizer.nextElement().toString();
                    String firstLetter = String.valueOf(word.charAt(0));
                    Locale locale = Locale.US;
                    builder.append(firstLetter.toUpperCase(locale)
                            + word.substring(1, word.length()).toLowerCase(locale)
                            + " ");
                }
                str = builder.toString().trim();
            } catch (Exception e) {
                e.printStackTrace();
                str = "";
            }
        }
        return str;
    }

    /**
     * Only the first letter after a run of spaces changes, and the rest keeps its case: "hello
     * wORLD" gives "Hello WORLD". Character.isSpaceChar counts Unicode space separators but not
     * tabs or newlines.
     */
    public static String toTitleCase(String str) {
        if (str == null)
            return null;

        boolean space = true;
        StringBuilder builder = new StringBuilder("");
        final char[] chars = str.toCharArray();

        for (char c : chars) {
            if (Character.isSpaceChar(c)) {
                space = true;
            } else if (space) {
                c = Character.toTitleCase(c);
                space = false;
            }
            builder.append(c);
        }
        return builder.toString();
    }

    public static String trimPrefixSuffix(String str, String trimChars) {
        if (str == null)
            return null;

        int length = str.length();
        int startIndex = 0;
        int endOffset = length;

        // Strips whole repeated occurrences of trimChars from the start: "--a--" with "-" gives
        // "a", and "xyxyaxy" with "xy" gives "a".
        while (str.substring(startIndex, length).startsWith(trimChars)) {
            startIndex += trimChars.length();
        }

        // The suffix loop works on what remains after the prefix loop, so a string made only of
        // repeats becomes empty: "---" gives "".
        while (str.substring(startIndex, endOffset).endsWith(trimChars)) {
            endOffset -= trimChars.length();
        }

        return str.substring(startIndex, endOffset);
    }

    public static boolean isImageFile(String path) {
        // Matches the extension anywhere in the path and is case-sensitive, so "a.JPG" is false
        // while "a.png.bak" is true.
        return path.contains(".jpg")
                || path.contains(".jpeg")
                || path.contains(".png");
    }

    public static boolean isVideoFile(String path) {
        // The same substring and case-sensitive rule as isImageFile, over a list of video
        // extensions.
        return path.contains(".mp4")
                || path.contains(".mov")
                || path.contains(".3gp")
                || path.contains(".mkv")
                || path.contains(".webm")
                || path.contains(".avi")
                || path.contains(".divx")
                || path.contains(".f4v")
                || path.contains(".flv")
                || path.contains(".mpeg")
                || path.contains(".vob")
                || path.contains(".wmv")
                || path.contains(".xvid");
    }

    public static boolean isVideoUri(Uri uri) {
        // Also matches path fragments used by media and document providers, so content URIs
        // without a file extension can still count as video.
        return uri.toString().contains("video/media")
                || uri.toString().contains("document/video")
                || uri
                .toString()
                .contains(".mp4")
                || uri
                .toString()
                .contains("Camera/video")
                || uri.toString().contains(".mov")
                || uri.toString().contains(".3gp")
                || uri.toString().contains(".mkv")
                || uri.toString().contains(".webm")
                || uri.toString().contains(".avi")
                || uri.toString().contains(".divx")
                || uri.toString().contains(".f4v")
                || uri.toString().contains(".flv")
                || uri.toString().contains(".mpeg")
                || uri.toString().contains(".vob")
                || uri.toString().contains(".wmv")
                || uri.toString().contains(".xvid");
    }

    public static boolean isDownloadsProvider(Uri uri) {
        // Matches when the Downloads documents provider authority appears anywhere in the URI
        // text.
        return uri.toString().contains("com.android.providers.downloads.documents");
    }

    public static Bitmap blurBitmap(Context context, Bitmap bitmap, float blurSize) {
        // The bitmap is first scaled by blurSize, so 0.4 on 1000x500 gives 400x200. The output
        // keeps that reduced size. A blurSize that rounds a side to 0 makes createScaledBitmap
        // throw.
        int width = Math.round(bitmap.getWidth() * blurSize);
        int height = Math.round(bitmap.getHeight() * blurSize);
        bitmap = Bitmap.createScaledBitmap(bitmap, width, height, false);
        Bitmap output = Bitmap.createBitmap(bitmap);
        RenderScript renderScript = RenderScript.create(context);
        // U8_4 describes 8-bit RGBA pixels, matching ARGB_8888 bitmaps.
        ScriptIntrinsicBlur theIntrinsic = ScriptIntrinsicBlur.create(
                renderScript,
                Element.U8_4(renderScript)
        );
        Allocation tmpIn = Allocation.createFromBitmap(renderScript, bitmap);
        Allocation tmpOut = Allocation.createFromBitmap(renderScript, output);
        // The radius is fixed at 7.5; ScriptIntrinsicBlur accepts values above 0 and up to 25.
        // Because the image was scaled down first, the same radius blurs a smaller image more
        // strongly.
        theIntrinsic.setRadius(7.5f);
        theIntrinsic.setInput(tmpIn);
        theIntrinsic.forEach(tmpOut);
        // copyTo writes the blurred pixels back into output, which was created as a copy of the
        // scaled bitmap.
        tmpOut.copyTo(output);
        // A new RenderScript context is created on each call, so all of its native objects are
        // destroyed before returning.
        tmpIn.destroy();
        tmpOut.destroy();
        theIntrinsic.destroy();
        renderScript.destroy();
        return output;
    }

    public static String formatTime(Context context, String hour, String minute) {
        String timeString = hour + ":" + minute;
        // "H:mm" accepts hours 0 to 23. Hour "9" and minute "05" become "09:05" on a 24-hour
        // device, or "09:05" with the locale's morning marker on a 12-hour one.
        SimpleDateFormat dateFormatFrom =
                new SimpleDateFormat(
                    "H:mm",
                    getCurrentLocale(context)
        );
        SimpleDateFormat dateFormatTo = createTimeFormat(context);

        try {
            Date javaFormattedTime = dateFormatFrom.parse(timeString);
            timeString = dateFormatTo.format(javaFormattedTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return timeString;
    }

    public static String getTimeFormatPattern(Context context) {
        // is24HourFormat follows the user's system clock setting.
        return (android.text.format.DateFormat.is24HourFormat(context)) ? "HH:mm" : "hh:mm a";
    }

    public static void openCustomTab(Context context, String url) {
        // check network
        if (checkNetwork(context, true)) {
            // Offline, checkNetwork shows its toast and no tab opens. Any exception while
            // launching, for example when no app can handle the URL, shows no_default_web_app_msg
            // instead.
            try {
                // builds custom tabs intent and launch url
                androidx.browser.customtabs.CustomTabsIntent.Builder builder = new androidx.browser.customtabs.CustomTabsIntent.Builder();
                builder.setToolbarColor(ContextCompat.getColor(
                                context,
                                R.color.headerColor)
                        )
                        .setNavigationBarColor(ContextCompat.getColor(
                                context,
                                R.color.action_bar_color)
                        )
                        .setShowTitle(true);
                androidx.browser.customtabs.CustomTabsIntent customTabsIntent = builder.build();
                Uri uri = Uri.parse(url);
                customTabsIntent.launchUrl(
                        context,
                        uri
                );
            } catch (Exception e) {
                e.printStackTrace();
                showToast(
                        context,
                        R.string.no_default_web_app_msg
                );
            }
        }
    }

    /**
     * Returns the DownloadManager id that query and cancelDownload work with. The file goes to the
     * root of the app's own external files directory, because the type argument is null.
     */
    public static long downloadFile(
            Context context,
            String url,
            CharSequence description,
            String fileName) {

        DownloadManager dm = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        DownloadManager.Request request =
                new DownloadManager.Request(Uri.parse(url));

        request.setDescription(description);
        request.setTitle(context.getString(R.string.app_name));
        request
                .setDestinationInExternalFilesDir(
                    context,
                    null,
                    fileName
        );
        return dm.enqueue(request);
    }

    public static void scaleAnimation(View targetView, ActionCallback callback) {
        // Scales from 1.0 to 0.8 and back over 800 ms at a linear rate.
        ObjectAnimator scaleDown = ObjectAnimator.ofPropertyValuesHolder(targetView,
                PropertyValuesHolder.ofFloat(View.SCALE_X, 1.0F, 0.8F, 1.0F),
                PropertyValuesHolder.ofFloat(View.SCALE_Y, 1.0F, 0.8F, 1.0F)
        );
        scaleDown.setDuration(800).setInterpolator(new LinearInterpolator());

        // The listener is attached before start, so callback.onStart is delivered.
        animateWithListener(scaleDown, callback);
        scaleDown.start();
    }

    /**
     * "3/4" gives 0.75 and "2.5" gives 2.5. A mixed number such as "1 1/2" throws
     * NumberFormatException to the caller, and "1/0" gives Infinity.
     */
    public static double parseFraction(String input) {
        if (input.contains("/")) {
            String[] parts = input.split("/");
            double numerator = Double.parseDouble(parts[0]);
            double denominator = Double.parseDouble(parts[1]);
            return numerator / denominator;
        } else {
            return Double.parseDouble(input);
        }
    }

    public static boolean isValidText(String str) {
        // After trimming, the literal text "null" in any case is treated the same as a missing
        // value.
        return str != null
                && !str.trim().equalsIgnoreCase("")
                && !str.trim().equalsIgnoreCase("null");
    }

    public static void downloadImagesPackage(Context context) {
        // Runs only when online, with a toast shown when offline, and when no download stored
        // under "downLoadId" is paused, pending or running. Any exception is swallowed, so the
        // caller cannot tell whether the download started.
        try {
            // check if download being performed or not
            if (checkNetwork(context, true)
                    && canStartDownload(context)) {

                // tracking event start
                AnalyticsTracker
                        .getInstance(context)
                        .logEvent(
                                "custom_event_misc",
                                "Image download",
                                "CustomPackagesDownload Start"
                        );
                // Index 52 is the position just after the last slash of the fixed URL, so the
                // third argument is the archive's file name. If the URL changes, the index must
                // change with it. This only runs when canStartDownload finds no paused, pending
                // or running download under "downLoadId".
                LoadRequest requestObject = new LoadRequest(
                        0,
                        "https://assets.example/recipe-packages/images/files/cc_potato_recipe.zip",
                        "https://assets.example/recipe-packages/images/files/cc_potato_recipe.zip".substring(52),
                        context.getString(R.string.app_name)
                                + " "
                                + context.getString(R.string.images_package_notifcation_text),
                        "",
                        0,
                        false
                );

                // start image package download
                ImageDownloader imageDownloadManager =
                        new ImageDownloader(context);
                // The behavior toast is shown only after the download request has been handed to
                // ImageDownloader.
                imageDownloadManager.download(requestObject);

                // show image behavior message
                showToast(context, R.string.image_extraction_app_behavior_msg);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Method to show toast message
     */
    public static void showToastMessage(Context context, String message) {
        // Always a long toast. It goes through showToastWithLength, so it is centered and uses the
        // default colors.
        showToastWithLength(context, message, Toast.LENGTH_LONG);
    }

    /**
     * Method to show toast message
     */
    public static void showToast(Context context, int messageId) {
        // A string resource shown for the long duration.
        showToastWithDuration(context, messageId, Toast.LENGTH_LONG);
    }

    /**
     * Method to show toast message
     */
    public static void showToastWithDuration(Context context, int messageId, int length) {
        // The resource is resolved through the context's current Resources, so a language set with
        // setAppLanguage applies.
        showToastWithLength(context, context.getResources().getString(messageId), length);
    }

    /**
     * Method to show toast message with length
     */
    public static void showToastWithLength(Context context, String message, int length) {
        // Style 0 selects the default toast colors in showStyledToast.
        AppUtils.showStyledToast(context, message, Gravity.CENTER, length, 0);
    }

    /**
     * check permission granted or not
     */
    public static boolean hasPermission(
            Context context,
            String permissionType) {

        // Below API 23 permissions are granted at install, so this reports them as granted.
        return ContextCompat.checkSelfPermission(
                context,
                permissionType
        ) == PackageManager.PERMISSION_GRANTED;

    }

    public static ZoneId getSystemZone() {
        // Reads the JVM default time zone on each call, so a change to the device zone is picked
        // up.
        return ZoneId.systemDefault();
    }

    public static String formatZonedDate(ZonedDateTime dateTime) {
        // Uses the date as seen in the ZonedDateTime's own zone. Month 3 and day 7 appear as
        // "-03-07" after the year.
        return dateTime.getYear()
                + "-" + padZero(dateTime.getMonth().getValue())
                + "-" + padZero(dateTime.getDayOfMonth());
    }

    // range from the start of today until now
    public static DateTimeRange getTodayRange() {
        LocalTime midnight = LocalTime.MIDNIGHT;
        // When local midnight falls in a daylight-saving gap, atZone moves the start to the first
        // valid instant of the day.
        ZonedDateTime startOfDay = ZonedDateTime.from(
                LocalDateTime.of(LocalDate.now(getSystemZone()), midnight).atZone(getSystemZone()));
        // Taken after the start of the day, so the range never runs backwards.
        ZonedDateTime now = LocalDateTime.now().atZone(getSystemZone());
        return new DateTimeRange(startOfDay, now);
    }

    /**
     * Queries the download id stored under "downLoadId", with a default of 0. No matching row, or
     * any failure, gives false. True means the download is paused, pending or running.
     */
    public static Boolean isDownloadInProgress(Context context) {
        Boolean inProgress = false;
        try{
            DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
            DownloadManager.Query query = new DownloadManager.Query();
            query.setFilterById(GlobalApplication.getPreferences(context).getLong("downLoadId", 0));
            Cursor c = downloadManager.query(query);
            if (c.moveToFirst()) {
                int columnIndex = c.getColumnIndex(DownloadManager.COLUMN_STATUS);
                if ((DownloadManager.STATUS_PAUSED == c.getInt(columnIndex)) || (DownloadManager.STATUS_PENDING == c
                        .getInt(columnIndex)) || (DownloadManager.STATUS_RUNNING == c
                        .getInt(columnIndex))) {

                    inProgress = true;
                }

            }
            c.close();
        }
        catch(Exception e) {
            e.printStackTrace();
        }
        return inProgress;
    }
    /**
     * The opposite of isDownloadInProgress for the same stored id. No row, a finished or failed
     * download, or a query error all allow a new start.
     */
    public static Boolean canStartDownload(Context context) {
        Boolean  canStart = true;
        try{
            DownloadManager downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
            DownloadManager.Query query = new DownloadManager.Query();
            query.setFilterById(GlobalApplication.getPreferences(context).getLong("downLoadId", 0));
            Cursor c = downloadManager.query(query);
            if (c.moveToFirst()) {
                int columnIndex = c.getColumnIndex(DownloadManager.COLUMN_STATUS);
                if ((DownloadManager.STATUS_PAUSED == c.getInt(columnIndex))
                        || (DownloadManager.STATUS_PENDING == c.getInt(columnIndex))
                        || (DownloadManager.STATUS_RUNNING == c.getInt(columnIndex))) {
                    canStart = false;
                }
            }
            c.close();
        }
        catch(Exception e) {
            e.printStackTrace();
        }
        return canStart;
    }

    // returns the first image package not yet marked as downloaded
    public static int getNextImagePackageIndex(Context context) {
        SharedPreferences preferences = GlobalApplication.getPreferences(context);
        int packageIndex = 1;
        // Checks "imagePackage1" to "imagePackage18" in order. If 1 and 2 are marked and 3 is not,
        // it returns 3. If all 18 are marked, the loop finds nothing and 1 is returned.
        for (int i = 1; i <= 18; i++) {
            if (!preferences.getBoolean("imagePackage" + i, false)) {
                packageIndex = i;
                break;
            }
        }
        return packageIndex;
    }

    public static void showNotification(
            Context context,
            String notificationText,
            int notificationId,
            int progress,
            boolean silent) {

        // Only non-progress notifications reapply the stored language. Progress updates skip it
        // and rely on the locale set earlier.
        if (progress == 0) {
            applyAppLocale(context);
        }
        // Because of the double negation, the notification is built only when POST_NOTIFICATIONS
        // is granted. Otherwise the method does nothing and gives no error.
        if (!(ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.POST_NOTIFICATIONS
        ) != PackageManager.PERMISSION_GRANTED)) {
            // dummy pending intent
            PendingIntent pendingIntent = PendingIntent.getActivity(
                    context,
                    0,
                    new Intent(),
                    AppUtils.getPendingIntentFlags()
            );

            // notification manager
            NotificationManager notificationManager =
                    (NotificationManager) context
                            .getSystemService(Context.NOTIFICATION_SERVICE);


            //Creating notification channel if not created
            if (AppUtils.isAndroidOreoOrLater()) {
                // The channel is registered on every call. Registering an existing id again does
                // not change its sound or importance, so silent takes effect only when the channel
                // is first created. The id string must stay identical to the one given to the
                // builder.
                NotificationChannel notificationChannel = NotificationChannelFactory.createChannel(
                                " dorbeno_daily_notifications",
                                context.getResources().getString(R.string.app_name)
                                        + " Daily Notifications",
                                NotificationManager.IMPORTANCE_DEFAULT
                );
                if (silent)
                    notificationChannel.setSound(null, null);
                notificationChannel.setDescription("Pristine Recipe of the day to make your taste buds tingle!");
                notificationChannel.enableLights(true);

                notificationChannel.setLightColor(context.getResources().getColor(R.color.headerColor));

                // enables vibrations
                notificationChannel.enableVibration(true);

                // add notification channel into manager
                notificationManager.createNotificationChannel(notificationChannel);
            }

            // build notification from builder
            NotificationCompat.Builder
                    notificationBuilder =
                    new NotificationCompat.Builder(context, " dorbeno_daily_notifications")
                            .setContentIntent(pendingIntent)
                            .setSmallIcon(AppUtils.getNotificationIconRes())
                            .setTicker(context
                                    .getResources()
                                    .getString(R.string.app_name))
                            .setAutoCancel(true)
                            .setColor(ContextCompat.getColor(
                                    context,
                                    R.color.headerColor))
                            .setContentTitle(context.getString(R.string.app_name))
                            .setStyle(new NotificationCompat.BigTextStyle().bigText(notificationText))
                            .setContentText(notificationText);

            // setup progress bar in download
            if (progress > 0) {
                // A determinate bar out of 100. setOnlyAlertOnce keeps repeated updates under the
                // same id from sounding or vibrating again.
                notificationBuilder.setProgress(100, progress, false);
                notificationBuilder.setOnlyAlertOnce(true);
            } else {
                // A zero maximum removes the progress bar, so a final message with progress 0
                // replaces the bar.
                notificationBuilder.setProgress(0, 0, false);
            }

            // show notifications
            try {
                Notification notification = notificationBuilder.build();
                // notify with an id already shown replaces that notification instead of adding a
                // new one.
                notificationManager.notify(notificationId, notification);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    public static int getNotificationIconRes() {
        return R.drawable.logo_notification;
    }

    public static void cancelNotification(Context context, int notificationId) {
        // Cancel the existing notification
        NotificationManager notificationManager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // An id of 0 is ignored, as is a missing notification service.
        if (notificationManager != null && notificationId != 0) {
            notificationManager.cancel(
                    notificationId
            );
        }
    }

    /**
     * Method used for timeago
     */
    public static String formatTimeAgo(Context context, long seconds) {
        String timeStr = "";
        try {
            // Units are whole seconds. 45 gives 45 with the short seconds label, and 90 gives 1
            // with the short minutes label.
            if (seconds < 60) {
                timeStr = (int) seconds +
                        " " +
                        context.getResources().getString(R.string.second_short);
            } else if (seconds < 60 * 60) {
                timeStr = (int) (seconds / 60) +
                        " " +
                        context.getResources().getString(R.string.minute_short);
            } else if (seconds < 24 * 60 * 60) {
                timeStr = (int) (seconds / 60 / 60) +
                        " " +
                        context.getResources().getString(R.string.hour_short);
            } else if (seconds < 7 * 24 * 60 * 60) {
                timeStr = (int) (seconds / 60 / 60 / 24) +
                        " " +
                        context.getResources().getString(R.string.day_short);
            } else if (seconds <= (604800 * 4.28571)) {
                timeStr = (int) (seconds / 60 / 60 / 24 / 7) +
                        " " +
                        context.getResources().getString(R.string.week_short);
            } else if (seconds < 12 * 30 * 24 * 60 * 60) {
                // Months count as 30 days up to 360 days. The rare values just under 30 days that
                // pass the week threshold divide to 0 and are raised to 1.
                int month = (int) (seconds / 60 / 60 / 24 / 30);
                if (month < 1) {
                    month = 1;
                }
                timeStr = month +
                        " " +
                        context.getResources().getString(R.string.month_short);
            } else {
                // Years count as 360 days, so 400 days gives 1 year.
                timeStr = (int) (seconds / 60 / 60 / 24 / 30 / 12) +
                        " " +
                        context.getResources().getString(R.string.year_short);
            }
        } catch (Resources.NotFoundException rnfe) {
            // A missing string resource leaves the empty default, or the value built before the
            // failure.
            rnfe.printStackTrace();
        }
        return timeStr;
    }

    public static String formatDuration(Context context, float seconds) {
        // Fractions are truncated first. 3725 gives 1 hour, 2 minutes and 5 seconds, but seconds
        // are left out once the total reaches 3600, so the text shows hours and minutes only.
        seconds = (int) seconds;
        int hours = (int) seconds / 3600;
        int minutes = (int) ((seconds % 3600) / 60);
        int secs = (int) seconds % 60;
        String hourString = "";
        String minutesString = "";
        String secondsString = "";
        if (hours > 0) {
            hourString = hours +
                    " " + context.getString(R.string.hour_short);
        }
        if (minutes > 0) {
            minutesString = minutes
                    + " "
                    + context.getString(R.string.minute_short);
        }
        if (seconds < 3600 && secs > 0) {
            secondsString = secs + " " +
                    context.getString(R.string.second_short);
        }
        // Empty parts leave spaces only at the ends, and trim removes them: 45 gives just the
        // seconds part, and 0 gives "".
        return (hourString + " " + minutesString + " " + secondsString).trim();
    }

    public static void setRatingColor(Context context, RatingBar ratingBar, float rating) {
        // default moderate color
        int colorId = R.color.ratingbar_color_moderate;
        // Below 2 is bad, 4.5 or more is good, and anything in between is moderate, so 3.7 is
        // moderate.
        if (rating < 2) {
            // bad color
            colorId = R.color.ratingbar_color_bad;
        } else if (rating >= 4.5) {
            // good color
            colorId = R.color.ratingbar_color_good;
        }
        ratingBar
                .setProgressTintList(
                        ContextCompat.getColorStateList(
                        context,
                        colorId
                ));
    }

    /**
     * Every element must be a String, or the cast throws. ["a","b"] gives "a#@#b", and an empty
     * list gives "".
     */
    public static String joinHashList(ArrayList list) {
        if (list == null)
            return null;

        String separator = "#@#";

        StringBuilder sb = new StringBuilder("");
        for (int i = 0; i < list.size(); i++) {
            if (i > 0) {
                sb.append(separator);
            }
            sb.append((String) list.get(i));
        }
        return sb.toString();
    }

    public static ArrayList splitHashList(String inputStr) {
        if (inputStr == null) {
            return null;
        }
        // The reverse of joinHashList. String.split drops trailing empty strings, so "a#@#" gives
        // ["a"], while "" gives [""].
        String[] stringArray = inputStr.split("#@#");
        ArrayList<String> stringList = new ArrayList<String>(Arrays.asList(stringArray));
        return stringList;
    }

    public static boolean isValidEmail(CharSequence target) {
        // return if target is not empty
        // and matches email format
        return !TextUtils.isEmpty(target)
                    && Patterns.EMAIL_ADDRESS.matcher(target).matches();
    }

    public static boolean isValidPassword(CharSequence target) {
        // Allows 6 to 24 characters drawn only from ASCII letters, digits and ! @ # $. "abc12"
        // fails on length and "abc 123" fails on the space.
        String regex = "[a-zA-Z0-9\\!\\@\\#\\$]{6,24}";

        // compiling regex
        Pattern pattern = Pattern.compile(regex);

        // return true if pattern matches
        // or false otherwise
        return !TextUtils.isEmpty(target)
                && pattern.matcher(target).matches();
    }

    public static boolean isAndroidQOrLater() {
        // API 29 or later.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }

    public static boolean isAndroidROrLater() {
        // API 30 or later.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.R;
    }

    public static boolean isAndroidMarshmallowOrLater() {
        // API 23 or later, where runtime permissions apply.
        return android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    public static boolean isAndroidSOrLater() {
        // API 31 or later.
        return android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.S;
    }

    public static boolean isTiramisuOrLater() {
        // API 33 or later, where notification and granular media permissions exist.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU;
    }

    public static boolean isAndroidNougatOrLater() {
        // API 24 or later.
        return android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N;
    }

    public static boolean isAndroidOreoOrLater() {
        // API 26 or later, where notification channels are required.
        return android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O;
    }

    public static int getPendingIntentFlags() {
        // From API 31 a PendingIntent must state whether it is mutable, or creation throws, so
        // FLAG_IMMUTABLE is used there. Older versions use FLAG_UPDATE_CURRENT, which refreshes
        // the extras of an existing matching intent.
        if(AppUtils.isAndroidSOrLater())
            return PendingIntent.FLAG_IMMUTABLE;
        else
            return PendingIntent.FLAG_UPDATE_CURRENT;
    }

    public static boolean isBelowMarshmallow() {
        // The exact complement of isAndroidMarshmallowOrLater.
        return android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.M;
    }

    public static boolean hasMediaPermissions(Context context) {
        boolean permissionsGranted = true;
        // Both permissions of the pair must be granted. API 33 and later checks the image and
        // video read permissions, older versions check external storage read and write, and below
        // API 23 the answer is always true.
        if (AppUtils.isAndroidMarshmallowOrLater()) {
            if (AppUtils.isTiramisuOrLater()) {
                permissionsGranted = hasPermission(context, Manifest.permission.READ_MEDIA_IMAGES) &&
                                    hasPermission(context, Manifest.permission.READ_MEDIA_VIDEO);
            } else {
                permissionsGranted = hasPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) &&
                        hasPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
        }
        return permissionsGranted;
    }

    public static boolean hasCameraPermission(Context context) {
        boolean permissionsGranted = true;
        if (AppUtils.isAndroidMarshmallowOrLater()) {
            // Below API 23 this is true, since permissions are granted at install.
            permissionsGranted = hasPermission(context, Manifest.permission.CAMERA);
        }
        return permissionsGranted;
    }

    public static boolean hasAudioPermission(Context context) {
        boolean permissionsGranted = true;
        if (AppUtils.isAndroidMarshmallowOrLater()) {
            // Below API 23 this is true, since permissions are granted at install.
            permissionsGranted = hasPermission(context, Manifest.permission.RECORD_AUDIO);
        }
        return permissionsGranted;
    }

    public static boolean hasNotificationPermission(Context context) {
        boolean permissionsGranted = true;
        // Below API 33 notifications need no runtime permission, so the result is true.
        if (AppUtils.isTiramisuOrLater()) {
            permissionsGranted = hasPermission(context, Manifest.permission.POST_NOTIFICATIONS);
        }
        return permissionsGranted;
    }

    public static String getActivityName(Context context, String activityTypeKey) {
        int activityName = R.string.activity_running;

        // A null key gives "". Any other key is trimmed and lower-cased, and an unknown key falls
        // back to the running label.
        if (activityTypeKey == null) {
            return "";
        }

        switch (activityTypeKey.trim().toLowerCase()) {
            case "aerobics":
                activityName = R.string.activity_aerobics;
                break;
            case "running":
                activityName = R.string.activity_running;
                break;
            case "biking mountain":
                activityName = R.string.activity_biking_mountain;
                break;
            case "biking road":
                activityName = R.string.activity_biking_road;
                break;
            case "calisthenic exercises":
                activityName = R.string.activity_calisthenic_exercises;
                break;
            case "circuit training":
                activityName = R.string.activity_circuit_training;
                break;
            case "crossfit exercises":
                activityName = R.string.activity_crossfit_exercises;
                break;
            case "curling exercises":
                activityName = R.string.activity_curling_exercises;
                break;
            case "elliptical exercises":
                activityName = R.string.activity_elliptical_exercises;
                break;
            case "ergometer exercises":
                activityName = R.string.activity_ergometer_exercises;
                break;
            case "gardening":
                activityName = R.string.activity_gardening;
                break;
            case "high intensity interval training":
                activityName = R.string.activity_high_intensity_interval_training;
                break;
            case "jump rope":
                activityName = R.string.activity_jump_rope;
                break;
            case "kettlebell training":
                activityName = R.string.activity_kettlebell_training;
                break;
            case "meditation":
                activityName = R.string.activity_meditation;
                break;
            case "p90x exercises":
                activityName = R.string.activity_p90x_exercises;
                break;
            case "pilates exercises":
                activityName = R.string.activity_pilates_exercises;
                break;
            case "running jogging":
                activityName = R.string.activity_running_jogging;
                break;
            case "running treadmill":
                activityName = R.string.activity_running_treadmill;
                break;
            case "stair climbing machine":
                activityName = R.string.activity_stair_climbing_machine;
                break;
            case "swimming open water":
                activityName = R.string.activity_swimming_open_water;
                break;
            case "swimming pool":
                activityName = R.string.activity_swimming_pool;
                break;
            // This key exists only here. getActivityIcon maps it to the default running icon, and
            // getActivityList does not offer it.
            case "steps(google fit)":
                activityName = R.string.activity_steps_google_fit;
                break;
            case "walking":
                activityName = R.string.activity_walking;
                break;
            case "weight lifting":
                activityName = R.string.activity_weight_lifting;
                break;
            case "yoga":
                activityName = R.string.activity_yoga;
                break;
            case "zumba":
                activityName = R.string.activity_zumba;
                break;
        }

        return context.getString(activityName);
    }


    public static int getActivityIcon(String activityTypeKey) {
        // default icon is running
        int activityIcon = R.drawable.icn_activity_running;
        // A null or unknown key gives the running icon. The keys are the same lower-case strings
        // used by getActivityName.
        if (activityTypeKey == null) {
            return R.drawable.icn_activity_running;
        }

        switch (activityTypeKey.trim().toLowerCase()) {
            case "aerobics":
                activityIcon = R.drawable.icn_activity_aerobics;
                break;
            case "biking mountain":
                activityIcon = R.drawable.icn_biking_mountain;
                break;
            case "biking road":
                activityIcon = R.drawable.icn_biking_road;
                break;
            case "calisthenic exercises":
                activityIcon = R.drawable.icn_activity_calisthenic_exercises;
                break;
            case "circuit training":
                activityIcon = R.drawable.icn_activity_circuit_training;
                break;
            case "crossfit exercises":
                activityIcon = R.drawable.icn_activity_crossfit_exercises;
                break;
            case "curling exercises":
                activityIcon = R.drawable.icn_activity_curling_exercises;
                break;
            case "elliptical exercises":
                activityIcon = R.drawable.icn_activity_elliptical_exercises;
                break;
            case "ergometer exercises":
                activityIcon = R.drawable.icn_activity_ergometer_exercises;
                break;
            case "gardening":
                activityIcon = R.drawable.icn_activity_gardening;
                break;
            case "high intensity interval training":
                activityIcon = R.drawable.icn_activity_high_intensity_interval_training;
                break;
            case "jump rope":
                activityIcon = R.drawable.icn_activity_jump_rope;
                break;
            case "kettlebell training":
                activityIcon = R.drawable.icn_activity_kettlebell_training;
                break;
            case "meditation":
                activityIcon = R.drawable.icn_activity_meditation;
                break;
            case "p90x exercises":
                activityIcon = R.drawable.icn_activity_p90x_training;
                break;
            case "pilates exercises":
                activityIcon = R.drawable.icn_activity_pilates_exercises;
                break;
            case "running":
                activityIcon = R.drawable.icn_activity_running;
                break;
            case "running jogging":
                activityIcon = R.drawable.icn_activity_running_jogging;
                break;
            case "running treadmill":
                activityIcon = R.drawable.icn_activity_running_treadmill;
                break;
            case "stair climbing machine":
                activityIcon = R.drawable.icn_activity_stair_climbing_machine;
                break;
            case "swimming open water":
                activityIcon = R.drawable.icn_activity_swimming_open_water;
                break;
            case "swimming pool":
                activityIcon = R.drawable.icn_activity_swimming_pool;
                break;
            case "walking":
                activityIcon = R.drawable.icn_activity_walking;
                break;
            case "weight lifting":
                activityIcon = R.drawable.icn_activity_weight_lifting;
                break;
            case "yoga":
                activityIcon = R.drawable.icn_activity_yoga;
                break;
            case "zumba":
                activityIcon = R.drawable.icn_activity_zumba;
                break;
        }
        return activityIcon;
    }

    /**
     * Builds 26 entries pairing a localized label with the lower-case key that getActivityName and
     * getActivityIcon switch on. The order here is the order the user sees.
     */
    public static ArrayList<ActivityItem> getActivityList(Context context) {
        ArrayList<ActivityItem> activityItems = new ArrayList<>();
        activityItems.add(new ActivityItem(context.getString(R.string.activity_aerobics), "aerobics"));
        activityItems.add(new ActivityItem(context.getString(R.string.activity_biking_mountain), "biking mountain"));
        activityItems.add(new ActivityItem(context.getString(R.string.activity_biking_road), "biking road"));
        activityItems.add(new ActivityItem(context.getString(R.string.activity_calisthenic_exercises), "calisthenic exercises"));
        activityItems.add(new ActivityItem(context.getString(R.string.activity_circuit_training), "circuit training"));
        activityItems.add(new ActivityItem(context.getString(R.string.activity_crossfit_exercises), "crossfit exercises"));
        activityItems.add(new ActivityItem(context.getString(R.string.activity_curling_exercises), "curling exercises"));
        activityItems.add(new ActivityItem(context.getString(R.string.activity_elliptical_exercises), "elliptical exercises"));
        activityItems.add(new ActivityItem(context.getString(R.string.activity_ergometer_exercises), "ergometer exercises"));
        activityItems.add(new ActivityItem(context.getString(R.string.activity_gardening), "gardening"));

        activityItems.add(new ActivityItem(context.getString(R.string.activity_high_intensity_interval_training), "high intensity interval training"));
        activityItems.add(new ActivityItem(context.getString(R.string.activity_jump_rope), "jump rope"));
        activityItems.add(new ActivityItem(context.getString(R.string.activity_kettlebell_training), "kettlebell training"));
        activityItems.add(new ActivityItem(context.getString(R.string.activity_meditation), "meditation"));
        activityItems.add(new ActivityItem(context.getString(R.string.activity_p90x_exercises), "p90x exercises"));
        activityItems.add(new ActivityItem(context.getString(R.string.activity_pilates_exercises), "pilates exercises"));
        activityItems.add(new ActivityItem(context.getString(R.string.activity_running), "running"));
        activityItems.add(new ActivityItem(context.getString(R.string.activity_running_jogging), "running jogging"));
        activityItems.add(new ActivityItem(context.getString(R.string.activity_running_treadmill), "running treadmill"));
        activityItems.add(new ActivityItem(context.getString(R.string.activity_stair_climbing_machine), "stair climbing machine"));

        activityItems.add(new ActivityItem(context.getString(R.string.activity_swimming_open_water), "swimming open water"));
        activityItems.add(new ActivityItem(context.getString(R.string.activity_swimming_pool), "swimming pool"));
        activityItems.add(new ActivityItem(context.getString(R.string.activity_walking), "walking"));
        activityItems.add(new ActivityItem(context.getString(R.string.activity_weight_lifting), "weight lifting"));
        activityItems.add(new ActivityItem(context.getString(R.string.activity_yoga), "yoga"));
        activityItems.add(new ActivityItem(context.getString(R.string.activity_zumba), "zumba"));
        return activityItems;
    }

    // diet type labels that depend on the saved food preference
    public static ArrayList getDietTypeFilters(Context context) {
        SharedPreferences preferences = GlobalApplication.getPreferences(context);
        String foodPreference = GlobalApplication.getFoodPreference(preferences);
        ArrayList dietTypes = new ArrayList();
        // The vegan preference adds six labels, the non-vegetarian one two, and the vegetarian one
        // five. Any other value adds none.
        switch (foodPreference) {
            case "foodPrefVegan":
                dietTypes.add(context.getString(R.string.type_of_diet_vegan));
                dietTypes.add(context.getString(R.string.type_of_diet_vegetarian));
                dietTypes.add(context.getString(R.string.type_of_diet_meat));
                dietTypes.add(context.getString(R.string.type_of_diet_poultry));
                dietTypes.add(context.getString(R.string.type_of_diet_gamers));
                dietTypes.add(context.getString(R.string.type_of_diet_seafood));
                break;
            case "foodPrefNonVeg":
                dietTypes.add(context.getString(R.string.type_of_diet_vegan));
                dietTypes.add(context.getString(R.string.type_of_diet_vegetarian));
                break;
            case "foodPrefVeg":
                dietTypes.add(context.getString(R.string.type_of_diet_vegetarian));
                dietTypes.add(context.getString(R.string.type_of_diet_meat));
                dietTypes.add(context.getString(R.string.type_of_diet_poultry));
                dietTypes.add(context.getString(R.string.type_of_diet_gamers));
                dietTypes.add(context.getString(R.string.type_of_diet_seafood));
                break;
            default:
                break;
        }
        // Beef and pork labels are added in lower case after the diet types. A vegetarian
        // preference with beef excluded therefore gives six entries.
        if (GlobalApplication.isBeefExcluded(preferences)) {
            dietTypes.add(context.getString(R.string.beef_preference_text).toLowerCase());
        }
        if (GlobalApplication.isPorkExcluded(preferences)) {
            dietTypes.add(context.getString(R.string.pork_preference_text).toLowerCase());
        }
        return dietTypes;
    }

    public static FitnessOptions getFitnessOptions() {
        // Lists the step count, calorie, distance and move-minutes data types, raw or aggregate as
        // named, that the fitness options cover.
        FitnessOptions.Builder builder = FitnessOptions.builder()
                .addDataType(DataType.TYPE_STEP_COUNT_CUMULATIVE)
                .addDataType(DataType.TYPE_STEP_COUNT_DELTA)
                .addDataType(DataType.AGGREGATE_STEP_COUNT_DELTA)
                .addDataType(DataType.TYPE_CALORIES_EXPENDED)
                .addDataType(DataType.AGGREGATE_CALORIES_EXPENDED);
        DataType distanceType = DataType.TYPE_DISTANCE_DELTA;
        return builder
                .addDataType(distanceType)
                .addDataType(distanceType)
                .addDataType(DataType.TYPE_MOVE_MINUTES)
                .addDataType(DataType.AGGREGATE_MOVE_MINUTES)
                .build();
    }

    public static void setViewBackground(Context context, View view, int drawableId) {
        // Below API 23 the vector is inflated through VectorDrawableCompat. Later versions resolve
        // the resource through AppCompatResources.
        if (AppUtils.isBelowMarshmallow()) {
            Drawable drawable = androidx.vectordrawable.graphics.drawable.VectorDrawableCompat
                    .create(
                        context.getResources(),
                        drawableId,
                        context.getTheme()
                );
            view.setBackground(drawable);
        } else {
            Drawable drawable = AppCompatResources.getDrawable(context, drawableId);
            view.setBackground(drawable);
        }
    }

    public static Bitmap drawableToBitmap(Context context, int drawableId) {
        // The drawable needs a positive intrinsic width and height. A ColorDrawable reports -1,
        // which makes Bitmap.createBitmap throw.
        Drawable drawable = ContextCompat.getDrawable(context, drawableId);
        Bitmap bitmap = Bitmap.createBitmap(
                drawable.getIntrinsicWidth(),
                drawable.getIntrinsicHeight(),
                Bitmap.Config.ARGB_8888
        );
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(
                0,
                0,
                canvas.getWidth(),
                canvas.getHeight()
        );
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * "3.14159" gives "3.14", and with a German locale "3,14". Text that cannot be parsed is
     * returned unchanged, and null returns null.
     */
    public static String formatTwoDecimals(String decimalString, Locale locale) {
        if (decimalString == null) {
            return null;
        }
        try {
            decimalString = String.format(locale, "%.2f", Float.parseFloat(decimalString));
        } catch (Exception e) {
        }
        return decimalString;
    }

    public static String padZero(int number) {
        // 7 gives "07" and 12 gives "12".
        return (number < 10 ? "0" : "") + number;
    }

    public static String formatCompactNumber(int number) {
        try {
            // exp is the power of 1000 below the number. 1500 gives "1.5k" and 2,500,000 gives
            // "2.5M". "0.#" rounds half to even, so 1250 gives "1.2k". Numbers below 1000 come
            // back as plain text.
            if (number < 1000) return "" + number;
            int exp = (int) (Math.log(number) / Math.log(1000));
            return String.format(
                    Locale.ENGLISH,
                    "%s%c",
                    new DecimalFormat(
                            "0.#",
                            new DecimalFormatSymbols(Locale.ENGLISH)
                    ).format(
                            number / Math.pow(1000, exp)
                    ),
                    "kMBTPE".charAt(exp - 1)
            );
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "" + number;
    }

    public static DecimalFormat getRoundingFormat() {
        // English grouping with at most two decimals, truncated toward zero: 2.789 gives "2.78"
        // and 1234.5 gives "1,234.5".
        DecimalFormat decimalFormat = (DecimalFormat) NumberFormat.getNumberInstance(Locale.ENGLISH);
        decimalFormat.setMaximumFractionDigits(2);
        decimalFormat.setRoundingMode(RoundingMode.DOWN);
        return decimalFormat;
    }

    /**
     * Values below 1 keep up to two decimals, and others one. Rounding goes away from zero, and
     * the BigDecimal is built from Float.toString so the float's short decimal text is rounded:
     * 2.01f gives "2.1", 0.123f gives "0.13" and 5.0f gives "5". Any failure returns the plain
     * float text.
     */
    public static String formatFloat(float number, Locale locale) {
        try {
            DecimalFormatSymbols symbols = new DecimalFormatSymbols(locale);
            String pattern = "0.#";
            if (number < 1) {
                pattern = "0.##";
            }
            DecimalFormat decimalFormat = new DecimalFormat(pattern, symbols);
            decimalFormat.setRoundingMode(RoundingMode.UP);
            return decimalFormat.format(new java.math.BigDecimal(Float.toString(number)));
        } catch (Exception e) {
        }
        return number + "";
    }

    public static String formatCountShort(int number) {
        // no formatting needed
        if (number <= 100) {
            return number + "";
        }
        // check 1k
        if (number <= 1000) {
            try {
                // Exact hundreds keep their value: 300 gives "300+" and 1000 gives "1000+". Other
                // values round down to the hundred, so 250 gives "200+".
                return ((number % 100 == 0)
                        ? number
                        + "+"
                        : ((number % 100 != 0)
                        ? ((number / 100) * 100)
                        : 100)
                        + "+");
            } catch (Exception e) {
                e.printStackTrace();
            }
            return number + "";
        }
        // larger numbers get a suffix
        try {
            // Above 1000 the scaled value is rounded to a whole number with half to even and
            // suffixed: 2300 gives "2k+", 1500 gives "2k+" and 2,600,000 gives "3M+".
            int exp = (int) (Math.log(number) / Math.log(1000));
            return String.format(
                        Locale.ENGLISH,
                        "%s%c",
                        new DecimalFormat("0",
                                new DecimalFormatSymbols(Locale.ENGLISH)
                        ).format(number / Math.pow(1000, exp)),
                        "kMBTPE".charAt(exp - 1)
                ) + "+";
        } catch (Exception e) {
            e.printStackTrace();
        }
        return number + "";

    }

    public static Bitmap getAppIconBitmap(Context context) {
        Bitmap bitmapIcon;
        // on android 8 or above read the icon from the package, else decode it from resources
        if (AppUtils.isAndroidOreoOrLater()) {
            bitmapIcon =
                    getAppIconFromPackage(
                        context.getPackageManager(),
                        context.getPackageName()
                    );
        } else {
            // decodeResource returns null when the launcher mipmap is not a decodable bitmap.
            bitmapIcon =
                    BitmapFactory.decodeResource(
                            context.getResources(),
                            R.mipmap.ic_launcher
                    );
        }
        return bitmapIcon;
    }

    /**
     * Returns null for a package that is not found and for icon types other than BitmapDrawable
     * and AdaptiveIconDrawable. It refers to AdaptiveIconDrawable, which exists from API 26, and
     * getAppIconBitmap reaches it only on those versions.
     */
    public static Bitmap getAppIconFromPackage(
            PackageManager packageManager,
            String appPackageName) {

        Bitmap resultBmp = null;
        try {
            Drawable icon = packageManager.getApplicationIcon(appPackageName);
            if (icon instanceof BitmapDrawable) {
                // The drawable's own bitmap is returned, not a copy made here.
                resultBmp = ((BitmapDrawable) icon).getBitmap();

            } else if (icon instanceof AdaptiveIconDrawable) {
                // creating drawable array
                Drawable[] drawables = new Drawable[2];

                // inserting background
                drawables[0] = ((AdaptiveIconDrawable) icon).getBackground();

                // inserting foreground
                drawables[1] = ((AdaptiveIconDrawable) icon).getForeground();

                // initializing layer drawable
                LayerDrawable layerDrawable = new LayerDrawable(drawables);

                // result bitmap
                resultBmp = Bitmap.createBitmap(layerDrawable.getIntrinsicWidth(), layerDrawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);

                // Drawing the background under the foreground gives the full square icon without
                // any launcher mask. The bitmap takes the LayerDrawable's intrinsic size, the
                // largest of its layers.
                Canvas canvas = new Canvas(resultBmp);
                layerDrawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                layerDrawable.draw(canvas);
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();

        }
        return resultBmp;
    }

    public static Bitmap getVideoThumbnail(Context context, Uri uri, final String videoPath) {
        Bitmap bitmap = null;
        try {
            // checking if api os above q
            if (isAndroidQOrLater()) {
                // set date source
                MediaMetadataRetriever metadataRetriever = null;
                try {
                    metadataRetriever = new MediaMetadataRetriever();
                    metadataRetriever.setDataSource(context, uri);
                    // getFrameAtTime takes microseconds, so 1000 is the first millisecond.
                    // CLOSEST_SYNC picks the nearest key frame.
                    bitmap = metadataRetriever.getFrameAtTime(1000, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (metadataRetriever != null) {
                        // Released in finally, so native resources are freed even when reading the
                        // frame fails.
                        metadataRetriever.release();
                    }
                }
            } else {
                // Below API 29 a real file path is needed. MINI_KIND gives the larger of the two
                // thumbnail kinds.
                bitmap = ThumbnailUtils.createVideoThumbnail(videoPath,
                        MediaStore.Images.Thumbnails.MINI_KIND);

                // checking if bitmap is null
                // or not
                if (bitmap == null) {
                    try {
                        // Fallback: the file path is read from the URI's DATA column, then a
                        // smaller MICRO_KIND thumbnail is made. A null cursor or a missing column
                        // ends in a caught exception, and bitmap stays null.
                        final String VIDEO_THUMBNAIL_COLOUMN_NAME = MediaStore.Images.Media.DATA;
                        String[] projection = {VIDEO_THUMBNAIL_COLOUMN_NAME};
                        Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null);
                        cursor.moveToFirst();

                        int columnindex = cursor.getColumnIndex(projection[0]);
                        final String filePath = cursor.getString(columnindex);
                        cursor.close();
                        bitmap = ThumbnailUtils.createVideoThumbnail(filePath, MediaStore.Images.Thumbnails.MICRO_KIND);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    public static String formatUtcDate(Date date, boolean showTime) {
        // Formats in GMT with English digits as "yyyyMMdd", optionally followed by "_HHmmss". The
        // result holds only digits and an underscore, so strings of the same format sort in time
        // order.
        String retFormat = getDateFormatPattern(showTime);
        SimpleDateFormat sdf = new SimpleDateFormat(retFormat, Locale.ENGLISH);
        sdf.setTimeZone(TimeZone.getTimeZone("GMT"));
        return sdf.format(date);
    }

    public static String getDateFormatPattern(boolean showTime) {
        // Without time the pattern is eight digits. With time it is eight digits, an underscore
        // and six digits.
        String retFormat = "yyyyMMdd";
        if (showTime)
            retFormat += "_HHmmss";
        return retFormat;
    }

    public static boolean isKeyboardVisible(View view) {
        Rect r = new Rect();

        // gets visible area on the screen
        view.getWindowVisibleDisplayFrame(r);

        // gets the view's bottom and the offset (128dp)
        int viewBottom = view.getBottom();
        // 128 dp in pixels. At density 2.0 the offset is 256 px, so a view bottom of 1800 with a
        // visible bottom of 1000 gives 800, which is above 256, and the keyboard counts as shown.
        float offset = 128 * view.getResources().getDisplayMetrics().density;

        // if the visible area ends above the view's bottom by more than the offset, the keyboard is shown
        return (viewBottom - r.bottom > offset);
    }

    public static void requestAudioPermission(Activity activity, int requestCode) {
        // The result arrives in the activity's onRequestPermissionsResult under requestCode.
        ActivityCompat.requestPermissions(activity,
                new String[]{
                        Manifest.permission.RECORD_AUDIO
                },
                requestCode);
    }

    public static void requestCameraPermission(Activity activity, int requestCode) {
        // The result arrives in the activity's onRequestPermissionsResult under requestCode.
        ActivityCompat.requestPermissions(activity,
                new String[]{
                        Manifest.permission.CAMERA
                },
                requestCode);
    }

    public static void requestNotificationPermission(Activity activity, int requestCode) {
        // The result arrives in the activity's onRequestPermissionsResult under requestCode.
        ActivityCompat.requestPermissions(activity,
                new String[]{
                        Manifest.permission.POST_NOTIFICATIONS
                },
                requestCode);
    }

    public static void requestMediaPermissions(Activity activity, int requestCode) {
        // Requests the same permission sets that hasMediaPermissions checks for each API level.
        ActivityCompat.requestPermissions(activity,
                AppUtils.isTiramisuOrLater() ? new String[]{
                        Manifest.permission.READ_MEDIA_IMAGES,
                        Manifest.permission.READ_MEDIA_VIDEO
                } : new String[]{
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                },
                requestCode);

    }

    /**
     * Tries three ways in turn. A Double is unboxed directly; a Float fails the first cast and
     * passes the second. Anything else, such as an Integer 4 or the String "3.2", is parsed from
     * toString. Null, or text that cannot be parsed, gives 0.
     */
    public static float toFloat(Object value) {
        float number = 0F;
        if (value == null) {
            return number;
        }

        try {
            number = (float) (double) value;
        } catch (Exception e) {
            e.printStackTrace();
            try {
                number = (float) value;
            } catch (Exception cce) {
                cce.printStackTrace();
                try {
                    number = Float.parseFloat(value.toString());
                } catch (Exception ne) {
                    ne.printStackTrace();
                }
            }
        }
        return number;
    }

    public static int getThemeMode(Context context) {
        int themeMode = GlobalApplication.getPreferences(context).getInt("sp_theme_mode", 0);
        // 0 means follow the system. It resolves to 1 for light and 2 for night, and stays 0 when
        // the night mode is undefined. Any stored non-zero value is returned as it is.
        if (themeMode == 0) {
            // follow the system night mode
            int nightMode = context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
            if (nightMode == Configuration.UI_MODE_NIGHT_NO) {
                themeMode = 1;
            } else if (nightMode == Configuration.UI_MODE_NIGHT_YES) {
                themeMode = 2;
            }
        }
        return themeMode;
    }

    public static void rotateArrow(View imageView, boolean isOpen) {
        // Rotates to an absolute angle, so repeated calls with the same flag do not add up. A call
        // made during the animation retargets it.
        imageView.animate().setDuration(200).rotation(isOpen ? 180f : 0f);
    }

    public static void fadeIn(View target, int duration, ActionCallback callback) {

        //--Creating a fade in animator & values:
        PropertyValuesHolder fadeInAlpha =
                PropertyValuesHolder.ofFloat(
                View.ALPHA,
                0.3f,
                1.0f);

        // Creating an object animator for the target view
        ObjectAnimator
                fadeIn = ObjectAnimator.ofPropertyValuesHolder(
                target,
                fadeInAlpha);

        // Fades from 0.3 rather than 0. A duration of 0 means 300 ms.
        fadeIn
                .setDuration(duration == 0 ? 300 : duration)
                .setInterpolator(new LinearInterpolator());

        animateWithListener(fadeIn, callback);
        fadeIn.start();
    }
    
    public static void fadePulse(View target, long duration, ActionCallback callback) {

        //--Creating an alpha animator & values:
        PropertyValuesHolder fadeAlpha =
                PropertyValuesHolder.ofFloat(
                        View.ALPHA,
                        1.0f,
                        0.1f,
                        1.0f);

        // Creating an object animator for the target view
        ObjectAnimator fadePulse = ObjectAnimator.ofPropertyValuesHolder(
                target,
                fadeAlpha);

        // Alpha goes 1, then 0.1, then 1. A duration of 0 means 300 ms.
        fadePulse
                .setDuration(duration == 0 ? 300L : duration)
                .setInterpolator(new LinearInterpolator());

        animateWithListener(fadePulse, callback);
        fadePulse.start();
    }

    public static ObjectAnimator scalePulse(View target, int repeatCount, int duration) {

        //--Creating an scale animator & values:
        PropertyValuesHolder scaleX =
                PropertyValuesHolder.ofFloat(
                        View.SCALE_X,
                        1.0f,
                        0.95f,
                        1.0f
                );
        PropertyValuesHolder scaleY =
                PropertyValuesHolder.ofFloat(
                        View.SCALE_Y,
                        1.0f,
                        0.95f,
                        1.0f
                );

        // Creating an object animator for the target view
        ObjectAnimator scalePulse = ObjectAnimator.ofPropertyValuesHolder(
                target,
                scaleX,
                scaleY);

        scalePulse.setDuration(duration);
        // A repeat count of 0 or below repeats forever. The animator is returned so the caller can
        // cancel it, and no listener is attached.
        scalePulse.setRepeatCount((repeatCount > 0) ? repeatCount : ValueAnimator.INFINITE);
        scalePulse.start();

        return scalePulse;

    }

    /**
     * pulse animation release here
     */
    public static ObjectAnimator pulseAnimation(View target, ActionCallback callback) {

        //--Creating an scale animator & values:
        PropertyValuesHolder scaleY =
                PropertyValuesHolder.ofFloat(
                        View.SCALE_Y,
                        1.0f,
                        0.1f,
                        1.0f
                );
        // Creating an object animator for the target view
        ObjectAnimator pulse = ObjectAnimator.ofPropertyValuesHolder(
                target,
                scaleY);

        // Squashes the height to 0.1 and back in 450 ms.
        pulse
                .setDuration(450)
                .setInterpolator(new LinearInterpolator());

        // Repeats forever in reverse mode. The values are symmetric, so each cycle looks the same.
        // After every cycle the listener pauses for 4000 ms, and onEnd fires only when the
        // animation is cancelled or ended.
        pulse.setRepeatCount(ValueAnimator.INFINITE);
        pulse.setRepeatMode(ValueAnimator.REVERSE);
        addAnimatorListener(
                pulse,
                callback,
                4000L
        );
        pulse.start();
        return pulse;
    }

    public static ObjectAnimator bounceAnimation(View target, int repeatCount) {

        // Creating an object animator for the target view
        ObjectAnimator bounceAnim = ObjectAnimator.ofPropertyValuesHolder(
                target,
                PropertyValuesHolder.ofFloat(
                        View.SCALE_X,
                        1.0f,
                        1.2f,
                        1.0f),
                PropertyValuesHolder.ofFloat(
                        View.SCALE_Y,
                        1.0f,
                        1.3f,
                        1.0f));

        // Grows to 1.2 wide and 1.3 tall and back in 1200 ms with the default ease-in-out timing.
        bounceAnim
                .setDuration(1200);
        // A repeat count of 0 or below repeats forever. The returned animator is the only handle
        // for stopping it.
        bounceAnim.setRepeatCount((repeatCount > 0) ? repeatCount : ValueAnimator.INFINITE);
        bounceAnim.start();

        return bounceAnim;
    }

    public static void shakeAnimation(View target, ActionCallback callback) {
        ObjectAnimator shake = ObjectAnimator.ofFloat(
                target,
                View.ROTATION,
                0.0F,
                5.0F,
                0.0F,
                -5.0F,
                0.0F);

        // Rocks 5 degrees each way in 650 ms. The accelerate factor of 2 makes the motion speed up
        // toward the end.
        shake
                .setDuration(650)
                .setInterpolator(new AccelerateInterpolator(2));

        animateWithListener(
                shake,
                callback
        );

        shake.start();
    }

    /**
     * Rotate full rotation animation here
     */
    public static void rotateFull(View target, ActionCallback callback) {
        // Creating an object animator for the target view
        PropertyValuesHolder[] animatorValues = new PropertyValuesHolder[]{
                PropertyValuesHolder.ofFloat(View.ROTATION, 0, 360)
        };

        // Turns from 0 to 360 degrees. The property is left at 360, which looks like 0, and a
        // later call starts again from 0 because both values are given.
        ObjectAnimator rotateFull =
                ObjectAnimator.ofPropertyValuesHolder(
                        target,
                        animatorValues);

        rotateFull
                .setDuration(450)
                .setInterpolator(new DecelerateInterpolator(2));
        animateWithListener(
                rotateFull,
                callback
        );
        rotateFull.start();
    }

    public static void squeezeAnimation(View target, ActionCallback callback) {

        //--Creating an scale animator & values:
        PropertyValuesHolder scaleX =
                PropertyValuesHolder.ofFloat(
                        View.SCALE_X,
                        1.0f,
                        0.92f,
                        1.0f
                );
        PropertyValuesHolder scaleY =
                PropertyValuesHolder.ofFloat(
                        View.SCALE_Y,
                        1.0f,
                        0.92f,
                        1.0f
                );

        // Creating an object animator for the target view
        ObjectAnimator squeeze = ObjectAnimator.ofPropertyValuesHolder(
                target,
                scaleX,
                scaleY);

        // Shrinks both axes to 0.92 and back in 450 ms.
        squeeze
                .setDuration(450)
                .setInterpolator(new LinearInterpolator());

        animateWithListener(
                squeeze,
                callback
        );
        squeeze.start();
    }

    public static void wobbleAnimation(View target, ActionCallback callback) {

        //--Creating an scale animator & values:
        PropertyValuesHolder scaleX =
                PropertyValuesHolder.ofFloat(
                        View.SCALE_X,
                        1.0f,
                        0.97f,
                        1.0f
                );
        PropertyValuesHolder scaleY =
                PropertyValuesHolder.ofFloat(
                        View.SCALE_Y,
                        1.0f,
                        0.95f,
                        1.0f
                );

        // Creating an object animator for the target view
        ObjectAnimator wobbleMotion = ObjectAnimator.ofPropertyValuesHolder(
                target,
                scaleX,
                scaleY);

        // Shrinks width to 0.97 and height to 0.95, then restores both in 350 ms.
        wobbleMotion
                .setDuration(350)
                .setInterpolator(new LinearInterpolator());

        animateWithListener(
                wobbleMotion,
                callback
        );
        wobbleMotion.start();
    }

    /**
     * Bump animation release here
     */
    public static void bumpAnimation(View target, ActionCallback callback) {
        //--Creating an scale animator & values:
        PropertyValuesHolder scaleX =
                PropertyValuesHolder.ofFloat(
                        View.SCALE_X,
                        1.0f,
                        1.1f,
                        1.0f
                );
        PropertyValuesHolder scaleY =
                PropertyValuesHolder.ofFloat(
                        View.SCALE_Y,
                        1.0f,
                        1.1f,
                        1.0f
                );

        // Creating an object animator for the target view
        ObjectAnimator bump = ObjectAnimator.ofPropertyValuesHolder(
                target,
                scaleX,
                scaleY);

        // Grows both axes to 1.1 and back in 250 ms with the default timing.
        bump
                .setDuration(250);

        animateWithListener(
                bump,
                callback
        );
        bump.start();
    }

    /**
     * Collapses height to 0 while alpha goes from 0.7 to 0.2. The final values stay on the view,
     * and its visibility is not changed.
     */
    public static void slideOutAnimation(View target, int duration, ActionCallback callback) {
        PropertyValuesHolder scaleY =
                PropertyValuesHolder.ofFloat(
                        View.SCALE_Y,
                        1.0f, 0.0f);

        // Creating an object animator for the target view
        ObjectAnimator slide = ObjectAnimator.ofPropertyValuesHolder(
                target,
                scaleY,
                PropertyValuesHolder.ofFloat(View.ALPHA, 0.7f, 0.2f));

        slide.setDuration(duration);
        animateWithListener(
                slide,
                callback
        );
        slide.start();
    }

    private static void animateWithListener(ObjectAnimator animator, ActionCallback callback) {
        // A delay of 0 switches off the pause on repeat, so only start and end are reported.
        addAnimatorListener(
                animator,
                callback,
                0L
        );
    }

    private static void addAnimatorListener(
            ObjectAnimator animator,
            ActionCallback callback,
            long delay) {

        // The callbacks run on the thread that runs the animator, normally the main thread.
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                if (callback != null)
                    callback.onStart();
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                if (callback != null)
                    callback.onEnd();
            }


            // Nothing happens here, but Animator.cancel also notifies onAnimationEnd, so
            // callback.onEnd still fires after a cancel.
            @Override
            public void onAnimationCancel(Animator animator) {
                // empty
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
                // Pausing on each repeat and resuming after delay puts a rest between cycles. new
                // Handler() binds to the looper of the animator's thread.
                if (delay > 0L) {
                    // Pause the animator
                    animator.pause();

                    // waits for the delay before resuming it
                    new Handler().postDelayed(() -> {
                        // Resume the animator
                        animator.resume();
                    }, delay);
                }
            }
        });
    }

    /**
     * The "weight" property name makes ObjectAnimator call setWeight(float) on the wrapper by
     * reflection. The weight runs from its current value down to 0 over duration.
     */
    public static void animateWeight(View view, int duration, ActionCallback callback) {
        // Prepare the View for the animation
        WeightWrapper mWeightWrapper = new WeightWrapper(view);
        // Start the animation
        ObjectAnimator weightClose =
                ObjectAnimator
                        .ofFloat(
                        mWeightWrapper,
                        "weight",
                        mWeightWrapper.getWeight(),
                        0.0f
                );
        weightClose.setDuration(duration);
        animateWithListener(
                weightClose,
                callback
        );
        weightClose.start();
    }

    public static boolean isProcessRunning(Context context, String packageName) {
        // Get activity manager with running processes
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);

        // get running processes
        List<ActivityManager.RunningAppProcessInfo> runningProcesses =
                activityManager.getRunningAppProcesses();

        // Compares exact process names. On recent Android versions the list holds only this app's
        // own processes.
        if (runningProcesses != null) {
            // iterate over the processes
            for (ActivityManager.RunningAppProcessInfo processInfo : runningProcesses) {
                // comparing package to return either
                // true or false
                if (processInfo.processName.equals(packageName)) {
                    return true;
                }
            }
        }
        return false;
    }

    public static int randomInRange(int min, int max) {
        Random random = new Random();
        // Both ends are inclusive: with min 3 and max 5, nextInt(3) gives 0 to 2, and the result
        // is 3 to 5. If max is below min the bound is 0 or less, and Random.nextInt throws
        // IllegalArgumentException.
        return random.nextInt((max - min) + 1) + min;
    }

    public static void hideKeyboard(Activity activity) {

        // fetch system service
        InputMethodManager imm =
                (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);

        if (imm != null) {
            // try accessing view in current focus
            View view = activity.getCurrentFocus();

            // if focuses view is null, instantiate new view
            // with activity
            if (view == null)
                view = new View(activity);
            // With no focused view, a new View is used. It has no window token yet, so the call
            // passes a null token.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void cancelDownload(Context mContext, long downloadManagerId) {
        DownloadManager downloadManager;
        downloadManager = (DownloadManager) mContext.getSystemService(Context.DOWNLOAD_SERVICE);
        // remove cancels the download if it is running and deletes its file and record.
        downloadManager.remove(downloadManagerId);
    }

    /**
     * Product 101 grants premium and ad-free. Product 102 grants ad-free only. Any other code
     * grants nothing and calls the fallback instead.
     */
    public static void setPreferenceAfterBenefit(
            Context context,
            int productCode,
            FallbackCallback fallbackCallback) {

        boolean executeBenefit = false;
        SharedPreferences preferences =
                GlobalApplication.getPreferences(context);
        SharedPreferences.Editor editor = preferences.edit();

        System.out.println("InApp: setPreferenceAfterBenefit package:" + productCode);

        // based on products apply benefit
        if (productCode == 101) {
            System.out.println("InApp: setPreferenceAfterBenefit benefit: premium");
            // success full benefit execution
            editor
                    .putBoolean("purchase_successful", true)
                    .apply();
            GlobalApplication.setPremiumUser(
                    editor,
                    true
            );
            // ad free benefit
            GlobalApplication.setAdFree(
                    editor,
                    true
            );
            // flag to execute benefit
            executeBenefit = true;

            AnalyticsTracker
                    .getInstance(context)
                    .logScreen("Premium full purchase success");
            AnalyticsTracker
                    .getInstance(context)
                    .logEvent("user_action", "Premium purchased",
                            "full purchase"
                    );

        } else if (productCode == 102) {
            System.out.println("InApp: setPreferenceAfterBenefit benefit: ads");
            editor
                    .putBoolean("purchase_successful", true)
                    .apply();
            GlobalApplication.setAdFree(
                    editor,
                    true
            );
            // flag to execute benefit
            executeBenefit = true;

            AnalyticsTracker
                    .getInstance(context)
                    .logScreen("Premium ad purchase success");
            AnalyticsTracker
                    .getInstance(context)
                    .logEvent(
                            "user_action",
                            "Premium purchased",
                            "Ad purchase"
                    );
        }

        // After a benefit the app is reset and restarted, and the fallback is not called.
        if (executeBenefit) {
            // reset app state and restart
            resetAfterBenefit(context);
        } else if (fallbackCallback != null) {
            fallbackCallback.onFallback();
        }
    }

    /**
     * context must be an Activity, or the cast throws ClassCastException. The order matters: the
     * session is reset, the activity is finished, and AppGate.state is set to 0 before
     * AppGate.start runs.
     */
    private static void resetAfterBenefit(Context context) {
        System.out.println("InApp: resetAndFinishAfterBenefit: success");

        GlobalApplication
                .resetSession();
        // finish activity
        ((Activity) context).finish();
        // start again from the gate
        AppGate.state = 0;
        AppGate.start(context);
    }
}
