/*
 * Stand-in for the ad network's banner view: the ad network is not rebuilt. It shows a solid
 * placeholder banner with the word "Ad", keeps its unit id and loads nothing.
 */
package ads;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

public class BannerView extends TextView {

	private final String adUnitId;

	public BannerView(Context context, String adUnitId) {
		super(context);
		this.adUnitId = adUnitId;
		setText("Ad");
		setGravity(Gravity.CENTER);
		setTextColor(Color.BLACK);
		setBackgroundColor(Color.parseColor("#FFD54F"));
		setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
	}

	public String getAdUnitId() {
		return adUnitId;
	}
}
