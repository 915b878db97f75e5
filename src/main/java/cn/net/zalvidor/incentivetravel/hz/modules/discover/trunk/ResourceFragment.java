/*
 * Shows seven resource categories as a row of buttons, each of which swaps in a five-image
 * ViewPager, a title and a fixed description, alongside two sliding panels and two links into
 * IncentiveActivity. On every resume, initView looks up the views through the activity and builds
 * the drawable arrays, and then initData and initListener select type 1 and attach the listeners,
 * so initView must run first. The type click handler rebuilds the shared imgList array, which
 * ImagePagerAdapter reads directly, and installs a new adapter. Each panel's hidden or shown state
 * lives in rightIsShow or bottomIsShow, is flipped on click, and becomes a layout margin when the
 * slide animation ends.
 */
package cn.net.zalvidor.incentivetravel.hz.modules.discover.trunk;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.net.zalvidor.incentivetravel.hz.R;
import cn.net.zalvidor.incentivetravel.hz.base.BaseApplication;
import cn.net.zalvidor.incentivetravel.hz.base.db.DbHelper;
import cn.net.zalvidor.incentivetravel.hz.modules.incentive.IncentiveActivity;
import cn.net.zalvidor.incentivetravel.hz.pojo.ResourceInfo;

import java.sql.SQLException;
import java.util.List;

/**
 * 资源
 */
