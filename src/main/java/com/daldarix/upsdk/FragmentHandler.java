/*
 * Updates UpsZhuanFragment's views in response to message codes and reads and writes the
 * fragment's package-visible fields directly. Codes 100 and 200 end a pull-to-refresh. When the
 * parsed code is 0, they fill the user's earnings views and then schedule code 0, which relayouts
 * the animated views. Code 3000 hands the home JSON from the fragment arguments to handleHomeData.
 * Code 3001 shows a progress dialog and starts HomeRequestTask on a new thread, passing it
 * fragment.responseHandler. NetResponseHandler later dismisses fragment.dialog, the field that
 * case 3001 sets.
 */
package com.daldarix.upsdk;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.daldarix.upsdk.net.image.HomeRequestTask;
import com.daldarix.upsdk.utils.cache.PrefUtils;
import com.daldarix.upsdk.utils.view.DialogFactory;
import com.daldarix.upsdk.utils.view.MagicScrollView;

import org.json.JSONException;
import org.json.JSONObject;

class FragmentHandler extends Handler {
	UpsZhuanFragment fragment;

	FragmentHandler(UpsZhuanFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {

		switch (msg.what) {
		case 100: // request failed: a toast, then the pull ends as below (the error text is no JSON)
			Toast.makeText(fragment.activity, fragment.getString(R.string.ups_net_check_network), Toast.LENGTH_SHORT).show();
		case 200: // user data loaded

			try {
				// These run before parsing, so the refresh indicator is reset even when parsing
				// throws.
				fragment.pullScrollView.finishRefresh();
				fragment.headerArrow.setVisibility(View.VISIBLE);
				fragment.headerProgress.setVisibility(View.GONE);

				JSONObject json = new JSONObject(msg.obj.toString());

				// optInt returns 0 when "code" is absent, so a reply without it takes the success
				// path.
				int error = json.optInt("code");

				if (error == 0) {

					JSONObject jstUser = json.optJSONObject("data").optJSONObject("user");

					fragment.todayEarnView.setText(jstUser.optString("today_earn"));
					fragment.balanceView.setText(jstUser.optString("points"));
					fragment.totalPoints = jstUser.optDouble("total_points");
					fragment.totalPointsView.setValue(fragment.totalPoints);
					fragment.tidView.setText(jstUser.optString("tid"));
					PrefUtils.save(fragment.activity, "tid", jstUser.optString("tid"), -1L);
					fragment.scrollView.addMagicView(fragment.totalPointsView);
					// Posts code 0 to this same handler after 500 ms, so the relayout runs after
					// the new texts and value are set.
					this.sendEmptyMessageDelayed(0, 500);
				}

			} catch (JSONException e) {
			}

			break;
		case 3000: // home data passed in the fragment arguments
			fragment.homeJson = fragment.getArguments().getString("home_json");
			try {
				UpsZhuanFragment.handleHomeData(fragment, fragment.homeJson);
			} catch (JSONException e) {

			}
			break;
		case 0: // relayout after the user data changed
			UpsZhuanFragment.updateLocation(fragment, fragment.balanceView);
			UpsZhuanFragment.updateLocation(fragment, fragment.todayEarnView);
			UpsZhuanFragment.updateLocation(fragment, fragment.totalPointsView);
			fragment.scrollView.notifyScroll(MagicScrollView.SCROLL_AUTO, 0);
			break;
		case 3001: // request fresh home data from the server
			fragment.dialog = DialogFactory.create(fragment.activity,
					fragment.activity.getString(R.string.ups_net_request_data));
			fragment.dialog.show();
			Runnable run = new HomeRequestTask(fragment.activity, fragment.responseHandler);
			new Thread(run).start();
			break;

		}
	}

}
