/*
 * Shows the government discover page, whose bottom panel a button slides down out of view and back
 * up. onResume binds the views from the host activity and attaches the click listener. Each click
 * moves the panel by its height minus the button's height. When the animation ends, the temporary
 * translation is replaced by a bottom margin of the same size.
 */
package cn.net.zalvidor.incentivetravel.hz.modules.discover.trunk;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.net.zalvidor.incentivetravel.hz.R;

public class GovernmentFragment extends Fragment{
	private ImageButton bottomHide;
	private LinearLayout bottomLl;
	private boolean bottomIsShow = true;
	private ImageView animIv;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.activity_discover_government, container, false);
		return v;
	}

	@Override
	public void onResume() {
		super.onResume();
		initView();
		initAnim();
		// Runs on every resume, but setOnClickListener keeps only the last listener, so listeners
		// do not pile up.
		initListener();
	}

	private void initView() {
		Activity activity = getActivity();
		bottomHide = (ImageButton) activity.findViewById(R.id.government_hide_bottom_btn);
		bottomLl = (LinearLayout) activity.findViewById(R.id.government_bottom_ll);
		animIv = (ImageView) activity.findViewById(R.id.government_anim_iv);
	}

	private void initAnim(){
	}
	
	
	private void initListener() {
		bottomHide.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// This is the distance to move. With a 300 px panel and a 60 px button it is 240
				// px, which leaves room for the button.
				float height = bottomLl.getHeight() - bottomHide.getHeight(); 
				TranslateAnimation anim;
				// A positive y delta moves the panel down to hide it, and a negative one moves it
				// back up to show it.
				if (bottomIsShow) 
					anim = new TranslateAnimation(0, 0, 0, height);
				else
					anim = new TranslateAnimation(0, 0, 0, -height);
				
				anim.setDuration(500);
				anim.setAnimationListener(new Animation.AnimationListener() {
					@Override
					public void onAnimationStart(Animation animation) {
					}

					@Override
					public void onAnimationRepeat(Animation animation) {
					}

					@Override
					public void onAnimationEnd(Animation animation) {
						// Removes the animation transform first, so that only the margin set next
						// places the panel.
						bottomLl.clearAnimation();
						resetBottomMargin(bottomIsShow);
					}
				});
				// Flipped before the animation starts, so onAnimationEnd reads the new state:
				// after a hide click it is false and the margin goes negative.
				bottomIsShow = !bottomIsShow;
				bottomLl.startAnimation(anim);
			}
		});
	}
	
	private void resetBottomMargin(boolean isBottomShow){
		ViewGroup.MarginLayoutParams layoutParam = (ViewGroup.MarginLayoutParams) bottomLl.getLayoutParams();
		if(isBottomShow){
			layoutParam.bottomMargin = 0;
		}else{
			// Negative by the distance the panel moved. For the example above, 60 - 300 gives
			// -240.
			layoutParam.bottomMargin = bottomHide.getHeight() - bottomLl.getHeight();
		}
		bottomLl.setLayoutParams(layoutParam);
	}
}
