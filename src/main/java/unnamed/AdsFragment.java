/*
 * Builds the fragment's whole view as one banner, with no layout inflated; the inflater, container
 * and saved state go unused.
 */
package unnamed;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ads.BannerView;

import com.qualalor.wordgame.AdConsf;

/**
 * Fills the lock screen's ad slot with a banner for the unit AdConsf.BANNERAD.
 */
public class AdsFragment extends Fragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// This runs on each view creation, so every new view gets its own banner.
		return new BannerView(getActivity(), AdConsf.BANNERAD);
	}
}
