/*
 * Fragment that shows a dub's report by handing the Dubing from its arguments to DubReportView.
 * newInstance packs the Dubing under the "dubing" key, onCreate reads it back, and onCreateView
 * inflates the layout, finds the view and fills it, in that order.
 */
package msgapp.stagelibrary;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import msgapp.stagelibrary.View.module.DubReportView;

import privanor.Bean.Dubing;

public class DubReportFragment extends Fragment {

    private static final String DUBING = "dubing";
    private View contentView;
    private Dubing dubing;
    private DubReportView dubReportView;

    public static DubReportFragment newInstance(Dubing dubing) {
        DubReportFragment fragment = new DubReportFragment();
        Bundle args = new Bundle();
        args.putSerializable(DUBING, dubing);
        fragment.setArguments(args);
        return fragment;
    }

    public DubReportFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, dubing stays null and is passed to setDataAndShow as null.
        if (getArguments() != null) {
            dubing = (Dubing) getArguments().getSerializable(DUBING);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        contentView = inflater.inflate(R.layout.fragment_dub_report_view, container, false);
        initView();
        // Must run after initView, which looks up the view this call fills.
        setDataToView();
        return contentView;
    }

    private void initView(){
        dubReportView = (DubReportView) contentView.findViewById(R.id.activity_dub_report_view);
    }

    private void setDataToView(){
        dubReportView.setDataAndShow(dubing);
    }
}
