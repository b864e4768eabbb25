/*
 * Installs the chosen app language and then restarts the app at the splash screen. It tries three
 * sources in order: if the module is already installed, its ModuleLoader activity is launched; if
 * a zip exists at the local path, ModuleExtractor extracts it; otherwise a SplitInstallManager
 * install is requested and awaited. An install failure, an update for another session, a failed or
 * canceled status, or the 12-second timeout falls back to downloading the zip from Firebase
 * Storage to the local path and extracting it. Both the module's result and the extraction end in
 * onLanguageReady. fallbackToStorageDownload and finish unregister and null moduleManager and
 * moduleListener, and finish also nulls activity so late callbacks skip their work.
 */
package cc.seltavik.com.dorbeno.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import cc.seltavik.com.dorbeno.application.GlobalApplication;
import cc.seltavik.com.dorbeno.utils.AppUtils;
import cc.seltavik.com.dorbeno.utils.SpeedyLinearLayoutManager;

import com.seltavik.cc.potatoRecipes.R;
import com.google.android.gms.tasks.Task;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;

import adapters.LanguageAdapter;

import extraction.ModuleExtractor;

import app.language.LanguageRegistry;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import app.binding.LanguageLoaderBinding;

import callbacks.ExtractionCallback;
import callbacks.ScrollCallback;

import com.google.android.play.core.splitcompat.SplitCompat;
import com.google.android.play.core.splitinstall.SplitInstallException;
import com.google.android.play.core.splitinstall.SplitInstallManager;
import com.google.android.play.core.splitinstall.SplitInstallManagerFactory;
import com.google.android.play.core.splitinstall.SplitInstallRequest;
import com.google.android.play.core.splitinstall.SplitInstallSessionState;
import com.google.android.play.core.splitinstall.SplitInstallStateUpdatedListener;

public class LanguageLoader extends AppCompatActivity {

    private SharedPreferences  prefs;
    /**
     * Taken from extras, or "" when absent. It selects the module name, both zip paths and the
     * ModuleLoader class name.
     */
    private String languageModuleKey;
    private SharedPreferences.Editor  prefsEditor;

    private final long timeoutSeconds = 15L;
    /**
     * Set to this in initLanguageLoading and nulled in finish. Callbacks check it so that nothing
     * is launched or extracted after finishing.
     */
    private Activity activity;
    private Bundle extras;
    private SplitInstallManager moduleManager;
    /**
     * Stays 0 until startInstall succeeds and setSessionId stores the real id.
     */
    private int moduleSessionId = 0;
    private LanguageAdapter adapter;
    private LanguageLoaderBinding binding;
    private SplitInstallStateUpdatedListener moduleListener;
    private FirebaseStorage storage;
    /**
     * launchingModule keeps the timeout from falling back after a launch. waitingForModule arms
     * the timeout only when an install was requested. storageDownloading keeps repeated fallbacks
     * from starting a second download and is cleared only on failure.
     */
    private boolean launchingModule, waitingForModule,storageDownloading;

    private void registerInstalledModulesListener() {
        // A fallback to storage may already have released the module manager.
        if(moduleManager==null) return;
        // The manager is captured now, so a later nulling of the field does not change which
        // manager cancels the sessions.
        SplitInstallManager manager = moduleManager;
        manager.getSessionStates()
                .addOnCompleteListener(task ->onInstalledModulesLoaded(manager, task));

    }

    private FirebaseStorage getStorage() {
        // The FirebaseStorage instance is created on first use and reused after that.
        if(storage==null) storage= FirebaseStorage.getInstance();
        return storage;
    }

    private void downloadFileFromStorage(FirebaseStorage firebaseStorage,
                                         String filename, String destination) {
        storageDownloading=true;
        StorageReference fileRef = firebaseStorage.getReference().child(filename);
        File file = new File(destination);
        final File parent = new File(file.getParent());
        // The parent folders are created first, and any old zip is deleted, so the write in
        // onFileDownloaded starts from an empty file.
        parent.mkdirs();

        if(file.exists()) file.delete();
        // 1048576 * 15 = 15,728,640 bytes. getBytes fails for a larger file, which leads to
        // onFileDownloadFailed.
        final long MAX_DOWNLOAD_BYTES = 1048576 * 15; // 15 MB limit
        fileRef.getBytes(MAX_DOWNLOAD_BYTES).addOnSuccessListener(bytes ->
                onFileDownloaded(filename, file, bytes)
        ).addOnFailureListener(exception ->
                onFileDownloadFailed(filename, exception));
    }

