/*
 * Browses a tree of Res nodes one level at a time in a plain list. show(parent) is the only place
 * that changes level: it records nowParent, refills nowList from the top-level models or from the
 * parent's children, then rebuilds the labels shown by the ArrayAdapter and the path text. Tapping
 * a node at layer 4 or deeper opens WorkShowDayActivity, and tapping any other node descends into
 * it. Back and the path text climb through the parent link, and a SUBJECT_DATA change returns to
 * the top level.
 */
package org.syvaria.teacherapp.Activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.syvaria.teacherapp.EventHandler.DataFactory;
import org.syvaria.teacherapp.R;
import org.syvaria.teacherapp.View.VisitorDialog;

import privanor.Bean.Res;
import privanor.Bean.User;
import privanor.Event.ChangeDataEvent;
import privanor.Event.InitDataEvent;
import privanor.Interface.BaseActivity;

/**
 * 备课：逐层浏览教材资源（科目 → 教材 → 课 → 天），点开某一天查看当天的题目内容。
 */
public class BeikeActivity extends BaseActivity {

    TextView tvTitle;
    TextView tvPath;
    ListView lvRes;
    private Res nowParent;                          //当前层的父节点，null 为科目层
    private ArrayList<Res> nowList = new ArrayList<Res>();
    /**
     * Kept in step with nowList: names.get(i) labels nowList.get(i), which the click handler
     * relies on.
     */
    private ArrayList<String> names = new ArrayList<String>();
    private ArrayAdapter<String> adapter;
    private VisitorDialog visitorDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_beike);
        initView();
        initData();
        initListener();
    }

    @Override
    protected void initView() {
        tvTitle = (TextView) findViewById(R.id.top_title_text_title_text);
        tvPath = (TextView) findViewById(R.id.beike_path);
        lvRes = (ListView) findViewById(R.id.beike_list);
        tvTitle.setText("备课");
        // Bound to the names list itself, so show refills that list in place rather than replacing
        // it.
        adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, names);
        lvRes.setAdapter(adapter);
    }

    @Override
    protected void initData() {
        // Shows whatever top-level data is already loaded, then requests a fresh subject load;
        // onDataChangeEvent redraws the list when the load arrives.
        show(null);
        loadingDialog.show();
        EventBus.getDefault().post(new InitDataEvent(InitDataEvent.INIT_SUBJECT_DATA));
    }

    @Override
    protected void initListener() {
        lvRes.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Res res = nowList.get(position);
                // Layer 4 and deeper are treated as leaves.
                if (res.getLayer() >= 4) {
                    WorkShowDayActivity.actionStart(BeikeActivity.this, res);
                } else {
                    show(res);
                }
            }
        });
        tvPath.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back();
            }
        });
    }

    @Override
    protected void onDataChangeEvent(ChangeDataEvent changeDataEvent) {
        if (changeDataEvent.getType() == ChangeDataEvent.SUBJECT_DATA) {
            loadingDialog.miss();
            // 资源树已重建，回到科目层
            show(null);
        }
    }

    @Override
    public void onBackPressed() {
        // Back climbs one level first and leaves the activity only from the top level.
        if (!back()) super.onBackPressed();
    }

    //回到上一层，已在科目层时返回 false
    private boolean back() {
        if (nowParent == null) return false;
        // Shows the parent's own parent; if that link is null, the top level is shown.
        show(nowParent.getPres());
        return true;
    }

    private void show(Res parent) {
        nowParent = parent;
        nowList.clear();
        if (parent == null) {
            nowList.addAll(DataFactory.getInstance().getAllModel());
        } else {
            nowList.addAll(parent.getcRes());
            // Trimming runs after nowList is filled and before labels are built, so removed books
            // never get a label.
            if (parent.getLayer() == 1) checkVisitor();
        }
        names.clear();
        for (Res res : nowList) {
            // Non-leaf rows append their child count, e.g. a node with 3 children reads
            // "content（3）"; leaves show only their content.
            names.add(res.getLayer() >= 4 ? res.getContent() : res.getContent() + "（" + res.getcRes().size() + "）");
        }
        adapter.notifyDataSetChanged();
        StringBuilder path = new StringBuilder();
        // Walks up from the parent to the root, inserting at the front, so the path reads root
        // first: with parent C under B under A, the text is " > A > B > C".
        for (Res r = parent; r != null; r = r.getPres()) {
            path.insert(0, " > " + r.getContent());
        }
        tvPath.setText(parent == null ? "全部科目" : "返回上一层" + path);
    }

    // 游客只能看到每个科目的前 visitor_book_limit 本教材
    private void checkVisitor() {
        User user = DataFactory.getInstance().getUser();
        int limit = getResources().getInteger(R.integer.visitor_book_limit);
        // Trims only when the level holds more entries than the limit; a limit of 2 with 5 books
        // removes the last 3.
        if (user != null && user.isVisitor() && nowList.size() > limit) {
            while (nowList.size() > limit) nowList.remove(nowList.size() - 1);
            // The dialog is created on first need and reused on later visits.
            if (visitorDialog == null) {
                visitorDialog = new VisitorDialog(this, getResources().getString(R.string.visitor_book_tip));
            }
            visitorDialog.show();
        }
    }
}
