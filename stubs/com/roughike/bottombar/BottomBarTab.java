// Part of the replacement for roughike BottomBar (com.roughike:bottom-bar 2.x), which no registry serves:
// one tab, its icon over its title, with the id the tab XML gives it.
package com.roughike.bottombar;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Shows selection only by the title's colour, white or light gray, with no animation; an icon id
 * of 0 leaves the tab without an icon view.
 */
public class BottomBarTab extends LinearLayout {

    private final TextView titleView;

    BottomBarTab(Context context, int id, int iconResId, CharSequence title) {
        super(context);
        setId(id);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        setPadding(4, 8, 4, 8);
        int iconSize = Math.round(24 * getResources().getDisplayMetrics().density);
        if (iconResId != 0) {
            ImageView iconView = new ImageView(context);
            iconView.setImageResource(iconResId);
            addView(iconView, new LayoutParams(iconSize, iconSize));
        }
        titleView = new TextView(context);
        titleView.setText(title);
        titleView.setGravity(Gravity.CENTER);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        titleView.setMaxLines(1);
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        addView(titleView);
        setSelected(false);
    }

    public CharSequence getTitle() {
        return titleView.getText();
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        titleView.setTextColor(selected ? Color.WHITE : Color.LTGRAY);
    }
}