    private String localDbPath(String languageKey) {
        // For key "xx" this gives <filesDir>/storageDB/xx/dorbeno.zip. An empty key gives
        // storageDB//dorbeno.zip.
        return getFilesDir() + "/storageDB/" + languageKey + "/dorbeno.zip";
    }

    private String storageDbPath(String languageKey) {
        // For key "xx" this gives app_database/836/xx/dorbeno.zip in Firebase Storage.
        String languageFolder = "app_database" + "/" + "836" + "/" + languageKey;
        return languageFolder + "/dorbeno.zip";
    }

    private void initBinding() {
        binding = DataBindingUtil.setContentView(this, com.seltavik.cc.potatoRecipes.R.layout.activity_language_loader);
    }

    private void onInstalledModulesLoaded(SplitInstallManager manager, Task<List<SplitInstallSessionState>> task) {
        // Drop every module session that is still in status 2, through the manager that asked, which
        // a fallback to storage may have released meanwhile
        if (task.isSuccessful())
            for (SplitInstallSessionState sessionState : task.getResult())
                if (sessionState.status() == 2)
                    manager.cancelInstall(sessionState.sessionId());
    }

    private void onFileDownloaded(String filename, File file, byte[] bytes) {
        System.out.println("Storage: success file- "+filename);
        try (FileOutputStream os = new FileOutputStream(file)) {
            os.write(bytes);
        } catch (IOException e) {
            // A partial zip is not kept, so no later start extracts it.
            file.delete();
            onFileDownloadFailed(filename, e);
            return;
        }
        // When the activity has already finished, the zip stays on disk, and a later start takes
        // the local-path branch and extracts it.
        if(activity!=null) extractDb(file);
    }

    private void onFileDownloadFailed(String filename, Exception exception) {
        // Clearing the flag lets a later fallback try the download again, although
        // showErrorAndFinish ends the activity first.
        storageDownloading=false;
        // Handle any errors
        System.out.println("Storage: failed- "+filename+
                " error:"+exception);
        showErrorAndFinish();
    }

    /**
     * Receives the session id from the successful startInstall task.
     */
    private void setSessionId(Integer id) {moduleSessionId = id;}

    private void onModuleInstallFailed(Exception exception) {
        System.out.println("splitInstall: failure, get error "+exception);
        // Branches on the install error code. -6 (network error) shows an error toast and only
        // re-registers. -1 falls through to default, so it and all other codes also fall back to
        // storage.
        switch (((SplitInstallException) exception).getErrorCode()){
            case -6:
                AppUtils.showErrorToast(this, null);
                registerInstalledModulesListener();
                break;
            case -1: registerInstalledModulesListener();
            default: registerInstalledModulesListener(); fallbackToStorageDownload();
        }
    }

