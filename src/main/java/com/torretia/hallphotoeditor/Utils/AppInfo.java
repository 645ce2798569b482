/*
 * One saved app: its display name, an icon for Glide and a link to open.
 */
package com.torretia.hallphotoeditor.Utils;

public class AppInfo {
    public String name;
    public String icon;
    public String link;
}
