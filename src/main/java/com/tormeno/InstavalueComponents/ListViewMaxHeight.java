package com.tormeno.InstavalueComponents;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * A ListView that sits inside a ScrollView: it is as tall as its rows, up to maxCount rows, and
 * scrolls the rest itself.
 */
public class ListViewMaxHeight extends ListView {
	public static int maxCount;
	
	// The height of all rows, measured again only when their number or the width changes:
	// measuring binds every row, and each bind starts a picture download.
	private int rowsCount = -1;
	private int rowsWidthSpec;
	private int rowsHeight;
	
	public ListViewMaxHeight(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int count = getAdapter() == null ? 0 : getAdapter().getCount();
		if (count != rowsCount || widthMeasureSpec != rowsWidthSpec) {
			super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
			rowsCount = count;
			rowsWidthSpec = widthMeasureSpec;
			rowsHeight = getMeasuredHeight();
		}
		// The rows of one list are all of one height.
		int height = count > maxCount ? rowsHeight * maxCount / count : rowsHeight;
		super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
	}
}
