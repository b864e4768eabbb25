/*
 * Delivers a loaded list as an untyped ArrayList, or the failure's exception.
 */
package listeners;

import java.util.ArrayList;

/**
 * A list that was loaded, or the failure to load it.
 */
public interface ListCallback {
    void onSuccess(ArrayList list);

    void onFailure(Exception e);
}
