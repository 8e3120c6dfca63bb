/*
 * Shows a dialogue line and speaker name for ShowDialog steps. The view registers on the EventBus
 * when it is built and unregisters on the ExitStage event. onStep handles only steps that pass
 * ifMyEvent and switches on the step's dialog action. FadeIn shows the box and sets the text,
 * FadeOut only animates it away, and Normal replaces the text without animation. The last text set
 * is kept and can be read back through getDialogue.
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
import msgapp.stagelibrary.Enum.FlowStepType;
import msgapp.stagelibrary.Interface.IDialogueView;
import msgapp.stagelibrary.Interface.IStepHandler;
import msgapp.stagelibrary.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DialogueView extends FrameLayout implements IDialogueView, IStepHandler {
    private TextView dialogueText;
    private TextView roleName;
    private String dialogue;

    public DialogueView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.dialogue,this);
        EventBus.getDefault().register(this);
        initView();
    }

    /**
     * 初始化控件
     */
    private void initView() {
        dialogueText = (TextView) findViewById(R.id.dialogue_text);
        roleName = (TextView) findViewById(R.id.dialogue_rolename);
    }

    @Override
    public void setDialogue(String dialogue,String roleName){
        this.dialogue = dialogue;
        dialogueText.setText(dialogue);
        this.roleName.setText(roleName);
    }

    @Override
    public void show(){
        // FadeOut animates alpha without changing visibility, so only a box made INVISIBLE
        // elsewhere needs its visibility restored here.
        if(getVisibility() == INVISIBLE) setVisibility(VISIBLE);
        YoYo.with(Techniques.FadeInDown)
                .duration(300)
                .playOn(this);
    }

    @Override
    public void miss(){
        // Text is left in place, so a later FadeIn briefly shows the old line until setDialogue
        // runs right after show.
        YoYo.with(Techniques.FadeOutDown)
                .duration(300)
                .playOn(this);
    }

    public String getDialogue() {
        return dialogue;
    }


    /**
     * Priority 4 runs after the role images (5) for the same step.
     */
    @Subscribe(priority = 4, threadMode = ThreadMode.MAIN)
    @Override
    public void onStep(Group.Step step) {
        if(ifMyEvent(step)) {
            // Any other action value falls through and leaves the dialogue unchanged.
            switch (step.getDialogAction()) {
                case FadeIn:
                    show();
                    setDialogue(step.getDialogText(), step.getDialogRoleName());
                    break;
                case FadeOut:
                    miss();
                    break;
                case Normal:
                    setDialogue(step.getDialogText(), step.getDialogRoleName());
                    break;
            }
        }
    }

    @Subscribe
    public void onExitStage(StageEvent.ExitStage exitStage){
        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean ifMyEvent(Group.Step step) {
        // Only the step type is checked, so every dialogue step is handled regardless of speaker.
        return step.getSteptype() == FlowStepType.ShowDialog;
    }
}
