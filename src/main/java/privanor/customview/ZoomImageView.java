/*
 * Keeps a mutable ARGB_8888 copy of a supplied bitmap, draws finger strokes into it through a
 * cache canvas, and shows it through a scale matrix. onTouchEvent maps each touch through the
 * inverse matrix into bitmap coordinates. One finger builds a Path; a second finger ends that
 * stroke and turns moves into pinch zoom, which keeps totalRatio within initRatio and 4 times
 * initRatio. onDraw picks its routine from currentStatus; the INIT draw fits the bitmap and
 * creates the stroke paint, so setImageBitmap and that first draw must come before any stroke.
 * savepaths and deletepaths act as undo and redo stacks, and saveBitmap writes the edited bitmap
 * as a JPEG.
 */
package privanor.customview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Iterator;

import privanor.Util.PathUtil;
import privanor.Util.view.LogUtil;

public class ZoomImageView extends View {
    /*
     * 当前状态
     */
    private Status currentStatus;
    /**
     * Selects the routine onDraw runs; NONE draws nothing, and ZOOM_OUT and ZOOM_IN end in the
     * same scaling draw.
     */
    enum Status{
        NONE,INIT,ZOOM_OUT,ZOOM_IN,PAINT
    }
    /*
     * 控件长度和宽度
     */
    private int width;
    /**
     * Set in onLayout only when the layout changed; initBitmap fits the bitmap inside these.
     */
    private int height;
    /*
     * 原始bitmap
     */
    private Bitmap sourceBitmap;
    /**
     * Strokes are burned into this copy while sourceBitmap stays unpainted, so undo and
     * resumeCanvas can rebuild from sourceBitmap.
     */
    private Bitmap newBitmap;
    private Canvas cacheCanvas;
    /*
     * 初始化图片的缩放比例
     * 总Matrix缩放比例，相对于Bitmap
     * 手指缩放比例
     * 双指中心点
     * 上次双指距离
     */
    private float initRatio;
    /**
     * Scale from bitmap to view; pinch zoom keeps it between initRatio and 4 * initRatio.
     */
    private float totalRatio;
    private float scaledRatio;
    private PointF centerPoint;
    private float centerPointX;
    private float centerPointY;
    /**
     * Baseline for the next pinch step; it only advances when a step is applied.
     */
    private double lastFingerDis;
    /*
     * 手指滑动的总平移距离
     */
    private float totalTranslateX;
    private float totalTranslateY;
    /*
     * 记录当前图片宽度
     * 当前图片高度
     */
    private float currentBitmapWidth;
    private float currentBitmapHeight;
    /**
     * 画笔属性
     */
    private Path path;
    private Paint paint;
    /**
     * savepaths holds finished strokes in drawing order (undo stack); deletepaths holds strokes
     * taken off it (redo stack).
     */
    private ArrayList<Path> savepaths;
    private ArrayList<Path> deletepaths;
    /**
     * Minimum move in bitmap pixels, on either axis, before a move extends the stroke.
     */
    private final int POINT_MIN_DISTANCE=10;
    /**
     * (-1,-1) means no stroke is in progress; see isTouched.
     */
    private PointF lastMovePoint;

    /**
     * 图片容器Matrix
     */
    private  Matrix matrix=new Matrix();
    public ZoomImageView(Context context, AttributeSet attrs){
        super(context,attrs);
        savepaths=new ArrayList<Path>();
        deletepaths=new ArrayList<Path>();
        // Starting in INIT makes the first onDraw fit the bitmap and create the stroke paint.
        currentStatus=Status.INIT;
        lastMovePoint=new PointF();
        resetLastMovePoint();

    }
    /**
     * 设置ZoomImageView的bitmap, 由用户传入，注意新图片的宽度和高度
     */

    public void setImageBitmap(Bitmap bitmap){
        sourceBitmap=bitmap;
        LogUtil.log("sourceBitmap width"+sourceBitmap.getWidth()+"sourceBitmap height"+sourceBitmap.getHeight());
        // copy(ARGB_8888, true) returns a new mutable bitmap, which cacheCanvas can draw into
        // without touching sourceBitmap.
        newBitmap=Bitmap.createBitmap(sourceBitmap).copy(Bitmap.Config.ARGB_8888,true);
        LogUtil.log("newBitmap width"+newBitmap.getWidth()+"newBitmap height"+newBitmap.getHeight());
        cacheCanvas=new Canvas();
        cacheCanvas.setBitmap(newBitmap);
        // currentStatus is left as is, so a bitmap set before the first draw is fitted by
        // initBitmap.
        invalidate();
    }

