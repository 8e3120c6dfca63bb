/*
 * Lists the dubs made for one script as a row of DubItemView cards. init ignores a null script;
 * otherwise it requests the script's dubs with the DubData key, sorts them by praise count highest
 * first, and posts the result to the UI thread, where initDubsView replaces the cards with at most
 * ten. A null parse result leaves the current cards in place.
 */
package msgapp.stagelibrary.View.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import msgapp.stagelibrary.R;
import msgapp.stagelibrary.Util.DubData;

import privanor.Bean.Dubing;
import privanor.Bean.Script;
import privanor.Util.http.JsonResponseUtil;
import privanor.Util.http.OkHttpHandler;
import privanor.Util.http.SucCallBack;

/**
 * 配音作品显示模块
 */
public class DubsView extends FrameLayout{

    private LinearLayout dubItemsLayout;

    private Script script;

    public DubsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.dubs_user_view,this);
        initView();
    }

    private void initView(){
        dubItemsLayout = (LinearLayout) findViewById(R.id.dub_introduc_dubitem);
    }

    public void init(Script script){
        if(script != null){
            this.script = script;
            initDataAndView();
        }
    }

    private void initDataAndView() {
        String key = DubData.getKey();
        // A missing key is sent as the text "null" rather than dropped, so the request always
        // carries a key parameter.
        if(key == null) key = "null";
        OkHttpHandler.get()
                .url("http://app.dubbing.example/ApiService")
                .tier("dub")
                .tier("script")
                .tier(String.valueOf(script.getId()))
                .addParam("key",key)
                .build()
                .execute(new SucCallBack() {
                    @Override
                    public void Do(String data) {
                        final ArrayList<Dubing> dubings = JsonResponseUtil.dubs(data);
                        if(dubings!=null){
                            // 按点赞数从高到低排序
                            Collections.sort(dubings, new Comparator<Dubing>() {
                                @Override
                                public int compare(Dubing lhs, Dubing rhs) {
                                    // Descending order: a positive result when rhs has more
                                    // praises puts rhs first, e.g. counts 3, 9, 5 end as 9, 5, 3.
                                    // Ties return 0, and Collections.sort is stable, so equal
                                    // counts keep the server's order.
                                    int lNum = lhs.getPraisenum();
                                    int rNum = rhs.getPraisenum();
                                    if(rNum > lNum){
                                        return 1;
                                    }else if(rNum < lNum){
                                        return -1;
                                    }else{
                                        return 0;
                                    }
                                }
                            });
                            // View changes must happen on the UI thread, so the sorted list is
                            // handed over through post.
                            DubsView.this.post(new Runnable() {
                                @Override
                                public void run() {
                                    initDubsView(dubings);
                                }
                            });
                        }
                    }
                });
    }

    private void initDubsView(ArrayList<Dubing> dubings){
        if(dubings != null){
            int showSize = 0;
            // Old cards are removed first, so repeated calls replace the row rather than append to
            // it, and an empty list leaves the row empty.
            dubItemsLayout.removeAllViews();
            for(Dubing dubing:dubings){
                DubItemView item = new DubItemView(getContext(),dubing);
                // showSize counts cards already added and the loop stops once it reaches ten, so a
                // list of 25 shows its ten most-praised dubs and a list of 4 shows all four.
                dubItemsLayout.addView(item);
                //每次只显示10个
                if(++showSize >= 10) break;
            }
        }
    }

}
