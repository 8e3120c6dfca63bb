/*
 * Shows a swipeable pager of dubbing cards, one per non-null step returned by
 * DubData.getDubSteps(), and drives the script player as the user moves between cards. Each card
 * stores step indexes: first where its original audio starts, then each null step that follows it.
 * The constructor registers with EventBus, inflates the layout and attaches listeners; init must
 * then supply the player and chosen roles before any page change, because the pager listener uses
 * the player. Bus events move the pager to follow playback, pause or stop the player, and refresh
 * the count of selected and completed cards.
 */
package msgapp.stagelibrary.View.module;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;

import msgapp.stagelibrary.Bean.Group;
import msgapp.stagelibrary.Bean.PositionEvent;
import msgapp.stagelibrary.Bean.StageEvent;
import msgapp.stagelibrary.R;
import msgapp.stagelibrary.Util.DubData;
import msgapp.stagelibrary.View.Stage.StageView;
import msgapp.stagelibrary.View.widget.DubIndicatorView;
import msgapp.stagelibrary.View.widget.PeiYinCard;
import msgapp.stagelibrary.View.widget.RecordButton;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import privanor.Util.view.LogUtil;

public class DubView extends FrameLayout {
    private ViewPager peiyinPager;
    private DubPagerAdapter dubPagerAdapter;
    private RecordButton recordButton;
    private DubIndicatorView dubIndicatorView;
    private ArrayList<PeiYinCard> peiYinCards;
    private ArrayList<Group.Step> dubSteps; // 本剧的总剧本（已经初始化，可能包含null）
    /**
     * Number of selected cards, recomputed only by updateProgressBar; compared with completeNum in
     * ifComplete.
     */
    private int dubNum;
    /**
     * Number of cards that are both selected and complete, recomputed only by updateProgressBar.
     */
    private int completeNum;
    private Button oriBtn;
    private StageView.ScriptPlayer scriptPlayer;
    private ArrayList<String> dubRoleNames;
    private ViewPager.OnPageChangeListener changeListener;
    private PeiYinCard nowCard;
    /**
     * Page last reported by onPageSelected; used once scrolling settles to idle.
     */
    private int pagerPosition;
    private ViewPager.PageTransformer pageTransformer = null;

    public DubView(Context context, AttributeSet androidStyle) {
        super(context, androidStyle);
        // Registers before init runs, so a bus event arriving before init would find scriptPlayer
        // null; unRegister releases the subscription.
        EventBus.getDefault().register(this);
        LayoutInflater.from(context).inflate(R.layout.dub_peiyin, this);
        initView();
        initListener();
    }

    public void initView(){
        dubIndicatorView = (DubIndicatorView) findViewById(R.id.dub_indicator_view);
        recordButton = (RecordButton)findViewById(R.id.dub_record_btn);
        peiyinPager = (ViewPager)findViewById(R.id.dub_viewpager);
        oriBtn = (Button)findViewById(R.id.dub_yuanyin_btn);
    }

    /**
     * Order matters: cards must exist before their selection state is set and before the progress
     * counts are taken.
     */
    public void init(StageView.ScriptPlayer scriptPlayer,
                     ArrayList<String> dubRoleNames){
        this.scriptPlayer = scriptPlayer;
        this.dubRoleNames = dubRoleNames;
        initPeiyinCard();
        initPeiyinCardState();
        updateProgressBar();
    }

    /**
     * For each card, the role names are tried in order and the loop stops at the first one
     * onSelectRole accepts.
     */
    private void initPeiyinCardState(){// 将已选择的角色状态设置为选中
        for(PeiYinCard peiYinCard: peiYinCards){
            for (String role: dubRoleNames){
                if(peiYinCard.onSelectRole(role)){
                    break;
                }
            }
        }
        // Needs at least one card; an empty card list makes get(0) throw here and in
        // initPeiyinCard.
        recordButton.setPeiYinCard(peiYinCards.get(0)); // 录音按钮与第一个卡片绑定
        dubIndicatorView.initData(this);
    }

