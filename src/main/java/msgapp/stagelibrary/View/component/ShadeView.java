/*
 * Draws an overlay that shows resource download progress as a percentage. It registers with
 * EventBus when constructed and starts hidden. A ResourceEvent with zero completed items shows it,
 * and every event updates the percentage. It hides once the completed count equals the total. An
 * ExitStage event unregisters it from the bus.
 */
package msgapp.stagelibrary.View.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import msgapp.stagelibrary.Bean.StageEvent;
import msgapp.stagelibrary.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import privanor.Bean.ResourceEvent;
import privanor.Util.view.LogUtil;

public class ShadeView extends FrameLayout {
  private TextView rate;
  
  public ShadeView(Context context, AttributeSet attrs) {
    super(context, attrs);
    EventBus.getDefault().register(this);
    LayoutInflater.from(context).inflate(R.layout.shade_view, this);
    rate=(TextView) findViewById(R.id.shade_rate);
    // The empty listener makes the overlay clickable, so while it is visible, taps do not reach
    // the views beneath it.
    setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
      
      }
    });
    setVisibility(GONE);
  }
  
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onResourceEvent(ResourceEvent resourceEvent){
    LogUtil.log(resourceEvent.getResDownloadCompleteNumber()+":"+resourceEvent.getResourceSizeNumber());
    if(resourceEvent.getResDownloadCompleteNumber()==0){
      setVisibility(VISIBLE);
    }
    // Float division and a truncating cast give the percentage: 3 of 8 gives 0.375 × 100 = 37.5,
    // shown as "37%". A total of 0 with 0 done gives NaN, which casts to 0.
    int ra= (int) ((float)resourceEvent.getResDownloadCompleteNumber()/(float)resourceEvent.getResourceSizeNumber()*100);
    
    rate.setText(String.valueOf(ra)+"%");
    // This test runs after the text update, so the final event sets "100%" and then hides the
    // overlay.
    if(resourceEvent.getResourceSizeNumber() == resourceEvent.getResDownloadCompleteNumber()){
      setVisibility(GONE);
    }
    
  }
  /**
   * No threadMode is given, so this runs on the thread that posts the event.
   */
  @Subscribe
  public void onExitStage(StageEvent.ExitStage exitStage){
    EventBus.getDefault().unregister(this);
  }
}