public class ResourceFragment extends Fragment implements
        View.OnClickListener {

    private static final String TAG = "ResourceFragment";
    private ViewPager resource;                 //图片viewpager
    private TextView resourceTitle, resourceContent;    //右侧标题和文字
    private ImageButton rightHide, bottomHide;          //右侧隐藏btn,底部隐藏btn
    private LinearLayout rightLl, bottomLl; //右侧和底部装textview的
    private TextView mapSearch, toIncentive;   //地图搜索和跳转到激励出行界面
    private Button resourceType1, resourceType2, resourceType3, resourceType4, resourceType5, resourceType6, resourceType7;    //七种类型btn
    /**
     * Shared with ImagePagerAdapter, which indexes into it for every page; the page count equals
     * its length, which is five for every type here.
     */
    private ImageView [] imgList;   //当前类型的图片ImageView数组
    private int [] resourceImage1, resourceImage2, resourceImage3, resourceImage4, resourceImage5, resourceImage6, resourceImage7;    //七种类型的图片数组
    /**
     * Flipped at click time before the animation runs, so the animation end callback already sees
     * the new state.
     */
    private boolean rightIsShow = true; //右侧是否显示
    private boolean bottomIsShow = true;    //底部是否显示
    
    /**
     * Starts as an empty ResourceInfo and afterwards keeps whatever the last map search stored,
     * across clicks.
     */
    private ResourceInfo info=new ResourceInfo();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.activity_discover_resource, container,
                false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Everything is rebuilt on each resume: views are looked up again, listeners are
        // reattached and the selection goes back to type 1.
        initView();
        initData();
        initListener();
    }

    private void initView() {

        // Views are found through the activity rather than the fragment's own view, which relies
        // on the inflated layout being attached to the activity by onResume.
        Activity context = getActivity();

        resource=(ViewPager)context.findViewById(R.id.discover_resource_img_vp);
        resourceTitle=(TextView)context.findViewById(R.id.resource_right_title_tv);
        resourceContent=(TextView)context.findViewById(R.id.resource_content_tv);
        rightHide = (ImageButton)context.findViewById(R.id.resource_hide_right_btn);
        rightLl = (LinearLayout)context.findViewById(R.id.resource_right_ll);
        mapSearch = (TextView)context.findViewById(R.id.resource_find_map_tv);
        bottomHide = (ImageButton)context.findViewById(R.id.resource_hide_bottom_btn);
        bottomLl = (LinearLayout)context.findViewById(R.id.resource_bottom_ll);
        toIncentive=(TextView)context.findViewById(R.id.resource_to_incentive_tv);
        resourceType1=(Button)context.findViewById(R.id.resource_type_btn1);
        resourceType2=(Button)context.findViewById(R.id.resource_type_btn2);
        resourceType3=(Button)context.findViewById(R.id.resource_type_btn3);
        resourceType4=(Button)context.findViewById(R.id.resource_type_btn4);
        resourceType5=(Button)context.findViewById(R.id.resource_type_btn5);
        resourceType6=(Button)context.findViewById(R.id.resource_type_btn6);
        resourceType7=(Button)context.findViewById(R.id.resource_type_btn7);

        //调整底部布局的位置
        resetBottomMargin(bottomIsShow);

        //七种类型对应的图片
        resourceImage1 = new int[]{
                R.drawable.resource_xihu_1,
                R.drawable.resource_xihu_2,
                R.drawable.resource_xihu_3,
                R.drawable.resource_xihu_4,
                R.drawable.resource_xihu_5};

        // Every array holds five drawables, and the ImageView loops and getCount take their sizes
        // from these arrays.
        resourceImage2 = new int[]{
                R.drawable.resource_yunhe_1,
                R.drawable.resource_yunhe_2,
                R.drawable.resource_yunhe_3,
                R.drawable.resource_yunhe_4,
                R.drawable.resource_yunhe_5};

        resourceImage3 = new int[]{
                R.drawable.resource_shidi_1,
                R.drawable.resource_shidi_2,
                R.drawable.resource_shidi_3,
                R.drawable.resource_shidi_4,
                R.drawable.resource_shidi_5
        };

        resourceImage4 = new int[]{
                R.drawable.resource_chadu_1,
                R.drawable.resource_chadu_2,
                R.drawable.resource_chadu_3,
                R.drawable.resource_chadu_4,
                R.drawable.resource_chadu_5
        };

        resourceImage5 = new int[]{
                R.drawable.resource_foguo_1,
                R.drawable.resource_foguo_2,
                R.drawable.resource_foguo_3,
                R.drawable.resource_foguo_4,
                R.drawable.resource_foguo_5
        };

        resourceImage6 = new int[]{
                R.drawable.resource_yangshen_1,
                R.drawable.resource_yangshen_2,
                R.drawable.resource_yangshen_3,
                R.drawable.resource_yangshen_4,
                R.drawable.resource_yangshen_5
        };

        resourceImage7 = new int[]{
                R.drawable.resource_sichou_1,
                R.drawable.resource_sichou_2,
                R.drawable.resource_sichou_3,
                R.drawable.resource_sichou_4,
                R.drawable.resource_sichou_5
        };

    }

    private void initData() {
        // initListener repeats these three steps and then also builds the type 1 images, and both
        // methods run on each resume.
        resourceTitle.setText(resourceType1.getText());//默认显示第一种
        resourceContent.setText("西湖，中国十大风景名胜和首批国家5A级旅游景区。2011年入选世界文化遗产名录，成为中国唯一的湖泊世界文化遗产。西湖美景，自古响彻国内外。");
        resetTypeButtonBg(1);   //设置默认选中button背景
    }

    private void initListener() {
        //移入移出右侧动画实现
        rightHide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The slide leaves only the hide button's width in view. For example, a 400 px
                // panel with a 48 px button moves 352 px right when hiding and 352 px left when
                // showing.
                float lengh = rightLl.getWidth()- rightHide.getWidth();
                TranslateAnimation anim;
                // The direction comes from the state before the flip further down in this method.
                if(rightIsShow){
                    anim = new TranslateAnimation(0,lengh,0,0);
                }else{
                    anim = new TranslateAnimation(0,-lengh,0,0);
                }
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
						// A TranslateAnimation only moves what is drawn, so the animation is
						// cleared and the margin is changed to make the end position part of the
						// layout; rightIsShow already holds the new state here.
						rightLl.clearAnimation();
						resetRightMargin(rightIsShow);
					}
				});
                // Flipped before the animation starts, so the end callback and any tap during the
                // half-second slide both work from the new state.
                rightIsShow =!rightIsShow;
                rightLl.startAnimation(anim);
            }
        });

        //移入移出底部动画实现
        bottomHide.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The same rule applies vertically. For example, a 300 px panel with a 60 px
                // button slides 240 px down to hide and 240 px up to show.
                float length = bottomLl.getHeight()- bottomHide.getHeight();
                TranslateAnimation anim;
                if(bottomIsShow){
                    anim = new TranslateAnimation(0,0,0,length);
                }else{
                    anim = new TranslateAnimation(0,0,0,-length);
                }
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
						bottomLl.clearAnimation();
						// bottomIsShow was flipped before the animation began, so the margin
						// matches the state the panel has just slid into.
						resetBottomMargin(bottomIsShow);
					}
				});
                bottomIsShow =!bottomIsShow;
                bottomLl.startAnimation(anim);
            }
        });

        //跳到地图查找点
        mapSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                	// Loads every ResourceInfo row through the application's DbHelper. The loop
                	// leaves info holding the last row, and on an empty result info keeps its
                	// earlier value.
                	DbHelper dbHelper=BaseApplication.getDbHelper();
        			List<ResourceInfo> resources=dbHelper.getResourceInfoDao().queryForAll();
        			for (int i = 0; i < resources.size(); i++) {
        				info=resources.get(i);
					}
        			// A zero locationy counts as no data. Otherwise the record goes to
        			// IncentiveActivity as a Serializable under the key INFO.
        			if (null != info && info.getLocationy()!=0) {
        				Intent intent = new Intent(getActivity(), IncentiveActivity.class);
        				Bundle b=new Bundle();
        				b.putSerializable("INFO", info);
        				intent.putExtras(b);
        				startActivity(intent);
        			}else {
						Toast.makeText(getActivity(), "暂无数据!", Toast.LENGTH_SHORT).show();
					}
        			
				} catch (SQLException e) {
					// A query failure is logged, and the user gets the same toast as for no data.
					e.printStackTrace();
					Toast.makeText(getActivity(), "暂无数据!", Toast.LENGTH_SHORT).show();
				}
                
            }
        });

        //跳到激励出行界面
        toIncentive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens IncentiveActivity with no extras, unlike the map search path.
                startActivity(new Intent(getActivity(), IncentiveActivity.class));
            }
        });

        // All seven type buttons share this fragment's onClick, which tells them apart by view id.
        resourceType1.setOnClickListener(this);
        resourceType2.setOnClickListener(this);
        resourceType3.setOnClickListener(this);
        resourceType4.setOnClickListener(this);
        resourceType5.setOnClickListener(this);
        resourceType6.setOnClickListener(this);
        resourceType7.setOnClickListener(this);

        resourceTitle.setText(resourceType1.getText());//默认显示第一种
        resourceContent.setText("西湖，中国十大风景名胜和首批国家5A级旅游景区。2011年入选世界文化遗产名录，成为中国唯一的湖泊世界文化遗产。西湖美景，自古响彻国内外。");
        resetTypeButtonBg(1);   //设置默认选中button背景
        // Builds one ImageView per type 1 drawable, so each resume shows type 1 again whatever was
        // selected before.
        imgList=new ImageView[resourceImage1.length];
        for (int i = 0; i < imgList.length; i++) {
            ImageView imgView=new ImageView(getActivity());
            imgList[i]=imgView;
            imgView.setBackgroundResource(resourceImage1[i]);
        }
        ImagePagerAdapter adapter=new ImagePagerAdapter();
        // The pager pages come from imgList, which has just been filled.
        resource.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {
        // Each case sets the title from its button's text, sets a fixed description and the
        // highlight, and builds a new imgList of five ImageViews. An id outside the seven cases
        // changes nothing, yet the adapter below is still replaced.
        switch (v.getId()){
            case R.id.resource_type_btn1:
                resourceTitle.setText(resourceType1.getText());
                resourceContent.setText("西湖，中国十大风景名胜和首批国家5A级旅游景区。2011年入选世界文化遗产名录，成为中国唯一的湖泊世界文化遗产。" +
                        "西湖美景，自古响彻国内外。");
                resetTypeButtonBg(1);
                //1选中后更换图片数组
                imgList=new ImageView[resourceImage1.length];
                for (int i = 0; i < imgList.length; i++) {
                    ImageView imgView=new ImageView(getActivity());
                    imgList[i]=imgView;
                    imgView.setBackgroundResource(resourceImage1[i]);
                }
                break;
            case R.id.resource_type_btn2:
                resourceTitle.setText(resourceType2.getText());
                resourceContent.setText("京杭大运河贯穿南北，全长1794公里，扬波逐流两千于载。杭州段是京杭大运河的最南端，京杭大运河是杭州的“城市命脉”，" +
                        "孕育了杭州独特的文化气质");
                resetTypeButtonBg(2);
                imgList=new ImageView[resourceImage2.length];
                for (int i = 0; i < imgList.length; i++) {
                    ImageView imgView=new ImageView(getActivity());
                    imgList[i]=imgView;
                    imgView.setBackgroundResource(resourceImage2[i]);
                }
                break;
            case R.id.resource_type_btn3:
                resourceTitle.setText(resourceType3.getText());
                resourceContent.setText("西溪国家湿地公园位于杭州市区西部，是罕见的城中次生湿地。生态资源丰富、自然景观质朴、文化积淀深厚，" +
                        "曾与西湖、西冷并称杭州“三西”");
                resetTypeButtonBg(3);
                imgList=new ImageView[resourceImage3.length];
                for (int i = 0; i < imgList.length; i++) {
                    ImageView imgView=new ImageView(getActivity());
                    imgList[i]=imgView;
                    imgView.setBackgroundResource(resourceImage3[i]);
                }
                break;
            case R.id.resource_type_btn4:
                resourceTitle.setText(resourceType4.getText());
                resourceContent.setText("杭州是一座有着茶香的城市。唐代，茶叶已在杭州境内广为栽培，茶圣陆羽在余杭撰写的世界上第一部茶叶专著《茶经》中，" +
                        "就有行货走产茶的记录；现如今龙井茶已位居中国十大名茶之首。");
                resetTypeButtonBg(4);
                imgList=new ImageView[resourceImage4.length];
                for (int i = 0; i < imgList.length; i++) {
                    ImageView imgView=new ImageView(getActivity());
                    imgList[i]=imgView;
                    imgView.setBackgroundResource(resourceImage4[i]);
                }
                break;
            case R.id.resource_type_btn5:
                resourceTitle.setText(resourceType5.getText());
                resourceContent.setText("杭州佛教、始自东晋，兴于五代，盛于南宋。杭州的径山、灵隐、净慈、三竺等佛寺均名列佛教禅、教、律三宗“五山十刹”前列。");
                resetTypeButtonBg(5);
                imgList=new ImageView[resourceImage5.length];
                for (int i = 0; i < imgList.length; i++) {
                    ImageView imgView=new ImageView(getActivity());
                    imgList[i]=imgView;
                    imgView.setBackgroundResource(resourceImage5[i]);
                }
                break;
            case R.id.resource_type_btn6:
                resourceTitle.setText(resourceType6.getText());
                resourceContent.setText("欣赏秀丽美景，体验中医药养生，感受历史悠久的百年老店，保持身心的愉悦，延年益寿。杭州，养生美地在等着你。");
                resetTypeButtonBg(6);
                imgList=new ImageView[resourceImage6.length];
                for (int i = 0; i < imgList.length; i++) {
                    ImageView imgView=new ImageView(getActivity());
                    imgList[i]=imgView;
                    imgView.setBackgroundResource(resourceImage6[i]);
                }
                break;
            case R.id.resource_type_btn7:
                resourceTitle.setText(resourceType7.getText());
                resourceContent.setText("杭州素有“丝绸之府”之称。距今四千七百年，良渚就有丝织就有丝织物的存在；" +
                        "唐代大诗人白居易的诗句“丝袖织绫夸柿蒂”也道出了当时杭州丝绸的水准之高，丝绸经济之繁荣。");
                resetTypeButtonBg(7);
                imgList=new ImageView[resourceImage7.length];
                for (int i = 0; i < imgList.length; i++) {
                    ImageView imgView=new ImageView(getActivity());
                    imgList[i]=imgView;
                    imgView.setBackgroundResource(resourceImage7[i]);
                }
                break;
        }
        // A fresh adapter makes the pager drop its old pages and build new ones from the replaced
        // imgList.
        ImagePagerAdapter adapter=new ImagePagerAdapter();
        resource.setAdapter(adapter);
    }
    
    /**
     * The pages are the ImageViews in imgList themselves. instantiateItem adds one and returns it
     * as the key, so isViewFromObject is an identity check. The outer field is read on each call,
     * so after imgList is swapped the adapter must be replaced too, as onClick does.
     */
    class ImagePagerAdapter extends PagerAdapter{

		@Override
		public int getCount() {
			return imgList.length;
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			return arg0==arg1;
		}
		
		@Override
		public void destroyItem(ViewGroup container, int position,
				Object object) {
			// Removes the view at this position in the current imgList rather than the object
			// passed in.
			container.removeView(imgList[position]);
		}
		
		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// An ImageView can have only one parent, so each page view is added here and removed
			// again in destroyItem.
			container.addView(imgList[position]);
			return imgList[position];
		}
    	
    }

    /**
     * 调整底部布局位置
     */
    private void resetBottomMargin(boolean show) {
        // The cast requires bottomLl's parent to give it MarginLayoutParams and throws
        // ClassCastException otherwise.
        ViewGroup.MarginLayoutParams margin=(ViewGroup.MarginLayoutParams) bottomLl.getLayoutParams();
        if (show) {
            margin.bottomMargin = 0;
        } else {
            // A negative margin pushes the panel past the bottom edge so only a strip of the hide
            // button's height stays visible. For example, a 300 px panel with a 60 px button gives
            // -240.
            margin.bottomMargin=bottomHide.getHeight() - bottomLl.getHeight();
        }
        // Setting the params again is what makes the changed margin take effect in the next layout
        // pass.
        bottomLl.setLayoutParams(margin);
    }

    /**
     * 调整右侧文字布局位置
     */
    private void resetRightMargin(boolean show) {
        ViewGroup.MarginLayoutParams margin=(ViewGroup.MarginLayoutParams) rightLl.getLayoutParams();
        if (show) {
            margin.rightMargin = 0;
        } else {
            // Same rule to the right. For example, a 400 px panel with a 48 px button gives -352,
            // leaving just the button's width on screen.
            margin.rightMargin=rightHide.getWidth() - rightLl.getWidth();
        }
        rightLl.setLayoutParams(margin);
    }

    /**
     * 重置七种类型button背景，并设置选中的button背景
     */
    private void resetTypeButtonBg(int type){
        // All seven buttons are reset first so that only one is highlighted; a type outside 1 to 7
        // leaves all of them white.
        resourceType1.setBackgroundColor(Color.WHITE);
        resourceType2.setBackgroundColor(Color.WHITE);
        resourceType3.setBackgroundColor(Color.WHITE);
        resourceType4.setBackgroundColor(Color.WHITE);
        resourceType5.setBackgroundColor(Color.WHITE);
        resourceType6.setBackgroundColor(Color.WHITE);
        resourceType7.setBackgroundColor(Color.WHITE);
        switch (type){
            case 1:
                resourceType1.setBackgroundResource(R.drawable.resource_btn_link);
                break;
            case 2:
                resourceType2.setBackgroundResource(R.drawable.resource_btn_link);
                break;
            case 3:
                resourceType3.setBackgroundResource(R.drawable.resource_btn_link);
                break;
            case 4:
                resourceType4.setBackgroundResource(R.drawable.resource_btn_link);
                break;
            case 5:
                resourceType5.setBackgroundResource(R.drawable.resource_btn_link);
                break;
            case 6:
                resourceType6.setBackgroundResource(R.drawable.resource_btn_link);
                break;
            case 7:
                resourceType7.setBackgroundResource(R.drawable.resource_btn_link);
                break;
        }
    }

}
