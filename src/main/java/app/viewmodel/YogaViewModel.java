/*
 * Wraps yoga rows from RecipeDatabase in LiveData. Each getter builds a new MutableLiveData
 * holding one read, so observers of a returned object never get later values.
 */
package app.viewmodel;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;

import app.recipes.db.RecipeDatabase;

/**
 * The yoga screens' items from the recipe database. Each call reads the database again, so a
 * screen that observes anew after the video refresh gets the rewritten rows.
 */
public class YogaViewModel extends AndroidViewModel {

    public YogaViewModel(Application application) {
        super(application);
    }

    /** The yoga types with their activity (1 = body focus, 2 = daily). */
    public LiveData<ArrayList> getYogaItems() {
        // The database is read before the LiveData is built, on the calling thread; fresher rows
        // need a new call.
        return new MutableLiveData<>(RecipeDatabase.getInstance(getApplication()).getYogaTypes());
    }

    /** The videos of one yoga type, by its title. */
    public LiveData<ArrayList> getYogaItemsByCategory(String title) {
        return new MutableLiveData<>(RecipeDatabase.getInstance(getApplication()).getYogaList(title));
    }
}
