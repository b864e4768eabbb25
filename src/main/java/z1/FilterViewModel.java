/*
 * The cuisine LiveData is built on the first getCuisineList call and the same instance is returned
 * afterwards, so this view model queries the database once, and later observers share that first
 * result without a reload.
 */
package z1;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import java.util.ArrayList;

import app.recipes.db.RecipeDatabase;

/** The cuisines of the first-run filter page, read once from the recipe database. */
public class FilterViewModel extends AndroidViewModel {
    private MutableLiveData<ArrayList> cuisines;

    public FilterViewModel(Application application) {
        super(application);
    }

    public LiveData<ArrayList> getCuisineList() {
        if (cuisines == null) {
            cuisines = new MutableLiveData<>(RecipeDatabase.getInstance(getApplication()).getEthnicities());
        }
        return cuisines;
    }
}