    /*
    当View大小方向改变时，调用此函数,获取当前控件的宽度和高度
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom){
        super.onLayout(changed, left, top, right, bottom);
        if(changed){
            width=getWidth();
            height=getHeight();
            LogUtil.log("zoom view width"+width+" zoom height"+height);
            DisplayMetrics metrics = new DisplayMetrics();
            ((Activity) getContext()).getWindowManager().getDefaultDisplay().getMetrics(metrics);
        LogUtil.log("display width" + metrics.widthPixels + "display height" + metrics.heightPixels);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event){
        // Touch points are mapped from view space into bitmap space, where strokes are stored.
        float[] touchPoint={event.getX(),event.getY()};
        Matrix inverse=new Matrix();
        matrix.invert(inverse);
        inverse.mapPoints(touchPoint);
        // Example: with a matrix scale of 0.5, a touch at view (100,60) maps to bitmap (200,120).
        float currentPointX=touchPoint[0];
        float currentPointY=touchPoint[1];

        switch (event.getActionMasked()){
            case MotionEvent.ACTION_DOWN:
                // One finger down starts a new stroke at the mapped point.
                if(event.getPointerCount()==1) {
                    lastMovePoint.x=currentPointX;
                    lastMovePoint.y=currentPointY;
                    path = new Path();
                    path.moveTo(currentPointX,currentPointY);
                    cacheCanvas.drawPath(path,paint);
                    currentStatus = Status.PAINT;
                    invalidate();
                }
                break;

            case MotionEvent.ACTION_POINTER_DOWN:
                // A second finger closes the current stroke into savepaths, nulls path and resets
                // lastMovePoint, so single-finger moves after the pinch extend nothing.
                if(event.getPointerCount()==2) {
                    lastFingerDis = distanceBetweenFingers(event);
                    if(path!=null) {
                        savepaths.add(path);
                        cacheCanvas.drawPath(path,paint);
                    }
                    path = null;
                    resetLastMovePoint();
                    currentStatus=Status.PAINT;
                    invalidate();
                }
                break;

                case MotionEvent.ACTION_UP:
                // After a pinch isTouched is false, so lifting the last finger records no stroke.
                if(event.getPointerCount()==1)
                    if(isTouched()) {
                        // The final point is joined even if canDraw skipped the last small moves.
                        path.lineTo(currentPointX, currentPointY);
                        savepaths.add(path);
                        cacheCanvas.drawPath(path, paint);
                        path = null;
                        resetLastMovePoint();
                        currentStatus = Status.PAINT;
                        invalidate();
                    }
                    break;

            case MotionEvent.ACTION_POINTER_UP:
                if(event.getPointerCount()==2) {
                    // Reset so the finger that stays down does not go on extending a stroke.
                    resetLastMovePoint();
                }
                break;
             case MotionEvent.ACTION_MOVE:
                if(event.getPointerCount()==1){
                    // A stroke grows only while one is in progress and the finger moved past
                    // POINT_MIN_DISTANCE.
                    if(isTouched()&&canDraw(currentPointX,currentPointY)) {
                        // The previous point is both the control point and the start, and the
                        // mapped touch is the end point.
                        path.quadTo(lastMovePoint.x,lastMovePoint.y,currentPointX,currentPointY);
                        lastMovePoint.x=currentPointX;
                        lastMovePoint.y=currentPointY;
                        // The whole path so far is drawn into newBitmap on each move, so the
                        // stroke shows as it grows.
                        cacheCanvas.drawPath(path,paint);
                        currentStatus=Status.PAINT;
                        invalidate();
                    }
                }
                else if(event.getPointerCount()==2){
                    centerPointBetweenFingers(event);
                    double fingerDis = distanceBetweenFingers(event);
                    // Fingers spreading apart set ZOOM_OUT, which enlarges; closing them sets
                    // ZOOM_IN.
                    if (fingerDis > lastFingerDis)
                        currentStatus = Status.ZOOM_OUT;
                    else
                        currentStatus = Status.ZOOM_IN;//缩放状态控制
                    // Example: initRatio 0.5, totalRatio 1.8, finger distance from 100 to 150
                    // gives scaledRatio 1.5, so totalRatio becomes 2.7 and is clamped to 2.0.
                    if ((currentStatus == Status.ZOOM_OUT && totalRatio < 4 * initRatio) || (currentStatus == Status.ZOOM_IN && totalRatio > initRatio)) {
                        scaledRatio = (float) (fingerDis / lastFingerDis);
                        totalRatio *= scaledRatio;
                        if (totalRatio > 4 * initRatio) {
                            totalRatio = 4 * initRatio;
                        } else if (totalRatio < initRatio) {
                            totalRatio = initRatio;
                        }
                        lastFingerDis = fingerDis;
                    }
                    invalidate();
                }
                break;

            default:
                break;
        }

        // Returning true keeps the later events of the gesture coming to this view.
        return true;

    }
    //重置上次移动点
    private void resetLastMovePoint(){
        lastMovePoint.x=lastMovePoint.y=-1;
    }

    //是否已经 Touch 过
    private boolean isTouched(){
        return lastMovePoint.x!=-1||lastMovePoint.y!=-1;
    }

    //是否可以绘制
    private boolean canDraw(float x,float y){
        // Example: last point (50,50) and current (58,61) give dy 11 > 10, so it returns true.
        return Math.abs(x-lastMovePoint.x)>POINT_MIN_DISTANCE ||Math.abs(y-lastMovePoint.y)>POINT_MIN_DISTANCE;
    }

    protected void onDraw(Canvas canvas){
        super.onDraw(canvas);
        switch(currentStatus){
            case INIT:
                initBitmap(canvas);break;
            case ZOOM_OUT:
                zoom(canvas);break;
            case ZOOM_IN:
                zoom_in(canvas);break;
            case PAINT:
                paint(canvas);
                break;
            default:break;
        }
    }

    /**
     * Draws newBitmap through matrix, then concatenates the matrix so the in-progress path, held
     * in bitmap coordinates, lines up with it.
     */
    private void paint(final Canvas canvas){
        Paint bmpPaint=new Paint();
        canvas.drawBitmap(newBitmap,matrix,bmpPaint);
        if(path!=null) {
            canvas.concat(matrix);
            canvas.drawPath(path,paint);
        }
    }
    /**
     * Rebuilds newBitmap from sourceBitmap and replays every remaining stroke; the bitmap is
     * rebuilt even with nothing to undo, but only a non-empty stack triggers a redraw.
     */
    public void undo(){
        newBitmap=Bitmap.createBitmap(sourceBitmap).copy(Bitmap.Config.ARGB_8888,true);
        cacheCanvas=new Canvas(newBitmap);
        if(savepaths.size()>0) {
            Path lastpath = savepaths.get(savepaths.size() - 1);
            deletepaths.add(lastpath);
            savepaths.remove(lastpath);
            Iterator<Path> iterator = savepaths.iterator();
            while (iterator.hasNext()) {
                Path path = iterator.next();
                cacheCanvas.drawPath(path, paint);
            }
            currentStatus = Status.PAINT;
            invalidate();
        }
    }
    public void redo(){
        LogUtil.log("savepath size"+savepaths.size());
        if(deletepaths.size()>0) {
            Path drawpath = deletepaths.get(deletepaths.size() - 1);
            deletepaths.remove(drawpath);
            savepaths.add(drawpath);
            // Redo draws straight onto the current bitmap, since the restored stroke goes on top
            // of those already burned in.
            cacheCanvas.drawPath(drawpath, paint);
            currentStatus = Status.PAINT;
            invalidate();
        }
    }
    /**
     * Clears every stroke by moving them all to deletepaths, so redo can bring them back one at a
     * time, the latest first.
     */
    public void resumeCanvas(){
        if(newBitmap!=null) {
            deletepaths.addAll(savepaths);
            savepaths.clear();
            newBitmap = Bitmap.createBitmap(sourceBitmap).copy(Bitmap.Config.ARGB_8888, true);
            cacheCanvas.setBitmap(newBitmap);
            currentStatus = Status.PAINT;
            invalidate();
        }
    }
    public File saveBitmap(){

        // Names the file after the current time in milliseconds, giving "<millis>.jpg".
        return saveBitmap(newBitmap,""+System.currentTimeMillis(),getContext());
    }

