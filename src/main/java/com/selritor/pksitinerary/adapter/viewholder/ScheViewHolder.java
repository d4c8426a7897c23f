/*
 * Renders a schedule row from either a TodayBean or a ScheBean, and both are read the same way.
 * The remark holds a label and a hex colour separated by a comma, the start date is formatted
 * through Tool, and the subject and location are copied over. The label is drawn on a rounded
 * rectangle painted in that colour. Any other data type keeps the defaults: a resource label, a
 * fixed 1900 date string, red and empty texts. The row container is both the click and the
 * long-click target.
 */
package com.selritor.pksitinerary.adapter.viewholder;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.Shape;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.selritor.pksitinerary.R;
import com.selritor.pksitinerary.adapter.base.BaseViewHolder;
import com.selritor.pksitinerary.module.bean.ScheBean;
import com.selritor.pksitinerary.module.bean.TodayBean;
import com.selritor.pksitinerary.utils.Tool;

public class ScheViewHolder extends BaseViewHolder {
    private RelativeLayout mScheAdapter = getView(R.id.mScheAdapter);
    private TextView mTextMs = getView(R.id.mTextMs);
    private TextView mTextDate = getView(R.id.mTextDate);
    private TextView mTextSub = getView(R.id.mTextSub);
    private TextView mTextLocation = getView(R.id.mTextLocation);

    public ScheViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    @Override
    public void bindViewData(Context context, Object data, int position) {
        // These defaults stay in effect when data is neither a TodayBean nor a ScheBean.
        String Item = context.getResources().getString(R.string.unite_no_anymstype), S_Date = "1900-01-01 00:00:00",
                Subject = "", Color = "#ff0000", Location = "";
        if (data instanceof TodayBean) {
            TodayBean

                    bean = (TodayBean) data;
            // The remark is split on commas. Index 0 is the label and index 1 the colour without
            // its #, so "A,3366ff" yields label A and colour #3366ff. Entries past index 1 are
            // ignored.
            String[] item = bean.getRemark().split(",");
            Item = item[0];
            Color = item[1];
            Color = "#" + Color;
            S_Date = Tool.scheTimeToFormat(bean.getSDate());
            Subject = bean.getSubject();
            Location = bean.getLocation();
        } else if (data instanceof ScheBean) {
            ScheBean

                    bean = (ScheBean) data;
            String[] item = bean.getRemark().split(",");
            Item = item[0];
            Color = item[1];
            Color = "#" + Color;
            S_Date = Tool.scheTimeToFormat(bean.getSDate());
            Subject = bean.getSubject();
            Location = bean.getLocation();
        }
        // This is copied into a final local so the anonymous Shape below can capture it, since
        // Color itself is reassigned above.
        final String color = Color;
        // A new Shape is built on each bind. It draws a rounded rectangle with corner radii of 10
        // pixels over the full width and height the ShapeDrawable gives it.
        Shape rectShape = new Shape() {
            @Override
            public void draw(Canvas canvas, Paint paint) {
                paint.setAntiAlias(true);
                paint.setDither(true);
                // The name is fully qualified because the local String named Color hides
                // android.graphics.Color in this method. parseColor throws
                // IllegalArgumentException for a string it cannot parse.
                paint.setColor(android.graphics.Color.parseColor(color));
                RectF rectf = new RectF(0.0f, 0, this.getWidth(), this.getHeight());
                canvas.drawRoundRect(rectf, 10, 10, paint);
            }
        };
        ShapeDrawable sd0 = new ShapeDrawable(rectShape);

        mTextMs.setText(Item);
        mTextMs.setBackground(sd0);
        mTextDate.setText(S_Date);
        mTextSub.setText(Subject);
        mTextLocation.setText(Location);
    }
    @Override
    public View[] getClickViews() {
        return new View[]{mScheAdapter};
    }

    @Override
    public View[] getLongClickViews() {
        // The same container serves as the long-click target as well as the click target.
        return new View[]{mScheAdapter};
    }
}