    private void initPeiyinCard() {
        dubSteps = DubData.getDubSteps();
        peiYinCards = new ArrayList<>();
        PeiYinCard lastPeiYinCard = null;
        // Example: steps [A, null, B, null, null] give card A paths [0, 1] and card B paths [2, 3,
        // 4]; null steps before the first card are dropped.
        for (int i=0; i<dubSteps.size(); i++){
            Group.Step dubStep = dubSteps.get(i);
            if(dubStep != null){
                PeiYinCard peiYinCard = new PeiYinCard(getContext(), dubStep);
                peiYinCards.add(peiYinCard);
                peiYinCard.getPaths().add(i); // 添加原音起始位置
                lastPeiYinCard = peiYinCard;
            }else if(lastPeiYinCard != null){
                lastPeiYinCard.getPaths().add(i); // 添加原音结束位置
            }
        }
        // The adapter reads peiYinCards directly, so the list must be complete before it is set.
        dubPagerAdapter = new DubPagerAdapter();
        peiyinPager.setAdapter(dubPagerAdapter);
        peiyinPager.setPageTransformer(true, pageTransformer);
        nowCard = peiYinCards.get(0);
    }

    public void updateProgressBar(){
        initDubNum();
        initCompleteNum();
        dubIndicatorView.setNum(dubNum, completeNum);
    }

    public void initCompleteNum(){
        completeNum = 0;
        for(PeiYinCard peiYinCard: peiYinCards){
            // A finished recording on an unselected card is not counted.
            if(peiYinCard.isSelect() && peiYinCard.isComplete()){
                completeNum++;
            }
        }
        LogUtil.log("已完成的配音数量:" + completeNum);
    }

    /**
     * Also true when no card is selected, since both counts are then zero; it reflects the last
     * updateProgressBar call.
     */
    public boolean ifComplete(){
        return completeNum == dubNum;
    }

    private void initDubNum() {
        dubNum = 0;
        for (PeiYinCard peiYinCard:peiYinCards){
            if(peiYinCard.isSelect()){
                dubNum++;
            }
        }
        LogUtil.log("需要完成的配音总数:" + dubNum);
    }

