package com.quasarix.otoreport.library;

import android.view.View;

// A menu button with its code and the member levels ("|level|...") it is hidden from
public class MenuEntry {
    private final String code;
    private final String level;
    private final View view;

    public MenuEntry(String code, String level, View view) {
        this.code = code;
        this.level = level;
        this.view = view;
    }

    public String getCode() {
        return code;
    }

    public String getLevel() {
        return level;
    }

    public View getView() {
        return view;
    }
}
