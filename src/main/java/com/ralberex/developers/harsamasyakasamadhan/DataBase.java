package com.ralberex.developers.harsamasyakasamadhan;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * The article store. data_table is created on first use and filled from the asset articles.txt,
 * one row a line: id, heading, description and imagepath separated by tabs.
 */
public class DataBase extends SQLiteOpenHelper {
    private final Context context;
    private SQLiteDatabase db;

    public DataBase(Context context) {
        super(context, "articles.db", null, 1);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE data_table (sr_no INTEGER PRIMARY KEY AUTOINCREMENT, id TEXT,"
                + " heading TEXT, description TEXT, imagepath TEXT)");
        try (BufferedReader in = new BufferedReader(new InputStreamReader(
                context.getAssets().open("articles.txt"), "UTF-8"))) {
            for (String line; (line = in.readLine()) != null; ) {
                String[] f = line.split("\t");
                ContentValues v = new ContentValues();
                v.put("id", f[0]);
                v.put("heading", f[1]);
                v.put("description", f[2]);
                v.put("imagepath", f[3]);
                db.insert("data_table", null, v);
            }
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void open() {
        db = getWritableDatabase();
    }

    /**
     * The rows of table whose sr_no is above fromSrNo, in sr_no order, with the columns in
     * DatabaseField's order.
     */
    public Cursor fetchAllAlerts(String table, int fromSrNo) {
        return db.query(table, new String[]{"sr_no", "id", "heading", "description", "imagepath"},
                "sr_no > ?", new String[]{String.valueOf(fromSrNo)}, null, null, "sr_no");
    }
}
