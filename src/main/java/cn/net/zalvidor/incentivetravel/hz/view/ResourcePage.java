package cn.net.zalvidor.incentivetravel.hz.view;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;

import java.util.List;

public class ResourcePage extends FragmentPagerAdapter {
	List<Fragment> list;
	public ResourcePage(FragmentManager fm,List<Fragment> list) {
		super(fm);
		this.list = list;
		Log.i("输出", "11111111111111111");
		// list must not be null, otherwise toString throws here.
		Log.i("输出", "list:" + list.toString());
	}

	/**
	 * The pages stay in the activity's fragment manager under the pager's tags. When the trunk
	 * replaces their host page they go too, or the pager of the host's next view finds them by tag
	 * inside the old pager and shows nothing. The host calls this from onDestroyView.
	 */
	public static void removePages(Fragment host, int pagerId, int count) {
		if (host.isRemoving()) {
			FragmentManager manager = host.getActivity().getSupportFragmentManager();
			FragmentTransaction removal = manager.beginTransaction();
			for (int i = 0; i < count; i++) {
				Fragment page = manager.findFragmentByTag("android:switcher:" + pagerId + ":" + i);
				if (page != null) {
					removal.remove(page);
				}
			}
			removal.commit();
		}
	}

	@Override
	public Fragment getItem(int pos) {
		Log.i("输出", "22222222222222222");
		Log.i("输出", "pos:" + pos);
		// The caller's list is kept, not copied, so pos must be below its current size.
		return list.get(pos);
	}

	@Override
	public int getCount() {
		return list.size();
	}
}
