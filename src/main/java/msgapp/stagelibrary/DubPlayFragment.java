/*
 * Fragment that plays back a finished dub on a stage and shows its comments below. The Dubing
 * arrives through the arguments bundle set by newInstance. initView stores it in DubData, builds
 * the stage from its script with StageFactory, and initialises CommentView.
 */
package msgapp.stagelibrary;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import msgapp.stagelibrary.Util.DubData;
import msgapp.stagelibrary.Util.StageFactory;
import msgapp.stagelibrary.View.Stage.StageView;
import msgapp.stagelibrary.View.module.CommentView;

import privanor.Bean.Dubing;

public class DubPlayFragment extends Fragment {

    private static final String DUBING = "dubing";
    private View contentView;
    private Dubing dubing;
    private FrameLayout workCommentStage;
    private CommentView workAllCommentview;

    public static DubPlayFragment newInstance(Dubing dubing) {
        DubPlayFragment fragment = new DubPlayFragment();
        Bundle args = new Bundle();
        args.putSerializable(DUBING, dubing);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Android needs a public no-argument constructor to recreate a fragment, and arguments survive
     * recreation, which is why data goes in through newInstance.
     */
    public DubPlayFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            dubing = (Dubing) getArguments().getSerializable(DUBING);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        contentView = inflater.inflate(R.layout.fragment_dub_play_view, container, false);
        initView();
        return contentView;
    }

    private void initView() {
        workCommentStage = (FrameLayout) contentView.findViewById(R.id.work_comment_stage);
        workAllCommentview = (CommentView) contentView.findViewById(R.id.work_all_commentview);
        // dubing is only non-null when the fragment was built by newInstance; otherwise getScript
        // below throws.
        DubData.setDubing(dubing);
        // As soon as the stage reports its resources complete, the shared script player is
        // stopped.
        StageFactory.create(dubing.getScript(),workCommentStage, new StageView.OnResCompleteListener() {
            @Override
            public void onComplete() {
                DubData.getScriptPlayer().stop();
            }
        });
        workAllCommentview.init(dubing);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}
