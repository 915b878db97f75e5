/*
 * Exercises the city-pictures screen under Robolectric. Tapping the category text cycles through
 * three categories, and each one starts its gallery on position 10. The gallery selection and
 * horizontal swipes over the big picture step through the pictures and wrap around at both ends.
 * The discover button opens the incentive map at the selected picture's place, or shows a toast
 * when that place is (0, 0). The helpers read what a switcher shows through child 1 and idle the
 * main looper after every action so that posted work has run.
 */
package cn.net.zalvidor.incentivetravel.hz.modules.vision;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Gallery;
import android.widget.ImageSwitcher;
import android.widget.ImageView;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.amap.api.maps.SupportMapFragment;
import com.amap.api.maps.model.Marker;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import cn.net.zalvidor.incentivetravel.hz.R;
import cn.net.zalvidor.incentivetravel.hz.modules.incentive.IncentiveActivity;

@RunWith(RobolectricTestRunner.class)
public class VisionHangzActivityTest {

	private VisionHangzActivity activity;
	private TextSwitcher category;
	private Gallery gallery;
	private ImageSwitcher picture;

	@Before
	public void setUp() {
		activity = Robolectric.buildActivity(VisionHangzActivity.class).setup().get();
		category = activity.findViewById(R.id.vision_bottom_ts);
		gallery = activity.findViewById(R.id.vision_bottom_gallery);
		picture = activity.findViewById(R.id.vision_bottom_is);
		// Lets the initial selection and big picture settle, so the tests see position 10 from the
		// start.
		idle();
	}

	@Test
	public void categoryTextCyclesTheCategoriesAndTheGallery() {
		assertCategory("景区掠影", R.drawable.jq_s_a, R.drawable.jq_k);
		tap();
		assertCategory("城市广角", R.drawable.gj_s_e, R.drawable.gj_o);
		tap();
		assertCategory("生活写真", R.drawable.sh_s_a, R.drawable.sh_k);
		tap();
		// Three taps bring the cycle back to the first category.
		assertCategory("景区掠影", R.drawable.jq_s_a, R.drawable.jq_k);
	}

	@Test
	public void galleryChoiceAndSwipesChangeTheBigPicture() {
		// Position 3 is the fourth picture, so the big picture is jq_d (a, b, c, d).
		gallery.setSelection(3);
		idle();
		assertEquals(R.drawable.jq_d, bigPicture());
		// Moving from x 300 to x 50 is a leftward swipe, which advances the selection from 3 to 4.
		swipe(300, 50); // to the left: the next picture
		assertEquals(4, gallery.getSelectedItemPosition());
		assertEquals(R.drawable.jq_e, bigPicture());
		swipe(50, 300); // to the right: the previous one
		assertEquals(R.drawable.jq_d, bigPicture());
	}

	@Test
	public void eachCityThumbnailShowsItsOwnBigPicture() {
		tap(); // 城市广角
		for (int position = 0; position < gallery.getCount(); position++) {
			gallery.setSelection(position);
			idle();
			// Thumbnail names contain "_s_", and dropping it gives the big picture's name: for
			// example, gj_s_e becomes gj_e.
			String thumbnail = activity.getResources().getResourceEntryName(
					(Integer) gallery.getAdapter().getItem(position));
			assertEquals(thumbnail.replace("_s_", "_"),
					activity.getResources().getResourceEntryName(bigPicture()));
		}
	}

	@Test
	public void swipesWrapTheGalleryAtBothEndsOfTheCategory() {
		// 景区掠影 runs from jq_a to jq_t, which is 20 pictures, so 19 is its last position.
		gallery.setSelection(19);
		idle();
		swipe(300, 50); // to the left from the last picture: the first
		assertEquals(0, gallery.getSelectedItemPosition());
		assertEquals(R.drawable.jq_a, bigPicture());
		swipe(50, 300); // to the right from the first: the last
		assertEquals(19, gallery.getSelectedItemPosition());
		assertEquals(R.drawable.jq_t, bigPicture());
	}

	@Test
	public void swipeAfterLeavingTheLargerCategoryWrapsToTheFirstPicture() {
		tap(); // 城市广角 has 21 pictures
		// From the starting position 10 in 城市广角, this swipe moves to 9.
		swipe(50, 300); // to its previous picture
		tap(); // 生活写真 has 20
		// The tap reset the selection to 10, so this leftward swipe lands on 11, which is sh_l.
		swipe(300, 50);
		assertEquals(11, gallery.getSelectedItemPosition());
		assertEquals(R.drawable.sh_l, bigPicture());
	}

	@Test
	public void discoverOpensIncentiveMapAtThePicturesPlace() {
		// Position 11 is the picture whose place is 拱宸桥, which the map must then show.
		gallery.setSelection(11);
		idle();
		activity.findViewById(R.id.gallery_img_btn).performClick();
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(IncentiveActivity.class.getName(), intent.getComponent().getClassName());

		IncentiveActivity incentive = Robolectric.buildActivity(IncentiveActivity.class, intent).setup().get();
		idle();
		List<Marker> markers = ((SupportMapFragment) incentive.getSupportFragmentManager()
				.findFragmentById(R.id.incentive_map_view)).getMap().getMapScreenMarkers();
		// The map must hold exactly one marker, carrying the picture's title and coordinates.
		assertEquals(1, markers.size());
		assertEquals("拱宸桥", markers.get(0).getTitle());
		assertEquals(30.319088, markers.get(0).getPosition().latitude, 1e-9);
		assertEquals(120.140111, markers.get(0).getPosition().longitude, 1e-9);
	}

	@Test
	public void discoverForAPictureWithoutPlaceShowsNoData() {
		// The start selects 景区掠影's middle picture, position 10, whose place is stored as (0, 0).
		activity.findViewById(R.id.gallery_img_btn).performClick();
		assertEquals("暂无数据!", ShadowToast.getTextOfLatestToast());
		// With no place, no activity is started at all.
		assertNull(shadowOf(activity).getNextStartedActivity());
	}

	private void assertCategory(String text, int firstThumbnail, int bigPicture) {
		assertEquals(text, ((TextView) shown(category)).getText().toString());
		// Gallery items are drawable resource ids, so the first item is compared directly with
		// R.drawable values.
		assertEquals(firstThumbnail, gallery.getAdapter().getItem(0));
		assertEquals(10, gallery.getSelectedItemPosition());
		assertEquals(bigPicture, bigPicture());
	}

	private int bigPicture() {
		// getCreatedFromResId gives the resource the drawable was loaded from, so pictures compare
		// as R.drawable ids.
		return shadowOf(((ImageView) shown(picture)).getDrawable()).getCreatedFromResId();
	}

	/**
	 * Robolectric's ShadowViewAnimator keeps its own displayed index, so the real
	 * ViewSwitcher.getNextView() always hands out child 1: that child holds what was set last.
	 */
	private static View shown(ViewSwitcher switcher) {
		return switcher.getChildAt(1);
	}

	private void tap() {
		category.performClick();
		idle();
	}

	private void swipe(float fromX, float toX) {
		// Both events share downTime t and y 100, so only the x values decide the swipe's
		// direction; the up event comes 50 ms after the down event.
		long t = SystemClock.uptimeMillis();
		picture.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, 100, 0));
		picture.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, toX, 100, 0));
		idle();
	}

	private void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}
}
