/*
 * Shows the scripts related to a given script. init stores the script and sends an HTTP GET to
 * that script's "related" endpoint, passing the user key. The callback parses the reply into a
 * script list and posts setDataToView to the view's message queue. setDataToView then adds one
 * RelatedItemView per script into the inflated linear layout.
 */
package msgapp.stagelibrary.View.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.zhy.autolayout.AutoFrameLayout;
import com.zhy.autolayout.AutoLinearLayout;

import java.util.ArrayList;

import msgapp.stagelibrary.R;
import msgapp.stagelibrary.Util.DubData;

import privanor.Bean.Script;
import privanor.Util.http.JsonResponseUtil;
import privanor.Util.http.OkHttpHandler;
import privanor.Util.http.SucCallBack;
import privanor.Util.view.LogUtil;

public class ScriptRelatedView extends AutoFrameLayout {
  private Script script;
  private ArrayList<Script> scripts;
  private AutoLinearLayout scriptsLayout;
  
  public ScriptRelatedView(Context context, AttributeSet attrs) {
    super(context,attrs);
    LayoutInflater.from(context).inflate(R.layout.script_relate_view,this);
    initView();
  }
  
  private void initView() {
    scriptsLayout= (AutoLinearLayout) findViewById(R.id.script_relate_layout);
  }
  
  /**
   * A null script is ignored, so no request is sent and any rows already shown stay.
   */
  public void init(Script script){
    if(script!=null){
      this.script=script;
      initData();
    }
  }
  
  private void initData(){
    String key= DubData.getKey();
    // Without a stored key the literal text "null" is sent as the parameter, so the request still
    // goes out.
    if(key==null)key="null";
    
    OkHttpHandler.get().url("https://app.stage.example/ApiService").tier("script")
        .tier(script.getId().intValue()).tier("related")
        .addParam("key",key)
        .build().execute(new SucCallBack() {
      @Override
      public void Do(String data) {
        try {
          // The parsed list replaces the field. UI work is posted with post() so that adding views
          // runs on the view's thread rather than on the callback's thread.
          scripts= JsonResponseUtil.scripts(data);
          
          if(scripts!=null){
            LogUtil.log(scripts.toString());
            post(new Runnable() {
              @Override
              public void run() {
                setDataToView();
              }
            });
          }
        }catch (Exception e){
          LogUtil.log("relatedview: failed to load related scripts: "+e);
        
        }
      }
    });
  }
  
  private void setDataToView(){
    if(scripts!=null){
      // Rows are appended without removing existing children, so each successful load adds to what
      // is already shown.
      for(Script scr:scripts){
        RelatedItemView view=new RelatedItemView(getContext(),scr);
        scriptsLayout.addView(view);
      }
      // These sizes are read right after addView, before a layout pass, so new rows usually report
      // 0 here.
      for(int i=0;i<scriptsLayout.getChildCount();i++){
        View view=scriptsLayout.getChildAt(i);
        LogUtil.log("relatedview:"+view.getWidth()+":"+view.getHeight());
      }
    }
  }
}
