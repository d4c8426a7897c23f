/*
 * Lays out TextView children in a fixed-column grid and gives them shared styling, text, drawables
 * and an index-based click callback. Items are created by addMutilStrView, and the many setItem
 * and setAssign methods then walk the current children by index, so they act only on items that
 * already exist. Every styling loop casts each child to TextView, so the grid is meant to hold
 * only TextViews. Sizes and gaps are kept as pixel fields that onMeasure and onLayout read on the
 * next layout pass, and no setter here calls requestLayout itself.
 */
package com.selritor.pksitinerary.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.TextView;

import java.util.List;

public class RZGridView extends ViewGroup {

	/**
	 * drawable相对文本的位置枚举值
	 */
	public static final int RZ_LEFT = 0;
	public static final int RZ_TOP = 1;
	public static final int RZ_RIGHT = 2;
	public static final int RZ_BOTTOM = 3;

	/**
	 * 临时判断颜色
	 */
	public static final int NONE = 1111;

	/**
	 * Display width in pixels, read once in init and used only by setItemHorizontalGap and
	 * setSpanCount.
	 */
	private float screenW;
	private Context context;
	/**
	 * Number of columns, used as the divisor for row (i / spanCount) and column (i % spanCount)
	 * indices, so it must be positive before any measure, layout or row/column colouring.
	 */
	private int spanCount;
	/**
	 * All in pixels; onMeasure overwrites itemWidth on every pass, while itemHeight and both gaps
	 * keep the values the setters give them.
	 */
	private float itemWidth, itemHeight, horizontalGap, verticalGap;

	/**
	 * Read at click time, so it may be set before or after the items are created.
	 */
	private RZItemListener itemListener;

	/**
	 * Read at click time by each item's listener to decide whether viewAnimation runs before the
	 * callback.
	 */
	private boolean isAnimation;

	public RZGridView(Context context) {
		this(context, null);
	}

