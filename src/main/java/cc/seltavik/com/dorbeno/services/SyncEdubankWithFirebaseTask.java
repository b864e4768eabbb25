/*
 * Reads the favorite recipe ids in the background and, in onPostExecute, hands them with the key
 * and callback to UserUtils.syncItems. items is filled by doInBackground and read only afterwards,
 * in onPostExecute.
 */
package cc.seltavik.com.dorbeno.services;

import cc.seltavik.com.dorbeno.application.GlobalApplication;
import cc.seltavik.com.dorbeno.utils.UserUtils;

import tasks.BackgroundTask;

import java.util.ArrayList;

import listeners.SyncCallback;

@SuppressWarnings("all")
public class SyncEdubankWithFirebaseTask extends BackgroundTask {
    private ArrayList items;
    private final SyncCallback callback;
    private final String key;

    public SyncEdubankWithFirebaseTask(String key, SyncCallback callback){
        this.callback = callback;
        this.key = key;
    }

    @Override
    protected void onPreExecute() {

    }

    @Override
    protected void doInBackground() {
        items = (ArrayList) GlobalApplication.getRecipeDao().getFavoriteRecipeIds();
    }

    @Override
    protected void onPostExecute() {
        // Exceptions from syncItems are caught and printed here, and the sync ends.
        try{
            UserUtils.syncItems(items, callback, key);
        }catch (Exception e){
            e.printStackTrace();
            if(callback != null) callback.onComplete();
        }
    }
}
