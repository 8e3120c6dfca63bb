/*
 * Shows a reading party's four task cards (book sign, XiuYiXiu, reading feeling and daka) in a
 * ViewPager with a chevron on each side. setDataAndShow is the entry point. It stores the passed
 * beans and rebuilds the card list, choosing the completed or uncompleted variant of each card
 * from the record progress. It then gives that list to the adapter and restores the requested
 * page. The page listener hides the chevron at either end, and on the last card it notifies
 * OnDakaCardSelected unless the daka step is already done.
 */
package com.syvaria.tasklibrary.view.taskcards;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.zhy.autolayout.AutoLinearLayout;
import com.syvaria.tasklibrary.R;

import java.util.ArrayList;

import privanor.Bean.Student;
import privanor.Bean.party.Party;
import privanor.Bean.party.PartyTypeStudent;
import privanor.Bean.party.ReadBook;
import privanor.Bean.party.ReadpartyRecord;
import privanor.Bean.party.ReadpartyStudent;

public class TaskCardsContainerView extends AutoLinearLayout {

    private ViewPager viewPager;
    private ImageView leftChevron;

    private ImageView rightChevron;
    /**
     * Record progress read in setDataAndShow, where 1 to 4 decides which cards are completed; it
     * is refreshed only when a book is present, and onPageSelected reads it to decide whether to
     * fire the callback.
     */
    private int state;
    private OnDakaCardSelected onDakaCardSelected;
    private ReadpartyRecord readpartyRecord;
    private ReadpartyStudent partyStudent;
    private ReadBook readBook;
    private PartyTypeStudent partyTypeStudent;
    private Party party;
    private String key;
    private Student student;
    /**
     * Callback for landing on the fourth (daka) card while that step is not yet done; set through
     * setOnDakaCardSelected and allowed to stay null.
     */
    public interface OnDakaCardSelected{
        public void onSelected();
    }


