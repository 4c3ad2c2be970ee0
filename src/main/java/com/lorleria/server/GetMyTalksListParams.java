/*
 * Holds the sorting choices for the user's own talk list. The strings stay null until set; the
 * values are passed on unchanged and not checked against a fixed set.
 */
package com.lorleria.server;

/**
 * Sorting for a talk list. category is used only when isCat is true.
 */
public class GetMyTalksListParams {

    private String sortingType;
    private String ordering;
    private boolean isCat;
    private String category;

    public String getSortingType() {
        return sortingType;
    }

    public void setSortingType(String sortingType) {
        this.sortingType = sortingType;
    }

    public String getOrdering() {
        return ordering;
    }

    public void setOrdering(String ordering) {
        this.ordering = ordering;
    }

    public boolean isCat() {
        return isCat;
    }

    /**
     * setIsCat and isCat share one flag, which is false until it is set.
     */
    public void setIsCat(boolean isCat) {
        this.isCat = isCat;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }
}