    private void initListener(){
        changeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                pagerPosition = position; // 更新pager位置
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // Any scroll state change during playback only pauses, so a swipe made during
                // autoplay does not start the new card; the next settle to idle with the player
                // paused calls action.
                if(scriptPlayer.isPlaying()){
                    scriptPlayer.pause();
                    Toast.makeText(getContext(), "自动播放暂停", Toast.LENGTH_SHORT).show();
                }else if(state == ViewPager.SCROLL_STATE_IDLE){ // 左右不再需要联动
                    action(pagerPosition); // 播放当前位置
                }
            }
        };
        peiyinPager.addOnPageChangeListener(changeListener);
        oriBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(scriptPlayer!= null && nowCard != null){
                    // Plays from the start index of the card last set by action or
                    // setPagerPosition.
                    scriptPlayer.action(nowCard.getPaths().get(0), PositionEvent.PAGER);
                }
            }
        });
    }

    // 重置前一张和后一张
    private void resetCard(int position){
        // Bounds checks keep the first and last cards from reaching past the list.
        if(position > 0){
            PeiYinCard preCard = peiYinCards.get(position - 1);
            preCard.stopPlay();
        }
        if(position < peiYinCards.size()-1){
            PeiYinCard nextCard = peiYinCards.get(position + 1);
            nextCard.stopPlay();
        }
    }

    private void action(int position){
        nowCard = peiYinCards.get(position);
        // While the player is running, no audio is requested and only the record button is
        // rebound.
        if(!scriptPlayer.isPlaying()) { // 脚本的其他播放请求
            // 先播放上一张原音的结束位置
            if(position>=1){
                PeiYinCard preCard = peiYinCards.get(position-1);
                // A second path exists only when a null step followed the previous card; its first
                // such index is used as that card's end position.
                if(preCard.getPaths().size() > 1){
                    scriptPlayer.action(preCard.getPaths().get(1), PositionEvent.PAGER);
                }
            }
            resetCard(position); // 重置前一张和后一张
            // This start request comes after the previous card's end request, so that order is
            // kept on each call.
            scriptPlayer.action(nowCard.getPaths().get(0), PositionEvent.PAGER);
        }
        recordButton.setPeiYinCard(peiYinCards.get(position)); // 录音按钮绑定当前卡片
    }

    public void movePager(int pos){
        // Out-of-range positions are ignored; a valid jump goes through the page listener, so
        // action runs when scrolling settles.
        if(pos>=0 && pos<peiYinCards.size())
            peiyinPager.setCurrentItem(pos);
    }

    /**
     * Includes every selected card whether or not its recording is complete.
     */
    public ArrayList<String> getUploadPaths(){
        ArrayList<String> paths = new ArrayList<>();
        for (PeiYinCard peiYinCard: peiYinCards){
            if(peiYinCard.isSelect()){
                paths.add(peiYinCard.getMyDubPath());
            }
        }
        return paths;
    }

    public int getAverageSorce(){
        int allSorce = 0;
        int dubNum = 0;

        for(PeiYinCard card: peiYinCards){
            if(card.isSelect()){
                dubNum++;
                allSorce += card.getDubSorce();
            }
        }
        if(dubNum == 0)
            return 0;
        // Integer division truncates: scores 85, 90 and 92 sum to 267, and 267 / 3 gives 89.
        return allSorce/dubNum;
    }

    public int getSumSorce(){
        int sorce = 0;
        for(PeiYinCard card: peiYinCards){
            if(card.isSelect()){
                sorce += card.getDubSorce();
            }
        }
        return sorce;
    }

    public int getMaxSorce(){
        // Starting at 0 means 0 is returned when no card is selected.
        int max = 0;
        for(PeiYinCard card: peiYinCards){
            if(card.isSelect() && card.getDubSorce() > max){
                max = card.getDubSorce();
            }
        }
        return max;
    }

    public int getMinSorce(){
        // Starting at 100 means 100 is returned when no card is selected, or when every selected
        // score is 100 or higher.
        int min = 100;
        for(PeiYinCard card: peiYinCards){
            if(card.isSelect() && card.getDubSorce() < min){
                min = card.getDubSorce();
            }
        }
        return min;
    }

    public int getDubNum() {
        return dubNum;
    }

    public int getCompleteNum() {
        return completeNum;
    }

    public ArrayList<PeiYinCard> getPeiYinCards() {
        return peiYinCards;
    }

    public ArrayList<String> getDubRoleName() {
        return dubRoleNames;
    }

    public int getPagerPosition(){
        return pagerPosition;
    }

    public void exit() {
        // This view is itself subscribed, so onExitStage also receives this event and stops a
        // running player.
        EventBus.getDefault().post(new StageEvent.ExitStage());
    }

    public void clearDubFiles(){
        try{
            // Deletes the path of each selected card; delete results are ignored, and an exception
            // ends the loop, leaving the rest of the files.
            for(String path: getUploadPaths()){
                File file = new File(path);
                file.delete();
            }
        }catch (Exception e){
            LogUtil.log("清空配音数据失败");
        }
    }



    // 配音卡片的pager适配器
    class DubPagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return peiYinCards.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The card view itself is the page object, which is why isViewFromObject compares
            // identity.
            container.addView(peiYinCards.get(position));
            return peiYinCards.get(position);

        }
    }

    // 监听播放位置
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPlayPosition(PositionEvent positionEvent){
        // Events tagged PAGER, the type this view passes to scriptPlayer.action, are skipped; only
        // other playback moves the pager.
        if(positionEvent.type != PositionEvent.PAGER){ // 不是正在录音的播放
            if(dubSteps!=null && dubSteps.get(positionEvent.position)!=null){
                // The step's flow number is used directly as the page index.
                int pos = dubSteps.get(positionEvent.position).getFlowNo();
                setPagerPosition(pos);
            }
        }
    }

    private void setPagerPosition(int pos) {
        if(peiYinCards!=null) {
            // The listener is detached so this programmatic jump does not trigger pause or replay.
            // As a result, pagerPosition and nowCard are updated here instead.
            peiyinPager.removeOnPageChangeListener(changeListener);
            // Jumps without animation.
            peiyinPager.setCurrentItem(pos, false);
            pagerPosition = pos;
            nowCard = peiYinCards.get(pos);
            recordButton.setPeiYinCard(nowCard);
            peiyinPager.addOnPageChangeListener(changeListener);
        }
    }

    @Subscribe
    public void onStartRecord(StageEvent.StartRecord startRecord){
        // Runs on the posting thread, unlike onPlayPosition, which runs on the main thread.
        if(scriptPlayer.isPlaying()){
            scriptPlayer.pause();
        }
    }

    @Subscribe
    public void onFinishRecord(StageEvent.FinishRecord finishRecord){
        updateProgressBar();
    }

    @Subscribe
    public void onExitStage(StageEvent.ExitStage exitStage){
        if(scriptPlayer.isPlaying()){
            scriptPlayer.stop();
        }
    }

    @Subscribe
    public void onStop(StageEvent.Stop stop){
        // Returns the pager to the first card, rebinding the record button without starting
        // playback.
        setPagerPosition(0);
    }

    public void unRegister(){
        try {
            // Any exception from unregistering is ignored.
            EventBus.getDefault().unregister(this);
        }catch (Exception e){

        }
    }
}
