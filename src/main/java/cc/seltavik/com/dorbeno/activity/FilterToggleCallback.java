/*
 * For each tap that ItemClickDebouncer lets through, waits until the bump animation ends. It then
 * calls HomeActivity.handleSectionClick with the debouncer's list, section index, section name and
 * filter flag, plus this tap's position and checked state.
 */
package cc.seltavik.com.dorbeno.activity;

import callbacks.ActionCallback;

/**
 * Forwards a toggled section item to the parent HomeActivity once the action ends.
 */
class FilterToggleCallback implements ActionCallback {
    final ItemClickDebouncer debouncer;
    final int position;
    final boolean checked;

    FilterToggleCallback(ItemClickDebouncer debouncer, int position, boolean checked) {
        this.debouncer = debouncer;
        this.position = position;
        this.checked = checked;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onEnd() {
        debouncer.homeActivity.handleSectionClick(
                debouncer.items,
                debouncer.sectionIndex,
                debouncer.sectionName,
                position,
                debouncer.fromFilter,
                checked);
    }
}
