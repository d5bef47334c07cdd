/*
 * Callback that receives the numeric id and display title of a tapped content category.
 */
package com.briroren.PERSEUS.interfaces;

public interface ContentCategoryClickListener {
    void onContentCategoryClick(int categoryId, String categoryTitle);
}
