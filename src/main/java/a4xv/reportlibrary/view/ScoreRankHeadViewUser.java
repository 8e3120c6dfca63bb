/*
 * Shows the current user's own line above a ranking list: photo, name, school, score and a rank
 * number. The two public methods differ only in which rank field of the Student they write into
 * the rank slot; both then share setDataToView for the other fields.
 */
package a4xv.reportlibrary.view;

import a4xv.reportlibrary.R;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import privanor.Bean.Student;
import privanor.customview.LevelPhotoScoreRankUserView;

public class ScoreRankHeadViewUser extends LinearLayout {

    private LevelPhotoScoreRankUserView photo;
    private TextView userName;
    private TextView schoolName;
    private TextView rankNumber;
    private TextView accountNumber;

    public ScoreRankHeadViewUser(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.score_rank_header_view_user,this);
        initView();
    }

    /**
     * This constructor is the one used when the view is declared in a layout, which is how the
     * ranking views get it (they find it by id). Both constructors inflate before initView so the
     * id lookups succeed.
     */
    public ScoreRankHeadViewUser(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.score_rank_header_view_user,this);
        initView();
    }

    private void initView() {
        photo = (LevelPhotoScoreRankUserView) findViewById(R.id.score_rank_header_view_photo);
        userName = (TextView) findViewById(R.id.score_rank_header_view_name);
        schoolName = (TextView) findViewById(R.id.score_rank_header_view_schoolname);
        rankNumber = (TextView) findViewById(R.id.score_rank_header_view_rank_number);
        accountNumber = (TextView) findViewById(R.id.score_rank_header_view_account_number);
    }

    /**
     * The score, not any account value, goes into the accountNumber view; a null student leaves
     * every field here unchanged.
     */
    private void setDataToView(Student student) {
        if (student != null) {
            photo.show(student);
            userName.setText(student.getRealname());
            schoolName.setText(student.getSchoolname());
            accountNumber.setText(String.valueOf(student.getScore()));
        }
    }

    /**
     * student must be non-null here, because its country rank is read before the null check in
     * setDataToView; showSchoolRank below has the same requirement.
     */
    public void showCountryRank(Student student) {
        rankNumber.setText(String.valueOf(student.getCountryrank()));
        setDataToView(student);
    }

    public void showSchoolRank(Student student) {
        rankNumber.setText(String.valueOf(student.getSchoolrank()));
        setDataToView(student);
    }

}
