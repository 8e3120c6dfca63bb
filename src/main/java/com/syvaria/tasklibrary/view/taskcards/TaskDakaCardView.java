/*
 * Base for the two daka cards: it shows the daka count, the pages read and a share text, and turns
 * clicks on four share buttons into a social share plus a server request. A subclass binds the
 * TextViews and button layouts in its constructor and then calls initListener. The container later
 * passes the beans in and calls showData, which sets partyid, the counts and dakaFeel that the
 * click handler reads. A cached date entry records whether a share already happened today, and
 * that decides whether the shared count is the stored count or one more.
 */
package com.syvaria.tasklibrary.view.taskcards;

import android.app.Activity;
import android.content.Context;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zhy.autolayout.AutoLinearLayout;
import com.syvaria.tasklibrary.event.TaskCardEvent;
import com.syvaria.tasklibrary.util.TaskNetConnect;
import com.syvaria.tasklibrary.util.share.PartyShareUtil;

import org.greenrobot.eventbus.EventBus;

import privanor.Bean.party.ReadpartyRecord;
import privanor.Util.CacheUtil;
import privanor.Util.data.DateFormat;
import privanor.Util.data.GsonResolver;
import privanor.Util.user.ShareUtil;
import privanor.Util.view.LogUtil;
import privanor.Util.view.MyTextUtil;
import privanor.Util.view.Toastu;

public class TaskDakaCardView extends TaskCardView {

    protected TextView tvDakaNum;
    protected TextView tvReadNum;
    protected TextView tvContent;
    protected AutoLinearLayout llWeixinCircle;
    protected AutoLinearLayout llWeixin;
    protected AutoLinearLayout llQQ;
    protected AutoLinearLayout llQQZone;

    /**
     * Counters filled by showData from partyTypeStudent and readpartyRecord; they stay 0 when
     * those beans are absent.
     */
    private int dakaNum;
    private int readBookNum;
    private int readPageNum;
    private CacheUtil cacheUtil;
    private String dakaFeel;
    private String url;
    private String bookName;

