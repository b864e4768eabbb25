package app.dialogs;

import android.view.View;

import callbacks.ActionCallback;

/**
 * Disables the tapped row while it fades and enables it again on confirm, when it opens the item at
 * position from the fragment's current results.
 */
class RecipeItemCallback implements ActionCallback
{
    final SearchFragment searchFragment;
    final View view;
    final int position;

    RecipeItemCallback(SearchFragment searchFragment, View view, int position)
    {
        this.searchFragment = searchFragment;
        this.view = view;
        this.position = position;
    }


    @Override
    public void onStart()
    {
        view.setEnabled(false);
    }


    @Override
    public void onEnd()
    {
        view.setEnabled(true);

        searchFragment.onItemSelected(searchFragment.results, position);
    }
}
