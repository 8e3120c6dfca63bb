/*
 * Time picker that fixes its year range and start time. It also checks that a chosen date is not
 * in the past and that an end date is not before a start date. Each check shows a toast for the
 * first problem it finds and returns false, so callers only need the boolean.
 */
package privanor.customview.time;

import android.content.Context;

import com.bigkoo.pickerview.TimePickerView;

import java.util.Calendar;
import java.util.Date;

import privanor.Util.data.DateFormat;
import privanor.Util.view.Toastu;

/**
 * 描述：自定义PickerView，实现时间检查
 */


public class MyTimePickerView extends TimePickerView {
    private Context context;

    public MyTimePickerView(Context context, Type type) {
        super(context, type);
        this.context = context;

        //设置默认可选年范围，当前年开始，后一年结束
        Calendar calendar = Calendar.getInstance();
        // The default range spans the current year and the next one.
        setRange(calendar.get(Calendar.YEAR), calendar.get(Calendar.YEAR) + 1);
        //初始化一些属性
        initPickerView();
    }

    public MyTimePickerView(Context context, Type type, int startYear, int endYear) {
        super(context, type);
        this.context = context;
        setRange(startYear, endYear);
        //初始化一些属性
        initPickerView();
    }

    private void initPickerView() {
        // Opens on the present moment. Non-cyclic wheels stop at the range ends instead of
        // wrapping around.
        setTime(new Date());
        setCyclic(false);
        setCancelable(true);
    }

    /**
     * 检查时间是否晚于当前时间
     *
     * @param time 用户选择的时间
     * @return boolean
     */
    public boolean checkIsAfterFromNow(Date time) {
        if (time == null) {
            Toastu.show(context, "请选择时间");
            return false;
        }
        // A difference of zero passes, so the exact current millisecond does not count as earlier.
        long diff = time.getTime() - System.currentTimeMillis();
        if (diff < 0) {
            Toastu.show(context, "发布时间不能早于当前时间哦");
            return false;
        }
        return true;
    }

    /**
     * 检查时间是否晚于当前时间,精确到分
     *
     * @param time 用户选择的时间
     * @return boolean
     */
    public boolean checkIsAfterFromNow_OneMin(Date time) {
        if (time == null) {
            Toastu.show(context, "请选择时间");
            return false;
        }
        //先将当前时间模糊到分
        String currTime = DateFormat.year2Min(System.currentTimeMillis());
        // Comparing with this minute-truncated value lets a selection within the current minute
        // pass, even though its instant is a few seconds behind the clock.
        Date currDate = DateFormat.string2date_year2Min(currTime);
        //如果选择时间早于模糊到分的当前时间
        if (time.getTime() < currDate.getTime()) {
            Toastu.show(context, "发布时间不能早于当前时间哦");
            return false;
        }
        return true;
    }

    /**
     * 检查结束时间是否晚于起始时间
     *
     * @param start 起始时间
     * @param end   结束时间
     * @return boolean
     */
    public boolean checkIsEndAfterStart(Date start, Date end) {
        if (start == null) {
            Toastu.show(context, "请选择开始时间");
            return false;
        } else if (end == null) {
            Toastu.show(context, "请选择结束时间");
            return false;
        }
        long diff = end.getTime() - start.getTime();
        // Equal start and end times pass; only an end that is strictly earlier fails.
        if (diff < 0) {
            Toastu.show(context, "结束时间不能早于开始时间哦");
            return false;
        }
        return true;
    }

    /**
     * 综合几种检查，并提示
     */
    public boolean checkIsDatesRegular(Date start, Date end) {
        // Because of short-circuit evaluation, the end date is only checked, and any toast shown,
        // once start passes, so the user sees one message at a time.
        return checkIsAfterFromNow_OneMin(start) && checkIsEndAfterStart(start, end);
    }
}