    private int partyid;
    private String day;
    public TaskDakaCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    /**
     * Requires party to be non-null; readpartyRecord must be non-null whenever readBook is,
     * because its read page count is taken together with the book title.
     */
    protected void showData(){
        partyid = party.getId();
        if (partyTypeStudent != null){
            dakaNum = partyTypeStudent.getDakanum();
            readBookNum = partyTypeStudent.getBooknum();
        }
        if (readBook != null){
            bookName = readBook.getTitle();
            readPageNum = readpartyRecord.getBookReadpageNum();
        }
        if (tvDakaNum != null){
            tvDakaNum.setText(String.valueOf(dakaNum));
        }
        if (tvReadNum != null){
            tvReadNum.setText(String.valueOf(readPageNum));
        }
        // dakaFeel is kept because it is both the default share title and the text sent with
        // postImproveDaka; with a book it is built from book name, book count, daka count and
        // party subject, and shown with an indent span.
        if (tvContent != null){
            if (readBook == null){
                dakaFeel = "还没开始读书，快去添加一本书吧！";
                tvContent.setText(dakaFeel);
            }else {
                dakaFeel = PartyShareUtil.getDakaShareTitle(bookName, readBookNum, dakaNum, party.getSubject());
                SpannableStringBuilder span = MyTextUtil.getIndentSpan(dakaFeel);
                tvContent.setText(span);
            }

        }
        day = DateFormat.yearMonthDay(System.currentTimeMillis());
    }
    protected void initListener(){
        // Wires nothing if any of the four share layouts is unbound, so subclasses must bind them
        // before calling this.
        if (llWeixinCircle == null||llWeixin == null||llQQ == null|| llQQZone == null)return;
        llWeixinCircle.setOnClickListener(new OnShareClickListener(SHARE_MEDIA.WEIXIN_CIRCLE));
        llWeixin.setOnClickListener(new OnShareClickListener(SHARE_MEDIA.WEIXIN));
        llQQ.setOnClickListener(new OnShareClickListener(SHARE_MEDIA.QQ));
        llQQZone.setOnClickListener(new OnShareClickListener(SHARE_MEDIA.QZONE));
    }
    /**
     * true reuses dakaFeel, which was built with the current dakaNum; false rebuilds the title
     * with dakaNum + 1, so with dakaNum 5 the title speaks of 6.
     */
    private String getShareTitle(boolean isAddNum){
        String shareTitle;
        if (isAddNum){
            shareTitle = dakaFeel;
        }else {
            shareTitle = PartyShareUtil.getDakaShareTitle(bookName, readBookNum, dakaNum + 1, party.getSubject());
        }
        return shareTitle;
    }
    /**
     * A school name equal to the placeholder string becomes null, so the message is built without
     * a school; student and its school name must be non-null.
     */
    private String getShareMsg(){
        String shareMsg;
        String schoolName = student.getSchoolname();
        if (schoolName.equals("未知")){
            shareMsg = PartyShareUtil.getDakaShareMsg(null, party.getSubject());
        }else {
            shareMsg = PartyShareUtil.getDakaShareMsg(schoolName, party.getSubject());
        }
        return shareMsg;
    }
    /**
     * Same choice as getShareTitle: true puts the current dakaNum in daynum, false puts dakaNum +
     * 1.
     */
    private String getShareUrl(boolean isAddNum){
        String url;
        if (isAddNum){
            url = getShareUrlByIsAddNum(dakaNum );
        }else {
            url = getShareUrlByIsAddNum(dakaNum + 1);
        }
        return url;
    }
    /**
     * partyid is set only by showData, so that must have run before a share builds this query.
     */
    private String getShareUrlByIsAddNum(int dakaNum){
        return "http://app.share.example/ApiService/partyshare/daka/index.html?" +
                "recordid=" + readpartyRecord.getId() + "&" +
                "userid=" + student.getUser().getId()+"&" +
                "partyid=" + partyid + "&" +
                "studentid=" + student.getId() + "&" +
                "booknum="+ readBookNum + "&" +
                "daynum="+ dakaNum;
    }
    /**
     * True only when the value cached under daka_data contains today's year-month-day string; no
     * cached value gives false.
     */
    private boolean isTodayDaka(){
        if (cacheUtil == null){
            cacheUtil = new CacheUtil(getContext(), "daka");
        }
        String dataData = cacheUtil.get("daka_data");
        if (dataData == null){
            return false;
        }else if (!dataData.contains(DateFormat.yearMonthDay(System.currentTimeMillis()))){
            return false;
        }else {
            return true;
        }
    }
    /**
     * Writes today's date under daka_data unless it is already there, replacing any earlier date,
     * so only the latest day is kept.
     */
    private void setTodayDaka(){
        if (cacheUtil == null){
            cacheUtil = new CacheUtil(getContext(), "daka");
        }
        String data = cacheUtil.get("daka_data");
        if (data == null){
            cacheUtil.put("daka_data", DateFormat.yearMonthDay(System.currentTimeMillis()));
        }else if (!data.contains(DateFormat.yearMonthDay(System.currentTimeMillis()))){
            cacheUtil.put("daka_data", DateFormat.yearMonthDay(System.currentTimeMillis()));
        }
    }
    class OnShareClickListener implements OnClickListener{
        private SHARE_MEDIA platform;
        public OnShareClickListener(SHARE_MEDIA platform) {
            this.platform = platform;
        }
        @Override
        public void onClick(View v) {
            if (!isCanEntry()){
                return;
            }
            // The checks run in order: the base entry check, then the step-4 gate, which shows a
            // toast when it fails, then a non-null platform.
            if (!ifUnCompCanEntry(4)){
                Toastu.show(getContext(), "请先完成读后感哦");
                return;
            }
            if (platform == null){
                return;
            }
            String shareTitle;
            String shareMsg;
            String url;
            shareMsg = getShareMsg();
            // Below progress 4, the first share of the day uses dakaNum + 1 and marks today in the
            // cache; later shares that day, and any share at progress 4, use the stored count.
            // With dakaNum 5 and progress 3, for example, the first share says 6 and a second one
            // says 5.
            if (readpartyRecord.getRecordProgress() < 4){
                if (!isTodayDaka()){
                    shareTitle = getShareTitle(false);
                    url = getShareUrl(false);
                    setTodayDaka();
                }else {
                    shareTitle = getShareTitle(true);
                    url = getShareUrl(true);
                }
            }else {
                shareTitle = getShareTitle(true);
                url = getShareUrl(true);
            }
            // getContext() must be an Activity here and in onFail, because both cast it.
            new ShareUtil().shareOnePlatformWeb((Activity) getContext(), platform, url, shareTitle, shareMsg, "http://v.share.example/resource/readparty.jpg");
            // The daka request goes out on every click that passes the checks, right after the
            // share starts, and does not wait for the share result.
            TaskNetConnect.postImproveDaka(key, partyid, studentid, dakaFeel, readpartyRecord.getId(), new GsonResolver.OnObjectListener() {
                @Override
                public void success(Object o) {
                    ReadpartyRecord readpartyRecord = (ReadpartyRecord) o;
                    // Event code 5 is posted only when the returned progress is exactly one above
                    // recordProgress.
                    if (readpartyRecord.getRecordProgress() - recordProgress == 1){
                        EventBus.getDefault().post(new TaskCardEvent(getContext(), 5));
                    }
                    LogUtil.log("添加打卡成功");
                }
            }, new GsonResolver.OnFailListener() {
                @Override
                public void fail() {
                    onFail();
                }
            });
        }
        private void onFail(){
            ((Activity)getContext()).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toastu.show(getContext(), "添加打卡失败");
                }
            });
        }
    }
}
