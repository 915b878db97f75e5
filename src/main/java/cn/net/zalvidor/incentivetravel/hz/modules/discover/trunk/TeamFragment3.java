/*
 * Shows the third team list as a horizontal row; when an entry is tapped, its info appears in a
 * text view that is then made visible. Building the list is left to initView, which runs from
 * onResume when the page is visible and from setUserVisibleHint when the page becomes visible.
 * initView builds only while limit is set and clears it as it builds. As a result the list is
 * built once per resume, at the moment the page is first resumed and visible together. For
 * example, if the page resumes while off-screen, nothing is built until the user swipes to it.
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

public class TeamFragment3 extends Fragment {
    private TextView mText;
    private List<Map<String, Object>> list;
    HorizontalListView listView;
    /**
     * Set on each resume and consumed by the first initView afterwards, or cleared by onPause. This
     * keeps the list from being rebuilt on every visibility change or built without its views.
     */
    private boolean limit = false;
    public TeamFragment3() {

    }
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Log.i("输出","Fragment3_onActivityCreated");
        
    }
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        Log.i("输出","Fragment3_onCreatedView");
        return inflater.inflate(R.layout.activity_discover_team3, container, false);
    }

    
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Log.i("输出", "Fragment3_onViewCreated");
    }
    @Override
    public void onResume() {
        super.onResume();
        limit = true;
        // When the page resumes while already visible, the build happens here, since no later hint
        // change would bring it.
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
        Log.i("输出","Fragment3_setUserVisibleHint");
    }
    private void initView(){
        if(limit){
            limit = false;
        Log.i("输出","Fragment3_setUserVisibleHint");
        // Looked up through the activity, which holds every page's views at once, so this page
        // relies on its own ids (id_content3 and team_list3).
        mText = (TextView)getActivity().findViewById(R.id.id_content3);
        listView = (HorizontalListView)getActivity().findViewById(R.id.team_list3);
        list = new ArrayList<Map<String,Object>>();
        Teams tms = JsonUtils.getTeams(getActivity());
        List<Team> tmList = tms.getTeam3();
        for(int i = 0; i < tmList.size();i++ ){
            // Stored under "team", the key the click handler reads back.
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
               
                // Casts the tapped position's item to a map and takes the Team stored under
                // "team", then shows that team's info.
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
        Log.i("输出","Fragment3_onPause");
    }
    
    
}
