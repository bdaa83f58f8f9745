/*
 * Launches the app's launcher activity under Robolectric and prints its visible view tree, then
 * the tree of each dialog that is still showing. start() finds the launcher through the package
 * manager, runs the activity through its lifecycle, drains the main looper, and then hands each
 * decor view to print(). print() walks that tree depth first.
 */
package sollenex.znidae.role.guardsv;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Starts the app under Robolectric from the manifest's launcher activity and prints what its
 * first screen shows (README: "Start the app"). Not a test: surefire runs it only when named.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Test
	public void start() throws Exception {
		// The intent is limited to this app's package so that resolveActivity picks this app's
		// launcher. If the manifest declares none, info is null and the next lines throw.
		Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setPackage(RuntimeEnvironment.getApplication().getPackageName());
		ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(launch, 0);
		Class<? extends Activity> launcher = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
		// setup() takes the activity through create, start, resume and visible, so the window has
		// a decor view to print.
		Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
		// Runs the work queued on the main looper during startup, so its effects show up in the
		// printed tree.
		shadowOf(Looper.getMainLooper()).idle();
		System.out.println("== " + launcher.getName() + " (full screen: "
				+ ((activity.getWindow().getAttributes().flags & android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0) + ")");
		print(activity.getWindow().getDecorView(), "");
		// getShownDialogs lists every dialog shown so far, so the isShowing check skips dialogs
		// that were already dismissed.
		for (Dialog dialog : ShadowDialog.getShownDialogs()) {
			if (dialog.isShowing()) {
				System.out.println("== dialog");
				print(dialog.getWindow().getDecorView(), "");
			}
		}
	}

	/**
	 * Prints one indented line per visible view, with its class, resource id name, text, and the
	 * resource names of its image and background. A view that is not VISIBLE is skipped together
	 * with its whole subtree.
	 */
	private static void print(View view, String indent) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		StringBuilder line = new StringBuilder(indent).append(view.getClass().getSimpleName());
		Resources res = view.getResources();
		// Only ids with package byte 0x7f, the app's own resources, are named. For example,
		// 0x7f0a0012 >>> 24 is 0x7f. Framework ids (0x01…) and generated ids (top byte 0) are left
		// unnamed, because looking them up would fail or give framework names.
		if (view.getId() > 0 && (view.getId() >>> 24) == 0x7f) {
			line.append(" #").append(res.getResourceEntryName(view.getId()));
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			line.append(" \"").append(((TextView) view).getText()).append('"');
		}
		if (view instanceof ImageView && ((ImageView) view).getDrawable() != null) {
			// The id is the resource Robolectric recorded for the drawable; drawables built in
			// code have none, so the id > 0 check skips them.
			int id = shadowOf(((ImageView) view).getDrawable()).getCreatedFromResId();
			if (id > 0) {
				line.append(" image=").append(res.getResourceEntryName(id));
			}
		}
		if (view.getBackground() != null && shadowOf(view.getBackground()).getCreatedFromResId() > 0) {
			line.append(" background=").append(res.getResourceEntryName(shadowOf(view.getBackground()).getCreatedFromResId()));
		}
		System.out.println(line);
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			// Each level down adds two spaces to the indent.
			for (int i = 0; i < group.getChildCount(); i++) {
				print(group.getChildAt(i), indent + "  ");
			}
		}
	}
}
