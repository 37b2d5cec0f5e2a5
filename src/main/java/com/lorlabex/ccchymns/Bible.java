package com.lorlabex.ccchymns;

public class Bible {
    // the bundled Bible page
    public static final String bibleFileUrl = "file:///android_asset/bible.html";
}