    /**
     * Writes the bitmap as JPEG at quality 40 under PathUtil.getEssayimgsPath(), shows a toast for
     * success or failure, and returns the file, or null on any exception.
     */
    public static File saveBitmap(Bitmap bitmap,String name,Context context){
        File file=null;
        try {
            File appDir = new File(PathUtil.getEssayimgsPath());
            if (!appDir.exists()) {
                appDir.mkdirs();
            }


            file=new File(appDir,name+".jpg");
            FileOutputStream fos=new FileOutputStream(file);
            try {
                bitmap.compress(Bitmap.CompressFormat.JPEG,40,fos);
            } finally {
                // The finally block closes the stream even if compress throws.
                fos.close();
            }
            Toast.makeText(context,"保存图片成功",Toast.LENGTH_SHORT).show();

        }
        catch (Exception e){
            Toast.makeText(context,"保存图片失败",Toast.LENGTH_SHORT).show();
            file=null;
        }
        return file;
    }

    public ArrayList<Path> getSavepaths() {
        // Returns the live list, so changes made by the caller affect undo and redo.
        return savepaths;
    }

    /*
    缩放
     */
    private void zoom(Canvas canvas){
        // Each draw in ZOOM_OUT or ZOOM_IN applies the current total ratio on both axes,
        // replacing the matrix scale.
        matrix.setScale(totalRatio,totalRatio);
        // No in-progress stroke is drawn here; strokes already burned into newBitmap still show.
        canvas.drawBitmap(newBitmap,matrix,null);
    }
    /*
    缩小
     */
    private void zoom_in(Canvas canvas){
        zoom(canvas);
    }
    public void zoom_out(){
        // Doubles the ratio with no bounds check; the next draw applies it through zoom.
        totalRatio*=2;
        currentStatus=Status.ZOOM_OUT;
        invalidate();
    }
    public void zoom_in(){
        // Halves the ratio with no bounds check.
        totalRatio/=2;
        currentStatus=Status.ZOOM_IN;
        invalidate();
    }
    /**
     * Example: a 2000x1000 bitmap in a 1000x800 view gives 0.5 < 0.8, so ratio 0.5 and a 1000x500
     * image.
     */
    private void initBitmap(Canvas canvas){
        if(newBitmap!=null){
            matrix.reset();
            int bitmapWidth=newBitmap.getWidth();
            int bitmapHeight=newBitmap.getHeight();
            //图片比View小，按原比例显示
            if(bitmapWidth<=width&&bitmapHeight<=height) {
                // A bitmap that fits is shown unscaled, since matrix was just reset.
                initRatio=1.0f;
                totalRatio=1.0f;
                currentBitmapWidth=bitmapWidth;
                currentBitmapHeight=bitmapHeight;
            }
            //图片的宽或者高大于View，缩小图片适应View
            else {
                //根据宽度和高度比例，取较小比例进行缩放
                if (width / (bitmapWidth * 1.0f) < height / (bitmapHeight * 1.0f)) {
                    float ratio = width / (bitmapWidth * 1.0f);
                    matrix.postScale(ratio, ratio);
                    initRatio=ratio;
                    totalRatio=ratio;
                }
                else{
                    float ratio=height/(bitmapHeight*1.0f);
                    matrix.postScale(ratio,ratio);
                    initRatio=ratio;
                    totalRatio=ratio;
                }
                currentBitmapWidth=bitmapWidth*initRatio;
                currentBitmapHeight=bitmapHeight*initRatio;
            }
            // The stroke paint exists only after this runs, so strokes need an INIT draw first.
            paint=new Paint();
            paint.setStyle(Paint.Style.STROKE);
            paint.setAntiAlias(true);
            paint.setColor(Color.RED);
            paint.setStrokeWidth(2);
            canvas.drawBitmap(newBitmap,matrix,null);
        }
    }

    /*
    计算两指之间的距离
     */
    private double distanceBetweenFingers(MotionEvent event){
        // Pointer indices 0 and 1 are the first two fingers down.
        PointF FirstPoint=new PointF(event.getX(0),event.getY(0));
        PointF secondPoint=new PointF(event.getX(1),event.getY(1));
        return distanceBetweenPoint(FirstPoint,secondPoint);
    }
    private double distanceBetweenPoint(PointF FirstPoint,PointF secondPoint){
        float disX=Math.abs(FirstPoint.x-secondPoint.x);
        float disY=Math.abs(FirstPoint.y-secondPoint.y);
        return Math.sqrt(disX*disX+disY*disY);
    }

    /*
    计算两指之间的中心点坐标
     */
    private void centerPointBetweenFingers(MotionEvent event){
        float xPoint0=event.getX(0);
        float yPoint0=event.getY(0);
        float xPoint1=event.getX(1);
        float yPoint1=event.getY(1);
        // Midpoint in view coordinates, e.g. fingers at (100,200) and (300,400) give (200,300).
        centerPointX=(xPoint0+xPoint1)/2;
        centerPointY=(yPoint0+yPoint1)/2;
    }
}
