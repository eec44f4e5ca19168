package com.ralberex.developers.harsamasyakasamadhan;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;

/**
 * Launcher: starts UpdateService and opens the article viewer.
 */
public class MainActivity extends Activity {
    // Items handed to FullInfoOfPosition; when null or empty it reads data_table itself
    public static ArrayList<DataPackage> dataPackages;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startService(new Intent(this, UpdateService.class));
        startActivity(new Intent(this, FullInfoOfPosition.class));
        finish();
    }
}
