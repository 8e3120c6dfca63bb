/*
 * Displays the national ranking. The first three students of the caller's list go into a podium
 * header at the top of the ListView, and the rest fill list rows numbered from 4. A user header
 * shows the given student's country rank. initCountryData drives these steps in that order: user
 * header, podium, then the remaining rows. The share button only responds after initShareListener
 * is called.
 */
package a4xv.reportlibrary.view;

import a4xv.reportlibrary.R;

import android.app.Activity;
import android.content.Context;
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

/**
 * 积分排行表
 */

public class ScoreRankView extends LinearLayout implements IShotView {

    private ScoreRankHeadViewMaker headViewMaker;
    private ScoreRankHeadViewUser headViewUser;
    private ListView rankCountryListview;
    private ShareBtn shareBtn;

    /**
     * The field initializers for students and adapter run after super() and before initView, so
     * setAdapter receives an adapter that is ready.
     */
    public ScoreRankView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.score_rank_view, this);
        initView();
    }

    private void initView() {
        shareBtn = (ShareBtn) findViewById(R.id.rank_share);
        rankCountryListview = (ListView) findViewById(R.id.fragment_score_rank_country_listview);
        headViewUser = (ScoreRankHeadViewUser) findViewById(R.id.score_rank_view_user_header);
        // The podium header is created in code and added before setAdapter, because ListView on
        // older Android releases rejects addHeaderView once an adapter is set.
        headViewMaker = new ScoreRankHeadViewMaker(getContext());
        rankCountryListview.addHeaderView(headViewMaker);
        rankCountryListview.setAdapter(adapter);
    }

    @Override
    public View getShotView() {
        return findViewById(R.id.score_rank_shot);
    }

    /**
     * Must be called explicitly. A context that is not an Activity makes the cast fail, and that
     * failure, like any other share error, only produces a log line.
     */
    public void initShareListener() {
        shareBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    ShareUtil shareUtil = new ShareUtil();
                    shareUtil.shareActivity((Activity) getContext(), "裤兜语文全国排行", "快来围观裤兜语文全国排行榜", "http://cdn.example/resource/account_student.jpg");
                } catch (Exception e) {
                    LogUtil.log("分享失败");
                }
            }
        });
    }

    /**
     * student must be non-null for the header, and students must be non-null because its size is
     * read. Example: with 10 students, indices 0 to 2 fill the podium and indices 3 to 9 become
     * seven rows labelled 4 to 10.
     */
    public void initCountryData(ArrayList<Student> students, Student student) {
        initUserData(student);
        initHeadViewMakerData(students);
        removeTopThree(students);
    }

    private void initUserData(Student student) {
        headViewUser.showCountryRank(student);
    }

    /**
     * Fills only as many podium slots as there are students: with 2 students the bronze slot keeps
     * its earlier text, and with none the podium is untouched.
     */
    private void initHeadViewMakerData(ArrayList<Student> students) {
        if (students.size() >= 3) {
            headViewMaker.setGoldData(students.get(0));
            headViewMaker.setSilverData(students.get(1));
            headViewMaker.setBronzeData(students.get(2));
        } else if (students.size() == 2) {
            headViewMaker.setGoldData(students.get(0));
            headViewMaker.setSilverData(students.get(1));
        } else if (students.size() == 1) {
            headViewMaker.setGoldData(students.get(0));
        }
    }

    /**
     * The rows are replaced only when there are more than three students; with three or fewer, all
     * of whom sit in the podium, the rows from a previous call stay.
     */
    private void removeTopThree(ArrayList<Student> students) {
        ArrayList<Student> tempData = new ArrayList<>();
        if (students.size() > 3) {
            for (int i = 3; i < students.size(); i++) {
                tempData.add(students.get(i));
            }
            this.students.clear();
            this.students.addAll(tempData);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Holds the students from index 3 onward of the last list passed in; the adapter reads it on
     * each call.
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
            // Adapter position 0 is the fourth student overall, so 4 is added to get the shown
            // rank.
            holder.position.setText("" + (position + 4));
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
            // The medal icon is always hidden here because the medals appear in the podium header
            // instead.
            holder.maker.setVisibility(GONE);
            return convertView;
        }
    };

    /**
     * View holder stored in each row's tag so recycled rows skip the findViewById lookups.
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
