package msgapp.exerciselibrary.Interface;

import android.content.Context;
import android.widget.FrameLayout;

import msgapp.exerciselibrary.Bean.Option;

//所有的 option item 的 view 都要继承这个类

/*************************************************************
        List of methods that need to be override:
                1.initView
                2.right
                3.wrong
                4.none
                5.showOption
                6.showMyState
 *************************************************************/
public abstract class IOptionView extends FrameLayout {
    //包含的数据
    protected Option option;

    /**
     * 保存该 view 显示的 option
     * @param context
     * @param option
     */
    public IOptionView(Context context, Option option) {
        // Only stores the option; nothing here calls initView, so the subclass has to.
        super(context);
        this.option = option;
    }

    /**
     * 初始化内部的控件
     */
    public abstract void initView();

    /**
     * Switch the view between the right, wrong and neutral appearance.
     */
    public abstract void right();
    public abstract void wrong();
    public abstract void none();

    public abstract void showOption();
    public abstract void showMyState();


    public Option getOption() {
        return option;
    }


}
