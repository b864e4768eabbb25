/*
 * Runs as a short-lived activity that does all its work in onCreate and never shows a screen. It
 * copies the module's dorbeno.sql into a subfolder of the language directory named by the caller's
 * extra. It then reports the outcome as an activity result and finishes at once.
 */
package com.ev.languagespanish;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import cc.seltavik.com.dorbeno.application.GlobalApplication;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * The entry of the Spanish language module (module language_spanish), which LanguageLoader starts
 * by name once the module is installed: it puts the module's recipe data (dorbeno.sql, installed
 * under filesDir/splitcompat/language_spanish) in the language's folder and answers
 * bk_is_module_extracted.
 */
public class ModuleLoader extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        boolean extracted = false;
        try {
            File dir = new File(GlobalApplication.getLanguageDirPath(this), getIntent().getStringExtra("sp_selected_app_language_path_part"));
            // The mkdirs result is ignored; if the folder cannot be made, the copy below throws
            // IOException and the result reports false.
            dir.mkdirs();
            Files.copy(new File(getFilesDir(), "splitcompat/language_spanish/dorbeno.sql").toPath(),
                    new File(dir, "dorbeno.sql").toPath(), StandardCopyOption.REPLACE_EXISTING);
            extracted = true;
        } catch (IOException e) {
            e.printStackTrace();
        }
        // RESULT_OK is sent even when the copy failed, so the caller must read the boolean extra
        // rather than the result code.
        setResult(RESULT_OK, new Intent().putExtra("bk_is_module_extracted", extracted));
        finish();
    }
}
