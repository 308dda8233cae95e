// Part of the replacement for roughike BottomBar (com.roughike:bottom-bar 2.x), which no registry serves.
package com.roughike.bottombar;

public interface OnTabSelectListener {

    void onTabSelected(int tabId);
}
