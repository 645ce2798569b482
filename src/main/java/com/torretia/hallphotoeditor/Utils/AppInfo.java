package com.torretia.hallphotoeditor.Utils;

/** One saved app of the exit prompt, as Gson reads it. */
public class AppInfo {
    public String name;
    public String icon;
    public String link;
}