    private void populateLanguageList() {
        // At most 50 entries are shown, taken in the order listFiles returns them.
        final int MAX_LANGUAGE_ITEMS = 50;
        ArrayList<String> languageArrayList = new ArrayList<>();
        String recipesLanguageDir = GlobalApplication.getLanguageDirPath(this);
        File languageDir = new File(recipesLanguageDir);
        try {
            // When the language folder is missing or is not a folder, listFiles gives null and no
            // list is set up.
            if (languageDir.listFiles() != null) {
                File[] listOfLanguage = languageDir.listFiles();
                for (File file : listOfLanguage) {
                    String language = file.getName();
                    languageArrayList.add(language);
                    if (languageArrayList.size() >= MAX_LANGUAGE_ITEMS) break;

                }

                setupLanguageList(
                    false,
                    null,
                    languageArrayList
                );

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setupLanguageList(boolean isGoogleVoice, int[] offSet,
                                   ArrayList<String> languageList)
    {
        binding.languageRecyclerView.setHasFixedSize(true);
        // Horizontal layout. The adapter's ScrollCallback smooth-scrolls to the first or the last
        // item.
        binding.languageRecyclerView.setLayoutManager(new SpeedyLinearLayoutManager(this, LinearLayoutManager.HORIZONTAL,
                false, true));
        adapter = new LanguageAdapter(this, isGoogleVoice, offSet,
                languageList, new ScrollCallback() {
            @Override
            public void onScrollToStart(int position) {
                binding.languageRecyclerView.smoothScrollToPosition(0);
            }

            @Override
            public void onScrollToEnd(int position) {
                binding.languageRecyclerView.smoothScrollToPosition(adapter.getItemCount() - 1);
            }
        });
        binding.languageRecyclerView.setAdapter(adapter);
        // Posted so the scroll to the last item runs after the adapter has been set.
        binding.languageRecyclerView.post(() -> scrollToLastItem());
    }

    private void scrollToLastItem(){ binding.languageRecyclerView.smoothScrollToPosition(adapter.getItemCount() - 1);}

    private void onModuleStateChanged(SplitInstallSessionState state) {
        // Updates whose sessionId() differs from moduleSessionId also fall back. The id stays 0 until the
        // install request succeeds. Within the session, status 5 launches the module, 6 and 7 fall
        // back, and other statuses are ignored.
        if(state.sessionId() == moduleSessionId){
            switch (state.status()) {
                // Launches the module only while the activity is still alive.
                case 5: if(activity!=null) launchLanguageModule(languageModuleKey);break;
                case 6: fallbackToStorageDownload();break;
                case 7: fallbackToStorageDownload();break;
            }
        }else{
            fallbackToStorageDownload();
        }
    }

    /**
     * Runs 12000 ms after initLanguageLoading, and only when an install was requested. It falls
     * back unless the activity has finished or a module launch has begun.
     */
    private void onModuleTimeout() {
        System.out.println("Module not responded till 12 seconds");
        if(activity!=null && !launchingModule) fallbackToStorageDownload();
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Lets this activity reach code and resources of modules installed while the app is
        // running.
        SplitCompat.installActivity(this);
    }

    @Override
    public void finish() {
        // activity is cleared after super.finish, so pending module, download and timeout
        // callbacks find it null. The listener is unregistered so no further state updates arrive.
        super.finish();
        activity=null;
        launchingModule=false;
        if(moduleManager!=null) {
            moduleManager.unregisterListener(moduleListener);
            moduleManager=null;
        }
        moduleListener=null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 2015 is the request code used in launchLanguageModule. With no data or no extra, the
        // result counts as failure, which still restarts at the splash screen without saving the
        // language.
        if(requestCode == 2015) onLanguageReady(data!=null && data.getBooleanExtra("bk_is_module_extracted", false));
    }

    private void extractDb(File file) {
        FileInputStream inputStream=null;
        try {
            inputStream = new FileInputStream(file);
        } catch (IOException e) {
            e.printStackTrace();
        }
        // The extractor gets the intent extras. onFinished goes to onLanguageReady, and onError
        // does nothing here.
        new ModuleExtractor(this, inputStream, extras, new ExtractionCallback() {
            @Override
            public void onFinished(boolean success) {
                onLanguageReady(success);
            }

            @Override
            public void onError() {
            }
        }).start();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initBinding();
        initLanguageLoading();
    }

    private void initLanguageLoading() {
        activity=this;
        prefs = GlobalApplication.getPreferences(this);
        prefsEditor = prefs.edit();
        extras =  getIntent().getExtras();
        languageModuleKey = extras.getString("bk_language_module_key");
        // A missing key becomes "" so the paths and the map lookup do not use null.
        if (languageModuleKey == null) languageModuleKey = "";
        // The key is mapped to its module name through LanguageRegistry.moduleNames.
        String languageModuleName = (String) LanguageRegistry.moduleNames.get(languageModuleKey);
        moduleManager = SplitInstallManagerFactory.create(this);
        moduleListener = state -> onModuleStateChanged(state);
        if (moduleManager.getInstalledModules()
                .contains(languageModuleName)) {
            System.out.println("Module already exist, starting extraction");
            launchLanguageModule(languageModuleKey);
        } else {
            File moduleDownloadPath = new File(localDbPath(languageModuleKey));
            if (moduleDownloadPath.exists()) {
                System.out.println("Local Storage DB exists, starting extraction");
                extractDb(moduleDownloadPath);
            } else {
                System.out.println("Module not exist, loading module");
                waitingForModule = true;
                requestModuleInstall(languageModuleName);
            }
        }
        // The listener is registered on every branch, including when the module is already
        // installed.
        if(moduleManager!=null)moduleManager.registerListener(moduleListener);
        populateLanguageList();
        // The timeout is armed only on the install branch.
        if(waitingForModule) new Handler().postDelayed(() ->  onModuleTimeout(),12000L);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void requestModuleInstall(String languageModuleName) {
        SplitInstallRequest installRequest =
                SplitInstallRequest.newBuilder()
                        .addModule(languageModuleName)
                        .build();
        // On success, the session id is stored for onModuleStateChanged. A failure goes to
        // onModuleInstallFailed.
        moduleManager
                .startInstall(installRequest)
                .addOnSuccessListener(integer -> setSessionId(integer))
                .addOnFailureListener(exception -> onModuleInstallFailed(exception));
    }

    private void onLanguageReady(boolean success) {
        // On success, the language name, path part and locale are copied from extras into prefs.
        // sp_cross_app_last_check_time is reset to -1, the module is marked extracted with its
        // version, and is_user_language_added_to_firebase is cleared; then the locale is applied.
        // In every case, the splash intent with argument 2 starts and this activity finishes.
        if(success) {
            prefsEditor
                    .putString("sp_selected_app_language", extras.getString("sp_selected_app_language"))
                    .putString("sp_selected_app_language_path_part", extras.getString("sp_selected_app_language_path_part"))
                    .putString("sp_selected_app_language_locale", extras.getString("sp_selected_app_language_locale"))
                    .putLong("sp_cross_app_last_check_time", -1)
                    .putBoolean("sp_module_extracted", true)
                    .putInt("sp_module_extracted_version", extras.getInt("sp_module_extracted_version"))
                    .putBoolean("is_language_preference_asked", true)
                    .putBoolean("is_user_language_added_to_firebase", false)
                    .apply();
            AppUtils.applyAppLocale(this);
        }
        startActivity(AppUtils.createSplashIntent(this, 2));
        finish();
    }

    private void fallbackToStorageDownload() {
        System.out.println("Module loading failed, checking db from storage");

        // The listener is unregistered first so that later state updates cannot fall back again.
        if(moduleManager!=null)moduleManager.unregisterListener(moduleListener);
        moduleManager =null;
        moduleListener=null;
        // The download starts only once, and only while the activity is alive.
        if(!storageDownloading && activity!=null) {
            downloadFileFromStorage(getStorage(),
                    storageDbPath(languageModuleKey),
                    localDbPath(languageModuleKey));
        }
    }

    private void launchLanguageModule(String languageKey) {
        launchingModule=true;
        try {
            // For key "xx", this gives com.ev.languagexx.ModuleLoader inside this app's package.
            // If starting it throws, the exception is printed and launchingModule stays true.
            String className="com.ev.language"+languageKey+".ModuleLoader";
            Intent intent =new Intent().setClassName(getPackageName(),className);
            intent.putExtras(extras);
            intent.putExtra("sp_selected_app_language_path_part",languageKey);
            startActivityForResult(intent,2015);
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    private void showErrorAndFinish(){
        AppUtils.showToast(this, com.seltavik.cc.potatoRecipes.R.string.download_error_msg);
        // When started from the splash screen (is_from_splash), destroySplash is also saved as
        // true before finishing.
        if(extras!=null && extras.getBoolean("is_from_splash"))
            prefsEditor
                    .putBoolean("destroySplash", true)
                    .apply();
        finish();
    }

}
