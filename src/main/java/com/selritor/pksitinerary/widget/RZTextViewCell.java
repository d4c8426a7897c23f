/*
 * Lays out one row with a label on the left and a value on the right as two TextViews, plus an
 * optional 1 dp line under the value. The constructor reads colors, texts, sizes, weights and the
 * underline flag from XML attributes, and addLRTextView then builds the two children once. Later
 * setters reach the children by index, 0 for left and 1 for right, so they depend on that order.
 * dispatchDraw draws the line after the children.
 */
package com.selritor.pksitinerary.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selritor.pksitinerary.R;
import com.selritor.pksitinerary.utils.DpToPxTool;

/**
 *
 * 简单的左右文本View，如下图：
 * |-------------------------------|
 * |banner		:	theme          |
 * |-------------------------------|
 *
 */

public class RZTextViewCell extends LinearLayout {
    private static final String TAG = "RZTextViewCell";
    private boolean drawUnderLine;
    /**
     * These fields hold the XML values only until addLRTextView copies them into the children; the
     * text setters change the children directly and leave these fields as they are.
     */
    private String leftText;
    private int leftTextColor = Color.BLACK;
    /**
     * Stays 0 unless set in XML, which keeps the TextView's default size; the XML value is already
     * in pixels.
     */
    private int leftTextSize;
    /**
     * Both children are MATCH_PARENT wide, so LinearLayout removes the overflow by weight. In a
     * 600 px row each child measures 600, and the overflow of -600 takes 400 from the left and 200
     * from the right. That leaves the left child 200 px and the right child 400 px.
     */
    private int leftWeight = 4;
    private String rightText;
    private int rightTextColor = Color.DKGRAY;
    private int rightTextSize;
    private int rightWeight = 2;
    /**
     * Kept for the dp conversions in dispatchDraw and the padding setters.
     */
    private Context context;
    private Paint mPaint;
    
	public RZTextViewCell(Context context){
		this(context, null);
	}
	
	public RZTextViewCell(Context context, AttributeSet attrs){
		this(context, attrs, 0);
	}
	
	public RZTextViewCell(Context context, AttributeSet attrs, int defStyle){
		super(context, attrs, defStyle);
		// Attributes absent from the XML fall back to the field defaults passed in; the array is
		// recycled once all values are read.
		TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.RZTextViewCell, defStyle, 0);
        drawUnderLine = typedArray.getBoolean(R.styleable.RZTextViewCell_drawUnderLineCell ,false);
        leftTextColor = typedArray.getColor(R.styleable.RZTextViewCell_leftTextColor,leftTextColor);
        leftText = typedArray.getString(R.styleable.RZTextViewCell_leftText);
        leftTextSize = typedArray.getDimensionPixelSize(R.styleable.RZTextViewCell_leftTextSize, leftTextSize);
        leftWeight = typedArray.getInteger(R.styleable.RZTextViewCell_leftWeight, leftWeight);
        rightText = typedArray.getString(R.styleable.RZTextViewCell_rightText);
        rightTextColor = typedArray.getColor(R.styleable.RZTextViewCell_rightTextColor,rightTextColor);
        rightTextSize = typedArray.getDimensionPixelSize(R.styleable.RZTextViewCell_rightTextSize, rightTextSize);
        rightWeight = typedArray.getInteger(R.styleable.RZTextViewCell_rightWeight, rightWeight);
        typedArray.recycle();
		
