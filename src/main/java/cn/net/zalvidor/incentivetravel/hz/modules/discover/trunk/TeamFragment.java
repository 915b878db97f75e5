/*
 * Shows four pages of team content in a swipeable pager, with a row of four tabs that follow the
 * shown page and a bottom bar that slides out of view and back. Every resume runs initView,
 * initDate and initListener in that order. initView looks up the views in the activity and builds
 * the pager, initDate loads the team rows from the database, and initListener attaches tab and bar
 * handlers to the views initView found. Tab taps and page swipes both write currType, so the
 * highlighted tab and the page stay in step whichever one the user moves. onDestroyView passes the
 * pager and its four pages to ResourcePage.removePages.
 */
package cn.net.zalvidor.incentivetravel.hz.modules.discover.trunk;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.net.zalvidor.incentivetravel.hz.R;
import cn.net.zalvidor.incentivetravel.hz.base.BaseApplication;
import cn.net.zalvidor.incentivetravel.hz.base.db.DbHelper;
import cn.net.zalvidor.incentivetravel.hz.pojo.TeamInfo;
import cn.net.zalvidor.incentivetravel.hz.view.CustomViewPager;
import cn.net.zalvidor.incentivetravel.hz.view.ResourcePage;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class TeamFragment extends Fragment{
    // 声明日志TAG字符串
    private static final String TAG = "TeamFragment";
    private CustomViewPager team;
    private TextView typeName;
    // 底部是否显示
    private boolean bottomIsShow = true;
    private ImageButton bottomHide;
    private LinearLayout bottomLl;
    private TextView teamType1;
    private TextView teamType2;
    private TextView teamType3;
    private TextView teamType4;
    private RelativeLayout layout;
    /**
     * Filled by initDate on each resume with every TeamInfo row. It starts as an empty list, so it
     * is not null on the first resume even if that query throws.
     */
    private List<TeamInfo> teamlist = new ArrayList<TeamInfo>();
    private TeamInfo teamInfo = new TeamInfo();
    /**
     * Holds the tab of the shown page, from 1 to 4: the last tab tapped or swiped to. It is 1
     * whenever the pager opens on page 0, where tab 1 is highlighted.
     */
    private int currType = 1;
    
   
    /**
     * Page order in this list is the pager's index order: fragment1 is page 0 and tab 1, through
     * fragment4 at page 3 and tab 4.
     */
    List<Fragment> fragments;
    TeamFragment1 fragment1;
    TeamFragment2 fragment2;
    TeamFragment3 fragment3;
    TeamFragment4 fragment4;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        
    }
    @Override
    public View onCreateView(LayoutInflater inflater,
            ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.activity_discover_team, container, false);
    }
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Log.i("输出","滑动不能调用onActivityCreate");
    }
    @Override
    public void onResume() {
        super.onResume();
        Log.i("输出","-----------onResume------------");
        // initView has to run before initListener, because initListener attaches handlers to the
        // views initView looks up. The whole chain repeats on every resume, which creates four new
        // child fragments and a new adapter each time.
        initView();
        
        
        initDate();
        initListener();
        

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The pager id and the count 4 match the four pages that initView puts in the pager.
        ResourcePage.removePages(this, R.id.discover_team_img_vp, 4);
    }

    private void initView(){
        // Views are looked up in the whole activity rather than in this fragment's own view, so a
        // matching id elsewhere in the activity could be found instead.
        Activity activity = getActivity();
        team = (CustomViewPager)activity.findViewById(R.id.discover_team_img_vp);
        typeName = (TextView)activity.findViewById(R.id.team_typename_tv);
        bottomHide = (ImageButton)activity.findViewById(R.id.team_hide_bottom_btn);
        bottomLl = (LinearLayout)activity.findViewById(R.id.team_bottom_ll);
        teamType1 = (TextView)activity.findViewById(R.id.team_type_btn1);
        teamType2 = (TextView)activity.findViewById(R.id.team_type_btn2);
        teamType3 = (TextView)activity.findViewById(R.id.team_type_btn3);
        teamType4 = (TextView)activity.findViewById(R.id.team_type_btn4);
        layout = (RelativeLayout)activity.findViewById(R.id.layout);
        
        // Highlights tab 1 and makes it current to match page 0, the page a freshly set adapter
        // shows first.
        currType = 1;
        teamType1.setBackgroundResource(R.drawable.resource_btn_link);
        teamType2.setBackgroundColor(Color.WHITE);
        teamType3.setBackgroundColor(Color.WHITE);
        teamType4.setBackgroundColor(Color.WHITE);
        // Registered before the adapter is attached, which happens later in a posted runnable, so
        // every page change the pager reports reaches this listener.
        team.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrollStateChanged(int arg0) {
                
                
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
                
            }

            @Override
            public void onPageSelected(int arg0) {
               // Swiping repaints the tabs and makes the shown page's tab current.
               currType = arg0 + 1;
               // Only indices 0 to 3 occur, because the adapter gets four fragments. Each case
               // highlights one tab and whitens the other three, as resetType does for taps.
               switch(arg0){
               case 0:
                   teamType1.setBackgroundResource(R.drawable.resource_btn_link);
                   teamType2.setBackgroundColor(Color.WHITE);
                   teamType3.setBackgroundColor(Color.WHITE);
                   teamType4.setBackgroundColor(Color.WHITE);
                   break;
               case 1:
                   teamType2.setBackgroundResource(R.drawable.resource_btn_link);
                   teamType1.setBackgroundColor(Color.WHITE);
                   teamType3.setBackgroundColor(Color.WHITE);
                   teamType4.setBackgroundColor(Color.WHITE);
                   break;
               case 2:
                   teamType3.setBackgroundResource(R.drawable.resource_btn_link);
                   teamType2.setBackgroundColor(Color.WHITE);
                   teamType1.setBackgroundColor(Color.WHITE);
                   teamType4.setBackgroundColor(Color.WHITE);
                   break;
               case 3:
                   teamType4.setBackgroundResource(R.drawable.resource_btn_link);
                   teamType2.setBackgroundColor(Color.WHITE);
                   teamType3.setBackgroundColor(Color.WHITE);
                   teamType1.setBackgroundColor(Color.WHITE);
                   break;
               }
                
            }
        });
        fragments = new ArrayList<Fragment>();
        fragment1 = new TeamFragment1();
        fragment2 = new TeamFragment2();
        fragment3 = new TeamFragment3();
        fragment4 = new TeamFragment4();
        fragments.add(fragment1);
        fragments.add(fragment2);
        fragments.add(fragment3);
        fragments.add(fragment4);
        Log.i("输出","getChildFragmentManager");
            // A limit of 4 exceeds the three neighbours that any of the four pages has, so all
            // four child fragments are kept once created rather than destroyed when swiped away.
            team.setOffscreenPageLimit(fragments.size());
            final ResourcePage adapter = new ResourcePage(
                getActivity().getSupportFragmentManager(),
                fragments);
            // Setting the adapter executes that manager's pending transactions, which must not
            // happen while this fragment resumes inside the trunk's page transaction (right menu).
            team.post(new Runnable() {
                @Override
                public void run() {
                    team.setAdapter(adapter);
                }
            });
            
    }
    private void initDate() {
        try {
            DbHelper helper = BaseApplication.getDbHelper();
            // queryForAll returns every TeamInfo row. On SQLException the trace is printed and
            // teamlist keeps what it held before, which is the empty list on the first resume.
            teamlist = helper.getTeamInfoDao().queryForAll();
            
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }
    
    
    private void initListener() {
        teamType1.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
               
                // Tapping the tab that is already current does nothing. For example, when tab 2 is
                // current, a tap on tab 4 sets currType to 4 and resetType moves the pager to
                // index 3.
                if(currType != 1){
                currType = 1;
                resetType();
               }
            }
        });
        teamType2.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                
                if(currType != 2){
                    currType = 2;
                    resetType();
                }
            }
        });
        teamType3.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                
                if(currType != 3){
                    currType = 3;
                    resetType();
               }
            }
        });
        teamType4.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
               
                if(currType != 4){
                    currType = 4;
                    resetType();
                }
            }
        });
        
        bottomHide.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                // The slide distance leaves the button's height in view: a 200 px bar with a 48 px
                // button moves 152 px.
                float length = bottomLl.getHeight()-bottomHide.getHeight();
                TranslateAnimation anim = null;
                // While the bar is shown it slides down by the distance (positive y); while it is
                // hidden it slides back up by the same amount.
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
                        // A TranslateAnimation moves only the drawing, not the layout. Clearing it
                        // and then setting the margin makes the new position last after the
                        // animation ends.
                        bottomLl.clearAnimation();
                        // bottomIsShow was flipped before the animation started, so this passes
                        // the new state. After hiding it passes false, which gives a margin of 48
                        // - 200 = -152 in the example above; after showing it passes true, which
                        // gives 0.
                        resetBottomMargin(bottomIsShow);
                        
                    }
                });
                // Flipped now rather than when the slide ends, and onAnimationEnd relies on
                // reading this new value.
                bottomIsShow = !bottomIsShow;
                bottomLl.startAnimation(anim);
            }
        });
    }
    /**
     * 重绘底部栏的边距
     * @param isShow 底部是否显示
     */
    private void resetBottomMargin(boolean isShow){
        // Expects the bar's layout params to be margin params, since the cast throws
        // ClassCastException for any other kind.
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) bottomLl.getLayoutParams();
        int bottomMargin = 0;
        if(isShow){
            bottomMargin = 0;
        }else{
            // A negative margin moves the bar down by the bar height minus the button height, the
            // same distance the hide animation slid it.
            bottomMargin = bottomHide.getHeight()-bottomLl.getHeight(); 
        }
        lp.bottomMargin = bottomMargin;
        bottomLl.setLayoutParams(lp);
    }
    /**
     * 重置类型
     */
    private void resetType(){
        // Maps tab currType, from 1 to 4, to pager index currType - 1, and any other value changes
        // nothing. When the index actually changes, the pager also calls onPageSelected, which
        // repaints the same tab and writes the same number back to currType.
        switch(currType){
        case 1:
            teamType1.setBackgroundResource(R.drawable.resource_btn_link);
            teamType2.setBackgroundColor(Color.WHITE);
            teamType3.setBackgroundColor(Color.WHITE);
            teamType4.setBackgroundColor(Color.WHITE);
            team.setCurrentItem(0);
            break;
        case 2:
            teamType2.setBackgroundResource(R.drawable.resource_btn_link);
            teamType1.setBackgroundColor(Color.WHITE);
            teamType3.setBackgroundColor(Color.WHITE);
            teamType4.setBackgroundColor(Color.WHITE);
            team.setCurrentItem(1);
            break;
        case 3:
            teamType3.setBackgroundResource(R.drawable.resource_btn_link);
            teamType2.setBackgroundColor(Color.WHITE);
            teamType1.setBackgroundColor(Color.WHITE);
            teamType4.setBackgroundColor(Color.WHITE);
            team.setCurrentItem(2);
            break;
        case 4:
            teamType4.setBackgroundResource(R.drawable.resource_btn_link);
            teamType2.setBackgroundColor(Color.WHITE);
            teamType3.setBackgroundColor(Color.WHITE);
            teamType1.setBackgroundColor(Color.WHITE);
            team.setCurrentItem(3);
            break;
        }
    }
  
  
}
