/*
 * Adapts ViewPager.PageTransformer so that subclasses implement only onTransform. transformPage
 * passes on the same page and position unchanged for each page as the pager scrolls.
 */
package com.ralberex.developers.harsamasyakasamadhan;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Hands each page and its position to onTransform.
 */
public abstract class PagerTransformer implements ViewPager.PageTransformer {
    @Override
    public void transformPage(View page, float position) {
        onTransform(page, position);
    }

    protected abstract void onTransform(View view, float position);
}