    /**
     * Backing list for the adapter, holding the four cards built by the last setDataAndShow;
     * before the first call it is empty, so the pager shows nothing.
     */
    private ArrayList<View> views = new ArrayList<>();
    /**
     * Own copy of the record list: setDataAndShow clears it and adds all passed items, so later
     * changes to the caller's list don't reach it, and this one instance is handed to every card.
     */
    private ArrayList<ReadpartyRecord> readpartyRecords = new ArrayList<>();
    public void setOnDakaCardSelected(OnDakaCardSelected onDakaCardSelected) {
        this.onDakaCardSelected = onDakaCardSelected;
    }
    public TaskCardsContainerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.task_cards_container_view, this);
        viewPager = (ViewPager) findViewById(R.id.vp_task);
        leftChevron = (ImageView) findViewById(R.id.iv_left_chevron);
        rightChevron = (ImageView) findViewById(R.id.iv_right_chevron);
    }
    /**
     * Can be called again to refresh, since each call rebuilds all four cards from scratch and
     * sets the adapter again; pagerPosition is the page to show afterwards, for example what
     * getPagerPosition returned before the refresh.
     */
    public void setDataAndShow(final ReadpartyRecord readpartyRecord, ReadpartyStudent partyStudent, ReadBook readBook, int pagerPosition, PartyTypeStudent partyTypeStudent, ArrayList<ReadpartyRecord> readpartyRecords, Party party, String key, Student student){
        if (views.size()>0){
            views.clear();
        }
        this.readpartyRecord = readpartyRecord;
        this.partyStudent = partyStudent;
        this.readBook = readBook;
        this.partyTypeStudent = partyTypeStudent;
        this.readpartyRecords.clear();
        this.readpartyRecords.addAll(readpartyRecords);
        this.party = party;
        this.key = key;
        this.student = student;
        // With no book every card is uncompleted and readpartyRecord is not read, so it may be
        // null; with a book it must be non-null.
        if (readBook == null){
            initAllInActiveState();
        }else {
            // Each higher progress marks one more leading card completed: progress 2, for example,
            // gives BookSignComp, XiuYiXiuComp, ReadFeelingUnComp and TaskDakaUnComp.
            state = readpartyRecord.getRecordProgress();
            if (state == 4){
                initDakaActiveState();
            }else if (state == 3){
                initFeelActiveState();
            }else if (state == 2){
                initXiuyixiuActiveState();
            }else if (state == 1){
                initBookMarkActiveState();
            }else {
                initBookMarkActiveState();
            }
        }
        // Setting the adapter after the list is rebuilt makes the pager drop its old pages and ask
        // getCount and instantiateItem for the new cards.
        viewPager.setAdapter(adapter);
        viewPager.setCurrentItem(pagerPosition);
        // Removing the listener before adding it keeps one registration, so repeated
        // setDataAndShow calls don't make onSelected fire several times per page change.
        viewPager.removeOnPageChangeListener(onPageChangeListener);
        viewPager.addOnPageChangeListener(onPageChangeListener);
    }
    /**
     * 获取当前viewpager位置
     */
    public int getPagerPosition() {
        return viewPager.getCurrentItem();
    }
    private void initAllInActiveState(){
        addBookSignUnCompCard();
        addXiuYiXiuUnCompCard();
        addReadFeelingUnCompCard();
        addTaskDakaUnCompCard();
    }
    private void initDakaActiveState(){
        addBookSignCompCard();
        addXiuYiXiuCompCard();
        addReadFeelingCompCard();
        addTaskDakaCompCard();;
    }
    private void initFeelActiveState(){
        addBookSignCompCard();
        addXiuYiXiuCompCard();
        addReadFeelingCompCard();
        addTaskDakaUnCompCard();
    }
    private void initXiuyixiuActiveState(){
        addBookSignCompCard();
        addXiuYiXiuCompCard();
        addReadFeelingUnCompCard();
        addTaskDakaUnCompCard();
    }
    private void initBookMarkActiveState(){
        addBookSignCompCard();
        addXiuYiXiuUnCompCard();
        addReadFeelingUnCompCard();
        addTaskDakaUnCompCard();
    }

    /**
     * Each add method builds one card with a null AttributeSet, gives it the shared beans and
     * appends it, so the call order in the init methods fixes the page order.
     */
    private void addBookSignUnCompCard(){
        BookSignUnCompCard signUnCompCard = new BookSignUnCompCard(getContext(), null);
        signUnCompCard.setDataAndShow(readpartyRecord, partyStudent, readBook, readpartyRecords, party);
        views.add(signUnCompCard);
    }
    private void addBookSignCompCard(){
        BookSignCompCard signCompCard = new BookSignCompCard(getContext(), null);
        signCompCard.setDataAndShow(readpartyRecord, partyStudent, readBook, readpartyRecords, party);
        views.add(signCompCard);
    }
    private void addXiuYiXiuUnCompCard(){
        XiuYiXiuUnCompCard xiuUnCompCard = new XiuYiXiuUnCompCard(getContext(), null);
        xiuUnCompCard.setDataAndShow(readpartyRecord, partyStudent, readBook, readpartyRecords, party);
        views.add(xiuUnCompCard);
    }
    private void addXiuYiXiuCompCard(){
        XiuYiXiuCompCard xiuCompCard = new XiuYiXiuCompCard(getContext(), null);
        xiuCompCard.setDataAndShow(readpartyRecord, partyStudent, readBook, readpartyRecords, party);
        views.add(xiuCompCard);
    }
    private void addReadFeelingUnCompCard(){
        ReadFeelingUnCompCard feelingUnCompCard = new ReadFeelingUnCompCard(getContext(), null);
        feelingUnCompCard.setDataAndShow(readpartyRecord, partyStudent, readBook, readpartyRecords, party);
        views.add(feelingUnCompCard);
    }
    private void addReadFeelingCompCard(){
        ReadFeelingCompCard feelingCompCard = new ReadFeelingCompCard(getContext(), null);
        feelingCompCard.setDataAndShow(readpartyRecord, partyStudent, readBook, readpartyRecords, party);
        views.add(feelingCompCard);
    }
    /**
     * The daka cards also take partyTypeStudent, key and student, and only the extra showData call
     * fills their counters, text and party id, which the share buttons read later.
     */
    private void addTaskDakaUnCompCard(){
        TaskDakaUnCompCard dakaUnCompCard = new TaskDakaUnCompCard(getContext(), null);
        dakaUnCompCard.setDataAndShow(readpartyRecord, partyStudent, readBook, partyTypeStudent, readpartyRecords, party, key, student);
        dakaUnCompCard.showData();
        views.add(dakaUnCompCard);
    }
    private void addTaskDakaCompCard(){
        TaskDakaCompCard dakaCompCard = new TaskDakaCompCard(getContext(), null);
        dakaCompCard.setDataAndShow(readpartyRecord, partyStudent, readBook, partyTypeStudent, readpartyRecords, party, key, student);
        dakaCompCard.showData();
        views.add(dakaCompCard);
    }
    /**
     * Serves the prebuilt cards from views instead of creating pages; position indexes straight
     * into the list.
     */
    private PagerAdapter adapter = new PagerAdapter() {
        @Override
        public int getCount() {
            return views.size();
        }
        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The same card is added to the container and returned as the page key, which lets
            // isViewFromObject compare by identity and destroyItem cast the key back to a View.
            container.addView(views.get(position));
            return views.get(position);
        }
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    };

    private ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener(){
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }
        @Override
        public void onPageSelected(int position) {
            // Position 0 is the first card and 3 is the last of the four, so only those two hide a
            // chevron.
            if (position == 0){
                leftChevron.setVisibility(View.INVISIBLE);
                rightChevron.setVisibility(View.VISIBLE);
            }else if (position == 3){
                leftChevron.setVisibility(View.VISIBLE);
                rightChevron.setVisibility(View.INVISIBLE);
                // On the daka card nothing is reported when progress is 4 and a book exists;
                // otherwise, including every case without a book, the callback runs if one is set.
                if (state == 4 && readBook != null){

                }else if (onDakaCardSelected != null){
                    onDakaCardSelected.onSelected();
                }
            }else {
                leftChevron.setVisibility(View.VISIBLE);
                rightChevron.setVisibility(View.VISIBLE);
            }
        }
        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };
}
