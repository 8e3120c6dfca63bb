/*
 * Named slots where a role image can be placed, each numbered for JSON and holding screen
 * coordinates that initLocationData fills in from the display size. Width and height live in
 * static fields shared by all constants, and every x and y stays 0 until initLocationData runs.
 */
package msgapp.stagelibrary.Enum;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

public enum ImagePosition implements IEnum {

    None(0),//无
    Left(1),//左边
    Right(2),//右边
    Middle(3),//中间
    LeftMiddle(4),//左中间位置
    RightMiddle(5),//右中间位置
    LeftOut(6), RightOut(7),//空位置
    ;


    private int type;


    /**
     * Pixel width read from the display metrics of the context passed to initLocationData; it is 0
     * before that call.
     */
    private static int WIDTH;//屏幕宽
    private static int HEIGHT;//屏幕高
    private int x;
    private int y;

    public static final int VERTICAL = 1;//垂直
    public static final int HORIZONTAL = 2;//水平
    /**
     * Public and mutable, defaulting to VERTICAL; within this enum only the getter reads it.
     */
    public static int orientation = VERTICAL;


    ImagePosition(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    private static void initScreenData(Context context) {
        WIDTH = getWidth(context);
        HEIGHT = getHeight(context);
    }


    private static int getWidth(Context context) {
        Resources resources = context.getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        return dm.widthPixels;
    }

    private static int getHeight(Context context) {
        Resources resources = context.getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        return dm.heightPixels;
    }

    /**
     * Must run before getX or getY return useful values. Slots sit at fifths of the width, all at
     * half the height. The division happens before the multiply, so on a 1080 by 1920 screen
     * WIDTH/5 is 216, and the x values are LeftOut -216, LeftMiddle 60, Left 216, Middle 432,
     * Right 648, RightMiddle 804 and RightOut 1080, each with y 960. None is never set and keeps
     * (0, 0).
     */
    public static void initLocationData(Context context) {
        initScreenData(context);//初始化屏幕宽高
        LeftOut.setXandY(-WIDTH / 5 * 1, HEIGHT / 2);//屏幕左侧外1/5 垂直居中
        LeftMiddle.setXandY(WIDTH / 5 * 0 + 60, HEIGHT / 2);
        Left.setXandY(WIDTH / 5 * 1, HEIGHT / 2);
        Middle.setXandY(WIDTH / 5 * 2, HEIGHT / 2);
        Right.setXandY(WIDTH / 5 * 3, HEIGHT / 2);
        RightMiddle.setXandY(WIDTH / 5 * 4 - 60, HEIGHT / 2);
        RightOut.setXandY(WIDTH / 5 * 5, HEIGHT / 2);
    }

    private void setXandY(int x, int y) {
        this.x = x;
        this.y = y;
    }

    /**
     * Unknown numbers, such as 8, return null.
     */
    public static ImagePosition valueOf(int type) {
        ImagePosition imagePosition = null;
        switch (type) {
            case 0:
                imagePosition = None;
                break;
            case 1:
                imagePosition = Left;
                break;
            case 2:
                imagePosition = Right;
                break;
            case 3:
                imagePosition = Middle;
                break;
            case 4:
                imagePosition = LeftMiddle;
                break;
            case 5:
                imagePosition = RightMiddle;
                break;
            case 6:
                imagePosition = LeftOut;
                break;
            case 7:
                imagePosition = RightOut;
                break;
        }
        return imagePosition;
    }

    public static int getHEIGHT() {
        return HEIGHT;
    }

    public static int getWIDTH() {
        return WIDTH;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public static int getOrientation() {
        return orientation;
    }

    @Override
    public String toString() {
        return "type:" + type;
    }
}
