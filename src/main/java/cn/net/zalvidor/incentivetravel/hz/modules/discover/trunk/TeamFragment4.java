/*
 * Shows the fourth team list as a horizontal row; when an entry is tapped, that team's info
 * appears in a text view that is then made visible. onResume arms limit, and both onResume (if the
 * page is visible) and setUserVisibleHint (when the page becomes visible) call initView. initView
 * builds the list only while limit is armed and disarms it as it builds. onPause also disarms it,
 * so nothing is built while the page is paused. For example, if the page resumes while off-screen
 * and the user then swipes to it, the list is built at that swipe; later swipes reuse it until the
 * next resume.
 */
package cn.net.zalvidor.incentivetravel.hz.modules.discover.trunk;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import cn.net.zalvidor.incentivetravel.hz.R;
import cn.net.zalvidor.incentivetravel.hz.entity.Team;
import cn.net.zalvidor.incentivetravel.hz.entity.Teams;
import cn.net.zalvidor.incentivetravel.hz.util.JsonUtils;
import cn.net.zalvidor.incentivetravel.hz.view.HorizontalListView;
import cn.net.zalvidor.incentivetravel.hz.view.TeamAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TeamFragment4 extends Fragment
{
    private TextView mText ;
    private List<Map<String, Object>> list;
    HorizontalListView listView;
    /**
     * onResume sets this and initView or onPause clears it, so the list is built at most once per
     * resume, and only while resumed.
     */
    private boolean limit = false;
    public TeamFragment4()
    {
        // Required empty public constructor
    }
    
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Log.i("输出","Fragment4_onActivityCreated");
        
    }


    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        Log.i("输出","Fragment4_onCreatedView");
        return inflater.inflate(R.layout.activity_discover_team4, container, false);
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Log.i("输出","Fragment4_onViewCreated");
        
    }
    
    @Override
    public void onResume() {
        super.onResume();
        limit = true;
        // Builds at once when the page resumes as the visible one, since no later hint change
        // would come.
        if(this.getUserVisibleHint()){
            initView();
        }
       
    }
    
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {

        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            initView();
        }

        Log.i("输出","Fragment4_setUserVisibleHint");
    }
    
    private void initView(){
        if(limit){
            limit = false;
        Log.i("输出","Fragment4_setUserVisibleHint");
        // These lookups search the whole activity, where all four pages' views exist together, so
        // this page relies on its own ids (id_content4 and team_list4).
        mText = (TextView)getActivity().findViewById(R.id.id_content4);
        listView = (HorizontalListView)getActivity().findViewById(R.id.team_list4);
        list = new ArrayList<Map<String,Object>>();
        Teams tms = JsonUtils.getTeams(getActivity());
        List<Team> tmList = tms.getTeam4();
        for(int i = 0; i < tmList.size();i++ ){
            // The key "team" has to match the one the click handler reads.
            Map<String,Object> map = new HashMap<String,Object>();
            map.put("team", tmList.get(i));
            list.add(map);
        }
        TeamAdapter adapter = new TeamAdapter(getActivity(),list);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener()
        {
            @Override
            public void onItemClick(AdapterView<?> parent,
                    View view, int position, long id)
            {
               
                // Takes the Team stored under "team" in the tapped position's map and shows its
                // info.
                Team tm = (Team) ((Map)listView.getItemAtPosition(position)).get("team");
                mText.setText(tm.getInfo());
                mText.setVisibility(View.VISIBLE);
                

            }
        });
        }
        
    }
    
    @Override
    public void onPause()
    {
        super.onPause();
        limit = false;
        Log.i("输出","Fragment4_onPause");
    }
    
}
