/*
 * Each constant carries a TypedValue unit; toPx scales by the system display metrics and rounds,
 * so at density 2.0, dip.toPx(10.25f) gives 20.5, rounded to 21.
 */
package unnamed;

import android.content.res.Resources;
import android.util.TypedValue;

/**
 * Converts dip and sp sizes to pixels by the display metrics.
 */
public enum Units {
	dip(TypedValue.COMPLEX_UNIT_DIP), sp(TypedValue.COMPLEX_UNIT_SP);

	private final int unit;

	Units(int unit) {
		this.unit = unit;
	}

	public int toPx(float value) {
		return Math.round(TypedValue.applyDimension(unit, value,
				Resources.getSystem().getDisplayMetrics()));
	}
}
