/*
 * Widens GridView's height measuring so that, under wrap_content, the grid sizes itself to all its
 * rows instead of to a bounded height.
 */
package mahi.photo.gallerystudio.SimilarFile.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class MyGridView extends GridView {
	public MyGridView(Context context) {
		super(context);
	}

	public MyGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MyGridView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// With wrap_content, measure with a very large bound so every row is laid out
		if (getLayoutParams().height == LayoutParams.WRAP_CONTENT) {
			// Shifting right by 2 keeps the size inside the 30 bits a MeasureSpec reserves for
			// size, because the top two bits carry the mode.
			heightMeasureSpec = MeasureSpec.makeMeasureSpec(
					Integer.MAX_VALUE >> 2,
					MeasureSpec.AT_MOST);
		}
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}
}
