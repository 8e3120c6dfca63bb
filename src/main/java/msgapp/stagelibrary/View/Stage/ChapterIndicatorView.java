/*
 * Shows the current chapter name with a drop-in fade each time a step arrives from a new chapter.
 * The view registers on the EventBus when it is built and unregisters on the ExitStage event.
 * onStep filters through ifMyEvent, which compares against the last shown name. setChapterName
 * stores the name, sets the text and plays the animation.
 */
package msgapp.stagelibrary.View.Stage;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

import msgapp.stagelibrary.Bean.Group;
import msgapp.stagelibrary.Bean.StageEvent;
import msgapp.stagelibrary.Interface.IChapterIndicator;
import msgapp.stagelibrary.Interface.IStepHandler;
import msgapp.stagelibrary.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChapterIndicatorView extends FrameLayout implements IChapterIndicator,IStepHandler{
    private TextView chapterText;
    private String chapterName;

    public ChapterIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.chapter_indicator,this);
        EventBus.getDefault().register(this);
        initView();
    }

    private void initView(){
        chapterText = (TextView) findViewById(R.id.chapter_text);
    }

    @Override
    public void setChapterName(String name) {
        this.chapterName = name;
        chapterText.setText(name);
        // Every name change replays the drop-in, even while the indicator is already visible.
        show();
    }

    @Override
    public void show(){
        YoYo.with(Techniques.FadeInDown)
                .duration(300)
                .playOn(this);
    }

    @Override
    public void miss(){
        YoYo.with(Techniques.FadeOutDown)
                .duration(300)
                .playOn(this);
    }

    public String getChapterName() {
        return chapterName;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void onStep(Group.Step step) {
        if(ifMyEvent(step)) {
            setChapterName(step.getChapterName());
        }
    }

    @Subscribe
    public void onExitStage(StageEvent.ExitStage exitStage){
        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean ifMyEvent(Group.Step step) {
        // Steps from chapters A, A, B show A once and then B; the first step always passes because
        // the name starts null.
        return chapterName == null || !chapterName.equals(step.getChapterName());
    }
}
