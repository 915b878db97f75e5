/*
 * Shows hotels of one chosen category in either a map or a list fragment, with a row of category
 * buttons and a sliding bottom panel of sub-categories. The starting category comes from the
 * launching intent, and initData also hands any search matches or a single HotelInfo to the
 * fragments before showing the map first. Category buttons change the shared fields type and
 * secondType, restyle the buttons through resetBack and push the pair to both fragments with
 * setType. For the scale and area categories the bottom list, fed by mAdapter, offers sub-items.
 * The model button swaps between two fragment instances that live as long as the activity.
 */
package cn.net.zalvidor.incentivetravel.hz.modules.hotel;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.net.zalvidor.incentivetravel.hz.R;
import cn.net.zalvidor.incentivetravel.hz.base.BaseActivity;
import cn.net.zalvidor.incentivetravel.hz.base.Constants;
import cn.net.zalvidor.incentivetravel.hz.modules.hotel.fragment.HotelBaseFragment;
import cn.net.zalvidor.incentivetravel.hz.modules.hotel.fragment.HotelListFragment;
import cn.net.zalvidor.incentivetravel.hz.modules.hotel.fragment.HotelMapFragment;
import cn.net.zalvidor.incentivetravel.hz.pojo.HotelInfo;
import cn.net.zalvidor.incentivetravel.hz.view.HorizontalListView;

import java.util.Arrays;
import java.util.List;

public class HotelActivity extends BaseActivity {
	private ImageView back;
	private ImageButton modelChangeBtn;
	private boolean isList;// 列表模式与地图模式标识
	private LinearLayout bottomLl;
	private ImageButton bottomHide;
	private HorizontalListView bottomLv;
	/**
	 * True while the bottom panel is fully shown; it is flipped before each slide starts, so the
	 * animation's end listener reads the new state.
	 */
	private boolean bottomIsShow = true;
	private ImageButton interBtn;
	private ImageButton fiveBtn;
	private ImageButton fourBtn;
	private ImageButton featuresBtn;
	private ImageButton specialBtn;
	private ImageButton scaleBtn;
	private ImageButton areaBtn;
	private int type;// 当前所点击按钮所表示类型
	private int secondType;// 所点击二级菜单项位置

	/**
	 * 为1时，下一次切换Fragment前先将其添加到事务中
	 */
	int flag = 0;
	/**
	 * 生成地图的源数据生成实体类
	 */
	HotelInfo infos = new HotelInfo();

