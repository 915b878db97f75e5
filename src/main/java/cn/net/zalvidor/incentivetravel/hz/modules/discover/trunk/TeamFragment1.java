/*
 * Shows the first team list as a horizontal row; when an entry is tapped, a text view shows that
 * team's info and becomes visible. The list is built by initView, which both onResume and
 * setUserVisibleHint call but which proceeds only while limit is set. The build therefore happens
 * at the first of those calls that finds the page both resumed and visible. For example, if the
 * page resumes while off-screen it waits; swiping to it then builds the list once, and later
 * visits reuse that list until the next resume.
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

public class TeamFragment1 extends Fragment {
    private TextView mText;
    private List<Map<String, Object>> list;
    HorizontalListView listView;
    /**
     * Set on every resume and cleared by initView and onPause. The list is therefore built at most
     * once per resume, and only while resumed, when the views exist.
     */
    private boolean limit = false;
    public TeamFragment1() {

    }
    
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Log.i("输出","Fragment1_onActivityCreated");
        
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        
        Log.i("输出","Fragment1_onCreateView");
        return inflater.inflate(R.layout.activity_discover_team1, container, false);
    }

   
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Log.i("输出","Fragment1_onViewCreated");
    }
    
    @Override
    public void onResume() {
        super.onResume();
        limit = true;
        // If the page is already the visible one when it resumes, no later hint change would come,
        // so the build happens here.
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
        
        System.out.println(isVisibleToUser + ":" + 2);

        Log.i("输出","Fragment1_setUserVisibleHint");
    }
    
    private void initView(){
        if(limit){
            limit = false;
        // Both views are found through the activity, which holds all four pages at once, so this
        // page uses its own ids (id_content and team_list1).
        mText = (TextView)getActivity().findViewById(R.id.id_content);
        listView = (HorizontalListView)getActivity().findViewById(R.id.team_list1);
        list = new ArrayList<Map<String,Object>>();
        Teams tms = JsonUtils.getTeams(getActivity());
        List<Team> tmList = tms.getTeam1();
        for(int i = 0; i < tmList.size();i++ ){
            // Each team is wrapped in a map under the key "team", the same key the click handler
            // reads back.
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
                       
                        // The handler expects each item to be a map holding the Team under "team",
                        // as built above.
                        Team tm = (Team) ((Map)listView.getItemAtPosition(position)).get("team");
                        mText.setText(tm.getInfo());
                        mText.setVisibility(View.VISIBLE);
                        

                    }
                });
        }
       
    }

    @Override
    public void onPause() {
        super.onPause();
        limit = false;
    }
}
