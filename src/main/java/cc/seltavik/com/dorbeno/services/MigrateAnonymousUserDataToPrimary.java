/*
 * Moves an anonymous user's data over to a signed-in account in the background and tells a
 * listener when the counted steps have answered. start stores its inputs in static fields and
 * queues the work, and onHandleWork runs a MigrationTask that reads those fields. For an existing
 * account the task moves each kind of data from oldUserId to newUserId. For a new account it
 * prepares the account and moves review info and the home filter. The callback-based steps share
 * two counters, and the answer that brings completedCount up to pendingCount calls
 * listener.onSuccess().
 */
package cc.seltavik.com.dorbeno.services;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import androidx.core.app.JobIntentService;

import java.util.concurrent.atomic.AtomicInteger;

import cc.seltavik.com.dorbeno.application.GlobalApplication;
import cc.seltavik.com.dorbeno.utils.AppUtils;
import cc.seltavik.com.dorbeno.utils.UserUtils;

import tasks.BackgroundTask;
import callbacks.Callback;

public class MigrateAnonymousUserDataToPrimary extends JobIntentService {
    /**
     * These are static so that start, which has no service instance, can hand values to the task
     * that runs later. A second start before the first work runs replaces them for both.
     */
    private static Callback listener;
    private static String oldUserId, newUserId, userKey;
    private static boolean isExistingUser;
    private static SharedPreferences prefs;
    /**
     * These two counters gate the listener. Each callback-based step raises pendingCount before it
     * starts and completedCount when it answers, and listener.onSuccess() runs when the two are
     * equal. The task itself is counted from onPreExecute to onPostExecute, so a step that
     * answers before the next one has started cannot match the counts. A failure also counts as
     * completed, so the listener reports success even when steps fail. Steps answer on the task's
     * thread or the main thread, so the counters are atomic.
     */
    private final AtomicInteger completedCount = new AtomicInteger();
    private final AtomicInteger pendingCount = new AtomicInteger();

    /**
     * A null context returns before any field is set or any work is queued, so the listener is
     * never called. userKey and prefs are read from the context here, on the caller's thread.
     */
    public static void start(Context context, Intent work,
                             String oldUserId, String newUserId, boolean isExistingUser, Callback listener) {
        if(context == null) return;
        MigrateAnonymousUserDataToPrimary.listener = listener;
        MigrateAnonymousUserDataToPrimary.oldUserId = oldUserId;
        MigrateAnonymousUserDataToPrimary.newUserId = newUserId;
        MigrateAnonymousUserDataToPrimary.isExistingUser = isExistingUser;
        MigrateAnonymousUserDataToPrimary.userKey = UserUtils.getUserKey(context);
        MigrateAnonymousUserDataToPrimary.prefs = GlobalApplication.getPreferences(context);
        // The inputs are set before the work is queued, since the work may run at once. 10089 is
        // this service's job id. JobIntentService expects one fixed id per service class.
        JobIntentService.enqueueWork(context, MigrateAnonymousUserDataToPrimary.class, 10089, work);
    }

    @Override
    protected void onHandleWork(Intent intent) {
        // Each work item starts a fresh task, but the counters belong to this service instance and
        // not to the task.
        new MigrateAnonymousUserDataToPrimary.MigrationTask().execute();
    }

    /**
     * It is an inner class so its steps can reach the service's counters. The static inputs are
     * read when doInBackground runs, not when the task is created.
     */
    private class MigrationTask extends BackgroundTask {

        @Override
        protected void onPreExecute() {
            System.out.println("migration task started");
            pendingCount.incrementAndGet();
        }

