// Replacement for roughike BottomBar (com.roughike:bottom-bar 2.x), which no registry serves. As the
// original: the tabs come from the XML named by app:bb_tabXmlResource (<tabs><tab id= icon= title=/></tabs>);
// the select listener is told the selected tab's id, at once when it is set and on every change of tab.
package com.roughike.bottombar;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;

import org.xmlpull.v1.XmlPullParser;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads each tab element of the tab XML into a BottomBarTab, selects the first, and on a tap moves
 * the selection and tells the listener the new id. A tap on the tab already selected tells no
 * listener, unlike the library, whose reselect listener hears it. When no tabs are read,
 * getCurrentTabId throws.
 */
public class BottomBar extends LinearLayout {

    private final List<BottomBarTab> tabs = new ArrayList<>();
    private int currentTabPosition;
    private OnTabSelectListener onTabSelectListener;

    public BottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        setBackgroundColor(Color.DKGRAY);
        for (int i = 0; attrs != null && i < attrs.getAttributeCount(); i++) {
            if ("bb_tabXmlResource".equals(attrs.getAttributeName(i))) addTabs(context, attrs.getAttributeResourceValue(i, 0));
        }
    }

    private void addTabs(Context context, int tabXml) {
        try (XmlResourceParser parser = context.getResources().getXml(tabXml)) {
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event != XmlPullParser.START_TAG || !"tab".equals(parser.getName())) continue;
                int id = 0, icon = 0;
                CharSequence title = "";
                for (int i = 0; i < parser.getAttributeCount(); i++) {
                    switch (parser.getAttributeName(i)) {
                        case "id": id = parser.getAttributeResourceValue(i, 0); break;
                        case "icon": icon = parser.getAttributeResourceValue(i, 0); break;
                        case "title":
                            int res = parser.getAttributeResourceValue(i, 0);
                            title = res != 0 ? context.getText(res) : parser.getAttributeValue(i);
                            break;
                    }
                }
                final BottomBarTab tab = new BottomBarTab(context, id, icon, title);
                final int position = tabs.size();
                tab.setOnClickListener(v -> g(position));
                tabs.add(tab);
                addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
            }
        } catch (Exception e) {
            throw new IllegalStateException("Cannot read the tabs of the bottom bar", e);
        }
        if (!tabs.isEmpty()) tabs.get(0).setSelected(true);
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        onTabSelectListener = listener;
        if (listener != null && !tabs.isEmpty()) listener.onTabSelected(getCurrentTabId());
    }

    /** selectTabAtPosition, under the name its caller writes. */
    public void g(int position) {
        if (position < 0 || position >= tabs.size()) {
            throw new IndexOutOfBoundsException("Can't select tab at position " + position
                    + ". This BottomBar has no items at that position.");
        }
        tabs.get(currentTabPosition).setSelected(false);
        tabs.get(position).setSelected(true);
        boolean changed = position != currentTabPosition;
        currentTabPosition = position;
        if (changed && onTabSelectListener != null) onTabSelectListener.onTabSelected(getCurrentTabId());
    }

    public int getCurrentTabPosition() {
        return currentTabPosition;
    }

    public int getCurrentTabId() {
        return tabs.get(currentTabPosition).getId();
    }
}
