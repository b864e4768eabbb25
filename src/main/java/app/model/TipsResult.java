/*
 * A mutable group of tips under one sub-category, filled through setters. The tips list is held by
 * reference, so a caller's later changes show through getTips.
 */
package app.model;

import java.util.List;

/**
 * The tips of a sub-category.
 */
public class TipsResult {
    private String subCategory;
    private List<String> tips;
    private int count;

    public void setSubCategory(String subCategory) {
        this.subCategory = subCategory;
    }

    public List<String> getTips() {
        return tips;
    }

    public void setTips(List<String> tips) {
        this.tips = tips;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
