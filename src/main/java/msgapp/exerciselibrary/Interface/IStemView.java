package msgapp.exerciselibrary.Interface;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.ArrayList;

import msgapp.exerciselibrary.Bean.Option;
import msgapp.exerciselibrary.Bean.Stem;

//所有的题干 view 都要继承这个类

/*************************************************************
        List of methods that need to be override:
                1.initView
                2.showStem
 *************************************************************/
public abstract class IStemView extends FrameLayout {
    //显示的题干
    protected Stem stem;
    //题目的选项（填空题的座位要用到）
    private ArrayList<Option> options;

    public IStemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 初始化内部的控件
     */
    public abstract void initView();

    /**
     * 把 stem 显示到控件上
     */
    protected abstract void showStem();

    /**
     * 保存题干并显示
     */
    public void setStemAndShow(Stem stem) {
        this.stem = stem;
        showStem();
    }

    /**
     * Options must be set before setStemAndShow when showStem reads them.
     */
    public void setOptions(ArrayList<Option> options) {
        this.options = options;
    }

    public ArrayList<Option> getOptions() {
        return options;
    }
}
