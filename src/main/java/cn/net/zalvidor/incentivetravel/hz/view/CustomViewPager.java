package cn.net.zalvidor.incentivetravel.hz.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * The pager of the team pages. A HorizontalListView on a page reports through
 * canScrollHorizontally whether it can still scroll, so a sideways drag scrolls the list first and
 * turns the page only at the list's end.
 */
public class CustomViewPager extends ViewPager {

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
