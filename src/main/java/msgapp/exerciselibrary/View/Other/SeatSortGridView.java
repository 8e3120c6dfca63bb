/*
 * Shows a grid of numbered seats that the learner fills with sort options, then grades the filled
 * order. `map` holds the data, mapping each seat key to its placed option or null; `keys`,
 * `options` and `itemViews` are parallel lists rebuilt from it in seat order, and the adapter
 * serves `itemViews` directly. setSortOption places or removes an option, rebuilds the lists, then
 * grades, posting an AnswerEvent on the EventBus and playing a pulse or shake animation. Tapping a
 * filled seat hands its option back to the linked SortTextOptionListView and empties the seat.
 * initView must run first, and setSortTextOptionListView before any tap on a filled seat or any
 * showAnswer call.
 */
package msgapp.exerciselibrary.View.Other;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;

import msgapp.exerciselibrary.Bean.Answer;
import msgapp.exerciselibrary.Bean.Option;
import msgapp.exerciselibrary.Event.AnswerEvent;
import msgapp.exerciselibrary.View.Option.ImgOptionGridView;
import msgapp.exerciselibrary.View.Option.SortTextOptionListView;

import org.greenrobot.eventbus.EventBus;

//座位排序的gridview
public class SeatSortGridView extends ImgOptionGridView{

    /**
     * The LinkedHashMap keeps insertion order, so iteration always runs "1","2",... and the
     * grading and the parallel lists depend on that order.
     */
    private LinkedHashMap<String,Option> map = new LinkedHashMap<>();
    private ArrayList<String> keys = new ArrayList<>();
    private ArrayList<Option> options = new ArrayList<>();
    /**
     * Index i of keys, options and itemViews describes the same seat; the three lists are always
     * rebuilt together so they stay aligned.
     */
    private ArrayList<SeatGridItemView> itemViews = new ArrayList<>();
    /**
     * Created in initView; update only notifies it once it exists.
     */
    private SeatSortGridAdapter adapter;
    private SortTextOptionListView sortTextOptionListView;

