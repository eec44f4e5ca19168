/*
 * Turns a list of DataPackage into ViewPager pages. getItem copies one item's three strings into
 * the arguments Bundle of a new Page, and onCreateView reads them back from there. A page can
 * therefore be rebuilt from its arguments alone, without the list. getCount is the list size, so
 * an empty list gives no pages.
 */
package com.ralberex.developers.harsamasyakasamadhan;

import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * One page a DataPackage: its heading, its asset image "<imagepath>.PNG" when there is one, and its
 * description.
 */
public class MyFragmentPagerAdapter extends FragmentPagerAdapter {
    /**
     * The caller's list is kept by reference, not copied, so getItem and getCount see whatever
     * that list holds when they run.
     */
    private final ArrayList<DataPackage> dataPackages;

    public MyFragmentPagerAdapter(FragmentManager fm, ArrayList<DataPackage> dataPackages) {
        super(fm);
        this.dataPackages = dataPackages;
    }

    @Override
    public Fragment getItem(int position) {
        // position runs from 0 to getCount() - 1; any other value makes get throw.
        DataPackage dp = dataPackages.get(position);
        Bundle args = new Bundle();
        args.putString("heading", dp.getHeading());
        args.putString("description", dp.getDescription());
        args.putString("imagepath", dp.getImagepath());
        Fragment page = new Page();
        page.setArguments(args);
        return page;
    }

    @Override
    public int getCount() {
        return dataPackages.size();
    }

    public static class Page extends Fragment {
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {
            View v = inflater.inflate(R.layout.page, container, false);
            Bundle args = getArguments();
            ((TextView) v.findViewById(R.id.heading)).setText(args.getString("heading"));
            ((TextView) v.findViewById(R.id.description)).setText(args.getString("description"));
            // trim drops surrounding whitespace and ".PNG" is appended, so an imagepath of " water
            // " opens the asset "water.PNG". A missing asset throws IOException, which is caught
            // below, so the page still shows its heading and description with the image left
            // unset.
            try (InputStream in = getActivity().getAssets().open(args.getString("imagepath").trim() + ".PNG")) {
                ((ImageView) v.findViewById(R.id.image)).setImageBitmap(BitmapFactory.decodeStream(in));
            } catch (IOException e) {
                // no image for this item
            }
            return v;
        }
    }
}
