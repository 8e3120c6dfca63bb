/*
 * Displays a school-wide ranking. The caller's student list fills a ListView whose rows show rank,
 * photo, name, level, school and score, with medal icons on the first three rows, while the user
 * header shows where the given student stands. initSchoolData finds that student's rank from their
 * place in the list, stores it on the Student, updates the header and then copies the list into
 * the adapter's backing list. The share button does nothing until initShareListener is called.
 */
package a4xv.reportlibrary.view;

import a4xv.reportlibrary.R;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

import privanor.Bean.Student;
import privanor.Interface.IShotView;
import privanor.Util.user.ShareUtil;
import privanor.Util.view.LogUtil;
import privanor.customview.LevelPhotoScoreRankListView;
import privanor.customview.ShareBtn;

public class ScoreRankSchoolView extends LinearLayout implements IShotView {

    private ListView rankSchoolListview;
    private ShareBtn shareBtn;
    private ScoreRankHeadViewUser headViewUser;

    /**
     * Java runs the field initializers for students and adapter after super() returns and before
     * the rest of this body, so adapter is already non-null when initView attaches it.
     */
    public ScoreRankSchoolView(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater.from(context).inflate(R.layout.score_rank_view, this);
        initView();
    }

    private void initView() {
        shareBtn = (ShareBtn) findViewById(R.id.rank_share);
        headViewUser = (ScoreRankHeadViewUser) findViewById(R.id.score_rank_view_user_header);
        rankSchoolListview = (ListView) findViewById(R.id.fragment_score_rank_country_listview);
        rankSchoolListview.setAdapter(adapter);
    }

    @Override
    public View getShotView() {
        return findViewById(R.id.score_rank_shot);
    }

    /**
     * Must be called explicitly after construction to make the share button respond. The context
     * is cast to Activity; in any other context the cast throws and, like any other share error,
     * only produces a log line.
     */
    public void initShareListener() {
        shareBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    ShareUtil shareUtil = new ShareUtil();
                    shareUtil.shareActivity((Activity) getContext(), "裤兜语文全校排行", "快来围观裤兜语文全校排行榜", "http://cdn.example/resource/account_student.jpg");
                } catch (Exception e) {
                    LogUtil.log("分享失败");
                }
            }
        });
    }

    /**
     * Backing list that the adapter reads live on every call; initSchoolData replaces its whole
     * content.
     */
    private ArrayList<Student> students = new ArrayList<>();
    private BaseAdapter adapter = new BaseAdapter() {
        @Override
        public int getCount() {
            return students.size();
        }

        @Override
        public Object getItem(int position) {
            return students.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        // Rows are recycled through the Holder kept in the view's tag, so every field, including
        // the medal icon, is rewritten on each call; otherwise a row could still show a previous
        // student's data.
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Holder holder;
            if (convertView == null) {
                holder = new Holder();
                convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_score_rank_country, null);
                holder.position = (TextView) convertView.findViewById(R.id.item_score_rank_country_position);
                holder.photo = (LevelPhotoScoreRankListView) convertView.findViewById(R.id.item_score_rank_country_photo);
                holder.studentName = (TextView) convertView.findViewById(R.id.item_score_rank_country_studentname);
                holder.levelIcon = (TextView) convertView.findViewById(R.id.item_score_rank_country_level_icon);
                holder.levelTextView = (TextView) convertView.findViewById(R.id.item_score_rank_country_level_textview);
                holder.schoolName = (TextView) convertView.findViewById(R.id.item_score_rank_country_schoolname);
                holder.account = (TextView) convertView.findViewById(R.id.item_score_rank_country_account);
                holder.maker = (ImageView) convertView.findViewById(R.id.item_score_rank_country_maker);
                convertView.setTag(holder);
            } else {
                holder = (Holder) convertView.getTag();
            }

            Student student = students.get(position);
            // This list includes the top three, so the shown rank is the 1-based position: index 0
            // shows 1.
            holder.position.setText("" + (position + 1));
            // A missing name or school falls back to fixed placeholder text instead of leaving the
            // recycled row's old value.
            if (student.getRealname() != null) {
                holder.studentName.setText(student.getRealname());
            } else {
                holder.studentName.setText("用户名");
            }

            holder.levelTextView.setText("lv." + student.getLevel());

            if (student.getSchoolname() != null) {
                holder.schoolName.setText(student.getSchoolname());
            } else {
                holder.schoolName.setText("学校");
            }

            holder.account.setText(student.getScore() + "分");
            holder.photo.show(student);
            initMaker(holder, position);
            return convertView;
        }

        // Index 0, 1 and 2 get the gold, silver and bronze drawables, and any higher index hides
        // the icon. GONE must be set explicitly because a recycled row may earlier have been a
        // medal row. All three drawables are loaded on every call, even though only one is used.
        private void initMaker(Holder holder, int position) {
            Drawable gold = getResources().getDrawable(R.drawable.score_rank_gold);
            Drawable silver = getResources().getDrawable(R.drawable.score_rank_silver);
            Drawable bronze = getResources().getDrawable(R.drawable.score_rank_bronze);

            if (position > 2) {
                holder.maker.setVisibility(GONE);
            } else if (position == 0) {
                holder.maker.setVisibility(VISIBLE);
                holder.maker.setImageDrawable(gold);
            } else if (position == 1) {
                holder.maker.setVisibility(VISIBLE);
                holder.maker.setImageDrawable(silver);
            } else if (position == 2) {
                holder.maker.setVisibility(VISIBLE);
                holder.maker.setImageDrawable(bronze);
            }
        }
    };

    /**
     * indexOf matches through Student.equals. A student at index 4 gets rank 5, and one not found
     * gets size + 10, so with 25 students the header shows 35. The rank is stored on the passed
     * Student before showSchoolRank reads it.
     */
    public void initSchoolData(ArrayList<Student> students, Student student) {
        int rank = students.indexOf(student);
        if (rank == -1) {
            rank = students.size() + 10;
        } else {
            rank = rank + 1;
        }
        student.setSchoolrank(rank);

        initUserData(student);
        // addAll copies the references into this view's own list, so later changes to the caller's
        // list stay hidden until the next call, which also triggers notifyDataSetChanged.
        if (students != null) {
            this.students.clear();
            this.students.addAll(students);
            adapter.notifyDataSetChanged();
        }
    }

    private void initUserData(Student student) {
        headViewUser.showSchoolRank(student);
    }

    /**
     * View holder cached in each row's tag so the findViewById lookups run once per inflated row.
     */
    class Holder {
        TextView position;
        LevelPhotoScoreRankListView photo;
        TextView studentName;
        TextView levelIcon;
        TextView levelTextView;
        TextView schoolName;
        TextView account;
        ImageView maker;
    }
}
