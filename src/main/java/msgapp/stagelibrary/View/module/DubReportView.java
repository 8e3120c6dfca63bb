/*
 * Shows the summary for a finished dub: script title, role names, score, star rating, duration,
 * line count and a level badge, plus a share button. The constructor inflates the layout, finds
 * the views, builds a popup list and sets the click listeners. setDataAndShow stores the dub and
 * fills the views from it. Sharing uses the stored dub, so it expects setDataAndShow to have been
 * called first.
 */
package msgapp.stagelibrary.View.module;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.hedgehog.ratingbar.RatingBar;
import com.syvaria.dakasharelibrary.view.util.ShareViewUtil;

import java.io.File;
import java.util.ArrayList;

import msgapp.stagelibrary.R;
import msgapp.stagelibrary.Util.DubData;

import privanor.Bean.Dubing;
import privanor.Util.user.ShareUtil;
import privanor.Util.view.LogUtil;
import privanor.customview.IconText;

public class DubReportView extends FrameLayout{
  private TextView roleName;// 姓名
  private TextView peiyinLevel;//配音等级
  private TextView peiyinSorce;//配音得分
  private TextView taiciNumber; //台词数量
  private TextView playTime; //演出时间
  private RatingBar ratingBar;//评分星星
  private ImageView maker;  //配音小结图标

  private TextView shareBtn;  //分享按钮
  
  private IconText dropIcon;
  
  private PopupWindow popupWindow;
  private Dubing dubing;
  private TextView scriptName;
  
  /**
   * These are the popup's rows: two fixed entries added in initView, which the adapter below
   * reads.
   */
  private ArrayList<String> data=new ArrayList<>();
  private ListView listView;
  private BaseAdapter adapter=new BaseAdapter() {
    @Override
    public int getCount() {
      return data.size();
    }
    
    @Override
    public Object getItem(int position) {
      return data.get(position);
    }
    
    @Override
    public long getItemId(int position) {
      return position;
    }
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
      Holder holder=null;
      // Row views are recycled through a Holder stored as the view's tag, so findViewById runs
      // only when a new row is inflated.
      if(convertView==null){
        holder=new Holder();
        convertView= LayoutInflater.from(DubReportView.this.getContext()).inflate(R.layout.item_dub_report_role,null);
        holder.roleName=(TextView) convertView.findViewById(R.id.item_role_name);
        convertView.setTag(holder);
      }else {
        holder= (Holder) convertView.getTag();
      }
      holder.roleName.setText(data.get(position));
      return convertView;
    }
  };
  public DubReportView(Context context,AttributeSet attrs) {
    super(context,attrs);
    LayoutInflater.from(context).inflate(R.layout.report_dub_view,this);
    initView();
    initListener();
  }
  
  private void initView() {
    roleName = (TextView) findViewById(R.id.dub_sorce_view_rolename);
    peiyinLevel = (TextView) findViewById(R.id.dub_sorce_view_peiyinlevel);
    ratingBar = (RatingBar) findViewById(R.id.dub_sorce_view_ratingbar);
    peiyinSorce = (TextView) findViewById(R.id.dub_sorce_view_peiyinsorce);
    taiciNumber = (TextView) findViewById(R.id.dub_sorce_view_taici_number);
    playTime = (TextView) findViewById(R.id.dub_sorce_view_yanchu_time);
    dropIcon= (IconText) findViewById(R.id.report_dub_view_drop_icon);
    shareBtn= (TextView) findViewById(R.id.stage_report_view);
    // The drop icon is hidden at startup, so its listener that opens the popup cannot fire unless
    // the icon is made visible.
    dropIcon.setVisibility(GONE);

    maker= (ImageView) findViewById(R.id.dub_report_maker);
    scriptName= (TextView) findViewById(R.id.report_dub_view_script_name);
    
    data.add("a");
    data.add("b");
    View contentView= LayoutInflater.from(getContext()).inflate(R.layout.popupwindow_listview,null);
    listView= (ListView) contentView.findViewById(R.id.popupwindow_listview);
    listView.setAdapter(adapter);
    
    // The popup has a background drawable and is outside-touchable, so a tap outside it dismisses
    // it. The focusable flag lets it take key input such as Back.
    popupWindow=new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT,true);
    popupWindow.setOutsideTouchable(true);
    popupWindow.setTouchable(true);
    popupWindow.setFocusable(true);
    popupWindow.setBackgroundDrawable(getResources().getDrawable(R.drawable.popupwindow_gray_bg));
    
  }
  private void setDataToView(){
    if(dubing!=null){
      scriptName.setText(dubing.getScript().getTitle());

      // Spaces become line breaks and the last character is cut off. For example, "A B " becomes
      // "A\nB\n" and then "A\nB". The role name must have at least one character, or substring
      // fails.
      String r=dubing.getRolename().replace(" ","\n");
      r=r.substring(0,r.length()-1);
      roleName.setText(r);

      peiyinSorce.setText("配音得分:"+dubing.getSorce());
      ratingBar.setStarHalfDrawable(getResources().getDrawable(R.mipmap.ic_star_half));
      // The score is divided by 20, which maps 0–100 onto five stars. A score of 85 gives 4.25
      // stars, and the half-star drawable set above is used for the fractions.
      ratingBar.setStar(dubing.getSorce()/(float)20);
      playTime.setText(dubing.getDubtime()+"分钟");
      taiciNumber.setText(dubing.getDialognum()+"句");

      // The score picks the tier: 80 or more is gold, 60–79 is silver and 20–59 is bronze. A score
      // below 20 shows "无" and leaves the badge image as it was.
      if(dubing.getSorce()>=80){
        peiyinLevel.setText("高级");
        maker.setImageDrawable(getResources().getDrawable(R.drawable.dub_gold));
      }else if(dubing.getSorce()>=60 && dubing.getSorce()<80){
        peiyinLevel.setText("中级");
        maker.setImageDrawable(getResources().getDrawable(R.drawable.dub_silver));
      }else if(dubing.getSorce()>=20 && dubing.getSorce()<60){
        peiyinLevel.setText("低级");
        maker.setImageDrawable(getResources().getDrawable(R.drawable.dub_bronze));
      }else {
        peiyinLevel.setText("无");
      }
    }
  }
  
  /**
   * This is the only public entry point for data. A null dub leaves every view unchanged.
   */
  public void setDataAndShow(Dubing dubing){
    this.dubing=dubing;
    setDataToView();
  }
  private void initListener(){
    dropIcon.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        popupWindow.showAsDropDown(dropIcon,0,0);
      }
    });
    
    shareBtn.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        try {
          int i=0;
          // The dub count passed to sharing is 0 when no student is stored.
          if(DubData.getStudent()==null){
            i=0;
          }else {
            i=DubData.getStudent().getDubnum();
          }
          final int wxdubnum = i;
          ArrayList<View> views = ShareViewUtil.initDubViewsByArgs(getContext(), dubing);
          
          String imgPath = null;
          // The score image path is passed only when it is set and the file exists on disk.
          // Otherwise null is passed.
          if(dubing.getSroceImgName()!=null && new File(dubing.getSroceImgName()).exists()){
            imgPath = dubing.getSroceImgName();
          }
          
          // The context is cast to Activity, so this view must be hosted by one.
          new ShareUtil().shareDub((Activity) getContext(), wxdubnum, dubing.getDubtime(),
              dubing.getDialognum(),views,imgPath);
          
        }catch (Exception e){
          LogUtil.log("分享失败");
        }
      }
    });
  }
  
  /**
   * This holds the single text view of a popup row.
   */
  class Holder{
    TextView roleName;
  }
}