	/**
	 * Leaves out the super call, so nothing, including the fragment manager's state, goes into the
	 * bundle; a recreated activity builds its fragments anew in initData.
	 */
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// 不保存状态
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_hotel);
		// initView must run first, because initListener and initData use the views it looks up.
		initView();
		initListener();
		initData();
	}

	private void initView() {
		back = (ImageView) findViewById(R.id.back);
		TextView title = (TextView) findViewById(R.id.item_iamge);
		title.setText("设施查询");
		title.setCompoundDrawablesWithIntrinsicBounds(R.drawable.hotel_title, 0, 0, 0);
		modelChangeBtn = (ImageButton) findViewById(R.id.hotel_model_change_ib);
		bottomLl = (LinearLayout) findViewById(R.id.hotel_bottom_ll);
		bottomHide = (ImageButton) findViewById(R.id.hotel_hide_bottom_btn);

		bottomLv = (HorizontalListView) findViewById(R.id.hotel_bottom_type_hlv);
		// mAdapter is a field initializer, so it already exists here; its rows depend on type,
		// which stays 0 until initData reads the intent.
		bottomLv.setAdapter(mAdapter);

		interBtn = (ImageButton) findViewById(R.id.select_inter_ib);
		fiveBtn = (ImageButton) findViewById(R.id.select_five_ib);
		fourBtn = (ImageButton) findViewById(R.id.select_four_ib);
		featuresBtn = (ImageButton) findViewById(R.id.select_features_hotel_ib);
		specialBtn = (ImageButton) findViewById(R.id.select_special_ib);
		scaleBtn = (ImageButton) findViewById(R.id.select_scale_ib);
		areaBtn = (ImageButton) findViewById(R.id.select_area_ib);
	}

	private void initListener() {
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		modelChangeBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// isList starts false because initData shows the map, so the first tap switches to
				// the list; the icon always shows the mode the next tap switches to.
				if (isList) {
					isList = false;
					modelChangeBtn.setImageResource(R.drawable.model_list);
					setFragment(mapFragment);
				} else {
					isList = true;
					modelChangeBtn.setImageResource(R.drawable.model_map);
					setFragment(listFragment);
				}
			}
		});

		interBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Tapping the category that is already chosen does nothing; a new one clears any
				// sub-category and hides the bottom list through resetData.
				if (type != Constants.HOTEL_TYPE_INTER) {
					type = Constants.HOTEL_TYPE_INTER;
					resetData();
				}
			}
		});
		fiveBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (type != Constants.HOTEL_TYPE_FIVE) {
					type = Constants.HOTEL_TYPE_FIVE;
					resetData();
				}
			}
		});
		fourBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (type != Constants.HOTEL_TYPE_FOUR) {
					type = Constants.HOTEL_TYPE_FOUR;
					resetData();
				}
			}
		});
		featuresBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (type != Constants.HOTEL_TYPE_FEATURES) {
					type = Constants.HOTEL_TYPE_FEATURES;
					resetData();
				}
			}
		});
		specialBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (type != Constants.HOTEL_TYPE_SPECIAL) {
					type = Constants.HOTEL_TYPE_SPECIAL;
					resetData();
				}
			}
		});
		scaleBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (type != Constants.HOTEL_TYPE_SCALE) {
					type = Constants.HOTEL_TYPE_SCALE;
					// Scale and area open the sub-category list instead of filtering straight
					// away.
					showSecondType();
				}
			}
		});
		areaBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (type != Constants.HOTEL_TYPE_AREA) {
					type = Constants.HOTEL_TYPE_AREA;
					showSecondType();
				}
			}
		});
		bottomHide.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The slide distance keeps the hide button in view: with a 200 px panel and a 40
				// px button, the panel moves 160 px down when hiding, or 160 px back up when
				// showing.
				float lr = bottomLl.getHeight() - bottomHide.getHeight();
				TranslateAnimation anim;
				if (bottomIsShow)
					anim = new TranslateAnimation(0, 0, 0, lr);
				else
					anim = new TranslateAnimation(0, 0, 0, -lr);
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
						// A TranslateAnimation moves only the drawing, so it is cleared and the
						// end position is set as a margin instead; bottomIsShow was already
						// flipped, so hiding gives a margin of 40 - 200 = -160 in the example.
						bottomLl.clearAnimation();
						resetBottomMargin(bottomIsShow);
					}
				});
				// Flipped before starting so the end listener and the next tap both see the target
				// state.
				bottomIsShow = !bottomIsShow;
				bottomLl.startAnimation(anim);
			}
		});
		bottomLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Stored one-based so that 0 can mean no sub-category is picked; the adapter
				// highlights the row at secondType - 1.
				secondType = position + 1;
				mAdapter.notifyDataSetChanged();
				listFragment.setType(type, secondType);
				mapFragment.setType(type, secondType);
			}
		});
	}

	/**
	 * Starts sub-category choice for scale or area. Nothing is picked yet, so secondType is 0, and
	 * the list is shown and redrawn with the entries for the new type. Only the map fragment
	 * receives the type here; the list fragment gets it once a row is picked.
	 */
	private void showSecondType() {
		secondType = 0;
		mapFragment.setType(type, 0);
		resetBack();
		bottomLv.setVisibility(View.VISIBLE);
		mAdapter.notifyDataSetChanged();

	}

	/**
	 * Applies a category that has no sub-categories: it restyles the buttons, clears secondType
	 * and hides the bottom list before both fragments receive (type, 0).
	 */
	private void resetData() {
		resetBack();
		secondType = 0;
		bottomLv.setVisibility(View.GONE);
		listFragment.setType(type, 0);
		mapFragment.setType(type, 0);
	}

	/**
	 * Rows come from scaleTypes or areaTypes as type selects; for any other type it reports zero
	 * rows, item id 0 and null items.
	 */
	private BaseAdapter mAdapter = new BaseAdapter() {
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			TextView typeTv;
			// A recycled row keeps its TextView in the view tag, so the layout is not searched
			// again.
			if (convertView == null) {
				convertView = LayoutInflater.from(HotelActivity.this).inflate(R.layout.hotel_type_item, null);
				typeTv = (TextView) convertView.findViewById(R.id.hotel_type_tv);
				convertView.setTag(typeTv);
			} else {
				typeTv = (TextView) convertView.getTag();
			}
			// With secondType 0 no row matches, because positions start at 0.
			if (position == (secondType - 1))
				typeTv.setTextColor(Color.rgb(99, 134, 52));
			else
				typeTv.setTextColor(Color.WHITE);
			if (type == Constants.HOTEL_TYPE_SCALE) {
				typeTv.setText(scaleTypes.get(position));
			} else if (type == Constants.HOTEL_TYPE_AREA) {
				typeTv.setText(areaTypes.get(position));
			}
			return convertView;
		}

		@Override
		public long getItemId(int position) {
			if (type == Constants.HOTEL_TYPE_SCALE) {
				// Ids are the labels' hash codes, so each row's id stays tied to its text.
				return scaleTypes.get(position).hashCode();
			} else if (type == Constants.HOTEL_TYPE_AREA) {
				return areaTypes.get(position).hashCode();
			}
			return 0;
		}

		@Override
		public Object getItem(int position) {
			if (type == Constants.HOTEL_TYPE_SCALE) {
				return scaleTypes.get(position);
			} else if (type == Constants.HOTEL_TYPE_AREA) {
				return areaTypes.get(position);
			}
			return null;
		}

		@Override
		public int getCount() {
			if (type == Constants.HOTEL_TYPE_SCALE) {
				return scaleTypes.size();
			} else if (type == Constants.HOTEL_TYPE_AREA) {
				return areaTypes.size();
			}
			return 0;
		}
	};
	private List<String> scaleTypes = Arrays.asList("200-500人", "500-1000人", "1000人以上");
	private List<String> areaTypes = Arrays.asList("市中心会议酒店集群", "环西湖会议酒店集群", "西溪会议酒店集群", "钱江新城会议酒店集群", "萧山会议酒店集群",
			"滨江会议酒店集群", "千岛湖会议酒店集群", "其他会议酒店集群");

	/**
	 * Puts every button back to its plain image, then gives only the button for the current type
	 * its highlighted image; a type outside these cases leaves all buttons plain.
	 */
	private void resetBack() {
		interBtn.setImageResource(R.drawable.select_inter);
		fiveBtn.setImageResource(R.drawable.select_five);
		fourBtn.setImageResource(R.drawable.select_four);
		featuresBtn.setImageResource(R.drawable.select_features_hotel);
		specialBtn.setImageResource(R.drawable.select_special);
		scaleBtn.setImageResource(R.drawable.select_scale);
		areaBtn.setImageResource(R.drawable.select_area);
		switch (type) {
			case Constants.HOTEL_TYPE_INTER:
				interBtn.setImageResource(R.drawable.select_inter_link);
				break;
			case Constants.HOTEL_TYPE_FIVE:
				fiveBtn.setImageResource(R.drawable.select_five_link);
				break;
			case Constants.HOTEL_TYPE_FOUR:
				fourBtn.setImageResource(R.drawable.select_four_link);
				break;
			case Constants.HOTEL_TYPE_FEATURES:
				featuresBtn.setImageResource(R.drawable.select_features_hotel_link);
				break;
			case Constants.HOTEL_TYPE_SPECIAL:
				specialBtn.setImageResource(R.drawable.select_special_link);
				break;
			case Constants.HOTEL_TYPE_SCALE:
				scaleBtn.setImageResource(R.drawable.select_scale_link);
				break;
			case Constants.HOTEL_TYPE_AREA:
				areaBtn.setImageResource(R.drawable.select_area_link);
				break;
			default:
				break;
		}

	}

	/**
	 * Created with the activity and reused on every switch, so setType and setMatches reach the
	 * same instances whether or not they are shown.
	 */
	private HotelMapFragment mapFragment = new HotelMapFragment();
	private HotelListFragment listFragment = new HotelListFragment();

	private void initData() {
		// The type is 0 when the extra is absent.
		type = getIntent().getIntExtra(Constants.HOTEL_TYPE, 0);
		// A type at or above HOTEL_TYPE_SCALE starts with the sub-category list shown; other types
		// only highlight their button.
		if (type >= Constants.HOTEL_TYPE_SCALE) {
			showSecondType();
		} else {
			resetBack();
		}

		/**
		 * 在Activity中获取从主页面传过来的值，作为Argument传给地图Fragment
		 */
		HotelInfo info = new HotelInfo();

		// INFO may hold a list of matches, a single HotelInfo, or nothing; info becomes null
		// unless the extra is a HotelInfo.
		Object extra = getIntent().getSerializableExtra("INFO");
		// The advanced search sends its matches as a list: both fragments show them while no type
		// is chosen.
		if (extra instanceof List) {
			listFragment.setMatches((List<HotelInfo>) extra);
			mapFragment.setMatches((List<HotelInfo>) extra);
		}
		info = extra instanceof HotelInfo ? (HotelInfo) extra : null;
		Log.d("输出", "HotelActivity" + info);
		// Every branch gives the map fragment an INFOS argument, null when no single hotel came
		// in, and sets flag to 1 so the first setFragment also adds it.
		if (info != null) {
			if (info.getLat() != 0.0) {
				Bundle b = new Bundle();
				b.putSerializable("INFOS", info);
				mapFragment.setArguments(b);
				flag = 1;
			} else {
				Bundle b = new Bundle();
				b.putSerializable("INFOS", info);
				mapFragment.setArguments(b);
				flag = 1;
			}
		}

		else {
			Bundle b = new Bundle();
			b.putSerializable("INFOS", info);
			mapFragment.setArguments(b);
			flag = 1;
		}
		// Both fragments get the starting pair before the map is first committed; secondType is
		// still 0 here.
		listFragment.setType(type, secondType);
		mapFragment.setType(type, secondType);
		setFragment(mapFragment);
	}

	/**
	 * 切换Fragment
	 * 
	 * @param fragment
	 */
	private void setFragment(HotelBaseFragment fragment) {
		// Each call builds and commits one transaction that puts the given fragment into the
		// hotel_fragment_rl container.
		FragmentTransaction trans = getSupportFragmentManager().beginTransaction();
		// When flag is 1, the fragment is first added under a tag in the same transaction that
		// replaces the container content; flag then drops to 0, so only one switch does this.
		if (flag == 1) {
			trans.add(fragment, "179521");
			flag = 0;
		}
		trans.replace(R.id.hotel_fragment_rl, fragment);
		trans.commit();
	}

	/**
	 * 改变布局 bottomMargin
	 * 
	 * @param sh
	 */
	private void resetBottomMargin(boolean sh) {
		// sh is the state just reached: a margin of 0 when the panel is shown, otherwise a
		// negative margin equal to the slide distance.
		ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) bottomLl.getLayoutParams();
		if (sh)
			lp.bottomMargin = 0;
		else
			lp.bottomMargin = bottomHide.getHeight() - bottomLl.getHeight();
		bottomLl.setLayoutParams(lp);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
			case KeyEvent.KEYCODE_BACK:
				this.finish();
				return true;
		}
		// Only Back is handled here; volume and the other keys keep their system actions.
		return super.onKeyDown(keyCode, event);
	}
}
