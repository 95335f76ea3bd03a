/*
 * Turns a permission result into user feedback. A granted first result for request 1000 ends it
 * silently. Every other result, including an empty one, shows one of two toasts.
 */
package audio.video.mixer.video.editor.VideoReverse.activity;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import audio.video.mixer.video.editor.R;

import com.bumptech.glide.StartupHelpers;

import permission.PermissionCodes;
import permission.PermissionUtils;

import util.ToastUtils;

public class Reverse_PermissionActivity extends Reverse_BaseActivity {

	@Override
	public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Only request code 1000 can return early. An empty grantResults falls through to a toast.
		if (requestCode == 1000 && grantResults.length != 0 && grantResults[0] != PackageManager.PERMISSION_DENIED) {
			return;
		}
		int storageCode = PermissionCodes.storageCode;
		// && binds tighter than ||, so the first two tests form one term. Below API 23, or when
		// shouldShowRationale returns false, the forced-permission text is shown; otherwise the
		// explanatory text is shown.
		if (!StartupHelpers.isAtLeastT() && TextUtils.equals("android.permission.POST_NOTIFICATIONS", Manifest.permission.WRITE_EXTERNAL_STORAGE) || Build.VERSION.SDK_INT < Build.VERSION_CODES.M || !PermissionUtils.shouldShowRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
			ToastUtils.showToast(getString(R.string.permission_force));
		} else {
			ToastUtils.showToast(getString(R.string.permission_info));
		}

	}
}
