/*
 * Defines the base of a drawable sticker whose placement is held in one Matrix: subclasses supply
 * size, drawing and alpha, while the base keeps the transform, the flip flags and a type-tagged
 * OnlineMarksEntity. Geometry helpers build local coordinates from getWidth and getHeight
 * (corners, handle points, bound rect, centre) and map them through the matrix to get on-screen
 * positions. Scale and angle are read back from the matrix values. contains chains these steps to
 * hit-test a touch point against the padded, rotated outline, reusing scratch arrays held as
 * fields.
 */
package com.dalderen.watermarkcamera.activity.sticker.bean;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import com.dalderen.watermarkcamera.activity.sticker.utils.StickerUtils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public abstract class Sticker {

    /**
     * Source-only constants with distinct bit values, so they can be OR-ed together and split
     * again with a bitwise AND. For example, TOP | LEFT = 6.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Position {
        int TOP = 2;
        int RIGHT = 8;
        int LEFT = 4;
        int BOTTOM = 16;
        int CENTER = 1;

    }

    public int mStickerId;//贴纸ID

    public OnlineMarksEntity mEntity;//贴纸实体

    public int mType = 0;//贴纸类型，0时实体为OnlineMarksEntity

    public int mAlpha = 255;//透明度

    public boolean mNeedEdit = false;//是否需要编辑内容

    public abstract Drawable getDrawable();

    public abstract Sticker setDrawable(Drawable drawable);

    public abstract Sticker setAlpha(int alpha);

    public abstract int getAlpha();

    public abstract void draw(Canvas canvas);

    public abstract int getWidth();

    public abstract int getHeight();

    public void release() {

    }

    private boolean isFlippedHorizontally;//横向翻转
    private boolean isFlippedVertically;//竖向翻转

    /**
     * Only type 0 stores the entity, cast to OnlineMarksEntity, which throws ClassCastException
     * for any other class; every other type keeps the previous mEntity.
     */
    public void setData(int type, Object entity) {
        mType = type;
        if (mType == 0) mEntity = (OnlineMarksEntity) entity;
    }

    public int getType() {
        return mType;
    }

    /**
     * Both branches return mEntity, so the result does not depend on mType.
     */
    public Object getStickerEntity(){
        if (mType == 0) return mEntity;
        return mEntity;
    }

    public boolean isFlippedHorizontally() {
        return isFlippedHorizontally;
    }

    public Sticker setFlippedHorizontally(boolean flipped) {
        isFlippedHorizontally = flipped;
        return this;
    }

    public boolean isFlippedVertically() {
        return isFlippedVertically;
    }

    public Sticker setFlippedVertically(boolean flipped) {
        isFlippedVertically = flipped;
        return this;
    }

    /**
     * Sets mNeedEdit to true, the flag getNeedEdit returns; nothing here resets it to false.
     */
    public void hideEditIcon() {
        mNeedEdit = true;
    }

    public boolean getNeedEdit() {
        return mNeedEdit;
    }


    /**
     * Scratch buffers reused by getMatrixValue and contains to avoid allocating on each call;
     * their contents are only meaningful right after the call that filled them.
     */
    private final float[] matrixValues = new float[9];
    private final float[] unrotatedWrapperCorner = new float[16];
    private final float[] unrotatedPoint = new float[2];
    private final float[] boundPoints = new float[16];
    private final float[] mappedBounds = new float[16];
    private final RectF trappedRect = new RectF();



    /**
     * Returns the live matrix, not a copy, so changes the caller makes to it move the sticker
     * directly.
     */
    public Matrix getMatrix() {
        return matrix;
    }

    /**
     * Copies the values into the sticker's own matrix, so later edits to the argument have no
     * effect.
     */
    public Sticker setMatrix(Matrix matrix) {
        this.matrix.set(matrix);
        return this;
    }

    /**
     * Declared below its users but, like every instance field initializer, created before any
     * constructor body runs, so it is never null.
     */
    private final Matrix matrix = new Matrix();

    public float[] getBoundPoints() {
        float[] points = new float[8 * 2];
        getBoundPoints(points);
        return points;
    }

    //points 数组大小为8*2
    public void getBoundPoints(float[] points) {
        // Fills eight (x, y) pairs in local coordinates: the four corners first, then the left,
        // top, right and bottom edge midpoints used as handles. Unflipped, with width 100 and
        // height 51, that gives (-30,-30), (130,-30), (-30,81), (130,81), then (-30,25), (50,-30),
        // (130,25), (50,81). Integer division makes 51 / 2 = 25. The corners sit 30 units outside
        // the sticker in local space, so the margin grows with the matrix scale.
        if (!this.isFlippedHorizontally) {
            if (!this.isFlippedVertically) {
                points[0] = 0 - 30;
                points[1] = 0 - 30;
                points[2] = getWidth() + 30;
                points[3] = 0 - 30;
                points[4] = 0 - 30;
                points[5] = getHeight() + 30;
                points[6] = getWidth() + 30;
                points[7] = getHeight() + 30;
                points[8] = 0 - 30;
                points[9] = getHeight() / 2;//捏放圆圈
                points[10] = getWidth() / 2;//删除圆圈
                points[11] = 0 - 30;
                points[12] = getWidth() + 30;//镜像翻转
                points[13] = getHeight() / 2;
                points[14] = getWidth() / 2;//底部图标
                points[15] = getHeight() + 30;
            } else {
                // With a vertical flip the corners swap top and bottom and carry no 30-unit
                // margin, and the midpoints sit on the edges themselves.
                points[0] = 0;
                points[1] = getHeight();
                points[2] = getWidth();
                points[3] = getHeight();
                points[4] = 0;
                points[5] = 0;
                points[6] = getWidth();
                points[7] = 0;
                points[8] = 0;
                points[9] = getHeight() / 2;
                points[10] = getWidth() / 2;
                points[11] = 0;
                points[12] = getWidth();
                points[13] = getHeight() / 2;
                points[14] = getWidth() / 2;
                points[15] = getHeight();
            }
        } else {
            // With a horizontal flip only, the corner pairs swap left and right, so the first one
            // is (width + 30, -30), while the midpoint pairs match the unflipped case.
            if (!this.isFlippedVertically) {
                points[0] = getWidth() + 30;
                points[1] = 0 - 30;
                points[2] = 0 - 30;
                points[3] = 0 - 30;
                points[4] = getWidth() + 30;
                points[5] = getHeight() + 30;
                points[6] = 0 - 30;
                points[7] = getHeight() + 30;
                points[8] = 0 - 30;
                points[9] = getHeight() / 2;//捏放圆圈
                points[10] = getWidth() / 2;//删除圆圈
                points[11] = 0 - 30;
                points[12] = getWidth() + 30;//镜像翻转
                points[13] = getHeight() / 2;
                points[14] = getWidth() / 2;//底部图标
                points[15] = getHeight() + 30;
            } else {
                // With both flips set, the corners are listed in 180-degree reversed order without
                // a margin, so the first pair is (width, height).
                points[0] = getWidth();
                points[1] = getHeight();
                points[2] = 0;
                points[3] = getHeight();
                points[4] = getWidth();
                points[5] = 0;
                points[6] = 0;
                points[7] = 0;
                points[8] = 0;
                points[9] = getHeight() / 2;
                points[10] = getWidth() / 2;
                points[11] = 0;
                points[12] = getWidth();
                points[13] = getHeight() / 2;
                points[14] = getWidth() / 2;
                points[15] = getHeight();
            }
        }
    }

    public float[] getMappedBoundPoints() {
        float[] dst = new float[8 * 2];
        float[] src = this.getBoundPoints();
        getMappedPoints(dst, src);
        return dst;
    }

    public float[] getMappedPoints(float[] src) {
        float[] dst = new float[src.length];
        this.matrix.mapPoints(dst, src);
        return dst;
    }

    public void getMappedPoints(float[] dst, float[] src) {
        this.matrix.mapPoints(dst, src);
    }


    public RectF getBound() {
        RectF bound = new RectF();
        getBound(bound);
        return bound;
    }


    public void getBound(RectF dst) {
        dst.set(0.0f, 0.0f, getWidth(), getHeight());
    }


    public RectF getMappedBound() {
        RectF dst = new RectF();
        RectF src = getBound();
        getMappedBound(dst, src);
        return dst;
    }


    /**
     * mapRect writes the axis-aligned box around the transformed rectangle, so after a 45-degree
     * rotation dst is larger than the sticker itself.
     */
    public void getMappedBound(RectF dst, RectF src) {
        this.matrix.mapRect(dst, src);
    }


    public PointF getCenterPoint() {
        PointF dst = new PointF();
        getCenterPoint(dst);
        return dst;
    }


    public void getCenterPoint(PointF dst) {
        // Multiplying by 1.0f before dividing keeps the half: width 51 gives 25.5, unlike the
        // integer halves in getBoundPoints.
        dst.set(getWidth() * 1.0f / 2, getHeight() * 1.0f / 2);
    }


    public PointF getMappedCenterPoint() {
        PointF dst = getCenterPoint();
        float[] mappedPointDst = new float[2];
        float[] mappedPointSrc = new float[2];
        getMappedCenterPoint(dst, mappedPointDst, mappedPointSrc);
        return dst;
    }


    /**
     * Caller-supplied buffers let this run without allocating; dst is first set to the local
     * centre, then overwritten with its mapped position.
     */
    public void getMappedCenterPoint(PointF dst, float[] mappedPointDst, float[] mappedPointSrc) {
        getCenterPoint(dst);
        mappedPointSrc[0] = dst.x;
        mappedPointSrc[1] = dst.y;
        getMappedPoints(mappedPointDst, mappedPointSrc);
        dst.set(mappedPointDst[0], mappedPointDst[1]);
    }


    public float getCurrentScale() {
        return getMatrixScale(this.matrix);
    }


    public float getCurrentHeight() {
        return getMatrixScale(this.matrix) * getHeight();
    }

    /**
     * Scale times local size, so scale 2 and width 100 give 200; the result does not depend on the
     * rotation.
     */
    public float getCurrentWidth() {
        return getMatrixScale(this.matrix) * getWidth();
    }

    public float getMatrixScale(Matrix matrix) {
        // For rotation with uniform scale, sqrt(MSCALE_X²+MSKEW_Y²) = sqrt(a²+c²) is
        // that scale: scale 2 rotated 90° gives a=0, c=2, so 2.
        return (float) Math.sqrt(Math.pow(getMatrixValue(matrix, Matrix.MSCALE_X), 2.0d) + Math.pow(getMatrixValue(matrix, Matrix.MSKEW_Y), 2.0d));
    }


    public float getCurrentAngle() {
        return getMatrixAngle(this.matrix);
    }


    public float getMatrixAngle(Matrix matrix) {
        // MSKEW_X is -sin θ for a rotation θ, so negating atan2 yields θ in
        // degrees. setRotate(30) gives 30.
        return (float) Math.toDegrees(-Math.atan2(getMatrixValue(matrix, Matrix.MSKEW_X), getMatrixValue(matrix, Matrix.MSCALE_X)));
    }


    /**
     * Copies all nine values into the shared matrixValues buffer on each call and returns one of
     * them.
     */
    public float getMatrixValue(Matrix matrix, int valueIndex) {
        matrix.getValues(matrixValues);
        return matrixValues[valueIndex];
    }

    //    判断是否能被捏放缩放
    public boolean contains(float x, float y) {
        return contains(new float[]{x, y});
    }

    //    判断是否能被捏放缩放
    public boolean contains(float[] point) {
        // The padded corners are mapped to screen space, then both they and the touch point are
        // rotated by the negative current angle about the origin. Applying the same rotation to
        // both leaves containment unchanged but makes the outline axis-aligned, so
        // StickerUtils.trapToRect can fill trappedRect from it for a plain rectangle test. Without
        // a vertical flip, a touch up to 30 local units outside the edge, times the current scale,
        // still counts as inside.
        Matrix tempMatrix = new Matrix();
        tempMatrix.setRotate(-getCurrentAngle());
        getBoundPoints(boundPoints);
        getMappedPoints(mappedBounds, boundPoints);
        tempMatrix.mapPoints(unrotatedWrapperCorner, mappedBounds);
        tempMatrix.mapPoints(unrotatedPoint, point);
        StickerUtils.trapToRect(trappedRect, unrotatedWrapperCorner);
        return trappedRect.contains(unrotatedPoint[0], unrotatedPoint[1]);
    }
}
