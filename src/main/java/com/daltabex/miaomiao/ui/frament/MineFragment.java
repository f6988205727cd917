/*
 * Shows either a login entry or the logged-in member's name and avatar, read from the shared
 * prefs, together with entries to the member's other screens, and lets the member replace the
 * avatar. showUser runs in onCreateView, again on every onResume, and whenever refresh is called
 * while the view exists. A new avatar goes through a content picker: onActivityResult copies the
 * picked content into a cache file, remembers its file URI and uploads it with the stored sign.
 * OnMessageResponse shows the server's message and, on success, stores that URI as the avatar and
 * redraws the view.
 */
package com.daltabex.miaomiao.ui.frament;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.androidquery.callback.AjaxStatus;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.daltabex.beeframework.model.BusinessResponse;
import com.daltabex.miaomiao.MMXApp;
import com.daltabex.miaomiao.R;
import com.daltabex.miaomiao.model.AvatarModifyModel;
import com.daltabex.miaomiao.ui.activity.MyCouponActivity;
import com.daltabex.miaomiao.ui.activity.MyCourseActivity;
import com.daltabex.miaomiao.ui.activity.MyTeacherActivity;
import com.daltabex.miaomiao.ui.activity.OrderListActivity;
import com.daltabex.miaomiao.ui.activity.SettingActivity;
import com.daltabex.miaomiao.ui.activity.StudyManagerListActivity;
import com.daltabex.miaomiao.ui.activity.UserLoginActivity;
import com.daltabex.miaomiao.utils.MMPrefs;
import com.daltabex.miaomiao.utils.MMXUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The member page: login entry or avatar and name, and the entries to the member's screens. The
 * host calls refresh after a login or logout; it shows the stored profile again on each return.
 */
public class MineFragment extends BaseFragment implements BusinessResponse, View.OnClickListener {
	/**
	 * Request code that lets onActivityResult tell the picker's result apart from any other.
	 */
	private static final int PICK_AVATAR = 1;

	private MMPrefs prefs;
	private View loginView, userView;
	private ImageView avatarView;
	private TextView nameView;
	private AvatarModifyModel avatarModel;
	/**
	 * File URI of the last copied avatar. It is written to the prefs only after the upload reports
	 * success.
	 */
	private String avatarUri;

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_mine, container, false);
		prefs = MMPrefs.getInstance(getActivity());
		loginView = view.findViewById(R.id.mine_login);
		userView = view.findViewById(R.id.mine_user);
		avatarView = (ImageView) view.findViewById(R.id.mine_avatar);
		nameView = (TextView) view.findViewById(R.id.mine_name);
		loginView.setOnClickListener(this);
		avatarView.setOnClickListener(this);
		// Each of these ids has a case in onClick that opens the matching screen.
		for (int id : new int[] {R.id.mine_orders, R.id.mine_teachers, R.id.mine_coupons, R.id.mine_course, R.id.mine_study,
				R.id.mine_setting}) {
			view.findViewById(id).setOnClickListener(this);
		}
		avatarModel = new AvatarModifyModel(getActivity());
		avatarModel.addResponseListener(this);
		showUser();
		return view;
	}

	@Override
	public void onResume() {
		super.onResume();
		refresh();
	}

	/** Shows the login entry or the member, as the prefs say now. */
	public void refresh() {
		// getView is null before onCreateView and after the view is destroyed, when the view
		// fields are unset or stale. The host may call refresh at either time.
		if (getView() != null) {
			showUser();
		}
	}

	private void showUser() {
		boolean login = prefs.isLogin();
		// Exactly one of the two blocks is visible at any time.
		loginView.setVisibility(login ? View.GONE : View.VISIBLE);
		userView.setVisibility(login ? View.VISIBLE : View.GONE);
		if (login) {
			nameView.setText(prefs.getUserName());
			// The name and avatar are set only while logged in. After a logout they keep their old
			// values, but they are hidden with userView.
			ImageLoader.getInstance().displayImage(prefs.getAvatarUrl(), avatarView, MMXApp.options);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.mine_login:
				startActivity(new Intent(getActivity(), UserLoginActivity.class));
				break;
			case R.id.mine_avatar:
				Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
				pick.setType("image/*");
				startActivityForResult(pick, PICK_AVATAR);
				break;
			case R.id.mine_orders:
				startActivity(new Intent(getActivity(), OrderListActivity.class));
				break;
			case R.id.mine_teachers:
				startActivity(new Intent(getActivity(), MyTeacherActivity.class));
				break;
			case R.id.mine_coupons:
				startActivity(new Intent(getActivity(), MyCouponActivity.class));
				break;
			case R.id.mine_course:
				startActivity(new Intent(getActivity(), MyCourseActivity.class));
				break;
			case R.id.mine_study:
				startActivity(new Intent(getActivity(), StudyManagerListActivity.class));
				break;
			case R.id.mine_setting:
				startActivity(new Intent(getActivity(), SettingActivity.class));
				break;
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any other request, a cancelled pick or a missing intent leaves the avatar unchanged.
		if (requestCode != PICK_AVATAR || resultCode != Activity.RESULT_OK || data == null) {
			return;
		}
		// The picked content is copied to a file of its own, so the upload and the image cache
		// each see a new file.
		File file = new File(getActivity().getCacheDir(), "avatar_" + System.currentTimeMillis() + ".jpg");
		try {
			InputStream in = getActivity().getContentResolver().openInputStream(data.getData());
			OutputStream out = new FileOutputStream(file);
			// Copies in 8 KB chunks until read returns -1 at the end of the stream.
			byte[] buffer = new byte[8192];
			int n;
			while ((n = in.read(buffer)) > 0) {
				out.write(buffer, 0, n);
			}
			in.close();
			out.close();
		} catch (IOException e) {
			e.printStackTrace();
			// After a failed copy nothing is uploaded, and avatarUri keeps its previous value.
			return;
		}
		// Kept so that the avatar view can show the local copy once the upload succeeds.
		avatarUri = Uri.fromFile(file).toString();
		Map<String, Object> params = new HashMap<String, Object>();
		// The File object itself goes into the params; AvatarModifyModel decides how it is sent.
		params.put("avatar", file);
		avatarModel.modify(prefs.getSign(), params);
	}

	@Override
	public void OnMessageResponse(String url, JSONObject jo, AjaxStatus status) throws JSONException {
		// The message is shown on success and on failure alike. It is read from the model's
		// mStatus, which must be set by the time this callback runs.
		MMXUtils.getInstance().showShort(avatarModel.mStatus.msg, getActivity());
		// An error of 0 means success; only then does the new avatar URI replace the stored one.
		if (avatarModel.mStatus.error == 0) {
			prefs.setAvatarUrl(avatarUri);
			refresh();
		}
	}
}