        this.context = context;
		mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		mPaint.setColor(Color.parseColor("#d9d9d9"));
		mPaint.setDither(true);
		mPaint.setStrokeWidth(DpToPxTool.Dp2px(context, 1));
		mPaint.setStrokeCap(Paint.Cap.ROUND);
		mPaint.setStyle(Paint.Style.FILL);
		setOrientation(HORIZONTAL);
        addLRTextView(context);
	}

	
	private void addLRTextView(Context context){

        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER_VERTICAL;

        TextView lChild = new TextView(context);
        layoutParams.weight = leftWeight;
        lChild.setLayoutParams(layoutParams);
        lChild.setText(leftText);
        lChild.setTextColor(leftTextColor);
        if (leftTextSize > 0) lChild.setTextSize(TypedValue.COMPLEX_UNIT_PX , leftTextSize);
        lChild.setGravity(Gravity.CENTER_VERTICAL);

        // A new object is needed here because setLayoutParams keeps the reference, so changing the
        // first object's weight would also change the left child.
        layoutParams = new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER_VERTICAL;

        TextView rChild = new TextView(context);
        layoutParams.weight = rightWeight;
        rChild.setLayoutParams(layoutParams);
        rChild.setText(rightText);
        rChild.setTextColor(rightTextColor);
        if (rightTextSize > 0) rChild.setTextSize(TypedValue.COMPLEX_UNIT_PX , rightTextSize);
        rChild.setGravity(Gravity.CENTER_VERTICAL);
        // This 15 is raw pixels, not dp.
        rChild.setPadding(0,0,15,0);

        // This order fixes indices 0 and 1, which the setters and dispatchDraw rely on.
        addView(lChild);
        addView(rChild);
	}
	
	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		// The line runs from the right child's left edge to the view's right edge, 1 dp above the
		// bottom, so it underlines only the value column. Drawing after super puts it on top of
		// the children.
		if(drawUnderLine){
			int spaceHeight = DpToPxTool.Dp2px(context, 1);
			canvas.drawLine(
					((TextView)getChildAt(1)).getLeft()
					,getHeight() - spaceHeight
					, getWidth()
					, getHeight() - spaceHeight
					, mPaint);
		}
	}

	public boolean isDrawUnderLine() {
		return drawUnderLine;
	}
	
	public void setDrawLineColor(int color){
		mPaint.setColor(color);
		invalidate();
	}

    public void setDrawUnderLine(boolean drawUnderLine){
        this.drawUnderLine = drawUnderLine;
        invalidate();
    }


    public void setLeftText(String leftText) {
        ((TextView)getChildAt(0)).setText(leftText);
    }

    /**
     * setTextAlignment needs API 17.
     */
    @TargetApi(17)
    public void setLeftTextAlign(int align){

        ((TextView)getChildAt(0)).setTextAlignment(align);
    }

    public void setLeftTextColor(int leftTextColor) {
        ((TextView)getChildAt(0)).setTextColor(leftTextColor);
    }

    public void setLeftTextGravity(int gravity) {
        ((TextView)getChildAt(0)).setGravity(gravity);
    }

    /**
     * The arguments are in dp and go through DpToPxTool.Dp2px before being applied to the left
     * child.
     */
    public void setLeftTextPad(int l, int t, int r, int b) {
        l = DpToPxTool.Dp2px(context, l);
        t = DpToPxTool.Dp2px(context, t);
        r = DpToPxTool.Dp2px(context, r);
        b = DpToPxTool.Dp2px(context, b);

        ((TextView)getChildAt(0)).setPadding(l,t,r,b);
    }

    /**
     * This value is in sp, unlike the XML size, which is in pixels.
     */
    public void setLeftTextSize(int leftTextSize) {
        ((TextView)getChildAt(0)).setTextSize(TypedValue.COMPLEX_UNIT_SP ,leftTextSize);
        requestLayout();
    }

    public void setRightText(String rightText) {
        ((TextView)getChildAt(1)).setText(rightText);
    }

    @TargetApi(17)
    public void setRightTextAlign(int align){
        ((TextView)getChildAt(1)).setTextAlignment(align);
    }

    public void setRightTextColor(int rightTextColor) {
        ((TextView)getChildAt(1)).setTextColor(rightTextColor);
    }

    public void setRightTextGravity(int gravity) {
        ((TextView)getChildAt(1)).setGravity(gravity);
    }

    /**
     * Same dp handling as setLeftTextPad, applied to the right child.
     */
    public void setRightTextPad(int l, int t, int r, int b) {
        l = DpToPxTool.Dp2px(context, l);
        t = DpToPxTool.Dp2px(context, t);
        r = DpToPxTool.Dp2px(context, r);
        b = DpToPxTool.Dp2px(context, b);
        ((TextView)getChildAt(1)).setPadding(l,t,r,b);
    }

    /**
     * This value is in sp, as in setLeftTextSize.
     */
    public void setRightTextSize(int rightTextSize) {
        ((TextView)getChildAt(1)).setTextSize(TypedValue.COMPLEX_UNIT_SP ,rightTextSize);
        requestLayout();
    }
}
