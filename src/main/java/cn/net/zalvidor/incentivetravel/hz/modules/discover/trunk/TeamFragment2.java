/*
 * Shows the second team list as a horizontal row; when an entry is tapped, its info appears in a
 * text view that becomes visible. onResume sets limit and setUserVisibleHint reacts to the page
 * becoming visible, and each of them calls initView. initView builds only while limit is set, and
 * clears limit as it builds. The build therefore waits until the page is both resumed and visible,
 * and then runs once. For example, if the page resumes while off-screen and the user then swipes
 * to it, the list is built at that swipe; swiping away and back does not rebuild it until the next
 * resume.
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

public class TeamFragment2 extends Fragment
{
    private TextView mText;
    private List<Map<String, Object>> list;
    private HorizontalListView listView;
    /**
     * Armed by onResume and cleared by initView and onPause, so the list is built once per resume
     * and only while the view exists.
     */
    private boolean limit = false;
    public TeamFragment2()
    {
        // Required empty public constructor
    }
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Log.i("输出","Fragment2_onActivityCreated");
        
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        
        Log.i("输出","Fragment2_onCreatedView");
        return inflater.inflate(R.layout.activity_discover_team2, container, false);
    }

   
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Log.i("输出","Fragment2_onViewCreated");
    }
    
    @Override
    public void onResume() {
        super.onResume();
        limit = true;
        // Covers the case of resuming while already visible, when no later hint change would
        // trigger the build.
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
        
        Log.i("输出","Fragment2_setUserVisibleHint");
    }
    
    private void initView(){
        if(limit){
            limit = false;
        Log.i("输出","Fragment2_setUserVisibleHint");
        // These lookups search the whole activity, where all four pages exist together, so this
        // page relies on its own ids (id_content2 and team_list2).
        mText = (TextView)getActivity().findViewById(R.id.id_content2);
        listView = (HorizontalListView)getActivity().findViewById(R.id.team_list2);
        list = new ArrayList<Map<String,Object>>();
        Teams tms = JsonUtils.getTeams(getActivity());
        List<Team> tmList = tms.getTeam2();
        for(int i = 0; i < tmList.size();i++ ){
            // The key "team" must match the one the click handler reads.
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
               
                // Reads back the Team stored under "team" in the tapped position's map and shows
                // its info.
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
        Log.i("输出","Fragment2_onPause");
    }
}