    public SeatSortGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setOnItemClickListener(new ItemClickListener());
    }

    /**
     * Clears the map, then adds seats "1".."num" as empty.
     */
    public void initView(int num){
        map.clear();
        for(int i = 1;i<=num;i++){

            map.put(String.valueOf(i),null);
        }
        // On a first call the lists are already empty, so clearing is skipped.
        if(itemViews.size()>0){
            itemViews.clear();
            keys.clear();
            options.clear();
        }
        for(String I:map.keySet()){

            keys.add(I);
            options.add(map.get(I));

        }
        // One item view per seat: num 4 gives keys "1".."4", four null options and four empty seat
        // views.
        for (int i=0;i<keys.size();i++){
            itemViews.add(new SeatGridItemView(getContext(),keys.get(i),options.get(i)));
        }
        adapter = new SeatSortGridAdapter();
        setAdapter(adapter);
        // With three columns, 4 seats make one full row and one seat on a second row.
        setNumColumns(3);
        setVerticalSpacing(20);
        setGravity(Gravity.CENTER);
    }

    //设置选项
    public void setSortOption(Option option){
        setOptionData(option);
        update();
        doGetAnswer(option);
    }
    //设置map里的值
    private void setOptionData(Option option){
        for(String I: map.keySet()){
            if(map.get(I)!=null&&map.get(I).getIndicator().equals(option.getIndicator())){
                map.put(I,null);
                return;
            }
        }
        for(int i=0;i<keys.size();i++){
            if(itemViews.get(i).isIfSelect()){
                map.put(keys.get(i),option);
                return;
            }
        }
       for (String I:map.keySet()){
           if(map.get(I)==null){
               map.put(I,option);
               return;
           }
       }
    }

    //校验数据正确性并返回
    private void doGetAnswer(Option option){
        StringBuilder right = new StringBuilder();
        StringBuilder answer = new StringBuilder();
        for(int i=1;i<=map.size();i++){
            right.append(i);
        }
        String rightAnswer = right.toString();
        for (String I :map.keySet()){
            if(map.get(I)!=null){
                answer.append(map.get(I).getState());
            }
        }
        String answerString = answer.toString();
        if(rightAnswer.equals(answerString)){
            AnswerEvent answerEvent  = new AnswerEvent(option,true,getAnswerString());
            EventBus.getDefault().post(answerEvent);
            checkRightWrong();
            YoYo.with(Techniques.Pulse)
                    .duration(800)
                    .playOn(this);
        }else if(rightAnswer.length()==answerString.length()&&!rightAnswer.equals(answerString)){
            AnswerEvent answerEvent  = new AnswerEvent(option,false,getAnswerString());
            EventBus.getDefault().post(answerEvent);
            checkRightWrong();
            YoYo.with(Techniques.Shake)
                    .duration(800)
                    .playOn(this);
        }
    }
    //校验正确性框
    private void checkRightWrong(){
        for(int i=0;i<options.size();i++){
            if(options.get(i)!=null&&options.get(i).getState().byteValue()==(i+1)){
                itemViews.get(i).rightFrame();
            }else{
                itemViews.get(i).wrongFrame();
            }
        }
    }
    //得到返回的文本字符串
    private ArrayList<String> getAnswerString(){
        ArrayList<String> answer = new ArrayList<>();
        for(int i=0;i<keys.size();i++){
            answer.add(options.get(i).getContent());
        }
        return answer;
    }

    //更新
    private void update(){
        keys.clear();
        options.clear();
        for(String I:map.keySet()){
            keys.add(I);
            options.add(map.get(I));
        }
        itemViews.clear();
        for (int i=0;i<keys.size();i++){
            itemViews.add(new SeatGridItemView(getContext(),keys.get(i),options.get(i)));
        }
        if(adapter!=null){
            adapter.notifyDataSetChanged();
        }
    }

    //展示在案答案
    @Override
    public void showAnswer(Answer answer) {
        //展示正确答案
        ArrayList<String> ans = answer.getSortAnswer();
        // For each position i of the stored sort answer, finds the list view's option with the
        // same content, shows its indicator in seat i, and frames the seat right when that
        // option's state is i+1.
        for(int i=0;i<ans.size();i++){
            for(int j=0;j<sortTextOptionListView.options.size();j++){
                if(sortTextOptionListView.options.get(j).getContent().equals(ans.get(i))){
                        itemViews.get(i).showAnswer(sortTextOptionListView.options.get(j).getIndicator());
                            if(sortTextOptionListView.options.get(j).getState().byteValue()==(i+1)){
                                itemViews.get(i).rightFrame();
                            }else{
                                itemViews.get(i).wrongFrame();
                            }

                }
            }
        }
    }

    //展示正确的答案
    @Override
    public void showAnswer(){
        // This local shadows the field: it reads the linked list view's options, not this grid's.
        // Seat i shows the indicator of the first option whose state is i+1 and always gets the
        // right frame.
        ArrayList<Option> options = sortTextOptionListView.options;

        for(int i=0;i<itemViews.size();i++){
            for(int j=0;j<options.size();j++){
              if(options.get(j).getState().byteValue()==(i+1)){
                  itemViews.get(i).rightFrame();
                  itemViews.get(i).showAnswer(options.get(j).getIndicator());
                  break;
              }
            }
        }
    }

    /**
     * A tap on an empty seat toggles its selection and keeps at most one seat selected, so
     * setOptionData has a single target. A tap on a filled seat returns its option to the list
     * view, empties the seat and rebuilds.
     */
    class ItemClickListener implements OnItemClickListener
    {
        //响应用户的点击事件
        public void onItemClick(AdapterView<?> parent, View view,
                                int position, long id)
        {
            //如果该位置没有选项
            if (map.get(keys.get(position)) == null) {
                //如果没有选择选项
                if (!itemViews.get(position).isIfSelect()){
                    // Clears any other selected seat before selecting this one.
                    for(SeatGridItemView I:itemViews){
                        if(I.isIfSelect()) {
                            I.setIfSelect(false);
                            I.delSelect();
                        }
                    }
                    itemViews.get(position).setIfSelect(true);
                    itemViews.get(position).doSelect();
                }//如果已经选择选项
                else{
                    itemViews.get(position).setIfSelect(false);
                    itemViews.get(position).delSelect();
                }

            } else {

             // The option is read before map.put and update, because update rebuilds the options
             // list.
             getSortTextOptionListView().setOption(options.get(position));
             map.put(keys.get(position),null);
             update();
            }

        }

    }

    /**
     * convertView is ignored, so each position shows its prebuilt item view; getItem returns the
     * seat key.
     */
    class SeatSortGridAdapter extends BaseAdapter
    {

        @Override
        public int getCount() {
            return keys.size();
        }

        @Override
        public Object getItem(int position) {
            return keys.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            return itemViews.get(position);
        }
    }

    public SortTextOptionListView getSortTextOptionListView() {
        return sortTextOptionListView;
    }

    public void setSortTextOptionListView(SortTextOptionListView sortTextOptionListView) {
        this.sortTextOptionListView = sortTextOptionListView;
    }
}
