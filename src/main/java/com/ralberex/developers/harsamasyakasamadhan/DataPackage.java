/*
 * A mutable holder for one article, filled through setters. sr_no and id have setters but no
 * getters, so only heading, description and imagepath can be read back; those are the fields
 * MyFragmentPagerAdapter and the tests read.
 */
package com.ralberex.developers.harsamasyakasamadhan;

/**
 * One data_table row: a stored article.
 */
public class DataPackage {
    /**
     * Mirrors data_table's AUTOINCREMENT key, which fetchAllAlerts filters and orders by.
     */
    private int sr_no;
    private String id;
    private String heading;
    private String description;
    private String imagepath;

    public void setSr_no(int sr_no) {
        this.sr_no = sr_no;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getHeading() {
        return heading;
    }

    public void setHeading(String heading) {
        this.heading = heading;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getImagepath() {
        return imagepath;
    }

    public void setImagepath(String imagepath) {
        this.imagepath = imagepath;
    }
}