        @Override
        protected void doInBackground() {
            // The two branches wait on different steps. An existing account waits on the home
            // filter, basic info and the two collection moves, so pendingCount ends at 5 with the
            // task's own entry. A new account waits on reviews and the home filter, so it ends at
            // 3.
            if(isExistingUser) {
                GlobalApplication.resetSession();
                System.out.println("migration start for existing user");
                // Each step has its own try, so an exception in one is printed and the next step
                // still runs.
                try {
                    // Preferences, meals, menus, recipes, shopping list, notes and cookbooks are
                    // moved by calls that take no callback and leave the counters alone, so the
                    // listener does not wait on them.
                    UserUtils.migrateUserPreferences(oldUserId, newUserId);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    // The count is raised before the call, so an answer that comes back at once is
                    // already counted and cannot match early.
                    pendingCount.incrementAndGet();
                    UserUtils.migrateHomeFilter(prefs, new Callback() {
                        @Override
                        public void onSuccess() {
                            System.out.println("migrateHomeFilterToPrimary success");
                            // The four saved home filter lists are cleared by saving null only on
                            // success; on failure they stay as they were.
                            AppUtils.saveFilterList(prefs, "sp_home_filter_cuisine_list", null);
                            AppUtils.saveFilterList(prefs, "sp_home_filter_allergy_list", null);
                            AppUtils.saveFilterList(prefs, "sp_home_filter_course_list", null);
                            AppUtils.saveFilterList(prefs, "sp_home_filter_diet_list", null);
                            // Example for an existing account: pendingCount is 5 once every step
                            // has started. If basic info and both collection moves have answered
                            // (3) and the task has ended (4), this answer makes 5 and calls the
                            // listener.
                            if (completedCount.incrementAndGet() == pendingCount.get()){
                                System.out.println("migrateHomeFilterToPrimary success matched with total");
                                listener.onSuccess();
                            }
                        }

                        @Override
                        public void onFailure(Exception exception) {
                            System.out.println("migrateHomeFilterToPrimary fail");
                            if (completedCount.incrementAndGet() == pendingCount.get()){
                                System.out.println("migrateHomeFilterToPrimary fail, but matched with total");
                                listener.onSuccess();
                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    pendingCount.incrementAndGet();
                    UserUtils.migrateUserBasicInfo(oldUserId, newUserId, new Callback() {
                        @Override
                        public void onSuccess() {
                            System.out.println("migrateUserBasicInfo success");
                            if (completedCount.incrementAndGet() == pendingCount.get()){
                                System.out.println("migrateUserBasicInfo success, matched with total");
                                listener.onSuccess();
                            }
                        }

                        @Override
                        public void onFailure(Exception exception) {
                            System.out.println("migrateUserBasicInfo fail");
                            if (completedCount.incrementAndGet() == pendingCount.get()){
                                System.out.println("migrateUserBasicInfo fail, but matched with total");
                                listener.onSuccess();
                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    UserUtils.migrateUserMeals(oldUserId, newUserId);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    UserUtils.migrateUserMenus(oldUserId, newUserId);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    UserUtils.migrateUserRecipes(oldUserId, newUserId);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    UserUtils.migrateUserShoppingList(oldUserId, newUserId);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    UserUtils.migrateUserNotes(oldUserId, newUserId);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    UserUtils.migrateUserCookbooks(oldUserId, newUserId);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    // Reviews are moved first, then favorites. Both calls sit in one try, so if
                    // the first throws, the second is not made.
                    migrateCollection(oldUserId, newUserId, userKey, true);
                    migrateCollection(oldUserId, newUserId, userKey, false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }else {
                System.out.println("migration start for new user");
                // No try surrounds the new-user steps, so an exception from these calls is not
                // caught here.
                UserUtils.prepareNewUser(newUserId);
                pendingCount.incrementAndGet();
                // Reviews are matched by userKey, which start read from the context, rather than
                // by oldUserId.
                UserUtils.migrateUserInfoInReviews(userKey, newUserId, new Callback() {
                    @Override
                    public void onSuccess() {
                        System.out.println("migrateUserInfoInReviews success");
                        if (completedCount.incrementAndGet() == pendingCount.get()){
                            System.out.println("migrateUserInfoInReviews success matched with total");
                            listener.onSuccess();
                        }
                    }

                    @Override
                    public void onFailure(Exception exception) {
                        System.out.println("migrateUserInfoInReviews fail");
                        if (completedCount.incrementAndGet() == pendingCount.get()){
                            System.out.println("migrateUserInfoInReviews fail but matched with total");
                            listener.onSuccess();
                        }
                    }
                });
                pendingCount.incrementAndGet();
                UserUtils.migrateHomeFilter(prefs, new Callback() {
                    @Override
                    public void onSuccess() {
                        System.out.println("migrateHomeFilterToPrimary success");
                        AppUtils.saveFilterList(prefs, "sp_home_filter_cuisine_list", null);
                        AppUtils.saveFilterList(prefs, "sp_home_filter_allergy_list", null);
                        AppUtils.saveFilterList(prefs, "sp_home_filter_course_list", null);
                        AppUtils.saveFilterList(prefs, "sp_home_filter_diet_list", null);
                        if (completedCount.incrementAndGet() == pendingCount.get()){
                            System.out.println("migrateHomeFilterToPrimary success matched with total");
                            listener.onSuccess();
                        }
                    }

                    @Override
                    public void onFailure(Exception exception) {
                        System.out.println("migrateHomeFilterToPrimary fail");
                        if (completedCount.incrementAndGet() == pendingCount.get()){
                            System.out.println("migrateHomeFilterToPrimary fail, but matched with total");
                            listener.onSuccess();
                        }
                    }
                });
            }
        }

        /**
         * isReview picks the review collection or the favorites collection. Each call adds one to
         * pendingCount, and its answer adds one to completedCount whether it succeeds or fails.
         */
        private void migrateCollection(String oldId, String newId, String key, boolean isReview) {
            pendingCount.incrementAndGet();
            UserUtils.migrateUserCollection(oldId, newId, key, isReview, new Callback() {
                @Override
                public void onSuccess() {
                    // The label only shapes the log lines.
                    final String datType = isReview ? "Review" : "Fav";
                    System.out.println("migrateUserCollection" + datType + " success");
                    if (completedCount.incrementAndGet() == pendingCount.get()){
                        System.out.println("migrateUserCollection" + datType + " success matched with total");
                        listener.onSuccess();
                    }
                }

                @Override
                public void onFailure(Exception exception) {
                    final String datType = isReview ? "Review" : "Fav";
                    System.out.println("migrateUserCollection" + datType + " failed: " + exception);
                    if (completedCount.incrementAndGet() == pendingCount.get()){
                        System.out.println("migrateUserCollection" + datType + " fail, but matched with total");
                        listener.onSuccess();
                    }
                }
            });
        }

        @Override
        protected void onPostExecute() {
            // Every step has started, so the task's own entry answers; the listener runs here if
            // the steps have all answered already.
            if (completedCount.incrementAndGet() == pendingCount.get()) listener.onSuccess();
        }
    }
}
