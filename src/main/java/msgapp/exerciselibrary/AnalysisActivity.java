/*
 * Shows a caller-supplied text on a full-screen activity and closes it at the first touch.
 * showAnalysisActivity puts the text under the "text" extra, and setDataToView reads it back after
 * onCreate inflates the layout.
 */
package msgapp.exerciselibrary;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.widget.TextView;

import com.example.msi.exerciselibrary.R;

public class AnalysisActivity extends Activity{
    private TextView analyText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_analysis);
        initView();
        setDataToView();
    }

    private void initView(){
        analyText = (TextView) findViewById(R.id.analysis_text);
    }

    private void setDataToView(){
        String text = getIntent().getStringExtra("text");
        analyText.setText(text);
    }

    /**
     * The extra key here must match the one that setDataToView reads.
     */
    public static void showAnalysisActivity(Context context,String text){
        Intent intent = new Intent(context,AnalysisActivity.class);
        intent.putExtra("text",text);
        context.startActivity(intent);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only ACTION_DOWN finishes the activity. Returning true consumes every touch event.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            this.finish();
        }
        return true;
    }
}
