/*
 * Turns a list of Option beans into one ImgOptionView each and shows them in a grid through an
 * inner adapter. Each view carries its own selected flag, and the adapter recolours it on every
 * redraw. setOptions must fill optionViews before the adapter methods run, because they all read
 * that list. A tap sends the tapped Option to the SeatLineGridView given by setSeatLineGridView,
 * flips that view's flag and redraws. setOption(Option) clears the flag again for options with the
 * same indicator.
 */
package msgapp.exerciselibrary.View.Option;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;

import java.util.ArrayList;

import msgapp.exerciselibrary.Bean.Answer;
import msgapp.exerciselibrary.Bean.Option;
import msgapp.exerciselibrary.Interface.ILineOptionView;
import msgapp.exerciselibrary.Interface.OptionGridView;
import msgapp.exerciselibrary.View.Other.SeatLineGridView;

public class LineImgOptionGridView extends OptionGridView<ImgOptionView> implements ILineOptionView {

    private ItemClickListener itemClickListener;
    /**
     * Created anew by both setOptionAndShow and showOptions; update() needs one of them to have
     * run first.
     */
    private ImgOptionGridAdapter adapter;
    /**
     * Must be set before the first tap, because onItemClick calls setLineOption on it.
     */
    private SeatLineGridView seatLineGridView;

    public LineImgOptionGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    @Override
    protected void setOptionAndShow() {
        adapter = new ImgOptionGridAdapter();
        setAdapter(adapter);
    }

    @Override
    protected void setOptions(ArrayList<Option> options) {
        this.options = options;
        // A new list is built on each call, so index i in optionViews always pairs with index i in
        // options, as the adapter, the click listener and setOption expect.
        optionViews = new ArrayList<>();
        for (Option option : options) {
            optionViews.add(new ImgOptionView(getContext(), option));
        }
    }

    @Override
    protected void showOptions() {
        adapter = new ImgOptionGridAdapter();
        setAdapter(adapter);
    }

    @Override
    public void showAnswer(Answer answer) {
        // The answer's content is not read: any non-null answer marks every view selected and
        // recolours it at once.
        if (answer != null) {
            for (int i = 0; i < optionViews.size(); i++) {
                optionViews.get(i).setIfSelect(true);
                optionViews.get(i).selectState();
            }
        }
    }

    @Override
    public void showAnswer() {
        for (int i = 0; i < optionViews.size(); i++) {
            optionViews.get(i).setIfSelect(true);
            optionViews.get(i).selectState();
        }
    }

    @Override
    public void setItemClick() {
        itemClickListener = new ItemClickListener();
        setOnItemClickListener(itemClickListener);
    }



    class ImgOptionGridAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return optionViews.size();
        }

        @Override
        public Object getItem(int position) {
            return optionViews.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
          // The same prebuilt view is returned for its position every time, so convertView goes
          // unused; its colour is reset from ifSelect here so notifyDataSetChanged shows toggled
          // flags.
          if (optionViews.get(position).isIfSelect()){
              optionViews.get(position).selectState();
          } else{
              optionViews.get(position).unSelectState();
          }
            return optionViews.get(position);
        }
    }


    class ItemClickListener implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The seat grid gets the option on every tap, before the flag flips, whether the tap
            // selects or deselects it.
            getSeatLineGridView().setLineOption(options.get(position));
            if (optionViews.get(position).isIfSelect()){
                optionViews.get(position).setIfSelect(false);
            } else{
                optionViews.get(position).setIfSelect(true);
            }
            update();
            for (ImgOptionView imgOptionView : optionViews){
                if (!imgOptionView.isIfSelect()){
                    break;
                }
            }
        }

    }



    /**
     * Needs adapter to exist, so it is valid only after setOptionAndShow or showOptions.
     */
    private void update(){
        adapter.notifyDataSetChanged();
    }

    public SeatLineGridView getSeatLineGridView() {
        return seatLineGridView;
    }

    public void setSeatLineGridView(SeatLineGridView seatLineGridView) {
        this.seatLineGridView = seatLineGridView;
    }

    @Override
    public void setOption(Option option) {
        for (int i = 0; i < optionViews.size(); i++) {
            // Options are matched by indicator, not by position. If the given option's indicator
            // equals that of options.get(2), view 2 is deselected, and any other view with that
            // indicator is deselected too.
            if (option.getIndicator().equals(options.get(i).getIndicator())){
                optionViews.get(i).setIfSelect(false);
            }
        }
        update();
    }

    @Override
    public ArrayList<Option> getOptions() {
        return this.options;
    }
}
