/*
 * Builds the podium header for a ranking list. It inflates a layout with three score, student and
 * school text triples into itself and caches those views once, at construction. Each podium slot
 * is then filled separately by its own setter. ScoreRankView creates it in code, adds it as a list
 * header and calls one setter for each of the top three students its list holds; slots that are
 * not set keep their earlier text.
 */
package a4xv.reportlibrary.view;

import a4xv.reportlibrary.R;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import privanor.Bean.Student;

public class ScoreRankHeadViewMaker extends LinearLayout {

    private TextView goldScore;
    private TextView goldStudentName;
    private TextView goldSchoolName;

    private TextView silverScore;
    private TextView silverStudentName;
    private TextView silverSchoolName;

    private TextView bronzeScore;
    private TextView bronzeStudentName;
    private TextView bronzeSchoolName;

    /**
     * Only this Context constructor exists, so the view is built in code rather than inflated from
     * a layout; init runs here, so the setters always find their cached TextViews.
     */
    public ScoreRankHeadViewMaker(Context context) {
        super(context);
        init();
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.score_rank_header_view_maker, this);
        goldScore = (TextView) findViewById(R.id.score_rank_header_view_gold_score);
        goldStudentName = (TextView) findViewById(R.id.score_rank_header_view_gold_studentname);
        goldSchoolName = (TextView) findViewById(R.id.score_rank_header_view_gold_schoolname);

        silverScore = (TextView) findViewById(R.id.score_rank_header_view_silver_score);
        silverStudentName = (TextView) findViewById(R.id.score_rank_header_view_silver_studentname);
        silverSchoolName = (TextView) findViewById(R.id.score_rank_header_view_silver_schoolname);

        bronzeScore = (TextView) findViewById(R.id.score_rank_header_view_bronze_score);
        bronzeStudentName = (TextView) findViewById(R.id.score_rank_header_view_bronze_studentname);
        bronzeSchoolName = (TextView) findViewById(R.id.score_rank_header_view_bronze_schoolname);
    }

    /**
     * Fills the first-place slot. student must be non-null, and the numeric score becomes text
     * through String.valueOf. The silver and bronze setters below do the same for their own slots.
     */
    public void setGoldData(Student student) {
        goldScore.setText(String.valueOf(student.getScore()));
        goldSchoolName.setText(student.getSchoolname());
        goldStudentName.setText(student.getRealname());
    }

    public void setSilverData(Student student) {
        silverScore.setText(String.valueOf(student.getScore()));
        silverSchoolName.setText(student.getSchoolname());
        silverStudentName.setText(student.getRealname());
    }

    public void setBronzeData(Student student) {
        bronzeScore.setText(String.valueOf(student.getScore()));
        bronzeSchoolName.setText(student.getSchoolname());
        bronzeStudentName.setText(student.getRealname());
    }
}