	public RZGridView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public RZGridView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		this.context = context;
		init();
	}

	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	public RZGridView(Context context, AttributeSet attrs, int defStyleAttr,
			int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		this.context = context;
		init();
	}

	/**
	 * Width is integer-divided before it is stored, so 1080px over 4 columns gives 270; the 40dp
	 * default height becomes 120px at density 3.
	 */
	private void init() {
		DisplayMetrics dm = new DisplayMetrics();
		WindowManager wm = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		wm.getDefaultDisplay().getMetrics(dm);
		screenW = dm.widthPixels;
		spanCount = 4;
		verticalGap = horizontalGap = 0;
		itemWidth = dm.widthPixels / spanCount;
		itemHeight = dp2px(context, 40);
		isAnimation = false;
	}

	// 创建多个带点击的TextView
	public void addMutilStrView(String[] strs, float height) {
		// Replaces the height for all items, including ones added by earlier calls, because
		// onMeasure applies one itemHeight to every child.
		itemHeight = dp2px(context, height);
		if (strs != null && strs.length > 0) {
			for (int i = 0, size = strs.length; i < size; i++) {
				TextView textview = new TextView(context);
				textview.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
				textview.setText(strs[i]);
				textview.setGravity(Gravity.CENTER);
				// The index counts from zero within this call only, so a second call reports
				// indices that restart at 0 rather than continuing after the existing children.
				final int index = i;
				textview.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						// With no listener set, a click neither animates nor reports anything.
						if (itemListener != null) {
							if (isAnimation) {
								viewAnimation(v);
							}
							itemListener.onRZItemLister(index);
						}
					}
				});
				addView(textview);
			}
		}
	}

	// 创建多个带点击的TextView
	public void addMutilStrView(List<String> strs, float height) {
		itemHeight = dp2px(context, height);
		if (strs != null && strs.size() > 0) {
			for (int i = 0, size = strs.size(); i < size; i++) {
				TextView textview = new TextView(context);
				textview.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
				textview.setText(strs.get(i));
				textview.setGravity(Gravity.CENTER);
				// Same per-call index as the array overload: it is the position in this list, not
				// the child position in the grid.
				final int index = i;
				textview.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						if (itemListener != null) {
							if (isAnimation) {
								viewAnimation(v);
							}
							itemListener.onRZItemLister(index);
						}
					}
				});
				addView(textview);
			}
		}
	}

	// 给每个item设置统一的颜色
	public void setItemBackground(String[] colors, boolean isAll) {
		if (getChildCount() > 0) {
			int num = getChildCount();
			for (int i = 0; i < num; i++) {
				TextView textView = (TextView) getChildAt(i);
				// When isAll is true, colors needs at least as many entries as there are children;
				// when false only colors[0] is read.
				if (isAll) {
					textView.setBackgroundColor(Color.parseColor(colors[i]));
				} else {
					textView.setBackgroundColor(Color.parseColor(colors[0]));
				}
			}
		}
	}

	// 给每个item设置统一的颜色
	public void setItemBackground(int[] colors, boolean isAll) {
		if (getChildCount() > 0) {
			int num = getChildCount();
			for (int i = 0; i < num; i++) {
				TextView textView = (TextView) getChildAt(i);
				if (isAll) {
					textView.setBackgroundColor(colors[i]);
				} else {
					textView.setBackgroundColor(colors[0]);
				}
			}
		}
	}

	// 给每个item设置drawable
	public void setItemDrawable(int[] res, float size, int padding,
			int direction) {
		if (getChildCount() > 0) {
			// Only the icon size is converted from dp, while padding goes to
			// setCompoundDrawablePadding unchanged as pixels.
			int px = dp2px(context, size);
			int num = getChildCount();
			for (int i = 0; i < num; i++) {
				TextView textView = (TextView) getChildAt(i);
				Drawable drawable = context.getResources().getDrawable(res[i]);
				// setCompoundDrawables draws with the bounds it is given, so without this the
				// drawable would have no size; here it is a px by px square.
				drawable.setBounds(0, 0, px, px);
				switch (direction) {
				case RZ_LEFT:
					textView.setCompoundDrawables(drawable, null, null, null);
					break;
				case RZ_TOP:
					textView.setCompoundDrawables(null, drawable, null, null);
					break;
				case RZ_RIGHT:
					textView.setCompoundDrawables(null, null, drawable, null);
					break;
				case RZ_BOTTOM:
					textView.setCompoundDrawables(null, null, null, drawable);
					break;
				}
				textView.setCompoundDrawablePadding(padding);
			}
		}
	}

	// 给每个item设置drawable
	public void setItemDrawable(List<Integer> res, float size, int padding,
			int direction) {
		if (getChildCount() > 0) {
			int px = dp2px(context, size);
			int num = getChildCount();
			for (int i = 0; i < num; i++) {
				// res needs one entry per child, matched by position.
				TextView textView = (TextView) getChildAt(i);
				Drawable drawable = context.getResources().getDrawable(
						res.get(i));
				drawable.setBounds(0, 0, px, px);
				switch (direction) {
				case RZ_LEFT:
					textView.setCompoundDrawables(drawable, null, null, null);
					break;
				case RZ_TOP:
					textView.setCompoundDrawables(null, drawable, null, null);
					break;
				case RZ_RIGHT:
					textView.setCompoundDrawables(null, null, drawable, null);
					break;
				case RZ_BOTTOM:
					textView.setCompoundDrawables(null, null, null, drawable);
					break;
				}
				textView.setCompoundDrawablePadding(padding);
			}
		}
	}

	// 给每个item设置颜色
	public void setItemTextColor(int[] colors, boolean isAll) {
		if (getChildCount() > 0) {
			int num = getChildCount();
			for (int i = 0; i < num; i++) {
				TextView textView = (TextView) getChildAt(i);
				if (isAll) {
					textView.setTextColor(colors[i]);
				} else {
					textView.setTextColor(colors[0]);
				}
			}
		}
	}

	// 给每个item设置颜色
	public void setItemTextColor(String[] colors, boolean isAll) {
		if (getChildCount() > 0) {
			int num = getChildCount();
			for (int i = 0; i < num; i++) {
				TextView textView = (TextView) getChildAt(i);
				if (isAll) {
					textView.setTextColor(Color.parseColor(colors[i]));
				} else {
					textView.setTextColor(Color.parseColor(colors[0]));
				}
			}
		}
	}

	// 给每个item设置颜色
	public void setItemTextColor(int color) {
		if (getChildCount() > 0) {
			int num = getChildCount();
			for (int i = 0; i < num; i++) {
				TextView textView = (TextView) getChildAt(i);
				textView.setTextColor(color);
			}
		}
	}

	// 给所有的item设置相同的背景资源
	public void setItemBackground(int color) {
		if (getChildCount() > 0) {
			int num = getChildCount();
			for (int i = 0; i < num; i++) {
				TextView textView = (TextView) getChildAt(i);
				// The int is passed to setBackgroundResource, so it is treated as a resource id,
				// not a colour value.
				textView.setBackgroundResource(color);
			}
		}
	}

	// 给所有的item设置相同的背景
	public void setItemBackground(Drawable drawable) {
		if (getChildCount() > 0) {
			int num = getChildCount();
			for (int i = 0; i < num; i++) {
				TextView textView = (TextView) getChildAt(i);
				textView.setBackground(drawable);
			}
		}
	}

	// 给所有的item设置相同的drawable
	public void setItemDrawable(int res, float size, int padding, int direction) {
		if (getChildCount() > 0) {
			int px = dp2px(context, size);
			int num = getChildCount();
			for (int i = 0; i < num; i++) {
				TextView textView = (TextView) getChildAt(i);
				Drawable drawable = context.getResources().getDrawable(res);
				drawable.setBounds(0, 0, px, px);
				switch (direction) {
				case RZ_LEFT:
					textView.setCompoundDrawables(drawable, null, null, null);
					break;
				case RZ_TOP:
					textView.setCompoundDrawables(null, drawable, null, null);
					break;
				case RZ_RIGHT:
					textView.setCompoundDrawables(null, null, drawable, null);
					break;
				case RZ_BOTTOM:
					textView.setCompoundDrawables(null, null, null, drawable);
					break;
				}
				textView.setCompoundDrawablePadding(padding);
			}
		}
	}

	// 设置每个item的padding
	public void setItemPadding(int left, int top, int right, int bottom) {
		// Each side is converted from dp once, before the loop, so every item gets the same pixel
		// padding.
		int l = dp2px(context, left);
		int t = dp2px(context, top);
		int r = dp2px(context, right);
		int b = dp2px(context, bottom);
		if (getChildCount() > 0) {
			int num = getChildCount();
			for (int i = 0; i < num; i++) {
				TextView textView = (TextView) getChildAt(i);
				textView.setPadding(l, t, r, b);
			}
		}
	}

	// 设置每个item的叠加背景色效果
	public void setItemAssignBackground(int position, int choicecolor,
			int defaultcolor) {
		if (getChildCount() > 0) {
			int num = getChildCount();
			for (int i = 0; i < num; i++) {
				TextView textView = (TextView) getChildAt(i);
				// The default is applied first and the chosen item then overrides it; a position
				// outside the child range leaves every item with just the default.
				if (defaultcolor != NONE) {
					textView.setBackgroundColor(defaultcolor);
				}
				if (i == position) {
					textView.setBackgroundColor(choicecolor);
				}
			}
		}
	}

	// 设置每个item的叠加文本
	public void setItemAssignText(int position, String choicetext,
			String defaulttext) {
		if (getChildCount() > 0) {
			int num = getChildCount();
			for (int i = 0; i < num; i++) {
				TextView textView = (TextView) getChildAt(i);
				// Every item gets the default text, so earlier per-item text is lost; only the
				// item at position gets choicetext.
				textView.setText(defaulttext);
				if (i == position) {
					textView.setText(choicetext);
				}
			}
		}
	}

	/**
	 * 设置所有选中的item文字颜色和背景色
	 * 
	 * @param position
	 * @param choicecolor
	 * @param defaultcolor
	 */
	public void setItemAssignTextColorBackground(List<Integer> position,
			int choicecolor, int defaultcolor) {
		if (getChildCount() > 0) {
			int num = getChildCount();
			for (int i = 0; i < num; i++) {
				TextView textView = (TextView) getChildAt(i);
				// Items not in the list are left unchanged; position must be non-null, and
				// matching works because contains boxes i to an Integer.
				if (position.contains(i)) {
					textView.setTextColor(choicecolor);
					textView.setBackgroundColor(defaultcolor);
				}
			}
		}
	}

	// 设置每个item的叠加颜色效果
	public void setItemAssignTextColor(int position, int choicecolor,
			int defaultcolor) {
		if (getChildCount() > 0) {
			int num = getChildCount();
			for (int i = 0; i < num; i++) {
				TextView textView = (TextView) getChildAt(i);
				if (defaultcolor != NONE) {
					textView.setTextColor(defaultcolor);
				}
				if (i == position) {
					textView.setTextColor(choicecolor);
				}
			}
		}
	}

	// 设置每个item的不同文字
	public void setItemEveryText(String[] texts) {
		if (getChildCount() > 0) {
			int num = getChildCount();
			for (int i = 0; i < num; i++) {
				TextView textView = (TextView) getChildAt(i);
				textView.setText(texts[i]);
			}
		}
	}

	// 设置每个item的对齐方式
	public void setItemGravity(int gravity) {
		if (getChildCount() > 0) {
			int num = getChildCount();
			for (int i = 0; i < num; i++) {
				TextView textView = (TextView) getChildAt(i);
				textView.setGravity(gravity);
			}
		}
	}

	// 设置每个item的高度
	public void setItemHeight(float height) {
		itemHeight = dp2px(context, height);
	}

	// 设置item之间的水平间距
	public void setItemHorizontalGap(float size) {
		horizontalGap = dp2px(context, size);
		itemWidth = (screenW - horizontalGap * (spanCount + 1)) / spanCount;
	}

	// 设置每个item中文字的大小
	public void setItemTextSize(float textSize) {
		if (getChildCount() > 0) {
			int num = getChildCount();
			for (int i = 0; i < num; i++) {
				TextView textView = (TextView) getChildAt(i);
				textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
			}
		}
	}

	// 设置item之间的垂直间距
	public void setItemVerticalGap(float size) {
		verticalGap = dp2px(context, size);
	}

	// 设置每行文字和背景颜色
	public void setAssignColumnTextBackgroundColor(String[] txtcolorlist,
			String[] backgroundcolor) {
		// i / spanCount is the row, so with 4 columns child 5 takes entry 1; both arrays need one
		// entry per row, and only txtcolorlist is checked for emptiness.
		if (getChildCount() > 0 && txtcolorlist.length > 0) {
			int num = getChildCount();
			for (int i = 0; i < num; i++) {
				TextView textView = (TextView) getChildAt(i);
				textView.setTextColor(Color.parseColor(txtcolorlist[i
						/ spanCount]));
				textView.setBackgroundColor(Color
						.parseColor(backgroundcolor[i / spanCount]));
			}
		}
	}

	// 设置每行颜色
	public void setAssignColumnTextColor(int[] columntextcolor) {
		if (getChildCount() > 0 && columntextcolor.length > 0) {
			int num = getChildCount();
			for (int i = 0; i < num; i++) {
				TextView textView = (TextView) getChildAt(i);
				textView.setTextColor(columntextcolor[i / spanCount]);
			}
		}
	}

	// 设置每列颜色
	public void setAssignRowTextColor(String[] rowcolor) {
		// i % spanCount is the column, so with 4 columns child 5 takes entry 1 and rowcolor needs
		// spanCount entries.
		if (getChildCount() > 0 && rowcolor.length > 0) {
			int num = getChildCount();
			for (int i = 0; i < num; i++) {
				TextView textView = (TextView) getChildAt(i);
				textView.setTextColor(Color.parseColor(rowcolor[i % spanCount]));
			}
		}
	}

	// 指定选项后改变背景
	public void setChooseItemBackground(int choosePosition,
			int notchooseDrawable, int choosedDrawable) {
		if (getChildCount() > 0) {
			// Unlike the other loops this does not cast, so it works on any kind of child.
			for (int i = 0; i < getChildCount(); i++) {
				if (i == choosePosition) {
					getChildAt(i).setBackgroundResource(choosedDrawable);
				} else {
					getChildAt(i).setBackgroundResource(notchooseDrawable);
				}
			}
		}
	}

	// 进行点击监听的接口
	public interface RZItemListener {
		void onRZItemLister(int index);
	}

	// 设置点击时是否播放动画
	public void setPressAnimation(boolean isAn) {
		isAnimation = isAn;
	}

	// 设置item的点击监听
	public void setOnRZItemListener(RZItemListener rZItemListener) {
		itemListener = rZItemListener;
	}

	// 设置页面分几列，默认为4列
	public void setSpanCount(int size) {
		spanCount = size;
		// Any size of zero or less is accepted here; a size of zero later fails with a division by
		// zero in onMeasure or onLayout.
		itemWidth = screenW / spanCount;
	}

	private int dp2px(Context c, float value) {
		float scale = c.getResources().getDisplayMetrics().density;
		// Adding 0.5 before the int cast rounds to nearest: 14dp at density 2.75 is 38.5, plus 0.5
		// is 39.0, giving 39px.
		return (int) (value * scale + 0.5f);
	}

	private void viewAnimation(View v) {
		AlphaAnimation aa = new AlphaAnimation(0.5f, 1.0f);
		// The X pivot is half the view's own width; the Y pivot is itemHeight / 2 in pixels, which
		// is the vertical centre because onMeasure gives every child exactly itemHeight.
		ScaleAnimation sa = new ScaleAnimation(1.0f, 1.15f, 1.0f, 1.15f,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.ABSOLUTE,
				itemHeight / 2);
		AnimationSet as = new AnimationSet(true);
		as.addAnimation(aa);
		as.addAnimation(sa);
		as.setDuration(200);
		// With fill-after off, the item returns to full size and opacity once the 200ms set ends.
		as.setFillAfter(false);
		v.startAnimation(as);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		// offset sums the measured widths of earlier items in the current row, so the x position
		// does not depend on itemWidth.
		int offset = 0;
		int childCount = getChildCount();
		for (int i = 0; i < childCount; i++) {
			View view = getChildAt(i);
			int childw = view.getMeasuredWidth();
			int childh = view.getMeasuredHeight();
			if (i % spanCount == 0) {
				offset = 0;
			}
			// Rows are stacked by child height plus the vertical gap; positions start at 0 and
			// ignore the l, t and padding arguments.
			int top = i / spanCount * (childh + (int) verticalGap);
			// Each column before this one adds one horizontal gap: with a 10px gap and 262px
			// items, column 1 starts at 10 + 262 = 272.
			int left = (i % spanCount) * ((int) horizontalGap) + offset;
			int right = left + childw;
			int bottom = top + childh;
			view.layout(left, top, right, bottom);
			offset += view.getMeasuredWidth();
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The super call sets the measured width from the width spec; the height it sets is
		// replaced below.
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// Item width is recomputed from the measured width, less one horizontalGap between each
		// pair of columns, on every pass, so the width from setItemHorizontalGap and the
		// screen-based width from setSpanCount never reach the children. The int cast when
		// measuring drops any fraction: 1080px over 4 columns with no gap gives 270px each.
		itemWidth = (getMeasuredWidth() - horizontalGap * (spanCount - 1)) / spanCount;
		int childCount = getChildCount();
		// 遍历所有子视图
		int num = 0;

		for (int i = 0; i < childCount; i++) {
			View childView = getChildAt(i);
			// Every child is forced to the same exact size, whatever its text or drawables would
			// need.
			childView.measure(MeasureSpec.makeMeasureSpec((int) itemWidth,
					MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(
					(int) itemHeight, MeasureSpec.EXACTLY));
		}

		// 高度自适应：按行数累加item高度和行间距
		if (childCount % spanCount == 0) {
			num = childCount / spanCount;
		} else {
			// 有多余的部分时就加一行
			num = (childCount / spanCount) + 1;
		}
		// Gaps only go between rows, not after the last one: 10 items in 4 columns make 3 rows, so
		// the height is 2 gaps plus 3 item heights.
		int height = (num - 1) * (int) verticalGap + (int) itemHeight * num;
		setMeasuredDimension(getMeasuredWidth(), height);
	}

}
