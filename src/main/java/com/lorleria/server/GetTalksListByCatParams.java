/*
 * Holds two ids in plain fields. Each id reads 0 until it is set, and the getters return the
 * values unchanged.
 */
package com.lorleria.server;

/**
 * Category and sub category whose talks are listed.
 */
public class GetTalksListByCatParams {

    private int categoryId;
    private int subCategoryId;

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public int getSubCategoryId() {
        return subCategoryId;
    }

    public void setSubCategoryId(int subCategoryId) {
        this.subCategoryId = subCategoryId;
    }
}
